package com.novell.application.zenworks.nalted.services;

import java.io.ByteArrayOutputStream;

/**
 * File system rights of an application object to a path (a value of App:FS Rights Path): the
 * trustee, the path, the rights mask and whether they are inherited. As bytes: the trustee and
 * the path each as a length and its bytes, then the rights and the inherited flag, every number
 * four bytes, low byte first.
 */
public class FSRights
{
	private String trustee;
	private String path;
	private int rights;
	private boolean inherited;

	public FSRights(String trustee, String path, int rights, boolean inherited)
	{
		this.trustee = trustee;
		this.path = path;
		this.rights = rights;
		this.inherited = inherited;
	}

	public byte[] getBytes()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeString(out, trustee);
		writeString(out, path);
		writeInt(out, rights);
		writeInt(out, inherited ? 1 : 0);
		return out.toByteArray();
	}

	private static void writeString(ByteArrayOutputStream out, String value)
	{
		byte[] bytes = value.getBytes();
		writeInt(out, bytes.length);
		out.write(bytes, 0, bytes.length);
	}

	private static void writeInt(ByteArrayOutputStream out, int value)
	{
		for (int i = 0; i < 4; i++)
			out.write(value >>> (8 * i));
	}
}
