/*
 * Decides whether two software package files describe equivalent installations by comparing their
 * parsed records rather than their raw bytes. areSame opens both as SoftwarePackageFile objects
 * and compares the package-level identification record first. It then walks the components
 * pairwise in their stored order and compares identification, execution, script and copy-file
 * records. For copy-file records whose subtype is 1, it also compares the bytes of the packaged
 * source files, read through Zip64File. Every stream is checked with Entry.VerifyStream and then
 * read as a series of header-prefixed Entry records, and sameEntries decides for each record type
 * which fields have to match.
 */
package com.novell.application.zenworks.ted.agents.rpm;

import com.novell.application.zenworks.services.cmf.ComponentIdentificationEntry;
import com.novell.application.zenworks.services.cmf.DiskRequirementEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.FileRequirementEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;
import com.novell.application.zenworks.services.cmf.OSRequirementEntry;
import com.novell.application.zenworks.services.cmf.ProductRequirementEntry;
import com.novell.application.zenworks.services.cmf.ProductsDatEntry;
import com.novell.application.zenworks.services.cmf.RAMRequirementEntry;
import com.novell.application.zenworks.services.cmf.RegKeyEntry;
import com.novell.application.zenworks.services.cmf.RegValueEntry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;
import com.novell.application.zenworks.services.cmf.RequirementEntry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.application.zenworks.services.cmf.SetParamRequirementEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.util.zip64.Zip64Entry;
import com.novell.application.zenworks.util.zip64.Zip64File;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class CompareTwoRPMDistributions
{
	
	/**
	 * A public, non-final static field; the Java literal yields two backslash characters followed
	 * by HKEY_LOCAL_MACHINE.
	 */
	public static String REGISTRY_ROOT_NAME = "\\\\HKEY_LOCAL_MACHINE";
	
	
	/**
	 * Wraps both paths in File objects and goes through the File overload, so modification times
	 * of copy-file entries are checked.
	 */
	public static boolean areSame(String file1, String file2)
	{
		return areSame(new File(file1), new File(file2));
	}
	
	/**
	 * Defaults bCheckCopyFileModTime to true, so two copy-file entries that differ only in
	 * m_LastModTime are reported as different.
	 */
	public static boolean areSame(File file1, File file2)
	{
		return areSame(file1, file2, true);
	}

	/**
	 * Same as the File overload with an explicit modification-time flag; the paths are only
	 * wrapped, not checked for existence here.
	 */
	public static boolean areSame(String file1, String file2, boolean bCheckCopyFileModTime)
	{
		return areSame(new File(file1), new File(file2), bCheckCopyFileModTime);
	}
	
	/**
	 * Returns true only when the package identification and every component compare equal. A
	 * ZipException or IOException raised while opening or reading either package is swallowed and
	 * reported as false; other exceptions propagate after the finally block runs.
	 */
	public static boolean areSame(File file1, File file2, boolean bCheckCopyFileModTime)
	{
    	// Both start as null so the finally block can tell which packages were actually opened; if
    	// the second constructor throws, only spf1 is committed.
    	SoftwarePackageFile spf1 = null;
    	SoftwarePackageFile spf2 = null;

    	try
        {
    		spf1 = new SoftwarePackageFile(file1);
    		spf2 = new SoftwarePackageFile(file2);

    		// The package-level record is compared before any component stream is opened, so a
    		// mismatch here skips all per-component reading.
    		if ( !samePackageEntries(spf1, spf2) )
    			return false;

    		if ( !sameComponents(file1, spf1, file2, spf2, bCheckCopyFileModTime) )
    			return false;
    		else
    			return true;
        }
    	catch(ZipException e)
        {
    	}
        catch(IOException e)
        {
        }
        finally
        {
        	// Commit is called on each opened package whether the comparison succeeded, failed or
        	// threw; an IOException from Commit is swallowed so that it cannot replace the
        	// comparison result.
        	try
        	{
        		if ( spf1 != null )
        		{
        			spf1.Commit();
        			spf1 = null;
        		}

        		if ( spf2 != null )
        		{
        			spf2.Commit();
        			spf2 = null;
        		}
        	}
        	catch (IOException e)
        	{
        	}
        }
    	
    	// Reached only after a caught ZipException or IOException, because the try block returns
    	// on every other path.
    	return false;
	}

	
	/**
	 * Path overload; unlike areSame, this lets an IOException from opening the package reach the
	 * caller.
	 */
	public static IdentificationEntry getPackageIdentification(String fileName) throws IOException
	{
		return getPackageIdentification(new File(fileName));
	}

	/**
	 * Opens the package, reads its identification record and commits the package again in finally.
	 * The result is null when the package has no such stream, when the first record has another
	 * type, or when reading fails.
	 */
	public static IdentificationEntry getPackageIdentification(File file) throws IOException
	{
    	SoftwarePackageFile spf = null;

    	try
    	{
    		spf = new SoftwarePackageFile(file);
    		// The stream is looked up under this fixed class-name string with subtype 1029, rather
    		// than under a component name.
    		return (IdentificationEntry)getIndentificationEntry(spf, "com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029 );
    	}
    	finally
    	{
        	try
        	{
        		if ( spf != null )
        		{
        			spf.Commit();
        			spf = null;
        		}
        	}
        	catch (IOException e)
        	{
        	}    		
    	}

	}
	
	
	/**
	 * The package-level comparison consists only of the identification check; any other
	 * package-wide record would have to be added here before components are compared.
	 */
	protected static boolean samePackageEntries(SoftwarePackageFile spf1,  SoftwarePackageFile spf2) throws IOException
	{
		
		if ( !samePackageIdentification(spf1, spf2) )
			return false;

		return true;
	}

	
	/**
	 * Delegates to sameEntries, so two missing identification records count as equal, one missing
	 * record counts as different, and for two type-1029 records only m_Flags is compared.
	 */
	protected static boolean samePackageIdentification(SoftwarePackageFile spf1, SoftwarePackageFile spf2) throws IOException
	{
		return sameEntries(getPackageIdentification(spf1), getPackageIdentification( spf2 ));
	}
	
	
	/**
	 * Components are matched by position in ComponentsInOrder, and their names are never compared
	 * with each other. Two packages whose components have identical content but appear in
	 * different orders therefore compare as different.
	 */
	protected static boolean sameComponents(File baseSPD1, SoftwarePackageFile spf1, File baseSPD2, SoftwarePackageFile spf2, boolean bCheckCopyFileModTime) throws IOException
	{
		
		String[] asComponents1 = spf1.ComponentsInOrder();
		String[] asComponents2 = spf2.ComponentsInOrder();
		
		// Different component counts end the comparison at once, before any component stream is
		// read.
		if ( asComponents1.length != asComponents2.length )
			return false;
		
		// The checks run in a fixed order and stop at the first mismatch, so later streams of a
		// component are not opened once an earlier one differs.
		for ( int i=0; i<asComponents1.length; i++ )
		{
			if( !sameComponentIdentificationEntries(spf1, asComponents1[i], spf2, asComponents2[i]) )
				return false;

			if ( !samePreInstallExecutionEntries(spf1, asComponents1[i], spf2, asComponents2[i]) )
				return false;

			if ( !samePreInstallScriptEntries(spf1, asComponents1[i], spf2, asComponents2[i]) )
				return false;

			if ( !sameCopyFileEntries(baseSPD1, spf1, asComponents1[i], baseSPD2, spf2, asComponents2[i], bCheckCopyFileModTime) )
				return false;

			if ( !samePostInstallExecutionEntries(spf1, asComponents1[i], spf2, asComponents2[i]) )
				return false;

			if ( !samePostInstallScriptEntries(spf1, asComponents1[i], spf2, asComponents2[i]) )
				return false;

		}
		

		return true;
	}
	
	
	/**
	 * getComponentIdentification supplies a default ComponentIdentificationEntry when a component
	 * has no identification stream. A component lacking it in one package is therefore compared
	 * against default values instead of against null.
	 */
	protected static boolean sameComponentIdentificationEntries(SoftwarePackageFile spf1, String sComponent1, SoftwarePackageFile spf2, String sComponent2) throws IOException
	{
    	Entry componentIdentificationEntry1 = null, componentIdentificationEntry2 = null;

    	componentIdentificationEntry1 = getComponentIdentification(spf1, sComponent1);
    	componentIdentificationEntry2 = getComponentIdentification(spf2, sComponent2);

    	if ( !sameEntries(componentIdentificationEntry1, componentIdentificationEntry2) )
			return false;

		return true;
	}

	
	/**
	 * The number passed here serves both to select the component's stream and as the only record
	 * type kept while reading it; execution records are compared with the parameter rules in
	 * sameEntries.
	 */
	protected static boolean samePreInstallExecutionEntries(SoftwarePackageFile spf1, String sComponent1, SoftwarePackageFile spf2, String sComponent2) throws IOException
	{
		
		return sameExecution_Script_ProductsEntries(spf1, sComponent1, spf2, sComponent2, 1024);
	}
	
	
	/**
	 * Passes 1021, which the shared reader turns into ScriptEntry records, so only the m_Script
	 * text decides equality.
	 */
	protected static boolean samePreInstallScriptEntries(SoftwarePackageFile spf1, String sComponent1, SoftwarePackageFile spf2, String sComponent2) throws IOException
	{
	
		return sameExecution_Script_ProductsEntries(spf1, sComponent1, spf2, sComponent2, 1021);
	}
	
	
	/**
	 * Like the pre-install execution check but with 1025, which sameEntries compares with the same
	 * execution rules.
	 */
	protected static boolean samePostInstallExecutionEntries(SoftwarePackageFile spf1, String sComponent1, SoftwarePackageFile spf2, String sComponent2) throws IOException
	{

		return sameExecution_Script_ProductsEntries(spf1, sComponent1, spf2, sComponent2, 1025);
	}
	
	
	/**
	 * Passes 1022, read as ScriptEntry records and compared by m_Script only.
	 */
	protected static boolean samePostInstallScriptEntries(SoftwarePackageFile spf1, String sComponent1, SoftwarePackageFile spf2, String sComponent2) throws IOException
	{
		return sameExecution_Script_ProductsEntries(spf1, sComponent1, spf2, sComponent2, 1022);
	}
	
	
	/**
	 * Reads the copy-file stream (subtype 1004) of both components record by record in lockstep.
	 * It compares each pair with sameEntries and, for FileExEntry records of subtype 1, also
	 * compares the packaged source bytes. Both streams are always released through their package's
	 * CloseInputStream.
	 */
	protected static boolean sameCopyFileEntries(File baseSPD1, SoftwarePackageFile spf1, String sComponent1, File baseSPD2, SoftwarePackageFile spf2, String sComponent2, boolean bCheckCopyFileModTime) throws IOException
	{
	    DataInputStream dis1 = null;
    	DataInputStream dis2 = null;

    	try
    	{
    		dis1 = spf1.GetInputStream(sComponent1, 1004, "CMF");
    		dis2 = spf2.GetInputStream(sComponent2, 1004, "CMF");

        	// Neither component has a copy-file stream, so there is nothing to differ.
        	if ( dis1 == null && dis2 == null )
        		return true;

        	// When only one side has the stream, the two count as equal only if that stream holds
        	// no FileExEntry record; a stream with FileGroupEntry records alone still counts as
        	// empty.
        	if ( (dis1 == null && dis2 != null)	|| (dis1 != null && dis2 == null) )
        	{
        		if ( dis1 != null && dis2 == null )
        			return DoesNotHaveFileEntries(dis1, spf1.isVersion2());
        		else
        			return DoesNotHaveFileEntries(dis2, spf2.isVersion2());
        			
        	}

        	// The streams are wrapped again so the same reading code applies to both sides; the
        	// original references stay in dis1 and dis2 for closing.
        	DataInputStream dataInputStream1 = new DataInputStream(dis1);
    		DataInputStream dataInputStream2 = new DataInputStream(dis2);
    		Entry entryHeader1 = new Entry();
    		Entry entryHeader2 = new Entry();
    		Entry entry1 = null;
    		Entry entry2 = null;

    		// Each stream is verified before the first header is read, so the record loop starts
    		// past the stream prefix.
    		Entry.VerifyStream(dataInputStream1);
    		Entry.VerifyStream(dataInputStream2);
    		// Each flag is set to 1 when reading its side ends with an EOFException, either on the
    		// header or inside an entry's Read.
    		int iEOF1 = 0;
    		int iEOF2 = 0;
    		
    		while (true)
    		{
    			try
    			{
    				// ReadHeader fills the reused header object; only types 1004 and 1005 get a
    				// full entry object, built from that header.
    				entryHeader1.ReadHeader(dataInputStream1);
    				
    				switch (entryHeader1.GetType())
    				{
	    				case 1004:
	    				{
	    					entry1 = new FileExEntry(entryHeader1);
	    					((FileExEntry)entry1).Read(dataInputStream1, spf1.isVersion2());
	    					break;
	    				}
	    				case 1005:
	    				{
	    					entry1 = new FileGroupEntry(entryHeader1);
	    					((FileGroupEntry)entry1).Read(dataInputStream1, spf1.isVersion2());
	    					break;
	    				}
	    				default:
	    				{
	    				}
    				}
    			}
    			catch ( EOFException e2 )
    			{
    				iEOF1 = 1;
    			}
    			
    			try
    			{
    				entryHeader2.ReadHeader(dataInputStream2);
    				

    				switch (entryHeader2.GetType())
    				{
	    				case 1004:
	    				{
	    					entry2 = new FileExEntry(entryHeader2);
	    					((FileExEntry)entry2).Read(dataInputStream2, spf2.isVersion2());
	    					break;
	    				}
	    				case 1005:
	    				{
	    					entry2 = new FileGroupEntry(entryHeader2);
	    					((FileGroupEntry)entry2).Read(dataInputStream2, spf2.isVersion2());
	    					break;
	    				}
	    				default:
	    				{
	    				}
    				}
    			}
    			catch ( EOFException e2 )
    			{
    				iEOF2 = 1;
    			}
    			
    			// Records are compared position by position, so the loop ends only when both
    			// streams run out in the same round. If one runs out earlier, for example after 3
    			// records on one side and 4 on the other, the result is false.
    			if ( iEOF1 == 1 || iEOF2 == 1 )
    			{
   					if ( (iEOF1 == 1 && iEOF2 == 0) || (iEOF1 == 0 && iEOF2 == 1) )
   						return false;

   					if ( iEOF1 == 1 && iEOF2 == 1 )
						return true;
    				
    				continue;
    			}
    			
    			// The caller's flag decides whether m_LastModTime has to match for FileExEntry
    			// records.
    			if ( !sameEntries(entry1, entry2, bCheckCopyFileModTime) )
    				return false;	
    			
    			// plain file entries also need their packaged contents compared
    			if ( entry1.GetType() == 1004 )
    			{
    				// Only subtype 1 triggers the byte comparison; FileExEntry records with other
    				// subtypes are judged by their metadata alone.
    				if ( entry1.GetSubType()== 1 )
    				{
    					if ( !sameFileContents(
    							baseSPD1, 
    							(FileExEntry)entry1,
    							baseSPD2, 
    							(FileExEntry)entry2) )
    						return false;
    				}
    			}
    		}    			
    	}
    	finally
    	{
        	// Streams obtained from a package are handed back to that same package, which matters
        	// when the two components come from different files.
        	if(dis1 != null)
        	{
        		spf1.CloseInputStream(dis1);
        		dis1 = null;
        	}
        	
        	if(dis2 != null)
        	{
        		spf2.CloseInputStream(dis2);                		
        		dis2 = null;                		
        	}
    	}
	}
		
	/**
	 * Opens both package files as zip archives and looks up each entry's m_SourceFile. Two absent
	 * sources count as equal and one absent source as different; otherwise the bytes are compared
	 * in 1024-byte rounds until both streams report end of data together.
	 */
	private static boolean sameFileContents(File baseSPD1, FileExEntry firstEntry, File baseSPD2, FileExEntry secondEntry) throws IOException
	{
		Zip64File zf1 = null;
		Zip64File zf2 = null;
		BufferedInputStream is1 = null;
		BufferedInputStream is2 = null;
	
		try
		{
			zf1 = new Zip64File(baseSPD1);
			zf2 = new Zip64File(baseSPD2);
			Zip64Entry ze1 = zf1.getEntry(firstEntry.m_SourceFile);
			Zip64Entry ze2 = zf2.getEntry(secondEntry.m_SourceFile);
			
			if(ze1 == null && ze2 == null)
				return true;
			else if ((ze1 == null && ze2 != null) || (ze1 != null && ze2 == null))
				return false;
			
			is1 = new BufferedInputStream(zf1.getInputStream(ze1));
			is2 = new BufferedInputStream(zf2.getInputStream(ze2));

			if(is1 == null && is2 == null)
				return true;
			else if ((is1 == null && is2 != null) || (is1 != null && is2 == null))
				return false;
			
			// Example: two identical 1500-byte sources give reads of 1024 and 1024, then 476 and
			// 476, then -1 and -1, which returns true. The result depends on both reads returning
			// the same count in every round.
			byte[] abBuff1 = new byte[1024];
			byte[] abBuff2 = new byte[1024];
			int iBytesRead1 = 0;

			while(true)
			{
				iBytesRead1 = is1.read(abBuff1);
				
				// If one stream ends first it returns -1 while the other returns a positive count,
				// so the mismatch shows up here as false.
				if ( iBytesRead1 != is2.read(abBuff2) )
					return false;
				
				if ( iBytesRead1 == -1 )
					return true;

				// Only the first iBytesRead1 bytes of each buffer are compared, so bytes left over
				// from an earlier, longer round are ignored.
				if ( !sameByteArray(abBuff1, abBuff2, iBytesRead1) )
					return false;
			}
		}
		finally
		{
			// Every non-null zip file and stream is closed, even after an early return from the
			// loop.
			if (zf1 != null) 
				zf1.close();
			if (is1 != null) 
				is1.close();
			if (zf2 != null) 
				zf2.close();
			if (is2 != null) 
				is2.close();
		}
	}
		                	
		
	/**
	 * Scans the whole stream and returns false as soon as one FileExEntry (type 1004) has been
	 * read. FileGroupEntry records are read and skipped, and reaching end of data returns true.
	 */
	private static boolean DoesNotHaveFileEntries(DataInputStream dis, boolean bVersion2) throws IOException
	{
    	DataInputStream dataInputStream = new DataInputStream(dis);
		Entry entryHeader = new Entry();
		Entry entry = null;

		Entry.VerifyStream(dataInputStream);
		
		while (true)
		{
			try
			{
				entryHeader.ReadHeader(dataInputStream);
				
				switch (entryHeader.GetType())
				{
    				case 1004:
    				{
    					entry = new FileExEntry(entryHeader);
    					((FileExEntry)entry).Read(dataInputStream, bVersion2);
    					// A single file record is enough to decide the answer, so scanning stops
    					// here.
    					return false;
    				}
    				case 1005:
    				{
    					entry = new FileGroupEntry(entryHeader);
    					((FileGroupEntry)entry).Read(dataInputStream, bVersion2);
    					// Reading the group record's body advances the stream to the next header
    					// before the loop continues.
    					break;
    				}
    				default:
    				{
    				}
				}
			}
			catch ( EOFException e2 )
			{
				return true;
			}
		}			
	}
	

	/**
	 * Reads both components' streams for iSubType in lockstep and compares the records pairwise
	 * with sameEntries. Only headers whose type equals iSubType are turned into entry objects, as
	 * ExecutionEntry, ScriptEntry or ProductsDatEntry depending on that type.
	 */
	private static boolean sameExecution_Script_ProductsEntries(SoftwarePackageFile spf1, String sComponent1, SoftwarePackageFile spf2, String sComponent2, int iSubType) throws IOException
	{
		
    	DataInputStream dis1 = null;
    	DataInputStream dis2 = null;

    	try
    	{
    		// The same iSubType chooses the stream here and filters the record types in the loop
    		// below.
    		dis1 = spf1.GetInputStream(sComponent1, iSubType, "CMF");
    		dis2 = spf2.GetInputStream(sComponent2, iSubType, "CMF");

        	if ( dis1 == null && dis2 == null )
        		return true;

        	// When only one side has the stream, equality depends solely on the first record of
        	// that stream; see getThisTypeEntry.
        	if ( (dis1 == null && dis2 != null)	|| (dis1 != null && dis2 == null) )
        	{
        		if ( dis1 != null && dis2 == null )
        			return DoesNotHaveThisTypeEntries(dis1, iSubType, spf1.isVersion2());
        		else
        			return DoesNotHaveThisTypeEntries(dis2, iSubType, spf2.isVersion2());
        			
        	}

        	DataInputStream dataInputStream1 = new DataInputStream(dis1);
    		DataInputStream dataInputStream2 = new DataInputStream(dis2);
    		Entry entryHeader1 = new Entry();
    		Entry entryHeader2 = new Entry();
    		Entry entry1 = null;
    		Entry entry2 = null;

    		// Both streams are verified before their first headers are read.
    		Entry.VerifyStream(dataInputStream1);
    		Entry.VerifyStream(dataInputStream2);
    		
    		int iEOF1 = 0;
    		int iEOF2 = 0;
    		
    		while (true)
    		{
    			try
    			{
    				entryHeader1.ReadHeader(dataInputStream1);
					
        			// Headers of any other type leave entry1 unchanged and no entry body is read
        			// for them.
        			if ( entryHeader1.GetType() == iSubType )
    				{
	    				switch (entryHeader1.GetType())
	    				{
		    				case 1024:
		    				case 1025:
		    				{
		    					entry1 = new ExecutionEntry(entryHeader1);
		    					((ExecutionEntry)entry1).Read(dataInputStream1, spf1.isVersion2());
		    					break;
		    				}
		    				case 1021:
		    				case 1022:
		    				{
		    					entry1 = new ScriptEntry(entryHeader1);
		    					((ScriptEntry)entry1).Read(dataInputStream1, spf1.isVersion2());
		    					break;
		    				}
		    				case 1028:
		    				{
		    					entry1 = new ProductsDatEntry(entryHeader1);
		    					((ProductsDatEntry)entry1).Read(dataInputStream1, spf1.isVersion2());
		    					break;
		    				}
	    				}
	    				
    				}
    			}
    			catch ( EOFException e2 )
    			{
    				iEOF1 = 1;
    			}
    			
    			try
    			{
    				entryHeader2.ReadHeader(dataInputStream2);
    				
    				if ( entryHeader2.GetType() == iSubType )
    				{
	    				switch (entryHeader2.GetType())
	    				{
		    				case 1024:
		    				case 1025:
		    				{
		    					entry2 = new ExecutionEntry(entryHeader2);
		    					((ExecutionEntry)entry2).Read(dataInputStream2, spf2.isVersion2());
		    					break;
		    				}
		    				case 1021:
		    				case 1022:
		    				{
		    					entry2 = new ScriptEntry(entryHeader2);
		    					((ScriptEntry)entry2).Read(dataInputStream2, spf2.isVersion2());
		    					break;
		    				}
		    				case 1028:
		    				{
		    					entry2 = new ProductsDatEntry(entryHeader2);
		    					((ProductsDatEntry)entry2).Read(dataInputStream2, spf2.isVersion2());
		    					break;
		    				}
	    				}
	    				
    				}
    			}
    			catch ( EOFException e2 )
    			{
    				iEOF2 = 1;
    			}
    			
    			// Records are compared only in rounds where both sides still produced a record, so
    			// the final round that reaches end of data is not compared.
    			if ( iEOF1 == 0 && iEOF2 == 0 )
    			{
	    			if ( !sameEntries(entry1, entry2) )
	    				return false;	
    			}
    			
    			// As with copy-file records, the streams must run out in the same round; one side
    			// ending earlier gives false.
    			if ( iEOF1 == 1 || iEOF2 == 1 )
    			{
   					if ( (iEOF1 == 1 && iEOF2 == 0) || (iEOF1 == 0 && iEOF2 == 1) )
   						return false;

   					if ( iEOF1 == 1 && iEOF2 == 1 )
						return true;
    			}
    		}    		
    	}
    	finally
    	{
        	// Each stream goes back to the package it came from, in finally, so early returns also
        	// release it.
        	if(dis1 != null)
        	{
        		spf1.CloseInputStream(dis1);
        		dis1 = null;
        	}
        	
        	if(dis2 != null)
        	{
        		spf2.CloseInputStream(dis2);                		
        		dis2 = null;                		
        	}
    	}

	}
	
	/**
	 * Returns true when the first record of the stream is not a readable record of type iSubtype;
	 * only that one record is examined, not the whole stream.
	 */
	private static boolean DoesNotHaveThisTypeEntries(DataInputStream dis, int iSubtype, boolean bVersion2) throws IOException
	{
			if ( getThisTypeEntry(dis, iSubtype, bVersion2) != null )
				return false;
			else
				return true;			
	}
	
	
	/**
	 * Verifies the stream, reads exactly one header and builds an entry only when its type equals
	 * iSubType and is one of the listed types. An EOFException at any point yields null, as does a
	 * type mismatch.
	 */
	private static Entry getThisTypeEntry(DataInputStream dis, int iSubType, boolean bVersion2) throws IOException
	{
    	DataInputStream dataInputStream = new DataInputStream(dis);
		Entry entryHeader = new Entry();
		Entry entry = null;

		Entry.VerifyStream(dataInputStream);
		
		try
		{
			entryHeader.ReadHeader(dataInputStream);

			// The type filter comes before the switch, so a type listed in the switch but
			// different from iSubType still returns null.
			if ( entryHeader.GetType() == iSubType )
			{
				switch (entryHeader.GetType())
				{
    				case 1025:
    				case 1024:
    				{
    					entry = new ExecutionEntry(entryHeader);
    					((ExecutionEntry)entry).Read(dataInputStream, bVersion2);
    					break;
    				}
    				case 1022:
    				case 1021:
    				{
    					entry = new ScriptEntry(entryHeader);
    					((ScriptEntry)entry).Read(dataInputStream, bVersion2);
    					break;
    				}
	    			case 1011:
	    			{
	    				entry = new ModifyTextFileEntry(entryHeader);
	    				((ModifyTextFileEntry)entry).Read(dataInputStream, bVersion2);
	    				break;
	    			}
    				case 1003:
    				{
    					entry = new SetCommandsEntry(entryHeader);
    					((SetCommandsEntry)entry).Read(dataInputStream, bVersion2);
    					break;
    				}
    				case 1028:
    				{
    					entry = new ProductsDatEntry(entryHeader);
    					((ProductsDatEntry)entry).Read(dataInputStream, bVersion2);
    					break;
    				}
    				default:
    				{
    				}
				}
			}
		}
		catch ( EOFException e2 )
		{
		}
		
		return entry;
	}
	
	
	
    /**
     * Public form of the package-level lookup; the caller keeps ownership of spf and this method
     * neither opens nor commits it.
     */
    public static IdentificationEntry getPackageIdentification(SoftwarePackageFile spf) throws IOException
    {
		return (IdentificationEntry)getIndentificationEntry(
									spf, 
									"com.novell.application.zenworks.services.spf.SoftwarePackageFile",
									1029 );
		    	
    }

    
    /**
     * The lookup uses subtype 1051, so the result is either that component's identification record
     * or, when the stream is absent, a freshly constructed default entry.
     */
    protected static ComponentIdentificationEntry getComponentIdentification(SoftwarePackageFile spf, String sComponent) throws IOException
    {
		return (ComponentIdentificationEntry)getIndentificationEntry(
									spf, 
									sComponent,
									1051 );
		    	
    }

    
    /**
     * Reads only the first record of the requested stream and builds an entry when that record's
     * type equals subType and is 1029 or 1051. Any Throwable, including runtime exceptions, is
     * caught, so the caller cannot tell a failed read from a missing record.
     */
    private static Entry getIndentificationEntry(SoftwarePackageFile spf, String sComponent, int subType) throws IOException
    {
		DataInputStream is = null;
		Entry entry = null;

    	try
    	{
    		is = spf.GetInputStream(
					sComponent, 
					subType, 
					"CMF");
    		
    		// A null stream means the package has no such stream for this name and subtype; only
    		// the component-level subtype then gets a default object.
    		if ( is != null )
    		{
    			
    			Entry entryHeader = new Entry();
    			Entry.VerifyStream(is);
    			entryHeader.ReadHeader(is);
    			
    			// A first record of another type leaves entry null, so callers receive null rather
    			// than an exception.
    			if ( entryHeader.GetType() == subType )
    			{
    				switch(entryHeader.GetType())
    				{
    					case 1029:
    					{
    						entry = new IdentificationEntry(entryHeader);
    						((IdentificationEntry)entry).Read(is, spf.isVersion2());
    						break;
    					}
    					case 1051:
    					{
    						entry = new ComponentIdentificationEntry(entryHeader);
    						((ComponentIdentificationEntry)entry).Read(is, spf.isVersion2());
    						break;
    					}
    				}
    			}
    		}
    		else 
    		{
    			// a component without identification data gets a default entry
    			if ( subType == 1051 )
    				entry = new ComponentIdentificationEntry();
    		}
    	}
    	catch (Throwable e)
    	{
    		// read failures yield whatever entry was built so far
    	}
    	finally
    	{
    		// The stream is closed through its package whether or not the read succeeded.
    		if ( is != null )
    			spf.CloseInputStream( is );
		}

		return entry;
    }

    
	/**
	 * Defaults to checking modification times, which matters only when both entries are
	 * FileExEntry records.
	 */
	public static boolean sameEntries(Entry entry1, Entry entry2)
	{
		return sameEntries( entry1, entry2, true );
	}

	
	/**
	 * Two nulls are equal and one null is unequal. Otherwise type and subtype must match, and then
	 * a per-type field check runs. Types not listed in the switch are treated as equal. Types
	 * 1004, 1005, 1011, 1021 and 1022 break to the closing false when their fields differ.
	 */
	public static boolean sameEntries(Entry entry1, Entry entry2, boolean bCheckCopyFileModTime)
	{
		
		if ( entry1 == null && entry2 == null )
    		return true;
		else if ( (entry1 == null && entry2 != null) || (entry1 != null && entry2 == null) )
			return false;
    		
		if ( entry1.GetType() != entry2.GetType() )
			return false;
		if ( entry1.GetSubType() != entry2.GetSubType() )
			return false;

		switch (entry1.GetType())
		{
			
			// Registry value records match on key, name, flags and the exact data bytes; data
			// arrays of different lengths are unequal.
			case 5:
			{
				RegValueEntry regValueEntry1 = (RegValueEntry)entry1;
				RegValueEntry regValueEntry2 = (RegValueEntry)entry2;
				
				if ( !regValueEntry1.m_Key.equals( regValueEntry2.m_Key ) )
					return false;
				if ( !regValueEntry1.m_Name.equals( regValueEntry2.m_Name ) )
					return false;
				if ( regValueEntry1.m_Flags != regValueEntry2.m_Flags )
					return false;
				if ( !sameByteArray(regValueEntry1.m_Data, regValueEntry2.m_Data) )
					return false;

				return true;
			}
			
			// Registry key records match on name and flags only.
			case 6:
			{
				RegKeyEntry regKeyEntry1 = (RegKeyEntry)entry1;
				RegKeyEntry regKeyEntry2 = (RegKeyEntry)entry2;
				
				if ( !regKeyEntry1.m_Name.equals( regKeyEntry2.m_Name ) )
					return false;
				if ( regKeyEntry1.m_Flags != regKeyEntry2.m_Flags )
					return false;

				return true;
			}
			
			// Component identification records are judged solely by m_iFlags.
			case 1051:
			{
				ComponentIdentificationEntry componentIdentificationEntry1 = (ComponentIdentificationEntry)entry1;
				ComponentIdentificationEntry componentIdentificationEntry2 = (ComponentIdentificationEntry)entry2;
				
				if ( componentIdentificationEntry1.m_iFlags != componentIdentificationEntry2.m_iFlags )
					return false;
				return true;				
				
			}

			// Package identification records are judged solely by m_Flags.
			case 1029:
			{
				IdentificationEntry identificationEntry1 = (IdentificationEntry)entry1;
				IdentificationEntry identificationEntry2 = (IdentificationEntry)entry2;
				
				if ( identificationEntry1.m_Flags != identificationEntry2.m_Flags )
					return false;
				return true;
			}
			
			// Execution records compare everything except m_Parameters by plain equality, while
			// m_Parameters is compared piece by piece around '/' characters.
			case 1024:
			case 1025:
			{
				ExecutionEntry executeEntry1 = (ExecutionEntry)entry1;
				ExecutionEntry executeEntry2 = (ExecutionEntry)entry2;

				// parameters are compared piecewise around their '/' separators
				boolean bParametersEqual = true;
				
				int iSlashIndex1 = executeEntry1.m_Parameters.indexOf('/');
				int iSlashIndex2 = executeEntry2.m_Parameters.indexOf('/');
				
				// If either parameter string has no '/', the parameters count as equal whatever
				// their text.
				if ( iSlashIndex1 == -1 || iSlashIndex2 == -1 )
				{
					bParametersEqual = true;
				}
				else
				{
					// The text before the first '/' is compared with surrounding whitespace
					// trimmed.
					bParametersEqual = executeEntry1.m_Parameters.substring( 0, iSlashIndex1 ).trim().equals(executeEntry2.m_Parameters.substring( 0, iSlashIndex2 ).trim());
					
					if ( bParametersEqual )
					{
						String sParam1 = "", sParam2 = "";
						
						int iStartIndex1 = iSlashIndex1+1;
						int iStartIndex2 = iSlashIndex2+1;
						int iEndIndex1 = executeEntry1.m_Parameters.indexOf('/', iStartIndex1);
						int iEndIndex2 = executeEntry2.m_Parameters.indexOf('/', iStartIndex2);
						
						// Example: "x /a /b /c" and "x /a /b /d" have slashes at 2, 5 and 8. The
						// prefixes "x" match, the pieces "a " between positions 3 and 5 match, the
						// third slash is at 8 in both, and "/c" against "/d" then gives false. If
						// the second slash sits at different positions, the parameters count as
						// equal.
						if ( iEndIndex1 == -1 || iEndIndex2 == -1 || iEndIndex1 != iEndIndex2 )
							bParametersEqual = true;
						else
						{
							sParam1 = executeEntry1.m_Parameters.substring( iStartIndex1, iEndIndex1 );
							sParam2 = executeEntry2.m_Parameters.substring( iStartIndex2, iEndIndex2 );
							
							bParametersEqual = sParam1.equals(sParam2);
							
							if ( bParametersEqual )
							{
								iStartIndex1 = executeEntry1.m_Parameters.indexOf('/', iEndIndex1+1);
								iStartIndex2 = executeEntry2.m_Parameters.indexOf('/', iEndIndex2+1);								
								
								// When a third slash is missing on either side, or lies at
								// different positions, whatever follows the second slash is not
								// compared.
								if ( iStartIndex1 == -1 || iStartIndex2 == -1 || iStartIndex1 != iStartIndex2 )
									bParametersEqual = true;
								else
									bParametersEqual = executeEntry1.m_Parameters.substring( iStartIndex1 ).equals(executeEntry2.m_Parameters.substring( iStartIndex2 ));
							}
						}
					}
				}
				
				// Flags must match with ==, and the file name, JVM parameters, return value,
				// unload prompt reply and screen name must match with String.equals.
				if ( executeEntry1.m_Flags == executeEntry2.m_Flags
						&& 
					executeEntry1.m_FileName.equals(executeEntry2.m_FileName)
						&&
					bParametersEqual
						&&
					executeEntry1.m_JVMParameters.equals(executeEntry2.m_JVMParameters)
						&&
					executeEntry1.m_ReturnValue.equals(executeEntry2.m_ReturnValue)
						&&
					executeEntry1.m_UnloadPromptReply.equals(executeEntry2.m_UnloadPromptReply)
						&&
					executeEntry1.m_ScreenName.equals(executeEntry2.m_ScreenName)
						)
					return true;
				else
					return false;
    		}
    		
			// Product records are compared according to entry1's m_iSubType only.
			case 1028:
			{
				ProductsDatEntry productsDatEntry1 = (ProductsDatEntry)entry1;
				ProductsDatEntry productsDatEntry2 = (ProductsDatEntry)entry2;
				
				// Because && binds tighter than ||, m_iSubType 4 matches without any field check.
				// Subtypes 1 and 2 need ID, version and description equal; 3 also needs old ID and
				// old version; any other value gives false.
				if ( (productsDatEntry1.m_iSubType == 4
							||
						(productsDatEntry1.m_iSubType == 1
								||
							productsDatEntry1.m_iSubType == 2)
							&&
						productsDatEntry1.m_ID.equals(productsDatEntry2.m_ID)
							&&
						productsDatEntry1.m_Version.equals(productsDatEntry2.m_Version)
							&&
						productsDatEntry1.m_Description.equals(productsDatEntry2.m_Description))
								||
					(productsDatEntry1.m_iSubType == 3
							&&
						productsDatEntry1.m_ID.equals(productsDatEntry2.m_ID)
							&&
						productsDatEntry1.m_Version.equals(productsDatEntry2.m_Version)
							&&
						productsDatEntry1.m_Description.equals(productsDatEntry2.m_Description)
							&&
						productsDatEntry1.m_OldID.equals(productsDatEntry2.m_OldID)
							&&
						productsDatEntry1.m_OldVersion.equals(productsDatEntry2.m_OldVersion))
					) return true; else return false;
			}
			
			// Requirement records are dispatched on the shared subtype, which was already checked
			// to be equal for both entries.
			case 1027:
			{
				RequirementEntry requirementEntry1 = (RequirementEntry)entry1;
				RequirementEntry requirementEntry2 = (RequirementEntry)entry2;
				
				// Subtypes 5 and 6 have no return after their inner switch, so unlisted inner
				// values continue into the next case.
				switch (entry1.GetSubType())
				{
					case 1:
					{
						OSRequirementEntry osReqEntry1 = (OSRequirementEntry)entry1;
						OSRequirementEntry osReqEntry2 = (OSRequirementEntry)entry2;
						// Both OS values equal to 2 match at once. Both equal to 1 match when the
						// constraints agree and either the constraint is 1 or major, minor and
						// revision all agree; every other combination is unequal.
						if (osReqEntry1.m_OS == osReqEntry2.m_OS && osReqEntry1.m_OS == 2)
						{
							return true;
						}
						if (osReqEntry1.m_OS == 1 && osReqEntry2.m_OS == 1)
						{
							if (osReqEntry1.m_Constraint == osReqEntry2.m_Constraint)
							{
								if (osReqEntry1.m_Constraint == 1)
								{
									return true;
								}
								else if (osReqEntry1.m_Major == osReqEntry2.m_Major
										&& osReqEntry1.m_Minor == osReqEntry2.m_Minor
										&& osReqEntry1.m_Revision == osReqEntry2.m_Revision)
								{
									return true;
								}
							}
						}
						
						return false;
					}
					case 2:
					{
						// Memory requirements match on constraint and value only.
						RAMRequirementEntry ramReqEntry1 = (RAMRequirementEntry)entry1;
						RAMRequirementEntry ramReqEntry2 = (RAMRequirementEntry)entry2;
						
						if (ramReqEntry1.m_Constraint != ramReqEntry2.m_Constraint)
							return false;
						if (ramReqEntry1.m_Value != ramReqEntry2.m_Value)
							return false;
						return true;
					}
					case 3:
					{
						DiskRequirementEntry diskReqEntry1 = (DiskRequirementEntry)entry1;
						DiskRequirementEntry diskReqEntry2 = (DiskRequirementEntry)entry2;
						
						// Disk requirements must share a location; m_Volume is compared unless
						// that location is 2, and then constraint and value must match.
						if (diskReqEntry1.m_Location != diskReqEntry2.m_Location)
							return false;
						if (diskReqEntry1.m_Location == 2 || diskReqEntry1.m_Volume.equals(diskReqEntry2.m_Volume))
						{
							if (diskReqEntry1.m_Constraint != diskReqEntry2.m_Constraint)
								return false;
							if (diskReqEntry1.m_Value != diskReqEntry2.m_Value)
								return false;
							return true;
						}
						return false;
					}
					case 4:
					{
						SetParamRequirementEntry setReqEntry1 = (SetParamRequirementEntry)entry1;
						SetParamRequirementEntry setReqEntry2 = (SetParamRequirementEntry)entry2;

						SetCommandsEntry m_SetCommand1 = setReqEntry1.m_SetCommand;
						SetCommandsEntry m_SetCommand2 = setReqEntry2.m_SetCommand;
						
						// commandValueString is compared when commandType is 5 and commandValueInt
						// otherwise; the category name is compared case-insensitively through
						// toUpperCase, and all other command fields exactly.
						if (m_SetCommand1.commandName.equals(m_SetCommand2.commandName)
							&& m_SetCommand1.commandCategory == m_SetCommand2.commandCategory
							&& m_SetCommand1.commandType == m_SetCommand2.commandType
							&& (m_SetCommand1.commandType == 5 
									&& m_SetCommand1.commandValueString.equals(m_SetCommand2.commandValueString) 
									|| 
								m_SetCommand1.commandType != 5 
									&& m_SetCommand1.commandValueInt == m_SetCommand2.commandValueInt)
							&& m_SetCommand1.commandFlag == m_SetCommand2.commandFlag
							&& m_SetCommand1.commandCategoryName.toUpperCase().equals(m_SetCommand2.commandCategoryName.toUpperCase())
							&& m_SetCommand1.commandDescription.equals(m_SetCommand2.commandDescription)
							&& m_SetCommand1.commandLowerLimit == m_SetCommand2.commandLowerLimit
							&& m_SetCommand1.commandUpperLimit == m_SetCommand2.commandUpperLimit
							&& m_SetCommand1.commandTakesEffect == m_SetCommand2.commandTakesEffect
							&& m_SetCommand1.commandSetFromConsole == m_SetCommand2.commandSetFromConsole
							&& m_SetCommand1.commandSetFromAutoexec == m_SetCommand2.commandSetFromAutoexec
							&& m_SetCommand1.commandSetFromStartup == m_SetCommand2.commandSetFromStartup)
							{
								return true;
							}
							return false;
					}
					case 5:
					{
						RegistryRequirementEntry regReqEntry1 = (RegistryRequirementEntry)entry1;
						RegistryRequirementEntry regReqEntry2 = (RegistryRequirementEntry)entry2;
						// Registry requirements need equal entry types. Type 1 compares constraint
						// and key, type 2 adds the value name, and type 3 further adds the data
						// type and the data bytes.
						if (regReqEntry1.m_EntryType != regReqEntry2.m_EntryType) 
							return false;
						switch (regReqEntry1.m_EntryType) 
						{
						case 1:
							if (regReqEntry1.m_Constraint != regReqEntry2.m_Constraint)
								return false;
							return regReqEntry1.m_Key.equals(regReqEntry2.m_Key);
						case 2:
							if (regReqEntry1.m_Constraint != regReqEntry2.m_Constraint)
								return false;
							if (!regReqEntry1.m_Key.equals(regReqEntry2.m_Key))
								return false;
							if (!regReqEntry1.m_Name.equals(regReqEntry2.m_Name))
								return false;
							return true;
						case 3:
							if (regReqEntry1.m_Constraint != regReqEntry2.m_Constraint)
								return false;
							if (!regReqEntry1.m_Key.equals(regReqEntry2.m_Key))
								return false;
							if (!regReqEntry1.m_Name.equals(regReqEntry2.m_Name))
								return false;
							if (regReqEntry1.m_DataType != regReqEntry2.m_DataType)
								return false;
							return sameByteArray(regReqEntry1.m_Data, regReqEntry2.m_Data);
						}
						// other entry types fall through to the file requirement comparison
					}
					case 6:
					{
						FileRequirementEntry fileReqEntry1 = (FileRequirementEntry)entry1;
						FileRequirementEntry fileReqEntry2 = (FileRequirementEntry)entry2;
						
						// File requirements need the same file name and mode. Mode 1 then compares
						// the constraint, mode 2 the constraint and version parts, and mode 3 the
						// constraint and date.
						if (!fileReqEntry1.m_FileName.equals(fileReqEntry2.m_FileName))
							return false;
						if (fileReqEntry1.m_Mode != fileReqEntry2.m_Mode)
							return false;

						switch (fileReqEntry1.m_Mode) 
						{
						case 1:
							if (fileReqEntry1.m_Constraint != fileReqEntry2.m_Constraint)
								return false;
							return true;
						case 2:
							if (fileReqEntry1.m_Constraint != fileReqEntry2.m_Constraint)
								return false;
							if (fileReqEntry1.m_VerMajor != fileReqEntry2.m_VerMajor)
								return false;
							if (fileReqEntry1.m_VerMinor != fileReqEntry2.m_VerMinor)
								return false;
							if (fileReqEntry1.m_VerRevision != fileReqEntry2.m_VerRevision)
								return false;
							return true;
						case 3:
							if (fileReqEntry1.m_Constraint != fileReqEntry2.m_Constraint)
								return false;
							if (fileReqEntry1.m_Date != fileReqEntry2.m_Date)
								return false;
							return true;
						}
						// other modes fall through to the product requirement comparison
					}
					case 7:
					{
						
						// Product requirements compare product name, version constraint, version,
						// description constraint and description.
						ProductRequirementEntry prodReqEntry1 = (ProductRequirementEntry)entry1;
						ProductRequirementEntry prodReqEntry2 = (ProductRequirementEntry)entry2;
						
						if (!prodReqEntry1.m_Product.equals(prodReqEntry2.m_Product))
							return false;
						if (prodReqEntry1.m_VerConstraint != prodReqEntry2.m_VerConstraint)
							return false;
						if (!prodReqEntry1.m_Version.equals(prodReqEntry2.m_Version))
							return false;
						if (prodReqEntry1.m_DescConstraint != prodReqEntry2.m_DescConstraint)
							return false;
						if (!prodReqEntry1.m_Description.equals(prodReqEntry2.m_Description))
							return false;
						
						return true;
    				}
				}
				
				// other requirement subtypes are compared like component identification entries
				return ((ComponentIdentificationEntry)entry1).m_iFlags == ((ComponentIdentificationEntry)entry2).m_iFlags;
    			}
			
			// File records compare flags, attributes, file group, file name and source file.
			// m_LastModTime is compared only when bCheckCopyFileModTime is true.
			case 1004:
			{
				FileExEntry fileEntry1 = (FileExEntry)entry1;
				FileExEntry fileEntry2 = (FileExEntry)entry2;

				if (fileEntry1.m_Flags == fileEntry2.m_Flags
						&&
					fileEntry1.m_Attributes == fileEntry2.m_Attributes
						&&
					fileEntry1.m_FileGroup.equals(fileEntry2.m_FileGroup)
						&&
					fileEntry1.m_FileName.equals(fileEntry2.m_FileName)
						&&
					fileEntry1.m_SourceFile.equals(fileEntry2.m_SourceFile)
						&&
					( bCheckCopyFileModTime
						? 
							( fileEntry1.m_LastModTime == fileEntry2.m_LastModTime
							? true
							: false ) 
						: true )
					)
					return true;
				// Breaking out leads to the closing false.
				break;
    		}
    			
			// File group records match on flags, name and retry count.
			case 1005:
			{			
				FileGroupEntry fileGroupEntry1 = (FileGroupEntry)entry1;
				FileGroupEntry fileGroupEntry2 = (FileGroupEntry)entry2;

				if (fileGroupEntry1.m_Flags == fileGroupEntry2.m_Flags
					&&
					fileGroupEntry1.m_Name.equals(fileGroupEntry2.m_Name)
					&&
					fileGroupEntry1.m_RetryCount == fileGroupEntry2.m_RetryCount
					)
					return true;
				break;
    		}
			
			// Script records of either script type match when the script text is equal.
			case 1021:
			case 1022:
			{
				ScriptEntry scriptEntry1 = (ScriptEntry)entry1;
				ScriptEntry scriptEntry2 = (ScriptEntry)entry2;
				
				if ( scriptEntry1.m_Script.equals(scriptEntry2.m_Script) )
					return true;
				break;
			}
			
	        // Text-file edits with subtype 2 or 3 compare only the file name and the new string.
	        // Subtype 1 also compares flags, search type, action type and the find string. A
	        // mismatch breaks to false.
	        case 1011:
	        {
	        	ModifyTextFileEntry modifyTextFileEntry1 = (ModifyTextFileEntry)entry1;
				ModifyTextFileEntry modifyTextFileEntry2 = (ModifyTextFileEntry)entry2;
				
				if ( (modifyTextFileEntry1.m_iSubType == 3
						||
					modifyTextFileEntry1.m_iSubType == 2)
					&&
					modifyTextFileEntry1.m_szFileName.equals(modifyTextFileEntry2.m_szFileName)
					&&
					modifyTextFileEntry1.m_szNewString.equals(modifyTextFileEntry2.m_szNewString))
					return true;
				
				if ( modifyTextFileEntry1.m_iSubType == 1
						&&
					modifyTextFileEntry1.m_iFlags == modifyTextFileEntry2.m_iFlags
						&&
					modifyTextFileEntry1.m_iSearchType == modifyTextFileEntry2.m_iSearchType
						&&
					modifyTextFileEntry1.m_iActionType == modifyTextFileEntry2.m_iActionType
						&&
					modifyTextFileEntry1.m_szFileName.equals(modifyTextFileEntry2.m_szFileName)
						&&
					modifyTextFileEntry1.m_szFindString.equals(modifyTextFileEntry2.m_szFindString)
						&&
					modifyTextFileEntry1.m_szNewString.equals(modifyTextFileEntry2.m_szNewString))
					return true;
				
	        	break;
	        }
			
			// Any type without its own case is treated as equal, so such records never cause a
			// mismatch.
			default:
			{
				return true;
			}
		}
		
		// Reached only through the break statements of the file, file-group, script and text-edit
		// cases.
		return false;
	}

	
	/**
	 * Arrays of different lengths are unequal before any byte is read; a null array throws
	 * NullPointerException when its length is read.
	 */
	public static boolean sameByteArray(byte[] ba1, byte[] ba2)
	{
		int iSize1 = ba1.length;

		if ( iSize1 != ba2.length )
			return false;

		return sameByteArray(ba1, ba2, iSize1);			
	}

	
	/**
	 * Compares only indexes 0 to iSize-1. Both arrays must hold at least iSize bytes, or the loop
	 * throws ArrayIndexOutOfBoundsException; with iSize of 0 or less the result is true.
	 */
	public static boolean sameByteArray(byte[] ba1, byte[] ba2, int iSize)
	{
		for ( int i=0; i<iSize; i++ )
			if ( ba1[i] != ba2[i] )
				return false;
		
		return true;
	}

}
