package com.novell.application.zenworks.common.event;

import java.util.EventObject;

/**
 * Tells that a panel's data was changed by the user.
 */
public class PanelModifyEvent extends EventObject
{
	public PanelModifyEvent(Object source)
	{
		super(source);
	}
}
