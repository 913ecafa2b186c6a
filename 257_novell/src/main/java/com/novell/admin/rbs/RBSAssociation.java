package com.novell.admin.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.Serializable;

/**
 * This class represents a single role association.  An
 * object has to have associations to roles in order to
 * receive any role assignments.  An association
 * contains a pointer to the <b>RBS:Role</b> to be assigned,
 * the scope of the assignment (this is a pointer to the
 * module to be used), and the association index.
 * <p>
 * <b>NOTE:</b> This class implements <b>Serializable</b> interface
 * only in order to let the objects be transferred within a RMI
 * environment. Please do not persist the objects of this
 * class, or its derivatives, without contacting developer support
 * first.
 *
 */
public class RBSAssociation implements Serializable
{
/** This class represents an association assigned to an object.
 * It's an easy way of representing an association
 * object in the <i>RBS:Assigned Roles</i> attribute.
 * @param oe Entry of the object receiving the association assignment.
 * @param role RBS role to be assigned to this object.
 * @param scope The scope (a pointer to an RBS module) where
 * this assignment occurs.
 * @param index The association index, which will be equal to the effective time value.
 */

	private ObjectEntry oe;
	private RBSRole role;
	private ObjectEntry scope;
	private ObjectEntry previousScope;
	/**
	 * Holds the interval matched in getFromDirect. The no-argument constructor sets -1 for unset.
	 */
	private long index;
	private boolean inherited;

	public RBSAssociation(ObjectEntry oe,
		RBSRole role,
		ObjectEntry scope,
		long index,
		boolean inherited)
	{
		this.oe = oe;
		this.role = role;
		this.scope = scope;
		this.index = index;
		this.inherited = inherited;
		// Only setScope fills previousScope.
		previousScope = null;
	}

	public RBSAssociation()
	{
		oe = null;
		role = null;
		scope = null;
		index = -1;
		inherited = false;
		previousScope = null;
	}

	/** Object whose value changes.
	 * @return The object this association belongs to 
	 */
	public ObjectEntry getObject()
	{
		return oe;
	}

	/** Changes the object this association belongs to.
	 * @param oe Entry of the object receiving the association assignment.
	 */
	public void setObject(ObjectEntry oe)
	{
		this.oe = oe;
	}

	/** The Role being associated.
	 * @return The RBS roles Entry of the object this association points to.
	 */
	public RBSRole getRole()
	{
		return role;
	}

	/** Allows for the setting of the role association.
	 * @param role The RBS role entry to assign to the object.
	 */
	public void setRole(RBSRole role)
	{
		this.role = role;
	}

	/** Internal index value of the NDS <i>sequenced list</i>
	 * holding the RBS association data.
	 * @return The index of the array sequence where this value is found.
	 */
	public long getIndex()
	{
		return index;
	}

	/** Where was the scope prior to the column modification
	 * @return The ObjectEntry of the previous scope or null if no change.
	 */
	public ObjectEntry getPreviousScope()
	{
		return previousScope;
	}

	/** Returns the ObjectEntry of the assignment's scope.
	 * @return The ObjectEntry of the module entry where this scope is
	 * assigned.
	 */
	public ObjectEntry getScope()
	{
		return scope;
	}

	/** Sets the current scope, can only set scope objects,
	 * either internal or external.
	 * @param scope The ObjectEntry pointing to the new scope.
	 */
	public void setScope(ObjectEntry scope)
	{
		// Keeps just the scope replaced by the last call. For example, scope A, then setScope(B),
		// then setScope(C) leaves previousScope B, not A.
		previousScope = this.scope;	
		this.scope = scope;
	}

	/** Returns whether this object is inherited (from a group
	 * or from a container) or direct (the object holds the
	 * association).
	 * @return true if this association is inherited.
	 */
	public boolean isInherited()
	{
		return inherited;
	}

	/** Sets the inherited value.  Careful, does not move the
	 * association.
	 * @param flag Whether this association is inherited.
	 */
	public void setInherited(boolean flag)
	{
		inherited = flag;
	}

	/** Determines if this object has an internal or external scope. 
	 * @return True if it's an external scope, false if it's an internal scope or no scope is set.
	 */	
	public boolean isExternalScope() throws SPIException, NamespaceException
	{
		if (scope != null)
		{
			// Requires the scope's namespace to be an NDSNamespace, or the cast throws
			// ClassCastException. External means the scope's class inherits from RBS:External
			// Scope.
			NDSClassDefinition ncd = (NDSClassDefinition)((NDSNamespace)scope.getObjectType().getNamespace())
				.getClassDefinition(scope, scope.getObjectType().getName());
			return ncd.isInheritedFrom("RBS:External Scope");
		}
		return false;
	}

	/** Returns whether the association has all of the necessary values
	 * to be valid.
	 * @param type The type of object the associations are going to.
	 * @return true if the association is valid (ready to be added).
	 */
	public boolean isValid(int type)
	{
		// Type 0 needs the object and the scope. Any other type needs the role and the scope.
		// Index and inherited are never checked.
		if (type == 0) 
		{
			if (oe != null && scope != null)
				return true;
		}
		else
		{
			if (role != null && scope != null)
				return true;
		}
		return false;
	}
}
