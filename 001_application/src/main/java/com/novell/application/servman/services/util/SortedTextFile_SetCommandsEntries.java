package com.novell.application.servman.services.util;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Collects the text file entries (type 1011) or the set command entries (type 1003) of a
 * component sorted by file name or by command name, so that two components compare the same
 * whatever order their files or commands come in. The entries of one file or command keep the
 * order they were added in.
 */
public class SortedTextFile_SetCommandsEntries
{
	private int m_entryType;

	/**
	 * File or command name (case ignored) to the Vector of its entries.
	 */
	private TreeMap m_entries = new TreeMap(String.CASE_INSENSITIVE_ORDER);

	public SortedTextFile_SetCommandsEntries(int entryType)
	{
		m_entryType = entryType;
	}

	public void addEntry(ModifyTextFileEntry entry)
	{
		addEntry(entry.m_szFileName, entry);
	}

	public void addEntry(SetCommandsEntry entry)
	{
		addEntry(entry.commandName, entry);
	}

	/**
	 * Two null objects are the same and a null against a non-null is not; otherwise both must
	 * hold entries of one type for the same files or commands, the entries of each matching in
	 * order.
	 */
	public static boolean sameSortedTextFile_SetCommandsEntries(
		SortedTextFile_SetCommandsEntries a, SortedTextFile_SetCommandsEntries b)
	{
		if (a == null || b == null)
			return a == b;
		if (a.m_entryType != b.m_entryType || a.m_entries.size() != b.m_entries.size())
			return false;
		for (Iterator it = a.m_entries.keySet().iterator(); it.hasNext();)
		{
			Object name = it.next();
			Vector aVec = (Vector) a.m_entries.get(name);
			Vector bVec = (Vector) b.m_entries.get(name);
			if (bVec == null || aVec.size() != bVec.size())
				return false;
			for (int i = 0; i < aVec.size(); i++)
			{
				if (!sameEntry((Entry) aVec.elementAt(i), (Entry) bVec.elementAt(i)))
					return false;
			}
		}
		return true;
	}

	private void addEntry(String name, Entry entry)
	{
		Vector entries = (Vector) m_entries.get(name == null ? "" : name);
		if (entries == null)
		{
			entries = new Vector();
			m_entries.put(name == null ? "" : name, entries);
		}
		entries.addElement(entry);
	}

	/**
	 * Set commands match on name, type and value; text file entries as CompareTwoCPKs.sameEntries
	 * compares them.
	 */
	private static boolean sameEntry(Entry e1, Entry e2)
	{
		if (e1 instanceof SetCommandsEntry && e2 instanceof SetCommandsEntry)
		{
			SetCommandsEntry s1 = (SetCommandsEntry) e1;
			SetCommandsEntry s2 = (SetCommandsEntry) e2;
			return (s1.commandName == null ? "" : s1.commandName)
					.equalsIgnoreCase(s2.commandName == null ? "" : s2.commandName)
				&& s1.commandType == s2.commandType
				&& s1.commandValueInt == s2.commandValueInt
				&& s1.commandValueString.equals(s2.commandValueString);
		}
		return CompareTwoCPKs.sameEntries(e1, e2);
	}
}
