package com.novell.application.install.dirxmlni.admgmt;

import com.novell.application.install.CloseScreen;
import com.novell.application.install.dirxmlni.NDSInterface;
import com.novell.application.install.dirxmlni.NDSInterfaceFactory;

import java.io.IOException;

public class ADMgmtCloseScreen
extends CloseScreen
{
  /**
   * Shows the close screen and starts the ADMgmt batch file.
   *
   * @param title Title to use for the panel.
   * @param label HTML text string to display.
   */

  public ADMgmtCloseScreen(
    String title, 
    String label)
  {
    super(title, label);

    // The batch file is started during construction, so each instance of this screen launches it
    // once.
    startDirLink();
  }

  
  private void startDirLink()
  {
    NDSInterface nds = NDSInterfaceFactory.getInstance().getNDSInterface();
    // Example: an install location of C:\Novell gives C:\Novell\admgmt as the argument to the
    // batch file.
    String installPath = nds.getInstallLocation() + "\\admgmt";

    Process built_in_cmd = null;

    try
    {
      String[] command = new String[2];
      command[0] = "ADMgmtStart.bat";
      command[1] = installPath;

      System.out.println("Executing: " + command[0] + " " + command[1]);
      // Runtime.exec(String[]) passes each element as one argument, so a path containing spaces
      // reaches the batch file as a single argument.
      built_in_cmd = Runtime.getRuntime().exec(command);
    }
    catch(IOException e)
    {
      // A launch failure is only logged; the close screen is still built.
      System.out.println(e);
    }
  }

}
