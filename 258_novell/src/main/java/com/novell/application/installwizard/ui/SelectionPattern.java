/*
 * Holds a named map from path strings to SELECT or DESELECT, which shouldSelect and shouldDeselect
 * look up. Deselect entries are put after select entries, so a path found in both arrays ends up
 * deselected.
 */
package com.novell.application.installwizard.ui;

import java.util.Hashtable;

/**
 * A SelectionPattern takes a list of paths to be selected and
 * one to be deselected, and is used to configure a CheckTree.
 */
public class SelectionPattern
{
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_CUSTOM = 1;
	public static final int TYPE_STANDARD = 2;
	public static final int TYPE_SEPARATOR = 3;
	
	/**
	 * Has an empty name and no paths; its type tells it apart from real patterns.
	 */
	public static final SelectionPattern MENU_SEPARATOR =
		new SelectionPattern("", new String[0], new String[0], TYPE_SEPARATOR);
	
	private static final String SELECT = "SELECT";
	private static final String DESELECT = "DESELECT";
	
	private String m_name;
	/**
	 * Each path has at most one entry, so a later put replaces an earlier mark for the same path.
	 */
	private Hashtable m_selected; 
	public int m_index = 0;
	public int m_type;
	
	public SelectionPattern(String name, String select[], String deselect[], int type) {
		m_type = type;
		m_name = name;
		m_selected = new Hashtable();
		if (select != null) {
			for (int i=0; i<select.length; i++) {
				m_selected.put(select[i], SELECT);
			}
		}
		if (deselect != null) {
			for (int i=0; i<deselect.length; i++) {
				// For example, select {"a","b"} with deselect {"b"} leaves "a" selected and "b"
				// deselected.
				m_selected.put(deselect[i], DESELECT);
			}
		}
	}
	
	public boolean shouldSelect(String path) {
		// A path that was in neither array maps to null, so both this method and shouldDeselect
		// return false for it.
		return SELECT.equals(m_selected.get(path));
	}

	public boolean shouldDeselect(String path) {
		return DESELECT.equals(m_selected.get(path));
	}

	public String toString() {
		return m_name;
	}

	public int getType() {
		return m_type;
	}
}
