import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

/**
 * Main application object. It builds the window or applet layout, the scroll pane with the display
 * panel, the legend, the optional communicator and the controller, and it holds the current view.
 */
public class NetViewer implements NVStuff, WindowListener {

    // build type
    //  1 -- standalone application
	//  2 -- embedded in a frameset
	//  3 -- demo mode

	// framework stuff
	private Frame m_Frame;
    private DisplayPanel m_DisplayPanel;
    private ScrollPane m_ScrollPane;
    private LegendPanel m_LegendPanel;
	private int m_BuildType;  // 1 = standalone, 2 = frame set, 3 = demo
    private Communicator m_Communicator;
	private Applet m_Parent;  // only used when in frame/applet

	// topology stuff
    private String m_AdminPane;
	private String m_ProfileDB;
	private int m_Status = ERR_NoError;
    public Topology m_Topology;
	private NVView m_CurrentView;
	private ViewerControl m_Controller;

	// feature settings (from command line)
	public boolean m_FeatureUseCommunicator = true;
	public boolean m_FeatureLocations = false;
	public boolean m_FeatureChangeView = false;
	public boolean m_FeatureDrag = false;

	// debugging info
    public boolean m_DebugVersion = false;
    public boolean m_DebugMQ = false;
    public boolean m_DebugCommands = false;
    public boolean m_DebugStartup = false;
    public boolean m_DebugLayout = false;
    public boolean m_DebugInput = false;
    public boolean m_DebugTopology = false;
    public boolean m_DebugErrors = false;
    public boolean m_DebugHighlight = false;
    public boolean m_DebugNSF = false;


    /**
     * Later arguments override earlier ones of the same switch, and unknown arguments are ignored.
     * /f takes precedence over /d; with neither, the window opens with no topology.
     */
    public static void main(String[] args) {
		// standalone application entry point

		// command line switches:
        //  /f=[filename]  -> name text topology file
        //  /l=[symbol]  -> [symbol] server to use to load topology
        //  /p=[option] -> admin pane to use:
        //                  N = Topology nodes
        //                  C = Topology clusters
        //                  M = Passive Monitoring: members
        //                  R = Passive Monitoring: routers
        //                  display this pane for the selected server
        //                  /l (a server MUST be specified when using
        //                  /p)
        //  /b=[options] -> debug flags - S = startup, Q = MQ, C = commands,
        //                  L = layout, I = input, V = version
		//  /s=[servername]  -> NSF database server
        //  /d=[dbname]  -> NSF topology database
		//
		// /f or /d is a mandatory choice
		// if /p is used, /l must be used

		String filename = null;
        String adminPane = null;
        String debugFlags = null;
		String server = null;
		String db = null;
        String selectedServer = null;
        for (int i=0; i < args.length; i++) {
            if (args[i].startsWith("/f=")) {
                filename = args[i].substring(3);
                } // file selected
            else if (args[i].startsWith("/l=")) {
                selectedServer = args[i].substring(3);
                } // server selected
            else if (args[i].startsWith("/p=")) {
                adminPane = args[i].substring(3);
                } // admin pane selected
            else if (args[i].startsWith("/b=")) {
                debugFlags = args[i].substring(3);
                } // debug flags selected
			else if (args[i].startsWith("/s=")) {
				server = args[i].substring(3);
				} // server
			else if (args[i].startsWith("/d=")) {
				db = args[i].substring(3);
				} // DB
            } // for each argument
        // Build type 1 is the standalone application; there is no applet parent.
        NetViewer app = new NetViewer(kBuildApplication, null, debugFlags);
        if (filename != null) app.InitializeFromFile(filename, selectedServer, adminPane);
		else if (db != null) app.InitializeFromNSF(server, db, selectedServer, adminPane);
        } // main

    /**
     * Flags are parsed first because the version message depends on them. For types 1 and 3 the
     * feature flags from /b are then overridden: no communicator, with locations, view changes and
     * dragging enabled. Type 2 needs a non-null parent. Any other type builds no window.
     */
    public NetViewer(int type, Applet parent, String debugFlags) {
		// create the applet window

		// debugging & feature flags
		GetDebugFlags(debugFlags);

        // version
        if (m_DebugVersion || m_DebugStartup || m_DebugMQ || m_DebugCommands ||
            m_DebugLayout || m_DebugInput || m_DebugTopology) {
            System.out.println(NVString.GetString("TEXT_VERSION_ANNOUNCEMENT") + kVersion);
            } // if debug

		m_ScrollPane = new ScrollPane();
        // Arrow scrolling moves 10 pixels per step.
        m_ScrollPane.getHAdjustable().setUnitIncrement(10);
        m_ScrollPane.getVAdjustable().setUnitIncrement(10);
		m_DisplayPanel = new DisplayPanel(this);
        m_ScrollPane.add(m_DisplayPanel);
        m_LegendPanel = new LegendPanel(this);

        // if standalone or demo
        m_BuildType = type;
        if ((type == kBuildApplication) || (type == kBuildSubProcess)) {
			// init scroll pane
			m_ScrollPane.setSize(500, 400);
			m_Frame = new Frame("Topology Mapper");
			m_Frame.setLayout(new BorderLayout());
			m_Frame.addWindowListener(this);
			m_Frame.add("Center", m_ScrollPane);
			m_Frame.add("South", m_LegendPanel);
			m_Frame.pack();
			m_Frame.setVisible(true);
            m_Parent = null;

            // adjust feature flags
            m_FeatureUseCommunicator = false;
            m_FeatureLocations = true;
            m_FeatureChangeView = true;
            m_FeatureDrag = true;
            } // if standalone
        else if (type == kBuildApplet) {
			// embedded in frame set/browser
			m_Parent = parent;
		    // add the panel and legend to the applet and frame
		    m_Parent.setLayout(new BorderLayout());
		    m_Parent.add("Center", m_ScrollPane);
		    m_Parent.add("South", m_LegendPanel);
            // set the applet's scroll pane to have focus so we
            // can use the keyboard immediately
            m_Frame = new Frame("Topology Mapper");
            m_DisplayPanel.requestFocus();
   		    m_Parent.validate();
			} // if frame set
        // start the communicator
        if (m_FeatureUseCommunicator) {
            m_Communicator = new Communicator(this);
            m_Communicator.start();
            } // use communicator
        // create the control
		m_Controller = new ViewerControl(this);
        Location.ResetCounter();
        } // NetViewer

    /**
     * Each character sets one flag, case-insensitively; unknown characters are ignored. Letters
     * only ever switch a flag one way, so repeats are harmless. Example: "sLq" sets startup,
     * layout and MQ.
     */
    private void GetDebugFlags(String s) {
	    // set feature and debugging flags

	    // debugging value
        if (s == null) return;
        for (int i=0; i < s.length(); i++) {
            String hit = s.substring(i, i+1);
            // valid strings - S = startup, Q = MQ, C = commands, L = layout, I = input, V = version
            if (hit.equalsIgnoreCase(kDebugStartup)) m_DebugStartup = true;
            else if (hit.equalsIgnoreCase(kDebugMQ)) m_DebugMQ = true;
            else if (hit.equalsIgnoreCase(kDebugCommands)) m_DebugCommands = true;
            else if (hit.equalsIgnoreCase(kDebugLayout)) m_DebugLayout = true;
            else if (hit.equalsIgnoreCase(kDebugInput)) m_DebugInput = true;
			else if (hit.equalsIgnoreCase(kDebugVersion)) m_DebugVersion = true;
			else if (hit.equalsIgnoreCase(kDebugTopology)) m_DebugTopology = true;
			else if (hit.equalsIgnoreCase(kDebugErrors)) m_DebugErrors = true;
            else if (hit.equalsIgnoreCase(kDebugHighlight)) m_DebugHighlight = true;
            else if (hit.equalsIgnoreCase(kDebugNSF)) m_DebugNSF = true;
            // features - no communicator
            else if (hit.equalsIgnoreCase(kFeatureNoCommunicator)) m_FeatureUseCommunicator = false;
            else if (hit.equalsIgnoreCase(kFeatureLocations)) m_FeatureLocations = true;
            else if (hit.equalsIgnoreCase(kFeatureChangeView)) m_FeatureChangeView = true;
            else if (hit.equalsIgnoreCase(kFeatureDrag)) m_FeatureDrag = true;
            } // for each character
        } // GetDebugFlags

	/**
	 * The database server also serves as the selected server.
	 */
	public void InitializeFromNSF(String server, String db, String adminPane) {
        InitializeFromNSF(server, db, server, adminPane);
		} // InitializeFromNSF
	public void InitializeFromNSF(String server, String db, String selectedServer, String adminPane) {
        if (m_DebugStartup) {
            System.out.println("Initialize; thread = " + Thread.currentThread().toString());
            System.out.println("Initialize: server = " + server + " db = " + db + " adminPane = " + adminPane);
            }
        m_ProfileDB = db;
        // treat a missing server or a server of "Local" as a local NSF
        if ((server == null) || server.equalsIgnoreCase("Local")) server = "";
        TopologyReaderNSF reader = null;
        // create the reader
		if ((server != null) && (db != null)) reader = new TopologyReaderNSF(server, db, m_DebugErrors, m_DebugNSF);
        // debug
        if (m_DebugStartup) System.out.println("reader = " + reader);
        // parse the file info
		if (reader != null) Initialize(reader, selectedServer, adminPane);
		} // InitializeFromNSF

	public void InitializeFromFile(String filename) {
		InitializeFromFile(filename, null, null);
		} // InitializeFromFile
    public void InitializeFromFile(String filename, String adminPane) {
        InitializeFromFile(filename, null, adminPane);
        } // InitializeFromFile
    public void InitializeFromFile(String filename, String selectedServer, String adminPane) {
        // initialize contents of applet based on filename
        if (m_DebugStartup) {
            System.out.println("Initialize; thread = " + Thread.currentThread().toString());
            System.out.println("Initialize: filename = " + filename + " selected server = " + selectedServer + " adminPane = " + adminPane);
            }
        TopologyReaderFile reader = null;
        // create the reader
        if (filename != null) reader = new TopologyReaderFile(filename);
        // debug
        if (m_DebugStartup) System.out.println("reader = " + reader);
        // parse the file info
		if (reader != null) Initialize(reader, selectedServer, adminPane);
		} // InitializeFromFile
	/**
	 * Status 0 from the reader means success. For panes M and R the controller is told about the
	 * selected server; for N and C an AllNodeGroupsView is created. Other or null panes create no
	 * view. The wait cursor is shown while reading.
	 */
	public void Initialize(TopologyReader reader, String selectedServer, String adminPane) {

        m_DisplayPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_AdminPane = adminPane;
        // read topology
        m_Status = reader.GetStatus();
        if (m_Status == ERR_NoError) {
			m_Topology = new Topology(this);
            m_Topology.ReadNetworkTopology(reader);
            if (m_AdminPane != null) {
                if ((m_AdminPane.equalsIgnoreCase(kMailPane)) || (m_AdminPane.equalsIgnoreCase(kReplicationPane))) {
                    // display this pane for the selected server
                    if ((selectedServer != null) && (selectedServer.length() > 0)) {
                        if (m_Controller != null)
                            m_Controller.ServerSelected(selectedServer, m_AdminPane);
                        } // server selected
                    } // monitoring pane
                else if ((m_AdminPane.equalsIgnoreCase(kNetworkPane)) || (m_AdminPane.equalsIgnoreCase(kClusterPane))) {
                    // list of all node groups
                    m_CurrentView = new AllNodeGroupsView(this, adminPane, m_Topology);
                    } // node groups
                if (m_DebugStartup) System.out.println("Current view = " + m_CurrentView);
                } // admin pane
            } // if no error
        else {
            // report the reader's error to the client, if connected
            if (m_Communicator != null) m_Communicator.Error(reader.GetErrorMessage());
            if (m_DebugErrors) System.out.println(reader.GetErrorMessage());
            } // error
        m_DisplayPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} // Initialize
   public void InitializeLegend(Vector v) {
        // add the legend to the legend panel object
        if (m_LegendPanel != null) m_LegendPanel.Initialize(v);
        } // InitializeLegend
    public void Repaint() {
        m_DisplayPanel.repaint();
		} // Repaint
   public void paint(Graphics g) {
   		if (m_CurrentView != null) m_CurrentView.paint(g);
        } // paint
    public int GetStatus() {
        return m_Status;
        } // GetStatus
	public String GetProfileDB() {
		return m_ProfileDB;
		} // GetProfileDB

	public Frame GetFrame() {
		return m_Frame;
		} // GetFrame
	public Panel GetDisplayPanel() {
		return m_DisplayPanel;
		} // GetDisplayPanel
	public ScrollPane GetScrollPane() {
		return m_ScrollPane;
		} // GetScrollPane
    public String GetAdminPane() {
        return m_AdminPane;
        } // GetAdminPane
    public void SetAdminPane(String tag) {
        m_AdminPane = tag;
        } // SetAdminPane

	public Applet GetParent() {
		return m_Parent;
		} // GetParent
	public Graphics GetGraphics() {
		return m_DisplayPanel.getGraphics();
		} // GetGraphics
	public Communicator GetCommunicator() {
		// in build types 1 and 3 there is no communicator
		return m_Communicator;
		} // GetCommunicator
	public int GetBuildType() {
		return m_BuildType;
		} // GetBuildType

	public NVView GetCurrentView() {
		return m_CurrentView;
		} // GetCurrentView
	public void SetCurrentView(NVView view) {
        if (m_DebugCommands) System.out.println("NetViewer.SetCurrentView " + view);
		m_CurrentView = view;
		} // SetCurrentView

	public ViewerControl GetController() {
		return m_Controller;
		} // GetController

    /*************************************
    Translates a position on the drawing canvas to an absolute
    screen position.
    **********************************/
    public Point TranslateCanvasToScreen(MouseEvent e) {
        return TranslateCanvasToScreen(new Point(e.getX(), e.getY()));
        } // TranslateCanvasToScreen
    /**
     * Subtracts the scroll offset and adds the screen location of the scroll pane (types 1 and 3)
     * or the applet. Example: canvas (300,200), scrolled to (100,50), pane at (20,30), gives
     * (220,180). The pane or applet must be showing on screen, or AWT throws.
     */
    public Point TranslateCanvasToScreen(Point p) {
        // compensate for scroll pane shift of underlying canvas
        // and for applet being embedded in a parent
        Point point = new Point(p.x, p.y);
        // take into account scrolled pane's current display position
        point.x -= m_ScrollPane.getHAdjustable().getValue();
        point.y -= m_ScrollPane.getVAdjustable().getValue();
        // on screen, we need to get offset of the applet itself
        Point appPoint;
        if ((m_BuildType == kBuildApplication) || (m_BuildType == kBuildSubProcess)) appPoint = m_ScrollPane.getLocationOnScreen();
        else appPoint = m_Parent.getLocationOnScreen();
        point.translate(appPoint.x, appPoint.y);
        return point;
        } // TranslateCanvasToScreen

    /**
     * Both edges count as visible. With the viewport at (100,50) and size 500x400, x from 100 to
     * 600 inclusive is visible.
     */
    public boolean IsVisible(Point p) {
        // true if the point lies within the visible part of the scroll pane
        Point topLeft = m_ScrollPane.getScrollPosition();
        Dimension d = m_ScrollPane.getViewportSize();
        if (p.x < topLeft.x) return false;
        if (p.x > topLeft.x + d.width) return false;
        if (p.y < topLeft.y) return false;
        if (p.y > topLeft.y + d.height) return false;
        return true;
        } // IsVisible
    // window listener methods
    public void windowClosing(WindowEvent e) {
        // Closing the window is handed to the controller.
        if (m_Controller != null) m_Controller.Quit();
        } // windowClosing
    public void windowOpened(WindowEvent e) {
        } // windowOpened
    public void windowClosed(WindowEvent e) {
        } // windowClosed
    public void windowIconified(WindowEvent e) {
        } // windowIconified
    public void windowDeiconified(WindowEvent e) {
        } // windowDeiconified
    public void windowActivated(WindowEvent e) {
        } // windowActivated
    public void windowDeactivated(WindowEvent e) {
        } // windowDeactivated

    } // NetViewer class
