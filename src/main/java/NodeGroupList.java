import java.util.Vector;

// A list of node groups.
class NodeGroupList extends Vector {
	public NodeGroupList() {
		super();
	}

	public void add(NodeGroup cluster) {
		addElement(cluster);
	}

	/**
	 * The duplicate check compares references, so an equal but distinct group is still added.
	 */
	public void addOnce(NodeGroup cluster) {
		for (int i = 0; i < size(); i++) {
			if (cluster == elementAt(i))
				return;
		}

		addElement(cluster);
	}

	public NodeGroup get(int i) {
		return (NodeGroup)elementAt(i);
	}
}
