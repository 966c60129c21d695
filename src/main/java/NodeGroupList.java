/*
 * Stores node groups in a Vector; get casts each element back to NodeGroup.
 */
import java.util.Vector;

// A list of node groups.
class NodeGroupList extends Vector {
	public NodeGroupList() {
		super();
	}

	public void add(NodeGroup group) {
		addElement(group);
	}

	public void addOnce(NodeGroup group) {
		for (int i = 0; i < size(); i++) {
			// Only the same object counts as a duplicate, not an equal one.
			if (group == elementAt(i))
				return;
		}

		addElement(group);
	}

	public NodeGroup get(int i) {
		return (NodeGroup)elementAt(i);
	}
}
