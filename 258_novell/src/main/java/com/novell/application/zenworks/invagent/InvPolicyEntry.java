/*
 * Holds a server inventory policy and moves it to and from a binary stream through the Entry read
 * and write helpers. Read and Write walk the same fields in the same order, so the two must be
 * changed together. The version passed in is stored but neither method consults it. Only the scan
 * file path and the disable-scans value have setters; every other field changes only through Read.
 */
package com.novell.application.zenworks.invagent;

import com.novell.application.zenworks.services.cmf.Entry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The server inventory policy as stored in the policy's stream attribute: the fields one after the
 * other in the order below, texts and lists as octet strings (a 32-bit little-endian length, then
 * the bytes) and numbers and flags as 32-bit little-endian values. A stream that ends early leaves
 * the later fields empty or 0.
 */
public class InvPolicyEntry
{
	/** Policy version the reader asked for (the enforcers read the 3.x layout) */
	private int m_version;

	/**
	 * Array fields start empty rather than null, so a new entry can be written before any Read.
	 */
	private byte[] m_serviceDN = new byte[0];
	private byte[] m_scanFilePathCopy = new byte[0];
	private byte[] m_invServerDN = new byte[0];
	private int m_xmlRpcProxy;
	private byte[] m_invServerProxyAddress = new byte[0];
	private byte[] m_invServerProxyXmlRpcPort = new byte[0];
	private int m_disableScansCopy;
	private int m_scanType;
	private int m_doSoftwareScan;
	private int m_softwareProductScan;
	private byte[] m_customSWList = new byte[0];
	private byte[] m_rulesSWList = new byte[0];
	private byte[] m_assetInfo = new byte[0];
	private byte[] m_zipInfo = new byte[0];
	private int m_customRulesSWItems;
	private byte[] m_customRulesSWList = new byte[0];
	private byte[] m_rulesHWList = new byte[0];

	public InvPolicyEntry()
	{
		// The no-argument form uses version 1050.
		m_version = 1050;
	}

	/** Declares the IOException its callers handle around the entry they build and read */
	public InvPolicyEntry(int version) throws IOException
	{
		// The version is only stored; Read and Write do not consult it.
		m_version = version;
	}

	/**
	 * The order here defines the stream layout; a new field must be added at the same position
	 * here and in Write.
	 */
	public void Read(DataInputStream in) throws IOException
	{
		m_serviceDN = Entry.ReadByteArray(in);
		m_scanFilePathCopy = Entry.ReadByteArray(in);
		m_invServerDN = Entry.ReadByteArray(in);
		m_xmlRpcProxy = Entry.Readnuint32(in);
		m_invServerProxyAddress = Entry.ReadByteArray(in);
		m_invServerProxyXmlRpcPort = Entry.ReadByteArray(in);
		m_disableScansCopy = Entry.Readnuint32(in);
		m_scanType = Entry.Readnuint32(in);
		m_doSoftwareScan = Entry.Readnuint32(in);
		m_softwareProductScan = Entry.Readnuint32(in);
		m_customSWList = Entry.ReadByteArray(in);
		m_rulesSWList = Entry.ReadByteArray(in);
		m_assetInfo = Entry.ReadByteArray(in);
		m_zipInfo = Entry.ReadByteArray(in);
		m_customRulesSWItems = Entry.Readnuint32(in);
		m_customRulesSWList = Entry.ReadByteArray(in);
		m_rulesHWList = Entry.ReadByteArray(in);
	}

	/**
	 * Mirrors Read field by field, so a stream written here reads back into the same values.
	 */
	public void Write(DataOutputStream out) throws IOException
	{
		Entry.WriteByteArray(out, m_serviceDN);
		Entry.WriteByteArray(out, m_scanFilePathCopy);
		Entry.WriteByteArray(out, m_invServerDN);
		Entry.Writenuint32(out, m_xmlRpcProxy);
		Entry.WriteByteArray(out, m_invServerProxyAddress);
		Entry.WriteByteArray(out, m_invServerProxyXmlRpcPort);
		Entry.Writenuint32(out, m_disableScansCopy);
		Entry.Writenuint32(out, m_scanType);
		Entry.Writenuint32(out, m_doSoftwareScan);
		Entry.Writenuint32(out, m_softwareProductScan);
		Entry.WriteByteArray(out, m_customSWList);
		Entry.WriteByteArray(out, m_rulesSWList);
		Entry.WriteByteArray(out, m_assetInfo);
		Entry.WriteByteArray(out, m_zipInfo);
		Entry.Writenuint32(out, m_customRulesSWItems);
		Entry.WriteByteArray(out, m_customRulesSWList);
		Entry.WriteByteArray(out, m_rulesHWList);
	}

	/**
	 * The given array is kept as passed, and a later Read replaces it.
	 */
	public void setScanFilePathCopy(byte[] path) { m_scanFilePathCopy = path; }
	public void setDisableScansCopy(int disable) { m_disableScansCopy = disable; }

	/**
	 * The getters return the entry's own arrays, so a caller that changes one changes the entry
	 * too.
	 */
	public byte[] getServiceDN() { return m_serviceDN; }
	public byte[] getScanFilePathCopy() { return m_scanFilePathCopy; }
	public byte[] getInvServerDN() { return m_invServerDN; }
	public int getXmlRpcProxy() { return m_xmlRpcProxy; }
	public byte[] getInvServerProxyAddress() { return m_invServerProxyAddress; }
	public byte[] getInvServerProxyXmlRpcPort() { return m_invServerProxyXmlRpcPort; }
	public int getDisableScansCopy() { return m_disableScansCopy; }
	public int getScanType() { return m_scanType; }
	public int getDoSoftwareScan() { return m_doSoftwareScan; }
	public int getSoftwareProductScan() { return m_softwareProductScan; }
	public byte[] getCustomSWList() { return m_customSWList; }
	public byte[] getRulesSWList() { return m_rulesSWList; }
	public byte[] getAssetInfo() { return m_assetInfo; }
	public byte[] getZipInfo() { return m_zipInfo; }
	public int getCustomRulesSWItems() { return m_customRulesSWItems; }
	public byte[] getCustomRulesSWList() { return m_customRulesSWList; }
	public byte[] getsetRulesHWList() { return m_rulesHWList; }
}
