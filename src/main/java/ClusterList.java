/*
 * A Vector that holds Cluster objects, with add and get methods that take and return Cluster so
 * callers need no casts.
 */
import java.util.Vector;

/*
=========================================================================
=========================================================================
===                                                                   ===
===  A ClusterList contains a list of Cluster objects.                ===
===                                                                   ===
=========================================================================
=========================================================================
*/

class ClusterList extends Vector {


  public ClusterList() {
  }

  public void add(Cluster object)   {addElement(object);}
  /**
   * Casts the stored element, so an element that is not a Cluster, added through inherited Vector
   * methods, makes this throw ClassCastException.
   */
  public Cluster get(int index)     {return (Cluster) elementAt(index);}


}
