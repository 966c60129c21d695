import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.util.Vector;

/**
 * The legend under the map. It shows one entry per line style of the current view: a short
 * sample of the line, followed by its name.
 */

class LegendPanel extends Panel
					 implements NVStuff
{
	private Vector m_Entries = new Vector();

	public LegendPanel(NetViewer viewer)
	{
		setBackground(kDisplayBackgroundColor);
	} // end of LegendPanel()


	/**
	 * Replaces the legend with one entry per Integer id, in list order: 1 mail routing,
	 * 2 replication, 3 both, 4 network and 8 cluster. Other ids are skipped.
	 */
	public void Initialize(Vector ids)
	{
		m_Entries = ids;
		repaint();
	} // end of Initialize()


	public Dimension getPreferredSize()
	{
		return new Dimension(500, 24);
	} // end of getPreferredSize()


	public void paint(Graphics g)
	{
		int x = 10;
		int y = getSize().height / 2;

		for (int i = 0; i < m_Entries.size(); i++) {
			switch (((Integer) m_Entries.elementAt(i)).intValue()) {
				case kConnectionTypeMail:
					x = PaintEntry(g, x, y, kMailConnectionColor, kMailConnectionThickness,
								   kMailConnectionDashLength, kTaskMail);
					break;

				case kConnectionTypeRepl:
					x = PaintEntry(g, x, y, kReplConnectionColor, kReplConnectionThickness,
								   kReplConnectionDashLength, kTaskReplication);
					break;

				case kConnectionTypeBoth:
					x = PaintEntry(g, x, y, kBothConnectionColor, kBothConnectionThickness,
								   kBothConnectionDashLength, "Both");
					break;

				case kConnectionTypeNetwork:
					x = PaintEntry(g, x, y, kNetworkColor, kNetworkThickness, kNetworkDashLength, "Network");
					break;

				case kConnectionTypeCluster:
					x = PaintEntry(g, x, y, kClusterColor, kClusterThickness, kClusterDashLength, "Cluster");
					break;
			}
		}
	} // end of paint()


	/**
	 * Draws one entry starting at x and returns where the next one starts.
	 */
	private int PaintEntry(Graphics g, int x, int y, Color color, int width, int dashLength, String name)
	{
		FontMetrics metrics = g.getFontMetrics();

		new NVLine(new Point(x, y), new Point(x + 24, y), color, width, dashLength).paint(g);
		g.drawString(name, x + 28, y + metrics.getAscent() / 2);
		return x + 28 + metrics.stringWidth(name) + 12;
	} // end of PaintEntry()

} // end of LegendPanel
