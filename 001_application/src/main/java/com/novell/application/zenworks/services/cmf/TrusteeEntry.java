/*
 * Holds one trustee record. Read takes the setting mode, the target path, the count and then each
 * name-and-rights pair, in the order Write puts them. Write encodes every name first so that the
 * header's size is known before anything is written.
 */
package com.novell.application.zenworks.services.cmf;

import com.novell.application.zenworks.services.trusteesmanager.Ntrustee;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The trustees to give a file or folder (type 1060): how to set them (1 to 3 passed to the
 * trustees manager, 4 to synchronize), the target path, then the count and each trustee's name
 * and rights.
 */
public class TrusteeEntry extends Entry
{
	public static final int TYPE = 1060;

	public int m_isSetTrusteesOn;
	public String m_targetPath = "";
	public Ntrustee[] m_trustees = new Ntrustee[0];

	public TrusteeEntry()
	{
		m_iType = TYPE;
	}

	public TrusteeEntry(int subType, String targetPath, int isSetTrusteesOn, Ntrustee[] trustees)
	{
		m_iType = TYPE;
		m_iSubType = subType;
		m_targetPath = targetPath;
		m_isSetTrusteesOn = isSetTrusteesOn;
		// A null array becomes empty, so Write writes a count of zero.
		m_trustees = trustees == null ? new Ntrustee[0] : trustees;
	}

	public void Read(DataInputStream dis) throws IOException
	{
		m_isSetTrusteesOn = Readnuint32(dis);
		m_targetPath = ReadOctetString(dis);
		int count = Readnuint32(dis);
		// A count with its top bit set reads back as negative and is refused before the array is
		// made.
		if (count < 0)
			throw new IOException("INVALID CMF TRUSTEE COUNT");
		m_trustees = new Ntrustee[count];
		for (int i = 0; i < count; i++)
		{
			// Each trustee's name precedes its rights in the body, so the name is read first.
			String dn = ReadOctetString(dis);
			m_trustees[i] = new Ntrustee(dn, Readnuint32(dis));
		}
	}

	public void Write(DataOutputStream dos) throws IOException
	{
		byte[] path = m_targetPath.getBytes();
		byte[][] dns = new byte[m_trustees.length][];
		// The fixed part is the header, mode, path length word, path and count, and each trustee
		// adds its name's length word, the name and its rights: a 6-byte path and one 10-byte name
		// give 30 + 18 = 48.
		m_iSize = CalcHeaderSize() + 4 + 4 + path.length + 4;
		for (int i = 0; i < m_trustees.length; i++)
		{
			dns[i] = m_trustees[i].trusteeDN.getBytes();
			m_iSize += 4 + dns[i].length + 4;
		}
		super.Write(dos);
		Writenuint32(dos, m_isSetTrusteesOn);
		WriteOctetString(dos, path);
		Writenuint32(dos, m_trustees.length);
		for (int i = 0; i < m_trustees.length; i++)
		{
			WriteOctetString(dos, dns[i]);
			Writenuint32(dos, m_trustees[i].rights);
		}
	}
}
