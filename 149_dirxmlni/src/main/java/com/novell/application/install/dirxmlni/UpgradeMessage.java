package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

/**
 * Bring up an upgrade warning dialog when a driver
 * is selected for upgrade.
 */
public class UpgradeMessage extends InstallProduct
{
   /**
    * Base name of the message file that supplies the upgrade dialog titles and texts.
    */
   public static String DIRXML_FILE = "DirXmlInstall";
   private PropertiesMsgFile dirXMLPropertiesMsgFile;

   static final long serialVersionUID = 7250940996195424765L;

   /* (non-Javadoc)
    * @see com.novell.application.install.InstallProduct#initialize()
    */
   @Override
   public void initialize()
   {
      super.initialize();
      System.out.println ("UpgradeMessage.initialize()");

      InstallLocale il = new InstallLocale();
      // The message file is only set here, so nodeValidateSelection relies on initialize having
      // run first.
      dirXMLPropertiesMsgFile = new PropertiesMsgFile(il,DIRXML_FILE);
   }

   /**
    * Bring up message dialog with a warning that the driver
    * will be upgraded.
    *
    * @see com.novell.application.install.InstallProduct#nodeValidateSelection()
    */
   @Override
   public boolean nodeValidateSelection()
   {
      // The base class result is not used; the answer depends only on the selection state and the
      // dialogs below.
      super.nodeValidateSelection();
      System.out.println ("UpgradeMessage.nodeValidateSelection()");

      // A node that is not selected is refused without showing any dialog.
      if (!selected())
      {
         return false ;
      }

      String name = getName();

      // Names are matched by prefix, so every node whose name begins with GW_Driver gets this
      // warning.
      if (name.startsWith("GW_Driver"))
      {
         /*
          * Display GroupWise upgrade warning message box
          */
         MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                         dirXMLPropertiesMsgFile.getMessage("UpgradeGWDriver.warningTitle"),
                         dirXMLPropertiesMsgFile.getMessage("UpgradeGWDriver.warningMsg"),
                         6,
                         0);

         // The dialog is disposed before its result is checked, so it is released whether the
         // upgrade is accepted or refused.
         int rc = mb.display();
         mb.dispose();
         // Only a result of 4 refuses the upgrade; any other result lets the selection stand.
         if (rc == 4)
         {
            // The user has opted to not continue and
            // wants to leave the older driver version alone.
            // Refuse selection.
            unSelect();
            return false;
         }
      }

      // No name can start with both prefixes, so at most one warning is shown per call.
      if (name.startsWith("JDBC_Driver"))
      {
         /*
          * Display JDBC upgrade warning message box
          */
         MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                         dirXMLPropertiesMsgFile.getMessage("UpgradeJDBCDriver.warningTitle"),
                         dirXMLPropertiesMsgFile.getMessage("UpgradeJDBCDriver.warningMsg"),
                         6,
                         0);

         int rc = mb.display();
         mb.dispose();
         if (rc == 4)
         {
            // The user has opted to not continue and
            // wants to leave the older driver version alone.
            // Refuse selection.
            unSelect();
            return false;
         }
      }

      // Any other selected node is accepted.

      return true;
   }

}
