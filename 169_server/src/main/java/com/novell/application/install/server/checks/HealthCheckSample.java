/*
 * Three demonstration checks that report the operating system name, type and version as obtained
 * from Util. getCheckCnt gives 3, and getCheckInfo describes numbers 0 to 2: 0 and 2 are hidden
 * LOCAL checks and 1 is a visible NETWORK check, with null for any other number. runCheck sends
 * each number to a private method that prints the value, writes it into status, and returns a
 * fixed code.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.util.Util;

/** Sample health checks that report on the operating system
 */

public class HealthCheckSample implements HealthCheckInterface {

	/**
	 * Null until runCheck runs check 0, 1 or 2; any other check number leaves it unchanged.
	 */
	private String status;
	private HealthCheckNode hNode;

	/** The types of health checks
	 */
	final public static int NETWORK = 102;
	final public static int LOCAL = 103;

	/** Returns the number of health checks
	 */
	public int getCheckCnt() {
		int returnCode = 3;
		return returnCode;
	}

	/** Returns a description of the health check
	 */
	public HealthCheckInfo getCheckInfo(int checkNum) {
		HealthCheckInfo	retVal = null;
		String			name = null;
		String			description = null;
		String			classname = null;

		classname = "com.novell.application.install.server.checks.HealthCheckSample";
		String dependentChecks = new String("");
		// Starts as NETWORK but every case below sets its own type, so this starting value is
		// overwritten.
		int type = HealthCheckSample.NETWORK;
		boolean hidden = false;

		switch (checkNum) {
			case 0:
				name = "Check OS Name";
				description = "Checks the name of the OS.  If not NT returns false";
				type = HealthCheckSample.LOCAL;
				dependentChecks = new String("");
				hidden = true;
				break;

			case 1:
				name = "Check OS Type";
				description = "Checks the type of the OS.  If not windows returns false";
				type = HealthCheckSample.NETWORK;
				dependentChecks = new String("");
				hidden = false;
 				break;

 			case 2:
				name = "Check OS Version";
				description = "Checks version of the Windows NT OS. Other checks should ";
				type = HealthCheckSample.LOCAL;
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
		retVal.setCheckNum(checkNum);
		retVal.setHidden(hidden);

		return retVal;
	}

	/** Returns the status from the last health check
	  */
	public String getStatus() {
		return status;
	}

	/** Runs the Checks.
	 */
	public int runCheck (int check, int totalCheck, String compName, String location) {
		// Returned as is for a check number outside 0 to 2.
		int returnCode = 1;

		switch (check) {
			case 0:
				returnCode = runOSNameCheck();
				break;
			case 1:
				returnCode = runOSTypeCheck();
				break;
			case 2:
				returnCode = runOSVersionCheck();
				break;
			default:
				;
		}
		return returnCode;

	}

	/** Checks the name of the OS
	 */
	private int runOSNameCheck () {
		// Always 1, whatever name Util reports, and status says so.
		int returnCode = 1;
		String name = "";

		name = Util.getOSName();
		System.out.println("HealthC3heckSample.runOSNameCheck:name=" + name);
		status = "Name of the OS is " + name + " returning failed";

		return returnCode;
	}

	/** Checks the type of the OS
	 */
	private int runOSTypeCheck () {
		// Always 0; the type is only reported, never tested.
		int returnCode = 0;
		int type = 0;

		type = Util.getOSType();
		System.out.println("HealthCheckSample.runOSTypeCheck:type=" + type);
		status = "OS type is " + type;

		return returnCode;
	}

	/** Checks the version of the OS
	 */
	private int runOSVersionCheck () {
		// Always 0; the version is only reported in status.
		int returnCode = 0;
		String version = "";

		version = Util.getOSVersion();
		System.out.println("HealthCheckSample.runOSVersionCheck:version=" + version);
		status = "Version of the OS is " + version;

		return returnCode;
	}

	public void setHealthCheckNode(HealthCheckNode healthCheckNode) {
		hNode = healthCheckNode;
	}

}
