package com.novell.application.console.snapin;

/**
 * A snapin that offers help for its panel.
 */
public interface Help
{
	boolean hasHelp();

	void showHelp();
}
