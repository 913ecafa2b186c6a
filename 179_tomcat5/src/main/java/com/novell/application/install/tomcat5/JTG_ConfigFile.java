package com.novell.application.install.tomcat5;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.InstallException;

/**
 * 
 * <p>
 * <b>PACKAGE: </b> com.novell.application.install.tomcat5
 * </p>
 * <p>
 * <b>DESCRIPTION: </b> JTG_ConfigFile is a C-tree like representation of a
 * config file. This class provides the functionality to use ConfigFile more
 * like a string C-tree. MOST line numbers start at 0!
 * 
 */
public class JTG_ConfigFile {

	private String configServerName;

	private String configPath;

	private String configFileName;

	private ConfigFile configFile;

	/**
	 * Opens the underlying ConfigFile at once, so an open failure surfaces here as
	 * InstallException; the server name, path and file name are kept only for the getters.
	 */
	public JTG_ConfigFile(String serverName, String path, String fileName,
			boolean create) throws InstallException {
		configServerName = serverName;
		configPath = path;
		configFileName = fileName;
		configFile = ConfigFile.open(serverName, path, fileName, create);
	}

	public JTG_ConfigFile(String path, String fileName, boolean create)
			throws InstallException {
		// A null server name is handed straight to ConfigFile.open.
		this(null, path, fileName, create);
	}

	public JTG_ConfigFile(String serverName, String path, String fileName)
			throws InstallException {
		this(serverName, path, fileName, false);
	}

	/**
	 * Opens an existing file only, since create is false.
	 */
	public JTG_ConfigFile(String path, String fileName) throws InstallException {
		this(null, path, fileName, false);
	}

	/**
	 * Wrap ConfigFile.close()
	 * 
	 * @return Int success(0) or failure reason
	 */
	public int close() {
		return configFile.close();
	}

	/**
	 * Wrap ConfigFile.deleteLine()
	 * 
	 * @param lineNum
	 *            Int line number to remove
	 * @return Int success(0) or failure reason
	 */
	public int deleteLine(int lineNum) {
		return configFile.deleteLine(lineNum);
	}

	/**
	 * Wrap ConfigFile.flush()
	 * 
	 * @return Int success(0) or failure reason
	 */
	public int flush() {
		return configFile.flush();
	}

	/**
	 * Wrap ConfigFile.insertLine(String,int)
	 * 
	 * @param str
	 *            String string of characters to write
	 * @param lineNum
	 *            Int line number to insert above
	 * @return Int success(0) or failure reason
	 */
	public int insertLine(String str, int lineNum) {
		return configFile.insertLine(str, lineNum);
	}

	/**
	 * Wrap ConfigFile.insertLine(String,String)
	 * 
	 * @param str
	 *            String string of characters to write
	 * @param pos
	 *            String position to insert before
	 * @return Int success(0) or failure reason
	 */
	public int insertLine(String str, String pos) {
		return configFile.insertLine(str, pos);
	}

	/**
	 * Wrap ConfigFile.isCommentLine()
	 * 
	 * @param line
	 *            Int line number
	 * @return boolean true[is a comment line] or false
	 */
	public boolean isCommentLine(int line) {
		return configFile.isCommentLine(line);
	}

	/**
	 * Wrap ConfigFile.readLine
	 * 
	 * @param lineNum
	 *            Int lineNumber to read
	 * @return String string of characters read
	 */
	public String readLine(int lineNum) {
		return configFile.readLine(lineNum);
	}

	/*
	 * Additional methods to the configFile Wrapped
	 */
	/**
	 * Wrap ConfigFile.search
	 * 
	 * @param searchString
	 *            String string to search for anywhere in file
	 * @return int line number or -1
	 */
	public int search(String searchString) {

		return configFile.search(searchString);
	}

	/**
	 * Wrap ConfigFile.search
	 * 
	 * @param searchString
	 *            String String to search for anywhere in line
	 * @param lineNum
	 *            Int line number to start beginning searching
	 * @return int line number or -1
	 */
	public int search(String searchString, int lineNum) {
		return configFile.search(searchString, lineNum);
	}

	/**
	 * Wrap ConfigFile.search
	 * 
	 * @param searchStrings
	 *            String[] Strings to search for anywhere in line
	 * @param lineNum
	 *            Int offset to start searching
	 * @param caseInsensitive
	 *            boolean [true | false] If false the search is case sensitive
	 *            otherwise the search is case insensitive soft search
	 * @return int line number or -1
	 */
	public int search(String[] searchStrings, int lineNum,
			boolean caseInsensitive) {
		return configFile.search(searchStrings, lineNum, caseInsensitive);
	}

	/*
	 * Wrap ConfigFile.setBackupExtension(String)
	 * 
	 * @param bakExt String Extension to append to the backup file used by
	 * ConfigFile.flush
	 */
	public void setBackupExtension(String bakExt) {
		configFile.setBackupExtension(bakExt);
	}

	/**
	 * Wrap ConfigFile.writeLine(String,Int)
	 * 
	 * @param str
	 *            String string of characters to write
	 * @param lineNum
	 *            Int line number to write over
	 * @return Int success(0) or failure reason
	 */
	public int writeLine(String str, int lineNum) {
		return configFile.writeLine(str, lineNum);
	}

	/*
	 * Additional methods to manipulate the configFile. These methods are to
	 * make ConfigFile traversial more like traversing a C-tree struct
	 */

	/**
	 * Get the number of lines in the file
	 * 
	 * @return int the number of lines that can be read
	 */
	public int getLineCount() {
		int lineCount = 0;
		while (configFile.readLine(lineCount) != null) {
			lineCount++;
		}

		return lineCount;
	}

	/**
	 * Adds a line of text at the offset. C-Tree like the offset is the line
	 * number of the parent. So the string is added as the first after the
	 * parent
	 * 
	 * @param str
	 *            String string of characters to add
	 * @param offset
	 *            Int offset where to add line, use a line number of -1 for EOF
	 * @return 0 if successful or an error code
	 */
	public int addLine(String str, int offset) {
		if (offset == -1) {
			offset = getLineCount();
		}
		return insertLine(str, offset + 1);
	}

	/**
	 * Insert lines similar to how CTree InsertBlock works. Like the addLine the
	 * offset starts at the parent of where the config lines are to be added
	 * like a C-Tree. The String[] strs is inserted in order at the location
	 * after the parent, so string[0] is at offset+1 until string.length
	 * 
	 * 
	 * @param strs
	 *            String[] the lines to add
	 * @param offset
	 *            Int offset where to add lines, use a line number of -1 for EOF
	 * @return 0 if successful or the combined error codes
	 */
	public int addLines(String strs[], int offset) {
		int retVal = 0;
		// -1 is resolved once here, so every string is placed after the same end position.
		if (offset == -1) {
			offset = getLineCount();
		}
		for (int i = 0; i < strs.length; i++, offset++) {
			retVal |= addLine(strs[i], offset);
		}

		return retVal;
	}

	/**
	 * Delete a range of lines
	 * 
	 * @param offset
	 *            Int starting line number to delete
	 * @param nLines
	 *            Int number of lines to delete starting with start [offset]
	 * @return 0 if successful, -1 if a line in the range is missing, or the
	 *         combined error codes
	 */
	public int deleteLines(int offset, int nLines) {
		int retVal = 0;
		boolean invalidLines = false;

		// The whole range is checked before anything is deleted, so a range running past the end
		// deletes nothing and returns -1. An nLines of 0 or less deletes nothing and returns 0.
		for (int i = offset; i < (offset + nLines); i++) {
			// make sure each line that's about to be deleted is valid
			// if any are invalid, don't delete any of them
			// iterate thru each line
			// if there is a problem reading a line, error
			if (readLine(i) == null) {
				invalidLines = true;
				retVal = -1;
			}
		}
		if (invalidLines == false) {
			for (int i = 0; i < nLines; i++) {
				retVal |= deleteLine(offset);
			}
		}
		return retVal;
	}

	/**
	 * Returns the server name for the configFile
	 * 
	 * @return String the configServerName
	 */
	public String getServerName() {
		return configServerName;
	}

	/**
	 * Returns the path of the configFile
	 * 
	 * @returns String the configPath
	 */
	public String getPath() {
		return configPath;
	}

	/**
	 * Returns the file name of the configFile
	 * 
	 * @return String the configFileName
	 */
	public String getFileName() {
		return configFileName;
	}

	/**
	 * Inserts lines just like addLines except the strs is inserted above the
	 * offset line number. all subsequent lines are moved down.
	 * 
	 * @param strs
	 *            String[] the lines to add
	 * @param offset
	 *            Int offset where to add lines
	 * @return 0 if successful or the combined error codes
	 */
	public int insertLines(String strs[], int offset) {
		int retVal = 0;

		// offset advances with i so strs keeps its order; the line originally at offset ends up
		// just after the inserted block.
		for (int i = 0; i < strs.length; i++, offset++) {
			retVal |= insertLine(strs[i], offset);
		}

		return retVal;
	}

	/**
	 * Reads a range of lines from the configFile
	 * 
	 * @param offset
	 *            Int line number to begin reading at
	 * @param numLines
	 *            Int number of lines to read inclusive with offset
	 * @return String[] the strings read from the file or null if there was a
	 *         problem
	 */
	public String[] readLines(int offset, int numLines) {
		// A negative numLines makes this array creation throw; 0 gives an empty array.
		String[] returnStrings = new String[numLines];
		for (int i = 0; i < numLines; i++) {
			// offset starts at 0 for readLines so offset+i will
			// end up with NUM_LINES returns
			returnStrings[i] = readLine(offset);
			if (returnStrings[i] == null) {
				// One missing line discards the lines already read and the whole result is null.
				returnStrings = null;
				break;
			}
			offset++;
		}

		return returnStrings;
	}

	/**
	 * similar to the search method in ConfigFile this method has required all
	 * strings be found in order to return the line number where they were
	 * found.
	 * 
	 * @param searchStrings
	 *            String[] single dimension strings to search for on a single
	 *            line
	 * @param offset
	 *            Int line number to begin searching
	 * @param caseInsensitive
	 *            Boolean true=ignore case of searching strings, false toggles
	 *            case-sensitive
	 * @return Int The line number the searchStrings were found or -1 for not
	 *         found on lines after offset
	 */
	public int jtgSearch(String searchStrings[], int offset,
			boolean caseInsensitive) {
		String line;
		String searchString;

		// loop until reading a line returns null
		// don't use a numLines to control this loop because we don't know
		// how many lines to search
		while ((line = readLine(offset)) != null) {
			int stringsFound = 0;
			if (caseInsensitive) {
				line = line.toLowerCase();
			}
			for (int i = 0; i < searchStrings.length; i++) {
				searchString = searchStrings[i];
				if (caseInsensitive) {
					searchString = searchString.toLowerCase();
				}
				if (line.indexOf(searchString) != -1) {
					stringsFound++;
				}
			}
			if (stringsFound == searchStrings.length) {
				return offset;
			}
			offset++;
		}

		return -1;
	}

	/**
	 * Replace all instances of oldStr with newStr beginning at the offset and
	 * ending at endOffset. If endOffset = -1 then replace to EOF. This method
	 * does not discriminate between labels not settings so if it is desired to
	 * only search labels use startsWith instead of indexOf in the method
	 * 
	 * @param oldStr
	 *            String old string to find
	 * @param newStr
	 *            String new string to replace with
	 * @param offset
	 *            Int line number to start looking from
	 * @param endOffset
	 *            Int line number to end search at or -1 to end at EOF
	 * @param caseInsensitive
	 *            Boolean true = dont' care, false = discriminates on case of
	 *            characters oldStr
	 * @return boolean True if anything was replaced else false
	 */
	public boolean replaceTag(String oldStr, String newStr, int offset,
			int endOffset, boolean caseInsensitive) {

		String str = newStr;
		boolean isChanged = false;

		String searchTags[] = { oldStr };

		while (endOffset == -1 || offset <= endOffset) {
			// Finds the next line at or after offset that contains oldStr.
			if ((offset = jtgSearch(searchTags, offset, caseInsensitive)) != -1
					&& (endOffset == -1 || offset <= endOffset)) {
				String line = readLine(offset);

				// don't use trimmedLine because only want to trim front
				String tempLine = line;
				String searchLine = line;

				int tempTag = -1;
				StringBuffer temp = null;
				// When caseInsensitive, oldStr is looked for in a lowercased copy, and the line
				// written back keeps its own case.
				if (caseInsensitive) {
					oldStr = oldStr.toLowerCase();
					searchLine = line.toLowerCase();
				}

				// replace every occurrence of the tag in this line
				int searchFrom = 0;
				while ((tempTag = searchLine.indexOf(oldStr, searchFrom)) != -1) {
					temp = new StringBuffer(tempLine.substring(0, tempTag));
					temp.append(str);
					temp.append(tempLine.substring(tempTag + oldStr.length()));
					tempLine = temp.toString();
					searchLine = caseInsensitive ? tempLine.toLowerCase() : tempLine;
					searchFrom = tempTag + str.length();
					writeLine(tempLine, offset);
				}

				isChanged = true;
			} else {
				break;
			}
			// go on to next line
			offset++;
		}
		return isChanged;
	}

	/**
	 * Find the beginning of a section begin with a specific tag
	 * 
	 * @param tag
	 *            String section (parent) tag to search for
	 * @param caseInsensitive
	 *            Boolean true = don't care about case, false toggle
	 *            case-sensitive
	 * @param ignoreWS
	 *            Boolean true = spaces and tabs are ignored when comparing
	 * @return Int line number of the 1st instance of tag found, else -1
	 */
	public int findSectionBegin(String tag, boolean caseInsensitive,
			boolean ignoreWS) {
		int beginLine = -1;
		int idx = 0;
		String line;
		String tmpTag = tag;
		if (ignoreWS) {
			tmpTag = removeWhiteSpace(tmpTag);
		}

		while ((line = readLine(idx)) != null) {
			if (ignoreWS) {
				line = removeWhiteSpace(line);
			}
			if (caseInsensitive && line.equalsIgnoreCase(tmpTag)
					|| !caseInsensitive && line.equals(tmpTag)) {
				beginLine = idx;
				break;
			}
			idx++;
		}
		return beginLine;
	}

	/**
	 * Find the end of a tag section
	 * 
	 * @param endTag
	 *            String end tag looking for
	 * @param offset
	 *            Int line number of the section begin; searching starts on
	 *            the next line
	 * @param caseInsensitive
	 *            Boolean true = don't case about case, false toggles care about
	 *            case
	 * @param ignoreWS
	 *            Boolean true = spaces and tabs are ignored when comparing
	 * @return Int line number the endTag is found, else -1
	 */
	public int findSectionEnd(String endTag, int offset, boolean caseInsensitive, boolean ignoreWS) {
		int endLine = -1;
		int idx = offset + 1;
		String line;
		String tmpTag = endTag;
		if (ignoreWS) {
			tmpTag = removeWhiteSpace(tmpTag);
		}

		while ((line = readLine(idx)) != null) {
			if (ignoreWS) {
				line = removeWhiteSpace(line);
			}
			if (caseInsensitive && line.equalsIgnoreCase(tmpTag)
					|| !caseInsensitive && line.equals(tmpTag)) {
				endLine = idx;
				break;
			}
			idx++;
		}
		return endLine;
	}

	/**
	 * Removes only spaces and tabs, inner ones included ("a b" becomes "ab"); other whitespace
	 * characters are kept.
	 */
	public String removeWhiteSpace(String str) {
		StringBuffer out = new StringBuffer();
		char check;
		for (int i = 0; i < str.length(); i++) {
			
			check = str.charAt(i);
			if (' ' != check && '\t' != check) {
				out.append(check);
			}
		}
		
		return out.toString();
	}
	
	public static void main(String[] args) {
		try {
			JTG_ConfigFile cf = new JTG_ConfigFile("\\tmp\\", "file");
			String addLines[] = { "HERE IS NEW LINE 1", "HERE IS NEW LINE 2",
					"HERE IS NEW LINE 3" };

			// The end search starts on the line after the begin line found here.
			int begin = cf.findSectionBegin("SectionBEGIN", true, true);
			cf.findSectionEnd("SectionEND", begin, true, true);
			cf.close();
		} catch (InstallException ie) {
		}
	}
}
