/*
 * ASCII pane of the hex editor: a grid canvas whose cells are one character wide plus two pixels,
 * and which accepts every typed character. It takes focus at creation when asked to. canvasType
 * returns 2, which tells the shared grid base that this is the ASCII variant.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.admin.common.editors.HexEditorBuffer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

public final class SMHexEditorAsciiCanvas extends SMHexEditorGridCanvas
{

	private final static int VIEW_PORT_ROWS = 10;

	public SMHexEditorAsciiCanvas( HexEditorBuffer buffer, SMHexEditorDisplayPanel displayPanel, boolean hasFocus )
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
		// One cell per column, each the widest glyph plus two pixels, which matches
		// calculateCellWidth.
		width = getColumns() * ( width + 2 );
		int height = m.getMaxAscent() * 2 * VIEW_PORT_ROWS + m.getMaxAscent();
		return new Dimension( width, height );
	}

	public java.awt.Dimension getPreferredSize()
	{
		return getMinimumSize();
	}

	// Calculate the size of ascii cell
	int calculateCellWidth( int width )
	{
		return ( width + 2 );
	}

	int calculateCursorWidth( int width )
	{
		// The cursor is one pixel narrower than the cell: a glyph width of 7 gives a 9-pixel cell
		// and an 8-pixel cursor.
		return ( width + 2 ) - 1;
	}

	// Returns the canvas type.  (1 = hex, 2 = ascii)
	int canvasType()
	{
		return 2;
	}

	// key validation
	boolean isValid( char charTyped )
	{
		// Every character passes; this pane does no filtering.
		return true;
	}
}
