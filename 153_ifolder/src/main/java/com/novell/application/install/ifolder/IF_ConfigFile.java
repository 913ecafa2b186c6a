package com.novell.application.install.ifolder;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;

/**
*Config file convenience class
*
*/
public class IF_ConfigFile 
{
	private String configServerName;
	private String configPath;
	private String configFileName;
	
	/**
	 * Every editing call below casts this to ConfigFileEditor, so ConfigFile.open must return one
	 * or those calls throw ClassCastException. Only insertLine(String, String) uses the ConfigFile
	 * type directly.
	 */
	private ConfigFile configFile;

	/**
	 * The file is opened here, so a failed open throws InstallException from construction. The
	 * shorter overloads pass null for the server name and false for createNewfile.
	 */
	public IF_ConfigFile (String serverName, String path, String fileName, boolean createNewfile) throws InstallException 
	{
		configServerName = serverName;
		configPath = path;
		configFileName = fileName;

		configFile = ConfigFile.open (configServerName, configPath, configFileName, createNewfile);
	}


	public IF_ConfigFile (String path, String fileName, boolean createNewfile) throws InstallException 
	{
		this (null, path, fileName, createNewfile);
	}

	public IF_ConfigFile (String serverName, String path, String fileName) throws InstallException 
	{
		this (serverName, path, fileName, false);
	}

	public IF_ConfigFile (String path, String fileName) throws InstallException 
	{
		this (null, path, fileName, false);
	}


	/**
	 * These wrappers return the editor's int status unchanged; the helpers below treat nonzero as
	 * failure.
	 */
	public int close ()
	{
		return ((ConfigFileEditor)configFile).close ();
	}

	public int deleteLine (int lineNumber)
	{
		return ((ConfigFileEditor)configFile).deleteLine (lineNumber);
	}


	public int flush ()
	{
		return ((ConfigFileEditor)configFile).flush ();
	}


	public int insertLine (String lineData,	int lineNumber)
	{
		return ((ConfigFileEditor)configFile).insertLine (lineData, lineNumber);
	}


	public int insertLine (String lineData, String matchingLine)
	{
		return configFile.insertLine (lineData, matchingLine);
	}


	public boolean isCommentLine (int lineNumber)
	{
		return ((ConfigFileEditor)configFile).isCommentLine (lineNumber);
	}

	public String readLine (int lineNumber)
	{
		return ((ConfigFileEditor)configFile).readLine (lineNumber);
	}


	public int search (String searchString)
	{
		return ((ConfigFileEditor)configFile).search(searchString);
	}


	public int search (String searchString,	int lineStart)
	{
		return ((ConfigFileEditor)configFile).search(searchString, lineStart);
	}


	public int search (String[] searchArray, int lineStart, boolean caseSensitive)
	{
		return ((ConfigFileEditor)configFile).search (searchArray, lineStart, caseSensitive);
	}


	public void setBackupExtension (String backupExtension)
	{
		((ConfigFileEditor)configFile).setBackupExtension (backupExtension);
	}


	public int writeLine (String newData, int lineNumber)
	{
		return ((ConfigFileEditor)configFile).writeLine (newData, lineNumber);
	}

	/**
	*Get the current line count of the config file
	*/
	public int getLineCount ()
	{
		// Each call costs one readLine per line in the file; addLine and addLines with -1 trigger
		// this full scan.
		int lineCount = 0;
		String line;

		while ((line = ((ConfigFileEditor)configFile).readLine (lineCount)) != null)
		{	
			++lineCount;
		}

		return lineCount;
	}

	/**
	*Adds a line after the given line<br>
	* If a line number of -1 passed as file offset, the line is appended to the end of the config file
	*@see addLines
	*@param line New line to be added to the config file
	*@param lineNumber The line in the config file after which the new line should be added.
	*@return Returns zero for success, or any non-zero value for failure
	*/
	public int addLine (String line, int lineNumber)
	{	
		int result = 0;

		//If a -1 was passed in as lineNumber, append the line to the end  of the config file
		if (-1 == lineNumber)
		{
			// -1 becomes the line count before the +1 below is applied, so insertLine receives the
			// count plus one.
			lineNumber = getLineCount ();
		}

		//add line at line number passed in + 1 to add line AFTER passed in line
		result = insertLine (line, lineNumber + 1);

		return result;
	}

	/**
	*Adds an array of lines after the given line<br>
	*@see addLine
	*@param lines New lines to be added to the config file
	*@param lineNumber The line in the config file after which the new line should be added. A line number of -1 passed as an offset will append the line to the end of the config file
	*@return Returns zero for success, or any non-zero value for failure
	*/
	public int addLines (String[] lines, int lineNumber)
	{
		int result = 0;
		int i;

		//If a -1 was passed in as lineNumber, append the line to the end  of the config file
		if (-1 == lineNumber)
		{
			// Resolved once here, so addLine then receives real line numbers and does not rescan
			// the file.
			lineNumber = getLineCount ();
		}

		for (i=0;i<lines.length; i++)
		{
			// Passing lineNumber++ places each line after the one added before it: starting at 4,
			// inserts land at 5, 6 and 7. Results are OR-ed, so every line is tried and any
			// failure leaves a nonzero result.
			result |= addLine (lines [i], lineNumber++);
		}

		return result;
	}

	/**
	*Deletes the specified lines from the config file<br>
	*If the specified lines don't exist, we return -1 without deleting any lines.
	*@param firstLine Line number of first line to delete
	*@param numLines Number of lines to delete
	*@return Returns zero for success, or any non-zero value for failure
	*/
	public int deleteLines (int firstLine, int numLines)
	{
		int result = 0;
		int i;
		String lineData = null;
		boolean linesNotFound = false;

		//check if the lines are there first
		for (i=firstLine;i<(firstLine + numLines);i++)
		{
			// Every line in the range is checked before anything is deleted, so a range running
			// past the end deletes nothing. For firstLine 3 and numLines 2 this reads lines 3 and
			// 4. A numLines of zero or less skips both loops and returns 0.
			if ((lineData = readLine (i)) == null)
			{
				linesNotFound = true;
				result = -1;
			}
		}

		if (false == linesNotFound)
		{
			//Always delete at the same lineNumber, since the line numbers all shift by one 
			//after every deleteLine operation
			for (i=0; i<numLines; i++)
			{
				result |= deleteLine (firstLine);
			}
		}
		return result;
	}

	public String getServerName ()
	{
		return configServerName;
	}

	public String getPath ()
	{
		return configPath;
	}

	public String getFileName ()
	{
		return configFileName;
	}

	/**
	*Inserts lines in the config file, starting at lineNumber.
	*@return Returns zero for success, or any non-zero value for failure
	*/
	public int insertLines (String[] lines, int lineNumber)
	{
		int result = 0;
		int i;

		for (i=0;i<lines.length; i++)
		{
			result |= insertLine (lines [i], lineNumber++);
		}

		return result;
	}

	/**
	*@param firstLine Line in config file from which to read lines
	*@param numLines Number of lines to be read
	*@return Returns an array of Strings containing the lines, or null if a line could not be read
	*/
	public String[] readLines (int firstLine, int numLines)
	{
		// A negative numLines throws NegativeArraySizeException here; zero gives an empty array.
		String[] lineData = new String [numLines];
		int i;
		int index = firstLine;

		for (i=0;i<numLines; i++)
		{
			// One missing line discards everything read so far, so callers get null rather than a
			// partial array.
			if ((lineData[i] = readLine (index++)) == null)
			{
				//Something went wrong
				lineData = null;
				break;
			}
		}

		return lineData;
	}

	/**
	*Search for lines in the config file containing a group of keywords. Returns the line number of the first matching line.
	*@param keywords Search keywords
	*@param lineNumber Line number to start searching at
	*@param ignoreCase if true, case-insensitive search
	*@returns Returns the line number of the first line matching all keywords, or -1 if no match
	*/
	public int jtgSearch (String[] keywords, int lineNumber, boolean ignoreCase)
	{
		return jtgSearch (keywords, lineNumber, ignoreCase, false);
	}

	/**
	*Search for lines in the config file containing a group of keywords. Returns the line number of the first matching line.
	*@param keywords Search keywords
	*@param lineNumber Line number to start searching at
	*@param ignoreCase If true, case-insensitive search
	*@param ignoreCommentedLines If true, comments lines are skipped
	*@returns Returns the line number of the first line matching all keywords, or -1 if no match
	*/
	public int jtgSearch (String[] keywords, int lineNumber, boolean ignoreCase, boolean ignoreCommentedLines)
	{
		String lineData = null;
		int matchedKeywordCount;
		int currentLineNumber = lineNumber;
		boolean matchFound = false;

		//Go through every line in the file
		while (((lineData = readLine (currentLineNumber)) != null) && !matchFound)
		{
			matchedKeywordCount = 0;

			if (true == ignoreCommentedLines)
			{
				// Only a '#' in the very first column marks a comment; an indented '#' line is
				// still searched.
				if (lineData.startsWith ("#"))
				{
					//keep looking for the next line
					currentLineNumber++;
					continue;
				}
			}

			//convert the current line read from the file to lowercase if case-insensitive search
			if (ignoreCase)
				lineData = lineData.toLowerCase ();

			//check if this line has all the keywords
			for (int i = 0; i < keywords.length; i++)
			{
				// A null keyword throws NullPointerException. An empty keywords array makes the
				// first line reached a match.
				String keywordString = keywords [i];

				if (ignoreCase)
				{
					//convert the keyword to lowercase if case-insensitive search
					keywordString = keywordString.toLowerCase ();
				}

				if (-1 != lineData.indexOf (keywordString))
				{
					//A match for the keyword was found in the line
					matchedKeywordCount++;
				}
			}

			//All the keywords were found in the line?
			if (matchedKeywordCount == keywords.length)
			{
				matchFound = true;
				break;
			}

			currentLineNumber++;
		}

		if (matchFound)
		{
			// The break skips the increment, so currentLineNumber still points at the matching
			// line.
			return currentLineNumber;
		}
		else
		{
			return -1;
		}		
	}

	/**
	*Try to replace a string by doing searches and replaces repeatedly on the matching lines
	*@param searchString the search string
	*@param replacement the replacement string
	*@param lineNumber line number to start from
	*@param stopAtLine line number to end at (-1 process to end of file)
	*@param caseInsensitive If true, perform a case-insensitive search; matching lines are written back in lowercase
	*/
	public boolean replaceString (String searchString, String replacement, int lineNumber, int stopAtLine, boolean caseInsensitive)
	{
		boolean modifiedFlag = false;
		String[] name = { searchString };

		// A stopAtLine of -1 removes the upper bound.
		for (;(stopAtLine == -1) || (lineNumber <= stopAtLine);lineNumber++)
		{
			String string;

			if (((lineNumber = jtgSearch (name, lineNumber, caseInsensitive)) == -1) || ((stopAtLine != -1) && (lineNumber > stopAtLine)))
				break;

			string = readLine (lineNumber);

			String dataString;
			int i = -1;
			int searchFrom = 0;
			StringBuffer buffer;

			dataString = string;
			buffer = null;

			if (caseInsensitive)
			{
				// searchString stays lowercased for every later line as well.
				searchString = searchString.toLowerCase ();
				dataString = dataString.toLowerCase (); 
			}

			while ((i = dataString.indexOf (searchString, searchFrom)) != -1)
			{
				// Each pass rebuilds the line around one occurrence. Resuming after the
				// replacement keeps a replacement that contains the search string from matching
				// again: replacing "a" with "aa" in "xa" gives "xaa" and resumes at index 3.
				buffer = new StringBuffer (dataString.substring (0, i));
				buffer.append (replacement);
				buffer.append (dataString.substring (i + searchString.length ()));
				dataString = buffer.toString ();

				//continue after the inserted replacement
				searchFrom = i + replacement.length ();

				// The line is rewritten once per occurrence, not once per line.
				writeLine (dataString, lineNumber);
			}

			modifiedFlag = true;
		}

		return modifiedFlag;
	}

	/**
	*Performs a search on the config files, for a string in the<br>
	*form '<Object name=OBJECT>'. Returns the line number of the object in the config file.<br>
	*@param name Name of Object to search for
	*@param caseInsensitive If true, perform a case-insensitive search
	*@param removeWhiteSpace If true, lines read from the file have white space removed before comparison
	*@return Returns line number of the section begin, -1 if not found or any other error
	*/
	public int findSectionBegin (String name, boolean caseInsensitive, boolean removeWhiteSpace)
	{
		int lineNumber = 0;
		String line = null;
		int result = -1;

		// The name is stripped the same way as each line so both sides compare alike; "<Object
		// name=x>" becomes "<Objectname=x>" on both.
		if (removeWhiteSpace)
            name = removeWhiteSpace (name);

		// Whole-line equality starting from line 0; the first match wins and partial matches do
		// not count.
		while ((line = readLine (lineNumber)) != null)
		{
			if (removeWhiteSpace)
                line = removeWhiteSpace (line);
	
			if ((caseInsensitive && line.equalsIgnoreCase (name)) || (!caseInsensitive && line.equals (name)))
			{
				result = lineNumber;
				break;
			}
			lineNumber++;
		}
		return result;
	}

	/**
	*Performs a search on the config files, for a string in the<br>
	*form '</Object>'. Returns the line number of the object end in the config file.<br>
	*@param name End tag to search for
	*@param firstLineNumber Line number after which the search should start
	*@param caseInsensitive If true, perform a case-insensitive search
	*@param removeWhiteSpace If true, lines read from the file have white space removed before comparison
	*@return Returns line number of the section end, -1 if not found or any other error
	*/
	public int findSectionEnd (String name, int firstLineNumber, boolean caseInsensitive, boolean removeWhiteSpace)
	{
		// Starts one past the begin line so the begin tag itself is never returned. The first end
		// tag found wins; nesting is not tracked.
		int lineNumber = firstLineNumber + 1;
		String line = null;
		int result = -1;

		if (removeWhiteSpace)
            name = removeWhiteSpace (name);

		while ((line = readLine (lineNumber)) != null)
		{
			if (removeWhiteSpace)
               line = removeWhiteSpace (line);
			if (((caseInsensitive) && line.equalsIgnoreCase (name)) || (!caseInsensitive && line.equals (name)))
			{
				result = lineNumber;
				break;
			}
			lineNumber++;
		}
		return result;
	}

	/**
	*Generic function to remove spaces and tabs from a String 
	*@return Returns the string without spaces or tabs
	*/
	public String removeWhiteSpace (String name)
	{
		StringBuffer buffer = new StringBuffer ();
		int i = 0;

		// Only spaces and tabs are dropped; other whitespace such as line breaks stays. A null
		// name throws NullPointerException.
		for (i=0;i<name.length(); i++)
		{
			char c = name.charAt(i);
			if (!((' ' == c) || ('\t' == c)))
				buffer.append (c);
		}

		return buffer.toString();
	}

	/**
	*Searches for a tag in the config file within a range of line numbers.<br>
	*When found, the whole line (of which string is a part) is set as a comment line, by<br> 
	*prepending the string passed in as "prefix".<br>
	*<br>
	*E.G : commentOutTagLines ('ENABLED', '#', 0, 60, false) will search for lines with the text 'ENABLED' in them,<br>
	*and comment them out with a '#' (unix shell comment) symbol.<br><br>
	*<br>
	*Note: This function won't do multiple modifications of strings on the same line.<br>
	*The whole line will be commented out when any number of string matches are found: 1 to many.<br>
	*<br>
	*@param string String to be searched for
	*@param prefix Prefix to be added to comment out the lines were the above string is found
	*@param lineNumber Line number to start searching at
	*@param stopAtLine Line number to stop searching at. -1 == don't stop till end of file.
	*@param caseInsensitive If true, perform a case-insensitive search
	*@return True if the string searched for was found(and commented): else false
	*/
	public boolean commentOutTagLines (String string, String prefix, int lineNumber, int stopAtLine, boolean caseInsensitive)
	{
		boolean modifiedFlag = false;
		String[] name = { string };

		// The increment after each write is needed: this jtgSearch overload does not skip '#'
		// lines, so the line just commented still contains the string and would be found again
		// without end. Lines already commented are matched and prefixed again.
		for (; ((stopAtLine == -1) || (lineNumber <= stopAtLine)) && ((lineNumber = jtgSearch (name, lineNumber, caseInsensitive)) != -1); lineNumber++)
		{
			String string2;

			if ((stopAtLine != -1) && (lineNumber > stopAtLine))
				break;

			string2 = readLine (lineNumber);

			StringBuffer buffer = null;

			//Add the specified string as a prefix before writing
			buffer = new StringBuffer (prefix);
			buffer.append (string2);

			//then write the comment and the original string back to the file
			writeLine (buffer.toString (), lineNumber);

			modifiedFlag = true;
		}

		return modifiedFlag;
	}

	/**
	 * Deletes lines containing string from lineNumber up to stopAtLine, or to the end when
	 * stopAtLine is -1; returns true if any line was deleted.
	 */
	public boolean deleteTagLines (String string, int lineNumber, int stopAtLine, boolean caseInsensitive)
	{
		boolean modifiedFlag = false;
		String[] name = { string };

		for (; ((stopAtLine == -1) || (lineNumber <= stopAtLine)) && ((lineNumber = jtgSearch (name, lineNumber, caseInsensitive)) != -1); lineNumber++)
		{
			if ((stopAtLine != -1) && (lineNumber > stopAtLine))
				break;

			deleteLine (lineNumber);
			//the next line shifts into this slot, so look at the same index again
			lineNumber--;
			if (stopAtLine != -1)
				stopAtLine--;

			modifiedFlag = true;
		}

		return modifiedFlag;
	}


	/**
	* Add a line to the config file, if no line there starts with it
	*
	* Note1: This method does case-sensitive checks on the line passed vs what is in
	* the config file (lines in the config file are trimmed before comparison).
	* So in order to match on configuration files it is imperative that the line in the
	* config file exactly matches the line passed in.
	* We won't do case insensitive matches because we want case preservation
	*
	* Note2: The line will be added at the end of the config file.
	*
	* @param lines The line to be checked for and added to the config file
	*/
	void addConfigLinesIfNotPresent (String lines)
	{
		String line = "null";
		int lineNumber = 0;
		boolean linePresent = false;

		for (lineNumber=0;(line = readLine (lineNumber)) != null; lineNumber++)
		{
			// A line counts as present when its trimmed text starts with the argument, so a longer
			// line with the same beginning also blocks the add.
			if (line.trim ().startsWith (lines))
			{
				linePresent = true;
				break;
			}
		}

		if (linePresent == false)
		{
			// -1 makes addLines place the line after the last one.
			addLines (new String [] {lines}, -1);		
		}
	}

	/**
	 * Remove the lines in the file that start with the directive string passed in<br>
	 * Comparisons are always case-insensitive.
	 * @param flunk Directive which begins the lines to be removed
	 * @param possibleValues Values that must all appear on a line starting with 'flunk' for it to be removed
	 * @param caseInsensitive not used
	 */
	boolean removeDirective (String flunk, String[] possibleValues, boolean caseInsensitive)
	{
		boolean lineTouched = false;
		String nextLineToRead = null;
		int lineNumber = 0;
		boolean deleteLine;

		// An empty or blank directive matches every line, because a zero-length region always
		// matches.
		String compareString = flunk.trim ().toLowerCase ();

		while ((nextLineToRead = readLine (lineNumber)) != null)
		{
			//reset the delete flag
			deleteLine = false;

			boolean regionMatch = true;
			String lineSubstring = nextLineToRead.trim ().toLowerCase ();

			// The first argument is ignoreCase; both sides are already lowercased, so the
			// caseInsensitive parameter has no effect.
			regionMatch = lineSubstring.regionMatches (regionMatch, 0, compareString, 0, compareString.length ());
			if (regionMatch)
			{
				//matching line, delete it
				deleteLine = true;

				if (null != possibleValues)
				{
					// Entries in the caller's possibleValues array are trimmed and lowercased in
					// place and stay that way after return. A null array deletes every line
					// starting with the directive.
					for (int i = 0; i < possibleValues.length; i++)
					{
						// convert to lowercase for the comparison
						possibleValues [i] = possibleValues [i].trim ().toLowerCase ();

						if (-1 == lineSubstring.indexOf (possibleValues [i]))
						{
							//did not find a string matching the value
							deleteLine = false;
							break;
						}
					}
				}
			}

			if (deleteLine)
			{
				deleteLine (lineNumber);
				lineTouched = true;
			}
			else
			{
				// The index advances only when nothing was deleted, since a deletion moves the
				// next line into the current slot.
				lineNumber++;
			}
		}
		
		return lineTouched;
	}

	/**
	 * Remove ALL lines in the file that match the string passed in<br>
	 * The match is case-insensitive and ignores leading and trailing white space
	 *
	 * @param string line which gets removed by this function
	 */
	boolean removeLine (String string)
	{
		boolean lineTouched = false;
		String nextLineToRead = null;
		int lineNumber = 0;
		boolean deleteLine;

		String compareString = string.trim ().toLowerCase ();

		while ((nextLineToRead = readLine (lineNumber)) != null)
		{
			//reset the delete flag
			deleteLine = false;

			if (nextLineToRead.trim ().toLowerCase ().equals (compareString))
			{
				deleteLine = true;
			}

			if (deleteLine)
			{
				deleteLine (lineNumber);
				lineTouched = true;
			}
			else
			{
				// Same shift rule as in removeDirective.
				lineNumber++;
			}
		}
		
		return lineTouched;
	}


	/**
	*Adds a string to a line that begins with the 'matchingLine' (case-insensitive)<br>
	*NOTE <b>VERY IMPORTANT</b>: Only the first matching line is dealt with!!! All other lines that
	*might match this string are ignored.
	*@param matchingLine If a line begins with this string, the string will be appended to that line
	*@param stringToAppend This string gets appended to the line in the config file
	*@return Returns true if a matching line was found and modified, else false
	*/
	boolean appendToDirective (String matchingLine, String stringToAppend)
	{	
		boolean lineTouched = false;
		String nextLineToRead = null;
		int lineNumber = 0;

		String compareString = matchingLine.trim ().toLowerCase ();

		//Go through every line in the config file
		while (! lineTouched)
		{
			if ((nextLineToRead = readLine (lineNumber)) == null)
			{
				//we reached the end of the config file without finding a match
				break;
			}
			
			if (nextLineToRead.trim ().toLowerCase ().startsWith (compareString))
			{
				// The rebuilt line is trimmed first, so the original line's leading indentation is
				// lost.
				String newLine = nextLineToRead.trim () + stringToAppend;

				// Delete then insert at the same index leaves the line count unchanged.
				deleteLine (lineNumber);
				insertLine (newLine, lineNumber);
				lineTouched = true;
			}
			else
				++lineNumber;
		}		
		
		return lineTouched;
	}


	/**
	*Searches for a string in the config file, then sets/overwrites it with the key/value pair<br>
	*passed in. Sets the whole line string passed in from just before the first '=' string in it.<br>
	*For example:<br>
	*A key value pair of "DebugLevel", "info" would be modified in the config file as below<br>
	* <br>
	* DebugLevel=xxxx <br>
	* <br>
	* NOTE <b>VERY IMPORTANT</b>: This function won't do multiple modifications on one line.<br>
	*<br>
	*@param key Key string which begins a line in the config file.
	*@param value This value replaces anything that occurs after the= sign
	*@param caseInsensitive If true, this functions does a case-insensitive search on key
	*@param removeWhiteSpace If true, this function removes spaces and tabs before 
	*comparing key with text in the config file
	*@return True - only if the string searched for was found(and set/overwritten): else false<br>
	*Note: This function returns true even if the old value it replaces is same as the one passed in
	*/
	boolean setProperty (String key, String value, boolean caseInsensitive, boolean removeWhiteSpace)
	{
		boolean modifiedFlag = false;
		int lineNumber = 0;
		String nextLineToRead = null;
		String keyString = key ;

		if (removeWhiteSpace)
            keyString = removeWhiteSpace (key);

		while ((nextLineToRead = readLine (lineNumber)) != null)
		{
			String lineString = nextLineToRead;

			if (removeWhiteSpace)
				lineString = removeWhiteSpace (lineString);


			// The first '=' must sit exactly where the key ends, so for key "DebugLevel" the line
			// "DebugLevel2=x" does not match. With removeWhiteSpace, "DebugLevel = x" becomes
			// "DebugLevel=x" and matches.
			if ((lineString.regionMatches (caseInsensitive, 0, keyString, 0, keyString.length ())) &&
			(lineString.indexOf ('=') == keyString.length ()))
			{

				StringBuffer buffer = new StringBuffer ();
				// The key is written as passed in, so spacing and case from the file are replaced
				// by the caller's.
				buffer.append (key);
				buffer.append ('=');
				buffer.append (value);

				writeLine (buffer.toString (), lineNumber);
				modifiedFlag = true;
			}

			// Every matching line is rewritten, not only the first; writeLine keeps the line
			// count, so the index always advances.
			++lineNumber;
		}

		return modifiedFlag;
	}

	/**
	*Removes a group of strings from the config file, that match the string passed in.<br>
	*If case-insensitive, a CASE-INSENSITIVE comparison of string is performed with lines in the config file.<br>
	*If removeWhiteSpace, lines in the config file have spaces and tabs removed from them before comparison.
	*@param string The string to search for in the config file.
	*@param caseInsensitive If true, perform a case-insensitive search
	*@param removeWhiteSpace If true, remove white space before comparison
	*@return True only if the strings searched for was found (and removed) : else false<br>
	*/
	boolean removeConfigLines (String string, boolean caseInsensitive, boolean removeWhiteSpace)
	{
		boolean modifiedFlag = false;
		String nextLineToRead = null;
		int lineNumber = 0;
		String compareString = string;

		//Do nothing if a null or empty string is passed-in
		if (null == string || string.equals (""))
			return modifiedFlag;

		if (removeWhiteSpace)
           compareString = removeWhiteSpace (compareString);

		//Go through every line in the config file
		while ((nextLineToRead = readLine (lineNumber)) != null)
		{
		   String lineString = nextLineToRead;
		   
		   if (removeWhiteSpace)
			   lineString = removeWhiteSpace (lineString);
		   
		   if (( caseInsensitive && lineString.equalsIgnoreCase (compareString)) ||
		   (!caseInsensitive && lineString.equals (compareString)) )
		   {
			   deleteLine (lineNumber);
			   modifiedFlag = true;
		   }

		   else
		   {
			   // Same shift rule as in removeDirective.
			   ++lineNumber;
		   }
		}
		return modifiedFlag;
	}


	boolean removeObject (String name)
	{
		boolean modifiedFlag = false;
		String findString1 = "<Object name=\"" + name + "\">";
		String findString2 = "<Object name=" + name + ">";
		int beginLine = 0;
		int endLine = 0;

		//try the searches with a quoted name & also unquoted name
		//since both can be used in different config files
		if (((beginLine = findSectionBegin (findString1, true, true)) != -1) || ((beginLine = findSectionBegin (findString2, true, true)) != -1))
		{
			// If no end tag follows, nothing is removed and false is returned.
			if ((endLine = findSectionEnd ("</Object>", beginLine, true, true)) != -1)
			{
				// Deletes from the begin line through the end line inclusive: begin 10 and end 14
				// remove 5 lines. Only the first matching object is removed.
				deleteLines (beginLine, (endLine - beginLine) + 1);
				modifiedFlag = true;
			}
		}

		return modifiedFlag;
	}


	String readSetting (String name)
	{
		String nextLineToRead = null;
		int lineNumber = 0;
		String value = null;

		String compareString = name.trim ();
		
		// Stops at the first matching line; later lines with the same name are not read.
		while ((value == null) && (nextLineToRead = readLine (lineNumber)) != null)
		{
			
			boolean regionMatch = true;
			String lineSubstring = nextLineToRead.trim ();

			// Passing true makes the prefix test case-insensitive. The name is a plain prefix, so
			// it also matches lines whose key only begins with it.
			regionMatch = lineSubstring.regionMatches (regionMatch, 0, compareString, 0, compareString.length ());
			if (regionMatch)
         	{
				int index = compareString.length ();
				// The value is everything after the name, trimmed; any separator between them
				// stays in the value unless the name includes it.
				value = lineSubstring.substring (index).trim ();
				
				//strip surrounding quotes
				if (value.length () > 1 && value.charAt (0) == '"')
				{
					// A leading quote drops the first and last character, whatever the last one
					// is: "\"8080\"" gives 8080.
					value = value.substring (1, value.length ()-1);
				}
			}
			++lineNumber;
		}
		return value;
	}



	//Simple test func for jtgSearch in this class
	public static void main (String[] args)
	{
		int i;
		try
		{
			IF_ConfigFile cFile = new IF_ConfigFile ("\\tmp\\", "file");
			for (i=0;i<10;i++)
			{   
				String line = cFile.readLine(i);
				System.out.println (line);
			}		

			String[] NewLines = {"HERE IS NEW LINE 1", "HERE IS NEW LINE 2", "HERE IS NEW LINE 3"};

			String[] SearchString = { "ServerAdmin" };

			System.out.println ("FileName:" + cFile.configFileName);
			System.out.println ("Path:" + cFile.configPath);

			// Starts at line 1, so line 0 is never searched; the second search continues one past
			// the first hit, or from 0 if none was found.
			int result = cFile.jtgSearch (SearchString, 1, false, true);
			System.out.println ("jtgSearch found " + result);
			result = cFile.jtgSearch (SearchString, result + 1, false, true);
			System.out.println ("jtgSearch found again " + result);

			cFile.close ();
		}
		catch (InstallException e)
		{
		}
	}

}
