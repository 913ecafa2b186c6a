package com.novell.admin.ns.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * The operations a namespace over a JNDI provider does the same way whatever the directory:
 * details kept per caller key, existence, delete, rename and move, and the snap-in events posted
 * around a change. The subclass binds the context to a name (setInitialContext) and turns full
 * names into names relative to it (getRDN).
 */
public abstract class JNDIUtility
{
	protected Shell shell;
	protected Context ctx;
	protected NameParser parser;
	protected NSObjectCache nsObjectLookupTable = new NSObjectCache();

	/**
	 * Bind ctx to the tree of an ObjectEntry or of a full name ("TREE/cn.o") and return it.
	 */
	protected abstract Context setInitialContext(Object fullName) throws SPIException;

	/**
	 * Turn a full name into a name relative to the object ctx is bound to.
	 */
	protected abstract String getRDN(String fullName);

	/**
	 * Build the full name of a child of parent.
	 */
	protected abstract String createFullName(ObjectEntry parent, String relativeName);

	public abstract SPIException resolveSPIException(Exception e, String operation);

	public abstract String getFullName(ObjectEntry oe);

	public abstract NSObject getDetails(ObjectEntry oe) throws SPIException;

	public abstract ObjectEntry getObjectEntry(ObjectEntry parent, String name) throws SPIException;

	/**
	 * Read the details of an object, or hand back those kept under the key for it.
	 */
	public NSObject getDetails(ObjectEntry oe, Object key) throws SPIException
	{
		NSObject nso = nsObjectLookupTable.getDetails(key, oe);
		if (nso == null) {
			nso = getDetails(oe);
			nsObjectLookupTable.setDetails(key, nso);
		}
		return nso;
	}

	public void freeDetails(Object key)
	{
		nsObjectLookupTable.freeDetails(key);
	}

	/**
	 * Report whether parent has a child of the given name.
	 */
	public boolean doesExist(ObjectEntry parent, String name) throws SPIException
	{
		setInitialContext(parent);
		try {
			ctx.lookup(parser.parse(getRDN(createFullName(parent, name))));
			return true;
		} catch (NameNotFoundException nnf) {
			return false;
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
	}

	/**
	 * Delete an object (a leaf, or an empty container).
	 */
	public void delete(ObjectEntry oe) throws SPIException, SnapinVetoException
	{
		notifyNSObjectListeners("Veto Delete NS Object", oe, null);
		setInitialContext(oe);
		try {
			ctx.destroySubcontext(parser.parse(getRDN(getFullName(oe))));
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		notifyNSObjectListeners("Delete NS Object", oe, null);
	}

	/**
	 * Give an object a new name in the same container. The entry's name may hold the path to
	 * its parent entry ("cn.ou" under "o"); only its first part changes. A typed name ("s=name")
	 * sets the naming attribute too; the entry returned carries the plain name.
	 */
	public ObjectEntry rename(ObjectEntry oe, String newName) throws SPIException, SnapinVetoException
	{
		notifyNSObjectListeners("Veto Rename NS Object", oe, null);
		ObjectEntry parent = oe.getParent();
		String rest = pathRest(oe.getName());
		setInitialContext(oe);
		try {
			ctx.rename(parser.parse(getRDN(getFullName(oe))),
					parser.parse(getRDN(createFullName(parent, newName + rest))));
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		int eq = newName.indexOf('=');
		int dot = newName.indexOf('.');
		if (eq > 0 && (dot < 0 || eq < dot))
			newName = newName.substring(eq + 1);
		ObjectEntry newOE = getObjectEntry(parent, newName + rest);
		notifyNSObjectListeners("Rename NS Object", oe, newOE);
		return newOE;
	}

	/**
	 * Move an object, with its name, under another container of the same tree.
	 */
	public ObjectEntry move(ObjectEntry oe, ObjectEntry newParent) throws SPIException, SnapinVetoException
	{
		notifyNSObjectListeners("Veto Move NS Object", oe, newParent);
		setInitialContext(oe);
		String name = oe.getName();
		String leaf = name.substring(0, name.length() - pathRest(name).length());
		try {
			ctx.rename(parser.parse(getRDN(getFullName(oe))),
					parser.parse(getRDN(createFullName(newParent, leaf))));
		} catch (NamingException ne) {
			throw resolveSPIException(ne, "");
		}
		ObjectEntry newOE = getObjectEntry(newParent, leaf);
		notifyNSObjectListeners("Move NS Object", oe, newOE);
		return newOE;
	}

	/**
	 * Report what follows the first part of a dotted name, with its dot: ".ou.o" for "cn.ou.o",
	 * "" for a one-part name. An escaped dot ("\\.") belongs to the part.
	 */
	private static String pathRest(String name)
	{
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '\\')
				i++;
			else if (c == '.')
				return name.substring(i);
		}
		return "";
	}

	/**
	 * Post an NSObjectEvent. The five completed changes are posted plainly; every other name
	 * ("Veto ...") is posted as vetoable and may throw SnapinVetoException.
	 */
	protected void notifyNSObjectListeners(String changeType, ObjectEntry object, ObjectEntry object2)
			throws SnapinVetoException
	{
		if (shell == null)
			return;
		NSObjectEvent event = new NSObjectEvent(this, changeType, object, object2);
		if (changeType.equals("Create NS Object") || changeType.equals("Modify NS Object")
				|| changeType.equals("Delete NS Object") || changeType.equals("Rename NS Object")
				|| changeType.equals("Move NS Object")) {
			shell.postSnapinEvent(event);
		} else {
			shell.postVetoableSnapinEvent(event);
		}
	}
}
