package com.novell.application.install.tomcat5;

import com.novell.application.install.util.InstallException;

import java.util.Vector;

/**
 * 
 * <p>
 * <b>PACKAGE: </b> com.novell.application.install.tomcat5
 * </p>
 * <p>
 * <b>DESCRIPTION: </b> UserInstancePostInstallCfg is used to alter the
 * autoexec config file
 * 
 */
public class UserInstancePostInstallCfg extends PostInstallCfg {

	private DebugOutputter node = null;

	/**
	 * CONSTRUCTOR - This class is used to configure the autoexec file
	 * 
	 * @param debugOut
	 *            DebugOutputter
	 */
	public UserInstancePostInstallCfg(DebugOutputter debugOut) {
		super();
		node = debugOut;
	}

	/**
	 * @param autoexecNCF
	 *            JTG_ConfigFile instance of autoexec file to configure
	 */
	public void configureAutoexecFile(JTG_ConfigFile autoexecNCF)
			throws InstallException {
		node.DebugMessage(MyNodeName, ":in configureAutoexecFile");
		// start with a clean file
		unConfigureAutoexecFile(autoexecNCF);

		Vector autoexecStringsVec = new Vector(4);
		autoexecStringsVec.add("# tomcat5 begin");
		// The SEARCH ADD line is added only if it is not already somewhere in the file, and
		// unConfigureAutoexecFile never removes it.
		int searchLoc = autoexecNCF.search("SEARCH ADD SYS:/tomcat/5.0/bin");
		if (searchLoc < 0) {
			autoexecStringsVec.add("SEARCH ADD SYS:/tomcat/5.0/bin");
		}
		autoexecStringsVec.add("sys:/tomcat/5.0/bin/tomcat5.ncf");
		autoexecStringsVec.add("# tomcat5 end");
		String[] searchAndRunCommands = (String[]) autoexecStringsVec
				.toArray(new String[0]);

		// The block goes after the "# tomcat4 end" marker. When that marker is absent, search
		// gives -1, which addLines treats as the end of the file.
		searchLoc = autoexecNCF.search("# tomcat4 end");
		autoexecNCF.addLines(searchAndRunCommands, searchLoc);
		node.DebugMessage(MyNodeName, ":leaving configureAutoexecFile");
	}

	public void unConfigureAutoexecFile(JTG_ConfigFile autoexecNCF)
			throws InstallException {
		node.DebugMessage(MyNodeName, ":in unConfigureAutoexecFile");
		// Case and spaces are ignored, but each entry must match a whole line.
		removeLines(autoexecNCF, "# tomcat5 begin", true, true);
		removeLines(autoexecNCF, "sys:/tomcat/5.0/bin/tomcat5.ncf", true, true);
		removeLines(autoexecNCF, "# tomcat5 end", true, true);
		node.DebugMessage(MyNodeName, ":leaving unConfigureAutoexecFile");
	}
}
