/*
 * Listener whose one method takes the PanelModifyEvent a panel sends when it is edited.
 */
package com.novell.application.zenworks.common.event;

import java.util.EventListener;

public interface PanelModifyListener extends EventListener
{
	public void panelModified(PanelModifyEvent e);
}
