package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

public class FCLLicense extends NLSLicense implements PersistentObject {
	
	final static boolean debug = false;

	// The following static variables defines the FCLLicense specific error constants
	final static int RESPONSE_FILE_NOT_FOUND 	= 100;
	/**
	 * These codes are used only as keys for DisplayErrorMessage, so they must stay distinct.
	 */
	final static int LICENSE_KEYS_NOT_IN_RESPONSE_FILE = 101;
	final static int CONTEXT_NOT_FOUND 			= 102;
	final static int ADMIN_ID_NOT_FOUND 		= 103;
	final static int SERVER_ID_NOT_FOUND 		= 104;
	final static int READ_ERROR 				= 105;
	final static int CBL_PARSE_IO_ERROR 		= 106;
	final static int CBL_PARSE_ERROR 			= 107;
	final static int CBL_INSTALL_ERROR 			= 108;
	final static int CBL_SERVER_ASSIGN_ERROR 	= 109;
	final static int SBL_PARSE_IO_ERROR 		= 110;
	final static int SBL_PARSE_ERROR 			= 111;
	final static int SBL_INSTALL_ERROR 			= 112;
	final static int SBL_SERVER_ASSIGN_ERROR 	= 113;
	final static int SETUP_NLS_ERROR 			= 114;

	// This class is a subclass of NLSLicense
	transient private PropertiesMsgFile mf;

	transient private NLSCertificateFormat sblCert;		// Server Based Licence
	transient private NLSCertificateFormat cblCert;		// Connection Based Licence
	transient private FCLCustomUI fclCustomUI;
	transient private String commonActivationKey;
	transient private Vector connCertVector;
	transient private int connCertCnt;
	transient private static boolean setupNLSOK = false;

	public FCLLicense() {
		super();
	}

	public Object clone()
		throws CloneNotSupportedException {
		FCLLicense clone;

		// No copying is added here. The clone's fields are whatever super.clone leaves.
		clone = (FCLLicense) super.clone();

		return clone;
	}


	// This method returns the total units the user has requested for this cert.
	// In FCL case, it is the total number ot conn in this cert.
	public int getRequestedUnits() {
		// For CBL certs, installed units is same as requested units
		if (cblCert != null)
			return cblCert.getinstalledUnits();
		else
			return 0;
	}


	// This method resets the "pressed ok" button flag of the custom UI.
	public void resetDisplayFlag()
	{
		// fclCustomUI exists only after registerPages ran in phase 2.
		if (fclCustomUI != null)
			fclCustomUI.resetDisplayFlag();
	}

	// This license always has a properties page to display.
	public boolean hasDisplayablePropertiesPage() {
		return (true);
	}
	
	// This is where we register the license properties page, naming the displayable
	// products that request this license. Pages are only registered in phase 2.
	public void registerPages(PSM psm, int siblingPageID) {
		// Names of displayable requesting products are joined with ", ", for example "A, B".
		String licenseNodes = "";

		try {
			Enumeration requestsEnum;
			InstallNode request;

			requestsEnum = getMyProfile().findObjects("com.novell.application.install.InstallProduct","license", this);

			while (requestsEnum != null && requestsEnum.hasMoreElements()) {
				request = (InstallNode) requestsEnum.nextElement();

				if (request.displayable() == false) {
					continue;
				}

				if (licenseNodes.equals("")) {
					licenseNodes = request.getDescriptiveName();
				} else {
					licenseNodes = licenseNodes + ", " + request.getDescriptiveName();
				}
			}
		} catch (Exception ex) {
				// I really don't care, let's go on
		}

		// Names are gathered in every phase, but the UI is created and pages are registered only
		// in phase 2.
		if (FeDriver.getFeDriver().getPhaseFlag() != 2) {
			return;
		}

		PropertiesMsgFile mf = (PropertiesMsgFile) FeDriver.getFeDriver().getMsgFile();
	
		fclCustomUI = new FCLCustomUI(this, licenseNodes);
		fclCustomUI.registerPages(psm, mf.getMessage("License.LicenseEnvelopeUITitle"), siblingPageID, "licenseproperties.html");
		return;
	}


	// This method is called by Fe Driver when it "encounters" a certificate in the
	// license envelope file. Java certificates are handed to NICI. NLS certificates are
	// parsed and kept: the server license (SBL) and the connection licenses (CBL).
	// They are written out later in the feComplete method.
	//
	// caller: Object of LicenseEnvelope class
	// frame: Frame object of the parent client window
	// certName: name of certificate file, used to look up the activation key
	// certAuthority: activation key to use; if null, the key is looked up
	// licenseReferencesLength: length of licenseReferences
	// licenseReferences: the certificate data
	public int validate(LicenseEnvelope caller, Frame frame, String certName, String certAuthority, int licenseReferencesLength, byte licenseReferences[]) {
		// Need to check if the current license envelope has rembered any variable between
		// multiple certificates of this vector
		super.licEnvFile = caller;
		super.frame = frame;

		// The stream and the byte array carry the same data, and both are passed to
		// parseCertificate.
		ByteArrayInputStream bodyStream = new ByteArrayInputStream(licenseReferences);
		int validateReturnInt = 0;

		// If we are working with Java certificate, we have to simply send it to NICI.
		if (caller.getCertificateType() == 2){
			// Java certificates go straight to NICI and return 0 without resetting envelope state
			// or changing validLicense.
			NINativeRoutines ninatr = new NINativeRoutines();
			ninatr.installNICI(licenseReferences, licenseReferencesLength);
			return(0);
		}

		// We do the following only for first certificate in this vector
		if (caller.newEnvFile == true) {
			// connCertVector is created only here, so the first NLS certificate of an envelope
			// must arrive with newEnvFile set. Otherwise the addElement call further down has no
			// vector to add to.
			connCertCnt = 0;
			commonActivationKey = null;	
			connCertVector = new Vector();
		}

		if (certAuthority == null) {
			// The looked-up key is kept for the rest of the envelope, so later certificates with a
			// null certAuthority reuse it without another lookup.
			if (this.commonActivationKey == null) {
				this.commonActivationKey = super.getActivationKey(certName);
			}
			// Could not find a correct activation key
			if (this.commonActivationKey == null) {
				// This return leaves validLicense as it was, unlike the other failure paths.
				return(1001);
			}
		} else {
			// An explicit key also replaces the shared one, so later certificates in this envelope
			// that pass null will use this key.
			this.commonActivationKey = certAuthority;
		}

		// Get a new NLSCertificateFormat object
		NLSCertificateFormat nlsCert = new NLSCertificateFormat();
		try {
			validateReturnInt = nlsCert.parseCertificate(licenseReferences, bodyStream, licenseReferencesLength, this.commonActivationKey);
		} catch (IOException e) {
			super.validLicense = false;
			return(LICENSE_KEYS_NOT_IN_RESPONSE_FILE);
		}

		// Evaluate parse results and continue if successful
		if (validateReturnInt == 0) {

			String prodName = nlsCert.getProductName();
			// The product is identified by name prefix. A later server certificate in the same
			// envelope replaces an earlier one.
			if (prodName.startsWith("NetWare 5 Server")) {
				// This is the server license
				sblCert = nlsCert;
			} else if (prodName.startsWith("NetWare 5 Conn")) {
				// This is the No. of connection license;
				// If there are multiple certificates for connection based license, we have
				// to keep some record that there were multiple certificates at the conclusion
				// of this vector
				cblCert = nlsCert;
				connCertVector.addElement(nlsCert);
				connCertCnt++;
			} else {
				// do not know what type of product license this is
				validateReturnInt = -1;
			}
			// The license is valid only for a known product
			if (	validateReturnInt == 0 ) {
				super.validLicense = true;
			} else {
				super.validLicense = false;
			}

		} else {
			// Not successful
			super.validLicense = false;
		}

		// we need to check for response file having a context already put away,
		// and initialize our field super.context to it
		if (validateReturnInt == 0 ) {
			ResponseFile responseFile = Driver.getInstance().getOutputResponseFile();
			if (responseFile != null) {
				super.context = responseFile.getString("NWI:NDS", "Server Context");
				if (super.context != null && !super.context.equals("") && super.context.startsWith("."))  {
					super.context = super.context.substring (1, super.context.length());
				} 
			}
		}	
		return(validateReturnInt);

	}


	// This method copies all certificates to files and writes their file names and
	// activation keys to the response file. In the Be* methods we will just read
	// from the response file (created by this method) and do the installation.
	// If the Server Based Licence (SBL) or a Conenction Based Licence (CBL) is missing,
	// the section is marked "skip".
	public void feComplete () {
		RandomAccessFile certFile;
		byte[] nlsCert;
		int i;
		long conFileLen;

		ResponseFile responseFile = Driver.getInstance().getOutputResponseFile();

		if (responseFile == null) {
			return;
		}

		String iDName = getIDName();
		// The Licenses entry is written before any skip decision, so this license is always
		// listed.
		responseFile.putString("Licenses",iDName, " ");
		String sectionName = iDName + "_License";
		// This would have come from the custom UI page for FCL
		if (FeDriver.getFeDriver().licenseEnvelope == null) {
			responseFile.putString(sectionName,"skip", "true");
			return;
		}

		// If we are not getting all of the "required certificates" to be able to carry
		// out our operation, we are not even going to attempt anything.
		if (cblCert == null || sblCert == null) {
				responseFile.putString(sectionName,"skip", "true");
			return;
		}
		responseFile.putString(sectionName,"skip", "false");

		// We have to copy all the certifcates and later have to associate them with the
		// installation requests. For this purpose we have s set of keys
		// cblFileName0, cblFileName1, ... cblFileName(i) and sblFileName for outupt and
		// input. Similarly, keys for keeping the activation kes are
		// cblActivationKey0, cblActivationKey1, ... cblActivationKey(i) and sblActivationKey
		for (i=0; i<connCertCnt; i++) {
			String unicapsFileName;
		
			// OS type 1 stores certificates under Sys:/ni/data. Every other OS type uses the root
			// of C:.
			if (Util.getOStype() == 1) {
				String fclCertFileName = ProductLicense.getNewCertFileName("Sys:/ni/data");
				unicapsFileName = new String("Sys:/ni/data/" + fclCertFileName);
			} else {
				String fclCertFileName = ProductLicense.getNewCertFileName("C:");
				unicapsFileName = new String("C:\\" + fclCertFileName);
			}

			// This overwrites the cblCert field with each stored certificate, so after the loop it
			// holds the last one in connCertVector.
			cblCert = (NLSCertificateFormat) connCertVector.elementAt(i);
			nlsCert = cblCert.getNLSCertData();

			try {
				certFile = new RandomAccessFile(unicapsFileName, "rw");
				conFileLen = certFile.length();
				// A certificate file is only written when it is new (length 0) and there is data.
				// Otherwise the method returns before cblCount or the SBL keys are written, and
				// beAdd then reports missing keys.
				if (conFileLen != 0 || nlsCert == null || nlsCert.length == 0) {
					certFile.close();
					return;
				}
				certFile.write(nlsCert);
				certFile.close();
			} catch (IOException e) {
				return;
			}
			String keyName1 = new String( "cblFileName" + i );
			String keyName2 = new String( "cblActivationKey" + i );
			responseFile.putString(sectionName,keyName1, unicapsFileName);
			responseFile.putString(sectionName,keyName2, cblCert.getActivationKey());
		}
		// cblCount is written only after every CBL file and key is stored, so a partial run never
		// advertises more entries than exist.
		String connFileAtributeValue = new String(String.valueOf(connCertCnt));
		responseFile.putString(sectionName,"cblCount", connFileAtributeValue);

		// Same for the SBL file
		String unicapsFileName;
		if (Util.getOStype() == 1) {
			String fclCertFileName = ProductLicense.getNewCertFileName("Sys:/ni/data");
			unicapsFileName = new String("Sys:/ni/data/" + fclCertFileName);
		} else {
			String fclCertFileName = ProductLicense.getNewCertFileName("C:");
			unicapsFileName = new String("C:\\" + fclCertFileName);
		}

		// The SBL file is written only after all CBL entries succeed.
		nlsCert = sblCert.getNLSCertData();
		try {
			certFile = new RandomAccessFile(unicapsFileName, "rw");
			conFileLen = certFile.length();
			if (conFileLen != 0 || nlsCert == null || nlsCert.length == 0) {
				certFile.close();
				return;
			}
			certFile.write(nlsCert);
			certFile.close();
		} catch (IOException e) {
			return;
		}

		responseFile.putString(sectionName,"sblFileName", unicapsFileName);
		responseFile.putString(sectionName,"sblActivationKey", sblCert.getActivationKey());

	}

	public void beInit() {
		int nlsError;

		// This static flag is cleared first, so any early return below leaves beAdd doing nothing.
		setupNLSOK = false;

		mf = (PropertiesMsgFile) BeDriver.getBeDriver().getMsgFile();
		InstallLog log = Driver.getInstance().getLogFile();
		ResponseFile responseFile = Driver.getInstance().getInputResponseFile();
		
		// Get the user to authenticate with his/her ID and password
		String adminDistinguishedName = responseFile.getString("NWI:NDS","Admin Login Name");
		if (adminDistinguishedName == null || adminDistinguishedName.equals("")) {
			log.writeLogFile(this, 1, 1, 3, mf.getMessage("FCLLicense.ResponseFileAdminIDErrorText"));
			DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
			return;
		}

		if ( !adminDistinguishedName.startsWith(".") ) {
			adminDistinguishedName = "." + adminDistinguishedName;
		}

		String adminContext = responseFile.getString("NWI:NDS","Admin Context");
		if (adminContext == null || adminContext.equals("")) {
			log.writeLogFile(this, 1, 1, 3, mf.getMessage("FCLLicense.ResponseFileAdminIDErrorText"));
			DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
			return;
		}   else {
			if ( !adminContext.startsWith(".") ) {
				adminContext = "." + adminContext;
			}
		}

		// Both parts start with a dot here, so "admin" and "org" give ".admin.org".
		String adminName = new String(adminDistinguishedName.concat(adminContext));
		String adminPassword = responseFile.getString("NWI:NDS", "Admin Password");
		if ( adminPassword == null) {
			// With no password in the response file, the value is taken from CpData instead.
			adminPassword = CpData.getData(CpData.getData("adminID"));
		}

		// Get the instance of the Native Interface class to set up NLS
		NINativeRoutines ninatr = new NINativeRoutines();
		// setupNLSOK becomes true only when setupNLS returns 0.
		nlsError = ninatr.setupNLS(adminName,adminPassword );
		if ( nlsError != 0 ) {
			Object[] params = new Object[2];
			params[0] = Integer.toHexString(nlsError);
			params[1] = mf.getMessage("FCLLicense.GeneralLicenseError");
			log.writeLogFile (this, 1, 1, 3, mf.getMessage("FCLLicense.SetupNLSErrorText", params));
			DisplayErrorMessage(SETUP_NLS_ERROR, nlsError);
			return;
		}
		setupNLSOK = true;
		return;

	}


	public void beAdd() {
		int nlsError, i;
		// This holds lengths for at most 50 connection certificates, so cblCount must not be more
		// than 50.
		int  certLengths []= new int [50];
		if ( setupNLSOK == false ) {
			return;
		}
		byte certData[];
		String  keyName1;
		String  keyName2;
		String sectionName;

		Vector<byte[]> certFiles = new Vector<byte[]>();
		Vector<String> activationKeys = new Vector<String>();
		
		mf = (PropertiesMsgFile) BeDriver.getBeDriver().getMsgFile();
		InstallLog log = Driver.getInstance().getLogFile();
		ResponseFile responseFile = Driver.getInstance().getInputResponseFile();

		// Get the instance of the Native Interface class
		NINativeRoutines ninatr = new NINativeRoutines();

		if ( responseFile == null ) {
			log.writeLogFile( this, 1, 1, 3, mf.getMessage("FCLLicense.ResponseFileErrorText"));
			DisplayErrorMessage( RESPONSE_FILE_NOT_FOUND, 0);
			return;
		}

		// Get the length of data for licenses 
		sectionName = getIDName() + "_License";
		// These keys are the ones written by feComplete: sblFileName, sblActivationKey and
		// cblCount.
		String fclCertFileName = responseFile.getString(sectionName,"sblFileName");
		String licKey1 = responseFile.getString(sectionName,"sblActivationKey");
		int licKey2 = responseFile.getInt(sectionName,"cblCount",0);

		String skipLicensing = responseFile.getString(sectionName,"skip");

		// The skip check comes after the keys are read but before they are validated, so a skipped
		// section never reports missing keys.
		if (skipLicensing != null) {
			if (skipLicensing.equalsIgnoreCase("true")) {
				return;
			}
		}

		// A cblCount of 0, whether written as 0 or missing (the getInt default), is reported as
		// missing keys, because feComplete always writes at least one CBL when it writes these
		// keys.
		if (fclCertFileName == null || licKey1 == null || licKey2 == 0) {
			log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.ResponseFileKeyErrorText"));
			DisplayErrorMessage( LICENSE_KEYS_NOT_IN_RESPONSE_FILE, 0);
			return;
		}

		String cntxt = responseFile.getString("NWI:NDS","Server Context");
		super.context = cntxt;
		if (cntxt == null || cntxt.equals("")) {
			log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.ResponseFileContextErrorText"));
			DisplayErrorMessage( CONTEXT_NOT_FOUND, 0);
			return;
		}

		if (super.context != null && !super.context.equals(""))  {
			if (super.context.startsWith(".")) {
				super.context = super.context.substring (1, super.context.length());
			}
			// The limit applies after the leading dot is stripped. For example, ".a.b" is checked
			// as "a.b", which has 3 characters.
			if ( context.length() > 164 ) {
				// The length is too long for context (including 0 as the end of string.
				MessageBox dialog = new MessageBox(null,
								mf.getMessage("FCLLicense.ContextTooLongTitle"),
								mf.getMessage("FCLLicense.ContextTooLongText"));
				return;
			}
		}

		String adminDistinguishedName = responseFile.getString("NWI:NDS","Admin Login Name");
		String adminContext = responseFile.getString("NWI:NDS","Admin Context");
		if (adminDistinguishedName == null || adminDistinguishedName.equals("")
				|| adminContext == null || adminContext.equals("")) {
			log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.ResponseFileAdminIDErrorText"));
			DisplayErrorMessage( ADMIN_ID_NOT_FOUND, 0);
			return;
		}   else {
			if ( !adminDistinguishedName.startsWith(".") ) {
				adminDistinguishedName = "." + adminDistinguishedName;
			}
			if ( !adminContext.startsWith(".") ) {
				adminContext = "." + adminContext;
			}

		}

		String adminName = new String(adminDistinguishedName.concat(adminContext));

		String adminPassword = responseFile.getString("NWI:NDS", "Admin Password");
		if ( adminPassword == null) {
			adminPassword = CpData.getData(CpData.getData("adminID"));
		}

		//	Let us first get the server ID, and read in the data from given file. We already
		// 	have the file name
		String servernameName = responseFile.getString("NWI:FILE SERVER","Servername");
		if (servernameName == null || servernameName.equals("")) {
			log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.ResponseFileServerIDErrorText"));
			DisplayErrorMessage( SERVER_ID_NOT_FOUND, 0);
			return;
		}

		int sblCertLenth;
		try {
			RandomAccessFile certFile = new 	RandomAccessFile (fclCertFileName, "r");
			sblCertLenth = (int) certFile.length();	
			certData = new byte[sblCertLenth];
			certFile.read(certData, 0, sblCertLenth);

			certFile.close();

			// Every certificate is read before any is installed, so a read failure installs
			// nothing.
			for (i=0; i<licKey2; i++) { 
				keyName1 = new String( "cblFileName" + i );
				String cblCertFileName = responseFile.getString(sectionName,keyName1);
				keyName2 = new String( "cblActivationKey" + i );
				String cblLicKey = responseFile.getString(sectionName,keyName2);

				certFile = new 	RandomAccessFile (cblCertFileName, "r");
				long cblLength = certFile.length();	
				byte conData[] = new byte[(int)cblLength];
				certFile.read(conData, 0, (int)cblLength);
				certFiles.addElement(conData);
			activationKeys.addElement(cblLicKey);
				certLengths[i] = (int) cblLength;
				certFile.close();
			}

		} catch (IOException e) {
			log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.CertificateReadError"));
			DisplayErrorMessage( READ_ERROR, 0);
			return;
		}

		// Now it is time to install all the licenses

		for (i=0; i<licKey2; i++) {

			byte[] cblData;
			cblData = (byte[])certFiles.elementAt(i);

			int certLength = certLengths[i];

			String cblLicKey = (String)activationKeys.elementAt(i);


			// Before we install this certificate as product license,
			//	we have to create a stream for this data to be able
			// to use this to call our parseCertificate method of NLSCertificateFormat class
			ByteArrayInputStream bodyStream = new ByteArrayInputStream(cblData);

			// Get a new NLSCertificateFormat object
			NLSCertificateFormat parsedCert = new NLSCertificateFormat();
			try {
				nlsError = parsedCert.parseCertificate(cblData, bodyStream, certLength, cblLicKey);
			} catch (IOException e) {
				log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.ConnLicParseErrorText"));
				DisplayErrorMessage( CBL_PARSE_IO_ERROR, 0);
				return;
			}	

			// if not successful (shouldn't be since we did that in validate method!!!!!).
			if ( nlsError != 0 ) {
				log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.ConnLicParseErrorText"));
				DisplayErrorMessage( CBL_PARSE_ERROR, 0);
				return;
			}
			// Now we have to INSTALL CBL
			nlsError = ninatr.nlsInstallCertificate("", context, certLength, cblData, 16, cblLicKey.getBytes(), adminName, adminPassword);		
			// A failed CBL install is reported but does not stop the loop, so the remaining
			// connection certificates are still tried. Parse failures, by contrast, end the
			// method.
			if ( nlsError != 0 ) {
				DisplayErrorMessage( CBL_INSTALL_ERROR, nlsError);
			}

			if (log != null && mf != null) {
				if ( nlsError != 0 ) {
					Object[] params = new Object[2];
					params[0] = Integer.toHexString(nlsError);
					params[1] = mf.getMessage("FCLLicense.GeneralLicenseError");
					 log.writeLogFile(this, 1, 1, 3, mf.getMessage("FCLLicense.ConnLicInstallErrorText", params));
				} else {
					 log.writeLogFile(this, 1, 1, 0, mf.getMessage("FCLLicense.InstallConnLicenseSucceed"));
			 	} 
			}

			// Server assignment is made only when the install succeeded and the certificate asks
			// for it.
			if ( nlsError == 0  ) {
				if ( parsedCert.getnlsLicFSAssignReq() != 0 ) {
					nlsError = ninatr.nlsMakeServerAssignment(parsedCert.getPublisherName(), parsedCert.getProductName(), parsedCert.getVersion(), parsedCert.getLicenseID(), servernameName, adminName, adminPassword);
					if ( nlsError != 0 ) {
						// I am treating this as non-fatal
						DisplayErrorMessage( CBL_SERVER_ASSIGN_ERROR, nlsError);
					}
					if (log != null && mf != null) {
						if ( nlsError != 0 ) {
							Object[] params = new Object[2];
							params[0] = Integer.toHexString(nlsError);
							params[1] = mf.getMessage("FCLLicense.GeneralLicenseError");
							 log.writeLogFile(this, 1, 1, 3, mf.getMessage("FCLLicense.ConnLicServerAssignErrorText", params));
						} else {
							 log.writeLogFile(this, 1, 1, 0, mf.getMessage("FCLLicense.ServerAssignConnLicenseSucceed"));
						}
					}
				}
			}
			
		}

		// Before we install this certificate as product license,
		//	we have to create a stream for this data to be able
		// to use this to call our parseCertificate method of NLSCertificateFormat class
		ByteArrayInputStream bodyStream = new ByteArrayInputStream(certData);

		// Get a new NLSCertificateFormat object
	
		NLSCertificateFormat parsedCert = new NLSCertificateFormat();
		// The SBL is parsed and installed after all CBLs.
		try {
			nlsError = parsedCert.parseCertificate(certData, bodyStream, sblCertLenth, licKey1);
		} catch (IOException e) {
			log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.ServerLicParseErrorText"));
			DisplayErrorMessage( SBL_PARSE_IO_ERROR, 0);
			// The SBL paths log out of NLS before returning.
			ninatr.nlsLogout();
			return;
		}	

		// if not successful (shouldn't be since we did that in validate method!!!!!).

		if ( nlsError != 0 ) {
			log.writeLogFile( this, 1, 1, 3,  mf.getMessage("FCLLicense.ServerLicParseErrorText"));
			DisplayErrorMessage( SBL_PARSE_ERROR, 0);
			ninatr.nlsLogout();
			return;
		}
		// Now we have to INSTALL Server License
		nlsError = ninatr.nlsInstallCertificate("", context, sblCertLenth, 
			certData, 16,licKey1.getBytes(), adminName, adminPassword);		
		if ( nlsError != 0 ) {
			DisplayErrorMessage( SBL_INSTALL_ERROR, nlsError);
		}
		if (log != null && mf != null) {
			if ( nlsError != 0 ) {
				Object[] params = new Object[2];
				params[0] = Integer.toHexString(nlsError);
				params[1] = mf.getMessage("FCLLicense.GeneralLicenseError");
				 log.writeLogFile(this, 1, 1, 1, mf.getMessage("FCLLicense.ServerLicInstallErrorText", params));
			} else {
				 log.writeLogFile(this, 1, 1, 0, mf.getMessage("FCLLicense.InstallServerLicenseSucceed"));
		 	} 
		}

		// As with the CBLs, server assignment is made only after a successful install and only
		// when the certificate requests it.
		if ( nlsError == 0  ) {
			if ( parsedCert.getnlsLicFSAssignReq() != 0 ) {
				nlsError = ninatr.nlsMakeServerAssignment(parsedCert.getPublisherName(), parsedCert.getProductName(), parsedCert.getVersion(), parsedCert.getLicenseID(), servernameName, adminName, adminPassword);
				if ( nlsError != 0 ) {
					// I am treating this as non-fatal
					DisplayErrorMessage( SBL_SERVER_ASSIGN_ERROR, nlsError);
				}
				if (log != null && mf != null) {
					if ( nlsError != 0 ) {
						Object[] params = new Object[2];
						params[0] = Integer.toHexString(nlsError);
						params[1] = mf.getMessage("FCLLicense.GeneralLicenseError");
						 log.writeLogFile(this, 1, 1, 1, mf.getMessage("FCLLicense.ServerLicServerAssignErrorText", params));
					} else {
						 log.writeLogFile(this, 1, 1, 0, mf.getMessage("FCLLicense.ServerAssignServerLicenseSucceed"));
					}
				}
			}
		}

		ninatr.nlsLogout();
		return;

	}

	/**
	 * This uses the mf field, so beInit or beAdd must have set it before any error is shown. Codes
	 * other than the install and assign errors ignore nlsError.
	 */
	private void DisplayErrorMessage(int errType, int nlsError) {

		switch ( errType ) {
			case RESPONSE_FILE_NOT_FOUND:
				DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
										"FCLLicense.ResponseFileErrorText",
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case LICENSE_KEYS_NOT_IN_RESPONSE_FILE:
				DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
										"FCLLicense.ResponseFileKeyErrorText",
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case CONTEXT_NOT_FOUND:
				DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
										"FCLLicense.ResponseFileContextErrorText",
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case ADMIN_ID_NOT_FOUND:
				DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
										"FCLLicense.ResponseFileAdminIDErrorText",
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case SERVER_ID_NOT_FOUND:
				DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
										"FCLLicense.ResponseFileServerIDErrorText",
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case READ_ERROR:
				DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle",
										"FCLLicense.CertificateReadError",
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case CBL_PARSE_IO_ERROR:
			case CBL_PARSE_ERROR:
				DisplayMessageWithParams("FCLLicense.ConnLicParseErrorTitle",
										"FCLLicense.ConnLicParseErrorText",
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case CBL_INSTALL_ERROR:
				if (nlsError == -673) {			// -673 is not a replica on the server
					DisplayMessageWithParams("FCLLicense.ConnLicInstallErrorTitle",
											"FCLLicense.ReplicaNotOn",
											mf.getMessage("FCLLicense.GeneralLicenseError"));
				} else if (nlsError == -1073725438) {			// -1073725438 is already installed
					DisplayMessageWithParams("FCLLicense.ConnLicInstallErrorTitle",
											"FCLLicense.AlreadyInstalled",
											mf.getMessage("FCLLicense.GeneralLicenseError"));
				} else {
					// Other install codes are shown in hex. For example, -673 would appear as
					// "fffffd5f".
					DisplayMessageWith2Params("FCLLicense.ConnLicInstallErrorTitle",
											"FCLLicense.ConnLicInstallErrorText",
											Integer.toHexString(nlsError),
											mf.getMessage("FCLLicense.GeneralLicenseError"));
				}
				break;
			case CBL_SERVER_ASSIGN_ERROR:
				DisplayMessageWith2Params("FCLLicense.ConnLicInstallErrorTitle",
										"FCLLicense.ConnLicServerAssignErrorText",
										Integer.toHexString(nlsError),
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case SBL_PARSE_IO_ERROR:
			case SBL_PARSE_ERROR:
				DisplayMessageWithParams("FCLLicense.ServerLicParseErrorTitle",
										"FCLLicense.ServerLicParseErrorText",
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case SBL_INSTALL_ERROR:
				if (nlsError == -673) {			// -673 is not a replica on the server
					DisplayMessageWithParams("FCLLicense.ServerLicInstallErrorTitle",
											"FCLLicense.ReplicaNotOn",
											mf.getMessage("FCLLicense.GeneralLicenseError"));
				} else if (nlsError == -1073725438) {			// -1073725438 is already installed
					DisplayMessageWithParams("FCLLicense.ServerLicInstallErrorTitle",
											"FCLLicense.AlreadyInstalled",
											mf.getMessage("FCLLicense.GeneralLicenseError"));
				} else {
					DisplayMessageWith2Params("FCLLicense.ServerLicInstallErrorTitle",
											"FCLLicense.ServerLicInstallErrorText",
											Integer.toHexString(nlsError),
											mf.getMessage("FCLLicense.GeneralLicenseError"));
				}
				break;
			case SBL_SERVER_ASSIGN_ERROR:
				DisplayMessageWith2Params("FCLLicense.ServerLicInstallErrorTitle",
										"FCLLicense.ServerLicServerAssignErrorText",
										Integer.toHexString(nlsError),
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
			case SETUP_NLS_ERROR:
				DisplayMessageWith2Params("FCLLicense.SetupNLSErrorTitle",
										"FCLLicense.SetupNLSErrorText",
										Integer.toHexString(nlsError),
										mf.getMessage("FCLLicense.GeneralLicenseError"));
				break;
		}
	return;
	}

	private void  DisplayMessageWithParams(String titleID, String errorMsgID, String arg0) {
		Object[] param = new Object[1];
		param[0] = arg0;
		MessageBox mb = new MessageBox(null,
								mf.getMessage(titleID),
								mf.getMessage(errorMsgID, param));
	}

	private void  DisplayMessageWith2Params(String titleID, String errorMsgID, String arg0, String arg1) {
		Object[] param = new Object[2];
		param[0] = arg0;
		param[1] = arg1;
		MessageBox mb = new MessageBox(null,
								mf.getMessage(titleID),
								mf.getMessage(errorMsgID, param));
	}


	public int _pt_getClassId() {
		return (_pt_metaFCLLicense.FCLLicenseId);
	}

	/**
	 * This class adds no persistent slots, since all its fields are transient.
	 */
	public int _pt_getNumberOfSlots() {
		int superNumberOfSlots = super._pt_getNumberOfSlots();
		int classNumberOfSlots = 0;

		return (superNumberOfSlots + classNumberOfSlots);
	}

	public void _pt_readSlot(int slotNumber, SlotReader reader) {
		int superNumberOfSlots = super._pt_getNumberOfSlots();
		int index = slotNumber - superNumberOfSlots;

		// Every slot index belongs to the superclass, so every case falls through to the default.
		switch (index) {
			default :
				super._pt_readSlot(slotNumber, reader);

				break;
		}
	}

	public void _pt_writeSlot(int slotNumber, SlotWriter writer) {
		int superNumberOfSlots = super._pt_getNumberOfSlots();
		int index = slotNumber - superNumberOfSlots;

		switch (index) {
			default :
				super._pt_writeSlot(slotNumber, writer);

				break;
		}
	}

	public FCLLicense(ObjectController oc) {
		super(oc);
	}
}
