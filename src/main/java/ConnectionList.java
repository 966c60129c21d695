import java.util.Vector;

/**
 * List of the connections that the topology knows about.
 */

class ConnectionList extends Vector
{
	ConnectionList() { super(); }

	public void add(Connection connection)
	{
		addElement(connection);
	} // end of add()


	/**
	 * Duplicates are found by identity, not equals(). The scan is linear, so adding n connections
	 * this way costs O(n²).
	 */
	public void addOnce(Connection connection)
	{
		for (int i=0 ; i<size() ; i++)
			if (connection == elementAt(i))
				return;
		addElement(connection);
	} // end of addOnce()


	public Connection get(int n)
	{
		return (Connection) elementAt(n);
	} // end of get()


	public ConnectionEnumerator Elements()
	{
		return new ConnectionEnumerator(this);
	} // end of Elements()

} // end of ConnectionList
