/*
 * A Vector of Location objects with typed add and get. addOnce skips a location that is already
 * present, comparing by reference rather than by equals.
 */
import java.util.Vector;

class LocationList extends Vector
   { 
   public void add(Location NewLoc)
      {
      addElement(NewLoc);
      }
   
   public void addOnce(Location NewLoc)
      {
      int i;
      
      for (i = 0; i < size(); i++)
         {
         if (NewLoc == elementAt(i))
            {
            return;
            }
         }
         
      addElement(NewLoc);
      }
   
   public Location get(int i)
      {
      return (Location)elementAt(i);
      }
   }
