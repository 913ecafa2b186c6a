package com.novell.zenworks.server.remotecontrol.enforcer.snapins;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The policy attribute's stream (its length, then the policy bytes) is read and turned
 * into the "Key = value" text the enforcer stores.
 */
class RemoteControlPolicyEntryTest
{
	static DataInputStream attribute(byte[] policy) throws IOException
	{
		RemoteControlPolicyEntry written = new RemoteControlPolicyEntry();
		written.setPolicy(policy);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		written.Write(new DataOutputStream(out));
		return new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
	}

	@Test
	void policyBytesBecomeThePolicyText() throws Exception
	{
		byte[] policy = new byte[28];
		policy[0] = 3;      // revision 3: the 28-byte form
		policy[4] = 1;      // prompt the user for remote control
		RemoteControlPolicyEntry entry = new RemoteControlPolicyEntry();
		entry.Read(attribute(policy));
		entry.parsePolicy();
		assertTrue(entry.getPolicy().startsWith("[Remote Management Policy]\nEnableSessionEncryption = false")
			&& entry.getPolicy().contains("PromptUserForRC = true\n"), entry.getPolicy());
	}

	@Test
	void policyLongerThanTheEntryIsRefused() throws Exception
	{
		assertThrows(IOException.class, () -> new RemoteControlPolicyEntry().Read(attribute(new byte[29])));
	}
}
