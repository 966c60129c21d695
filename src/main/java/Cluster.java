import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

/*
=========================================================================
=========================================================================
===                                                                   ===
===  A Cluster is a NodeGroup drawn with the cluster icons.           ===
===                                                                   ===
=========================================================================
=========================================================================
*/

public class Cluster extends NodeGroup {


  //***** Data
  private static Image     m_ClusterIcon      = null;        //-- shared
  /**
   * These are static, so the icons and size are loaded once and shared by every Cluster.
   */
  private static Image     m_ClusterSelIcon   = null;        //-- shared
  private static Dimension m_ClusterSize;                    //-- same for all


/*
-----------------------------------------------------------------------------
	Public constructor
-----------------------------------------------------------------------------
*/
  public Cluster(NetViewer viewer, StringTokenizer tokens) {
    super(viewer, tokens, NVStuff.kClusterColor, false);

    // Runs after the NodeGroup constructor, so the shared icons replace whatever m_Icon and m_Size
    // it set.
    LoadIcons();
  }


/*
-----------------------------------------------------------------------------
	Public constructor for an empty Cluster
-----------------------------------------------------------------------------
*/
  public Cluster(NetViewer viewer, String name, boolean listEntry) {
    super(viewer, NVStuff.kClusterColor, listEntry);

	// The name is set after the superclass constructor, which for an empty Cluster takes no name.
	m_Name = name;
    LoadIcons();
  }


/*
-----------------------------------------------------------------------------
	LoadIcons - called by constructors
-----------------------------------------------------------------------------
*/
  private void LoadIcons() {
    //---- load icons and size, if necessary
    if (m_ClusterIcon == null) {
      // If the icon is still null after this, the next Cluster constructed tries the load again.
      m_ClusterIcon = LoadIcon(kClusterIconFile);
      m_ClusterSelIcon = LoadIcon(kClusterSelIconFile);
      m_ClusterSize = GetIconSize(m_ClusterIcon);

      // A missing size is only reported when error debugging is on.
      if (m_ClusterSize == null && m_Viewer.m_DebugErrors)
        System.out.println(NVString.GetString("TEXT_ERR_CANT_GET_ICON") + kClusterIconFile);
	}

    //---- use class icons and size
    m_Icon = m_ClusterIcon;
    m_IconSelected = m_ClusterSelIcon;
    m_Size = m_ClusterSize;
	// When the icon size is unknown, m_Area is left as it was.
	if (m_Size != null)
		m_Area = new Rectangle(m_Size);
  }


/*
-----------------------------------------------------------------------------
	HandlePopup - do whatever action is associated with a popup trigger
-----------------------------------------------------------------------------
*/
  void HandlePopup(Point where) {
	//---- only when there is no Communicator
	if (m_Viewer.GetCommunicator() == null)
		new ClusterProperties(this, where.x, where.y).start();
  }


}
