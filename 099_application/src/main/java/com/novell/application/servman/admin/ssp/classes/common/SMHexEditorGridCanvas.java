/*
 * Draws a byte buffer as a grid of rows of getColumns cells, starting at a scrolled first byte,
 * and turns keys and mouse clicks into cursor moves, deletes and typed characters on the display
 * panel. The panel holds the cursor position and paint reads it on each call, so a repaint after a
 * panel change is enough to show the cursor. paint measures the cell sizes from the font, and the
 * mouse hit test and getViewPortRows use the sizes of the last paint. Subclasses supply the cell
 * width, the cursor width, the type (1 draws hex, any other value draws characters) and which
 * typed characters are accepted.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.admin.common.editors.HexEditorBuffer;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

/**
 * A pane of the hex editor that shows the buffer as a grid of `columns` cells a row, from the
 * first byte of the view port on. The subclasses size the cells, name the pane and check typed keys;
 * the cursor and the edits are kept by the display panel, so both panes show the same place.
 */
public abstract class SMHexEditorGridCanvas extends Canvas
{
	/**
	 * Bytes per row; all row arithmetic goes through getColumns.
	 */
	private final static int COLUMNS = 8;

	protected HexEditorBuffer buffer;
	protected SMHexEditorDisplayPanel displayPanel;
	/**
	 * Moved only by updateViewPort, one row at a time, so it stays a multiple of the column count.
	 */
	private int index = 0;
	/**
	 * Starting at 1 keeps the divisions in the mouse handler and getViewPortRows from dividing by
	 * zero before the first paint sets the real sizes.
	 */
	private int cellWidth = 1;
	private int cellHeight = 1;

	public SMHexEditorGridCanvas( HexEditorBuffer buffer, SMHexEditorDisplayPanel displayPanel, boolean hasFocus )
	{
		this.buffer = buffer;
		this.displayPanel = displayPanel;
		setFocusable( true );
		addKeyListener( new KeyAdapter()
		{
			public void keyPressed( KeyEvent e )
			{
				// Targets are passed to moveCursor without a range check here. With 8 columns and
				// 10 visible rows, Page Down moves 80 bytes, and End moves to buffer.size(), one
				// past the last byte.
				SMHexEditorDisplayPanel p = SMHexEditorGridCanvas.this.displayPanel;
				int rowBytes = getColumns();
				int pageBytes = rowBytes * getViewPortRows();
				switch ( e.getKeyCode() )
				{
					case KeyEvent.VK_LEFT: p.moveCursor( p.getCursorPosition() - 1 ); break;
					case KeyEvent.VK_RIGHT: p.moveCursor( p.getCursorPosition() + 1 ); break;
					case KeyEvent.VK_UP: p.moveCursor( p.getCursorPosition() - rowBytes ); break;
					case KeyEvent.VK_DOWN: p.moveCursor( p.getCursorPosition() + rowBytes ); break;
					case KeyEvent.VK_PAGE_UP: p.moveCursor( p.getCursorPosition() - pageBytes ); break;
					case KeyEvent.VK_PAGE_DOWN: p.moveCursor( p.getCursorPosition() + pageBytes ); break;
					case KeyEvent.VK_HOME: p.moveCursor( 0 ); break;
					case KeyEvent.VK_END: p.moveCursor( SMHexEditorGridCanvas.this.buffer.size() ); break;
					case KeyEvent.VK_DELETE: p.deleteByte( false ); break;
					case KeyEvent.VK_BACK_SPACE: p.deleteByte( true ); break;
					// Other keys return unconsumed, so typed characters still reach keyTyped.
					default: return;
				}
				e.consume();
			}

			public void keyTyped( KeyEvent e )
			{
				char c = e.getKeyChar();
				// Control characters, DEL and undefined characters are dropped silently; any other
				// character is checked by the subclass, and one that passes goes to the panel with
				// the canvas type, so the panel knows which pane it came from.
				if ( c == KeyEvent.CHAR_UNDEFINED || c < ' ' || c == 127 )
					return;
				if ( isValid( c ) )
					SMHexEditorGridCanvas.this.displayPanel.typeChar( canvasType(), c );
				else
					Toolkit.getDefaultToolkit().beep();
			}
		} );
		addMouseListener( new MouseAdapter()
		{
			public void mousePressed( MouseEvent e )
			{
				// Takes focus so that later keys come to this pane.
				requestFocus();
				// Clicks to the right of the last cell pick the last column: with cellWidth 20, x
				// = 175 gives 8, clamped to 7. With index 16, cellHeight 20 and y = 45 the row is
				// 2, so the cursor goes to 16 + 2 * 8 + 7 = 39.
				int column = Math.min( e.getX() / cellWidth, getColumns() - 1 );
				SMHexEditorGridCanvas.this.displayPanel.moveCursor( index + ( e.getY() / cellHeight ) * getColumns() + column );
			}
		} );
		addFocusListener( new FocusAdapter()
		{
			// The cursor is filled in the focused pane and outlined otherwise, so each focus
			// change needs a repaint.
			public void focusGained( FocusEvent e ) { repaint(); }
			public void focusLost( FocusEvent e ) { repaint(); }
		} );
	}

	int getColumns()
	{
		return COLUMNS;
	}

	/** First byte shown, always at the start of a row */
	int getIndex()
	{
		return index;
	}

	int getViewPortRows()
	{
		// At least one row, so paging and scrolling still move when the canvas is shorter than a
		// cell.
		return Math.max( 1, getSize().height / cellHeight );
	}

	/** Scrolls one row: mode 1 down, mode 2 up, by the same rules as the address column */
	void updateViewPort( int mode )
	{
		// Scrolling down is allowed while index <= size - rows * columns. With 100 bytes, 10 rows
		// and 8 columns that bound is 20, so index stops at 24, and the last visible cell is
		// position 100, where the cursor can sit. Mode 2 moves up only while a full row is above;
		// any other mode only repaints.
		if ( mode == 1 && index <= ( buffer.size() - ( getViewPortRows() * getColumns() ) ) )
			index += getColumns();
		else if ( mode == 2 && index >= getColumns() )
			index -= getColumns();
		repaint();
	}

	private Font canvasFont()
	{
		// Screen width below the resource cutoff picks the small font.
		if ( Toolkit.getDefaultToolkit().getScreenSize().width < CommonRes.getInt( "HEX_FONT_CUTOFF" ) )
			return ( Font ) CommonRes.getObject( "HEX_CANVAS_FONT_SMALL" );
		return ( Font ) CommonRes.getObject( "HEX_CANVAS_FONT_LARGE" );
	}

	public void paint( Graphics g )
	{
		Font f = canvasFont();
		FontMetrics m = getFontMetrics( f );
		// The widest glyph width is handed to the subclass, so every cell fits any character.
		int widest = 0;
		int[] widths = m.getWidths();
		for ( int i = 0; i < widths.length; i++ )
			widest = Math.max( widest, widths[ i ] );
		cellWidth = calculateCellWidth( widest );
		// With cellHeight 24 the text baseline below is at y + 24 - 8 = y + 16.
		cellHeight = 2 * m.getMaxAscent();
		g.setFont( f );
		g.setColor( UIManager.getColor( "List.background" ) );
		// The whole area is filled here because update does not clear it first.
		g.fillRect( 0, 0, getSize().width, getSize().height );
		int rows = getViewPortRows();
		// Runs to pos == size so the position after the last byte can show the cursor; text is
		// drawn only for positions below size. Stops after rows * columns cells.
		for ( int pos = index; pos <= buffer.size() && pos < index + rows * getColumns(); pos++ )
		{
			// With index 16 and pos 27 the offset is 11, giving column 3 and row 1.
			int x = ( ( pos - index ) % getColumns() ) * cellWidth;
			int y = ( ( pos - index ) / getColumns() ) * cellHeight;
			boolean atCursor = pos == displayPanel.getCursorPosition();
			if ( atCursor )
			{
				g.setColor( UIManager.getColor( "List.selectionBackground" ) );
				// The outline is one pixel smaller so it stays inside the cell.
				if ( hasFocus() )
					g.fillRect( x, y, calculateCursorWidth( widest ), cellHeight );
				else
					g.drawRect( x, y, calculateCursorWidth( widest ) - 1, cellHeight - 1 );
			}
			if ( pos < buffer.size() )
			{
				// The selection text colour is used only on a filled cursor, so text on an outline
				// keeps the normal colour.
				g.setColor( UIManager.getColor( atCursor && hasFocus() ? "List.selectionForeground" : "List.foreground" ) );
				g.drawString( cellText( buffer.getByte( pos ) ), x + 1, y + cellHeight - cellHeight / 3 );
			}
		}
	}

	/**
	 * Skips the default clearing of the canvas, since paint covers the whole area itself.
	 */
	public void update( Graphics g )
	{
		paint( g );
	}

	private String cellText( byte b )
	{
		// ORing in 0x100 forces three hex digits so that dropping the first leaves two with a
		// leading zero: 0x0A gives "10a", then "0A". In the other type, bytes 32 to 126 show as
		// characters; all others, including negative bytes, show as a dot.
		if ( canvasType() == 1 )
			return Integer.toHexString( ( b & 0xFF ) | 0x100 ).substring( 1 ).toUpperCase();
		return ( b >= ' ' && b < 127 ) ? String.valueOf( ( char ) b ) : ".";
	}

	/**
	 * Gets the widest glyph width and returns the width of one cell.
	 */
	abstract int calculateCellWidth( int width );

	abstract int calculateCursorWidth( int width );

	// Returns the canvas type.  (1 = hex, 2 = ascii)
	abstract int canvasType();

	/**
	 * Rejected characters make the canvas beep.
	 */
	abstract boolean isValid( char charTyped );
}
