package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

/**
Maintains the state information for the license envelope file
*/
public class LicenseEnvelope 
{
	// file format definitions
	static final int BEGIN_ENVELOPE_TAG = 0x00000FFE;			// start of the certificate envelope
	static final int BEGIN_ENVELOPE_HEADER_TAG = 0x00001000;	// start of the header tags
	static final int DESCRIPTION_TAG = 0x00001001;				// the envelope description
	static final int SERIAL_NUMBER_TAG = 0x00001002;			// the serial number
	static final int ENVELOPE_ACTIVATION_KEY_TAG = 0x00001003;	// the envelope activation key
	static final int BUNDLE_PART_NUMBER_TAG = 0x00001004;		// the bundle part number
	static final int MSG_FILE_NAME_TAG = 0x00001005;			// the multi lingual message file name
	static final int MSG_FILE_INDEX_TAG = 0x00001006;			// the index of the #nf node
	static final int END_ENVELOPE_HEADER_TAG = 0x00001FFF;		// end of the header tags

	// tags defined below appear zero ore more times per license envelope
	static final int BEGIN_CERTIFICATE_HEADER_TAG = 0x00002000;	// start of the certificate header tags
	static final int PUBLISHER_NAME_TAG = 0x00002001;			// the name of the publisher of the certificate
	static final int PRODUCT_NAME_TAG = 0x00002002;				// the name of the product being installed, as per the SP
	static final int VERSION_TAG = 0x00002003;					// the version number of the product being installed
	static final int PRODUCT_PART_NUMBER_TAG = 0x00002004;		// the product part number
	static final int CERTIFICATE_DATA_TAG = 0x00002005;			// the encrypted data
	static final int CERTIFICATE_ACTIVATION_KEY_TAG = 0x00002006;	// the certificate activation key
	static final int PRODUCT_DESCRIPTION_TAG = 0x00002007;		// a short description of the product
	static final int CERT_MSG_FILE_NAME_TAG = 0x00002008;		// the cert specific multi lingual message file name
	static final int CERT_MSG_FILE_INDEX_TAG = 0x00002009;		// the cert specific index of the #nf node
	static final int CERTIFICATE_TYPE_TAG = 0x0000200A;			// the type of the certificate
	static final int END_CERTIFICATE_HEADER_TAG = 0x00002FFF;	// end of the certificate header tags

	static final int END_ENVELOPE_TAG = 0x00000FFF;				// end of the certificate envelope

	// error definitions
	static final int FILE_OPEN_ERROR = 100;
	static final int FILE_READ_ERROR = 101;
	static final int INVALID_ENVELOPE_FILE_FORMAT = 102;
	static final int DB_ERROR = 103;
	static final int NO_CERTS_FOUND = 104;
	static final int INVALID_PATH = 105;
	static final int INVALID_FILE_ERROR = 106;
	static final int INVALID_CERTIFICATE_FORMAT = 1000;
	static final int INVALID_ACTIVATION_KEY = 1001;
	static final int CERT_NODE_NOT_IN_SP_ERROR = 1002;
	static final int ENVELOPE_FILE_NOT_FOUND = 1003;

	static final boolean debug = false;

	String serialNumber;			// serial number
	String envActivationKey = null;
	String productName;
	String bundlePartNumber;
	String messageFileName;
	String messageFileIndex;

	static String description;

	long fileLength;

	LicenseEnvelopeUI ui;
	PropertiesMsgFile mf = Driver.getInstance().getMsgFile();
	JFrame theFrame;
	FileLocation fileLocation;
	public DataInputStream envelopeFileData;
	int certificateType;

	/**
	List of ProductLicense objects associated with the license envelope
	*/
	Vector productLicenses;

	/** the product node, the panel manager and the ID the panel was registered with */
	public InstallNodeProxy node;
	public PanelManager gPM;
	public String gNodeID;

	/**
	set to true by getLicenses and cleared by parseCertificates once a
	certificate of the envelope has been validated
	*/
	public boolean newEnvFile;

	/** Skip Licenses */
	public static boolean skipLicenses = false;

	/**
	Construct a LicenseEnvelope object
	*/
	public LicenseEnvelope()
	{
		skipLicenses = false;
	}
	
	/**
	return the boolean for SkipLicenses
	*/
	public static boolean getSkipLicensesFlag()
	{
		return skipLicenses;
	}

	/**
	return the description
	*/
	public static String getDescription()
	{
		return description;
	}

     /**
     return the Certificate Type
     */
     public int getCertificateType()
     {
             return certificateType;
     }

	/**
	return the licenses
	*/
	public Vector getLicenses()
	{
		return productLicenses;
	}

	/**
	return the serial number
	*/
	public String getSerialNumber()
	{
		return serialNumber;
	}

	/**
	called from go to finish.
	@return an error code
	*/
	public int getLicenses(FileLocation fileLoc, JFrame parentFrame)
	{
		fileLocation = fileLoc;

		theFrame=parentFrame;

		// initialize
		envActivationKey = null;
		description = null;
		serialNumber = null;
		// Stays true unless a certificate found in the Shipping Profile validates in
		// parseCertificates.
		newEnvFile = true;

		int retCode = getLicenseEnvelopeFile();
		if(retCode != 0)
		{
			DisplayErrorMessages(retCode);
			return retCode;
		}

		// open the file and wrap a DIS around the stream.
		// if we can't open the file, launch a dialog telling the user what's
		// not working
		try
		{

			InputStream is = fileLocation.getInputStream(null);
			if(is == null)
			{
				retCode = INVALID_PATH;
				DisplayErrorMessages(retCode);
				return retCode;
			}
			envelopeFileData = new DataInputStream(is);
			if(envelopeFileData == null)
			{
				retCode = FILE_OPEN_ERROR;
				DisplayErrorMessages(retCode);
				return retCode;
			}
		}
		catch(InstallException isex)
		{
			retCode = FILE_OPEN_ERROR;
			DisplayErrorMessages(retCode);
			return retCode;
		}

		retCode = parseEnvelopeHeader();
		if (retCode != 0)
		{
			DisplayErrorMessages(retCode);
		}
		else
		{
			retCode = parseCertificates();
			if(retCode != 0)
			{
				DisplayErrorMessages(retCode);
			}
		}

		// close the envelope file
		try
		{
			envelopeFileData.close();
		}
		catch(IOException ioex)
		{
		}

		// A failure to close is ignored, so the parse result is what the caller sees.
		return retCode;

	} // getLicenses(FileLocation fileLoc, Frame parentFrame)

	/**
	 * Resolves fileLocation to a single .nlf file. A container is searched and the first matching
	 * name is appended to fileLocation, so the caller's FileLocation object is changed in place.
	 * Only the exact suffixes ".nlf" and ".NLF" are accepted; a mixed case such as ".Nlf" is
	 * rejected.
	 */
	private int getLicenseEnvelopeFile()
	{

		int retVal = -1;
		String fname;
		boolean isDir = false;

		try
		{
			// first, is the file valid?
			retVal = (fileLocation.validate(true, false)?0:INVALID_PATH);
			if (retVal != 0) return retVal;

			isDir = fileLocation.isContainer(null);
		}
		catch (InstallException isex)
		{
			return INVALID_PATH;
		}

		fname = fileLocation.getImplPath();

		// if we're going by file name, let's see if it's an .nlf file
		if (!isDir)
		{
			if (fname.endsWith(".nlf") || fname.endsWith(".NLF"))
				return 0;
			else return INVALID_FILE_ERROR;
		}

		try
		{
			// look for the first .nlf file in the container
			Enumeration te = fileLocation.list();
			String el;

			while (te.hasMoreElements())
			{
				el = (String)te.nextElement();
				if (el.endsWith(".nlf") || el.endsWith(".NLF"))
				{
					fileLocation.append(el);
					return 0; // Haven't open the InputStream yet
				}
			} // while

			// A container with no .nlf entry, or one whose listing fails, yields the same code.
			return ENVELOPE_FILE_NOT_FOUND;
		} // try
		catch (InstallException isex)
		{
			return ENVELOPE_FILE_NOT_FOUND;
		}

	} // getLicenseEnvelopeFile()

	/**
	this parses the envelope header data.
	@return an error code
	*/
	public int parseEnvelopeHeader()
	{
		boolean keepGoing = true;

		try
		{
		    // check file header and nodeid
		    int retCode = envelopeFileData.readInt();
		    if (retCode != BEGIN_ENVELOPE_TAG) return INVALID_ENVELOPE_FILE_FORMAT;
		    retCode = envelopeFileData.readInt();
		    if (retCode != 0) return INVALID_ENVELOPE_FILE_FORMAT;
		    retCode = envelopeFileData.readInt();
		    if (retCode != BEGIN_ENVELOPE_HEADER_TAG) return INVALID_ENVELOPE_FILE_FORMAT;
			retCode = envelopeFileData.readInt();
	    	if (retCode != 0) return INVALID_ENVELOPE_FILE_FORMAT;

		    while(keepGoing)
		    {
				// get the tag
				int tag = envelopeFileData.readInt();

				// get the tag length
				int taglength = envelopeFileData.readInt();
				// A negative length would make readTagValue return nothing and desynchronise the
				// stream, so it is rejected here.
				if (taglength < 0) return INVALID_ENVELOPE_FILE_FORMAT;

				// get the value
				byte[] b = readTagValue(taglength);

				// keep parsing until the end of the envelope header
				switch(tag)
				{
					case DESCRIPTION_TAG:
						// description is static, so the last parsed header's value is visible to
						// every instance and to LicenseEnvelopeUI.getQualifierDescription.
						description = new String(b);
						break;

					case SERIAL_NUMBER_TAG:
						serialNumber = new String(b);
						break;

					case ENVELOPE_ACTIVATION_KEY_TAG:
						envActivationKey = new String(b);
						break;

					case BUNDLE_PART_NUMBER_TAG:
						bundlePartNumber = new String(b);
						break;

					case MSG_FILE_NAME_TAG:
						messageFileName = new String(b);
						break;

					case MSG_FILE_INDEX_TAG:
						messageFileIndex = new String(b);
						break;

					case END_ENVELOPE_HEADER_TAG:
						// The end marker must carry no value; anything else means the record
						// framing is off.
						if(taglength != 0) return INVALID_ENVELOPE_FILE_FORMAT;
						keepGoing = false; // special tag
						break;

					// Unknown tags are skipped; their value has already been consumed, so parsing
					// stays aligned.
					default:
						break;

				} // switch the tag value

			} // while(keepGoing)

		} // try
		catch(IOException ioex)
		{
			// Also reached by EOFException, so a file truncated inside the header reports a read
			// error.
			return FILE_READ_ERROR;
		}

		return 0;

	} // parseEnvelopeHeader()

	/**
	reads a tag value of the given length, growing the buffer as data arrives
	@return the tag value
	*/
	private byte[] readTagValue(int length) throws IOException
	{
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream value = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0)
		{
			int n = envelopeFileData.read(chunk, 0, Math.min(remaining, chunk.length));
			// Running out of data before the declared length is reported as EOF rather than
			// returning a short value.
			if (n < 0) throw new EOFException();
			value.write(chunk, 0, n);
			remaining -= n;
		}
		return value.toByteArray();
	}

	/**
	parses the certificates in the envelope
	@return an int error code
	*/
	private int parseCertificates()
	{
		boolean keepGoing = true;

		int certDataLength = 0;
		byte[] certData = null;
		String publisherName = null;
		String productName = null;
		String versionNumber = null;
		String productPartNumber = null;
		String certActivationKey = null;

		productLicenses = new Vector();

		try
		{
			// read the first certificate header tag
			int tag = envelopeFileData.readInt();
			int len = envelopeFileData.readInt();
			certificateType = 0;

			if((tag != BEGIN_CERTIFICATE_HEADER_TAG) && (len != 0))
				return INVALID_ENVELOPE_FILE_FORMAT;

			while(keepGoing)
			{
				if(tag == END_CERTIFICATE_HEADER_TAG)
				{
					// the pub, prod, vers, certdatalength and certdata variables
					// should be set at this point
					if((publisherName == null) || (productName == null) || (versionNumber == null) ||
						(certDataLength == 0) || (certData == null))
					{
						// A certificate without publisher, product, version or non-empty data
						// cannot be looked up or validated.
						return INVALID_ENVELOPE_FILE_FORMAT;
					}

					// see if it's really in the Shipping Profile
					String path = new StringBuffer(publisherName).append(":").append(productName).append(":").append(versionNumber).toString();
					InstallNodeProxy in = null;

					try
					{
						in = Profile.findNode(Driver.getInstance().getShippingProfile(), path);
					}
					catch(ProfileException pex)
					{
					}

					// a certificate that isn't in the SP is skipped
					if(in != null)
					{
						// get the license from the InstallProduct object
						ProductLicense lic = (ProductLicense)in.getLicense();
						if(lic == null)
							return INVALID_ENVELOPE_FILE_FORMAT;

						String actKey;

						if(certActivationKey != null)
						{
							// A certificate's own activation key takes precedence over the
							// envelope-wide key.
							actKey = certActivationKey;
						}
						else
						{
							actKey = envActivationKey;
						}
						// now validate the certificate data
						int thisErr = lic.validate(this, theFrame, fileLocation.getImplPath(), actKey, certDataLength, certData);
						if(thisErr != 0)
						{
							return thisErr;
						}

						// a certificate was validated, so this is not a new envFile
						newEnvFile = false;

						boolean addElement = true;
						// Compared by identity, so a ProductLicense shared by several certificates
						// is listed once.
						for (int loop = 0; loop < productLicenses.size(); loop ++)
						{
							if (lic == productLicenses.elementAt(loop))
							{
								addElement = false;
								break;
							}
						}

						if (addElement)
						{

							productLicenses.addElement(lic);
						}
					}

					// read the tag following the certificate
					tag = envelopeFileData.readInt();
					len = envelopeFileData.readInt();

					// Anything other than END_ENVELOPE_TAG is taken as the start of another
					// certificate.
					if(tag == END_ENVELOPE_TAG)
					{
						keepGoing = false;
					}
					else
					{
						// start of the next certificate
						certificateType = 0;
						if((tag != BEGIN_CERTIFICATE_HEADER_TAG) && (len != 0))
							return INVALID_ENVELOPE_FILE_FORMAT;
					}
				}
				else
				{
					// get the tag
					tag = envelopeFileData.readInt();

					// get the tag length
					len = envelopeFileData.readInt();
					if (len < 0) return INVALID_ENVELOPE_FILE_FORMAT;

					// get the value
					byte[] b = readTagValue(len);

					switch(tag)
					{
						case PUBLISHER_NAME_TAG:
							publisherName = new String(b);
							break;

						case PRODUCT_NAME_TAG:
							productName = new String(b);
							break;

						case VERSION_TAG:
							versionNumber = new String(b);
							break;

						case PRODUCT_PART_NUMBER_TAG:
							productPartNumber = new String(b);
							break;

						case CERTIFICATE_DATA_TAG:
							// this is the encrypted block, so don't bother converting it
							// into a string
							certData = b;
							certDataLength = len;
							break;

						case CERTIFICATE_TYPE_TAG:
							byte certT[] = b;
							if (certT.length < 4) return INVALID_ENVELOPE_FILE_FORMAT;
							// Only the fourth byte, the low byte of a big-endian int, is used.
							// Byte.intValue sign-extends, so 00 00 00 02 gives 2 but a last byte
							// of 0xFF gives -1.
							certificateType = new Byte(certT[3]).intValue();
							break;
						case CERTIFICATE_ACTIVATION_KEY_TAG:
							certActivationKey = new String(b);
							break;

						case PRODUCT_DESCRIPTION_TAG:
							break;

						default:
							break;

					} // switch the tag value
				}

			} // while(keepGoing)

			return 0;

		} // try
		catch(IOException ioex)
		{
			// Also reached on EOF, so an envelope cut off before END_ENVELOPE_TAG is a read error.
			return FILE_READ_ERROR;
		}

	} // parseCertificates()

	/**
	Adds LicenseEnvelopeUI to the panels.

	@param pm  the PanelManager controlling the panels.
	@param pageIndex  the page number into which this one should be placed.
	@param nodeID  the ID the panel is registered under.
	*/
	public void registerPanels(PanelManager pm, int pageIndex, String nodeID)
	{
        gPM = pm;
        gNodeID = nodeID;
        // nothing to do without a response file
        ResponseFile rf = Driver.getInstance().getResponseFile();

        if(rf == null)
        {
			return;
        }

		// With Prompt=false and a License File entry, the envelope is loaded without a page. The
		// null frame sends any error to the log instead of a dialog.
		String prompt = rf.getString("NWI:License", "Prompt");

		if((prompt != null) && prompt.equalsIgnoreCase("false"))
		{
			String path = rf.getString("NWI:License", "License File");
			if(path != null)
			{
				FileLocation lic = new FileLocation(path);
				getLicenses(lic, null);
				return;
			}
		}
		else
		{
			try
			{
				node = Driver.getInstance().getRootProductNode();
			}
			catch(ProfileException pex)
			{
				return;
			}
			String path = node.getDescriptiveName();

			this.ui = new LicenseEnvelopeUI(this, path, "license.html");
			pm.addPanel(nodeID, ui);
		}

	} // registerPanels(PanelManager pm, int pageIndex, String nodeID)

	/**
	Starts a new list of envelope files: the licenses found so far are dropped.
	*/
	public void startingNewListOfFiles()
	{
		productLicenses = new Vector();
	}

	/**
	Reads one more envelope file of the list; its licenses are added to the
	ones found so far.
	@return an error code
	*/
	public int parseEnvelopeFile(FileLocation fileLoc, JFrame parentFrame)
	{
		Vector found = productLicenses;
		int retCode = getLicenses(fileLoc, parentFrame);
		if (found != null && productLicenses != found)
		{
			for (int i = 0; i < found.size(); i++)
			{
				if (!productLicenses.contains(found.elementAt(i)))
					productLicenses.insertElementAt(found.elementAt(i), i);
			}
		}
		return retCode;
	}

	/**
	Display error messages

	@param retCode  the error code
	*/
	private void DisplayErrorMessages(int retCode)
	{
		switch(retCode)
		{
			case FILE_OPEN_ERROR:
				DisplayMessage("License.fileOpenErrorTitle", "License.fileOpenErrorText");
				break;

			case FILE_READ_ERROR:
				DisplayMessage("License.fileReadErrorTitle", "License.fileReadErrorText");
				break;

			case INVALID_ENVELOPE_FILE_FORMAT:
				DisplayMessage("License.invalidEnvelopeFileFormatTitle", "License.invalidEnvelopeFileFormatText");
				break;

			case INVALID_CERTIFICATE_FORMAT:
				DisplayMessage("License.invalidCertificateFormatTitle", "License.invalidCertificateFormatText");
				break;

			case INVALID_ACTIVATION_KEY:
				DisplayMessage("License.invalidActivationKeyTitle", "License.invalidActivationKeyText");
				break;

			case DB_ERROR:
				DisplayMessage("License.spErrorTitle", "License.spErrorText");
				break;

			case CERT_NODE_NOT_IN_SP_ERROR:
				DisplayMessageWithParams("License.certNodeNotInSPTitle", "License.certNodeNotInSPText", productName);
				break;

			case NO_CERTS_FOUND:
				DisplayMessage("License.noCertFoundTitle", "License.noCertFoundText");
				break;

			case INVALID_PATH:
				DisplayMessage("License.pathErrorTitle", "License.pathErrorText");
				break;

			case INVALID_FILE_ERROR:
				DisplayMessage("License.fileErrorTitle", "License.fileErrorText");
				break;

			case ENVELOPE_FILE_NOT_FOUND:
				DisplayMessage("License.envelopeFileNotFoundTitle", "License.envelopeFileNotFoundText");
				break;

			// Codes with no case here, such as other values returned by ProductLicense.validate,
			// are not shown at all.
			default:
				break;
		}

	} // DisplayErrorMesasges(int retCode)

	/**
	Display an error without a parameter

	@param title  the message file key containing the title
	@param error  the message file key containing the error
	*/

	private void DisplayMessage(String title, String error)
	{

		if(theFrame != null)
		{
			new MessageBox(theFrame, mf.getMessage(title), mf.getMessage(error));
		}
		else
		{
			InstallLog log = Driver.getInstance().getLogFile();
			if(log != null)
			{
				// Without a frame only the message key is logged, not the translated text.
				log.writeLogFile(this, 1, 1, 3, error);
			}
		}
	} // DisplayMessage(String title, String error)

	/**
	Display an error with a parameter

	@param title  the message file key containing the title
	@param error  the message file key containing the error
	@param insertString  the string to populate the error message
	*/
	private void DisplayMessageWithParams(String title, String error, String insertString)
	{
		Object argArray[] = new Object[1];
		argArray[0] = insertString;

		if(theFrame != null)
		{
			new MessageBox(theFrame,
					mf.getMessage(title),
					mf.getMessage(error, argArray));
		}
		else
		{
			InstallLog log = Driver.getInstance().getLogFile();
			if(log != null)
			{
				// The inserted parameter is not included in the log entry.
				log.writeLogFile(this, 1, 1, 3, error);
			}
		}

	} // DisplayMessageWithParams(String title, String error, String insertString)

} // class LicenseEnvelope
