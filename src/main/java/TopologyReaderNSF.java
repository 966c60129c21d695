/*
 * Loads topology lines from the $Topology profile document of a database on a server, using the
 * Notes API on its own NotesThread started by the constructor. That thread reads the count in
 * TopologyNumData and then the items TopologyData1 to TopologyDataN into m_Records. It records any
 * failure in m_Status and m_ErrorMessage and then sets m_Available. ReadLine and GetStatus block
 * until that flag is set, and ReadLine then serves the buffered records in order.
 */
import java.util.StringTokenizer;

import lotus.notes.Database;
import lotus.notes.Document;
import lotus.notes.NotesException;
import lotus.notes.NotesThread;
import lotus.notes.Session;

public class TopologyReaderNSF extends TopologyReader implements Runnable, NVStuff 
{
  private StringTokenizer m_Data;
  /**
   * Volatile because GetStatus polls it from another thread without holding the lock.
   */
  private volatile boolean m_Available;
  private String   m_Server      ;
  private String   m_Database    ;
  private StringList m_Records;
  /**
   * Index of the next record for ReadLine; it keeps growing past the end, where ReadLine returns
   * null.
   */
  private int m_RecordIndex;
  private boolean m_DebugNSF = false;

  
  // *************************************************************************

  TopologyReaderNSF (String server, 
                     String database,
                     boolean debugErrors,
                     boolean debugNSF
                    )
  {
    m_Server = server;
    m_Database = database;

    m_Available = false;
   
    m_Records = new StringList();
    m_RecordIndex = 0;

    m_DebugErrors = debugErrors;
    m_DebugNSF = debugNSF;

    // Loading starts right away; callers meet the result only through ReadLine or GetStatus, which
    // wait for it.
    doit (); // start up the thread
  }

  public synchronized void doit ()
  {
    new NotesThread (this).start ();
  }

  public synchronized void run ()
  {
    Session        s          = null;  // Notes session
    Database       db         = null;  // Name And Address Book
    Document       doc        = null;  // $Topology profile document in NAB
    int            dataItems      ;
    String         dataItemName   ;
    int i;

    // Each Notes step wraps its NotesException in an Exception carrying a localized message, the
    // server and database names and the Notes error code. The outer catch therefore sees one
    // message form.
    try
      {
        // connect to note server

        try
          {
            s = Session.newInstance ();
            if (m_DebugNSF)
              System.out.println ("session = "+s);
          }
        catch (NotesException e)
          {
            throw new Exception (NVString.GetString("TEXT_ERR_CANT_MAKE_SESSION_FOR_READER")+
                                 "\n"+e.getErrorCode()+" "+e.getMessage());
          }

        // open the Name and Address Book

        try
          {
            db = s.getDatabase (m_Server, m_Database);
            if (m_DebugNSF)
              System.out.println ("db = "+db);

            // A database object that isn't open counts as the same failure as an exception from
            // getDatabase.
            if (!db.isOpen())  
              throw new Exception (NVString.GetString("TEXT_ERR_CANT_OPEN_NAB")+
                                   m_Server + " " + m_Database );
          }
        catch (NotesException e)
          {
            throw new Exception (NVString.GetString("TEXT_ERR_CANT_OPEN_NAB")+
                                 m_Server + " " + m_Database+ "\n"+
                                 e.getErrorCode()+" "+ e.getMessage() );
          }

        // get the $Topology document from the NAB

        try 
          {
            doc = db.getProfileDocument( "$Topology" , "" );
            if (m_DebugNSF)
              System.out.println ("doc = "+doc);
          }
        catch (NotesException e)
          {
            throw new Exception (NVString.GetString("TEXT_ERR_CANT_FIND_TOPOLOGY_PROFILE")+
                                 m_Server + " " + m_Database + "\n"+
                                 e.getErrorCode()+" "+ e.getMessage() );
          }

        if (doc == null) 
          {
            throw new Exception (NVString.GetString("TEXT_ERR_CANT_FIND_TOPOLOGY_PROFILE")+
                                 m_Server +" " + m_Database +"\n"+
                                 NVString.GetString("TEXT_ERR_SERVER_RUN_MAPS"));
          }


        // get number of records in the profile document

        try
          {
            dataItems = doc.getItemValueInteger("TopologyNumData");
            if (m_DebugNSF)
              System.out.println ("dataItems = "+dataItems);
          }
        catch (NotesException e)
          {
            throw new Exception (NVString.GetString("TEXT_ERR_CANT_GET_TopologyNumData")+
                                 m_Server +" " + m_Database +"\n"+
                                 e.getErrorCode()+" "+ e.getMessage() );
          }
        // A count of zero is reported with the same two messages as a missing profile.
        if (dataItems == 0) 
          {
            throw new Exception (NVString.GetString("TEXT_ERR_CANT_FIND_TOPOLOGY_PROFILE")+
                                 m_Server +" " + m_Database +"\n"+
                                 NVString.GetString("TEXT_ERR_SERVER_RUN_MAPS"));
          }

        // process the records

        try
          {
            for ( i = 0 ; i < dataItems ; i++)
              {
                // Items are numbered from 1, so a count of 3 gives TopologyData1, TopologyData2
                // and TopologyData3. Only the first value of each item is kept.
                dataItemName = "TopologyData" + (i + 1);
                String s1 = (String) doc.getItemValue (dataItemName).elementAt( 0 );
                m_Records.add (s1);
              }
          }
        catch (NotesException e)
          {
            throw new Exception (NVString.GetString("TEXT_ERR_CANT_READ_PROFILE_RECORD")+
                                 m_Server +" " + m_Database +"\n"+
                                 e.getErrorCode()+" "+ e.getMessage() );
          }
      }
    catch (Exception e) 
      { 
        // The failure is stored rather than thrown, since run has no caller to receive it; records
        // added before it stay in m_Records.
        m_Status = ERR_CantReadTopology;
        m_ErrorMessage = e.getMessage();
        
        if (m_DebugNSF)
          System.out.println (m_ErrorMessage);
      }

    // Setting the flag and notifying while still holding the lock wakes a reader waiting in
    // ReadLine; this also runs after a caught failure.
    m_Available = true;
    notify();
  }

  // *************************************************************************

  public synchronized String ReadLine () throws Exception
  {
    if (m_Status != ERR_NoError)
      return null;

    String s = null;

    // The loop guards against waking before loading is done; an interrupt is ignored and the wait
    // resumes.
    while (!m_Available) 
      {
        try    { wait (); }
        catch (InterruptedException e) { }
      }
  

    // Past the last record, null is returned as the end-of-input signal Topology reads for.
    if (m_RecordIndex < m_Records.size())
      s = m_Records.get (m_RecordIndex);

    m_RecordIndex++;

    return s;
  }
  
  // *************************************************************************

  public int GetStatus ()
  {
    // Polls every 10 ms instead of waiting on the lock, which run holds for the whole load.
    while (!m_Available)
      {
        try    {  Thread.sleep (10); }
        catch (InterruptedException e) { }
      }
    return m_Status;
  }    

  // *************************************************************************

}
