/*
 * Keeps NVObject items in a raw Vector with typed add and get; addOnce skips an object already
 * present, compared by reference identity.
 */
import java.util.Vector;

class NVObjectList
            extends          Vector
{
	public void add(NVObject Object)
	{
		addElement(Object);
	}
	
	public void addOnce(NVObject Object)
	{
		 for (int i = 0; i < size(); i++)
			 if (Object == elementAt(i))
				 return;
		 addElement(Object);
	}
	
	public NVObject get(int Index)
	{
		return (NVObject)elementAt(Index);
	}
}
