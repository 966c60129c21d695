/*
 * Builds a properties dialog for one Cluster as caption and value label pairs: name, domain, then
 * one Node row per member. Each label registers this dialog as its key listener, so key presses on
 * any label reach the dialog.
 */
import java.awt.Component;
import java.awt.Label;

/*
=========================================================================
=========================================================================
===                                                                   ===
===  A ClusterProperties panel displays the name, Domain, and Nodes   ===
===  of a Cluster.                                                    ===
===                                                                   ===
=========================================================================
=========================================================================
*/

class ClusterProperties extends NVObjectProperties {

  public ClusterProperties(Cluster cluster, int x, int y) {

    // The superclass call must come first; it passes the viewer's frame, the title and the
    // position.
    super(cluster.GetViewer().GetFrame(), "Cluster", x, y);

    Component label;

    label = new Label("Name");
    label.addKeyListener(this);
    add(label);

    label = new Label(cluster.GetName());
    label.addKeyListener(this);
    add(label);

	label = new Label("Domain");
	label.addKeyListener(this);
	add(label);

	label = new Label(cluster.GetDomainName());
	label.addKeyListener(this);
	add(label);

	//---- list Nodes in the Cluster
	NodeList nodes = cluster.GetNodes();
	// A Cluster with no Nodes gets only the name and domain rows.
	for (int i = 0; i < nodes.size(); i ++) {
	  label = new Label("Node");
	  label.addKeyListener(this);
	  add(label);

	  label = new Label(nodes.get(i).GetName());
	  label.addKeyListener(this);
	  add(label);
	}

    // Packing after all labels are added sizes the dialog to fit every row.
    pack();
  }
}
