/*
 * Contract for one property book page: supplies its component and tab labels, saves its data and
 * offers help.
 */
package com.novell.application.console.snapin;

import java.awt.Component;

/**
 * A page (tab) of a property book.
 */
public interface PageSnapin extends Snapin
{
	Component getPage();

	String getTabName();

	String getTabID();

	String getMenuName();

	boolean canSave();

	boolean saveData();

	boolean killActive();

	void setActive(boolean active);

	boolean hasHelp();

	void showHelp();
}
