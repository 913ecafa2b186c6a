package com.novell.application.zenworks.common.event;

import java.util.EventObject;

/**
 * Tells that the value of an IntegerSpinner changed.
 */
public class IntegerSpinnerEvent extends EventObject
{
	public IntegerSpinnerEvent(Object source)
	{
		super(source);
	}
}
