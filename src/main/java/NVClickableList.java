import java.util.Vector;

// A list of clickable objects.
class NVClickableList extends Vector {
	public void add(NVClickable clickable) {
		addElement(clickable);
	}

	public NVClickable get(int i) {
		return (NVClickable)elementAt(i);
	}
}
