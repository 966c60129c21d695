import java.util.Vector;

class NetworkList extends Vector {

	// a vector of networks

	public void add(Network n) {
		addElement(n);
		} // add
	/**
	 * The cast assumes only Networks were added; any other element added through inherited Vector
	 * methods makes this throw ClassCastException.
	 */
	public Network get(int i) {
		return (Network)elementAt(i);
		} // get
	public NetworkEnumerator Elements() {
		return new NetworkEnumerator(this);
		} // Elements

	} // NetworkList
