/*
 * Runs the SP1 and then the SP7 post-install file renames on volume "SYS:", giving each a fresh
 * ScriptFileUtilities. It also serves as the DebugOutputter both configuration objects receive,
 * printing their messages to standard output as "ID:message".
 */
package com.novell.application.install.tomcat4.sputil;

import com.novell.application.install.tomcat4.DebugOutputter;
import com.novell.application.install.tomcat4.SP1PostInstallCfg;
import com.novell.application.install.tomcat4.SP7PostInstallCfg;
import com.novell.application.install.tomcat4.ScriptFileUtilities;

public class TomcatScriptSP1Updater implements DebugOutputter
{
	
	public static void main(String[] args)
	{
		TomcatScriptSP1Updater me = new TomcatScriptSP1Updater();
		me.performRenames();
	}

  
  public void performRenames()
  { 
    SP1PostInstallCfg cfg = new SP1PostInstallCfg(this);
    ScriptFileUtilities fileUtils = new ScriptFileUtilities();
    cfg.performFileRenames("SYS:", fileUtils);

    SP7PostInstallCfg sp7cfg = new SP7PostInstallCfg(this);
    ScriptFileUtilities sp7fileUtils = new ScriptFileUtilities();
    sp7cfg.performFileRenames("SYS:", sp7fileUtils);
  } // end performRenames
  

	public void DebugMessage (String ID, String message)
	{
		System.out.println (ID+":"+message);
	}

}
