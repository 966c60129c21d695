import lotus.notes.NotesThread;
import lotus.notes.internal.MessageQueue;

/*
=========================================================================
=========================================================================
===                                                                   ===
===  An MQListener creates our own message queue and carries out the  ===
===  commands that Admin puts on it.  It runs in its own Notes        ===
===  thread.                                                          ===
===                                                                   ===
=========================================================================
=========================================================================
*/

public class MQListener extends NotesThread implements NVStuff {

  //***** Data
  private MessageQueue      m_Queue;      //-- our message queue, null if it can't be made
  private NetViewer         m_Viewer;     //-- carries out the commands

  //***** Constants
  private final long kWaitTime = 1000;    //-- milliseconds to wait for a message


/*
-----------------------------------------------------------------------------
	Public constructor - the queue is made here, so that it exists before
	the Communicator checks in with its name
-----------------------------------------------------------------------------
*/
  public MQListener(String queueName, NetViewer viewer) {
	m_Viewer = viewer;
	m_Queue = new MessageQueue();
	int status = m_Queue.create(queueName);
	if (status != 0) {
		if (m_Viewer.m_DebugErrors || m_Viewer.m_DebugMQ)
			System.out.println(NVString.GetString("TEXT_ERR_CREATE_MQ") + queueName + " " + status);
		m_Queue = null;
	}
  }


/*
-----------------------------------------------------------------------------
	runNotes - carry out each message until Quit
-----------------------------------------------------------------------------
*/
  public void runNotes() {
	boolean listening = (m_Queue != null);
	while (listening) {
		String message = null;
		try { message = m_Queue.get(kWaitTime); }
		catch (InterruptedException ie) {}
		if (message != null)
			listening = DoCommand(message);
	}
  }


/*
-----------------------------------------------------------------------------
	DoCommand - a command code followed by its arguments, separated by
	semicolons; returns false once the command was Quit
-----------------------------------------------------------------------------
*/
  private boolean DoCommand(String message) {
	if (m_Viewer.m_DebugMQ)
		System.out.println("message from admin: " + message);

	String[] args = message.split(kCommandSeparator);
	ViewerControl control = m_Viewer.GetController();
	switch (args[0]) {
		case kInitializeCommand:
			m_Viewer.InitializeFromNSF(Arg(args, 1), Arg(args, 2), Arg(args, 3));
			break;
		case kInitializeFromFileCommand:
			m_Viewer.InitializeFromFile(Arg(args, 1), Arg(args, 2));
			break;
		case kQuitCommand:
			control.Quit();
			return false;
		case kZoominCommand: control.Zoomin(); break;
		case kZoomoutCommand: control.Zoomout(); break;
		case kShowHideMailCommand: control.ShowHideMail(); break;
		case kShowHideReplCommand: control.ShowHideReplication(); break;
		case kShowHideServersCommand: control.ShowHideServers(); break;
		case kShowHideNetworksCommand: control.ShowHideNetworks(); break;
		case kShowHideClustersCommand: control.ShowHideClusters(); break;
		case kExpandAllCommand: control.ExpandAll(); break;
		case kCollapseAllCommand: control.CollapseAll(); break;
		case kShowFullNames:
			control.ShowFullNames();
			control.Repaint();
			break;
		case kShowCommonNames:
			control.ShowCommonNames();
			control.Repaint();
			break;
		case kFindServerCommand: control.FindServer(); break;
		case kServerSelectedCommand: control.ObjectSelected(Arg(args, 1), kNodeType); break;
		case kNetworkSelectedCommand: control.ObjectSelected(Arg(args, 1), kNetworkType); break;
		case kClusterSelectedCommand: control.ObjectSelected(Arg(args, 1), kClusterType); break;
		default:
			if (m_Viewer.m_DebugErrors || m_Viewer.m_DebugMQ)
				System.out.println(NVString.GetString("TEXT_ERR_UNKNOWN_COMMAND") + message);
			break;
	}
	return true;
  }


/*
-----------------------------------------------------------------------------
	Arg - the argument at index, or null when the message has none there
-----------------------------------------------------------------------------
*/
  private String Arg(String[] args, int index) {
	return (index < args.length) ? args[index] : null;
  }

}
