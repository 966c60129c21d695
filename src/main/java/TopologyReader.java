/**
 * Abstract source of topology text lines for Topology. Subclasses supply ReadLine, returning null
 * at the end, and record failures in m_Status and m_ErrorMessage.
 */
public abstract class TopologyReader implements NVStuff
{
  protected int m_Status = ERR_NoError;
  protected String m_ErrorMessage;
  protected boolean m_DebugErrors = false;
  
  // *************************************************************************

  public abstract String ReadLine() throws Exception;
  public int GetStatus() { return m_Status; }
  public String GetErrorMessage() { return m_ErrorMessage; }

  // *************************************************************************

}
