package com.novell.application.install.wanman;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.ToolKit;

import javax.swing.JFrame;

/**
 * The WanMan Install Product class. It extends
 * <code>InstallProduct</code>.
 */
public class WanManInstallProduct extends InstallProduct
{
	static final long serialVersionUID = -2646764671866310298L;
	// Name of the resource file for displaying messages.
	final static String wanmaniMsgFile = "wanman";

	// Registry keys and sections
	final static String wanmanSection = "WANMAN";
	final static String adminKey = "adminID";
	
	// Commands to be added to autoexec.ncf
	final static String LOAD_WTM_COMMAND = "LOAD WTM.NLM";
    
	/**
	 * Being transient, tk is not serialized, so after deserialization it stays null until
	 * initialize() runs again.
	 */
	transient private ToolKit tk;
	
	/**
	 * Initializations that do not require any error handling are done here
	 */
	public void firstInitialize ()
	{   
	}

	/**
	 * Obtains the default tool kit.
	 */   
	public void initialize ()
	{
		tk = ToolKit.getDefaultToolKit();
	}
	
	public boolean validateSelection()
	{
		System.out.println("WanManInstallProduct.validateSelection() ---called");
		
		// Every selection is accepted.
		return true;
	}

	/**
	 * Edit the configuration files: adds the WTM load command to
	 * autoexec.ncf on the destination server if it is not there yet.
	 */
	public void applySettings()
	{
		System.out.println("WanManInstallProduct.applySettings()");
		ConfigFile autoexecFile = null;
		try
		{
			// Searching from line 0 before inserting means repeated runs add the WTM load command
			// only once.
			autoexecFile = ConfigFile.open (getDestinationServer(), "SYS:/SYSTEM", "autoexec.ncf");
			System.out.println("WanManInstallProduct.applySettings() - opened autoexec.ncf");

			// Make sure the load command is in autoexec.ncf
			if (autoexecFile.search (LOAD_WTM_COMMAND, 0) == -1)
			{
				System.out.println("WanManInstallProduct.applySettings() - adding load command to autoexec.ncf");
				// Insert the load command in autoexec
				autoexecFile.insertLine (LOAD_WTM_COMMAND, "END");
			}
			else
			{
				System.out.println("WanManInstallProduct.applySettings() - autoexec.ncf already has load command");
			}
		}
		catch (InstallException ie)
		{
			// Failures are printed, not rethrown, so the caller never learns that autoexec.ncf was
			// left unchanged.
			System.out.println (ie);
		}
		finally
		{
			if (autoexecFile != null)
				autoexecFile.close ();
		}
	}

    
  /**
 	 * Return the destination server associated with this product.
	 *
	 * @return The server name or IP address.
	 */
	private String getDestinationServer()
	{
 	  String serverName = null;
 	  
 	  try
   	{
 		  // Only the first destination location is used; on failure the error is printed and null
 		  // is returned to the caller.
 		  serverName = getDestinationLocation(0).getServerName();
   	}
 	  catch (InstallException ie)
   	{
 		  ie.printStackTrace();
   	}

 	  return serverName;
	}

	
	private void ErrorDialog(String text1, String text2)
	{
		// Needs initialize() to have set tk; a new frame is used when the driver has no UI.
		JFrame frame = (JFrame) tk.getDriverUI();
		if(frame == null)
			frame = new JFrame();

		new MessageBox(frame, text1, text2, 3, 3);
	}
}
