package com.novell.zenworks.desktop.inventory.query;

import java.util.ResourceBundle;

/**
 * The accessible names and descriptions of the query screens. No texts ship for them in any
 * language: the base bundle answers each key with itself.
 */
interface QueryAccessibleConstants
{
	ResourceBundle resources = ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.query.QueryAccessibleResources");
}
