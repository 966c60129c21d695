/*
 * A Vector of Strings with typed add and get, sparing callers casts.
 */
import java.util.Vector;

class StringList extends Vector
{
  public void add (String value)
  {
    addElement(value);
  }

  public String get (int index)
  {
    return (String) elementAt(index);
  }

}
