/*
 * Static helpers for the set-command pages: status and debug output, finding and caching the
 * enclosing Frame, loading images from class resources, and formatting localised messages. State
 * is kept in static fields shared by all callers.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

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

final class Util
{
  static JLabel status;
  static boolean debug;
  static Vector editorSnapins;
  static Frame frame;
  static long startTime;
  static long endTime;

  /**
   * Shows the text in the status label when one has been set, and always writes it to standard
   * output.
   */
  static void msg(String message)
  {
    if (status != null)
      status.setText(message);
    System.out.println(message);
  }

  static void debug(String message)
  {
    if (debug)
      System.out.println(message);
  }

  /**
   * The first Frame found is cached in the static field and returned for every later call,
   * whatever component is passed. When no ancestor is a Frame, null is returned and stored, so the
   * next call searches again.
   */
  static Frame getFrame(Component component)
  {
    Frame foundFrame = null;
    if (frame != null)
      return frame;
    while ((!(component instanceof Frame)) && (component != null))
      component = component.getParent();
    foundFrame = (Frame)component;
    frame = foundFrame;
    return foundFrame;
  }

  static Image getImage(Object owner, String name)
  {
    Image image = null;
    String text = "getImage string =" + name;
    msg(text);
    URL resource = owner.getClass().getResource(name);
    try
    {
      // A missing resource or a failed load is caught here, and the method then returns null.
      image = Toolkit.getDefaultToolkit().createImage((ImageProducer)resource.getContent());
    }
    catch (Exception e)
    {
      System.out.println("Exception in creating image");
    }
    return image;
  }

  static ImageIcon getIcon(Object owner, String name)
  {
    return new ImageIcon(getImage(owner, name));
  }

  static String getFormattedString(String key, String argument)
  {
    // The argument replaces {0} in the pattern looked up under key.
    return MessageFormat.format(Res.getString(key), argument);
  }

  static
  {
    debug = false;
    frame = null;
  }
}
