package com.novell.application.aboutdlg;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
 * Localized strings and images of the about dialogs.
 */
public final class Res {

   private static ResourceBundle res = null;

   /**
    * If the bundle cannot be loaded, res stays null and getString throws until setBundle is
    * called.
    */
   static
   {
      try
      {
         res = ResourceBundle.getBundle(getBundleName());
      }
      catch (Exception e)
      {
      }
   }

   private Res()
   {
   }

   public static String getBundleName()
   {
      return "com.novell.application.aboutdlg.resources.AboutResourceBundle";
   }

   public static void setBundle(ResourceBundle resourceBundle)
   {
      res = resourceBundle;
   }

   public static String getString(String key)
   {
      return res.getString(key);
   }

   /**
    * The image of that file name under Constants.IMAGE_PATH, loaded completely; null if there is
    * none.
    */
   public static Image getImage(String imageName)
   {
      URL url = Res.class.getResource(Constants.IMAGE_PATH + imageName);
      if (url == null) return null;
      Image image = Toolkit.getDefaultToolkit().getImage(url);
      MediaTracker tracker = new MediaTracker(new JLabel());
      tracker.addImage(image, 0);
      try
      {
         tracker.waitForID(0);
      }
      catch (InterruptedException e)
      {
      }
      return image;
   }
}
