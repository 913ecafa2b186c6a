package com.novell.application.console.widgets;

import java.util.Vector;

/**
 * One tab of an NTabs strip, holding one or more pages.
 */
class NTab {

	private final String tabName;

	private final String tabID;

	private final Vector pages = new Vector();

	/** The page last shown on this tab; its first page to begin with. */
	private Page currentPage;

	NTab(String tabName, String tabID) {
		this.tabName = tabName;
		this.tabID = tabID;
	}

	String getTabName() {
		return tabName;
	}

	String getTabID() {
		return tabID;
	}

	/** The tab's pages (Page), in the order added. */
	Vector getPages() {
		return pages;
	}

	void addPage(Page page) {
		pages.addElement(page);
		if (currentPage == null) currentPage = page;
	}

	Page findPage(String pageID) {
		for (int i = 0; i < pages.size(); i++) {
			if (((Page) pages.elementAt(i)).getPageID().equals(pageID)) return (Page) pages.elementAt(i);
		}
		return null;
	}

	Page getCurrentPage() {
		return currentPage;
	}

	void setCurrentPage(Page page) {
		currentPage = page;
	}

	boolean isDirty() {
		for (int i = 0; i < pages.size(); i++) {
			if (((Page) pages.elementAt(i)).isDirty()) return true;
		}
		return false;
	}
}
