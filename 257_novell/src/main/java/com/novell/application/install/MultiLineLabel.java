package com.novell.application.install;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Canvas that draws text over several lines. Splitting the text and measuring line widths are left
 * to ParseString, which also receives the margin width.
 */
public class MultiLineLabel extends Canvas {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    protected int margin_width;
    protected int margin_height;
    protected int line_height;
    protected int line_ascent;
    protected int alignment = LEFT;

    ParseString myPS;

    /**
     * Create a multi-line label with the specified text, alignment, and margins
     */
    public MultiLineLabel(String label, int margin_width, int margin_height,
			  int alignment) {
	myPS = new ParseString(label, margin_width);

	this.margin_width = margin_width;
	this.margin_height = margin_height;
	this.alignment = alignment;
    }

    /** Same as above, but default to Left alignment */
    public MultiLineLabel(String label, int margin_width, int margin_height) {
	this(label, margin_width, margin_height, LEFT);

    }

    /** Same as above, with 10 pixel margins and the specified alignment */
    public MultiLineLabel(String label, int alignment) {
	this(label, 10, 10, alignment);
    }

    /** Same as above, with 10 pixel margins and Left alignment */
    public MultiLineLabel(String label) {
	this(label, 10, 10, LEFT);
    }

    /**
     * Change the text of the label. This method makes our internal ParseString
     * do it's work.
     */
    public void setLabel(String label) {
	myPS.setLabel(label);
	repaint();
    }

    public void setFont(Font f) {
	super.setFont(f);
	FontMetrics fm = getFontMetrics(f);
	myPS.setFontMetrics(fm);
	line_height = fm.getHeight();
	line_ascent = fm.getAscent();
	repaint();
    }

    public void setForeground(Color c) {
	super.setForeground(c);
	repaint();
    }

    public void setAlignment(int alignment) {
	this.alignment = alignment;
	repaint();
    }

    public void setMarginWidth(int mw) {
	margin_width = mw;
	myPS.setMarginWidth(mw);
	repaint();
    }

    public void setMarginHeight(int mh) {
	margin_height = mh;
	repaint();
    }

    public int getAlignment() {
	return alignment;
    }

    public int getMarginWidth() {
	return margin_width;
    }

    public int getMarginHeight() {
	return margin_height;
    }

    /**
     * This method is called when the label is added to its containing window.
     * We use it to initialize a few things based on the graphics context
     */
    public void addNotify() {
	super.addNotify();
	// line_height and line_ascent are set here and again by setFont, which also passes the new
	// metrics to ParseString.
	FontMetrics fm = getFontMetrics(getFont());

	myPS.setFontMetrics(fm);

	line_height = fm.getHeight();
	line_ascent = fm.getAscent();
    }

    public void setBounds(int x, int y, int width, int height) {
	super.setBounds(x, y, width, height);
    }

    /**
     * Lets the ParseString compute its width and line count, then returns the
     * inherited preferred size.
     */
    public Dimension getPreferredSize() {
	// These calls matter only for their effect inside ParseString. The size returned is the
	// Canvas's own, not one derived from the text.
	myPS.getMaxWidth();
	myPS.getNumLines();

	return super.getPreferredSize();
    }

    /**
     * Lets the ParseString compute its width and line count, then returns the
     * inherited minimum size.
     */
    public Dimension getMinimumSize() {
	myPS.getMaxWidth();
	myPS.getNumLines();
	System.out.println("Called getMinimumSize");
	return super.getMinimumSize();
    }

    /**
     * Draw the canvas. Draw each line according to the alignment. Draw
     * centered vertically.
     */
    public void paint(Graphics g) {

	Dimension d = getSize();

	// ParseString reflows to the current size before the lines are read.
	myPS.setSize(d);

	int numLines = myPS.getNumLines();

	String[] lines = myPS.getLines();
	int widths[] = myPS.getWidths();

	// Centres the block vertically, then lifts it 5 px. For example, height 100, 3 lines of 15 px
	// and ascent 12 give 12 + (100 - 45) / 2 - 5 = 34.
	int y = line_ascent + (d.height - numLines * line_height) / 2 - 5;
	int x = 0;

	for (int i = 0; i < numLines; i++) {
	    switch (alignment) {
	    case LEFT:
		x = margin_width;
		break;
	    case CENTER:
	    // Unknown alignment values are drawn centred.
	    default:
		x = (d.width - widths[i]) / 2;
		break;
	    case RIGHT:
		x = d.width - margin_width - widths[i];
		break;
	    }

	    g.drawString(lines[i], x, y);
	    y += line_height;
	}
    }

}
