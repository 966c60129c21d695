/*
 * STAND-IN for the mail server's Java API (package lotus.notes). The server is a host program
 * that is not rebuilt here; this file holds only what the viewer calls.
 */
package lotus.notes;

import java.io.File;

/**
 * A session on the databases of this machine. They sit under the data folder that the system
 * property notes.data names (by default the working directory): the local server's ("") in it
 * directly, another server's in a sub-folder of that server's name.
 */
public class Session {

	public static Session newInstance() throws NotesException {
		return new Session();
	}

	public Database getDatabase(String server, String database) throws NotesException {
		File folder = new File(System.getProperty("notes.data", "."));
		if (server != null && server.length() > 0)
			folder = new File(folder, server);
		return new Database(new File(folder, database));
	}
}
