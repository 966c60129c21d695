// A NodeProperties object pops up a properties window for a regular node.
class NodeProperties extends NVObjectProperties {
	// Constructor.  Create a properties window for the node at (x, y) on the
	// display.
	public NodeProperties(Node node, int x, int y) {
		super(node.GetViewer().GetFrame(), "Server", x, y);
		AddLine("Name", node.GetName());
		AddLine("Domain", node.GetDomainName());
		StringList netnames = node.GetNetworkNames();
		for (int j = 0; j < netnames.size(); j++) {
			AddLine("Network", netnames.get(j));
		}
		StringList clusterNames = node.GetClusterNames();
		for (int j = 0; j < clusterNames.size(); j++) {
			AddLine("Cluster", clusterNames.get(j));
		}

		// Sizes the window to its lines. Networks are listed before clusters, each in the node's
		// stored order.
		pack();
	}
}
