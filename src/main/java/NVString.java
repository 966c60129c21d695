/*
 * Looks up localized text by key from the MapperResources bundle, loading the bundle lazily on the
 * first request.
 */
import java.util.ResourceBundle;

public class NVString
      implements NVStuff
{
	private static ResourceBundle        m_Strings = null;

	private static void Initialize()
	{
		try
		{
			m_Strings = ResourceBundle.getBundle("MapperResources");
		}
		catch (Exception Exc)
		{
			System.out.println("getBundle exception caught: " + Exc.toString());
			return;
		}
	}	

	public static String    GetString(String Key)
	{
		// If loading fails, m_Strings stays null, every later call retries the load, and null is
		// returned.
		if (m_Strings == null)
			Initialize();

		String string = null;

		if (m_Strings != null)
			string = m_Strings.getString(Key);

		return string;
	}
}
