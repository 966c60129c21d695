/*
 * STAND-IN for the mail server's Java API (package lotus.notes). The server is a host program
 * that is not rebuilt here; this file holds only what the viewer calls.
 */
package lotus.notes;

import java.util.Properties;
import java.util.Vector;

/**
 * A document: named items, each holding one text value.
 */
public class Document {
	private Properties m_Items;

	Document(Properties items) {
		m_Items = items;
	}

	/**
	 * 0 for an item that the document lacks; an exception for one that is not a number.
	 */
	public int getItemValueInteger(String name) throws NotesException {
		String value = m_Items.getProperty(name);
		if (value == null)
			return 0;
		try {
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e) {
			throw new NotesException(NotesException.kNotANumber, name + " is not a number: " + value);
		}
	}

	/**
	 * The item's values; empty for an item that the document lacks.
	 */
	public Vector getItemValue(String name) throws NotesException {
		Vector values = new Vector();
		if (m_Items.getProperty(name) != null)
			values.addElement(m_Items.getProperty(name));
		return values;
	}
}
