/*
 * Writes entries with their own Write methods into one byte buffer, then reads them back with a
 * plain Entry that reads only each header and skips the body by the size recorded there. After
 * each skip, the next header must give the type that was written. After the last entry the stream
 * must be empty, so a recorded size that is too large or too small shows up as a wrong type or as
 * leftover bytes. The second test also reads the last entry in full through a SetCommandsEntry
 * built from the header already read.
 */
package com.novell.application.zenworks.services.cmf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

/**
 * Entries are kept one after another, and a reader that skips one by the size its header records
 * must land on the next.
 */
class EntrySizeTest
{
	@Test
	void skippingEachEntryOfADownPolicyLeavesTheNextOneReadable() throws Exception
	{
		DownLogEntry log = new DownLogEntry();
		log.value = "SYS:DOWN.LOG";
		DownConditionEntry condition = new DownConditionEntry();
		condition.type = DownConditionEntry.CONDITION_NLM;
		condition.value = "GWIA.NLM";
		DownReportListEntry report = new DownReportListEntry();
		report.entryName = "Admin.Org";
		report.objectType = "User";
		DownTargetedListEntry targeted = new DownTargetedListEntry();
		targeted.entryName = "Admin.Org";
		targeted.className = "User";
		targeted.attributeName = "Internet EMail Address";
		DownTargetEntry target = new DownTargetEntry();
		target.includeText = "The server is going down";
		DownBroadcastEntry broadcast = new DownBroadcastEntry();
		broadcast.customText = "The server is going down";
		broadcast.includeText = "";
		DownUnloadEntry unload = new DownUnloadEntry();
		unload.isOn = 1;
		unload.entryName = "GWIA.NLM";
		unload.objectType = "NLM";
		// Seven down-policy entry kinds, written in this order and expected back in the same
		// order.
		Entry[] written = { log, condition, report, targeted, target, broadcast, unload };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Entry e : written)
			e.Write(out);

		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// One Entry is reused: each ReadHeader replaces its type and size before Skip uses them.
		Entry entry = new Entry();
		for (Entry e : written)
		{
			entry.ReadHeader(in);
			assertEquals(e.GetType(), entry.GetType());
			entry.Skip(in);
		}
		// read gives -1 only at the end of the stream, so every written byte was consumed by the
		// headers and skips.
		assertEquals(-1, in.read());
	}

	@Test
	void skippingSetCommandsOfEitherValueTypeLeavesTheNextOneReadable() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		SetCommandsEntry command = new SetCommandsEntry();
		command.commandName = "Bindery Context";
		// The first command uses the string value type and the next two the number type, so the
		// skips cover sizes of both kinds.
		command.commandType = SetCommandsEntry.SUBTYPE_SET_STRING;
		command.commandValueString = "O=Org";
		command.commandCategoryName = "Directory Services";
		command.commandDescription = "Containers for bindery services";
		command.Write(out);
		command.commandName = "Maximum Packet Receive Buffers";
		command.commandType = SetCommandsEntry.SUBTYPE_SET_NUMBER;
		command.commandValueInt = 1000;
		command.Write(out);
		// Only the name changes, so the third entry is a second number command, told apart from
		// the second only by its name.
		command.commandName = "Minimum Packet Receive Buffers";
		command.Write(out);

		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		Entry entry = new Entry();
		// Skips the string command and the first number command.
		for (int i = 0; i < 2; i++)
		{
			entry.ReadHeader(in);
			entry.Skip(in);
		}
		entry.ReadHeader(in);
		// Built from the header just read, so Read goes on with the body that follows it.
		SetCommandsEntry next = new SetCommandsEntry(entry);
		next.Read(in);
		assertEquals("Minimum Packet Receive Buffers", next.commandName);
		assertEquals(-1, in.read());
	}
}
