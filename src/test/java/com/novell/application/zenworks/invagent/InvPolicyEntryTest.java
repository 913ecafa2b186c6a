/*
 * Writes a policy record field by field with Entry's octet-string and nuint32 writers, reads it
 * into InvPolicyEntry, replaces the scan path and writes the record back. The patched bytes are
 * then parsed by the enforcer's readInventoryPolicy. The enforcer's m_policy table is read through
 * reflection and checked key by key.
 */
package com.novell.application.zenworks.invagent;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.zenworks.services.cmf.Entry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/**
 * A server inventory policy whose scan folder the inventory service page changed (read, patched,
 * written back) is read by the NetWare enforcer into its policy table.
 */
class InvPolicyEntryTest
{
	@Test
	void policyPatchedByThePageIsReadByTheEnforcer() throws Exception
	{
		// The field order must match what InvPolicyEntry.Read consumes; a shift would misplace
		// every field after it. The numbers 3 and 2 written below reappear as invScanType and
		// invSWProductScan.
		ByteArrayOutputStream stored = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(stored);
		Entry.WriteOctetString(out, "InvService.Servers.Org");
		Entry.WriteOctetString(out, "sys:\\old");
		Entry.WriteOctetString(out, "InvServer.Servers.Org");
		Entry.Writenuint32(out, 1);
		Entry.WriteOctetString(out, "proxy.example");
		Entry.WriteOctetString(out, "8080");
		Entry.Writenuint32(out, 0);
		Entry.Writenuint32(out, 3);
		Entry.Writenuint32(out, 1);
		Entry.Writenuint32(out, 2);
		for (int i = 0; i < 4; i++)
			Entry.WriteOctetString(out, "");
		Entry.Writenuint32(out, 0);
		Entry.WriteOctetString(out, "");
		Entry.WriteOctetString(out, "");

		InvPolicyEntry page = new InvPolicyEntry();
		page.Read(new DataInputStream(new ByteArrayInputStream(stored.toByteArray())));
		// Only the scan path changes: "sys:\\old" becomes "vol1:\\scans", so every other field
		// must survive the write unchanged.
		page.setScanFilePathCopy("vol1:\\scans".getBytes());
		ByteArrayOutputStream patched = new ByteArrayOutputStream();
		page.Write(new DataOutputStream(patched));

		InvAgentExecuteNW enforcer = new InvAgentExecuteNW();
		enforcer.readInventoryPolicy(new DataInputStream(new ByteArrayInputStream(patched.toByteArray())));
		// m_policy is not reached through a method here, so the field is made accessible and read
		// directly.
		Field table = InvAgentExecuteNW.class.getDeclaredField("m_policy");
		table.setAccessible(true);
		Hashtable policy = (Hashtable) table.get(enforcer);
		assertEquals("InvService.Servers.Org", policy.get("invServiceDN"));
		assertEquals("vol1:\\scans", policy.get("invScanDirPath"));
		// Host and port are read as separate keys and joined here, matching the two strings
		// written after InvServer.Servers.Org.
		assertEquals("proxy.example:8080", policy.get("invServerProxyAddress") + ":" + policy.get("invServerProxyXmlRpcPort"));
		assertEquals("false", policy.get("invDisableScan"));
		assertEquals("3", policy.get("invScanType"));
		assertEquals("2", policy.get("invSWProductScan"));
		assertEquals("false", policy.get("invUsesSWRULES"));
	}
}
