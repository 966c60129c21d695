import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Base view holding the selection and highlight lists, the grid size and the derived cell, icon
 * and font sizes. Most drawing and input methods are empty here and are filled in by the view
 * subclasses.
 */
class NVView implements NVStuff {
    /**
     * Draws the view on its own thread, using a Graphics taken from the display panel at each Paint
     * call. Each Paint call waits for any drawing thread that is still running.
     */
    private class NetPainter implements Runnable {
        private Thread m_Thread;
        private Graphics m_Graphics;
        private boolean m_StopPainting;
        private boolean m_Painting;
        private boolean m_Doit;

        NetPainter(Graphics g) {
            m_Graphics = g;
            m_Painting = false;
            m_Doit = false;
            m_StopPainting = false;
        }
        /**
         * Synchronized so that two Paint calls cannot start two drawing threads at once. While
         * m_Painting is set, m_StopPainting stays raised and the caller polls every 10 ms. The
         * stop request is cleared before the new thread starts.
         */
        public synchronized void Paint() {
            if (m_Painting) {
                m_StopPainting = true;
                while (m_Painting) {
                    try {
                        Thread.sleep(10);
                        } // sleep
                    catch (InterruptedException e) {
                        } // catch
                    } // while (painting)
                m_StopPainting = false;
                } // if (painting)
            // Any drawing thread still alive is interrupted and waited for, so only one thread draws
            // on m_Graphics at a time.
            if ((m_Thread != null) && (m_Thread.isAlive())) {
                m_Thread.interrupt();
                while (m_Thread.isAlive()) {
                    try {
                        Thread.sleep(10);
                        } // sleep
                    catch (InterruptedException e) {
                        } // catch
                    } // while alive
                } // if thread
            // A fresh Graphics each time, so its clip covers the panel at its current size.
            if (m_Graphics != null) m_Graphics.dispose();
            m_Graphics = m_Viewer.GetDisplayPanel().getGraphics();
            m_Graphics.setColor(Color.black);
            // A new Thread is built on every call because a Thread can be started only once.
            m_Thread = new Thread(this);
            m_Thread.start();
            } // Paint
        public void run() {
					// Draws with the Graphics taken by Paint, not with the one passed to paint.
					DrawObjects(m_Graphics);
            } // run
        } // class NetPainter

    // Handles zooming in and out, menu selections, and all other
    // stuff about views.  This is mostly a do-nothing class because
    // NetViewer and the subclasses do almost all the work.

    // Views draw on the event thread: validation can paint while it holds the tree lock, and
    // then waits for a drawing thread that needs that lock to set the font.
    private boolean m_ThreadedPaint = false;
    private boolean m_MultipleSelection = false;

    protected NetViewer m_Viewer;    // pointer to main app
    protected NVClickableList m_Selections;
    protected NVClickableList m_Highlights;
    protected int m_Columns = 1;
    protected int m_Rows = 1;
	protected double m_CellSize;  // size of cell (network)
    protected int m_FontSize;
	protected double m_IconSizeFactor;
    private NetPainter m_NetPainter;
    /**
     * Cleared by Scale while the cell size and panel size are being changed; DrawObjects does
     * nothing while it is false.
     */
    private boolean m_OKToDraw;


    public NVView(NetViewer v) {
        m_Viewer = v;
        // create selection list
        m_Selections = new NVClickableList();
        m_Highlights = new NVClickableList();
	    // The panel's Graphics fetched here is replaced by a fresh one at every repaint.
	    if (m_ThreadedPaint) m_NetPainter = new NetPainter(m_Viewer.GetDisplayPanel().getGraphics());
        m_OKToDraw = true;
        } // constructor
    /**
     * Multiplies the cell size by factor and keeps the point at the centre of the viewport at the
     * centre after resizing. Example: viewport 500x400 scrolled to (100,50) has centre (350,250);
     * factor 2 gives (700,500), and subtracting half the viewport gives a new scroll position of
     * (450,300).
     */
    public void Scale(double factor) {
        Point p;
        int w, h;
        // Drawing is held off until the panel size and scroll position match the new cell size.
        m_OKToDraw = false;
        // increase individual cell size to force repainting
        m_CellSize *= factor;
        // Icon and font sizes are derived from the cell size, so they must be recomputed after it
        // changes.
        ComputeIconSizeFactor();
        // compute new font size
        ComputeFontSize();
        // enlarge the drawing area
        if (m_Viewer.GetDisplayPanel() != null) {
            // change position of visible window based on factor
            // get top, left of current window
            p = m_Viewer.GetScrollPane().getScrollPosition();
            // add half width and height to find center of window
            p.x += m_Viewer.GetScrollPane().getSize().width / 2;
            p.y += m_Viewer.GetScrollPane().getSize().height / 2;
            // new size of panel
            w = (int)(m_CellSize * m_Columns);
            h = (int)(m_CellSize * m_Rows);
            // resize drawing area
            m_Viewer.GetDisplayPanel().setSize(w, h);
            // scale center by amount window size changed
            p.x = (int)(p.x * factor);
            p.y = (int)(p.y * factor);
            // subtract half of new size to get upper corner
            p.x -= m_Viewer.GetScrollPane().getSize().width / 2;
            p.y -= m_Viewer.GetScrollPane().getSize().height / 2;
            // change position of visible window on parent
            m_Viewer.GetScrollPane().setScrollPosition(p);
            // Makes the scroll pane pick up the new panel size.
            m_Viewer.GetScrollPane().validate();
            } // if display pane
        m_OKToDraw = true;
        Repaint();
        } // Scale
    public Dimension GetGridSize() {
        int w = (int)(m_CellSize * m_Columns);
        int h = (int)(m_CellSize * m_Rows);
        return new Dimension(w,h);
        } // GetGridSize
    /**
     * Cell size is the smaller of the per-column and per-row shares of the viewport, in integer
     * pixels. Example: a 600x450 viewport with 3 columns and 2 rows gives w=200, h=225, cell 200.
     * m_Columns and m_Rows must be nonzero, since integer division by zero throws.
     */
    public void ComputeInitialCellSize() {
        // compute initial cell size based on size of canvas and grouping
        Dimension d = m_Viewer.GetScrollPane().getViewportSize();
        int w = d.width / m_Columns;
        int h = d.height / m_Rows;
        // pick the smallest since we want square
        m_CellSize = Math.min(w, h);
        ComputeIconSizeFactor();
        ComputeFontSize();
        // set the drawing area size
        int gridW = (int)(m_Columns * m_CellSize);
        int gridH = (int)(m_Rows * m_CellSize);
        m_Viewer.GetDisplayPanel().setSize(gridW, gridH);
        m_Viewer.GetScrollPane().validate();
        // debug
        if (m_Viewer.m_DebugLayout)
            System.out.println("ComputeInitialCellSize:  scroller = " +
                d.width + "," + d.height + " Group size = " + w + "," + h +
                " -> " + m_CellSize + " sizeFactor = " + m_IconSizeFactor);
        } // ComputeInitialCellSize
	/**
	 * Below 300 the factor is .5, from 300 up to 500 it is .75, and 500 or more gives 1. These are
	 * the same thresholds as ComputeFontSize, so icons and text change size together.
	 */
	protected void ComputeIconSizeFactor() {
		if (m_CellSize < 300) m_IconSizeFactor = .5;
		else if (m_CellSize < 500) m_IconSizeFactor = .75;
		else m_IconSizeFactor = 1;
        if (m_Viewer.m_DebugCommands) {
            System.out.println("Cell Size = " + m_CellSize);
            System.out.println("Icon Size Factor = " + m_IconSizeFactor);
            } // if debug
		} // ComputeIconSizeFactor
	protected void ComputeFontSize() {
		if (m_CellSize < 300) m_FontSize = kMinFontSize;
		else if (m_CellSize < 500) m_FontSize = 10;
		else m_FontSize = kMaxFontSize;
        if (m_Viewer.m_DebugCommands) System.out.println("Font Size = " + m_FontSize);
		} // ComputeFontSize
    /**
     * The loops end only when m_CellSize crosses the bound or the zoom level reaches 15 or 1. Each
     * Zoomin or Zoomout call therefore has to change the cell size or the zoom level.
     */
    public void ZoomToFit() {
        // figure out zoom level based on cell size which is a function
        // of the size of the scrolling area and the grouping that's
        // being used - try to get as much info on the screen without
        // going beyond any scrolling direction
        Dimension d = m_Viewer.GetScrollPane().getViewportSize();
        int w = d.width;
        int h = d.height;
        // Zooms in only when the cell fits in both directions, and keeps going while one more 1.5x
        // step would still fit in both.
        if ((m_CellSize < w) && (m_CellSize < h)) { // zoom in
            while (((m_CellSize * kZoomFactor) < w) && ((m_CellSize * kZoomFactor) < h)) {
                if (m_Viewer.GetController().GetZoomLevel() >= kMaxZoomLevel) break; // zoom level
                m_Viewer.GetController().Zoomin();
                } // while
            } // if smaller
        else if ((m_CellSize > w) || (m_CellSize > h)) { // zoom out
            while (((m_CellSize / kZoomFactor) > w) || ((m_CellSize / kZoomFactor) > h)) {
                if (m_Viewer.GetController().GetZoomLevel() <= kMinZoomLevel) break; // zoom level
                m_Viewer.GetController().Zoomout();
                } // while
            } // if bigger
        } // ZoomToFit
    /**
     * Empty hooks for the view subclasses to override.
     */
    public void ShowHideConnections(int type, boolean show) {
        } // ShowHideConnections
    public void ShowNetworks(boolean show) {
        } // ShowNetworks
    public void ShowClusters(boolean show) {
        } // ShowClusters
    public void ShowNodes(boolean show) {
        } // ShowNodes
    public void ShowFullNames() {
        } // ShowFullNames
    public void ShowCommonNames() {
        } // ShowCommonNames
    public void ExpandAll() {
        } // ExpandAll
    public void CollapseAll() {
        } // CollapseAll
    public void mousePressed(MouseEvent e) {
        } // mousePressed
    public void mouseReleased(MouseEvent e) {
        } // mouseReleased
    public void mouseClicked(MouseEvent e) {
        } // mouseClicked
    public void mouseMoved(MouseEvent e) {
        } // mouseMoved
    /********************************
    This method handles mouse clicks when the mouse is inside the
    viewer window.  Here we find out what the mouse is pointing
    at and if anything happens to it, tell it to respond
    ****************************************/
    public void HandleSelection(NVClickable hit, MouseEvent e) {
        if (m_MultipleSelection) HandleMultipleSelection(hit, e);
        else HandleSingleSelection(hit, e);
        } // HandleSelection
    public void HandleSelection(NVClickableList list, MouseEvent e) {
        if (m_MultipleSelection) HandleMultipleSelection(list, e);
        else HandleSingleSelection(list, e);
        } // HandleSelection
	public void HandleMultipleSelection(NVClickableList list, MouseEvent e) {
		} // HandleMultipleSelection
    /**
     * Changes only the objects' own selected state; m_Selections is not touched. A plain click on
     * an already selected object leaves the current selection as it is.
     */
    public void HandleMultipleSelection(NVClickable hit, MouseEvent e) {
        boolean selected = false;
        if (hit == null) {
            if (!e.isShiftDown()) {
                // deselect all but just on pure mouse click (not shift key)
                UnselectAll();
                }
            } // if click on empty space
        else {
            selected = hit.GetSelected();
            if (e.isShiftDown()) {
                // shift key pressed - toggle selection of the hit object
                if (selected) {
                    // unselect the object that was already selected
                    hit.Unselect();
                    } // already selected
                else {
                    // didn't hit selected object - select it too
                    hit.Select();
                    } // not yet selected
                } // shift key pressed
            else  {
                // shift key not pressed - deselect all
                if (!selected) {
                    UnselectAll();
                    hit.Select();
                    } // else didn't hit selected type - unselect all else
                } // shift key not pressed
            } // if something hit
        } // HandleMultipleSelection
    /**
     * Every old selection is unselected before the list is cleared. A null hit leaves nothing
     * selected.
     */
    public void HandleSingleSelection(NVClickable hit, MouseEvent e) {
        // deselect all selectables
        for (int i=0; i < m_Selections.size(); i++) {
            m_Selections.get(i).Unselect();
            } // for each selected
        // remove all objects from selection list - we'll put back in
        // the new selections
        m_Selections.removeAllElements();

        if (hit != null) {
            // something was hit - add it to the selection list and select it
            m_Selections.add(hit);
            hit.Select();
            } // if clicked on something
        } // HandleSingleSelection
    /**
     * The given list replaces the whole selection; an empty list clears it.
     */
    public void HandleSingleSelection(NVClickableList list, MouseEvent e) {
        // deselect all selectables
        for (int i=0; i < m_Selections.size(); i++) {
            m_Selections.get(i).Unselect();
            } // for each selected
        // remove all objects from selection list - we'll put back in
        // the new selections
        m_Selections.removeAllElements();
        // add whole list to selections
        for (int i=0; i < list.size(); i++) {
            m_Selections.add(list.get(i));
            list.get(i).Select();
            } // for each clickable
        } // HandleSingleSelection
    public void UnselectAll() {
        } // UnselectAll
    /**
     * Objects in both the old and new lists are left untouched. Objects that are dropped and still
     * selected keep their current look and are only removed from m_Highlights.
     */
    public void HandleHighlighting(NVClickableList list, MouseEvent e) {
        // unhighlight previous highlights that aren't currently being
        // highlighted
		for (int i=0; i < m_Highlights.size(); i++) {
			if (!list.contains(m_Highlights.get(i))) {
				if (!m_Highlights.get(i).GetSelected())
					m_Highlights.get(i).Unhighlight(); // change color back
				m_Highlights.removeElementAt(i);
				// removeElementAt shifts later elements down, so the same index is checked again.
				i--; // the next element moved into this slot
				} // if the highlight change
			} // for each highlight
		// highlight/add any new highlights that weren't currently highlighted
		for (int i=0; i < list.size(); i++) {
			if (!m_Highlights.contains(list.get(i))) {
				m_Highlights.add(list.get(i));
				list.get(i).Highlight(); // highlight color
				} // if new highlight
			} // for each highlightable
        } // HandleHighlighting
    public void Repaint() {
        m_Viewer.Repaint();
        } // Repaint
    public void paint(Graphics g) {
        // In threaded mode g is ignored and the painter's own Graphics is used.
        if (m_ThreadedPaint) m_NetPainter.Paint();
        else DrawObjects(g);
        } // paint
    /**
     * The font size is applied before DoPaint so the subclass draws text at the size that matches
     * the current cell size.
     */
    private void DrawObjects(Graphics g) {
        if (!m_OKToDraw) return;
        SetFontSize(g, m_FontSize);
        DoPaint(g);
        } // DrawObjects
    public NVObject FindObject(String s, int i) {
        // we don't have an object list
        return null;
        } // FindObject
	/**
	 * Keeps the current font's name and style and changes only its size.
	 */
	public void SetFontSize(Graphics g, int fontSize) {
		Font f = g.getFont();
		Font nf = new Font(f.getName(), f.getStyle(), fontSize);
		g.setFont(nf);
        // make sure scroll panel also has proper font size
        m_Viewer.GetScrollPane().setFont(nf);
		} // SetFontSize
    public void DoPaint(Graphics g) {
        } // DoPaint
    public boolean GetOKToDraw() {
        return m_OKToDraw;
        } // GetOKToDraw
    } // NVView
