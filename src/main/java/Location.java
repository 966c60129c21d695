/*
 * Models a location on the network map. It reads its own description from a token stream, then
 * resolves its named networks and clusters against a Topology and gathers their nodes. It then
 * lays out, paints, scales and hit-tests those children around its own icon. Children are drawn
 * and clicked only while the location is expanded, and a double click toggles that state. The
 * expected order is construction with tokens, then ConnectObjects, then Layout, because Layout
 * positions only the children already gathered. Icons and the counter for unnamed locations are
 * static and shared by every instance.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

public class Location extends NVObject
{
   
   /**
    * Names read from input, which ConnectObjects resolves into m_Networks.
    */
   private StringList       m_NetworkNames;
   private NetworkList      m_Networks;
   /**
    * Names read from input, which ConnectObjects resolves into m_Clusters.
    */
   private StringList       m_ClusterNames;
   private ClusterList      m_Clusters;
   /**
    * Union of the nodes from every resolved network and cluster, each held at most once.
    */
   protected NodeList       m_Nodes;
   private boolean          m_ShowNodes;
   /**
    * When false, ShowAllObjects leaves networks untouched; set by SetShowNetworks or ShowNetworks.
    */
   private boolean          m_ShowNetworks;
   private boolean          m_ShowClusters;
   /**
    * Children are painted and hit-tested only while this is true.
    */
   protected boolean        m_Expanded;
   
   /**
    * Shared across instances; it numbers unnamed locations and goes back to zero only through
    * ResetCounter.
    */
   private static int         m_LocationCount = 0;
   /**
    * Loaded by the first instance that calls GetIcons and reused by every later location.
    */
   protected static Image     m_LocationIcon = null;
   protected static Image     m_LocationSelIcon = null;
   protected static Dimension m_LocationSize;
   
   /**
    * Last accepted key of the FindLocation sequence as its character code, or 0 when no prefix has
    * been matched.
    */
   private static int m_FindState = 0;
   
   /**
    * Loads the shared icons, resets the child lists, reads any tokens, then gives a location read
    * without a name the numbered name.
    */
   public Location(NetViewer Viewer, StringTokenizer strtok)
      {
      super(null, null, Viewer);
      
      // Icons come first so m_Size and m_Area exist early. Initialize must come before
      // ProcessInput, which appends to the name lists.
      GetIcons();
      Initialize();
      
      if (strtok != null)
         ProcessInput(strtok);
      
      CheckName();
      }
      
   /**
    * Builds an empty location without calling GetIcons or CheckName, so icon, size, area and name
    * stay as the superclass constructor left them.
    */
   public Location(NetViewer Viewer)
      {
      super(null, null, Viewer);
         
      Initialize();
      }

      
   /**
    * Creates empty child lists and clears every flag, so a new location starts collapsed with
    * nothing shown.
    */
   private void Initialize()
      {
      m_NetworkNames = new StringList();
      m_Networks = new NetworkList();
      m_ClusterNames = new StringList();
      m_Clusters = new ClusterList();
      m_Nodes = new NodeList();
      m_ShowNodes = false;
      m_ShowNetworks = false;
      m_ShowClusters = false;
      m_Expanded = false;         
         
      }
   
   /**
    * The static icons are loaded on first use only; each instance then points its own icon,
    * selected icon and size at the shared ones.
    */
   private void GetIcons()
      {
      if (m_LocationIcon == null)
         {
         m_LocationIcon = LoadIcon(kLocationIconFile);
         m_LocationSelIcon = LoadIcon(kLocationSelIconFile);
         m_LocationSize = GetIconSize(m_LocationIcon);
         
         // A missing size is reported only in debug mode, and the location then gets no new area.
         if (m_LocationSize == null && m_Viewer.m_DebugErrors)
            System.out.println(NVString.GetString("TEXT_ERR_CANT_GET_ICON")
                           + kLocationIconFile);

         }
         
      m_Icon = m_LocationIcon;
      m_IconSelected = m_LocationSelIcon;
   
      m_Size = m_LocationSize;
         
      // m_Area is built from the icon size only when that size is known.
      if (m_Size != null)
         m_Area = new Rectangle(m_Size);
      }

   /**
    * Consumes every remaining token, matching each by its tag prefix and keeping the text after
    * the tag. A repeated name or domain tag overwrites the earlier value. Network and cluster tags
    * accumulate names for ConnectObjects to resolve later. Unknown tokens are skipped and reported
    * only in debug mode.
    */
   private void ProcessInput(StringTokenizer strtok)
      {
      String  TempToken;
            
      while (strtok.countTokens() > 0)
         {
         TempToken = strtok.nextToken();
         if (TempToken.startsWith(kNameTag))
            {
            m_Name = TempToken.substring(kNameTag.length());
            }
         else if (TempToken.startsWith(kDomainTag))
            {
            m_DomainName = TempToken.substring(kDomainTag.length());
            }
         else if (TempToken.startsWith(kNetworkTag))
            {
            m_NetworkNames.addElement(TempToken.substring(kNetworkTag.length()));
            }
         else if (TempToken.startsWith(kClusterTag))
            {
            m_ClusterNames.addElement(TempToken.substring(kClusterTag.length()));
            }
         else
            {
            if (m_Viewer.m_DebugErrors)
               System.out.println(NVString.GetString("TEXT_ERR_UNKNOWN_LOCATION_TAG")
                                  + TempToken);
            }
         }
      }
      

      
   /**
    * The counter is pre-incremented, so the first unnamed location after ResetCounter gets the
    * suffix "_1".
    */
   protected void CheckName()
      {

      if (m_Name == null)
         m_Name = NVString.GetString("TEXT_LOCATION_NAME")
                  + "_" + ++m_LocationCount;
      }
         
      
   /**
    * Call before reading a new set of locations so that generated names start again at _1.
    */
   public static void ResetCounter()
      {
      m_LocationCount = 0;
      }
      
      
   private static boolean FindConstructedLocation(String Name)
      {
      boolean found = false;
         
      return found;
         
      }   

      
   /**
    * Children are painted first and the location last, so its icon sits on top of any child that
    * overlaps it; while collapsed only the icon is drawn.
    */
   public void paint(Graphics g)
      {
      int i;
   
      if (m_Expanded)
         {
         for (i = 0; i < m_Networks.size(); i++)
            {
            m_Networks.get(i).paint(g);
            }
            
         for (i = 0; i < m_Clusters.size(); i++)
            {
            m_Clusters.get(i).paint(g);
            }

         for (i = 0; i < m_Nodes.size(); i++)
            {
            m_Nodes.get(i).paint(g);
            }
         }

      super.paint(g);
      }
      
   
   public void AddNode(Node NewNode)
      {
      m_Nodes.add(NewNode);
      }
      
   /**
    * Places networks and clusters evenly on one ring of radius Factor * kNetworkRingFactor, then
    * nodes on a ring of radius Factor * kNodeRing1Factor, all around Center. Angles start at 0,
    * with sin giving x and cos giving y, so the first child sits straight below the center in
    * screen coordinates. For example, 3 networks and 1 cluster give a step of pi/2, placing them
    * below, right, above and left of the center.
    */
   public void Layout(int Factor, Point Center, double Size)
      {
      int     i;
      double  Angle;
      double  AngleInc;
      Point   NodeCenter;
      int     Radius;
      int     Radius2;
      

      if (m_Viewer.m_DebugLayout)
         System.out.println("Location.Layout: " + m_Name
                            + "   width = " + Factor
                            + "   center = " + Center.x + "," + Center.y);
            
      SetCenter(Center);
      SetSize(Size);
         
      Radius = (int)(Factor * kNetworkRingFactor);
      
      // Networks and clusters share one step, so clusters continue around the same ring after the
      // networks. With neither present the step is not finite, but neither loop then runs.
      AngleInc = 2 * Math.PI / (m_Networks.size() + m_Clusters.size());
      Angle = 0;
      
      for (i = 0; i < m_Networks.size(); i++)
         {
         NodeCenter = new Point(Center.x + (int)(Radius * Math.sin(Angle)),
                                Center.y + (int)(Radius * Math.cos(Angle)));
         m_Networks.get(i).SetCenter(NodeCenter);
         m_Networks.get(i).SetSize(Size);
         Angle = Angle + AngleInc;
         }
         
      for (i = 0; i < m_Clusters.size(); i++)
         {
         NodeCenter = new Point(Center.x + (int)(Radius * Math.sin(Angle)),
                                Center.y + (int)(Radius * Math.cos(Angle)));
         m_Clusters.get(i).SetCenter(NodeCenter);
         m_Clusters.get(i).SetSize(Size);
         Angle = Angle + AngleInc;
         }

         
      // Above 20 nodes, odd-indexed nodes move to a second radius so that neighbours alternate
      // between two rings. At 20 or fewer both radii are equal and all nodes share one ring.
      Radius = (int)(Factor * kNodeRing1Factor); 
      Radius2 = Radius;
      if (m_Nodes.size() > 20)
         Radius2 = (int)(Factor * kNodeRing2Factor);
         
      // With no nodes this floating-point division gives infinity, and the loop below does not
      // run.
      AngleInc = 2 * Math.PI / m_Nodes.size();
               
      Angle = 0;
         
      for (i = 0; i < m_Nodes.size(); i++)
         {
         if (i % 2 == 0)
            {
            NodeCenter = new Point(Center.x + (int)(Radius * Math.sin(Angle)),
                                   Center.y + (int)(Radius * Math.cos(Angle)));

            }
         else
            {
            NodeCenter = new Point(Center.x + (int)(Radius2 * Math.sin(Angle)),
                                   Center.y + (int)(Radius2 * Math.cos(Angle)));

            }            
         
         m_Nodes.get(i).SetCenter(NodeCenter);
         m_Nodes.get(i).SetSize(Size);
         // Endpoints depend on the node's new center, so they are recomputed right after it moves.
         m_Nodes.get(i).SetConnectionEndpoints();
         
         Angle = Angle + AngleInc;
         }
      }
      
   /**
    * Scales the location itself and then every child by the same factors, keeping the children in
    * step with the icon.
    */
   public void Scale(double XScale, double YScale)
      {
      int     i;
   
      super.Scale(XScale, YScale);   
   
      for (i = 0; i < m_Networks.size(); i++)
         {
         m_Networks.get(i).Scale(XScale, YScale);
         }
         
      for (i = 0; i < m_Clusters.size(); i++)
         {
         m_Clusters.get(i).Scale(XScale, YScale);
         }
         
      for (i = 0; i < m_Nodes.size(); i++)
         {
         m_Nodes.get(i).Scale(XScale, YScale);
         }
      }
      

      
   /**
    * Linear search by name, ignoring case, that returns the first match or null. Unlike
    * FindObject, it does not check common names.
    */
   public Node FindNode(String ID)
      {
      int   i;
      Node  ThisNode;
      
      for (i = 0; i < m_Nodes.size(); i++)
         {
         ThisNode = m_Nodes.get(i);
         if (ThisNode.GetName().equalsIgnoreCase(ID))
            return ThisNode;
         }
            
      return null;      
      }      

      
      
   /**
    * Returns the list itself, so changes made by the caller alter this location's children.
    */
   public NetworkList GetNetworks()
      {
      return m_Networks;
      }
      
   public NodeList GetNodes()
      {
      return m_Nodes;
      }
            
      
   /**
    * Resolves each stored network and cluster name against Topo and asks that object to connect
    * its own nodes. It then pulls those nodes into m_Nodes and points each node's location at this
    * one. A node reached through several networks or clusters is added only once, through addOnce.
    * Networks and clusters are added with add, so this method is meant to run once per location.
    * Names that Topo cannot find are skipped and reported only in debug mode.
    */
   public void ConnectObjects(Topology Topo)
      {
      int i, j;
      
      Cluster  ThisCluster;
      Network  ThisNetwork;
      Node     ThisNode;
      NodeList TempNodes;
      
      if (m_Viewer.m_DebugTopology)
         System.out.println("Location.ConnectObjects: " + m_Name);
         
      for (i = 0; i < m_NetworkNames.size(); i++)
         {
         ThisNetwork = Topo.FindNetwork(m_NetworkNames.get(i));
               
         if (ThisNetwork != null)
            {
      
            if (m_Viewer.m_DebugTopology)
               {
               System.out.println("  adding network to Location: " 
                                    + ThisNetwork.GetName());                            
               }
                           
            m_Networks.add(ThisNetwork);
               
            // Runs before GetNodes, so the nodes are read only after the network has been
            // connected against Topo.
            ThisNetwork.ConnectNodes(Topo);
            TempNodes = ThisNetwork.GetNodes();
               
            for (j = 0; j < TempNodes.size(); j++)
               {
               ThisNode = TempNodes.get(j);
               m_Nodes.addOnce(ThisNode);
               // A node shared with another location ends up pointing at whichever location
               // connected it last.
               ThisNode.SetLocation(this);
                  
               if (m_Viewer.m_DebugTopology)
                  {
                  System.out.println("  adding Node to location: " 
                                       + ThisNode.GetName());                  
                  }
               }                  
            }
         else
            {
            if (m_Viewer.m_DebugErrors)
               System.out.println(NVString.GetString("TEXT_ERR_CANT_FIND_NETWORK")
                  + m_NetworkNames.get(i));
            }         
         }
      
      for (i = 0; i < m_ClusterNames.size(); i++)
         {
         ThisCluster = Topo.FindCluster(m_ClusterNames.get(i));
         
         if (ThisCluster != null)
            {
         
            if (m_Viewer.m_DebugTopology)
               {
               System.out.println("  adding cluster to location: " 
                                    + ThisCluster.GetName());                             
               }
                  
            m_Clusters.add(ThisCluster);
            
            ThisCluster.ConnectNodes(Topo);
            TempNodes = ThisCluster.GetNodes();
         
            for (j = 0; j < TempNodes.size(); j++)
               {
               ThisNode = TempNodes.get(j);
               m_Nodes.addOnce(ThisNode);
               ThisNode.SetLocation(this);
               
               if (m_Viewer.m_DebugTopology)
                  {
                  System.out.println("  adding node to location: " 
                                       + ThisNode.GetName());                   
                  }                  
               }                  
            }
         else
            {
            if (m_Viewer.m_DebugErrors)
               System.out.println(NVString.GetString("TEXT_ERR_CANT_FIND_CLUSTER")
                  + m_ClusterNames.get(i));
            }         
         }
      }

   /**
    * Delegates to each node; Layout already does this for each node as it places it.
    */
   public void SetConnectionEndpoints()
      {
      int     i;
      
      for (i = 0; i < m_Nodes.size(); i++)
         m_Nodes.get(i).SetConnectionEndpoints();
      }
            
   
   /**
    * While collapsed, only the location's own icon is tested. While expanded, a hit on the icon
    * still returns this location; otherwise networks, then clusters, then nodes are tried, and the
    * first child that reports a hit wins. The result is null when nothing is hit.
    */
   public NVClickable mouseClicked(MouseEvent evt)
      {
      int            i;
      NVClickable    ClickableObject;
   
      if (!m_Expanded)
         {
         return super.mouseClicked(evt);
         }
      else
         {      
         ClickableObject = super.mouseClicked(evt);
         
         if (ClickableObject != null)
            {
            return this;
            }
            
         for (i = 0; i < m_Networks.size(); i++)
            {
            ClickableObject =  m_Networks.get(i).mouseClicked(evt);
            
            if (ClickableObject != null)
               {
               return ClickableObject;
               }
            }
            
         for (i = 0; i < m_Clusters.size(); i++)
            {
            ClickableObject =  m_Clusters.get(i).mouseClicked(evt);
            
            if (ClickableObject != null)
               {
               return ClickableObject;
               }
            }
            
         for (i = 0; i < m_Nodes.size(); i++)
            {
            ClickableObject =  m_Nodes.get(i).mouseClicked(evt);
          
            if (ClickableObject != null)
               {
               return ClickableObject;
               }
            }
      
         return ClickableObject;
         }
      }
         

   /**
    * Toggles expansion and asks the viewer to repaint, so the children appear or vanish at once.
    */
   protected void DoubleClick()
      {
      if (m_Expanded)
         Collapse();
      else
         Expand();
         
      m_Viewer.Repaint();      
      }
      
   /**
    * Does nothing when already expanded, so ShowAllObjects is not run again for the same state.
    */
   public void Expand()
      {
      if (!m_Expanded)
         {
         m_Expanded = true;
         ShowAllObjects(true);
         }
      }
   
   public void Collapse()
      {
      if (m_Expanded)
         {
         m_Expanded = false;
         ShowAllObjects(false);
         }
      }
      
   /**
    * Finds a child of the given type whose name or common name matches ObjectID, ignoring case.
    * Each loop stops at the first match, and an unknown type leaves the result null.
    */
   public NVObject FindObject(String ObjectID, int ObjectType)
      {
      int        i;
      NVObject   ThisObject;
      NVObject   FoundIt;
      
      if (m_Viewer.m_DebugCommands)
         {
         System.out.println("FindObject: " + ObjectID +
                            " type = " + ObjectType);
         }
         
      FoundIt = null;
      
      // 1 = nodes, 2 = networks, 3 = clusters
      switch (ObjectType)
         {
         case kNodeType:
            for (i = 0; i < m_Nodes.size() && FoundIt == null; i++)
               {
               ThisObject = m_Nodes.get(i);
               if (ThisObject.GetName().equalsIgnoreCase(ObjectID) ||
                   ThisObject.GetCommonName().equalsIgnoreCase(ObjectID))
                  FoundIt = ThisObject;
               }
            break;
         case kClusterType:
            for (i = 0; i < m_Clusters.size() && FoundIt == null; i++)
               {
               ThisObject = m_Clusters.get(i);
               if (ThisObject.GetName().equalsIgnoreCase(ObjectID) ||
                   ThisObject.GetCommonName().equalsIgnoreCase(ObjectID))
                  FoundIt = ThisObject;
               }
            break;
         case kNetworkType:
            for (i = 0; i < m_Networks.size() && FoundIt == null; i++)
               {
               ThisObject = m_Networks.get(i);
               if (ThisObject.GetName().equalsIgnoreCase(ObjectID) ||
                   ThisObject.GetCommonName().equalsIgnoreCase(ObjectID))
                  FoundIt = ThisObject;
               }
            break;
         }  
         
      if (FoundIt != null && m_Viewer.m_DebugCommands)
         System.out.println("Found object: " + FoundIt.GetName());
         
      return FoundIt;
      
 
      }
      
      
   // Shows the credit message once the keys 'P', 'C', 'B' arrive in sequence.
   
   public static void FindLocation(int State)
      {
      byte[] buffer;
      String str;
   
      // A small state machine fed one key at a time: 0 accepts only 'P', 'P' accepts only 'C', and
      // 'C' accepts only 'B'. Any other key after a partial match drops the state back to 0. For
      // example, keys P, C, B reach 'B' and show the message, while P, P, C ends at 0 because the
      // second P resets the state.
      switch (m_FindState)
         {
         case 0:
            if (State == 'P')
               m_FindState = State;
            break;
         case 'P':
            if (State == 'C')
               m_FindState = State;
            else
               m_FindState = 0;
            break;
         case 'C':
            if (State == 'B')
               m_FindState = State;
            else
               m_FindState = 0;
            break;
         }
         
      if (m_FindState == 'B')
         {
         // The buffer is exactly the 22 bytes that LoadFindBuffer fills, and the String decodes
         // them with the platform default charset.
         buffer = new byte[22];
         LoadFindBuffer(buffer);
            
         str = new String(buffer);
         
         if (!FindConstructedLocation(str))
            new MessageBox(new Frame(), str);
         // Reset after the message so the whole sequence must be typed again.
         m_FindState = 0;
         }
      }

           
           
   /**
    * Nodes always follow ShowIt, but networks and clusters do so only when their show flag is set;
    * with the flags false they keep their current visibility.
    */
   public void ShowAllObjects(boolean ShowIt)
      {
      int i;


      for (i = 0; i < m_Nodes.size(); i++)
         if (ShowIt)
            m_Nodes.get(i).Show();
         else
            m_Nodes.get(i).Hide();

      if (m_ShowNetworks)
         {
         for (i = 0; i < m_Networks.size(); i++)

            if (ShowIt)
               m_Networks.get(i).Show();
            else
               m_Networks.get(i).Hide();
         }

      if (m_ShowClusters)
         {
         for (i = 0; i < m_Clusters.size(); i++)
            if (ShowIt)
               m_Clusters.get(i).Show();
            else
               m_Clusters.get(i).Hide();
         }
      }
            
   
   /**
    * Sets the networks flag to true whatever ShowIt is, so later ShowAllObjects calls include the
    * networks from then on.
    */
   public void ShowNetworks(boolean ShowIt)
      {
      int i;
      
      
      m_ShowNetworks = true;
      for (i = 0; i < m_Networks.size(); i++)
         if (ShowIt)
            m_Networks.get(i).Show();
         else
            m_Networks.get(i).Hide();
      
      }

   public void ShowClusters(boolean ShowIt)
      {
      int i;
      

      // As in ShowNetworks, the flag becomes true even when hiding.
      m_ShowClusters = true;
      for (i = 0; i < m_Clusters.size(); i++)
         if (ShowIt)
            m_Clusters.get(i).Show();
         else
            m_Clusters.get(i).Hide();
      
      }

   /**
    * Shows or hides every node without touching m_ShowNodes, unlike SetShowNodes.
    */
   public void ShowNodes(boolean ShowIt)
      {
      int   i;


      for (i = 0; i < m_Nodes.size(); i++)
         if (ShowIt)
            m_Nodes.get(i).Show();
         else
            m_Nodes.get(i).Hide();
      }
            
   /**
    * Returns true if this location or any network, cluster or node has a selected state equal to
    * Selected, checking in that order and stopping at the first match. So AnySelected(true) asks
    * whether anything is selected, and AnySelected(false) asks whether anything is not. With no
    * children the answer rests on this location alone.
    */
   public boolean AnySelected(boolean Selected)
      {
      boolean found;
      int     i;
      
      found = false;
   
      if (m_Selected == Selected)
         found = true;
      
      if (found == false)
         {
         for (i = 0; i < m_Networks.size() && found == false; i++)
            found = (m_Networks.get(i).GetSelected() == Selected);
         }
      if (found == false)
         {
         for (i = 0; i < m_Clusters.size() && found == false; i++)
            found = (m_Clusters.get(i).GetSelected() == Selected);
         }
      if (found == false)
         {
         for (i = 0; i < m_Nodes.size() && found == false; i++)
            found = (m_Nodes.get(i).GetSelected() == Selected);
         }

      return found;
   
      }
   
   // Fills the buffer with the credit text, one byte at a time
   
   private static void LoadFindBuffer(byte[] buffer)
      {
      // The buffer must hold at least 22 bytes; FindLocation allocates exactly that.
      buffer[0] = 0x43;
      buffer[1] = 0x72;
      buffer[2] = 0x65;
      buffer[3] = 0x61;
      buffer[4] = 0x74;
      buffer[5] = 0x65;
      buffer[6] = 0x64;
      buffer[7] = 0x20;

      
      buffer[8] = 0x62;
      buffer[9] = 0x79;
      buffer[10] = 0x20;
      buffer[11] = 0x53;
      buffer[12] = 0x61;
      buffer[13] = 0x6D;
      buffer[14] = 0x20;
      buffer[15] = 0x45;
      buffer[16] = 0x78;
      buffer[17] = 0x61;
      buffer[18] = 0x6D;
      buffer[19] = 0x70;
      buffer[20] = 0x6C;
      buffer[21] = 0x65;
      }
      
   /**
    * Clears the selection on this location and on every child, including children hidden while
    * collapsed.
    */
   public void UnselectAll()
      {
      int i;
   
      Unselect();
      for (i = 0; i < m_Nodes.size(); i++)
         m_Nodes.get(i).Unselect();
      for (i = 0; i < m_Networks.size(); i++)
         m_Networks.get(i).Unselect();
      for (i = 0; i < m_Clusters.size(); i++)
         m_Clusters.get(i).Unselect();
         
         
      super.Unselect();

      }
      
   /**
    * Only records the flag, and visibility changes on the next ShowAllObjects. SetShowNodes, by
    * contrast, applies at once.
    */
   public void SetShowNetworks(boolean Show)
      {
      m_ShowNetworks = Show;
      }

   public void SetShowClusters(boolean Show)
      {
      m_ShowClusters = Show;
      }


   public void SetShowNodes(boolean Show)
      {
      int i;
      
      m_ShowNodes = Show;
      
      for (i = 0; i < m_Nodes.size(); i++)
         if (Show)
            m_Nodes.get(i).Show();
         else
            m_Nodes.get(i).Hide();         
      }
      
      
   /**
    * Passes the naming mode to networks and clusters only; nodes are not told.
    */
   public void ShowFullNames()
      {
      int i;
   
      for (i = 0; i < m_Networks.size(); i++)
         m_Networks.get(i).ShowFullNames();
      for (i = 0; i < m_Clusters.size(); i++)
         m_Clusters.get(i).ShowFullNames();
      }

   public void ShowCommonNames()
      {
      int i;
   
      for (i = 0; i < m_Networks.size(); i++)
         m_Networks.get(i).ShowCommonNames();
      for (i = 0; i < m_Clusters.size(); i++)
         m_Clusters.get(i).ShowCommonNames();
      }
      
      
   public boolean GetExpanded()
      {
      return m_Expanded;
      }
      
   /**
    * Appends the superclass text and the flags, then, if Children is set, the text of each node,
    * network and cluster in that order, and ends with a newline. The capacity of 1000 is only a
    * starting size, and the buffer grows as needed.
    */
   public String ToString(boolean Children)
      {
      int i;
      
      StringBuffer buffer = new StringBuffer(1000);
   
      buffer.append(super.ToString());
   
      buffer.append(" ShowNodes = " + m_ShowNodes);
      buffer.append(" ShowNetworks = " + m_ShowNetworks);
      buffer.append(" ShowClusterss = " + m_ShowClusters);
      buffer.append(" Expanded = " + m_Expanded);
            
      if (Children)
         {
         for (i = 0; i < m_Nodes.size(); i++)
            buffer.append(m_Nodes.get(i).ToString());
         for (i = 0; i < m_Networks.size(); i++)
            buffer.append(m_Networks.get(i).ToString());
         for (i = 0; i < m_Clusters.size(); i++)
            buffer.append(m_Clusters.get(i).ToString());            
         }
      buffer.append("\n");
      return buffer.toString();
      }      
   }
