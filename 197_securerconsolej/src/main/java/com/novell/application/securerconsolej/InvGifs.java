package com.novell.application.securerconsolej;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The images of the client (window icon, button faces), loaded once each from this package's
 * resources by file name.
 */
public class InvGifs
{
    private java.util.Hashtable icons = new java.util.Hashtable();

    public ImageIcon getIcon(String name)
    {
        ImageIcon icon = (ImageIcon)icons.get(name);
        if (icon == null) {
            URL url = InvGifs.class.getResource(name);
            icon = (url != null) ? new ImageIcon(url) : new ImageIcon();
            icons.put(name, icon);
        }
        return icon;
    }

    public Image getImage(String name)
    {
        return getIcon(name).getImage();
    }
}
