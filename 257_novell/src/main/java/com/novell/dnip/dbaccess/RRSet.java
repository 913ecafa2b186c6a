/*
 * Holds the resource records of one domain name as a directory entry below its zone. On read, each
 * stored byte value of the record attribute is decoded into a ResourceRecord; on create and
 * update, the records are encoded back into those values. update diffs this set's records against
 * an edited copy and sends them, together with the ACL changes, in one modification call.
 */
package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsOctetString;

import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * The resource records of one domain name in a zone: a directory object below the zone whose
 * "DNIP:RR" attribute holds each record's packed bytes.
 */
public class RRSet extends DNIPObject
{
	public static final String RRSET = "DNIP:Resource Record Set";
	public static final String RRSET_RR = "DNIP:RR";

	/**
	 * Null until records are read or set; with null, create writes no record attribute and update
	 * treats every record of the new set as added.
	 */
	protected ResourceRecord[] rrArray;

	private static final String[] RRSetAttrsToRead = {"CN", "ACL", RRSET_RR};

	public RRSet()
	{
		objAttrsToRead = RRSetAttrsToRead;
		objClassName = RRSET;
		resetObjAttributes();
	}

	protected void resetObjAttributes()
	{
		super.resetObjAttributes();
		rrArray = null;
	}

	protected void parseSpecialAttributes(Attributes attrs)
	{
		Attribute attr = attrs.get(RRSET_RR);
		if (attr == null)
			return;
		byte[][] records = getArrayByteArrayFromAttribute(attr);
		rrArray = new ResourceRecord[records.length];
		for (int i = 0; i < records.length; i++)
		{
			// The base read sets dn before calling this, so each record gets the DN of its set.
			rrArray[i] = new ResourceRecord(records[i]);
			rrArray[i].setDN(dn);
		}
	}

	protected void getSpecialObjectAttributes(Attributes objAttribs) throws DNIPDBAccessException
	{
		addToAttributeSet(objAttribs, RRSET_RR, records(rrArray));
	}

	private static NdsOctetString[] records(ResourceRecord[] rrs)
	{
		if (rrs == null)
			return null;
		NdsOctetString[] out = new NdsOctetString[rrs.length];
		for (int i = 0; i < rrs.length; i++)
			out[i] = new NdsOctetString(rrs[i].getByteArray());
		return out;
	}

	public ResourceRecord[] getRRs()
	{
		return rrArray;
	}

	public void setRRs(ResourceRecord[] rrs)
	{
		rrArray = rrs;
	}

	public void deleteLeafObjects(DirContext ctx) throws DNIPDBAccessException
	{
	}

	/** Writes the records of newSet in place of this set's: the missing ones added, the others removed. */
	public void update(DirContext ctx, DNIPObject newSet) throws DNIPDBAccessException
	{
		Vector mods = getModificationRecord(newSet);
		// newSet must be an RRSet. mods holds the ACL changes first, then removal of records
		// missing from newSet, then addition of records it gained.
		makeMultiModEnumRecord(mods, RRSET_RR, records(rrArray), records(((RRSet) newSet).rrArray), null, null);
		// When nothing differs, no directory call is made.
		if (mods.size() == 0)
			return;
		ModificationItem[] items = new ModificationItem[mods.size()];
		mods.copyInto(items);
		try
		{
			ctx.modifyAttributes(dn, items);
		}
		catch (NamingException ne)
		{
			throw new DNIPDBAccessException(ne, dn);
		}
	}

	/** One SummaryRRSet for each record set below the zone zoneDN. */
	public static Vector getSummaryObjectList(DirContext ctx, String zoneDN) throws DNIPDBAccessException
	{
		Vector list = new Vector();
		try
		{
			for (NamingEnumeration e = ctx.list(zoneDN); e.hasMore();)
			{
				NameClassPair child = (NameClassPair) e.next();
				if (RRSET.equalsIgnoreCase(child.getClassName()))
					list.addElement(new SummaryRRSet(child.getName() + "." + zoneDN, DirNameTokenizer.stripType(child.getName())));
			}
		}
		catch (NamingException ne)
		{
			throw new DNIPDBAccessException(ne, zoneDN);
		}
		return list;
	}

	public Object clone()
	{
		RRSet copy = new RRSet();
		copy.dn = dn;
		copy.cn = cn;
		copy.acl = cloneAttribute(acl);
		// cloneAttribute copies the array and clones each Cloneable record through its public
		// clone; other records stay shared.
		copy.rrArray = cloneAttribute(rrArray);
		return copy;
	}
}
