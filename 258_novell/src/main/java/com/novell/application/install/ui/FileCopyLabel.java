package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * A label that shortens long paths to fit its width. It keeps the first path element and as many
 * trailing elements as fit, joined by dots, for example "C:\...\c\d.txt".
 */
public class FileCopyLabel extends JLabel {
	private String dots = "...";

	private String fileSep = Util.getFileSeparator();

	private int dotwidth = 0;

	private int maxWidth = 150;

	private Font font = null;

	private FontMetrics fm = null;

	protected static String[] implIDs = new String[] { "file:///", "netware://Servers", "Servers/", "netware://Trees",
			"Trees/", "netware://", "http://" };

	public FileCopyLabel() {
		this("");
	}

	public FileCopyLabel(String text) {
		this.findFont();

		this.setText(text);
	}

	/**
	 * Constructs the trailing part of an abbreviated string, extending it one
	 * path element at a time while it fits within the maximum width.
	 * 
	 * @param input
	 *            The full string.
	 * @param output
	 *            The abbreviated string.
	 * @param startLength
	 *            The width of the leading part of the string.
	 * @param start
	 *            Search starting point of string (for parsing).
	 * @return The abbreviated string, based on maximum width.
	 */

	private String buildString(String input, String output, int startLength, int start) {
		// Each call tries to prepend one more element found before start. It stops when the
		// leading width plus dots plus the result would reach maxWidth, or when no separator lies
		// beyond position 0.
		if (((startLength + this.dotwidth) + this.fm.stringWidth(output)) < this.maxWidth) {
			String out = "";
			int idx = input.lastIndexOf(this.fileSep, start - 1);

			if (idx > 0) {
				out = input.substring(idx);

				if (((startLength + this.dotwidth) + this.fm.stringWidth(out)) < this.maxWidth) {
					String tmpstr = out;
					idx = input.lastIndexOf(this.fileSep, start - 1);

					if (((startLength + this.dotwidth) + this.fm.stringWidth(tmpstr)) < this.maxWidth) {
						tmpstr = this.buildString(input, out, startLength, idx);
					}

					out = tmpstr;
				} else {
					out = output;
				}
			} else {
				out = output;
			}

			return out;
		} else {
			return output;
		}
	}

	private void findFont() {
		this.font = this.getFont();

		if (this.font == null) {
			this.font = new ToolKit().getFont();
		}

		this.setThisFont(this.font);
	}

	public void paint(Graphics g) {
		// maxWidth follows the current width only at paint time, while abbreviation happens in
		// setText, so a resize takes effect on the next setText. Until the first paint it is 150.
		this.maxWidth = this.getSize().width;
		super.paint(g);
	}

	/**
	 * This parses a string based on maxWidth and file/JNDI separators.
	 * 
	 * @param s
	 *            The full string for abbreviation.
	 * @return The result is a string based on maxWidth and file/JNDI
	 *         separators.
	 */
	private String parseString(String s) {
		// JLabel's own constructor calls setText with an empty string before fm exists; this
		// length check returns before fm is used.
		if ((s != null) && (s.length() > 1)) {
			StringBuffer stb = new StringBuffer();

			int firstSep = 0;
			int secondSep = 0;
			int lastSep = 0;

			if (this.fm.stringWidth(s) <= this.maxWidth) {
				return s;
			}

			String string = this.removeJNDI(s);

			if (this.fm.stringWidth(string) <= this.maxWidth) {
				return string;
			}

			if (this.fileSep.equals("\\")) {
				// With a backslash separator, forward slashes are converted so that one separator
				// splits the whole string.
				string = string.replace('/', '\\');
			}

			firstSep = string.indexOf(this.fileSep);

			if (firstSep < 0) {
				return string;
			}

			lastSep = string.lastIndexOf(this.fileSep);

			if (firstSep >= lastSep) {
				return string;
			}

			// For "C:\a\b\c\d.txt", firstToken is "C:\" and lastToken is "\d.txt". buildString
			// then prepends "\c" and more while they fit.
			String firstToken = string.substring(0, firstSep + 1);

			secondSep = string.indexOf(this.fileSep, firstToken.length() + 1);

			String lastToken = string.substring(lastSep);

			if ((secondSep < lastSep) && (secondSep >= 0)) {
				String midToken = this.buildString(string, lastToken, this.fm
						.stringWidth(string.substring(0, secondSep)), lastSep);

				stb.append(firstToken).append(this.dots).append(midToken);

				return stb.toString();
			} else {
				return string;
			}
		}

		return s;
	}

	private String removeJNDI(String string) {
		String s = string;

		for (int i = 0; i < implIDs.length; i++) {
			String test = implIDs[i];
			int idx = string.indexOf(test);

			if (idx != -1) {
				// A prefix is removed only when text follows it, and only the first match is
				// removed.
				if ((idx + test.length()) < string.length()) {
					String beg = string.substring(0, idx);
					String end = string.substring(idx + test.length());
					s = new StringBuffer(beg).append(end).toString();
					break;
				}
			}
		}

		return s;
	}

	public void setDots(String dots) {
		this.dots = dots;
		// fm is set by findFont in the constructor, so dotwidth can be recomputed here.
		this.dotwidth = this.fm.stringWidth(this.dots);
	}

	public void setSeparator(String sep) {
		this.fileSep = sep;
	}

	public void setText(String text) {
		// The abbreviated form is what is stored, so getText returns it rather than the full
		// string.
		text = this.parseString(text);
		super.setText(text);
	}

	public void setThisFont(Font f) {
		this.font = f;
		// Only this method refreshes fm and dotwidth, which parseString and buildString measure
		// with.
		this.fm = this.getFontMetrics(this.font);
		this.dotwidth = this.fm.stringWidth(this.dots);
		super.setFont(this.font);
	}

	public void update(Graphics g) {
		// Paints directly without clearing the background first.
		this.paint(g);
	}
}
