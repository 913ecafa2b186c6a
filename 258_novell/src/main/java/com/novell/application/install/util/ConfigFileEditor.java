package com.novell.application.install.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.BitSet;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class ConfigFileEditor extends Observable
{
    protected Vector lineVec = null;
    protected Vector orgVec = null;
    /**
     * Shared list of the open editors; close removes an editor once its useCount reaches zero.
     */
    protected static Vector CFList = null;

    protected int useCount;
    protected String configFileName;
    protected String configPath;
    protected String backupExtension = "org";
    
    public static final String BEGIN      = "BEGIN";
    public static final String MIDDLE     = "MIDDLE";
    public static final String END        = "END";
	
	/**
	 * Class Constructor for defaults needed by subclass.
	 * Subclass will be responsible for setting up lineVec and CFList.
	 */
	protected ConfigFileEditor( )
	{
	}

	protected static String buildRemotePath( String serverName, String path )
	{
		// On OS type 1, a server name that matches the local host name (ignoring case) means the
		// path is local and is returned unchanged.
		if ( Util.getOStype() == 1 )
		{
			NINativeRoutines nr = new NINativeRoutines();
			String hostname = nr.getHostName();
			if ( (hostname != null) &&  !hostname.equals("") )
			{
				String localHostname = hostname;
				// Check the host name with the server name
				if ( localHostname.equalsIgnoreCase( serverName ) )
					return path;
			}
		}

		String joinedPath = "netware://Servers/" + serverName + "/FileSystem";

		StringTokenizer st = new StringTokenizer( path, "/\\:" );
		String prevToken = null;
		while( st.hasMoreTokens() )
		{
			String token = st.nextToken();
			if ( token != null && !token.equals("") )
				joinedPath += "/"+ token;
		}
		
		return( joinedPath );
	}

	/**
	 * notifies observers of changes to the data
	 * programmer should ensure call is made at appropriate times.
	 * Failure to make appropriate callBack() calls will result in
	 * an out of sync view of the data.
	 */
	protected void callBack( )
	{	
		// Observable only notifies after setChanged() has been called, and it clears that flag
		// once it has notified.
		notifyObservers( this );
	}
     
	/**
	 * Clears internal buffer.  All data is lost.  DO NOT USE lightly.
	 * FLUSHING causes the buffer to be written to disk.  It does NOT clear the buffer.
	 */
    public void clearCFBuffer() 
	{ 
		lineVec.removeAllElements(); 
	}

    /**
     * Close the file indicated by the current index
     * @return 0 for success, any other value for failure.
     */
    public int close()
    {
        int returnedValue = 0;

        // useCount counts the open handles on this editor. Every close flushes, but only the last
        // close removes the editor from the shared CFList. Earlier closes report 0 even if that
        // flush failed.
        useCount--;
        printDebug("close", "Closing file " + this.configFileName + ", path " + this.configPath + ", useCount " + this.useCount);
        returnedValue = flush();
		if( useCount == 0 )
			CFList.removeElement( this );
		else
			returnedValue = 0;
        
        return returnedValue;
    }

	/**
	 * Deletes the line found at lineIndex.
	 * @param lineIndex the dex of the line to delete
	 * @return 0 indicates success, -1 indicates error
	 */
	public int deleteLine(int lineIndex)
	{
		int rc = 0;
		
		try
		{
			// An index out of range is reported as -1 and leaves the buffer unchanged.
			lineVec.removeElementAt( lineIndex ); 
		}
		catch( java.lang.ArrayIndexOutOfBoundsException ex )
		{
			return -1;
		}
		
		return rc;
	}
    
    protected boolean doPathsMatch(String path1, String path2)
    {
        String delims = "\\/:";
        StringTokenizer st1 = new StringTokenizer(path1, delims, false);
        StringTokenizer st2 = new StringTokenizer(path2, delims, false);
        
        // Separators are ignored and segments are compared without case, so "SYS:\ETC" matches
        // "sys/etc". Empty segments collapse, so "a//b" matches "a/b".
        if (st1.countTokens() != st2.countTokens())
        {
            return false;
        }
        
        while (st1.hasMoreTokens())
        {
            
            if (!st1.nextToken().equalsIgnoreCase(st2.nextToken()))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
	 * Writes any changes made to the file back to the disk
	 * @return 0 indicates success, -1 indicates error
	 */
    public int flush()
    {
		if ( configPath.startsWith("netware://") )
			return remoteFlush();
			
        boolean setReadWriteFlag = false;
        String lastChar = ".";
        NINativeRoutines nr = new NINativeRoutines();
        BitSet origAttributes = null;
        String fileSeparator = System.getProperty("file.separator");
        String fullFilename;
        
        // Adds a separator only when neither part already has one at the join.
        if( configPath.endsWith(fileSeparator) || configFileName.startsWith(fileSeparator) )
        {
            fullFilename = configPath + configFileName;
        }
        else
        {
            fullFilename = configPath + fileSeparator + configFileName;
        }
        
		try
		{
			File currentConfigFile = null;
            String backupFileName;
            int lastIndex;
            
			try
			{
				currentConfigFile = NINativeRoutines.getLocalFile( fullFilename );
                
				if (currentConfigFile.exists())
				{
                    // The backup keeps everything up to the last dot and swaps the extension, so
                    // "/etc/app.cfg" becomes "/etc/app.org"; with no dot in the file name, ".org"
                    // is appended.
                    lastIndex = fullFilename.lastIndexOf(".");
                    if (lastIndex == -1 || lastIndex < fullFilename.lastIndexOf(fileSeparator))
                    {
                        backupFileName = fullFilename.substring(0, fullFilename.length());
                        backupFileName += "." + this.backupExtension;
                    }
                    else
                    {
                        backupFileName = fullFilename.substring(0, lastIndex+1);
                        backupFileName += this.backupExtension;
                    }

					File oldConfigFile = NINativeRoutines.getLocalFile(backupFileName);
					
					// A file that cannot be written has attribute bit 4 set so it can be renamed
					// and rewritten. The saved copy is put back on the backup after the rename and
					// on the new file after writing.
					if (!currentConfigFile.canWrite())
                    {
                        setReadWriteFlag = true;
						BitSet attributes = nr.getStreamAttributes(currentConfigFile.getPath());
						origAttributes = (BitSet) attributes.clone();
						// change the attributes so the file can be renamed and rewritten
						attributes.set(4);
						nr.setStreamAttributes(currentConfigFile.getPath(), attributes);
                    }
                        
					
					currentConfigFile.renameTo(oldConfigFile);
                    if ( (setReadWriteFlag == true) && (origAttributes != null) )
                    {
                        // restore original attributes
                        nr.setStreamAttributes(oldConfigFile.getPath(), origAttributes);
                    }
                    
					oldConfigFile = null;
				}
				currentConfigFile = null;
			}
			catch ( java.lang.StringIndexOutOfBoundsException sioobex )
			{
                System.out.println(sioobex);
			}
			catch ( java.lang.NullPointerException npex )
			{
                System.out.println(npex);
			}
			// This always recreates the file from the whole buffer, even if the backup step failed
			// and only printed its exception.
			BufferedWriter writer = new BufferedWriter( new FileWriter( NINativeRoutines.getLocalFile( fullFilename ) ) );
			try
			{
			String newLine = System.getProperty("line.separator");
                        
			if (lineVec != null)
			{
				for ( int i = 0; i < lineVec.size(); i++ )
				{
					String tempString = (String)lineVec.elementAt( i );
					if (tempString != null)
					{
						writer.write( tempString, 0, tempString.length() );
					}
					// A null entry is written as an empty line. A line separator is added unless
					// the line already ends with one, so stored lines normally carry no
					// end-of-line characters.
					if ( tempString == null || !tempString.endsWith( newLine ) )
					{
						writer.newLine();
					}
				}
			}
			}
			finally
			{
				writer.close();
			}
            if ( (setReadWriteFlag == true) && (origAttributes != null) )
            {
                // restore original attributes
                nr.setStreamAttributes(fullFilename, origAttributes);
            }

		}
		catch ( IOException ioex )
		{
			return -1;
		}
		
		return 0;
    }

    protected String getServerNameFromPath( String path )
    {
		if ( (path == null) || path.equals("") )
			return null;
		
		if ( !path.startsWith("netware://Servers/") )
			return null;
		
		StringTokenizer st = new StringTokenizer( path, "/" );
		String prevToken = null;
		String serverName = null;
		while( st.hasMoreTokens() )
		{
			String token = st.nextToken();
			if ( token.equals("Servers") && st.hasMoreTokens() )
			{
				serverName = st.nextToken();
				if ( (serverName != null) && serverName.equals("") )
					serverName = null;
				break;
			}
		}
		if ( serverName == null )
			return null;
		
		return serverName;
    }
    
	/**
	 * Inserts (not writes) a line at the index specified by lineIndex
	 */
	public int insertLine(String value, int lineIndex)
	{
		int rc = 0;
		
		try
		{
			// An index at or past the end appends the line instead of failing.
			if ( lineVec.size() <= lineIndex )
			{
				lineVec.addElement( value );
			}
			else
			{
				lineVec.insertElementAt( value, lineIndex );
			}
		}
		catch( java.lang.ArrayIndexOutOfBoundsException ex )
		{
			return -1;
		}
		
		return rc;
	}

	public abstract int insertLine (String newLine, String string) ;

	/**
	@param key index of the line to test
	@return true if the line is a comment string
	*/
	public boolean isCommentLine(int key)
    {
        return isCommentLine(lineVec, key);
    }
	
	/**
	@param internalVector a Vector containing the lines
	@param index index of the line to test
	@return true if the line is a comment string
	*/
   	protected boolean isCommentLine(Vector internalVector, int index)
	{
		if (
           (internalVector != null)
           && (index >= 0) 
           && (index < internalVector.size())
        )
		{
			String line = (String) (internalVector.elementAt(index));
			// A line is a comment when it starts with ';' or '#' in the first column, or when its
			// first whitespace-separated word is REM in any case. An index outside the vector
			// gives false.
			if (line.length() > 0 && (line.charAt(0) == ';' || line.charAt(0) == '#'))
			{
				return true;
			}
			
			StringTokenizer tokenizer = new StringTokenizer(line);
			if ((tokenizer.hasMoreTokens()) && (tokenizer.nextToken().toUpperCase().equals("REM")))
			{
				return true;
			}
		}
		return false;
	}
    
	/**
	@param key index of the line to test
	@return true if the line is a comment string
	*/
	public boolean isCommentLineOriginal(int key)
    {
        return isCommentLine(orgVec, key);
    }
	
    private PropertiesMsgFile mf = null;
	
    protected String myGetMessage( String key, String val )
    {
		if ( mf == null )
			mf = new PropertiesMsgFile();
		Object[] parms = null;
		// A null val uses the message with no arguments.
		if ( val == null )
			return mf.getMessage( key );
		parms = new Object[ 1 ];
		parms[0] = val;
		return mf.getMessage( key, parms );
	}
	
    // If want to debug, set to true
    private static boolean debugFlag = false;
    static void printDebug(String method, String msg)
    {
        if (debugFlag)
        {
            System.out.println("ConfigFileEditor." + method + ": " + msg);
        }
    }
            
	/**
	@param key index of the line to return
	@return a String containing the desired line or null.
	the line string retrieved does NOT contain the end of line character.
	It is ammended when and if flush is called.
	*/
	public String readLine(int key)
    {
        return readLine(lineVec, key);
    }
    
	protected String readLine(Vector internalVector, int key)
	{
		String linestr = null;
		if (internalVector != null)
		{
			// An index at or beyond the end gives null instead of throwing.
			if (key < internalVector.size())
			{
				linestr = (String) (internalVector.elementAt(key));
			}
		}
	
		return linestr;
	}

	
	/**
	@param key index of the line to return
	@return a String containing the desired line or null.
	the line string retrieved does NOT contain the end of line character.
	It is ammended when and if flush is called.
	*/
	public String readLineOriginal(int key)
    {
        return readLine(orgVec, key);
    }
	
	private int  remoteFlush()
	{
		boolean setReadWriteFlag = false;
		BitSet origAttributes = null;
		
		AuthenticationSession session = new AuthenticationSession();
		session.setLoginDescription( myGetMessage( "RemoteNLMProxy.srcDescription", configPath ) );
		session.setServerName( getServerNameFromPath( configPath ) );
		session.setDomainType( 1 );
		session.setPromptFlag( false );
		
		LoginPrompter loginPromter = new LoginPrompter( session );		
		FileLocation fileLocater = new FileLocation( configPath, loginPromter, new DiskPrompter() );
		fileLocater.setPath( configPath );
		
		try
		{
			// The location must validate without prompting, because the session has prompting
			// turned off; any failure ends the flush with -1.
			fileLocater.validate( false, false );
		}
		catch( Exception ex )
		{
			System.out.println( "ConfigFileEditor.remoteFlush:We were unable to validate remote location: " + configPath );
			ex.printStackTrace();
			return -1;
		}
		
		// rename existing file to the backup name
		try
		{
			String backupFileName = null;
			if ( fileLocater.fileExists( configFileName ) )
			{
				int lastIndex = configFileName.lastIndexOf(".");
				if (lastIndex == -1)
				{
					backupFileName = configFileName.substring(0, configFileName.length());
					backupFileName += "." + this.backupExtension;
				}
				else
				{
					backupFileName = configFileName.substring(0, lastIndex+1);
					backupFileName += this.backupExtension;
				}
				fileLocater.rename( configFileName, backupFileName );
			}
		}
		catch( Exception ex )
		{
		}
		
		BufferedWriter writer = null;
		OutputStream os = null;
		try
		{
			 os = fileLocater.getOutputStream( configFileName );
			 // A null stream is treated as an attribute problem. If any of bits 1, 3 or 4 is
			 // clear, bits 1 to 4 are set and the open is tried exactly once more. The original
			 // bits are restored only if they were changed.
			 if ( os == null )
			 {
				// the file could not be opened: adjust its attributes and try again
				origAttributes = fileLocater.getStreamAttributes( configFileName );
				if ( !origAttributes.get( 3 ) || !origAttributes.get( 1 ) || !origAttributes.get( 4 ) )
				{
					BitSet newAttributes = new BitSet();
					newAttributes.set( 3 );
					newAttributes.set( 4 );
					newAttributes.set( 1 );
					newAttributes.set( 2 );
					fileLocater.setStreamAttributes( configFileName, newAttributes );
					setReadWriteFlag = true;
				}
				os = fileLocater.getOutputStream( configFileName );
				if ( os == null )
				{
					System.out.println("ConfigFileEditor.remoteFlush:Unable to open file: " + configFileName);
					return -1;
				}
			}
		}
		catch( Exception ex )
		{
			System.out.println("ConfigFileEditor.remoteFlush:Unable to open file: " + configFileName);
			return -1;
		}
		
		try
		{
			writer = new BufferedWriter( new OutputStreamWriter( os ) );
			String newLine = System.getProperty("line.separator");

			if (lineVec != null)
			{
				for ( int i = 0; i < lineVec.size(); i++ )
				{
					String tempString = (String)lineVec.elementAt( i );
					if (tempString != null)
						writer.write( tempString, 0, tempString.length() );
					if ( tempString == null || !tempString.endsWith( newLine ) )
						writer.newLine();
				}
			}
			writer.close();
			
			if ( setReadWriteFlag == true && origAttributes != null )
				fileLocater.setStreamAttributes( configFileName, origAttributes );
		}
		catch( Exception ex )
		{
			return -1;
		}
		finally
		{
			try
			{
				if ( writer != null )
					writer.close();
				else if ( os != null )
					os.close();
			}
			catch( IOException ioex )
			{
			}
		}
		
		return 0;
	}

	/**
	@param line string in which control characters are replaced
	@param escapeSeqColon escape prefix; only "\\" is handled
	@return string with replacements made.
	*/
	protected String removeEscapeSequences(String line, String escapeSeqColon)
	{
		String[] removeString =
		{ "\b", "\t", "\n", "\f", "\r"};
		char[] addChar = { 'b', 't', 'n', 'f', 'r' };
		String returnSring = new String(line);

		// Any other prefix returns the line unchanged.
		if (escapeSeqColon.equals("\\"))
		{
			for (int i = 0; i < removeString.length; i++)
			{
				StringBuffer stringBuffer =
					new StringBuffer(returnSring.length());
				StringBuffer subString = new StringBuffer();
				int loop = 0;

				for (int j = 0; j < returnSring.length(); j++)
				{
					// Each control character becomes the backslash prefix plus its letter, so a
					// tab turns into the two characters "\t". Setting j to the match lets the
					// loop's increment step past the replaced character.
					loop = returnSring.indexOf(removeString[i], j);
					int max = returnSring.length();
					if (loop == -1)
					{
						subString =
							new StringBuffer(
								returnSring.substring(j, max));
						stringBuffer.append(subString);
						j = max;
					}
					else
					{
						subString =
							new StringBuffer(
								returnSring.substring(j, loop));
						stringBuffer.append(subString);
						stringBuffer.append(escapeSeqColon);
						char escSeq = addChar[i];
						stringBuffer.append(escSeq);
						j = loop;
					}
				}
				returnSring = stringBuffer.toString();
			}
		}
		return returnSring;
	}
	
	/**
	@param key string to find
	@return -1 is no match/error, otherwise the integer value of the index of the first line of the match
	*/ 
	public int search(String key)
    {
        return search(lineVec, key, 0);
    }
	
	/**
	@param key string to find
	@param lastKey index of match, previous search
	@return -1 is no match/error, other wise the integer value of the index of the first line of the match
	*/
	public int search(String key, int lastKey)
    {
        return search(lineVec, key, lastKey);
    }
	
	/**
	@param internalVector a Vector containing the lines to search
	@param key string to find
	@param startIndex index of the first line to search
	@return -1 is no match/error, other wise the integer value of the index of the first line of the match
	*/
	protected int search(Vector internalVector, String key, int startIndex)
	{
		int retval = -1;
		
		if (internalVector != null)
		{
			// The search starts at startIndex itself, so passing a previous match index finds that
			// same line again. Matching is a case-insensitive substring test.
			for (int i = startIndex; i < internalVector.size(); i++)
			{
				String temp = (String) (internalVector.elementAt(i));
				temp = temp.toUpperCase();
				int tempIndex = temp.indexOf(key.toUpperCase());
				if (tempIndex != -1)
				{
					retval = i;
					break;
				}
			}
		}
		return retval;
	}
    
    protected int search(Vector internalVector, String[] key, int startIndex, boolean exactFlag)
     {
                    int retval = -1;
                    String delims = " ;=\t\r\n";

                    if (internalVector != null)
                    {
                            for (int i = startIndex; i < internalVector.size(); i++)
                            {
                                String line = (String) (internalVector.elementAt(i));
                                StringTokenizer tokenizer = new StringTokenizer(line, delims);

                                // Keys must match the line's leading tokens in order, ignoring
                                // case, with space, ';', '=', tab, CR and LF as separators. For
                                // example, {"set", "PATH"} matches "SET path=/x". Later tokens are
                                // ignored, and an empty key array never matches.
                                for (int j = 0; j < key.length; j++)
                                {
                                    if (tokenizer.hasMoreTokens())
                                    {
                                        // If the tokens don't match go on with the next line
                                        if (!tokenizer.nextToken().equalsIgnoreCase(key[j]))
                                        {
                                            break;
                                        }

                                        // If the tokens match and on the last token then return the line where we found it
                                        if (j+1 == key.length)
                                        {
                                            return i;
                                        }
                                    }
                                }
                            }
                    }
                    return retval;
    }

    /**
	@param key tokens to find
	@param papperKey index of the first line to search
	@return -1 is no match/error, other wise the integer value of the index of the first line of the match
	*/
	public int search(String[] key, int papperKey, boolean exactFlag)
    {
        return search(lineVec, key, papperKey, exactFlag);
    }

	public int getLineCount()
    {
        return lineVec.size();
    }

	public int searchAdv(String key, int lastKey, int flags)
    {
        // flags 0 and 8, the values callers give, both ask for search's case-insensitive match
        return search(lineVec, key, lastKey);
    }

	/**
	@param key string to find
	@return -1 is no match/error, otherwise the integer value of the index of the first line of the match
	*/ 
	public int searchOriginal(String key)
    {
        return search(orgVec, key, 0);
    }
	
	/**
	@param key string to find
	@param lastKey index of match, previous search
	@return -1 is no match/error, other wise the integer value of the index of the first line of the match
	*/
	public int searchOriginal(String key, int lastKey)
    {
        return search(orgVec, key, lastKey);
    }
	
    /**
	@param key tokens to find
	@param papperKey index of the first line to search
	@return -1 is no match/error, other wise the integer value of the index of the first line of the match
	*/
	public int searchOriginal(String[] key, int papperKey, boolean exactFlag)
    {
        return search(orgVec, key, papperKey, exactFlag);
    }

    /**
     * @param newExtention extension to give backup file, in place of the default ".org"
     */
    public void setBackupExtension(String newExtention)
    {
        // Give the extension without the leading dot, because the dot is added when the backup
        // name is built.
        backupExtension = newExtention;
    }
        
	/**
	@param value string containing new line to be written
	@param lineIndex index in lineVec to be replaced.
	@return 0 indicates success, -1 indicates error
	*/
	public int writeLine(String value, int lineIndex)
	{
		int rc = 0;
		
		try
		{
			// Only replaces an existing line; an index out of range returns -1 instead of growing
			// the buffer.
			lineVec.setElementAt(value, lineIndex); 
		}
		catch( java.lang.ArrayIndexOutOfBoundsException ex )
		{
			return -1;
		}
		
		return rc;
	}
}
