/*
 * Plays the admin client's side against the embedded applet. It owns the MQ$ADMIN queue, loads
 * MapperApplet into a frame through a proxy stub, and learns the viewer's own queue from its RA
 * check-in. It then sends commands to that queue with Command and reads the viewer's reports back
 * with Expect. Embed must run before Command, because Command needs m_Queue from the check-in. The
 * viewer object is taken from the display panel by reflection, so the tests can wait on its state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;

import lotus.notes.internal.MessageQueue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The viewer embedded in the admin client: the host's part is played here, and the two talk
 * through the message queues.
 */
@SuppressWarnings("removal")
public class EmbeddedTest extends TestSupport {
	/**
	 * Created once and shared by all tests; each Embed makes a new viewer, which is expected to
	 * check in on this same queue.
	 */
	private static MessageQueue s_Admin = new MessageQueue();

	private NetViewer m_Viewer;
	private String m_Queue;

	@BeforeClass
	public static void CreateAdminQueue() {
		s_Admin.create("MQ$ADMIN");
	}

	@After
	public void Close() {
		CloseWindows();
	}

	/**
	 * Loads the applet into a frame, as the host does, with the icons at its code base, and
	 * waits for its check-in.
	 */
	private void Embed() throws Exception {
		URL codeBase = MapperApplet.class.getProtectionDomain().getCodeSource().getLocation();
		// Only the code base, the context and images are answered. Other methods that return
		// objects give null, so getParameter leaves the applet without Flags.
		Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, method, args) -> {
				switch (method.getName()) {
					case "getCodeBase": return codeBase;
					case "getAppletContext": return proxy;
					case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) args[0]);
					default: return null;
				}
			});
		Applet applet = new MapperApplet();
		applet.setStub((AppletStub) host);
		Frame frame = new Frame();
		frame.add(applet);
		frame.setSize(600, 500);
		frame.setVisible(true);
		applet.init();
		frame.validate();

		// The RA message carries the viewer's queue name after its three-character prefix, as in
		// RA;MQ$Mapper123456.
		m_Queue = Expect("RA;").substring(3);
		// m_Viewer is private to DisplayPanel, hence the reflection; Part finds the first
		// DisplayPanel in the applet's component tree.
		Field viewer = DisplayPanel.class.getDeclaredField("m_Viewer");
		viewer.setAccessible(true);
		m_Viewer = (NetViewer) viewer.get(Part(applet, DisplayPanel.class));
	}

	private void Command(String command) {
		MessageQueue queue = new MessageQueue();
		assertEquals(0, queue.open(m_Queue, 0));
		// Type 1, and the length in chars of the command string; each command goes through a newly
		// opened handle.
		queue.put(1, command, command.length(), 0, 0);
	}

	/**
	 * Messages with another start are dropped, so reports the test doesn't wait for can't block
	 * it. The result is null once 10 seconds pass with no message at all.
	 */
	private String Expect(String start) throws InterruptedException {
		String message;
		do
			message = s_Admin.get(10000);
		while (message != null && !message.startsWith(start));
		return message;
	}

	@Test
	public void AppletChecksInAndCarriesOutTheAdminCommands() throws Exception {
		Embed();
		assertTrue(m_Queue.matches("MQ\\$Mapper\\d{6}"));

		Command("IF;" + WriteFile("test.top", kTopology) + ";N");
		WaitUntil(() -> m_Viewer.GetCurrentView() instanceof AllNodeGroupsView);
		Command("MI");
		WaitUntil(() -> m_Viewer.GetController().GetZoomLevel() == kStartingZoomLevel + 1);
		// After MQ the viewer is expected to stop taking commands, so MO must not undo the
		// zoom-in. The pause gives it time to act if it did.
		Command("MQ");
		Command("MO");
		Thread.sleep(500);
		assertEquals(kStartingZoomLevel + 1, m_Viewer.GetController().GetZoomLevel());
	}

	@Test
	public void ClicksAndErrorsAreReportedToTheAdminClient() throws Exception {
		Embed();
		Command("IF;" + WriteFile("test.top", kTopology) + ";M");
		Command("SS;Hub");
		WaitUntil(() -> m_Viewer.GetCurrentView() instanceof SelectedServerView);

		// A right-click on a server is expected to report RS with the queue name and the server's
		// full name.
		Click(m_Viewer, Center(m_Viewer, "Mail1", kNodeType), MouseEvent.BUTTON3, 1);
		assertEquals("RS;" + m_Queue + ";Mail1/Acme", Expect("RS;"));
		// U1 is the UID of the Hub-Mail2 record in kTopology; RL and DL reports carry the
		// connection's UID and its first server.
		Point link = Between(Center(m_Viewer, "Hub", kNodeType), Center(m_Viewer, "Mail2", kNodeType));
		Click(m_Viewer, link, MouseEvent.BUTTON3, 1);
		assertEquals("RL;" + m_Queue + ";U1;Hub/Acme", Expect("RL;"));
		Click(m_Viewer, link, MouseEvent.BUTTON1, 2);
		assertEquals("DL;" + m_Queue + ";U1;Hub/Acme", Expect("DL;"));

		Command("SS;Nobody");
		// Failures are expected to come back as ER reports with the error text and the name or
		// path that failed.
		assertEquals("ER;" + m_Queue + ";" + NVString.GetString("TEXT_ERR_CANT_FIND_SERVER") + "Nobody", Expect("ER;"));
		Command("IF;missing.top;N");
		assertEquals("ER;" + m_Queue + ";" + NVString.GetString("TEXT_ERR_EXCEPTION_CREATING_BUFFEREDREADER") + "missing.top", Expect("ER;"));
	}
}
