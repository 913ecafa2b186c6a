package com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * All state is static and shared by every caller in the process.
 */
final class Util
{
    /**
    * Write status message to the status label, if present, and to system.out.
    *
    * @param message  message to output
    */
    static void msg(String message)
    {
        // The label is optional; the message always goes to standard output.
        if (status != null)
            status.setText(message);
        System.out.println(message);
    }

    /**
    * Write message to system.out if debug flag is set.
    *
    * @param message  message to output
    */
    static void debug(String message)
    {
        if (debug)
            System.out.println(message);
    }

    /**
     * Returns a reference to the containing frame for a component.
     * This method is a kind of reverse getParent(), but with the
     * additional difference that it knows that there may not be
     * a parent.
     *
     * @param c the component you want to find the parent for.
     * @return the parent frame, or null if no parent found.
     */
    static Frame getFrame (Component c)
    {
        // The first frame found is cached for the whole process, so later calls return it whatever
        // component is passed.
        if(frame != null)
            return frame;

        Frame f = null;

        // Walks up the parent chain; with no Frame ancestor it returns null and leaves the cache
        // empty.
        while (c != null)
        {
            if (c instanceof Frame)
            {
                f = (Frame)c;
                frame = (Frame)c;
                break;
            }
            else
                c = c.getParent();
        }

        return f;
    }

    /**
     * Used to load an image resource.
     *
     * @param context   the Object in whose class we should load the resource
     * @param imagename the name of the resource
     *
     * @return The image.
     */
    static Image getImage(Object context, String imagename)
    {
        Image img = null;
        msg("getImage string =" + imagename);
        // Resolved relative to the class of context. A missing resource gives a null URL, and the
        // resulting exception is caught below, so null is returned.
        URL url = context.getClass().getResource(imagename);
        try {
            Toolkit kit = Toolkit.getDefaultToolkit();
            img = kit.createImage((ImageProducer)url.getContent());
            }catch(Exception e){System.out.println("Exception in creating image");}
        return img;
    }

    /**
     * Used to load an icon resource.
     *
     * @param context   the Object in whose class we should load the resource
     * @param name      the name of the resource
     *
     * @return The icon.
     */
    static ImageIcon getIcon (Object context, String name)
    {
        // Receives whatever getImage returned, including null when loading failed.
        ImageIcon simg = new ImageIcon (getImage(context, name));
        return simg;
    }

    /**
     * Used to get a formatted string for use in messages.
     *
     * @param key   the resource key (see Res)
     * @param param text that the message will be formatted to contain
     * @return String containing the formatted string
     */
    static String getFormattedString (String key, String param)
    {
        // param fills the {0} placeholder of the pattern, so "Open {0}" with "a.txt" gives "Open
        // a.txt". Single quotes in the pattern act as MessageFormat escapes.
        String us = MessageFormat.format( Res.getString( key ), param );
        return us;
    }

    /** Status component */
    static JLabel status = null;

    /**
     * Off by default, so debug prints nothing until this is set.
     */
    static boolean debug = false;

    static Vector editorSnapins = null;

    /** The containing frame */
    static Frame frame = null;

    /** time a process begins. */
    static long startTime;

    /** time a process ends. */
    static long endTime;
}
