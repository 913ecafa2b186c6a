/*
 * A text field that caps its text at a character limit by listening to its own typed keys. A
 * character that would push the text past the limit is consumed with a beep, unless some text is
 * selected, since typing then replaces the selection. A control character typed while the text is
 * over the limit cuts it to the first upperLimit characters. The limit can be read and changed
 * later, and every typed key marks the field modified.
 */
package com.novell.application.console.widgets;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class NSizedTextField extends NTextField implements KeyListener {
    private int upperLimit;

    /**
     * Every constructor registers the field as its own key listener, which is what enforces the
     * limit.
     */
    public NSizedTextField( int theLimit ) {
	upperLimit = theLimit;
	addKeyListener( this );
    }


    public NSizedTextField( int theCols, int theLimit ) {
	super( theCols );
	upperLimit = theLimit;
	addKeyListener( this );
    }


    public NSizedTextField( String theString, int theLimit ) {
	super( theString );
	upperLimit = theLimit;
	addKeyListener( this );
    }


    public NSizedTextField( String theString, int theCols, int theLimit ) {
	super( theString, theCols );
	upperLimit = theLimit;
	addKeyListener( this );
    }
    
    
    public int getUpperBound() {
	return upperLimit;
    }


    /**
     * The new limit takes effect from the next typed key; text already longer is cut only when a
     * control character is typed.
     */
    public void setUpperBound( int theLimit ) {
	upperLimit = theLimit;
    }


    // KeyListener

    public void keyTyped( KeyEvent e ) {
	// The length is read before the typed character is inserted, so the tests below add 1 for it.
	String currentText = getText();
	char chr = e.getKeyChar();
        int pos = getCaretPosition();

        if ( !e.isActionKey() ) {
            // With limit 8 and "abcdefghij" set in code, a typed control character beeps and
            // leaves "abcdefgh".
            if( Character.isISOControl( chr ) &&
		( currentText.length() > upperLimit) ) {
                getToolkit().beep();
                setText(currentText.substring(0, upperLimit));
            }
	    // typing over a selection replaces it, so it is allowed
	    else if( (( currentText.length() + 1 ) > upperLimit ) &&
		     ( (getSelectedText() == null) ) ) {
                getToolkit().beep();
                e.consume();
            }
        }
	setModified( true );
    }


    public void keyReleased( KeyEvent e ) {
    }
    
    
    public void keyPressed( KeyEvent e ) {
    }
}
