package com.novell.application.install.tomcat4;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;

/**
 * An implementation of the ConfigFile class with additional functions required
 * by Java Tools Group.
 */
public class JTG_ConfigFile implements ConfigFileInterface {
    /**
     * Kept only so getServerName, getPath and getFileName can report them. The constructors that
     * take no server name store null here.
     */
    private String configServerName;

    private String configPath;

    private String configFileName;

    /**
     * Every editing call except insertLine(String, String) casts this to ConfigFileEditor. The
     * object returned by ConfigFile.open must therefore be one, or those calls throw
     * ClassCastException.
     */
    private ConfigFile configFile;

    //
    // Public methods.
    //
    public JTG_ConfigFile(String serverName, String path, String fileName,
            boolean createNew) throws InstallException {
        // save information for later
        configServerName = serverName;
        configPath = path;
        configFileName = fileName;
        // All other constructors delegate here, so an InstallException from opening always comes
        // out of this line and no instance is created.
        configFile = ConfigFile.open(serverName, path, fileName, createNew);
    }

    /**
     * 
     * public JTG_ConfigFile (String path, String fileName, boolean createNew)
     * throws InstallException
     * 
     * <br>
     * <p>
     * Creates an instance of this object and opens a config file in the
     * specifed <code>path</code> with the specified <code>filename</code>. If
     * <code>createNew</code> is <code>true</code> and the <code>filename</code>
     * does not exit, new one will be created.
     * </p>
     * <br>
     * 
     * @param path -
     *            the path in which to open/create the file.
     * @param fileName -
     *            the filename which to open/create.
     * @param createNew -
     *            creates fileName in path if fileName does not exists.
     * @throws InstallException -
     *             if the file cannot be opened for reading or writing. Or the
     *             filename can not be created (ie doent exit and
     *             <code>createNew</code> is <code>false</code>).
     */
    public JTG_ConfigFile(String path, String fileName, boolean createNew)
            throws InstallException {
        // A null server name is what getServerName later reports for the local host.
        this(null, path, fileName, createNew);
    }

    /**
     * 
     * public JTG_ConfigFile (String serverName, String path, String fileName)
     * throws InstallException
     * 
     * <br>
     * <p>
     * Creates an instance of this object and open a config file on the
     * specified server in the specifed path with the specified filename.
     * </p>
     * <br>
     * 
     * @param serverName -
     *            the server on which the file resides.
     * @param path -
     *            the path in which to open the file.
     * @param fileName -
     *            the filename which to open.
     * @throws InstallException -
     *             if the file cannot be opened for reading or writing, or
     *             doesn't exist.
     */
    public JTG_ConfigFile(String serverName, String path, String fileName)
            throws InstallException {
        // createNew defaults to false, so a missing file makes the open fail instead of creating
        // the file.
        this(serverName, path, fileName, false);
    }

    /**
     * 
     * public JTG_ConfigFile (String path, String fileName) throws
     * InstallException
     * 
     * <br>
     * <p>
     * Creates an instance of this object and opens a config file in the
     * specifed path with the specified filename.
     * </p>
     * <br>
     * 
     * @param path -
     *            the path in which to open the file.
     * @param fileName -
     *            the filename which to open.
     * @throws InstallException -
     *             if the file cannot be opened for reading or writing, or
     *             doesn't exist.
     */
    public JTG_ConfigFile(String path, String fileName)
            throws InstallException {
        this(null, path, fileName, false);
    }

    /**
     * 
     * public int close ()
     * 
     * <br>
     * <p>
     * Writes any cached changes to disk and closes the file.
     * </p>
     * <br>
     * 
     * @return <code>int</code> - result code of the underlying editor.
     */
    public int close() {
        int result = ((ConfigFileEditor) configFile).close();

        return (result);
    }

    /**
     * 
     * public int deleteLine (int lineNum)
     * 
     * <br>
     * <p>
     * Delete line at <code>lineNum</code>.
     * </p>
     * <br>
     * 
     * @param lineNum
     *            line to delete.
     */
    public int deleteLine(int lineNum) {
        int result = ((ConfigFileEditor) configFile).deleteLine(lineNum);
        return result;
    }

    /**
     * 
     * public int flush()
     * 
     * <br>
     * <p>
     * Writes and changes to disk.
     * </p>
     * <br>
     * 
     * @return <code>int</code> - result code of the underlying editor.
     */
    public int flush() {
        int result = ((ConfigFileEditor) configFile).flush();

        return result;
    }

    /**
     * 
     * public int insertLine (String str, int lineNum)
     * 
     * <br>
     * <p>
     * Inserts <code>str</code> before the line at <code>lineNum</code>.
     * </p>
     * <br>
     * 
     * @param str
     *            string to insert
     * @param lineNum
     *            line to insert string before.
     * @return <code>int</code> - result code of the underlying editor.
     */
    public int insertLine(String str, int lineNum) {
        int result = ((ConfigFileEditor) configFile).insertLine(str, lineNum);
        return result;
    }

    /**
     * 
     * public int insertLine (String str, String position)
     * 
     * <br>
     * <p>
     * Inserts <code>str</code> at the specified <code>position</code> within
     * the file. The <code>position</code> parameter is intended to be a
     * Keyword that identifies a location in the file.
     * </p>
     * <br>
     * 
     * @param str
     *            string to insert
     * @param position
     *            same as described above.
     * @return <code>int</code> - result code of the underlying config file.
     */
    public int insertLine(String str, String position) {

        // This overload needs no cast because ConfigFile itself declares insertLine with a keyword
        // position.
        int result = configFile.insertLine(str, position);

        return result;
    }

    /**
     * 
     * public boolean isCommentLine (int line)
     * 
     * <br>
     * <p>
     * Check to see if line is a comment line.
     * </p>
     * <br>
     * 
     * @param line
     *            line to check.
     * @return <code>true</code> - if it is a commented line. <code>false</code>
     *         - otherwise
     */
    public boolean isCommentLine(int line) {

        boolean result = ((ConfigFileEditor) configFile).isCommentLine(line);
        return result;
    }

    /**
     * 
     * public String readLine (int lineNum)
     * 
     * <br>
     * <p>
     * Read the specified line (<code>lineNum</code>) and return it to the
     * caller. The first line of the file is line 0.
     * </p>
     * <br>
     * 
     * @param lineNum
     *            line to read.
     * @return <code>String</code> - file line or <code>null</code> if the
     *         <code>lineNum</code> exceeds the length of the file or an IO
     *         exception occurred.
     */
    public String readLine(int lineNum) {
        String result = ((ConfigFileEditor) configFile).readLine(lineNum);
        return result;
    }

    /**
     * 
     * public int search (String str)
     * 
     * <br>
     * <p>
     * Search file beginning at line 0 for <code>str</code>
     * </p>
     * <br>
     * 
     * @return <code>int</code> - line number where <code>str</code> was found
     *         or -1 if <code>str</code> was not found.
     */
    public int search(String str) {
        int lineNo = ((ConfigFileEditor) configFile).search(str);
        return lineNo;
    }

    /**
     * 
     * public int search (String str, int line)
     * 
     * <br>
     * <p>
     * Begins searching from line <code>line</code>
     * </p>
     * <br>
     * 
     * @return <code>int</code> - response.
     */
    public int search(String str, int line) {
        int lineNo = ((ConfigFileEditor) configFile).search(str, line);
        return lineNo;
    }

    /**
     * 
     * public int search (String[] args, int line, boolean ignoreCase)
     * 
     * <br>
     * <p>
     * Searches for <code>args</code> from line <code>line</code> ignoring case
     * if <code>ignoreCase</code> is true.
     * </p>
     * <br>
     * 
     * @return <code>int</code> - line number where <code>args</code> were found
     *         or -1 if <code>args</code> were not found.
     */
    public int search(String[] args, int line, boolean ignoreCase) {
        int lineNo = ((ConfigFileEditor) configFile).search(args, line,
                ignoreCase);
        return lineNo;
    }

    /**
     * 
     * public void setBackupExtension (String ext)
     * 
     * <br>
     * <p>
     * Sets the extension used for the backup of the config file.
     * </p>
     * <br>
     * 
     * @param ext -
     *            extension to use for config file backups.
     */
    public void setBackupExtension(String ext) {
        ((ConfigFileEditor) configFile).setBackupExtension(ext);
    }

    /**
     * 
     * public int writeLine (String str, int lineNum)
     * 
     * <br>
     * <p>
     * This method writes <code>str</code> over the <code>lineNum</code> line.
     * </p>
     * <br>
     * 
     * @param lineNum
     *            line to write string.
     * @param str
     *            string to write.
     * @return <code>int</code> - result code of the underlying editor.
     */
    public int writeLine(String str, int lineNum) {
        int result = ((ConfigFileEditor) configFile).writeLine(str, lineNum);
        return result;
    }

    //
    // Implementation of ConfigFileInterface
    //
    /**
     * 
     * public int getLineCount ()
     * 
     * <br>
     * <p>
     * Returns the number of lines in the file.
     * </p>
     * <br>
     * 
     * @return <code>int</code> - number of lines in file.
     */
    public int getLineCount() {

        String line;
        int index = 0;

        // Counts by reading from line 0 until readLine returns null, so every call reads the whole
        // file. Example: lines 0 to 2 exist, readLine(3) is null, index ends at 4 and 3 is
        // returned. An empty file gives 0.
        do {
            line = ((ConfigFileEditor) configFile).readLine(index);
            index++;
        } // end do
        while (line != null);

        // The loop increments once more after the null read, hence the minus one.
        return index - 1;

    }

    /**
     * 
     * public int addLine (String str, int lineNum)
     * 
     * <br>
     * <p>
     * Inserts <code>str</code> after <code>lineNum</code>
     * </p>
     * <br>
     * 
     * @param str
     *            line to insert.
     * @param lineNum
     *            line to insert after or -1 to append <code>str</code> to end
     *            of file.
     * @return <code>int</code> - result code of the insert.
     */
    public int addLine(String str, int lineNum) {

        int retVal = 0;

        // -1 is turned into the current line count. Any other value inserts the new line before
        // lineNum + 1, that is, directly after lineNum.
        if (lineNum == -1) {
            lineNum = getLineCount();
        }
        retVal = insertLine(str, lineNum + 1);

        return retVal;

    }

    /**
     * 
     * public int addLines (String[] strs, int lineNum)
     * 
     * <br>
     * <p>
     * Inserts array of lines <code>strs</code> after <code>lineNum</code>
     * </p>
     * <br>
     * 
     * @param strs
     *            lines to insert.
     * @param lineNum
     *            line to insert after. If lineNum is -1 then lines are appended
     *            to file.
     * @return <code>int</code> - combined result codes of the inserts.
     */
    public int addLines(String[] strs, int lineNum) {

        int retVal = 0;
        // The count is resolved once up front. Each later addLine call then gets an explicit line
        // number instead of recounting the file.
        if (lineNum == -1) {
            lineNum = getLineCount();
        }

        // lineNum advances with each string so each line lands after the one just added. With
        // lineNum 4 the three strings go after lines 4, 5 and 6 and keep their order. Result codes
        // are ORed, so a nonzero code from any single insert survives in the total.
        for (int ii = 0; ii < strs.length; ii++, lineNum++) {
            retVal |= addLine(strs[ii], lineNum);
        }

        return retVal;
    }

    /**
     * 
     * public int deleteLines (int lineNum, int numOfLines)
     * 
     * <br>
     * <p>
     * Deletes <code>numOfLines</code> lines beginning at <code>lineNum</code>.
     * Nothing is deleted if any of those lines does not exist.
     * </p>
     * <br>
     * 
     * @param lineNum
     *            line to begin deletion at.
     * @param numOfLines
     *            lines to delete.
     * @return <code>int</code> - combined result codes of the deletes, or -1
     *         if the range exceeds the file.
     */
    public int deleteLines(int lineNum, int numOfLines) {

        int lineNumber = lineNum;
        int retVal = 0;
        String str;

        boolean dontDelete = false;

        // The whole range is checked before anything is deleted. A range running past the end
        // therefore deletes nothing and returns -1. A zero or negative numOfLines skips both loops
        // and returns 0.
        for (int ii = lineNum; ii < lineNum + numOfLines; ii++) {
            str = readLine(ii);
            if (str == null) {
                dontDelete = true;
                retVal = -1;
            }
        }

        // Each deletion shifts the following lines up, so the same line
        // number is deleted repeatedly.
        if (!dontDelete) {
            for (int ii = 0; ii < numOfLines; ii++, lineNum++) {
                retVal |= deleteLine(lineNumber);
            }
        }

        return retVal;
    }

    /**
     * 
     * public String getServerName ()
     * 
     * <br>
     * <p>
     * Returns the name of the server that this configfile resides on or null
     * for the local host.
     * </p>
     * <br>
     * 
     * @return <code>String</code> - servername or null if local host.
     */
    public String getServerName() {
        return configServerName;
    }

    /**
     * 
     * public String getPath ()
     * 
     * <br>
     * <p>
     * Returns the path of where this configfile resides.
     * </p>
     * <br>
     * 
     * @return <code>String</code> - path of configfile or null.
     */
    public String getPath() {
        return configPath;
    }

    /**
     * 
     * public String getFileName ()
     * 
     * <br>
     * <p>
     * Returns the filename of this configfile.
     * </p>
     * <br>
     * 
     * @return <code>String</code> - filename or null.
     */
    public String getFileName() {
        return configFileName;
    }

    /**
     * 
     * public int insertLines (String[] strs, int lineNum)
     * 
     * <br>
     * <p>
     * Inserts <code>strs</code> before the line at <code>lineNum</code>.
     * </p>
     * <br>
     * 
     * @param strs
     *            lines to insert
     * @param lineNum
     *            line to insert string before.
     * @return <code>int</code> : combined result codes of the inserts.
     */
    public int insertLines(String[] strs, int lineNum) {

        int retVal = 0;

        // Each string goes before lineNum, and lineNum then moves past it, so the array keeps its
        // order. Inserting {a, b} at 3 puts a at 3 and b at 4, and the old line 3 moves to 5.
        for (int ii = 0; ii < strs.length; ii++, lineNum++) {
            retVal |= insertLine(strs[ii], lineNum);
        }

        return retVal;

    }

    /**
     * 
     * public String[] readLines (int lineNum, int numOfLines)
     * 
     * <br>
     * <p>
     * Returns an array of strings that are requested numOfLines long starting at
     * lineNum.
     * </p>
     * <br>
     * 
     * @param lineNum
     *            first line to read
     * @param numOfLines
     *            number of lines to read.
     * @return <code>{String[] }</code> : null if error occured - contents of
     *         the lines are returned otherwise
     */
    public String[] readLines(int lineNum, int numOfLines) {
        // A negative numOfLines throws NegativeArraySizeException here. Zero yields an empty array
        // without reading anything.
        String tmp[] = new String[numOfLines];

        for (int ii = 0; ii < numOfLines; ii++) {
            tmp[ii] = readLine(lineNum++);
            // A missing line discards the lines already read. The caller gets either the full
            // range or null, never a partial array.
            if (tmp[ii] == null) {
                tmp = null;
                break;
            }
        }
        return tmp;
    }

    /**
     * 
     * public int jtgSearch (String[] strs, int line, boolean ignoreCase)
     * 
     * <br>
     * <p>
     * Searches for all Strings in the <code>strs</code> array beginning from
     * line <code>line</code> and ignoring case if <code>ignoreCase</code> is
     * true.
     * </p>
     * <br>
     * 
     * @return <code>int</code> - line number where all <code>strs</code> were
     *         found or -1 if they were not found.
     */
    public int jtgSearch(String[] strs, int line, boolean ignoreCase) {

        String fileLine;
        boolean lineFound = false;

        // Stops at the first matching line, or when readLine returns null past the end. A start
        // line beyond the file returns -1 at once.
        while (lineFound == false
                && (fileLine = readLine(line)) != null) {
            // Count number of strings found
            int numberFound = 0;
            if (ignoreCase) {
                // Both sides are lowercased because indexOf has no ignore-case form. Each search
                // string is lowercased again for every line read.
                fileLine = fileLine.toLowerCase();
            }
            for (int ii = 0; ii < strs.length; ii++) {
                String str = strs[ii];
                if (ignoreCase) {
                    str = str.toLowerCase();
                }
                // Strings match as substrings anywhere in the line, in any order and possibly
                // overlapping, so {"ab", "bc"} matches "abc".
                if (fileLine.indexOf(str) != -1) {
                    numberFound++;
                }
            }

            // With an empty strs array both counts are 0, so the first existing line from the
            // start matches.
            if (numberFound == strs.length) {
                // Found -- stop looking for more lines to match
                lineFound = true;
            } else {
                // Not found yet
                line++;
            }
        }

        int result = -1;
        if (lineFound) {
            result = line;
        }
        return result;
    }

    /**
     * Replace all occurrences of <code>tag</code> with <code>str</code> in
     * this file for the line range specified. Case sensitivity is specified by
     * <code> ignoreCase<code>.
     * @param tag - String to replace.
     * @param str - Replacement string.
     * @param beginTag - line number to begin insertion.
     * @param endTag - line number to end insertion.
      * @param ignoreCase - <code>true</code> to ignore case;
     * 						<code>false</code> to honor case.
     * @return <code>true</code> if <code> tag</code> was found.
     * 			<code>false</code> if <code> tag</code> was not found.     
     */
    public boolean replaceTag(String tag, String str, int beginTag, int endTag,
            boolean ignoreCase) {

        boolean foundTag = false;
        String tagArray[] = { tag };
        int currentLine = beginTag;

        // An endTag of -1 means no upper limit, and the search runs to the end of the file.
        while ((endTag == -1) || (currentLine <= endTag)) {
            // Becomes -1 when nothing further is found, which the else branch turns into the end
            // of the loop, as it does a match past endTag.
            currentLine = jtgSearch(tagArray, currentLine, ignoreCase);
            if (currentLine != -1 && ((endTag == -1) || (currentLine <= endTag))) {
                // Found the tag
                foundTag = true;

                // Replace all occurrences of tag on this line
                String fileLine = readLine(currentLine);
                String newLine = fileLine;
                String searchLine = fileLine;
                int index = -1;
                StringBuffer temp = null;
                if (ignoreCase) {
                    // With ignoreCase the tag is looked for in a lowercased copy of the line, and
                    // the written line keeps its own case. tag also stays lowercased for the lines
                    // that follow.
                    tag = tag.toLowerCase();
                    searchLine = fileLine.toLowerCase();
                }
                // Every occurrence on the line is replaced, searching again just after the
                // inserted text. The line is written back after each replacement. Example: tag "X",
                // str "yy", line "aXbX" becomes "ayybX", then "ayybyy".
                int searchFrom = 0;
                while ((index = searchLine.indexOf(tag, searchFrom)) != -1) {
                    temp = new StringBuffer(newLine.substring(0, index));
                    temp.append(str);
                    temp.append(newLine.substring(index + tag.length()));
                    newLine = temp.toString();
                    searchLine = ignoreCase ? newLine.toLowerCase() : newLine;
                    searchFrom = index + str.length();
                    writeLine(newLine, currentLine);
                }

            } else {
                // Didn't find the tag
                break;
            }

            // Advance to the next line
            currentLine++;
        }

        return foundTag;
    }

    /**
     * Find the beginning of a section and return the line number. If the
     * beginning is not found, return a -1 . Case sensitivity is specified by
     * <code>ignoreCase<code> and white space handling by <code>removeWhiteSpace<code>.
     * @param sectionBegin - text of the section beginning to search for.
     * @param ignoreCase - <code>true</code> to ignore case;
     * 						<code>false</code> to honor case.
     * @param removeWhiteSpace - <code>true</code> to ignore white-space;
     * 						<code>false</code> to respect white-space.
     * @return <code>line</code> if <code> sectionBegin</code> was found.
     * 			<code>-1</code> if <code> sectionBegin</code> was not found.     
     */
    public int findSectionBegin(String sectionBegin, boolean ignoreCase,
            boolean removeWhiteSpace) {
        int begin = -1;
        int lineNumber = 0;

        // Normalize white space.
        if (removeWhiteSpace) {
            // The search text gets the same space-and-tab stripping as each file line; otherwise a
            // stripped line could never equal it.
            sectionBegin = removeWhiteSpace(sectionBegin);
        }

        String inputLine;
        while ((inputLine = readLine(lineNumber)) != null) {
            // Normalize white space.
            if (removeWhiteSpace) {
                inputLine = removeWhiteSpace(inputLine);
            }

            // Section begin found if 1)ignoreCase and equalsIgnoreCase
            // OR 2) !ignoreCase and equals
            if ((ignoreCase && (inputLine.equalsIgnoreCase(sectionBegin))
                    || (!ignoreCase && (inputLine.equals(sectionBegin))))) {
                // The whole line must equal the section text, not merely contain it. The first
                // match from line 0 wins.
                begin = lineNumber;
                break;
            }

            // Move to next line
            lineNumber++;
        }

        return begin;
    }

    /**
     * Find the end of a section and return the line number. If the end
     * is not found, return a -1. Case sensitivity is specified by
     * <code>ignoreCase<code> and white space handling by <code>removeWhiteSpace<code>.
     * @param sectionEnd - text of the section end to search for.
     * @param begin - the search starts at the line after this one
     * @param ignoreCase - <code>true</code> to ignore case;
     * 						<code>false</code> to honor case.
     * @param removeWhiteSpace - <code>true</code> to ignore white-space;
     * 						<code>false</code> to respect white-space.
     * @return <code>line</code> if <code> sectionEnd</code> was found.
     * 			<code>-1</code> if <code> sectionEnd</code> was not found.     
     */
    public int findSectionEnd(String sectionEnd, int begin, boolean ignoreCase,
            boolean removeWhiteSpace) {
        int end = -1;
        // The search starts one line after begin, so the begin line itself is never reported as
        // the end. A begin of -1, as returned when no section start was found, makes the search
        // start at line 0.
        int lineNumber = begin + 1;

        // Normalize white space.
        if (removeWhiteSpace) {
            sectionEnd = removeWhiteSpace(sectionEnd);
        }

        String inputLine;
        while ((inputLine = readLine(lineNumber)) != null) {
            // Normalize white space.
            if (removeWhiteSpace) {
                inputLine = removeWhiteSpace(inputLine);
            }

            // Section end found if 1)ignoreCase and equalsIgnoreCase
            // OR 2) !ignoreCase and equals
            if ((ignoreCase && (inputLine.equalsIgnoreCase(sectionEnd))
                    || (!ignoreCase && (inputLine.equals(sectionEnd))))) {
                end = lineNumber;
                break;
            }

            // Move to next line
            lineNumber++;
        }

        return end;
    }

    ///
    /// API to remove the white space
    ///
    public String removeWhiteSpace(String string) {

        StringBuffer stringBuffer = new StringBuffer();

        // Only spaces and tabs are dropped; other whitespace such as carriage returns stays.
        // Example: " a b\t" becomes "ab". A null string throws NullPointerException.
        for (int ii = 0; ii < string.length(); ii++) {
            char character = string.charAt(ii);
            if ((' ' != character) && ('\t' != character)) {
                stringBuffer.append(character);
            }
        }

        return stringBuffer.toString();
    }

    /*
     * Manual test helper
     */
    public static void main(String argv[]) {

        try {
            // Opens an existing file only, because createNew is false for this constructor.
            JTG_ConfigFile cf = new JTG_ConfigFile("\\tmp\\", "file");
            String[] lines1 = { "HERE IS NEW LINE 1", "HERE IS NEW LINE 2",
                                "HERE IS NEW LINE 3" };
            int beginlineNumber = cf.findSectionBegin("SectionBEGIN", true,
                    true);
            // beginlineNumber may be -1 here, in which case the end search scans from line 0.
            int endlineNumber = cf.findSectionEnd("SectionEND", beginlineNumber,
                    true, true);

            cf.close();

        } catch (InstallException e) {
        }
    }

}// End JTG_ConfigFile
