import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

/*
=========================================================================
=========================================================================
===                                                                   ===
===  The AllNodeGroupsView shows all Networks or Clusters (as        ===
===  specified) and their Nodes, without indicating the Locations    ===
===  to which they belong.                                            ===
===                                                                   ===
=========================================================================
=========================================================================
*/

public class AllNodeGroupsView extends NVView {


  //***** Data
  private NodeGroupList   m_Groups;       //-- contents of the display
  /**
   * The pane is compared ignoring case and must not be null, because GetData and SetupLegend call
   * equalsIgnoreCase on it.
   */
  private String          m_AdminPane;    //-- "N" for Networks, "C" for Clusters


/*
-----------------------------------------------------------------------------
	Public constructor
	viewer is the NetViewer that contains this View
	pane should be "N" or "C" for Networks or Clusters
-----------------------------------------------------------------------------
*/
  public AllNodeGroupsView(NetViewer viewer, String pane, Topology topology) {
    super(viewer);

	if (m_Viewer.m_DebugCommands)
		System.out.println("new AllNodeGroupsView");

    //---- start with the topology
    m_AdminPane = pane;
	// The grid below is sized from m_Groups, so the data has to be loaded first.
	GetData(topology);

    //---- set up everything with global scope
    ComputeGrid();
    ComputeInitialCellSize();
    ComputeIconSizeFactor();
    ComputeFontSize();
    Layout();

    //---- fill in the Legend
    SetupLegend(pane);

	//---- display the NodeGroups
    Repaint();
  }


/*
-----------------------------------------------------------------------------
	GetData
-----------------------------------------------------------------------------
*/
  protected void GetData(Topology topology) {
	  // Builds fresh Network or Cluster objects and fresh Nodes from the topology's groups.
	  // Showing, laying out and selecting in this view then acts on the copies, not on the
	  // topology's own objects. Only group names and Node names and domain names are copied.
	  NodeGroup     group;              //-- original
	  NodeGroup     domainGroup;        //-- copy
	  NVObject      node;               //-- original
	  Node          domainNode;         //-- copy
	  Vector        groups;
	  NodeList      nodes;

	  //---- create storage
	  m_Groups = new NodeGroupList();
	  // For a pane other than "N" or "C", m_Groups stays empty and the view gets a 1 by 1 grid
	  // with nothing in it.
	  groups = null;

	  //---- get Networks or Clusters, according to Admin Pane
	  if (m_AdminPane.equalsIgnoreCase(kNetworkPane))
		  groups = topology.GetNetworks();
	  else if (m_AdminPane.equalsIgnoreCase(kClusterPane))
		  groups = topology.GetClusters();
	  else
		  return;

	  //---- work through the list
	  for (int i = 0; i < groups.size(); i ++) {
		  //---- get the original
		  group = (NodeGroup) groups.elementAt(i);
		  domainGroup = null;

		  //---- create the new Node Group
		  if (m_AdminPane.equalsIgnoreCase(kNetworkPane))
			  domainGroup = new Network(m_Viewer, group.GetName(), true);
		  else if (m_AdminPane.equalsIgnoreCase(kClusterPane))
			  domainGroup = new Cluster(m_Viewer, group.GetName(), true);
		  else
			  return;

		  //---- show it and add it to the list
		  domainGroup.Show();
		  m_Groups.add(domainGroup);

		  //---- work through the Original Group's Nodes
		  nodes = group.GetNodes();
		  // A group with no Nodes is still added, as an empty group.
		  for (int j = 0; j < nodes.size(); j ++) {
			  node = nodes.get(j);
			  //---- copy the Node to the new Group
			  domainNode = new Node(m_Viewer, node.GetName(), node.GetDomainName());
			  domainNode.Show();
			  domainGroup.AddNode(domainNode);
		  }
	  }
  }


/*
-----------------------------------------------------------------------------
	ComputeGrid
-----------------------------------------------------------------------------
*/
  protected void ComputeGrid() {
    //---- compute Rows and Columns (prefer fewer, wider cells)
    m_Rows = (int) Math.sqrt(m_Groups.size());
    // Same rounding as the Locations view. For example, 5 groups give 2 rows and (int)(2.5 + 0.99)
    // = 3 columns.
    m_Rows = Math.max(m_Rows, 1);

    //---- do Columns the hard way, for rounding
    m_Columns = (int) (((float)m_Groups.size()/m_Rows) + 0.99);
    m_Columns = Math.max(m_Columns, 1);
  }



/*
-----------------------------------------------------------------------------
	SetupLegend
-----------------------------------------------------------------------------
*/
  private void SetupLegend(String pane) {
    Vector   icons;

    //---- legend icon id for the pane's group type
    icons = new Vector();
    // One legend id matches the pane. An unrecognised pane gives an empty legend.
    if (pane.equalsIgnoreCase(kNetworkPane))
		icons.addElement(new Integer(kConnectionTypeNetwork));
    else if (pane.equalsIgnoreCase(kClusterPane))
		icons.addElement(new Integer(kConnectionTypeCluster));
    m_Viewer.InitializeLegend(icons);
  }


/*
-----------------------------------------------------------------------------
	Layout - arrange Groups
    Don't call before ComputeGrid and ComputeInitialCellSize
-----------------------------------------------------------------------------
*/
  protected void Layout() {
    //---- work through the list
    for (int i = 0; i < m_Groups.size(); i ++) {
      NodeGroup group = m_Groups.get(i);
      // Groups fill the grid row by row in list order, and each is centred in its cell.
      int y = i / m_Columns;
      int x = i - (y * m_Columns);
      //---- center the Group in its cell
      y = (int) ((y + 0.5) * m_CellSize);
      x = (int) ((x + 0.5) * m_CellSize);

      //---- lay it out and move it to where it belongs
      group.Layout((int)m_CellSize, new Point(x,y), m_IconSizeFactor);
    }
  }


/*
-----------------------------------------------------------------------------
	DoPaint
-----------------------------------------------------------------------------
*/
  public void DoPaint(Graphics g) {

    //---- Paint Groups
    for (int i = 0; i < m_Groups.size(); i ++)
      m_Groups.get(i).paint(g);
  }


/*
-----------------------------------------------------------------------------
	Scale
-----------------------------------------------------------------------------
*/
  public void Scale(double factor) {
    super.Scale(factor);
    for (int i = 0; i < m_Groups.size(); i ++)
		m_Groups.get(i).Scale(factor, m_IconSizeFactor);
  }


/*
-----------------------------------------------------------------------------
	mouseClicked
-----------------------------------------------------------------------------
*/
  public void mouseClicked(MouseEvent evt) {
	NVClickable   object;

	object = null;
	// The first group that reports a hit wins, and null is passed on when none does.
	for (int i = 0; i < m_Groups.size() && object == null; i ++)
	  object = m_Groups.get(i).mouseClicked(evt);

    super.HandleSelection(object, evt);
  }


/*
-----------------------------------------------------------------------------
	UnselectAll
-----------------------------------------------------------------------------
*/
  public void UnselectAll() {
	for (int i = 0; i < m_Groups.size(); i ++)
      m_Groups.get(i).UnselectAll();
  }


/*
-----------------------------------------------------------------------------
	FindObject
	type 1 finds a Node, types 2 and 3 find a Group by name
-----------------------------------------------------------------------------
*/
  public NVObject FindObject(String name, int type) {

    NVObject   result;

    result = null;
    // Type 1 searches Nodes inside every group. Types 2 and 3 match the group itself. Any other
    // type returns null.
    switch (type) {
    case kNodeType:
      for (int i = 0; i < m_Groups.size() && result == null; i ++)
        result = m_Groups.get(i).FindNode(name, true);
      break;

    case kNetworkType:
    case kClusterType:
      // The name or the common name may match, ignoring case. The first matching group in the list
      // is returned.
      for (int i = 0; i < m_Groups.size() && result == null; i ++)
        if (m_Groups.get(i).GetName().equalsIgnoreCase(name) || m_Groups.get(i).GetCommonName().equalsIgnoreCase(name))
          result = m_Groups.get(i);
      break;

    default:
      break;
    }

	return result;
  }


/*
-----------------------------------------------------------------------------
	ShowFullNames
-----------------------------------------------------------------------------
*/
  public void ShowFullNames() {
    // There is no repaint here; the caller has to trigger one.
    for (int i = 0; i < m_Groups.size(); i ++)
      m_Groups.get(i).ShowFullNames();
  }


/*
-----------------------------------------------------------------------------
	ShowCommonNames
-----------------------------------------------------------------------------
*/
  public void ShowCommonNames() {
	for (int i = 0; i < m_Groups.size(); i ++)
      m_Groups.get(i).ShowCommonNames();
  }


}
