package com.novell.application.servman.services.text;

import com.novell.application.servman.services.file.NFile;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class provides methods to edit simple text files.
 */
public class NTextFile 
{
    /**
     * Result codes of ModifyTextFile. TEXT_FILE_NO_MATCH is mapped to TEXT_FILE_SUCCESS before
     * returning.
     */
    public static final int TEXT_FILE_SUCCESS 						= 0;
    public static final int TEXT_FILE_NO_SUCH_FILE 					= 1;
    public static final int TEXT_FILE_NO_READ_WRITE_RIGHTS 			= 2;
    public static final int TEXT_FILE_STRING_NOT_FOUND 				= 3;
    public static final int TEXT_FILE_BAD_PARAMS 					= 4;
    public static final int TEXT_FILE_IO_ERROR 						= 5;
    public static final int TEXT_FILE_NO_MATCH 						= 6;
    /**
     * True once a separator has been written after the current output line. It is reset to false
     * at the start of each call and cleared again when FindStringInLine writes a kept line. While
     * false, the next line written gets a leading separator.
     */
    private boolean lineHasNewLine 									=true;
    /**
     * Index of the line FindStringInLine read last. It is -1 before any read, so the first line of
     * the file is 0.
     */
    private long lineNumber 										=-1;
    
    
    public NTextFile () 
    {
    }
    
    //  This method modifies a text file given the parameters
    public int ModifyTextFile(ModifyTextFileEntry ModifyTextFileEntry)
    {
        // The lock is the Class object, so all ModifyTextFile calls in this class loader run one
        // at a time. That also covers the fixed temp file name and the lineNumber and
        // lineHasNewLine fields. The outer catch rethrows any Throwable unchanged, including the
        // checked ClassNotFoundException that Class.forName declares.
        try {
        	//	Only one modification of a text file may run at a time
        	synchronized(Class.forName("com.novell.application.servman.services.text.NTextFile")) {  //	Key on this class

        		//	Parameters
        		String           szFileName = ModifyTextFileEntry.m_szFileName;
        		int             iActionType = ModifyTextFileEntry.m_iActionType;
        		int             iSearchType = ModifyTextFileEntry.m_iSearchType;
        		String         szFindString = ModifyTextFileEntry.m_szFindString;
        		String          szNewString = ModifyTextFileEntry.m_szNewString;
        		int                 m_iFlags= ModifyTextFileEntry.m_iFlags;
        		int               iTypeFlag = ModifyTextFileEntry.m_iSubType;

        		//  Locals
        		NFile                 NewFile=null;
        		BufferedReader     r_File=null;
        		BufferedWriter     w_File=null;
        		int             retval = TEXT_FILE_SUCCESS;
        		boolean         bCaseSensitive=true;
        		String          szBuffer=null;
        		boolean         bAddNewLine=false;
        		// Reset per call; the helpers read and update these fields.
        		lineHasNewLine=false;
        		lineNumber=-1;      
        
        
        		//	Test the parameters
        		if (szFileName == null || szFileName.length() <= 0) {

		    		//	Return bad file parameters error
        			retval = TEXT_FILE_NO_SUCH_FILE;
        			// A null or empty name reports TEXT_FILE_NO_SUCH_FILE, not
        			// TEXT_FILE_BAD_PARAMS.
        			return (retval);
        		}
        
        
        		//	Create the file name object
        		NewFile = new NFile(szFileName);
        
        		//	See if the file exists already
        		if (!NewFile.exists()) {

		        	//	Check to see if the create flag has been specified or the new string goes
		        	//	to the beginning or the end of the file or is added when not found
        			if ((m_iFlags & 2) == 0
        	        	&& iTypeFlag != 2
        	            && iTypeFlag != 3
        	            && iActionType != 15
        	            && iActionType != 16) {

        				//	no create flag
        				retval = TEXT_FILE_NO_SUCH_FILE;
        				return (retval);
        			}
        			else {

        				//	Get the parent file
        				String         szParentFile = NewFile.getParent();

        				//	Make sure the parent exists and can be written to
        				if (szParentFile == null) {
        					// A name without a directory part has no parent; the working directory
        					// stands in.
        					szParentFile = System.getProperty("user.dir");
        				}

        				NFile            ParentDir = new NFile(szParentFile);
        				if (!ParentDir.isFile() && !ParentDir.exists()) {

        					//	Create the parent directory
        					ParentDir.mkdirs();
        				}

        				// mkdirs may not succeed, and its result is not checked above; this test
        				// catches that.
        				if (!ParentDir.exists() || ParentDir.isFile()) {

        					//	The parent doesn't exist, return an error
        					retval = TEXT_FILE_NO_SUCH_FILE;
        					return (retval);
        				}
            
                
        				//	Make sure the parent can be written to
        				if (!ParentDir.canWrite()) {
        					retval = TEXT_FILE_NO_READ_WRITE_RIGHTS;
        					return (retval);
        				}
                

        				//	Create the file
        				try {
        					// A new file gets only szNewString, with no separator, whatever the
        					// action; nothing is searched.
        					w_File = new BufferedWriter(new FileWriter(NewFile));

        					//	Write the new string to the new file
        					WriteLine(w_File, szNewString, false, false);

        					//	Flush the buffer to the file
        					w_File.flush();
        					w_File.close();
        				}
        				catch(IOException e) {
        					retval = TEXT_FILE_IO_ERROR;
        				}
                
                
        				//	Return the results of the operation
        				return (retval);
        			}
        		}

        		//	Make sure the file passed in is a file
        		if (!NewFile.isFile()) {

        			//	nope, not a file, return an error
        			retval = TEXT_FILE_NO_SUCH_FILE;
        			return (retval);
        		}

        		//	Make sure the file has read rights
        		if (!NewFile.canRead()) {

        			//	nope, no read rights, return an error
        			retval = TEXT_FILE_NO_READ_WRITE_RIGHTS;
        			return (retval);
        		}


        		//	Make sure the file has write rights
        		if (!NewFile.canWrite()) {

        			//	no, no write rights, return error
        			retval = TEXT_FILE_NO_READ_WRITE_RIGHTS;
        			return (retval);
        		}

        		//	Get the parent file of the file
        		String         szParentFile = NewFile.getParent();

        		//	Name of the temporary file the modified text is written to
        		String                szOrig = "NOVL1234.tmp";


        		//	Delete the temporary file if it exists
        		NFile              DupFile = new NFile(szParentFile, szOrig);
        		// The temp file has a fixed name in the target's directory, and a leftover from an
        		// earlier run is removed first. Only the class lock keeps two calls from sharing
        		// it.
        		if (DupFile.exists()) {
        			DupFile.delete();
        		}

        		try {

        			//	Open a reader/writer pointer
        			r_File = new BufferedReader(new FileReader(NewFile));
        			// FileReader and FileWriter use the platform default encoding. FileWriter
        			// creates or truncates the temp file.
        			w_File = new BufferedWriter(new FileWriter(DupFile));
        		}
        		catch(FileNotFoundException f) {

        			//	File not found, this could be a read-only volume or file locked by the system
        			retval = TEXT_FILE_NO_SUCH_FILE;
        			// FileNotFoundException must be caught before IOException, its superclass.
        			return (retval); 
        		}
        		catch(IOException ie) {
        			retval = TEXT_FILE_IO_ERROR;
        			return (retval);
        		}
                
        		try {

        			//	Create the case flag; when set, the comparison ignores the case
        			bCaseSensitive = true;
        			// Bit 1 set means the strings are compared exactly, without uppercasing.
        			if ((m_iFlags & 1) != 0) {
        				bCaseSensitive = false;
        			}
            
        			//	See which line parsing method we are to use
        			if (iTypeFlag == 2) {

        				//	Put the new line at the beginning of the file
        				WriteLine(w_File, szNewString);
        				// The two-argument WriteLine ends the new line with a separator, so
        				// CopyRestOfFile adds none before the original text.
        				CopyRestOfFile(r_File, w_File);        
        			}
        			else if (iTypeFlag == 3) {

        				//	Put the new line at the end of the file
        				lineHasNewLine = true;
        				CopyRestOfFile(r_File, w_File);
        				WriteLine(w_File, szNewString, true, false);
        			}
        			else if (iTypeFlag == 1) {

        				//	Check the action type and apply the string to the file
        				//	(flag 4 applies the action to all matching lines)
        				switch (iActionType) {
        					// Replaces only each matched substring: "a foo b foo" with "foo" and
        					// "X" becomes "a X b X".
        					case 1:
        						//	Replace the found text with the new string
        						while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

        							//	Modify the buffer
        							szBuffer = ReplaceTextInString(szBuffer,
        									                       szNewString,
        									                       FindOffsets(szBuffer, szFindString, bCaseSensitive, iSearchType, false));

        							//	Write a new line
        							bAddNewLine = false;
        							// Line 0 is the first output line, so it gets no leading
        							// separator. Later lines get one unless the previous write
        							// already ended with one.
        							if (lineNumber != 0) {
        								bAddNewLine = !lineHasNewLine;
        							}
        							WriteLine(w_File, szBuffer, bAddNewLine, false);
                    
					        		//	See if we are replacing all instances of the string in the file
					        		if ((m_iFlags & 4) == 0) {
					        			//	Copy the rest of the file and break
					        			CopyRestOfFile(r_File, w_File);
					        			// This break leaves only the while loop; the break after
					        			// the loop leaves the switch. With bit 4 of m_iFlags set
					        			// the loop goes on, and FindStringInLine resumes reading
					        			// after the line just written.
					        			break;
					        		}
					        	}
					        	break;

        					// Replaces each whole word holding a match. With search type 1, "foo
        					// barbaz qux" with "bar" and "X" becomes "foo X qux".
        					case 2:
        						//	Replace the whole words containing the found text with the new string
        						while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

        							//	Modify the buffer
        							szBuffer = ReplaceTextInString(szBuffer,
        									                       szNewString,
        									                       FindOffsets(szBuffer, szFindString, bCaseSensitive, iSearchType, true));

        							//	Write a new line
        							bAddNewLine=false;
        							if (lineNumber !=0)
        							{
        								bAddNewLine = !lineHasNewLine;
        							}
        							WriteLine(w_File, szBuffer, bAddNewLine, false);		                   

        		        		//	See if we are replacing all instances of the string in the file
        		        		if ( (m_iFlags & 4) == 0) {

        							//	Copy the rest of the file and break
        							CopyRestOfFile(r_File, w_File);
        							break;
        		        		}
        		        	}
        		        	break; 

					        // The found line is dropped and the new string is written in its
					        // place.
					        case 3:
					        	//	Replace the found line with the new string
					        	while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

					        		//	Write a new line
					        		bAddNewLine = false;
					        		if (lineNumber != 0) {
					        			bAddNewLine = !lineHasNewLine;
					        		}

					        		//	Write the new string to the file
					        		WriteLine(w_File, szNewString, bAddNewLine, false);

					        		//	See if we are replacing all instances of the string in the file
					        		if ((m_iFlags & 4) == 0) {
	
					        			//	Copy the rest of the file and break
					        			CopyRestOfFile(r_File, w_File);
					        			break;
					        		}
					        	}
					        	break;

					        // No space is added between the line and the new string.
					        case 4:
					        	//	Append the new string to the found line
					        	while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

					        		//	Modify the buffer
					        		szBuffer = szBuffer.concat(szNewString);

					        		//	Write a new line
					        		bAddNewLine = false;
					        		if (lineNumber != 0) {
					        			bAddNewLine = !lineHasNewLine;
					        		}

					        		//	Write the line to the file
					        		WriteLine(w_File, szBuffer, bAddNewLine, false);

					        		//	See if we are replacing all instances of the string in the file
					        		if ((m_iFlags & 4) == 0) {

					        			//	Copy the rest of the file and break
					        			CopyRestOfFile(r_File, w_File);
					        			break;
					        		}
					        	}
					        	break;
                
                            // No space is added between the new string and the line.
                            case 5:
					        	//	Prepend the new string to the found line
					        	while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

					        		//	Modify the buffer
					        		szBuffer = szNewString.concat(szBuffer);

					        		//	Write a new line
					        		bAddNewLine = false;
					        		if (lineNumber != 0) {
					        			bAddNewLine = !lineHasNewLine;
					        		}

					        		//	Write the line to the file
					        		WriteLine(w_File, szBuffer, bAddNewLine, false);

					        		//	See if we are replacing all instances of the string in the file
					        		if ((m_iFlags & 4) == 0) {

					        			//	Copy the rest of the file and break
					        			CopyRestOfFile(r_File, w_File);
					        			break;
					        		}
					        	}
					        	break;

        					// With search type 1, the whole word holding the match gets the
        					// prefix: "say hello" with "ell" and "X" becomes "say Xhello".
        					case 6:
        						//	Add the new string before the words containing the found text
        						while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

        							//	Modify the buffer
        							szBuffer = AddBeforeWord(szBuffer,
									                         szNewString,
									                         FindOffsets(szBuffer, szFindString, bCaseSensitive, iSearchType, true));

        							//	Write a new line
        							bAddNewLine = false;
        							if (lineNumber != 0) {
        								bAddNewLine = !lineHasNewLine;
        							}

        							//	Write the line to the file
        							WriteLine(w_File, szBuffer, bAddNewLine, false);

        							//	See if we are replacing all instances of the string in the file
        							if ((m_iFlags & 4) == 0) {

        								//	Copy the rest of the file and break
        								CopyRestOfFile(r_File, w_File);
        								break;
        							}
        						}
        						break;

        					// With search type 1, "say hello" with "ell" and "X" becomes "say
        					// helloX".
        					case 7:
        						//	Add the new string after the words containing the found text
        						while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

        							//	Modify the buffer
        							szBuffer = AddAfterWord(szBuffer,
									                        szNewString,
									                        FindOffsets(szBuffer, szFindString, bCaseSensitive, iSearchType, true));

        							//	Write a new line
        							bAddNewLine = false;
        							if (lineNumber != 0) {
        								bAddNewLine = !lineHasNewLine;
        							}

        							//	Write the line to the file
        							WriteLine(w_File, szBuffer, bAddNewLine, false);

        							//	See if we are replacing all instances of the string in the file
        							if ((m_iFlags & 4) == 0) {

        								//	Copy the rest of the file and break
        								CopyRestOfFile(r_File, w_File);
        								break;
        							}
        						}
        						break;
                    
                            // The new string is written first, and the found line follows after a
                            // separator.
                            case 8:
					        	//	Insert the new string as a line before the found line
					        	while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

					        		//	Write a new line
					        		bAddNewLine = false;
					        		if (lineNumber != 0) {
					        			bAddNewLine = !lineHasNewLine;
					        		}
                    
					        		//	Write the line to the file
					        		WriteLine(w_File, szNewString, bAddNewLine, false);

					        		//	Write the line to the file
					        		WriteLine(w_File, szBuffer, !lineHasNewLine, false);

					        		//	See if we are replacing all instances of the string in the file
					        		if ((m_iFlags & 4) == 0) {

					        			//	Copy the rest of the file and break
					        			CopyRestOfFile(r_File, w_File);
					        			break;
					        		}
					        	}
					        	break;

                            // The found line is written first, and the new string follows after a
                            // separator.
                            case 9:
					        	//	Insert the new string as a line after the found line
					        	while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

					        		//	Write a new line
					        		bAddNewLine = false;
					        		if (lineNumber != 0) {
					        			bAddNewLine = !lineHasNewLine;
					        		}
                    
					        		//	Write the found line to the file
					        		WriteLine(w_File, szBuffer, bAddNewLine, false);

					        		//	Write the new string to the file
					        		WriteLine(w_File, szNewString, !lineHasNewLine, false);

					        		//	See if we are replacing all instances of the string in the file
					        		if ((m_iFlags & 4) == 0) {

					        			//	Copy the rest of the file and break
					        			CopyRestOfFile(r_File, w_File);
					        			break;
					        		}
					        	}
					        	break;
                    
	                        // Removes only the matched text and keeps the spaces around it: "a foo
	                        // b" without "foo" becomes "a  b".
	                        case 10:
	        					//  If This Word is present then Remove The Words.
	        					while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

	        							//	Modify the buffer
	        							szBuffer = RemoveTextFromString(szBuffer,FindOffsets(szBuffer, szFindString, bCaseSensitive, iSearchType, false));

	        							//	Write a new line
	        							bAddNewLine = false;
	        							if (lineNumber != 0) {
	        								bAddNewLine = !lineHasNewLine;
	        							}
	        							WriteLine(w_File, szBuffer, bAddNewLine, false);

	        							//	See if we are replacing all instances of the string in the file
	        							if ((m_iFlags & 4) == 0) {

	        								//	Copy the rest of the file and break
	        								CopyRestOfFile(r_File, w_File);
	        								break;
	        							}
	        						}
	        						break;

	        				// Removes each whole word that holds a match.
	        				case 11:
								//  If This Word is present then Remove The Word.
								while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

									//	Modify the buffer
									szBuffer = RemoveTextFromString(szBuffer,FindOffsets(szBuffer, szFindString, bCaseSensitive, iSearchType, true));

									//	Write a new line
									bAddNewLine = false;
									if (lineNumber != 0) {
										bAddNewLine = !lineHasNewLine;
									}
									WriteLine(w_File, szBuffer, bAddNewLine, false);

									//	See if we are replacing all instances of the string in the file
									if ((m_iFlags & 4) == 0) {

										//	Copy the rest of the file and break
										CopyRestOfFile(r_File, w_File);               
										break;
									}
	        					}
		        				break;

		        			case 12:
		        				//	Remove the found line
		        				while ((szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType)) != null) {

		        					//	Unmark this line as having a new line because we have not written it to the file yet
		        					if (lineNumber == 0) {
		        						// When the first line is removed, marking a separator as
		        						// written keeps the next line from starting with one, so
		        						// the output does not begin with an empty line. For a
		        						// later line nothing is written, and the next line brings
		        						// its own leading separator.
		        						lineHasNewLine = true;
		        					}

		        					//	See if we are replacing all instances of the string in the file
		        					if ((m_iFlags & 4) == 0) {

		        						//	Copy the rest of the file and break
		        						CopyRestOfFile(r_File, w_File);
		        						break;
		        					}
		        				}
		        				break;

		        			// Only the lines up to and including the found line are written; the
		        			// rest of the file is not copied.
		        			case 13:
						        //	Look for the string in the file
						        szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType);

						        //  Write the found line
						        bAddNewLine = false;
						        if (lineNumber != 0)
						        {
						        	bAddNewLine = !lineHasNewLine;
						        }
						        WriteLine(w_File, szBuffer, bAddNewLine, false);

						        break;

					        case 14:
								//	Look for the string in the file and return if found
					        if ((szBuffer = FindStringInLine(r_File, null, szFindString, bCaseSensitive, iSearchType)) == null) {

					        	retval = TEXT_FILE_NO_MATCH;
					        }
					        else {

					        	//	Write the line to the file
					        	WriteLine(w_File, szBuffer, false, true);
								CopyRestOfFile(r_File, w_File);
					        }
							break;

						case 15:
							//	Find the string to modify
							szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType);

							//	Check to see if we found the string
							if (szBuffer != null) {

								//	Write a new line
								bAddNewLine = false;
								if (lineNumber > 0) {
									bAddNewLine = !lineHasNewLine;
								}

								//	Write the buffer and a new line since we want to write 1 line after the found line
								WriteLine(w_File, szBuffer, bAddNewLine, true);

								//	Copy the rest of the file
								CopyRestOfFile(r_File, w_File);
							}
							else {

								//	We have not found the string so put the new string at the beginning of the file
								w_File.close();
								r_File.close();
								// The search has read to end of file and already copied every line
								// to the temp file. Reopening both starts the reader at the top
								// and truncates the temp file. The output is then the new string,
								// a separator, then the whole original text.
								r_File = new BufferedReader(new FileReader(NewFile));	
								w_File = new BufferedWriter(new FileWriter(DupFile));
								bAddNewLine = false;
								WriteLine(w_File, szNewString, bAddNewLine, true);
								CopyRestOfFile(r_File, w_File);
							}		                                        
		                    break;

						// If nothing matches, FindStringInLine has already copied every line, so
						// the new string is added after a separator at the end of the file.
						case 16:
							//	Find the string to modify
							szBuffer = FindStringInLine(r_File, w_File, szFindString, bCaseSensitive, iSearchType);

							//	Check to see if we found the string
							if (szBuffer != null) {

								//	Write a new line
								bAddNewLine = false;
								if (lineNumber > 0) {
									bAddNewLine = !lineHasNewLine;
								}

								//	Write the buffer and a new line
								WriteLine(w_File, szBuffer, bAddNewLine, true);

								//	Copy the rest of the file
								CopyRestOfFile(r_File, w_File);
							}
							else {

								//	We have not found the string so put the new string at the end of the file
								WriteLine(w_File, szNewString, true, false);
							}
		                    break;

		                default:
		                	// Nothing was read or written yet. The temp file is discarded and the
		                	// original is left as it was.
		                	retval = TEXT_FILE_BAD_PARAMS;
		                	break;
                            }
                    }
                    else {

                    	//	Unknown type flag
                    	retval = TEXT_FILE_BAD_PARAMS;
                    }

                    //	Flush the write file buffer
                    w_File.flush();
                    w_File.close();

                    //	Close the files
                    r_File.close();

                } catch (IOException e) {

                    //	Delete the new file
                    DupFile.delete();
                    // The original is untouched; the partial temp file is dropped.
                    retval = TEXT_FILE_IO_ERROR;
                } finally {
                    try { w_File.close(); } catch (IOException ce) { }
                    try { r_File.close(); } catch (IOException ce) { }
                }

                //	See if everything succeeded
                if ( retval == TEXT_FILE_SUCCESS )
                {
                    //	Delete the old file
                    NewFile.delete();
                    //	Rename the new file
                    DupFile.renameTo( NewFile);
                }
                else
                {
                    //	Delete the new file
                    DupFile.delete();
					// Any other outcome leaves the original untouched. TEXT_FILE_NO_MATCH comes
					// only from action 14 and is reported as success, so a caller never receives
					// it.
					if ( retval == TEXT_FILE_NO_MATCH )
					{
						retval = TEXT_FILE_SUCCESS;
					}
                }

                return (retval);
                
        	}	//	Synchronized for class instance
        	
        } catch (Throwable t) {
        	//	Pass the error on to the caller unchanged
        	throw sneakyThrow(t);
        } 
        
    }


    /**
     * Writes the text with a trailing separator and none before it.
     */
    private void WriteLine(BufferedWriter w_File, String sztext ) throws IOException
    {
        WriteLine(w_File,sztext,false,true);
    }

    //  This method writes a string to the file, optionally with a new line before and after it
    private void WriteLine(BufferedWriter w_File, String sztext, boolean bHasNewLine, boolean bAddNewLine ) throws IOException
    {
    	// A leading separator ends the previous output line. A trailing one ends this line and is
    	// recorded in lineHasNewLine, so the next write does not add another. Null text writes
    	// only the separators.
    	if (bHasNewLine) {
    		//	Insert a new line before the current line
    		w_File.newLine();
    	}
        if (sztext != null)
        	w_File.write(sztext,0,sztext.length());

    	if (bAddNewLine) {
    		//	Insert a new line into the file
    		w_File.newLine();
    		lineHasNewLine = true;
    	}
    }


    // This method copies the rest of the file
    private void CopyRestOfFile(BufferedReader r_File, BufferedWriter w_File) throws IOException
    {
		// Counts chars, not bytes; it starts at 1 only to enter the loop.
		int nBytesRead = 1;

		int CHUNK_SIZE = 4096;
		char[] szBuffer = new char[CHUNK_SIZE];
        boolean bAddNewLine = true;
            
        while (nBytesRead > 0) {

        	nBytesRead = r_File.read(szBuffer, 0, CHUNK_SIZE);

            if (nBytesRead > 0) {
		        // The previous line was written without a separator, so one goes before the copied
		        // text, once. If the reader is already at end of file, nothing is written, not
		        // even that separator. Copied text keeps the file's own separators, while
		        // newLine() writes the platform one.
		        if (!lineHasNewLine && bAddNewLine) {
		          w_File.newLine();
                  bAddNewLine = false;
		        }
		        
		        w_File.write(szBuffer, 0, nBytesRead);
            }
		}
		  
		w_File.flush();
    }    

// This method finds the string in the current line
    private String FindStringInLine(BufferedReader r_File, BufferedWriter w_File, String szFindString, boolean bCaseSensitive, int iSearchType) throws IOException
    {

        boolean bContinue=true;
        boolean bFound=false;
        int     nIndexOf=0;
        String   sztemptext=null;
		boolean bAddNewLine;

        // Uppercasing both strings when bCaseSensitive is true makes the match ignore case. Bit 1
        // of m_iFlags clears it and compares exactly. FindOffsets follows the same rule.
        if (bCaseSensitive)
        {
            sztemptext=szFindString.toUpperCase();
        }
        else
        {
            sztemptext=szFindString;
        }

		String line = r_File.readLine();

		// Counts every read, including the one that returns null at end of file.
		lineNumber++;

        while (line != null) {

         bContinue= true;
         bFound= false;
        	int nSearchByteOffset = 0;
            String szOrigUpper = null;

        	if (bCaseSensitive) {	    		        		
        		szOrigUpper = line.toUpperCase();
    		}
    		else {
        		szOrigUpper = line;
    		}
              
        	while(bContinue) {
                
		    		//	See if we found a match
		    		if (iSearchType == 3) {
		            	// Check to see if the line starts with the string
		            	if (szOrigUpper.length() >= sztemptext.length() &&
		                	szOrigUpper.substring(0, sztemptext.length()).equals(sztemptext))
				            bFound = true;
		            	// This break runs whether or not the test passed, so search types 3 to 5
		            	// test each line once.
		            	break;
		        	}
		        	else if (iSearchType == 4) {
		            	// Check to see if the line ends with the string
		            	nIndexOf = szOrigUpper.lastIndexOf(sztemptext);
		                
		            	if (nIndexOf >= 0 && (nIndexOf + sztemptext.length()) == szOrigUpper.length())
				            bFound = true;
                
				        break;
		        	}
		        	else if (iSearchType == 5) {
		            	//	Check to see if the line completely matches
		            	if (szOrigUpper.equals(sztemptext))
							bFound = true;
		            	break;
		        	}

	        		// search for the desired string in the current line
	        		nIndexOf = szOrigUpper.indexOf(sztemptext, nSearchByteOffset);
	        		if (nIndexOf < 0)
	        			break;

	        		// Search type 1 matches any occurrence. A search type outside 1 to 5 never
	        		// sets bFound, so no line matches and every line is copied through.
	        		if (iSearchType == 1)
	        		{
	        			bFound = true;
	        			break;
	        		}

	        		// Whole word means bounded by spaces or the line ends; tabs and punctuation
	        		// count as part of the word. On a miss the search retries one character later:
	        		// "BAR" in "FOOBAR BAR" fails at 3 and matches at 7.
	        		if (iSearchType == 2)
	        		{
	        			// Only a match standing as a whole word counts
	        			if ((0 == nIndexOf)
	        					|| (nIndexOf > 0 && (szOrigUpper.charAt(nIndexOf - 1)) == ' '))
	        			{
	        				if((nIndexOf + sztemptext.length()) >= szOrigUpper.length() || ((szOrigUpper.charAt(nIndexOf + sztemptext.length()) == ' ')))
	        				{
	        					bFound = true;
		        				break;
	        				}
	        			}
	        		}

	        		// continue searching after the start of this match
	        		nSearchByteOffset = nIndexOf + 1;
        	}
        
        	if (bFound) {
                
            	//	Return the matching line
            	return(line);
        	}
        
        	// Lines that do not match are written here. When this returns, the output holds
        	// everything before the match but not the match itself.
        	if (w_File != null) {

        		//	Write the string
        		bAddNewLine = false;
        		if (lineNumber > 0) {
        			bAddNewLine = !lineHasNewLine;
        		}
        		WriteLine(w_File, line, bAddNewLine, false);
        		lineHasNewLine = false;
        	}

	    	//	Read the next line
			line = r_File.readLine();
			lineNumber++;
        }
        
        // Reached the end of the file
        return(null);
    }

    //	This method will replace text in the string
    private String ReplaceTextInString(String szBuffer, String szNewString, Vector vOffets) {
   	
    	//	Local variables
    	Enumeration       Offsets = null;
    	// Offsets are inclusive begin/end pairs in ascending, non-overlapping order, as
    	// FindOffsets returns them. Text between them is kept and each range is replaced.
    	Offset          oOffset = null;
    	int                offset = 0;
    	String            szTemp = null;
       
    	//	Run through the vector of offsets
    	for (Offsets = vOffets.elements(); Offsets.hasMoreElements(); ) {
    
			//	Get the next offset object
			oOffset = (Offset) Offsets.nextElement();

			//	Add the new string to the buffer
			if(oOffset.begin == 0) {
    			szTemp = szNewString;
    			offset =(oOffset.end + 1);
			}
			else if (szTemp == null) {
    			szTemp = (szBuffer.substring(offset, oOffset.begin)).concat(szNewString);
    			offset = (oOffset.end + 1);
			}
			else {
		    	szTemp = (szTemp.concat(szBuffer.substring(offset, oOffset.begin))).concat(szNewString);
		    	offset = (oOffset.end + 1);
			}
    	}

    	// When the last range runs to the end of the line, offset reaches or passes the length and
    	// nothing is appended.
    	if (offset < szBuffer.length()) {

    		//	Add the rest of the string to the buffer
    		szTemp = szTemp.concat(szBuffer.substring(offset, (szBuffer.length())));
    	}

    	//	Return the modified string
    	return(szTemp);
    }

	//	This method will remove the text at the given offsets from the string
    private String RemoveTextFromString(String szBuffer, Vector vOffets) {
    	//	Local variables
    	Enumeration       Offsets = null;
    	// Returns null when the ranges cover the whole line; WriteLine then leaves an empty line.
    	Offset          oOffset = null;
    	int                offset = 0;
    	String            szTemp = null;
    
    	//	Run through the vector of offsets
    	for (Offsets = vOffets.elements(); Offsets.hasMoreElements(); ) {
        
			//	Get the next offset object
			oOffset = (Offset) Offsets.nextElement();

			//	Keep the text in front of the removed part
			if(oOffset.begin == 0)
				offset =(oOffset.end + 1);
			
			else if (szTemp == null) {
				szTemp = szBuffer.substring(offset, oOffset.begin);
				offset =(oOffset.end + 1);
			}else {
				int off = oOffset.begin - 1;
				
				if ( off < 0)
					off = 0;
				
				szTemp = (szTemp.concat(szBuffer.substring(offset, oOffset.begin)));
				offset = (oOffset.end + 1);
			}
    	}

    	if (offset < szBuffer.length()) {
			//	Add the rest of the string to the buffer
    		int len = szBuffer.length();
    		
    		if(len < 0)
    			len=0;
    		
			if ( szTemp != null)
				szTemp = szTemp.concat(szBuffer.substring(offset, len));
			else
				szTemp = szBuffer.substring(offset, len);
    	}

    	//	Return the modified string
    	return(szTemp);
}

	//	This method will added new String before the specified string
	private String AddBeforeWord(String szBuffer, String szNewString, Vector vOffets) {
   
    	//	Local variables
    	Enumeration       Offsets = null;
    	// Each range is kept, and the new string goes just before it.
    	Offset          oOffset = null;
    	int                offset = 0;
    	String            szTemp = null;

    	//	Run through the vector of offsets
    	for (Offsets = vOffets.elements(); Offsets.hasMoreElements(); ) {

			//	Get the next offset object
			oOffset = (Offset) Offsets.nextElement();

			//	Add the new string to the buffer
			if (oOffset.begin == 0) {
				szTemp = szNewString;
				// FindOffsets gives an end equal to the line length when a widened word runs to
				// the end of the line, so the range is cut at the length.
				if (oOffset.end >= szBuffer.length())
					szTemp = szTemp.concat(szBuffer.substring(oOffset.begin));
				else
					szTemp = szTemp.concat(szBuffer.substring(oOffset.begin, (oOffset.end + 1)));
				offset = (oOffset.end + 1);
			}
			else if (szTemp == null) {
				szTemp = (szBuffer.substring(offset, oOffset.begin)).concat(szNewString);
				if (oOffset.end >= szBuffer.length())
					szTemp += szBuffer.substring(oOffset.begin);
				else                                 
					szTemp += szBuffer.substring(oOffset.begin, (oOffset.end + 1));
				offset = (oOffset.end + 1);
			}
			else {
				szTemp = (szTemp.concat(szBuffer.substring(offset, oOffset.begin))).concat(szNewString);
				if (oOffset.end >= szBuffer.length())
					szTemp += szBuffer.substring(oOffset.begin);
				else
					szTemp += szBuffer.substring(oOffset.begin, (oOffset.end + 1));
				offset = (oOffset.end + 1);
			}
    	}

    	if (offset < szBuffer.length()) {

		    //	Add the rest of the string to the buffer
			szTemp = szTemp.concat(szBuffer.substring(offset, (szBuffer.length())));
	   	}

		//	Return the modified string
    	return(szTemp);
	}

//	This method will added new String after the specified string
private String AddAfterWord(String szBuffer, String szNewString, Vector vOffets) {
  
    //	Local variables
    Enumeration       Offsets = null;
    // Each range is kept, and the new string goes just after it.
    Offset          oOffset = null;
    int                offset = 0;
    String            szTemp = null;
  
    //	Run through the vector of offsets
    for (Offsets = vOffets.elements(); Offsets.hasMoreElements(); ) {
      
		//	Get the next offset object
		oOffset = (Offset) Offsets.nextElement();

		//	Add the new string to the buffer
		if (oOffset.begin == 0) {

			if (oOffset.end >= szBuffer.length())
				szTemp = szBuffer.substring(oOffset.begin);
			else
				szTemp = szBuffer.substring(oOffset.begin, (oOffset.end + 1));
    		szTemp = szTemp.concat(szNewString);
			offset = (oOffset.end + 1);            		
		}
		else if (szTemp == null) {
			szTemp = (szBuffer.substring(offset, oOffset.begin));
			if (oOffset.end >= szBuffer.length())
				szTemp = szTemp.concat(szBuffer.substring(oOffset.begin));
			else
				szTemp = szTemp.concat(szBuffer.substring(oOffset.begin, (oOffset.end + 1)));
			szTemp = szTemp.concat(szNewString);
			offset = (oOffset.end + 1);
		}
		else {
			szTemp = (szTemp.concat(szBuffer.substring(offset, oOffset.begin)));
			if (oOffset.end >= szBuffer.length())
				szTemp = szTemp.concat(szBuffer.substring(oOffset.begin));
			else
				szTemp = szTemp.concat(szBuffer.substring(oOffset.begin, (oOffset.end + 1)));
			szTemp = szTemp.concat(szNewString);
			offset = (oOffset.end + 1);
		}
    }

    if (offset < szBuffer.length()) {
      
		//	Add the rest of the string to the buffer
		szTemp = szTemp.concat(szBuffer.substring(offset, (szBuffer.length())));
    }

    //	Return the modified string
    return(szTemp);
}                          

  //	This method will find the offsets of the substrings and return the list in a vector
	private Vector FindOffsets(String szOrig,
           	                   String szFindString,
           	                   boolean bCaseSensitive,
           	                   int    iSearchType,
           	                   boolean SpecificWord) {
   
    	//	Local variables
		int nIndexOf = 0;
		// Returns Offset(begin, end) pairs with an inclusive end, indexing the line as compared.
		// Callers pass only lines FindStringInLine matched with the same search type, which keeps
		// the type 3 substring in range.
		Vector vOffsets = new Vector();
		String szTemp = new String("");
		int    offset1=0;
		int    offset2=0;
		    	
    	//	See if we need to compare without case
		String szOrigUpper = null;
		String szFindStringUpper = null;
		if (bCaseSensitive) {
			szOrigUpper = szOrig.toUpperCase();
			szFindStringUpper = szFindString.toUpperCase();
    	}
    	else {
    		szOrigUpper = szOrig;
    		szFindStringUpper = szFindString;    
    	}    

		int nLastEndOfFind = 0;
		while(nLastEndOfFind < szOrigUpper.length())	{

		      if (iSearchType == 3) {
                
		             //  See if the line starts with the string
					 if (szOrigUpper.substring(0, szFindStringUpper.length()).equals(szFindStringUpper)) {
						  // nLastEndOfFind is still 0 here, so the end is the find string's last
						  // index. With SpecificWord it runs on to the character before the next
						  // space: "SETTING X" with "SET" gives 0 to 6.
						  nIndexOf = (nLastEndOfFind + szFindStringUpper.length() - 1);
						  if (SpecificWord) {
							//	Extend the end to the end of the word
							for (; nIndexOf < szOrigUpper.length(); nIndexOf++) {
							 	if (szOrigUpper.charAt(nIndexOf) == ' ') {
									nIndexOf--;
									break;
								}
							}
						  }
					   
						  vOffsets.addElement(new Offset(nLastEndOfFind, nIndexOf));
                  
					 }
			
					 //	get out of the loop
			        break;
              
		        }
			    else if (iSearchType == 4) {
                
				  	//	See if the rightmost strings are the same
					nIndexOf = szOrigUpper.lastIndexOf(szFindStringUpper);
                
                    //	Only if the string is at the end of the line
				    if (nIndexOf >= 0 && (nIndexOf + szFindStringUpper.length()) == szOrigUpper.length()) {
					
						  offset1 = nIndexOf;
					      if (SpecificWord) {
							// Walks back to the start of the word holding the match: "A FOOBAR"
							// with "BAR" gives 2 to 7.
							for (offset1 = nIndexOf; offset1 > 0; offset1--) {
							if (szOrigUpper.charAt(offset1) == ' ') {
								offset1++;
								break;
							}
							}
				          }
						  vOffsets.addElement(new Offset(offset1, szOrigUpper.length()-1));	
					}					
                
			        break;
		        }
		        else if (iSearchType == 5) {
                
			        //	See if the whole strings are the same
					if (szOrigUpper.equals(szFindStringUpper)) {

					  	//	Insert the 0 offset because we matched the whole string
		              vOffsets.addElement(new Offset(0, szOrigUpper.length() - 1));
                
				    }

				    //	get out of the loop
				    break;
		        }

			    // check for a match using the specified search type
			    nIndexOf = szOrigUpper.indexOf(szFindStringUpper, nLastEndOfFind);
			    if(nIndexOf < 0) break;
                

			    if (iSearchType == 1) {
                
					//	See if we are to add the whole word containing the match or just the match
					if (SpecificWord) {
					
						offset1 = nIndexOf;
						offset2 = nIndexOf + szFindStringUpper.length() - 1;
                    
						// The loop stops before index 0, so a word at the start of the line begins
						// at 0. "FOO BARBAZ QUX" with "BAR" widens to 4 to 9. Without a following
						// space, the end becomes the line length.
						for (offset1 = nIndexOf; offset1 > 0; offset1--) {                            
							if (szOrigUpper.charAt(offset1) == ' ') {                                
								offset1++;
								break;
							}
						}
                    
						for (offset2 = offset2; offset2 < szOrigUpper.length(); offset2++) {                   
							if (szOrigUpper.charAt(offset2) == ' ') {                                 
								offset2 = offset2 - 1;
								break;
							}
						}
					 
						vOffsets.addElement(new Offset(offset1, offset2));
                    
					}
					else {
						vOffsets.addElement(new Offset(nIndexOf, nIndexOf + szFindStringUpper.length() - 1));
					}
				}
				else if (iSearchType == 2
						&& (nIndexOf == 0 || szOrigUpper.charAt(nIndexOf - 1) == ' ')
						&& (nIndexOf + szFindStringUpper.length() >= szOrigUpper.length()
							|| szOrigUpper.charAt(nIndexOf + szFindStringUpper.length()) == ' '))
				{
					//	Only add the match when it stands as a whole word
					vOffsets.addElement(new Offset(nIndexOf, nIndexOf + szFindStringUpper.length() - 1));
				}

			// The next search starts after this match, or after the widened word, so ranges never
			// overlap: "AAAA" with "AA" gives 0 to 1 and 2 to 3.
			nLastEndOfFind = Math.max(nIndexOf + szFindStringUpper.length(), (iSearchType == 1 && SpecificWord) ? offset2 + 1 : 0);
      }

      // return offset vector                
      return(vOffsets);
    }

	public static void main(String[] args) {


        int nNumChanged = 0;      	
        String Entry_Main_Dir = "";  
 
		String szFileName = null; 
        szFileName =  "C:\\jdoe.txt";

        ModifyTextFileEntry ModifyTextFileEntryObject = null;
        ModifyTextFileEntryObject = new ModifyTextFileEntry(0, 3, 6, "set", szFileName, "set", "#");
        // Subtype 1 selects the search-and-action branch of ModifyTextFile.
        ModifyTextFileEntryObject.m_iSubType = 1;

		NTextFile fileTextFile = new NTextFile();
		
		fileTextFile.ModifyTextFile(ModifyTextFileEntryObject);

		//	Append a line to the end of the file
        String szNewString = "SET Something = 55";
        ModifyTextFileEntry AppendEntryObject = new ModifyTextFileEntry(3, szFileName, szNewString);
        // Subtype 3 appends at the end, and the file is created when it is missing.
        AppendEntryObject.m_iSubType = 3;
        fileTextFile.ModifyTextFile(AppendEntryObject);
	}

	//	Throws the given error without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast is erased, so t is thrown as it is. The return type only lets callers write
		// throw sneakyThrow(t), so the compiler sees the path end.
		throw (T) t;
	}
}
