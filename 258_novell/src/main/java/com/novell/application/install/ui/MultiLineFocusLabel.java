package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Read-only, word-wrapping text area that looks like a label. Unlike
 * MultiLineLabel it takes the focus, so the text can be reached from the
 * keyboard (and read by a screen reader).
 */
public class MultiLineFocusLabel extends JTextArea
{
	public MultiLineFocusLabel()
	{
		this("");
	}

	public MultiLineFocusLabel(String s)
	{
		super(s);
		JLabel l = new JLabel();
		setBackground(l.getBackground());
		setForeground(l.getForeground());
		setFont(ToolKit.getDefaultToolKit().getFont());
		setLineWrap(true);
		setWrapStyleWord(true);
		setEditable(false);
		setOpaque(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setFocusable(true);
	}
}
