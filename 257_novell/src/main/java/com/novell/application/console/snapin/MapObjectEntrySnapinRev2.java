package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.MapObjectEntrySnapinContext;

/**
 * A mapping snapin that is given the target namespace in a context.
 */
public interface MapObjectEntrySnapinRev2 extends Snapin
{
	ObjectEntry mapObjectEntry(ObjectEntry oe, MapObjectEntrySnapinContext context) throws SnapinException;
}
