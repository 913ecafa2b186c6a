package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.io.InputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/*
 A version of the file group class which extracts its contents from a Zip file.
 */

public class ZipFileGroup extends FileGroup implements PersistentObject
{
    /** Create a ZipFileGroup instance. */
    public ZipFileGroup()
    {
	super();
	super.setArchiveType(0);	
	setDontRemove();
    }

    /**
     * Extracts the entries of the zip archive, prompting the user to retry on errors.
     * @param dest is the destination directory where the unpacked zipped files will be placed.
     */
    public int beAddCustom(InstallLocation dest) throws InstallException
    {

	// Each call resets all progress state, so a retry starts again from the archive's first entry
	// and re-extracts entries that were already copied.
	initialize();
	CopyEngine theEngine = new CopyEngine();
	this.retryPrompter = Driver.getRetryPrompter();
	String currentDestinationFile = "";
	String currentZipSrcFile = "";
	this.state = 0;
	this.copyEngineState = 0;
	// get the source location, and clear the destination flag bit, just in case.

	InstallLocation source = getSourceLocation( true );  
	// Marks the location as a source and clears its destination flag, so the source is only ever
	// read from.
	if ( !source.source() )
	{
	    source.unSetDestination();
	    source.setSource();
	}
	FileLocation srcFL = source.getFileLocation();

	FileLocation destFL = dest.getFileLocation();
	int errorResult;
	long fSize = 0;
	InstallStatus statusObj = Driver.getInstance().beGetStatus();
	BitSet fileAttributes = new BitSet();
	Date fileDate = null;
	boolean isADirectory = false;

	errorResult = 0;
	InputStream srcStream = null;
	ZipInputStream zipStream = null;
	String entryStr = "";
	
	// passed on to the copy engine for every entry
	int parentResult = super.beAddCustom(dest);
	// Examine the attributes field to see if new attributes are
	// supposed to be set.
	
	int attribLoc = getAttributeLocation();
	// 2 takes the destination's attributes, 1 takes this group's own flags, and anything else uses
	// the fixed default set of bits 1 to 4.
	if ( attribLoc == 2 )
	    fileAttributes = dest.getFileAttributes();
	else if ( attribLoc == 1 )
	    fileAttributes = getFileFlags();
	else // default attributes
	{	 	
	    fileAttributes.set( 3 );
	    fileAttributes.set( 4 );
	    fileAttributes.set( 1 );
	    fileAttributes.set( 2 );	    
	}	 
			
	// open the source zip file, retrying until done or the user gives up
	do
	{
	    // The loop ends only through a return: after every entry is copied, when the copy engine
	    // gives 1, or when the user's answer is 1 or 3.
	    try
	    {
		// retrieve the input stream from the archiveName name
		this.state = 1;
		// Preset to 4 so that an exception while opening leads to the retry prompt below.
		errorResult = 4;	    	    
		srcStream = srcFL.getInputStream( getArchiveName() );
		if ( srcStream == null )
		{
		    throw new InstallException( myGetMessage( "FileGroup.SrcFileOpenError", getArchiveName() ) );
		}
 
		this.state = 2;
		errorResult = 4;	    
		zipStream = new ZipInputStream( srcStream	);

		if ( zipStream == null )
		{
		    throw new InstallException( myGetMessage( "FileGroup.ZipOpenError", getArchiveName() ) );
		}

		char pathSeparator = destFL.getPathSeparator();
	    
		ZipEntry entry = null;
		entryStr = ""; 
		
		openFileListZipStream( 2 );
	    
		entry = zipStream.getNextEntry();	    
		while ( entry != null ) 
		{
		    // Extract the destination file name
		    entryStr=entry.getName();
		    if ( entryStr == null )
			entryStr = "";
		    // Absolute names, drive names and names containing a ".." segment are rejected before
		    // anything is written for that entry.
		    if ( !isRelativeEntryName( entryStr ) )
		    {
			// the entry name points outside the destination directory
			errorResult = 4;
			throw new InstallException( myGetMessage( "FileGroup.SrcFileOpenError", getArchiveName() ) );
		    }
		    
		    // process/update statistical information
		    fSize = 0;
		    isADirectory = false;	    

		    if ( !entry.isDirectory() )
		    {
			// getting the properties of the source file
			fSize = entry.getSize();
			long javaDate = entry.getTime();
			fileDate = new Date( javaDate );		    
			addFileToStringFileList(entryStr);
		    }
		    else
		    {
			isADirectory = true;
			fSize = 0;
		    }
		
		    // Zip names always use '/', so they are converted to the destination's separator
		    // before splitting. For example, "a/b/c.txt" becomes "a\b\c.txt" when the separator is
		    // '\'.
		    entryStr = entryStr.replace('/', pathSeparator );
		    String pieces[] = getPathAndFileName( entryStr, pathSeparator );	   
		    if ( pieces == null )
		    {
			// the entry name could not be split into path and file name
			errorResult = 4;
			throw new InstallException( myGetMessage( "FileGroup.SrcFileOpenError", getArchiveName() ) );		    
		    }
		    // extracting state
		    this.state = 3;
		
		    // The copy engine reads the current entry's data from zipStream, so it must run before
		    // the next getNextEntry call.
		    errorResult = theEngine.copy( srcFL, destFL, 
					      zipStream,
					      pieces[1],
					      pieces[0],
					      fSize,
					      statusObj, 
					      fileDate,
					      fileAttributes,
					      isADirectory,
					      this,
					      parentResult);

		    if ( errorResult == 1 )
		    {
			try {
			    zipStream.close();
			    closeFileListZipStream();
			}
			catch ( Exception ce )
			{
			}
			return errorResult;
		    }
		    if ( errorResult == 4 )
		    {
			throw new InstallException( myGetMessage( "FileGroup.CopyEngineError" ) );
		    }
		    entry = zipStream.getNextEntry();
		}
	   	    
		// The stream is closed first, then the file list is stored in the destination and cleared.
		zipStream.close();
		closeFileListZipStream(); 
		setFileListInIP( dest );
		setFileList( null );
		return 0;
	    }
	    catch (Exception e)
	    {
		errorResult = 4;
		try {
		    setFileList( null );
		    e.printStackTrace();
		    // Once the ZipInputStream wraps srcStream, closing zipStream also closes srcStream, so
		    // srcStream is closed directly only in state 1.
		    if ( state == 1 )
			srcStream.close();
		    if ( zipStream != null )		    
			zipStream.close();
		    closeFileListZipStream(); 
		}
		catch (Exception ee)
		{
		}
	    }
	
	    // general error message
	    if ( errorResult == 4 )
	    {
		String messageStr = null;
	
		// The message depends on how far processing got. In state 3, the copy engine's own state
		// picks a more specific message.
		switch ( state )
		{
		case 1: 
		    {
			messageStr = myGetMessage( "FileGroup.SrcFileOpenError", getArchiveName() );
			break;
		    }
		case 2: 
		    {
			messageStr = myGetMessage( "FileGroup.SrcFileOpenError", getArchiveName() );
			break;
		    }
		case 3:
		    {
			copyEngineState = theEngine.getState();
			currentZipSrcFile = entryStr;
			currentDestinationFile = theEngine.getDestinationFile();
	   
			switch ( copyEngineState )
			{
			case 1:
			    {
				messageStr = myGetMessage( "FileGroup.InvalidParameter" );
				break;	   
			    }
			case 2:
			    {
				messageStr = myGetMessage( "FileGroup.CreateDirError", currentDestinationFile, getArchiveName() );
				break;	   
			    }
			case 3:
			    {
				messageStr = myGetMessage( "FileGroup.ZipDestOpenError", currentDestinationFile, getArchiveName() );
				break;
			    }
			case 4:
			    {
				messageStr = myGetMessage( "FileGroup.ZipSrcFileOpenError", currentZipSrcFile, getArchiveName() );
				break;
			    }
			case 5: 
			    {
				messageStr = myGetMessage( "FileGroup.DestFileWriteError", currentDestinationFile );
				break;
			    }
			case 6: 			   
			    {
				messageStr = myGetMessage( "FileGroup.DestFileCloseError", currentDestinationFile );
				break;
			    }
			default:
			    {
				messageStr = myGetMessage( "FileGroup.ZipExpandError", getArchiveName() );
				break;
			    }
			}		
			break;
		    }
		default:
		    {
			messageStr = myGetMessage( "FileGroup.ZipExpandError", getArchiveName() );
			break;
		    }
		}
	    
		// If we've run out of disk space, then we have to write a more specific message.
		if ( outOfDiskSpace( destFL ) )
		    messageStr = myGetMessage( "FileGroup.OutOfDiskSpaceError", destFL.getPath() );   
	    
		// Answer 3 ends with 0 and answer 1 ends with 1. Any other answer resets both locations
		// and goes around the loop again.
		int answer = retryPrompter.prompt( messageStr + " " + myGetMessage( "FileGroup.ZipPrompt" ) );	    	    
		if ( answer == 3 )
		{
		    return 0;
		}
		else if ( answer == 1 )
		{
		    return 1;
		}
	    
		// Both locations are reset and revalidated so the retry does not reuse their stale state.
		// Failures here are left for the next attempt to report.
		try {
		    destFL.reset( new BitSet() );
		    srcFL.reset( new BitSet() );
		    destFL.validate(true, true);
		    srcFL.validate(true, false);
		}
		catch ( Exception ex2 )
		{
		    // ignored; the retry reports any remaining error
		}
	    }
	}
	while ( true );
    }


    /**
     * Checks that a zip entry name is relative and does not step out of its base directory.
     */
    private static boolean isRelativeEntryName( String name )
    {
	// Backslashes are normalised so that both separators are checked. "C:x" is rejected by its
	// second character, and "a/../b" by a segment. "a..b" passes.
	String n = name.replace( '\\', '/' );
	if ( n.startsWith( "/" ) || ( n.length() > 1 && n.charAt( 1 ) == ':' ) )
	    return false;
	String[] segments = n.split( "/" );
	for ( int i = 0; i < segments.length; i++ )
	{
	    if ( segments[i].equals( ".." ) )
		return false;
	}
	return true;
    }

    /**
       Do a logical (not physical) check of the archive type and archive name of this node.
     * @param log An InstallLog to log actions to.
     * @return true if all correct, false if an error occured.
     */
    public boolean dbValidate(InstallLog log) 
    {
	boolean result = super.dbValidate( log );

	// A wrong archive type is corrected and logged but does not fail validation. Only a missing
	// archive name does.
	if ( getArchiveType() != 0 )
	{
	    setArchiveType(0);	    
	    processLog(log, "FileGroup.archiveTypeError", 1 );	    	    
	}
	if ( getArchiveName() == null || getArchiveName().equals("") )
	{
	    processLog(log, "FileGroup.NoArchiveFileName", 3);	    
	    result = false;
	}
	
	return result;
    }


  public int _pt_getClassId()
  {
    return _pt_metaZipFileGroup.ZipFileGroupId;
  }

  public int _pt_getNumberOfSlots()
  {
    // This class adds no persistent slots of its own, so every slot index is handled by the
    // superclass.
    return super._pt_getNumberOfSlots();
  }

  public void _pt_readSlot(int index, SlotReader reader)
  {
    switch(index - super._pt_getNumberOfSlots())
    {
      default:
        super._pt_readSlot(index,reader);
        break;
    }
  }

  public void _pt_writeSlot(int index, SlotWriter writer)
  {
    switch(index - super._pt_getNumberOfSlots())
    {
      default:
        super._pt_writeSlot(index,writer);
        break;
    }
  }

    public ZipFileGroup(ObjectController controller) { super(controller); }
}
