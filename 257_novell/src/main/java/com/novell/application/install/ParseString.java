package com.novell.application.install;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

/**
 * ParseString handles text that spans multiple lines. Words are parsed,
 * and the width of both words and the lines is calculated based on the
 * current size, font, and line margin.
 */
public class ParseString {
	protected String [] lines; // list of parsed lines
	protected String [] words; // list of parsed words
	protected int [] wordIndex; // index number representing first word of line
	protected int num_lines;
	protected int num_words;

	protected int [] line_widths;
	protected int [] word_widths;

	protected int max_word_width;
	protected int max_line_width;
	protected int margin_width; // margin

	Dimension currentSize;
	FontMetrics currentFM;

	/**
	 * Takes the string to parse and the margin width for line breaks.
	 *
	 * @param s	Original string
	 * @param margin_width	Initial setting for the margin
	 */
	public ParseString( String s, int margin_width) {
		// Only words are parsed here; lines and widths are built later, by setLabel or setSize,
		// once font metrics are known.
		parseWords( s );

		this.margin_width = margin_width;
	}

	/**
	 * Parses and sets the "words[]" list
	 *
	 * @param	s	Original string
	 */
	protected void parseWords( String s ) {
		StringTokenizer st = new StringTokenizer( s, "\n \t\r" );

		num_words = st.countTokens();

		words = new String[num_words];

		for( int i = 0; i < num_words; ++i )
			words[i] = st.nextToken();
	}

	/**
	 * Calculates the width for each string in the "words[]" list
	 */
	protected void measureWords() {
		if( currentFM == null ) return;  // get out now while you still can!

		max_word_width = 0;

		// Each call replaces the array, so arrays handed out earlier by the getters are not
		// updated.
		word_widths = new int[num_words];

		for( int i = 0; i < num_words; ++i ) {
			word_widths[i] = currentFM.stringWidth( words[i] );
			if( max_word_width < word_widths[i] )
				max_word_width = word_widths[i];
		}
	}

	/**
	 * Sets the number of lines (words would occupy with the
	 * current margin setting)
	 *
	 * @return	void 
	 *
	 */
	protected void parseLines() {
		num_lines = countLines();

		lines = new String[num_lines];

		for( int i = 0; i < num_lines; ++i )
			lines[i] = getLine(i);
	}

	/**
	 * Measures the length of the each line based on the current
	 * font and size
	 *
	 * @return	void 
	 *
	 */
	protected void measureLines() {
		if( currentFM == null ) return;  // get out now while you still can!

		max_line_width = 0;

		line_widths = new int[num_lines];

		for( int i = 0; i < num_lines; ++i ) {
			line_widths[i] = currentFM.stringWidth( lines[i] );
			if( line_widths[i] > max_line_width )
				max_line_width = line_widths[i];
		}
	}

	/**
	 * Returns an integer value representing the number of lines 
	 * in the text
	 *
	 * @return	num_lines
	 *
	 */
	protected int countLines() {
		int num_lines = 0;
		int num_words_in_line;

		// There can never be more lines than words, so this size is enough for every line start.
		wordIndex = new int[num_words];

		for( int firstword = 0, i = 0; firstword < num_words; ++i) {
			wordIndex[i] = firstword;
			num_words_in_line = countWordsInLine(firstword);
			++num_lines;
			// A zero count ends the loop, which would otherwise never advance; with no font
			// metrics or no size yet, every word lands on one line.
			if( num_words_in_line == 0 ) break;
			firstword += num_words_in_line;
		}
		return num_lines;
	}

	/**
	 * Gets the specified line 
	 *
	 * @param i	value representing the line number
	 * @return	the text of the line
	 *
	 */
	protected String getLine(int i) {
		if( wordIndex == null ) num_lines = countLines();

		int firstword = wordIndex[i];
		int lastword;
		// The last line always runs to the final word, so any words left after an early break are
		// joined onto it.
		if( i == num_lines-1 ) lastword = num_words; else lastword = wordIndex[i+1];

		String s = "";
		for( int j = firstword; j < lastword; ++j ) {
			if( j > firstword ) s += " ";
			s += words[j];
		}
		return s;
	}

	/**
	 * Counts and returns the number of words that fit in a line
	 * starting at the given word
	 *
	 * @param firstword	index of the first word of the line
	 * @return	numwords
	 *
	 */
	protected int countWordsInLine( int firstword ) {
		if( currentFM == null || currentSize == null ) return 0;  // get out now while you still can!

		int space_width = currentFM.stringWidth( " " );
		int width  = margin_width;
		int numwords = 0;

		int i = firstword;
		// Each word adds its width plus one space, starting from the margin. Example: margin 10,
		// width 100, space 5, words 30 wide: 45, 80, 115.
		while( width < currentSize.width && i < num_words ) {
			width += word_widths[i] + space_width;
			++numwords;
			++i;
		}
		// The word that crossed the width is dropped unless it is alone, so 115 above gives 2
		// words, and a word wider than the line still gets its own line.
		if( numwords > 1 && width >= currentSize.width ) --i;
		return (i - firstword);
	}

	/**
	 * Gets the number of lines
	 *
	 * @return	num_lines
	 *
	 */
	public int getNumLines() {
		return num_lines;
	}

	/**
	 * Gets the lines
	 *
	 * @return	lines
	 *
	 */
	public String[] getLines() {
		return lines;
	}

	/**
	 * Gets the widths of the lines
	 *
	 * @return	line_widths
	 *
	 */
	public int[] getWidths() {
		return line_widths;
	}

	/**
	 * Gets the maximum width of a line
	 *
	 * @return	max value or default 
	 *
	 */
	public int getMaxWidth() {
		// 180 is returned when no line has been measured, as with no font metrics or empty text.
		if( max_line_width == 0 ) return 180;
		else return max_line_width;
	}

	/**
	 * Sets the FontMetrics to the provided value
	 *
	 * @param fm	specifies new font metrics
	 *
	 */
	public void setFontMetrics( FontMetrics fm ) {
		currentFM = fm;
	}

	/**
	 * Sets the label text to the provided value
	 *
	 * @param label	string representing new label text
	 *
	 */
	public void setLabel( String label ) {
		parseWords( label );
		measureWords();
		parseLines();
		measureLines();
	}

	/**
	 * Sets the size to the provided value. Does not update the size if the requested
	 * value is already set.
	 *
	 * @param size	specifies new size
	 *
	 */
	public void setSize( Dimension size ) {
		// The first call always proceeds, since currentSize starts null; the same size again skips
		// the re-layout.
		if( size.equals(currentSize) ) return;  // all is well already

		currentSize = size;

		measureWords();
		parseLines();
		measureLines();
	}

	/**
	 * Sets margin width based on the provided value
	 *
	 * @param	size of margin
	 *
	 */
	void setMarginWidth( int size ) {
		// Takes effect only at the next setLabel or setSize with a new size.
		margin_width = size;
	}
}
