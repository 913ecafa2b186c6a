package com.novell.zenworks.desktop.inventory.query;

import java.util.ResourceBundle;

/**
 * The texts of the query screens (resources), the attribute names, types and enumerations of
 * the inventory classes (attrresources: "Key_String_<ATTRIBUTE>" arrays) and the units offered
 * per attribute (unitresources). No texts ship for resources and attrresources in any language:
 * their base bundles answer each key with itself, so the screens show the keys.
 */
interface QueryConstants
{
	ResourceBundle resources = ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.query.QueryResources");
	ResourceBundle attrresources = ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.query.QueryAttributeResources");
	UnitNames_en unitresources = new UnitNames_en();
}
