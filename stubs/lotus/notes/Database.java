/*
 * STAND-IN for the mail server's Java API (package lotus.notes). The server is a host program
 * that is not rebuilt here; this file holds only what the viewer calls.
 */
package lotus.notes;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * A database kept as a plain text file of item=value lines: the items of its profile document.
 * A database whose file is not there is not open.
 */
public class Database {
	private Properties m_Items;

	Database(File file) {
		try (Reader in = new FileReader(file)) {
			m_Items = new Properties();
			m_Items.load(in);
		}
		catch (IOException e) {
			m_Items = null;
		}
	}

	public boolean isOpen() {
		return m_Items != null;
	}

	/**
	 * Each stand-in database keeps one profile document, so the name and key choose nothing.
	 */
	public Document getProfileDocument(String name, String key) throws NotesException {
		return new Document(m_Items);
	}
}
