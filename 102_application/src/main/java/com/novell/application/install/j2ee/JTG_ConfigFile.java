package com.novell.application.install.j2ee;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;

/**
 * Keeps the server, path and name of one opened ConfigFile. Every editing method except
 * insertLine(String, String) casts configFile to ConfigFileEditor, and that cast throws
 * ClassCastException if ConfigFile.open returns any other type.
 */
public class JTG_ConfigFile
{
    /**
     * The server the file is on.  Maybe null if the file is local.
     */
    private String configServerName;

    /**
     * The path to file.
     */
    private String configPath;

    /**
     * The configuration file name.
     */
    private String configFileName;

    /**
     * The configuration file.
     */
    private ConfigFile configFile;

    /**
     * Contructs an object to edit a configuration file.
     * The configuration file specified by path and filename will be opened for
     * editing.  If the file does not currently exist then an attempt
     * will be made to create it if create is true.
     */
    public JTG_ConfigFile( String server, String path, String filename,
        boolean create ) throws InstallException
    {
        super();
        configServerName = server;
        configPath = path;
        configFileName = filename;

        // If open throws InstallException, the constructor fails, and the names set above are not
        // reachable through an object.
        configFile = ConfigFile.open( server, path, filename, create );
    }

    /**
     * Constructs an object to edit a local configuration file.
     * The configuration file specified by path and filename will be opened for
     * editing.  If the file does not currently exist then an attempt
     * will be made to create it if create is true.
     */
    public JTG_ConfigFile( String path, String filename,
        boolean create ) throws InstallException
    {
        // A null server is how the local-file constructors select the local file.
        this( null, path, filename, create );
    }

    /**
     * Contructs an object to edit a configuration file.
     * The configuration file specified by path and filename will be opened for
     * editing.
     */
    public JTG_ConfigFile( String server, String path,
        String filename ) throws InstallException
    {
        this( server, path, filename, false );
    }

    /**
     * Constructs an object to edit a local configuration file.
     * The configuration file specified by path and filename will be opened for
     * editing.
     */
    public JTG_ConfigFile( String path,
        String filename ) throws InstallException
    {
        this( null, path, filename, false );
    }


    public int close()
    {
        return ( ( ConfigFileEditor )configFile ).close();
    }


    /**
     * Name:        deleteLine
     * Args:        lineToDelete
     * Returns:     int
     * Description: deleteLine will delete the specified line.
     */
    public int deleteLine( int lineToDelete )
    {
        return ( ( ConfigFileEditor )configFile ).deleteLine( lineToDelete );
    }


    public int flush()
    {
        return ( ( ConfigFileEditor )configFile ).flush();
    }


    public int insertLine( String stringToWrite, int atLine )
    {
        return ( ( ConfigFileEditor )configFile ).insertLine( stringToWrite,
            atLine );
    }

    public int insertLine( String stringToWrite, String atString )
    {
        return configFile.insertLine( stringToWrite, atString );
    }

    public boolean isCommentLine( int atLine )
    {
        return ( ( ConfigFileEditor )configFile ).isCommentLine( atLine );
    }

    public String readLine( int atLine )
    {
        return ( ( ConfigFileEditor )configFile ).readLine( atLine );
    }

    public int search( String pattern )
    {
        return ( ( ConfigFileEditor )configFile ).search( pattern );
    }


    public int search( String pattern, int startLine )
    {
        return ( ( ConfigFileEditor )configFile ).search( pattern, startLine );
    }


    public int search( String[] patterns, int startLine, boolean ignoreCase )
    {
        return ( ( ConfigFileEditor )configFile ).search( patterns, startLine,
            ignoreCase );
    }

    /**
     * Name:        setBackupExtension
     * Args:        String backupExtension
     * Returns:     void
     * Description: setBackupExtension sets the backup extension used for file backup
     */
    public void setBackupExtension( String backupExtension )
    {
        ( ( ConfigFileEditor )configFile ).setBackupExtension(
            backupExtension );
    }

    /**
     * Name:        writeLine
     * Args:        String stringToWrite, int atLine
     * Returns:     int
     * Description: writeLine writes the string at the specified line.
     */
    public int writeLine( String stringToWrite, int atLine )
    {
        return ( ( ConfigFileEditor )configFile ).writeLine( stringToWrite,
            atLine );
    }

    /**
     * Name:        getLineCount
     * Description: Get the current number of lines in the file.
     */
    public int getLineCount()
    {
        // Counts lines by reading from index 0 until readLine returns null. Every line is read on
        // each call, so the cost grows with file size.
        int lineCount = 0;

        while ( ( ( ConfigFileEditor )configFile ).readLine(
            lineCount ) != null )
        {
            lineCount++;
        }

        return lineCount;
    }

    /**
     * Name:        addLine
     * Description: Adds a new line to the end of the file or in the
     * specified location.
     */
    public int addLine( String newLine, int atLine )
    {
        // -1 means append: atLine becomes the line count. The insert then goes to atLine + 1.
        // Example: atLine 3 inserts at 4, and -1 on a 5-line file inserts at 6.
        if ( atLine == -1 )
        {
            atLine = getLineCount();
        }
        return insertLine( newLine, atLine + 1 );
    }

    /**
     * Name:        addLines
     * Description: Adds an array of new lines to the end of the
     * file or in the specified location.
     */
    public int addLines( String[] newlines, int atLine )
    {
        int result = 0;

        // -1 is resolved once, before the loop. Line i is passed atLine + i, so addLine puts it at
        // atLine + i + 1 and order is kept. Example: atLine 2 with three lines inserts at 3, 4 and
        // 5. Result codes are OR-ed, so any nonzero code gives a nonzero result but distinct codes
        // merge.
        if ( atLine == -1 )
        {
            atLine = getLineCount();
        }
        for ( int i = 0; i < newlines.length; i++, atLine++ )
        {
            result |= addLine( newlines[i], atLine );
        }
        return result;
    }

    public int deleteLines( int atLine, int linesToDelete )
    {
        int result = 0;
        boolean okayToDelete = true;

        // Every line in the range is checked first. If any is past the end, -1 is returned and
        // nothing is deleted. A count of zero or less deletes nothing and returns 0.
        for ( int i = atLine; i < atLine + linesToDelete; i++ )
        {
            if ( readLine( i ) == null )
            {
                // Then we are deleting past end of file.
                okayToDelete = false;

                // Return error without deleting anything.
                result = -1;
            }
        }

        if ( !okayToDelete )
        {
            return result;
        }
        else
        {
            // The same index is deleted repeatedly because each deletion shifts the following
            // lines up. Example: atLine 4, count 3 removes the original lines 4, 5 and 6.
            for ( int i = 0; i < linesToDelete; i++ )
            {
                result |= deleteLine( atLine );
            }
        }

        return result;
    }

    /**
     * Name:        getServerName
     * Returns:     server name.
     * Description: Returns the server name for the configuration file edited.
     */
    public String getServerName()
    {
        return configServerName;
    }

    /**
     * Name:        getPath
     * Returns:     path.
     * Description: Returns the path for the configuration file edited.
     */
    public String getPath()
    {
        return configPath;
    }

    /**
     * Name:        getFileName
     * Returns:     file name.
     * Description: Returns the file name for the configuration file edited.
     */
    public String getFileName()
    {
        return configFileName;
    }

    /**
     * Name:        insertLines
     * Description: Inserts an array of strings into the file
     *                  at a specific line.
     */
    public int insertLines( String[] newlines, int atLine )
    {
        int result = 0;

        // Each line goes in at the next index, so the array keeps its order in the file.
        for ( int i = 0; i < newlines.length; i++, atLine++ )
        {
            result |= insertLine( newlines[i], atLine );
        }
        return result;
    }

    /**
     * Name:        readLines
     * Returns:     lines.
     * Description: Returns an array of strings starting at the
     * specified line.  If we read past end of file, an null array will
     * be returned.
     */
    public String[] readLines( int atLine, int numOfLines )
    {
        // Reading past the end discards lines already read and returns null. A count of 0 gives an
        // empty array; a negative count throws NegativeArraySizeException.
        String[] lines = new String[numOfLines];
        String line;

        for ( int i = 0; i < numOfLines; atLine++, i++ )
        {
            line = readLine( atLine );
            if ( line == null )
            {
                lines = null;
                break;
            }

            lines[i] = line;
        }

        return lines;
    }


    /**
     * jtgSearch will search the list of tags on each line from start line to
     * the end of the file.  If the search is ignore case the tags are searched
     * for in lower case.  The following values are returned:
     *      line number (int): operation succeeded
     *      -1: no tags found
     */
    public int jtgSearch( String[] tags, int startLine, boolean ignoreCase )
    {
        // A line matches only if it contains every tag somewhere, in any order, and tags may
        // overlap. With an empty tags array, the line at startLine matches if it exists.
        String curLineString;
        int linesCount = startLine;
        String tag;
        int i;
        int count;

        while ( ( ( curLineString = readLine( linesCount ) ) != null ) )
        {
            // test the line for each tag.  the number of tags
            // found in the line is incremented.
            count = 0;

            if ( ignoreCase )
            {
                curLineString = curLineString.toLowerCase();
            }

            for ( i = 0; i < tags.length; i++ )
            {
                tag = tags[i];

                if ( ignoreCase )
                {
                    tag = tag.toLowerCase();
                }

                if ( curLineString.indexOf( tag ) != -1 )
                {
                    count++;
                }
            }


            // if all tags where found then return the line number
            if ( count == tags.length )
            {
                return linesCount;
            }
            linesCount++;
        }

        return -1;
    }

    /**
     * Name:        replaceTag
     * Returns:
     * Description: replaceTag will replace the specified tag with replacement
     *  for each tag within the file within the specified lines.  If ignoreCase
     *  is true the tag is matched in lower case and the changed line is written
     *  in lower case.  The method returns true if tags where replaced,
     *  otherwise the method will return false.
     */
    public boolean replaceTag( String tag, String replacement, int startLine,
        int endLine, boolean ignoreCase )
    {

        int linesCount = startLine;
        String origLine;
        String curLine;
        StringBuffer curLineBuf;
        int tagIndex = -1;
        String[] tagArray =
        {
            tag
        };
        boolean replaced = false;

        // endLine -1 means search to the end of the file. The start line and each found line must
        // both be at or before endLine. The search resumes one line after each line handled.
        while ( ( ( endLine == -1 ) || ( linesCount <= endLine ) ) &&
            ( ( linesCount = jtgSearch( tagArray, linesCount,
            ignoreCase ) ) != -1 ) &&
            ( ( endLine == -1 ) || ( linesCount <= endLine ) ) )
        {
            origLine = readLine( linesCount );
            curLine = origLine;
            String searchLine = origLine;
            tagIndex = -1;
            curLineBuf = null;

            if ( ignoreCase )
            {
                tag = tag.toLowerCase();
                // The tag is looked for in a lower-case copy; the line keeps its own case.
                searchLine = origLine.toLowerCase();
            }

            // The search resumes just after the inserted replacement each time, and the line is
            // written after every replacement.
            int searchFrom = 0;
            while ( ( tagIndex = searchLine.indexOf( tag, searchFrom ) ) != -1 )
            {
                curLineBuf = new StringBuffer( curLine.substring( 0,
                    tagIndex ) );
                curLineBuf.append( replacement );
                curLineBuf.append( curLine.substring( tagIndex +
                    tag.length() ) );
                curLine = curLineBuf.toString();
                searchLine = ignoreCase ? curLine.toLowerCase() : curLine;
                searchFrom = tagIndex + replacement.length();
                writeLine( curLine, linesCount );
            }

            // Set once any matching line is found in range, whether or not its text changed.
            replaced = true;
            linesCount++;
        }

        return replaced;
    }

    /**
     * Name:        findSectionBegin
     * Returns:     start line number
     * Description: findSectionBegin searches the configuration file to see if
     * sectionBegin is in the file.  If ignoreWhiteSpace is true sectionBegin and
     * the lines read are stripped of all spaces and tabs.
     * The first line that equals sectionBegin is returned.  If
     * sectionBegin is not found, -1 is returned.
     */
    public int findSectionBegin( String sectionBegin, boolean ignoreCase,
        boolean ignoreWhiteSpace )
    {


        // Scans from line 0 and returns the first line equal to sectionBegin as a whole. A line
        // that only contains it does not match.
        String curLine; // Line read from the file

        // This is your section begin.
        String curSectionBegin = sectionBegin;

        // Which line in the file.
        int curLineNumber = 0;

        // Our result set to -1 no match.
        int result = -1;

        // flag for breaking out of the loop.
        boolean done = false;

        if ( ignoreWhiteSpace )
        {
            curSectionBegin = removeWhiteSpace( curSectionBegin );
        }

        while ( ( ( curLine = readLine( curLineNumber ) ) != null ) &&
            !done )
        {
            if ( ignoreWhiteSpace )
            {
                curLine = removeWhiteSpace( curLine );
            }

            if ( ( ignoreCase &&
                curLine.equalsIgnoreCase( curSectionBegin ) ) ||
                ( !ignoreCase && curLine.equals( curSectionBegin ) ) )
            {
                result = curLineNumber;
                done = true;
            }
            else
            {
                curLineNumber++;
            }
        }

        return result;
    }

    /**
     * Name:        findSectionEnd
     * Returns:     end line number
     * Description: findSectionEnd searches the configuration file after
     * sectionBegin looking for sectionEnd.  If ignoreWhiteSpace is true
     * sectionEnd and the lines read are stripped of all spaces and tabs.
     * The first line that equals sectionEnd is returned.  If
     * sectionEnd is not found, -1 is returned.
     */
    public int findSectionEnd( String sectionEnd, int sectionBegin,
        boolean ignoreCase, boolean ignoreWhiteSpace )
    {

        // Starts one line after sectionBegin. If sectionBegin is -1 because the begin line was not
        // found, the scan starts at line 0.
        String curLine; // Line read from the file

        // This is your section end.
        String curSectionEnd = sectionEnd;

        // Which line in the file.
        int curLineNumber = sectionBegin + 1;

        // Our result set to -1 no match.
        int result = -1;

        // flag for breaking out of the loop.
        boolean done = false;

        if ( ignoreWhiteSpace )
        {
            curSectionEnd = removeWhiteSpace( curSectionEnd );
        }

        while ( ( ( curLine = readLine( curLineNumber ) ) != null ) &&
            !done )
        {
            if ( ignoreWhiteSpace )
            {
                curLine = removeWhiteSpace( curLine );
            }

            if ( ( ignoreCase &&
                curLine.equalsIgnoreCase( curSectionEnd ) ) ||
                ( !ignoreCase && curLine.equals( curSectionEnd ) ) )
            {
                result = curLineNumber;
                done = true;
            }
            else
            {
                curLineNumber++;
            }
        }

        return result;
    }

    /**
     * Name:        removeWhiteSpace
     * Returns:     string with no whitespace
     * Description: removeWhiteSpace removes all space and tab characters from the
     * input string.
     */
    public String removeWhiteSpace( String input )
    {

        // Only spaces and tabs are removed; other characters such as carriage returns stay. A null
        // input throws NullPointerException.
        int count = input.length();
        StringBuffer curWordBuf = new StringBuffer();
        char curChar;

        for ( int i = 0; i < count; i++ )
        {
            curChar = input.charAt( i );

            if ( ( ' ' != curChar ) && ( '\t' != curChar ) )
            {
                curWordBuf = curWordBuf.append( curChar );
            }
        }

        return ( curWordBuf.toString() );
    }

    /**
     * Sample run: finds a section by begin and end markers, ignoring case and spaces, then closes
     * the file. Failing to open returns without output.
     */
    public static void main( String[] args )
    {
        try
        {
            JTG_ConfigFile f = new JTG_ConfigFile( "\\tmp\\", "file" );
            String[] nl = new String[3];
            nl[0] = "HERE IS NEW LINE 1";
            nl[1] = "HERE IS NEW LINE 2";
            nl[2] = "HERE IS NEW LINE 3";

            int beginSection = f.findSectionBegin( "SectionBEGIN", true, true );
            f.findSectionEnd( "SectionEND", beginSection,
                true, true );

            f.close();
        }
        catch ( InstallException e )
        {
            return;
        }
    }
}
