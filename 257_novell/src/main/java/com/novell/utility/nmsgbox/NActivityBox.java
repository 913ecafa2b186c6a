/*
 * Shows a small undecorated window holding a message label with an activity icon. The icon is
 * loaded once per class through the resource bundle and is swapped by setBundle. Each box builds
 * its panel and label in the constructor, and showImmediately makes it visible and paints it
 * synchronously.
 */
package com.novell.utility.nmsgbox;

import com.novell.application.console.shell.Utilities;
import com.novell.application.console.testing.C1Hooks;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* A window that displays a message next to an activity icon.
*/
public class NActivityBox extends Window {

   private String msg;
   private static ResourceBundle res = null;
   private ImmediatelyPaintingComponent wrappingComponent;

   final public static String gifName = "/com/novell/utility/nmsgbox/images/Activity.gif";
   /**
    * Shared by every box created afterwards; it stays null if the bundle or image could not be
    * loaded, and the label then shows text only.
    */
   static private Icon icon;
   static private Frame sharedOwnerFrame;
   
   static {
      try {
         res = ResourceBundle.getBundle(getBundleName());
      } catch (Exception e) {}
      if (res !=null) {
         // The absolute path is resolved through the bundle class's loader, so the image must be
         // on that loader's classpath.
         URL url = res.getClass().getResource(gifName);
         try { 
            icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(url));
         } catch (Exception e){}
      }
   }
   public static class ImmediatelyPaintingComponent extends JPanel {              
      private NActivityBox box;
      /**
       * Repaints the panel's whole current area at once instead of queuing a repaint, so the
       * contents appear before the caller continues.
       */
      public void paintNow() {
         Dimension size = getSize();
         paintImmediately(0, 0, size.width, size.height);
      }

      public ImmediatelyPaintingComponent(NActivityBox box) {
         this.box = box;
      }
   }
   
   public static String getBundleName() {
      return "com.novell.utility.nmsgbox.resources.NMsgBoxResourceBundle";
   }

   /**
    * Synchronized, so only one hidden owner Frame is created and then reused by every box that has
    * no parent.
    */
   private static synchronized Frame getSharedOwnerFrame() {
      if (sharedOwnerFrame == null) {
         sharedOwnerFrame = new Frame();
      }
      return sharedOwnerFrame;
   }

   // Replaces the resource bundle and reloads the activity icon through it.
   public static void setBundle(ResourceBundle bundle) {
      res = bundle;

      // Boxes already built keep their old icon, because the label copied the value in its
      // constructor.
      URL url = res.getClass().getResource(gifName);
      try { 
         icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(url));
      } catch (Exception e){}

   }

   /**
   Show the window, waiting for it to finish painting.
   */
   public void showImmediately() {

      setVisible(true);
      // Must follow setVisible, because an immediate paint does nothing while the window is not
      // yet showing.
      wrappingComponent.paintNow();
   }
   
   public NActivityBox(Component parent, String msg) {

      // A Window needs a non-null owner, so a shared hidden Frame is used when there is no parent.
      super((parent == null) ? getSharedOwnerFrame() : Utilities.getParentFrame(parent));

      if (msg == null) {
         // A null message becomes an empty label rather than failing.
         msg = "";
      }
      this.msg = msg;
      wrappingComponent = new ImmediatelyPaintingComponent(this);

      setLayout(new BorderLayout());
      add("Center", wrappingComponent);

      wrappingComponent.setLayout(new BorderLayout());


      JLabel label = new JLabel(msg);
      label.setIcon(icon);
      label.setIconTextGap(10);
      Font f = label.getFont();
      // Enlarges the default label font by one point, for example 12 to 13, keeping its name and
      // style.
      label.setFont(new Font(f.getName(), f.getStyle(), f.getSize()+1));
      wrappingComponent.add("Center", label);

      wrappingComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createEtchedBorder()), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

      // Packing comes before centering, because centering needs the window's final packed size.
      pack();
      Utilities.centerWindow(this);

      C1Hooks.registerWindow(this);
      setName("NActivityBox");
   }
}
