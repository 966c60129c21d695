import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

// A NodeGroup is a collection of nodes.  A network and a cluster are both
// groups of nodes.
public class NodeGroup extends NVObject {
	/**
	 * Stays null when the (nv, lineColor, owner) constructor is used, so AddNodeName and
	 * ConnectNodes need one of the other constructors.
	 */
	private StringList m_NodeNames;
	private NodeList m_Nodes = new NodeList();
	private boolean m_ShowNodes = true;
	private Color m_LineColor;
	/**
	 * When true, this group paints and scales its nodes. Otherwise it only draws lines to them and
	 * leaves painting and scaling alone.
	 */
	private boolean m_Owner;

	// Constructor of a node group.  Parses the tokenizer.  Used when reading in
	// the data file.
	public NodeGroup(NetViewer nv, StringTokenizer tokenizer, 
		Color lineColor, boolean owner) {
		super(null, null, nv);
		m_NodeNames = new StringList();

		m_LineColor = lineColor;
		m_Owner = owner;

		// Process all the non-graphical info in the tokenizer.
		while (tokenizer.countTokens() > 0) {
			// Get the next token.
			String item = tokenizer.nextToken();
		
			if (item.startsWith(kNameTag)) {
				m_Name = item.substring(kNameTag.length());
			}
			else if (item.startsWith(kNodeTag)) {
				AddNodeName(item.substring(kNodeTag.length()));
			}
			else if (item.startsWith(kDomainTag)) {
				m_DomainName = item.substring(kDomainTag.length());
			}
			else {
				if (m_Viewer.m_DebugErrors)
					System.out.println(NVString.GetString("TEXT_ERR_UNKNOWN_NODE_GROUP_TAG") + item);
			}
		} 
	}

	// Basic constructor.  No list of node names is created.
	public NodeGroup(NetViewer nv, Color lineColor, boolean owner) {
		super(null, null, nv);

		m_LineColor = lineColor;
		m_Owner = owner;
	}

	public NodeGroup(NetViewer nv, boolean owner) {
		super(null, null, nv);

		m_NodeNames = new StringList();
		m_LineColor = null;
		m_Owner = owner;
	}

	// Draw the nodes.
	public void paint(Graphics g) {
		// If we're hidden, ignore the paint message.
		if (m_Hidden)
			return;

		// If we're showing nodes, show each one...
		if (m_ShowNodes) {
			for (int i = 0; i < m_Nodes.size(); i++) {
				NVObject nvobject = m_Nodes.get(i);

				// Don't show the node if it is hidden.
				if (!nvobject.GetHidden()) {
					// Ask the node to paint itself if we're the owner.
					if (m_Owner)
						nvobject.paint(g);

					// Draw a line to the node if we have a line color.
					if (m_LineColor != null) {
						// Get the node's center point.
						Point otherCenter = nvobject.GetCenter();
						// Save the current color
						Color color = g.getColor();
						// Set the next drawing color to our color.
						g.setColor(m_LineColor);
						// Draw a line to the node.
						g.drawLine(m_Center.x, m_Center.y, otherCenter.x, otherCenter.y);
						// Restore the original line color.
						g.setColor(color);
					}
				}
			}
		}

		// Ask our superclass (parent) to paint itself.
		super.paint(g);
	}

	// Add a node to our list of nodes.  Adds regardless of whether or not a
	// duplicate is already in the list.
	public void AddNode(Node node) {
		m_Nodes.add(node);
	}

	// Add a node to our list of nodes.  If it's already in the list, don't add
	// a duplicate.
	public void AddNodeOnce(Node node) {
		m_Nodes.addOnce(node);
	}

	// Add a node name to our list of names.  Not a full-fledged node...
	public void AddNodeName(String nodeName) {
		// Only the name is recorded here. ConnectNodes later resolves it to a Node object.
		m_NodeNames.add(nodeName);
	}

	// Connect all the nodes in this network into our node list.
	public void ConnectNodes(Topology topology) {
		if (m_Viewer.m_DebugTopology)
			System.out.println("    NodeGroup.ConnectNodes: " + m_Name);

		// For each node name in our list...
		for (int i = 0; i < m_NodeNames.size(); i++) {
			String nodeName = m_NodeNames.get(i);
			Node node = topology.FindNode(nodeName);

			// A name that can't be resolved is skipped; the names after it are still connected.
			if (node == null) {
				if (m_Viewer.m_DebugErrors)
					System.out.println(NVString.GetString("TEXT_ERR_NODE_NOT_FOUND") + nodeName);

				continue;
			}

			// addOnce means calling ConnectNodes again adds no duplicates.
			m_Nodes.addOnce(node);

			if (m_Viewer.m_DebugTopology)
				System.out.println("      adding node to NodeGroup: " + node.GetName());
		}
	}

	// Layout the nodes at the given distance in pixels.
	public void Layout(int distance, Point p, double scale) {
		if (m_Viewer.m_DebugLayout)
			System.out.println("NodeGroup.Layout: " + m_Name + "   width = " + distance + "   center = " + p.x + "," + p.y);

		SetCenter(p);
		SetSize(scale);

		// layout offsets as circle
		int innerRadius = (int)(distance * kNodeRing1Factor);
		int outerRadius = innerRadius;
		// If we have alot of points, bump up the outer radius.
		if (m_Nodes.size() > 20)
			outerRadius = (int)(distance * kNodeRing2Factor);

		// Angle of the current node around the circle.
		double angle = 0;

		// Set the angle step to be 2 * PI / number of nodes.
		double angleStep = 2 * Math.PI / m_Nodes.size();

		for (int i = 0; i < m_Nodes.size(); i++) {
			// Calculate how far this new node is from the center of our group.
			int radius = (i % 2 == 0) ?innerRadius :outerRadius;

			// calculate the location for this point:
			//    location = current center point + radius  * offset from point
			int x = p.x + (int)(radius * Math.sin(angle));
			int y = p.y + (int)(radius * Math.cos(angle));

			m_Nodes.get(i).SetCenter(new Point(x, y));
			m_Nodes.get(i).SetSize(scale);
			// The nodes are moved directly rather than through Translate, so their endpoints must
			// be refreshed here.
			m_Nodes.get(i).SetConnectionEndpoints();

			// Advance the angle by one step for the next node.
			angle += angleStep;
		}
	}

	// Scale this group by the scaleX and scaleY factors, and the nodes in it
	// too if we own them.
	public void Scale(double scaleX, double scaleY) {
		super.Scale(scaleX, scaleY);

		if (m_Owner) {
			// Scale each node in our node list.
			for (int i = 0; i < m_Nodes.size(); i++) {
				m_Nodes.get(i).Scale(scaleX, scaleY);
			}
		}
	}

 	// Finds the given node in this networks list of nodes.  If commonNameToo is
 	// true, then check for the common name too.
 	public Node FindNode(String nodeName, boolean commonNameToo) {
 		for (int i = 0; i < m_Nodes.size(); i++) {
 			Node node = m_Nodes.get(i);
 
 			// Matching ignores case. The full name is checked before the common name, and the
 			// first match in list order wins.
 			if (node.GetName().equalsIgnoreCase(nodeName) || (commonNameToo && node.GetCommonName().equalsIgnoreCase(nodeName)))
 				return node;
 		}
 
 		return null;
 	}

	// Return the number of node's in this network.
	public int GetNodeCount() {
		return(m_Nodes.size());
	}

	// Get the vector of node names in our current list.
	public StringList GetNodeNames() { return m_NodeNames; }

	// Get the vector of nodes in our current list.
	public NodeList GetNodes() { return m_Nodes; }

	// Set the state of whether or not to show the nodes in this network.
	public void SetShowNodes(boolean showNodes) { m_ShowNodes = showNodes; }

	// Cascade showing each node's full name.
	public void ShowFullNames() {
		// Each node will display its full name.
		for (int i = 0; i < m_Nodes.size(); i++)
			m_Nodes.get(i).ShowFullName();
	}

	// This node group will show its common name.  Cascade to all its nodes.
	public void ShowCommonNames() {
		// Each node will display its common name.
		for (int i = 0; i < m_Nodes.size(); i++)
			m_Nodes.get(i).ShowCommonName();

	}

	/**
	 * The group's own hit takes precedence over its nodes. Nodes are tested in list order and the
	 * first hit is returned.
	 */
	public NVClickable mouseClicked(MouseEvent me) {
		// See if we have been clicked - if so, return what was clicked.
		NVClickable nvc = super.mouseClicked(me);

		if (nvc != null)
			return nvc;

		// We weren't clicked, see if any of our nodes were clicked.
		for (int i = 0; i < m_Nodes.size(); i++) {
			nvc = m_Nodes.get(i).mouseClicked(me);

			if (nvc != null)
				return nvc;
		}

		return null;
	}

	// The mouse has moved!  Cascade this message down through this nodegroup to
	// all of it's nodes.
	public NVClickable mouseMoved(MouseEvent me) {
		NVClickable nvc = super.mouseMoved(me);

		if (nvc != null)
			return nvc;

		for (int i = 0; i < m_Nodes.size(); i++) {
			nvc = m_Nodes.get(i).mouseMoved(me);

			if (nvc != null)
				return nvc;
		}

		return null;
	}

	// Unselect ourselves and all of our children.
	public void UnselectAll() {
		super.Unselect();

		for (int i = 0; i < m_Nodes.size(); i++) {
			m_Nodes.get(i).Unselect();
		}
	}
}
