/*
 * Describes one file in an install: its source and destination names, its final size in bytes, its
 * date and a packed int of flags, all stored as persistent slots and exposed by name through a
 * lazily built attribute list. The disk-space methods round the size up to the destination's
 * cluster size and add it, times +1 or -1, to a location's available and needed totals.
 * beAddCustom picks the file attributes and then loops over copyTheFile, which runs a CopyEngine
 * and records its failure state in transient fields. The loop reads those fields to build a retry
 * prompt and to reset the locations involved. beCompareVersions, beRemoveCustom and dbValidate add
 * file-specific steps on top of the base node.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.BitSet;
import java.util.Date;

/**
 * This class (InstallFile) is used to describe an individual file to copy.
 * It also contains related metadata.
 * 
 *@see com.novell.application.install.InstallObject
 *@see com.novell.application.install.InstallNode
 */
public class InstallFile extends InstallNode implements PersistentObject
{
   // Bit positions and masks of the flags kept in fileFlags.
   public static final int USER_CONFIGURABLE	= 0;
   /**
    * Each mask equals 1 shifted left by its bit position, so a flag test shifts fileFlags right by
    * the position and keeps bit 0, while set and unset use the mask. For example SHAREABLE is 5
    * and its mask is 0x20.
    */
   public static final int USER_CONFIGURABLE_MASK = 0x1;
   
   public static final int DELETEABLE	 		= 1;
   public static final int DELETEABLE_MASK 	= 0x2;
   
   public static final int MODIFIED			  = 2;
   public static final int MODIFIED_MASK	= 0x4;
   
   public static final int READABLE			 = 3;
   public static final int READABLE_MASK	 = 0x8;
   public static final int WRITEABLE		 = 4;
   public static final int WRITEABLE_MASK	 = 0x10;
   public static final int SHAREABLE			= 5;
   public static final int SHAREABLE_MASK  = 0x20;
   
   public static final int SUBDIRECTORY     = 6;
   public static final int SUBDIRECTORY_MASK = 0x40;
   
   // Where the file attributes are taken from (kept in the high order byte of fileFlags).
   private static final int ABSOLUTE			 = 0;
   private static final int SAME_AS_SOURCE	 = 1;
   private static final int LOCATION_DEPENDENT = 2;
   private static final int POSSIBLE_ATTRIBUTE_LOCATIONS = 3;
   
   /**
    * outOfDiskSpace reports a destination as full when it has fewer free clusters than this.
    */
   private static final long MIN_FREE_CLUSTERS = 2;
   
   
   /**
    * A null or empty array means the source name defaults to getName(). setSourceFileName stores
    * null when the given name equals that default.
    */
   private char [] sourceFileName;
   /**
    * A null or empty array means the destination name defaults to the source name, so the file
    * keeps the same name at the destination.
    */
   private char [] destinationFileName;
   /**
    * Size in bytes. calcActualDiskSpace rounds it up to whole clusters, and dbValidate rejects a
    * value of 0.
    */
   private int finalSize;
   /**
    * Milliseconds as returned by Date.getTime(); 0 when setDate was given null.
    */
   private long date;
   /**
    * This field and the two that follow are filled by copyTheFile only when the copy engine
    * returns 4. The beAddCustom retry loop then reads them. They are transient and are not written
    * to a slot.
    */
   private transient int copyEngineState;
   private transient String copyEngineSourceFile;
   private transient String copyEngineDestinationFile;
   // This is used to encode the file flags.
   private int fileFlags;
   /**
    * Set from Driver.getRetryPrompter() at the start of every beAddCustom call.
    */
   private transient RetryPrompter retryPrompter;

   /**
    * Shared by all instances and built on first use; it lists only the entries this class adds
    * after the superclass's entries.
    */
   private static ClassInfo[] attributeList = null;

   private static void checkAndInitAttributeList() throws ClassNotFoundException
   {
      // The null check makes the build happen once. Two threads arriving together may both build
      // the list, and the last assignment wins.
      if (attributeList == null)
      {
         // Display flags for the attribute list entries.
         BitSet displayInBytes = new BitSet();
         // This display BitSet is passed only with the finalSize entry, and displayAsText only
         // with the attributeLocation entry.
         displayInBytes.set (3);
         
         BitSet displayAsText = new BitSet();
         displayAsText.set (2);
         
         // Initialize the attribute list.
         attributeList = new ClassInfo[6];
         attributeList[0] = new ClassInfo("sourceFileName", Class.forName("java.lang.String"), null, null);
         attributeList[1] = new ClassInfo("destinationFileName", Class.forName("java.lang.String"), null, null);
         attributeList[2] = new ClassInfo("finalSize", Class.forName("java.lang.Integer"), "(in bytes)", displayInBytes);
         attributeList[3] = new ClassInfo("date", Class.forName("java.util.Date"), null, null);
         attributeList[4] = new ClassInfo("fileFlags", Class.forName("java.util.BitSet"),
         "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE", null);
         // attributeLocation has no field of its own; setAttribute and getAttribute map it to the
         // high byte of fileFlags.
         attributeList[5] = new ClassInfo("attributeLocation", Class.forName("java.lang.Integer"),
         "ABSOLUTE,SAME_AS_SOURCE,LOCATION_DEPENDENT", displayAsText);
      }
   }
   
   /**
    * {@inheritDoc}
    */
   public int getAttrCount()  throws ClassNotFoundException
   {
      checkAndInitAttributeList();
      // The count is this class's six entries plus the superclass count, matching the index ranges
      // used by getAttrItem.
      return attributeList.length + super.getAttrCount();
   }
   
   public ClassInfo getAttrItem (int i) throws ClassNotFoundException
   {
      checkAndInitAttributeList();
      int super_attr_cnt = super.getAttrCount();
      // Indexes are laid out superclass first. With a superclass count of 10, indexes 0 to 9 go to
      // super, 10 to 15 map to attributeList[0..5], and 16 or more return null.
      if (i < super_attr_cnt)
      {
         return super.getAttrItem(i);
      }
      else if (i < super_attr_cnt + attributeList.length)
      {
         return attributeList[i - super_attr_cnt];
      }
      else
      {
         return null;
      }
   }
   
   public void setAttribute(String attrName, Object obj)
   {
      // Dispatches on the same names as attributeList. obj must have the type that entry declares,
      // or the cast throws ClassCastException; names not handled here go to the superclass.
      if (attrName.equals("sourceFileName"))
      {
         setSourceFileName((String) obj);
      }
      else if (attrName.equals("destinationFileName"))
      {
         setDestinationFileName((String) obj);
      }
      else if (attrName.equals("finalSize"))
      {
         setFinalSize(((Integer) obj).intValue());
      }
      else if (attrName.equals("date"))
      {
         setDate(((Date) obj));
      }
      else if (attrName.equals("fileFlags"))
      {
         // The BitSet replaces only the low 24 flag bits; the attribute location byte is kept.
         setFileFlags((BitSet) obj);
      }
      else if ( attrName.equals("attributeLocation") )
      {
         setAttributeLocation( ((Integer) obj).intValue() );
      }
      else
      {
         super.setAttribute(attrName, obj);
      }
   }
   
   public Object getAttribute(String attrName)
   {
      if (attrName.equals("sourceFileName"))
      {
         return getSourceFileName();
      }
      else if (attrName.equals("destinationFileName"))
      {
         return getDestinationFileName();
      }
      else if (attrName.equals("finalSize"))
      {
         // A new wrapper is built on each call. finalSize and date are read from the fields
         // directly, not through getDate, so the stored date is returned even when the source file
         // has its own.
         return new Integer (((InstallFile) _pt_preRead(null)).finalSize);
      }
      else if (attrName.equals("date"))
      {
         return new Date(((InstallFile) _pt_preRead(null)).date);
      }
      else if (attrName.equals("fileFlags"))
      {
         // Returns only bits 0 to 23 as a BitSet, so the attribute location never shows up in the
         // flags.
         return getFileFlags();
      }
      else if (attrName.equals("attributeLocation"))
      {
         return new Integer (getAttributeLocation());
      }
      else
      {
         return super.getAttribute(attrName);
      }
   }
   
   /**
    * Default constructor
    */
   public InstallFile()
   {
      // A new file starts with fileFlags 0x30, WRITEABLE plus SHAREABLE. Its high byte is left at
      // 0, which is ABSOLUTE.
      setWriteable();
      setShareable();
   }
   
   public String getSourceFileName()
   {
      // A missing or empty stored name falls back to getName(), so a file that never set a source
      // name is copied under its node name.
      if (((InstallFile) _pt_preRead(null)).sourceFileName == null || sourceFileName.length == 0)
      {
         return getName();
      }
      else
      {
         return new String(((InstallFile) _pt_preRead(null)).sourceFileName);
      }
   }
   
   public void setSourceFileName(String sfn)
   {
      // Storing null when the name equals getName() keeps the default. For example, with getName()
      // returning "a.dll", setSourceFileName("a.dll") stores null and later reads still return
      // "a.dll" through getName(). sfn must not be null, since equals is called on it.
      if (sfn.equals(getName()))
      {
         ((InstallFile) _pt_preWrite(null)).sourceFileName = null;
      }
      else
      {
         ((InstallFile) _pt_preWrite(null)).sourceFileName = sfn.toCharArray();
      }
   }
   
   public String getDestinationFileName()
   {
      // Falls back to getSourceFileName(), which may itself fall back to getName(), so the
      // destination name resolves through up to two defaults.
      if (((InstallFile) _pt_preRead(null)).destinationFileName == null || destinationFileName.length == 0)
      {
         return getSourceFileName();
      }
      else
      {
         return new String(((InstallFile) _pt_preRead(null)).destinationFileName);
      }
   }
   
   public void setDestinationFileName(String dfn)
   {
      // Compared with the current source name, so the source should be set before the destination.
      // clone follows that order.
      if (dfn.equals(getSourceFileName()))
      {
         ((InstallFile) _pt_preWrite(null)).destinationFileName = null;
      }
      else
      {
         ((InstallFile) _pt_preWrite(null)).destinationFileName = dfn.toCharArray();
      }
   }
   
   
   public int getFinalSize()
   {
      return ((InstallFile) _pt_preRead(null)).finalSize;
   }

   public void setFinalSize(int fs)
   {
      ((InstallFile) _pt_preWrite(null)).finalSize = fs;
   }
   
    /**
     * @return the date of the source file if it can be read, otherwise the stored date.
     */
    public Date getDate()
    {
        // Starts from the stored date. Every early return and every caught exception below yields
        // the stored date, so the source file's date is used only when all steps succeed.
        Date theDate = new Date(((InstallFile) _pt_preRead(null)).date);
        FileLocation theFileLocation;
        InstallLocation theLocation = getSourceLocation(true);
        StreamMetaData theMetaData;
        String theName;
        InputStream theStream;

        if (theLocation == null)
        {
            return(theDate);
        }

        try
        {
            theFileLocation = theLocation.getFileLocation();
            // A location that has not yet been validated has no FileLocation. Validating it once
            // and fetching again lets the date be read without a separate validation step.
            if (theFileLocation == null)
            {
                try
                 {
                    theLocation.validate();
                 }
                 catch (InstallException e)
                 {
                     return(new Date(((InstallFile) _pt_preRead(null)).date));
                 }

               theFileLocation = theLocation.getFileLocation();
            }
        }
        catch (InstallException e)
        {
            return(new Date(((InstallFile) _pt_preRead(null)).date));
        }

        theName = getSourceFileName();
        try
        {
            // The stream is opened only to learn whether the source exists; its metadata is read
            // by name and the stream is closed in finally whatever happens.
            theStream = theFileLocation.getInputStream(theName);
            if (theStream != null)
            {
                try
                {
                    theMetaData =  theFileLocation.getStreamMetaData(theName);
                    if (theMetaData != null)
                    {
                        theDate = theMetaData.getStreamDateAndTime();
                    }
                }
                finally
                {
                    theStream.close();
                }
            }
        }
        catch (InstallException e)
        {
            return(new Date(((InstallFile) _pt_preRead(null)).date));
        }
        catch (IOException e)
        {
            return(new Date(((InstallFile) _pt_preRead(null)).date));
        }

        return(theDate);
    }
    
   public void setDate(Date theDate)
   {
      // null is stored as 0, so a later read without a source file gives a Date at epoch 0.
      if (theDate == null)
      {
         ((InstallFile) _pt_preWrite(null)).date = 0;
      }
      else
      {
         ((InstallFile) _pt_preWrite(null)).date = theDate.getTime();
      }
   }


   public void setUserConfigurable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags |= USER_CONFIGURABLE_MASK;
   }
   
   public void unSetUserConfigurable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags &= ~USER_CONFIGURABLE_MASK;
   }
   
   public boolean userConfigurable()
   {
      // Shifts the flag's bit to position 0 and masks it. For example, with fileFlags 0x31 the
      // shift by 0 and mask give 1, so the result is true.
      if (((((InstallFile) _pt_preRead(null)).fileFlags >> USER_CONFIGURABLE) & 1) == 0)
      {
         return false;
      }
      else
      {
         return true;
      }
   }
   
   public void setDeleteable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags |= DELETEABLE_MASK;
   }
   
   public void unSetDeleteable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags &= ~DELETEABLE_MASK;
   }
   
   public boolean deleteable()
   {
      // With fileFlags 0x32, shifting right by 1 gives 0x19, whose low bit is 1, so the result is
      // true.
      if (((((InstallFile) _pt_preRead(null)).fileFlags >> DELETEABLE) & 1) == 0)
      {
         return false;
      }
      else
      {
         return true;
      }
   }
   
   public void setModified()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags |= MODIFIED_MASK;
   }
   
   public void unSetModified()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags &= ~MODIFIED_MASK;
   }
   
   public boolean modified()
   {
      // With fileFlags 0x30, shifting right by 2 gives 0xC, whose low bit is 0, so the result is
      // false.
      if (((((InstallFile) _pt_preRead(null)).fileFlags >> MODIFIED) & 1) == 0)
      {
         return false;
      }
      else
      {
         return true;
      }
   }
   
   public void setReadable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags |= READABLE_MASK;
   }
   
   public void unSetReadable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags &= ~READABLE_MASK;
   }
   
   public boolean readable()
   {
      // Reads bit 3, the same bit that READABLE_MASK 0x8 sets and clears.
      if (((((InstallFile) _pt_preRead(null)).fileFlags >> READABLE) & 1) == 0)
      {
         return false;
      }
      else
      {
         return true;
      }
   }
   
   public void setWriteable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags |= WRITEABLE_MASK;
   }
   
   public void unSetWriteable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags &= ~WRITEABLE_MASK;
   }
   
   public boolean writeable()
   {
      // Reads bit 4; it is true for a newly constructed file because the constructor sets it.
      if (((((InstallFile) _pt_preRead(null)).fileFlags >> WRITEABLE) & 1) == 0)
      {
         return false;
      }
      else
      {
         return true;
      }
   }
   
   public void setShareable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags |= SHAREABLE_MASK;
   }
   
   public void unSetShareable()
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags &= ~SHAREABLE_MASK;
   }
   
   public boolean shareable()
   {
      // Reads bit 5, which the constructor also sets.
      if (((((InstallFile) _pt_preRead(null)).fileFlags >> SHAREABLE) & 1) == 0)
      {
         return false;
      }
      else
      {
         return true;
      }
   }
   
   /**
    * The first step clears bits 0 to 23 and keeps the attribute location byte; the second ORs in
    * the converted set, masked so that BitSet bits 24 and above cannot overwrite that byte.
    */
   private void setFileFlags(BitSet flags)
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags &= ~(0x00FFFFFF);
      ((InstallFile) _pt_preWrite(null)).fileFlags |= ((int) ClassInfo.convertBitSetToLong (flags) & 0x00FFFFFF);
   }
   
   private BitSet getFileFlags()
   {
      return ClassInfo.convertLongToBitSet (((InstallFile) _pt_preRead(null)).fileFlags & 0x00FFFFFF);
   }
   
   /**
    * Only the low 8 bits of whereToGet are kept. For example, 2 becomes 0x02000000 ORed onto the
    * flags, and 0x102 also stores 2.
    */
   public void setAttributeLocation(int whereToGet)
   {
      ((InstallFile) _pt_preWrite(null)).fileFlags &= 0x00FFFFFF;  // Clear the high order byte
      ((InstallFile) _pt_preWrite(null)).fileFlags |= (whereToGet & 0xff) << 24;
   }
   
   public int getAttributeLocation()
   {
      // The unsigned shift plus mask returns 0 to 255 even when bit 31 is set.
      return (((InstallFile) _pt_preRead(null)).fileFlags >>> 24) & 0xff;
   }
   


   /** {@inheritDoc}*/
   public long getCumulativeDiskSpace()
   {
      // Returns the raw byte count, not rounded to clusters as calcActualDiskSpace does.
      return getFinalSize();
   }

   /** {@inheritDoc}*/
   public int getNumberOfFiles()
   {
      return 1;
   }
   
   /** 
    * Compares the given destination date against this file.
    * @param theDestinationDate the date of the destination file
    * @return always 1
    */
   private int compareDates(Date theDestinationDate)
   {
      // Returns 1 whatever date is passed, including null, so both date comparisons in
      // beCompareVersions give 1.
      return(1);
   }

   /**
    * Verifies this node.  Must be done before calling the following methods:
    *   beAddDiskSpace, beAddCustom
    * @param theLocation the location that is being validated (presumably a destination)
    * @param theNodes outparameters filled in by the base class
    * @throws InstallException if we are unable to validate the node
    */
   public int beCompareVersions(InstallLocation theLocation, InstallNode[][] theNodes, InstallLocation[][] theLocations)
      throws ProfileException, InstallException
   {
      // The superclass fills theNodes and theLocations and picks the code; only codes 4 and 3 get
      // the file-specific handling below, and any other code is returned unchanged.
      int return_code = super.beCompareVersions(theLocation, theNodes, theLocations);

      if (Driver.debugBeValidate())
      {
         System.out.println("InstallFile:beCompareVersions: node "+this+", ret "+return_code);
      }

      // For code 4 the destination file is opened only to see whether it exists. If it cannot be
      // opened, or there is no location or FileLocation, the code stays 4.
      if (return_code == 4)
      {
         FileLocation fileLoc = null;
         InputStream destFis = null;
         String destName = getDestinationFileName();

         if (theLocation != null)
         {
            fileLoc = theLocation.getFileLocation();
            if (fileLoc != null)
            {
               destFis = fileLoc.getInputStream(destName);
            }
         }
         else
         {
            if (Driver.debugBeValidate())
            {
               System.out.println("InstallFile:beCompareVersions: no location on node "+this);
            }
         }
         if (destFis != null)
         {
            StreamMetaData metaData;

            metaData = fileLoc.getStreamMetaData(destName);
            // A missing metadata object passes null, which compareDates also accepts.
            return_code = compareDates(metaData == null ? null : metaData.getStreamDateAndTime());
            // When tmd is set and this node has a modify data index, the index of theLocation
            // within this node is passed to setNeedLegacy.
            if ((tmd != null) && (getModifyDataIndex() != -1))
            {
               tmd.setNeedLegacy(getModifyDataIndex(), findLocationIndex(theLocation));
            }
            else
            {
               if (Driver.debugBeValidate())
               {
                  System.out.println("InstallFile:beCompareVersions: node "+this+", location "+theLocation+", dest file loc "+fileLoc+", dest input stream "+destFis);
               }
            }
            // The stream opened only as an existence test is closed here; a close failure becomes
            // an InstallException carrying the destination name.
            try
            {
               destFis.close();
            }
            catch (IOException e)
            {
               throw new InstallException(myGetMessage("InstallFile.StreamCloseError", "IO Error closing file %0 during version check", destName));
            }
         }
      }
      else if (return_code == 3)
      {
         // Casts the first node the superclass placed in theNodes, so for code 3 that entry must
         // be an InstallFile. Its getDate() may read that node's source file.
         return_code = compareDates(((InstallFile) theNodes[0][0]).getDate());
      }
      return return_code;
   }
   
   
   /**
    * @return the disk space required for a given destination (answer adjusted for blocks)
    */
   private long calcActualDiskSpace(InstallLocation theLocation)
      throws InstallException
   {
      // return_cnt is not used; the result comes from the rounding below.
      long return_cnt = 0;
      long dest_space_avail = 1;
      FileLocation destFileLoc = theLocation.getFileLocation();

      // As in getDate, a location without a FileLocation is validated once and fetched again; a
      // validation failure propagates to the caller.
      if (destFileLoc == null)
      {
         theLocation.validate();
         destFileLoc = theLocation.getFileLocation();
      }
      if (destFileLoc != null)
      {
         dest_space_avail = destFileLoc.getClusterSizeInBytes();
      }
      
      // With no FileLocation or a cluster size of 0 or less, a size of 1 is used, so the result is
      // the exact byte count.
      if (dest_space_avail <= 0)
      {
         dest_space_avail = 1;
      }
      
      // Rounds up to whole clusters. For example, 5000 bytes with 4096-byte clusters gives
      // quotient 1 and remainder 904, so the result is 2 * 4096 = 8192. A size of 0 gives 0.
      long quotient = getFinalSize()/dest_space_avail;
      if (getFinalSize()%dest_space_avail != 0)
      {
         quotient += 1;
      }
      return quotient*dest_space_avail;
   }
   
   /**
    * Adjust the disk space available at the destination.
    */
   private void adjustDiskSpaceAvail(long cnt, InstallLocation theFirstLocation)
      throws ProfileException, InstallException
   {
      InstallFile dest_node = null;
      // A one-element array serves as an out parameter that getDestinationNode fills with the
      // location of the node it finds.
      InstallLocation[] theLocation = new InstallLocation [1];
      theLocation[0] = null;
      dest_node = (InstallFile) getDestinationNode(theFirstLocation, theLocation);
      // Nothing changes when no destination node or location is found; otherwise the amount is
      // rounded with the found location's cluster size.
      if ((dest_node != null) && (theLocation[0] != null))
      {
         // Update the disk space available.
         theLocation[0].addAvailDiskSpace(cnt * dest_node.calcActualDiskSpace(theLocation[0]));
      }
   }
   
   private void adjustDiskSpaceNeeded(long cnt, InstallLocation theFirstLocation)
    throws ProfileException, InstallException
   {
      // cnt is +1 or -1, so the same rounded amount is added or taken away; theFirstLocation must
      // not be null.
      theFirstLocation.addDiskSpaceNeeded(cnt * calcActualDiskSpace(theFirstLocation));
   }

   /**
    * Add up the disk space that will be used after installation.
    */
   public void feAddDiskSpace()
      throws ProfileException, InstallException
   {
      InstallLocation dest;
      // The count and each location come from the base node. Each destination gets the same pair
      // of adjustments, so feSubDiskSpace with -1 reverses this method as long as the sizes and
      // locations have not changed.
      int dest_cnt = getDestinationLocationCnt(true);
      
      for (int j = 0; j < dest_cnt; j++)
      {
         dest = getDestinationLocation(j);
         adjustDiskSpaceAvail (1, dest);
         adjustDiskSpaceNeeded (1, dest);
      }
   }
   
   /**
    * Remove this file's disk space from its destinations.
    */
   public void feSubDiskSpace()
      throws ProfileException, InstallException
   {
      InstallLocation dest;
      int dest_cnt = getDestinationLocationCnt(true);
      
      for (int j = 0; j < dest_cnt; j++)
      {
         dest = getDestinationLocation(j);
         adjustDiskSpaceAvail (-1, dest);
         adjustDiskSpaceNeeded (-1, dest);
      }
   }
   
   /** {@inheritDoc}*/
   public void beAddDiskSpace(InstallLocation theLocation)
    throws ProfileException, InstallException
   {
      // The back-end form applies the same +1 pair to a single given location; beSubDiskSpace
      // applies -1 to undo it.
      adjustDiskSpaceAvail (1, theLocation);
      adjustDiskSpaceNeeded (1, theLocation);
   }
   
   /** {@inheritDoc}*/
   public void beSubDiskSpace(InstallLocation theLocation)
    throws ProfileException, InstallException
   {
      adjustDiskSpaceAvail (-1, theLocation);
      adjustDiskSpaceNeeded (-1, theLocation);
   }
   
    /**
     * get the actual file attributes that are going to be added
     * @param location the location that we are adding to.
     */
   public BitSet getFileAttributes(InstallLocation location)
      throws InstallException
   {
      BitSet return_val;
      int whereToGet = getAttributeLocation();
      // LOCATION_DEPENDENT takes the attributes from the location and ABSOLUTE from this node's
      // flags. Any other value reads them from the source file's metadata, and falls back to the
      // flags when the stream or its metadata is missing or on an IOException.
      if (whereToGet == LOCATION_DEPENDENT)
      {
         return_val = location.getFileAttributes();
      }
      else if (whereToGet == ABSOLUTE)
      {
         return_val = getFileFlags();
      }
      else
      {
         // get them from the source file.
         try
         {
            String source_name;
            InputStream source_stream;
            FileLocation source_location;
            StreamMetaData smd;
            // The result defaults to this node's flags and is replaced only when the source stream
            // opens and has metadata. The stream is closed in finally, and an IOException also
            // gives the flags.
            source_location = getSourceLocation(true).getFileLocation();
            source_name = getSourceFileName();
            source_stream = source_location.getInputStream(source_name);
            return_val = getFileFlags();
            if (source_stream != null)
            {
               try
               {
                  smd = source_location.getStreamMetaData(source_name);
                  if (smd != null)
                  {
                     return_val = smd.getStreamAttributes();
                  }
               }
               finally
               {
                  source_stream.close();
               }
            }
         }
         catch (IOException e)
         {
            return_val = getFileFlags();
         }
      }
      return return_val;
   }
   
   /**
    * Copy the file from source to destination, prompting for a retry on I/O errors.
    * @return the status code of the copy operation
    */
   public int beAddCustom(InstallLocation theLocation)
      throws InstallException
   {
      FileLocation sourceLocation;
      FileLocation destinationLocation;
      int return_code;
      String sourceName;
      String destName;
      long length;
      InstallStatus theStatus;
      Date theDate;
      BitSet fileAttribs;

      // Gathers the names, locations, size, status, date and attributes once, before the loop, so
      // every retry copies with the same values.
      sourceName = getSourceFileName();
      sourceLocation = getSourceLocation(true).getFileLocation();
      retryPrompter = Driver.getRetryPrompter();

      if (Driver.debugBeAdd())
      {
         System.out.println("InstallFile.beAddCustom: source loc, "+sourceLocation.getPath()+", file "+sourceName);
      }

      destName = getDestinationFileName();
      destinationLocation = theLocation.getFileLocation();

      if (Driver.debugBeAdd())
      {
         System.out.println("InstallFile.beAddCustom: dest loc, "+destinationLocation.getPath()+", file "+destName);
      }

      length = getFinalSize();
      theStatus = Driver.getInstance().beGetStatus();
      // Set to the node's flags first, so every branch below, including a missing stream or
      // missing metadata, leaves a value.
      fileAttribs = getFileFlags();
      theDate = getDate();
      {
         int attrLocation = getAttributeLocation();

         if (Driver.debugBeAdd())
         {
            System.out.println("InstallFile.beAddCustom: attrLocation "+attrLocation);
         }

         if (attrLocation == LOCATION_DEPENDENT)
         {
            fileAttribs = theLocation.getFileAttributes();
         }
         else if (attrLocation == ABSOLUTE)
         {
            fileAttribs = getFileFlags();
         }
         else
         {
            // get them from the source file.
            try
            {
               String source_name;
               InputStream source_stream;
               FileLocation source_location;
               StreamMetaData smd;

               source_name = sourceName;
               source_location = sourceLocation;
               source_stream = source_location.getInputStream(source_name);
               if (source_stream != null)
               {
                  smd = source_location.getStreamMetaData(source_name);
                  if (smd == null)
                  {
                     System.out.println("InstallFile.beAddCustom:smd is NULL");
                  }
                  else
                  {
                     fileAttribs = smd.getStreamAttributes();
                  }
                  source_stream.close();
               }
            }
            catch (IOException e)
            {
               fileAttribs = getFileFlags();
            }
         }
      }

      while (true)
      {
         return_code = copyTheFile(sourceLocation, destinationLocation, sourceName, destName, length, theStatus, theDate, fileAttribs);

         // Codes 0 and 1 end the loop at once, and so does every other code except 4; only 4 goes
         // on to the prompt.
         if (return_code == 0 || return_code == 1)
         {
            return return_code;
         }
         // Only an I/O error is offered a retry.
         if (return_code != 4)
         {
            return return_code;
         }

         String theMessage = "";

         // copyEngineState was stored by copyTheFile when the engine returned 4. States 1, 3 and 5
         // name the source file, while 2, 4 and all other states name the destination.
         switch (copyEngineState)
         {
            case 1:
               theMessage = myGetMessage("InstallFile.OpenSrcError", copyEngineSourceFile);
               break;
            case 2:
               theMessage = myGetMessage("InstallFile.OpenDestError", copyEngineDestinationFile);
               break;
            case 3:
               theMessage = myGetMessage("InstallFile.ReadError", copyEngineSourceFile);
               break;
            case 4:
               theMessage = myGetMessage("InstallFile.WriteError", copyEngineDestinationFile);
               break;
            case 5:
               theMessage = myGetMessage("InstallFile.CloseError", copyEngineSourceFile);
               break;
            default:
               theMessage = myGetMessage("InstallFile.IoError", copyEngineDestinationFile);
               break;
         }
         // A nearly full destination replaces the state message with an out-of-disk-space message
         // for that path.
         if (outOfDiskSpace(destinationLocation))
         {
            theMessage = myGetMessage("FileGroup.OutOfDiskSpaceError", destinationLocation.getPath());
         }

         int answer;
         answer = retryPrompter.prompt(theMessage + " " + myGetMessage("InstallFile.RetryPrompt", null));
         // Answer 3 ends with 0 and answer 1 with 1; any other answer falls through to reset the
         // locations and copy again.
         if (answer == 3)
         {
            return 0;
         }
         if (answer == 1)
         {
            return 1;
         }

         // Retry: reset the location(s) involved in the failed step.
         try
         {
            // Resets only the side that failed. States 1 and 3 revalidate the source with
            // validate(true, false), states 2 and 4 the destination with validate(true, true), and
            // every other state resets both. Any exception here is dropped and the loop still
            // retries the copy.
            if ((copyEngineState == 1) ||
                 (copyEngineState == 3))
            {
               sourceLocation.reset(new BitSet());
               sourceLocation.validate(true, false);
            }
            else if ((copyEngineState  == 2) ||
                (copyEngineState == 4))
            {
               destinationLocation.reset(new BitSet());
               destinationLocation.validate(true, true);
            }
            else
            {
               destinationLocation.reset(new BitSet());
               sourceLocation.reset(new BitSet());
               destinationLocation.validate(true, true);
               sourceLocation.validate(true, false);
            }
         }
         catch (Exception e) {}
      }
   }
   
   
   /**
    * Delegate to the copy engine
    *
    * @param sourceLocation    FileLocation where the source object of interest
    * exist
    * @param destinationLocation      FileLocation where the source object
    *                         should be placed
    * @param sourceName    name of the source object
    * @param destName name of the destination object
    * @param length fileLength in bytes
    * @param theStatus setup to handle status notification
    * @param theDate the last modified date
    * @param fileAttribs the attributes to set
    */
   private int copyTheFile(FileLocation sourceLocation,
                           FileLocation destinationLocation,
                           String sourceName,
                           String destName,
                           long length,
                           InstallStatus theStatus,
                           Date theDate,
                           BitSet fileAttribs)
      throws InstallException
   {
      // A new engine is made for every attempt, so no state is carried from a failed copy except
      // the fields stored below.
      CopyEngine theCopyEngine = new CopyEngine();

      /**
       * Let the copy engine skip missing source files if requested.
       */
      if (Driver.getInstance().skipMissingFiles)
      {
         theCopyEngine.setSkipMissingFiles(true);
      }
      /**
       * Set the debug status
       */
      if (Driver.debugBeAdd())
      {
         theCopyEngine.setDebug(true);
      }
      int ret_code =  theCopyEngine.copy(sourceLocation,
                              destinationLocation,
                              sourceName,
                              destName,
                              length,
                              theStatus,
                              theDate,
                              fileAttribs,
                              this);
      // Code 3 is logged as an info entry when a log exists and is returned as 0, so beAddCustom
      // treats a skipped source file as a finished copy.
      if (ret_code == 3)
      {
         // The source file was skipped; log it and report success.
         InstallLog theLog;

         theLog = Driver.getInstance().getLogFile();

         if (theLog != null)
         {
            doLogInfo(theLog, "InstallFile.SourceFileSkipped");
         }
         return 0;
      }
      else if (ret_code == 4)
      {
         // These are the only writes to the three transient fields; beAddCustom reads them right
         // after this returns 4.
         copyEngineState = theCopyEngine.getState();
         copyEngineSourceFile = theCopyEngine.getSourceFile();
         copyEngineDestinationFile = theCopyEngine.getDestinationFile();
      }
      return ret_code;
   }

   public int beRemoveCustom(InstallLocation theLocation)
      throws InstallException
   {
      // Do not touch a legacy file.
      if (legacy() || dontRemove())
      {
         return 0;
      }

      if (Driver.debugBeAdd())
      {
         System.out.println("InstallFile.beRemoveCustom: object "+this+", location "+theLocation);
      }

      // A location that has not been validated yet is validated first. If it still has no
      // FileLocation, nothing is unlinked.
      if (theLocation.getFileLocation() == null)
      {
         theLocation.validate();
      }

      FileLocation destinationLocation = theLocation.getFileLocation();
      if (Driver.debugBeAdd() && (destinationLocation != null))
      {
         System.out.println("InstallFile.beRemoveCustom: dest loc, "+destinationLocation.getPath()+", file "+getDestinationFileName());
      }

      if (destinationLocation != null)
      {
         // Removes the file under its resolved destination name, which may come from the source
         // name or from getName().
         destinationLocation.unlink(getDestinationFileName());
      }
      return 0;
   }

   /**
    * Convenience method for retrieving localized messages.
    */
   private String myGetMessage(String theKey, String theDefault, String theArg)
   {
      PropertiesMsgFile theMessages;
      Object[] theArgs;

      // A new PropertiesMsgFile is made on each call. theDefault is passed with the key, and
      // theArg becomes the single message argument.
      theMessages = new PropertiesMsgFile();

      theArgs = new Object[1];
      theArgs[0] = theArg;

      return theMessages.getMessage(theKey, theDefault, theArgs);
   }

   /**
    * Convenience method for retrieving localized messages.
    */
    private String myGetMessage(String theKey, String theArg)
   {
      PropertiesMsgFile theMessages;
      Object[] theArgs;

      theMessages = new PropertiesMsgFile();

      // With a null argument the key is looked up without arguments; beAddCustom uses this for the
      // retry prompt text.
      if (theArg == null)
      {
         return theMessages.getMessage(theKey);
      }

      theArgs = new Object[1];
      theArgs[0] = theArg;

      return theMessages.getMessage(theKey, theArgs);
   }



   /**
    * Convenience method for adding a fatal message to the log.
    */
   protected void doLogFatal(InstallLog theLog, String theMessageKey)
   {
      PropertiesMsgFile theError = new PropertiesMsgFile();
      // The node's ID name is the only message argument. doLogFatal passes 3 as the fourth value
      // and doLogInfo passes 0; the other values are the same.
      Object[] theArgs = {getIDName()};

      theLog.writeLogFile(this, 1, 4, 3,
                          theError.getMessage(theMessageKey, theArgs));
   }
   /**
    * Convenience method for adding an info message to the log.
    */
   protected void doLogInfo(InstallLog theLog, String theMessageKey)
   {
      PropertiesMsgFile theError = new PropertiesMsgFile();
      Object[] theArgs = {getIDName()};

      theLog.writeLogFile(this, 1, 4, 0,
                          theError.getMessage(theMessageKey, theArgs));
   }


   /**
    * Final setup for a clone.
    *
    * @return the copy
    */
   public Object clone()
    throws CloneNotSupportedException
   {
      // Names go through the setters on the clone, so each stored name is null again whenever it
      // equals the clone's own default. The source is set before the destination because the
      // destination setter compares with the source name.
      InstallFile theClone = (InstallFile) super.clone();

      theClone.setSourceFileName(getSourceFileName());
      theClone.setDestinationFileName(getDestinationFileName());
      ((InstallFile) theClone._pt_preWrite(null)).finalSize = ((InstallFile) _pt_preRead(null)).finalSize;
      ((InstallFile) theClone._pt_preWrite(null)).fileFlags = ((InstallFile) _pt_preRead(null)).fileFlags;
      ((InstallFile) theClone._pt_preWrite(null)).date = ((InstallFile) _pt_preRead(null)).date;

      return theClone;
   }


   public boolean dbValidate (InstallLog theLog)
   {
      // Every check runs even after a failure, so all problems are written to the log before the
      // combined result is returned.
      boolean OK = super.dbValidate(theLog);

      if (!checkForLocations(theLog))
      {
         OK = false;
      }
      // getSourceFileName falls back to getName(), so this fails only when that fallback is also
      // null or empty.
      if ((getSourceFileName() == null) || getSourceFileName().equals(""))
      {
         doLogFatal(theLog, "InstallFile.NoSourceFileName");
         OK = false;
      }
      if (getFinalSize() == 0)
      {
         doLogFatal(theLog, "InstallFile.NoFinalSize");
         OK = false;
      }
      return OK;
   }

   void dumpThis()
   {
      System.out.println("FILE " + getClass() + " " + getIDName());
   }

   /**
    * Test to see if this location is out of disk space
    * @param theLocation to test
    * @return true if we are out of disk space.
    */
   protected boolean outOfDiskSpace(FileLocation theLocation)
   {
      // Returns false for a null location, an unknown count of -1, or an exception while reading
      // the count, so the retry message changes only on a confirmed low count. For example, 1 free
      // cluster is below 2, which gives true.
      if (theLocation == null)
      {
         return false;
      }
      try
      {
         long clusters = theLocation.getFreeClusters();
         return (clusters != -1) && (clusters < MIN_FREE_CLUSTERS);
      }
      catch (InstallException e) 
      {
         return false;
      }
   }
   
   public InstallFile(ObjectController _pt_oc) {
      super(_pt_oc);
   }
   
   public int _pt_getClassId() {
      return _pt_metaInstallFile.InstallFileId;
   }
   
   public int _pt_getNumberOfSlots() {
      // Adds five slots after the superclass's slots; _pt_readSlot and _pt_writeSlot number them
      // from the superclass count.
      return super._pt_getNumberOfSlots()+5;
   }
   
   public void _pt_readSlot(int index, SlotReader slotReader) {
      // The index relative to the superclass count picks the field. The order sourceFileName,
      // destinationFileName, finalSize, date, fileFlags must match _pt_writeSlot, or stored values
      // land in the wrong fields.
      switch (index - super._pt_getNumberOfSlots()) {
         case 0:
            sourceFileName = slotReader.readChars();
            break;
         case 1:
            destinationFileName = slotReader.readChars();
            break;
         case 2:
            finalSize = slotReader.readInt();
            break;
         case 3:
            date = slotReader.readLong();
            break;
         case 4:
            fileFlags = slotReader.readInt();
            break;
         default:
            super._pt_readSlot(index,slotReader);
      }
   }
   
   public void _pt_writeSlot(int index, SlotWriter slotWriter) {
      // Writes the raw fields, so a null name is stored as null and fileFlags is stored together
      // with its attribute location byte.
      switch (index - super._pt_getNumberOfSlots()) {
         case 0:
            slotWriter.writeChars(sourceFileName);
            break;
         case 1:
            slotWriter.writeChars(destinationFileName);
            break;
         case 2:
            slotWriter.writeInt(finalSize);
            break;
         case 3:
            slotWriter.writeLong(date);
            break;
         case 4:
            slotWriter.writeInt(fileFlags);
            break;
         default:
            super._pt_writeSlot(index,slotWriter);
      }
   }
}
