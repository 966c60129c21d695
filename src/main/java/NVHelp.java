import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The help window: the keyboard commands that ViewerControl handles, one row each. The Close
 * button, Escape or the close box closes it.
 */

class NVHelp extends NVObjectProperties
			 implements ActionListener
{
	private static final String[] kCommands = {
		"Esc", "Quit",
		"Keypad + / -", "Zoom in / out",
		"PgUp / PgDn", "Page up / down",
		"Home / End", "Page left / right",
		"Arrow keys", "Scroll",
		"Ctrl+Shift+M", "Show / hide mail connections",
		"Ctrl+Shift+R", "Show / hide replication connections",
		"Ctrl+Shift+N", "Show / hide networks",
		"Ctrl+Shift+U", "Show / hide clusters",
		"Ctrl+Shift+S", "Show / hide servers",
		"Ctrl+Shift+A", "Expand all locations",
		"Ctrl+Shift+X", "Collapse all locations",
		"Ctrl+Shift+J", "Show all locations",
		"Ctrl+Shift+K", "Show all networks",
		"Ctrl+Shift+L", "Show all clusters",
		"Ctrl+Shift+O", "Full / common server names",
		"Ctrl+Shift+F", "Find server",
		"Ctrl+Shift+G", "Find network",
		"Ctrl+Shift+H", "Find cluster",
		"Ctrl+Shift+Q or /", "Help"
	};

	public NVHelp(Frame owner)
	{
		super(owner, "Topology Mapper Help", 100, 100);
		for (int i = 0; i < kCommands.length; i += 2)
			AddLine(kCommands[i], kCommands[i + 1]);

		Button close = new Button("Close");
		close.addActionListener(this);
		add(close);
		pack();
		start();
	} // end of NVHelp()


	public void actionPerformed(ActionEvent evt)
	{
		dispose();
	} // end of actionPerformed()

} // end of NVHelp
