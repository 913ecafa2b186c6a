/*
 * initSnapin registers with the shell's property books; only propertyBookShutdown acts, asking the
 * namespace of the book's objects to free the details kept for that property book. Nothing happens
 * for a null or empty collection or for a namespace that is not an AdminNamespace.
 */
package com.novell.admin.snapins;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PropertyBookEvent;
import com.novell.application.console.snapin.PropertyBookListener;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

/**
 * Service snap-in: when a property book closes (OK or Cancel), the details (NSObject) its pages
 * shared are freed from the namespace's cache, so the next book reads the object afresh.
 */
public final class PageHostListenerSnapin implements ServiceSnapin, PropertyBookListener
{
	private Shell shell;

	public String getSnapinName()
	{
		return snapins.getString("phl1");
	}

	public String getSnapinDescription()
	{
		return snapins.getString("phl2");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		shell.addPropertyBookListener(this);
		return true;
	}

	public void shutdownSnapin()
	{
		// Needs the shell set by initSnapin.
		shell.removePropertyBookListener(this);
	}

	public void propertyBookInit(PropertyBookEvent event)
	{
	}

	public void propertyBookShutdown(PropertyBookEvent event)
	{
		// The shutdown event's source is taken to be the page context, whose collection and
		// property book identify the cached details.
		PageSnapinContext context = (PageSnapinContext) event.getSource();
		ObjectEntryCollection objects = context.getObjectCollection();
		if (objects == null || objects.hasNoElements())
		{
			return;
		}
		// Only the first entry's namespace is consulted, for the whole collection.
		ObjectEntry oe = objects.getFirstElement();
		if (oe.getNamespace() instanceof AdminNamespace)
		{
			((AdminNamespace) oe.getNamespace()).freeDetails(context.getPropertyBook());
		}
	}
}
