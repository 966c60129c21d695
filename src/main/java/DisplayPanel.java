import java.awt.Graphics;
import java.awt.Panel;

/**
 * This is a panel that holds the canvas that we draw directly on.
 * Right now it's a null container.
 */

class DisplayPanel extends Panel
					 implements NVStuff
{
	private NetViewer m_Viewer;

	public DisplayPanel(NetViewer viewer)
	{
		m_Viewer = viewer;
		// A null layout means no layout manager places children; all drawing goes through the
		// viewer.
		setLayout(null);
		setBackground(kDisplayBackgroundColor);
		setVisible(true);
	} // end of DisplayPanel()


	public void paint(Graphics g)
	{
		m_Viewer.paint(g);
	} // end of paint()

} // end of DisplayPanel
