import java.util.Enumeration;

/**
 * Enumerates the connections of a ConnectionList in list order.
 */

class ConnectionEnumerator implements Enumeration
{
	private Enumeration m_Elements;

	ConnectionEnumerator(ConnectionList list)
	{
		m_Elements = list.elements();
	} // end of ConnectionEnumerator()


	public boolean hasMoreElements()
	{
		return m_Elements.hasMoreElements();
	} // end of hasMoreElements()


	public Object nextElement()
	{
		return m_Elements.nextElement();
	} // end of nextElement()

} // end of ConnectionEnumerator
