/*
 * Writes requirement entries into in-memory CMF streams and hands them to
 * RequirementsProcessor.processEntries, which returns normally when every requirement holds and
 * throws FailedRequirementException otherwise. The registry test reads its values from a data file
 * named by a system property; the file date test sets a real file's modification time.
 */
package com.novell.application.servman.services.cmfprocessors;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileRequirementEntry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A package's registry requirements are checked against this machine's registry (the
 * registry stand-in's data file, stubs/registry/registry.txt).
 */
class RequirementsProcessorTest
{
	/**
	 * Stamps the stream first and then writes each entry in order, so the bytes read back start
	 * with the stamp the processor expects; with no entries the stream holds only the stamp.
	 */
	static DataInputStream requirements(Entry... entries) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Entry.StampStream(out);
		for (Entry entry : entries)
			entry.Write(out);
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	@Test
	void registryRequirementsPassOnlyForValuesTheRegistryHolds() throws Exception
	{
		System.setProperty("registry.file", "stubs/registry/registry.txt");
		Console.init(null, "test", null, null);
		// As a Java literal this holds two leading backslashes, then single ones between the key's
		// parts.
		String key = "\\\\HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\ConsoleOne";
		RegistryRequirementEntry value = new RegistryRequirementEntry("ConsoleOne installed",
			RegistryRequirementEntry.ENTRY_NAME, 2, RegistryRequirementEntry.DATA_STRING, key, "Version");
		RegistryRequirementEntry data = new RegistryRequirementEntry("ConsoleOne 1.3.6",
			RegistryRequirementEntry.ENTRY_DATA, 4, RegistryRequirementEntry.DATA_STRING, key, "Version");
		// Entries are serialized only when requirements() writes them, so changing m_Data later
		// alters just the streams built afterwards.
		data.m_Data = "1.3.6".getBytes();
		RequirementsProcessor.processEntries("Tools", requirements(value, data), new Hashtable());

		data.m_Data = "2.0".getBytes();
		assertThrows(FailedRequirementException.class,
			() -> RequirementsProcessor.processEntries("Tools", requirements(data), new Hashtable()));
		// A key absent from the registry data, with an empty value name, must fail.
		RegistryRequirementEntry missing = new RegistryRequirementEntry("GroupWise installed",
			RegistryRequirementEntry.ENTRY_KEY, 2, RegistryRequirementEntry.DATA_STRING,
			"\\\\HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\GroupWise", "");
		assertThrows(FailedRequirementException.class,
			() -> RequirementsProcessor.processEntries("Tools", requirements(missing), new Hashtable()));
	}

	/** A file date requirement orders the times of one day by the hour of the day: 1 PM is after 11 AM. */
	@Test
	void fileDateRequirementsCompareTheHourOfTheDay(@TempDir File dir) throws Exception
	{
		Console.init(null, "test", null, null);
		File file = new File(dir, "server.cfg");
		file.createNewFile();
		// The file is stamped 13:00 local time and the requirement time is then moved to 11:00 the
		// same day, 7,200,000 ms earlier; comparison 8 passes for this file and 6 fails.
		Calendar time = new GregorianCalendar(2004, Calendar.MARCH, 15, 13, 0);
		file.setLastModified(time.getTimeInMillis());
		time.set(Calendar.HOUR_OF_DAY, 11);
		RequirementsProcessor.processEntries("Tools", requirements(new FileRequirementEntry("Changed after 11 AM",
			file.getPath(), FileRequirementEntry.MODE_DATE, 8, 0, 0, 0, time.getTimeInMillis())), new Hashtable());
		assertThrows(FailedRequirementException.class, () -> RequirementsProcessor.processEntries("Tools",
			requirements(new FileRequirementEntry("Changed before 11 AM", file.getPath(), FileRequirementEntry.MODE_DATE,
				6, 0, 0, 0, time.getTimeInMillis())), new Hashtable()));
	}
}
