import java.util.Enumeration;

class NetworkEnumerator implements Enumeration {

	// enumerates the networks of a NetworkList in list order

	private Enumeration m_Elements;

	public NetworkEnumerator(NetworkList list) {
		m_Elements = list.elements();
		} // constructor
	public boolean hasMoreElements() {
		return m_Elements.hasMoreElements();
		} // hasMoreElements
	public Object nextElement() {
		return m_Elements.nextElement();
		} // nextElement

	} // NetworkEnumerator
