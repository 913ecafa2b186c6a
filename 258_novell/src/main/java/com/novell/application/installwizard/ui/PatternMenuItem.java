/*
 * A menu item whose label is a SelectionPattern's name and which carries that pattern; getPattern
 * returns the stored pattern and ignores its paths argument.
 */
package com.novell.application.installwizard.ui;

import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

public class PatternMenuItem extends JMenuItem
{
	private SelectionPattern m_pattern;
	
	public PatternMenuItem(SelectionPattern pattern) {
		super(pattern.toString());
		m_pattern = pattern;
	}
	public String toString() {
		return m_pattern.toString();
	}
	public SelectionPattern getPattern(TreePath paths[]) {
		return m_pattern;
	}
}
