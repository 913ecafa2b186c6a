/*
 * Upgrades the admin server's adminserv.conf for this install step. performFileRenames builds the
 * conf directory from the system path and passes updateFileToSP7 the ".orig" copy as the source
 * and adminserv.conf as the destination. If the destination is missing, the FileUtilitiesIF copies
 * the source into place. If it already exists and the method is EDITCONFADMINSERV, it is opened as
 * a config file and its welcome Include line is rewritten. The source file is then deleted, and
 * progress goes to the optional DebugOutputter.
 */
package com.novell.application.install.tomcat4;

public class SP7PostInstallCfg
{
    private boolean doUpdate = true;
    /**
     * NOEDIT and EDITCONFADMINSERV select the branch in updateFileToSP7; any other value is
     * handled like NOEDIT.
     */
    public static final int NOEDIT = -1;
    public static final int EDITCONFADMINSERV = 0;
    private String SYS_PATH = "SYS:/";
    private String MyNodeName = "tomcat4-sp7";

    static final String ADMINSERV_CONF_PATH = "/adminsrv/conf";

	static final String ADMINSERV_CONF_FILE = "adminserv.conf";

	static final String COPY_EXTENSION = ".orig";

    private DebugOutputter node = null;

    /**
     * debugOut may be null, in which case DebugMessage drops every message.
     */
    public SP7PostInstallCfg(DebugOutputter debugOut)
	{
        this.node = debugOut;
	}

    public void updateFileToSP7(String srcPath,
                                  String srcFN,
                                  String destPath,
                                  String destFN,
                                  int updateMethod,
                                  FileUtilitiesIF fileUtils)
	{
		try
		{
			DebugMessage(MyNodeName, ":performFileRenames - upgrading file " + destPath + "/" + destFN);

			// if the destination file does not exist, copy the source to the destination; otherwise possibly edit it
			if (!fileUtils.copyIfDestIsMissing(srcPath, srcFN, destPath, destFN))
			{
				// Reached only when copyIfDestIsMissing returned false. With ScriptFileUtilities
				// that means the destination already existed, and a bad copy throws to the outer
				// catch instead.
				DebugMessage(MyNodeName, ":performFileRenames - file exists; possibly edit it" );

                // edit the adminsrv.conf file to update the path for the welcome file
                switch (updateMethod)
				{
					case EDITCONFADMINSERV:
						// This inner catch keeps an edit failure from skipping the source deletion
						// below.
						try
						{
							ConfigFileInterface confFile = fileUtils.getConfigFile(destPath, destFN);

                            if (doUpdate == true)
                            {
                                updateConfWelcome (confFile);
                                confFile.flush();
                                confFile.close();
                                confFile = null;
                            }
						}
						catch (Exception e)
                        { 
                            DebugMessage(MyNodeName, ":performFileRenames - error dealing with " + destFN); 
                            e.printStackTrace(); 
                        }
                        break;

					case NOEDIT:
                    default:
                        break;
                }
            }
			// if the source file exists, delete it
			DebugMessage(MyNodeName, ":performFileRenames - checking for existence of " + srcPath + "/" + srcFN);
            // Runs whether the destination was copied, edited or left as is, but not when an
            // exception reached the outer catch, so the source survives a failed copy.
            if (fileUtils.exists(srcPath, srcFN))
			{
				DebugMessage(MyNodeName, ":performFileRenames - deleting " + srcPath + "/" + srcFN);
                fileUtils.delete(srcPath, srcFN);
            }
		}
		catch(Exception e)
		{
			DebugMessage(MyNodeName, ":performFileRenames - error updating file:" + destFN + " to SP1");
			e.printStackTrace();
        }
	}

    private void DebugMessage(String id, String message)
	{
        if (node != null)
            node.DebugMessage(id, message);
    }

    public void performFileRenames(String sysPathStr, FileUtilitiesIF fileUtils)
	{
        String srcPath = null, destPath = null;

        // Only one trailing slash is removed, e.g. "SYS:/" becomes "SYS:", giving srcPath
        // "SYS:/adminsrv/conf".
        if (sysPathStr.endsWith("/"))
		{
            sysPathStr = sysPathStr.substring(0, sysPathStr.length() - 1);
            System.out.println("sysPathStr:" + sysPathStr);
        }
        srcPath = sysPathStr + ADMINSERV_CONF_PATH;
		// Both files share one directory and differ only by name: adminserv.conf.orig versus
		// adminserv.conf.
		destPath = srcPath;
		updateFileToSP7(srcPath, ADMINSERV_CONF_FILE + COPY_EXTENSION, destPath, ADMINSERV_CONF_FILE, EDITCONFADMINSERV, fileUtils);
	}

    public void updateConfWelcome (ConfigFileInterface file)
	{
        // Points the Include at the welcome-novell lib copy of welcome-apache.conf instead of the
        // webapps/welcome/web-inf one.
        file.replaceTag ("Include \"SYS:/adminsrv/webapps/welcome/web-inf/welcome-apache.conf\"",
           "Include \"SYS:/adminsrv/welcome-novell/lib/welcome-apache.conf\"", 0, -1, false);
        file.flush();
     }
}
