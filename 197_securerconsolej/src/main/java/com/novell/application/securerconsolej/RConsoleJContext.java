/*
 * Serves as both AppletStub and AppletContext for an applet run outside a browser. It holds an
 * active flag, one URL returned as both code base and document base, and string parameters added
 * through addParameter. Every other context service does nothing or returns null.
 */
package com.novell.application.securerconsolej;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**	<FONT color="yellow">This class provides a minimal AppletStub and
	AppletContext holding a code base and parameters.
	</FONT>
*/
public class RConsoleJContext
		implements AppletStub, AppletContext
{
	private boolean active		= false;
	private URL		codeBase	= null;
	/**
	 * Parameter values by name; getParameter returns null for a name never added.
	 */
	private Hashtable parameters = new Hashtable(4);

	public void setActive(boolean active)
	{ this.active = active;	}
	public boolean isActive()
	{	return active;	}

	public void setCodeBase(URL codeBase)
	{ this.codeBase = codeBase;	}

	public URL getDocumentBase()
	{ return codeBase;	}

	public URL getCodeBase()
	{ return codeBase;	}

	public void addParameter(String key, String value)
	{	parameters.put(key,value);	}

	public String getParameter(String key)
	{	return (String)parameters.get(key);	}

	public void appletResize(int width, int height) { }
	/**
	 * The stub acts as its own context.
	 */
	public AppletContext getAppletContext() { return this; }

	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return null; }

	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { }

	public void setStream(String key, InputStream stream)
		throws IOException { }
	public InputStream getStream(String key) { return(null); }
	public Iterator getStreamKeys() { return(null); }
}
