package com.novell.application.console.widgets;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * The strip of tabs of an NTabbedPane. Each tab holds pages; picking a tab shows the page last
 * shown on it and tells the listeners. A tab with a changed (dirty) page is marked with '*'.
 */
class NTabs extends JPanel {

	private final Vector tabs = new Vector();

	private final Vector buttons = new Vector();

	private final ButtonGroup group = new ButtonGroup();

	private final Vector listeners = new Vector();

	private NTab currentTab;

	NTabs(Color foreGround, Color backGround) {
		super(new FlowLayout(FlowLayout.LEFT, 1, 0));
		setForeground(foreGround);
		setBackground(backGround);
	}

	void addNTabsListener(NTabsListener listener) {
		if (!listeners.contains(listener)) listeners.addElement(listener);
	}

	void removeNTabsListener(NTabsListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * Adds a tab; with mustBeNew an existing tab of that ID is an error, else it is kept.
	 */
	void addTab(String tabName, String tabID, boolean mustBeNew) throws IllegalArgumentException {
		if (findTab(tabID) != null) {
			if (mustBeNew) throw new IllegalArgumentException(tabID + " already exists.");
			return;
		}
		final NTab tab = new NTab(tabName, tabID);
		tabs.addElement(tab);
		JToggleButton button = new JToggleButton(tabName);
		button.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
			BorderFactory.createEmptyBorder(2, 6, 2, 6)));
		button.setForeground(getForeground());
		button.setFocusable(false);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tab.getCurrentPage() != null) showThisPage(tab.getCurrentPage().getPageID());
			}
		});
		group.add(button);
		buttons.addElement(button);
		add(button);
		revalidate();
	}

	boolean existsTab(String tabID) {
		return findTab(tabID) != null;
	}

	/**
	 * Adds a page to the tab of that ID (or, failing that, of that name), made first if there is
	 * none; a page ID may be used once only.
	 */
	void addPage(String tabName, String tabID, String pageID) throws IllegalArgumentException {
		if (existsPage(pageID)) throw new IllegalArgumentException(pageID + " already exists.");
		NTab tab = findTab(tabID);
		if (tab == null) {
			for (int i = 0; i < tabs.size() && tab == null; i++) {
				if (((NTab) tabs.elementAt(i)).getTabName().equals(tabName)) tab = (NTab) tabs.elementAt(i);
			}
		}
		if (tab == null) {
			addTab(tabName, tabID, true);
			tab = findTab(tabID);
		}
		tab.addPage(new Page(pageID, tabName));
	}

	boolean existsPage(String pageID) {
		return tabOfPage(pageID) != null;
	}

	/** The ID of the page shown, or null before any is. */
	String getCurrentPage() {
		return currentTab == null || currentTab.getCurrentPage() == null ? null
			: currentTab.getCurrentPage().getPageID();
	}

	/** Shows the page (selecting its tab) and tells the listeners; an unknown ID does nothing. */
	void showThisPage(String pageID) {
		NTab tab = tabOfPage(pageID);
		if (tab == null) return;
		currentTab = tab;
		tab.setCurrentPage(tab.findPage(pageID));
		updateButtons();
		Vector copy = (Vector) listeners.clone();
		for (int i = 0; i < copy.size(); i++) ((NTabsListener) copy.elementAt(i)).pageSelected(pageID);
	}

	/** As a click on the tab holding the page. @return false if there is no such page */
	boolean setClickedTab(String pageID) {
		if (!existsPage(pageID)) return false;
		showThisPage(pageID);
		return true;
	}

	void dirtyPage(String pageID, boolean value) {
		NTab tab = tabOfPage(pageID);
		if (tab == null) return;
		tab.findPage(pageID).dirty(value);
		updateButtons();
	}

	/** The tabs (NTab), in the order added. */
	Vector getTabs() {
		return tabs;
	}

	private NTab findTab(String tabID) {
		for (int i = 0; i < tabs.size(); i++) {
			if (((NTab) tabs.elementAt(i)).getTabID().equals(tabID)) return (NTab) tabs.elementAt(i);
		}
		return null;
	}

	private NTab tabOfPage(String pageID) {
		for (int i = 0; i < tabs.size(); i++) {
			if (((NTab) tabs.elementAt(i)).findPage(pageID) != null) return (NTab) tabs.elementAt(i);
		}
		return null;
	}

	/** Selected tab in the bundle's select font, the others in its normal font; dirty ones marked. */
	private void updateButtons() {
		for (int i = 0; i < tabs.size(); i++) {
			NTab tab = (NTab) tabs.elementAt(i);
			JToggleButton button = (JToggleButton) buttons.elementAt(i);
			button.setSelected(tab == currentTab);
			button.setText(tab.isDirty() ? tab.getTabName() + " *" : tab.getTabName());
			Font font = widgets.getFont(tab == currentTab ? "NTabbedPaneSelectFontKey" : "NTabbedPaneNormalFontKey");
			if (font != null) button.setFont(font);
		}
		repaint();
	}
}
