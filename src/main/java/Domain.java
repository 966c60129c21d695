import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * A domain is an administrative grouping of servers. 
 *
 * @see		Node
 */

class Domain extends Location 
{
	protected static Image m_DomainIcon = null;
	protected static Image m_DomainSelIcon = null;
	protected static Dimension m_DomainSize;


	Domain(NetViewer viewer, String name)
	{
		super(viewer, null);
		m_Name = name;
		LoadIcons();
	} // end of Domain()


	private void LoadIcons()
	{
		// The icons are static and are loaded only by the first Domain built; later domains reuse
		// them. If the size can't be read, m_Area is not set.
		if (m_DomainIcon == null) {
			m_DomainIcon = LoadIcon(kDomainIconFile);
			m_DomainSelIcon = LoadIcon(kDomainSelIconFile);
			m_DomainSize = GetIconSize(m_DomainIcon);
			if (m_DomainSize == null && m_Viewer.m_DebugErrors)
				System.out.println(NVString.GetString("TEXT_ERR_CANT_GET_ICON") + 
							   kDomainIconFile);
		} // end of if
		m_Icon = m_DomainIcon;
		m_IconSelected = m_DomainSelIcon;
		m_Size = m_DomainSize;
		if (m_Size != null)
			m_Area = new Rectangle(m_Size);
	} // end of LoadIcons()


	public void AddNode(Node node)
	{
		m_Nodes.addOnce(node);
	} // end of AddNode()

} // end of Domain
