package com.novell.application.console.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * NWrapLabel is a basic text label that will wrap at fixed width or word
 * boundaries.
 */
public class NWrapLabel extends JComponent {
	/**
	 * setText ignores null, and init reads text.length(), so a null text passed to a constructor
	 * throws.
	 */
	private String text = ""; // might avoid nullpointer exceptions
	private Font font;
	private FontMetrics metrics;
	private int margin; // number of pixels left as blank around the edge of
						// component
	private int totalChars; // number of characters in this label object
	private int maxPixels; // maximum number of pixels any given row can be
	private boolean freeFlow = false; // fill all available space horizontally
	private Color foreground = Color.black;
	private Color background;
	private int hInset; // border insets added to label
	private int vInset;
	// number of chars in current font that looks good as a standard max line
	// length
	private int maxWidestCharsPerLine = widgets.getInt("MsgBoxMaxWidestCharsPerLineKey");

	// below variables used to draw the label to offscreen image first
	private Image image;
	private boolean drawn; // already did draw

	/*-- constructors --*/
	/**
	 * Constructor setting up the wrapping label.
	 * 
	 * @param text
	 *            initial text to be displayed by the label
	 */
	public NWrapLabel(String text) {
		// text must not be null.
		init(text, false);
	}

	/**
	 * Consructor used when wishing to set up the label using a free-flow layout.
	 * 
	 * @param text
	 *            initial text string to be displayed
	 * @param freeFlow
	 *            set to true indicates that the preferred size of the label is a
	 *            single row holding the whole string.
	 */
	public NWrapLabel(String text, boolean freeFlow) {
		init(text, freeFlow);
	}

	/*-- methods --*/
	/**
	 * Reset the foreground color of the text PROGRAMMATICALLY.
	 * 
	 * @param color
	 *            a Color object specifying the new color
	 */
	public void setForeground(Color color) {
		if (color != null) {
			// Every setter that changes drawing drops the cached offscreen image first, so the
			// next paint redraws it instead of copying stale pixels.
			resetImage();
			foreground = color;
			repaint();
		}
	}

	/**
	 * Reset the background color of the label PROGRAMMATICALLY.
	 * 
	 * @see #setForeground(Color)
	 * @param color
	 *            a Color object specifying the new color
	 */
	public void setBackground(Color color) {
		if (color != null) {
			resetImage();
			background = color;
			repaint();
		}
	}

	/**
	 * Method setting the border for this component. The additional
	 * <i>margin</i> parameter sets the padding around the text.
	 *
	 * <p>
	 * See Swing's setBorder(Border border) method for details.
	 * </p>
	 *
	 * @param border
	 *            parameter of type Border specifying which border to use
	 * @param margin
	 *            pixel border to use as padding around the text; ignored unless
	 *            greater than zero.
	 */
	public void setBorder(javax.swing.border.Border border, int margin) {
		if (margin > 0) {
			this.margin = margin;
		}
		resetImage();
		super.setBorder(border);
		// mark the entire area "dirty"
		repaint();
	}

	/**
	 * Reset the text to be wrappped. Causes the preferred size of the component to
	 * be recomputed for the purpose of repainting or re-packing so the new text
	 * will be accommodated.
	 * 
	 * @param text
	 *            string to use as the text to be wrapped
	 */
	public void setText(String text) {
		if (text != null) {
			resetImage();
			this.text = text;
			// totalChars must follow text, because row splitting and width measuring stop at
			// totalChars rather than at text.length().
			this.totalChars = text.length(); // calculate how many characters.. some
												// localized text is longer than the
												// English text.

			// mark the entire area "dirty"
			repaint();
		}
	}

	/**
	 * Used to fix the size (horizontally) of the wrapped label to a certain number
	 * of characters for adjusting the horizontal size of the label. If this method
	 * is called after a setWidthInPixels() call, then the pixel width is no longer
	 * used. The string duplicated to achieve a string with the number of
	 * characters indicated is built from the WidestCharacterKey resource.
	 * 
	 * @see #setText(String)
	 * @see #setWidthInPixels(int)
	 * @see #setFreeFlow(boolean)
	 * @param maxWidestCharsPerLine
	 *            number indicating the number of characters wide the actual label
	 *            should be.
	 */
	public void setWidthInChars(int maxWidestCharsPerLine) {
		if (maxWidestCharsPerLine > 0) {
			resetImage();
			// A maxPixels of 0 makes getPreferredSize size the label from the widest line instead
			// of from a pixel width.
			this.maxPixels = 0; // indicate not using pixels
			this.maxWidestCharsPerLine = maxWidestCharsPerLine;

			revalidate();
			repaint();
			layout();
		}
	}

	/**
	 * Used to fix the size (horizontally) of the wrapped lable to a certain number
	 * of pixels for adjusting the horizontal size of the label. Note that a word
	 * wider than the pixel length passed in to this method will be chopped off
	 * instead of being wrapped.
	 * 
	 * @see #setText(String)
	 * @see #setWidthInChars(int)
	 * @see #setFreeFlow(boolean)
	 * @param maxPixels
	 *            number of pixels wide the actual label should be.
	 */
	public void setWidthInPixels(int maxPixels) {
		if (maxPixels > 0) {
			resetImage();
			this.maxPixels = maxPixels;

			revalidate();
			repaint();
			layout();
		}
	}

	/**
	 * Sets whether free-flow is on or off. By default: free-flow is <b> false</b>.
	 * When turned on, the preferred size of the label is a single row holding the
	 * whole text. Any pixel width set before is cleared, and turning it off resets
	 * the number of characters per line to the default.
	 *
	 * @param isFlowing
	 *            true or false.
	 */
	public void setFreeFlow(boolean isFlowing) {
		resetImage();
		// reset so these won't be used to build the label size
		maxPixels = 0;
		freeFlow = isFlowing;
		if (!freeFlow) {
			// then reset to the default max characters per line
			maxWidestCharsPerLine = widgets.getInt("MsgBoxMaxWidestCharsPerLineKey");
		}

		revalidate();
		repaint();
		layout();
	}

	/**
	 * Sets the font for the label which, in turn, changed its size.
	 * 
	 * @param font
	 *            font object representing the font to set the string in.
	 */
	public void setFont(Font font) {
		super.setFont(font);
		resetImage();

		this.font = font;

		// reset this so the next call to get the preferred size will calculate
		// properly
		metrics = getFontMetrics(font);

		// mark the entire area "dirty"
		repaint();
	}

	/**
	 * Sets the number of pixels which should be left as clear as a border around
	 * the text.
	 * 
	 * @param marginSize
	 *            number of pixels to leave (0<N<periphery)
	 */
	public void setMargin(int marginSize) {
		if (marginSize > 0) {
			resetImage();
			margin = marginSize;
			repaint();
		}
	}
	
	/**
	 * For public useage and by Swing.
	 */
	public Dimension getPreferredSize() {
		Dimension dim = new Dimension();

		Border bord = getBorder();
		// Insets are refreshed only while a border is set.
		if (bord != null) {
			Insets tb = bord.getBorderInsets(this);
			vInset = tb.top + tb.bottom;
			hInset = tb.left + tb.right;
		}
		if (freeFlow) {
			// return 1 row number of pixels by n chars of widest string, plus margin.
			dim.width = metrics.stringWidth(text) + (margin * 2) + hInset;
			dim.height = metrics.getHeight() + (margin * 2) + vInset;
		} else if (maxPixels > 0) {
			dim.width = maxPixels + (margin * 2) + hInset; // simple
			// Called with null, processRows only counts rows and draws nothing. For example, 3
			// rows at a 15 pixel line height with margin 4 and vertical insets 2 give 45 + 8 + 2 =
			// 55.
			dim.height = processRows(null) * metrics.getHeight() + (margin * 2) + vInset;
		} else {
			// here we are having to "process rows" to figure it out. Less efficient,
			// but...
			dim.width = getWidestLine() + (margin * 2) + hInset;
			dim.height = processRows(null) * metrics.getHeight() + (margin * 2) + vInset;
		}

		return (dim);
	}

	/*---------------------*/
	/*-- private methods --*/
	/*---------------------*/
	/*
	 * Gets the pixel width of the widest horizontal line in the resulting text
	 * string, limited to the width of the widest-characters string.
	 */
	private int getWidestLine() {
		// create copy so as not to have to keep looking up pointers
		String text = this.text;

		// string of widest characters used as the upper limit
		String widestChars = "";

		// init to 0 initially as must be at front at first
		int position = 0;

		// up position as iterating
		int lastPosition = 0;

		// keep track of what is currently the longest pixel length
		int maxPixelLength = 0;

		// the pixel length for the string between position and lastPosition
		int pixelLength = 0;

		if (this.text.length() == 0) {
			return 0;
		}

		// repeat the widest character resource to build the limiting string

		for (int i = 0; i < maxWidestCharsPerLine; i++) {
			// The cap is the WidestCharacterKey string repeated maxWidestCharsPerLine times. Lines
			// measured wider than it are reported at the cap width, and processRows wraps them.
			widestChars = new StringBuffer(String.valueOf(widestChars)).append(
					widgets.getString("WidestCharacterKey")).toString();
		}

		// figure out widest characters pixel length. If any of the lines return a
		// value that is beyond this, then
		// assume the widest characters value. This allows even macho strings to
		// wrap with a relative amount of
		// space surrounding it such that it won't look all pinched together.

		int widestCharactersLength = metrics.stringWidth(widestChars);

		// Lines are split only at newlines that are not preceded by a backslash, as found by
		// getNextNewlineChar.
		if ((position = getNextNewlineChar(lastPosition)) >= 0) {

			// loop throught breaking up into lines to see which line is longest
			do {

				// if there is a line break, then break out and add that on to the
				// resulting string
				pixelLength = getPixelLength(text, lastPosition, position);

				if (pixelLength > maxPixelLength) {
					maxPixelLength = pixelLength;
				}

				// skip the this line, then try and find the next line break
				lastPosition = position + 1;

				// if the last char is a "\n", there is nothing left to measure
				if (lastPosition > (this.totalChars - 1)) {

					// The text ends in a newline, so there is no last segment left to measure.
					return Math.min(maxPixelLength, widestCharactersLength);
				}

				position = getNextNewlineChar(lastPosition);

			} while (position >= 0); // search each of the new lines

			pixelLength = getPixelLength(text, lastPosition, this.totalChars);

			if (pixelLength > maxPixelLength) {
				maxPixelLength = pixelLength;
			}

		} else { // in the case where do while loop not evaluated at all

			pixelLength = getPixelLength(this.text, lastPosition, this.totalChars);

			if (pixelLength > maxPixelLength) {
				maxPixelLength = pixelLength;
			}
		}

		// this will be countered on subsequent call by call to processRows()
		return Math.min(maxPixelLength, widestCharactersLength);
	}

	/*
	 * Method used to get the character position of the next "\n" char in a string
	 * give the starting position.
	 */
	private int getNextNewlineChar(int lastPosition) {
		int position = 0;
		char prevKeyChar = 0;
		final char backSlash = '\\';

		// Returns the first newline at or after lastPosition that is not preceded by a backslash.
		// A newline at index 0 always counts. For example, in "ab\", newline, "cd", newline, "e"
		// the newline at 3 is skipped and 6 is returned. Returns -1 when none is found.
		for (; (position = text.indexOf('\n', lastPosition)) != -1;) {
			// a "\n" preceded by a backwards slash is treated as a text character
			// and should NOT be wrapped on at all.
			if (position == 0) {
				return (position);
			} else {
				prevKeyChar = text.charAt(position - 1);

				if (prevKeyChar != backSlash) {
					return (position);
				}
			}

			// starting position moved past this character
			lastPosition = position + 1;
		}

		return (-1);
	}

	/* convenience method not returning a "row" */
	private int getPixelLength(String text, int leftPosition, int rightPosition) {
		// Measures the characters from leftPosition up to, but not including, rightPosition.
		return ( // width in pixels
				(metrics.stringWidth(text.substring(leftPosition, rightPosition))));
	}

	/*
	 * updates local metrics data by returning the number of rows the text will
	 * wrap into when wrapped up according to metrics data and image size capacity.
	 */
	private synchronized int processRows(Graphics context) {
		// Synchronized because paint and getPreferredSize both run this, and paint builds the
		// shared image and drawn state. A width below 1 means the label has not been laid out yet.
		Dimension imageSize = getSize(); // size of "viewport"
		String row = "";
		int[] startPosition = new int[1]; // used to start search at specific position

		int descent = metrics.getMaxDescent();

		int charHeight = metrics.getHeight(); // includes inter-line leading
		int topPosition = 0; // the top indentation where the row should start

		// This value moves up by how many chars where found in the row and is only
		// used to let the getRowText() method know where to start looking at for the
		// next row.
		int lastPosition = 0;

		int rows = 0; // row total

		final Graphics BLANK_CONTEXT = null; // if passed by caller, indicates flag to
												// return value

		Graphics imageContext = BLANK_CONTEXT;

		// ---
		// This value will hold the total width. If size has not yet been
		// initialised (either on first call to this method, or if called from
		// getPreferredSize()), then use maxPixels if it has been set, otherwise
		// call getWidestLine().
		if (imageSize.width < 1) {
			if (maxPixels > 0) {
				imageSize.width = maxPixels;
			} else {
				// reset to calculate max height based on longest line found
				imageSize.width = getWidestLine();
			}
		} else {
			imageSize.width = imageSize.width - ((margin * 2) + hInset);
		}

		// to improve the painting time, create an offscreen image, then copy the
		// image in total to the context at the end.

		// The image is reset to null by resetImage() whenever a property affecting
		// the painting changes, so it will be drawn again on the next paint.
		if (context != BLANK_CONTEXT && image == null) {
			// The text is drawn into the image only once. Later paints copy the cached image until
			// resetImage clears it.
			drawn = false;
			image = createImage(imageSize.width - margin, imageSize.height - (margin * 2) - vInset);
			imageContext = image.getGraphics();

			imageContext.setColor(background);
			imageContext.fillRect(0, 0, imageSize.width - hInset, imageSize.height - margin - vInset);

			imageContext.setFont(font);
			imageContext.setColor(foreground);
		}

		while (lastPosition < totalChars) { // current position less than total
											// characters

			rows++; // incremented at top so the 1st row will be 1 and not a zero

			// getRowText stores the start of the next row in startPosition[0]. A null row ends the
			// loop.
			row = getRowText(imageSize.width, lastPosition, startPosition, context);

			if (row == null) {
				break;
			}
			// ---

			topPosition += charHeight;
			if (context != BLANK_CONTEXT && !drawn) { // added last minute
				// The baseline is the row bottom minus the font's maximum descent. For example,
				// line height 15 and descent 3 put the first baseline at y = 12.
				imageContext.drawString(row, 0, topPosition - descent);
			}

			// continue where the row ended
			lastPosition = startPosition[0];
		}

		if (context != BLANK_CONTEXT) {
			if (!drawn) {
				imageContext.dispose();
				drawn = true;
			}

			// then copy the image to the context.
			context.drawImage(image, margin, margin, this);
		}
		return (rows);
	}

	/*
	 * Returns the text of the row starting at startPosition that fits into the
	 * given width, and stores where the next row should start in
	 * nextStartPosition[0].
	 */
	private String getRowText(int width, int startPosition, int[] nextStartPosition, Graphics context) {

		// constants defining special row characters
		final String NOTHING = null;
		final String EMPTYSTRING = "";

		String nextRow = NOTHING;

		boolean done = false;

		int rowBreakPosition = -1;
		int lastConnectorPosition = -1;
		int lastSpacePosition = -1; // bad position so can tell if a space has been
									// set
		int currentPosition = startPosition;
		char currentKey;

		if (text.length() == 0) { // no text to break up into rows
			return (EMPTYSTRING);
		}

		// A row grows one character at a time until a newline is met or the measured text from
		// startPosition is wider than width.
		for (currentPosition = startPosition; currentPosition < totalChars; currentPosition++) {

			currentKey = text.charAt(currentPosition);

			switch (currentKey) {
			case '\n': // go to next line as it is requested

				done = true;
				lastSpacePosition = currentPosition;
				break;

			case '\t':
			case ' ':

				// tracking them for the purpose of searching for connector chars.

				lastSpacePosition = currentPosition;
				break;

			default:
				// if past the bound then get out, else let loop remember this
				// time

				if ((metrics.stringWidth(text.substring(startPosition, currentPosition + 1)) > width)) {
					done = true;
				} else {
					if (isConnector(currentKey)) {
						lastConnectorPosition = currentPosition;
					}
				}
				break;
			}

			// actually perform the wrap for whitespace or length relative break
			if (done) {

				// Of these three characters only a newline can get here, since spaces and tabs
				// never set done. The newline is left out of the row and skipped.
				if ((" \t\n").indexOf(currentKey) != -1) {
					// set where the next row should start to skip over these guys
					nextStartPosition[0] = currentPosition + 1;
					// leave out the whitespace at the break position
					rowBreakPosition = currentPosition - 1;
				} else {

					// wrap on the connectorKeyChar
					if (lastConnectorPosition > lastSpacePosition) {
						// A connector after the last space keeps the connector at the end of this
						// row. The next row starts right after it.
						rowBreakPosition = lastConnectorPosition;
						nextStartPosition[0] = rowBreakPosition + 1; // don't have to skip 
																// over any char
					} else {

						// revert back to the default word break at the last space
						if (lastSpacePosition > 0) {
							// set where the next row should start at.
							nextStartPosition[0] = lastSpacePosition + 1;
							// The breaking space stays at the end of this row, and the next row
							// starts after it.
							rowBreakPosition = lastSpacePosition; 
						} else {

							// no space to reference, just wrap where have to...
							rowBreakPosition = Math.max(currentPosition - 1, startPosition);

							// but search at the next row after the break position
							nextStartPosition[0] = rowBreakPosition + 1;
						}
					}
				}

				if (rowBreakPosition < totalChars) {
					nextRow = text.substring(startPosition, rowBreakPosition + 1);
				}
				return (nextRow);
			}
			
		}

		// the end of the string was reached without encountering a break point,
		// so use everything up to the end.

		// set the next position to go to that is outside bound of the text
		nextStartPosition[0] = (currentPosition + 1);

		// The text ran out with no break. The next start is set past totalChars, which ends the
		// processRows loop.
		if ((currentPosition - 1) < totalChars) {
			nextRow = text.substring(startPosition, currentPosition);
		}
		return (nextRow);
	}

	/*
	 * Determines if a character is a word connector character in which case the
	 * wrap search may break at it if it is the best case of getting everything
	 * filled up.
	 */
	private boolean isConnector(char ch) {
		if (widgets.getString("WordConnectorDelimeterKey").indexOf(ch) >= 0) {
			return (true);
		}

		return (false);
	}

	/*-- overriden methods --*/
	/**
	 * Paints the label to the specified context using a wrap-algorithm based on
	 * font metrics and label size. If user does NOT wish to use a wrap-algorithm,
	 * then <code>drawString()</code> should be used instead.
	 * 
	 * @see #setFreeFlow(boolean)
	 * @param context
	 *            graphics object representing the location at which to paint the
	 *            label
	 */
	public void paint(Graphics context) {
		// paint the border for this label
		super.paint(context);
		// draw inside this guy
		processRows(context);
	}

	/*
	 * Calls paint directly without clearing the background first.
	 */
	public void update(Graphics context) {
		// Paints without clearing the background first; the border and the text image are drawn
		// over it.
		paint(context);
	}

	/*-- initialization methods --*/
	/*
	 * initialization routine called by constructor to handle all data member
	 * initialization.
	 */
	private void init(String text, boolean freeFlow) {
		// calculate the total number of characters
		totalChars = text.length();

		this.text = text;
		this.freeFlow = freeFlow;

		Font initFont = new Font("SansSerif", Font.PLAIN, 12);

		setFont(initFont);
		metrics = getFontMetrics(initFont);

		// borrow the default background color from a label
		background = new JLabel().getBackground();

		setName("WrapLabel");
	}

	private void resetImage() {
		if (this.image != null) {
			// flush releases the image's pixel resources. The null that follows forces a redraw on
			// the next paint.
			image.flush();
		}

		image = null;
	}
}
