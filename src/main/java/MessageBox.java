import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal box that shows one message with an OK button. The constructor shows it and returns
 * once it is closed.
 */

class MessageBox extends Dialog
				 implements ActionListener
{
	public MessageBox(Frame parent, String message)
	{
		super(parent, "Topology Mapper", true);
		add("Center", new Label(message, Label.CENTER));

		Panel pan = new Panel();
		Button ok = new Button("OK");
		ok.addActionListener(this);
		pan.add(ok);
		add("South", pan);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) { dispose(); }
		});
		pack();
		setLocation(100, 100);
		setVisible(true);
	} // end of MessageBox()


	public void actionPerformed(ActionEvent evt)
	{
		dispose();
	} // end of actionPerformed()

} // end of MessageBox
