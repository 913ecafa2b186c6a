package com.novell.application.install;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallRuntimeException;

import java.util.BitSet;
import java.util.Vector;

/**
 * Edits one line-oriented configuration file during install: inserts, deletes or rewrites lines as
 * chosen by action, location and repeat. Attributes are read and written by name through
 * getAttribute/setAttribute and described to the node editor by attributeList.
 */
public class NCFEditor extends InstallNode
{
	
	static final long serialVersionUID = -8413621662978624694L;
	
	/**
	 * Each group's values are also positions in the matching choice list of attributeList, e.g.
	 * ACTION_REPLACE = 2 is the third choice, "Replace". Every *_DEFAULT equals the group's first
	 * value.
	 */
	static final int ACTION_DEFAULT         	   = 0;
	static final int ACTION_INSERT 		= 0;
	static final int ACTION_DELETE 		= 1;
	static final int ACTION_REPLACE 	= 2;
	static final int ACTION_REPLACE_EOL 	= 3;

	static final int LOCATION_DEFAULT = 0;
	static final int LOCATION_BEGINNING 	= 0;
	static final int LOCATION_END 		= 1;
	static final int LOCATION_BEFORE 	= 2;
	static final int LOCATION_AFTER   	= 3;
	static final int LOCATION_LINE_NUMBER 	= 4;

	static final int OCCURRENCE_DEFAULT = 0;
	static final int OCCURRENCE_FIRST 	= 0;
	static final int OCCURRENCE_LAST 	= 1;

	static final int REPEAT_DEFAULT     = 0;
	static final int REPEAT_ONCE 		= 0;
	static final int REPEAT_ALL 		= 1;
	static final int REPEAT_COUNT 		= 2;

	/**
	 * With the default count of 0, REPEAT_COUNT replaces nothing.
	 */
	static final int REPEAT_COUNT_DEFAULT = 0;

	static final int LINE_NUMBER_DEFAULT = 0;

	static final int DELETE_PORTION_DEFAULT = 0;
	static final int DELETE_PORTION_NONE 			= 0;
	static final int DELETE_PORTION_AFTER 			= 1;
	static final int DELETE_PORTION_BEFORE 		= 2;

	static final int PHASE_DEFAULT = 0;
	static final int PHASE_NODE_VALIDATE 	= 0;
	static final int PHASE_NODE_ADD 		= 1;
	static final int PHASE_APPLY_SETTINGS  	= 2;
	static final int PHASE_NODE_REMOVE 	 	= 3;
	static final int PHASE_NODE_COMPLETE	= 4;

	static final boolean CASE_SENSITIVE_DEFAULT = false;

	static final String BACKUP_EXTENSION_DEFAULT = "bak";


	/**
	 * The installLocation holds the path of the file to edit.
	 */
	 private  InstallLocation installLocation;

    /**
	 * The fileName is the name of the file to edit.
	 */
	 private  String fileName;

    /**
	 * The searchInsertionText is what to search for if deleting or to find a location in inserting or replacing.
	 */
	 private  String searchInsertionText;

	/**
	 * The action determines what kind of OPERATION to perform on this node.
	 */
  	 private  Integer action;

	/**
	 * The location determines where to INSERT or DELETE a line.
	 */
	 private  Integer location;

	/**
	 * The occurrence determines what occurrence of the searchInsertionText to use.
	 */
	 private  Integer occurrence;

	/**
	 * The repeat instructs us when to repeat the search and number of times.
	 */
	 private  Integer repeat;

    /**
	 * The repeatCount is value to enter only if repeat is set to REPEAT_COUNT.
	 */
	 private  Integer repeatCount;

    /**
	 * The insertionReplacementText what to insert or replace with.
	 */
	 private  String insertionReplacementText;

    /**
	 * The lineNumber where to insert or delete a line when the location is LOCATION_LINE_NUMBER.
	 */
     private  Integer lineNumber;

    /**
	 * The deletePortion is used to instruct us which of the DELETE locations to use.
	 */
	 private  Integer deletePortion;

    /**
	 * The phase is used to determine when something runs
	 */
	 private  Integer phase;

	/**
	 * The caseSensitive instructs us whether to pay attention to case or not.
	 */
	 private  Boolean caseSensitive;

	/**
	 * The extension for file to use when backing up.
	 */
	 private  String backupExtension;

    /**
    * This is used to populate the attributes for the Install editor via the node editor.
    */
	 private static ClassInfo[] attributeList = null;

	 private transient Vector installedProfiles = null;

	 /**
	  * Set by doWork and closed in its finally block; transient, so it is never serialized with
	  * the node.
	  */
	 private transient ConfigFile aConfigFile = null;

	//
	// constructors
	//
	public NCFEditor()
	{
		// The setters called below turn null into the matching *_DEFAULT, so action, location,
		// repeat, repeatCount and lineNumber are never null. The switch statements unbox them and
		// depend on that.
		super();

        // define default values
        setAction(null);
        setLocation(null);
        setOccurrence(null);
        setRepeat(null);
        setRepeatCount(null);
        setLineNumber(null);
        setDeletePortion(null);
        setPhase(null);
        setCaseSensitive(null);
        setBackupExtension(null);
	}

	//
	// private methods
	//
	/**
	 * Deleting
	 * 
	 * Deletes a single line chosen by the location: the first line, the last
	 * line, a line relative to the line found by searchInsertionText, or the
	 * line at lineNumber.
	 * 
	 * @return boolean false if an error occurs.
	 */
	private boolean Delete()
	{
		// deleteLine and insertLine report success as 0. Status stays false for a location outside
		// the known values and when the search finds nothing.
		boolean status = false;
		
		int lineNum;
		
		switch (location)
		{
			case ( LOCATION_BEGINNING ):
				status = (aConfigFile.deleteLine (0) == 0);
				break;
			case ( LOCATION_END ):
				lineNum = aConfigFile.getLineCount()-1;
				status = (aConfigFile.deleteLine (lineNum) == 0);
				break;
			case ( LOCATION_BEFORE ):
				// A search result of 5 gives lineNum 4, so BEFORE deletes index 3. A result below 1
				// deletes nothing. AFTER below deletes the line after the match, index 6 here.
				lineNum = aConfigFile.search(searchInsertionText)-1;
				if (lineNum >= 0)
				{
					status = (aConfigFile.deleteLine (lineNum-1) == 0);
				}
				break;
			case ( LOCATION_AFTER ):
				lineNum = aConfigFile.search(searchInsertionText);
				if (lineNum >= 0)
				{
					status = (aConfigFile.deleteLine (lineNum+1) == 0);
				}
				break;
			case ( LOCATION_LINE_NUMBER ):
				// lineNumber counts from 1: a lineNumber of 3 deletes index 2, and the default of
				// 0 gives index -1.
				status = (aConfigFile.deleteLine (lineNum = lineNumber.intValue()-1) == 0);
				break;
		}

		return status;
	}
	
	/**
	 * Inserting a Line:
	 * If INSERT, then we simply insert a new line at the position described in the 
	 * location field. If AT LINE NUMBER, then we insert the line at that line number,
	 * before the text that is on that line right now.
	 * 
	 * @return boolean false if an error occurs.
	 */
	private boolean Insert()
	{
		boolean status = false;
		
		int lineNum;
		
		switch (location)
		{
			case ( LOCATION_BEGINNING ):
				status = (aConfigFile.insertLine (insertionReplacementText, 0) == 0);
				break;
			case ( LOCATION_END ):
				status = (aConfigFile.insertLine (insertionReplacementText, "END") == 0);
				break;
			case ( LOCATION_BEFORE ):
				// A search result of 5 inserts at index 4. A result below 1 inserts nothing.
				lineNum = aConfigFile.search(searchInsertionText)-1;
				if (lineNum >= 0)
				{
					status = (aConfigFile.insertLine (insertionReplacementText, lineNum) == 0);
				}
				break;
			case ( LOCATION_AFTER ):
				lineNum = aConfigFile.search(searchInsertionText);
				if (lineNum >= 0)
				{
					status = (aConfigFile.insertLine (insertionReplacementText, lineNum+1) == 0);
				}
				break;
			case ( LOCATION_LINE_NUMBER ):
				// lineNumber counts from 1, so the new line takes that line's place and the old
				// text moves down one.
				status = (aConfigFile.insertLine (insertionReplacementText, lineNumber.intValue()-1) == 0);
				break;
		}

		return
			status;
	}

    /**
     * Replacing:
     * We want to search for a text and replace it in:
     *	The first matching line only
     *	Every matching line
     *	X number of matching lines
     * 
     * @return int the number of lines replaced; when a replacement fails
     * 		the count so far is negated (-1 if the only attempt failed).
	 */
    private int Replace()
    {
        // Indexes returned by search are used directly as line positions for readLine and
        // rewriting.
        int matches = 0;
        
        int indexPosition = aConfigFile.search (searchInsertionText);
        switch (repeat)
        {
            case (REPEAT_ONCE) :		
                {
                    if (indexPosition >= 0)
                    {
                        // Counts as 1 even when the line needed no change, because ReplaceLine
                        // then returns the unchanged line.
                        matches = (ReplaceLine(indexPosition, false)==null)?-1:1;
                    }
                }
                break;
            case (REPEAT_ALL):
                {
                    while (indexPosition >= 0)
                    {
                        // ReplaceLine rewrites the line at the same index, so the line count stays
                        // the same and later indexes remain valid.
                        if (ReplaceLine(indexPosition, false) == null)
                        {
                            // After three replacements, a failure returns -3. A failure on the
                            // very first match returns -1.
                            matches = (matches == 0) ? -1 : -matches;
                            break;
                        }
                        else 
                        {
                            matches++;
                        }
                        // Searching from the next line keeps the line just rewritten from being
                        // found again.
                        indexPosition = aConfigFile.search ( 
                            searchInsertionText, indexPosition+1);
                    }
                }
                break;
            case (REPEAT_COUNT):
            {
                int cnt = 0;
                // repeatCount caps the number of replacements. With the default of 0 the loop
                // never runs and 0 is returned.
                while ( ((indexPosition >= 0) && (cnt < repeatCount)) )
                {
                    if (ReplaceLine(indexPosition, false) == null)
                    {
                        matches = (matches == 0) ? -1 : -matches;
                        break;
                    }
                    else 
                    {
                        matches++;
                    }
                    indexPosition = aConfigFile.search ( 
                        searchInsertionText, indexPosition+1);
                    cnt++;
                }
            }
            break;
        }	
        return matches;
    }	

    /**
     * Replaces every occurrence of searchInsertionText in a line with insertionReplacementText.
     * @param line the line to edit
     * @param caseSensitive if set, only occurrences bounded by whitespace are replaced
     * @return the edited line
     */
    private String ReplaceALinesSection(String line, boolean caseSensitive)
    {
        String result = line;
        // The spaces stand in for the start and end of the line, so a match at either edge counts
        // as bounded by whitespace.
        char prefix = ' ';
        char suffix = ' ';
        // indexOf is exact in case, whatever the flag says.
        int indexPosition = result.indexOf(searchInsertionText);
        int startPosition = indexPosition;
        int searchLen = searchInsertionText.length();
        int replaceLen = insertionReplacementText.length();
        
        
        while (indexPosition>=0)
        {
            if (indexPosition != 0)
            {
                prefix = result.charAt(indexPosition-1);
            }
            if ((indexPosition + searchLen) < result.length())
            {
                suffix = result.charAt(indexPosition+searchLen);
            }
            
            // Without the flag every occurrence is replaced. With it, only occurrences with
            // whitespace, or a line edge, on both sides are replaced.
            if ((!caseSensitive)||((caseSensitive)&&(Character.isWhitespace(prefix))&&(Character.isWhitespace(suffix))))
            {
                result = result.substring(0,indexPosition)+insertionReplacementText+result.substring(indexPosition+searchLen);
            }
            // Resuming replaceLen past the match steps over the inserted text. Example: "X" found
            // at 5 and replaced by "XY" resumes at 7, so the new "X" is not matched again.
            indexPosition = result.indexOf(searchInsertionText, indexPosition+replaceLen);
        }

        return result;
    }
    
    
    /**
     * Replacing to End of Line
     * 
     * @return int the number of lines replaced; negated when a replacement fails.
	 */
    private int ReplaceEOL ()
    {
        // Returns the same counts as Replace: the number of rewritten lines, negated when a
        // rewrite fails.
        int matches = 0;
        int indexPosition = aConfigFile.search (searchInsertionText);
        switch (repeat)
        {
            case (REPEAT_ONCE) :		
            {
                if (indexPosition >= 0)
                {
                    matches = (ReplaceEOLLine(indexPosition)==null)?-1:1;
                }
            }
            break;
            case (REPEAT_ALL):
            {
                while (indexPosition >= 0)
                {
                    if (ReplaceEOLLine(indexPosition) == null)
                    {
                        matches = (matches == 0) ? -1 : -matches;
                        break;
                    }
                    else 
                    {
                        matches++;
                    }
                    // Searching from the next line keeps the line just rewritten from being found
                    // again.
                    indexPosition = aConfigFile.search ( 
                        searchInsertionText, indexPosition+1);
                }
            }
            break;
            case (REPEAT_COUNT):
            {
                int cnt = 0;
                while ( ((indexPosition >= 0) && (cnt < repeatCount)) )
                {
                    if (ReplaceEOLLine(indexPosition) == null)
                    {
                        matches = (matches == 0) ? -1 : -matches;
                        break;
                    }
                    else 
                    {
                        matches++;
                    }
                    indexPosition = aConfigFile.search ( 
                        searchInsertionText, indexPosition+1);
                    cnt++;
                }
            }
            break;
        }	
        return matches;
    }


	/**
	 * ReplaceEOLLine
	 * Replaces everything after the search text on the given line with insertionReplacementText.
	 * 
	 * @return the new line, or null if rewriting the line failed
	 */
    private String ReplaceEOLLine (int position)
    {
        String orig;
        String beforePart;
        String replacePart;
    
        orig = aConfigFile.readLine(position);
        // Looks for the search text ignoring case and keeps the line through the end of it. Example:
        // "LOAD MOD A" with search "LOAD MOD" and replacement " B" becomes "LOAD MOD B".
        beforePart = orig.substring(0,orig.toUpperCase().indexOf(
            searchInsertionText.toUpperCase())+searchInsertionText.length());
        replacePart = beforePart+insertionReplacementText;
        // A line that would not change is not rewritten; it is returned as a success.
        if ( !replacePart.equals(orig))
        {
            // Delete followed by insert at the same position replaces the line in place and keeps
            // the line count.
            if ((aConfigFile.deleteLine(position) == 0)&&
                (aConfigFile.insertLine(replacePart,position) ==0))
            {
                ;
            }
            else 
            {
                replacePart = null;
            }
        }
            
        return replacePart;
    }


	/**
	 * Rewrites the line at position using ReplaceALinesSection. Returns the new text, the
	 * unchanged line when nothing matched, or null when the delete or insert fails. Replace always
	 * passes false, so every occurrence on the line is replaced.
	 */
	private String ReplaceLine (int position, boolean caseSensitive)
	{
	    String orig = aConfigFile.readLine(position);
	    String output = ReplaceALinesSection(orig, caseSensitive);
	
	    if ( !output.equals(orig))
	    {
	        if ((aConfigFile.deleteLine(position) == 0)&&
	        (aConfigFile.insertLine(output,position) ==0))
	        {
	            ;
	        }
	        else 
	        {
	            output = null;
	        }
	    }	
	    return output;
	}


	//
	// public methods
	//
	/**
	 * applySettings()
	 * Performs the configured edit on the file.
	 * Any failure is rethrown as an InstallRuntimeException.
	 */
	public void applySettings()
	{
	
	    // The superclass runs first, then this node's edit.
	    super.applySettings();
	    try
		{
			doWork();
		}
		catch(Exception e)
		{
	        // Every failure, including InstallException, leaves as an unchecked exception because
	        // applySettings declares none.
	        throw new InstallRuntimeException(e);
		}
	}
	
	/**************************************************************/
	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		// Built once and shared by all instances. The single clickList is shared by every entry
		// that has a choice list.
		if (NCFEditor.attributeList == null)
		{
			BitSet clickList = new BitSet();
			clickList.set(2);
			// This order is what getAttrItem(int) exposes. The names must match the keys used by
			// getAttribute and setAttribute.
			attributeList = new ClassInfo[14];
			attributeList[0] = new ClassInfo("installLocation", (Class.forName("com.novell.application.install.InstallLocation")), null, null);
			attributeList[1] = new ClassInfo("fileName", (Class.forName("java.lang.String")), null, null);
			attributeList[2] = new ClassInfo("searchInsertionText", (Class.forName("java.lang.String")), null, null);
			attributeList[3] = new ClassInfo("action", (Class.forName("java.lang.Integer")), "Insert, Delete, Replace, Replace To End of Line", clickList);
			attributeList[4] = new ClassInfo("location", (Class.forName("java.lang.Integer")), 
							 "Beginning of file, End of file, Before search result, After search result, At line number", 
							 clickList);
			attributeList[5] = new ClassInfo("occurrence", (Class.forName("java.lang.Integer")), "First occurrence of text, Last occurrence of text", clickList);
			attributeList[6] = new ClassInfo("repeat", (Class.forName("java.lang.Integer")), "Repeat once, Repeat for all text, Repeat for a count", clickList);
			attributeList[7] = new ClassInfo("repeatCount", (Class.forName("java.lang.Integer")), null,  null);
			attributeList[8] = new ClassInfo("insertionReplacementText", (Class.forName("java.lang.String")), null,  null);
			attributeList[9] = new ClassInfo("lineNumber", (Class.forName("java.lang.Integer")), null,  null);
			attributeList[10] = new ClassInfo("deletePortion", (Class.forName("java.lang.Integer")), "None, All of the file after text, All of the file before text", clickList);
			attributeList[11] = new ClassInfo("phase", (Class.forName("java.lang.Integer")), "Node Validate, Node Add, Apply Settings, Node Remove, Node Complete", clickList);
			attributeList[12] = new ClassInfo("caseSensitive", (Class.forName("java.lang.Boolean")), null, null);
			attributeList[13] = new ClassInfo("backupExtension", (Class.forName("java.lang.String")), null, null);
		}
	}
	
	/**************************************************************/
	/*
	 * Opens the configuration file and performs the configured action on it.
	 *
	 * @throws InstallException if an install error occurs
	 */
	private boolean doWork() throws InstallException
	{
	    boolean result = false;
	    
	    try
	    {
			ConfigFile.setClassName("com.novell.application.install.util.ConfigFile");
			
			aConfigFile = ConfigFile.open(installLocation.getFileLocation().getLocalPath(), fileName);
	
		    // Set before any edit; a null extension was already replaced by "bak" in the setter.
		    aConfigFile.setBackupExtension(backupExtension);

	        // An action outside 0..3 leaves result false.
	        switch (action)
	        {
	            case (ACTION_INSERT):
			    {
	              	result = Insert();
				}
				break;
	            case (ACTION_DELETE):
			    {
	              	result = Delete();
				}
	            break;
	            case (ACTION_REPLACE):
			    {
	              	// Any count of 0 or more counts as success, including 0 when nothing matched.
	              	result = (Replace()>=0);
			    }
	            break;
	            case (ACTION_REPLACE_EOL):
			    {
	              	result = (ReplaceEOL()>=0);
			    }
	            break;
	        }
			return result;
	    }
	    catch (InstallException e) 
	    {
	        // Rethrown with the path and file name, with the original exception's text appended.
	        throw  new InstallException(
	                "Unable to locate path: "+installLocation.getPath() + " file: " + fileName + "   " + e.toString());
	    }
	    finally 
	    {
			// Closes whether the edit succeeded, returned false or threw.
			if (aConfigFile != null)
			{
				aConfigFile.close();
			}
	    }
	}

	public Integer getAction()
	{
		return action;
	}

	/**
	    * Return the number of attributes of this node.
	    * This function must not perform any editing since a node's editor may
	    * be in use.
	    * 
	    * @return int number of attributes of the node
	    *  
	    * @throws ClassNotFoundException if the class is not found
	    */
	public int getAttrCount() throws ClassNotFoundException
	{
	checkAndInitAttributeList();
	return attributeList.length;
	}
	
	/**************************************************************/
	public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		// Indexes past the end give null without asking the superclass, unlike the lookup by name.
		// A negative index throws.
		if (index < NCFEditor.attributeList.length)
		{
			return attributeList[index];
		}
		return null;
	}
	/**
	* Return the description of the indicated attribute.
	* This function must not perform any editing since a node's editor may
	* be in use.
	* Attributes not defined by this node are looked up in the superclass.
	* 
	* @param name String name identifying the attribute
	* 
	* @return ClassInfoProxy describing the attribute
	*  
	* @throws ClassNotFoundException if the class is not found
	*/
	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		for (int i=0; i < NCFEditor.attributeList.length; i++)
		{
			ClassInfo classInfo = attributeList[i];
			if (classInfo.getName().equals(name))
				return classInfo;
		}
		// Names not defined by this node are described by the superclass.
		return super.getAttrItem(name);
	}

	public Object getAttribute (String attribute)
	{
        if (attribute.equals("installLocation"))
        {
        	return installLocation;
        }
        if (attribute.equals("fileName"))
        {
        	return fileName;
        }
        else if (attribute.equals("searchInsertionText"))
        {
        	return searchInsertionText;
        }
        else if (attribute.equals("action"))
        {
        	return action;
        }
        else if (attribute.equals("location"))
        {
        	return location;
        }
        else if (attribute.equals("occurrence"))
        {
        	return occurrence;
        }
        else if (attribute.equals("repeat"))
        {
        	return repeat;
        }
        else if (attribute.equals("repeatCount"))
        {
        	return repeatCount;
        }
        else if (attribute.equals("insertionReplacementText"))
        {
        	return insertionReplacementText;
        }
        else if (attribute.equals("lineNumber"))
        {
        	return lineNumber;
        }
        else if (attribute.equals("deletePortion"))
        {
        	return deletePortion;
        }
        else if (attribute.equals("phase"))
        {
        	return phase;
        }
        else if (attribute.equals("caseSensitive"))
        {
        	return caseSensitive;
        }
        else if (attribute.equals("backupExtension"))
        {
        	return backupExtension;
        }
        else
        {
				// Names not defined by this node are read from the superclass.
				return super.getAttribute (attribute);
        }
	}

	public String getBackupExtension() 
	{
		return backupExtension;
	}

	public Boolean getCaseSensitive() 
	{
		return caseSensitive;
	}

	public Integer getDeletePortion() 
	{
		return deletePortion;
	}

	public String getFileName() 
	{
		return fileName;
	}
	
	public String getInsertionReplacementText() 
	{
		return insertionReplacementText;
	}

	public Integer getLineNumber() 
	{
		return lineNumber;
	}

	public Integer getLocation() 
	{
		return location;
	}

	public Integer getOccurrence() 
	{
		return occurrence;
	}

	public Integer getPhase() 
	{
		return phase;
	}

	public Integer getRepeat() 
	{
		return repeat;
	}

	public Integer getRepeatCount() 
	{
		return repeatCount;
	}

	public String getSearchInsertionText() 
	{
		return searchInsertionText;
	}

	public void setAction(Integer action)
	{
		this.action = (action==null)? new Integer(ACTION_DEFAULT) : action;
	}

	/**
	 * value is cast to the field's type, so a value of the wrong type throws ClassCastException.
	 * Null restores the default for fields whose setter has one.
	 */
	public void setAttribute (String attribute, Object value)
	{
        if (attribute.equals("installLocation"))
        {
            setinstallLocation((InstallLocation)value);
        }
        else if (attribute.equals("fileName"))
        {
        	setFileName((String)value);
        }
        else if (attribute.equals("searchInsertionText"))
        {
            setSearchInsertionText((String)value);
        }
        else if (attribute.equals("action"))
        {
            setAction((Integer)value);
        }
        else if (attribute.equals("location"))
        {
            setLocation((Integer)value);
        }
        else if (attribute.equals("occurrence"))
        {
            setOccurrence((Integer)value);
        }
        else if (attribute.equals("repeat"))
        {
            setRepeat((Integer)value);
        }
        else if (attribute.equals("repeatCount"))
        {
            setRepeatCount((Integer)value);
        }
        else if (attribute.equals("insertionReplacementText"))
        {
            setInsertionReplacementText((String)value);
        }
        else if (attribute.equals("lineNumber"))
        {
            setLineNumber((Integer)value);
        }
        else if (attribute.equals("deletePortion"))
        {
            setDeletePortion((Integer)value);
        }
        else if (attribute.equals("phase"))
        {
            setPhase((Integer)value);
        }
        else if (attribute.equals("caseSensitive"))
        {
            setCaseSensitive((Boolean)value);
        }
        else if (attribute.equals("backupExtension"))
        {
            setBackupExtension((String)value);
        }
        else
        {
				super.setAttribute (attribute, value);
        }
	}

	public void setBackupExtension(String backupExtension) 
	{
		// Null restores the default extension "bak".
		this.backupExtension = (backupExtension==null)? new String(BACKUP_EXTENSION_DEFAULT) : backupExtension;
	}

	public void setCaseSensitive(Boolean caseSensitive) 
	{
		this.caseSensitive = (caseSensitive==null)? new Boolean(CASE_SENSITIVE_DEFAULT) : caseSensitive;
	}

	public void setDeletePortion(Integer deletePortion) 
	{
		// Unlike most setters, this one stores null as given.
		this.deletePortion = deletePortion;
	}

	public void setFileName(String fileName) 
	{
		this.fileName = fileName;
	}

	public void setInsertionReplacementText(String insertionReplacementText) 
	{
		this.insertionReplacementText = insertionReplacementText;
	}

	public void setLineNumber(Integer lineNumber) 
	{
		this.lineNumber = (lineNumber==null)? new Integer(LINE_NUMBER_DEFAULT) : lineNumber;
	}

	public void setLocation(Integer location) 
	{
		this.location = (location==null)? new Integer(LOCATION_DEFAULT) : location;
	}

	public void setOccurrence(Integer occurrence) 
	{
		this.occurrence = (occurrence==null)? new Integer(OCCURRENCE_DEFAULT) : occurrence;
	}

	public void setPhase(Integer phase) 
	{
		this.phase = (phase==null)? new Integer(PHASE_DEFAULT) : phase;
	}

	public void setRepeat(Integer repeat) 
	{
		this.repeat = (repeat==null)? new Integer(REPEAT_DEFAULT) : repeat;
	}

	public void setRepeatCount(Integer repeatCount) 
	{
		this.repeatCount = (repeatCount==null)? new Integer(REPEAT_COUNT_DEFAULT) : repeatCount;
	}

	public void setSearchInsertionText(String searchInsertionText) 
	{
		this.searchInsertionText = searchInsertionText;
	}

	public void setinstallLocation(InstallLocation installLocation) 
	{
		this.installLocation = installLocation;
	}

	public void setinstallLocation(String path) 
	{
		// installLocation must already be set, or this throws NullPointerException.
		this.installLocation.setPath(path);
	}
}
