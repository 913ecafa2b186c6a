/*
 * A text area that caps its text at a character limit by listening to its own typed keys. Once the
 * text has reached the limit, a further character is consumed with a beep, and a control character
 * typed while the text is already longer than the limit cuts it back to the first upperLimit
 * characters. Every typed key marks the area modified.
 */
package com.novell.application.console.widgets;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.Document;

public class NSizedTextArea extends NTextArea implements KeyListener {
    private int upperLimit;


    /**
     * Each constructor registers the area as its own key listener, which is what enforces the
     * limit.
     */
    public NSizedTextArea( int upper ) {
	super();
	upperLimit = upper;
	addKeyListener( this );
    }


    public NSizedTextArea( Document doc, int upper ) {
	super( doc );
	upperLimit = upper;
	addKeyListener( this );
    }


    public NSizedTextArea( String text, int upper ) {
	super( text );
	upperLimit = upper;
	addKeyListener( this );
    }


    public NSizedTextArea( int rows, int columns, int upper ) {
        super( rows, columns );
	upperLimit = upper;
	addKeyListener( this );
    }


    // KeyListener

    public void keyTyped( KeyEvent e ) {
	// The check uses the length before the typed character is inserted, hence the + 1 below.
	String currentText = getText();
	char chr = e.getKeyChar();
        int pos = getCaretPosition();

        if ( !e.isActionKey() ) {
            if( Character.isISOControl( chr ) &&
		( currentText.length() > upperLimit) ) {
                getToolkit().beep();
                setText(currentText.substring(0, upperLimit));
            } else
                if( ( currentText.length() + 1 ) > upperLimit ) {
                    getToolkit().beep();
                    e.consume();
                }
        }
	// Runs for every typed key, including rejected ones.
	setModified( true );
    }


    public void keyReleased( KeyEvent e ) {
    }
    
    
    public void keyPressed( KeyEvent e ) {
    }
}
