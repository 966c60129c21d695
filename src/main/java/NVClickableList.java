import java.util.Vector;

// A list of clickable objects.
class NVClickableList extends Vector {
	public void add(NVClickable clickable) {
		addElement(clickable);
	}

	public NVClickable get(int i) {
		return (NVClickable)elementAt(i);
	}

	public NVClickable get_2(int i) {
		return get(i);
	}
}
