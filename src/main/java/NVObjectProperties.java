import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A properties window for one map object, owned by the viewer's frame and placed at a point on
 * the screen. It holds rows of a label and a value in two columns; Escape or the close box
 * closes it. Subclasses add their rows and then call pack().
 */

class NVObjectProperties extends Dialog
						 implements KeyListener, NVStuff
{
	public NVObjectProperties(Frame owner, String title, int x, int y)
	{
		super(owner, title, false);
		setLayout(new GridLayout(0, 2, 10, 0));
		setLocation(x, y);
		addKeyListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) { dispose(); }
		});
	} // end of NVObjectProperties()


	public void AddLine(String name, String value)
	{
		Label label;

		label = new Label(name);
		label.addKeyListener(this);
		add(label);

		label = new Label(value);
		label.addKeyListener(this);
		add(label);
	} // end of AddLine()


	public void start()
	{
		setVisible(true);
	} // end of start()


	public void keyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
			dispose();
	} // end of keyPressed()

	public void keyReleased(KeyEvent evt) { }
	public void keyTyped(KeyEvent evt) { }

} // end of NVObjectProperties
