/*
 * A zip file group that deselects itself during initialize when the NDS interface reports a local
 * installed version of 8600 or higher. Otherwise it stays selected, and on complete it shows a
 * reboot message box whose texts come from DirXmlInstall, unless the Driver reports silent mode.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.ZipFileGroup;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

public class DirXmlJclientZFG extends ZipFileGroup
{
	static final long		serialVersionUID	= -666339885307756323L;

	public static String installLocationPath	= null;

    private static final String C1_ARGS             = "/DirXml-Install";
    private static final int    NDS_DOVE_BUILD_VERSION = 8600;

	/**
	 * used for loading DirXmlInstall.properties
	 */
	private static String       DIRXML_PROPERTIES_FILE = "DirXmlInstall";

    private PropertiesMsgFile   dirXmlPropertiesMsgFile_;
    private NDSInterface        ndsInterface_      = null;
    private boolean             silentMode_        = false;

	public void initialize()
    {
		super.initialize();
		System.out.println("DirXmlJclientZFG.initialize()");

		this.silentMode_ = Driver.getInstance().getSilentMode();
        InstallLocale installLocale = new InstallLocale();
        dirXmlPropertiesMsgFile_    = new PropertiesMsgFile(installLocale, DIRXML_PROPERTIES_FILE);

        ndsInterface_              = NDSInterfaceFactory.getInstance().getNDSInterface();
        // The comparison is inclusive: a reported version of 8599 keeps the group selected, while
        // 8600 or higher unselects it.
        if (ndsInterface_.getLocalNDSInstalledVersion() >= NDS_DOVE_BUILD_VERSION) {
            System.out.println("Dont copy the Jclient files");
            unSetSelected();
        }
    }



	public void complete(InstallLocationProxy installLocationProxy)
	{
		System.out.println("DirXmlJclientZFG.complete()");

		// In silent mode no dialog is built, so the messages loaded in initialize go unused here.
		if (silentMode_) return;
		// Tell the user a reboot is needed
		MessageBox messageBox = new MessageBox(
                Driver.getInstance().getPM().getCurrentFrame(), 
				dirXmlPropertiesMsgFile_.getMessage("DirXML.JClientRebootTitle"),
				dirXmlPropertiesMsgFile_.getMessage("DirXML.JClientRebootMsg"),
				3, 2);

        messageBox.display();
        messageBox.dispose();
    }


}
