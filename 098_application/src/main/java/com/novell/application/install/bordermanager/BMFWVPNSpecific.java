package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.Serializable;

import unnamed.bcapijv;
import unnamed.inetlbjv;

/**
* This is a VPN Specific class reponsible for specific configurations for
* Border Manager Firewall and VPN products.
*/
public class BMFWVPNSpecific extends InstallProduct implements ilmacros, Serializable
{
  ConfigFile autoexec;
  ConfigFile startbrd;

  static String bmMsgFile       = "bm";
  static final long serialVersionUID = 6389452687760726876L;

  
  /**
   * The product is marked not displayable as soon as the base constructor has run.
   */
  public BMFWVPNSpecific()
  {
      super();
      unSetDisplayable();
  } // BMFWVPNSpecific()

  /**
   * The steps run in a fixed order: interface file, TCPIP, the TCPIP load command, IPX, IPX_GW
   * lines, then the NCF edits. The wait box is disposed only after updateNCF returns. The base
   * class completes last, after every file edit.
   */
  public void complete(InstallLocationProxy proxy)
  {
     
     PropertiesMsgFile local = null;
     PleaseWaitBox aPleaseWaitBox = null;

     // get local
     local = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
     // bring up a "please wait" box
     aPleaseWaitBox = new PleaseWaitBox(local.getMessage("BorderManager.updateNCF"));
     // Create the interface config file.
     bcapijv.CreateInterfaceConfigFile();

     // Enable TCPIP Protocol if it is not already enabled. Writes to the log file.
     inetlbjv ilb = new inetlbjv();
     int rc;
     int[] status = new int[1];
     // status is a one-element array that receives the protocol status. status[0] is read only
     // when rc is 0. Any other rc skips the TCPIP step and writes nothing to the log.
     rc = ilb.GetProtocolStatus("sys:\\etc", "TCPIP", status);
     switch(rc)
     {
        case 0:
          // SetProtocolStatus is called only when the status is not 2, so a repeated run leaves an
          // enabled protocol alone. rc appended to the log is always 0 here.
          if ( status[0] != 2 )
          {
              ilb.SetProtocolStatus("sys:\\etc", "TCPIP", 2);
              BMUtil.writeToNiLog(this, local.getMessage("IPMsgNotTranslatable.enableTcpip") + rc, 1, 0);
          }
          else
             BMUtil.writeToNiLog(this, local.getMessage("IPMsgNotTranslatable.alreadyEnabledTcpip") + rc, 2, 1);
          break;
        default:
              break;
      }
      
      // Modify the TCPIP load command. Writes to the log file.
      bcapijv.ModifyTCPIPLoadCommand();
      BMUtil.writeToNiLog(this, local.getMessage("IPMsgNotTranslatable.ModifyTCPIPLoadCommand"), 1, 0);

      // Configure IPX parameters if IPX is enabled. Writes to the log file.
      rc = ilb.GetProtocolStatus("sys:\\etc", "IPX", status);
      switch(rc)
      {
        case 0:
              if(status[0] == 2)
              {
                  bcapijv.ConfigureIPXParameters(0);
                  BMUtil.writeToNiLog(this, local.getMessage("IPMsgNotTranslatable.ConfigureIPXParameters") + rc, 1, 0);
              }
              break;
        default:
              break;
     }

     // Remove IPX_GW command lines. Writes to the log file.
     bcapijv.EliminateIPXGWCommands();
     BMUtil.writeToNiLog(this, local.getMessage("IPMsgNotTranslatable.EliminateIPXGWCommands"), 1, 0);
     // Call updateNCF() to modify autoexec.ncf and startbrd.ncf accordingly.
     updateNCF();

     // Check if aPleaseWaitBox is not null
     if (aPleaseWaitBox != null)
     {
         aPleaseWaitBox.dispose();
         aPleaseWaitBox = null;
      }

      // pass along to parents handling
      super.complete(proxy);
  }

  /**
   * This edits autoexec.ncf and startbrd.ncf in sys:\system. Each insert is guarded by a search,
   * so a repeated run adds no second copy. If any open throws, the method returns before any
   * search or insert.
   */
  private void updateNCF()
  
	{
		/* 5.0 specific code chk for ConfigFile */
		ConfigFile nisi_env = null ; 
		String temp;
  String conFilePath = "sys:\\system";
    int     retVal = 0;
    System.out.println("UpdateNCF in BMFWVPNSPECIFIC is called");
    try
    {
        autoexec = null;
        startbrd = null;
        autoexec = ConfigFile.open(conFilePath, "autoexec.ncf", false);
        startbrd = ConfigFile.open (conFilePath, "startbrd.ncf", false);
		/* 5.0 specific: add jh.jar to NIPATH in envnisi.ncf */
    if ((BMLicenseConfiguration.os_version != null) && ((BMLicenseConfiguration.os_version.getMajor() == 5)))
    {
    	 nisi_env = ConfigFile.open (conFilePath, "envnisi.ncf", false );
		 temp= "ENVSET NIPATH="+"$"+"NIPATH;";
		 temp += "SYS:\\NI\\UPDATE\\LIB\\jh.jar";
		 // The inserted line reads ENVSET NIPATH=$NIPATH;SYS:\NI\UPDATE\LIB\jh.jar.
		 if (((ConfigFileEditor)nisi_env).search("jh.jar") == -1)
		     nisi_env.insertLine(temp,"END");
		         ((ConfigFileEditor)nisi_env).close();
		 nisi_env = null;

	}
  	
       
    }
    catch(Exception e)
    {
        System.out.println("An exception is thrown");
        if (nisi_env != null)
            ((ConfigFileEditor)nisi_env).close();
        if (startbrd != null)
            ((ConfigFileEditor)startbrd).close();
        if (autoexec != null)
            ((ConfigFileEditor)autoexec).close();
        return;
    }
    // add startbrd and startvpn to ncf files
    int  pos = ((ConfigFileEditor)autoexec).search("startbrd");
    int  pos1= ((ConfigFileEditor)autoexec).search("startbrd.ncf");
	// STARTBRD is added only when neither the bare name nor the name with .ncf is found.
	if((pos == -1) && (pos1 == -1))
	{
                System.out.println("Inserting startbrd in autoexec");

         	// A blank line goes in before each command. Return codes are only printed, so a failed
         	// insert does not stop the next one.
         	retVal = autoexec.insertLine("","END");
         	if (retVal != 0)
			System.out.println("error in inserting NULL in autoexec.ncf"+retVal);
         	else 
			System.out.println("value of return"+retVal);
			retVal = autoexec.insertLine("STARTBRD","END");
                     if (retVal != 0)
                        System.out.println("error in inserting STARTBRD in autoexec.ncf"+retVal);
		     else
			System.out.println("STARTBRD: value of return"+ retVal);
       	}
	else
		System.out.println("startbrd is there in autoexec.ncf");
	pos = ((ConfigFileEditor)startbrd).search("STARTVPN");        
	if(pos !=-1)
        {
                
		System.out.println("STARTVPN is there in startbrd.ncf");
	}
        else
        {
		System.out.println("Inserting STARTVPN in startbrd.ncf");
         	retVal=startbrd.insertLine("","END");
	  	if (retVal != 0)
                        System.out.println("error in inserting NULL in startbrd.ncf" + retVal);
		else
			System.out.println("value of return"+ retVal);
		retVal=startbrd.insertLine("STARTVPN","END");
        	if (retVal != 0)
                        System.out.println("error in inserting STARTVPN in startbrd.ncf"+retVal);
                else
			System.out.println("STARTVPN :value of return"+retVal);
        }
		 
        // check if startbrd.ncf contains "LOAD BRDSRV"  statement.
        // If yes, do nothing. If not, append it at the end of the file.
	pos= ((ConfigFileEditor)startbrd).search("load brdsrv");
	pos1= ((ConfigFileEditor)startbrd).search("load brdsrv.nlm");
	if((pos == -1) && (pos1 == -1))
	{
		// The return values of these two inserts are not checked.
		startbrd.insertLine("","END");
        	startbrd.insertLine("LOAD BRDSRV.NLM","END");
	}
	((ConfigFileEditor)autoexec).close();
        ((ConfigFileEditor)startbrd).close();
	}

  /**
   * This deletes every line that search matches, repeating until search returns -1. It relies on
   * deleteLine removing the matched line, or the loop never ends.
   */
  private void checkSetParametersInAutoexec(ConfigFile confFile, String tokenStr)
  {
    int pos = 0;

    while(pos != -1)
    {
       // Search for the tokenStr
       pos = ((ConfigFileEditor)confFile).search(tokenStr);
       if(pos != -1)
       {
          // Found a match.. delete the line...
          ((ConfigFileEditor)confFile).deleteLine(pos);
       }
    }
  }

  /**
   * This deletes every matching line and returns the largest value among them. The value is the
   * word BMUtil.getTheLastWord returns for "=". For example, values 4 and 16 give 16. With no
   * match, or only negative values, the result is 0. A null word is skipped, but its line is still
   * deleted. A non-numeric word throws NumberFormatException and leaves later matches in place.
   */
  private int returnSetParametersInAutoexec(ConfigFile confFile, String tokenStr)
  {
     int pos = 0;
     int retVal = 0;
     int retInt = 0;
     String retStr;

     while(pos != -1)
     {
        // Search for the tokenStr
        pos = ((ConfigFileEditor)confFile).search(tokenStr);
       if(pos != -1)
        {
           // Found a match.. keep the largest value and delete the line
           retStr = ((ConfigFileEditor)confFile).readLine(pos);
           retStr = BMUtil.getTheLastWord(retStr, "=");
           if(retStr != null)
           {
               retInt = (Integer.valueOf(retStr)).intValue();
               if(retInt >= retVal)
                  retVal = retInt;
           }
           ((ConfigFileEditor)confFile).deleteLine(pos);
        }
    }
    return retVal;
  }

  private void writeSetParametersToAutoexec(ConfigFile confFile, String tokenStr, String value)
   {
      // insert the parameter in autoexec.ncf starting at first line
        ((ConfigFileEditor)confFile).insertLine(tokenStr+" "+"="+" "+value, 0);
  }

  private void writeSetParametersToAutoexec(ConfigFile confFile, String tokenStr, int value)
   {
          // insert the parameter in autoexec.ncf starting at first line
        ((ConfigFileEditor)confFile).insertLine(tokenStr+" "+"="+" "+value, 0);
  }

  
} // end BMFWVPNSpecific class
