/*
 * Checks that a topology read from an address book's profile items lays out the same as the same
 * records read from a file. It also checks that a missing book or profile leaves no view and
 * prints a message. OpenBook writes the items as lines of a file and points the notes.data
 * property at its folder before the viewer opens it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * Reading the topology from the $Topology profile of an address book, kept by the stand-in of
 * package lotus.notes as a file of item=value lines in the folder that notes.data names.
 */
public class TopologyReaderNSFTest extends TestSupport {

	@After
	public void Close() {
		CloseWindows();
	}

	private NetViewer OpenBook(String... items) {
		File book = WriteFile("book.nsf", items);
		System.setProperty("notes.data", book.getParent());
		NetViewer viewer = new NetViewer(kBuildApplication, null, "E");
		viewer.InitializeFromNSF(null, book.getName(), null, "N");
		return viewer;
	}

	@Test
	public void ProfileRecordsGiveTheSameViewAsTheFile() {
		String[] items = new String[kTopology.length + 1];
		// TopologyNumData holds the record count, and TopologyData1 onward hold kTopology's
		// records in order.
		items[0] = "TopologyNumData=" + kTopology.length;
		for (int i = 0; i < kTopology.length; i++)
			items[i + 1] = "TopologyData" + (i + 1) + "=" + kTopology[i];
		NetViewer book = OpenBook(items);
		NetViewer file = OpenFile(null, null, "N");

		assertTrue(book.GetCurrentView() instanceof AllNodeGroupsView);
		// Equal centres for every server mean both sources gave the same layout.
		for (String name : new String[] {"Hub", "Mail1", "Mail2"})
			assertEquals(Center(file, name, kNodeType), Center(book, name, kNodeType));
	}

	@Test
	public void MissingDatabaseOrProfileLeavesNoViewAndPrintsTheMessage() {
		NetViewer[] viewer = new NetViewer[1];
		String out = Output(() -> {
			viewer[0] = new NetViewer(kBuildApplication, null, "E");
			viewer[0].InitializeFromNSF("Local", "missing.nsf", null, "N");
		});
		// Flag E is set, and the test expects status 1, no view, and the printed message naming
		// the book.
		assertEquals(1, viewer[0].GetStatus());
		assertNull(viewer[0].GetCurrentView());
		assertTrue(out.startsWith(NVString.GetString("TEXT_ERR_CANT_OPEN_NAB") + " missing.nsf"));

		// A book holding only a TopologyData1 item, with no TopologyNumData, is expected to count
		// as having no topology profile.
		out = Output(() -> viewer[0] = OpenBook("TopologyData1=DOM;NAM=Acme"));
		assertNull(viewer[0].GetCurrentView());
		assertTrue(out.startsWith(NVString.GetString("TEXT_ERR_CANT_FIND_TOPOLOGY_PROFILE")));
	}
}
