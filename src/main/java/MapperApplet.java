import java.applet.Applet;

/**
 * The start class that the admin client loads: it puts the viewer in the applet's panel. The
 * applet parameter Flags holds the debug and feature letters.
 */
public class MapperApplet extends Applet implements NVStuff {

    public void init() {
        new NetViewer(kBuildApplet, this, getParameter("Flags"));
        } // init

    } // MapperApplet
