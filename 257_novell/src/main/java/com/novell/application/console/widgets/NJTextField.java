package com.novell.application.console.widgets;

/**
 * An NTextField a page can give its own accessible name and description.
 */
public class NJTextField extends NTextField {

	public NJTextField() {
		super();
	}
}
