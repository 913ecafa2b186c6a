/*
 * Declares six operations an inventory agent implementation provides: reading scan policy,
 * settings and inputs as hashtables, scanning, and writing intermediate and final output.
 */
package com.novell.application.zenworks.invagent;

import java.util.Hashtable;

public interface InvAgentInterface
{

	public boolean writeScanIntermediate() throws Exception;
	public Hashtable readScanPolicy() throws Exception;
	public Hashtable readScanSettings() throws Exception;
	public Hashtable readScanInputs() throws Exception;
	public boolean doScan() throws Exception;
	public boolean writeScanOutput() throws Exception;

}  // InvAgentInterface
