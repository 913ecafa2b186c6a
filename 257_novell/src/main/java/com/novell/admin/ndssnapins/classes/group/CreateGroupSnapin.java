package com.novell.admin.ndssnapins.classes.group;

import com.novell.admin.ndssnapins.classes.shared.CreateObjectSnapin;

import java.util.ResourceBundle;

/**
 * File > New > Group and its toolbar button: creates a Group in the selected container.
 */
public final class CreateGroupSnapin extends CreateObjectSnapin
{
	public CreateGroupSnapin()
	{
		super("Group", ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.group.GroupResourceBundle"));
	}
}
