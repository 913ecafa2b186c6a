/*
 * Static helpers that set the accessible name and description of a Swing button or dialog; each
 * public method fetches the component's accessible context and passes it to one shared private
 * step.
 */
package com.novell.application.console.snapin;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Gives the shell's dialogs and buttons their accessible names and descriptions.
 */
public class NConeFactory
{
	private NConeFactory()
	{
	}

	public static void novellJButton(JButton button, String name, String description)
	{
		describe(button.getAccessibleContext(), name, description);
	}

	public static void novellJDialog(JDialog dialog, String name, String description)
	{
		describe(dialog.getAccessibleContext(), name, description);
	}

	private static void describe(AccessibleContext context, String name, String description)
	{
		// Skips a component that returns no accessible context instead of failing.
		if (context == null)
			return;
		context.setAccessibleName(name);
		context.setAccessibleDescription(description);
	}
}
