/*
 * Returns a fixed NetWare ConsoleOne directory and starts ConsoleOne by running the
 * DirXmlConsoleOne.ncf script found there, followed by the caller's parameters; startConsoleOne
 * takes its path from getConsoleOneInstallLocation.
 */
package com.novell.application.install.dirxmlni.nw;

import com.novell.application.install.dirxmlni.ConsoleOneInterface;

import java.io.IOException;

public class ConsoleOneNwImpl
implements ConsoleOneInterface
{
  public String getConsoleOneInstallLocation()
  {
    String consoleOneLocation = "sys:\\public\\mgmt\\ConsoleOne\\1.2";

    return consoleOneLocation;
  }

  
  public void startConsoleOne(String extraParameters)
  {
    // Have NetWare start ConsoleOne through its ncf script.

    String consoleOneLocation = getConsoleOneInstallLocation();

    Process built_in_cmd = null;
    try
    {
      // The script followed by the extra parameters.
      String completeCommand = consoleOneLocation + "\\DirXmlConsoleOne.ncf" + " " + extraParameters;

      System.out.println("Executing: " + completeCommand);
      // The single-string exec splits the command on whitespace, so each extra parameter becomes
      // its own argument; a failed launch is only printed.
      built_in_cmd = Runtime.getRuntime().exec(completeCommand);
    }
    catch(IOException e)
    {
      System.out.println(e);
    }

  }

}
