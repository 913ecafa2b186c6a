package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.admin.common.editors.HexEditorBuffer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * The address column, the hex pane and the ASCII pane side by side over one buffer. It keeps the
 * cursor (a byte offset; the buffer size is the place where typing appends), applies the edits the
 * panes pass on, keeps the cursor's row in view and tells the editor of each change.
 */
public class SMHexEditorDisplayPanel extends JPanel
{
	private SMHexEditor editor;
	private HexEditorBuffer buffer;
	private boolean readOnly;
	private SMHexEditorAddressCanvas addressCanvas;
	private SMHexEditorHexCanvas hexCanvas;
	private SMHexEditorAsciiCanvas asciiCanvas;
	private int cursor = 0;
	/** True after the first hex digit of the byte at the cursor was typed */
	private boolean lowNibble = false;

	public SMHexEditorDisplayPanel( SMHexEditor editor, HexEditorBuffer buffer, boolean readOnly, boolean hasFocus )
	{
		super( new GridBagLayout() );
		this.editor = editor;
		this.buffer = buffer;
		this.readOnly = readOnly;
		addressCanvas = new SMHexEditorAddressCanvas( buffer.size() );
		hexCanvas = new SMHexEditorHexCanvas( buffer, this, hasFocus );
		asciiCanvas = new SMHexEditorAsciiCanvas( buffer, this, false );
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.VERTICAL;
		c.weighty = 1;
		c.insets = new java.awt.Insets( 2, 2, 2, 6 );
		add( addressCanvas, c );
		add( hexCanvas, c );
		add( asciiCanvas, c );
	}

	int getCursorPosition()
	{
		return cursor;
	}

	void moveCursor( int position )
	{
		cursor = Math.max( 0, Math.min( position, buffer.size() ) );
		lowNibble = false;
		int columns = hexCanvas.getColumns();
		for ( int tries = buffer.size() / columns + 1; tries > 0; tries-- )
		{
			int top = hexCanvas.getIndex();
			if ( cursor < top )
				scroll( 2 );
			else if ( cursor >= top + hexCanvas.getViewPortRows() * columns )
				scroll( 1 );
			if ( top == hexCanvas.getIndex() )
				break;
		}
		hexCanvas.repaint();
		asciiCanvas.repaint();
	}

	private void scroll( int mode )
	{
		addressCanvas.updateViewPort( mode, 0 );
		hexCanvas.updateViewPort( mode );
		asciiCanvas.updateViewPort( mode );
	}

	/** A key a pane accepted: canvasType 1 types one hex digit, 2 one character */
	void typeChar( int canvasType, char c )
	{
		if ( readOnly )
			return;
		int value;
		boolean advance = true;
		if ( canvasType == 1 )
		{
			int digit = Character.digit( c, 16 );
			int old = cursor < buffer.size() ? buffer.getByte( cursor ) & 0xFF : 0;
			if ( lowNibble )
				value = ( old & 0xF0 ) | digit;
			else
			{
				value = ( digit << 4 ) | ( old & 0x0F );
				advance = false;
			}
		}
		else
			value = c & 0xFF;
		if ( !buffer.setByte( cursor, ( byte ) value ) )
		{
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		if ( advance )
			moveCursor( cursor + 1 );
		else
			lowNibble = true;
		changed();
	}

	/** Delete removes the byte at the cursor, backspace the one before it */
	void deleteByte( boolean backspace )
	{
		int position = backspace ? cursor - 1 : cursor;
		if ( readOnly || position < 0 || position >= buffer.size() )
			return;
		buffer.delete( position );
		moveCursor( position );
		changed();
	}

	private void changed()
	{
		addressCanvas.setBufferSize( buffer.size() );
		addressCanvas.repaint();
		hexCanvas.repaint();
		asciiCanvas.repaint();
		editor.fireValueChanged();
	}
}
