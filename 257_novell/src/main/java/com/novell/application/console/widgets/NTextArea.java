package com.novell.application.console.widgets;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * Text area that remembers whether the user has typed into it.
 */
public class NTextArea extends JTextArea {

	private boolean isModified = false;

	public NTextArea() {
		super();
		trackTyping();
	}

	public NTextArea(Document doc) {
		super(doc);
		trackTyping();
	}

	public NTextArea(String text) {
		super(text);
		trackTyping();
	}

	public NTextArea(int rows, int columns) {
		super(rows, columns);
		trackTyping();
	}

	public NTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
		trackTyping();
	}

	/**
	 * A typed key (not an action key) in an editable area marks it modified; setText doesn't.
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
}
