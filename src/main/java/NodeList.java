/*
 * Stores nodes in a Vector; get casts each element back to Node.
 */
import java.util.Vector;

// A list of nodes.
class NodeList extends Vector {
	public NodeList() { 
		super(); 
	}

	public void add(Node node) {
		addElement(node);
	}

	public void addOnce(Node node) {
		for (int i = 0; i < size(); i++) {
			// Reference check: a distinct Node with the same name is still appended.
			if (node == elementAt(i))
				return;
		}

		addElement(node);
	}

	public Node get(int i) {
		return (Node)elementAt(i);
	}
}
