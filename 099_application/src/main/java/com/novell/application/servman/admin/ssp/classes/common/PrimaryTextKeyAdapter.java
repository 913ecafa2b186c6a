package com.novell.application.servman.admin.ssp.classes.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 *	Adapter for the primary text
 */

class PrimaryTextKeyAdapter extends KeyAdapter {

	/**
	 * The dialog must also be an OKCancelDialog; the casts below throw ClassCastException
	 * otherwise.
	 */
	final InputDialog inputDialog;

	/**
	 *	Constructs listener
	 */

	PrimaryTextKeyAdapter( InputDialog inputDialog ) {
		this.inputDialog = inputDialog;
	}

	/**
	 *	Turns on or off OK button based on whether the field has
	 *	a value
	 */

	public void keyReleased( KeyEvent keyEvent ) {
		// if there's text, turn on OK button
		if ( !inputDialog.m_primaryText.getText().equals( "" ) ) {
			// OK stays enabled only while the field is non-empty, and whitespace counts as text.
			// The state is rechecked on every key release.
			if ( ! ((OKCancelDialog)inputDialog).m_okBtn.isEnabled() ) {
				((OKCancelDialog)inputDialog).m_okBtn.setEnabled( true );
			}
		} else {
			// if there's no text, turn off OK button
			if ( ((OKCancelDialog)inputDialog).m_okBtn.isEnabled() ) {
				((OKCancelDialog)inputDialog).m_okBtn.setEnabled( false );
			}
		}
	}
}
