/*
 * Shows one server node as the only cell of a one-by-one grid, drawn and hit-tested through the
 * SelectedServer objects in m_SelectedServers. The constructor builds that server, sizes the cell,
 * lays the server out and sets the legend from the pane type before the first repaint. Painting,
 * scaling, unselecting, name display and lookups are passed on to each server in the list. Mouse
 * clicks and moves take clickable objects from the first server that reports any and hand them to
 * the base view for selection or highlighting.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class SelectedServerView extends NVView
{
  /**
   * The constructor puts exactly one server here, but every method loops over the whole list.
   */
  private SelectedServerList m_SelectedServers;

  // *************************************************************************

  public SelectedServerView (Node node, NetViewer viewer, String type)
  {
    super (viewer);

    if (m_Viewer.m_DebugCommands) 
      {
        System.out.println ("new SelectedServerView: "+node.GetName()) ; 
      }

    m_SelectedServers = new SelectedServerList();
    SelectedServer server = new SelectedServer (viewer, node, type);

    m_SelectedServers.add (server);

    // The grid is set to one cell before the size computations below run.
    m_Rows = 1;
    m_Columns = 1;

    ComputeInitialCellSize();
    ComputeIconSizeFactor();
    ComputeFontSize();

    // Half the cell size on each axis gives the position passed to Layout; a cell size of 120
    // gives the point (60, 60).
    int yPos = (int) (0.5 * m_CellSize);
    int xPos = (int) (0.5 * m_CellSize);
    server.Layout ((int) m_CellSize, new Point (xPos, yPos), m_IconSizeFactor);
    SetupLegend (type);
    Repaint();
  }

  // *************************************************************************

  private void SetupLegend (String type)
  {
    Vector legendList = new Vector();

    // The mail pane lists the mail and network connection types, and the replication pane lists
    // the replication and cluster types. Type names are compared without regard to case, and any
    // other type passes an empty list to the legend.
    if (type.equalsIgnoreCase (kMailPane)) 
      {
        legendList.addElement(new Integer(kConnectionTypeMail));
        legendList.addElement(new Integer(kConnectionTypeNetwork));
      }    
    else if (type.equalsIgnoreCase(kReplicationPane)) 
      {
        legendList.addElement(new Integer(kConnectionTypeRepl));
        legendList.addElement(new Integer(kConnectionTypeCluster));
      } 

    m_Viewer.InitializeLegend (legendList);
  }

  // *************************************************************************

  public void DoPaint (Graphics g)
  {
    for (int i = 0; i < m_SelectedServers.size(); i++) 
      {
        SelectedServer selectedServer = m_SelectedServers.get (i);
        selectedServer.paint (g);
      }
  }

  // *************************************************************************

  public void Scale (double scaleFactor)
  {
    // The base view is scaled first, so each server below receives m_IconSizeFactor as it stands
    // after that call.
    super.Scale (scaleFactor);

    for (int i = 0; i < m_SelectedServers.size(); i++) 
      {
        SelectedServer selectedServer = m_SelectedServers.get (i);
        selectedServer.Scale (scaleFactor, m_IconSizeFactor);
      }
  }

  // *************************************************************************
  // *************************************************************************

  public void mouseClicked (MouseEvent evt)
  {
    int i, j;
    NVClickableList newList = new NVClickableList();
    
    // Servers are asked in order, and a null or empty list moves on to the next server. The first
    // non-empty list is copied and ends the search, so at most one server's objects are selected.
    for (i = 0; i < m_SelectedServers.size(); i++)
      {
        SelectedServer server = m_SelectedServers.get (i);
        NVClickableList list = server.mouseClickedList (evt);

        if (list != null) 
          {
            for (j = 0; j < list.size(); j++)
              newList.add (list.get(j));

            if (list.size() != 0)
              break;
          }
      }

    super.HandleSelection (newList, evt);
  }

  // *************************************************************************

  public void mouseMoved (MouseEvent evt)
  {
    int i, j;
    NVClickableList newList = new NVClickableList();
    
    // This is the same search as in mouseClicked: only the first server returning a non-empty list
    // supplies the objects to highlight.
    for (i = 0; i < m_SelectedServers.size(); i++)
      {
        SelectedServer server = m_SelectedServers.get (i);
        NVClickableList list = server.mouseMovedList (evt);

        if (list != null) 
          {
            for (j = 0; j < list.size(); j++)
              newList.add (list.get(j));

            if (list.size() != 0)
              break;
          }
      }

    super.HandleHighlighting (newList, evt);
  }

  // *************************************************************************

  public void UnselectAll()
  {
    for (int i = 0; i < m_SelectedServers.size(); i++) 
      {
        SelectedServer selectedServer = m_SelectedServers.get (i);
        selectedServer.UnselectAll();
      }
  }

  // *************************************************************************

  public NVObject FindObject (String name, int target)
  {
    NVObject foundObject = null;

    // The loop stops at the first server that finds the object, and null is returned when none
    // does or the list is empty.
    for (int i = 0; 
         i < m_SelectedServers.size() && foundObject == null; 
         i++)
      {
        SelectedServer server = m_SelectedServers.get (i);
        foundObject = server.FindObject (name, target);
      }

    return foundObject;
  }

  // *************************************************************************

  public void ShowFullNames()
  {
    for (int i = 0; i < m_SelectedServers.size(); i++) 
      {
        SelectedServer selectedServer = m_SelectedServers.get (i);
        selectedServer.ShowFullNames();
      }
  }

  // *************************************************************************

  public void ShowCommonNames()
  {
    for (int i = 0; i < m_SelectedServers.size(); i++) 
      {
        SelectedServer selectedServer = m_SelectedServers.get (i);
        selectedServer.ShowCommonNames();
      }
  }

  // *************************************************************************

}
