package com.novell.application.servman.admin.ssp.classes.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 *	Key listener for the Enter key
 */

class EnterKeyAdapter extends KeyAdapter {

	/**
	 * The dialog must also be an OKCancelDialog for the casts below.
	 */
	final InputDialog inputDialog;

	/**
	 *	Constructs the listener
	 */

	EnterKeyAdapter( InputDialog inputDialog ) {
		this.inputDialog = inputDialog;
	}

	/**
	 *	Clicks the OK button when Enter is released
	 */

	public void keyReleased( KeyEvent keyEvent ) {
		// Acts on key release. When OK is disabled, e.g. an empty field, Enter does nothing.
		if ( keyEvent.getKeyCode() == KeyEvent.VK_ENTER ) {
			if ( ((OKCancelDialog)inputDialog).m_okBtn.isEnabled() ) {
				((OKCancelDialog)inputDialog).m_okBtn.doClick();
			}
		}
	}
}
