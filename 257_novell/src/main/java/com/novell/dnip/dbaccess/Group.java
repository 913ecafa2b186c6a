/*
 * Represents a group entry in the directory as two string lists, members and "Equivalent To Me",
 * on top of the CN, DN and ACL held by DNIPObject. Values come in through parseSpecialAttributes
 * and go out as distinguished-name values through getSpecialObjectAttributes. create builds the DN
 * from a container and the CN and grants the entry rights to itself. It then runs createSubcontext
 * between DNIPObject.setConfidenceLevel and resetConfidenceLevel. update compares this group with
 * another Group and sends only the differences.
 */
package com.novell.dnip.dbaccess;

import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

public class Group extends DNIPObject
{
	public static final String GROUP = "Group";
	public static final String G_MEMBER = "Member";
	public static final String G_EQUIV_TO_ME = "Equivalent To Me";

	protected String[] members;
	protected String[] equivList;

	/**
	 * These names are what the base class reads for a group; the two list names must match the
	 * keys parseSpecialAttributes looks up.
	 */
	private static String[] GroupAttrsToRead = {
		"CN", "ACL", G_MEMBER, G_EQUIV_TO_ME };

	/**
	 * Sets the inherited attribute list and class name to the group values, then clears every
	 * value so a new group starts empty.
	 */
	public Group() 
	{
		objAttrsToRead = GroupAttrsToRead;
		objClassName = GROUP;
		resetObjAttributes();
	}
	
	/**
	 * Clears the inherited values first, then both lists; null here means the attribute is absent.
	 */
	protected void resetObjAttributes()
	{
		super.resetObjAttributes();
		members = null;
		equivList = null;
	}
	
	/**
	 * An attribute missing from attrs leaves its field unchanged, so a reused object should be
	 * reset before parsing.
	 */
	protected void parseSpecialAttributes(Attributes attrs) 
	{
		Attribute attr = null;
		if ((attr = attrs.get(G_MEMBER)) != null)
			members = getStringArrayFromAttribute(attr);
		if ((attr = attrs.get(G_EQUIV_TO_ME)) != null)
			equivList = getStringArrayFromAttribute(attr);
	}
	
	protected void getSpecialObjectAttributes(Attributes objAttribs) 
	  throws DNIPDBAccessException
	{
		addToAttributeSet(objAttribs, G_MEMBER,
			makeNdsDistinguishedNameArray(members));
		addToAttributeSet(objAttribs, G_EQUIV_TO_ME,
			makeNdsDistinguishedNameArray(equivList));
	}
	
	public String getDisplayName()
	{
		return cn;
	}
	
	public String[] getMembers()
	{
		return members;
	}
	
	public void setMembers(String[] members)
	{
		this.members = members;
	}
	
	/**
	 * Appends a single member through addElemToArray instead of replacing the whole array as the
	 * array overload does.
	 */
	public void setMembers(String member)
	{
		members = addElemToArray(members, member);
	}
	
	public String[] getEquivalenceList()
	{
		return equivList;
	}
	
	public void setEquivalenceList(String[] equivList)
	{
		this.equivList = equivList;
	}
	
	public void setEquivalenceList(String equivList)
	{
		this.equivList = addElemToArray(this.equivList, equivList);
	}
	
	/**
	 * The CN check throws before any directory call. The new DN is containerDN with cn appended
	 * untyped as its rightmost component.
	 */
	public void create(DirContext ctx, String containerDN) 
	  throws DNIPDBAccessException
	{
		boolean created = false;

		if (cn == null)
			throw new DNIPDBAccessException(-1026, "CN");
		
		DirNameTokenizer dirName = new DirNameTokenizer(ctx, containerDN);
		dirName.addComponent(null, cn);
		dn = dirName.toString();
		
		// grant the object rights to itself
		setACL("[Entry Rights]", "[Self]", 1);
		// Both ACL entries are set before getObjectAttribs runs, so they are part of the attribute
		// set the entry is created with.
		setACL("[All Attributes Rights]", "[Self]", 32);
		
		DNIPObject.setConfidenceLevel(ctx);
		try {
			ctx.createSubcontext(dn, getObjectAttribs());
			created = true;
		} catch (NamingException ne) {
			throw new DNIPDBAccessException(ne, dn);
		} finally {
			try {
				DNIPObject.resetConfidenceLevel(ctx);
			} catch (DNIPDBAccessException e) {
				// Only report the reset failure if the create succeeded;
				// the new object is removed first. Otherwise the create
				// error takes precedence.
				if (created) {
					try {
						// A failure in the cleanup delete is dropped, so the caller sees the reset
						// failure e.
						delete(ctx);
					} catch (DNIPDBAccessException de) {
					}
					throw e;
				}
			}
		}
	}
	
	public void deleteLeafObjects(DirContext ctx) 
	  throws DNIPDBAccessException 
	{
	}
	
	public void update(DirContext ctx, DNIPObject dobj) 
	  throws DNIPDBAccessException
	{
		Vector modRec = super.getModificationRecord(dobj);
		Group g = (Group)dobj;

		// Each list is compared as a multi-valued attribute, with this object's values first and
		// g's second; dobj must be a Group or the cast above fails.
		makeMultiModEnumRecord(modRec, G_MEMBER,
			makeNdsDistinguishedNameArray(members),
			makeNdsDistinguishedNameArray(g.members),
			null, null);

		makeMultiModEnumRecord(modRec, G_EQUIV_TO_ME,
				makeNdsDistinguishedNameArray(equivList),
				makeNdsDistinguishedNameArray(g.equivList),
				null, null);

		// No directory call is made when nothing differs.
		if (modRec.size() == 0) {
			return;
		}
               
		try {
			ModificationItem[] mods = new ModificationItem[modRec.size()];
			modRec.copyInto(mods);
			ctx.modifyAttributes(dn, mods);
		} catch (NamingException ne) {
			// The NamingException is wrapped to get its completion code; only that one code is
			// tolerated and every other failure is rethrown.
			DNIPDBAccessException dE = new DNIPDBAccessException(ne);
			switch (dE.getCCode()) {
				case -614:
					// Already deleted from group
					break;	
				default:
					throw dE;
			}
		}
	}
			
	/**
	 * dn and cn are shared strings, while the ACL and both lists go through cloneAttribute.
	 */
	public Object clone() 
	{
		Group clone = new Group();
		clone.dn = dn;
		clone.cn = cn;
		clone.acl = cloneAttribute(acl);

		// Add locally defined attributes
		clone.members = cloneAttribute(members);
		clone.equivList = cloneAttribute(equivList);

		return clone;
	}
}
