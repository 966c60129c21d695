import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * A view centered on one node, built from copies of that node and its neighbours, joined by newly
 * created connections.
 */
class SelectedServer extends NodeGroup {
	protected static Image m_SelectedServerIcon = null;
	protected static Image m_SelectedServerSelIcon = null;
	protected static Dimension m_SelectedServerSize;

	private ConnectionList m_Connections;

	private Node m_Node;

	SelectedServer(NetViewer nv, Node node, String path) {
		// Owner is true, so the group paints and scales the surrounding node copies itself.
		super(nv, true);
		m_Name = node.GetName();
		m_Connections = new ConnectionList();

		Initialize(node, path);
	}

	private void GetIcons() {
		if (m_SelectedServerIcon == null) {
			m_SelectedServerIcon = LoadIcon(kNodeIconFile);
			m_SelectedServerSelIcon = LoadIcon(kNodeSelIconFile);

			m_SelectedServerSize = GetIconSize(m_SelectedServerIcon);
			if (m_SelectedServerSize == null && m_Viewer.m_DebugErrors) {
				System.out.println(NVString.GetString("TEXT_ERR_CANT_GET_ICON") + kNodeIconFile);
			}
		}

		// store our class variables into ourselves
		m_Icon = m_SelectedServerIcon;
		m_IconSelected = m_SelectedServerSelIcon;
		m_Size = m_SelectedServerSize;

		if (m_Size != null)
			m_Area = new Rectangle(m_Size);
	}

	private void Initialize(Node node, String path) {
		// A fresh copy with the same names, so the original node's connections and position are
		// left untouched.
		m_Node = new Node(m_Viewer, node.GetName(), node.GetDomainName());
		m_Node.Show();

		// add the nodes that connect to our selected node
		AddConnectionNodes(node, path);

		// add the nodes that are in our selected node's network/cluster
		AddDefaultNodes(node, path);

		Show();
	}

	private void AddConnectionNodes(Node node, String path) {
		// What paths are we able to carry.
		int paths = 0;
	
		// Map Standard Server
		if (path != null && path.equalsIgnoreCase(kMailPane))
			paths = kConnectionTypeMail;
		// ccMAIL Router
		else if (path != null && path.equalsIgnoreCase(kReplicationPane))
			paths = kConnectionTypeRepl;

		ConnectionList connections = node.GetConnections();

		// For each connection...
		for (int i = 0; i < connections.size(); i++) {
			Connection connection = connections.get(i);

			/*
			 * with no path given, take every connection; otherwise only
			 * those that carry the selected path.
			 */
			if (paths == 0 || connection.DoesTask(paths)) {
				/*
				 * get the node this connection leads to
				 */
				NVObject connectedNode = null;
				Connection sel_connection = null;

				if (connection.GetNode1() == node) {
					connectedNode = connection.GetNode2();
				}
				else if (connection.GetNode2() == node) {
					connectedNode = connection.GetNode1();
				}
				else {
					if (m_Viewer.m_DebugErrors)
						System.out.println("panic connectedNode");
				}

				// get the connection node
				Node node2 = FindNode(connectedNode.GetName(), false);
				if (node2 == null) {
					node2 = new Node(m_Viewer, connectedNode.GetName(), connectedNode.GetDomainName());
					AddNode(node2);
					node2.Show();
				}

				// create a SelectedServer-based connection
				if (connection.GetNode1() == node)
					sel_connection = new Connection(m_Viewer, m_Node, node2, connection.GetType(), connection.GetUNID());
				else if (connection.GetNode2() == node)
					sel_connection = new Connection(m_Viewer, node2, m_Node, connection.GetType(), connection.GetUNID());

				if (sel_connection != null)
					sel_connection.Show();

				node2.AddConnection(sel_connection);
				m_Node.AddConnection(sel_connection);
				AddConnection(sel_connection);
			}
		}
	}

	// Add the default nodes to the selected node list in either a network or cluster.
	private void AddDefaultNodes(Node node, String path) {
		StringList groupNames = null;
		int paths = 0;

		// Null or "M" uses the node's networks with connection type 4. "R" uses its clusters with
		// type 8.
		if (path != null && !path.equalsIgnoreCase(kMailPane)) {
			// ccMail Router
			if (path != null && path.equalsIgnoreCase(kReplicationPane)) {
				groupNames = node.GetClusterNames();
				paths = kConnectionTypeCluster;
			}
		}
		// MAP Standard Server
		else {
			// The networks that we are in.
			groupNames = node.GetNetworkNames();
			paths = kConnectionTypeNetwork;
		}

		if (groupNames == null) {
			System.out.println("Panic: missing groupNames");
			return;
		}

		for (int i = 0; i < groupNames.size(); i++) {
			NodeGroup group = null;

			if (path != null && !path.equalsIgnoreCase(kMailPane)) {
				if (path != null && path.equalsIgnoreCase(kReplicationPane)) {
					group = m_Viewer.m_Topology.FindCluster(groupNames.get(i));
				}
			}
			else {
				group = m_Viewer.m_Topology.FindNetwork(groupNames.get(i));
			}

			if (group == null) {
				System.out.println("Panic: missing group");
				continue;
			}

			NodeList nodes = group.GetNodes();
			for (int j = 0; j < nodes.size(); j++) {
				NVObject connectedNode = nodes.get(j);

				// The selected node itself is skipped; only the other group members get a copy.
				if (connectedNode == node)
					continue;

				// Nodes already added by a connection or an earlier group get no second, default
				// connection.
				if (FindNode(connectedNode.GetName(), false) == null) {
					Node sel_node = new Node(m_Viewer, connectedNode.GetName(), connectedNode.GetDomainName());
					AddNode(sel_node);
					sel_node.Show();

					// The UNID is null because this link comes from group membership, not from a
					// recorded connection.
					Connection sel_connection = new Connection(m_Viewer, m_Node, sel_node, paths, null);
					sel_connection.Show();

					sel_node.AddConnection(sel_connection);
					m_Node.AddConnection(sel_connection);
					AddConnection(sel_connection);
				}
			}
		}
	}

	public void AddConnection(Connection connection) {
		m_Connections.addOnce(connection);
	}

	public void paint(Graphics g) {
		// Paint all the connections.
		for (int i = 0; i < m_Connections.size(); i++) {
			m_Connections.get(i).paint(g);
		}

		// paint all of the cluster nodes
		super.paint(g);

		// paint the center node
		m_Node.paint(g);
	}

	/*
	 * This is a special selected server layout, since there are
	 * nodes that we want to layout as a normal Cluster, as well
	 * as a special node (the initially clicked node)
	 */
	public void Layout(int wid, Point p, double scale) {
		// The superclass lays out the surrounding nodes on the ring. The center copy is then
		// placed at the ring's center, and its endpoints are refreshed afterwards.
		super.Layout(wid, p, scale);

		m_Node.SetCenter(p);
		m_Node.SetSize(scale);

		// set the connection endpoints to the new coordinates
		m_Node.SetConnectionEndpoints();
	}

	public void Scale(double scaleX, double scaleY) {
		// The center copy is not in the group's node list, so it has to be scaled separately.
		m_Node.Scale(scaleX, scaleY);

		super.Scale(scaleX, scaleY);
	}

	public NVClickableList mouseClickedList(MouseEvent me) {
		NVClickableList nvcList;
		NVClickable nvc;

		nvcList = new NVClickableList();

		// see if the center server circle was clicked
		if ((nvc = m_Node.mouseClicked(me)) != null) {
			nvcList.add(nvc);
			return nvcList;			
		}

		// see if an object inside the cluster was clicked
		if ((nvc = super.mouseClicked(me)) != null) {
			nvcList.add(nvc);
			return nvcList;
		}

		for (int i = 0; i < m_Connections.size(); i++) {
			// see only if we're doing "Map Standard Server" or 
			// "ccMail Router" paths
			Connection connection = m_Connections.get(i);
			if (connection.DoesTask(kConnectionTypeMail) || connection.DoesTask(kConnectionTypeRepl)) {
				if ((nvc = connection.mouseClicked(me)) != null) {
					nvcList.add(nvc);
				}
			}
		}

		return nvcList;
	}

	public NVClickableList mouseMovedList(MouseEvent me) {
		NVClickableList nvcList;
		NVClickable nvc;

		nvcList = new NVClickableList();

		if ((nvc = m_Node.mouseMoved(me)) != null) {
			nvcList.add(nvc);
			return nvcList;
		}

		if ((nvc = super.mouseMoved(me)) != null) {
			nvcList.add(nvc);
			return nvcList;
		}

		for (int i = 0; i < m_Connections.size(); i++) {
			Connection connection = m_Connections.get(i);
			// Only connections doing task 1 or 2 respond to hovering, and several can be returned
			// together.
			if (connection.DoesTask(kConnectionTypeMail) || connection.DoesTask(kConnectionTypeRepl)) {
				// these are the only connections we 
				// want to show as selected lines

				if ((nvc = connection.mouseMoved(me)) != null)
					nvcList.add(nvc);
			}
		}

		return nvcList;
	}

	public void UnselectAll() {
		// unselect the center node
		m_Node.Unselect();

		// unselect the nodes and groups
		super.UnselectAll();

		// unselect all the connections
		for (int i = 0; i < m_Connections.size(); i++)
			m_Connections.get(i).Unselect();
	}

	// Only searches for type mask 1: checks the center node first, then the
	// surrounding nodes by full or common name.
	public NVObject FindObject(String searchname, int typemask) {
		if (typemask != kNodeType)
			return null;

		Node node = null;

		// The center copy is checked first, so it takes precedence over a surrounding node with
		// the same name.
		if (m_Node.GetName().equalsIgnoreCase(searchname) || m_Node.GetCommonName().equalsIgnoreCase(searchname))
			node = m_Node;

		if (node == null) {
			node = super.FindNode(searchname, true);
		}

		return node;
	}

	// show the servers' full names
	public void ShowFullNames() {
		super.ShowFullNames();

		m_Node.ShowFullName();
	}

	// show the servers' common names
	public void ShowCommonNames() {
		super.ShowCommonNames();

		m_Node.ShowCommonName();
	}
}
