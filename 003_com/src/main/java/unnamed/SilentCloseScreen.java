/*
 * Does the closing steps of a silent install without showing anything; all the work happens in the
 * constructor, and the title and bundle name are not used. When the response file has a Reboot
 * value, it runs nwiclose.ncf and loads javawtch.nlm on the server. In every case it then closes
 * all server proxies and disconnects the remote NLM proxy for the toolkit's server name.
 */
package unnamed;

import com.novell.application.install.Driver;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import javax.swing.JFrame;

/**
* Invisible summary screen when installing in silent mode
*/
public class SilentCloseScreen extends JFrame
{
  InstallLog log = null;

  /**
   * Constructor.
   *
   * @param title Title of the dialog box
   * @param bundleName Bundle name
   */
  public SilentCloseScreen(String title, String bundleName)
  {
     //for reboot
     ResponseFile responseFile = Driver.getInstance().getResponseFile();

     //get reference to log file
     log = Driver.getInstance().getLogFile();

     String reboot = responseFile.getString("Novell:NOVELL_ROOT:1.0.0", "Reboot");
     // A missing value skips the reboot steps. Case is ignored, so FALSE also skips them, while
     // any other value such as yes runs them.
     if (reboot != null && !reboot.equalsIgnoreCase("false"))
     {
        //run the batch file to down server
        String command = "nwiclose.ncf";
        String command2 = null;

        try
        {
           System.out.println("Executing remote command " + command);
           // A failure here is logged, and loading javawtch.nlm is still attempted.
           TargetNode.getServerProxy().getRemoteNLMProxyHandle().executeConsoleCommand(command);
        }
        catch (Exception e)
        {
           log.writeLogFile(this, 1, 1, "Could not create a process to unload nlms");
        }

        //load javawtch.nlm
        command2 = "javawtch.nlm";
        try
        {
           System.out.println("Executing remote command " + command2);
           TargetNode.getServerProxy().loadNLM(command2);
        }
        catch (Exception e)
        {
           log.writeLogFile(this, 1, 1, "Could not create a process to down the server");
        }
     }

     ServerProxy.closeAll();

     ToolKit tk = ToolKit.getDefaultToolKit();
     String serverName = tk.getServerName();

     // With no server name, no disconnect is attempted, and a disconnect failure is only printed.
     if (serverName != null)
     {
        try
        {
           RemoteNLMProxy proxy = new RemoteNLMProxy(serverName);
           proxy.disconnectAll();
        }
        catch (InstallException e)
        {
           e.printStackTrace();
        }
     }
  }
}
