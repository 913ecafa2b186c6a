/*
 * Menu item for a custom selection pattern. Each call to getPattern opens a ZFSServerPatternEditor
 * over the given tree paths and returns the pattern that editor yields. The editor is owned by
 * whichever parent window the constructor received.
 */
package com.novell.application.installwizard.ui;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.tree.TreePath;

/**
 * A pattern menu item whose pattern is built by the user in a pattern editor.
 */
public class EditablePatternMenuItem extends PatternMenuItem
{
	public EditablePatternMenuItem(Dialog parent)
	{
		super(new SelectionPattern(Res
				.getString("CUSTOM_SELECTION"), null, null, 1));
		m_parent = parent;
	}

	public EditablePatternMenuItem(Frame parent)
	{
		super(new SelectionPattern(Res
				.getString("CUSTOM_SELECTION"), null, null, 1));
		m_parentFrame = parent;
	}

	public SelectionPattern getPattern(TreePath[] paths)
	{
		PatternEditor patternEditor = null;
		// The Dialog parent wins when it is set; only the Frame constructor leaves it null.
		if (m_parent != null)
			patternEditor = new ZFSServerPatternEditor(m_parent, paths);
		else
			patternEditor = new ZFSServerPatternEditor(m_parentFrame, paths);

		return patternEditor.getPattern();
	}

	Dialog m_parent;
	Frame m_parentFrame;
}
