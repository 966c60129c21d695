/*
 * Represents one icon-and-label item on the viewer's map. It holds a name, a domain, two icon
 * images and its geometry, paints itself, and answers hit tests for mouse events. An object starts
 * hidden and invalid, and m_Area must already be assigned before SetCenter can position it and set
 * m_IsValid. Until then, paint, DrawName, SetSize, Scale, Translate and IsWithin do nothing or
 * return false. The area is anchored so its bottom edge sits on the center point, and the name is
 * drawn beneath it.
 */
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.PixelGrabber;
import java.net.URL;

class                   NVObject
     implements                 NVStuff, NVClickable
{
	protected NetViewer    m_Viewer;
	protected String       m_Name;
	protected String       m_DomainName;
	/**
	 * Scaled screen rectangle of the icon; drawing and hit tests use it, and SetSize rebuilds it
	 * from m_Size.
	 */
	protected Rectangle    m_Area;
	/**
	 * Unscaled icon dimensions that SetSize multiplies by the current scale.
	 */
	protected Dimension    m_Size;
	/**
	 * Anchor point: the icon's bottom edge is centered on it and the name is drawn just below it.
	 */
	protected Point        m_Center;
	protected Image        m_Icon;
	protected Image        m_IconSelected;
	protected boolean      m_Selected;
	protected boolean      m_Hidden;
	/**
	 * When true, DrawName shows only the part of m_Name before the first slash.
	 */
	protected boolean      m_ShowCommonName = true;
	protected boolean      m_IsValid;

	public native void
	DisplayProperties(int Type, String Name, String DomainName);
	
	public                  NVObject(String Name, String Domain, NetViewer Viewer)
	{
		m_Name      = Name;
		m_DomainName= Domain;
		m_Viewer    = Viewer;
		m_Selected  = false;
		m_Hidden    = true; // objects start hidden
		m_IsValid   = false;
	}
	
	public void             Validate()
	{
		// Validate can only clear m_IsValid; SetCenter is the only method here that sets it.
		if (m_Center == null || m_Size == null || m_Area == null)
			m_IsValid = false;
	}
	
	protected Image         LoadIcon(String Filename)
	{
		Image        Icon             = null;
		
		// Applets resolve the file against the applet's code base; otherwise the name goes to the
		// default Toolkit as a file path. Either way a MediaTracker blocks until loading ends, so
		// GetIconSize sees complete dimensions. Failures are printed only when m_DebugErrors is
		// set, and the method returns whatever image it got, possibly null.
		if (m_Viewer.GetBuildType() == kBuildApplet) // we're an applet
		{
			try
			{
				URL          DocBase   = null;
				DocBase                = m_Viewer.GetParent().getCodeBase();
				Icon                   = m_Viewer.GetParent().getImage(DocBase, Filename);
	
				if (Icon == null)
				{
					if (m_Viewer.m_DebugErrors)
						System.out.println(NVString.GetString("TEXT_ERR_CANT_GET_ICON") + Filename);
				}
				else
				{
					MediaTracker
			     Tracker = new MediaTracker(m_Viewer.GetDisplayPanel());
					Tracker.addImage(Icon, 0);
					Tracker.waitForAll();
				}
			}
			catch (Exception Exc)
			{
				if (m_Viewer.m_DebugErrors)
					System.out.println(NVString.GetString("TEXT_ERR_EXCEPTION_GETTING_IMAGE") + Exc.toString());
			}
		}
		else // not an applet
		{
			try
			{
				Icon = Toolkit.getDefaultToolkit().getImage(Filename);
				MediaTracker
			Tracker = new MediaTracker(m_Viewer.GetDisplayPanel());
				Tracker.addImage(Icon, 0);
				Tracker.waitForAll();
			}
			catch (Exception Exc)
			{
				if (m_Viewer.m_DebugErrors)
					System.out.println(NVString.GetString("TEXT_ERR_EXCEPTION_GETTING_IMAGE") + Exc.toString());
			}
		}
		
		return Icon;
	}
	
	protected Dimension     GetIconSize(Image Icon)
	{
		PixelGrabber  Grabber;
		
		Dimension     IconSize = null;
		
		if (Icon != null)
		{
			// Width and height of -1 grab the whole image; the size is read only after grabPixels
			// returns true, otherwise null is returned.
			Grabber= new PixelGrabber(Icon, 0, 0, -1, -1, false);
			try
			{
				if (Grabber.grabPixels())
					IconSize= new Dimension(Grabber.getWidth(), Grabber.getHeight());
			}
			catch (InterruptedException Exc)
			{
				if (m_Viewer.m_DebugErrors)
					System.out.println(NVString.GetString("TEXT_ERR_EXCEPTION_GRABBING_PIXELS") + Exc.toString());
			}
		}
		
		return IconSize;
	}
	
	public void             paint(Graphics g)
	{
		if (m_IsValid == false)
			return;
		
		if (m_Hidden)
			return;
		
		// A selected object draws the alternate icon, stretched into m_Area.
		if (m_Selected)
			g.drawImage(m_IconSelected, m_Area.x, m_Area.y, m_Area.width, m_Area.height, null);
		else
			g.drawImage(m_Icon, m_Area.x, m_Area.y, m_Area.width, m_Area.height, null);
		
		DrawName(g);
	}
	
	protected void         DrawName(Graphics g)
	{
		if (m_IsValid == false)
			return;

		if (m_Name == null)
			return;
			
		String FinalName = m_Name;
		
		if (m_ShowCommonName == true)
			FinalName = GetCommonName();
			
		FontMetrics              Metrics;
		Metrics = g.getFontMetrics();
		// Text is centered horizontally on m_Center with its baseline one font height below it, so
		// the name sits just under the icon.
		g.drawString(FinalName,
         m_Center.x - Metrics.stringWidth(FinalName) / 2,
                     m_Center.y + Metrics.getHeight());
	}
	
	public String          GetCommonName()
	{
		if (m_Name == null)
			return null;

		int             Index;
		// The common name is the text before the first slash: "Alpha/Sales" gives "Alpha", and a
		// name without a slash is returned whole.
		Index = m_Name.indexOf("/");
		if (Index == -1)
			return m_Name;
		else
			return m_Name.substring(0, Index);
	}	

	public Point            GetCenter()
	{
		return m_Center;
	}
	
	public Rectangle        GetArea()
	{
		return m_Area;
	}
	
	public void             SetSize(double Scale)
	{
		if (m_IsValid == false)
			return;
		
		// Example: m_Size 32x32, Scale 1.5 and center (100,80) give a 48x48 area at (76,32), with
		// its bottom edge on the center's y.
		m_Area  = new Rectangle((int)(m_Size.width * Scale), (int)(m_Size.height * Scale));
		m_Area.setLocation(m_Center.x - m_Area.width / 2, m_Center.y - m_Area.height);
	}
	
	public void             SetCenter(Point Center)
	{
		// Without an area there is nothing to anchor, so the object stays invalid.
		if (m_Area == null)
			return;
		m_Center = Center;
		m_Area.setLocation(m_Center.x - m_Area.width / 2, m_Center.y - m_Area.height);
		if (m_Viewer.m_DebugLayout)
			System.out.println("NVObject.SetCenter " + m_Name + "   center = " + m_Center.x + "," + m_Center.y + "   m_Area = " + m_Area.x + "," + m_Area.y);
		m_IsValid = true;
	}
	
	public void             Scale(double CenterScale, double SizeScale)
	{
		if (m_IsValid == false)
			return;
		
		// Compound assignment truncates the scaled values to int; center (100,80) with CenterScale
		// 1.5 becomes (150,120), and SetSize then rebuilds the area around it.
		m_Center.x *= CenterScale;
		m_Center.y *= CenterScale;
		m_Area.x   *= CenterScale;
		m_Area.y   *= CenterScale;
		
		SetSize(SizeScale);
	}
	
	public void             Translate(int DeltaX, int DeltaY)
	{
		if (m_IsValid == false)
			return;
			
		m_Center.translate(DeltaX, DeltaY);
		m_Area.translate(DeltaX, DeltaY);
	}
		
	public boolean          IsWithin(Point Location)
	{
		if (m_IsValid == false)
			return false;
			
		// Bounds are inclusive on all four edges, so a 48-wide area at x 76 accepts x from 76
		// through 124.
		if (Location.x < m_Area.x)
			return false;
		if (Location.x > m_Area.x + m_Area.width)
			return false;
		if (Location.y < m_Area.y)
			return false;
		if (Location.y > m_Area.y + m_Area.height)
			return false;
		
		return true;
	}
	
	public NVClickable      mouseClicked(MouseEvent Event)
	{
		boolean      ContainsMousePoint;
		
		ContainsMousePoint = false;
		
		if (IsWithin(Event.getPoint()) == true)
		{
      // A middle or right button opens the popup at screen coordinates, and a left double click
      // calls DoubleClick. Any click inside returns this so the caller knows the object took it,
      // while a click outside returns null.
      if ((Event.getModifiers() & InputEvent.BUTTON2_MASK) == InputEvent.BUTTON2_MASK ||
         (Event.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK  )
				HandlePopup(m_Viewer.TranslateCanvasToScreen(Event.getPoint()));
			else if (Event.getClickCount() == 2)
				DoubleClick();
			
			ContainsMousePoint = true;
		}
		
		if (ContainsMousePoint)
			return this;
		
		return null;
	}
	
	public NVObject         mousePressed(MouseEvent Event)
	{
		if (IsWithin(Event.getPoint()) == true)
			return this;
		
		return null;
	}
	
	public NVClickable      mouseMoved(MouseEvent Event)
	{
		if (IsWithin(Event.getPoint()) == true)
			return this;
		
		return null;
	}
	
	protected void         DoubleClick()
	{
	}
	
	public void             Select()
	{
		// Nothing is repainted when the state is unchanged. Otherwise the object redraws itself at
		// once on a fresh viewer Graphics, which is disposed because it was obtained here.
		if (m_Selected == true)
			return;
		
		m_Selected = true;
		Graphics              Context;
		Context = m_Viewer.GetGraphics();
		paint(Context);
		Context.dispose();
	}
	
	public void             Unselect()
	{
		if (m_Selected == false)
			return;
		
		m_Selected = false;
		Graphics              Context;
		Context = m_Viewer.GetGraphics();
		paint(Context);
		Context.dispose();
	}
	
	public void             Highlight()
	{
	}
	
	public void             Unhighlight()
	{
	}
	
	public void             Show()
	{
		if (m_Hidden == false)
			return;

		m_Hidden = false;
	}
	
	public void             Hide()
	{
		m_Hidden = true;
	}
	
	public void             ShowFullName()
	{
		m_ShowCommonName = false;
	}
	
	public void             ShowCommonName()
	{
		m_ShowCommonName = true;
	}
	
	void                    HandleMouseClick(Point Location)
	{
	}
	
	void                    HandlePopup(Point Location)
	{
	}
	
	public NetViewer        GetViewer()
	{
		return m_Viewer;
	}
	
	public String             GetName()
	{
		return m_Name;
	}
	
	public String             GetDomainName()
	{
		return m_DomainName;
	}
	
	public boolean          GetSelected()
	{
		return m_Selected;
	}
	
	public boolean          GetHidden()
	{
		return m_Hidden;
	}

	/**
	 * Named with a capital T, so it does not override Object.toString; it lists every field for
	 * debugging.
	 */
	public                  String ToString()
	{
		StringBuffer   Description;
		Description = new StringBuffer(100);

		Description.append(" Name = ");
		Description.append(m_Name);
		Description.append(" Area = ");
		Description.append(m_Area);
		Description.append(" Size = ");
		Description.append(m_Size);
		Description.append(" Center = ");
		Description.append(m_Center);
		Description.append(" Selected = ");
		Description.append(m_Selected);
		Description.append(" Hidden = ");
		Description.append(m_Hidden);
		Description.append(" Valid = ");
		Description.append(m_IsValid);
		Description.append("\n");
		
		return Description.toString();
	}
}
