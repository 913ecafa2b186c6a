/*
 * Called by IntegerSpinner once for each document event of its field, that is, for each text
 * change.
 */
package com.novell.application.zenworks.common.event;

import java.util.EventListener;

public interface IntegerSpinnerListener extends EventListener
{
	public void integerSpinnerChanged(IntegerSpinnerEvent e);
}
