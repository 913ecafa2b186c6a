package com.novell.admin.ns.nds;

import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;

import java.util.Enumeration;

/**
 * The multiple object edit of a directory namespace: one MODObject holds the changes the pages
 * made, and they are applied to each object of the collection in turn.
 */
public class MultiObjModificationNamespaceImpl
{
	private NDSNamespace namespace;
	private NSObjectCache cache;

	public MultiObjModificationNamespaceImpl(NDSNamespace namespace, NSObjectCache cache)
	{
		this.namespace = namespace;
		this.cache = cache;
	}

	/**
	 * Report the MODObject kept under the key for the first object of the collection; a new one
	 * is made and kept on a miss.
	 */
	public MODObject getMODDetails(ObjectEntryCollection oec, Object key)
	{
		ObjectEntry oe = oec.getFirstElement();
		MODObject mod = (MODObject)cache.getDetails(key, oe);
		if (mod == null) {
			mod = new MODObject(oe);
			cache.setDetails(key, mod);
		}
		return mod;
	}

	/**
	 * Apply the added, modified and deleted attributes of modObj to every object. Each object
	 * is read, changed and written on its own; a 0 from the callback stops the run.
	 */
	public void updateMultipleObjects(ObjectEntryCollection oec, MODObject modObj, MultiObjModificationCallBack callBack)
	{
		String[] addNames = modObj.getAddedAttributes();
		String[] modNames = modObj.getModifiedAttributes();
		String[] delNames = modObj.getDeletedAttributes();

		for (Enumeration e = oec.elements(); e.hasMoreElements();) {
			try {
				ObjectEntry oe = (ObjectEntry)e.nextElement();
				if (callBack.update(oe) == 0)
					break;
				NSObject nso = namespace.getDetails(oe);
				copyAttributes(nso, modObj, addNames);
				copyAttributes(nso, modObj, modNames);
				for (int i = 0; i < delNames.length; i++) {
					if (nso.getAttribute(delNames[i]) != null)
						nso.deleteAttribute(delNames[i]);
				}
				namespace.update(nso);
			} catch (Exception ex) {
				if (callBack.handleException(ex) == 0)
					break;
			}
		}
	}

	/**
	 * Put a copy of each named attribute of modObj, with its current values, into nso.
	 */
	private void copyAttributes(NSObject nso, MODObject modObj, String[] names) throws Exception
	{
		for (int i = 0; i < names.length; i++) {
			ObjectAttribute src = modObj.getAttribute(names[i]);
			if (src == null)
				continue;
			ObjectAttribute copy = new NDSObjectAttribute(src.getAttributeDefinition());
			for (Enumeration v = src.getValueComponents(); v.hasMoreElements();)
				copy.addComponent((com.novell.admin.ns.ValueComponent)v.nextElement());
			nso.addAttribute(copy);
		}
	}
}
