// An object of class NetworkProperties pops up a window with properties of the
// network that was double-clicked.
class NetworkProperties extends NVObjectProperties {
	// Constructor.  Creates the properties window at (x, y) on the display,
	// using the property values given.
	public NetworkProperties(Network net, int x, int y) {
		super(net.GetViewer().GetFrame(), "Network", x, y);
		AddLine("Name", net.GetName());
		AddLine("Domain", net.GetDomainName());
		NodeList nodes = net.GetNodes();
		// For each node in this network...
		for (int i = 0; i < nodes.size(); i++) {
			// Add the node's name to the properties window, one "Server" line
			// per node.
			AddLine("Server", nodes.get(i).GetName());
		}

		// Sizes the window to fit the lines added above, so every line has to be added before this
		// call.
		pack();
	}
}
