/*
 * An NMved that caps how long its text field's text can get: keyTyped rejects any character that
 * would push the text past the limit, and after a control character it cuts text that is already
 * too long back to the limit. It then marks the control modified and notifies listeners.
 */
package com.novell.application.console.widgets;

import java.awt.event.KeyEvent;

public class NSizedMved extends NMved {
    private int upperLimit;

    public NSizedMved( int upper ) {
	upperLimit = upper;
    }


    public NSizedMved( String[] theStrings, int upper ) {
	super( theStrings );
	upperLimit = upper;
    }


    public void keyTyped( KeyEvent e ) {

	super.keyTyped( e );

	String currentText = textField.getText();
	char chr = e.getKeyChar();
        int pos = textField.getCaretPosition();

        // With limit 5 and "abcde" in the field, typing "f" gives 6 > 5, so the key is consumed
        // with a beep; a control character typed while the text is over 5 long cuts it to the
        // first 5 characters.
        if ( !e.isActionKey() ) {
            if( Character.isISOControl( chr ) &&
		( currentText.length() > upperLimit) ) {
                getToolkit().beep();
                textField.setText(currentText.substring(0, upperLimit));
            } else
                if( ( currentText.length() + 1 ) > upperLimit ) {
                    getToolkit().beep();
                    e.consume();
                }
        }
	setModified( true );
	dispatch();
    }
}
