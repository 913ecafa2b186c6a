package com.novell.zenworks.desktop.inventory.selector;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.utility.NDSUpdates;
import com.novell.zenworks.desktop.inventory.utility.StringHash;
import com.novell.zenworks.desktop.inventory.utility.ZenRandomAccessFile;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

public class FileData
{
	/**
	 * Sum of the first section offsets of each part validated.
	 */
	private long storedFileLength ;
	private long actualLength ;
	private String validatedStrFileVersion;
	private long intStrFileVersion;
	/**
	 * Start of the delta part in a scheduled full scan file; 0 otherwise.
	 */
	private long baseOffset;
	private String strFileSystemType;
	private String strFileSystemIdentifier;
	
	private int sizeofAuditData = 0;
	private boolean []bitmap ; 
	private long []sectionOffset;
	private String szMagicNumber ;
	private String szBitmap ;
	private String szsectionOffset ;
	private String sectionName ;
	private String workStationDN ;
	private String treeName ;
	private int numMACAddress;
	private String [] macAddresses;
	private String typeOfScan;
	private long scanTime;
	private long sequenceNumber;
	private String serverName;
	private String line;
	private int numCIMSection;
	private ZenRandomAccessFile random;
	private String fileName;
	private String fullFileName;
	private String errorString;
	private File fileObject;

	private boolean forceFullScanFlag;
	private boolean deleteFlag;
	
	private int ndsSequenceNumber;
	private long attrModificationTime;

	// A Boolean set to True if an Audit Object is found in the File.
	private boolean bAuditObjectFoundinFile = false;
	
	private boolean b30SP1EP1StrID = false; 
	private boolean b30SP1EP1StrVer = false;


	/**
	 * Shared by all instances and replaced by every constructor call.
	 */
	private static Tracer tracer;

	// This Boolean is used to prevent NdsUpdates for all files
	// except ZFD STR Files.
	private boolean bNDSUpdate = true;
	
	/**
	 * Constructor that opens a filehandle and verifies the integrity of the file
	 *
	 * @param	filename			Name of the File.
	 * @param	mode				Mode in which the File is opened.
	 * @param	checkFile			Whether the magic number and [EOF] marker are verified.
	 * @param	profileStatusFlag	If true, the NDS sequence number is not updated.
	 */		  
	public FileData (String filename, String mode, boolean checkFile,boolean profileStatusFlag) throws SelectorException
	{
		tracer = Tracer.getTracer("Z_Selector","ZENInv - Selector",Tracer.BACKGROUND);
		this.fullFileName = filename;
		fileObject = new File(this.fullFileName);
		fileName=fileObject.getName();
		try
		{
			
			this.storedFileLength = 0L ;
			this.baseOffset = 0L ;
			this.random = new ZenRandomAccessFile(filename,mode);
			tracer.out(ServerConstants.SUPPORT,"Opened File"+this.fullFileName);
			tracer.out(ServerConstants.SUPPORT,"Checking Length of STR");
			this.actualLength = ((RandomAccessFile)(this.random)).length(); 
			isFileValid(checkFile);
			tracer.out(ServerConstants.SUPPORT,"Checking Bitmap of STR");
			readBitMap();
			tracer.out(ServerConstants.SUPPORT,"Checking SectionOffsets of STR");
			readSectionOffsets();
			tracer.out(ServerConstants.SUPPORT,"Checking Identification of STR");
			readIdentificationSection();
			tracer.out(ServerConstants.SUPPORT,"Entering isInventoryScannerValid()");

			// The scanner check is skipped for 3.x files, whose layout it does not read.
			if(!isFile30SP1EP1STR())
			{
				if(isInventoryScannerValid() == false)
				{
					tracer.out(ServerConstants.DEVELOPER,"Multiple Instance in InventoryScanners.Deleting the File ");
					forceFullScanFlag = true;
					tracer.out(ServerConstants.DEVELOPER,"Multiple Instance- Forcing Full Scan ");
					// The rejection is written to NDS before the file is closed; that write can
					// itself throw error 403.
					setNdsSequenceNumber(profileStatusFlag);							
					closeFileHandle();
					throw new SelectorException (402);
				}
			}
			else
			{
				tracer.out(ServerConstants.SUPPORT,"Skipping  InventoryScanner Check since this is a 3.x STR File");
			}

			if(this.getTypeofScan().equals("SCHEDFULL") && (checkFile == true))
			{
					// A scheduled full scan file holds a second, delta part after the first. The
					// first part's length becomes the base that the delta's section offsets are
					// added to in isInventoryScannerValid. The second pass adds the delta's first
					// offset to storedFileLength, so the total covers both parts.
					this.baseOffset = this.getStoredFileLength();
					//Need to reposition the ptr at this offset before continuing
					this.random.seek(this.getStoredFileLength());
					tracer.out(ServerConstants.SUPPORT,"Validating the DELTA part of ScheduledFullScan File"+this.fullFileName);
					isFileValid(checkFile);
					readBitMap();
					readSectionOffsets();
					readIdentificationSection();
					tracer.out(ServerConstants.SUPPORT,"Total SFS StoredFileLength="+this.getStoredFileLength());
					tracer.out(ServerConstants.SUPPORT,"Entering SFS DELTA isInventoryScannerValid()");
					if(isInventoryScannerValid() == false)
					{
					    tracer.out(ServerConstants.DEVELOPER,"Multiple Instance in InventoryScanners.Deleting the File ");
						forceFullScanFlag = true;
						tracer.out(ServerConstants.DEVELOPER,"Multiple Instance- Forcing Full Scan ");
						setNdsSequenceNumber(profileStatusFlag);							
						closeFileHandle();
						throw new SelectorException (402);
					}

			}

		}
                catch (SelectorException e)
                {
                        closeFileHandle();

                        throw e;
                }
                catch (IOException e)
                {
						closeFileHandle();
						throw new SelectorException (401) ;
                }
				catch (MissingResourceException e)
				{
					tracer.out(ServerConstants.DEVELOPER,"Missing Resource "+e.getKey()+"Class "+e.getClassName());
				}
                catch (Exception e)
                {
					tracer.out(ServerConstants.DEVELOPER,"File Data Exception "+e.toString());
					closeFileHandle();
					throw new SelectorException (402);
                }
	}

	/**
	 * Private method to read the bitmap entry in a file
	 *
	 * @exception SelectorException Thrown when the file is invalid or an IO error occurs
	 */
	private void readBitMap () throws SelectorException
	{
		try
		{	  
			  this.line = random.readZenLine();
			  this.szBitmap = this.line ;
	    }
        catch (EOFException e)
        {
			closeFileHandle();
			throw new SelectorException (402);
        }
        catch (IOException e)
        {
			closeFileHandle();
			throw new SelectorException (401);
        }

		this.numCIMSection =  this.line.length();
		if (this.numCIMSection == 0)
		{
			this.errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_CIM") ;
			closeFileHandle();
			throw new SelectorException (402,this.errorString);
		}
		this.bitmap = new boolean [numCIMSection];
		tracer.out(ServerConstants.DEVELOPER,"numCIMSection"+numCIMSection);
		for (int index =0 ; index < numCIMSection ; index++)
		{
				// Only the character '1' marks a section as present; any other character counts as
				// absent.
				if(this.line.charAt(index) == '1')
				   this.bitmap[index] = true ;
				else
				   this.bitmap[index] = false ;
		}

	}	 

/**
	 * Private method to read the sectionoffset entry in a file
	 *
	 * @exception SelectorException Thrown when the file is invalid or an IO error occurs
	 */
	private void readSectionOffsets() throws SelectorException
	{
		StringTokenizer tokenizer ;
		try
		{
			this.line = random.readZenLine();
			this.szsectionOffset = this.line;
		}
		catch (EOFException e)
		{
			closeFileHandle();
			throw new SelectorException (402);
		}
		catch (IOException e)
    	{
			closeFileHandle();
			throw new SelectorException (401);
		}

		tokenizer = new StringTokenizer(this.line,",") ;
		int tokenSize = tokenizer.countTokens();
		// There must be exactly one offset per bitmap character. Index i in sectionOffset matches
		// index i in bitmap.
		if (tokenSize != this.numCIMSection)
		{
			closeFileHandle();
			this.errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_CIM") ;
			throw new SelectorException (402,this.errorString);
		}
		this.sectionOffset = new long[tokenSize];
		try
		{
			for (int index=0 ; index < tokenSize ; index++)
				this.sectionOffset[index] = Long.parseLong(tokenizer.nextToken().trim(),16);
			// The first offset is taken as the length of the stored data. Offsets are hexadecimal,
			// so "1A2F" gives 6703.
			this.storedFileLength += this.sectionOffset[0];

			// If the actual length of the File differs from the first section offset,
			// look for an [Identification] section at that offset.
			try
			{
				// A file whose length differs from the first offset is probed for an
				// [Identification] line at that offset. Only if both this probe and a version of
				// 132 succeed is the file treated as 3.x. The pointer is restored so the next read
				// is still the identification header.
				if( ((RandomAccessFile)(this.random)).length() != this.sectionOffset[0] )
				{
					// remember the current filepointer
					long offset = ((RandomAccessFile)(this.random)).getFilePointer();


					// set the filepointer to the new offset
					((RandomAccessFile)(this.random)).seek(this.sectionOffset[0]);
	  
					// Read the line and see if there is [Identification] at this location.
					// if the value is [Identification] this should be a 30SP1EP1 STR File
					this.line = random.readZenLine();
					if( this.line.toUpperCase().startsWith("[IDENTIFICATION]") )
					{
						tracer.out(ServerConstants.SUPPORT,"[IDENTIFICATION] Section Found This Could be a 30SP1EP1 File");
						b30SP1EP1StrID = true;
					}

					// Return the file to its original offset
					((RandomAccessFile)(this.random)).seek(offset);

				}

			}
			catch (IOException e)
			{
				tracer.out(ServerConstants.SUPPORT,"Invalid First Section Offset.Points to neither EP1 nor P1 location");
				closeFileHandle();
				throw new SelectorException (402);
			}
		}
		catch (NumberFormatException e)
		{
				closeFileHandle();
				this.errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_NUMBER_FORMAT") + "OFFSET" ;
				throw new SelectorException (402,this.errorString);
		}

	}

/**
	 * Checks if a file contains a Valid Magic Number
	 *
	 * @exception SelectorException Thrown when the file is invalid or an IO error occurs
	 */
	public void  isFileValid(boolean checkFile) throws SelectorException
	{
	
		try
		{
			this.line = random.readZenLine();
			this.szMagicNumber = this.line ;
			// With checkFile false the magic line is still consumed but not checked, so later
			// reads stay aligned.
			if(checkFile == false)
				return;

			//This filePointer is where the current position is
			//This should be saved and return to this position after verifying the magic number
			long filePointer = ((RandomAccessFile)(this.random)).getFilePointer();

			long fileHashCode = 0L;
			long lineHashCode = 0L;
	

			// The magic line must be the hexadecimal form of the hash of the bare file name, not
			// the full path. Renaming a file therefore fails this check.
			fileHashCode = StringHash.getHashCode(this.fileName);
			lineHashCode = Long.parseLong((this.line.trim()),16);
			tracer.out(ServerConstants.DEVELOPER,"isFileValid fileHashCode"+fileHashCode+"lineHashCode"+lineHashCode);
			tracer.out(ServerConstants.SUPPORT,"HASH of FileName"+this.fileName+"IS="+fileHashCode);
			tracer.out(ServerConstants.SUPPORT,"HASH INSIDE FileName"+this.fileName+"IS="+lineHashCode);

			if(fileHashCode != lineHashCode)
			{
			  tracer.out(ServerConstants.SUPPORT,"Invalid Magic Number");
			  errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_MAGIC_NUMBER");
			  closeFileHandle();
			  throw new SelectorException (402,this.errorString);
			}

			//checks for [EOF]
			this.random.seek(((RandomAccessFile)(this.random)).length()-10);
			this.line = this.random.readZenLine();
			tracer.out(ServerConstants.SUPPORT,"End of File="+this.line);
			if(!this.line.equals("[EOF]"))
			{
					tracer.out(ServerConstants.SUPPORT,"Invalid EOF-File");
					errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_EOF");
					closeFileHandle();
					throw new SelectorException (402,this.errorString);
			}
			tracer.out(ServerConstants.SUPPORT,"Valid EOF Found");
			// The pointer goes back to just after the magic line, so the next read is the bitmap
			// line.
			this.random.seek(filePointer);

					
	}
	catch (EOFException e)
	{
		closeFileHandle();
		throw new SelectorException (402);
	}
	catch (IOException e)
	{
		closeFileHandle();
		throw new SelectorException (401);
	}
	catch (NumberFormatException e)
	{
		closeFileHandle();
		this.errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_NUMBER_FORMAT") + "reading magic number";
		throw new SelectorException (402,this.errorString);
	}
	catch (NullPointerException e)
	{
		throw new SelectorException (402);
	}
		
	}


	/**
	 * Reads the IDENTIFICATION Section of the File and Populate the appropriate Variable
	 *
	 * @exception SelectorException Thrown when the file is invalid or an IO error occurs
	 */
	public void readIdentificationSection() throws SelectorException
	{
		StringTokenizer lineTokenizer;
		long filePointer = (long) 0;

		try			
		{
			tracer.out(ServerConstants.SUPPORT,"Parsing for [Identification]");
  			this.line = random.readZenLine();
  			lineTokenizer = new StringTokenizer(this.line,",");
  			sectionName = lineTokenizer.nextToken();
			// Only the first comma-separated token has to be bracketed, but sectionName keeps the
			// whole line.
			if (!(sectionName.startsWith("[") && sectionName.endsWith("]")))
  			{
  				closeFileHandle();
				this.errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_IDENTIFICATION") ;
				throw new SelectorException (402,this.errorString);
  			}
       		sectionName = this.line ;

			tracer.out(ServerConstants.SUPPORT,"Parsing workStationDN");
		    workStationDN = random.readZenLine();
			tracer.out(ServerConstants.SUPPORT,"Parsing treeName");
			treeName = random.readZenLine();
			tracer.out(ServerConstants.SUPPORT,"Parsing and converting numMACAddress");
			// The MAC address count is decimal and sets how many of the following lines are
			// addresses. A negative count fails when the array is created, and the constructor
			// turns that failure into error 402.
			numMACAddress = Integer.parseInt(random.readZenLine().trim(),10);
			tracer.out(ServerConstants.SUPPORT,"Parsing macAddresses");
			macAddresses = new String[numMACAddress];
			for (int index = 0; index < numMACAddress; index++) 
	    	{
				macAddresses[index] = random.readZenLine();
			}
			tracer.out(ServerConstants.SUPPORT,"Parsing typeOfScan");
			typeOfScan= random.readZenLine();
			tracer.out(ServerConstants.SUPPORT,"typeOfScan="+typeOfScan);
			tracer.out(ServerConstants.SUPPORT,"Parsing and converting scanTime");
			scanTime = Long.parseLong(random.readZenLine().trim(),10);
			tracer.out(ServerConstants.SUPPORT,"Parsing and converting sequenceNumber");
			sequenceNumber = Long.parseLong(random.readZenLine().trim(),10);
			tracer.out(ServerConstants.SUPPORT,"Parsing serverName");
			serverName = random.readZenLine();
			filePointer = ((RandomAccessFile)(this.random)).getFilePointer();
			tracer.out(ServerConstants.SUPPORT,"Parsing and converting StrFileVersion");
			this.intStrFileVersion = Long.parseLong(random.readZenLine().trim(),10);
			tracer.out(ServerConstants.SUPPORT,"Checking StrFileVersion");


			// Version ranges collapse to one label each. For example, 1700 becomes "1400" and 2400
			// becomes "2300", while 1650 and 2650 keep their own labels. The upper bounds are
			// exclusive, so 1999 and 2999 are rejected as unknown.
			if( this.intStrFileVersion >= 1400 &&  this.intStrFileVersion < 1999)
			{
				if (this.intStrFileVersion == 1650)
					this.validatedStrFileVersion = "1650";
				else	
					this.validatedStrFileVersion = "1400";
				tracer.out(ServerConstants.SUPPORT,"ZFD STR Version is="+this.validatedStrFileVersion);
			}	
			else
			{
				if( this.intStrFileVersion >= 2300 &&  this.intStrFileVersion < 2999) 
				{
					if (this.intStrFileVersion == 2650)
						this.validatedStrFileVersion = "2650";
					else	
						this.validatedStrFileVersion = "2300";
					tracer.out(ServerConstants.SUPPORT,"ZFS STR Version is="+this.validatedStrFileVersion);
				}	
				else
				{
					// Version 132 returns early, before the file system type and identifier lines
					// are read, so those two fields stay null. bNDSUpdate also stays true for it.
					if( this.intStrFileVersion == 132 )
					{
						this.validatedStrFileVersion = "0132" ;
						this.b30SP1EP1StrVer = true;
						tracer.out(ServerConstants.SUPPORT,"STR is EP1_VERSION"+this.intStrFileVersion);
						return;
					}
					else
					{
						this.validatedStrFileVersion = "0000" ;
						tracer.out(ServerConstants.SUPPORT,"Rejecting STR due to Unknown Version"+this.intStrFileVersion);
						throw new SelectorException (402,"Rejecting STR due to Unknown Version") ;
					}
				}
			}


			// Versions are compared by reference, which holds only because validatedStrFileVersion
			// is assigned nothing but these string literals, and literals are interned. Assigning
			// a built or parsed string would make every branch miss.
			if("1400" == this.getStrFileVersion())
			{ 			
				tracer.out(ServerConstants.SUPPORT,"P1 STR VERSION"+this.validatedStrFileVersion );
				//bNDSUpdate remains true for P1 STR Files
			} 			
			else if("2300" == this.getStrFileVersion())
			{
				this.bNDSUpdate = false;
				tracer.out(ServerConstants.SUPPORT,"INDY STR VERSION"+this.validatedStrFileVersion );
			}
			else if("1650" == this.getStrFileVersion())
			{
				tracer.out(ServerConstants.SUPPORT,"MIDAS ZFD STR VERSION"+this.validatedStrFileVersion  );
			}
			else if("2650" == this.getStrFileVersion())
			{
				this.bNDSUpdate = false;
				tracer.out(ServerConstants.SUPPORT,"MIDAS ZFS STR VERSION"+this.validatedStrFileVersion  );
			}
			else
			{
				throw new SelectorException(402,this.errorString);
			}

			tracer.out(ServerConstants.SUPPORT,"Parsing strFileSystemType");
			strFileSystemType= random.readZenLine();
			tracer.out(ServerConstants.SUPPORT,"Parsing strFileSystemIdentifier");
			strFileSystemIdentifier= random.readZenLine();
	    }

        catch (SelectorException e)
        {
				throw e;
        }
        catch (EOFException e)
        {
				closeFileHandle();
				throw new SelectorException (402);
        }
        catch (IOException e)
        {
				closeFileHandle();
				throw new SelectorException (401) ;
        }
		catch (NumberFormatException e)	
		{
			// Only a version line that is not a number marks a possible 3.x file.
			if(filePointer == 0L)
			{
				closeFileHandle();
				this.errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_NUMBER_FORMAT") + "IDENTIFICATION";
				throw new SelectorException (402,this.errorString);
			}
			//Check here for a potential STR File
			this.b30SP1EP1StrVer = true;
			this.intStrFileVersion = 132;
			tracer.out(ServerConstants.SUPPORT,"Caught a NumberFormatException -STR Could be 30orSP1 Hence Ignoring this");

			//Return the File Pointer to the location before the Reading of the Version.and continue

			tracer.out(ServerConstants.SUPPORT,"Resetting File Pointer to Before Version Line.");
			try
			{
				((RandomAccessFile)(this.random)).seek(filePointer);
			}
			catch ( IOException i )
			{
				tracer.out(ServerConstants.SUPPORT,"An IOException Occured.Hence This would be an Invalid File");
				throw new SelectorException (402);
			}

		}	
		

	}

	public boolean isFile30SP1EP1STR()
	{
		//Based on the fact that both the IDENTIFICATION Exists and the VERSION is VALID 
		//this returns TRUE.
		if((b30SP1EP1StrID == true)&& (b30SP1EP1StrVer == true))
		{
			tracer.out(ServerConstants.SUPPORT,"isFile30SP1EP1STR Confirms this file to be a 30SP1EP1STR");
    		return true;
		}
		else
		{
			tracer.out(ServerConstants.SUPPORT,"isFile30SP1EP1STR Confirms this file is NOT a 30SP1EP1STR");
    		return false;
		}
	}
	public String getStrFileVersion()
	{
		return this.validatedStrFileVersion;
	}
	
	/**
	 * Integer division keeps only the thousands digit, so 1650 gives 1, 2300 gives 2 and 132 gives
	 * 0.
	 */
	public long getStrFileProductID()
	{
		return (this.intStrFileVersion/1000);
	}

	public String getStrFileSystemType()
	{
		return this.strFileSystemType;
	}

	public String getStrFileSystemIdentifier()
	{
		return this.strFileSystemIdentifier;
	}
	
	public String getTypeofScan()
	{
		return this.typeOfScan ;
	}

	public long getSequenceNumber()
	{
		return this.sequenceNumber ;
	}

	public ZenRandomAccessFile getFileHandle()
	{
		return this.random;
	}

	public long getStoredFileLength()
	{
		return this.storedFileLength ;
	}

	public long getActualFileLength()
	{
		return this.actualLength ;
	}

	public boolean[] getBitMap()
	{
		return this.bitmap;
	}
	public long[] getSectionOffsets()
	{
		return this.sectionOffset ;
	}
	public String getBitMapString()
	{
		return this.szBitmap;
	}

	public String getMagicNumber()
	{
		return this.szMagicNumber ;
	}

	public String getSectionOffsetsString()
	{
		return this.szsectionOffset ;
	}

	public String getSectionName()
	{
		return this.sectionName ;
	}

	public int getNumCIMSections()
	{
		return this.numCIMSection ;
	}

	public String getWorkStationDN()
	{
		return this.workStationDN ;
	}

	public String getTreeName()
	{
		return this.treeName ;
	}

	public String[] getMacAddresses()
	{
		return this.macAddresses ;
	}

	public long getScanTime()
	{
		return this.scanTime ;
	}

	public int getnumMACAddress()
	{
		return this.numMACAddress;
	}

	public String getServerName()
	{
		return this.serverName ;
	}


   // Closes the FileHandle to the File Represented by FileData.
	public void closeFileHandle() throws SelectorException
	{
		try
		{
			if (this.random != null)
				this.random.close();
		}
		catch (IOException e)
		{
			throw new SelectorException(401);
		}	
	}

	
	/**
	 * Accepting always returns true.
	 */
	private boolean accept()
	{
		return true ;
	}

	private boolean delete() throws SelectorException
	{
		closeFileHandle();
		return false;
	}

	/**
	 * Closes the file and returns false, the value the caller takes as "drop this file".
	 */
	private boolean triggerFullScanAndDelete() throws SelectorException
	{
		this.forceFullScanFlag = true ;
		closeFileHandle();
		return false ;
	}

	/**
	 * Returns true to accept the file and false when it should be dropped. The profile flag, a
	 * version that skips NDS updates, AUDIT and DELETE all accept without reading NDS.
	 */
	public boolean getNdsSequenceNumber(boolean profileStatusFlag) throws SelectorException
	{
		//if profile status is true just return true
		if(profileStatusFlag)
		{
			return true;
		}

		//This boolean is used to prevent NdsUpdates for all files except ZFD STR Files.
		if(!this.bNDSUpdate)
		{
			return true;
		}
		if(this.typeOfScan.equals("AUDIT"))
		{
			return true;
		}
		if(this.typeOfScan.equals("DELETE"))
		{
			return this.accept();
		}		

		//This is reset here
		forceFullScanFlag = false;
		deleteFlag = false;

		tracer.out(ServerConstants.SUPPORT,"Reading NDS ScanNumber");
		NDSUpdates.ScanNumberInfo scanNumberInfo = NDSUpdates.getScanNumberInfo(this.workStationDN, this.treeName, tracer);
		// If no NDS scan number can be read, the file is accepted.
		if(scanNumberInfo == null)
		{
			return this.accept();

		}

		this.ndsSequenceNumber = scanNumberInfo.seqNum;
		this.attrModificationTime = scanNumberInfo.modificationTime;
		tracer.out(ServerConstants.SUPPORT,"NDS ScanNumber Read "+scanNumberInfo.seqNum);
		tracer.out(ServerConstants.SUPPORT,"NDS attrModificationTime Read "+scanNumberInfo.modificationTime);

		//if this is a Full Scan and the NDS Scan Number (X) is -1 
		if(this.typeOfScan.equals("FULL")  ) 
		{
			if(this.ndsSequenceNumber  == -1)
			{
				// A stored value of -1 accepts a FULL scan only if the scan is newer than the
				// attribute's modification time. Otherwise the file is dropped and -1 stays
				// pending through deleteFlag.
				if( this.scanTime > this.attrModificationTime)
				{
					tracer.out(ServerConstants.DEVELOPER,"FULL SCAN (NDS -1) scanTime > attrModificationTime - Accepting ");
					return this.accept();
				}		
				else
				{
					tracer.out(ServerConstants.DEVELOPER,"FULL SCAN scanTime < attrModificationTime - deleting");
					deleteFlag = true;
					return this.triggerFullScanAndDelete();
				}
			}	
			else
			{
				tracer.out(ServerConstants.DEVELOPER,"FULL SCAN (NDS NOT -1)  Accepting ");
				return this.accept();
			}
		}		
		else if(this.typeOfScan.equals("DELTA"))
		{
			if(this.ndsSequenceNumber  == -1)
			{
					deleteFlag = true;
					return this.triggerFullScanAndDelete();
			}		

			// A DELTA is accepted only if it comes next in sequence. For example, a stored value
			// of 41 accepts file sequence 42, and any gap forces a full scan.
			if(this.sequenceNumber == (this.ndsSequenceNumber + 1)) 
			{
					tracer.out(ServerConstants.DEVELOPER," X+1 - Accepting");
					return this.accept();
			}
		   	else if((this.sequenceNumber == 0) )	
		  	{
				    tracer.out(ServerConstants.DEVELOPER,"Str File - 0");
					// A DELTA numbered 0 is accepted only when the stored value is 65535; any
					// other stored value forces a full scan.
					if(this.ndsSequenceNumber == 65535)
					{
							tracer.out(ServerConstants.DEVELOPER,"NDS - MAX Sequence NO - Accept");
							return this.accept();
					}
					else
					{
							tracer.out(ServerConstants.DEVELOPER,"X+N - Delete and full Scan");
							return this.triggerFullScanAndDelete();
					}
			}
			else
			{
					tracer.out(ServerConstants.DEVELOPER,"X+N - Delete and full Scan");
					return this.triggerFullScanAndDelete();
			}
      } 	
	  // Scan types other than FULL and DELTA reach this point with neither flag set.
	  return false;
	}	

	/**
	 * The same skip rules as getNdsSequenceNumber apply, except that DELETE files are written.
	 */
	public boolean setNdsSequenceNumber(boolean profileStatusFlag) throws SelectorException
	{
		//if profile status is true just return true
		if(profileStatusFlag)
		{
			tracer.out(ServerConstants.SUPPORT,"Not Setting Sequence Number because bprofileStatusFlag is true");
			return true;
		}
		//This boolean is used to prevent NdsUpdates for all files except ZFD STR Files.
		if(!this.bNDSUpdate)
		{
			tracer.out(ServerConstants.SUPPORT,"Not Setting Sequence Number because bNDSUpdate is false");
			return true;
		}
		if(this.typeOfScan.equals("AUDIT"))
		{
			tracer.out(ServerConstants.SUPPORT,"Not Setting Sequence Number because ScanType is AUDIT_SCAN");
			return true;
		}
	
		if(deleteFlag)
		{
			tracer.out(ServerConstants.SUPPORT,"Setting Sequence Number to -1 because deleteFlag is TRUE");
			// This overwrites the field itself, so getSequenceNumber returns -1 afterwards.
			sequenceNumber = -1;
		}
		tracer.out(ServerConstants.SUPPORT,"Modifying Attribute seqNo with "+sequenceNumber);
		// The cast keeps only the low 32 bits of the file's sequence number.
		int newSequenceNumber = (int) sequenceNumber;
		// If forceFullScanFlag is true, set seqNum to -1.
		tracer.out(ServerConstants.SUPPORT,"Entering forceFullScanFlag Loop ");
		if(forceFullScanFlag)
		{
			tracer.out(ServerConstants.SUPPORT,"Forcing FULL Scan in NDS (-1)");
			newSequenceNumber = -1;
		}


		if(NDSUpdates.setScanNumber(this.workStationDN,this.treeName,newSequenceNumber,tracer))
		{
			return true;
		}	
		else
		{
			// A failed NDS write closes the file and ends as error 403.
			closeFileHandle();
			throw new SelectorException(403) ;
		}
	}

	public String getFileName()
	{
		return this.fileName ;
	}

	// This Method is Used to Check If the File Being Inserted into the QS has multiple instances of an
	// InventoryScanner
	private boolean isInventoryScannerValid() throws SelectorException
	{
		String secLine = null;
		String firstOperation = null;
		long numInstance;
		String secondOperation = null;

		try
		{
			// For version "2300", every DELTA file counts as invalid, which makes the constructor
			// reject it and force a full scan.
			if("2300" == this.getStrFileVersion())
			{
				if(this.typeOfScan.equals("DELTA")) 
				{
					tracer.out(ServerConstants.SUPPORT,"Rejecting file since this is INDY-DELTA or DELETE");
					return false;
				}
			}
			
			if(typeOfScan.equals("DELTA"))
			{
					//This function contains the logic for catching InventoryScanners-Multiple Instance problem
		
					//get the available InventoryScanners Class
					tracer.out(ServerConstants.DEVELOPER,"Checking InventoryScanner Object");
					tracer.out(ServerConstants.DEVELOPER,"typeOfScan="+this.typeOfScan);
					// The scanner section is expected at bitmap index 29. A bitmap shorter than 30
					// entries throws here, and the catch below turns that into false.
					if(this.bitmap[29] == false)
					{
						tracer.out(ServerConstants.DEVELOPER,"bitmap Not Set");
						return false;
					}
	
					((RandomAccessFile)(this.random)).seek ( this.baseOffset + this.sectionOffset[29]);
					secLine = this.random.readZenLine();
					tracer.out(ServerConstants.DEVELOPER,"Section ID "+secLine);
					int secID = (int)Long.parseLong((new StringTokenizer(secLine,",").nextToken().trim()),10) ;
					tracer.out(ServerConstants.DEVELOPER,"secID="+secID);
					if(secID != 227)
						return false;
					numInstance = Long.parseLong((this.random.readZenLine().trim()),16);
					tracer.out(ServerConstants.DEVELOPER,"numInstance"+numInstance);
					if(numInstance != 2L)
						return false;

					firstOperation = this.random.readZenLine();
					tracer.out(ServerConstants.DEVELOPER,"Read firstOperation"+firstOperation);
					this.random.readZenLine();
					this.random.readZenLine();
					this.random.readZenLine();
					this.random.readZenLine();
					// The "1650" and "2650" layouts carry two more lines per instance, so this
					// skip must change with the format.
					if(("1650" == this.getStrFileVersion()) || ("2650" == this.getStrFileVersion()))	
					{
						tracer.out(ServerConstants.DEVELOPER,"This is a Midas STR File Hence Reading Additional lines");
						this.random.readZenLine();
						this.random.readZenLine();
					}
					
				secondOperation = this.random.readZenLine();
				tracer.out(ServerConstants.DEVELOPER,"Read secondOperation"+secondOperation);
				if(firstOperation.equals(secondOperation))
					return false;
			}	
			return true;
		}
		catch (Exception e)
		{
			return false;
		}		
	}


	// Returns true if the File Contains an AUDITOBJECT
	public boolean doesFileContainAuditObject()
	{
		return( this.bAuditObjectFoundinFile ) ;
	}

	// Returns an integer, which signifies the Size of the Audit Object that 
	// is inserted as a part of the QueueEntry to the QueueServer by the Selector Utility
	public int getAuditObjectSize() 
	{
		return this.sizeofAuditData;
	}


	// This Method is Used to Check If the File Being Inserted into the QS
	// contains an AuditObject section; if so it checks the sectionID
	// and computes the size of the AuditObject
	private boolean doesAuditObjectExist() throws SelectorException
	{
		String secLine = null;
		String firstOperation = null;
		long numInstance;

		try
		{
			if(this.bitmap[62] == true )	
			{
					//The size for each Audit entry is 4 bytes unlike the usual 2.(Meant for DELIMITERS)
					//We can't include this with the other Audit Section Data
					this.sizeofAuditData = 4 ;
					((RandomAccessFile)(this.random)).seek ( this.sectionOffset[62] );
					secLine = this.random.readZenLine();
					this.sizeofAuditData += ( secLine.length() * 2 ) ;
					int secID = (int)Long.parseLong((new StringTokenizer(secLine,",").nextToken().trim()),10) ;
					//We are making the assumption that we will have only 2 entryfields
					//As of now this is a safe assumption, hence we will compute the size of each line entry based on this assumption
					int lineCount = 2 ;
					if(secID == 260)
					{
						secLine = this.random.readZenLine();
						this.sizeofAuditData += ( secLine.length() * 2 ) ;
						numInstance = Long.parseLong((secLine.trim()),16);
						tracer.out(ServerConstants.DEVELOPER,"numInstance"+numInstance);
						String instanceName ;
						for( int lineLen=0; lineLen < numInstance; lineLen++)
						{
								//String represents the Name of the Binary,Process,LauncherExe etc
								//The '6;' here represents (4byted: of DELIMITERS plus the (lineCount:2): for the values)
								this.sizeofAuditData += 6;
								instanceName = this.random.readZenLine();
								this.sizeofAuditData += ( instanceName.length() * 2 );
								for( int tempVar = 0; tempVar < lineCount; tempVar++)
								{
									firstOperation = this.random.readZenLine();
									this.sizeofAuditData += ( firstOperation.length() * 2 );
								}
								
						}
						return true;
					}
					else
					{
						return false;
					}
			}				
			else
			{
					tracer.out(ServerConstants.DEVELOPER,"Audit Object bitmap Not Set");
					return false;
			}
		}
		catch (Exception e)
		{
			return false;
		}		
	}	
}
