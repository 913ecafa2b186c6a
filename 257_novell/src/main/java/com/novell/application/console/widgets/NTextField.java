package com.novell.application.console.widgets;

import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Text field that remembers whether the user has typed into it, and can show the read-only
 * background while it can't be edited.
 */
public class NTextField extends JTextField {

	private boolean isModified = false;

	private boolean changeBackground = true;

	public NTextField() {
		super();
		trackTyping();
	}

	public NTextField(int columns) {
		super(columns);
		trackTyping();
	}

	public NTextField(String text) {
		super(text);
		trackTyping();
	}

	public NTextField(String text, int columns) {
		super(text, columns);
		trackTyping();
	}

	/**
	 * A typed key (not an action key) in an editable field marks it modified; setText doesn't.
	 */
	private void trackTyping() {
		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				if (isEditable() && isEnabled() && !e.isActionKey()) isModified = true;
			}
		});
	}

	public boolean isModified() {
		return isModified;
	}

	public void setModified(boolean flag) {
		isModified = flag;
	}

	/**
	 * Whether the field shows the read-only background while it can't be edited.
	 */
	public void changeBackgroundColor(boolean color) {
		changeBackground = color;
	}

	public void paint(Graphics g) {
		if (!isEditable() && changeBackground) {
			setBackground(widgets.bgColor);
		} else if (isEditable()) {
			setBackground(SystemColor.window);
		}
		super.paint(g);
	}
}
