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
	public Network get_2(int i) {
		return (Network)elementAt(i);
		} // get_2
	public Network get(int i) {
		return get_2(i);
		} // get
	public NetworkEnumerator Elements() {
		NetworkEnumerator nEnum = new NetworkEnumerator(this);
		return nEnum;
		} // Elements

	} // NetworkList
