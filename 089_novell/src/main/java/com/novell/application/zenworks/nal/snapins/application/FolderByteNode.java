package com.novell.application.zenworks.nal.snapins.application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One value of an App:Folder List attribute: the folder's ID, its parent's ID, a third word, then
 * the name ended by a NUL, the words little-endian. The third word is what the writer puts there:
 * a folder object's list stores the length of the name with its NUL (so the name reads as an octet
 * string after two words), an application object's list stores the display flags (1 application
 * launcher, 4 start menu, 5 both). The name is read up to its NUL, whatever the third word holds.
 */
public class FolderByteNode
{
	private final int id;
	private final int parentID;
	private final int type;
	private final String name;

	/**
	 * @exception IOException when the value is shorter than its three words
	 */
	public FolderByteNode(byte[] bytes) throws IOException
	{
		if (bytes == null || bytes.length < 12)
			throw new IOException("invalid folder list value");
		id = word(bytes, 0);
		parentID = word(bytes, 4);
		type = word(bytes, 8);
		int end = 12;
		while (end < bytes.length && bytes[end] != 0)
			end++;
		name = new String(bytes, 12, end - 12);
	}

	public FolderByteNode(int id, int parentID, int type, String name)
	{
		this.id = id;
		this.parentID = parentID;
		this.type = type;
		this.name = name;
	}

	private static int word(byte[] b, int at)
	{
		return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
	}

	/** The value of a folder list entry. */
	public static byte[] createBytes(int id, int parentID, int type, String name)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] words = { id, parentID, type };
		for (int i = 0; i < words.length; i++)
			for (int shift = 0; shift < 32; shift += 8)
				out.write(words[i] >> shift);
		byte[] text = name.getBytes();
		out.write(text, 0, text.length);
		out.write(0);
		return out.toByteArray();
	}

	public byte[] getBytes()
	{
		return createBytes(id, parentID, type, name);
	}

	public int getID()
	{
		return id;
	}

	public int getParentID()
	{
		return parentID;
	}

	/** The third word: the display flags of an application's entry. */
	public int getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}
}
