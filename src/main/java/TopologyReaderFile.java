/*
 * Reads topology lines from a text file, opened once in the constructor and closed when the lines
 * run out.
 */
import java.io.BufferedReader;
import java.io.FileReader;

public class TopologyReaderFile extends TopologyReader
{
  private BufferedReader m_InReader;

  // *************************************************************************

  TopologyReaderFile (String fileName)
  {
    try
      {
        m_InReader = new BufferedReader (new FileReader (fileName));
      }
    catch (Exception e) 
      {
        // If the file can't be opened, the status is set, so ReadLine returns null at once and the
        // topology reads as empty.
        m_Status = ERR_CantReadTopology;
        m_ErrorMessage = NVString.GetString("TEXT_ERR_EXCEPTION_CREATING_BUFFEREDREADER")
                         +fileName; 
      }
  }

  // *************************************************************************

  public synchronized String ReadLine() throws Exception
  {
    if (m_Status != ERR_NoError)
      return null;

    String s = null;

    // The file is closed at its end or when reading it fails; later calls return null.
    if (m_InReader != null)
      try { s = m_InReader.readLine(); }
      finally { if (s == null) { m_InReader.close(); m_InReader = null; } }

    return s;
  }

  // *************************************************************************

}
