/*
 * Wraps one NetWare directory entry's details: the constructor casts its DirContext to
 * NetwareFile, fetches a DirectoryEntryInformation once and calls readInfo, which copies every
 * value into plain fields. readInfo may be called again and recopies from that same info object,
 * and toString prints the cached fields one per line. Failures while copying are reported through
 * a stack trace and NWVolAdm.showErrorMsg rather than thrown, so a constructed wrapper can still
 * hold default values. The public constants are bit masks and small ordinals kept next to these
 * fields.
 */
package com.novell.beans.NWVolAdm;

import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NetwareFile;

import javax.naming.directory.DirContext;

//******************************************************************************
// class DirEntryInfoWrapper
//******************************************************************************
class DirEntryInfoWrapper
{

	/**
	 * Apart from TA_NONE and TA_ALL, each rights value is a single bit, so values combine with |
	 * and are tested with &; for example TA_READ | TA_SEARCH is 0x0041, and (mask & TA_WRITE) != 0
	 * tests one right.
	 */
	public static final int TA_NONE      =0x0000;         /* no access rights    */
	public static final int TA_READ      =0x0001;         /* read/execute rights */
	public static final int TA_WRITE      =0x0002;         /* write any time rights */
	public static final int TA_CREATE      =0x0008;         /* create rights */
	public static final int TA_DELETE      =0x0010;         /* deletion rights */
	public static final int TA_OWNERSHIP   =0x0020;         /* ownership rights (implemented?) */
	public static final int TA_SEARCH      =0x0040;         /* list/search rights */
	public static final int TA_MODIFY      =0x0080;         /* modify rights */
	/**
	 * 0x01FF sets the nine low bits, which also covers 0x0004 and 0x0100, bits that have no named
	 * constant above.
	 */
	public static final int TA_ALL         =0x01FF;

	/**
	 * A_NORMAL is zero, so it cannot be tested with &; test for it by comparing the whole mask
	 * with 0. The other values are single bits, e.g. A_READ_ONLY | A_HIDDEN is 0x00000003.
	 */
	public static final int A_NORMAL      =0x00000000;
	public static final int A_READ_ONLY    =0x00000001;
	public static final int A_HIDDEN      =0x00000002;
	public static final int A_SYSTEM      =0x00000004;
	public static final int A_EXECUTE_ONLY   =0x00000008;
	public static final int A_DIRECTORY      =0x00000010;
	public static final int A_NEEDS_ARCHIVED   =0x00000020;
	public static final int A_SHAREABLE      =0x00000080;
	public static final int A_TRANSACTIONAL   =0x00001000;
	public static final int A_INDEXED      =0x00002000;
	public static final int A_READ_AUDIT   =0x00004000;
	public static final int A_WRITE_AUDIT   =0x00008000;
	public static final int A_IMMEDIATE_PURGE =0x00010000;
	public static final int A_RENAME_INHIBIT   =0x00020000;
	public static final int A_DELETE_INHIBIT   =0x00040000;
	public static final int A_COPY_INHIBIT   =0x00080000;
	public static final int A_FILE_MIGRATED   =0x00400000;
	public static final int A_DONT_MIGRATE   =0x00800000;
	public static final int A_IMMEDIATE_COMPRESS =0x02000000;
	public static final int A_FILE_COMPRESSED   =0x04000000;
	public static final int A_DONT_COMPRESS   =0x08000000;
	public static final int A_CANT_COMPRESS   =0x20000000;

	/**
	 * These are consecutive numbers, not bits, so compare them with == rather than combining them.
	 */
	public static final int NW_NS_DOS      =0;
	public static final int NW_NS_MAC      =1;
	public static final int NW_NS_NFS      =2;
	public static final int NW_NS_FTAM      =3;
	public static final int NW_NS_OS2      =4;

	// NWSearchAttributes
	public static final int SA_HIDDEN      =0x0002;
	/**
	 * Search values are single bits within 16 bits; SA_HIDDEN | SA_SYSTEM is 0x0006.
	 */
	public static final int SA_SYSTEM      =0x0004;
	public static final int SA_SUBDIR_ONLY   =0x0010;
	public static final int SA_SUBDIR_FILES   =0x8000;

	// NWDirEntryInfoModifyMasks
	public static final int DM_ATTRIBUTES   =0x0002;
	/**
	 * Each modify-mask value is its own bit, so several combine in one int; DM_MODIFY_DATE |
	 * DM_MODIFY_TIME is 0x0300.
	 */
	public static final int DM_CREATE_DATE   =0x0004;
	public static final int DM_CREATE_TIME   =0x0008;
	public static final int DM_CREATOR      =0x0010;
	public static final int DM_ARCHIVE_DATE   =0x0020;
	public static final int DM_ARCHIVE_TIME   =0x0040;
	public static final int DM_ARCHIVER      =0x0080;
	public static final int DM_MODIFY_DATE   =0x0100;
	public static final int DM_MODIFY_TIME   =0x0200;
	public static final int DM_MODIFIER      =0x0400;
	public static final int DM_LAST_ACCESS_DATE =0x0800;
	public static final int DM_INHERITED_RIGHTS_MASK =0x1000;

	/**
	 * Kept from the constructor; it must be a NetwareFile, since the constructor casts it.
	 */
	DirContext		theCtx 			= null;
	/**
	 * Fetched once in the constructor; readInfo reads from this object and never calls
	 * getDirectoryEntryInformation again.
	 */
	DirectoryEntryInformation	dirEntryInfo	= null;

	/**
	 * The fields below are copies made by readInfo; each keeps its initial 0 or "" until a copy
	 * reaches it.
	 */
	int	spaceAlloc			= 0;
	int	attributeMask			= 0;
	int	flags				= 0;
	int	dataStreamSize			= 0;
	int	totalStreamSize			= 0;
	int	numberOfStreams			= 0;
	int	creationTime			= 0;
	int	creationDate			= 0;
	String	creator				= "";
	int	modifyTime			= 0;
	int	modifyDate			= 0;
	String	modifier			= "";
	int	lastAccessDate			= 0;
	int	archiveTime			= 0;
	int	archiveDate			= 0;
	String	archiver			= "";
	int	inheritedRightsMask		= 0;
	int	dirEntNum			= 0;
	int	dosDirNum			= 0;
	int	volNum				= 0;
	int	eaDataSize			= 0;
	int	eaKeyCount			= 0;
	int	eaKeySize			= 0;
	int	nsCreator			= 0;
	int	nameLen				= 0;
	int	modSearchAttrs			= 0;
	String	entryName			= "";
	int	modMask				= 0;
	String	compareStr			= "";

	//--------------------------------------------------------------------------
	// constructor - takes a DirContext as an argument
	//--------------------------------------------------------------------------
	public DirEntryInfoWrapper(DirContext aCtx)
	{
		// Order matters: dirEntryInfo must be set before readInfo, which dereferences it. If
		// getDirectoryEntryInformation returns null, the first getter in readInfo throws
		// NullPointerException, which readInfo catches and reports, leaving every field at its
		// default.
		theCtx = aCtx;
		// A context that is not a NetwareFile makes this cast throw ClassCastException, which is
		// not caught here and reaches the caller.
		this.dirEntryInfo = ((NetwareFile)theCtx).getDirectoryEntryInformation();
		readInfo();
	}

	//--------------------------------------------------------------------------
	// method readInfo
	//--------------------------------------------------------------------------
	public void readInfo()
	{
		// Values are copied in this order inside one try; if any getter throws, fields before it
		// already hold new values and those after keep their previous ones, so a repeated call can
		// leave a mix of old and new.
		try
		{
		    this.spaceAlloc		= (int) this.dirEntryInfo.getSpaceAlloc();
		    this.attributeMask		= this.dirEntryInfo.getAttributes();
		    this.flags			= this.dirEntryInfo.getFlags();
		    this.dataStreamSize		= (int) this.dirEntryInfo.getDataStreamSize();
		    this.totalStreamSize	= (int) this.dirEntryInfo.getTotalStreamSize();
		    this.numberOfStreams	= this.dirEntryInfo.getNumberOfStreams();
		    this.creationTime		= this.dirEntryInfo.getCreationTime();
		    this.creationDate		= this.dirEntryInfo.getCreationDate();
		    this.creator		= this.dirEntryInfo.getCreator();
		    this.modifyTime		= this.dirEntryInfo.getModifyTime();
		    this.modifyDate		= this.dirEntryInfo.getModifyDate();
		    this.modifier		= this.dirEntryInfo.getModifier();
		    this.lastAccessDate		= this.dirEntryInfo.getLastAccessDate();
		    this.archiveTime		= this.dirEntryInfo.getArchiveTime();
		    this.archiveDate		= this.dirEntryInfo.getArchiveDate();
		    this.archiver		= this.dirEntryInfo.getArchiver();
		    this.inheritedRightsMask	= this.dirEntryInfo.getInheritedRightsMask();
		    this.dirEntNum		= this.dirEntryInfo.getDirEntNum();
		    this.dosDirNum		= this.dirEntryInfo.getDosDirNum();
		    this.volNum			= this.dirEntryInfo.getVolNumber();
		    this.eaDataSize		= (int) this.dirEntryInfo.getEADataSize();
		    this.eaKeyCount		= this.dirEntryInfo.getEAKeyCount();
		    this.eaKeySize		= (int) this.dirEntryInfo.getEAKeySize();
		    this.nsCreator		= this.dirEntryInfo.getNSCreator();
		    this.nameLen		= this.dirEntryInfo.getNameLength();
		    this.modSearchAttrs		= this.dirEntryInfo.getModifySearchAttributes();
		    this.entryName		= this.dirEntryInfo.getEntryName();
		    this.modMask		= this.dirEntryInfo.getModifyMask();
		    this.compareStr		= this.dirEntryInfo.getCompareString();
		}
		catch (Exception e )
		{
			// The exception is printed and shown but not rethrown, so the constructor still
			// returns normally.
			e.printStackTrace();
			// The message names this method and adds the exception's toString, so the text shows
			// the exception class and its message.
			NWVolAdm.showErrorMsg("Exception in DirEntryInfoWrapper.readInfo: " + e.toString());
		}
	}

	//--------------------------------------------------------------------------
	// method setInfo
	//--------------------------------------------------------------------------
	public void setInfo()
	{
	}

	//--------------------------------------------------------------------------
	// method toString
	//		- returns entire object state as one big string
	//--------------------------------------------------------------------------
	public String toString()
	{
		// Builds one line per field as tab, label, colon, value, newline; an int field holding 0
		// gives "\tspaceAlloc: 0\n".
		StringBuffer tmpBuf = new StringBuffer("\tspaceAlloc: ");
		tmpBuf.append(String.valueOf(this.spaceAlloc));
		tmpBuf.append("\n");
		tmpBuf.append("\tattributeMask: ");
		tmpBuf.append(String.valueOf(this.attributeMask));
		tmpBuf.append("\n");
		tmpBuf.append("\tflags: ");
		tmpBuf.append(String.valueOf(this.flags));
		tmpBuf.append("\n");
		tmpBuf.append("\tdataStreamSize: ");
		tmpBuf.append(String.valueOf(this.dataStreamSize));
		tmpBuf.append("\n");
		tmpBuf.append("\ttotalStreamSize: ");
		tmpBuf.append(String.valueOf(this.totalStreamSize));
		tmpBuf.append("\n");
		tmpBuf.append("\tnumberOfStreams: ");
		tmpBuf.append(String.valueOf(this.numberOfStreams));
		tmpBuf.append("\n");
		tmpBuf.append("\tcreationTime: ");
		tmpBuf.append(String.valueOf(this.creationTime));
		tmpBuf.append("\n");
		tmpBuf.append("\tcreationDate: ");
		tmpBuf.append(String.valueOf(this.creationDate));
		tmpBuf.append("\n");
		tmpBuf.append("\tcreator: ");
		// String fields are appended directly; a null one appears as the text null.
		tmpBuf.append(this.creator);
		tmpBuf.append("\n");
		tmpBuf.append("\tmodifyTime: ");
		tmpBuf.append(String.valueOf(this.modifyTime));
		tmpBuf.append("\n");
		tmpBuf.append("\tmodifyDate: ");
		tmpBuf.append(String.valueOf(this.modifyDate));
		tmpBuf.append("\n");
		tmpBuf.append("\tmodifier: ");
		tmpBuf.append(this.modifier);
		tmpBuf.append("\n");
		tmpBuf.append("\tlastAccessDate: ");
		tmpBuf.append(String.valueOf(this.lastAccessDate));
		tmpBuf.append("\n");
		tmpBuf.append("\tarchiveTime: ");
		tmpBuf.append(String.valueOf(this.archiveTime));
		tmpBuf.append("\n");
		tmpBuf.append("\tarchiveDate: ");
		tmpBuf.append(String.valueOf(this.archiveDate));
		tmpBuf.append("\n");
		tmpBuf.append("\tarchiver: ");
		tmpBuf.append(this.archiver);
		tmpBuf.append("\n");
		tmpBuf.append("\tinheritedRightsMask: ");
		tmpBuf.append(String.valueOf(this.inheritedRightsMask));
		tmpBuf.append("\n");
		tmpBuf.append("\tdirEntNum: ");
		tmpBuf.append(String.valueOf(this.dirEntNum));
		tmpBuf.append("\n");
		tmpBuf.append("\tdosDirNum: ");
		tmpBuf.append(String.valueOf(this.dosDirNum));
		tmpBuf.append("\n");
		tmpBuf.append("\tvolNum: ");
		tmpBuf.append(String.valueOf(this.volNum));
		tmpBuf.append("\n");
		tmpBuf.append("\teaDataSize: ");
		tmpBuf.append(String.valueOf(this.eaDataSize));
		tmpBuf.append("\n");
		tmpBuf.append("\teaKeyCount: ");
		tmpBuf.append(String.valueOf(this.eaKeyCount));
		tmpBuf.append("\n");
		tmpBuf.append("\teaKeySize: ");
		tmpBuf.append(String.valueOf(this.eaKeySize));
		tmpBuf.append("\n");
		tmpBuf.append("\tnsCreator: ");
		tmpBuf.append(String.valueOf(this.nsCreator));
		tmpBuf.append("\n");
		tmpBuf.append("\tnameLen: ");
		tmpBuf.append(String.valueOf(this.nameLen));
		tmpBuf.append("\n");
		tmpBuf.append("\tmodSearchAttrs: ");
		tmpBuf.append(String.valueOf(this.modSearchAttrs));
		tmpBuf.append("\n");
		tmpBuf.append("\tentryName: ");
		tmpBuf.append(this.entryName);
		tmpBuf.append("\n");
		tmpBuf.append("\tmodMask: ");
		tmpBuf.append(String.valueOf(this.modMask));
		tmpBuf.append("\n");
		tmpBuf.append("\tcompareStr: ");
		// compareStr is the last line and gets no trailing newline, so the result ends with its
		// value.
		tmpBuf.append(this.compareStr);
		return tmpBuf.toString();
	}


}
