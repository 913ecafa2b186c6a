package com.novell.zenworks.desktop.inventory.query;

import java.util.ResourceBundle;

/**
 * The accessible names and descriptions of the query screens. No texts ship for them: a screen
 * that uses this interface stops at loading them.
 */
interface QueryAccessibleConstants
{
	ResourceBundle resources = ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.query.QueryAccessibleResources");
}
