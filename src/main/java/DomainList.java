import java.util.Vector;

/**
 * List of the domains that the topology knows about.
 */

class DomainList extends Vector
{
	DomainList() { super(); }

	public void add(Domain domain)
	{
		addElement(domain);
	} // end of add()


	/**
	 * This uses the same identity test as ConnectionList.addOnce, so two distinct but equal
	 * domains are both kept.
	 */
	public void addOnce(Domain domain)
	{
		for (int i=0 ; i<size() ; i++)
			if (domain == elementAt(i))
				return;
		addElement(domain);
	} // end of addOnce()


	public Domain get(int n)
	{
		return (Domain) elementAt(n);
	} // end of get()

} // end of DomainList
