/*
 * Parses a binary license certificate made of tagged records and checks it against a 16-character
 * key. parseCertificate drives the work: it reads tag headers through GetTag, picks the record
 * kind with the Is…Tag matchers, and stores the fields that the getters return. It hands the
 * nested system-area records to ParseNLSSystemArea, and both methods decrement the shared certLen
 * counter as they consume bytes. Multi-byte values are stored little-endian and are converted with
 * reverseInt. Finally verifyChecksum compares a value computed from the key with the stored
 * checksum, and only a certificate that passes both checks keeps its raw bytes.
 */
package com.novell.application.install.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;

public class NLSCertificateFormat {

/*
* Errors encountered in the parsing of the certificate
*/
public static final int 	INVALID_FORMAT  = 1000;
/**
 * Nonzero results of parseCertificate; 0 means success.
 */
public static final int 	INVALID_KEY  = 1001;

/*
* Tags for information
*/
public static final int   	NLS_LIC_CONSUMABLE = 41;
/**
 * Entry ids found inside a nested NLS system area, matched by the switch in ParseNLSSystemArea
 * rather than by tag header.
 */
public static final int   	NLS_LIC_SHAREABLE = 42;
public static final int   	NLS_LIC_PP_SECURED = 43;
public static final int   	NLS_LIC_HW_SECURED = 44;
public static final int   	NLS_LIC_MAX_UNITS_TO_CONSUME = 45;
public static final int   	NLS_LIC_MIN_UNITS_TO_CONSUME = 46;
public static final int   	NLS_LIC_NODAL_REUSE = 47;
public static final int   	NLS_LIC_USER_REUSE = 48;
public static final int   	NLS_FS_ASSIGN_REQ = 49;
public static final int   	NLS_POLICY_MODEL = 63;

/**
 * Byte length of the node id that GetTag reads at the start of each tag header.
 */
public static final int 	LS_LIC_TAG_NODE_LEN = 8;

static final boolean 		DISPLAY_EACH_TAG = false;

/*
 * Format of NLS Certificates starts here
 */
private transient byte[] 	nodeID;
/**
 * These three fields and nodeID hold the current tag header and are overwritten by every GetTag
 * call.
 */
private transient int      timeInSecs;
private transient int      milliSecs;
private transient int      protocol;

/*
 * Data to be extracted from a Certficate
 */

private transient String                  publisherName;
private transient String 		          productName;
private transient String                  version;
private transient String                  nlsUserInfo;
private transient int                     installedUnits;
private transient String                  secrets;
private transient Date                    startDate;
private transient Date                    expirationDate;
private transient String                  licenseID;

private transient boolean		          metered;
private transient boolean		          assignmentRequired;
private transient int                     defaultUpdate;
private transient int			  defaultUnits;


private transient String		  nlsOwner;
private transient String		  nlsAssignment;
private transient String		  nlsFSAssignment;
private transient int			  nlsActivationKey;

private transient int			  nlsLicConsumable;
private transient int			  nlsLicShareable;
private transient String		  nlsLicPPSecured;
private transient String		  nlsLicHWSecured;
private transient int			  nlsLicMaxUnitsToConsume;
private transient int			  nlsLicMinUnitsToConsume;
private transient int			  nlsLicNodalReuse;
private transient int			  nlsLicUserReuse;
private transient int			  nlsLicFSAssignReq = 0;
private transient int			  nlsDaysUntilExpiration;
private transient int			  nlsPolicyModel;

/**
 * Set true only when parseCertificate finishes with certLen at zero and a matching checksum.
 */
private transient boolean		  validCertificate;
/**
 * Holds the caller's certificate bytes only after a successful parse, so getNLSCertData returns
 * null otherwise.
 */
private transient byte[]       		  nlsCertData;
/**
 * Starts at 0 for each parse and is filled either from the leading int (when the first tag is not
 * the certificate tag) or from nested entry 0x3d.
 */
private transient int                     checksum;
private transient String		  activationKey;
/**
 * Bytes still unaccounted for; both parse loops run until it reaches exactly zero.
 */
private transient int 			  certLen;

/**
 * Shared by parseCertificate and ParseNLSSystemArea, so the two must read in step.
 */
private transient DataInputStream 	  certDataIS;
private transient String		  context = null;
private transient String		  fileServerAssignment;


/**
 * Reads one 20-byte tag header: an 8-byte node id, then three ints.
 */
private void GetTag()
throws IOException {

   // Only nodeID[1..3] are compared later; the other node-id bytes are read just to advance the
   // stream.
   certDataIS.read(nodeID, 0, 8);

   // readInt is big-endian, so reverseInt turns the stored little-endian ints into their values.
   protocol = reverseInt(certDataIS.readInt());
   timeInSecs = reverseInt(certDataIS.readInt());
   milliSecs = reverseInt(certDataIS.readInt());
}


/**
 * Every matcher compares nodeID bytes 1–3, protocol, timeInSecs and milliSecs against fixed
 * values; a header that matches none of them has its body left unread.
 */
private boolean IsLSAssignmentRequiredTag() {

	if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521937) && (milliSecs == 0x0147))

	    return true;
	else
	    return false;
}


/**
 * Marks the outer certificate wrapper, whose length is not subtracted because its body is read as
 * further tags.
 */
private boolean IsLSCertificateTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521927) && (milliSecs == 0x0064))

	    return true;
	else
	    return false;
}

private boolean IsLSDefaultMeteredTag() {

	if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521936) && (milliSecs == 0x004A))

	    return true;
	else
	    return false;
}


private boolean IsLSDefaultUnitsTag() {

	if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521948) && (milliSecs == 0x00c1))

	    return true;
	else
	    return false;
}


private boolean IsLSDefaultUpdateTag() {

	if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521946) && (milliSecs == 0x0174))

	    return true;
	else
	    return false;
}

/**
 * Shares timeInSecs with IsLSLicenseIDTag, so only milliSecs tells the two apart.
 */
private boolean IsLSExpirationDateTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521934) && (milliSecs == 0x0019))

	    return true;
	else
	    return false;
}

private boolean IsLSInstalledUnitsTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521932) && (milliSecs == 0x013c))

	    return true;
	else
	    return false;
}


private boolean IsLSLicenseIDTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521934) && (milliSecs == 0x037e))

	    return true;
	else
	    return false;
}

/**
 * Shares timeInSecs with IsLSVersionTag; milliSecs separates product from version.
 */
private boolean IsLSProductTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521929) && (milliSecs == 0x003b))

	    return true;
	else
	    return false;
}

private boolean IsLSPublisherTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521928) && (milliSecs == 0x00e1))

	    return true;
	else
	    return false;
}

private boolean IsLSSecretsUnitsTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521931) && (milliSecs == 0x0094))

	    return true;
	else
	    return false;
}

private boolean IsLSStartDateTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521933) && (milliSecs == 0x02db))

	    return true;
	else
	    return false;
}

private boolean IsLSSystemAreaTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521945) && (milliSecs == 0x01d8))

	    return true;
	else
	    return false;
}

private boolean IsLSVersionTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x49) &&
	    (protocol  == 0x01) && (timeInSecs == 785521929) && (milliSecs == 0x03d7))

	    return true;
	else
	    return false;
}

/*
* NLS Tag information
*/

private boolean IsNLSActivationKeyTag() {

    // NLS-area matchers differ from the LS ones in nodeID[3], which is 0x4b here instead of 0x49.
    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x4b) &&
	    (protocol  == 0x01) && (timeInSecs == 785521993) && (milliSecs == 0x0237))

	    return true;
	else
	    return false;
}

private boolean IsNLSAssignmentTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x4b) &&
	    (protocol  == 0x01) && (timeInSecs == 785521993) && (milliSecs == 0x01d3))

	    return true;
	else
	    return false;
}

private boolean IsNLSFSAssignmentTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x4b) &&
	    (protocol  == 0x01) && (timeInSecs == 785522032) && (milliSecs == 0x0136))

	    return true;
	else
	    return false;
}

private boolean IsNLSOwnerTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x4b) &&
	    (protocol  == 0x01) && (timeInSecs == 785521987) && (milliSecs == 0x0354))

	    return true;
	else
	    return false;
}

private boolean IsNLSSystemAreaTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x4b) &&
	    (protocol  == 0x01) && (timeInSecs == 785522031) && (milliSecs == 0x0140))

	    return true;
	else
	    return false;
}

private boolean IsNLSUserInfoTag() {

    if ((nodeID[1] == 0x41)  && (nodeID[2] == 0x15) && (nodeID[3] == 0x4b) &&
	    (protocol  == 0x01) && (timeInSecs == 785521983) && (milliSecs == 0x01eb))

	    return true;
	else
	    return false;
}



/**
 * Continues tag parsing after parseCertificate has consumed the system-area header; the length
 * argument is overwritten before use, and the loop runs until certLen is zero, so it consumes the
 * rest of the certificate.
 */
int ParseNLSSystemArea(int length)
throws IOException {

   byte tempbyte[];
   int tempLen;
   int nlsInfoTag;


   // Reading continues from wherever the caller left certDataIS.
   while (certLen != 0) {

     GetTag();
     // Each tag costs 24 header bytes (20 here plus the 4-byte length below); for example, certLen
     // 100 and a tag of length 12 leave 100 - 24 - 12 = 64.
     certLen -= LS_LIC_TAG_NODE_LEN + 8 + 4;       //8 bytes for the datetime stamp, 4 bytes for the protocol

     length = certDataIS.readInt();
     certLen -= 4;

     length = reverseInt(length);

     // A nested system area's length is not subtracted here, because the inner loop subtracts each
     // entry's 8-byte header and data instead.
     if (IsNLSSystemAreaTag() == false)
	certLen -= length;

	/*
	* NLS Area Information, skipped
	*/
     if (IsNLSUserInfoTag()) {  /* NLS User Info group */

        tempbyte = new byte [length];
        certDataIS.read(tempbyte, 0, length);
     }

     if (IsNLSOwnerTag()) {  /* NLS Owner Tag */

        tempbyte = new byte [length];
        certDataIS.read(tempbyte, 0, length);
     }

     if (IsNLSAssignmentTag()) { /* NLS Assignment */

        tempbyte = new byte [length];
        certDataIS.read(tempbyte, 0, length);
     }

     if (IsNLSFSAssignmentTag()) { /* File Server Assignment */

        tempbyte = new byte [length];
        certDataIS.read(tempbyte, 0, length);
     }

     if (IsNLSActivationKeyTag()) { /* Activation Key */

        nlsActivationKey = certDataIS.readInt();
        nlsActivationKey = reverseInt(nlsActivationKey);
     }


     if (IsNLSSystemAreaTag()) { /* NLS SystemArea Tag - Nested information */

	   // Nested entries are 4-byte id, 4-byte length, then data, all little-endian.
	   while (certLen != 0) {

	      nlsInfoTag = certDataIS.readInt();
	      certLen -= 4;

	      nlsInfoTag = reverseInt(nlsInfoTag);

	      tempLen = certDataIS.readInt();
	      certLen -= 4;

	      tempLen = reverseInt(tempLen);

	      // Data length is deducted before the switch, so cases that read an int assume tempLen is
	      // 4.
	      certLen -= tempLen;

	      // Cases for known ids store the decoded value; PP and HW secured bytes are read and
	      // discarded.
	      switch(nlsInfoTag) {

	      case NLS_LIC_CONSUMABLE:
		 nlsLicConsumable = certDataIS.readInt();
		 nlsLicConsumable = reverseInt(nlsLicConsumable);
		 break;
	      case NLS_LIC_SHAREABLE:
		 nlsLicShareable = certDataIS.readInt();
		 nlsLicShareable = reverseInt(nlsLicShareable);
		 break;
	      case NLS_LIC_PP_SECURED:
		 {
		    tempbyte = new byte [tempLen];
		    certDataIS.read(tempbyte, 0, tempLen);
		    break;
		 }
	      case NLS_LIC_HW_SECURED:
		 {
		    tempbyte = new byte [tempLen];
		    certDataIS.read(tempbyte, 0, tempLen);
		    break;
		 }
	      case NLS_LIC_MAX_UNITS_TO_CONSUME:
		 nlsLicMaxUnitsToConsume = certDataIS.readInt();
		 nlsLicMaxUnitsToConsume = reverseInt(nlsLicMaxUnitsToConsume);
		 break;
	      case NLS_LIC_MIN_UNITS_TO_CONSUME:
		 nlsLicMinUnitsToConsume = certDataIS.readInt();
		 nlsLicMinUnitsToConsume = reverseInt(nlsLicMinUnitsToConsume);
		 break;
	      case NLS_LIC_NODAL_REUSE:
		 nlsLicNodalReuse = certDataIS.readInt();
		 nlsLicNodalReuse = reverseInt(nlsLicNodalReuse);
		 break;
	      case NLS_LIC_USER_REUSE:
		 nlsLicUserReuse = certDataIS.readInt();
		 nlsLicUserReuse = reverseInt(nlsLicUserReuse);
		 break;
	      case NLS_FS_ASSIGN_REQ:
		 nlsLicFSAssignReq = certDataIS.readInt();
		 nlsLicFSAssignReq = reverseInt(nlsLicFSAssignReq);
		 break;
	      case NLS_POLICY_MODEL:
		 nlsPolicyModel = certDataIS.readInt();
		 nlsPolicyModel = reverseInt(nlsPolicyModel);
		 break;
	      // Entry id 65 holds the value returned by getDaysUntilExpiration.
	      case 65: /* Days Until Expiration  */
		 nlsDaysUntilExpiration = certDataIS.readInt();
		 nlsDaysUntilExpiration = reverseInt(nlsDaysUntilExpiration);
		 break;
	      // Entry 0x3d supplies the checksum that verifyChecksum compares against.
	      case 0x3d: /* Checksum */
		 checksum = certDataIS.readInt();
		 checksum = reverseInt(checksum);
		 break;
	      default:
		 /* unknown entry, skip its data */
		 tempbyte = new byte [tempLen];
		 // The data of an unknown entry is read past so that the next entry header lines up.
		 certDataIS.read(tempbyte, 0, tempLen);
		 break;
	      }
	   }
     }

   }
   // The result is always 0; callers learn the outcome through certLen and the fields.
   return 0;

}

/*
* routines to access information parsed from certificate
*/

public String getActivationKey() {
    return activationKey;
}

public String getContext() {
    return context;
}

public int getDaysUntilExpiration() {
    return nlsDaysUntilExpiration;
}

public Date getExpirationDate() {
    return expirationDate;
}

public String getFileServerAssignment() {
    return fileServerAssignment;
}

public String getLicenseID() {
    return licenseID;
}

public boolean getMetered() {

    return metered;
}

public  byte[] getNLSCertData() {

    return nlsCertData;
}

public String getProductName() {

    // trim() throws NullPointerException if no product tag was parsed; it also strips the trailing
    // NUL padding left by the string reads.
    return productName.trim();
}


public String getPublisherName() {
    return publisherName.trim();
}

public Date getStartDate() {
    return startDate;
}

public String getVersion() {
    return version.trim();
}

public int getinstalledUnits() {
    return installedUnits;
}

public int getnlsLicFSAssignReq() {
    return nlsLicFSAssignReq;
}

public int getnlsPolicyModel() {
    return nlsPolicyModel;
}



/**
 * Returns 0, INVALID_KEY or INVALID_FORMAT. bais must be positioned at the certificate start and
 * must have its mark there, because reset() is used to re-read the first header.
 */
public int  parseCertificate(byte[] certData, ByteArrayInputStream bais, int certLen_in, String context)
throws IOException {

   int length = 0;
   int tempInt = 0;
  
   int tempLen;
   boolean certMatch = false;

   byte tempbyte[];

   /*
   * Initialize values required before processing starts
   */

   if (context.length() != 16)
	 return INVALID_KEY;

   // Node-id buffer and checksum are reset per call, so a second parse does not inherit the
   // previous checksum.
   nodeID = new byte[8];
   checksum = 0;

   // certDataIS becomes the shared source for GetTag and ParseNLSSystemArea.
   certDataIS = new DataInputStream(bais);
   certLen = certLen_in;


   // Peeks at the first header only to decide whether the certificate wrapper tag is present.
   GetTag();

/*
* May be missing the LSCertFormat...start loading at INFO section
*/

   if (IsLSCertificateTag() != true) {
	// With no wrapper, the stream rewinds to the mark and the leading 4 bytes are read as the
	// little-endian checksum.
	certDataIS.reset();
	tempInt = certDataIS.readInt();
	checksum = reverseInt(tempInt);
	certLen -= 4;

   } else {

     // With the wrapper present, the stream rewinds so the loop reads that header again as its
     // first tag.
     certDataIS.reset();

   }

   // The loop ends only when certLen is exactly zero.
   while (certLen != 0) {

     GetTag();
     certLen -= LS_LIC_TAG_NODE_LEN + 8 + 4;       //8 bytes for the datetime stamp, 4 bytes for the protocol
     length = certDataIS.readInt();
     certLen -= 4;

     length = reverseInt(length);

     // Container tags keep their length in certLen because their contents are counted as separate
     // tags.
     if (!IsLSCertificateTag() && !IsLSSystemAreaTag())
	certLen -= length;

      /* Get publisher name */

     if (IsLSPublisherTag()) {

        // String records hold a 4-byte prefix and then length - 4 text bytes; for example, length
        // 12 gives 8 text bytes in a 12-byte buffer whose last 4 bytes stay zero.
        tempbyte = new byte [length];

	tempLen = certDataIS.readInt();

        certDataIS.read(tempbyte, 0, length - 4);

	// Decoded with the platform default charset.
	publisherName = new String(tempbyte);
	publisherName.trim();
     }

     /* Get product name */
 
     if (IsLSProductTag()) {

        tempbyte = new byte [length];

	tempLen = certDataIS.readInt();
	tempLen = reverseInt(tempLen);

        certDataIS.read(tempbyte, 0, length - 4);

	productName = new String(tempbyte);
	productName.trim();
     }

     /* Get Version */
 
     if (IsLSVersionTag()) {

        tempbyte = new byte [length];

	tempLen = certDataIS.readInt();

        certDataIS.read(tempbyte, 0, length - 4);

	version = new String(tempbyte);
	version.trim();
     }

     /* Skip secrets */

     if (IsLSSecretsUnitsTag()) {

        tempbyte = new byte [length];

	tempLen = certDataIS.readInt();

        certDataIS.read(tempbyte, 0, length - 4);
     }

     /* Get Installed Units */

     if (IsLSInstalledUnitsTag()) {
	installedUnits = certDataIS.readInt();
	installedUnits = reverseInt(installedUnits);
     }


     /* Get Start date */
 
     if (IsLSStartDateTag()) {
	// Dates are stored as little-endian seconds and are scaled to milliseconds for Date; for
	// example, 1 becomes 1000 ms after the epoch.
	long tempLong = certDataIS.readInt();

	tempLong = reverseInt((int)tempLong);

	startDate = new Date(tempLong * 1000);
     }

     /* Get Expiration Date */
 
     if (IsLSExpirationDateTag()) {

	long tempLong = certDataIS.readInt();

	tempLong = reverseInt((int)tempLong);

	expirationDate = new Date(tempLong * 1000);
     }

     /* Get license ID */

     if (IsLSLicenseIDTag()) {

        tempbyte = new byte [length];

	tempLen = certDataIS.readInt();
	tempLen = reverseInt(tempLen);

        certDataIS.read(tempbyte, 0, length - 4);

	licenseID = new String(tempbyte);
	licenseID.trim();
     }

     /* Get Metered */
 
     if (IsLSDefaultMeteredTag()) {

	tempInt = certDataIS.readInt();

	tempInt = reverseInt(tempInt);

	// Any nonzero stored value counts as metered.
	if (tempInt != 0)
	     metered = true;
	else
	     metered = false;
      }

     /* Get Assignment Required */

     if (IsLSAssignmentRequiredTag()) {

	tempInt = certDataIS.readInt();

	tempInt = reverseInt(tempInt);

	if (tempInt != 0)
	     assignmentRequired = true;
	else
	     assignmentRequired = false;
      }

     /* Get default Updates */
 
     if (IsLSDefaultUpdateTag()) {

	tempInt = certDataIS.readInt();

	tempInt = reverseInt(tempInt);

	defaultUpdate = tempInt;
     }
    
    /* Get default units */

     if (IsLSDefaultUnitsTag()) {

	tempInt = certDataIS.readInt();

	tempInt = reverseInt(tempInt);

	defaultUnits = tempInt;
     }

    /*
     * NLS Area Information, skipped
     */

    if (IsNLSUserInfoTag()) {  /* NLS User Info group */

        tempbyte = new byte [length];
        certDataIS.read(tempbyte, 0, length);
     }

     if (IsNLSOwnerTag()) {  /* NLS Owner Tag */

        tempbyte = new byte [length];
        certDataIS.read(tempbyte, 0, length);
     }

     if (IsNLSAssignmentTag()) { /* NLS Assignment */

        tempbyte = new byte [length];
        certDataIS.read(tempbyte, 0, length);
     }

     if (IsNLSFSAssignmentTag()) { /* File Server Assignment */

        tempbyte = new byte [length];
        certDataIS.read(tempbyte, 0, length);
     }

     if (IsNLSActivationKeyTag()) { /* Activation Key */

        nlsActivationKey = certDataIS.readInt();
        nlsActivationKey = reverseInt(nlsActivationKey);
     }

     if (IsLSSystemAreaTag()) { /* NLS SystemArea Tag - Nested information */
	// After this returns, certLen is zero, so the outer loop also ends.
	ParseNLSSystemArea(length);
     }
	     
   }

   // Also stores context as activationKey, which getActivationKey returns.
   certMatch = verifyChecksum(context);

   // Success needs both an exact byte count and a matching checksum.
   if ((certLen == 0) && (certMatch == true)) {

	validCertificate = true;
	nlsCertData = certData;

        return 0;

    }

    validCertificate = false;

    if ((certLen == 0) && (certMatch == false))
	   return INVALID_KEY;
    else
	   return INVALID_FORMAT;
 }


/*
 * UTILITIES AND SUPPORTING ROUTINES
 */


/*
 * Swaps the byte order of an int (little endian <-> big endian).
 */
private int reverseInt(int tempInt) {

   int inInt1 = 0;
   int inInt2 = 0;
   int inInt3 = 0;
   int inInt4 = 0;


   // The result is the input with its four bytes swapped; for example, 0x12345678 gives 0x78000000
   // | 0x3400 | 0x560000 | 0x12 = 0x78563412.
   inInt1 = (tempInt & 0x000000ff);
   inInt1 = inInt1 << 24;

   inInt2 = (tempInt & 0x00ff0000);
   inInt2 = inInt2 >> 8;
   inInt2 = inInt2 & 0x0000ff00;

   inInt3 = (tempInt & 0x0000ff00);
   inInt3 = inInt3 << 8;
   inInt3 = inInt3 & 0x00ff0000;

   inInt4 = (tempInt & 0xff000000);
   // The unsigned shift keeps the sign bit from spreading, so 0xff000000 yields 0xff.
   inInt4 = inInt4 >>> 24;


   tempInt = inInt1 | inInt2 | inInt3 | inInt4;

   return tempInt;

}

public void setContext(String context) {

   this.context = context;

}

public void setFileServerAssignment(String filesserverAssignment) {

   fileServerAssignment = filesserverAssignment;

}

/**
 * Folds the first 16 key bytes into an int: each step adds the signed byte, then doubles the
 * total, so byte i is weighted by 2^(16-i) and overflow wraps.
 */
boolean verifyChecksum(String activeCheck) {

    int tempLongValue = 0;
    activationKey = activeCheck;

    // Uses the platform default charset, and the loop needs at least 16 resulting bytes.
    byte computeActiveKey[] = activationKey.getBytes();

    // For example, the bytes 1, 0, …, 0 give 65536, and a 1 in only the last byte gives 2.
    for (int i = 0; i < 16; i++) {

	    tempLongValue += (int)computeActiveKey[i];
	    tempLongValue <<= 1;
    }

    /* Compute Checksum  */

    if (tempLongValue != checksum)
	    return false;

     // The keys match only when the folded value equals the checksum taken from the certificate.
     return true;
}
}
