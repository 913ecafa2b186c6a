/*
 * Restarts the local NDS service through the factory's interface, then asks Win32Process to reboot
 * the machine when the shared reboot flag is set.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.dirxmlni.win32.Win32Process;

public class DirXmlInstallCleanup
{
   /**
    * Static, so setReboot on any instance changes the flag for every instance; it stays false
    * unless set.
    */
   private static boolean reboot = false;

   public void do_cleanup()
   {
      System.out.println("DirXmlInstallCleanup.do_cleanup()");

      Process p = null;

      // Start ndsservices
      NDSInterfaceFactory ndsInterfaceFactory = NDSInterfaceFactory.getInstance();
      NDSInterface ndsInterface = ndsInterfaceFactory.getNDSInterface();
      ndsInterface.startLocalNDSService();

      // Reboot if requested
      if(reboot == true)
      {
        Win32Process procForReboot = new Win32Process();
        // Reached only after the service start call has returned.
        procForReboot.RebootMachine();
      }
   }

   public void setReboot(boolean val)
   {
      reboot = val;
   }
}
