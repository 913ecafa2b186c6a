package com.novell.admin.rbs;

import com.novell.application.zenworks.util.NSModel;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is a layer on top of the NSObject class that provides
 * all of the function necessary to get and set RBS associations.
 * <p>
 * <b>NOTE:</b> This class implements <b>Serializable</b> interface
 * only in order to let the objects be transferred within a RMI
 * environment. Please do not persist the objects of this
 * class, or its derivatives, without contacting developer support
 * first.
 *
 */
public class RBSAssociatedObject extends RBSObject implements Serializable
{
	/** Constructs a RBS associated object from the ObjectEntry
	 * of the object.
	 * @param oe The ObjectEntry of the associated object.
	 */
	public RBSAssociatedObject(ObjectEntry oe)
	{
		super(oe);
	}

	/**
	 * Cache of the role and scope NSObjects fetched by the add, delete and modify methods, keyed
	 * by unrooted name. Because each name maps to one NSObject, several associations touching the
	 * same role or scope change the same object, and update() writes each one once. Entries are
	 * never removed, so every later update() writes them all again.
	 */
	private Hashtable otherNSObjectsTable = new Hashtable(10); //role and scope objects touched, updated in update()
	
	public RBSAssociatedObject(NSObject nsObj)
	{
		super(nsObj);
	}

	/** Returns the list of owned roles this object holds.
	 * @return The list of roles that this object owns.
	 */
	public RBSRole[] getOwnedRoles() throws SPIException
	{
		verifyNSObject();
		RBSRole[] roles = null;
		ObjectEntry[] ownedRoles = NSModel.getDN(oe, nsObj, "RBS:Owned Roles");
		// Callers get null, not an empty array, when getDN yields nothing.
		if (ownedRoles != null)
		{
			roles = new RBSRole[ownedRoles.length];
			for (int i = 0; i < ownedRoles.length; i++)
			{
				roles[i] = new RBSRole(ownedRoles[i]);
			}
		}
		return roles;
	}

	/** Be very careful using this method.  It overwrites the owned
	 * role memberships completely.
	 * @param roles The new RBS roles that this object owns.
	 */
	public void setOwnedRoles(RBSRole[] roles) throws
			RBSException,
			SPIException,
			SnapinVetoException,
			ComponentCreationException,
			NamespaceException
	{
		verifyNSObject();
		// A null array clears RBS:Owned Roles. An empty array is passed on as a zero-length list.
		if (roles == null)
		{
			NSModel.setDN(oe, nsObj, "RBS:Owned Roles", null);
			return;
		}
		// Every element must be non-null, or getObjectEntry() throws a NullPointerException.
		ObjectEntry[] oes = new ObjectEntry[roles.length];
		for (int i = 0; i < roles.length; i++)
		{
			oes[i] = roles[i].getObjectEntry();
		}

		NSModel.setDN(oe, nsObj, "RBS:Owned Roles", oes);
	}

	/** This method adds to the current set of owned roles for this
	 * object.
	 * @param roles The array of roles to be added.
	 */
	public void addOwnedRoles(RBSRole[] roles) throws
		RBSException,
		SPIException,
		SnapinVetoException,
		ComponentCreationException,
		NamespaceException
	{
		verifyNSObject();
		// Unlike setOwnedRoles, null here does nothing.
		if (roles == null)
			return;

		ObjectEntry[] oes = new ObjectEntry[roles.length];
		for (int i = 0; i < roles.length; i++)
		{
			oes[i] = roles[i].getObjectEntry();
		}

		NSModel.addDN(oe, nsObj, "RBS:Owned Roles", oes);
	}

	/** This method deletes roles from the current set of owned roles.
	 * @param roles The RBS roles that you wish to remove.
	 */
	public void deleteOwnedRoles(RBSRole[] roles) throws
		RBSException,
		SPIException,
		SnapinVetoException,
		ComponentCreationException,
		NamespaceException
	{
		verifyNSObject();
		if (roles == null)
			return;

		ObjectEntry[] oes = new ObjectEntry[roles.length];
		for (int i = 0; i < roles.length; i++)
		{
			oes[i] = roles[i].getObjectEntry();
		}

		NSModel.deleteDN(oe, nsObj, "RBS:Owned Roles", oes);
	}

	/** This method returns all of the role associations for
	 * the object.
	 * @return The list of all role associations (inherited and direct).
	 */
	public RBSAssociation[] getAllRoleAssociations() throws SPIException, RBSException
	{
		verifyNSObject();
		// Direct, group and container associations are joined in that order, and each source
		// returns null when it has none. For example, 2 direct, none from groups and 3 from
		// containers give total 5: direct at 0-1 and container ones at 2-4.
		int total = 0;
		RBSAssociation[] direct = getFromDirect(oe);
		RBSAssociation[] fromGroups = getFromGroups();
		RBSAssociation[] fromContainers = getFromContainers();
		if (direct != null)
			total += direct.length;
		if (fromGroups != null)
			total += fromGroups.length;
		if (fromContainers != null)
			total += fromContainers.length;
		// Null rather than an empty array when no source yields anything.
		if (total == 0)
			return null;
		RBSAssociation[] all = new RBSAssociation[total];
		
		int index = 0;
		if (direct != null)
		{
			for (int i = 0; i < direct.length; i++)
				all[index + i] = direct[i];
			index += direct.length;
		}
		
		if (fromGroups != null)
		{
			for (int i = 0; i < fromGroups.length; i++)
				all[index + i] = fromGroups[i];
			index += fromGroups.length;
		}

		if (fromContainers != null)
		{
			for (int i = 0; i < fromContainers.length; i++)
				all[index + i] = fromContainers[i];
		}
		
		if (all.length == 0)
			return null;
		return all;
	}

	/** This method returns the role associations for this object.
	 * It only returns direct role associations.
	 * @return The list of direct role associations.
	 */
	public RBSAssociation[] getDirectRoleAssociations() throws SPIException, RBSException
	{
		return getFromDirect(oe);
	}

	/** Be very careful using this method.
	 * This method will overwrite the entire direct role associations for
	 * this object. If no direct role associations exists, it will create them.
	 * If you want to add to the current list of direct associations, use
	 * addDirectRoleAssociations
	 * @param assocs The new role associations.
	 */
	public void setDirectRoleAssociations(RBSAssociation[] assocs) throws
		RBSException,
		SPIException,
		SnapinVetoException,
		NamespaceException
	{
		// The current direct set is deleted before the new one is added. A null assocs therefore
		// leaves the object with no direct associations.
		deleteDirectRoleAssociations(this.getDirectRoleAssociations());
		addDirectRoleAssociations(assocs);
	}

	/** This method adds to the current set of direct associations.
	 * @param assocs The set of associations that you wish to add.
	 */
	public void addDirectRoleAssociations(RBSAssociation[] assocs) throws SPIException, NamespaceException
	{
		verifyNSObject();
		if (assocs == null)
			return;

		//See if we need to add any other objects
		NSObject role, scope;
		String tmp1, tmp2;
		for (int i = 0; i < assocs.length; i++)
		{
			// A role or scope already in otherNSObjectsTable is reused rather than fetched again,
			// so update() later sends every object touched here.
			ObjectEntry roleOE = assocs[i].getRole().getObjectEntry();
			tmp1 = ns.getUnrootedName(roleOE);
			role = (NSObject)otherNSObjectsTable.get(tmp1);
			if (role == null)
			{
				role = ((AdminNamespace)ns).getDetails(roleOE);
				otherNSObjectsTable.put(tmp1, role);
			}
			ObjectEntry scopeOE = assocs[i].getScope();
			tmp2 = ns.getUnrootedName(scopeOE);
			scope = (NSObject)otherNSObjectsTable.get(tmp2);
			if (scope == null)
			{
				scope = ((AdminNamespace)ns).getDetails(scopeOE);
				otherNSObjectsTable.put(tmp2, scope);
			}
			RBSUtil.createAssociation(assocs[i], nsObj, role, scope);
		}
	}

	/** This method deletes direct associations from the current set of associations.
	 * @param assocs The set of associations that you wish to delete.
	 */
	public void deleteDirectRoleAssociations(RBSAssociation[] assocs) throws
			SPIException,
			NamespaceException
	{
		verifyNSObject();
		if (assocs == null)
			return;

		//See if we need to add any other objects
		NSObject role, scope;
		String tmp1, tmp2;
		for (int i = 0; i < assocs.length; i++)
		{
			// Uses the same cache lookup as addDirectRoleAssociations, so deleted associations
			// also reach update().
			ObjectEntry roleOE = assocs[i].getRole().getObjectEntry();
			tmp1 = ns.getUnrootedName(roleOE);
			role = (NSObject)otherNSObjectsTable.get(tmp1);
			if (role == null)
			{
				role = ((AdminNamespace)ns).getDetails(roleOE);
				otherNSObjectsTable.put(tmp1, role);
			}
			ObjectEntry scopeOE = assocs[i].getScope();
			tmp2 = ns.getUnrootedName(scopeOE);
			scope = (NSObject)otherNSObjectsTable.get(tmp2);
			if (scope == null)
			{
				scope = ((AdminNamespace)ns).getDetails(scopeOE);
				otherNSObjectsTable.put(tmp2, scope);
			}
			RBSUtil.deleteAssociation(assocs[i], nsObj, role, scope);
		}
	}

/** This method performs modifications on direct associations.
	 * @param assocs The set of associations that you wish to modify.
	 */
	public void modifyDirectRoleAssociations(RBSAssociation[] assocs) throws
			SPIException,
			NamespaceException
	{
		verifyNSObject();
		if (assocs == null)
			return;

		//See if we need to add any other objects
		NSObject role, scope, prevScope;
		String tmp1, tmp2, tmp3;
		for (int i = 0; i < assocs.length; i++)
		{
			ObjectEntry roleOE = assocs[i].getRole().getObjectEntry();
			tmp1 = ns.getUnrootedName(roleOE);
			role = (NSObject)otherNSObjectsTable.get(tmp1);
			if (role == null)
			{
				role = ((AdminNamespace)ns).getDetails(roleOE);
				otherNSObjectsTable.put(tmp1, role);
			}
			ObjectEntry scopeOE = assocs[i].getScope();
			tmp2 = ns.getUnrootedName(scopeOE);
			scope = (NSObject)otherNSObjectsTable.get(tmp2);
			if (scope == null)
			{
				scope = ((AdminNamespace)ns).getDetails(scopeOE);
				otherNSObjectsTable.put(tmp2, scope);
			}

			// Stays null unless setScope was called on the association. modifyAssociation then
			// receives null.
			prevScope = null;
			ObjectEntry prevScopeOE = assocs[i].getPreviousScope();
			if (prevScopeOE != null)
			{
				tmp3 = ns.getUnrootedName(prevScopeOE);
				prevScope = (NSObject)otherNSObjectsTable.get(tmp3);
				if (prevScope == null)
				{
					prevScope = ((AdminNamespace)ns).getDetails(prevScopeOE);
					otherNSObjectsTable.put(tmp3, prevScope);
				}
			}
				
			RBSUtil.modifyAssociation(assocs[i], nsObj, role, scope, prevScope);
		}
	}

	/** Updates this object and then every other namespace object
	 * touched by the association changes.
	 */
	public void update() throws SPIException, SnapinVetoException
	{
		// This object is written first, then each cached role and scope object. Hashtable
		// enumeration order is unspecified.
		super.update();
		NSObject tmp;
		for (Enumeration objs = otherNSObjectsTable.elements(); objs.hasMoreElements(); )
		{
			tmp = (NSObject)objs.nextElement();
			((AdminNamespace)ns).update(tmp);
		}
	}
	
	/** This method will run through an object and collect the direct assignments
	 * of the object.  It won't return inherited values.
	 * @param oe The ObjectEntry of the object.
	 * @return a list of associations from this object.
	 */
	private RBSAssociation[] getFromDirect(ObjectEntry oe) throws SPIException, RBSException
	{
		// Each RBS:Assigned Roles value names a role object. That role's RBS:Member entry for oe
		// has an interval, which is matched to the RBS:Trustee Of entry with the same interval to
		// find the scope. For example, a member entry with interval 5 pairs with the Trustee Of
		// entry whose interval is 5. That entry's object is the scope, and its level gives the
		// inherited flag.
		String oeName = ns.getUnrootedName(oe);
		ObjectEntry scopeOE = null;
		boolean inherited = false; //default to false
		Vector vAssocs = new Vector(10);
		Enumeration roles = NSModel.getAttribute(oe, null, "RBS:Assigned Roles");
		if (roles != null)
		{
			NSObject rbsm;
			while (roles.hasMoreElements())
			{
				String tmpDN = ((TypedNameFacade)(((ValueList)roles.nextElement()).createFacade())).getObject();

				// The DN is resolved under the same root as oe.
				ObjectEntry rbsmOE = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(), tmpDN);
				rbsm = ((AdminNamespace)ns).getDetails(rbsmOE);
				//Get the members
				ObjectAttribute members = rbsm.getAttribute("RBS:Member");
				ObjectAttribute role = rbsm.getAttribute("RBS:Trustee Of");
				// A role without RBS:Member aborts the whole lookup; it is not skipped.
				if (members == null)
					throw new RBSException(RBSException.OBJECT_NOT_FOUND_IN_ROLE);

				for (Enumeration entries = members.getValueComponents(); entries.hasMoreElements(); )
				{
					TypedNameFacade tmpEntry = (TypedNameFacade)((ValueList)entries.nextElement()).createFacade();
					// No break here, so each matching member entry (one per interval) yields its
					// own association.
					if (oeName.equals(tmpEntry.getObject()))
					{
						long effTime = tmpEntry.getInterval(); //store for comp
						// A missing RBS:Trustee Of, or no entry with a matching interval, throws
						// INVALID_SCOPE_INDEX.
						if (role == null) //role containers should always have this attribute
							throw new RBSException(RBSException.INVALID_SCOPE_INDEX);
						boolean found = false;
						for (Enumeration ents = role.getValueComponents(); ents.hasMoreElements(); )
						{
							tmpEntry = (TypedNameFacade)((ValueList)ents.nextElement()).createFacade();
							// The first Trustee Of entry with the same interval wins.
							if (effTime == tmpEntry.getInterval())
							{
								found = true;
								scopeOE = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(), tmpEntry.getObject());
								long level = tmpEntry.getLevel();
								inherited = RBSUtil.isInheritedBitset(level);
								break;
							}
						}
						if (!found)
							throw new RBSException(RBSException.INVALID_SCOPE_INDEX);
						vAssocs.addElement(new RBSAssociation(oe, new RBSRole(rbsmOE), scopeOE, effTime, inherited));
					}
				}
			}
		}

		// Null, not an empty array, when nothing matched.
		RBSAssociation[] assocs = new RBSAssociation[vAssocs.size()];
		vAssocs.copyInto(assocs);
		if (assocs.length == 0)
			return null;
		return assocs;
	}

	/** This method will take the current object and go through all of the
	 * <i>groups</i> in the <i>group membership</i>
	 * of the object to find all of the direct role memberships.
	 * @return The list of inherited role associations.
	 */
	private RBSAssociation[] getFromGroups() throws SPIException, RBSException
	{
		verifyNSObject();
		// Only each group's own direct associations are collected. Groups of groups and the
		// groups' containers are not followed. Each result carries the group's entry as its
		// object, not this object's.
		ObjectEntry[] groups = NSModel.getDN(oe, nsObj, "Group Membership");
		if (groups == null)
			return null;
		Vector vAssocs = new Vector(20);
		RBSAssociation[] inCheck;
		for (int i = 0; i < groups.length; i++)
		{
			inCheck = getFromDirect(groups[i]);
			if (inCheck != null)
			{
				for (int j = 0; j < inCheck.length; j++)
					vAssocs.addElement(inCheck[j]);
			}
		}
		if (vAssocs.size() == 0)
			return null;
		RBSAssociation[] assocs = new RBSAssociation[vAssocs.size()];
		vAssocs.copyInto(assocs);
		return assocs;
	}

	/** This method will take the object and check all of the parent containers
	 * to find any inherited role associations.
	 * @return The list of inherited direct associations.
	 */
	private RBSAssociation[] getFromContainers() throws SPIException, RBSException
	{
		verifyNSObject();
		Vector vAssocs = new Vector(10);
		RBSAssociation[] inCheck;
		// Walks from the immediate parent up to the top, nearest container first. Each result
		// carries that container's entry as its object.
		ObjectEntry parent = oe.getParent();
		while (parent != null)
		{
			inCheck = getFromDirect(parent);
			if (inCheck != null)
			{
				for (int j = 0; j < inCheck.length; j++)
					vAssocs.addElement(inCheck[j]);
			}
			parent = parent.getParent(); //go up
		}
		if (vAssocs.size() == 0)
			return null;
		RBSAssociation[] assocs = new RBSAssociation[vAssocs.size()];
		vAssocs.copyInto(assocs);
		return assocs;
	}	
}
