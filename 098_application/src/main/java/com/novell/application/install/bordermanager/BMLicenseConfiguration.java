/*
 * Checks whether the server meets the BorderManager install prerequisites and carries the license
 * settings through the installer. preSelectionAnalyze runs findBaseVersions, which fills
 * actualVersion and the parsed version fields from the installed-product list via BMUtil and from
 * files. It then runs computeReqdVersions, which compares those versions with minimums, sets the
 * static _ok flags and writes one install-log row per component. registerSettingsPanels adds the
 * license and requirement-check panels, saveSettingsToResponseFile and preInstallValidate write
 * and read the same response-file section, and ipApplySettings then installs licenses through
 * bcapijv. iManager20plugin reuses the static iManager version and identity strings to log in over
 * LDAP and install a plugin module. Nearly all state is static, so every instance and the static
 * helpers share it.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.PCO;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JFrame;

import unnamed.bcapijv;

/**
 * Install product for the license step and the base-requirement check. Only the panel references,
 * the two license flags, the license location and displayed1 belong to one instance; every other
 * field is static, so all instances and the static helpers read and write the same version arrays,
 * flags and identity strings.
 */
public class  BMLicenseConfiguration extends InstallProduct 
{		
	/**
	 * Set by registerSettingsPanels. Because they are transient, they are null after
	 * deserialization until that method runs again.
	 */
	private transient BMServiceLicenseUI serviceLicenseui;
	private transient BaseRequirementsCheck basereqcheck;
	/**
	 * Both flags are written to the response file as "true" or "false" and read back in
	 * preInstallValidate. ipApplySettings installs licenses only when skipLicenses is false and
	 * validateLicenses is true.
	 */
	boolean skipLicenses = false ; 	
	boolean validateLicenses = false ;
		
	/**
	 * Feature selections, stored under the keys BMFW and BMVPN. preInstallValidate sets each to
	 * true only when the response file holds exactly "true", so a missing key yields false.
	 */
	static boolean fw  = true; 	
	static boolean vpn = true; 
        static boolean nmas = true;	

	/**
	 * Default license source, replaced by the LicenseLocation value in preInstallValidate.
	 */
	String licenseLocation = "A:\\";
	/**
	 * Filled from the response file in preInstallValidate. setServerInformation and
	 * setAdminInformation turn serverContext, userName and treeName into LDAP names for the
	 * iManager plugin connection.
	 */
	static String userName = null;
	static String serverName = null;	
	static String serverContext = null;	
	static String treeName = null;	
	static String fullLDAPName = null;	
        /**
         * Cleared by resetSettings.
         */
        boolean displayed1 = false; 

	/**
	 * preInstallValidate sets this to the same string as treeName.
	 */
	static String tree = null;		
	static String LdapServerContext = null;		

	// for iManager 2.0 plugin installation
	static String ServerIPAddress = null;	
	/**
	 * The address, port and portal configuration DN come from PortalServlet.properties in
	 * iManager20plugin. The admin user, context and password come from setAdminInformation.
	 */
	static int iManport;
	static String sPCODN = null;
	static String LdapAdminUser = null;
	static String LdapAdminContext = null;
	static String AdminPass = null;	
	
	/**
	 * Raw version strings returned by BMUtil.productAlreadyExists, where null means the product
	 * was not found. findBaseVersions sets iMan_verStr only when the OS major version is 6.
	 */
	static String os_verStr = null;
	static String nici_verStr = null;
	static String edir_verStr = null;
	static String ldap_verStr = null;
	static String bm_verStr = null;
	static String pki_verStr = null;
	static String sas_verStr = null;
	static String iMan_verStr = null;
	
	/**
	 * Parsed versions used for the numeric comparisons in computeReqdVersions. netnlm_version is
	 * never null after findBaseVersions, because it is built from three numbers that default to 0.
	 */
	static FindVersion os_version = null;
	static FindVersion nici_version = null;
	static FindVersion edir_version = null;
	static FindVersion ldap_version = null;
	static FindVersion bm_version = null;
	static FindVersion pki_version = null;
	static FindVersion sas_version = null;
	static FindVersion iMan_version = null;
	static FindVersion netnlm_version = null;
	
	/**
	 * Minimum versions, copied into reqdVersion only for the log. The comparisons in
	 * computeReqdVersions use their own hard-coded numbers, so changing a string here does not
	 * change a check.
	 */
	static String reqd_os_51 = "5.1.6";  // 5.1 SP6
	static String reqd_os_60 = "6.0.3";  // 6.0 SP3
	static String reqd_os_65 = "6.5";    // 6.5 
	static String reqd_nici = "2.6.0";  
	static String reqd_edir = "86.0.2";  
	static String reqd_ldap = "86.0.1";  
	static String reqd_bm_36 = "3.6.2A";
	static String reqd_bm_37 = "3.7.2"; 
	static String reqd_bm_38 = "3.8.0";  
	static String reqd_pki = "2.2.0"; 
	static String reqd_sas = "1.6.0"; 
	static String reqd_netnlm = "5.5.8"; 
	static String reqd_iMan = "2.0.0";  
	
	/**
	 * Placeholder shown in place of a version when a product is missing or has no requirement.
	 */
	static String none = " - ";
	/**
	 * findBaseVersions sets this to "35", "36", "37" or "38" from the installed BorderManager
	 * version and product description, and computeReqdVersions uses it to choose the required
	 * version. It keeps its previous value, "" at first, when no pattern matches.
	 */
	static String brdrmgr = "";  // to indicate the version bm
		
	/**
	 * Base name of the localized message file passed to every PropertiesMsgFile here.
	 */
	static String bmMsgFile = "bm";

	/**
	 * Pass flags, one per prerequisite, all starting true. computeReqdVersions only clears them,
	 * with two exceptions: bm_ok is set true for exactly "3.6.2A", and iMan_ok is forced true on
	 * NetWare 6.0.
	 */
	static boolean os_ok = true;
	static boolean nici_ok = true;
	static boolean edir_ok = true;
	static boolean ldap_ok = true;
	static boolean bm_ok = true;
	static boolean pki_ok = true;
	static boolean sas_ok = true;
	static boolean netnlm_ok = true;
	static boolean iMan_ok = true;

	/**
	 * Both arrays use the same ten slots: 0 OS, 1 NICI, 2 eDirectory, 3 LDAP, 4 BorderManager, 5
	 * PKI, 6 SAS, 7 NETNLM32.NLM, 9 iManager. determineTCPIPEncryption writes whichever slot its
	 * caller passes.
	 */
	static String[] actualVersion = new String[10];
        static String[] reqdVersion = new String[10];
        
	static final long serialVersionUID = 5423102846155146855L;

	
	public BMLicenseConfiguration()
	{
		System.out.println("in license configuration ctor");
		
	} 

	/**
	 * Turns on NLS tracing, creates the install log, then calls findBaseVersions and
	 * computeReqdVersions in that order, because the second reads the versions the first stores.
	 * It always returns true, so a failed prerequisite shows up in the log and the arrays but does
	 * not stop selection here.
	 */
	public boolean preSelectionAnalyze() 
	{
		Runtime rt = Runtime.getRuntime();	

		try{

		// Runtime.exec runs "set nlstrace=2" as a platform command. A failure is only printed, and
		// ipApplySettings sets the value back to 0 at the end of the install.
		rt.exec("set nlstrace=2");
		System.out.println("Set NLSTRACE=2");  
		}catch (Exception e)
		{
			System.out.println(" Exception setting nlstrace=2:");	
			e.printStackTrace(System.out);
		}		

                // A false result from create() only suppresses this console line; the log writes
                // that follow still run.
                if(NBM_InstLog.create())
                {
                    System.out.println("NBM_Inst.log created");
                }

		findBaseVersions();
	
		computeReqdVersions();

		return true;
	}

	/**
	 * Fills the actualVersion slots and parsed version fields for each prerequisite, reads the
	 * NETNLM32.NLM version from the file system and hands TCP/IP components to TCPIPVersionCheck.
	 * Each lookup puts " - " in its slot when the product is absent, except slot 0 on the OS
	 * fallback path.
	 */
	public void findBaseVersions()
	{
		String[] produc_spack = {"SPACK"};		
		String[] produc_nici = {"NICI"};		
		String[] produc_edir = {"EDIR"};		
		String[] produc_nds8 = {"NDS8"};		
		String[] produc_ldap = {"LDAP"};		
		String[] produc_bm = {"BRDRMGR"}; 
		String[] produc_bmasp36 = {"BM36SP"};
		String[] produc_bmasp37 = {"BM37SP"};
		String[] produc_pki = {"PKIS"};
		String[] produc_sas = {"SAS"};
		String[] produc_iMan = {"iManager"};
	
		String product_desc;
	
		product_desc = "Novell BorderManager 3.5.0";

                // Messages come from the bm message file for the driver's locale.
                PropertiesMsgFile pmf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

                /* write to nbm install log */
                NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), pmf.getMessage("InstLog.minreqchk"),"","","");
                // This numbered entry heads the check. The per-component rows written by
                // computeReqdVersions pass an empty serial field, so they sit under it.
                NBM_InstLog.serialNo++;

		// The two-argument overload returns the version as a display string, and the one-argument
		// overload returns a FindVersion for comparisons. The parse is done only when the string
		// lookup succeeds.
		os_verStr = BMUtil.productAlreadyExists(produc_spack, true);	
	
		if (os_verStr != null)
		{
			actualVersion[0] = new String(os_verStr);
			os_version = BMUtil.productAlreadyExists(produc_spack);
		}else
		{
			// With no support pack registered, the OS version string from Util is trimmed and
			// parsed. On this path slot 0 is filled only when major is 6 and minor is 5 or more,
			// and then with the required text "6.5" rather than the detected string.
			os_verStr = Util.getOSVersion();
	
			os_verStr = os_verStr.trim();
	
			os_version = new FindVersion(os_verStr);

			if (os_version != null)
			{
				if (os_version.getMajor() == 6)
					if (os_version.getMinor() >= 5)
						actualVersion[0] = new String(reqd_os_65);
			}else
			{
				actualVersion[0] = new String(none);
			}
		}
	
		nici_verStr = BMUtil.productAlreadyExists(produc_nici, true);	
	
		if (nici_verStr != null)
		{
			actualVersion[1] = new String(nici_verStr);
	
			nici_version = BMUtil.productAlreadyExists(produc_nici);
		}else
			actualVersion[1] = new String(none);
	
		edir_verStr = BMUtil.productAlreadyExists(produc_edir, true);	
	
		if (edir_verStr != null)
		{
			actualVersion[2] = new String(edir_verStr);
	
			edir_version = BMUtil.productAlreadyExists(produc_edir);
		}	
		else{
			// When no EDIR product is registered, NDS8 is tried and fills the same slot 2 and
			// eDirectory fields.
			edir_verStr = BMUtil.productAlreadyExists(produc_nds8, true);	
	
			if (edir_verStr != null)
			{
				actualVersion[2] = new String(edir_verStr);

				edir_version = BMUtil.productAlreadyExists(produc_nds8);
			}	
			else
				actualVersion[2] = new String(none);
		}
	
		ldap_verStr = BMUtil.productAlreadyExists(produc_ldap, true);	
	
		if (ldap_verStr != null)
		{
			actualVersion[3] = new String(ldap_verStr);

			ldap_version = BMUtil.productAlreadyExists(produc_ldap);
		}
		else
			actualVersion[3] = new String(none);

		// Chooses the BorderManager line from the parsed BRDRMGR version. 3.5.0 with the
		// description "Novell BorderManager 3.5.0" is "35", 3.5.0 with any other description is
		// "36", 3.7.0 is "37", and any 3.8 is "38". For 36 and 37 the support-pack product gives
		// the display string, with BRDRMGR as the fallback.
		bm_version = BMUtil.productAlreadyExists(produc_bm);  // look for brdrmgr(3.6 and 3.7)

		if (bm_version != null)
		{
			if( (bm_version.getMajor() == 3) && (bm_version.getMinor() == 5) && (bm_version.getRevision() == 0))
			{
				// Both 3.5 and 3.6 reach this branch as version 3.5.0, so only the product
				// description tells them apart.
				product_desc = BMUtil.checkProductDescription("BRDRMGR");
				if( (product_desc.equalsIgnoreCase("Novell BorderManager 3.5.0")))
					brdrmgr = "35"; 
				else
				{
					brdrmgr = "36";

					bm_verStr = BMUtil.productAlreadyExists(produc_bmasp36, true);  // BorderManager 3.6 Support Pack
	
					if (bm_verStr == null)
						bm_verStr = BMUtil.productAlreadyExists(produc_bm, true);  // Novell BorderManger
				}

			}else if( (bm_version.getMajor() == 3) && (bm_version.getMinor() == 7) && (bm_version.getRevision() == 0))
			{
				brdrmgr = "37";

					bm_verStr = BMUtil.productAlreadyExists(produc_bmasp37, true);  // BorderManager 3.7 Support Pack

				if (bm_verStr == null)
					bm_verStr = BMUtil.productAlreadyExists(produc_bm, true);  // Novell BorderManger
			}else if( (bm_version.getMajor() == 3) && (bm_version.getMinor() == 8))
			{
				brdrmgr = "38";

					bm_verStr = BMUtil.productAlreadyExists(produc_bm, true);  // Novell BorderManger
			}
			


			// For "35" and for versions outside the three patterns, bm_verStr is not assigned in
			// this call. Slot 4 then depends on what it already holds, null at first, which gives
			// " - ".
			if (bm_verStr != null)
			{
				actualVersion[4] = new String(bm_verStr);
			}
			else{
				actualVersion[4] = new String(none);
			}
		}
		else
			actualVersion[4] = new String(none);
	
		pki_verStr = BMUtil.productAlreadyExists(produc_pki, true);	
	
		if (pki_verStr != null)
		{
			actualVersion[5] = new String(pki_verStr);
	
			pki_version = BMUtil.productAlreadyExists(produc_pki);
		}else
			actualVersion[5] = new String(none);

		sas_verStr = BMUtil.productAlreadyExists(produc_sas, true);	
	
		if (sas_verStr != null)
		{
			actualVersion[6] = new String(sas_verStr);
	
			sas_version = BMUtil.productAlreadyExists(produc_sas);
		}else
			actualVersion[6] = new String(none);

		// Zeros mean the file was not found.
		int major = 0, minor=0, revision = 0;

		// read the version of NETNLM32.NLM
		File myfile = new File("sys:\\system\\netnlm32.nlm"); 
		// The numbers come from the bcapijv native calls only when sys:\system\netnlm32.nlm
		// exists. Otherwise all stay 0, slot 7 shows " - ", and the 0.0.0 version later fails the
		// 5.5.8 check.
		if (myfile.exists())
		{
			major = bcapijv.getMajorVersion("netnlm32.nlm");
			minor = bcapijv.getMinorVersion("netnlm32.nlm");
			revision = bcapijv.getRevisionVersion("netnlm32.nlm");
		}
		// The numbers are joined without separators, so 5.5.8 prints as 558.
		System.out.println("NETNLM32 Version =" +major+minor+revision);

		if((major==0) && (minor == 0) && (revision==0)){
		    actualVersion[7] = new String(none);
		}
		else{
		    actualVersion[7] = new String(major+"."+minor+"."+revision);
		}
		netnlm_version = new FindVersion(major,minor,revision);
                
                //go find base versions for TCI/IP components on a basis of TCPIP version
                TCPIPVersionCheck.findTCPIPBaseVersions();

            // iManager is looked up only when the OS major version is 6. On any other OS slot 9 is
            // " - " and iMan_verStr is not set, so iManager20plugin then returns its no-iManager
            // message.
            if (os_version.getMajor() == 6)
            {
                iMan_verStr = BMUtil.productAlreadyExists(produc_iMan, true);  // look for iManager
        
                System.out.println("iManager version = "+iMan_verStr);
        
                if (iMan_verStr != null)
                {
                    actualVersion[9] = new String(iMan_verStr);
                    iMan_version = BMUtil.productAlreadyExists(produc_iMan);
                }
                else {
                     actualVersion[9] = new String(none);
                }
            }
            else {
                actualVersion[9] = new String(none);
            }
                
	}

	/**
	 * Compares each parsed version with its minimum and fills reqdVersion. On failure it clears
	 * the matching _ok flag, and for each component it writes a log row: OK, or ERROR with the
	 * required version and a help reference. A null parsed version counts as a failure for every
	 * component except BorderManager, and NETNLM32 is never null.
	 */
	public void computeReqdVersions()
	{
            int major, minor, revision;

	    PropertiesMsgFile pmf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
	
	    if (os_version != null){
		major = os_version.getMajor();
		minor = os_version.getMinor();
		revision = os_version.getRevision();
		// On 5.x, 5.0 fails and 5.1 needs revision 6 or more (5.1.5 fails, 5.1.6 passes), while
		// 5.2 and above pass. 6.0 needs revision 3 or more (6.0.2 fails), and 6.5 and above pass.
		// For 6.1 through 6.4 and other majors no rule applies and reqdVersion[0] is left unset.
		if(major == 5)
		{
		    reqdVersion[0] = new String(reqd_os_51);

		    if(minor == 0)
			os_ok = false;
		    else if (minor == 1)
		    {
			if(revision < 6)
                            os_ok = false;
		    }
		}
		else if(major == 6)
		{
		    if(minor == 0)  // Netware 6.0
		    {
			reqdVersion[0] = new String(reqd_os_60);

                        if(revision < 3)
			    os_ok = false;
		    }
		    else if(minor >= 5)  // Netware 6.5
		    {
			reqdVersion[0] = new String(reqd_os_65);
		    }
		}
	    }	
	    else{
		    os_ok = false;

		    reqdVersion[0] = new String(reqd_os_51+" or "+reqd_os_60+" or "+reqd_os_65);
               }
                
            /* Write to install log */
            if(os_ok)
                NBM_InstLog.writeToNBM_Inst("",
                                            "NetWare "+actualVersion[0], 
                                            pmf.getMessage("InstLog.OK"), "","");
            else
                NBM_InstLog.writeToNBM_Inst("",
                                            "NetWare "+actualVersion[0], 
                                            pmf.getMessage("InstLog.ERROR"),
                                            pmf.getMessage("InstLog.reqdVer")+reqdVersion[0],
                                            pmf.getMessage("InstLog.minreqlink"));

	    // NICI passes from 2.6 on: 2.5.9 fails, while 2.6.0 and 3.0.0 pass. The revision is not
	    // compared.
	    reqdVersion[1]  = new String(reqd_nici);

	    if (nici_version != null){
		major = nici_version.getMajor();
		minor = nici_version.getMinor();
		revision = nici_version.getRevision();

		/* nici version is not lower than 2.6.0 */
		if (major < 2)
		    nici_ok = false;
		else if ((major == 2) && (minor < 6))
		    nici_ok = false;
            }else{
                    nici_ok = false;
               }
                
            if(nici_ok)
                NBM_InstLog.writeToNBM_Inst("",
                                            "NICI "+actualVersion[1], 
                                            pmf.getMessage("InstLog.OK"), "","");
            else
                NBM_InstLog.writeToNBM_Inst("",
                                            "NICI "+actualVersion[1], 
                                            pmf.getMessage("InstLog.ERROR"),
                                            pmf.getMessage("InstLog.reqdVer")+reqdVersion[1],
                                            pmf.getMessage("InstLog.nici")+pmf.getMessage("InstLog.details")+pmf.getMessage("InstLog.minreqlink"));

            // Any eDirectory major below 86 fails. On 86.0 the revision must be 2 or more, so
            // 86.0.1 fails, while 86.1.0 passes.
            reqdVersion[2] = new String(reqd_edir);

            if (edir_version != null){
                major = edir_version.getMajor();
                minor = edir_version.getMinor();
                revision = edir_version.getRevision();

                /* eDirectory version is not lower than 86.0.2 */
                if (major < 86)
                    edir_ok = false;
                else if ((major == 86) && (minor == 0))
                {
                    if (revision < 2)
                        edir_ok = false;
                }
            } else {
                   edir_ok = false;
                   }
                
            if(edir_ok) 
                NBM_InstLog.writeToNBM_Inst("",
                                            "eDirectory "+actualVersion[2], 
                                            pmf.getMessage("InstLog.OK"), "","");
            else
                NBM_InstLog.writeToNBM_Inst("",
                                            "eDirectory "+actualVersion[2], 
                                            pmf.getMessage("InstLog.ERROR"),
                                            pmf.getMessage("InstLog.reqdVer")+reqdVersion[2],
                                            pmf.getMessage("InstLog.edir")+pmf.getMessage("InstLog.details")+pmf.getMessage("InstLog.minreqlink"));

            // The LDAP agent uses the same scheme, with revision 1 as the bound on 86.0, so 86.0.0
            // fails and 86.0.1 passes.
            reqdVersion[3]  = new String(reqd_ldap);

            if (ldap_version != null){
                major = ldap_version.getMajor();
                minor = ldap_version.getMinor();
                revision = ldap_version.getRevision();

                /* LDAP agent version is not lower than 86.0.1 */
                if (major < 86)
                    ldap_ok = false;
                else if ((major == 86) && (minor == 0))
                {
                    if (revision < 1)
                        ldap_ok = false;
                }
            } else {
                   ldap_ok = false;
                   }

            if (ldap_ok)
                NBM_InstLog.writeToNBM_Inst("",
                                            "LDAP "+actualVersion[3], 
                                            pmf.getMessage("InstLog.OK"), "","");
            else
                NBM_InstLog.writeToNBM_Inst("",
                                            "LDAP "+actualVersion[3], 
                                            pmf.getMessage("InstLog.ERROR"),
                                            pmf.getMessage("InstLog.reqdVer")+reqdVersion[3],
                                            pmf.getMessage("InstLog.edir")+pmf.getMessage("InstLog.details")+pmf.getMessage("InstLog.minreqlink"));

            // The strings "3.6.1A" and "3.6.2A" skip the numeric path and are handled by the exact
            // matches below. Any other string is parsed into bm_version, replacing the value found
            // earlier, and judged by the brdrmgr code.
            if((bm_version != null) && (bm_verStr != null) && (!bm_verStr.equals("3.6.1A")) && (!bm_verStr.equals("3.6.2A"))){
		bm_version = new FindVersion(bm_verStr);

		major = bm_version.getMajor();
		minor = bm_version.getMinor();
		revision = bm_version.getRevision();

                    // A "35" install always fails and is shown as needing 3.6.2A.
                    if(brdrmgr.equals("35")){
                        reqdVersion[4]  = new String(reqd_bm_36);
                        bm_ok = false;
                    }
	
		if(brdrmgr.equals("36")){  // BorderManager 3.6,  min versions are 3.6 SP1 and above
		    reqdVersion[4]  = new String(reqd_bm_36);
	
		    if (major < 3)
			bm_ok = false;
		    else{
			if(minor < 6){
			    bm_ok = false;
			}else if((minor == 6) && (revision < 2)){
			    bm_ok = false;
			}else if(bm_verStr != "3.6.2A")
			    bm_ok = false;
		    }
		}
                            else if(brdrmgr.equals("37")){  // BorderManager 3.7,  min version is 3.7
                    // For "37", 3.7.0 and 3.7.1 fail, while 3.7.2 and 3.8.0 pass. A minor below 7
                    // fails whatever the major.
                    reqdVersion[4]  = new String(reqd_bm_37);

                    if (major < 3)
                        bm_ok = false;
                    else{
                        if(minor < 7){
                            bm_ok = false;
                        }else if(minor == 7){
                            if(revision < 2){
                                bm_ok = false;
                            }
                        }
                    }
                }
            else if(brdrmgr.equals("38")){  // BorderManager 3.8
                // For "38" only the required text is set, and bm_ok keeps its current value.
                reqdVersion[4]  = new String(reqd_bm_38);
            }

            }else if((bm_verStr != null) && bm_verStr.equals("3.6.2A")){
		reqdVersion[4]  = new String(reqd_bm_36);
		bm_ok = true;
            }else if((bm_verStr != null) && bm_verStr.equals("3.6.1A")){
		reqdVersion[4]  = new String(reqd_bm_36);
		bm_ok = false;
            }else{
                // With no BorderManager string, the required column shows " - " and bm_ok is left
                // alone. The row's result then follows bm_ok's current value, which is true unless
                // cleared earlier.
                reqdVersion[4]  = new String(none);
               }

            if (bm_ok)
                NBM_InstLog.writeToNBM_Inst("",
                                            "Novell BorderManager "+actualVersion[4], 
                                            pmf.getMessage("InstLog.OK"), "","");
	    else
                NBM_InstLog.writeToNBM_Inst("",
                                            "Novell BorderManager "+actualVersion[4], 
                                            pmf.getMessage("InstLog.ERROR"),
                                            pmf.getMessage("InstLog.reqdVer")+reqdVersion[4],
                                            pmf.getMessage("InstLog.minreqlink"));

            // PKI passes from 2.2 on: 2.1.9 fails and 2.2.0 passes. The revision is not compared.
            reqdVersion[5] = new String(reqd_pki);

            if (pki_version != null){
                major = pki_version.getMajor();
                minor = pki_version.getMinor();
                revision = pki_version.getRevision();
		
                /* PKI version is not lower than 2.2.0 */
                if (major < 2)
                    pki_ok = false;
                else if ((major == 2) && (minor < 2))
                    pki_ok = false;
	    } else {
                   pki_ok = false;
                   }
	
	    if (pki_ok)
                NBM_InstLog.writeToNBM_Inst("",
                                            "PKI "+actualVersion[5], 
                                            pmf.getMessage("InstLog.OK"), "","");
            else
                NBM_InstLog.writeToNBM_Inst("",
                                            "PKI "+actualVersion[5], 
                                            pmf.getMessage("InstLog.ERROR"),
                                            pmf.getMessage("InstLog.reqdVer")+reqdVersion[5],
                                            pmf.getMessage("InstLog.edir")+pmf.getMessage("InstLog.details")+pmf.getMessage("InstLog.minreqlink"));
	
            // SAS passes from 1.6 on: 1.5.9 fails, while 1.6.0 and 2.0.0 pass.
            reqdVersion[6]  = new String(reqd_sas);
	
	    if (sas_version != null){
		    major = sas_version.getMajor();
		    minor = sas_version.getMinor();
		    revision = sas_version.getRevision();

		/* SAS version is not lower than 1.6.0 */
		if (major < 1)
                    sas_ok = false;
		else if ((major == 1) && (minor < 6))
                    sas_ok = false;
	    } else {
	        sas_ok = false;
	    }
		
	    if (sas_ok)
                NBM_InstLog.writeToNBM_Inst("",
                                            "SAS "+actualVersion[6], 
                                            pmf.getMessage("InstLog.OK"), "","");
           else
                NBM_InstLog.writeToNBM_Inst("",
                                            "SAS "+actualVersion[6], 
                                            pmf.getMessage("InstLog.ERROR"),
                                            pmf.getMessage("InstLog.reqdVer")+reqdVersion[6],
                                            pmf.getMessage("InstLog.edir")+pmf.getMessage("InstLog.details")+pmf.getMessage("InstLog.minreqlink"));
	
            reqdVersion[7] = new String(reqd_netnlm);
		
            // NETNLM32.NLM needs 5.5.8 or later. For example 5.5.7 fails, while 5.6.0 and 6.0.0
            // pass, and a missing file (0.0.0) fails.
            major = netnlm_version.getMajor();
            minor = netnlm_version.getMinor();
            revision = netnlm_version.getRevision();
		
            if (major < 5)
		netnlm_ok = false;
            else if(major==5 && minor < 5)
                netnlm_ok = false;
            else if(major==5 && minor==5 && revision<8)
                netnlm_ok = false;
		
            if (netnlm_ok)
                NBM_InstLog.writeToNBM_Inst("",
                                            "NETNLM32.NLM "+actualVersion[7], 
                                            pmf.getMessage("InstLog.OK"), "","");
	    else
                NBM_InstLog.writeToNBM_Inst("",
                                            "NETNLM32.NLM "+actualVersion[7], 
                                            pmf.getMessage("InstLog.ERROR"),
                                            pmf.getMessage("InstLog.reqdVer")+reqdVersion[7],
                                            pmf.getMessage("InstLog.minreqlink"));


            //compute reqd versions for TCP/IP components
            TCPIPVersionCheck.computeReqdVersionsforTCPIP();

            /* iManager Check */
            if (os_version.getMajor() == 5)
            {
                    // On NetWare 5 iManager is not required. Otherwise 2.0.0 is needed, but only
                    // the major number is compared, so any 2.x passes and a missing iManager
                    // fails.
                    reqdVersion[9] = new String(none);
            }
            else {
                 reqdVersion[9] = new String(reqd_iMan);

                 if (iMan_version != null) 
                 {
                    major = iMan_version.getMajor();

                    /* iManager version is not lower than 2.0.0 */
                    if (major < 2)
                        iMan_ok = false;
                    }
                    else {
                         iMan_ok = false;
                         }
            }  

            //Special Case to make iManager ok when installing BM
            //on Netware 6
            if( (os_version.getMajor()==6) && (os_version.getMinor()==0))
                iMan_ok=true;
                
            // Only 6.5 and later write an iManager log row. On other versions the result stays in
            // iMan_ok and the arrays.
            if( (os_version.getMajor()==6) && (os_version.getMinor()>=5))
            {
                if (iMan_ok)
                    NBM_InstLog.writeToNBM_Inst("",
                                                "iManager "+actualVersion[9], 
                                                pmf.getMessage("InstLog.OK"), "","");
                else
                    NBM_InstLog.writeToNBM_Inst("",
                                                "iManager "+actualVersion[9], 
                                                pmf.getMessage("InstLog.ERROR"),
                                                pmf.getMessage("InstLog.reqdVer")+reqdVersion[9],
                                                pmf.getMessage("InstLog.minreqlink"));
            }
	}

	/**
	 * Builds the two panels with the localized BorderManager title and their HTML page names. It
	 * registers them under this product's ID in this order: license panel first, then the
	 * base-requirement check. The accum counter makes their IDs "serviceLicense0" and
	 * "baseReqCheck1".
	 */
	public void registerSettingsPanels(PanelManager manager) 
	{
		ToolKit toolKit = new ToolKit();
		
		int accum =0;

		PropertiesMsgFile pmf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

		String licenseui = new String("license1.html");
		String basereqcheckui = new String("basereqcheck.html");

		String borderlicense = new String(pmf.getMessage("BorderManager.title"));

		serviceLicenseui = new BMServiceLicenseUI(this, "", borderlicense, licenseui, "serviceLicense"+accum);
		manager.addPanel(getIDName(), serviceLicenseui);

		accum++;
	
		basereqcheck = new BaseRequirementsCheck(this, "", borderlicense, basereqcheckui, "baseReqCheck"+accum);
		manager.addPanel(getIDName(), basereqcheck);

	}


	/**
	 * Writes an empty Settings entry under this product's ID, then fills the
	 * BMLicenseConfiguration section. The section holds four boolean keys as "true" or "false",
	 * then location, user, server, context and tree. preInstallValidate reads the same section
	 * back.
	 */
	public void saveSettingsToResponseFile() 
	{
		ToolKit toolKit = new ToolKit();
		ResponseFile responseFile = toolKit.getResponseFile();

		System.out.println("BM LicenseConfiguration- saveSettingsToResponseFile: Writing the settings...");

		// save a "placeholder" in this object, in case an uninstall is initiated
		// at a future time
		responseFile.putString("Settings", getIDName(),"");
		String section = "BMLicenseConfiguration";

		if(fw)
			responseFile.putString(section, "BMFW", "true");
		else
			responseFile.putString(section, "BMFW", "false");

		if(vpn)
			responseFile.putString(section, "BMVPN", "true");
		else
			responseFile.putString(section, "BMVPN", "false");

	        if(skipLicenses)
			responseFile.putString(section, "SkipLicenses", "true");
	        else
			responseFile.putString(section, "SkipLicenses", "false");

	        if(validateLicenses)
			responseFile.putString(section, "ValidateLicenses", "true");
	        else
			responseFile.putString(section, "ValidateLicenses", "false");

		responseFile.putString(section,"LicenseLocation", licenseLocation);
		responseFile.putString(section,"UserName", userName);
		responseFile.putString(section,"ServerName", serverName);
		responseFile.putString(section,"ServerContext", serverContext);
		responseFile.putString(section,"TreeName", treeName);
	}

	/**
	 * Only displayed1 is reset; the license flags, identity strings and version results keep their
	 * values.
	 */
	public void resetSettings() 
	{
		displayed1 = false;
	}

	/**
	 * Reads the keys written by saveSettingsToResponseFile back into the fields. The identity
	 * strings set here feed setServerInformation, setAdminInformation and the license install in
	 * ipApplySettings.
	 */
	public void preInstallValidate(InstallLocationProxy locProxy) 
	{
		ToolKit toolKit = new ToolKit();

		System.out.println("BMLicenseConfiguration preInstallValidate: Getting info back from responsefile...");

		ResponseFile responseFile = toolKit.getResponseFile();

		String section = "BMLicenseConfiguration";			

		if("true".equals(responseFile.getString(section, "BMFW"))){
			fw = true;
		}else{
			fw = false;
		}

		if("true".equals(responseFile.getString(section, "BMVPN"))){
			vpn = true;
		}else{
			vpn = false;
		}

	        if(responseFile.getString(section, "SkipLicenses").equals("true"))
	           skipLicenses = true;
	        else
	    	   skipLicenses = false;

		licenseLocation = responseFile.getString(section, "LicenseLocation");

		userName = responseFile.getString(section, "UserName");

		serverName = responseFile.getString(section, "ServerName");
		serverContext = responseFile.getString(section, "ServerContext");

		// tree and treeName receive the same string.
		tree = treeName = responseFile.getString(section, "TreeName");

	        if(responseFile.getString(section, "validateLicenses").equals("true"))
	           validateLicenses = true;
	        else
	    	   validateLicenses = false;
	}
	
	/**
	 * Runs the base-class step first, then installs licenses when a user name is set and logs the
	 * outcome. Finally it sets NLS tracing back to 0, whether or not licenses were installed.
	 */
	public void ipApplySettings(InstallNodeProxy nodeProxy)
	{	
		super.ipApplySettings(nodeProxy);
		ToolKit toolKit = new ToolKit();

		// The fields are read through the proxy cast to this class. userName is static, so this is
		// the class-wide value either way.
		boolean useSkip = ((BMLicenseConfiguration)nodeProxy).skipLicenses;					

		boolean validate = ((BMLicenseConfiguration)nodeProxy).validateLicenses;

		String user_name = ((BMLicenseConfiguration)nodeProxy).userName;

		PropertiesMsgFile pmf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);


		// With no user name, nothing is installed or logged and the serial number does not
		// advance.
		if(user_name != null)
		{
			PleaseWaitBox pwb = null;
			pwb = new PleaseWaitBox(pmf.getMessage("ServiceLicenses.InstallingLicenses"));

			// Stays 1 (success) on the skip path, so only a real install call can produce a
			// failure code.
			int returnCode = 1;  // call sucessful

			// The value passed as the password is CpData.getData applied to the user name.
			String password = ((BMLicenseConfiguration)nodeProxy).userName;
			
			password = CpData.getData(password);

			// Licenses are installed only when they are not skipped and validation is on. Every
			// other combination writes a SKIPPING row instead.
			if((!useSkip) && validate)
			{
				returnCode = (int) bcapijv.InstallBMLicenses(((BMLicenseConfiguration)nodeProxy).userName, password);
				System.out.println("License returned "+returnCode);

				// Return code 1 is success. Any other value opens an error MessageBox and writes
				// an ERROR row with the license error text.
				if(returnCode==1){
                        NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), 
                                                    pmf.getMessage("ServiceLicenses.InstallingLicenses"), 
                                                    pmf.getMessage("InstLog.OK"),"","");
                    }
				else 
				{
                                    MessageBox mb = null;
                                    WizardFrame wizardFrame = null;
                                                
                                    wizardFrame = toolKit.getDriverUI();
                                    JFrame tempFrame = wizardFrame;
                                    // Without a wizard frame, a new JFrame serves as the dialog's
                                    // parent.
                                    if(wizardFrame == null)
                                        tempFrame = new JFrame();
                                    mb = new MessageBox(tempFrame, pmf.getMessage("BorderManager.error"), 
                                    pmf.getMessage("ErrorMsg.installLicenses"),
                                    3, 3);

                                    NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), 
                                                                pmf.getMessage("ServiceLicenses.InstallingLicenses"), 
                                                                pmf.getMessage("InstLog.ERROR"), 
                                                                pmf.getMessage("InstLog.licErrcode"), 
                                                                pmf.getMessage("InstLog.licinstlink"));
				}
			}
			else
			{
                            System.out.println("DID NOT INSTALL LICENCES~~~");
			 NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), 
                                                    pmf.getMessage("ServiceLicenses.InstallingLicenses"),
                                                    pmf.getMessage("InstLog.SKIPPING"),
                                                    pmf.getMessage("InstLog.licskip"), 
                                                    pmf.getMessage("InstLog.licinstlink"));
			}

			/*Increase the Serial number*/
			NBM_InstLog.serialNo++;

			// The wait box is disposed after the log write, on both install outcomes and on the
			// skip path.
			if(pwb != null){
				pwb.dispose();
				pwb = null;
			}
		}

		// Pairs with the trace setting in preSelectionAnalyze and also runs when user_name is
		// null.
		Runtime rt = Runtime.getRuntime();	

		try{

		rt.exec("set nlstrace=0");
			System.out.println("Set NLSTRACE=0");
		}catch (Exception e)
		{
			System.out.println(" Exception setting nlstrace=0:");	
			e.printStackTrace(System.out);
		}		
	}

	public boolean getFW()
	{
		return fw;
	}

	public boolean getVPN()
	{
		return vpn;
	}

	/**
	 * These getters return static values, so every instance returns the same strings set by
	 * preInstallValidate.
	 */
	public String getUserName()
	{
		return userName;

	}

	public String getTreeName()
	{
		return treeName;

	}

	public String getServerName()
	{
		return serverName;

	}

	public String getServerContext()
	{
		return serverContext;

	}

        /**
         * Installs an iManager 2.0 plugin module from pluginFile. It returns "" on success, or a
         * localized message or exception text describing the first failure. It needs iMan_verStr
         * from findBaseVersions and the user, tree and server context from preInstallValidate. It
         * copies and reads PortalServlet.properties, opens an LDAP portal connection, and installs
         * the module over HTTP port 80, retrying over HTTPS port 443.
         */
        public static String iManager20plugin(String pluginFile) {
            String ret = new String();
            FileLocation depFileloc = new FileLocation("sys:\\tomcat\\4\\webapps\\nps\\WEB-INF");
            FileLocation depFileLocUpdate = new FileLocation("sys:\\ni\\update\\data");
            String PortalServletPFile = new String("PortalServlet.properties");

            PropertiesMsgFile pmf = new PropertiesMsgFile(Driver.getInstance().getLocale(), "bm", null);

            // Off NetWare 6, or without iManager, this is null and the method stops here.
            if (iMan_verStr == null)
                return pmf.getMessage("BorderManager.noiMan20");
            
            //check if PortalServlet file exists
            File psf = new File("sys:\\tomcat\\4\\webapps\\nps\\WEB-INF\\PortalServlet.properties");
            if (!psf.exists())
                return pmf.getMessage("BorderManager.noPortalServletFile");

            //copy properties file to dependency
            try {
                BMUtil.copyFile(PortalServletPFile, PortalServletPFile, depFileloc, depFileLocUpdate);
            }
            catch(Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            
            //get the information needed from the PortalServlet.properties file 
            try {
                // The portal settings are read through PropertiesMsgFile under the name
                // PortalServlet.
                PropertiesMsgFile portalServletFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), "PortalServlet", null);
                if (portalServletFile == null)
                    return pmf.getMessage("BorderManager.noPortalServletFile");
                
                String DA;
                DA = portalServletFile.getMessage("System.DirectoryAddress");
                sPCODN = portalServletFile.getMessage("System.PortalConfigurationObjectDN");
    
                int indx;
                indx = DA.indexOf(':');
                if (indx != -1) {
                    ServerIPAddress = DA.substring(0, indx).trim();
        
                    try {
                        iManport = Integer.parseInt(DA.substring(indx+1).trim());
                        System.out.println("Got from properties file : Port = " +iManport);
                        }
                        catch (Exception e) {
                            iManport = 636;  // default is ldaps port
                            }
                }
            }
            catch(Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            
            // A null address or DN ends the method with a message naming the properties file.
            if((ServerIPAddress == null) || (sPCODN == null)) {
                return pmf.getMessage("BorderManager.noiMan20PropFile")+ PortalServletPFile;
            }

            System.out.println("ServerIPAddress=" +ServerIPAddress);
            System.out.println("sPCODN=" +sPCODN);
            
            // set server and admin information
            setServerInformation();

            // Both conversions need serverContext, treeName and userName already set.
            // setAdminInformation also sets AdminPass, which the login below uses.
            setAdminInformation();
            
            System.out.println("LdapServerContext:"+LdapServerContext+" LdapAdminUser:"+LdapAdminUser);

            String ldapAddress = new String(ServerIPAddress);

            // The server certificate is imported first only on NetWare 6 with port 636. Import
            // errors are printed and the connection attempt still goes ahead.
            if((os_version.getMajor() == 6) && (iManport == 636)) {
                try {  
                    ImportSSLCert.importCertificate(ldapAddress, 636);
                    }
                    catch(Exception e) {
                         e.printStackTrace(System.out);
                         }
            }
                    
            PortalConnection pconn = null;
            
            try {
                // Port 636 sets the secure-connection flag, and any other port gives a plain
                // connection. A login failure returns the exception text.
                if(iManport == 636)
                    pconn = new PortalConnection(ServerIPAddress + ":" + iManport, LdapAdminUser, AdminPass, true);
                else
                    pconn = new PortalConnection(ServerIPAddress + ":" + iManport, LdapAdminUser, AdminPass, false);
                
                pconn.login();
                }
                catch(Exception e) {
                    System.out.println("Installing Plugins Failed:");   
                    e.printStackTrace();
                    return e.toString();
                    }

            
            File pF = new File(pluginFile);

            PCO pco = null;
            
            try {   
                // The PCO is bound to the open connection and to the DN from the properties file,
                // and the install manager below uses both.
                pco = new PCO(pconn, sPCODN);
                }
                catch(Exception e) {
                    System.out.println("PCO creation Failed:");
                    e.printStackTrace();
                    return e.toString();
                    }
                    
            /* install the plugin module */
            File portalkitsDir = new File("sys:\\tomcat\\4\\webapps\\nps");

            // The first attempt uses http on port 80 with context /nps. The returned strings are
            // only printed.
            String nHttpUrl = new String("http://" + ServerIPAddress + ":80");
            String nContextPath = new String("/nps");
                    
            try {
                PortalModuleInstallManager pmInstallManager = new PortalModuleInstallManager(pF, pconn, pco, ldapAddress, portalkitsDir);
                String [] installResult =  pmInstallManager.install(nHttpUrl, nContextPath, pco);
                System.out.println("1 PRINTING RETURN STRING OF IMANAGER20 INSTALL...");
                for(int i=0; i < installResult.length; i++)
                    System.out.println(installResult[i]);
                }
                catch(Exception ie) {
                    System.out.println("Installing Plugins Failed:");
                    ie.printStackTrace();

                    // retry over https
                    String sHttpUrl = new String("https://" + ServerIPAddress + ":443");

                    try {
                        PortalModuleInstallManager pmInstallManager = new PortalModuleInstallManager(pF, pconn, pco, ldapAddress, portalkitsDir);
                        String [] installResult =  pmInstallManager.install(sHttpUrl, nContextPath, pco);
                        System.out.println("2 PRINTING RETURN STRING OF IMANAGER20 INSTALL...");
                        for(int i=0; i < installResult.length; i++)
                            System.out.println(installResult[i]);
                        }
                        catch(Exception e) {
                            System.out.println("Installing Plugins Failed:");
                            e.printStackTrace();
                            ret = e.toString();
                            }

                    }


        return ret;
        
        }
    /**
     * Converts serverContext with BMExtendSchemaUsingICE into a typed NDS name within treeName,
     * then into an LDAP name. The result is stored in LdapServerContext, which iManager20plugin
     * prints.
     */
    private static void setServerInformation()
    {

       BMExtendSchemaUsingICE bmExtendSchemaUsingICE = new BMExtendSchemaUsingICE("iManager");
	
       // convert the NDS server context to its LDAP name
       LdapServerContext = bmExtendSchemaUsingICE.getTypedNDSName(serverContext, treeName);

	   LdapServerContext = bmExtendSchemaUsingICE.getLDAPName(LdapServerContext);

	}

        /**
         * Takes the password from CpData.getData on userName and strips one leading dot from the
         * user name (".admin.org" becomes "admin.org"). It then converts the name to a typed NDS
         * name and an LDAP name, and takes the admin context from that LDAP name.
         */
        private static void setAdminInformation()
	{
		BMExtendSchemaUsingICE bmExtendSchemaUsingICE = new BMExtendSchemaUsingICE("iManager");
		
		AdminPass = CpData.getData(userName);

		LdapAdminUser = userName;
		if (LdapAdminUser.startsWith(".")) //Lets take off the extra "." at the beginning of the FULL LDAP NAME
			LdapAdminUser = LdapAdminUser.substring(1);

		// convert the NDS admin name to its LDAP name
		LdapAdminUser = bmExtendSchemaUsingICE.getTypedNDSName(LdapAdminUser, treeName);

		LdapAdminUser = bmExtendSchemaUsingICE.getLDAPName(LdapAdminUser);

		LdapAdminContext = getContextFromFullUserName(LdapAdminUser);
	}

	/**
	 * Returns everything after the first comma: "cn=admin,ou=sales,o=org" gives "ou=sales,o=org",
	 * and a name with no comma gives "".
	 */
	public static String getContextFromFullUserName(String fullName)
	{
		String context = "";
		int position = fullName.indexOf(',');
		if(position != -1)
			context = fullName.substring(position + 1);

		return context;
	}

    /**
     * Scans a TCP/IP configuration file for an encryption marker and writes a label into
     * actualVersion[accum]. When nothing matches, or on any exception, the slot keeps its old
     * value and only a console message is printed.
     */
    public void determineTCPIPEncryption(String tcpconf, int accum)
    {
       byte[] buf = new byte[19];
       int readByte;
       boolean ENCRYPTION_found = false;

       try
       {
	   FileInputStream f = new FileInputStream(tcpconf);
           // The first 23 bytes are skipped before the scan for '(' begins.
           f.skip(23);
       

           while (!ENCRYPTION_found) 
           {
               readByte = f.read();

               if(readByte == -1)
               {
                   System.out.println("EOF reached");
                   break;
               }
               else if( (char)readByte == '(' )
               {
                   // After each '(' the next 19 bytes are read in one call. A read of fewer than
                   // 19 bytes ends the scan as if at end of file.
                   readByte = f.read(buf);
            
                   if (readByte != buf.length)
                   {
                       System.out.println("EOF reached");
                       break;
                   }

                   // The bytes are decoded with the platform default charset.
                   String bufStr = new String(buf);
                   String compareDomestic = bufStr.trim();

                   // 19 bytes fit "DOMESTIC encryption" exactly, and the trimmed text matches in
                   // full or by its DOMESTIC prefix. Otherwise the first 15 bytes are tested
                   // against "NULL encryption" and then the first 18 against "128 BIT encryption",
                   // so "(NULL encryption) x" matches the second test. A '(' followed by other
                   // text lets the scan continue after those 19 bytes.
                   if(compareDomestic.equalsIgnoreCase("DOMESTIC encryption") || compareDomestic.toUpperCase().startsWith("DOMESTIC"))
                   {
                       actualVersion[accum] = new String("Domestic Encryption");
                       ENCRYPTION_found = true;
                   }else
                   {
                       String compareNull = new String(buf, 0, 15);

                   if(compareNull.equalsIgnoreCase("NULL encryption") || compareNull.toUpperCase().startsWith("NULL"))
                       {
                           actualVersion[accum] = new String("Null Encryption");
                           ENCRYPTION_found = true;
                       }
                       else{
                          String compare128bit = new String(buf, 0, 18);

                          if(compare128bit.equalsIgnoreCase("128 BIT encryption") || compare128bit.toUpperCase().startsWith("128 BIT"))
                          {
                            actualVersion[accum] = new String("128 Bit Encryption");
                            ENCRYPTION_found = true;
                          }
                       }
                   }
               }
            }

            if (!ENCRYPTION_found)
            {
                System.out.println("Not succeeded in finding ENCRYPTION");
            }

        } catch (Exception e)
        {
            System.out.println("Exception in trying to find ENCRYPTION");
            e.printStackTrace();
        }
    }
    
	/**
	 * Default serialization restores the non-transient instance fields. Static fields are not in
	 * the stream and keep the running JVM's values, while the two transient panel fields come back
	 * null.
	 */
	private void readObject(ObjectInputStream objectInputStream)
	   throws IOException, ClassNotFoundException, ProfileException
	{
	    objectInputStream.defaultReadObject();
	
	    boolean fileSystemAvail = true;
	    boolean ipAccessAvail = true;
	    boolean networkAvail = true;
	    String licenseRootPath = "A:\\";

	} // end readObject


}
