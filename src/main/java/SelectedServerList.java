import java.util.Vector;

class SelectedServerList extends Vector {
    public SelectedServerList() { super(); }
    public void add(SelectedServer network) { addElement(network); }
    /**
     * Compares by reference, so one SelectedServer is kept once, while distinct ones with equal
     * names are all kept.
     */
    public void addOnce(SelectedServer network) {
    	for (int i=0; i < size(); i++) {
    		if (network == elementAt(i)) 
    			return;
    	}
    	addElement(network); 
    }
    public SelectedServer get(int i) { return (SelectedServer)elementAt(i); }
}
