/*
 * Builds the network model from lines supplied by a TopologyReader and then links its parts.
 * ReadNetworkTopology clears all lists and splits each line into tokens. The first token decides
 * whether the rest creates a location, network, cluster, node or connection, or sets the local
 * domain name. Only after the whole input is read does ConnectObjects let locations and
 * connections resolve their references. AddDomain groups nodes from other domains into Domain
 * objects that are also kept as locations.
 */
import java.util.StringTokenizer;

public class Topology implements NVStuff
{
  private NetViewer m_Viewer;
  private LocationList m_Locations;
  private ConnectionList m_Connections;
  private NetworkList m_Networks;
  private ClusterList m_Clusters;
  private NodeList m_Nodes;
  private DomainList m_Domains;
  /**
   * Set by a domain record; nodes whose domain name equals it, ignoring case, are not put in a
   * Domain by AddDomain.
   */
  private String m_LocalDomainName;

  // *************************************************************************

  public Topology (NetViewer viewer)
  {
    m_Viewer = viewer;    
  }

  // *************************************************************************

  private void MakeLists()
  {
    // New lists on every read mean objects from an earlier topology are dropped, not merged.
    m_Locations = new LocationList();
    m_Connections = new ConnectionList(); 
    m_Networks = new NetworkList();
    m_Clusters = new ClusterList();
    m_Nodes = new NodeList();
    m_Domains = new DomainList();
    m_LocalDomainName = null;
  }

  // *************************************************************************

  public void ReadNetworkTopology (TopologyReader reader)
  {
    if (m_Viewer.m_DebugInput)
      System.out.println ("NetViewer.ReadNetworkTopology");

    MakeLists();

    try 
      {
        String s;

        // Reading ends when the reader returns null; lines with no tokens are skipped.
        while ( (s = reader.ReadLine()) != null) 
          {
            if (m_Viewer.m_DebugInput) 
              System.out.println (s);

            StringTokenizer st = new StringTokenizer (s, kTopologySeparator);

            if (st.countTokens() > 0) 
              {
                String tag = st.nextToken();

                // Tags are compared exactly, with case. A tag that matches none of the known ones,
                // like the '//' and '#' comment tags, is ignored.
                if (tag.equals (kLocationData))
                  processLocation (st);

                if (tag.equals (kNetworkData))
                  processNetwork (st);
                else if (tag.equals (kClusterData))
                  processCluster (st);
                else if (tag.equals (kNodeData))
                  processNode (st);
                else if (tag.equals (kDomainData))
                  processDomain (st);
                else if (tag.equals (kConnectionData))
                  processConnection (st);
                else if (tag.equals ("//") || tag.equals ("#")) 
                  { };
              }
          }
      }
    catch (Exception e) 
      {
        // Any exception while reading or parsing stops the read, such as a domain record with no
        // token after its tag. The controller, if there is one, is told to quit, and the objects
        // read so far are still connected below.
        if (m_Viewer.m_DebugErrors)
          {
            System.out.println (NVString.GetString("TEXT_ERR_EXCEPTION_READ_TOPOLOGY")+
                                e.getMessage());
            e.printStackTrace();
          }
 
        if (m_Viewer.GetController() != null)
          m_Viewer.GetController().Quit();
  }

    // Linking runs after all records are read, so references are looked up against the complete
    // lists.
    ConnectObjects();

  }

  // *************************************************************************

  private void ConnectObjects()
  {
    if (m_Viewer.m_DebugStartup)
      System.out.println ("ConnectObjects; thread = "+
                          Thread.currentThread().toString());

    for (int i = 0; i < m_Locations.size(); i++)
      m_Locations.get(i).ConnectObjects (this);

    for (int i = 0; i < m_Connections.size(); i++)
      m_Connections.get (i).ConnectNodes (this);
  }

  // *************************************************************************

  private void processLocation (StringTokenizer st)
  {
    Location location = new Location (m_Viewer, st);
    m_Locations.add(location);
  }

  // *************************************************************************

  private void processNetwork (StringTokenizer st)
  {
    Network network = new Network (m_Viewer, st);
    m_Networks.add(network);
  }

  // *************************************************************************

  private void processCluster (StringTokenizer st)
  {
    Cluster cluster = new Cluster (m_Viewer, st);
    m_Clusters.add(cluster);
  }

  // *************************************************************************

  private void processNode (StringTokenizer st)
  {
    Node node = new Node (m_Viewer, st);
    m_Nodes.add (node);
  }

  // *************************************************************************

  private void processConnection (StringTokenizer st)
  {
    Connection connection = new Connection (m_Viewer, st);
    m_Connections.add (connection);
  }

  // *************************************************************************

  private void processDomain (StringTokenizer st)
  {
    // A second domain record prints a warning when error debugging is on. It then replaces the
    // name if its token carries the name tag.
    if (m_LocalDomainName != null && m_Viewer.m_DebugErrors)
      System.out.println (NVString.GetString("TEXT_ERR_MULTIPLE_DOMAINS"));
    String token = st.nextToken();

    // With the name tag prefix, the rest of the token is the domain name; a token without the
    // prefix leaves the name unchanged.
    if (token.startsWith (kNameTag))
      m_LocalDomainName = token.substring (kNameTag.length());

    if (m_Viewer.m_DebugStartup)
      System.out.println ("Local Domain = "+m_LocalDomainName);
  } 

  // *************************************************************************

  public void AddDomain (String domainName, Node node)
  {
    // A missing domain name is replaced by the localized undefined-domain text, so all such nodes
    // share one Domain.
    if (domainName == null)
      domainName = NVString.GetString("TEXT_UNDEFINED_DOMAIN_NAME");

    // Nodes of the local domain are left alone. With local name 'Sales', a node in 'SALES' is
    // skipped and one in 'Support' goes into that Domain. When no local domain was read,
    // equalsIgnoreCase(null) is false, so every node is grouped.
    if (!domainName.equalsIgnoreCase(m_LocalDomainName))
      {
        Domain domain = FindDomain (domainName);

        if (domain == null) 
          {
            // A new Domain goes into both lists, so later nodes of the same domain reuse it
            // through FindDomain and it is listed among the locations.
            domain = new Domain (m_Viewer, domainName);
            m_Domains.add (domain);
            m_Locations.add (domain);
          }

        domain.AddNode (node);
        node.SetLocation (domain);
      }
  }

  // *************************************************************************

  Domain FindDomain (String domainName)
  {
    // This is a linear search ignoring case, as in FindNode, FindNetwork and FindCluster. The
    // first match wins, and null means none.
    if (domainName == null)
      return null;

    for (int i = 0; i < m_Domains.size(); i++) 
      {
        Domain domain = m_Domains.get (i);

        if (domain.GetName().equalsIgnoreCase (domainName))
          return domain;
      }

    return null;
  }


  // *************************************************************************

  public void AddNode (Node node)
  {
    m_Nodes.add (node);
  }

  // *************************************************************************

  Node FindNode (String nodeName)
  {
    if (nodeName == null)
      return null;

    for (int i = 0; i < m_Nodes.size(); i++) 
      {
        Node n1 = m_Nodes.get (i);

        if (n1.GetName().equalsIgnoreCase (nodeName))
          return n1;
      }
      
    return null;
  }

  // *************************************************************************

  Network FindNetwork (String networkName)
  {
    if (networkName == null)
      return null;

    for (int i = 0; i < m_Networks.size(); i++) 
      {
        Network network = m_Networks.get (i);

        if (network.GetName().equalsIgnoreCase (networkName))
          return network;
      }

    return null;
  }

  // *************************************************************************

  Cluster FindCluster (String clusterName)
  {
    if (clusterName == null)
      return null;

    for (int i = 0; i < m_Clusters.size(); i++) 
      {
        Cluster cluster = m_Clusters.get (i);

        if (cluster.GetName().equalsIgnoreCase (clusterName))
          return cluster;
      }
    
    return null;
  }

  // *************************************************************************

  public Node FindObject (String name)
  {
    if (m_Viewer.m_DebugCommands)
      System.out.println ("FindObject: "+
                          name+"  "+Thread.currentThread().toString());

    Node foundNode = null;

    for (int i = 0; i < m_Nodes.size(); i++)
      {
        Node node = m_Nodes.get (i);

        // A node matches on either its full or common name, ignoring case. The first match in list
        // order is returned, and a null name matches nothing.
        if (node.GetName().equalsIgnoreCase (name) || 
            node.GetCommonName().equalsIgnoreCase (name))
          {
            foundNode = node;

            if (m_Viewer.m_DebugCommands)
              System.out.println ("Found node: "+node.GetName()); 

            break;
          }
      }

    return foundNode;
  }

  // *************************************************************************

  public NodeList GetNodes()
  {
    // The getters hand out the live lists, so changes made by callers show up in this model.
    return m_Nodes;
  }

  // *************************************************************************

  public NetworkList GetNetworks()
  {
    return m_Networks;
  }

  // *************************************************************************

  public ClusterList GetClusters()
  {
    return m_Clusters;
  }

  // *************************************************************************

  public ConnectionList GetConnections()
  {
    return m_Connections;
  }

  // *************************************************************************

  public LocationList GetLocations()
  {
    return m_Locations;
  }

  // *************************************************************************

}
