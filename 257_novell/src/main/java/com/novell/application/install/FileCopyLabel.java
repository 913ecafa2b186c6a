package com.novell.application.install;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;

/**
 * Label to display the currently copying file name.
 * Truncates the front of the filename with "..." if it
 * is too long to for the display.
 * <p>
 * Preserves (if possible) the directory names close to the
 * filename so as to preserve context.
 */
public class FileCopyLabel extends Label
{

	private int maxWidth = 150;
	private String fileSep = Util.getFileSeparator();
	private String dots = "...";
	private int dotwidth;
	private Font font;
	private FontMetrics fm;

	public FileCopyLabel()
	{
		this("");
	}

	public FileCopyLabel(String s)
	{
		// Find a font to use.
		findFont();
		setText(s);
	}

	private void findFont()
	{
		// Falls back to the driver font, or 10-point Dialog, when the label has no font yet.
		font = getFont();
		if(font == null)
		{
			if(Driver.getInstance() != null)
			{
				font = Driver.getInstance().getFont();
			}
			else
			{
				font = new Font("Dialog", Font.PLAIN, 10);
			}
		}
		setFont(font);
	}

	/**
	 * Sets the font to use.
	 * Cretes a FontMetrics to save time for later
	 * use in the info retrieval and drawing.
	 */
	public void setFont(Font f)
	{
		// fm and dotwidth must be refreshed on every font change, because the width checks in
		// buildString and parseString rely on them.
		font = f;
		fm = getFontMetrics(f);
		dotwidth = fm.stringWidth(dots);
		super.setFont(f);
	}

	/**
	 * Recursively builds the new string to display.
	 */
	private String buildString(String filename, String soFar, int lastSep, int idx)
	{
		String newstring = "";
		int sepIdx;
		int newIdx;
		int newSep;
		// lastSep is the pixel width reserved for the leading part; each pass adds one more
		// trailing directory while that width plus the dots plus the tail stays under maxWidth.
		if((lastSep + dotwidth + fm.stringWidth(soFar)) < maxWidth)
		{
			sepIdx = filename.lastIndexOf(fileSep, idx - 1);
			// A separator at index 0 is never taken, so the leading separator is left for
			// parseString to add.
			if(sepIdx > 0)
			{
				newstring = filename.substring(sepIdx);
				if((lastSep + dotwidth + fm.stringWidth(newstring)) < maxWidth)
				{
					newIdx = filename.lastIndexOf(fileSep, idx - 1);
					newSep = lastSep;
					if((lastSep + dotwidth + fm.stringWidth(newstring)) < maxWidth)
					{
						newstring = buildString(filename, newstring, newSep, newIdx);
					}
				}
				else
				{
					newstring = soFar;
				}
			}
			else
			{
				newstring = soFar;
			}

		}
		else
		{
			newstring = soFar;
		}
		return newstring;
	}

	/**
	 * Parses the full filename and builds the string for display.
	 * Returns the full filename if its width fits in the provided
	 * maximum width..
	 */
	private String parseString(String s)
	{
		StringBuffer newstring = new StringBuffer();
		String nextSep;
		String firstSep;
		int idx = 0;
		int sep = 0;
		int sep2;

		// We depend on the max width being available.
		if(fm.stringWidth(s) <= maxWidth)
		{
			return s;
		}

		// See if there are any file separators.
		sep = s.indexOf(fileSep);
		if(sep < 0)
		{
			return s;
		}
		idx = s.lastIndexOf(fileSep);

		// If there is only one separator ('/tmp')
		//   dont do the mods.

		if(sep >= idx)
		{
			return s;
		}

		// For "/usr/local/share/app/file.txt" this yields "/..." followed by as many trailing
		// directories as fit, such as "/.../app/file.txt".
		firstSep = s.substring(0, sep + 1);
		sep2 = s.indexOf(fileSep, firstSep.length() + 1);

		nextSep = s.substring(idx);
		if(sep2 < idx && sep2 >= 0)
		{
			// Include as many directories in the path as possible.
			sep2 = fm.stringWidth(s.substring(0, sep2));
			newstring.append(buildString(s, nextSep, sep2, idx));
			newstring.insert(0, firstSep);
			newstring.insert(firstSep.length(), dots);
		}
		else
		{
			// Otherwise use the full string.
			newstring.append(s);
		}

		return newstring.toString();
	}

	/**
	 * Call this method to set the filename separator character.
	 * The default value is from Util.getFileSeparator().
	 */
	public void setSeparator(String s)
	{
		fileSep = s;
	}

	/**
	 * Sets the dots to draw when the string is truncated.
	 * The default is "...".
	 */
	public void setDots(String s)
	{
		dots = s;
		dotwidth = fm.stringWidth(dots);
	}

	public void update(Graphics g)
	{
		paint(g);

	}

	public void paint(Graphics g)
	{
		// The width taken here only affects the next setText, since the text was already truncated
		// with the earlier width (150 at first).
		maxWidth = getSize().width;
		super.paint(g);
	}

	public void setText(String s)
	{
		// Truncation happens once, here, using the current maxWidth and font.
		super.setText(parseString(s));
	}
}
