package com.novell.zenworks.licensing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The license state of one product as cached on this machine (the licenses.read file), with the
 * time of the last nag and of the last read from the tree.
 */
public class ZENProductLicenseInfo
{
	public long timeOfLastNag = 0L;
	public boolean isEvaluationVersion = true;
	public long timeInfoLastRead = 0L;
	public long numberOfDaysSinceEvalInstall = 0;
	public boolean configError = false;
	public long timeOfEvalStart = 0L;

	/**
	 * The fields in a fixed order, for the cache file.
	 */
	public byte[] toBytes() throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(timeOfLastNag);
		out.writeBoolean(isEvaluationVersion);
		out.writeLong(timeInfoLastRead);
		out.writeLong(numberOfDaysSinceEvalInstall);
		out.writeBoolean(configError);
		out.writeLong(timeOfEvalStart);
		out.close();
		return bytes.toByteArray();
	}

	/**
	 * Reads the fields back as toBytes wrote them. Bytes that are short or unreadable mark a
	 * configuration error, as an evaluation version.
	 */
	public void setFromBytes(byte[] bytes)
	{
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
			timeOfLastNag = in.readLong();
			isEvaluationVersion = in.readBoolean();
			timeInfoLastRead = in.readLong();
			numberOfDaysSinceEvalInstall = in.readLong();
			configError = in.readBoolean();
			timeOfEvalStart = in.readLong();
		}
		catch (IOException e)
		{
			isEvaluationVersion = true;
			configError = true;
		}
	}
}
