import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class Network extends NodeGroup {

	private static Image m_NetworkIcon = null;
	private static Image m_NetworkSelIcon = null;
	private static Dimension m_NetworkSize = null;

    public Network(NetViewer v, StringTokenizer stok) {
        super(v, stok, kNetworkColor, false);
		LoadIcons();
        } // constructor
	public Network(NetViewer v, String name, boolean defined) {
		super(v, kNetworkColor, defined);
		m_Name = name;
		LoadIcons();
		} // constructor
	/**
	 * Icons and size are static and shared by all networks. They are loaded on first use, keyed on
	 * the icon being null, so a failed load is tried again with each new network. With no size,
	 * m_Area is left unchanged.
	 */
	private void LoadIcons() {
		if (m_NetworkIcon == null) {
            m_NetworkIcon = LoadIcon(kNetworkIconFile);
            m_NetworkSize = GetIconSize(m_NetworkIcon);
            m_NetworkSelIcon = LoadIcon(kNetworkSelIconFile);
			// error if can't get the size or image info
			if (m_NetworkSize == null) {
				if (m_Viewer.m_DebugErrors)
					System.out.println(NVString.GetString("TEXT_ERR_CANT_GET_ICON") + kNetworkIconFile);
				} // if no size
			} // if no icon
		m_Icon = m_NetworkIcon;
        m_IconSelected = m_NetworkSelIcon;
		m_Size = m_NetworkSize;
        // make area of network = its dimensions
        if (m_Size != null)
            m_Area = new Rectangle(m_Size);
		} // LoadIcons
    /**
     * The properties dialog appears only when there is no communicator, that is build types 1 and
     * 3 or the N flag.
     */
    void HandlePopup(Point p) {
        // only when running without a communicator
        if (m_Viewer.GetCommunicator() == null)
            (new NetworkProperties(this, p.x, p.y)).start();
        } // HandlePopup
	} // Network
