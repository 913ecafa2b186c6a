/*
 * Persistent install node that copies its single child file to a destination under a new file
 * name. The destination name, a date and six file flags are stored in three slots after those of
 * InstallContainer. The flags live in a BitSet at runtime; preWrite packs them into a long and
 * postRead unpacks them. During installation beAdd clones the child file and links the clone under
 * the parent and under the parents of any node it replaces. beAddCustom then copies the source
 * file through CopyEngine, with attributes chosen by the file's attribute location, and dbValidate
 * checks the shape these methods rely on.
 */
package com.novell.application.install;

import COM.POET.odmg.ConstraintViolation;
import COM.POET.odmg.Constraints;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.BitSet;
import java.util.Date;

public class RenameFile extends InstallContainer implements PersistentObject, Constraints
{
	/**
	 * Bit indices into fileFlags, read and written by the paired set, unSet and query methods
	 * below.
	 */
	private static final int USER_CONFIGURABLE	= 0;
	private static final int DELETEABLE				= 1;
	private static final int MODIFIED					= 2; 
	private static final int READABLE 			= 3;
	private static final int WRITEABLE 				= 4;
	private static final int SHAREABLE 				= 5;
	
	/**
	 * Codes compared with the child file's getAttributeLocation() in beAddCustom to choose where
	 * the copied file's attributes come from.
	 */
	private static final int ABSOLUTE = 0;
	private static final int SAME_AS_SOURCE = 1;
	private static final int LOCATION_DEPENDENT = 2;
	private static final int POSSIBLE_ATTRIBUTE_LOCATIONS = 3;
	
	private String destinationFileName;
	private Date date;
	/**
	 * Transient, so this BitSet is not written directly; preWrite packs it into longFileFlags and
	 * postRead rebuilds it.
	 */
	private transient BitSet fileFlags = new BitSet();
	
	private long longFileFlags;
	
	private static ClassInfo[] attributeList = null;
	/**
	 * Builds the three attribute descriptions once, in the same order as the three slots handled
	 * by _pt_readSlot and _pt_writeSlot.
	 */
	private static void checkAndInitAttributeList() throws java.lang.ClassNotFoundException
	{
		if (attributeList == null)
		{
			BitSet sourceAttributeLocationMask = new BitSet();
			
			sourceAttributeLocationMask.set( POSSIBLE_ATTRIBUTE_LOCATIONS );
			
			attributeList = new ClassInfo[3];
			
			attributeList[0] = 
			new ClassInfo(
				"destinationFileName",
				Class.forName("java.lang.String") ,
				null,
				null);	
				
			attributeList[1] = 
			new ClassInfo(
				"date",
				Class.forName("java.util.Date") ,
				null,
				null);	
					
			// Only USER_CONFIGURABLE, DELETEABLE and MODIFIED are named as masks for fileFlags;
			// the other three bits are not listed here.
			attributeList[2] = 
			new ClassInfo(
				"fileFlags",
				Class.forName("java.util.BitSet") ,
				"USER_CONFIGURABLE,DELETEABLE,MODIFIED",
				null);	
		}
	}
  	/** returns the number of attributes defined for this class */
	public int getAttrCount() throws java.lang.ClassNotFoundException 
	{ 
		checkAndInitAttributeList();
		int retVal = attributeList.length + super.getAttrCount(); 
		return retVal; 
	}
		
	/**
	 * returns a classInfo for the indicated attribute. ClassInfo has 
	 * attribute name, attribute class, a vector or masks or null if no masks, and an array 
	 * of values or null if no values.
  	 */
	public ClassInfo getAttrItem(int attrNum) throws java.lang.ClassNotFoundException 
	{		
		checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		
		// Attribute numbers cover the superclass first. With a superclass count of 5, numbers 0 to
		// 4 go to the superclass, 5 to 7 map to destinationFileName, date and fileFlags, and 8 or
		// more give null.
		if( attrNum < superCount )
		{
			return super.getAttrItem(attrNum);
		}
    	if( attrNum < (superCount + attributeList.length))
    	{
			int transAttr = attrNum - superCount;
			return attributeList[transAttr];
		}
		else
			return null;
	}
	/** Method to set each attribute. */
	public void setAttribute(String attrName, Object data)
	{
		 // destinationFileName and date go through _pt_preWrite. fileFlags is set on the transient
		 // field and marked modified, so preWrite stores it.
		 if (attrName.equals("destinationFileName"))
		((RenameFile) _pt_preWrite(null)).destinationFileName = (String) data;
		else if (attrName.equals("date"))
		((RenameFile) _pt_preWrite(null)).date = (Date) data;
		else if (attrName.equals("fileFlags"))
		{
		fileFlags = (BitSet) data;
		markModified();
		}
		else super.setAttribute(attrName, data); 
	}
	
	/** get the object from data space */
	public Object getAttribute(String attrName)
	{
      	if (attrName.equals("destinationFileName"))
			return (String) ((RenameFile) _pt_preRead(null)).destinationFileName;
		else if (attrName.equals("date"))
			return (Date) ((RenameFile) _pt_preRead(null)).date;
		else if (attrName.equals("fileFlags"))
			return fileFlags;
		else return super.getAttribute(attrName);
	}
			
	//postRead -- post-processing after object has finished being read from POET	
	public void postRead()
	{
		super.postRead();
		
		// Runs after the superclass's postRead and turns the long read from slot 2 back into the
		// BitSet that the flag methods use.
		fileFlags = ClassInfo.convertLongToBitSet(((RenameFile) _pt_preRead(null)).longFileFlags);		
	}
	
	//preWrite -- prepare to write an object to POET	 
	public void preWrite()
	{
		// The superclass is prepared first; the following line then packs fileFlags into
		// longFileFlags so slot 2 holds the current bits.
		super.preWrite();		
		((RenameFile) _pt_preWrite(null)).longFileFlags = ClassInfo.convertBitSetToLong(fileFlags);
	}			
	
	//preDelete -- prepare to delete the object from POET	
	public void preDelete()  throws ConstraintViolation
	{
		super.preDelete();
	}	
	
	public String getDestinationFileName()
	{
		return ((RenameFile) _pt_preRead(null)).destinationFileName;
	}
	
	public void setDestinationFileName(String destinationFileName)
	{
		((RenameFile) _pt_preWrite(null)).destinationFileName = destinationFileName;
	}
	
	public Date getDate()
	{
		return ((RenameFile) _pt_preRead(null)).date;
	}
	
	public void setDate(Date date)
	{
		((RenameFile) _pt_preWrite(null)).date = date;
	}
		
	/**
	 * Each flag setter changes the in-memory BitSet and calls markModified, so the change reaches
	 * longFileFlags at the next preWrite.
	 */
	public void setUserConfigurable()
	{
		fileFlags.set(USER_CONFIGURABLE);
		markModified();
	}
	
	public void unSetUserConfigurable()
	{
		fileFlags.clear(USER_CONFIGURABLE);
		markModified();
	}

	/**
	 * resolve() is called before the bit is read, as in each flag query.
	 */
	public boolean userConfigurable() {
		resolve();
		return fileFlags.get(USER_CONFIGURABLE);
	}
				
	public void setDeleteable() 
	{
		fileFlags.set(DELETEABLE);
		markModified();
	}

	public void unSetDeleteable()
	{
		fileFlags.clear(DELETEABLE);
		markModified();
	}

	public boolean deleteable() {
		resolve();
		return fileFlags.get(DELETEABLE);
	}
				
	public void setModified()
	{
		fileFlags.set(MODIFIED);
		markModified();
	}

	public void unSetModified()
	{
		fileFlags.clear(MODIFIED);
		markModified();
	}

	public boolean modified() {
		resolve();
		return fileFlags.get(MODIFIED);
	}

	public void setReadable()
	{
		fileFlags.set(READABLE);
		markModified();
	}
		
	public void unSetReadable()
	{
		fileFlags.clear(READABLE);
		markModified();
	}
	
	public boolean readable() {
		resolve();
		return fileFlags.get(READABLE);
	}
				
	public void setWriteable()
	{
		fileFlags.set(WRITEABLE);
		markModified();
	}
		
	public void unSetWriteable()
	{
		fileFlags.clear(WRITEABLE);
		markModified();
	}

	public boolean writeable() {
		resolve();
		return fileFlags.get(WRITEABLE);
	}
				
	public void setShareable()
	{
		fileFlags.set(SHAREABLE);
		markModified();
	}
		
	public void unSetShareable()
	{
		fileFlags.clear(SHAREABLE);
		markModified();
	}

	public boolean shareable() {
		resolve();
		return fileFlags.get(SHAREABLE);
	}
	
	/**
	 * Returns 2 without copying when this location is not to be installed or is already installed.
	 * Otherwise it clones the child InstallFile, hands the clone back in replacement[0] and links
	 * it under parent. The copy result from beAddCustom is returned.
	 */
	public int beAdd(byte removeFlags,InstallLocation location, InstallNode ssaChild, InstallNode parent, InstallNode[] replacement)
		throws ProfileException, InstallException
	{
		InstallFile childFile = (InstallFile) getChild(0);
		InstallNode clonedFile;
		
		try
		{		                    
			if (!install(location) || installed(location))
			{
				beFixup(parent, location);
				return 2;
			}
      			
			InstallLocation srcLocation = childFile.getSourceLocation(false);
			if (srcLocation != null)
				srcLocation.validate();
		   
			clonedFile = (InstallNode) childFile.clone();
			replacement[0] = clonedFile;
			addRelationship(parent, clonedFile, null);
			//get destination location		
			InstallLocation[] installLocations = new InstallLocation[1];
			InstallNodeLocationPair nlp = null;
			// Looks up an existing node for this destination; the same call may fill
			// installLocations[0], which is checked below.
			InstallNode replacementFile = getDestinationNode(location, installLocations);
			InstallLocation fileInstallLocation;		   
			if (getDestinationLocationCnt(false) > 0)
			{
				// A location found with the existing node is used; otherwise the clone gets a
				// clone of this node's first destination location.
				if (installLocations[0] != null)
					 fileInstallLocation = installLocations[0];
				else
					 fileInstallLocation = (InstallLocation) ((InstallLocation) getDestinationLocation(0)).clone();
				 clonedFile.setDestinationLocation(fileInstallLocation);
			}
			clonedFile.setName(getDisplayName());
			setInstalled(location);
			if (replacementFile != null)	
				 nlp = new InstallNodeLocationPair(replacementFile, location);
				if (nlp != null)
				{
					// Walks the old node's parents from the highest index down. Each parent other
					// than parent is relinked to the clone; parent is only unlinked, because the
					// clone was already linked to it above.
					for (long z = nlp.node.getParentCnt() - 1; z >= 0; z --)
					{
						InstallNode tnl = (InstallNode) nlp.node.getParent(z);
						if(tnl != parent)
						{
							removeRelationship(tnl, nlp.node);
							addRelationship(tnl, clonedFile, null);
						}
						else 
							removeRelationship(tnl, nlp.node);
					}                            
					// Once its parents have moved to the clone, the old node is removed with the
					// caller's flags and the installed profile is stored.
					nlp.node.beRemove(removeFlags, installLocations[0]);
					Driver driver = Driver.getInstance();
					driver.getInstalledProfile().storeObjects();
				}
		}
		catch (CloneNotSupportedException cse)
			{
				// A child that cannot be cloned is reported as a ProfileException.
				throw new ProfileException();
			}                            
		int result = beAddCustom(location);
		clonedFile.setProfile(Driver.getInstance().getInstalledProfile());
		return result;
	} 
	
	public int beAddCustom(InstallLocation fileLocation) throws InstallException
	{
		
		InstallFile sourceFile = 	(InstallFile) getChild(0);
		CopyEngine engine = new CopyEngine();    
		
		String sourceFilePath = sourceFile.getSourceFileName();
		FileLocation sourceLocation = sourceFile.getSourceLocation(true).getFileLocation();
		// The copy goes to the name held by this node, not the source name, which is what renames
		// the file.
		String destinationFilePath = getDestinationFileName();
		FileLocation destinationLocation = fileLocation.getFileLocation();
		
		long fileSize = sourceFile.getFinalSize();
		InstallStatus statusDialog = Driver.getInstance().beGetStatus();
		sourceFile.getFileAttributes(fileLocation);
		
		Date date = sourceFile.getDate();
		BitSet fileAttributes = null;
		// LOCATION_DEPENDENT takes the destination location's attributes, and ABSOLUTE takes this
		// node's fileFlags. SAME_AS_SOURCE or any other value reads the attributes and date from
		// the source stream's metadata.
		int fileAttributeLocation = sourceFile.getAttributeLocation();
		if(fileAttributeLocation == LOCATION_DEPENDENT) {
			fileAttributes = fileLocation.getFileAttributes();
		}
		else if(fileAttributeLocation == ABSOLUTE) {
			fileAttributes = fileFlags;
		}
		else {
			//			SAME_AS_SOURCE or POSSIBLE_ATTRIBUTE_LOCATIONS
			try {
				// The stream is opened before the metadata is read and is closed in finally even
				// when reading the metadata fails.
				InputStream stream = sourceLocation.getInputStream(sourceFilePath);
				try {
					StreamMetaData streamMetaData = sourceLocation.getStreamMetaData(sourceFilePath);
					fileAttributes = streamMetaData.getStreamAttributes();
					date = streamMetaData.getStreamDateAndTime();
				} finally {
					stream.close();
				}
			} catch (IOException ioe) {
				// If the source cannot be opened or its metadata read, this node's fileFlags are
				// used and the date from the child file is kept.
				fileAttributes = fileFlags;
			}
		}       
		
		return engine.copy(sourceLocation, destinationLocation, sourceFilePath, destinationFilePath, fileSize, statusDialog,	date, fileAttributes, this);			
	}
	
	private void doLog(InstallLog log, String sID, String defValue){
		// The type, module and product numbers are passed to writeLogFile as they are. The message
		// is looked up by sID with getIDName() as its single format parameter, and defValue is
		// used when the key is missing.
		int type = 3;
		int module =  1;
		int product = 4;
		PropertiesMsgFile propertyFile = new PropertiesMsgFile();
		Object[] obj = new Object[1];
		obj[0] = getIDName();	
		String logMessage = propertyFile.getMessage(sID, defValue, obj);
		log.writeLogFile(this, module, product, type, logMessage);	
	}
	
	public boolean dbValidate( InstallLog log )
	{				
  		// Each failed check clears returnValue instead of returning, so every check runs.
  		boolean returnValue = super.dbValidate(log);
	
  		if (!checkForLocations( log ))
  		{
  			returnValue = false;
  		}

		if ((getDestinationFileName() == null) || (getDestinationFileName().equals("")))
		{
			doLog(log, "RenameFile.NoDestinationFileName", "Object ID %0 of class RenameFile has no destination file name." );
			returnValue = false;
		}
		// The node must have exactly one child, an InstallFile with no children, and neither this
		// node nor that child may have a nonzero getSSACnt(); only a missing destination name is
		// logged here.
		if (getChildCnt() != 1)
		{
			returnValue = false;
		}
		else
		{
			InstallNode theChild = getChild(0);
			if (!(theChild instanceof InstallFile))
				returnValue = false;
		
			if (theChild.getChildCnt() != 0)
			{
				returnValue = false;
			}
			if (getSSACnt() != 0)
			{
				returnValue = false;
			}
			if (theChild.getSSACnt() != 0)
			{
				returnValue = false;
			}
		}
		return returnValue;			
	}
	
	//  _pt_getClassId() -- returns the class identifier for this class
	// user must not edit this code
	public int _pt_getClassId()
	{
		return _pt_metaRenameFile.RenameFileId;
	}
		
	// Returns the number of data slots occuped by an object in POET
	// should not be edited for this class
	public int _pt_getNumberOfSlots()
	{
		// Three slots follow the superclass's: destinationFileName, date and longFileFlags, in
		// that order for both read and write.
		return super._pt_getNumberOfSlots() + 3;
	}
		
	// Method reads the attributes for this class
	// should not be edited for this class
	public void _pt_readSlot(int whichSlot, SlotReader sr)
	{
		// Slot numbers are shifted by the superclass count. With 10 superclass slots, slot 11
		// becomes case 1 and reads the date, while slot 4 gives a negative value and goes to the
		// superclass.
		switch (whichSlot - super._pt_getNumberOfSlots())
		{
			case 0:
				destinationFileName = sr.readString();
				break;
			case 1:
				date = sr.readDate();
				break;
			case 2:
				longFileFlags = sr.readLong();
				break;
			default:
				super._pt_readSlot(whichSlot, sr);
		}
	}
		
	// Method writes the attributes for this class
	// should not be edited for this class
	public void _pt_writeSlot(int whichSlot, SlotWriter sw)
	{
		// Writes longFileFlags, not the BitSet, so preWrite has to pack the flags before this
		// runs.
		switch (whichSlot - super._pt_getNumberOfSlots())
		{
			case 0:
				sw.writeString(destinationFileName);
				break;
			case 1:
				sw.writeDate(date);
				break;
			case 2:
				sw.writeLong(longFileFlags);
				break;
			default:
				super._pt_writeSlot(whichSlot, sw);
		}
	}
		
	// initializes a newly created object
	// user must not edit this code		
	public RenameFile()
	{
		super();
	}
		
	// initializes a newly created object
	// user must not edit this code		
	public RenameFile(ObjectController oc)
	{
		super(oc);
	}

}
