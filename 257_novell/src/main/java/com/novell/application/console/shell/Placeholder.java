/*
 * Holds an id, a display name, an icon and an object type for an entry, all fixed at construction.
 * The showFullNames setting is exposed only as a numeric flag.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectType;

import javax.swing.Icon;

class Placeholder
{
	ObjectType		type;
	Icon			displayIcon;
	String			displayName;
	String			id;
	boolean			showFullNames = false;

	public Placeholder( String id, String displayName, Icon displayIcon, ObjectType type, boolean showFullNames)
	{
		this.id				= id;
		this.displayName	= displayName;
		this.displayIcon	= displayIcon;
		this.type			= type;
		this.showFullNames	= showFullNames;
	}

	public String getId()
	{
		return id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public ObjectType getObjectType()
	{
		return type;
	}

	public Icon getDisplayIcon()
	{
		return displayIcon;
	}

	/**
	 * Returns 1 when showFullNames was passed as true and 0 otherwise. No other flag bits are ever
	 * set.
	 */
	public long getObjectFlags()
	{
		if (showFullNames)
			return 1L;
		else
			return 0L;
	}
}
