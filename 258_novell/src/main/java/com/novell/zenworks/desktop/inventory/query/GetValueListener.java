package com.novell.zenworks.desktop.inventory.query;

import java.util.EventListener;

/**
 * Hears the values of an attribute that a GetValueThread read from the database.
 */
public interface GetValueListener extends EventListener
{
	void gotValue(GetValueEvent e);
}
