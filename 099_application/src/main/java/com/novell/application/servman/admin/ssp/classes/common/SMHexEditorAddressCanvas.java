/*
 * Canvas that draws the four-digit hex offset column beside a hex editor grid. setBounds builds an
 * offscreen image, picks a font by screen width, derives the row height and visible row count, and
 * clamps the scroll index. paint then draws one address per visible row into that image and copies
 * it to the screen, so setBounds must run before paint. updateViewPort moves the index by rows or
 * pages and repaints only when the index changed.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.UIManager;

public final class SMHexEditorAddressCanvas extends Canvas
{

	private FontMetrics fm;
	private Font font;
	private Image addressImage;
	private Graphics gi;
	private int viewPortRows;
	/**
	 * Set in setBounds to twice the font's maximum ascent.
	 */
	private int cellHeight = 0;
	/**
	 * Bytes per row; each row's address is this much higher than the one above.
	 */
	private int columns = 8;
	/**
	 * Byte offset of the top visible row. Every change moves it by whole rows, so starting from 0
	 * it stays a multiple of columns.
	 */
	private int index = 0;
	private int bufferSize;
	private Color backgroundColor;
	private Color textColor;
	/**
	 * Used only for the size hints; the real visible count is viewPortRows.
	 */
	private final static int VIEW_PORT_ROWS = 10;

	// Constructor -  requires the buffer size
	public SMHexEditorAddressCanvas( int bufferSize )
	{

		super();
		this.bufferSize = bufferSize;
		backgroundColor = UIManager.getColor( "List.background" );
		textColor = UIManager.getColor( "List.foreground" );

	}

	public java.awt.Dimension getMinimumSize()
	{
		Font f;
		// Screens narrower than the resource cutoff get the small font. setBounds repeats the same
		// choice, so the size hint and the drawing agree.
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
		// Half the column count times the widest glyph; with 8 columns that leaves room for four
		// of the widest characters, one per address digit.
		width = columns / 2 * width;
		// Ten rows of twice the ascent, plus one ascent of margin; with an ascent of 12 that gives
		// 252.
		int height = m.getMaxAscent() * 2 * VIEW_PORT_ROWS + m.getMaxAscent();
		return new Dimension( width, height );
	}

	public java.awt.Dimension getPreferredSize()
	{
		return getMinimumSize();
	}

	public void paint( java.awt.Graphics g )
	{
		int startY = cellHeight;
		int startX = 0;
		int counter = index;
		String address = "0000";
		Rectangle rect = getBounds();
		gi.setColor( backgroundColor );
		gi.fillRect( 0, 0, rect.width, rect.height );
		gi.setColor( textColor );
		// Rows left from index to the end of the buffer, rounded up, then capped at the visible
		// count. With bufferSize 100, index 80 and 8 columns, (19 / 8) + 1 gives 3 rows.
		int maximum = ( ( bufferSize - 1 - index ) / columns ) + 1;
		if ( maximum > viewPortRows )
			maximum = viewPortRows;
		for ( int count = 0; count < maximum; count++ )
		{
			Integer i = new Integer( counter );
			// Create string to output as address
			address = Integer.toString( counter, 16 );
			int addressLength = address.length();
			// Pads the address to four hex digits or keeps only the last four. Integer.toString
			// gives lowercase, so 0x1A3 shows as 01a3 and 0x12345 shows as 2345.
			if ( addressLength == 1 )
				address = "000" + address;
			else if ( addressLength == 2 )
				address = "00" + address;
			else if ( addressLength == 3 )
				address = "0" + address;
			else if ( addressLength >= 4 )
				address = address.substring( addressLength - 4, addressLength );

			// The text baseline sits a third of a cell above the bottom edge of the row.
			gi.drawString( address, startX, startY - cellHeight / 3 );
			startY += cellHeight;
			// Increment counter by number of columns
			counter += columns;
		}
		g.drawImage( addressImage, 0, 0, this );
	}

	public synchronized void setBounds( int x, int y, int width, int height )
	{
		super.setBounds( x, y, width, height );
		int w = getSize().width;
		int h = getSize().height;
		addressImage = this.createImage( getSize().width, getSize().height );
		Rectangle rect = getBounds();
		gi = addressImage.getGraphics();
		Font f;
		if ( Toolkit.getDefaultToolkit().getScreenSize().width < CommonRes.getInt( "HEX_FONT_CUTOFF" ) )
		{
			f = ( Font ) CommonRes.getObject( "HEX_CANVAS_FONT_SMALL" );
		}
		else
		{
			f = ( Font ) CommonRes.getObject( "HEX_CANVAS_FONT_LARGE" );
		}
		fm = gi.getFontMetrics( f );
		gi.setFont( f );
		cellHeight = 2 * fm.getMaxAscent();
		// Only whole rows count; a partial row at the bottom is dropped.
		int result1 = getSize().height / cellHeight;
		viewPortRows = result1;
		// If the current index would show rows past the end, it snaps so the last data row is the
		// bottom row. With bufferSize 100, 8 columns and 10 rows, 100 - 80 + (8 - 4) gives 24. If
		// the buffer fits on one screen, the index is left alone.
		if ( index + ( columns * viewPortRows ) > bufferSize )
		{
			if ( ( columns * viewPortRows ) < bufferSize )
			{
				if ( bufferSize % columns > 0 )
				{
					index = ( bufferSize - ( columns * viewPortRows ) )
							+ ( columns - bufferSize % columns );
				}
				else
				{
					index = bufferSize - ( columns * viewPortRows );
				}
			}
		}
	}

	public void update( java.awt.Graphics g )
	{
		paint( g );
	}

	public void setBufferSize( int bufferSize )
	{
		this.bufferSize = bufferSize;
	}

	// Scrolls the view port according to the navigation mode (arrows, page keys, typed line)
	void updateViewPort( int mode, int lineTypedNumber )
	{
		// Set when a move would leave the valid range, so no repaint happens.
		boolean notUpdate = false;
		switch ( mode )
		{
			case 1: // arrow down
				// Moves down one row only while index is at most bufferSize minus one screen of
				// bytes.
				if ( index <= ( bufferSize - ( viewPortRows * columns ) ) )
				{
					index += columns;
				}
				else
				{
					notUpdate = true;
				}
				break;
			case 2: // arrow up
				if ( index >= columns )
				{
					index -= columns;
				}
				else
				{
					notUpdate = true;
				}
				break;
			case 3: // page up
				if ( index > 0 )
				{
					if ( ( index - ( columns * viewPortRows ) ) >= 0 )
					{
						index -= ( columns * viewPortRows );
					}
					else
					{
						index = 0;
					}
				}
				else
				{
					notUpdate = true;
				}
				break;
			case 4: // page down
				if ( index < bufferSize )
				{
					// Jumps a page only if a full page still remains after the jump. Otherwise it
					// snaps to the same last-screen index that setBounds uses, and it does nothing
					// when the buffer fits on one screen.
					if ( ( index + ( columns * viewPortRows ) + ( columns * viewPortRows ) ) < bufferSize )
					{
						index += ( columns * viewPortRows );
					}
					else
					{
						if ( columns * viewPortRows < bufferSize )
						{
							if ( bufferSize % columns > 0 )
							{
								index = ( bufferSize - ( columns * viewPortRows ) )
										+ ( columns - bufferSize % columns );
							}
							else
							{
								index = bufferSize - ( columns * viewPortRows );
							}
						}
					}
				}
				else
				{
					notUpdate = true;
				}
				break;
			case 5: // user has typed a line number
				if ( lineTypedNumber >= 0 && lineTypedNumber < ( bufferSize / columns ) )
				{
					lineTypedNumber *= columns;
					index = lineTypedNumber;
				}
				else
				{
					notUpdate = true;
				}
				break;
		}

		if ( !notUpdate )
		{

			repaint();

		}
	}

}
