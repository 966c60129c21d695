/*
 * STAND-IN for the mail server's Java API (package lotus.notes). The server is a host program
 * that is not rebuilt here; this file holds only what the viewer calls.
 */
package lotus.notes;

/**
 * A failed call on the server's API, with an error code and a message.
 */
public class NotesException extends Exception {
	public static final int kNotANumber = 1;

	private int m_ErrorCode;

	public NotesException(int errorCode, String message) {
		super(message);
		m_ErrorCode = errorCode;
	}

	public int getErrorCode() {
		return m_ErrorCode;
	}
}
