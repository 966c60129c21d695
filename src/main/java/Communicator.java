import java.util.Date;

import lotus.notes.NotesThread;
import lotus.notes.internal.MessageQueue;

/*
=========================================================================
=========================================================================
===                                                                   ===
===  A Communicator handles Notes queue communications with Admin.    ===
===  It runs in its own Notes thread.                                 ===
===                                                                   ===
=========================================================================
=========================================================================
*/

public class Communicator extends NotesThread implements NVStuff {

  //***** Data
  private NetViewer         m_Viewer;     //-- data source and otherwise
  /**
   * Stays null when the open fails, and then every put is skipped.
   */
  private MessageQueue      m_AdminMQ;   //-- administration queue
  /**
   * Put calls from other threads wait on this until runNotes has finished setting up.
   */
  private volatile boolean  m_Ready;      //-- initialization is complete
  private String            m_QName;      //-- our message queue name

  //***** Constants
  private final String kAppletQName = "MQ$Mapper"; //-- prefix to name actual queue name
  private final String kAdminQName = "MQ$ADMIN";  //-- name of Admin queue


/*
-----------------------------------------------------------------------------
	Public constructor
-----------------------------------------------------------------------------
*/
  public Communicator(NetViewer viewer) {
    m_Viewer = viewer;
	m_Ready = false;
  }


/*
-----------------------------------------------------------------------------
	runNotes - start our queue listener, open the Admin queue and check in
-----------------------------------------------------------------------------
*/
  public void runNotes() {

	if (m_Viewer.m_DebugMQ)
		System.out.println("Communicator.runNotes");

	int status = 0;

    //---- create a message queue name that is likely to be unique by appending
	//---- the low six digits of the current time to our prefix
    String currentTime = Long.toString((new Date()).getTime());
    // Keeps the last six digits of the time in milliseconds. For example, 1234567890123 becomes
    // "890123", giving "MQ$Mapper890123".
    if (currentTime.length() > 6)
		currentTime = currentTime.substring(currentTime.length() - 6);
    m_QName = kAppletQName + currentTime;

    //---- fire up a thread to handle the queue
	MQListener listener = new MQListener(m_QName, m_Viewer);
	// The listener is started before the check-in message that carries m_QName.
	listener.start();

	//---- open the queue for admin messages
    m_AdminMQ = new MessageQueue();
	// A nonzero status means the queue did not open.
	status = m_AdminMQ.open(kAdminQName, 0);
    if (status != 0) {
		if (m_Viewer.m_DebugErrors || m_Viewer.m_DebugMQ)
          System.out.println(NVString.GetString("TEXT_ERR_OPEN_ADMIN_MQ") + status);
		m_AdminMQ = null;
	}

	//---- check in
	m_Ready = true;
	// m_Ready is set even on failure, so waiting callers are released. They then return 0 because
	// m_AdminMQ is null.
	if (status == 0)
      PutMessageToAdmin(kRegisterAppletCommand, "");
  }


/*
-----------------------------------------------------------------------------
	PutMessageToAdmin - put a message to the Admin queue
	String list messages are joined by semicolon
-----------------------------------------------------------------------------
*/
  private int PutMessageToAdmin(String type, StringList strings) {
    StringBuffer body = new StringBuffer();

    // Joins with ";" and no trailing separator. For example, "A" and "B" give "A;B". An empty list
    // gives an empty body.
    for (int i = 0; i < strings.size(); i ++) {
		if (i != 0)
			body.append(kCommandSeparator);
		body.append(strings.get(i));
	}
	return PutMessageToAdmin(type, body.toString());
  }


/*
-----------------------------------------------------------------------------
	PutMessageToAdmin - put a message to the Admin queue
	The message is type;queue name, followed by ;body if there is a body
-----------------------------------------------------------------------------
*/
  private int PutMessageToAdmin(String type, String body) {
    int    status = 0;

	//---- don't do anything until initialization is complete
	while ( ! m_Ready) {
	  // Polls every 10 ms. An interrupt only restarts the wait.
	  try { Thread.sleep(10); }
	  catch (InterruptedException ie) {}
	}
	// Returns 0 without sending anything when the Admin queue is not open.
	if (m_AdminMQ == null)
		return 0;
	
    StringBuffer message = new StringBuffer(100);
    message.append(type);
    message.append(kCommandSeparator);
    message.append(m_QName);
	// A null or empty body adds no trailing ";". For example, "RL" with two servers gives
	// "RL;<queue name>;A;B".
	if (body != null && body.length() > 0) {
	  message.append(kCommandSeparator); 
      message.append(body);
	}

	String mess = message.toString();

	if (m_Viewer.m_DebugMQ)
       System.out.println("putting message to admin: " + mess);

    // A failed put is only logged, and its status is returned. The public senders below ignore it.
    status = m_AdminMQ.put(1, mess, mess.length(), 0, 0);
    if (status != 0) {
		if (m_Viewer.m_DebugErrors || m_Viewer.m_DebugMQ)
          System.out.println(NVString.GetString("TEXT_ERR_PUT_MSG_ADMIN") + mess);
	}

	return status;
  }


/*
-----------------------------------------------------------------------------
	RightClickServer - tell Admin a Server was right-clicked
-----------------------------------------------------------------------------
*/
  public void RightClickServer(String serverName) {
    PutMessageToAdmin(kRightClickServerCommand, serverName);
  }


/*
-----------------------------------------------------------------------------
	DoubleClickServer - tell Admin a Server was double-clicked
-----------------------------------------------------------------------------
*/
  public void DoubleClickServer(String serverName) {
    PutMessageToAdmin(kDoubleClickServerCommand, serverName);
  }


/*
-----------------------------------------------------------------------------
	RightClickLink - tell Admin a Link was right-clicked
-----------------------------------------------------------------------------
*/
  public void RightClickLink(String serverA, String serverB) {
    StringList message = new StringList();
    message.add(serverA);
    message.add(serverB);
    PutMessageToAdmin(kRightClickLinkCommand, message);
  }


/*
-----------------------------------------------------------------------------
	DoubleClickLink - tell Admin a Link was double-clicked
-----------------------------------------------------------------------------
*/
  public void DoubleClickLink(String serverA, String serverB) {
    StringList message = new StringList();
    message.add(serverA);
    message.add(serverB);
    PutMessageToAdmin(kDoubleClickLinkCommand, message);
  }


/*
-----------------------------------------------------------------------------
	Error - send a generic error message to Admin
-----------------------------------------------------------------------------
*/
  public void Error(String message) {
	  PutMessageToAdmin(kErrorCommand, message);
  }
	 

}
