/*
 * Shared helpers for the viewer tests. They write kTopology to a temporary file, open a standalone
 * viewer on it, and feed AWT key and mouse events to the display panel through Send. Other helpers
 * find windows and components and read label text. Views can also be drawn into images and
 * searched for an exact colour. WaitUntil and Output let tests wait for asynchronous state and
 * capture console traces.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the tests: a topology of their own, the viewer opened on it, keys and clicks sent
 * through AWT to the display panel, and views drawn into an image.
 */
class TestSupport implements NVStuff {
	// Locations East (NetA: Hub, Mail1) and West (NetB and ClusA: Mail1, Mail2), where Mail1 is
	// drawn; Relay is filed under its domain Other.
	static final String[] kTopology = {
		"DOM;NAM=Acme",
		"NWK;NAM=NetA;DOM=Acme;NOD=Hub/Acme;NOD=Mail1/Acme",
		"NWK;NAM=NetB;DOM=Acme;NOD=Mail2/Acme",
		"CLS;NAM=ClusA;DOM=Acme;NOD=Mail1/Acme;NOD=Mail2/Acme",
		"NOD;NAM=Hub/Acme;DOM=Acme;NWK=NetA",
		"NOD;NAM=Mail1/Acme;DOM=Acme;NWK=NetA;CLS=ClusA",
		"NOD;NAM=Mail2/Acme;DOM=Acme;NWK=NetB;CLS=ClusA",
		"LAN;NAM=East;NWK=NetA",
		"LAN;NAM=West;NWK=NetB;CLS=ClusA",
		"CON;NAM=Hub-Mail2;ND1=Hub/Acme;ND2=Mail2/Acme;DM1=Acme;DM2=Acme;TSK=Mail Routing;TSK=Replication;UID=U1",
		"CON;ND1=Hub/Acme;ND2=Relay/Other;DM1=Acme;DM2=Other;TSK=Replication;UID=U2",
		"CON;ND1=Mail1/Acme;ND2=Hub/Acme;DM1=Acme;DM2=Acme;TSK=Mail Routing;UID=U3",
		"CON;ND1=Mail1/Acme;ND2=Mail2/Acme;DM1=Acme;DM2=Acme;TSK=Mail Routing;UID=U4"
	};
	/**
	 * Tests detect drawn server icons by finding this exact RGB value among the painted pixels.
	 */
	static final Color kServerIcon = new Color(0x4a7ab5);

	/**
	 * Each call makes its own temporary folder, so files with the same name never overwrite each
	 * other. IOException is rethrown unchecked, so lambdas can call this without a throws clause.
	 */
	static File WriteFile(String name, String... lines) {
		try {
			File file = new File(Files.createTempDirectory("mapper").toFile(), name);
			Files.write(file.toPath(), Arrays.asList(lines));
			return file;
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A standalone-build viewer with no applet. selectedServer and pane go straight to
	 * InitializeFromFile, e.g. (null, N) for AllNodeGroupsView or (Hub, M) for Hub's
	 * SelectedServerView.
	 */
	static NetViewer OpenFile(String flags, String selectedServer, String pane) {
		NetViewer viewer = new NetViewer(kBuildApplication, null, flags);
		viewer.InitializeFromFile(WriteFile("test.top", kTopology).getPath(), selectedServer, pane);
		return viewer;
	}

	/**
	 * Disposes every window the JVM knows of, shown or not, so dialogs left by one test never
	 * match Find in the next.
	 */
	static void CloseWindows() {
		for (Window window : Window.getWindows())
			window.dispose();
	}

	/**
	 * Dispatches the event on the event thread and waits until that thread is idle again, also
	 * when the event opens a modal dialog.
	 */
	static void Send(Component target, AWTEvent event) {
		// invokeAndWait of an empty task returns only after the queued dispatch has finished. If
		// the dispatch opens a modal dialog, that dialog's own event loop still runs the empty
		// task, so Send does not hang.
		EventQueue.invokeLater(() -> target.dispatchEvent(event));
		try {
			EventQueue.invokeAndWait(() -> {});
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void Key(Component target, int keyCode, int modifiers) {
		// Only KEY_PRESSED is sent, with no typed or released event, so the handlers under test
		// must act on the press.
		Send(target, new KeyEvent(target, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	static void CtrlShift(NetViewer viewer, int keyCode) {
		Key(viewer.GetDisplayPanel(), keyCode, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
	}

	static void Click(NetViewer viewer, Point p, int button, int count) {
		Component panel = viewer.GetDisplayPanel();
		// A bare MOUSE_CLICKED with the given button and click count, and no press or release; a
		// count of 2 is how tests double-click.
		Send(panel, new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, count, false, button));
	}

	static void Move(NetViewer viewer, Point p) {
		Component panel = viewer.GetDisplayPanel();
		Send(panel, new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false));
	}

	static Point Center(NetViewer viewer, String name, int type) {
		return viewer.GetCurrentView().FindObject(name, type).GetCenter();
	}

	/**
	 * Integer midpoint, rounded toward zero: (3,4) and (6,9) give (4,6).
	 */
	static Point Between(Point a, Point b) {
		return new Point((a.x + b.x) / 2, (a.y + b.y) / 2);
	}

	static boolean Shows(NetViewer viewer, Color color) {
		Dimension size = viewer.GetCurrentView().GetGridSize();
		// The image covers the whole grid, not only the part on screen. It is filled white first,
		// so only drawn pixels can match.
		BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, size.width, size.height);
		viewer.GetCurrentView().DoPaint(g);
		return Shows(image, color);
	}

	static boolean Shows(Component component, Color color) {
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		// The component is painted at its current size, so it must already have been laid out with
		// a non-zero width and height.
		component.paint(image.getGraphics());
		return Shows(image, color);
	}

	private static boolean Shows(BufferedImage image, Color color) {
		// Only exact RGB matches count; blended or anti-aliased pixels of a nearby colour do not.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB())
					return true;
		return false;
	}

	/**
	 * Waits up to WaitUntil's limit for a showing window of this type, then returns it.
	 */
	static <T extends Window> T Showing(Class<T> type) {
		WaitUntil(() -> Find(type) != null);
		return Find(type);
	}

	/**
	 * isShowing skips disposed and hidden windows, which Window.getWindows still lists.
	 */
	static <T extends Window> T Find(Class<T> type) {
		for (Window window : Window.getWindows())
			if (type.isInstance(window) && window.isShowing())
				return type.cast(window);
		return null;
	}

	static <T extends Component> T Part(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				return type.cast(component);
			// The search is depth-first. A match inside a sub-container is searched for twice,
			// once to test for it and once to return it.
			if (component instanceof Container && Part((Container) component, type) != null)
				return Part((Container) component, type);
		}
		return null;
	}

	/** The texts of all labels in the container, one a line. */
	static String Text(Container container) {
		// Walks nested containers depth-first in add order, so a properties row gives its name
		// line and then its value line.
		StringBuilder text = new StringBuilder();
		for (Component component : container.getComponents()) {
			if (component instanceof Label)
				text.append(((Label) component).getText()).append('\n');
			else if (component instanceof Container)
				text.append(Text((Container) component));
		}
		return text.toString();
	}

	static void WaitUntil(BooleanSupplier condition) {
		// Polls every 20 ms for at most 10 seconds, and fails the test with an AssertionError on
		// timeout.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			}
			catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static String Output(Runnable action) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush sends println output to the buffer at once. The finally block restores the
		// real stream even if the action throws.
		System.setOut(new PrintStream(out, true));
		try {
			action.run();
		}
		finally {
			System.setOut(old);
		}
		return out.toString();
	}
}
