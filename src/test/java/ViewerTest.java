/*
 * Drives viewers opened on kTopology the way a user would, through keys and clicks sent to the
 * display panel. The tests check the resulting view, selections, windows and drawn colours. Each
 * test opens its own viewers, and the @After step disposes every window so dialogs don't leak into
 * the next test. ExitTrap lets the exit behaviour of each build be checked without ending the JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of the standalone and demo builds, each driven through keys and clicks on the window.
 */
public class ViewerTest extends TestSupport {

	@After
	public void Close() {
		CloseWindows();
	}

	@Test
	public void NetworksViewShowsEachNetworkWithItsServersAndTheLegend() {
		// Pane N with no selected server is expected to give AllNodeGroupsView, with a legend
		// holding the network style but no mail style.
		NetViewer viewer = OpenFile(null, null, "N");

		assertTrue(viewer.GetCurrentView() instanceof AllNodeGroupsView);
		assertNotNull(viewer.GetCurrentView().FindObject("NetB", kNetworkType));
		assertNotNull(viewer.GetCurrentView().FindObject("Mail2", kNodeType));
		assertTrue(Shows(viewer, kServerIcon));
		assertTrue(Shows(viewer, kNetworkColor));
		LegendPanel legend = Part(viewer.GetFrame(), LegendPanel.class);
		assertTrue(Shows(legend, kNetworkColor));
		assertFalse(Shows(legend, kMailConnectionColor));
	}

	@Test
	public void SelectedServerViewDrawsTheConnectionsOfItsPane() {
		NetViewer mail = OpenFile(null, "Hub", "M");
		assertTrue(mail.GetCurrentView() instanceof SelectedServerView);
		assertNotNull(mail.GetCurrentView().FindObject("Mail2", kNodeType));
		// Relay reaches Hub only through the replication-only connection U2, so the mail pane
		// leaves it out.
		assertNull(mail.GetCurrentView().FindObject("Relay", kNodeType));
		// the connection doing both tasks is drawn in the style of the pane
		assertTrue(Shows(mail, kMailConnectionColor));
		assertFalse(Shows(mail, kReplConnectionColor));
		assertTrue(Shows(Part(mail.GetFrame(), LegendPanel.class), kMailConnectionColor));

		NetViewer replication = OpenFile(null, "Mail1", "R");
		// Mail1 belongs to ClusA, so its replication view is expected to draw the cluster colour.
		assertTrue(Shows(replication, kClusterColor));
		replication = OpenFile(null, "Hub", "R");
		assertTrue(Shows(replication, kReplConnectionColor));
		assertFalse(Shows(replication, kMailConnectionColor));
	}

	@Test
	public void UnknownSelectedServerShowsNoViewAndPrintsTheError() {
		NetViewer[] viewer = new NetViewer[1];
		// Flag E makes the viewer print the error text, which Output captures.
		String out = Output(() -> viewer[0] = OpenFile("E", "Nobody", "M"));

		assertNull(viewer[0].GetCurrentView());
		assertTrue(out.contains(NVString.GetString("TEXT_ERR_CANT_FIND_SERVER") + "Nobody"));
	}

	@Test
	public void AllLocationsViewExpandsAndCollapsesLocations() {
		NetViewer viewer = OpenFile(null, null, "N");
		CtrlShift(viewer, KeyEvent.VK_J);
		assertTrue(viewer.GetCurrentView() instanceof AllLocationsView);

		// a server named only by a connection is filed under its domain, a location of its own
		Location other = viewer.m_Topology.FindNode("Relay/Other").GetLocation();
		assertEquals("Other", other.GetName());
		assertTrue(viewer.m_Topology.GetLocations().contains(other));

		Location east = viewer.m_Topology.FindNode("Hub/Acme").GetLocation();
		assertEquals("East", east.GetName());
		// A double-click on the location's centre toggles it: the first one expands it and shows
		// Hub, the second one collapses it.
		Click(viewer, east.GetCenter(), MouseEvent.BUTTON1, 2);
		assertTrue(east.GetExpanded());
		assertFalse(viewer.m_Topology.FindNode("Hub/Acme").GetHidden());
		Click(viewer, east.GetCenter(), MouseEvent.BUTTON1, 2);
		assertFalse(east.GetExpanded());

		CtrlShift(viewer, KeyEvent.VK_A);
		assertTrue(east.GetExpanded() && other.GetExpanded());
		// a selected connection inside West has no line once West collapses, and is unselected
		CtrlShift(viewer, KeyEvent.VK_M);
		Point mail1 = Center(viewer, "Mail1", kNodeType), mail2 = Center(viewer, "Mail2", kNodeType);
		// just past Mail1, whose icon sits above its centre, before the hidden cluster's icon
		Click(viewer, new Point((15 * mail1.x + mail2.x) / 16, (15 * mail1.y + mail2.y) / 16), MouseEvent.BUTTON1, 1);
		assertTrue(viewer.GetCurrentView().m_Selections.get(0) instanceof Connection);
		CtrlShift(viewer, KeyEvent.VK_X);
		assertFalse(east.GetExpanded() || other.GetExpanded());
		// A click at (1,1), away from any object, is expected to clear the selection list.
		Click(viewer, new Point(1, 1), MouseEvent.BUTTON1, 1);
		assertEquals(0, viewer.GetCurrentView().m_Selections.size());
	}

	@Test
	public void ShowHideTogglesConnectionsAndObjects() {
		NetViewer viewer = OpenFile(null, null, "N");
		CtrlShift(viewer, KeyEvent.VK_J);
		// The locations view is expected to start with no mail or both-task lines drawn.
		assertFalse(Shows(viewer, kMailConnectionColor) || Shows(viewer, kBothConnectionColor));

		// Ctrl+Shift+M adds mail and both-task lines; replication lines stay off until
		// Ctrl+Shift+R.
		CtrlShift(viewer, KeyEvent.VK_M);
		assertTrue(Shows(viewer, kMailConnectionColor));
		assertTrue(Shows(viewer, kBothConnectionColor));
		assertFalse(Shows(viewer, kReplConnectionColor));
		CtrlShift(viewer, KeyEvent.VK_R);
		assertTrue(Shows(viewer, kReplConnectionColor));
		// both tasks stay shown while replication is
		CtrlShift(viewer, KeyEvent.VK_M);
		assertFalse(Shows(viewer, kMailConnectionColor));
		assertTrue(Shows(viewer, kBothConnectionColor));
		CtrlShift(viewer, KeyEvent.VK_R);
		assertFalse(Shows(viewer, kBothConnectionColor));

		// The first press of S, N and U is expected to leave its objects shown. The second S hides
		// Hub, so each press flips the state.
		CtrlShift(viewer, KeyEvent.VK_S);
		assertFalse(viewer.m_Topology.FindNode("Hub/Acme").GetHidden());
		CtrlShift(viewer, KeyEvent.VK_N);
		assertFalse(viewer.m_Topology.FindNetwork("NetA").GetHidden());
		CtrlShift(viewer, KeyEvent.VK_U);
		assertFalse(viewer.m_Topology.FindCluster("ClusA").GetHidden());
		CtrlShift(viewer, KeyEvent.VK_S);
		assertTrue(viewer.m_Topology.FindNode("Hub/Acme").GetHidden());
	}

	@Test
	public void ChangeViewAndDoubleClickAServer() {
		NetViewer viewer = OpenFile(null, null, "N");

		CtrlShift(viewer, KeyEvent.VK_L);
		assertNotNull(viewer.GetCurrentView().FindObject("ClusA", kClusterType));
		// Double-clicking a server is expected to open its SelectedServerView. The admin pane is R
		// when it comes from the clusters view and M when it comes from the networks view.
		Click(viewer, Center(viewer, "Mail2", kNodeType), MouseEvent.BUTTON1, 2);
		assertTrue(viewer.GetCurrentView() instanceof SelectedServerView);
		assertEquals("R", viewer.GetAdminPane());

		CtrlShift(viewer, KeyEvent.VK_K);
		assertNotNull(viewer.GetCurrentView().FindObject("NetA", kNetworkType));
		Click(viewer, Center(viewer, "Hub", kNodeType), MouseEvent.BUTTON1, 2);
		assertTrue(viewer.GetCurrentView() instanceof SelectedServerView);
		assertEquals("M", viewer.GetAdminPane());
	}

	@Test
	public void KeypadZoomsByOneAndAHalfAndKeysScroll() {
		NetViewer viewer = OpenFile(null, null, "N");
		Dimension start = viewer.GetCurrentView().GetGridSize();

		Key(viewer.GetDisplayPanel(), KeyEvent.VK_ADD, 0);
		// A delta of 1 allows for rounding: a grid 800 wide is expected to become 1200, give or
		// take a pixel.
		assertEquals(start.width * 3 / 2, viewer.GetCurrentView().GetGridSize().width, 1);
		Key(viewer.GetDisplayPanel(), KeyEvent.VK_END, 0);
		assertTrue(viewer.GetScrollPane().getScrollPosition().x > 10);
		// Home goes back to the left edge, so one Right arrow is expected to leave the scroll
		// position at 10.
		Key(viewer.GetDisplayPanel(), KeyEvent.VK_HOME, 0);
		Key(viewer.GetDisplayPanel(), KeyEvent.VK_RIGHT, 0);
		assertEquals(10, viewer.GetScrollPane().getScrollPosition().x);

		Key(viewer.GetDisplayPanel(), KeyEvent.VK_SUBTRACT, 0);
		assertEquals(start.width, viewer.GetCurrentView().GetGridSize().width, 1);
		// no zooming out below the visible area
		Key(viewer.GetDisplayPanel(), KeyEvent.VK_SUBTRACT, 0);
		assertEquals(kStartingZoomLevel, viewer.GetController().GetZoomLevel());
	}

	@Test
	public void NamesToggleBetweenFullAndCommon() {
		NetViewer viewer = OpenFile(null, null, "N");
		NVObject hub = viewer.GetCurrentView().FindObject("Hub", kNodeType);

		// The first press is expected to switch Hub to its full name, and the second back to its
		// common name.
		CtrlShift(viewer, KeyEvent.VK_O);
		assertFalse(hub.m_ShowCommonName);
		CtrlShift(viewer, KeyEvent.VK_O);
		assertTrue(hub.m_ShowCommonName);
	}

	@Test
	public void FindSelectsTheObjectOrReportsAnUnknownName() throws Exception {
		NetViewer viewer = OpenFile(null, null, "N");
		CtrlShift(viewer, KeyEvent.VK_F);
		FindObjectDialog find = Showing(FindObjectDialog.class);
		TextField name = Part(find, TextField.class);
		// The Find button stays disabled while the field is empty.
		assertFalse(Part(find, Button.class).isEnabled());

		// setText runs on the event thread, and the button is enabled by a later text event, hence
		// the wait.
		EventQueue.invokeAndWait(() -> name.setText("Nobody"));
		WaitUntil(() -> Part(find, Button.class).isEnabled());
		// An unknown name opens the modal MessageBox; Send still returns because the modal loop
		// runs its waiting task.
		Key(name, KeyEvent.VK_ENTER, 0);
		MessageBox box = Showing(MessageBox.class);
		assertTrue(Text(box).contains(NVString.GetString("TEXT_ERR_CANT_FIND_SERVER") + "Nobody"));
		box.dispose();

		EventQueue.invokeAndWait(() -> name.setText("Mail2"));
		Key(name, KeyEvent.VK_ENTER, 0);
		assertFalse(find.isDisplayable());
		assertTrue(viewer.GetCurrentView().FindObject("Mail2", kNodeType).GetSelected());
		// A found server is expected to be selected, the dialog closed and the zoom level set to
		// 4.
		assertEquals(4, viewer.GetController().GetZoomLevel());
	}

	@Test
	public void RightClickOpensPropertiesThatEscapeCloses() {
		NetViewer viewer = OpenFile(null, null, "N");
		// Locations view, everything expanded, then Ctrl+Shift+N, so that NetA's network object is
		// on the map for the right-click below.
		CtrlShift(viewer, KeyEvent.VK_J);
		CtrlShift(viewer, KeyEvent.VK_A);
		CtrlShift(viewer, KeyEvent.VK_N);

		Click(viewer, Center(viewer, "Hub", kNodeType), MouseEvent.BUTTON3, 1);
		NodeProperties server = Showing(NodeProperties.class);
		assertEquals("Name\nHub/Acme\nDomain\nAcme\nNetwork\nNetA\n", Text(server));
		// Escape reaches NVObjectProperties.keyPressed, which disposes the dialog.
		Key(server, KeyEvent.VK_ESCAPE, 0);
		assertFalse(server.isDisplayable());

		Click(viewer, Center(viewer, "NetA", kNetworkType), MouseEvent.BUTTON3, 1);
		assertTrue(Text(Showing(NetworkProperties.class)).contains("Server\nMail1/Acme\n"));

		CtrlShift(viewer, KeyEvent.VK_L);
		Click(viewer, Center(viewer, "ClusA", kClusterType), MouseEvent.BUTTON3, 1);
		assertTrue(Text(Showing(ClusterProperties.class)).contains("Node\nMail2/Acme\n"));

		viewer = OpenFile(null, "Hub", "M");
		Click(viewer, Between(Center(viewer, "Hub", kNodeType), Center(viewer, "Mail2", kNodeType)), MouseEvent.BUTTON3, 1);
		// The Task rows are expected in the order of the connection's TSK fields in kTopology.
		assertTrue(Text(Showing(Connection.ConnectionProperties.class))
			.endsWith("Node 2\nMail2/Acme\nDomain 2\nAcme\nTask\nMail Routing\nTask\nReplication\n"));
	}

	@Test
	public void MovingOverAConnectionHighlightsItWithinTheTolerance() {
		NetViewer viewer = OpenFile(null, "Hub", "M");
		Point hub = Center(viewer, "Hub", kNodeType);
		Point mail2 = Center(viewer, "Mail2", kNodeType);
		// points beside the middle of the line, square to it
		double length = hub.distance(mail2);
		// (dx, dy) is the unit vector square to the line. With Hub at (0,0) and Mail2 at (30,40),
		// the length is 50 and the vector is (-0.8, 0.6), so 4 pixels off becomes (-3, 2) after
		// truncation.
		double dx = (hub.y - mail2.y) / length, dy = (mail2.x - hub.x) / length;
		Point middle = Between(hub, mail2);

		Move(viewer, new Point(middle.x + (int) (dx * 4), middle.y + (int) (dy * 4)));
		// 4 pixels off is expected to be within the tolerance, and 8 pixels beyond it.
		assertEquals(1, viewer.GetCurrentView().m_Highlights.size());
		Move(viewer, new Point(middle.x + (int) (dx * 8), middle.y + (int) (dy * 8)));
		assertEquals(0, viewer.GetCurrentView().m_Highlights.size());
	}

	@Test
	public void HelpListsTheKeyboardCommands() {
		NetViewer viewer = OpenFile(null, null, "N");
		CtrlShift(viewer, KeyEvent.VK_Q);
		NVHelp help = Showing(NVHelp.class);

		assertTrue(Text(help).contains("Ctrl+Shift+J\nShow all locations\n"));
		Button close = Part(help, Button.class);
		// Dispatching the action straight to the button runs NVHelp.actionPerformed, which
		// disposes the window.
		Send(close, new ActionEvent(close, ActionEvent.ACTION_PERFORMED, "Close"));
		assertFalse(help.isDisplayable());
	}

	@Test
	public void CreditsShowOnlyInTheLocationsView() {
		NetViewer viewer = OpenFile(null, null, "N");
		CtrlShift(viewer, KeyEvent.VK_P);
		CtrlShift(viewer, KeyEvent.VK_C);
		CtrlShift(viewer, KeyEvent.VK_B);
		// Ctrl+Shift+P, C and B in turn are expected to open no box outside the locations view.
		assertNull(Find(MessageBox.class));

		CtrlShift(viewer, KeyEvent.VK_J);
		CtrlShift(viewer, KeyEvent.VK_P);
		CtrlShift(viewer, KeyEvent.VK_C);
		CtrlShift(viewer, KeyEvent.VK_B);
		// The same keys in the locations view are expected to open a MessageBox with some text.
		assertFalse(Text(Showing(MessageBox.class)).trim().isEmpty());
	}

	@Test
	public void DebugLettersPrintTheirTraces() {
		// Flags vT are expected to print the version line and the ConnectNodes trace; L alone
		// prints the Layout trace without ConnectNodes.
		String out = Output(() -> OpenFile("vT", null, "N"));
		assertTrue(out.contains(NVString.GetString("TEXT_VERSION_ANNOUNCEMENT") + kVersion));
		assertTrue(out.contains("NodeGroup.ConnectNodes: NetA"));

		out = Output(() -> OpenFile("L", null, "N"));
		assertTrue(out.contains("NodeGroup.Layout: NetA"));
		assertFalse(out.contains("ConnectNodes"));
	}

	/**
	 * Records the status of System.exit instead of ending the tests.
	 */
	private static class ExitTrap extends SecurityManager {
		Integer m_Status;

		/**
		 * Throwing stops System.exit from ending the JVM, after the status is recorded for the
		 * test to read.
		 */
		public void checkExit(int status) {
			m_Status = status;
			throw new SecurityException("exit " + status);
		}

		/**
		 * Allows every other check, including the later setSecurityManager(null).
		 */
		public void checkPermission(Permission permission) {
		}
	}

	@Test
	public void EscapeOrClosingEndsTheStandaloneButOnlyClosesTheDemo() {
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			// A kBuildSubProcess viewer with no file; Escape is expected only to dispose its
			// frame, without calling exit.
			NetViewer demo = new NetViewer(kBuildSubProcess, null, null);
			Key(demo.GetDisplayPanel(), KeyEvent.VK_ESCAPE, 0);
			assertNull(trap.m_Status);
			assertFalse(demo.GetFrame().isDisplayable());

			NetViewer viewer = OpenFile(null, null, "N");
			Key(viewer.GetDisplayPanel(), KeyEvent.VK_ESCAPE, 0);
			assertEquals(Integer.valueOf(0), trap.m_Status);
			// Cleared so the next assertion sees only the status from closing the window.
			trap.m_Status = null;
			Send(viewer.GetFrame(), new WindowEvent(viewer.GetFrame(), WindowEvent.WINDOW_CLOSING));
			assertEquals(Integer.valueOf(0), trap.m_Status);
		}
		finally {
			// Removed in finally, so later tests run with System.exit working again.
			System.setSecurityManager(null);
		}
	}
}
