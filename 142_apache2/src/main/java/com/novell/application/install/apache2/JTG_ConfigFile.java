package com.novell.application.install.apache2;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.InstallException;

/**
 * Thin wrapper around ConfigFile. Line indexes start at 0, and a null from readLine means the
 * index is past the last line; every helper here relies on that to find the end of the file.
 */
public class JTG_ConfigFile
{
	/**
	*  This class is simply a wrapper around the <code>ConfigFile</code>
	*  class adding a few more methods to manipulate it's data.
	*/

	// member variables
	private String configServerName ;
	private String configPath ;
	private String configFileName ;

	private ConfigFile configFile ;

	/**
	 * The server, path and name are kept only for the getters. Open errors reach the caller as
	 * InstallException, and allow_new is passed to ConfigFile.open unchanged.
	 */
	public JTG_ConfigFile(String file_server, String file_path, String file_name, boolean allow_new) throws InstallException
	{
		configServerName	= file_server ;
		configPath			= file_path ;
		configFileName		= file_name ;

		configFile = ConfigFile.open(file_server, file_path, file_name, allow_new);
	}

	/**
	 * A null server name is handed to ConfigFile.open.
	 */
	public JTG_ConfigFile(String file_path, String file_name, boolean allow_new) throws InstallException
	{
		this(null, file_path, file_name, allow_new) ;
	}

	public JTG_ConfigFile(String file_server, String file_path, String file_name) throws InstallException
	{
		this(file_server, file_path, file_name, false) ;
	}

	public JTG_ConfigFile(String file_path, String file_name) throws InstallException
	{
		this(null, file_path, file_name, false) ;
	}

	public int close()
	{
		return configFile.close() ;
	}

	public int deleteLine(int line_num)
	{
		return configFile.deleteLine(line_num) ;
	}

	public int flush()
	{
		return configFile.flush() ;
	}

	public int insertLine(String newline, int line_num)
	{
		return configFile.insertLine(newline, line_num) ;
	}

	public int insertLine(String newline, String nextcontains)
	{
		return configFile.insertLine(newline, nextcontains) ;
	}

	public boolean isCommentLine(int line_num)
	{
		return configFile.isCommentLine(line_num) ;
	}

	public String readLine(int line_num)
	{
		return configFile.readLine(line_num) ;
	}

	public int search(String key)
	{
		return configFile.search(key) ;
	}

	public int search(String key, int begline)
	{
		return configFile.search(key, begline) ;
	}

	public int search(String [] keys, int begline, boolean insensitive)
	{
		return configFile.search(keys, begline, insensitive) ;
	}

	public void setBackupExtension(String new_extension)
	{
		configFile.setBackupExtension(new_extension);
	}

	public int writeLine(String newline, int line_num)
	{
		return configFile.writeLine(newline, line_num) ;
	}

	/**  Look through the file to get a total line count which
	 *   is <pre>(the index of the last line) + 1</pre>
	 */
	public int getLineCount()
	{
		// Counts by reading from line 0 until readLine returns null, so it costs one read per
		// line. An empty file gives 0.
		int line_num = 0 ;

		while (configFile.readLine(line_num) != null) { line_num++ ; }

		return line_num ;
	}

	/**  This method is similar to insertLine(String, int) except that
	 *   it adds the line after the target line instead of before.
	 * <p>The target line can be specified as -1 to add
	 * the line to the end of the file.<p>
	 *@param newline The content of the line to append.
	 *@param target The index of the line to add new content after.
	 * @return Returns the result of the insertLine() call.
	 */
	public int addLine(String newline, int target)
	{
		// -1 is turned into the line count before the +1 below. For a 5-line file, target -1
		// passes 6 to insertLine.
		if (target == -1) { target = getLineCount() ; }

		// The +1 is what puts the new line after the target, since insertLine places text before
		// the index it is given.
		return insertLine(newline, target + 1) ;
	}

	/**  This is, more or less, a batch version of addLine(). The same notes apply.
	 * @param newlines An array of strings, each representing a line to add
	 *        after the target line.
	 * @param target The index of the line to add new content after.
	 *@return A bitwise OR of all addLine() results.
	 */
	public int addLines(String[] newlines, int target)
	{
		int return_code = 0 ;

		// Resolve -1 once, here. Otherwise target++ below would turn -1 into 0 and the later lines
		// would land near the top of the file.
		if (target == -1) { target = getLineCount() ; }

		for (int index = 0 ; index < newlines.length ; index++)
		{
			// The OR only shows that some call set a bit; it cannot tell which line failed.
			return_code |= addLine(newlines[index], target) ;

			// Each line goes after the one just added, so the array order is kept. With target 2
			// and lines A, B: A ends at 3 and B at 4.
			target++ ;
		}

		return return_code ;
	}

	/**  A convenience method used to delete more then one line at a
	 *   time. Important note: All target lines will be searched before
	 *   any lines are actually deleted. A bitwise OR of all deleteLine()
	 *   calls is returned unless there was a problem reading a line.
	 *   In which case, in order to conserve the file contents, the method
	 *   will return -1.
	 * @param line_num The first line that deleteLine() will be called on.
	 * @param number_lines The number of consecutive lines to delete starting
	 *        with the line pointed at by line_num.
	 * @return Returns a bit wise OR of all deletes or -1 if there was a problem
	 *         reading a line in the range indicated.
	 */
	public int deleteLines(int line_num, int number_lines)
	{
		int return_code = 0 ;
		boolean error = false ;

		// Every line in the range is read before anything is deleted, so a range that runs past
		// the end leaves the file untouched. A count of 0 or less deletes nothing and returns 0.
		for (int index = line_num ; index < (line_num + number_lines) ; index++)
		{
			if (readLine(index) == null) { error = true ; return_code = -1 ; }
		}

		if (error == false)
		{
			// all lines exist so delete them ;
			for (int index = 0 ; index < number_lines ; index++)
			{
				// Always the same index, because each delete moves the following lines up by one.
				return_code |= deleteLine(line_num) ;
			}
		}

		return return_code ;
	}

	public String getServerName()	{ return configServerName ; }
	public String getPath()			{ return configPath ; }
	public String getFileName()		{ return configFileName ; }

	/**  This is similar to addLines in that it allows for the addition of
	 *   more then one line of text to the file and returns the bitwise
	 *   OR of all insertLine() calls. The difference is that insertLines()
	 *   inserts the text <b>before</b> the target line instead of <i>after</i>.
	 * @param newlines An array of strings. Each index represents a separate
	 *        line. All lines in the array will be inserted starting with
	 *        at the target index.
	 * @param target The index of the line to insert new content before.
	 * @return A bitwise OR of all insertLine() calls.
	 */
	public int insertLines(String[] newlines, int target)
	{
		int return_code = 0 ;

		// Unlike addLines, -1 is not treated as the end of the file here; it is passed straight to
		// insertLine.
		for (int index = 0 ; index < newlines.length ; index++)
		{
			return_code |= insertLine(newlines[index], target) ;

			// Keeps the array order. With target 4 and lines A, B: A ends at 4, B at 5, and the
			// old line 4 moves to 6.
			target++ ;
		}

		return return_code ;
	}

	/**  This returns a certain number of lines from a file and returns
	 *   them as an array of strings.
	 * @param target The index of the first line to return.
	 * @param number_lines The number of lines (inclusive) to return starting
	 *        with line indicated by target.
	 * @return An array of strings containing the data or null if any requested
	 *         line cannot be read. Ensure that enough lines actually exist
	 *         in the file before calling this method because if even one
	 *         of the specified lines cannot be read you'll get a null back
	 *         and the remainder, allocated in the array, will never get
	 *         filled!
	 */
	public String[] readLines(int target, int number_lines)
	{
		// A negative count throws NegativeArraySizeException, and 0 returns an empty array.
		String[] linegrab = new String[number_lines] ;

		for (int index = 0 ; index < number_lines ; index++)
		{
			if ((linegrab[index] = readLine(target)) == null)
			{
				// A single missing line discards everything read so far.
				linegrab = null ;
				break ;
			}

			target++ ;
		}

		return linegrab ;
	}

	/**  This is a modified version of the search method in the
	 *   <code>ConfigFile</code> class.
	 */
	public int jtgSearch(String[] keys, int begline, boolean insensitive)
	{
		int result = -1 ;
		String next_line ;

		// cycle through the file starting at begline looking for the first
		// line that has all of the keys listed in this parameter
		// return -1 if not found or the line offset if found even one
		// which has all of them, like a Context or Directory with a couple
		// of parameters

		while ((next_line = readLine(begline)) != null)
		{
			int match = 0 ;

			// Both the line and each key are lowercased, so the match ignores case on both sides.
			if (insensitive == true) { next_line = next_line.toLowerCase() ; }

			for (int subindex = 0 ; subindex < keys.length ; subindex++)
			{
				String currentkey = keys[subindex] ;

				if (insensitive == true ) { currentkey = currentkey.toLowerCase() ; }

				// A key counts if it appears anywhere in the line as a substring, in any order
				// relative to the other keys.
				if (next_line.indexOf(currentkey) != -1) { match++ ; }
			}

			if (match == keys.length)
			{
				result = begline ;
				break ;
			}

			begline++ ;
		}


		return result ;
	}

    /**
     * Replaces all occurrences of tag with newTag in the lines from
     *   lineNumber up to endingLineNumber.  If endingLineNumber is
     *   equal to -1 then all lines to the end of the file are searched.
     *   @param tag String to search for.
     *   @param newTag String to replace tag with.
     *   @param lineNumber  number of the first line to search.
     *   @param endingLineNumber  number of the last line to search, or -1
     *                       for the end of the file.
     *   @param tagIgnoreCase flag to ignore case of tag.
     *   @return true if at least one line was changed, otherwise false.
    */
    public boolean replaceTag(String tag, String newTag, int lineNumber,
        int endingLineNumber, boolean tagIgnoreCase)
    {
		String next_line ;
        boolean successful = false;
        int linecount = lineNumber ;
        String[] tag_array = new String[1] ;
        StringBuffer strBuffer = null ;
        int tagLocation = -1;

        tag_array[0] = tag ;

        // The end bound is tested before and after each search, since jtgSearch may skip ahead
        // past several lines in one call.
        while ((endingLineNumber == -1 || linecount <= endingLineNumber) &&
               (linecount = jtgSearch(tag_array, linecount, tagIgnoreCase)) != -1 &&
               (endingLineNumber == -1 || linecount <= endingLineNumber))
        {
            next_line = readLine(linecount) ;

            String tempString = next_line;
            String searchString = next_line;

            if (tagIgnoreCase == true)
            {
                 tag = tag.toLowerCase();
                 searchString = next_line.toLowerCase();
            }

            // continue searching after the inserted text so a newTag
            // containing tag is not replaced again
            int searchFrom = 0;
            while ((tagLocation = searchString.indexOf(tag, searchFrom)) != -1)
            {
               strBuffer = new StringBuffer(tempString.substring(0,
                   tagLocation));
               strBuffer.append(newTag);
               strBuffer.append(tempString.substring(tagLocation +
                   tag.length()));
               tempString = strBuffer.toString();
               searchString = (tagIgnoreCase == true) ? tempString.toLowerCase() : tempString;
               // The whole line is written back after every single replacement.
               writeLine(tempString, linecount);
               searchFrom = tagLocation + newTag.length();
            }
            // Set for every line jtgSearch returned, even if the inner loop replaced nothing.
            successful = true;

            // Resume the search on the next line so the same line is not found again.
            linecount++;
        }

        return successful;
    }

	/**
	*  Finds a section, a series of lines identified by a comment line.
	*  An example is defined by some comment block for instance:
	*  <pre>
	*      #
	*      # First section
	*      #
	*  </pre>
	*
	*  @param sectionBeginKey This should be the text of the begin
	*         comment line.  Examples are:
	*         <ul>
	*         <li>
	*         <pre>
	*            # First section
	*         </pre>
	*         </li>
	*         <li>
	*         <pre>
	*            # End of first section
	*         </pre>
	*         </li>
	*         <li>
	*         <pre>
	*            # End of section
	*         </pre>
	*         </li>
	*         </ul>
	*
	*  @param ignoreCase When true the find ignores case.
	*
	*  @param ignoreWhiteSpace When true the find ignores whiteSpace.
	*
	*  @return line number of the begining of the section defined by the sectionBeginKey
    */
	public int findSectionBegin( String sectionBeginKey, boolean ignoreCase, boolean ignoreWhiteSpace)
	{
		int lineNumber = 0;
		String line = null;
		int sectionBegin = -1;

		// With ignoreWhiteSpace, spaces and tabs are stripped from both the key and each line. For
		// example, "# First section" then matches "#Firstsection".
		if(ignoreWhiteSpace)
			sectionBeginKey = removeWhiteSpace(sectionBeginKey);

		while ((line=readLine(lineNumber)) != null) {
			if(ignoreWhiteSpace)
				line = removeWhiteSpace(line);

			if (ignoreCase)
			{
				// The whole line must equal the key; a partial match does not count. Returns the
				// first match from line 0, or -1 if there is none.
				if (line.equalsIgnoreCase(sectionBeginKey)) {
					sectionBegin = lineNumber;
					break;
				}
			}
			else if(line.equals(sectionBeginKey))
			{
				sectionBegin = lineNumber;
				break;
			}

			lineNumber++;
		}

		return sectionBegin;
	}

	/**
	*  Finds a section, a series of lines identified by a comment line.
	*  An example is defined by some comment block for instance:
	*  <pre>
	*      #
	*      # First section
	*      #
	*  </pre>
	*
	*  @param sectionEndKey This should be the text of the end
	*         comment line.  Examples are:
	*         <ul>
	*         <li>
	*         <pre>
	*            # End of first section
	*         </pre>
	*         </li>
	*         <li>
	*         <pre>
	*            # End of section
	*         </pre>
	*         </li>
	*         <li>
	*         <pre>
	*            #
	*         </pre>
	*         </li>
	*         </ul>
	*
	*  @param line Line number after which to start looking for the
	*         sectionEndKey.
	*
	*  @param ignoreCase When true the find ignores case.
	*
	*  @param ignoreWhiteSpace When true the find ignores whiteSpace.
	*
	*  @return line number of the end of the section defined by the sectionEndKey
    */
	public int findSectionEnd( String sectionEndKey, int line, boolean ignoreCase, boolean ignoreWhiteSpace)
	{
		// The search starts after line. Passing -1, which findSectionBegin returns when nothing is
		// found, starts the search at line 0.
		int lineNumber = line + 1;
		String myLine = null;
		int sectionEnd = -1;

		if(ignoreWhiteSpace)
			sectionEndKey = removeWhiteSpace(sectionEndKey);

		while ((myLine=readLine(lineNumber)) != null) {
			if(ignoreWhiteSpace)
				myLine = removeWhiteSpace(myLine);

			if (ignoreCase)
			{
				if (myLine.equalsIgnoreCase(sectionEndKey)) {
					sectionEnd = lineNumber;
					break;
				}
			}
			else if(myLine.equals(sectionEndKey))
			{
				sectionEnd = lineNumber;
				break;
			}

			lineNumber++;
		}

		return sectionEnd;
	}

	/**
	*  The removeWhiteSpace method creates a copy of the String line
	*  and removes all white space, space and tab.
	*  @param string Line to remove whiteSpace from.
	*  @return string without white space.
	*/
	public String removeWhiteSpace(String string)
	{
		StringBuffer stringBuffer = new StringBuffer();
		for(int i = 0;i < string.length();i++)
		{
			char ch = string.charAt(i);
			// Only spaces and tabs are dropped; other whitespace such as CR is kept. A null string
			// throws NullPointerException.
			if((' ' != ch) && ('\t' != ch))
				stringBuffer.append(ch);
		}

		return stringBuffer.toString();
	}

	public static void main(String[] argv )
	{
		// An InstallException from opening the file is caught and ignored.
		try
		{
			JTG_ConfigFile cf = new JTG_ConfigFile("\\tmp\\", "file");
			String[] addLines = new String[3];
			addLines[0] = "HERE IS NEW LINE 1";
			addLines[1] = "HERE IS NEW LINE 2";
			addLines[2] = "HERE IS NEW LINE 3";
			int sectionBegin;
			boolean ignoreCase = true;
			boolean ignoreWhiteSpace = true;

			sectionBegin = cf.findSectionBegin("SectionBEGIN", ignoreCase, ignoreWhiteSpace);
			cf.findSectionEnd("SectionEND", sectionBegin, ignoreCase, ignoreWhiteSpace);

			cf.close();
		}
		catch(InstallException e)
		{
		}
	 }
}
