package com.novell.application.console.shell;

/**
 * The problems found with one snapin collection, listed by DefaultSnapinLister's nag dialog.
 */
class NagReg
{
	/** The path of the collection. */
	String name;
	boolean noManifest;
	boolean autoRegister;
	boolean dirBased;
	boolean noRegistrars;
	/** The registrar is itself a snapin. */
	boolean implsSnapin;

	NagReg(String name)
	{
		this.name = name;
	}
}
