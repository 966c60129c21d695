import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

// A node is the physical entity that represents a server name.
class Node extends NVObject {
	/**
	 * Never assigned in this class, so GetUsers and GetStorage always return 0.
	 */
	private int m_Users, m_Storage;			// nodal attributes
	private StringList m_NetworkNames = new StringList();
	private StringList m_ClusterNames = new StringList();
	// 1=standard server
	// 2=ccMail routing server
	private int m_Task = kNodeTypeDomino;
	private ConnectionList m_Connections = new ConnectionList();
	// Node's geographical location.
	private Location m_Location = null;

	// icons
	private static Image m_NodeIcon = null;
	/**
	 * The icons are static and shared by every Node. Each set is loaded only once, when the first
	 * node of that task is built.
	 */
	private static Image m_NodeSelIcon = null;
	private static Image m_ccMailIcon = null;
	private static Image m_ccMailSelIcon = null;

	// icon sizes
	protected static Dimension m_NodeSize;
	protected static Dimension m_ccMailSize;

	// Constructor.  Specifies node name and domain name.
	public Node(NetViewer nv, String nodeName, String domainName) {
		super(nodeName, domainName, nv);

		m_Area = new Rectangle();

		LoadIcons();
	}

	// Alternate constructor.  Uses a tokenizer with all the node info in it.
	public Node(NetViewer nv, StringTokenizer tokenizer) {
		super(null, null, nv);

		m_Area = new Rectangle();

		// Parsing has to come before LoadIcons, because a TSK= tag read here decides which icon
		// set is chosen.
		ProcessTokenizer(tokenizer);

		LoadIcons();
	}

	// Loads the appropriate icons
	private void LoadIcons() {
		// Check if this node represents a MAP standard server.
		if (m_Task == kNodeTypeDomino) {
			// Have we already loaded our icons?
			if (m_NodeIcon == null) {
				// No, so do so now.
				m_NodeIcon = LoadIcon(kNodeIconFile);
				m_NodeSelIcon = LoadIcon(kNodeSelIconFile);

				// Get this icon's size.
				m_NodeSize = GetIconSize(m_NodeIcon);
				// With no size, m_Size stays null and m_Area keeps the empty rectangle from the
				// constructor.
				if (m_NodeSize == null && m_Viewer.m_DebugErrors) {
					System.out.println(NVString.GetString("TEXT_ERR_CANT_GET_ICON") + kNodeIconFile);
				}
			}

			// Set our particular icon values to our class values.
			m_Icon = m_NodeIcon;
			m_IconSelected = m_NodeSelIcon;
			m_Size = m_NodeSize;
		}
		// This is a ccMail server.
		else if (m_Task == kNodeTypeccMail) {
			// Have we loaded the icons yet?
			if (m_ccMailIcon == null) {
				// No.
				m_ccMailIcon = LoadIcon(kccMailIconFile);

				// Get this icon's size.
				m_ccMailSize = GetIconSize(m_ccMailIcon);

				m_ccMailSelIcon = LoadIcon(kccMailSelIconFile);
				if (m_ccMailSize == null && m_Viewer.m_DebugErrors) {
					System.out.println(NVString.GetString("TEXT_ERR_CANT_GET_ICON") + kccMailIconFile);
				}
			}

			// Store our class values to our particular icon values.
			m_Icon = m_ccMailIcon;
			m_IconSelected = m_ccMailSelIcon;
			m_Size = m_ccMailSize;
		}

		// Nodes whose size could not be read keep the empty area set by the constructor.
		if (m_Size != null)
			m_Area = new Rectangle(m_Size);
	}

	// Parse node info.
	private void ProcessTokenizer(StringTokenizer st) {
		// While there's more stuff to tokenize...
		while (st.countTokens() > 0) {
			// Get the next item.
			String item = st.nextToken();
		
			// If the item starts with "NAM=", then it is the node's name.  Store
			// the text after the NAM= as our name.
			if (item.startsWith(kNameTag)) {
				m_Name = item.substring(kNameTag.length());
			}
			// If the item starts with "NWK=", then it indicates a network that
			// this node resides in.  Add the text after the NWK= to the list
			// of networks this node belongs to.
			else if (item.startsWith(kNetworkTag)) {
				m_NetworkNames.addElement(item.substring(kNetworkTag.length()));
			}
			// If the item starts with "CLS=", then it indicates a cluster that
			// this node resides in.  Add the text after the CLS= to the list
			// of clusters this node belongs to.
			else if (item.startsWith(kClusterTag)) {
				m_ClusterNames.addElement(item.substring(kClusterTag.length()));
			}
			// If the item starts with "DOM=", then it indicates the domain that
			// this node resides in.  Store the text after the DOM= as our
			// domain name.
			else if (item.startsWith(kDomainTag)) {
				m_DomainName = item.substring(kDomainTag.length());
			}
			// The node's task; ccMail routing servers get the ccMail icons.
			else if (item.startsWith(kTaskTag)) {
				String string = item.substring(kTaskTag.length());
				// This is an exact, case-sensitive match. Any other task value keeps the standard
				// server icons.
				if (string.equals(kTaskccMail)) {
					m_Task = kNodeTypeccMail;
				}
			}
			// Known tags that are ignored.
			else if (item.startsWith(kNoteIDTag)) {
			}
			else if (item.startsWith(kUNIDTag)) {
			}
			else {
				// Unknown tags are printed only when debug errors are on. Parsing carries on with
				// the next token.
				if (m_Viewer.m_DebugErrors)
					System.out.println(NVString.GetString("TEXT_ERR_UNKNOWN_NODE_TAG") + item);
			}
		}
	}

	// Validate this node.
	public void Validate() {
		super.Validate();
	}

	// Add a new connection to this Node.
	public void AddConnection(Connection connection) {
		// The duplicate check compares references, so adding the same Connection twice keeps one
		// entry.
		m_Connections.addOnce(connection);
	}

	// Shows this node.
	public void Show() {
		super.Show();
		// Showing or hiding changes the connection point, so every connection is told the new
		// endpoint.
		SetConnectionEndpoints();
	}

	// Hides this node.
	public void Hide() {
		super.Hide();
		SetConnectionEndpoints();
	}

	// A connection endpoints may have just moved.  Update their location.
	public void SetConnectionEndpoints() {
		// May be null when both this node and its location are hidden. That null is passed to
		// every connection.
		Point point = GetConnectionPoint();

		for (int i = 0; i < m_Connections.size(); i++) {
			// Tell this connection that one of its ends, ie., this node, has
			// moved to some point.
			m_Connections.get(i).SetEndpoint(this, point);
		}
	}

	// Returns the point  where a connection to the center of this node would
	// land.  Essentially the center of the node, or the center of the location
	// icon, if the node is not shown.
	public Point GetConnectionPoint() {
		Point point = null;

		if (!m_Hidden)
			point = m_Center;
		else if (m_Location != null && !m_Location.GetHidden())
			point = m_Location.GetCenter();

		return point;
	}

	// Scale the nvobject by scaleX and scaleY.
	public void Scale(double scaleX, double scaleY) {
		super.Scale(scaleX, scaleY);

		// The superclass moves the center first. The endpoints are refreshed afterwards so
		// connections follow the new position.
		SetConnectionEndpoints();
	}

	// Move the nvobject by dx and dy.
	public void Translate(int dx, int dy) {
		super.Translate(dx, dy);
		
		SetConnectionEndpoints();
	}

	// Handle a popup (menu) for the current node.
	void HandlePopup(Point point) {
		if (m_Viewer.m_DebugCommands)
			System.out.println("Node.RightClick " + m_Name);

		Communicator communicator = m_Viewer.GetCommunicator();

		// With a communicator, the right-click is forwarded by name. Only without one does a local
		// properties window open.
		if (communicator != null)
			communicator.RightClickServer(m_Name);
		else {
			new NodeProperties(this, point.x, point.y).start();
		}
	}
 
	// Handle a double-click for this node.
	protected void DoubleClick() {
		m_Viewer.GetController().NodeDoubleClicked(m_Name);
	}

	// Relate this node to its location.
	public void SetLocation(Location location) { m_Location = location; }

	// Get the location info.
	public Location GetLocation() { return m_Location; }

	// Get the number of users attached to this node.
	public int GetUsers() { return m_Users; }

	// Get the amount of storage attached to this node.
	public int GetStorage() { return m_Storage; }

	// Get the names of the networks that this node is in.
	public StringList GetNetworkNames() { return m_NetworkNames; }

	// Get the names of the clusters that this node is in.
	public StringList GetClusterNames() { return m_ClusterNames; }

	// Get this node's connections.
	public ConnectionList GetConnections() { return m_Connections; }
}
