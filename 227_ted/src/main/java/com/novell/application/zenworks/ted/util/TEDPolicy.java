package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.util.NSModel;

import java.io.IOException;
import java.util.Enumeration;

public class TEDPolicy extends TEDNode {
	/**
	 * Constructs TEDPolicy
	 * 
	 * @param oe
	 *          class ObjectEntry
	 */
	public TEDPolicy(ObjectEntry oe) {
		super(oe);
	}

	/**
	 * Constructs TEDPolicy
	 * 
	 * @param nsObj
	 *          class NSObject
	 */
	public TEDPolicy(NSObject nsObj) {
		super(nsObj);
	}

	/**
	 * Gets schedule
	 * 
	 * @return byte[]
	 * @throws SPIException
	 */
	public byte[] getSchedule() throws SPIException {
		verifyNSObject();
		byte[] value = null;
		Enumeration en = NSModel.getAttribute(oe, nsObj, "zentedSchedule");
		if ((en != null) && en.hasMoreElements()) {
			HexValue hv = (HexValue) en.nextElement();
			value = hv.getValue();
		}
		return value;
	}

	/**
	 * Gets working directory
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return String
	 * @throws SPIException
	 */
	public String getWorkingDirectory(boolean effectivePolicy) throws SPIException {
		return super.getWorkingDirectory();
	}

	/**
	 * Gets I/O rating
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return int
	 * @throws SPIException
	 */
	public int getIORate(boolean effectivePolicy) throws SPIException {
		return super.getIORate();
	}

	/**
	 * Gets parent subscriber
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return TEDSubscriber
	 * @throws SPIException
	 */
	public TEDSubscriber getParentSubscriber(boolean effectivePolicy) throws SPIException {
		return super.getParentSubscriber();
	}

	/**
	 * Gets variables
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return byte[]
	 * @throws SPIException
	 */
	public byte[] getVariables(boolean effectivePolicy) throws SPIException {
		return super.getVariables();
	}

	/**
	 * Gets effective variables
	 * 
	 * @return byte[]
	 * @throws SPIException
	 */
	public byte[] getEffectiveVariables() throws SPIException, IOException {
		return getVariables();
	}

	/**
	 * Gets console level
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return int
	 * @throws SPIException
	 */
	public int getConsoleLevel(boolean effectivePolicy) throws SPIException {
		return super.getConsoleLevel();
	}

	/**
	 * Gets email level
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return int
	 * @throws SPIException
	 */
	public int getEmailLevel(boolean effectivePolicy) throws SPIException {
		return super.getEmailLevel();
	}

	/**
	 * Gets log file level
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return int
	 * @throws SPIException
	 */
	public int getLogFileLevel(boolean effectivePolicy) throws SPIException {
		return super.getLogFileLevel();
	}

	/**
	 * Gets log max days
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return int
	 * @throws SPIException
	 */
	public int getLogMaxDays(boolean effectivePolicy) throws SPIException {
		return super.getLogMaxDays();
	}

	/**
	 * Gets SNMP level
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return int
	 * @throws SPIException
	 */
	public int getSNMPLevel(boolean effectivePolicy) throws SPIException {
		return super.getSNMPLevel();
	}

	/**
	 * Gets log file
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return byte[]
	 * @throws SPIException
	 */
	public byte[] getLogFile(boolean effectivePolicy) throws SPIException {
		return super.getLogFile();
	}

	/**
	 * Gets connection timeout
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return int
	 * @throws SPIException
	 */
	public int getConnectionTimeout(boolean effectivePolicy) throws SPIException {
		return super.getConnectionTimeout();
	}

	/**
	 * Gets maximum distributions
	 * 
	 * @param effectivePolicy
	 *          boolean
	 * @return int
	 * @throws SPIException
	 */
	public int getMaxDistributions(boolean effectivePolicy) throws SPIException {
		return super.getMaxDistributions();
	}

	/**
	 * Gets NDS refresh schedule
	 * 
	 * @return byte[]
	 * @throws SPIException
	 */
	public byte[] getNDSRefreshSchedule() throws SPIException {
		verifyNSObject();
		byte[] value = null;
		Enumeration en = NSModel.getAttribute(oe, nsObj, "zentedDistributorRefreshSchedule");
		if ((en != null) && en.hasMoreElements()) {
			HexValue hv = (HexValue) en.nextElement();
			value = hv.getValue();
		}
		return value;
	}
}
