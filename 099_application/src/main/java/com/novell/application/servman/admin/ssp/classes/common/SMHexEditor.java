/*
 * Holds the listener list and the current HexEditorBuffer. setEditorValue puts a new
 * SMHexEditorDisplayPanel over a new buffer, and that panel calls fireValueChanged after each edit
 * it applies. getEditorValue reads the bytes back from the buffer.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.admin.common.editors.EditorEvent;
import com.novell.admin.common.editors.EditorListener;
import com.novell.admin.common.editors.HexEditorBuffer;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Hex editor for a binary value of at most maxSize bytes. Listeners get an
 * EditorEvent.VALUE_CHANGED after each edit.
 */
public class SMHexEditor extends JPanel
{
	private Vector listeners = new Vector();
	private HexEditorBuffer buffer;
	/**
	 * Kept so that every display panel created by setEditorValue gets the same focus setting.
	 */
	private boolean hasFocus;

	public SMHexEditor( byte[] value, boolean readOnly, boolean hasFocus, int maxSize )
	{
		super( new BorderLayout() );
		this.hasFocus = hasFocus;
		setBorder( BorderFactory.createLoweredBevelBorder() );
		setEditorValue( value, readOnly, maxSize );
	}

	/** Shows a new value; the cursor goes back to its first byte */
	public void setEditorValue( byte[] value, boolean readOnly, int maxSize )
	{
		// The old panel is dropped together with its buffer, so the cursor and edits of the
		// previous value are lost; a null value becomes an empty buffer.
		removeAll();
		buffer = new HexEditorBuffer( value == null ? new byte[0] : value, maxSize );
		add( new SMHexEditorDisplayPanel( this, buffer, readOnly, hasFocus ), BorderLayout.CENTER );
		revalidate();
		repaint();
	}

	public byte[] getEditorValue()
	{
		return buffer.getBytes();
	}

	public void addListener( EditorListener listener )
	{
		listeners.addElement( listener );
	}

	public void removeListener( EditorListener listener )
	{
		listeners.removeElement( listener );
	}

	void fireValueChanged()
	{
		EditorEvent event = new EditorEvent( this, EditorEvent.VALUE_CHANGED );
		// Listeners are notified from a copy, so a listener may add or remove listeners while it
		// is being called without disturbing the loop.
		Vector copy = ( Vector ) listeners.clone();
		for ( int i = 0; i < copy.size(); i++ )
			( ( EditorListener ) copy.elementAt( i ) ).processEditorEvent( event );
	}
}
