/*
 * STAND-IN for the mail server's Java API (package lotus.notes). The server is a host program
 * that is not rebuilt here; this file holds only what the viewer calls.
 */
package lotus.notes;

/**
 * A thread that may call the server's API. Once started it runs runNotes(), which a subclass
 * overrides; by default that runs the Runnable given to the constructor.
 */
public class NotesThread extends Thread {
	private Runnable m_Target;

	public NotesThread() {
	}

	public NotesThread(Runnable target) {
		m_Target = target;
	}

	public final void run() {
		runNotes();
	}

	public void runNotes() {
		if (m_Target != null)
			m_Target.run();
	}
}
