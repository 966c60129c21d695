import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;

/**
 * A straight line between two points in canvas coordinates, drawn in one colour and width and
 * dashed with the given dash length; a dash length of 0 draws it solid.
 */

class NVLine
	implements NVStuff
{
	private Point m_From;
	private Point m_To;
	private Color m_Color;
	private int m_Width;
	private int m_DashLength;

	public NVLine(Point from, Point to, Color color, int width, int dashLength)
	{
		m_From = from;
		m_To = to;
		m_Color = color;
		m_Width = width;
		m_DashLength = dashLength;
	} // end of NVLine()


	public void paint(Graphics g)
	{
	  Graphics2D	g2 = (Graphics2D) g;
	  Color		color = g2.getColor();
	  Stroke	stroke = g2.getStroke();

		// Dashes and gaps are both m_DashLength pixels long.
		if (m_DashLength > 0)
			g2.setStroke(new BasicStroke(m_Width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
										 10, new float[] {m_DashLength, m_DashLength}, 0));
		else
			g2.setStroke(new BasicStroke(m_Width));
		g2.setColor(m_Color);
		g2.drawLine(m_From.x, m_From.y, m_To.x, m_To.y);
		g2.setStroke(stroke);
		g2.setColor(color);
	} // end of paint()


/**
 * True when the mouse is within kMouseTolerance pixels of the segment.
 */
	public boolean MouseHit(MouseEvent e)
	{
		return Line2D.ptSegDist(m_From.x, m_From.y, m_To.x, m_To.y, e.getX(), e.getY())
			<= kMouseTolerance;
	} // end of MouseHit()


	public void SetColor(Color color)
	{
		m_Color = color;
	} // end of SetColor()

} // end of NVLine
