package com.novell.admin.ns.nds;

import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

/**
 * The result modifier the NDS namespace takes for its child listings.
 */
public class NDSResultModifier extends ResultModifier
{
	public NDSResultModifier(String name, int sortByKey, int sortOrderKey, ResultModifierFilterEntry filter, boolean subContainerSearch)
	{
		super(name, sortByKey, sortOrderKey, filter, subContainerSearch);
	}
}
