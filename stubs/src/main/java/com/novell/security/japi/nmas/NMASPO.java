/*
 * Stand-in for the NMAS Java API's login policy: the policy is one octet value of the login
 * policy object's "SAS:Login Policy" attribute, laid out as flags (4 bytes, low byte first),
 * time (4 bytes), the description (2-byte length, then its bytes) and the digest.
 */
package com.novell.security.japi.nmas;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;

public class NMASPO
{
	static final String ATTRIBUTE = "SAS:Login Policy";

	private byte[] flags;
	private int time;
	private byte[] desc;
	private byte[] digest;

	public NMASPO()
	{
	}

	public NMASPO(int flags, int time, byte[] desc, byte[] digest)
	{
		this.flags = new byte[] { (byte)flags, (byte)(flags >> 8), (byte)(flags >> 16), (byte)(flags >> 24) };
		this.time = time;
		this.desc = desc;
		this.digest = digest;
	}

	/** The policy flags, null when no policy was read. */
	public byte[] getFlags()
	{
		return flags;
	}

	/** Reads the policy stored on the object; false when it holds none. */
	public boolean readPO(NDSNamespace namespace, ObjectEntry policyObject)
	{
		try
		{
			Enumeration values = namespace.getAttribute(policyObject, ATTRIBUTE).getValueComponents();
			if (!values.hasMoreElements())
				return false;
			byte[] b = ((HexValue)values.nextElement()).getValue();
			flags = new byte[] { b[0], b[1], b[2], b[3] };
			time = (b[4] & 0xFF) | (b[5] & 0xFF) << 8 | (b[6] & 0xFF) << 16 | (b[7] & 0xFF) << 24;
			int n = (b[8] & 0xFF) | (b[9] & 0xFF) << 8;
			desc = new byte[n];
			System.arraycopy(b, 10, desc, 0, n);
			digest = new byte[b.length - 10 - n];
			System.arraycopy(b, 10 + n, digest, 0, digest.length);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Replaces the policy stored on the object with this one. */
	public boolean writePO(NDSNamespace namespace, ObjectEntry policyObject)
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(flags);
			out.write(new byte[] { (byte)time, (byte)(time >> 8), (byte)(time >> 16), (byte)(time >> 24) });
			out.write(new byte[] { (byte)desc.length, (byte)(desc.length >> 8) });
			out.write(desc);
			out.write(digest);
			ObjectAttribute attribute = namespace.getAttribute(policyObject, ATTRIBUTE);
			attribute.removeAllComponents();
			attribute.addComponent(new HexValue(attribute.getAttributeDefinition().getSyntax(), out.toByteArray()));
			namespace.setAttribute(policyObject, attribute);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
