/*
 * Displays every Location of a Topology in a near-square grid of equal cells, with Connections
 * drawn underneath, and routes clicks, searches, expand and collapse, and show and hide requests
 * to those Locations and Connections. The constructor fixes the order of setup: grid, cell size,
 * icon and font sizing, Layout, the initial Connection settings, the legend, and then a repaint.
 * Bulk show, hide, expand and collapse methods loop over the Topology's lists and then ask the
 * viewer to repaint once. Scale, the name switches, unselection and searches do not repaint here.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

/*
=========================================================================
=========================================================================
===                                                                   ===
===  The AllLocationsView shows all Locations and lets them be        ===
===  expanded and collapsed.  Their Networks, Clusters, and/or Nodes  ===
===  can be shown or hidden.  It also shows Connections of the        ===
===  selected types.                                                  ===
===                                                                   ===
=========================================================================
=========================================================================
*/

public class AllLocationsView extends NVView {

  //***** Data
  private Topology  m_Topology;  //-- contents of the display


/*
-----------------------------------------------------------------------------
	Public constructor
-----------------------------------------------------------------------------
*/
  public AllLocationsView(NetViewer viewer, String commandLine, Topology topology) {
	  super(viewer);

	  //-- start with the topology
	  m_Topology = topology;

	  //-- set up everything with global scope
	  ComputeGrid();
	  // Layout reads m_Columns and m_CellSize, so it must come after ComputeGrid and the cell size
	  // computation. Moving it earlier would place Locations with values that are not yet set.
	  ComputeInitialCellSize();
	  ComputeIconSizeFactor();
	  ComputeFontSize();
	  Layout();

	  //-- apply the initial Connection settings
	  InitialConfiguration(commandLine);

	  //-- fill in the Legend
	  SetupLegend();

	  //-- draw it all
	  Repaint();
  }


/*
-----------------------------------------------------------------------------
	ComputeGrid
-----------------------------------------------------------------------------
*/
  protected void ComputeGrid() {
    //---- compute Rows and Columns (prefer fewer, wider cells)
    m_Rows = (int) Math.sqrt(m_Topology.GetLocations().size());
    // Example: 10 Locations give a square root of 3.16, so 3 rows. With no Locations the root is
    // 0, and it is raised to 1 so the column division below has a nonzero divisor.
    m_Rows = Math.max(m_Rows, 1);

    //---- do Columns the hard way, for rounding
    m_Columns = (int) (((float)m_Topology.GetLocations().size()/m_Rows) + 0.99);
    // Adding 0.99 before truncating rounds up any fraction: 10/3 = 3.33 becomes 4 columns, while
    // 9/3 = 3.0 stays 3. Zero Locations give 0, which is raised to 1.
    m_Columns = Math.max(m_Columns, 1);
  }


/*
-----------------------------------------------------------------------------
	Layout - arrange Locations
    Don't call before ComputeGrid and ComputeInitialCellSize
-----------------------------------------------------------------------------
*/
  public void Layout() {
    //---- work through the Locations list
    for (int i = 0; i < m_Topology.GetLocations().size(); i ++) {
      Location location = m_Topology.GetLocations().get(i);
      // Placement is row-major: index 5 with 4 columns gives row 1, column 1.
      int y = i / m_Columns;
      int x = i - (y * m_Columns);
      //---- center the Location in its cell
      y = (int) ((y + 0.5) * m_CellSize);
      // The 0.5 offset puts the point at the cell's center; with a cell size of 100, column 1 maps
      // to x = 150.
      x = (int) ((x + 0.5) * m_CellSize);

      //---- lay it out and move it to where it belongs
      location.Layout((int)m_CellSize, new Point(x,y), m_IconSizeFactor);
    }
  }


/*
-----------------------------------------------------------------------------
	InitialConfiguration
	"M" shows mail Connections, "R" shows replication Connections
-----------------------------------------------------------------------------
*/
  private void InitialConfiguration(String commandLine) {
	  boolean showMail = false;
	  boolean showRepl = false;

	  // A null or unmatched command line leaves both flags false. Because of the else-if, at most
	  // one of mail or replication starts shown.
	  if (commandLine != null && commandLine.equalsIgnoreCase(kMailPane))
		  showMail = true;
	  else if (commandLine != null && commandLine.equalsIgnoreCase(kReplicationPane))
		  showRepl = true;

	  //---- show the requested Connection types (3 is shown with either)
	  if (showMail) {
		  // Each choice also shows the Both type and records the setting on the controller, so the
		  // controller's flags match what is drawn.
		  ShowHideConnections(kConnectionTypeMail, true);
		  ShowHideConnections(kConnectionTypeBoth, true);
		  m_Viewer.GetController().SetShowMailConnections(true);
	  }
	  if (showRepl) {
		  ShowHideConnections(kConnectionTypeRepl, true);
		  ShowHideConnections(kConnectionTypeBoth, true);
		  m_Viewer.GetController().SetShowReplConnections(true);
	  }

	  //---- show everything
	  for (int i = 0; i < m_Topology.GetLocations().size(); i ++) {
		  // Every Location is shown whatever the command line says. Endpoints are set here, after
		  // Layout in the constructor has placed the Locations.
		  m_Topology.GetLocations().get(i).Show();
		  m_Topology.GetLocations().get(i).SetConnectionEndpoints();
	  }
  }


/*
-----------------------------------------------------------------------------
	ShowHideConnections
	Show or hide all Connections of the specified type
-----------------------------------------------------------------------------
*/
  public void ShowHideConnections(int type, boolean show) {
	  if (m_Viewer.m_DebugCommands)
		  System.out.println("AllLocationsView.ShowHideConnections " + type + " " + show);

	  ConnectionList connections = m_Topology.GetConnections();
	  for (int i = 0; i < connections.size(); i ++) {
		  Connection connection = connections.get(i);

          // Only Connections whose type equals the argument change, and all others keep their
          // visibility. That is why the Both type needs its own call.
          if (connection.GetType() == type) {
			  if (show)
	            connection.Show();
			  else
	            connection.Hide();
		  }
	  }

	  // Repaints through the viewer once, after the whole loop, rather than once per Connection.
	  m_Viewer.Repaint();
  }


/*
-----------------------------------------------------------------------------
	SetupLegend
-----------------------------------------------------------------------------
*/
  private void SetupLegend() {
    Vector   icons;

    //---- legend icon ids
    icons = new Vector();
	// The ids go in as boxed Integers because a Vector holds objects. All five types go into the
	// legend whether or not they are currently shown.
	icons.addElement(new Integer(kConnectionTypeMail));
	icons.addElement(new Integer(kConnectionTypeRepl));
	icons.addElement(new Integer(kConnectionTypeBoth));
	icons.addElement(new Integer(kConnectionTypeNetwork));
	icons.addElement(new Integer(kConnectionTypeCluster));
    m_Viewer.InitializeLegend(icons);
  }


/*
-----------------------------------------------------------------------------
	ShowNetworks
-----------------------------------------------------------------------------
*/
  public void ShowNetworks(boolean show) {
    int   i;
    Location location;

    // Each Location applies the flag to its own Networks, and a single viewer repaint follows.
    // ShowClusters and ShowNodes below work the same way.
    for (i = 0; i < m_Topology.GetLocations().size(); i ++) {
      location = m_Topology.GetLocations().get(i);
      location.ShowNetworks(show);
    }

    m_Viewer.Repaint();
  }


/*
-----------------------------------------------------------------------------
	ShowClusters
-----------------------------------------------------------------------------
*/
  public void ShowClusters(boolean show) {
    int   i;
    Location location;

    for (i = 0; i < m_Topology.GetLocations().size(); i ++) {
      location = m_Topology.GetLocations().get(i);
      location.ShowClusters(show);
    }

    m_Viewer.Repaint();
  }


/*
-----------------------------------------------------------------------------
	ShowNodes
-----------------------------------------------------------------------------
*/
  public void ShowNodes(boolean show) {
    int   i;
    Location location;

    for (i = 0; i < m_Topology.GetLocations().size(); i ++) {
      location = m_Topology.GetLocations().get(i);
      location.ShowNodes(show);
    }

    m_Viewer.Repaint();
  }


/*
-----------------------------------------------------------------------------
	DoPaint
-----------------------------------------------------------------------------
*/
  public void DoPaint(Graphics g) {
    //---- Paint Connections and then Locations
    for (int i = 0; i < m_Topology.GetConnections().size(); i ++) {
      // Connections are drawn before Locations so that Locations are drawn over any Connection
      // crossing them. Later Connections in the list are drawn over earlier ones.
      m_Topology.GetConnections().get(i).paint(g);
	}
    for (int i = 0; i < m_Topology.GetLocations().size(); i ++) {
      m_Topology.GetLocations().get(i).paint(g);
	}

	//---- Paint the last Location again, on top
	if (m_Topology.GetLocations().size() > 0)
		m_Topology.GetLocations().get(m_Topology.GetLocations().size() - 1).paint(g);
  }


/*
-----------------------------------------------------------------------------
	Scale
-----------------------------------------------------------------------------
*/
  public void Scale(double factor) {
    // Base scaling runs first. Each Location then gets the same factor together with the view's
    // current icon size factor.
    super.Scale(factor);
    for (int i = 0; i < m_Topology.GetLocations().size(); i ++)
		m_Topology.GetLocations().get(i).Scale(factor, m_IconSizeFactor);
  }


/*
-----------------------------------------------------------------------------
	mouseClicked
-----------------------------------------------------------------------------
*/
  public void mouseClicked(MouseEvent evt) {
	NVClickable   object;
	NVClickable   candidate;

	candidate = null;
	// Locations are tried in order, and the search stops at the first one that reports a hit. A
	// Location therefore takes precedence over any Connection at the same point.
	for (int i = 0; i < m_Topology.GetLocations().size() && candidate == null; i ++)
	  candidate = m_Topology.GetLocations().get(i).mouseClicked(evt);

	//---- if no Location was clicked, the last clicked Connection wins
	object = candidate;
	if (candidate == null) {
	  // This loop does not stop early, so when several Connections report a hit, the last one in
	  // the list wins. This matches DoPaint, where later Connections are drawn on top.
	  for (int i = 0; i < m_Topology.GetConnections().size(); i ++) {
		candidate = m_Topology.GetConnections().get(i).mouseClicked(evt);
		if (candidate != null) {
		  object = candidate;
		}
	  }
	}

    // When nothing was hit, the null object is still passed on to the selection handler.
    super.HandleSelection(object, evt);
  }


/*
-----------------------------------------------------------------------------
	UnselectAll
-----------------------------------------------------------------------------
*/
  public void UnselectAll() {
	// Clears the selection on both Locations and Connections, but requests no repaint.
	for (int i = 0; i < m_Topology.GetLocations().size(); i ++)
      m_Topology.GetLocations().get(i).UnselectAll();
	for (int i = 0; i < m_Topology.GetConnections().size(); i ++)
      m_Topology.GetConnections().get(i).Unselect();
  }


/*
-----------------------------------------------------------------------------
	ExpandAll
-----------------------------------------------------------------------------
*/
  public void ExpandAll() {
    for (int i = 0; i < m_Topology.GetLocations().size(); i ++)
      m_Topology.GetLocations().get(i).Expand();

	m_Viewer.Repaint();
  }


/*
-----------------------------------------------------------------------------
	CollapseAll
-----------------------------------------------------------------------------
*/
  public void CollapseAll() {
	for (int i = 0; i < m_Topology.GetLocations().size(); i ++)
      m_Topology.GetLocations().get(i).Collapse();

	m_Viewer.Repaint();
  }


/*
-----------------------------------------------------------------------------
	FindObject
-----------------------------------------------------------------------------
*/
  public NVObject FindObject(String name, int type) {

    NVObject   result;

    //--- search the Locations
    result = null;
    // The first Location that returns a match ends the search. A match inside a collapsed Location
    // expands that Location.
    for (int i = 0; i < m_Topology.GetLocations().size() && result == null; i ++) {
      result = m_Topology.GetLocations().get(i).FindObject(name, type);

	  //---- auto-expand
	  if (result != null) {
        if ( ! m_Topology.GetLocations().get(i).GetExpanded())
		  m_Topology.GetLocations().get(i).Expand();
	  }
	}

	// Returns null when no Location matches. No repaint is requested, even when a Location was
	// expanded.
	return result;
  }


/*
-----------------------------------------------------------------------------
	ShowFullNames
-----------------------------------------------------------------------------
*/
  public void ShowFullNames() {
    // Unlike the show and expand methods, the name switches do not repaint here.
    for (int i = 0; i < m_Topology.GetLocations().size(); i ++)
      m_Topology.GetLocations().get(i).ShowFullNames();
  }


/*
-----------------------------------------------------------------------------
	ShowCommonNames
-----------------------------------------------------------------------------
*/
  public void ShowCommonNames() {
	for (int i = 0; i < m_Topology.GetLocations().size(); i ++)
      m_Topology.GetLocations().get(i).ShowCommonNames();
  }


}
