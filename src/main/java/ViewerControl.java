/*
 * Turns keyboard and mouse input on the viewer's scroll pane, display panel and optional frame
 * into commands. Most commands either flip a flag held here and pass the new value to the viewer's
 * current view, or scroll the scroll pane. Others replace the current view or open find and help
 * dialogs. Every call into the current view checks it for null first, so commands that arrive
 * while no view is set do nothing. Mouse press, release, click and move events go to the current
 * view unchanged.
 */
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/*
	This class manages the commands for the viewer.
*/
public class ViewerControl implements NVStuff, KeyListener, MouseListener, MouseMotionListener {

	/* Private data members */
	private NetViewer m_Viewer;
	/**
	 * Counts zoom steps from kStartingZoomLevel, kept between kMinZoomLevel and kMaxZoomLevel by
	 * Zoomin and Zoomout; the view's real scale is changed separately through Scale.
	 */
	private int		  m_ZoomLevel;
	/**
	 * Together with m_ShowReplicationConnections this decides the kConnectionTypeBoth links: they
	 * are shown when either flag is on and hidden only when both are off.
	 */
	private boolean	  m_ShowMailConnections;
	private boolean	  m_ShowReplicationConnections;
	/**
	 * These three start false by Java default, so the first toggle of each sends true to the view.
	 */
	private boolean	  m_ShowNodes;
	private boolean	  m_ShowNetworks;
	private boolean	  m_ShowClusters;
	/**
	 * Starts true, so the first ShowCommonFullNames switches to full names.
	 */
	private boolean	  m_ShowCommonNames;

	/* Constructor */
	public ViewerControl(NetViewer viewer) {
		m_ShowCommonNames = true;
		m_Viewer = viewer;
		// Key events go to the focused component, so listening on the scroll pane, the panel and
		// the frame lets key commands work whichever of them has focus.
		m_Viewer.GetScrollPane().addKeyListener(this);
		m_Viewer.GetDisplayPanel().addKeyListener(this);
		m_Viewer.GetDisplayPanel().addMouseListener(this);
		m_Viewer.GetDisplayPanel().addMouseMotionListener(this);
		// The frame can be null, so the frame listener is added only when a frame exists.
		if (m_Viewer.GetFrame() != null) {
			m_Viewer.GetFrame().addKeyListener(this);
		}
		m_ZoomLevel = kStartingZoomLevel;
		m_ShowMailConnections = false;
		m_ShowReplicationConnections = false;
	}

	/* Repaint the view */
	public void Repaint() {
		m_Viewer.Repaint();
	}

	/* Implement the KeyListener interface */
	public void keyPressed(KeyEvent event) {
		// These keys act whatever modifiers are held, and each case returns, so for example
		// Ctrl+Shift+Up scrolls one unit and never reaches the Ctrl+Shift switch below.
		switch(event.getKeyCode()) {

			// Keyboard commands
			case KeyEvent.VK_ESCAPE: Quit(); return;

			// Zoom (187 and 189 are the raw codes of the main keyboard's plus and minus keys)
			case KeyEvent.VK_ADD:
			case 187: Zoomin(); return;
			case KeyEvent.VK_SUBTRACT:
			case 189: Zoomout(); return;

			// Page / unit
			case KeyEvent.VK_PAGE_UP: PageUp(); return;
			case KeyEvent.VK_PAGE_DOWN: PageDown(); return;
			// Home and End page one block left and right; they do not jump to an edge.
			case KeyEvent.VK_HOME: PageLeft(); return;
			case KeyEvent.VK_END: PageRight(); return;
			case KeyEvent.VK_UP: UnitUp(); return;
			case KeyEvent.VK_DOWN: UnitDown(); return;
			case KeyEvent.VK_LEFT: UnitLeft(); return;
			case KeyEvent.VK_RIGHT: UnitRight(); return;
		}

		//
		// Control commands...
		//
		if (event.isControlDown() && event.isShiftDown()) {
				// Runs only while both Ctrl and Shift are held. Each case returns whether or not
				// its feature flag allows the command, so a disabled command does nothing, and
				// keys not listed are ignored.
				switch (event.getKeyCode()) {
					// Help
					case KeyEvent.VK_Q:
					case KeyEvent.VK_SLASH: if (m_Viewer.m_FeatureLocations) Help(); return;

					// Locations...
					case KeyEvent.VK_B: Location.FindLocation(event.getKeyCode()); return;
					case KeyEvent.VK_C: Location.FindLocation(event.getKeyCode()); return;
					// P acts only while the current view is an AllLocationsView.
					case KeyEvent.VK_P: if (m_Viewer.GetCurrentView() != null &&
												m_Viewer.GetCurrentView() instanceof AllLocationsView)
											Location.FindLocation(event.getKeyCode()); return;

					// Change view...
					case KeyEvent.VK_N: if (m_Viewer.m_FeatureLocations) ShowHideNetworks(); return;
					case KeyEvent.VK_M: if (m_Viewer.m_FeatureLocations) ShowHideMail(); return;
					case KeyEvent.VK_U: if (m_Viewer.m_FeatureLocations) ShowHideClusters(); return;
					case KeyEvent.VK_R: if (m_Viewer.m_FeatureLocations) ShowHideReplication(); return;
					case KeyEvent.VK_S: if (m_Viewer.m_FeatureLocations) ShowHideServers(); return;
					case KeyEvent.VK_A: if (m_Viewer.m_FeatureLocations) ExpandAll(); return;
					case KeyEvent.VK_X: if (m_Viewer.m_FeatureLocations) CollapseAll(); return;
					case KeyEvent.VK_K: if (m_Viewer.m_FeatureChangeView) ShowAllNetworks(); return;
					case KeyEvent.VK_L: if (m_Viewer.m_FeatureChangeView) ShowAllClusters(); return;
					// J needs both the locations and the change-view features.
					case KeyEvent.VK_J: if (m_Viewer.m_FeatureLocations && m_Viewer.m_FeatureChangeView) ShowAllLocations(); return;
					case KeyEvent.VK_O: if (m_Viewer.m_FeatureLocations) ShowCommonFullNames(); return;

					// Find
					case KeyEvent.VK_H: if (m_Viewer.m_FeatureLocations) FindCluster(); return;
					case KeyEvent.VK_G: if (m_Viewer.m_FeatureLocations) FindNetwork(); return;
					case KeyEvent.VK_F: if (m_Viewer.m_FeatureLocations) FindServer(); return;
				}
		}
	}

	/* Help */
	public void Help() {
		// Debug tracing here and in the other commands prints only when m_DebugCommands is set.
		if (m_Viewer.m_DebugCommands) System.out.println("Help");
		new NVHelp(m_Viewer.GetFrame());
	}

	/* Quit program */
	public void Quit() {
		if (m_Viewer.m_DebugCommands) System.out.println("Quitting");
		// An application build ends the JVM, a subprocess build only disposes its frame, and any
		// other build type ignores Escape.
		if (m_Viewer.GetBuildType() == kBuildApplication)
			System.exit(0);
		else if (m_Viewer.GetBuildType() == kBuildSubProcess)
			m_Viewer.GetFrame().dispose();
	}

	/* Zoom in */
	public void Zoomin() {
		if (m_Viewer.m_DebugCommands) System.out.println("zoom in " + m_ZoomLevel);
		// The level only advances below the maximum, and each step multiplies the view's scale by
		// kZoomFactor.
		if (m_ZoomLevel < kMaxZoomLevel) {
			m_ZoomLevel++;
			NVView v = m_Viewer.GetCurrentView();
			if (v != null) {
				v.Scale(kZoomFactor);
			}
		}
	}

	/* Zoom out */
	public void Zoomout() {
		if (m_Viewer.GetCurrentView() == null)
			return;

		// Validating first makes the viewport size reflect the current layout before it is
		// compared.
		m_Viewer.GetScrollPane().validate();
		Dimension grid = m_Viewer.GetCurrentView().GetGridSize();
		Dimension scroller = m_Viewer.GetScrollPane().getViewportSize();
		if (m_Viewer.m_DebugCommands) System.out.println("zoom out " + m_ZoomLevel + " grid = " + grid.width + "," + grid.height + " scroller = " + scroller.width + "," + scroller.height);
		// Zooms out only while the grid overflows the viewport in at least one dimension. For
		// example, a 900x500 grid in a 600x600 viewport is wider, so it scales by 2/3 to 600x333;
		// a second press finds it fits and does nothing. 2.0/3 is written as a double because 2/3
		// in integers would be 0.
		if (grid.width > scroller.width || grid.height > scroller.height)
			if (m_ZoomLevel > kMinZoomLevel) {
				m_ZoomLevel--;
				m_Viewer.GetCurrentView().Scale(2.0 / 3);
			}
	}

	/* Show / hide mail connections */
	public void ShowHideMail() {
		if (m_Viewer.m_DebugCommands) System.out.println("Show/hide mail connections");
		String adminpane = m_Viewer.GetAdminPane();
		// Ignored while the admin pane is the replication pane (compared case-insensitively); a
		// null pane allows the toggle.
		if (adminpane == null || !adminpane.equalsIgnoreCase(kReplicationPane)) {
			m_ShowMailConnections = !m_ShowMailConnections;
			ShowHideConnections(kConnectionTypeMail, m_ShowMailConnections);
			// With replication still on, turning mail off leaves the combined links visible.
			if (m_ShowMailConnections)
				ShowHideConnections(kConnectionTypeBoth, true);
			else if (!m_ShowReplicationConnections)
				ShowHideConnections(kConnectionTypeBoth, false);
		}
	}

	/* Show / hide replication connections */
	public void ShowHideReplication() {
		if (m_Viewer.m_DebugCommands) System.out.println("Show/hide replications connections");
		String adminpane = m_Viewer.GetAdminPane();
		// Mirror of ShowHideMail: ignored in the mail pane, and the combined links are hidden only
		// when mail is also off.
		if (adminpane == null || !adminpane.equalsIgnoreCase(kMailPane)) {
			m_ShowReplicationConnections = !m_ShowReplicationConnections ;
			ShowHideConnections(kConnectionTypeRepl, m_ShowReplicationConnections);
			if (m_ShowReplicationConnections)
				ShowHideConnections(kConnectionTypeBoth, true);
			else if (!m_ShowMailConnections)
				ShowHideConnections(kConnectionTypeBoth, false);
		}
	}

	/* Show/hide mail or  replication connections */
	public void ShowHideConnections(int type, boolean state) {
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().ShowHideConnections(type, state);
	}

	/* Sets the current show state of mail connections. */
	public void SetShowMailConnections(boolean state) {
		// Both setters only store the flag and do not touch the view, so the caller must keep the
		// view in step.
		m_ShowMailConnections = state;
	}

	/* Sets the current show state of replication connections. */
	public void SetShowReplConnections(boolean state) {
		m_ShowReplicationConnections = state;
	}

	/* Show / hide networks */
	public void ShowHideNetworks() {
		// The flag flips before the trace so the printed value is the new state.
		m_ShowNetworks = !m_ShowNetworks;
		if (m_Viewer.m_DebugCommands) System.out.println("Show/hide networks " + m_ShowNetworks);
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().ShowNetworks(m_ShowNetworks);
	}

	/* Show / hide clusters */
	public void ShowHideClusters() {
		m_ShowClusters = !m_ShowClusters;
		if (m_Viewer.m_DebugCommands) System.out.println("Show/hide clusters " + m_ShowClusters);
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().ShowClusters(m_ShowClusters);
	}

	/* Show / hide servers */
	public void ShowHideServers() {
		m_ShowNodes = !m_ShowNodes;
		if (m_Viewer.m_DebugCommands) System.out.println("Show/hide servers " + m_ShowNodes);
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().ShowNodes(m_ShowNodes);
	}

	/* Show all locations */
	public void ShowAllLocations() {
		if (m_Viewer.m_DebugCommands) System.out.println("Show all Locations");
		// Runs only when the viewer status is ERR_NoError, and keeps the current admin pane
		// instead of setting one as the networks and clusters views do.
		if (m_Viewer.GetStatus() == ERR_NoError)
			m_Viewer.SetCurrentView(new AllLocationsView(m_Viewer, m_Viewer.GetAdminPane(), m_Viewer.m_Topology));
	}

	/* Show all networks */
	public void ShowAllNetworks() {
		if (m_Viewer.m_DebugCommands) System.out.println("Show all Networks");
		if (m_Viewer.GetStatus() == ERR_NoError) {
			// The pane is set before the view is built, so the viewer's pane and the new view
			// agree.
			m_Viewer.SetAdminPane(kNetworkPane);
			m_Viewer.SetCurrentView(new AllNodeGroupsView(m_Viewer, kNetworkPane, m_Viewer.m_Topology));
		}
	}

	/* Show all clusters */
	public void ShowAllClusters() {
		if (m_Viewer.m_DebugCommands) System.out.println("Show all Clusters");
		if (m_Viewer.GetStatus() == ERR_NoError) {
			m_Viewer.SetAdminPane(kClusterPane);
			m_Viewer.SetCurrentView(new AllNodeGroupsView(m_Viewer, kClusterPane, m_Viewer.m_Topology));
		}
	}

	/* Toggle between common and full names of nodes */
	public void ShowCommonFullNames() {
		// The repaint after the switch redraws the labels in the new name style.
		m_ShowCommonNames = !m_ShowCommonNames;
		if (m_ShowCommonNames)
			ShowCommonNames();
		else
			ShowFullNames();
		Repaint();
	}

	/* Show full names of nodes */
	public void ShowFullNames() {
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().ShowFullNames();
	}

	/* Show common names of nodes */
	public void ShowCommonNames() {
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().ShowCommonNames();
	}

	/* Expand all */
	public void ExpandAll() {
		if (m_Viewer.m_DebugCommands) System.out.println("Expand all");
		// Forcing m_ShowNodes true means the next ShowHideServers hides servers; CollapseAll
		// leaves the flag as it is.
		m_ShowNodes = true;
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().ExpandAll();
	}

	/* Collapse all */
	public void CollapseAll() {
		if (m_Viewer.m_DebugCommands) System.out.println("Collapse all");
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().CollapseAll();
	}

	/* Scroll page up */
	public void PageUp() {
		Page(0, -1);
	}

	/* Scroll page down */
	public void PageDown() {
		Page(0, 1);
	}

	/* Scroll page left */
	public void PageLeft() {
		Page(-1, 0);
	}

	/* Scroll page right */
	public void PageRight() {
		Page(1, 0);
	}

	/* Page horizontally and vertically by the indicated amount */
	public void Page(int horiz, int vert) {
		// horiz and vert are direction multipliers of -1, 0 or 1, each moving by that axis's block
		// increment: with an increment of 200 at x=350, PageLeft gives 150. setScrollPosition
		// moves any out-of-range result to the nearest legal position.
		Point cur = m_Viewer.GetScrollPane().getScrollPosition();
		Adjustable adj;
		if (horiz != 0) {
			adj = m_Viewer.GetScrollPane().getHAdjustable();
			cur.x += (horiz * adj.getBlockIncrement());
		}
		if (vert != 0) {
			adj = m_Viewer.GetScrollPane().getVAdjustable();
			cur.y += (vert * adj.getBlockIncrement());
		}
		m_Viewer.GetScrollPane().setScrollPosition(cur);
	}

	/* Scroll unit up */
	public void UnitUp() {
		Unit(0, -1);
	}

	/* Scroll unit down */
	public void UnitDown() {
		Unit(0, 1);
	}

	/* Scroll unit left */
	public void UnitLeft() {
		Unit(-1, 0);
	}

	/* Scroll unit right */
	public void UnitRight() {
		Unit(1, 0);
	}

	/* Scroll horizontally and vertically by indicated unit amount */
	public void Unit(int horiz, int vert) {
		// Same as Page but steps by unit increments, so an arrow key moves a small amount.
		Point cur = m_Viewer.GetScrollPane().getScrollPosition();
		Adjustable adj;
		if (horiz != 0) {
			adj = m_Viewer.GetScrollPane().getHAdjustable();
			cur.x += (horiz * adj.getUnitIncrement());
		}
		if (vert != 0) {
			adj = m_Viewer.GetScrollPane().getVAdjustable();
			cur.y += (vert * adj.getUnitIncrement());
		}
		m_Viewer.GetScrollPane().setScrollPosition(cur);
	}

	/* Find a server */
	public void FindServer() {
		// The three find commands differ only in the object type constant given to
		// FindObjectDialog.
		if (m_Viewer.m_DebugCommands) System.out.println("Find");
		(new FindObjectDialog(m_Viewer.GetFrame(), m_Viewer, kNodeType)).start();
	}

	/* Find a cluster */
	public void FindCluster() {
		if (m_Viewer.m_DebugCommands) System.out.println("Find");
		(new FindObjectDialog(m_Viewer.GetFrame(), m_Viewer, kClusterType)).start();
	}

	/* Find a network */
	public void FindNetwork() {
		if (m_Viewer.m_DebugCommands) System.out.println("Find");
		(new FindObjectDialog(m_Viewer.GetFrame(), m_Viewer, kNetworkType)).start();
	}

	/* Find a server, cluster, or network.
	   Finds the object with this name in the current view, then shows it and scrolls it into view.
	   Returns true if successful, false if not.
	*/
	public boolean FindObject(String name, int nodetype) {
		// Returns false when there is no view, no object matches, or the match has no center.
		NVView v = m_Viewer.GetCurrentView();
		if (v == null)
			return false;
		NVObject obj = v.FindObject(name, nodetype);
		if (obj == null)
			return false;
		Point pt = obj.GetCenter();
		if (pt == null) {
			String err = NVString.GetString("TEXT_ERR_SERVER_WITH_NULL_CENTER") + name;
			if (m_Viewer.m_DebugErrors)
				System.out.println(err);
			return false;
		}
		// Unselecting first leaves the found object as the only selection. The center is read
		// again after ZoomToFit rather than reusing pt, so scrolling uses the position after any
		// rescale.
		v.UnselectAll();
		obj.Show();
		obj.Select();
		v.ZoomToFit();
		ScrollToCenter(obj.GetCenter());
		Repaint();
		return true;
	}

	/* User selected a server, cluster, or network */
	public void ObjectSelected(String name, int nodetype) {
		// adminpane must be non-null here. Servers chosen in the mail or replication pane open a
		// server view; every other case, including clusters and networks, is searched in the
		// current view.
		String adminpane = m_Viewer.GetAdminPane();
		if (nodetype == kNodeType &&
			(adminpane.equalsIgnoreCase(kMailPane) ||
			 adminpane.equalsIgnoreCase(kReplicationPane)))
			ServerSelected(name, adminpane);
		else
			FindObject(name, nodetype);
	}

	/* User double-clicked on a node */
	public void NodeDoubleClicked(String name) {
		// In the mail or replication pane the server view opens directly. Otherwise, with the
		// change-view feature on, the network pane leads to the mail pane, the cluster pane to
		// replication and any other pane to mail; without that feature nothing happens.
		String adminpane = m_Viewer.GetAdminPane();
		if (adminpane.equalsIgnoreCase(kMailPane) ||
			adminpane.equalsIgnoreCase(kReplicationPane))
			ServerSelected(name, adminpane);
		else if (m_Viewer.m_FeatureChangeView) {
			String new_pane = null;
			if (adminpane.equalsIgnoreCase(kNetworkPane))
				new_pane = kMailPane;
			else if (adminpane.equalsIgnoreCase(kClusterPane))
				new_pane = kReplicationPane;
			else
				new_pane = kMailPane;
			m_Viewer.SetAdminPane(new_pane);
			ServerSelected(name, new_pane);
		}
	}

	/* User selected a server; show the view for it */
	public void ServerSelected(String servername, String adminpane) {
		// Selected from a NSF file?
		if (m_Viewer.GetStatus() == ERR_CantReadTopology) {
			// When the topology could not be read, the viewer is initialised from the profile
			// database for this server instead of searching the topology.
			m_Viewer.InitializeFromNSF(servername, m_Viewer.GetProfileDB(), adminpane);
			return;
		}
		// Find the indicated server...
		Node nd = m_Viewer.m_Topology.FindObject(servername);
		if (nd != null)
			m_Viewer.SetCurrentView(new SelectedServerView(nd, m_Viewer, adminpane));
		else {
			String err = NVString.GetString("TEXT_ERR_CANT_FIND_SERVER") + servername;
			if (m_Viewer.GetCommunicator() != null)
				m_Viewer.GetCommunicator().Error(err);
			if (m_Viewer.m_DebugErrors)
				System.out.println(err);
		}
	}

	/* Double click server to switch views */
	public void DoubleClickServer(Node svr) {
		// Unlike ServerSelected, this skips the status check and the name lookup and uses the
		// current admin pane.
		m_Viewer.SetCurrentView(new SelectedServerView(svr, m_Viewer, m_Viewer.GetAdminPane()));
	}

	/* Scroll to center the indicated point */
	public void ScrollToCenter(Point pt) {
		// A null point is ignored. The copy leaves the caller's point unchanged. Subtracting half
		// the scroll pane's size puts the point in the middle: (1000,700) in a 600x400 pane
		// scrolls to (700,500). Points near the origin give negative positions, which are clamped
		// to the top or left edge.
		if (pt == null)
			return;
		pt = new Point(pt);
		pt.x -= m_Viewer.GetScrollPane().getSize().width / 2;
		pt.y -= m_Viewer.GetScrollPane().getSize().height / 2;
		m_Viewer.GetScrollPane().setScrollPosition(pt);
	}

	/* Accessor for m_ZoomLevel */
	public int GetZoomLevel() {
		return m_ZoomLevel;
	}


	/* Other methods needed to implement the KeyListener interface */
	public void keyReleased(KeyEvent event) {}
	public void keyTyped(KeyEvent event) {}

	/* Implement the MouseListener interface */
	public void mousePressed(MouseEvent event) {
		// Each mouse handler forwards the same event object to the current view, when there is
		// one.
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().mousePressed(event);
	}
	public void mouseReleased(MouseEvent event) {
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().mouseReleased(event);
	}
	public void mouseClicked(MouseEvent event) {
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().mouseClicked(event);
	}
	/**
	 * Enter, exit and drag events are not forwarded.
	 */
	public void mouseEntered(MouseEvent event) {}
	public void mouseExited(MouseEvent event) {}

	/* Implement the MouseMotionListener interface */
	public void mouseMoved(MouseEvent event) {
		if (m_Viewer.GetCurrentView() != null)
			m_Viewer.GetCurrentView().mouseMoved(event);
	}
	public void mouseDragged(MouseEvent event) {}
}
