/*
 * Shared constants used by the viewer classes: object type codes, topology record tags, icon file
 * names, command codes, colors and dash styles, build kinds, view and zoom settings, debug and
 * feature letters, and error codes. NVObject compares the viewer's build type with kBuildApplet to
 * choose how icons load.
 */
import java.awt.Color;

/**	
 *	Various defines.
 *	 
**/
interface               NVStuff
{
	/**
	 * The version is kept as a string, not a number.
	 */
	public static final String kVersion           = "25";

	/**
	 * Object kind codes, 1 through 5, each distinct.
	 */
	public static final int    kNodeType          = 1;
	public static final int    kNetworkType       = 2;
	public static final int    kClusterType       = 3;
	public static final int    kLocationType      = 4;
	public static final int    kConnectionType    = 5;

	/**
	 * Both (3) equals Mail | Repl (1 | 2), while Network (4) and Cluster (8) are separate powers
	 * of two.
	 */
	public static final int    kConnectionTypeUnknown	= 0;
	public static final int    kConnectionTypeMail    = 1;
	public static final int    kConnectionTypeRepl    = 2;
	public static final int    kConnectionTypeBoth    = 3;
	public static final int    kConnectionTypeNetwork = 4;
	public static final int    kConnectionTypeCluster = 8;
	
	/**
	 * Unknown is 0 here, as it is for connection types.
	 */
	public static final int    kNodeTypeUnknown   = 0;
	public static final int    kNodeTypeDomino    = 1;
	public static final int    kNodeTypeccMail    = 2;

	/**
	 * Three-letter record codes.
	 */
	public static final String kLocationData      = "LAN";
	public static final String kNetworkData       = "NWK";
	public static final String kNodeData          = "NOD";
	public static final String kClusterData       = "CLS";
	public static final String kConnectionData    = "CON";
	public static final String kDomainData        = "DOM";

	/**
	 * Each field tag is a three-letter code followed by "=". The network, node, cluster and domain
	 * tags reuse the record codes, so kNodeTag is "NOD=".
	 */
	public static final String kNetworkTag        = kNetworkData + "=";
	public static final String kNodeTag           = kNodeData + "=";
	public static final String kClusterTag        = kClusterData + "=";
	public static final String kNoteIDTag         = "NID=";
	public static final String kUNIDTag						= "UID=";
	public static final String kNameTag           = "NAM=";
	public static final String kDomainTag         = kDomainData + "=";
	public static final String kGroupTag          = "GRP=";
	public static final String kConnectionTypeTag = "CTP=";
	public static final String kNode1Tag          = "ND1=";
	public static final String kNode2Tag          = "ND2=";
	public static final String kNode1DomainTag    = "DM1=";
	public static final String kNode2DomainTag    = "DM2=";
	public static final String kTaskTag           = "TSK=";

	/**
	 * The same character as kCommandSeparator.
	 */
	public static final String kTopologySeparator = ";";

	public static final String kTaskMail          = "Mail Routing";
	public static final String kTaskReplication   = "Replication";
	public static final String kTaskccMail        = "ccMail Routing";
	
	public static final String kNetworkInFile     = "network.dat";
	
	/**
	 * Map icons come in pairs, a plain image and a selected image, matching the two images an
	 * NVObject switches between. The zoom icons have a single file each.
	 */
	public static final String kDomainIconFile    = "domain.gif";
	public static final String kDomainSelIconFile = "domsel.gif";
	public static final String kNodeIconFile      = "server.gif";
	public static final String kNodeSelIconFile   = "servrsel.gif";
	public static final String kccMailIconFile		= "ccmail.gif";
	public static final String kccMailSelIconFile	= "ccmailsl.gif";
	public static final String kNetworkIconFile   = "network.gif";
	public static final String kNetworkSelIconFile= "netwksel.gif";
	public static final String kClusterIconFile   = "cluster.gif";
	public static final String kClusterSelIconFile= "clustsel.gif";
	public static final String kLocationIconFile   = "location.gif";
	public static final String kLocationSelIconFile= "locatsel.gif";
	public static final String kZoomInIconFile    = "magplus.gif";
	public static final String kZoomOutIconFile   = "magminus.gif";
	
	/**
	 * Two-letter command codes, all distinct from one another.
	 */
	public static final String kInitializeCommand     = "IN";
	public static final String kInitializeFromFileCommand = "IF";
	public static final String kQuitCommand           = "MQ";
	public static final String kZoominCommand         = "MI";
	public static final String kZoomoutCommand        = "MO";
	public static final String kShowHideMailCommand   = "MM";
	public static final String kShowHideReplCommand   = "MR";
	public static final String kShowHideServersCommand= "MS";
	public static final String kShowHideNetworksCommand = "MN";
	public static final String kShowHideClustersCommand = "MU";
	public static final String kShowHideGroupsCommand = "MP";
	public static final String kHideSelectedCommand   = "MH";
	public static final String kHideUnselectedCommand = "MG";
	public static final String kShowAllCommand        = "MJ";
	public static final String kExpandSelectedCommand = "ME";
	public static final String kCollapseSelectedCommand   = "MC";
	public static final String kExpandAllCommand      = "MA";
	public static final String kCollapseAllCommand    = "MX";
	public static final String kShowMailConnectedCommand = "MK";
	public static final String kShowReplConnectedCommand = "MF";
	public static final String kFindServerCommand     = "FS";
	public static final String kServerSelectedCommand = "SS";
	public static final String kNetworkSelectedCommand= "NS";
	public static final String kClusterSelectedCommand= "CS";
	public static final String kShowFullNames         = "FN";
	public static final String kShowCommonNames       = "CN";
	public static final String kRegisterAppletCommand = "RA";
	public static final String kRightClickServerCommand  = "RS";
	public static final String kDoubleClickServerCommand = "DS";
	public static final String kRightClickLinkCommand    = "RL";
	public static final String kDoubleClickLinkCommand   = "DL";
	public static final String kErrorCommand          = "ER";
	
	public static final String kCommandSeparator      = ";";

	/**
	 * Single-letter pane codes.
	 */
	public static final String kMailPane          = "M";
	public static final String kReplicationPane   = "R";
	public static final String kNetworkPane       = "N";
	public static final String kClusterPane       = "C";

	/**
	 * Network and cluster lines share the same gray.
	 */
	public static final Color  kMailConnectionColor  = Color.red;
	public static final Color  kReplConnectionColor  = Color.blue;
	public static final Color  kBothConnectionColor  = Color.green;
	public static final Color  kNetworkColor         = Color.gray;
	public static final Color  kClusterColor         = Color.gray;
	public static final Color  kDisplayBackgroundColor = Color.white;
	public static final Color  kDragRectangleColor   = Color.gray;
	
	/**
	 * Mail, replication and combined links get dash lengths 5, 15 and 25, while networks and
	 * clusters use 0.
	 */
	public static final int    kMailConnectionDashLength = 5;
	public static final int    kReplConnectionDashLength = 15;
	public static final int    kBothConnectionDashLength = 25;
	public static final int    kNetworkDashLength        = 0;
	public static final int    kClusterDashLength        = 0;

	/**
	 * Every line kind uses thickness 1.
	 */
	public static final int    kMailConnectionThickness = 1;
	public static final int    kReplConnectionThickness = 1;
	public static final int    kBothConnectionThickness = 1;
	public static final int    kNetworkThickness        = 1;
	public static final int    kClusterThickness        = 1;
	
	/**
	 * NVObject.LoadIcon treats kBuildApplet specially and loads icons through the applet's code
	 * base; any other build kind loads them by file name through the default Toolkit.
	 */
	public static final int    kBuildApplication  = 1;
	public static final int    kBuildApplet       = 2;
	public static final int    kBuildSubProcess   = 3;
	
	/**
	 * View identifiers, 1 through 6, each distinct.
	 */
	public static final int    kAllLocationsView  = 1;
	public static final int    kAllNetworksView   = 2;
	public static final int    kAllClustersView   = 3;
	public static final int    kSelectedServerView= 4;
	public static final int    kSelectedNetworkView = 5;
	public static final int    kSelectedClusterView = 6;
	
	/**
	 * The starting zoom level of 3 lies inside the range kMinZoomLevel (1) to kMaxZoomLevel (15);
	 * kZoomFactor is 1.5.
	 */
	public static final int    kStartingCellSize     = 100;
	public static final int    kStartingZoomLevel    = 3;
	public static final int    kMaxZoomLevel         = 15;
	public static final int    kMinZoomLevel         = 1;
	public static final double kZoomFactor           = 1.5;
	
	/**
	 * Ring fractions increase from the network ring (.15) to the first (.3) and second (.4) node
	 * rings.
	 */
	public static final double kNetworkRingFactor    = .15;
	public static final double kNodeRing1Factor      = .3;
	public static final double kNodeRing2Factor      = .4;
	
	/**
	 * Font sizes are bounded between 8 and 12.
	 */
	public static final int    kMinFontSize          = 8;
	public static final int    kMaxFontSize          = 12;
	
	public static final int    kMouseTolerance       = 5;
	
	/**
	 * Single-letter debug codes, each distinct.
	 */
	public static final String kDebugMQ = "Q";
	public static final String kDebugCommands = "C";
	public static final String kDebugStartup = "S";
	public static final String kDebugLayout = "L";
	public static final String kDebugInput = "I";
	public static final String kDebugVersion = "V";
	public static final String kDebugTopology = "T";
	public static final String kDebugErrors = "E";
	public static final String kDebugHighlight = "H";
	public static final String kDebugNSF = "F";
	
	/**
	 * Single-letter feature codes, distinct from one another and from the debug letters.
	 */
	public static final String kFeatureNoCommunicator = "N";
	public static final String kFeatureLocations      = "A";
	public static final String kFeatureChangeView     = "G";
	public static final String kFeatureDrag						= "D";
	
	public static final int	   ERR_DUPLICATE_MQ = 1121;
	public static final int    ERR_NO_SUCH_MQ = 1122;
	
	/**
	 * Zero means no error; 1 is the code for a topology that cannot be read.
	 */
	public static final int    ERR_NoError = 0;
	public static final int    ERR_CantReadTopology = 1;
}
