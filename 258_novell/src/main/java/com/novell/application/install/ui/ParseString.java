package com.novell.application.install.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

/**
 * This class provides ways to parse a string into words and lines for a given maximum width.
 */
public class ParseString
{
	Dimension currentSize;
	FontMetrics currentFM;

	protected String[] lines;

	protected String[] words;

	protected int[] wordIndex;

	protected int num_lines;

	protected int num_words;

	protected int[] line_widths;

	protected int[] word_widths;

	/*
	 * max width of words
	 */
	protected int max_word_width;

	protected int max_line_width;

	protected int margin_width;

	/**
	 * ParseString Class Constructor
	 * 
	 * @param String
	 * 			label to parse
	 * @param int
	 * 			margin width added to the start of each line
	 */
	public ParseString (String aLabel, int aMarginWidth)
	{
		// Only words are split here. Lines stay null and the count stays 0 until setSize or
		// setLabel runs with font metrics set.
		parseWords(aLabel);
		margin_width = aMarginWidth;
	}

	/**
	 * countLines
	 * 
	 * @return int
	 * 			count of total lines
	 */
	protected int countLines ()
	{
		int last_word = 0;
		int j;
		int cl;
		int lines = 0;

		// wordIndex[j] is the first word of line j. Each line holds at least one word, so
		// num_words entries are enough.
		wordIndex = new int[num_words];
		for (j = 0; last_word < num_words; j++)
		{
			wordIndex[j] = last_word;
			cl = countWordsInLine(last_word);
			lines++;
			// A line that fits no words, for example with no metrics or a margin at least the
			// width, stops the loop instead of spinning. getLine then gives the remaining words to
			// the last line.
			if (cl == 0)
				break;
			last_word += cl;
		}
		return lines;
	}

	/**
	 * countWordsInLine
	 * 
	 * @param int
	 * 			index of the first word of the line
	 * @return int
	 * 			number of words that fit in the line
	 */
	protected int countWordsInLine (int a)
	{
		if (currentFM == null)
			return 0;
		int j;
		int wid = currentFM.stringWidth(" ");
		int i;
		int size = 0;

		// Lines are filled greedily, starting at the margin and adding each word plus one space.
		// With width 100, margin 10, space 5 and words 30 wide: 10, 45, 80, 115, so the third word
		// is dropped and two fit.
		for (i = a, j = margin_width; j < currentSize.width && i < num_words; i++)
		{
			j += word_widths[i] + wid;
			size++;
		}

		// A single word is kept even if it is wider than the line, so every line takes at least
		// one word.
		if (size > 1)
		{
			if (j >= currentSize.width)
				i--;
		}
		return i - a;
	}

	/**
	 * getLine
	 * 
	 * @param int
	 * 			get line at given index
	 * @return String
	 * 			line as string
	 */
	protected String getLine (int a)
	{
		String line;
		int end;
		int j;

		if (wordIndex == null)
			num_lines = countLines();

		// The last line runs to the end of the word list.
		if (a == num_lines - 1)
			end = num_words;
		else
			end = wordIndex[a + 1];

		line = "";
		for (j = wordIndex[a]; j < end; j++)
		{
			if (j > wordIndex[a])
			{
				line = line + " ";
			}
			line = line + words[j];
		}
		return line;
	}

	/**
	 * getLines
	 * 
	 * @return String[]
	 * 			array of each line in string
	 */
	public String[] getLines ()
	{
		return lines;
	}

	/**
	 * getMaxWidth
	 * 
	 * @return int
	 * 			maximum width of all lines, or 180 if no lines were measured
	 */
	public int getMaxWidth ()
	{
		if (max_line_width == 0)
			return 180;
		else
			return max_line_width;
	}

	/**
	 * getNumLines
	 * 
	 * @return int
	 * 			lines
	 */
	public int getNumLines ()
	{
		return num_lines;
	}

	/**
	 * getWidths
	 * 
	 * @return int[]
	 * 			array of the width of each line
	 */
	public int[] getWidths ()
	{
		return line_widths;
	}

	/**
	 * measureLines
	 */
	protected void measureLines ()
	{
		if (currentFM == null)
			return;
		max_line_width = 0;
		line_widths = new int[num_lines];
		for (int j = 0; j < num_lines; j++)
		{
			line_widths[j] = currentFM.stringWidth(lines[j]);
			if (line_widths[j] > max_line_width)
				max_line_width = line_widths[j];
		}
	}

	/**
	 * measureWords
	 */
	protected void measureWords ()
	{
		if (currentFM == null)
			return;
		max_word_width = 0;
		word_widths = new int[num_words];
		for (int j = 0; j < num_words; j++)
		{
			word_widths[j] = currentFM.stringWidth(words[j]);
			if (max_word_width < word_widths[j])
				max_word_width = word_widths[j];
		}
	}

	/**
	 * parseLines
	 */
	protected void parseLines ()
	{
		num_lines = countLines();
		lines = new String[num_lines];
		for (int j = 0; j < num_lines; j++)
			lines[j] = getLine(j);
	}

	/**
	 * parseWords
	 * 
	 * @param String
	 * 			text to split into words
	 */
	protected void parseWords (String a)
	{
		// Newlines are treated as ordinary whitespace and do not force a line break.
		StringTokenizer t = new StringTokenizer(a, "\n \t\r");
		num_words = t.countTokens();
		words = new String[num_words];
		for (int j = 0; j < num_words; j++)
			words[j] = t.nextToken();
	}

	/**
	 * setFontMetrics
	 * 
	 * @param FontMetrics
	 */
	public void setFontMetrics (FontMetrics f)
	{
		currentFM = f;
	}

	/**
	 * setLabel
	 * 
	 * @param String
	 * 			label to parse
	 */
	public void setLabel (String a)
	{
		parseWords(a);
		measureWords();
		parseLines();
		measureLines();
	}

	/**
	 * setMarginWidth
	 * 
	 * @param int
	 * 			margin seperation
	 */
	void setMarginWidth (int a)
	{
		margin_width = a;
	}

	/**
	 * setSize
	 * 
	 * @param Dimension
	 * 			set size of line
	 */
	public void setSize (Dimension d)
	{
		// d must be non-null; an equal size skips the rework. Call setFontMetrics and setSize
		// before setLabel, because line breaking reads currentSize.width.
		if (d.equals(currentSize))
		{
			return;
		}
		currentSize = d;
		// Word widths must be measured before line breaking, and lines are measured only after
		// they are built.
		measureWords();
		parseLines();
		measureLines();
	}
}
