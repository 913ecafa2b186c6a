/*
 * Turns numeric NDPS install failure codes into localized messages, which it shows in a dialog and
 * writes to the install log. ErrorMessageHandler picks a message key from the ErrorInfo's
 * installError code and passes it to DisplayError. DisplayError formats that message with the
 * secondary otherError value. Both methods read the message file held in the mf field, which is
 * loaded from the "ndps" messages for the Driver's locale when the handler is constructed. The
 * Driver singleton must already be available, both for the locale at construction and for the log
 * file when an error is displayed.
 */
package com.novell.application.install.ndps;

import com.novell.application.install.Driver;
import com.novell.application.install.FeDriverUI;
import com.novell.application.install.InstallLog;
import com.novell.application.install.MessageBox;
import com.novell.application.install.PropertiesMsgFile;

/**
 * The error codes are negative values from -1600 to -1652. Gaps such as -1603, -1613 and -1617
 * have no constant, so those codes have no message.
 */
public class InstallMessageHandler {
	// NDPS install error codes
	static final int
		IE_NDPS_CANT_INIT_LIB 					= -1600,
		IE_NDPS_CANT_SET_LIB_CONTEXT 			= -1601,
		IE_NDPS_CANT_CREATE_CONTEXT 			= -1602,
		IE_NDPS_NO_RIGHTS_TO_ADD_OBJ 			= -1604,
		IE_NDPS_FAILED_TO_MOD_SCHEMA 			= -1605,
		IE_NDPS_FAILED_TO_ALLOC_BUF 			= -1606,
		IE_NDPS_FAILED_TO_INIT_BUF 				= -1607,
		IE_NDPS_FAILED_TO_GET_USER_DN 			= -1608,
		IE_NDPS_FAIL_CANONICALIZE_NAM 			= -1609,
		IE_NDPS_FAIL_GET_EFF_RIGHTS 			= -1610,
		IE_NDPS_FAIL_TO_PUT_CLASS_ITM 			= -1611,
		IE_NDPS_FAILED_TO_REMV_TYPES 			= -1612,
		IE_NDPS_FAILED_TO_GET_CONTEXT 			= -1614,
		IE_NDPS_FAILED_TO_SET_CONTEXT 			= -1615,
		IE_NDPS_FAIL_TO_GET_SERVER_DN 			= -1616,
		IE_NDPS_UNICODE_CONVERSION 				= -1618,
		IE_NDPS_FAIL_TO_CREAT_BRK_REF 			= -1621,
		IE_NDPS_FAILED_TO_ADD_OBJECT 			= -1625,
		IE_NDPS_FAIL_TO_LOAD_BRKR_OBJ 			= -1626,
		IE_NDPS_FAIL_TO_ENABLE_SRS 				= -1627,
		IE_NDPS_FAIL_TO_ENABLE_RMS 				= -1628,
		IE_NDPS_FAIL_TO_GET_PROTOCOLS 			= -1631,
		IE_NDPS_FAIL_TO_START_WINSOCK 			= -1632,
		IE_NDPS_NO_PROTOCOLS_AVAIL 				= -1633,
		IE_NDPS_OUT_OF_MEMORY 					= -1634,
		IE_NDPS_INVAL_SLP_ATTR_FORMAT 			= -1635,
		IE_NDPS_INVAL_SLP_URL_FORMAT 			= -1636,
		IE_NDPS_NO_ATTRIBUTE_VALUES 			= -1638,
		IE_NDPS_DS_VAL_SIZE_TO_LARGE 			= -1639,
		IE_NDPS_INVALID_ARGUMENT 				= -1640,
		IE_NDPS_FAIL_TO_ENABLE_ENS 				= -1642,
		IE_NDPS_FAIL_TO_GET_RMS_VOL 			= -1643,
		IE_NDPS_UNKNOWN_MDFY_OPER 				= -1644,
		IE_NDPS_FAIL_READ_ATTR_DELMTH 			= -1645,
		IE_NDPS_FAIL_ADD_DELIV_MTHD 			= -1646,
		IE_NDPS_LOAD_UNRESOLVED_EXT 			= -1648,
		IE_NDPS_FAILURE_OF_SRSQUERY 			= -1649,
		IE_NDPS_FAILED_ATTACH_FSRVR 			= -1650,
        IE_NDPS_FAILED_TO_LOGIN                         = -1651,
        IE_NDPS_FAILED_TO_GET_ADMIN                     = -1652;
                        
	// Messages loaded from the NDPS message file
	PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ndpsMsgFile, null);
        // Name of the file containing NDPS message data
        static String ndpsMsgFile = new String("ndps");
	
	// NDPS Constructor
	public InstallMessageHandler() {
	}
	
	// This method displays the appropriate error message based on the unique error code
	// in the error info.
	public void ErrorMessageHandler(FeDriverUI dui, ErrorInfo errInfo){
		// A code with no case, including any positive or unlisted value, matches nothing, so no
		// dialog is shown and nothing is logged. Every case passes the same dui and errInfo and
		// differs only in the message key.
		switch(errInfo.installError){

		// The cases mostly run from -1652 downward. Each case only chooses a key; all lookup,
		// formatting and output happen in DisplayError.
		case IE_NDPS_FAILED_TO_GET_ADMIN: DisplayError(dui, errInfo, "NDPSInstall.FailedToGetAdminName");
				break;
				
        case IE_NDPS_FAILED_TO_LOGIN: DisplayError(dui, errInfo, "NDPSInstall.FailedToLogin");
			break;
			
        case IE_NDPS_FAILED_ATTACH_FSRVR: DisplayError(dui, errInfo, "NDPSInstall.FailedAttachFileServer");
			break;
			
	    case IE_NDPS_FAILURE_OF_SRSQUERY: DisplayError(dui, errInfo, "NDPSInstall.FailureOfSrsQuery");
			break;

	    case IE_NDPS_LOAD_UNRESOLVED_EXT: DisplayError(dui, errInfo, "NDPSInstall.LoadUnresolvedExt");
			break;

        case IE_NDPS_FAIL_ADD_DELIV_MTHD: DisplayError(dui, errInfo, "NDPSInstall.FailedToAddDeliveryMethod");
			break;

        case IE_NDPS_FAIL_READ_ATTR_DELMTH: DisplayError(dui, errInfo, "NDPSInstall.FailedToReadDeliveryMthAttr");
			break;

  	    case IE_NDPS_UNKNOWN_MDFY_OPER: DisplayError(dui, errInfo, "NDPSInstall.UnknownModifyOperation");
			break;

		case IE_NDPS_FAIL_TO_GET_RMS_VOL: DisplayError(dui, errInfo, "NDPSInstall.FailedToGetRMSVol");
			break;

		case IE_NDPS_FAIL_TO_ENABLE_ENS: DisplayError(dui, errInfo, "NDPSInstall.FailedToEnableENS");
			break;

		case IE_NDPS_INVALID_ARGUMENT: DisplayError(dui, errInfo, "NDPSInstall.InvalidArgument");
			break;

		case IE_NDPS_DS_VAL_SIZE_TO_LARGE: DisplayError(dui, errInfo, "NDPSInstall.DSValSizeToLarge");
			break;

		case IE_NDPS_NO_ATTRIBUTE_VALUES: DisplayError(dui, errInfo, "NDPSInstall.NoAttributeValues");
			break;

		case IE_NDPS_INVAL_SLP_URL_FORMAT: DisplayError(dui, errInfo, "NDPSInstall.InvalidSLPUrlFormat");
			break;

		case IE_NDPS_INVAL_SLP_ATTR_FORMAT: DisplayError(dui, errInfo, "NDPSInstall.InvalidSLPAttrFormat");
			break;

		case IE_NDPS_OUT_OF_MEMORY: DisplayError(dui, errInfo, "NDPSInstall.OutOfMemory");
			break;

		case IE_NDPS_NO_PROTOCOLS_AVAIL: DisplayError(dui, errInfo, "NDPSInstall.FailedNoProtocolsAvail");
			break;

		case IE_NDPS_FAIL_TO_START_WINSOCK: DisplayError(dui, errInfo, "NDPSInstall.FailedToStartWinsock");
			break;

		case IE_NDPS_FAIL_TO_GET_PROTOCOLS: DisplayError(dui, errInfo, "NDPSInstall.FailedToGetProtocols");
			break;

		case IE_NDPS_FAIL_TO_ENABLE_RMS: DisplayError(dui, errInfo, "NDPSInstall.FailedToEnableRMS");
			break;

		case IE_NDPS_FAIL_TO_ENABLE_SRS: DisplayError(dui, errInfo, "NDPSInstall.FailedToEnableSRS");
			break;

	    case IE_NDPS_FAIL_TO_LOAD_BRKR_OBJ: DisplayError(dui, errInfo, "NDPSInstall.FailedToLoadBrokerObject");
			break;

		case IE_NDPS_FAILED_TO_ADD_OBJECT: DisplayError(dui, errInfo, "NDPSInstall.FailedToAddObject");
			break;

	    case IE_NDPS_FAIL_TO_CREAT_BRK_REF: DisplayError(dui, errInfo, "NDPSInstall.FailedToCreateBrokerRef");
			break;

		case IE_NDPS_UNICODE_CONVERSION: DisplayError(dui, errInfo, "NDPSInstall.UnicodeConversion");
			break;

		case IE_NDPS_FAIL_TO_GET_SERVER_DN: DisplayError(dui, errInfo, "NDPSInstall.FailedToGetServerDN");
			break;

		case IE_NDPS_FAILED_TO_SET_CONTEXT: DisplayError(dui, errInfo, "NDPSInstall.FailedToSetContext");
			break;

		case IE_NDPS_FAILED_TO_GET_CONTEXT: DisplayError(dui, errInfo, "NDPSInstall.FailedToGetContext");
			break;

		case IE_NDPS_FAILED_TO_REMV_TYPES: DisplayError(dui, errInfo, "NDPSInstall.FailedToRemoveTypesFromDN");
			break;

		case IE_NDPS_FAIL_TO_PUT_CLASS_ITM: DisplayError(dui, errInfo, "NDPSInstall.CantInitLib");
			break;

		case IE_NDPS_FAIL_GET_EFF_RIGHTS: DisplayError(dui, errInfo, "NDPSInstall.FailedGettingEffectiveRights");
			break;

		case IE_NDPS_FAIL_CANONICALIZE_NAM: DisplayError(dui, errInfo, "NDPSInstall.FailedToCanonicalizeName");
			break;

		case IE_NDPS_FAILED_TO_GET_USER_DN: DisplayError(dui, errInfo, "NDPSInstall.FailedToGetUserDN");
			break;

		case IE_NDPS_FAILED_TO_INIT_BUF: DisplayError(dui, errInfo, "NDPSInstall.FailedToInitBuf");
			break;

		case IE_NDPS_FAILED_TO_ALLOC_BUF: DisplayError(dui, errInfo, "NDPSInstall.FailedToAllocBuf");
			break;

		case IE_NDPS_FAILED_TO_MOD_SCHEMA: DisplayError(dui, errInfo, "NDPSInstall.FailedToModifySchema");
			break;

		case IE_NDPS_NO_RIGHTS_TO_ADD_OBJ: DisplayError(dui, errInfo, "NDPSInstall.NoRightsToAddObject");
			break;

		case IE_NDPS_CANT_SET_LIB_CONTEXT: DisplayError(dui, errInfo, "NDPSInstall.CantSetLibContext");
			break;

		case IE_NDPS_CANT_CREATE_CONTEXT: DisplayError(dui, errInfo, "NDPSInstall.CantCreateContext");
			break;

		// This last case handles -1600, the lowest code. Every case ends in break; a case added
		// without one would fall into the next case and show and log a second, unrelated message.
		case IE_NDPS_CANT_INIT_LIB: DisplayError(dui, errInfo, "NDPSInstall.CantInitLib");
			break;

		}
	} // End of ErrorMessageHandler

	/**
	 * Shows and logs one error. The message for errKey is looked up in mf with otherError as its
	 * only argument. The dialog adds the DeselectNDPS message after it, while the log puts the
	 * BackEndMsgHeader message before it.
	 */
	public void DisplayError(FeDriverUI dui, ErrorInfo errInfo, String errKey){
		// The log file is fetched from the Driver singleton on each call rather than kept in a
		// field.
		InstallLog logFile = Driver.getInstance().getLogFile();
		// The secondary error code is passed as the message argument
		Object[] msgArgs = new Object[1];
		// otherError is converted to a string before formatting, so an otherError of -601 reaches
		// the message as the text "-601" rather than as an Integer.
		msgArgs[0] = Integer.toString(errInfo.otherError);
		// With a null UI the dialog is skipped, but the error is still written to the log below.
		if(dui != null) {
			// The formatted message and the deselect hint are joined by plain concatenation. Any
			// spacing between them must come from the message texts themselves. The title comes
			// from a separate key.
			new MessageBox(dui, mf.getMessage("NDPSInstall.Title"), mf.getMessage(errKey, msgArgs) + mf.getMessage("NDPSInstall.DeselectNDPS"));
		}
		// This line runs whether or not a dialog was shown. The logged text omits the deselect
		// hint and starts with the back-end header, so the log and the dialog show different
		// wording for the same error.
		logFile.writeLogFile(Driver.getInstance(), 1, 3, mf.getMessage("NDPSInstall.BackEndMsgHeader") + mf.getMessage(errKey, msgArgs));
	}
}
