/*
 * Presents a single given ObjectEntry under a made-up root, as a namespace snapin. Building an
 * instance with an entry records that entry as the child and builds a root entry. The root is
 * named by the child's namespace unique ID. Lookups, initial entries and child enumerations then
 * serve only those two entries. Both entries are static, so every instance answers from whichever
 * entry was registered last.
 */
package com.novell.application.installwizard.objectselector;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;

class PseudoRootNamespace implements NamespaceSnapin, Registration
{
	/**
	 * Static and shared by all instances, including the PseudoRootNamespace(null) held in the
	 * root's ObjectType; a null entry leaves both fields untouched.
	 */
	static ObjectEntry root = null;
	static ObjectEntry child = null;
	boolean firstTime = true;

	PseudoRootNamespace(ObjectEntry entry)
	{

		// A non-null entry replaces root and child unless its name and its namespace unique ID
		// match the current root's.
		if (entry != null)
		{
			// has ObjectEntry changed? yes: new root, no: do nothing.
			if (root != null)
			{
				// has ObjectEntry changed?
				if (root.getName().equals(entry.getName()) && 
					root.getObjectType().getNamespace().getUniqueID().equals (entry.getObjectType().getNamespace().getUniqueID())) 
				{
					// no  do nothing
					return;
				} 
				else
				{
					child = entry;
					NamespaceSnapin namespace = entry.getObjectType().getNamespace();
					// The root is named by the child's namespace unique ID, with a "Root"
					// ObjectType backed by a namespace built with null, so the statics are not
					// touched again.
					root = new ObjectEntry(namespace.getUniqueID(), new ObjectType("Root", new PseudoRootNamespace(null), true));
				} 
			} 
			else
			{
				// firstTime is an instance field set to true, so on a new instance this branch
				// runs whenever root is still null.
				if (firstTime)
				{
					child = entry;
					NamespaceSnapin namespace = entry.getObjectType().getNamespace();
					root = new ObjectEntry(namespace.getUniqueID(), new ObjectType("Root", new PseudoRootNamespace(null), true));
					firstTime = false;
				} 
			} 
		} 
	}
  
	public RegistrationItem[] getRegistration()
	{
		RegistrationItem items[] = new RegistrationItem[1];
		items[0] =  new RegistrationItem(new GlobalScope(Shell.SNAPIN_NAMESPACE), this.getClass().getName());
		return items;
	}

	public String getSnapinName()
	{
		return "";
	}
	public String getSnapinDescription()
	{
		return "";
	}
	public boolean initSnapin(InitSnapinInfo initsnapininfo)
	{
		return true;
	}
   
	public void shutdownSnapin()
	{
	}

	public String getFullName(ObjectEntry objectentry)
	{
		return objectentry.getName();
	}

	public String getUniqueID()
	{
		return "PseudoRoot";
	}
  
	public ObjectEntry getObjectEntry(String name)
	{
		// Any name other than the root's, including unknown names, resolves to the child.
		if (name.equals (root.getName()))
		{
			return root;
		} 
		else
		{
			return child;
		} 
	}

   
	public ObjectEntry[] getInitialObjectEntries()
	{
		ObjectEntry temp[] = new ObjectEntry[1];
		temp[0] = root;
		return temp;
	}

	/**
	 * The parent is ignored: every call returns a new enumeration that yields the child once.
	 */
	public ObjectEntryEnumeration getChildren(ObjectEntry parentObjectEntry)
	{
		return new PseudoRootEnumeration();
	}

	public ObjectEntryEnumeration getChildren(ObjectEntry parentobjectentry,ResultModifier resultmodifier)
	{
		return getChildren(parentobjectentry);
	}

	public ObjectType[] getObjectTypes(ObjectEntry objectentry)
	{
		return null;
	}

	public ObjectEntryEnumeration getChildContainers(ObjectEntry objectentry,ResultModifier resultmodifier)
	{
		return getChildren(objectentry);
	}


  
	// *****************************************************************
	// Helper classes
	// *****************************************************************

	// enumerates the single child entry once
	class PseudoRootEnumeration implements ObjectEntryEnumeration
	{
		boolean firstTime = true;


		/**
		 * The single step is counted on hasMoreElements, not on next(): only the first call
		 * returns true, and next() never advances.
		 */
		public boolean hasMoreElements()
		{
			if (firstTime)
			{
				firstTime = false;
				return true;
			} 

			return false;
		}

		/** Return the next object in the list */
		public Object nextElement()
		{
			return next();
		} 

		/** Return the next object in the list */
		public ObjectEntry next()
		{
			return child;
		}

	}
}
