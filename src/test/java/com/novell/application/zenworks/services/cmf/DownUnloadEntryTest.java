package com.novell.application.zenworks.services.cmf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The modules a down policy unloads are kept as unload entries one after another.
 */
class DownUnloadEntryTest
{
	@Test
	void skippingAnUnloadEntryLeavesTheNextOneReadable() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		DownUnloadEntry unload = new DownUnloadEntry();
		unload.isOn = 1;
		unload.entryName = "GWIA.NLM";
		unload.objectType = "NLM";
		unload.Write(out);
		unload.entryName = "MYSQL.NLM";
		unload.Write(out);

		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		Entry entry = new Entry();
		entry.ReadHeader(in);
		entry.Skip(in);
		entry.ReadHeader(in);
		DownUnloadEntry next = new DownUnloadEntry(entry);
		next.Read(in);
		assertEquals("MYSQL.NLM", next.entryName);
		assertEquals(-1, in.read());
	}
}
