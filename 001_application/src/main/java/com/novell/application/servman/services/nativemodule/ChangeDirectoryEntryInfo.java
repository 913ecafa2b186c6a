/*
 * Collects new values for one directory entry and hands them, as a single object, to the native
 * Services.ChangeDirectoryEntry call. Each setter writes one package-private field. The date and
 * time setters pack their parts at once through the two static converters, so those fields hold
 * 16-bit DOS values rather than the separate parts. Fields never set keep Java's default of zero,
 * and the name stays null. No setter reads another field, so the calls may come in any order.
 */
package com.novell.application.servman.services.nativemodule;

public class ChangeDirectoryEntryInfo
{
	public ChangeDirectoryEntryInfo( int ModifyBits )
	{
		this.ModifyBits = ModifyBits;
		MModifyName = null;
	}

	public ChangeDirectoryEntryInfo( )
	{
		MModifyName = null;
	}

	public void SetModifyBits( int modifybits )
	{
		ModifyBits = modifybits;
	}

	public void SetModifyName( String Name )
	{
		MModifyName = Name;
	}

	public void SetFileAttributes( int FileAttributes )
	{
		MFileAttributes = FileAttributes;
	}

	public void SetFileAttributesMask( int FileAttributesMask )
	{
		MFileAttributesMask = FileAttributesMask;
	}

	public void SetCreateDate( int Month,int Day,int Year )
	{
		MCreateDate = ConvertToDOSDate( (short)Month, (short)Day,Year );
	}

	public void SetCreateTime( int Hours,int Minutes,int Seconds )
	{
		// The arguments are passed in reverse order because ConvertToDOSTime takes seconds first;
		// the other time setters do the same.
		MCreateTime = ConvertToDOSTime( (short)Seconds, (short)Minutes, (short)Hours );
	}

	public void SetOwnerID( int OwnerID )
	{
		MOwnerID = OwnerID;
	}

	public void SetLastArchivedDate( int Month,int Day,int Year )
	{
		MLastArchivedDate = ConvertToDOSDate( (short)Month, (short)Day,Year );
	}

	public void SetLastArchivedTime( int Hours,int Minutes,int Seconds )
	{
		MLastArchivedTime = ConvertToDOSTime( (short)Seconds, (short)Minutes, (short)Hours );
	}

	public void SetLastArchivedID( int LastArchivedID )
	{
		MLastArchivedID = LastArchivedID;
	}

	public void SetLastUpdatedDate( int Month,int Day,int Year )
	{
		MLastUpdatedDate = ConvertToDOSDate( (short)Month, (short)Day,Year );
	}

	public void SetLastUpdatedTime( int Hours,int Minutes,int Seconds )
	{
		MLastUpdatedTime = ConvertToDOSTime( (short)Seconds, (short)Minutes, (short)Hours );
	}

	public void SetLastUpdatedID( int LastUpdatedID )
	{
		MLastUpdatedID = LastUpdatedID;
	}

	public void SetLastAccessedDate( int Month,int Day,int Year )
	{
		MLastAccessedDate = ConvertToDOSDate( (short)Month, (short)Day,Year );
	}

	public void SetInheritanceGrantMask( short InheritanceGrantMask )
	{
		MInheritanceGrantMask = InheritanceGrantMask;
	}

	public void SetInheritanceGrantMask( int InheritanceGrantMask )
	{
		// The cast keeps only the low 16 bits, so 0x1FFFF is stored as 0xFFFF, which is -1 as a
		// short.
		MInheritanceGrantMask = (short)InheritanceGrantMask;
	}

	public void SetInheritanceRevokeMask( short InheritanceRevokeMask )
	{
		MInheritanceRevokeMask = InheritanceRevokeMask;
	}

	public void SetInheritanceRevokeMask( int InheritanceRevokeMask )
	{
		MInheritanceRevokeMask = (short)InheritanceRevokeMask;
	}

	public void SetMaximumSpace( int MaximumSpace )
	{
		MMaximumSpace = MaximumSpace;
	}

	public void SetLastUpdatedInSeconds( int LastUpdatedInSeconds )
	{
		MLastUpdatedInSeconds = LastUpdatedInSeconds;
	}

	/**
	 * Day goes in bits 0-4, month in bits 5-8 and years since 1980 from bit 9 up; 15 March 2004
	 * gives 15 | 3<<5 | 24<<9 = 12399. Years from 2044 on set bit 15, and years before 1980 give a
	 * negative offset, so both yield a negative short.
	 */
	public static short ConvertToDOSDate( short month, short day, int year )
	{
		return (short)(
			day |
			(month << 5) |
			((short)(year-1980) << 9) );
	}

	/**
	 * Seconds go in bits 0-4, minutes from bit 5 and hours from bit 11; 10:30:20 gives 20 | 960 |
	 * 20480 = 21460. Hours of 16 or more set bit 15, so the short becomes negative.
	 */
	public static short ConvertToDOSTime( short seconds, short minutes, short hours )
	{
		return (short)(
			seconds |
			(minutes << 5) |
			(hours << 11) );
	}

	int ModifyBits;
	String MModifyName;
	int MFileAttributes;
	int MFileAttributesMask;
	short MCreateDate;
	short MCreateTime;
	int MOwnerID;
	short MLastArchivedDate;
	short MLastArchivedTime;
	int MLastArchivedID;
	short MLastUpdatedDate;
	short MLastUpdatedTime;
	int MLastUpdatedID;
	short MLastAccessedDate;
	short MInheritanceGrantMask;
	short MInheritanceRevokeMask;
	int MMaximumSpace;
	int MLastUpdatedInSeconds;
}
