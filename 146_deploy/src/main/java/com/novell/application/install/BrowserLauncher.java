package com.novell.application.install;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a URL or a local file in the system's web browser.
 */
public class BrowserLauncher
{
    private BrowserLauncher()
    {
    }

    /**
     * Opens the URL (or a file path) in the default browser: through the desktop when it can
     * browse, else with the platform's opener (rundll32 on Windows, open on Mac OS, xdg-open
     * elsewhere).
     */
    public static void openURL(String url) throws IOException
    {
        URI uri;
        if (url.indexOf("://") == -1 && new File(url).exists())
            uri = new File(url).toURI();
        else
            uri = URI.create(url.replace('\\', '/').replaceAll(" ", "%20"));
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
            Desktop.getDesktop().browse(uri);
            return;
        }
        String os = System.getProperty("os.name").toLowerCase();
        String[] cmd;
        if (os.startsWith("windows"))
            cmd = new String[] { "rundll32", "url.dll,FileProtocolHandler", uri.toString() };
        else if (os.startsWith("mac"))
            cmd = new String[] { "open", uri.toString() };
        else
            cmd = new String[] { "xdg-open", uri.toString() };
        Runtime.getRuntime().exec(cmd);
    }
}
