/*
 * Paints and sizes a text area widget in the metal look. init copies text and colors from the
 * peer's TextArea target and sets the margins and scroll bar padding that every later size and
 * clip calculation uses. render snapshots the layout under the widget's lock, draws a bevelled
 * border and the background, then paints the visible lines through paintLine. It also stores the
 * graphics in w.g, which the overloads without a graphics argument paint with. select and
 * paintRange repaint only the lines touched by a selection change or a pending clear, then move
 * the caret.
 */
package com.novell.awt.nawt.nlookandfeel.nmetal;

import com.novell.awt.nawt.NGraphics;
import com.novell.awt.nawt.NTextAreaPeer;
import com.novell.awt.nawt.NTextAreaWidget;
import com.novell.awt.nawt.nlookandfeel.NTextAreaLAF;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;

class NMetalTextArea implements NTextAreaLAF
{
    static final boolean TRACE_GRAPHICS = false;
    static final boolean TRACE_FUNCTIONS = false;
    static final boolean TRACE_CLIPPING = false;
    static final boolean TRACE_UPDATE = false;
    static final int TL_MARGIN = 5;
    static final int BR_MARGIN = 7;
    static final int TEXT_PAD = 1;
    static final int TEXT_XPAD = 8; 
    static final int TEXT_YPAD = 6; 
    static final boolean HILIGHT = true;
    static final boolean NO_HILIGHT = false;
    
    private NMetal laf;
    
    NMetalTextArea(NMetal laf)
    {
	this.laf = laf;
    }
    
    /**
     * Takes the initial text and foreground from the TextArea target and falls back to black on
     * white with empty text when there is no target.
     */
    public void init(NTextAreaWidget w)
    {
	String text = null;
	Color fgClr = null;
	Color bgClr = null;
	TextArea ta = (TextArea)((NTextAreaPeer)w.peer).target;
	
	////////////////////////////////////////////////////////////////
	if (ta != null) {
	    /*
	     * Take the initial text and foreground color from the TextArea
	     * and give it the widget's background color.
	     */
	    text = ta.getText();
	    fgClr = ta.getForeground();
	    bgClr = w.getBackground();
	    ta.setBackground(bgClr);
	}
	////////////////////////////////////////////////////////////////
	w.setForeground(fgClr != null ? fgClr : Color.black);
	w.setBackground(bgClr != null ? bgClr : Color.white);
	
	w.tl_margin = TL_MARGIN;
	w.br_margin = BR_MARGIN;
	w.verticalSbPad = 7;
	w.horizontalSbPad = 7;
	
	w.localSetText(text != null ? text : "");
    }
    
    /**
     * After init this is 5 + 7 = 12 pixels.
     */
    public int widthOfBorders(NTextAreaWidget w)
    {
	return TL_MARGIN + w.horizontalSbPad;
    }
    
    /**
     * Draws a bevelled frame in secondary1, secondary3, secondary2 and white. The two rectangles
     * inset by 3 and 4 pixels outline the well that render later fills from TL_MARGIN inward.
     */
    private void drawFancyBorder(Graphics g, int width, int height)
    {
	int xPoints[] = new int[8];
	int yPoints[] = new int[8];
	
	int topLeft = 3;
	
	g.setColor(NMetalColor.secondary1);
	
	xPoints[0] = 0;             yPoints[0] = height - 3;
	xPoints[1] = 0;             yPoints[1] = 0;
	xPoints[2] = 1;             yPoints[2] = 1;
	xPoints[3] = 1;             yPoints[3] = 0;
	xPoints[4] = width - 2;     yPoints[4] = 0;
	g.drawPolyline(xPoints, yPoints, 5);
	g.drawRect(topLeft, topLeft, width - 8, height - 8);
	g.drawRect(topLeft + 1, topLeft + 1, width - 11, height - 11);
	
	//----------------------------------------------------------------
	
	g.setColor(NMetalColor.secondary3);
	
	xPoints[0] = 1;             yPoints[0] = height - 1;
	xPoints[1] = 2;             yPoints[1] = height - 2;
	xPoints[2] = 2;             yPoints[2] = 3;
	xPoints[3] = 3;             yPoints[3] = 2;
	xPoints[4] = width - 2;     yPoints[4] = 2;
	xPoints[5] = width - 1;     yPoints[5] = 1;
	g.drawPolyline(xPoints, yPoints, 6);
	
	xPoints[0] = width - 2;     yPoints[0] = height - 3;
	xPoints[1] = width - 2;     yPoints[1] = 3;
	xPoints[2] = width - 3;     yPoints[2] = 3;
	xPoints[3] = width - 3;     yPoints[3] = height - 3;
	xPoints[4] = 3;             yPoints[4] = height - 3;
	xPoints[5] = 3;             yPoints[5] = height - 2;
	xPoints[6] = width - 3;     yPoints[6] = height - 2;
	g.drawPolyline(xPoints, yPoints, 7);
	
	xPoints[0] = width - 7;     yPoints[0] = 5;
	xPoints[1] = width - 6;     yPoints[1] = 4;
	xPoints[2] = width - 5;     yPoints[2] = 5;
	g.drawPolyline(xPoints, yPoints, 3);
	
	//----------------------------------------------------------------
	
	g.setColor(NMetalColor.secondary2);
	
	xPoints[0] = 0;             yPoints[0] = height - 1;
	xPoints[1] = 0;             yPoints[1] = height - 2;
	xPoints[2] = 1;             yPoints[2] = height - 2;
	xPoints[3] = 1;             yPoints[3] = 2;
	xPoints[4] = 2;             yPoints[4] = 2;
	xPoints[5] = 2;             yPoints[5] = 1;
	xPoints[6] = width - 2;     yPoints[6] = 1;
	xPoints[7] = width - 1;     yPoints[7] = 0;
	g.drawPolyline(xPoints, yPoints, 8);
	
	//----------------------------------------------------------------
	
	g.setColor(Color.white);
	
	xPoints[0] = 4;             yPoints[0] = height - 6;
	xPoints[1] = width - 6;     yPoints[1] = height - 6;
	xPoints[2] = width - 6;     yPoints[2] = 5;
	g.drawPolyline(xPoints, yPoints, 3);
	
	xPoints[0] = 3;	        yPoints[0] = height - 4;
	xPoints[1] = width - 4;     yPoints[1] = height - 4;
	xPoints[2] = width - 4;     yPoints[2] = 3;
	g.drawPolyline(xPoints, yPoints, 3);
	
	xPoints[0] = 2;             yPoints[0] = height - 1;
	xPoints[1] = width - 2;     yPoints[1] = height - 1;
	xPoints[2] = width - 2;     yPoints[2] = height - 2;
	xPoints[3] = width - 1;     yPoints[3] = height - 1;
	xPoints[4] = width - 1;     yPoints[4] = 2;
	g.drawPolyline(xPoints, yPoints, 5);
    }
    
    /**
     * Shows the caret only when the widget has focus and a Caret exists. y is the top of the line
     * holding pos, and x is shifted left by LeftEdgeOffset.
     */
    private void updateTextAreaCaret(NTextAreaWidget w, int pos)
    {
	if (w.hasFocus && w.Caret != null) {
	    int yPos = w.ln2y(w.lineNumber(pos)) - w.fontLeading;
	    int xPos = w.pos2x(pos) - w.LeftEdgeOffset;
	    w.Caret.showCaret(xPos, yPos, w.fontHeight);
	}
    }
    
    public void render(NGraphics g, NTextAreaWidget w) 
    {
	// A zero-sized widget is skipped, so no border arithmetic runs on a zero extent.
	if (w.width == 0 || w.height == 0)
	    return;
	TextArea ta;
	Color bgColor;
	int bottomLine;
	int topLine;
	int width;
	int height;
	
	// Layout values are read and derived while holding the widget's lock, and the drawing below
	// uses only these local copies. For example, height 200, padding 5 + 7 and fontHeight 16 give
	// (200 - 12) / 16 = 11 lines in the window.
	synchronized (w) {
	    int workWidth = w.width - TL_MARGIN - w.verticalSbPad;
	    
	    w.linesInWindow = (w.height - TL_MARGIN - w.horizontalSbPad) / w.fontHeight;
	    ta = (TextArea)((NTextAreaPeer)w.peer).target;
	    
	    // A non-negative updateIndexFrom makes the widget refresh its line index before nrOfLines
	    // is used for bottomLine.
	    if ((w.updateIndexFrom >= 0)) {
		w.updateIndex( w.updateIndexFrom );
	    }
	    
	    // Get bgColor and bottomLine, topLine while holding the local lock.
	    //---------------------------
	    bgColor = ta.isEditable() ? 
		w.getBackground() : 
		NMetalColor.secondary3;
	    // bottomLine stops at the last text line; with topLine 0, 11 lines in the window and 5
	    // text lines it is 4.
	    bottomLine = Math.min(w.nrOfLines - 1, 
				  w.topLine + w.linesInWindow - 1);
	    topLine = w.topLine;
	    width = w.width;
	    height = w.height;
	}
	w.updateScrollBars(g.getClipBounds()); 
	
	g.setFont(ta.getFont());  // textArea may have new font
	
	///// Fancy border ///////////////////////////////////////////////
	
	drawFancyBorder(g, width, height);
	
	//////////////////////////////////////////////////////////////////
	
	g.setColor(bgColor);
	// A non-editable area is filled with secondary3 instead of the widget background.
	g.fillRect(TL_MARGIN, TL_MARGIN,
		   (width - (TL_MARGIN + BR_MARGIN)),
		   (height - (TL_MARGIN + BR_MARGIN)));
	
	if (w.textBuf != null) {
	    // w.g is kept so that select(w, ...) and paintLines(w, ...) can repaint later with this
	    // graphics.
	    w.g = g;
	    paintLines(w, topLine, bottomLine);
	}
	
	updateTextAreaCaret(w, w.selEnd);
	g.setClip( null ); 
    }
    
    public Dimension getMinimumSize(NTextAreaWidget w)
    {
	// The default is 10 rows by 60 columns, shrunk to fit the screen but never below 2 rows and 3
	// columns. With charWidth 8, 60 columns need 488 pixels; on a 400-pixel screen the width
	// becomes (400 - 8) / 8 = 49 columns.
	int rows = 10, cols = 60;
	
	int charWidth = Math.max(w.fm.charWidth('0'),1);
	int minHeight = Math.max(w.fontHeight,1);
    	
    	Dimension maxSize = Toolkit.getDefaultToolkit().getScreenSize();
    	
	if (maxSize.width < (charWidth*cols + TEXT_XPAD)) {
	    cols = (maxSize.width - TEXT_XPAD)/charWidth;
	}
	if (maxSize.height < (w.tl_margin + w.horizontalSbPad + (rows*minHeight))) {
	    rows = (maxSize.height - w.tl_margin - w.horizontalSbPad)/minHeight;
	}
	if (rows < 2) {
	    rows = 2;
	}
	if (cols < 3) {
	    cols = 3;
	}
	return getMinimumSize(w, rows, cols);
    }
    
    public Dimension getMinimumSize(NTextAreaWidget w, int rows, int cols)
    {
	// This overload uses the raw char width and font height, without the clamp to at least 1 that
	// the other overload applies.
	return new Dimension(w.fm.charWidth('0') * cols + TEXT_XPAD,
			     w.tl_margin + w.horizontalSbPad + (rows*w.fontHeight));
    }
    
    public void select(NTextAreaWidget w, int selStart, int selEnd)
    {
	select(w.g, w, selStart, selEnd);
    }
    
    public void select(NGraphics g, NTextAreaWidget w, int selStart, int selEnd)
    {
	// The new and old selections are put into ascending order, while the raw, possibly reversed,
	// values are stored back on the widget.
	int newStart = ((selStart <= selEnd) ? selStart : selEnd);
	int newEnd = ((selStart <= selEnd) ? selEnd : selStart);
	
	int oldStart = ((w.selStart <= w.selEnd) ? w.selStart : w.selEnd);
	int oldEnd =  ((w.selStart <= w.selEnd) ? w.selEnd : w.selStart);

	w.selEnd = selEnd;
	w.selStart = selStart;
 	
	// Both ends are clamped to the range 0 to the buffer length before painting.
	if (newStart < 0) {
	    newStart = 0;
	    newEnd = ((newEnd < 0) ? 0 : newEnd);
	}
	int bufferLength = w.textBuf.length();
	if (newEnd > bufferLength) {
	    newEnd = bufferLength;
	    newStart = ((newStart > bufferLength) ? bufferLength : newStart);
	}
	
	if (oldEnd > bufferLength) {
	    oldEnd = bufferLength;
	    oldStart = ((oldStart > bufferLength) ? bufferLength : oldStart);
	}
	
	/* 
	 * Repaint the union of the old and the new selection.
	 */
	paintRange(g, w, Math.min(oldStart, newStart), Math.max(oldEnd, newEnd));
        updateTextAreaCaret(w, selEnd);
    }
    
    private void paintRange(NGraphics g, NTextAreaWidget w, int start, int end)
    {
	int startLn;
	int endLn;
	
	// The first clip keeps drawing inside the top-left margin, and the second clip below also
	// trims the scroll bar padding.
	g.clipRect(w.tl_margin, w.tl_margin, w.width, w.height);
	startLn = w.lineNumber(start);
	endLn = w.lineNumber(end);
	
	/*
	 * Start from a pending clear-to-end-of-line if it lies above
	 * the range.
	 */
	if (w.ClearToEOL >= 0 && w.ClearToEOL < startLn)
	    startLn = w.ClearToEOL;
	
	// One line is repainted unless a clear to end of page is pending.
	if ((startLn == endLn) && !w.ClearToEOP) {
	    /* just paint line */
	    paintLine(g, w, startLn); 
	} else {
	    int ln = startLn;
	    int numLns = endLn - startLn + 1;
	    int bottomLn; 
	    int lnY;
	    
	    /* need to paint range, possibly eop */
	    g.clipRect(TL_MARGIN, TL_MARGIN,
		       w.width - TL_MARGIN - w.verticalSbPad,
		       w.height - TL_MARGIN - w.horizontalSbPad);
	    
	    lnY = w.ln2y(ln) - w.fontLeading;
	    if (w.ClearToEOP) {
		bottomLn = w.topLine + w.linesInWindow;
		numLns = w.nrOfLines - ln;
		if ((ln + numLns) > bottomLn)
		    numLns = w.linesInWindow - (ln - w.topLine);
		
		// The area below the first repainted line is cleared to the background, and the flag is
		// reset so the next call does not clear it again.
		int height = w.height - lnY - TL_MARGIN - BR_MARGIN;
		java.awt.Color reset = g.getColor();
		g.setColor(w.getBackground());
		g.fillRect(TL_MARGIN, lnY + w.fontHeight, 
			   w.width - TL_MARGIN - BR_MARGIN,
			   height - w.fontHeight);
		g.setColor(reset);
		w.ClearToEOP = false; // reset flag
	    }
	    /* index using ln from above */
	    paintLine(g, w, ln++);
	    while (numLns > 1) {
		paintLine(g, w, ln++);
		numLns--;
	    }
	}
    }
    
    public void paintLines(NTextAreaWidget w, int topLn, int bottomLn) 
    {
	paintLines(w.g, w, topLn, bottomLn);
    }
    
    public void paintLines(NGraphics g, NTextAreaWidget w, int topLn, int bottomLn) 
    {
	int startLn;
	int endLn;
	int bottomLn2;
	int workWidth;
	int workHeight;
	
	// The requested range is intersected with the visible window, and drawing is clipped to the
	// work area inside the margins and scroll bar padding.
	workWidth  = w.width - TL_MARGIN - w.verticalSbPad;
	workHeight = w.height - TL_MARGIN - w.horizontalSbPad;
	bottomLn2 = w.linesInWindow + w.topLine;
	startLn = Math.max(w.topLine, topLn);
	endLn = Math.min(bottomLn, bottomLn2 - 1);
	g.clipRect(TL_MARGIN, TL_MARGIN, workWidth, workHeight);
	
	for (int ln=startLn; ln<=endLn; ln++) 
	    paintLine(g, w, ln);
    }
    
    private void drawText(NGraphics g, NTextAreaWidget w,
			   int start, int end, int yLinePos)
    {
	// Tab characters are never drawn. Each run between tabs is placed at its own pos2x position,
	// so the tab width comes from pos2x; for "a\tb", "a" is drawn at pos2x(0) and "b" at pos2x(2).
	int chStart = start;
	
	for (int ch=start; ch<end; ch++)
	    if (w.textBuf.charAt(ch) == '\t') {
		if (ch != chStart) // check leading tab
		    g.drawChars(w.textBuf.getValue(), chStart, ch - chStart,
				w.pos2x(chStart) - w.LeftEdgeOffset,
				yLinePos + w.fm.getAscent());
		chStart = ch + 1;
	    }
	g.drawChars(w.textBuf.getValue(), chStart, end - chStart,
		    w.pos2x(chStart) - w.LeftEdgeOffset,
		    yLinePos + w.fm.getAscent());
    }
    
    private void paintLine(NGraphics g, NTextAreaWidget w, int line)
    {
	TextArea ta = (TextArea)((NTextAreaPeer)w.peer).target;
	boolean editable = ta.isEditable();
	int workWidth;
	
	// Lines outside the visible window are ignored, so callers may pass any line number.
	if ((line < w.topLine) || 
	    /* bail out if line above screen */
	    line >= (w.linesInWindow+w.topLine)) 
	    /* bailout if line below screen */
	    return;
	
	workWidth = w.width - TL_MARGIN - w.verticalSbPad;
	int lineY = w.ln2y(line);
	
	/*
	 *	If blank line 
	 */
	if (line > (w.nrOfLines - 1)) {
	    g.setColor(editable ? w.getBackground() : NMetalColor.secondary3);
	    g.fillRect(TL_MARGIN, lineY - w.fontLeading, 
		       workWidth, w.fontHeight);
	    return;
	}
	
	// lineOffset is the line's first buffer index. byteNumbers includes the end-of-line bytes
	// except on the last line, but lineEnd excludes them. With lines[3] = 40, lines[4] = 52 and 2
	// end-of-line bytes, 12 characters are drawn and lineEnd is 50.
	boolean isLast = (line >= (w.nrOfLines - 1));
	int eolBytes = w.EOLbytes(line);
	int lineOffset = w.lines[line];
	int byteNumbers =  isLast  ? 
	    (w.textBuf.length() - lineOffset) : 
	    (w.lines[line + 1] - eolBytes - lineOffset);
	
	/*
	 * Include the eol bytes unless it is the last line.
	 */
	if (!isLast) 
	    byteNumbers += eolBytes;
	
	Rectangle r = new Rectangle(TL_MARGIN, lineY - w.fontLeading, 
				    workWidth, w.fontHeight);
	
	int selStart=Math.min(w.selStart, w.selEnd);
	int selEnd = Math.max(w.selStart, w.selEnd);
	int lineEnd = isLast ? w.textBuf.length() : (w.lines[line + 1] - eolBytes);
	
	// The plain pass runs for lines outside the selection and for lines holding a selection end; a
	// line lying wholly inside the selection skips it and is painted only by the highlight pass.
	if ((selEnd < lineOffset) || (selStart > lineEnd) || 
	    (selEnd >= lineOffset && selEnd <= lineEnd) || 
	    (selStart >= lineOffset && selStart <= lineEnd)) {
	    /* unhilight this line alone */
	    g.setColor(editable ? w.getBackground() : NMetalColor.secondary3);
	    g.fillRect(r.x, r.y, r.width, r.height);
	    g.setColor(w.getTarget().isEnabled() ? w.getForeground() : NMetalColor.secondary1);
	    drawText(g, w, lineOffset, lineOffset + byteNumbers, lineY);
	}
	
	if (selStart <= lineEnd && selEnd >= lineOffset ) {
	    // The highlight rectangle starts at the selection start when that lies on this line, and
	    // otherwise at TL_MARGIN. It ends at the selection end on this line, or at the right edge
	    // of the work area.
	    int selStartX = w.pos2x(selStart) - w.LeftEdgeOffset;
	    int selEndX = w.pos2x(selEnd) - w.LeftEdgeOffset; 
	    /* selection lies somewhere in the line */
	    /* We need to find out in which segment(s) the line lies */
	    if (selStart >= lineOffset && selStart <= lineEnd) {
		
		r.x = selStartX;
		if (selEnd > lineEnd) {
		    r.width = TL_MARGIN + workWidth - selStartX;
		} else {
		    // An empty selection sets the width to 1, which the next test turns into no highlight.
		    if (selStart == selEnd) {
			r.width = 1;
		    } else {
			r.width = selEndX - selStartX; 
		    }
		}
	    } else if (selEnd >= lineOffset && selEnd <= lineEnd) {
		r.width = selEndX - TL_MARGIN;
	    }
	    
	    if (r.width == 1) {
		return;
	    }
	    
	    g.setColor( NMetalColor.primary3 );
	    
	    g.fillRect(r.x, r.y, r.width, r.height);
	    
	    if (r.width > 1) {
		// Only the selected characters of this line are redrawn, in the foreground color over the
		// highlight.
		selStart = Math.max(lineOffset, selStart);
		selEnd = Math.min(lineEnd, selEnd);
		g.setColor(w.getForeground());
		/* print text */
		drawText(g, w, selStart, selEnd, lineY);
	    }
	}
    }
}
