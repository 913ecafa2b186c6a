package com.novell.application.install.ldap;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.MessageBox;
import com.novell.application.install.NSIAuthenticator;
import com.novell.application.install.PSM;
import com.novell.application.install.PleaseWaitBox;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.ResponseFile;

import java.io.FileWriter;
import java.io.PrintWriter;

public class LdapInstall extends InstallProduct implements PersistentObject {

	// NLM and NLM commands
	final static String ldapiNLM = "sys:\\system\\ldapi";
	final static String logFileName = "sys:\\system\\ldapi.log";

	// message file
	final static String ldapiMsgFile = "ldapi";

	// keys for response file
	final static String ldapSection = "LDAP";
	final static String adminKey = "adminID";
	final static String promptKey = "prompt";

	// A page key distinguishes pages of a Properties Sheet
	final static int ldapCatalogPageIndex = 1; // page for Catalog

	static String DS_ALL_ATTRS_NAME = "[All Attributes Rights]";
	static String DS_ENTRY_RIGHTS_NAME = "[Entry Rights]";

	static String DS_ROOT_NAME = "[Root]";

	static int DS_ENTRY_ADD = 0x00000002;

	// private static methods

	/**
	 * fePutLoginInfoToOutputFile - put the administrator's name into the output response file
	 * 
	 * @param adminName
	 *            - administrator name of the user who is logged in to the NDS tree
	 */

	private boolean fePutLoginInfoToOutputFile(String adminName) {
		ResponseFile rFile = Driver.getInstance().getOutputResponseFile();
		if (rFile == null)
			return false;
		rFile.putString(ldapSection, adminKey, adminName);
		return true;
	}

	/**
	 * an override feValidateSelection()
	 * 
	 */

	public boolean feValidateSelection() {

		// get message strings for error box, etc.

		PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ldapiMsgFile, null);

		// pop up a dialog box to get the login info
		NSIAuthenticator nsiAuthenticatoror = new NSIAuthenticator();
		String loginIdand = nsiAuthenticatoror.getUserWithAdminRights("", mf.getMessage("LdapInst.loginDesc"));

		if (loginIdand == null) {
			return false;
		}

		// put the Login ID into the output response file
		if (fePutLoginInfoToOutputFile(loginIdand) == false) {
			new MessageBox(FeDriver.getFeDriver().getDriverUI(), mf.getMessage("LdapInst.errorTitle"), mf
					.getMessage("LdapInst.cantOpenFeOutRsp"));
			return false;
		}
		return super.feValidateSelection();
	}

	public void beComplete(InstallLocation il) {

		// get message strings
		PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ldapiMsgFile, null);

		// open input response file
		ResponseFile rFile = Driver.getInstance().getInputResponseFile();
		if (rFile == null) {
			new MessageBox(FeDriver.getFeDriver().getDriverUI(), mf.getMessage("LdapInst.errorTitle"), mf
					.getMessage("LdapInst.cantOpenBeInRsp"));
			return;
		}

		// get login info
		String adminName = rFile.getString(ldapSection, adminKey);

		// get catalog info
		String catalogBoolStr = rFile.getString(ldapSection, LdapCatalogOptions.installCatalogKey);
		String catalogOnlyBoolStr = rFile.getString(ldapSection, LdapCatalogOptions.useCatalogOnlyKey);

		Boolean catalog = Boolean.FALSE;
		Boolean catalogOnly = Boolean.FALSE;
		if (catalogBoolStr != null)
			catalog = Boolean.valueOf(catalogBoolStr);
		if (catalogOnlyBoolStr != null)
			catalogOnly = Boolean.valueOf(catalogOnlyBoolStr);

		// pop up Installing LDAP PleaseWaitMsg Box
		PropertiesMsgFile drvMsgFile = new PropertiesMsgFile();
		PleaseWaitBox pwb = new PleaseWaitBox(drvMsgFile.getMessage("Driver.Wait"), mf
				.getMessage("LdapInstall.installingLdap"));

		int result = -1; // default non-successful result

		try {

			result = LdapNds.installLdap(mf, new PrintWriter(
					new FileWriter(logFileName), true), adminName, catalog, catalogOnly);
		} catch (Exception ex) {
			((Driver) FeDriver.getFeDriver()).getLogFile().writeLogFile(FeDriver.getFeDriver(),
					1, 1, 3, mf.getMessage("LdapInst.installFailed") + ": " + ex.toString());
		}

		pwb.dispose();

		// write the result to the install log
		if (result == 0)
			((Driver) FeDriver.getFeDriver()).getLogFile().writeLogFile(FeDriver.getFeDriver(),
					1, 1, 0, mf
							.getMessage("LdapInst.installSucceeded"));
		else
			((Driver) FeDriver.getFeDriver()).getLogFile().writeLogFile(FeDriver.getFeDriver(),
					1, 1, 3, mf
							.getMessage("LdapInst.installFailed"));

		super.beComplete(il);
	} // end of beComplete

	private transient LdapCatalogOptions ldapCatalogOptions;

	public void feRegisterCustomSettingsPages(PSM psm) {

		String promptStr;
		Boolean prompt = Boolean.TRUE;

		// Check if we should skip prompting.
		ResponseFile inRsp = Driver.getInstance().getInputResponseFile();
		if (inRsp != null) {
			promptStr = inRsp.getString(ldapSection, promptKey);
			if (promptStr != null) {
				prompt = Boolean.valueOf(promptStr);
				if (prompt == false) {
					return;
				}
			}
		}

		if (ldapCatalogOptions == null)
		ldapCatalogOptions = new LdapCatalogOptions();

		// Access the user interface strings
		PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ldapiMsgFile, null);

		/* if in phase 2 OR have not displayed show page */
		if (((FeDriver.getFeDriver().getPhaseFlag() == 2))
				|| ((((PropertySheet) ldapCatalogOptions).hasBeenDisplayed() == false))) {
			((PropertySheet) ldapCatalogOptions).registerPages(psm, mf.getMessage("LdapInst.title"),
					ldapCatalogPageIndex, LdapCatalogOptions.helpFile);
        }
	}

	public void resetSettings(int pageIndex) {
		switch (pageIndex) {
		case ldapCatalogPageIndex:
			if (ldapCatalogOptions != null) {
				((PropertySheet) ldapCatalogOptions).resetDisplayFlag();
			}

			break;
		default:
		}
	}

	public boolean feHasPropertiesPages() {

		return true;
	}

	public void feComplete() { // Write default prompt and catalog keys into the output
                                // response file when they are missing
		ResponseFile inRsp = Driver.getInstance().getInputResponseFile();
		ResponseFile outRsp = Driver.getInstance().getOutputResponseFile();
		if (inRsp == null) {
			return;
		}
		if (outRsp == null) {
			return;
		}

		String promptStr = inRsp.getString(ldapSection, promptKey);

		if (promptStr == null) {
			outRsp.putString(ldapSection, promptKey, Boolean.FALSE.toString());

		}
		else if (!(Boolean.valueOf(promptStr).booleanValue())) {
			String installCatalog = inRsp.getString(ldapSection,
					LdapCatalogOptions.installCatalogKey);
			if (installCatalog == null) {
				outRsp.putString(ldapSection, LdapCatalogOptions.installCatalogKey, Boolean.FALSE
						.toString());
			}
            String useCatalogOnly = inRsp.getString(ldapSection,
              LdapCatalogOptions.useCatalogOnlyKey);
            if (useCatalogOnly == null) {

                outRsp.putString(ldapSection, LdapCatalogOptions.useCatalogOnlyKey, Boolean.FALSE
                        .toString());
            }
        }

        return;
    }

    /**
     * _pt_getClassId - ObjectScope/POET method
     * 
     * @return integer
     */
    public int _pt_getClassId() {
        return _pt_metaLdapInstall.LdapInstallId;
    }

    /**
     * _pt_getNumberOfSlots - ObjectScope/POET method
     * 
     * @return integer
     */
    public int _pt_getNumberOfSlots() {
        return super._pt_getNumberOfSlots();
    }

    /**
     * _pt_readSlot - ObjectScope/POET method
     * 
     * @param a_slot
     *            integer
     * @param a_slotReader
     *            an instance of a COM.POET.odmg.imp.SlotReader object
     */
    public void _pt_readSlot(int a_slot, SlotReader a_slotReader) {
        switch (a_slot - super._pt_getNumberOfSlots()) {
        // Do not remove this block
        default:
            super._pt_readSlot(a_slot, a_slotReader);
        }
    }

    /**
     * _pt_writeSlot - ObjectScope/POET method
     * 
     * @param a_slot
     *            integer
     * @param a_slotWriter
     *            an instance of a COM.POET.odmg.imp.SlotWriter object
     */
    public void _pt_writeSlot(int a_slot, SlotWriter a_slotWriter) {
        switch (a_slot - super._pt_getNumberOfSlots()) {
        // Do not remove this block
        default:
            super._pt_writeSlot(a_slot, a_slotWriter);
        }
    }

    /**
     * Constructor
     */

    public LdapInstall() {
        super();
    }

    /**
     * Constructor
     * 
     * @param a_controller
     *            an instance of COM.POET.odmg.imp.ObjectController
     */
    public LdapInstall(ObjectController a_controller) {
        super(a_controller);
    }

} // End of class
