import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import lotus.notes.internal.MessageQueue;

/**
 * Example of the admin client's part in the embedded build (type 2). It creates the admin queue
 * MQ$ADMIN, loads the viewer's applet into a frame, prints every message that arrives on
 * MQ$ADMIN, and puts each line typed on standard input on the viewer's own queue, the one named
 * in its RA check-in. The only argument, if any, is the applet's Flags parameter.
 *
 * After the build, from the project folder:  java -cp target/classes examples/AdminHost.java
 */
@SuppressWarnings("removal")
public class AdminHost implements AppletStub, AppletContext {
	private static String s_ViewerQueue;

	private URL m_CodeBase;
	private String m_Flags;

	AdminHost(URL codeBase, String flags) {
		m_CodeBase = codeBase;
		m_Flags = flags;
	}

	public static void main(String[] args) throws Exception {
		MessageQueue admin = new MessageQueue();
		admin.create("MQ$ADMIN");
		Thread printer = new Thread(() -> {
			while (true) {
				try {
					String message = admin.get(1000);
					if (message == null)
						continue;
					System.out.println(message);
					if (message.startsWith("RA;"))
						s_ViewerQueue = message.substring(3);
				}
				catch (InterruptedException e) {
					return;
				}
			}
		});
		printer.setDaemon(true);
		printer.start();

		// the code base is the folder of the compiled classes and icons
		URL codeBase = MapperApplet.class.getProtectionDomain().getCodeSource().getLocation();
		Applet applet = new MapperApplet();
		applet.setStub(new AdminHost(codeBase, (args.length > 0) ? args[0] : null));
		Frame frame = new Frame("Admin client");
		frame.add(applet);
		frame.setSize(600, 500);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		frame.setVisible(true);
		applet.init();
		applet.start();
		frame.validate();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			MessageQueue viewer = new MessageQueue();
			if (s_ViewerQueue == null || viewer.open(s_ViewerQueue, 0) != 0)
				System.out.println("no viewer queue yet");
			else
				viewer.put(1, line, line.length(), 0, 0);
		}
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return m_CodeBase; }
	public URL getCodeBase() { return m_CodeBase; }
	public String getParameter(String name) { return name.equals("Flags") ? m_Flags : null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	// AppletContext
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
