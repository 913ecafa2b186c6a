/*
 * Stands in for the web browser that hosts the install framework's applets (258_novell install:
 * DefaultPage, the content area; DriverApplet, the wizard; ButtonApplet, its buttons); JDK 17 has
 * no applet viewer. It does the browser's part and no more: one frame holding the three applets,
 * the stub and context they reach the page through, init in the page's order off the event thread
 * (DefaultPage registers itself with DriverApplet before DriverApplet starts the driver), then
 * start. Closing the frame leaves the page: stop, then destroy.
 *
 *   java -Dni.os.name=NetWare -Dnetware.root=/tmp/nw -cp $CP examples/applet/AppletHost.java
 */
import com.novell.application.install.ButtonApplet;
import com.novell.application.install.DefaultPage;
import com.novell.application.install.DriverApplet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext
{
	/** The applets of the page by name, in the page's order. */
	final Map<String, Applet> applets = new LinkedHashMap<>();
	final Map<String, InputStream> streams = new HashMap<>();
	/** The page's address is the working folder; the code's, where the applets' classes load from. */
	final URL page = new File("").getAbsoluteFile().toURI().toURL();
	final URL code = DriverApplet.class.getProtectionDomain().getCodeSource().getLocation();
	volatile boolean active;
	JFrame frame;

	public static void main(String[] args) throws Exception
	{
		new AppletHost().open();
	}

	AppletHost() throws Exception
	{
		applets.put("DefaultPage", new DefaultPage());
		applets.put("DriverApplet", new DriverApplet());
		applets.put("ButtonApplet", new ButtonApplet());
	}

	void open() throws Exception
	{
		// The page's layout: the wizard's road map on the left, the content beside it, the buttons below.
		applets.get("DriverApplet").setPreferredSize(new Dimension(200, 0));
		applets.get("ButtonApplet").setPreferredSize(new Dimension(0, 50));
		for (Applet a : applets.values())
		{
			a.setStub(this);
			a.setVisible(false); // shown once started
		}
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame(page.toString());
			frame.add(applets.get("DriverApplet"), BorderLayout.WEST);
			frame.add(applets.get("DefaultPage"), BorderLayout.CENTER);
			frame.add(applets.get("ButtonApplet"), BorderLayout.SOUTH);
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					close();
				}
			});
			frame.setSize(800, 600);
			frame.setVisible(true);
		});
		for (Applet a : applets.values())
			a.init();
		active = true;
		for (Applet a : applets.values())
			a.start();
		SwingUtilities.invokeLater(() -> {
			for (Applet a : applets.values())
				a.setVisible(true);
			frame.validate();
		});
	}

	void close()
	{
		active = false;
		for (Applet a : applets.values())
			a.stop();
		for (Applet a : applets.values())
			a.destroy();
		frame.dispose();
		System.exit(0);
	}

	// AppletStub

	public boolean isActive()
	{
		return active;
	}

	public URL getDocumentBase()
	{
		return page;
	}

	public URL getCodeBase()
	{
		return code;
	}

	/** The page gives the applets no parameters. */
	public String getParameter(String name)
	{
		return null;
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	/** The page's layout keeps each applet's place. */
	public void appletResize(int width, int height)
	{
	}

	// AppletContext

	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name)
	{
		return applets.get(name);
	}

	public Enumeration<Applet> getApplets()
	{
		return Collections.enumeration(applets.values());
	}

	public void showDocument(URL url)
	{
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target)
	{
		System.out.println("showDocument " + url + " in " + target);
	}

	public void showStatus(String status)
	{
		System.out.println("showStatus " + status);
	}

	public void setStream(String key, InputStream stream)
	{
		streams.put(key, stream);
	}

	public InputStream getStream(String key)
	{
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys()
	{
		return streams.keySet().iterator();
	}
}
