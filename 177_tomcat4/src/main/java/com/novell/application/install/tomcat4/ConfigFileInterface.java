package com.novell.application.install.tomcat4;

/**
 * This class manages a configuration file, located at 'path', whose name is
 * 'filename', and which resides on a server whose name is 'server'. The class instance
 * is alive only for the lifetime of a client-server session. A client-server session
 * begins with a new ConfigFile(server, path, name) and is ended on ConfigFile.close().
 * During a client-server session modifications to the configuration file may be made and
 * flushed at any time using the available API.
 */
public interface ConfigFileInterface {
    /**
     * Close the file. All resources associated with this file will be freed. Any
     * uncommited changes will be lost. Only changes that have been flushed to the
     * server will be saved.
     * 
     * @return Error code associated with the last method call to fail - 0 indicates no
     *         error
     */
    int close();

    /**
     * Delete a line from the file.
     * 
     * @param int
     *            line number to delete from file
     * 
     * @return Error code associated with the last method call to fail - 0 indicates no
     *         error
     */
    int deleteLine(int line);

    /**
     * Commit the ConfigFile object to the server. Flush sends the in-memory changes to
     * the server.
     * 
     * @return value- indicating the state of the container - 0 indicates success.
     */
    int flush();

    /**
     * Insert text into a given line.
     * 
     * @param String
     *            text to insert into line
     * @param int
     *            line to insert into
     * 
     * @return Error code associated with the last method call to fail - 0 indicates no
     *         error
     */
    int insertLine(String text, int destLine);

    /**
     * Insert text into a new line immediately after a search is performed.
     * 
     * @param String
     *            text to insert into line
     * @param String
     *            to search for
     * 
     * @return Error code associated with the last method call to fail - 0 indicates no
     *         error
     */
    int insertLine(String text, String search);

    /**
     * Checks whether or not the line indicated is a comment line.
     * 
     * @param int
     *            line number to determine if a comment line
     * 
     * @return boolean of comment condition - true indicates comment line
     * 
     */
    boolean isCommentLine(int line);

    /**
     * Read a line from a specified line.
     * 
     * @param int
     *            line number to read
     * 
     * @return string within line specified
     * 
     */
    String readLine(int lineNumber);

    /**
     * Search within Config File for substring passed.
     * 
     * @param String
     *            string to locate
     * 
     * @return line number where string was found, -1 if search was unsuccessful
     */
    int search(String substring);

    /**
     * Search within Config File for substring passed, starting at the specified line
     * number.
     * 
     * @param String
     *            string to locate
     * @param int
     *            line to start search at
     * 
     * @return line number where string was found, -1 if search was unsuccessful
     */
    int search(String substring, int lineNumber);

    /**
     * Search for a set of substrings. If the boolean caseSensitive is
     * set true, the search is case sensitive; otherwise, it is not case sensitive.
     * 
     * @param String[]
     *            substring strings to look for
     * @param int
     *            line to start search
     * @param boolean
     *            true if the search should be case sensitive
     */
    int search(String[] strings, int from, boolean caseSensitive);

    /**
     * Sets the extension used for the backup of the file.
     * 
     * @param String
     *            extension name to postpend to file name for the backup
     */
    void setBackupExtension(String extension);

    /**
     * Write text to a given line.
     * 
     * @param String
     *            text to write to file
     * @param int
     *            line number to write to in file
     * 
     * @return Error code associated with the last method call to fail - 0 indicates no
     *         error
     */
    int writeLine(String text, int lineNumber);

    int getLineCount();

    int addLine(String text, int beforeThisLine);

    /**
     * AdminInstancePostInstallCfg passes a search hit minus one here. In configureAutoexecFile it
     * passes -1 when no marker is found.
     */
    int addLines(String[] textLines, int beforeThisLine);

    /**
     * from and to are both line numbers. The same range form is used by readLines and replaceTag.
     */
    int deleteLines(int from, int to);

    String getServerName();

    String getPath();

    String getFileName();

    /**
     * The parameter is afterThisLine, whereas addLine and addLines take beforeThisLine. Swapping
     * the two calls moves inserted text by one line.
     */
    int insertLines(String[] textLines, int afterThisLine);

    String[] readLines(int from, int to);

    /**
     * This takes the same parameters as search(String[], int, boolean) and likewise returns a line
     * number.
     */
    int jtgSearch(String[] strings, int from, boolean caseSensitive);

    /**
     * This reports success as a boolean, unlike the editing methods above, which return int error
     * codes with 0 for success.
     */
    boolean replaceTag(String tag, String value, int from, int to, boolean caseSensitive);

    /**
     * Callers combine the returned line with findSectionEnd, which takes the section's begin
     * marker and a starting line.
     */
    int findSectionBegin(String section, boolean caseSensitive,
            boolean overrideCommentLine);

    int findSectionEnd(String sectionBegin, int from, boolean caseSensitive,
            boolean overrideCommentLine);

    String removeWhiteSpace(String text);
    
}
