package com.novell.application.zenworks.ted.admin.web;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;
import com.novell.zenworks.licensing.ZENLicenseInfo;
import com.novell.zenworks.licensing.ZENLicensing;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 *  Licensing utility class
 */

public class WebLicensingUtil {


	/**
	 *	Checks whether nag screen has to be displayed for a task
	 *
	 *	@param context		Task context
	 *	@param resultStrings Result strings
	 *	@param objEntry 	Object entry of the selected obect if any
	 *	@param productID 	Product ID
	 *	@return true if nag screen has to be displayed, false otherwise
	 */
	public static boolean dislpayNagForTask(TaskContext context, Properties resultStrings, ObjectEntry objEntry, int productID) {
		ZENLicenseInfo licInfo = new ZENLicenseInfo();
		// Fills licInfo as a side effect; its fields are read only when the nag is triggered.
		boolean bNagTriggered = ZENLicensing.checkLicensingFromIMgrWithNag(objEntry, productID, licInfo);
	
		// Only a triggered nag writes result strings and switches to the nag template. Otherwise
		// the caller's template and strings are left alone.
		if (bNagTriggered == true) {
			// Booleans are passed to the template as "y" or "n".
			String bConfigError = "n";
			if (licInfo.configError == true) {
				bConfigError = "y";
			}
			String bIsLicensed = "n";
		
			if (licInfo.isLicensed == true) {
				bIsLicensed = "y";
			}
	
			resultStrings.put("CONFIG_ERR", bConfigError);
			resultStrings.put("IS_LICENSED", bIsLicensed);
			resultStrings.put("NO_DAYS", "" + licInfo.numberOfDaysSinceEvalInstall);
			Utils.setMergeTemplate(context, "zfs.LicenseNag");
		}
	
		return bNagTriggered;
	}

	/**
	 *	Validates the submitted activation code and saves it, or extends the evaluation period.
	 *
	 *  @param context		Task context
	 *	@param resultStrings Result strings
	 *	@param req HTTP servlet request object
	 *	@param objEntry Object entry of the selected obect if any
	 *	@param productID Product ID
	 */
	public static void saveCode(TaskContext context, Properties resultStrings, HttpServletRequest req, ObjectEntry objEntry, int productID) {
		String activationCode = req.getParameter("activationCode");
		// The code is first tried as an activation code and, failing that, as an extension code.
		if (ZENLicensing.validateActivationCode(activationCode, productID)) {
			// save the activation code
			boolean bSuccess = ZENLicensing.saveActivationCode(objEntry, activationCode, productID);
			if (bSuccess == false) {
				resultStrings.put("WORKED", "false");
				resultStrings.put("CREATE_ERROR_DESCRIPTION", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.ID_EVAL_UPGRADE_FAILED", context));
			} else {
				resultStrings.put("WORKED", "true");
			}
		} else {
			if (ZENLicensing.validate90DayExtension(activationCode)) {
				// we have to extend the trial version for 90 days
				boolean bSuccess = ZENLicensing.saveEvaluationInstallDate(objEntry, productID);
				if (bSuccess == false) {
					resultStrings.put("WORKED", "false");
					resultStrings.put("CREATE_ERROR_DESCRIPTION", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.ID_EVAL_UPGRADE_FAILED", context));
				} else {
					resultStrings.put("WORKED", "true");
				}
			} else {
				// A code that passes neither check gets the same failure message as a failed save,
				// so the template cannot tell them apart.
				resultStrings.put("WORKED", "false");
				resultStrings.put("CREATE_ERROR_DESCRIPTION", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.ID_EVAL_UPGRADE_FAILED", context));
			}
		}
	}
}
