package com.novell.application.install.server;

import java.util.Vector;

import novell.jclient.JCContext;
import novell.jclient.JCListDirsCB;

import unnamed.utiljv;

class JCUListDirsCB implements JCListDirsCB
{
	private Vector listDirsVector;
	private boolean workAroundUnicodeBug = false;

	public JCUListDirsCB ()
	{
		initialize();
		// On NetWare with a ds.nlm older than version 800, do the UNICODE
		// conversion ourselves instead of relying on the passed string.
		if (System.getProperty("os.name").startsWith("NetWare"))
		{
			if (utiljv.GetNLMVersion("ds.nlm") < 800)
				workAroundUnicodeBug = true;
		}
	}

	public Vector getListDirsVector()
	{
			return listDirsVector;
	}

	public void initialize()
	{
		listDirsVector = new Vector();
	}

	/**
	 * Every name is stored upper-cased.
	 */
	public int listDirsCallback(JCContext context, String dirString)
	{
		if (workAroundUnicodeBug == false)
			listDirsVector.addElement((dirString.toUpperCase()) );
		else
		{
			// Extract the raw bytes of the UNICODE values passed in and
			//	construct a new string from them, up to the first zero byte.
			int dataLen = dirString.length();
			char workString[] = new char[dataLen];
			byte workBuffer[] = new byte[dataLen * 2];
			dirString.getChars(0, dataLen, workString, 0);
			// Each char is split low byte first, then high byte. For example, char 0x4241 gives
			// bytes 0x41, 0x42, which decode to "AB".
			for (int i = 0; i < dataLen; i++)
			{
				workBuffer[i * 2] = (byte)(workString[i] & 0xFF);
				workBuffer[i * 2 + 1] = (byte) (workString[i] >>> 8);
			}
			int strLen = 0;
			for (strLen = 0; strLen < workBuffer.length &&
				workBuffer[strLen] != (byte) 0x00; strLen++) {};
			// Decoded with the platform default charset. If the first byte is zero, this gives an
			// empty string.
			String tmpString = new String(workBuffer, 0, strLen);
			listDirsVector.addElement((tmpString.toUpperCase()) );
		}
		return 0;
	}

	public String toString()
	{
		return listDirsVector.toString();
	}

}
