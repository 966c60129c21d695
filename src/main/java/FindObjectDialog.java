import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * A modal prompt dialog that asks for the name of a server, network or
 * cluster to find in the current viewer, and then translates that into
 * a call to controller.FindObject().
 */

class FindObjectDialog extends Dialog
	 		   implements ActionListener, WindowListener, KeyListener, TextListener, NVStuff
{
	private Button m_FindIt;
	private TextField	m_Name;
	private NetViewer m_Viewer;
	private Frame m_Frame;
	private int m_Type;


	/**
	 * Type 1 is server, 2 is network and 3 is cluster. Any other value only prints a message and
	 * keeps the "Find Object" title.
	 */
	public FindObjectDialog(Frame parent, NetViewer owner, int type)
	{
		// The dialog is modal, so setVisible(true) in start() blocks the caller until the dialog
		// is disposed.
		super(parent, "Find Object", true);
		setSize(200, 100);
		setLayout(new GridLayout(2, 1));

		m_Viewer = owner;
		m_Frame = parent;
		m_Type = type;
		SetTitle();

		Container pan;

		pan = new Panel(new FlowLayout());
		pan.add(new Label("Name:"));
		m_Name = new TextField("", 30);
		m_Name.addKeyListener(this);
		m_Name.addTextListener(this);
		pan.add(m_Name);
		add(pan);

		pan = new Panel();
		m_FindIt = new Button("Find");
		m_FindIt.setSize(75, 20);
		m_FindIt.addActionListener(this);
		// Find stays disabled until the field has text (see textValueChanged). Enter calls DoIt
		// directly, so it searches even when the field is empty.
		m_FindIt.setEnabled(false);
		pan.add(m_FindIt);
		add(pan);

		pack();
		addWindowListener(this);
		setLocation(100, 100);
	} // end of FindObjectDialog() constructor


	private void SetTitle()
	{
		switch (m_Type) {
			case kNodeType:
				setTitle("Find Server");
				break;

			case kNetworkType:
				setTitle("Find Network");
				break;

			case kClusterType:
				setTitle("Find Cluster");
				break;

			default:
				System.out.println("Panic: unknown type = " + m_Type);
				break;
		}
	} // end of SetTitle()


	public void paint(Graphics g)
	{
		setBackground(Color.white);
	} // end of paint()


	public void start()
	{
		setVisible(true);
	} // end of start()


	public void DoIt()
	{
	  String	name;
	  String	err;

		name = m_Name.getText();
		// On success the dialog closes. On failure it stays open with the text selected, so typing
		// replaces it.
		if (m_Viewer.GetController().FindObject(name, m_Type)) {
			dispose();
			return;
		} // end of if()

		// For an unknown type the error message is just the bare name.
		err = name;
		switch (m_Type) {
			case kNodeType:
				err = NVString.GetString("TEXT_ERR_CANT_FIND_SERVER") + name;
				break;

			case kNetworkType:
				err = NVString.GetString("TEXT_ERR_CANT_FIND_NETWORK") + name;
				break;

			case kClusterType:
				err = NVString.GetString("TEXT_ERR_CANT_FIND_CLUSTER") + name;
				break;

			default:
				break;
		}
		new MessageBox(m_Frame, err);
		if (m_Viewer.m_DebugErrors)
			System.out.println(err);

		m_Name.selectAll();
	} // end of DoIt()


/**
 * We get called to handle our buttons.
 */
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource().equals(m_FindIt)) {
			DoIt();
		} // end of if
	} // end of actionPerformed()


/**
 * The user tries to close this window - we just do what he says
 * and close the window.
 */
	public void windowClosing(WindowEvent evt)
	{
		dispose();
	} // end of windowClosing()


	public void windowOpened(WindowEvent evt) { }
	public void windowClosed(WindowEvent evt) { }
	public void windowIconified(WindowEvent evt) { }
	public void windowDeiconified(WindowEvent evt) { }
	public void windowActivated(WindowEvent evt) { }
	public void windowDeactivated(WindowEvent evt) { }


	public void keyPressed(KeyEvent evt)
	{
		switch (evt.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				DoIt();
				break;

			case KeyEvent.VK_ESCAPE:
				dispose();
				break;
		} // end of switch()
	} // end of keyPressed()

	public void keyReleased(KeyEvent evt) { }
	public void keyTyped(KeyEvent evt) { }


	public void textValueChanged(TextEvent evt)
	{
		if (m_Name.getText().length() > 0)
			m_FindIt.setEnabled(true);
		else
			m_FindIt.setEnabled(false);
	} // end of textValueChanged()

} // end of FindObjectDialog
