/*
 * Lists a software package's components as ObjectEntry items. The constructor opens the package
 * file named by the parent entry, reads its component names in order, commits, and wraps each name
 * with the given type and parent. The enumeration then walks that fixed Vector.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.IOException;
import java.util.Vector;

class ComponentEnumeration
		implements ObjectEntryEnumeration
{
	private Vector m_children;
	private int m_index;
	private ObjectEntry m_parent;
	private ObjectType m_objType;

	public ComponentEnumeration(ObjectEntry objentryNew, ObjectType objecttypeNew)
	{
		m_index = 0;
		m_objType = objecttypeNew;
		m_parent = objentryNew;
		m_index = 0;
		m_children = new Vector();

		try
		{
			SoftwarePackageFile spf = new SoftwarePackageFile(objentryNew.getName());
			String cias[] = spf.ComponentsInOrder();
			spf.Commit();
			for(int i = 0; i < cias.length; i++)
				m_children.addElement(new ObjectEntry(cias[i], m_objType, m_parent));

		}
		catch(IOException ioexception)
		{
			// An IOException from opening, reading or committing comes before any entry is added,
			// so the enumeration is empty from the start.
			return;
		}
	}

	public boolean hasMoreElements()
	{
		if(m_index < m_children.size())
			return true;
		else
			return false;
	}

	public Object nextElement()
	{
		return next();
	}

	public ObjectEntry next()
	{
		return (ObjectEntry)m_children.elementAt(m_index++);
	}

}
