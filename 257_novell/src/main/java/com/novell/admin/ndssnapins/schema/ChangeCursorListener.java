package com.novell.admin.ndssnapins.schema;

import java.util.EventListener;

/**
 * Told by a schema page when its owner should show the wait cursor (type 0) or restore the cursor
 * (type 1).
 */
public interface ChangeCursorListener extends EventListener
{
	void CursorChanged(ChangeCursorEvent evt);
}
