import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

/**
 * This class encapsulates a connection between two Domino NotesNetwork
 * devices, such as servers.
 *
 * @see		Node
 * @see		Location
 */

class Connection 
	implements NVStuff, NVClickable
{
	/**
	 * Property sheet for one connection; the rows appear in the order they are added, and pack()
	 * then sizes the window to fit them.
	 */
	static class ConnectionProperties extends NVObjectProperties
									 implements NVStuff
	{
		private Connection m_Owner;

		public ConnectionProperties(Connection owner, Connection connection, 
							 int x, int y)
		{
			super(connection.GetViewer().GetFrame(), "Connection", x, y);
			m_Owner = owner;
			if (connection.GetNode1() != null)
				AddLine("Node 1", connection.GetNode1().GetName());
			AddLine("Domain 1", connection.GetNode1DomainName());
			AddLine("Node 2", connection.GetNode2().GetName());
			AddLine("Domain 2", connection.GetNode2DomainName());
			// The task is a bit mask: 1 is mail routing, 2 is replication and 3 is both, so 3 adds
			// two Task rows; any other value adds no Task row.
			switch (connection.GetType()) {
				case kConnectionTypeMail:
					AddLine("Task", "Mail Routing");
					break;

				case kConnectionTypeRepl:
					AddLine("Task", "Replication");
					break;

				case kConnectionTypeBoth:
					AddLine("Task", "Mail Routing");
					AddLine("Task", "Replication");
					break;
			}
			pack();
		}
	}

	private NetViewer m_Viewer;
	private String m_Name;
	private String m_Node1Name;		// e.g. "CN=Acme/OU=Whitehouse/O=US"
	private String m_Node2Name;		// e.g. "CN=CoyoteMail/OU=IT/O=Post Office"
	private String m_Node1DomainName;		// e.g. "Acme"
	private String m_Node2DomainName;		// e.g. "Coyote"

	private Node m_Node1;			// the actual objects
	private Node m_Node2;

	private String m_UNID;

	private String m_Direction;
	private int m_Bandwidth;
	private int m_Task;
	private boolean m_Hidden;

// how selected/highlighted objects look vary depending on what
// they were created for - mail or replication
	private boolean m_Selected = false;
	private boolean m_Highlighted = false;

// the line has start and end points in canvas coords
	private Point m_Point1;
	private Point m_Point2;

	private NVLine m_Line;

	/**
	 * Built from a list of tagged tokens.
	 */
	public Connection(NetViewer viewer, StringTokenizer st)
	{
		m_Viewer = viewer;
		// TSK tokens OR their bits into this, so a record listing both tasks ends up as 3. With no
		// recognised TSK value it stays 0, and SetEndpoint then never builds a line.
		m_Task = kConnectionTypeUnknown;
		// Connections start hidden; paint and mouseClicked ignore them until Show() is called.
		m_Hidden = true;

		// Each token is TAG=value. A repeated tag overwrites the earlier value, and UID and NID
		// both fill m_UNID, so whichever comes last wins. Nodes and points stay null here until
		// ConnectNodes and SetEndpoint fill them.
		while (st.countTokens() > 0) {
			String token = st.nextToken();
			if (token.startsWith(kNameTag)) {
				m_Name = token.substring(kNameTag.length());
			}
			else if (token.startsWith(kNode1Tag)) {
				m_Node1Name = token.substring(kNode1Tag.length());
			}
			else if (token.startsWith(kNode2Tag)) {
				m_Node2Name = token.substring(kNode2Tag.length());
			}
			else if (token.startsWith(kNode1DomainTag)) {
				m_Node1DomainName = token.substring(kNode1DomainTag.length());
			}
			else if (token.startsWith(kNode2DomainTag)) {
				m_Node2DomainName = token.substring(kNode2DomainTag.length());
			}
			else if (token.startsWith(kUNIDTag)) {
				m_UNID = token.substring(kUNIDTag.length());
			}
			else if (token.startsWith(kNoteIDTag)) {
				m_UNID = token.substring(kNoteIDTag.length());
			}
			else if (token.startsWith(kConnectionTypeTag)) {		// ignore this field
			}
			else if (token.startsWith(kTaskTag)) {
			  // The task text must match exactly; any other value leaves the mask unchanged.
			  String task = token.substring(kTaskTag.length());
			  if (task.equals(kTaskMail))
			  	m_Task |= kConnectionTypeMail;
			  else if (task.equals(kTaskReplication))
			  	m_Task |= kConnectionTypeRepl;
			}
			else {
			 // Unknown tags are skipped, and are reported only when error debugging is on.
			 if (m_Viewer.m_DebugErrors)
			 		System.out.println(NVString.GetString("TEXT_ERR_UNKNOWN_CONNECTION_TAG") + token);
			} // end of if()
		} // end of while()
	} // end of Connection() constructor 


/**
 * Built from two existing nodes.
 */
	public Connection(NetViewer viewer, 
					  Node Node1,
					  Node node2,
					  int task,
					  String UNID)
	{
		m_Viewer = viewer;
		m_Task = task;
		m_Hidden = true;
		
		// Both nodes must be non-null, because their names and centres are read straight away.
		m_Node1 = Node1;
		m_Node2 = node2;
		m_Node1Name = m_Node1.GetName();
		m_Node2Name = m_Node2.GetName();
		m_Node1DomainName = m_Node1.GetDomainName();
		m_Node2DomainName = m_Node2.GetDomainName();

		m_Point1 = m_Node1.GetCenter();
		m_Point2 = m_Node2.GetCenter();

		SetEndpoint(m_Node1, m_Point1);
		SetEndpoint(m_Node2, m_Point2);

		m_UNID = UNID;
	} // end of Connection() constructor


/**
 * Set the points for one end of the line.
 *
 * Either endpoint can still be null; the line is only built once
 * both are known.
 */
	public void SetEndpoint(Node node, Point point)
	{
		if (m_Viewer.m_DebugLayout) {
			if (point == null)
				System.out.println("Connection.SetEndpoint: " + node.GetName() + " point = null");
			else
				System.out.println("Connection.SetEndpoint: " + node.GetName() + " " 
					+ point.x + "," + point.y);
		}

		// Ends are matched by object identity, not by name. A node that is neither end changes no
		// point, but the line is still rebuilt from the current points.
		if (node == m_Node1)
			m_Point1 = point;
		else if (node == m_Node2)
			m_Point2 = point;
		else {
			if (m_Viewer.m_DebugErrors)
				System.out.println("Panic: can't find node in SetEndpoint");
		} // end of if()

	// we can get a Connection where either startpoint hasn't been set
	// yet
	// also double check in case we get a Connection with two endpoints at the
	// same location
		if (m_Point1 == null || m_Point2 == null) {
			m_Line = null;
		}
		else if (m_Point2.equals(m_Point1)) {
			m_Line = null;
		}
		else if (m_Task == kConnectionTypeUnknown) {
			// With no task bits there is no style to draw, so the connection gets no line.
			m_Line = null;
		}
		else {
			MakeLine();
		}
	} // end of SetEndpoint()


/**
 * Make the NVLine.
 */
	private void MakeLine()
	{
	  NVLine line = null;

		// Only 1, 2, 3, 4 and 8 produce a line. Any other value, such as 5, leaves m_Line null, so
		// the connection is neither painted nor clickable.
		switch (m_Task) {
			case kConnectionTypeMail:
				line = MakeMailStyle();
				break;

			case kConnectionTypeRepl:
				line = MakeReplicationStyle();
				break;

			case kConnectionTypeBoth: {
				// When both tasks are set, an admin pane of "M" or "R" (in any case) shows only
				// that task's style. Any other value, or null, uses the combined style.
				String adminpane = m_Viewer.GetAdminPane();
				if (adminpane != null) {
					if (adminpane.equalsIgnoreCase(kMailPane))
						line = MakeMailStyle();
					else if (adminpane.equalsIgnoreCase(kReplicationPane))
						line = MakeReplicationStyle();
					else
						line = MakeBothStyle();
				} else {
					line = MakeBothStyle();
				} // end of if()
				break;
			} // end of case(3)

			case kConnectionTypeNetwork:
			case kConnectionTypeCluster:
				line = MakeNetworkStyle();
				break;
		} // end of switch()
		m_Line = line;
	} // end of MakeLine()


/**
 * Different ways to show the line, depending on what it's for.
 */
	private NVLine MakeMailStyle()
	{
	  // A highlighted line is one pixel wider (2 instead of 1); each style repeats this rule.
	  int width = kMailConnectionThickness;
		if (m_Highlighted)
			++width;
		return new NVLine(m_Point1, m_Point2, kMailConnectionColor, width,
						  kMailConnectionDashLength);
	} // end of MakeMailStyle()


	private NVLine MakeReplicationStyle()
	{
	  int width = kReplConnectionThickness;
		if (m_Highlighted)
			++width;
		return new NVLine(m_Point1, m_Point2, kReplConnectionColor, width,
						  kReplConnectionDashLength);
	} // end of MakeReplicationStyle()


	private NVLine MakeBothStyle()
	{
	  int width = kBothConnectionThickness;

		if (m_Highlighted)
			++width;
		return new NVLine(m_Point1, m_Point2, kBothConnectionColor, width, kBothConnectionDashLength);
	} // end of MakeBothStyle()


	private NVLine MakeNetworkStyle()
	{
	  int	width = kNetworkThickness;

		if (m_Highlighted)
			++width;
		return new NVLine(m_Point1, m_Point2, kNetworkColor, width, kNetworkDashLength);
	} // end of MakeNetworkStyle()


	public void paint(Graphics g)
	{
		if (!m_Hidden && m_Line != null)
			m_Line.paint(g);
	} // end of paint()


/**
 * If the click happens on the Connection's link, then return this
 * connection.  The viewer can then decide what the user wants
 * to do with it.
 */
	public NVClickable mouseClicked(MouseEvent e)
	{
	  boolean hit;

		// Hidden or line-less connections never claim a click, so the viewer can offer it to other
		// objects.
		if (m_Hidden || m_Line == null) return null;

		hit = false;
		if (m_Line != null)
			hit = m_Line.MouseHit(e);
	
		if (hit) {
			Communicator comm = m_Viewer.GetCommunicator();
			int button = e.getModifiers();
			// Button 2 or 3 counts as a right click. With a communicator, the link is reported by
			// UNID and first node name, and nothing happens if the UNID is null. Without one, a
			// local properties dialog opens at the screen position of the click.
			if ((button & InputEvent.BUTTON2_MASK) == InputEvent.BUTTON2_MASK ||
				(button & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
				if (m_Viewer.m_DebugCommands)
					System.out.println("Connection.RightClick " + m_UNID + " " + m_Node1.GetName());

				if (comm != null) {
					if (m_UNID != null)
						comm.RightClickLink(m_UNID, m_Node1.GetName());
				} else
				{
					Point point = m_Viewer.TranslateCanvasToScreen(e);
					ConnectionProperties dlg = new ConnectionProperties(this, this, point.x, point.y);
					dlg.start();
				}
			}
			else if (e.getClickCount() == 2) {
				if (m_Viewer.m_DebugCommands)
					System.out.println("Connection.DoubleClick " + m_UNID + " " + m_Node1.GetName());

				if (comm != null) {
					if (m_UNID != null)
						comm.DoubleClickLink(m_UNID, m_Node1.GetName());
				}		
			} // end of if()
		} // end of if(hit)

		// Any hit returns this, even if no action followed.
		return (hit) ? this : null;
	} // end of mouseClicked()


/**
 * Mouse is being moved, did it enter or leave the Connection's line?
 */
	public NVClickable mouseMoved(MouseEvent e)
	{
	  boolean hit;

		hit = false;
		// Unlike mouseClicked, this does not check m_Hidden.
		if (m_Line != null)
			hit = m_Line.MouseHit(e);

		return (hit) ? this : null;
	} // end of mouseMoved()


/**
 * Mark this Connection as selected and highlight it.
 */
	public void Select()
	{
		if (m_Viewer.m_DebugHighlight)
			System.out.println("Connection.Select " + m_Node1Name + " " + m_Node2Name);
		
		// Selecting again does nothing; the highlight is applied only on the change from
		// unselected.
		if (!m_Selected) {
			m_Selected = true;
			Highlight();
		} // end of if (!m_Selected)
	} // end of Select()


	public void Unselect()
	{
		if (m_Viewer.m_DebugHighlight)
			System.out.println("Connection.Unselect " + m_Node1Name + " " + m_Node2Name);

		if (m_Selected) {
			m_Selected = false;
			Unhighlight();
		} // end of if (m_Selected)
	} // end of Unselect()


	public void Highlight()
	{
	  Graphics	g;

		// The line is rebuilt so the wider width applies, then drawn at once. The Graphics from
		// GetGraphics is disposed here. If there is none, only the state changes and the wide line
		// shows at the next paint.
		if (!m_Highlighted) {
			if (m_Viewer.m_DebugHighlight)
				System.out.println("Connection.Highlight " + m_Node1Name + " " + m_Node2Name);
		
			m_Highlighted = true;
			MakeLine();
			g = m_Viewer.GetGraphics();
			if (g != null) {
				paint(g);
				g.dispose();
			} // end of if
		} // end of if (!m_Highlighted)
	} // end of Highlight()


/**
 * No one else cares about this object, try to revert to our original
 * appearance.
 *
 * Only do this if we had been highlighted.  We need to draw the line
 * twice, once in the background color, and then again in the right
 * highlight style now that it's no longer highlighted.
 */
	public void Unhighlight()
	{
	  Graphics	g;

		if (m_Highlighted) {
			if (m_Viewer.m_DebugHighlight)
				System.out.println("Connection.Unhighlight " + m_Node1Name + " " + m_Node2Name);
		
			// The flag is cleared before MakeLine so that the rebuilt line is narrow. The old wide
			// line is first overdrawn in the background colour to erase its extra pixel. Without a
			// Graphics, m_Line keeps its wide style until MakeLine runs again. Without a line (see
			// SetEndpoint) there is nothing to redraw, and the next SetEndpoint builds it narrow.
			m_Highlighted = false;
			g = (m_Line != null) ? m_Viewer.GetGraphics() : null;	// use this g for lots of work
			if (g != null) {
				m_Line.SetColor(kDisplayBackgroundColor);
				paint(g);
				MakeLine();
				paint(g);
				g.dispose();
			} // end of if
		} // end of if (m_Highlighted)
	} // end of Unhighlight()


	public void Show()
	{
		m_Hidden = false;
	} // end of Show()


	public void Hide()
	{
		m_Hidden = true;
	} // end of Hide()


/**
 * Given the name of the two endpoint objects, find them and set up our pointers.
 * Nodes that the topology doesn't know yet are created and added to it.
 */
	public void ConnectNodes(Topology topology)
	{
		// A null name leaves that end unresolved. A missing node is created, added to the topology
		// and filed under its DM1/DM2 domain, and each resolved end records this connection.
		if (m_Node1Name != null) {
			m_Node1 = topology.FindNode(m_Node1Name);
			if (m_Node1 == null) {
				m_Node1 = new Node(m_Viewer, m_Node1Name, m_Node1DomainName);
				topology.AddNode(m_Node1);
				topology.AddDomain(m_Node1DomainName, m_Node1);
			} // end of if()
			m_Node1.AddConnection(this);
		} // end of if()

		if (m_Node2Name != null) {
			m_Node2 = topology.FindNode(m_Node2Name);
			if (m_Node2 == null) {
				m_Node2 = new Node(m_Viewer, m_Node2Name, m_Node2DomainName);
				topology.AddNode(m_Node2);
				topology.AddDomain(m_Node2DomainName, m_Node2);
			} // end of if()
			m_Node2.AddConnection(this);
		} // end of if()
	} // end of ConnectNodes()


/**
 * Accessors
 */
	public NetViewer GetViewer()
	{
		return m_Viewer;
	} // end of GetViewer()


	public String GetName()
	{
		// Falls back to "Connection" when no NAM tag was read.
		return (m_Name != null) ? m_Name : "Connection";
	} // end of GetName()


	public Node GetNode1()
	{
		return m_Node1;
	} // end of GetNode1()


	public String GetNode1DomainName()
	{
		return m_Node1DomainName;
	} // end of GetNode1DomainName()


	public Node GetNode2()
	{
		return m_Node2;
	} // end of GetNode2()


	public String GetNode2DomainName()
	{
		return m_Node2DomainName;
	} // end of GetNode2DomainName()


	public String GetDirection()
	{
		return m_Direction;
	} // end of GetDirection()


	public int GetBandwidth()
	{
		return m_Bandwidth;
	} // end of GetBandwidth()


	public int GetType()
	{
		return m_Task;
	} // end of GetType()


	public boolean DoesTask(int task)
	{
		// True if any requested bit is set; for example, a task of 2 gives true for DoesTask(3).
		return (m_Task & task) != 0;
	} // end of DoesTask


	public String GetUNID()
	{
		return m_UNID;
	} // end of GetUNID()


	public boolean GetSelected()
	{
		return m_Selected;
	} // end of GetSelected()


/**
 * Return a String describing this Connection.
 */
	public String ToString()
	{
		StringBuffer	sb;

		sb = new StringBuffer(100);
		sb.append("Connection: ");
		sb.append(" task = " + m_Task);

		sb.append(" ND1 = " + m_Node1Name + " " + m_Node1);
		sb.append(" ND2 = " + m_Node2Name + " " + m_Node2);
		sb.append(" DM1 = " + m_Node1DomainName);
		sb.append(" DM2 = " + m_Node2DomainName);

		sb.append(" UNID = " + m_UNID);
		if (m_Point1 == null)
			sb.append(" point1 = null");
		else
			sb.append(" point1 = " + m_Point1.x + "," + m_Point1.y);
		if (m_Point2 == null)
			sb.append(" point2 = null");
		else
			sb.append(" point2 = " + m_Point2.x + "," +  m_Point2.y);
		sb.append(" selected = " + m_Selected);
		sb.append(" highlighted = " + m_Highlighted);
		sb.append(" hidden = " + m_Hidden);

		return sb.toString();
	} // end of ToString()

} // end of Connection
