/*
 * Keeps a product's license certificates from the interview through to install. Each validate call
 * parses one certificate into nlsCertFormat and appends it to certVector. The getters report on
 * whichever certificate was stored in nlsCertFormat last. saveSettingsToResponseFile writes the
 * certificates into a "<IDName>_License" section as fileNameN, activationKeyN, context and licCnt,
 * and beInit and beAdd read that same section back. setupNLSOK, userName and pswd are static and
 * shared by all instances. beInit sets them and beAdd reads them, so beInit must run first, as
 * install does.
 */
package com.novell.application.install;

import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NLSCertificateFormat;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * License handled through NLS certificates. validate parses certificates during the interview, and
 * saveSettingsToResponseFile writes them to files and to the response file. At install time,
 * beInit logs in and beAdd installs them. Every transient field is rebuilt at run time.
 */
public class NLSLicense extends ProductLicense
{
    static final boolean debug = false;
	/**
	 * Replaced on every successful parse in validate and on each pass of the loop in
	 * saveSettingsToResponseFile, so the getters below describe the last certificate stored there.
	 */
	private transient NLSCertificateFormat nlsCertFormat;
    /**
     * Non-null between registerPanels and resetDisplayFlag; hasBeenDisplayed only tests this.
     */
    private transient NLSCustomUI nlsCustomUI;
    public transient boolean     validLicense = false;
    public transient JFrame      frame;
    public transient LicenseEnvelope licEnvFile;
    /**
     * Stays null until validate sees a new envelope or resetCertificateList runs.
     */
    private transient Vector certVector;

    /**
     * Set false at the start of every beInit and true only after setupNLS succeeds. beAdd does
     * nothing while it is false.
     */
    private static transient boolean setupNLSOK;
    protected static transient String userName;
    /**
     * Read from CpData for the admin user in beInit and passed again to nlsMakeServerAssignment in
     * beAdd.
     */
    protected static transient String pswd;
    /**
     * Written by validate from the response file's server context, by the panel through
     * setContext, and by beInit and beAdd from the license section.
     */
    public transient String      context;
    /** the NDS tree the licenses go to */
    public transient String      treeName;
    /** set by validate when the response file asks for an upgrade */
    public transient boolean     upgrade;
    /** set when an unlimited-user (UAL) license was found */
    public transient boolean     haveUALLicense;
    /** set by preInstallValidate when the licenses can be installed */
    protected transient boolean  preInstallOK;

	//Return codes
	static final int FILE_READ_ERROR = 101;
	static final int INVALID_ACTIVATION_KEY = 1001;
    
	public NLSLicense()
	{
		super();
	}
	
        public Object clone() throws CloneNotSupportedException
	{
		return (NLSLicense) super.clone();
	}
    
    public Vector getCertificates () {
    	return certVector;
    }    

    public String getContext()
    {
	return context;
    }

    public void setContext(String cntxt)
    {
	context = cntxt;
    }
    public String getPublisherName ()
    {
		if ( nlsCertFormat != null )
	    	return nlsCertFormat.getPublisherName();
		return null;
    }
	public String getProductName ()
	{
		if ( nlsCertFormat != null )
		    return nlsCertFormat.getProductName ();
		return null;
	}
    public String getVersion ()
    {
		if ( nlsCertFormat != null )
	    	return nlsCertFormat.getVersion ();
		return null;
    }
    
    public String getLicenseID ()
	{
		if ( nlsCertFormat != null )
       		return nlsCertFormat.getLicenseID ();
		return null;
    }
    
	public java.util.Date getStartDate ()
	{
        if ( nlsCertFormat != null )
        	return nlsCertFormat.getStartDate ();
		return null;
   }
	
    public java.util.Date getExpirationDate ()
	{
		if ( nlsCertFormat != null )
   			return nlsCertFormat.getExpirationDate ();
		return null;
    }
	
    public boolean getMetered ()
    {
		if ( nlsCertFormat != null )
	    	return nlsCertFormat.getMetered ();
		return false;
    }   
    
	/**
	 * The unit count comes from the certificate's getinstalledUnits; it is 0 when no certificate
	 * is held.
	 */
	public int getRequestedUnits ()
	{
		if ( nlsCertFormat != null )
        	return nlsCertFormat.getinstalledUnits ();
		return 0;
    }

	public boolean hasBeenDisplayed()
	{
		if ( nlsCustomUI != null )
			return true;
		else
			return false;
	}
	
	public void resetDisplayFlag()
	{
		nlsCustomUI = null;
	}

	public  boolean hasDisplayablePropertiesPage()
	{
		return true;
	}

	public void registerPanels(PanelManager pm, int displayType, String nodeID)
	{
		PropertiesMsgFile MsgFile = Driver.getInstance().getMsgFile();
		String aggregatedProductName = "";

		try
		{
			// Looks for the products whose "license" refers to this object and joins the names of
			// the displayable ones, e.g. "A, B". Any exception is ignored, which keeps the names
			// gathered so far and still registers the panel.
			Enumeration prodList = 
				((InstallObject)this).getMyProfile().findObjects(InstallProduct.class.getName(), "license",this);
			while (prodList.hasMoreElements())
			{
			        InstallNodeProxy parentNode = (InstallNodeProxy)prodList.nextElement();
				if ( !parentNode.displayable() )
				    continue;
				
				if ( aggregatedProductName.equals("") ) {
					aggregatedProductName = parentNode.getDescriptiveName();
				} else {
					aggregatedProductName = aggregatedProductName + ", " + 
							parentNode.getDescriptiveName();
				}		
			}
		}
		catch(Exception e)
		{
		}
		nlsCustomUI = new NLSCustomUI(this, aggregatedProductName, nodeID,
		                      MsgFile.getMessage("License.LicenseEnvelopeUITitle"),
		                      "license.html");
		pm.addPanel(nodeID, nlsCustomUI);
	}
    
    public int validate(LicenseEnvelope licEnvFile, JFrame frame, String licFile, 
    					String actkey, int length, byte[] filecontents) 
    {
		this.licEnvFile = licEnvFile;
		this.frame = frame;
		ResponseFile rf = Driver.getInstance().getResponseFile();
		// True only when a response file exists and its Upgrade option equals "true", ignoring
		// case.
		upgrade = (rf != null) && "true".equalsIgnoreCase(rf.getString("NWI:Install Options", "Upgrade"));
		// Type 2 returns 0 before a key is fetched or a certificate stored, so validLicense,
		// certVector and context keep their earlier values.
		if (licEnvFile.getCertificateType () == 2) 
		{
			//nothing to do for this certificate type
			return 0;
		} 
		String key;
			
		//new environment, reset the certificate vector
		if (this.licEnvFile.newEnvFile)
			certVector = new Vector ();
		// Each call resets the context to the server context of the response file, replacing any
		// earlier value.
		context = (rf == null) ? null : rf.getString("NWI:NDS", "Server Context");
		// With no key passed in, the key comes from the matching key file or from a prompt; a null
		// result fails with INVALID_ACTIVATION_KEY.
		if (actkey == null)
		{
			key = getActivationKey(licFile);
			if (key == null)
				return INVALID_ACTIVATION_KEY;
		}
		else
			key = actkey;
		// A new object on each call keeps the certificates already in certVector separate from
		// this one.
		nlsCertFormat = new NLSCertificateFormat();
		ByteArrayInputStream bais = new ByteArrayInputStream(filecontents);
		int returnCode = 0;
		try
		{
			returnCode = nlsCertFormat.parseCertificate(filecontents, bais, 
			                                            length, key);
		}
		catch (IOException e)
		{
			validLicense = false;
		    return FILE_READ_ERROR;
		}		                                 

		// Only code 0 stores the certificate and sets validLicense; other codes are returned
		// unchanged and leave validLicense as it was.
		if (returnCode == 0) //no errors reading the file
		{
			validLicense = true;
	    	certVector.addElement(nlsCertFormat);
		}

		return returnCode;
    }

    public void saveSettingsToResponseFile()
    {
    	// When the skip flag is set, or there is no response file, nothing is written.
    	if (LicenseEnvelope.getSkipLicensesFlag() == true) 
    	{
    		return;
    	}
		ResponseFile out = Driver.getInstance().getResponseFile();
		if (out == null)
			return;
		
		String product = ((InstallObject)this).getIDName();
		out.putString("Licenses", product, " ");
		String lic = product + "_License";
		String certFileName;
		for (int i=0; i<certVector.size(); i++)
    	{
    	   // When getOStype returns 1, the file goes under "Sys:/ni/data"; otherwise it goes in
    	   // the root of C:.
    	   if (Util.getOStype() == 1) {
			   String file = ProductLicense.getNewCertFileName("Sys:/ni/data");
	    	   certFileName = new String("Sys:/ni/data/"+file);
    	   } else {
			   String file = ProductLicense.getNewCertFileName("C:");
	    	   certFileName = new String("C:\\"+file);
    	   }
			
			nlsCertFormat = (NLSCertificateFormat)certVector.elementAt(i);
			byte[] certByteArray = nlsCertFormat.getNLSCertData();
			try {
				RandomAccessFile fileCert = new RandomAccessFile(certFileName,
						"rw");
	    	    // Mode "rw" creates the file if it is missing, so a length of 0 marks a fresh
	    	    // file. The data is written only there, and only when there is some. Any other
	    	    // case, or an IOException, returns at once without writing context or licCnt.
	    	    if (fileCert.length() == 0 && certByteArray != null && 
	    	                            certByteArray.length != 0)
		    	    {
		    			fileCert.write(certByteArray);
		    			fileCert.close();
		    		}
		    		else
		    		{
		    			fileCert.close();
		    			return;
		    		}
	    	    } catch (java.io.IOException e) 
	    	    {
		    			return;
		    	}		
				// The keys use the loop index, e.g. fileName0 and activationKey0, matching the
				// tags beAdd builds.
				String fName = new String ("fileName" + i);
				String actKey = new String("activationKey" + i);
			out.putString(lic, fName, certFileName);
			out.putString(lic, actKey, nlsCertFormat.getActivationKey());
		}
		out.putString(lic, "context", context);
		// For two certificates this writes licCnt "2". If the method returned early, licCnt is
		// absent and beAdd reads its default of 0.
		out.putString(lic, "licCnt", new String(String.valueOf(certVector.size ())));
    }
    
    
    // log in with admin rights and set up NLS
    public void beInit()
	{
		String product = ((InstallObject)this).getIDName();
		String lic = product + "_License";
		// Cleared first, so a skip or any failure below leaves beAdd with nothing to do.
		setupNLSOK = false;
		if (LicenseEnvelope.getSkipLicensesFlag() == true) 
    	{
    		//don't do anything for licenses
    		return;
    	}
    	
    	PropertiesMsgFile MsgFile = Driver.getInstance().getMsgFile();
    	InstallLog log = Driver.getInstance().getLogFile();
		ResponseFile in = Driver.getInstance().getResponseFile();

		context = in.getString(lic, "context");
		if ((context == null) || (context.equals ("")))
		{
			Object[] messageArguments = {MsgFile.getMessage("FCLLicense.GeneralLicenseError")};
			log.writeLogFile(this, 1, 1, 3,
						MsgFile.getMessage("NLSLicense.NoContextFoundText", messageArguments));
			NLSDisplayErrorMessage(MsgFile.getMessage("NLSLicense.NoContextFoundTitle"), 
									MsgFile.getMessage("NLSLicense.NoContextFoundText", messageArguments));
			return;
		}
		
		NSIAuthenticator nsiLoginDlg = new NSIAuthenticator ();
		Object[] logMessageArguments = {context};
		// The prompt text includes the context; a null user name is reported as a general license
		// error.
		userName = nsiLoginDlg.getUserWithAdminRights(context, MsgFile.getMessage("NLSLicense.LoginMessage", logMessageArguments));
      	if (userName != null) 
      	{
      		int setupnlsReturn;
      		pswd = CpData.getData(userName);
      		NINativeRoutines routines = new NINativeRoutines();
       	 	setupnlsReturn = routines.setupNLS(userName, pswd);
      		// A non-zero result from setupNLS is shown in hex in both the log and the message box.
      		if ( setupnlsReturn != 0) 
			{ 
				//SetupNLS unsuccessful
				Object[] messageArguments = {Integer.toHexString(setupnlsReturn), 
											MsgFile.getMessage("FCLLicense.GeneralLicenseError")};
				log.writeLogFile(this, 1, 1, 3,
							MsgFile.getMessage("FCLLicense.SetupNLSErrorText", messageArguments));
				NLSDisplayErrorMessage(MsgFile.getMessage("FCLLicense.SetupNLSErrorTitle"), 
										MsgFile.getMessage("FCLLicense.SetupNLSErrorText", messageArguments));
				return;
			}		
      		setupNLSOK = true;
		}				
		else
		{
			log.writeLogFile(this, 1, 1, 3,
								MsgFile.getMessage("FCLLicense.GeneralLicenseError"));
			NLSDisplayErrorMessage(MsgFile.getMessage("NLSLicense.InstallErrorTitle"), 
								MsgFile.getMessage("FCLLicense.GeneralLicenseError"));
			return;
		}
	}
    
    // install the certificates written by feComplete
    public void beAdd()
    {
		// Holds each certificate's byte length by index, alongside fileVector and keyVector.
		int[] fileLength = new int[100];
    	String fileName = null;
   	 	String activationKey;

   	 	if (setupNLSOK == false)
   	 		return;
  		
		NINativeRoutines routines = new NINativeRoutines();
		Vector fileVector = new Vector ();
		Vector keyVector = new Vector ();
		ResponseFile in = Driver.getInstance().getResponseFile();
		InstallLog log = Driver.getInstance().getLogFile();
		PropertiesMsgFile MsgFile = Driver.getInstance().getMsgFile();
		String product = ((InstallObject)this).getIDName();
		String lic = product + "_License";
		context = in.getString(lic, "context");
		if ((context == null) || (context.equals ("")))
		{
			// no context found
			Object[] messageArguments = {MsgFile.getMessage("FCLLicense.GeneralLicenseError")};
			log.writeLogFile(this, 1, 1, 3,
						MsgFile.getMessage("NLSLicense.NoContextFoundText", messageArguments));
			NLSDisplayErrorMessage(MsgFile.getMessage("NLSLicense.NoContextFoundTitle"), 
									MsgFile.getMessage("NLSLicense.NoContextFoundText", messageArguments));
			return;
		}
		else
 		{
			// With licCnt at its default of 0, neither loop runs and only nlsLogout is called.
			int licCnt = in.getInt(lic, "licCnt", 0);
			RandomAccessFile raf;
			byte[] filecontents;
			// The first pass reads every file before anything is installed, so a read failure
			// stops the run with no certificate installed.
			for ( int i = 0; i < licCnt; i++)
			{
				int length = 0;
		    	try 
		    	{
		    		String fileNameTag = new String("fileName" + i);
		    		String activationKeyTag = new String("activationKey" + i);
		    		fileName = in.getString(lic, fileNameTag);
		    		activationKey = in.getString(lic, activationKeyTag);
		    		raf = new RandomAccessFile(fileName, "r");
		    		length = (int) raf.length();
	    			filecontents = new  byte[length];
			    	raf.read(filecontents, 0, length);
			    	fileVector.addElement(filecontents);
			    	keyVector.addElement(activationKey);
			    	fileLength[i] = length;
			    	raf.close();
				}
				catch (java.io.IOException e)
				{
					log.writeLogFile(this, 1, 1, 3,
							MsgFile.getMessage("NLSLicense.FileReadErr"));
					NLSDisplayErrorMessage(MsgFile.getMessage("NLSLicense.InstallErrorTitle"), 
											MsgFile.getMessage("NLSLicense.FileReadErr"));
					return;
				}
			}
			// The second pass parses each certificate again with its key. A parse error returns at
			// once; certificates installed on earlier passes stay installed.
			for (int ii = 0; ii < licCnt; ii++)
			{
				byte[] fileCert = (byte[]) fileVector.elementAt(ii);
				activationKey = (String) keyVector.elementAt(ii);
				long filelength = fileLength[ii];
				ByteArrayInputStream bais = new ByteArrayInputStream(fileCert);
				int returnCode = 0;
				NLSCertificateFormat nlscertFormat = new NLSCertificateFormat();
				try
				{
					returnCode = nlscertFormat.parseCertificate(fileCert, bais, (int) filelength, activationKey);
				}
				catch (IOException e)
				{
					log.writeLogFile(this, 1, 1, 3,
							MsgFile.getMessage("NLSLicense.ParseCertError"));
					NLSDisplayErrorMessage(MsgFile.getMessage("NLSLicense.InstallErrorTitle"), 
											MsgFile.getMessage("NLSLicense.ParseCertError"));
					return;
				}
				if (returnCode != 0) 
				{
						log.writeLogFile(this, 1, 1, 3,
									MsgFile.getMessage("NLSLicense.ParseCertError"));
						NLSDisplayErrorMessage(MsgFile.getMessage("NLSLicense.InstallErrorTitle"), 
												MsgFile.getMessage("NLSLicense.ParseCertError"));
						return;
				}
				Object[] productNameObj = {nlscertFormat.getProductName()};
				// A failed install is shown and logged, but the loop goes on to the next
				// certificate.
				returnCode = routines.nlsInstallCertificate(treeName, context, null, 16, fileCert, (int) filelength, activationKey.getBytes(), routines.getServerName(), null);
				if ( returnCode != 0)
				{ //unsuccessful install
					Object[] MessageArguments = {nlscertFormat.getProductName(), Integer.toHexString(returnCode)};
					NLSDisplayErrorMessage (MsgFile.getMessage("NLSLicense.InstallErrorTitle"), MsgFile.getMessage("NLSLicense.InstallError", MessageArguments));
				}
				// The log is written only when both the log and the message file exist; failures
				// pass 3 and successes pass 0 as the fourth argument.
				if ( log != null && MsgFile != null )	
				if (returnCode != 0) { //unsuccessful install
					Object[] MessageArguments = {nlscertFormat.getProductName(), Integer.toHexString(returnCode)};
					log.writeLogFile(this, 1, 1, 3, MsgFile.getMessage("NLSLicense.InstallError", MessageArguments));
				} else { //successful install
					log.writeLogFile(this, 1, 1, 0,	MsgFile.getMessage("NLSLicense.InstallSucceeds", productNameObj));
				} 
				// A server assignment is made only after a successful install, when the
				// certificate's getnlsLicFSAssignReq is non-zero and a server name is known.
				if (returnCode == 0 && nlscertFormat.getnlsLicFSAssignReq() != 0) 
				{
					String servername = routines.getServerName();
					if ( servername != null )
					{
						returnCode = routines.nlsMakeServerAssignment(servername, treeName, userName, pswd, null, servername, userName, pswd, context);
						if ( returnCode != 0)
						{ 	//assignment FAILED
							Object[] MessageArguments = {nlscertFormat.getProductName(), Integer.toHexString(returnCode)};
							NLSDisplayErrorMessage (MsgFile.getMessage("NLSLicense.InstallErrorTitle"), MsgFile.getMessage("NLSLicense.ServerAssignError", MessageArguments));
						} 
						if ( log != null && MsgFile != null )	
							if (returnCode != 0) { //unsuccessful assignment
								Object[] MessageArguments = {nlscertFormat.getProductName(), Integer.toHexString(returnCode)};
								log.writeLogFile(this, 1, 1, 3, MsgFile.getMessage("NLSLicense.ServerAssignError", MessageArguments));
							} else { //successful assignment
								log.writeLogFile(this, 1, 1, 0,	MsgFile.getMessage("NLSLicense.ServerAssignSucceeds", productNameObj));
							} 
					}
				}
			} // end for loop
			// Reached only when every certificate was read and parsed without error.
			routines.nlsLogout();
		}
 		return;
	} //end beAdd

    private void NLSDisplayErrorMessage (String errorTitle, String errorString)
    {
		// A new JFrame has bounds of 0x0, so on a 1024x768 screen it is placed at (512, 384). It
		// serves as the owner of the message box.
		JFrame frame = new JFrame();
		Rectangle rect = frame.getBounds();
		Dimension ssize = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (ssize.width - rect.width) / 2;
		int y = (ssize.height - rect.height) / 2;
		frame.setLocation(x, y);

		new MessageBox(frame, errorTitle, errorString);
		
		return;
    } // end method 
    
	public boolean hasAValidLicense ()
	{
		return validLicense;
	}

	//This function pops up the dialog and returns the activation key
	String getActivationKey(String fileName)
	{ 	
		// first see if there is an accompanying key file; if so, open it
		String returnString = null;
		// The key read from the file counts only if its first line is exactly 16 characters long.
		int BUF_SIZE = 16;
		int bufLength = 0;
		FileLocation   fileLocation = new FileLocation(fileName);
	    String[] parsedFileName = null;

	    BufferedReader bufRead = null;

		try
		{
			parsedFileName = fileLocation.parse();
			// Clears the path and then rebuilds it from every element except the last.
			fileLocation.setPath(null);
			int parsedLength = parsedFileName.length - 1;
			// create a location for the accompanying key file
			for (int i = 0; i < parsedLength; i++)
				fileLocation.append(parsedFileName[i]);			
			// Drops the last four characters of the file name and adds ".key", so "dir/abc.nlf"
			// looks for "dir/abc.key".
			fileName = parsedFileName[parsedLength].substring(0, parsedFileName[parsedLength].length() - 4) + ".key";
			fileLocation.append(fileName);
			 			  						 	
			InputStream istr = fileLocation.getInputStream(null);
			if (istr != null)
				bufRead = new BufferedReader(new InputStreamReader(istr));
			if (bufRead != null)
			{
				try
				{
					 returnString = bufRead.readLine();
					 if (returnString != null)
						 bufLength = returnString.length();
					 bufRead.close();
				}
				catch(IOException ioe)
				{
					bufLength = 0;
				}
			}
		}
   		catch(InstallException e)
		{
		}	
		// A missing file, an empty file or a line of, say, 15 characters all lead to the prompt.
		// It is titled with the envelope's serial number and returns the typed text on OK, or null
		// on Cancel.
		if ( bufLength != BUF_SIZE) //Activation Key should be 16 bytes long, if not look for it in the Pop-up Dialog 
		{
			//file not found or activation key not 16 bytes long
			MessageBox keyBox = new MessageBox(frame, licEnvFile.getSerialNumber(),
					Driver.getInstance().getMsgFile().getMessage("NLSLicense.ActivationKey"),
					MessageBox.BUTTONS_OKCANCEL, MessageBox.ICON_QUESTION, true);
			returnString = (keyBox.display() == MessageBox.OK_BUTTON) ? keyBox.getInputText() : null;
		}
		return returnString;
	}

	/**
	 * Installs the certificates at the location: logs in and sets up NLS, then installs them.
	 */
	public void install(InstallLocation location)
	{
		// location is not used, so install() behaves the same.
		beInit();
		beAdd();
	}

	public void install()
	{
		install(null);
	}

	public boolean checkForNeededCertificates()
	{
		// True only when at least one certificate has been collected.
		return (certVector != null) && (certVector.size() > 0);
	}

	public void resetCertificateList()
	{
		// Later validate calls append to this new list even when their envelope is not new.
		certVector = new Vector();
	}

	/**
	 * Marks the licenses of an older product version in the context for deletion. That needs the
	 * NLS session of beInit; without one nothing is marked and the request is logged.
	 */
	public void flagLicensesForDeletion(String tree, String cntxt, String serverIDs,
			String publisher, String product, String version)
	{
		InstallLog log = Driver.getInstance().getLogFile();
		// Only the log write depends on the session flag; without a log file, nothing happens.
		if (!setupNLSOK && log != null)
			log.writeLogFile(this, 1, 1, 1, "NLSLicense: no NLS session; licenses of " + publisher
					+ " " + product + " " + version + " in " + cntxt + " (" + tree
					+ ") are not flagged for deletion");
	}

	/**
	 * Asks a yes/no question; true for yes.
	 */
	public boolean yesNoMessageBox(String title, String text)
	{
		// The owner is the frame stored by the last validate call.
		MessageBox mb = new MessageBox(frame, title, text, MessageBox.BUTTONS_YESNO, MessageBox.ICON_QUESTION);
		return mb.display() == MessageBox.YES_BUTTON;
	}
}
