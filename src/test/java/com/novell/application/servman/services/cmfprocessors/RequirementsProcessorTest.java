package com.novell.application.servman.services.cmfprocessors;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/**
 * Job F23: a package's registry requirements are checked against this machine's registry (the
 * registry stand-in's data file, stubs/registry/registry.txt).
 */
class RequirementsProcessorTest
{
	static DataInputStream requirements(RegistryRequirementEntry... entries) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Entry.StampStream(out);
		for (RegistryRequirementEntry entry : entries)
			entry.Write(out);
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	@Test
	void registryRequirementsPassOnlyForValuesTheRegistryHolds() throws Exception
	{
		System.setProperty("registry.file", "stubs/registry/registry.txt");
		Console.init(null, "test", null, null);
		String key = "\\\\HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\ConsoleOne";
		RegistryRequirementEntry value = new RegistryRequirementEntry("ConsoleOne installed",
			RegistryRequirementEntry.ENTRY_NAME, 2, RegistryRequirementEntry.DATA_STRING, key, "Version");
		RegistryRequirementEntry data = new RegistryRequirementEntry("ConsoleOne 1.3.6",
			RegistryRequirementEntry.ENTRY_DATA, 4, RegistryRequirementEntry.DATA_STRING, key, "Version");
		data.m_Data = "1.3.6".getBytes();
		RequirementsProcessor.processEntries("Tools", requirements(value, data), new Hashtable());

		data.m_Data = "2.0".getBytes();
		assertThrows(FailedRequirementException.class,
			() -> RequirementsProcessor.processEntries("Tools", requirements(data), new Hashtable()));
		RegistryRequirementEntry missing = new RegistryRequirementEntry("GroupWise installed",
			RegistryRequirementEntry.ENTRY_KEY, 2, RegistryRequirementEntry.DATA_STRING,
			"\\\\HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\GroupWise", "");
		assertThrows(FailedRequirementException.class,
			() -> RequirementsProcessor.processEntries("Tools", requirements(missing), new Hashtable()));
	}
}
