package com.novell.application.install;

import COM.POET.odmg.ConstraintViolation;
import COM.POET.odmg.Constraints;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.BitSet;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
<CODE>
The public parent class <CODE>FileGroup</CODE> is an installable
file group type class that implements a grouping of files.   

<CODE>FileGroup.java</CODE> is an abstract class, because the actual 
installation of a <CODE>FileGroup</CODE> is done by the classes that 
extend it.

The file list of a <CODE>FileGroup</CODE> is kept as a zip-compressed,
'|'-separated list of file names, which is used to remove the files again.
</CODE>
*/
public abstract class FileGroup extends InstallModule implements PersistentObject,Constraints {

	public static final int 		ZIP 				= 0;
	public static final int 		JAR 				= 1;
    public static final int 		DIR             	= 2;
	protected static final int 		NORMAL 			= 0;
	protected static final int 		ABSOLUTE			= 1;
	protected static final int 		LOCATION_DEPENDENT	= 2;
	protected static final int 		POSSIBLE_ATTRIBUTE_LOCATIONS = 3;
	/**
	* Index of the file name in the array returned by getPathAndFileName.
	*/
	protected static final int 		FILE_NAME			= 0;
	/**
	* Index of the file path in the array returned by getPathAndFileName.
	*/
	protected static final int 		FILE_PATH			= 1;
	private static final int        BYTE_BUFFER_SIZE = 4096;
	protected static final int		ZIP_READ			= 0x01;
	protected static final int		ZIP_WRITE			= 0x02;
	private String 					archiveName;
	private int 					archiveType;
	private long					finalSize;
	private byte[] 					fileList;
	private long 					longFileFlags;
	private long 					longAttributeLocation;
	private FileGroupFilter			fileGroupFilter;
    private boolean                 recursiveCopy    = true;
	private transient BitSet 		attributeLocation 	= new BitSet();
	private transient BitSet 		fileFlags			= new BitSet();
	private transient boolean 		skipMissingFiles 	= false;
	private transient InstallLog 	log;
    private transient String[]      exclude;
	protected transient String	    stringFileList;
    private transient PropertiesMsgFile	mf;
    protected transient RetryPrompter   retryPrompter;
    protected transient int             state;
    protected transient int             copyEngineState;
	private transient ZipOutputStream fileListZipStream;
	private transient ByteArrayOutputStream	fileListByteArrayOutputStream;
	private static final long       MIN_FREE_CLUSTERS = 2;
	private static ClassInfo[] 		attributeList = null;
	
	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (attributeList == null){
            BitSet tempFinalSize = new BitSet();
            BitSet tempArchiveType = new BitSet();
		    tempArchiveType.set(2);
		    tempFinalSize.set(FileGroup.POSSIBLE_ATTRIBUTE_LOCATIONS);
            // The order of these eight entries defines the attribute indexes that follow the
            // superclass's indexes in getAttrItem.
            attributeList = new ClassInfo[8];
		    attributeList[0] = new ClassInfo("archiveName", Class.forName("java.lang.String"), null, null);
		    attributeList[1] = new ClassInfo("archiveType", Class.forName("java.lang.Integer"), "ZIP,JAR,DIR", tempArchiveType);
		    attributeList[2] = new ClassInfo("finalSize", Class.forName("java.lang.Long"), "(in bytes)", tempFinalSize);
		    attributeList[3] = new ClassInfo("fileList", Class.forName("java.lang.String"), null, null);
                    attributeList[4] = new ClassInfo("fileFlags", Class.forName("java.util.BitSet"), 
                        "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE", null);
                    attributeList[5] = new ClassInfo("attributeLocation", Class.forName("java.util.BitSet"), 
                        "NORMAL, ABSOLUTE, LOCATION_DEPENDENT", null);
		    attributeList[6] = new ClassInfo("fileGroupFilter", Class.forName("com.novell.application.install.FileGroupFilter"), null, null);
		    attributeList[7] = new ClassInfo("recursiveCopy", Class.forName("java.lang.Boolean"), null, null);
		}
	}

	/**
	* Returns the number of attributes for this class including all the
	* ones in the super classes.
	*
	* @return int number of attributes
	* @throws ClassNotFoundException thrown if Java class not found
	*/
	public int getAttrCount() throws ClassNotFoundException{
		checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		return attributeList.length + superCount;
	}

	/**
	* Returns the ClassInfo object for the attribute at the specified index.
	*
	* @param i attribute index.
	* @return ClassInfo information about an attribute
	* @throws ClassNotFoundException thrown if Java class not found
 	*/
	public ClassInfo getAttrItem(int i) throws ClassNotFoundException{
		checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		// Indexes below superCount belong to the superclass. The next attributeList.length indexes
		// map to this class, and anything beyond returns null.
		if (i < superCount){
			return super.getAttrItem(i);
		} else if (i < (superCount + attributeList.length)){
			return attributeList[i - superCount]; 
		} else {
			return null;
		}
	}
	
	/**
	* Sets the value for the specified attribute name.   
	*
	* @param name of an attribute
	* @param value a value to set for the attribute
 	*/
	public void setAttribute(String name, Object value){
		if (name.equals("archiveName")){
		    ((FileGroup) _pt_preWrite(null)).archiveName = (String)value;
		    return;
		}
		if (name.equals("archiveType")){
		    ((FileGroup) _pt_preWrite(null)).archiveType = ((Integer)value).intValue();
		    return;
		}
		// Both "finalSize" and "cumulativeDiskSpace" go through setCumulativeDiskSpace, so this
		// class's final size and the superclass's disk space always change together.
		if (name.equals("finalSize")){
		    setCumulativeDiskSpace(((Long)value).longValue());
		    return;
		}
		// The value comes in as a plain '|'-separated string and is stored compressed.
		// getAttribute("fileList") returns it decompressed, or null if none is stored.
		if (name.equals("fileList")){
        	((FileGroup) _pt_preWrite(null)).fileList = compressString((String)value);
		    return;
		}
		if (name.equals("fileFlags")){
		    // The transient BitSets are assigned directly, without _pt_preWrite. They reach the
		    // database only through preWrite.
		    fileFlags = (BitSet)value;
		    return;
		}
		if (name.equals("attributeLocation")){
		    attributeLocation = (BitSet)value;
		    return;
		}
		if (name.equals("fileGroupFilter")){
		    ((FileGroup) _pt_preWrite(null)).fileGroupFilter = (FileGroupFilter)value; 
		    return;
		}
        if (name.equals("recursiveCopy")){
		    ((FileGroup) _pt_preWrite(null)).recursiveCopy = ((Boolean)value).booleanValue();
            return;
        }
        if (name.equals("cumulativeDiskSpace")){
		    setCumulativeDiskSpace(((Long)value).longValue());
		    return;
        }
		super.setAttribute(name, value);
	}
	
	/**
	* Returns the value for the specified attribute name.
	*
	* @param name location string of attribute
	* @return Object value for the specified attribute name
  */
	public Object getAttribute(String name){
		if (name.equals("archiveName")){
		    return ((FileGroup) _pt_preRead(null)).archiveName;
		}
		if (name.equals("archiveType")){
		    return new Integer(((FileGroup) _pt_preRead(null)).archiveType);
		}
		if (name.equals("finalSize")){
		    return new Long(((FileGroup) _pt_preRead(null)).finalSize);
		}
		if (name.equals("fileList")){
            return deCompressString(((FileGroup) _pt_preRead(null)).fileList);
		}
		if (name.equals("fileFlags")){
		    return fileFlags;
		}
		if (name.equals("attributeLocation")){
		    return attributeLocation; 
		}
		if (name.equals("fileGroupFilter")){
		    return ((FileGroup) _pt_preRead(null)).fileGroupFilter;
		}
        if (name.equals("recursiveCopy")){
        return new Boolean(((FileGroup) _pt_preRead(null)).recursiveCopy);
        }
		return super.getAttribute(name);
	}
	
	/**
	* Is called by the persistent layer after an object is read from the DB.
	*
	* For more information about PostRead and PreWrite see the POET docs.
	*
	* Check it for info about how DB handles them.
	*/
	public void postRead()
	{
		// The BitSets are transient and persist only as longs. They are rebuilt from the stored
		// longs after each read.
		super.postRead();
		fileFlags = ClassInfo.convertLongToBitSet(((FileGroup) _pt_preRead(null)).longFileFlags);
		attributeLocation = ClassInfo.convertLongToBitSet(((FileGroup) _pt_preRead(null)).longAttributeLocation);
	}

	/**
	* Is called by the persistent layer before an object is written 
	* to the DB.
	* 
	* For more information about PostRead and PreWrite see the POET docs.
	*
	* Check it for info about how DB handles them.
	*/
	public void preWrite()
	{
		// The transient BitSets are folded into their long slots just before writing. Flag changes
		// made after this call are not stored until the next write.
		super.preWrite();
		((FileGroup) _pt_preWrite(null)).longFileFlags =  ClassInfo.convertBitSetToLong(fileFlags);
		((FileGroup) _pt_preWrite(null)).longAttributeLocation =  ClassInfo.convertBitSetToLong(attributeLocation);
	}
	
	/**
	* Called by the persistent layer before an object is deleted from 
	* the DB.
	*
	* For more information about PostRead and PreWrite see the POET docs.
	*
	* Check it for info about how DB handles them.
	*/
	public void preDelete() throws ConstraintViolation{
	    super.preDelete();
	}
	
	/**
	* Decides whether this FileGroup is to be copied. Returns 1 unless the
	* input response file holds a "PreCopy" value other than "false" for
	* this node, in which case 0 is returned.
	*
	* @param where is an installation location object.
	* @return int result code
	* @throws InstallException throws InstallException
	*/
	public int beAddCustom(InstallLocation where) throws InstallException{
	    String preCopyKey = "PreCopy";
	    int result = 0;
        String str = null;
	    String nodeId = getNodeID();
	    str = Driver.getInstance().getInputResponseFile().getString(nodeId, preCopyKey);
        // The match is case-insensitive: a missing "PreCopy" value or "FALSE" yields 1, and any
        // other value yields 0.
        if (str == null || str.equalsIgnoreCase("false")){
            result = 1;
        }

        return result;
	} 
	
	public void initialize(){
	    setLogFile(Driver.getInstance().getLogFile());
       	// This mirrors the driver's setting on every call, overwriting any earlier
       	// setSkipMissingFiles.
       	if(Driver.getInstance().skipMissingFiles){
       	    this.setSkipMissingFiles(true);
       	    } else {
       	        this.setSkipMissingFiles(false);
       	    }
	}
	/**
	* Returns the setting for the filegroup filter.
	*
	* @return FileGroupFilter filter settings
	*/	
	public FileGroupFilter getFileGroupFilter() {
		return ((FileGroup) _pt_preRead(null)).fileGroupFilter;
	}
	
	/**
	* Sets the value for the filegroup filter.
	*
	* @param fileGroupFilter   replace existing filegroup filter object
	*/	
	public void setFileGroupFilter(FileGroupFilter fileGroupFilter) {
		((FileGroup) _pt_preWrite(null)).fileGroupFilter = fileGroupFilter;
	}
	
	/**
	* Returns the value for the Archive Name.
	*
	* @return String archive name
	*/	
	public String getArchiveName() {
		return ((FileGroup) _pt_preRead(null)).archiveName;
	}
	
	/**
	* Sets the value for the name of the archive.
	* 
	* @param archiveName name of archive
	*/	
	public void setArchiveName(String archiveName){
		((FileGroup) _pt_preWrite(null)).archiveName = archiveName;
	}

	/**
	* Returns the value for the log file.
	*
	* @return InstallLog for Install log.
	*/	
	public InstallLog getLogFile(){
		return log;
	}
	
	/**
	* Sets the value for the log file.
	*
	* @param log install log
	*/	
	public void setLogFile(InstallLog log){
	    this.log = log;
	}
	
	/**
	* Returns the value for the skipping missing files option.
	*
	* @return boolean true means skip missing files.
	*/	
	public boolean getSkipMissingFiles(){
		return skipMissingFiles;
	}
	
	/**
	* Sets the value for the skipping missing files option.
	*
	* @param skip true means skip files that are missing 
	*/	
	public void setSkipMissingFiles(boolean skip){
		skipMissingFiles = skip;
	}
	
	/**
	* Returns the value for the archive type 
	*(i.e. ZIP, JAR or DIR).
	*
	* @return int value which represents Archive Type.
	*/	
	public int getArchiveType(){
		return ((FileGroup) _pt_preRead(null)).archiveType;
	}
	
	/**
	* Sets the value for the archive type(i.e. ZIP, JAR or DIR).
	*
	* @param archiveType integer representing the type of archive 
	*/
	public void setArchiveType(int archiveType){
		((FileGroup) _pt_preWrite(null)).archiveType = archiveType;
	}
	/**
	* Returns the value for the final size.
	*
	* @return long representing disk space in bytes to install file group. 
	*/	
	public long getFinalSize(){
		return ((FileGroup) _pt_preRead(null)).finalSize;
	}
	/**
	* Sets the value for the final size.
	*
	* @param size disk space in bytes needed to install this file group
	*/		
	public void setFinalSize(long size){
		setCumulativeDiskSpace(size);
	}

 	/**
	* Sets the final size and the cumulative disk space.
	* setFinalSize calls this method as well.
	*
	* @param finalSize disk space in bytes to install this file group
	*/		
	public void setCumulativeDiskSpace(long finalSize){
	    ((FileGroup) _pt_preWrite(null)).finalSize = finalSize;
	    super.setCumulativeDiskSpace(finalSize);
	}
		
	/**
	* Sets the attribute for recursive copy. Setting this to true, 
	* recursive copy will be turned on, otherwise it will be turned off.
	*
	* @param recursiveCopy   true turns on recursive copies.
	*/	
    public void setRecursiveCopy(boolean recursiveCopy){
    	((FileGroup) _pt_preWrite(null)).recursiveCopy = recursiveCopy;
    }

	/**
	* Returns the value for recursive copy.
	*
	* @return boolean true if recursive copies are turned on.
	*/	
    public boolean getRecursiveCopy(){
        return ((FileGroup) _pt_preRead(null)).recursiveCopy;
    }
                    	
	/**
	* Sets the value for the compressed file list of this object.
	*
	* Use setFileListInIP() to update the file list in IP.
	*
	* @param fileList compressed byte array representing the file list.
	* @see #setFileListInIP(InstallLocation)
	*/		
	protected void setFileList(byte[] fileList){
		((FileGroup) _pt_preWrite(null)).fileList = fileList;
	}

	/**
	* Copies the file list of this object to the matching node in the
	* installed profile and stores it.
	* 
	* @param where an installation location object
	*/		
	protected void setFileListInIP(InstallLocation where){
		String          	s = null;
		Profile 			ip = null;
		InstallObject 		io = null;
		try {
		ip = Driver.getInstance().getInstalledProfile();
		// The node is looked up by this group's ID name and the location's ID name within the
		// installed profile's current session.
		io = (FileGroup)InstallNode.findNode(ip, getIDName(), where.getIDName(),
		                                     ip.getSessionNumber(), true);
		if (io != null){
			((FileGroup) io._pt_preWrite(null)).fileList = getFileList();
			ip.storeObjects();
		} else {
		    s = myGetMessage("FileGroup.IpNotFound");
		    processLog(s);
		}
		} catch(InstallException ie) {
		ie.printStackTrace();
		} catch(ProfileException pe) {
		pe.printStackTrace();
		}
	}

	/**
	* Returns the value for the file list 
	*
	* @return byte [] containing file node info
	*/	
	public byte[] getFileList(){
        return ((FileGroup) _pt_preRead(null)).fileList;
	}
	
	/**
	* Sets the bit to mark the filegroup as USER_CONFIGURABLE.
	*/	
	public void setUserConfigurable(){ // bit 0
		fileFlags.set(0);
		// fileFlags is transient and set without _pt_preWrite, so the object is marked modified
		// here to get the change persisted through preWrite.
		markModified();
	}

	/**
	* Clears the bit to mark the filegroup ass NOT USER_CONFIGURABLE.
	*/	
	public void unSetUserConfigurable(){ // bit 0
		fileFlags.clear(0);
		markModified();
	}

	/**
	* Tests the bit to see whether filegroup is USER_CONFIGURABLE.
	*
	* @return boolean true if USER_CONFIGURABLE.
	*/	
	public boolean userConfigurable(){ // bit 0
		resolve();
		return fileFlags.get(0);
	}

	/**
	* Sets the bit to mark filegroup as DELETEABLE.
	*/	
	public void setDeleteable(){ // bit 1
		fileFlags.set(1);
		markModified();
	}

	/**
	* Clears the bit to mark the filegroup as NOT DELETEABLE.
	*/	
	public void unSetDeleteable(){ // bit 1
		fileFlags.clear(1);
		markModified();
	}

	/**
	* Tests the bit, to see whether filegroup is DELETEABLE.
	*
	* @return boolean true if filegroup is DELETEABLE.
	*/	
	public boolean deleteable(){ // bit 1
		resolve();
		return fileFlags.get(1);
	}

	/**
	* Sets the bit to mark filegroup as MODIFIED.
	*/	
	public void setModified(){ // bit 2
		fileFlags.set(2);
		markModified();
	}

	/**
	* Clears the bit to mark filegroup as NOT MODIFIED.
	*/	
	public void unSetModified(){ // bit 2
		fileFlags.clear(2);
		markModified();
	}

	/**
	* Tests the bit, to see whether filegroup is MODIFIED.
	*
	* @return boolean true if filegroup is MODIFIED.
	*/	
	public boolean modified(){ // bit 2
		resolve();
		return fileFlags.get(2);
	}

	/**
	* Sets the bit to mark filegroup as READABLE.
	*/	
	public void setReadable(){ // bit 3
		fileFlags.set(3);
		markModified();
	}

	/**
	* Clears the bit to mark filegroup as NOT READABLE.
	*/	
	public void unSetReadable(){ // bit 3
		fileFlags.clear(3);
		markModified();
	}
	
	/**
	* Tests the bit, to see whether filegroup is READABLE.
	*
	* @return boolean true if filegroup is READABLE.
	*/	
	public boolean readable(){ // bit 3
		resolve();
		return fileFlags.get(3);
	}
	
	/**
	* Sets the bit to mark filegroup as WRITEABLE.
	*/	
	public void setWriteable(){ // bit 4
		fileFlags.set(4);
		markModified();
	}

	/**
	* Clears the bit to mark filegroup as NOT WRITEABLE.
	*/	
	public void unSetWriteable(){ // bit 4
		fileFlags.clear(4);
		markModified();
	}

	/**
	* Tests the bit, to see whether the filegroup is WRITEABLE.
	*
	* @return boolean true if filegroup is WRITEABLE.
	*/	
	public boolean writeable(){ // bit 4
		resolve();
		return fileFlags.get(4);
	}
	
	/**
	* Sets the bit to mark filegroup to SHAREABLE.
	*/	
	public void setShareable(){ // bit 5
		fileFlags.set(5);
		markModified();
	}

	/**
	* Clears the bit to mark the filegroup as NOT SHAREABLE.
	*/	
	public void unSetShareable(){ // bit 5
		fileFlags.clear(5);
		markModified();
	}

 	/**
	* Tests the bit, to see whether the filegroup is SHAREABLE.
	*
	* @return boolean true if filegroup is SHAREABLE.
	*/	
 	public boolean shareable(){ // bit 5
		resolve();
		return fileFlags.get(5);
	}

 	protected BitSet getFileFlags(){
 	    return fileFlags; 
 	}
 	
	protected void setFileFlags(BitSet fileFlags){
		this.fileFlags = fileFlags;
	}

	/**
	* Sets the attribute location.
	*
	* @param at attribute location
	*/	
	public void setAttributeLocation(int at){
		// At most one of bits 0..2 stays set. A value outside 0..2 clears all three, and
		// getAttributeLocation then reports 0 (NORMAL).
		for (int i = 0; i < POSSIBLE_ATTRIBUTE_LOCATIONS; i++) {
			if (at == i) {
				attributeLocation.set(at);
			} else {
				attributeLocation.clear(i);
			}
		}
		markModified();
	}

	/**
	* Returns the attribute locations.
	*
	* @return an integer representing the attribute location
  */	
	public int getAttributeLocation(){
		// The lowest set bit wins, which matters only if bits were set directly through
		// setAttribute("attributeLocation", ...).
		for (int i = 0; i < POSSIBLE_ATTRIBUTE_LOCATIONS; i++) {
			if (attributeLocation.get(i)){
				return i;
			}
		}
		
		// no location bit set: report NORMAL
		return 0;
	}

    /**
    * Writes the characters of the string, two bytes each (high byte first),
    * to the file list zip stream.
    */
	protected void writeToFileListZipStream(String string){
	
    	// The encoding matches compressString, so a list built through the stream decompresses
    	// like one set through setAttribute("fileList").
    	char[] c = string.toCharArray();
    	int j = 0;
    	byte[] buf = new byte[c.length*2];
    	for (int i = 0; i < c.length; i++)
    	{
    		char k = c[i];
    		buf[j++] = (byte)(k >> 8) ;
    		buf[j++] = (byte)(k & 0xff);
    	}
    	
    	try{
    		// This must follow openFileListZipStream(ZIP_WRITE) and precede
    		// closeFileListZipStream, because outside that window fileListZipStream is null. Write
    		// errors are logged, not thrown.
    		fileListZipStream.write(buf, 0, buf.length);
    	} catch (IOException e){
    	    String s = myGetMessage("FileGroup.ErrorInZipStream", e.getMessage());
    		processLog(s);
    	}
	}
	
    	
    /**
    * Prepares <CODE>fileListByteArrayOutputStream</CODE>
    * and <CODE>fileListZipStream</CODE>
    * for use by the 
    * <CODE>writeToFileListZipStream</CODE>
    * method.
    *
    * @param	filter : is used to determine if zip stream is going to be used for reading or for writing.
    * @return 	boolean: true if success, otherwise false.
    * @see #writeToFileListZipStream(String)
    */
	
	protected boolean openFileListZipStream(int filter){
    	
    	// only writing is supported. (no setup is used for zipStream reading) 
    	if (filter == ZIP_WRITE){
    		try {
    			fileListByteArrayOutputStream = new ByteArrayOutputStream();
    			if (fileListByteArrayOutputStream == null){
    				return false;
    			}
    			fileListZipStream = new ZipOutputStream(fileListByteArrayOutputStream);
    			if (fileListZipStream != null){
    				fileListZipStream.putNextEntry(new ZipEntry("fileList"));
    				return true;
    			} else {
    				return false;
    			}
    		} catch (IOException e){
    			return false;
    		}
    	}
    	return false;
    }
	
    /**
    * Finalizes a file list stream by closing the zip stream
    * and sends gathered information to the fileList member (so that
    * the getFileList() method will produce correct results.)
    */
	protected void closeFileListZipStream(){
    	try {
    		// toByteArray must come after finish, so the buffer holds the complete zip archive and
    		// not just a partial entry.
    		fileListZipStream.finish();
    		fileListZipStream.closeEntry();
    		setFileList(fileListByteArrayOutputStream.toByteArray());
    		fileListZipStream.close();
    	} catch(IOException e){
    		e.printStackTrace();
    	}
		// Both streams are cleared, so every file list needs a new
		// openFileListZipStream(ZIP_WRITE) before further writes.
		fileListZipStream = null;
		fileListByteArrayOutputStream = null;
	}
	
	/**
	* It will take the string and converts to byte[] and compress it.
	*
	* @param	string : string to be compressed.
	*@return	compressed string.
	*/
	protected byte[] compressString(String string){
    	
    	// Each char becomes two bytes, high byte first, so "A|b" (0x0041, 0x007C, 0x0062) becomes
    	// six bytes before zipping. deCompressString relies on this layout.
    	char[] c = string.toCharArray();
    	int j = 0;
    	byte[] buf = new byte[c.length*2];
    	for (int i = 0; i < c.length; i++)
    	{
    		char k = c[i];
    		buf[j++] = (byte)(k >> 8) ;
    		buf[j++] = (byte)(k & 0xff);
    	}
    	
   		ByteArrayOutputStream srcByteArrayData;
    	ZipEntry ze;
    	ZipOutputStream zos;
    	int count = buf.length;
    	try{
    		srcByteArrayData = new ByteArrayOutputStream();
    		// The entry name matches the one used by openFileListZipStream, so deCompressString
    		// reads the output of either path the same way.
    		ze = new ZipEntry("fileList");
    		zos = new ZipOutputStream(srcByteArrayData);
    		zos.putNextEntry(ze);
    		zos.write(buf, 0, count);
    		zos.finish();
    		zos.closeEntry();
    		buf = srcByteArrayData.toByteArray();
    		zos.close();
    	} catch (IOException io){	
    	}
    	return buf;
	}
		
	/**
	* It will take the compressed byte[] and uncompress 
	* as well as converting them to the string.
	*
	* @param	buf byte[] to be decompressed.
	* @return	decompressed string.
	*/
    protected String deCompressString(byte[] buf){
    	
    	if (buf == null){
    	    return null;
    	}
    	byte[] tmpBuf = new byte[BYTE_BUFFER_SIZE];
    	
    	ByteArrayInputStream srcByteArrayInputStream;
   		ByteArrayOutputStream destByteArrayOutputStream;
    	ZipInputStream zis;
    	try{ 
    		srcByteArrayInputStream = new ByteArrayInputStream(buf);
    		destByteArrayOutputStream = new ByteArrayOutputStream();
			zis = new ZipInputStream(srcByteArrayInputStream);
			zis.getNextEntry();
			int i = 0;
			while (i != -1){
				i = zis.read(tmpBuf, 0, BYTE_BUFFER_SIZE);
				if (i != -1){
					destByteArrayOutputStream.write(tmpBuf, 0, i);
				}
			}
			tmpBuf = destByteArrayOutputStream.toByteArray();
			zis.close();
			destByteArrayOutputStream.close();
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		int i = 0;
		// This is the inverse of compressString: two bytes per char, high byte first. For example,
		// 0x00 0x41 gives 'A', so n decompressed bytes give n/2 chars.
		char[] c = new char[tmpBuf.length/2];
		for (int j = 0; j < tmpBuf.length; j+=2)
		{
			int k = (tmpBuf[j] << 8) | (tmpBuf[j + 1] & 0xff);
			c[i++] = (char)k;
		}
		return new String(c);
	}
	
	/**
	* Sets the directory separator character to be used in the filter file entries.
	* By default '/' is set as the directory separator character. If the filter file
	* entries uses another separator, use this method to update the default
	* directory separator character. This method must be called before the first call
	* to fileAdd or fileRemove.
	*
	* @returns true if filter is defined, false otherwise.
	* @param separatorChar directory separator character used in the filter file entries.
	*/
	public boolean setSeparatorChar(char separatorChar)
	{
		if (getFileGroupFilter() == null){
			return false;
		} else {
		    ((FileGroup) _pt_preRead(null)).fileGroupFilter.setSeparatorChar(separatorChar);
		    return true;
		}
	}
	
	/**
	 * This method should be called by derived classes before a directory is to be installed.
	 *
	 * @param directory The name of the directory which may or may not be installed according to the filter data
	 * @return true if the directory is to be excluded, false if it is to be installed
	 */
	public boolean excludeDirectory(String directory)
	{
		boolean retVal = false;

        // With recursive copy off, every directory is excluded, whatever the filter says.
        if(!((FileGroup) _pt_preRead(null)).recursiveCopy){
            retVal = true;
        } else {
	  		if (getFileGroupFilter() == null)
           	{
		    		retVal = false;
	   		} else {
		  			// The exclude list is fetched once and cached in a transient field, so later
		  			// filter changes are not seen by this object.
		  			if (exclude == null)
		       		{
		          			exclude = ((FileGroup) _pt_preRead(null)).fileGroupFilter.getExcludeList();
		       		}
		       		// don't copy any directories that match the filter data.  filter data could be a partial 
		       		// path to a directory i.e. common/myclasses
		  			for (int i = 0; i < exclude.length; i++)
		       		{
		          			String currentFilter = exclude[i];
		          			// This is a case-insensitive string suffix test, so "common/myclasses"
		          			// matches "C:\\x\\COMMON\\MyClasses". The match is on characters, not
		          			// on whole directory names.
		          			if (directory.toUpperCase().endsWith(currentFilter.toUpperCase()))
		          			{
		             	  		retVal = true;
		              			break; 
		          			}
		       		}
	   		}
        }

 		return retVal;    
    }
	
	public void addFileToStringFileList(String group)
	{
    	// Null or empty names are dropped, so no empty entry is ever written.
    	if ((group == null) || (group.equals(""))){
			return;
		}
        // Every name gets a leading '|', giving lists like "|bin/a.exe|lib/b.jar". StringTokenizer
        // skips the empty token before the first '|' when the list is read back.
        writeToFileListZipStream( "|" + group);
	}


	/**
	* Returns an array that contains file name and path of the passed in
	* full path string.
	*
	* @param	fullPathName:  full path and file name.
	* @param	pathSeparatorChar target platform path separator character.
	* @return	String[] : index 0 contains file name and index 1 file path.
	*/
	protected String[] getPathAndFileName(String fullPathName, char pathSeparatorChar){
		String[] rc = new String[2];
		int pos;
		if ((fullPathName == null) || (fullPathName.equals(""))){
			rc[FILE_NAME] = "";
			rc[FILE_PATH] = "";
		return rc;
		}
		try {
			// Only a separator after index 0 splits the string. "dir/sub/a.txt" gives name "a.txt"
			// and path "dir/sub", while "/a.txt" is returned whole as the name with an empty path.
			pos = fullPathName.lastIndexOf(pathSeparatorChar);
			if (pos > 0){
				rc[FILE_NAME] = fullPathName.substring(pos + 1);
				rc[FILE_PATH] = fullPathName.substring(0, pos);
			} else {
				rc[FILE_NAME] = fullPathName;
				rc[FILE_PATH] = "";
			}
		} catch (StringIndexOutOfBoundsException e){
			return null;
		}
	    return rc;
	}
	
	public int beRemoveCustom(InstallLocation where) throws InstallException{
	    int result = 0;
     	initialize();
	    // Validation runs only when no FileLocation is set yet. Removal is skipped entirely if
	    // there is still none afterwards.
	    if(where.getFileLocation() == null){
	        where.validate(); //validate FileLocation information.
	    }
	    FileLocation fileLoc = where.getFileLocation();
	    String[] arr = null;

	    if (fileLoc != null) {
	        String initPath = fileLoc.getPath();
	        char firstPathSepChar = fileLoc.getPathSeparator();
	        stringFileList = deCompressString(((FileGroup) _pt_preRead(null)).fileList);
	        // A group with no stored list, or an empty one, removes nothing and returns 0.
	        if ((stringFileList == null) || (stringFileList.equals(""))){
	        	return result;
	        } 
	        StringTokenizer tokenizer = new StringTokenizer(stringFileList, "|");
	        while (tokenizer.hasMoreTokens()){
	        	String t1 = tokenizer.nextToken();
	        	// Entries are stored with '/' and converted here to the target platform's
	        	// separator before splitting, so "lib/b.jar" on '\\' becomes "lib\\b.jar".
	        	t1 = t1.replace('/', firstPathSepChar); //convert pathSepChar from '/' to path separator char for the targeted platform
	        	arr = getPathAndFileName(t1, firstPathSepChar);
	        	if (arr != null){
	        		// This moves fileLoc to initPath plus the entry's directory so that unlink
	        		// removes the file by name only. Each entry re-derives its path from initPath.
	        		setFileLocationPath(fileLoc, initPath, arr[FILE_PATH], firstPathSepChar);
	        	    fileLoc.unlink(arr[FILE_NAME]); 
	        	}
	        }
	        // The shared FileLocation is restored after the loop, because setFileLocationPath
	        // changed its path once per entry.
	        fileLoc.setPath(initPath); //reset the fileLocation to it's initial path. 
	    }
        // Removal always reports 0, even when individual unlinks do nothing.
        result = 0;
		return result; 
	}
	
	/**
	* Adds fileSeparatorChar if needed to the path and concatinates remaining path specifications.
	*
	* @param fileLoc: FileLocation information that is used to determine the final path.
	* @param initPath: initial portion of the path. 
	* @param restOfPath : remaining portion of the path.
	* @param firstPathSepChar path separator character.
	*/
	private int setFileLocationPath(FileLocation fileLoc, String initPath, String restOfPath, char firstPathSepChar){
        if (restOfPath == null){
            restOfPath = "";
        }
		int result = 0;
	    String finalPath = initPath;
    	// This avoids a doubled separator. Both "C:\\app\\" and "C:\\app" with "bin" give
    	// "C:\\app\\bin". An empty restOfPath leaves a trailing separator.
    	if (finalPath.endsWith(new Character(firstPathSepChar).toString())){
    		finalPath = finalPath + restOfPath;
    	} else {
    		finalPath = finalPath + firstPathSepChar + restOfPath;
    	}
        fileLoc.setPath(finalPath);
		return result;
	}

	/**
	* Calculates actual disk space needed from the final size, rounded up
	* to whole clusters of the file location.
	* Ex. If final size is 1001 and the cluster size is 200, then actual 
	* disk space needed is 1200.
	*
	* @param where an installation location object.
	* @return a long value representing actual disk space needed.
	*/
	private long calcActualDiskSpace(InstallLocation where) throws InstallException{
		FileLocation fileLoc = where.getFileLocation();
		if(fileLoc == null){
			where.validate(); //validate FileLocation information.
			fileLoc = where.getFileLocation();
		}
		long clusterSizeB = 1;
		if(fileLoc != null){
		    clusterSizeB = fileLoc.getClusterSizeInBytes();
		}
		// A missing location or a non-positive cluster size counts as one-byte clusters, so the
		// result is just the final size. A final size of 0 gives 0.
		if(clusterSizeB <= 0){
		    clusterSizeB = 1;
		}
	    // This is ceiling division. 1001 / 200 = 5 with remainder 1, so 6 clusters are needed, or
	    // 1200 bytes.
	    long addClustersCnt = getFinalSize() / clusterSizeB;
	    if(getFinalSize() % clusterSizeB != 0){
	        addClustersCnt++;
	    }
		return addClustersCnt * clusterSizeB;
	}
	
    private void adjustDiskSpaceAvail(long add, InstallLocation where) 
    									throws ProfileException, InstallException{
        // The one-element array is an out parameter. getDestinationNode fills fl[0] with the
        // location that belongs to the node it returns.
        InstallLocation[] fl = new InstallLocation[1];
        FileGroup fg = (FileGroup)getDestinationNode(where, fl); 
        InstallLocation ilWhere = fl[0];
        if(fg != null){
            // Space is computed from the destination node's own final size and cluster size, not
            // from this object's. add is +1 or -1 and only sets the sign.
            ilWhere.addAvailDiskSpace(add * fg.calcActualDiskSpace(ilWhere));
        }
    }
    private void adjustDiskSpaceNeeded(long add, InstallLocation where) 
    									throws ProfileException, InstallException{
	    where.addDiskSpaceNeeded(add * calcActualDiskSpace(where));
	}
	
	/**
	* By adding this FileGroup to the installation, the disk space is affected.
	*/
	public void feAddDiskSpace() throws ProfileException, InstallException{
	    InstallLocation locWhere;
	    // Each destination location gets both the available-space and needed-space adjustment for
	    // this group.
	    int cnt = getDestinationLocationCnt(true);
	    for(int i = 0; i < cnt; i++){
	        locWhere = getDestinationLocation(i);
	        adjustDiskSpaceAvail(1, locWhere);
	        adjustDiskSpaceNeeded(1, locWhere);
	    }
	}

	/**
	* By removing this FileGroup from the installation, the disk space is affected.
	*/
	public void feSubDiskSpace() throws ProfileException, InstallException{
	    InstallLocation locWhere;
	    int cnt = getDestinationLocationCnt(true);
	    for(int i = 0; i < cnt; i++){
	        locWhere = getDestinationLocation(i);
	        adjustDiskSpaceAvail(-1, locWhere);
	        adjustDiskSpaceNeeded(-1, locWhere);
	    }
	}
	
	/**
	* If this FileGroup is copied to the installation location in where,
	* the disk space is affected.
	*/
	public void beAddDiskSpace(InstallLocation where) 
							throws ProfileException, InstallException{
	    adjustDiskSpaceAvail(1, where);
	    adjustDiskSpaceNeeded(1, where);
	}

	/**
	* If this FileGroup is removed from the installation location in where,
	* the disk space is affected.
	*/
	public void beSubDiskSpace(InstallLocation where) 
    							throws ProfileException, InstallException{
	    adjustDiskSpaceAvail(-1, where);
	    adjustDiskSpaceNeeded(-1, where);
	}
	
	public Object clone() throws CloneNotSupportedException{
	    FileGroup clone = (FileGroup)super.clone();
	    clone.setArchiveName(getArchiveName());
	    clone.setArchiveType(getArchiveType());
	    clone.setFinalSize(getFinalSize());
	    clone.setFileList(getFileList());
	    clone.setAttribute("fileFlags", (BitSet)fileFlags.clone());
	    clone.setAttribute("attributeLocation", (BitSet)attributeLocation.clone());
	    clone.setAttributeLocation(getAttributeLocation());
	    return clone;
	}

    public void beInitResponseFile(){
        if (((FileGroup) _pt_preRead(null)).fileGroupFilter != null){
                ((FileGroup) _pt_preRead(null)).fileGroupFilter.beInitResponseFile();
        }
    }
    
    public boolean dbValidate(InstallLog log){
        return super.dbValidate(log);
    }
	
    /**
    * Gets message from a message file.
    *
    * @param		key the key of a message.
    * @param		arg1 first variable of the message, or null.
    * @param		arg2 second variable of the message, or null.
    * @return		String
    */
    protected String myGetMessage(String key, String arg1, String arg2){
	    if(mf == null){
	        mf = new PropertiesMsgFile(); 
	    }
	    Object[] msgArgs = null;
	    // With arg1 null and arg2 set, a two-element array is still built, with null as the first
	    // argument.
	    if(arg1 == null && arg2 == null){
	        return mf.getMessage(key);
	    }
	    if (arg2 == null){
            msgArgs = new Object[1];
            msgArgs[0] = arg1;
	    } else {
	        msgArgs = new Object[2];
	        msgArgs[0] = arg1;
	        msgArgs[1] = arg2;
	    }
	    return mf.getMessage(key, msgArgs);
	}

    /**
    * Gets message from a message file for a specified key and variable(Expecting only one var in the message file).  Calls myGetMessage for 
    * creating message based on the keyNumber and variable.
    *
    * @param		keyNumber the key of a message.
    * @param		var the variable of the message.
    * @return		String
    */
    protected String myGetMessage(String keyNumber, String var){
	    return myGetMessage(keyNumber, var, null);
	}

    /**
    * Gets message from a message file for a specified keyNumber(no variables).  Calls myGetMessage for creating message based on the keyNumber.
    *
    * @param		keyNumber the key of a message.
    * @return		String
    */
    protected String myGetMessage(String keyNumber){
	    return myGetMessage(keyNumber, null, null);
	}

	/**
	* Processes error logging as follows: If log i.e instance of 
	* log file has been set then passed message is processed by the 
	* log.writeLogFile() method. Otherwise IP driver class log 
	* variable is accessed to process message.
	*
	* @param		log	instance of log in which messages are produced.
	* @param		message String error message.
	* @param 		type int type of logging e.g. console, log file
	*/	
	protected void processLog(InstallLog log, String message, int type){
	    if (log == null){
	        // When no log was given, the driver's log becomes this object's log and is used from
	        // then on.
	        setLogFile(Driver.getInstance().getLogFile());
	        log = this.log;
	    }
        PropertiesMsgFile mf = new PropertiesMsgFile();
	    Object[] args = new Object[2];
	    args[0] = getIDName();
	    args[1] = getClass().getName();
        // Here message is a key, formatted with the ID name and class name as arguments. The
        // one-argument processLog writes its message text unchanged.
        log.writeLogFile(this, 1, 1, 
                            type, mf.getMessage(message, args)); 
	
	}
	
	/**
	* Processes error logging as follows: If log i.e instance of 
	* log file has been set then passed message is processed by the 
	* log.writeLogFile() method. Otherwise IP driver class log 
	* variable is accessed to process message.
	*
	* @param		message String error message.
	*/	
	protected void processLog(String message){
	if (log == null){
	    setLogFile(Driver.getInstance().getLogFile());
	}
	Object[] args = new Object[2];
	args[0] = getIDName();
	args[1] = getClass().getName();
    log.writeLogFile(this, 1, 1, 
                        0, message); 
	}
	

	/**
	* The method <CODE>outOfDiskSpace</CODE> is invoked to determine if there are
	* enough free clusters available at the file location. If the number of free
	* clusters is known and less than <CODE>MIN_FREE_CLUSTERS</CODE> the file
	* location is out of disk space and the method returns true, else it returns false. 
	*
    * @param		loc Location in which to count free clusters. 
	* @return		boolean 	true if out of disk else false.
	*/	
	protected boolean outOfDiskSpace(FileLocation loc){
        if(loc == null){
            return false;
        }
	    long freeClusters = 0;
		try {
			freeClusters = loc.getFreeClusters();
			// -1 means the free cluster count is unknown and is not treated as a shortage. With
			// MIN_FREE_CLUSTERS = 2, one free cluster returns true and two return false.
			if(freeClusters != -1 && freeClusters < MIN_FREE_CLUSTERS){
				return true;
			}
		} catch (InstallException ie) {
		}
		
		return false;
	}
	/**
	* The following <CODE>_pt</CODE> methods are POET database storage calls
	* -- fields are saved in the repository.
	*
	* @return int classID of this object.
	*/
	public int _pt_getClassId()
	{
		return _pt_metaFileGroup.FileGroupId;
	}

	public int _pt_getNumberOfSlots()
	{
		// This must equal the number of cases handled in _pt_readSlot and _pt_writeSlot.
		return super._pt_getNumberOfSlots()+ 8;
	}
	
	public void _pt_readSlot(int i, SlotReader r)
	{
		// Slot numbers continue after the superclass slots. The case order here, in _pt_writeSlot
		// and the count of 8 in _pt_getNumberOfSlots must stay identical.
		switch (i-super._pt_getNumberOfSlots())
		{
		case 0:
			archiveName = r.readString();
			return;
		case 1:
			archiveType = r.readInt();
			return;
		case 2:
			finalSize = r.readLong();
			return;
		case 3:
			fileList = r.readBytes();
			return;
		// Slots 4 and 5 carry the long forms of fileFlags and attributeLocation, filled by
		// preWrite and expanded by postRead.
		case 4:
			longFileFlags = r.readLong();
			return;
		case 5:
			longAttributeLocation = r.readLong();
			return;
		case 6:
			fileGroupFilter = (FileGroupFilter)r.readObject();
			return;
		case 7:
			recursiveCopy = r.readBoolean();
			return;
		}
		super._pt_readSlot(i, r);
	}
	
	public void _pt_writeSlot(int i, SlotWriter w)
	{
		switch(i-super._pt_getNumberOfSlots())
		{
		case 0:
			w.writeString(archiveName);
			return;
		case 1:
			w.writeInt(archiveType);
			return;
		case 2:
			w.writeLong(finalSize);
			return;
		case 3:
			w.writeBytes(fileList);
			return;
		case 4:
			w.writeLong(longFileFlags);
			return;
		case 5:
			w.writeLong(longAttributeLocation);
			return;
		case 6:
			w.writeObject(fileGroupFilter);
			return;
		case 7:
			w.writeBoolean(recursiveCopy);
			return;
		}
		super._pt_writeSlot(i, w);
	}


	public FileGroup() {
		super();
	}

	public FileGroup(ObjectController oc)
	{
		super(oc);
	}
}
