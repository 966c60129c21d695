/*
 * Stores SelectedServer objects in a Vector; addOnce scans the whole list and appends only when
 * that exact object is absent.
 */
import java.util.Vector;

class SelectedServerList extends Vector {
    public SelectedServerList() { super(); }
    public void add(SelectedServer server) { addElement(server); }
    public void addOnce(SelectedServer server) {
    	for (int i=0; i < size(); i++) {
    		if (server == elementAt(i)) 
    			return;
    	}
    	addElement(server); 
    }
    public SelectedServer get(int i) { return (SelectedServer)elementAt(i); }
}
