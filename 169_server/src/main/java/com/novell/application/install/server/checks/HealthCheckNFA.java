/*
 * Runs one local health check that warns when traditional, non-NSS volumes on the target server
 * are used with CIFS or the MAC name space. runCheck sends check 0 to checkTraditionalVolumes,
 * which asks the server proxy from TargetNode whether CIFS.NLM is loaded, lists the volumes, and
 * tests each one. The result text is kept in status, which getStatus hands back after runCheck.
 * getCheckInfo describes the same check 0 as a hidden LOCAL check.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.util.Vector;

import javax.swing.JFrame;

/** Health check that warns about traditional (non-NSS) volumes
 *  when CIFS or the MAC name space is in use on them
 */

public class HealthCheckNFA implements HealthCheckInterface {

	/**
	 * Text for the last run; runCheck empties it first, then the check fills it with a localized
	 * result or an exception message.
	 */
	private String status = new String();
	final public static int LOCAL = 103;
	/**
	 * Shared by all instances and loaded once by the static block below, so message lookups in
	 * checkTraditionalVolumes and getCheckInfo need no setup per call.
	 */
	private static PropertiesMsgFile msgFile;
	private HealthCheckNode hNode;
	private static boolean clusteringInstalled;
	ServerProxy.NLMVersion serverVer;

	static {
		InstallLocale locale = new InstallLocale();
		msgFile = new PropertiesMsgFile(locale, "HealthCheck", null);
		clusteringInstalled = false;
	}

	/**
	 * Returns 0 when no warning is raised and 2 when a warning is raised or any proxy call throws;
	 * an exception stops the scan at once, leaving later volumes unchecked and status holding the
	 * exception message.
	 */
	private int checkTraditionalVolumes() {
		int			returnCode = 0;
		boolean	warningSet = false;
		boolean 	macLoaded;
		boolean		cifsLoaded;
		Vector		volumes;
		String		volume;
		boolean		isNSS;

		try {
			cifsLoaded = TargetNode.getServerProxy().nlmIsLoaded("CIFS.NLM");
		} 
		catch (InstallException e) {
			status = "Exception thrown:" + e.getMessage();
			return 2;
		}	
		try {
			volumes = TargetNode.getServerProxy().listVolumes();
		} 
		catch (InstallException e) {
			status = "Exception thrown:" + e.getMessage();
			return 2;
		}	
		
		for (int inx = 0; inx < volumes.size(); inx++) {
			volume = (String)volumes.elementAt(inx);
			System.out.println("HealthCheckNFA: Checking volume: " + volume);
			try {
				// The NSS query runs before the name test, so _ADMIN and NSS_ADMIN are queried
				// too, and a failure on them also ends the check with 2.
				isNSS = TargetNode.getServerProxy().IsVolumeNSS(volume);
			}
			catch (InstallException e) {
				status = "IsVolumeNSS exception thrown:" + e.getMessage();
				return 2;
			}	
			// Names are compared ignoring case. Example: with CIFS loaded, a traditional volume
			// VOL1 sets the warning even if the MAC name space is absent, while _admin is skipped
			// whatever its type.
			if (!(volume.equalsIgnoreCase("_ADMIN"))&& (!(volume.equalsIgnoreCase("NSS_ADMIN"))) && (!isNSS)) {
				System.out.println("HealthCheckNFA: volume " + volume + " is Traditional");
				if (cifsLoaded) {
					System.out.println("HealthCheckNFA: CIFS loaded, warning set: ");
					warningSet = true;
				}
				try {
					// name space 1 is the MAC name space
					macLoaded = TargetNode.getServerProxy().nameSpaceLoadedOnVolume(volume, 1);
				} catch (InstallException e) {
					status = "nameSpaceLoadedOnVolume exception thrown:" + e.getMessage();
					return 2;
				}	
				if (macLoaded) {
					System.out.println("HealthCheckNFA: MAC name space loaded, warning set: ");
					warningSet = true;
				}
			}
		}
		// A warning from any single volume is enough. The warning text becomes status, and it is
		// shown in a dialog only when the install is not silent.
		if (warningSet) {
			status = msgFile.getMessage("HealthCheckSoftware.NFACheckWarning");
			if (!ToolKit.getDefaultToolKit().isSilentInstall()) {
				// A temporary frame serves only as the dialog's owner and is disposed right after
				// the MessageBox is built.
				JFrame mbOwner = new JFrame();
				MessageBox mb = new MessageBox(mbOwner, msgFile.getMessage("HealthCheckSoftware.NFACheckWarningTitle"), status, 3, 1);
				mbOwner.dispose();
			}
			returnCode = 2;
		}
		else
			status = msgFile.getMessage("HealthCheckSoftware.NFACheckSucceeded");

		return returnCode;
	}

	/** Returns the number of health checks
	 */
	public int getCheckCnt() {
		// One check, numbered 0, matching the single case in getCheckInfo and runCheck.
		int returnCode = 1;

		return returnCode;
	}

	/** Returns a description of the health check
	 */
	public HealthCheckInfo getCheckInfo(int checkNum) {
		HealthCheckInfo	retVal = null;
		String			name = null;
		String			description = null;
		String			classname = null;
		InstallLocale	locale = new InstallLocale();

		classname = "com.novell.application.install.server.checks.HealthCheckNFA";
		String dependentChecks = new String("");
		int type = HealthCheckNFA.LOCAL;
		boolean hidden = false;

		int inx = checkNum;

		// Only check 0 is described; any other number returns null instead of an info object.
		switch (inx) {
			case 0:
				name = msgFile.getMessage("HealthCheckNFA.TraditionalVolumeCheckName");
				description = msgFile.getMessage("HealthCheckNFA.TraditionalVolumeCheckDescription");
				type = HealthCheckNFA.LOCAL;
				dependentChecks = new String("");
				hidden = true;
				break;
			default:
				return null;
		}

			retVal = new HealthCheckInfo();
			retVal.setName(name);
			retVal.setDescription(description);
			retVal.setClassname(classname);
			retVal.setType(type);
			retVal.setDependentHealthChecks(dependentChecks);
			retVal.setCheckNum(inx);
			retVal.setHidden(hidden);
		return retVal;
	}

	/** Returns a description of the status of a health check.
	  * This value should only be used after the runCheck method
	  * has been called.
	  * @return a String representing the status
	  */
	public String getStatus() {
		return status;
	}

	/** Runs the check and returns its result code.
	 */
	public int runCheck (int check, int totalCheck, String compName, String location) {
		// Stays 2 for any check number other than 0, since the default branch does nothing.
		int returnCode = 2;
		InstallLocale locale = new InstallLocale();
		PropertiesMsgFile	msgFile = new PropertiesMsgFile(locale, "HealthCheck", null);
		
		// Clearing status here keeps getStatus from returning text left over from an earlier run.
		status = new String("");

		switch (check) {
			case 0:
				returnCode = checkTraditionalVolumes();
				break;
			default:
				;
		}
		return returnCode;
	}

	public void setHealthCheckNode(HealthCheckNode healthCheckNode) {
		hNode = healthCheckNode;
	}

}
