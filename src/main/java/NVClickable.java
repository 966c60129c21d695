import java.awt.event.MouseEvent;

/**
 * A map object that the mouse can hit, select and highlight. The mouse methods return the object
 * that was hit, or null when the point misses it.
 */
interface NVClickable
{
	public NVClickable mouseClicked(MouseEvent e);
	public NVClickable mouseMoved(MouseEvent e);
	public void Select();
	public void Unselect();
	public void Highlight();
	public void Unhighlight();
	public boolean GetSelected();
}
