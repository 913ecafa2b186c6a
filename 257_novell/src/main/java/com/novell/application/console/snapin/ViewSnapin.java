package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.ViewSnapinContext;

import java.awt.Component;

/**
 * A view of the right-hand pane of the shell.
 */
public interface ViewSnapin extends Snapin
{
	Component getView(ViewSnapinContext context);

	String getUniqueID();

	void setInactive(Component view);

	String getViewMenuName();
}
