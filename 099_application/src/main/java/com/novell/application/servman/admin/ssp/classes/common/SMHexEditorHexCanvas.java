/*
 * Hex pane of the hex editor. It uses the same grid base as the ASCII pane, but each cell is two
 * padded glyphs wide, for the two hex digits of a byte. Typed input is limited to hex digits.
 * canvasType returns 1, so the base knows which variant it drives.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.admin.common.editors.HexEditorBuffer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

public final class SMHexEditorHexCanvas extends SMHexEditorGridCanvas
{


	/**
	 * Hex digits accepted as input, in both upper and lower case.
	 */
	private String characterSet = "0123456789ABCDEFabcdef";
	private final static int VIEW_PORT_ROWS = 10;

	public SMHexEditorHexCanvas( HexEditorBuffer buffer, SMHexEditorDisplayPanel displayPanel, boolean hasFocus )
	{
		super( buffer, displayPanel, hasFocus );
		if ( hasFocus )
			requestFocus();
	}

	public java.awt.Dimension getMinimumSize()
	{
		Font f;
		if ( Toolkit.getDefaultToolkit().getScreenSize().width < CommonRes.getInt( "HEX_FONT_CUTOFF" ) )
		{
			f = ( Font ) CommonRes.getObject( "HEX_CANVAS_FONT_SMALL" );
		}
		else
		{
			f = ( Font ) CommonRes.getObject( "HEX_CANVAS_FONT_LARGE" );
		}

		FontMetrics m = super.getFontMetrics( f );
		int[] widths = m.getWidths();
		int width = 0;
		int avgCharWidth = 0;
		for ( int i = 0; i < widths.length; i++ )
		{
			if ( widths[ i ] >= width )
			{
				width = widths[ i ];
			}
		}
		// Two padded glyph widths per column; with a widest glyph of 7 and 8 columns, that gives 8
		// * 18 = 144.
		width = getColumns() * ( ( width + 2 ) * 2 );
		int height = m.getMaxAscent() * 2 * VIEW_PORT_ROWS + m.getMaxAscent();
		return new Dimension( width, height );
	}

	public java.awt.Dimension getPreferredSize()
	{
		return getMinimumSize();
	}

	// Calculate the size of hex cell
	int calculateCellWidth( int width )
	{
		return ( width + 2 ) * 2;
	}

	int calculateCursorWidth( int width )
	{
		// Unlike in the ASCII pane, the cursor spans the whole cell.
		return ( width + 2 ) * 2;
	}

	// Returns the canvas type.  (1 = hex, 2 = ascii)
	int canvasType()
	{
		return 1;
	}

	// key validation
	boolean isValid( char charTyped )
	{
		// Checks membership in characterSet, so 'f' and 'F' are accepted while 'g' and a space are
		// rejected.
		if ( characterSet.indexOf( charTyped ) == -1 )
		{
			return false;
		}
		else
		{
			return true;
		}
	}
}
