/*
 * Decides whether two package files hold equivalent content by opening each as a
 * SoftwarePackageFile and comparing, in a fixed order, the package-level identification,
 * requirements and variables, and then each component's entry streams. Every comparison fetches
 * one typed "CMF" stream per side through GetInputStream, checks it with Entry.VerifyStream, then
 * reads an Entry header to learn each record's type before building the matching Entry subclass to
 * read the record body. Records are paired by position, with both streams read in lockstep, or,
 * for text-file and set-command records, gathered into sorted collections first. The first
 * difference ends the walk with false, and sameEntries holds the field-by-field rules that every
 * stream comparison shares.
 */
package com.novell.application.servman.services.util;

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
import com.novell.application.zenworks.services.cmf.VariableEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class CompareTwoCPKs {
    /**
     * Key name that DoesNotHaveRegistryEntries compares, ignoring case, against key records in a
     * registry stream that only one package has; a key with this name there does not count as a
     * difference. The literal holds two escaped backslashes, so the runtime string begins with two
     * backslash characters.
     */
    public static String REGISTRY_ROOT_NAME = "\\\\HKEY_LOCAL_MACHINE";  
    /**
     * Compares two packages given by path, with file modification times included.
     */
    public static boolean areSame(String cpk1, String cpk2)
    {
        return areSame(cpk1, cpk2, true);
    }

    /**
     * Compares two already located package files, with file modification times included.
     */
    public static boolean areSame(File f1, File f2)
    {
        return areSame(f1, f2, true);
    }

    /**
     * Wraps both paths in File objects so that the File-based comparison does all the work.
     */
    public static boolean areSame(String cpk1, String cpk2, boolean includeFileTimes)
    {
        return areSame(new File(cpk1), new File(cpk2), includeFileTimes);
    }

    /**
     * Opens both packages and compares package-level entries first and components second,
     * returning false at the first difference. A ZipException or IOException while opening or
     * reading either package also yields false instead of propagating, so a caller cannot tell a
     * read failure from a real difference. includeFileTimes reaches only the copy-file comparison,
     * where it decides whether m_LastModTime must match.
     */
    public static boolean areSame(File cpkFile1, File cpkFile2, boolean includeFileTimes)
    {
        boolean isSame = true;
        SoftwarePackageFile f1 = null;
        SoftwarePackageFile f2 = null;
        try
        {
            // If opening the second package throws, f1 is already assigned and is still committed
            // in the finally block.
            f1 = new SoftwarePackageFile(cpkFile1);
            f2 = new SoftwarePackageFile(cpkFile2);

            // compare the package entries
            if (!samePackageEntries(f1, f2))
            {
                return false;
            }

            // compare the components
            if (!sameComponents(cpkFile1, f1, cpkFile2, f2, includeFileTimes))
            {
                return false;
            }
        }
        catch (ZipException ze)
        {
            isSame = false;
            return isSame;
        }
        
        catch (IOException ie)
        {
            isSame = false;
            return isSame;
        }
        finally
        {
            // Commit is called on each package that was opened before the finally block runs, and
            // an IOException from it is swallowed so that it does not replace the value being
            // returned.
            try
            {
                if (f1 != null)
                {
                    f1.Commit();
                    f1 = null;
                }

                if (f2 != null)
                {
                    f2.Commit();
                    f2 = null;
                }
            }
            catch (IOException ioe){}
        }
         
       
        // Reached only when both comparison steps returned true, so isSame still holds its initial
        // true.
        return isSame;
    }

    /**
     * Path overload; opens and commits the package itself.
     */
    static public IdentificationEntry getPackageIdentification(String fileName) throws IOException
    {
        return getPackageIdentification(new File(fileName));
    }

    /**
     * Opens the package only to read its package-level identification entry and commits it in the
     * finally block whether or not the read succeeds. Package-level streams are addressed by
     * passing the SoftwarePackageFile class name as the component id.
     */
    static public IdentificationEntry getPackageIdentification(File f) throws IOException
    {
        SoftwarePackageFile spf = null;
        try
        {
            spf = new SoftwarePackageFile(f);
            // getIndentificationEntry returns null when the stream is absent, when its first
            // record has another type, or when reading fails before the entry is created, so
            // callers must allow a null result.
            IdentificationEntry ie =
                (IdentificationEntry)getIndentificationEntry(spf,
                    "com.novell.application.zenworks.services.spf.SoftwarePackageFile",
                    1029);
            return ie;
        }
        finally
        {
            if (spf != null)
            {
                try
                {
                    spf.Commit();
                    spf = null;
                }
                catch (IOException ioe){}
            }
        }
    }

    /**
     * Package-level comparison in three steps that stop at the first mismatch: the identification
     * entry, the requirements stored under the package-level id, then the variable table.
     * Requirements go through the same method used for components, with the class name string
     * passed as the component id on both sides.
     */
    static protected boolean samePackageEntries(
        SoftwarePackageFile p1,
        SoftwarePackageFile p2)
        throws IOException
    {
        if (! samePackageIdentification(p1, p2))
            return false;
        if (! samePackage_ComponentRequirements(
            p1,
            "com.novell.application.zenworks.services.spf.SoftwarePackageFile",
            p2,
            "com.novell.application.zenworks.services.spf.SoftwarePackageFile"))
            return false;
        if (! samePackageVariables(p1, p2))
            return false;
        return true;
    }

    static protected boolean samePackageIdentification(
        SoftwarePackageFile p1,
        SoftwarePackageFile p2)
        throws IOException
    {
		// Either entry may be null; sameEntries treats two nulls as equal and one null as a
		// difference, so a package without an identification stream matches only another package
		// without one.
		Entry e1 = getPackageIdentification(p1);
		Entry e2 = getPackageIdentification(p2);
		if (!sameEntries(e1, e2))
		    return false;
        return true;
    }    
    
    /**
     * Reads every requirement record of the given component in each package into a
     * RequirementEntries and leaves the verdict to RequirementEntries.sameRequirements.
     * getRequirements returns null when a package has no requirements stream or fails
     * verification, so sameRequirements may receive null on either side.
     */
    static protected boolean samePackage_ComponentRequirements(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        boolean same = true;
        RequirementEntries re1 = getRequirements(p1, componentID1);
        RequirementEntries re2 = getRequirements(p2, componentID2);
        same = RequirementEntries.sameRequirements(re1, re2);
        return same;
    }

    /**
     * Compares package variables as name-to-value tables, so the order of variables in the stream
     * does not matter, while a name that appears twice keeps only the value read last.
     */
    static protected boolean samePackageVariables(SoftwarePackageFile p1, SoftwarePackageFile p2)
        throws IOException
    {
        boolean same = true;
        Hashtable ht1 = readPackageVariables(p1);
        Hashtable ht2 = readPackageVariables(p2);
        same = sameHashtables(ht1, ht2);
        return same;
    }

	/**
	 * Pairs components by their position in ComponentsInOrder, so the same components listed in a
	 * different order compare as different. For each pair it checks eleven kinds of entry stream
	 * in a fixed order and returns false at the first mismatch, which means later streams are read
	 * only when every earlier one matched.
	 */
	static protected boolean sameComponents(
	    File f1, SoftwarePackageFile p1,
	    File f2, SoftwarePackageFile p2,
	    boolean includeFileTimes)
	    throws IOException
	{
        // The ids of paired components need not be equal; only their position links them, and
        // every stream is fetched with its own package's id.
        String[] componentIDs1 = p1.ComponentsInOrder();
        String [] componentIDs2 = p2.ComponentsInOrder();

        int count = componentIDs1.length;
        // A different number of components is a difference before any component stream is opened.
        if (count != componentIDs2.length)
        {
            return false;
        }
  
	    for (int i = 0; i < count; i++)
	    {
	        // CMF_ComponentIdentification
	        if (! sameComponentIdentificationEntries(
	            p1,
	            componentIDs1[i],
	            p2,
	            componentIDs2[i]))
	            return false;

            // CMF_ComponentRequirements
            if (! samePackage_ComponentRequirements(
                p1,
                componentIDs1[i],
                p2,
                componentIDs2[i]))
                return false;

		    // CMF_PreInstallExecution
		    if (! samePreInstallExecutionEntries(
                p1,
                componentIDs1[i],
                p2,
                componentIDs2[i]))
		        return false;

        	// CMF_PreInstallScript
	        if (! samePreInstallScriptEntries(
                p1,
                componentIDs1[i],
                p2,
                componentIDs2[i]))
	    	    return false;

	        // CMF_CopyFiles
	        if (!sameCopyFileEntries(
                f1,
                p1,
                componentIDs1[i],
                f2,
                p2,
                componentIDs2[i],
                includeFileTimes))
	    	    return false;

	        // CMF_TextFiles
	        if (!sameTextFilesEntries(p1, componentIDs1[i], p2, componentIDs2[i]))
	    	    return false;

	        // CMF_SetCommands
	        if (!sameSetCommandsEntries(p1, componentIDs1[i], p2, componentIDs2[i]))
	    	    return false;

	        // CMF_Registry
	        if (!sameRegistrySettingEntries(p1, componentIDs1[i], p2, componentIDs2[i]))
	    	    return false;

	        // CMF_DatInfo aka Products.dat
	        if (!sameProductsEntries(p1, componentIDs1[i], p2, componentIDs2[i]))
	    	    return false;
	        
	        // CXF_PostInstallExecution
	        if (! samePostInstallExecutionEntries(
                p1,
                componentIDs1[i],
                p2,
                componentIDs2[i]))
		        return false;

        	// CXF_PostInstallScript
	        if (! samePostInstallScriptEntries(
                p1,
                componentIDs1[i],
                p2,
                componentIDs2[i]))
	    	    return false;
	   }
	   return true;
	} 

    /**
     * Two null results count as equal. When a component has no identification stream,
     * getIndentificationEntry returns a default-constructed ComponentIdentificationEntry rather
     * than null, so such a component compares through the flags of that default entry.
     */
    static protected boolean sameComponentIdentificationEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        boolean same = true;
		ComponentIdentificationEntry cie1 = null;
		ComponentIdentificationEntry cie2 = null;
		Entry e1 = getComponentIdentification(p1, componentID1);
		Entry e2 = getComponentIdentification(p2, componentID2);
		if (!sameEntries(e1, e2))
		    return false;
        return same;
    }

    /**
     * Delegates to the shared positional comparison with stream type 1024; that method uses the
     * type both to select the stream and to decide which headers get an entry built.
     */
    static protected boolean samePreInstallExecutionEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        return sameExecution_Script_ProductsEntries(
            p1,
            componentID1,
            p2,
            componentID2,
            1024);
    }

    /**
     * Same shared positional comparison, for stream type 1021, whose records are built as
     * ScriptEntry.
     */
    static protected boolean samePreInstallScriptEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        return sameExecution_Script_ProductsEntries(
            p1,
            componentID1,
            p2,
            componentID2,
            1021);
    }

    /**
     * Same shared positional comparison, for stream type 1025, whose records are built as
     * ExecutionEntry like those of 1024.
     */
    static  protected boolean samePostInstallExecutionEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        return sameExecution_Script_ProductsEntries(
            p1,
            componentID1,
            p2,
            componentID2,
            1025);
    }

    /**
     * Same shared positional comparison, for stream type 1022, whose records are built as
     * ScriptEntry like those of 1021.
     */
    static protected boolean samePostInstallScriptEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        return sameExecution_Script_ProductsEntries(
            p1,
            componentID1,
            p2,
            componentID2,
            1022);
    }

    /**
     * Compares a component's file and file-group records in lockstep, pairing the n-th record of
     * one stream with the n-th of the other, so reordered records count as a difference. When only
     * one package has the stream, the two are equal only if that stream holds no file record, file
     * groups alone being allowed. For matched file records of subtype 1 the packaged bytes are
     * also compared inside the zip archives, which is why the source File objects travel alongside
     * the opened packages.
     */
    static protected boolean sameCopyFileEntries(
        File sourcePackage1,
        SoftwarePackageFile p1,
        String componentID1,
        File sourcePackage2,
        SoftwarePackageFile p2,
        String componentID2,
        boolean includeFileTimes)
        throws IOException
    {
		boolean same = true;
        DataInputStream dis1 = null;
        DataInputStream dis2 = null;
        try
        {
	        dis1 = p1.GetInputStream(
			    componentID1,
			    1004,
		        "CMF");
	        dis2 = p2.GetInputStream(
			    componentID2,
			    1004,
		        "CMF");
	        // Neither package has this stream, so there are no copy-file records to compare.
	        if (dis1 == null && dis2 == null)
	        {
	            return true;
	        }
	        else if ( (dis1 == null && dis2 != null) || (dis1 != null && dis2 == null))
	        {
	            // Only the stream that exists is scanned; the other side is treated as having no
	            // records at all.
	            if (dis1 != null)
	            {
	                return DoesNotHaveFileEntries(dis1);
	            }
	            else
	            {
	                return DoesNotHaveFileEntries(dis2);
                }
	        }
	        else
	        {
	            DataInputStream dataInputStream1 = new DataInputStream(dis1);
	            DataInputStream dataInputStream2 = new DataInputStream(dis2);
	            // Each side has its own header helper, reused for every record of its stream, so
	            // the two streams never share parsing state.
	            Entry eHelper1 = new Entry();
	            Entry eHelper2 = new Entry();
                Entry entry1 = null;
                Entry entry2 = null;
                // Each stream is checked with VerifyStream once before its first header read, the
                // same order every reader in this class follows.
                Entry.VerifyStream(dataInputStream1);
                Entry.VerifyStream(dataInputStream2);
                boolean bEOF1 = false;
                boolean bEOF2 = false;
                // Each pass reads one record from each stream. A side that hits EOF sets its flag;
                // when both hit EOF in the same pass the loop ends and same stays true, while EOF
                // on one side only means the record counts differ and returns false.
                do
                {
                    try
                    {
        				// The header read fills eHelper1 with type and subtype; the subclass built
        				// from it then reads the record body from the same stream, so the next
        				// header read starts at the following record.
        				eHelper1.Read(dataInputStream1);
    			        switch(eHelper1.GetType())
    			        {
	               		    case 1004:
					            entry1 = new FileExEntry(eHelper1); //File Entry
		    		    	    break;
			        	    case 1005:
					            entry1 = new FileGroupEntry(eHelper1); //File Group Entry
	    		    		    break;
		    			    default:
		    			        break;
		    			}
                        entry1.Read(dataInputStream1);
                    }
                    catch (EOFException e)
                    {
                        // After EOF entry1 still holds the previous record, but it is not
                        // compared, because the EOF branch below is taken instead.
                        bEOF1 = true;
                    }

                    try
                    {
    			        eHelper2.Read(dataInputStream2);
    			        switch(eHelper2.GetType())
    			        {
	               		    case 1004:
					            entry2 = new FileExEntry(eHelper2); //File Entry
		    		    	    break;
			        	    case 1005:
					            entry2 = new FileGroupEntry(eHelper2); //File Group Entry
	    		    		    break;
		    			    default:
		    			        break;
		    			}
                        entry2.Read(dataInputStream2);
                    }
                    catch (EOFException e)
                    {
                        bEOF2 = true;
                    }

                    // Both sides produced a record in this pass, so the pair is compared with or
                    // without m_LastModTime as requested.
                    if (!bEOF1 && !bEOF2)
                    {
    		            if (!sameEntries(entry1, entry2, includeFileTimes))
                            return false;
                            
    		            // there is also possible a ZipEntry holding each file to be compared
                        if (entry1.GetType() == 1004)  // file entry, not group
                        {
                            // Only entry1's type and subtype are tested here; sameEntries just
                            // required entry2 to have the same type and subtype, so both casts to
                            // FileExEntry hold.
                            if (entry1.GetSubType() == 1)
                            {
                                // compare the packaged file contents
                                if (! sameFileContents(
                                    sourcePackage1,
                                    (FileExEntry)entry1,
                                    sourcePackage2,
                                    (FileExEntry)entry2))
                                    return false;
                            }
                        }
                    }
                    else if (((bEOF1 == false) && (bEOF2 == true)) || ((bEOF1 == true) && (bEOF2 == false)))
                    {
                        // One package ran out of records while the other still had one, so the
                        // counts differ.
                        return false;
                    }
                }
                while ((bEOF1 == false) || (bEOF2 == false));
	       }
	    }
        finally
        {
            // Streams are handed back through CloseInputStream of the package that opened them, on
            // early returns as well.
            if (dis1 != null)
            {
                p1.CloseInputStream(dis1);
            }
            if (dis2 != null)
            {
                p2.CloseInputStream(dis2);
            }
        }
	    // Reached after both streams ended in the same pass with every pair matching.
	    return same;    
    }

    /**
     * Opens each source file as a zip archive, looks up the entry named by the record's
     * m_SourceFile, and compares the two entries' bytes in chunks of up to 1024. If neither
     * archive has the named entry the contents count as the same; if only one does, they differ.
     */
    private static boolean sameFileContents(
        File sourcePackage1,
        FileExEntry fileExCopy,
        File sourcePackage2,
        FileExEntry fileExCopy2)
        throws IOException
    {
        ZipFile zip1 = null;
        ZipFile zip2 = null;
        FilterInputStream fis1 = null;
        FilterInputStream fis2 = null;
        
        try
        {
            zip1 = new ZipFile(sourcePackage1);
            zip2 = new ZipFile(sourcePackage2);
            
            // Each lookup uses its own record's m_SourceFile; sameEntries has already required the
            // two names to be equal.
            ZipEntry ze1 = zip1.getEntry(fileExCopy.m_SourceFile);
            ZipEntry ze2 = zip2.getEntry(fileExCopy2.m_SourceFile);
            if (ze1 == null && ze2 == null)
            {
                return true;
            }
            else if ( (ze1 == null && ze2 != null) || (ze1 != null && ze2 == null))
            {
                return false;
            }

            fis1 = new BufferedInputStream(zip1.getInputStream(ze1));
            fis2 = new BufferedInputStream(zip2.getInputStream(ze2));
            if (fis1 == null && fis2 == null)
            {
                return true;
            }
            else if ( (fis1 == null && fis2 != null) || (fis1 != null && fis2 == null))
            {
                return false;
            }

            int bufferSize = 1024;
            byte[] buffer1 = new byte[bufferSize];
            byte[] buffer2 = new byte[bufferSize];
            // Each pass reads from both streams and requires the same count from each read before
            // any bytes are compared. For example, if both reads return 1024 the full buffers are
            // compared, and when both return -1 at the end every earlier chunk matched, so the
            // result is true.
            while (true)
            {
                int n = fis1.read(buffer1);
                if (n != fis2.read(buffer2))
                {
                    return false;
                }
                if (n == -1)
                {
                    return true;
                }
                // Only the first n bytes are compared, because the tail of each buffer can still
                // hold data from an earlier, longer read.
                if (! sameByteArray(buffer1, buffer2, n))
                {
                    return false;
                }
            }                      
        }
        finally
        {
            // Both archives and both streams are closed in the finally block, including after the
            // early returns above.
            if (zip1 != null)
                zip1.close();
            if (fis1 != null)
                fis1.close();
            if (zip2 != null)
                zip2.close();
            if (fis2 != null)
                fis2.close();
        }
    }

    /**
     * Scans a copy-file stream that exists in only one package and returns true only when it
     * reaches EOF without meeting a file record. File-group records are read through and passed
     * over, while the first file record ends the scan with false.
     */
    private static boolean DoesNotHaveFileEntries(DataInputStream dis1)
        throws IOException
    {
        DataInputStream dataInputStream1 = new DataInputStream(dis1);
        Entry eHelper1 = new Entry();
        Entry entry1 = null;
        Entry.VerifyStream(dataInputStream1);
        while (true)
        {
            try
            {
		        eHelper1.Read(dataInputStream1);
		        switch(eHelper1.GetType())
		        {
        		    case 1004:
        		        entry1 = new FileExEntry(eHelper1); //File Entry
        		        entry1.Read(dataInputStream1);
        			    if (entry1 != null)
        			    {
                            return false;
		                }
		                break;
            	    case 1005:
        		        entry1 = new FileGroupEntry(eHelper1); //File Group Entry
        			    entry1.Read(dataInputStream1);
        			    break;
		        }
		    }
		    catch (EOFException e)
		    {
		        // EOF is the only way this scan ends with true, so an empty stream or one holding
		        // only file groups counts as having no file records.
		        return true;
		    }
		}                      
    }

    static protected boolean sameTextFilesEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        return sameTextFileChange_SetCommandsEntries(
            p1,
            componentID1,
            p2,
            componentID2,
            1011);
    }

    static protected boolean sameSetCommandsEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        return sameTextFileChange_SetCommandsEntries(
            p1,
            componentID1,
            p2,
            componentID2,
            1003);
    }

    /**
     * Compares a component's registry stream record by record in lockstep, in the same way as the
     * copy-file comparison, building a RegValueEntry or RegKeyEntry from each header. Record order
     * matters, and when only one package has the stream the two count as equal only if it holds
     * nothing but keys named REGISTRY_ROOT_NAME.
     */
    static protected boolean sameRegistrySettingEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
        boolean same = true;
        DataInputStream dis1 = null;
        DataInputStream dis2 = null;
        try
        {
	        // Stream type 6 is the same code the loops below build RegKeyEntry records for.
	        dis1 = p1.GetInputStream(
			    componentID1,
			    6,
		        "CMF");
	        dis2 = p2.GetInputStream(
			    componentID2,
			    6,
		        "CMF");
	        if (dis1 == null && dis2 == null)
	        {
	            return true;
	        }
	        else if ( (dis1 == null && dis2 != null) || (dis1 != null && dis2 == null))
	        {
	            // Only the existing stream is scanned, with the root-key rule of
	            // DoesNotHaveRegistryEntries deciding the outcome.
	            if (dis1 != null)
	            {
	                return DoesNotHaveRegistryEntries(dis1);
	            }
	            else
	            {
	                return DoesNotHaveRegistryEntries(dis2);
                }
	        }
	        else
	        {
	            DataInputStream dataInputStream1 = new DataInputStream(dis1);
	            DataInputStream dataInputStream2 = new DataInputStream(dis2);
	            Entry eHelper1 = new Entry();
	            Entry eHelper2 = new Entry();
                Entry entry1 = null;
                Entry entry2 = null;
                Entry.VerifyStream(dataInputStream1);
                Entry.VerifyStream(dataInputStream2);
                boolean bEOF1 = false;
                boolean bEOF2 = false;
                // Same pairing as in sameCopyFileEntries: one record per side per pass, EOF on
                // both sides in the same pass ends with true, EOF on one side only returns false.
                do
                {
                    try
                    {
        				eHelper1.Read(dataInputStream1);
    			        switch(eHelper1.GetType())
    			        {
	               		    case 5:
					            entry1 = new RegValueEntry(eHelper1); //Registry Value Entry
		    		    	    break;
			        	    case 6:
					            entry1 = new RegKeyEntry(eHelper1); //Registry Key Entry
	    		    		    break;
		    			    default:
		    			        break;
		    			}
                        entry1.Read(dataInputStream1);
                    }
                    catch (EOFException e)
                    {
                        bEOF1 = true;
                    }

                    try
                    {
	        			eHelper2.Read(dataInputStream2);
					    switch(eHelper2.GetType())
					    {
			                case 5:
					            entry2 = new RegValueEntry(eHelper2); //Registry Value Entry
			    			    break; 
					        case 6:
					            entry2 = new RegKeyEntry(eHelper2); //Registry Key Entry
					         	break;
						    default:
						        break;
					    }
                        entry2.Read(dataInputStream2);
                    }
                    catch (EOFException e)
                    {
                        bEOF2 = true;
                    }

                    if (!bEOF1 && !bEOF2)
                    {
    		            // Key names must match exactly here, letter case included, unlike the
    		            // case-insensitive root-name test used when only one package has the
    		            // stream.
    		            if (!sameEntries(entry1, entry2))
                            return false;
                    }
                    else if (((bEOF1 == false) && (bEOF2 == true)) || ((bEOF1 == true) && (bEOF2 == false)))
                    {
                        return false;
                    }
                }
                while ((bEOF1 == false) || (bEOF2 == false));
	       }
	    }
        finally
        {
            if (dis1 != null)
            {
                p1.CloseInputStream(dis1);
            }
            if (dis2 != null)
            {
                p2.CloseInputStream(dis2);
            }
        }
	    return same;    
    }

    /**
     * Scans a registry stream present in only one package. Any value record makes it differ, and
     * so does any key whose name is not REGISTRY_ROOT_NAME ignoring case; reaching EOF means the
     * stream held only root keys, or nothing, and returns true.
     */
    private static boolean DoesNotHaveRegistryEntries(DataInputStream dis1)
        throws IOException
    {
        DataInputStream dataInputStream1 = new DataInputStream(dis1);
        Entry eHelper1 = new Entry();
        Entry entry1 = null;
        Entry.VerifyStream(dataInputStream1);
        while (true)
        {
            try
            {
		        eHelper1.Read(dataInputStream1);
    			switch(eHelper1.GetType())
			    {
			        case 5:
			            entry1 = new RegValueEntry(eHelper1); //Registry Value Entry
			            entry1.Read(dataInputStream1);
			            if (entry1 != null)
			    	    {
                            return false;
			            }
			            break; 
			        case 6:
			            entry1 = new RegKeyEntry(eHelper1); //Registry Key Entry
				        entry1.Read(dataInputStream1);
				      
				        // For example, a key whose name equals REGISTRY_ROOT_NAME except for
				        // letter case passes, while any key with a longer path returns false.
				        if ((entry1 != null) &&
				                (((RegKeyEntry)entry1).m_Name.equalsIgnoreCase(REGISTRY_ROOT_NAME))== false)
				    {
                        return false;
			            }
			            break;
				    default:
				        break;
			    }
		    }
		    catch (EOFException e)
		    {
		        return true;
		    }
		}                      
    }

    /**
     * Products records use the same positional comparison as the execution and script streams,
     * under stream type 1028.
     */
    static protected boolean sameProductsEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2)
        throws IOException
    {
		return sameExecution_Script_ProductsEntries(
		    p1,
		    componentID1,
		    p2,
		    componentID2,
		    1028);
    }

    /**
     * Compares text-file or set-command records without regard to their order: each side's records
     * of entryType are gathered into a SortedTextFile_SetCommandsEntries and the two collections
     * are compared once both streams are drained. The number of matching records on each side must
     * also agree. Only headers whose type equals entryType have a record built, read and counted.
     */
    private static boolean sameTextFileChange_SetCommandsEntries(
        SoftwarePackageFile p1, String componentID1,
        SoftwarePackageFile p2, String componentID2,
        int entryType)
        throws IOException
    {
        boolean same = true;
        DataInputStream dis1 = null;
        DataInputStream dis2 = null;
        try
        {
	        dis1 = p1.GetInputStream(
			    componentID1,
			    entryType,
		        "CMF");
	        dis2 = p2.GetInputStream(
			    componentID2,
			    entryType,
		        "CMF");
	        // Neither package has this stream, so there is nothing to compare.
	        if (dis1 == null && dis2 == null)
	        {
	            return true;
	        }
	        else if ( (dis1 == null && dis2 != null) || (dis1 != null && dis2 == null))
	        {
	            // When only one package has the stream, the two match only if its first record is
	            // not of entryType, as decided by getThisTypeEntry.
	            if (dis1 != null)
	            {
	                return DoesNotHaveThisTypeEntries(dis1, entryType);
	            }
	            else
	            {
	                return DoesNotHaveThisTypeEntries(dis2, entryType);
                }
	        }
	        else
	        {
		        SortedTextFile_SetCommandsEntries sortedEntries1 =
	                    new SortedTextFile_SetCommandsEntries(entryType);
	            SortedTextFile_SetCommandsEntries sortedEntries2 =
                        new SortedTextFile_SetCommandsEntries(entryType);
	            DataInputStream dataInputStream1 = new DataInputStream(dis1);
	            DataInputStream dataInputStream2 = new DataInputStream(dis2);
	            Entry tempHelper1 = new Entry();
	            Entry tempHelper2 = new Entry();
                Entry temp1 = null;
                Entry temp2 = null;
	            Entry.VerifyStream(dataInputStream1);
	            Entry.VerifyStream(dataInputStream2);
	            // count1 and count2 hold how many records of entryType each side produced; a
	            // differing count returns false before the collections are compared.
	            int count1 = 0;
	            int count2 = 0;
	            // The first stream is drained completely before the second is read, because its
	            // records are sorted rather than paired with the other side.
	            while (true)
	            {
                    try
                    {
        	            tempHelper1.Read(dataInputStream1);
        	            if (tempHelper1.GetType() == entryType)
        	            {
		        	      // The switch is on the requested entryType, already known to equal the
		        	      // header type here; each branch builds the record, reads its body,
		        	      // counts it and adds it to the sorted collection.
		        	      switch (entryType)
	        	          {
        		        	case 1011:
					            temp1 = new ModifyTextFileEntry(tempHelper1);
					            temp1.Read(dataInputStream1);
		    		            count1++;
		    		            sortedEntries1.addEntry((ModifyTextFileEntry)temp1);
			        		    break;
					        case 1003:
						        temp1 = new SetCommandsEntry(tempHelper1);
						        temp1.Read(dataInputStream1);
						        count1++;
    	    	        	    sortedEntries1.addEntry((SetCommandsEntry)temp1);
			    			    break;
				        }
        	            }
			        }
			        catch (EOFException e)
				    {
                        // EOF is the normal end of the first stream; any other IOException leaves
                        // the method, still passing through the finally block.
                        break;
				    }
                }
            
        
                // Unlike the first loop, the whole second loop sits inside the try, so the EOF
                // that ends it jumps straight to the count check.
                try
                {
                    while (true)
                    {
                        tempHelper2.Read(dataInputStream2);
                        if (tempHelper2.GetType() == entryType)    
	        	        {
		        	      // Switching on the header type gives the same branch as switching on
		        	      // entryType, since the two are equal inside this if.
		        	      switch (tempHelper2.GetType())
	        	          {
        		        	case 1011:
					            temp2 = new ModifyTextFileEntry(tempHelper2);
					            temp2.Read(dataInputStream2);
		    		            count2++;
		    		            sortedEntries2.addEntry((ModifyTextFileEntry)temp2);
			        		    break;
					        case 1003:
						        temp2 = new SetCommandsEntry(tempHelper2);
						        temp2.Read(dataInputStream2);
						        count2++;
    	    	        	    sortedEntries2.addEntry((SetCommandsEntry)temp2);
			    			    break;
				        }
		        	      
        	            }
                    }
                }
                catch (EOFException e)
                {
				    // The count check runs only in the EOF handler, which is how the second loop
				    // normally ends.
				    if (count1 != count2)
				        return false;
                }

			    // With equal counts the sorted collections decide, using the ordering and
			    // comparison rules of SortedTextFile_SetCommandsEntries.
			    same = SortedTextFile_SetCommandsEntries.sameSortedTextFile_SetCommandsEntries(sortedEntries1, sortedEntries2);
			}
	    }
        finally
        {
            if (dis1 != null)
            {
                p1.CloseInputStream(dis1);
            }
            if (dis2 != null)
            {
                p2.CloseInputStream(dis2);
            }
        }
	    return same;    
    }

	/**
	 * Positional comparison for execution, script and products records, selected by entryType. One
	 * record is read per side per pass and pairs are compared through sameEntries. When a header's
	 * type differs from entryType no new entry is built on that side, and what gets compared is
	 * the entry from the previous pass, or null on the first pass.
	 */
	private static boolean sameExecution_Script_ProductsEntries(
	    SoftwarePackageFile p1, String componentID1,
	    SoftwarePackageFile p2, String componentID2,
	    int entryType)
	    throws IOException
	{
	    boolean same = true;
        DataInputStream dis1 = null;
        DataInputStream dis2 = null;
	    try
	    {
		    dis1 = p1.GetInputStream(
			    componentID1,
			    entryType,
		        "CMF");
    		dis2 = p2.GetInputStream(
			    componentID2,
			    entryType,
		        "CMF");
	        // Neither package has this stream, so the records match trivially.
	        if (dis1 == null && dis2 == null)
	        {
	            return true;
	        }
	        else if ( (dis1 == null && dis2 != null) || (dis1 != null && dis2 == null))
	        {
	            // Only the existing stream is inspected, and only its first record, through
	            // getThisTypeEntry.
	            if (dis1 != null)
	            {
	                return DoesNotHaveThisTypeEntries(dis1, entryType);
	            }
	            else
	            {
	                return DoesNotHaveThisTypeEntries(dis2, entryType);
                }
	        }
	        else
	        {
        		DataInputStream dataInputStream1 = new DataInputStream(dis1);
		        DataInputStream dataInputStream2 = new DataInputStream(dis2);
		        Entry eHelper1 = new Entry();
		        Entry eHelper2 = new Entry();
                Entry entry1 = null;
                Entry entry2 = null;
                // Each stream is verified once before the lockstep loop begins reading headers.
                Entry.VerifyStream(dataInputStream1);
                Entry.VerifyStream(dataInputStream2);
                boolean bEOF1 = false;
                boolean bEOF2 = false;
                do
                {
                    try
                    {
	        	        eHelper1.Read(dataInputStream1);
	        	        if (eHelper1.GetType() == entryType)
	        	        {
		        	      // Types 1024 and 1025 share ExecutionEntry and 1021 and 1022 share
		        	      // ScriptEntry, so each record class serves two stream types.
		        	      switch(entryType)
	        	          {
		        		    case 1024:
		        		    case 1025:
	    	    			  entry1 = new ExecutionEntry(eHelper1); 
						      break;
    		    			case 1021:
					        case 1022:
						      entry1 = new ScriptEntry(eHelper1);
						      break;
					        case 1028:
						      entry1 = new ProductsDatEntry(eHelper1); 
						      break;
			        	  }
			        	  entry1.Read(dataInputStream1);
    	    	        }
                    }
                    catch (EOFException e)
                    {
                        // EOF marks this side finished; entry1 keeps its last value but is not
                        // compared in a pass where either side hit EOF.
                        bEOF1 = true;
                    }

                    try
                    {
	        			eHelper2.Read(dataInputStream2);
					        if (eHelper2.GetType() == entryType) 
	        		        {
		        	      // Switching on the header type is the same as switching on entryType
		        	      // here, because the enclosing if already required them to be equal.
		        	      switch (eHelper2.GetType())
	        	          {
	        			    case 1024:
	        			    case 1025:
		            				entry2 = new ExecutionEntry(eHelper2); //Execution Entry
							        break; 
						        case 1021:
						        case 1022:
							        entry2 = new ScriptEntry(eHelper2); //Script Entry
							        break;
						        case 1028:
							        entry2 = new ProductsDatEntry(eHelper2); //Products.dat Entry
							        break;
			    		      }
        		    	      entry2.Read(dataInputStream2);
				        }
                    }
                    catch (EOFException e)
                    {
                        // EOF marks the second side finished; the check below then decides whether
                        // both sides ended together.
                        bEOF2 = true;
                    }

                    // Both sides produced a header in this pass, so the current entries are
                    // compared field by field.
                    if (!bEOF1 && !bEOF2)
                    {
		                if (!sameEntries(entry1, entry2))
                            return false;
                    }
                    else if (((bEOF1 == false) && (bEOF2 == true)) || ((bEOF1 == true) && (bEOF2 == false)))
                    {
                        // One stream ended while the other still had a record, so the record
                        // counts differ.
                        return false;
                    }
                }
                while ((bEOF1 == false) || (bEOF2 == false));
		    }
	    }
        finally
        {
            // Streams are returned to their packages in the finally block, on early returns as
            // well.
            if (dis1 != null)
            {
                p1.CloseInputStream(dis1);
            }
            if (dis2 != null)
            {
                p2.CloseInputStream(dis2);
            }
        }
	    return same;    
	}

    /**
     * Returns true when the stream's first record is not of entryType; getThisTypeEntry reads at
     * most one record, so nothing after the first record is examined.
     */
    private static boolean DoesNotHaveThisTypeEntries(DataInputStream dis1, int entryType)
        throws IOException
    {
        Entry entry1 = getThisTypeEntry(dis1, entryType);
        if (entry1 != null)
        {
            return false;
        }
        return true;
    }

    /**
     * Verifies the stream, reads one header and, if its type equals entryType, builds the matching
     * Entry subclass and reads its body. EOF on an empty stream returns null, as does a first
     * header of another type.
     */
    private static Entry getThisTypeEntry(DataInputStream dis, int entryType)
        throws IOException
    {
        DataInputStream dataInputStream1 = new DataInputStream(dis);
        Entry eHelper1 = new Entry();
        Entry entry1 = null;
        Entry.VerifyStream(dataInputStream1);
        try
        {
	        eHelper1.Read(dataInputStream1);
	        if (eHelper1.GetType() == entryType)
	        {
		        // Has a branch for every type that sameExecution_Script_ProductsEntries and
		        // sameTextFileChange_SetCommandsEntries pass in.
		        switch(entryType)
		        {
		            case 1024:
		            case 1025:
	                    entry1 = new ExecutionEntry(eHelper1); //Execution Entry
	                    break; 
                    case 1021:
                    case 1022:
	                    entry1 = new ScriptEntry(eHelper1); //Script Entry
                	    break;
				    case 1028:
				        entry1 = new ProductsDatEntry(eHelper1); //Products.dat Entry
    				    break;
                    case 1011:
    		            entry1 = new ModifyTextFileEntry(eHelper1); //Modify Text File Entry
	    	            break;
                    case 1003:
	                    entry1 = new SetCommandsEntry(eHelper1); //Set Commands Entry
    	                break;
                }
                entry1.Read(dataInputStream1);
            }
        }
        catch (EOFException e)
        {
            return entry1;
        }
        return entry1;   
    }

	/**
	 * Overload for a package the caller has already opened; it is neither committed nor closed
	 * here, so the caller keeps that duty.
	 */
	static public IdentificationEntry getPackageIdentification(SoftwarePackageFile spf) throws IOException
	{
	    return
		    (IdentificationEntry)getIndentificationEntry(spf,
			    "com.novell.application.zenworks.services.spf.SoftwarePackageFile",
			    1029);
	}

	/**
	 * Reads a component's identification entry from that component's own stream of type 1051,
	 * returning a default-constructed entry when the stream is missing.
	 */
	static protected ComponentIdentificationEntry getComponentIdentification(SoftwarePackageFile spf, String id)
		throws IOException
	{
		return
			(ComponentIdentificationEntry)getIndentificationEntry(spf, id,
				1051);
	}

	/**
	 * Reads the first record of the stream chosen by id and type and returns it as the subclass
	 * for that type, or null when the header type differs. Only types 1029 and 1051 have a branch.
	 * A missing stream yields null for 1029 but a default-constructed ComponentIdentificationEntry
	 * for 1051.
	 */
	private static Entry getIndentificationEntry(SoftwarePackageFile spf, String id, int type)
	    throws IOException
	{
		DataInputStream dis = null;
		Entry result = null;
        Entry er = null;
		try
		{
			dis =
				spf.GetInputStream(id, type, "CMF");
			if (dis != null)
			{
				Entry eHelper = new Entry();
				// The stream is verified before the single header read, in the same order used by
				// the other readers.
				Entry.VerifyStream(dis);
			    eHelper.Read(dis);
				if (eHelper.GetType() == type)
				{
				    switch(type)
				    {
				        case 1029:
					        er = new IdentificationEntry(eHelper);
					        break;
					    case 1051:
						    er = new ComponentIdentificationEntry(eHelper);
				            break;
				    }
				    // Assigning result before Read means a failure inside Read still returns this
				    // entry rather than null.
				    result = er;
				    er.Read(dis);
				}
			}
			else if (type == 1051)
			{
				er = new ComponentIdentificationEntry();
				result = ((ComponentIdentificationEntry)er);
			}
		}
		catch (Throwable t)
		{
			// read errors are ignored; whatever was created so far is returned
		}
		finally
		{
			// Only a stream that was actually opened is handed back to the package.
			if (dis != null)
				spf.CloseInputStream(dis);
		}
		return result;
	}

	
	// *******************************************************************************************
	// Get Requirements
	// *******************************************************************************************
    // Reads all requirement entries of the component and places each one into its list in
    //	the RequirementEntries. Read errors are ignored and the entries read so far are returned.

	protected static RequirementEntries getRequirements(SoftwarePackageFile spf, String id)
		throws IOException
	{
		DataInputStream dis = null;
		Entry eHelper = null;
		RequirementEntries re = null;
		try
		{
			// A missing requirements stream leaves re null, which is what sameRequirements then
			// receives for this package.
			dis = spf.GetInputStream(
				id,
				1027,
				"CMF");
			if (dis != null)
			{
				eHelper = new Entry();
			    try
			    {
					Entry.VerifyStream(dis);
					// re is created only after VerifyStream returns, so a stream that fails
					// verification yields null rather than an empty set.
					re = new RequirementEntries();
					// Reads until EOF; records whose type is not 1027, or whose subtype falls
					// outside 1 to 7, are not added.
					while (true)
					{
					    eHelper.Read(dis);
						if (eHelper.GetType() == 1027)
						{
							// The subtype chooses both the requirement class and the add method,
							// so each kind of requirement lands in its own list for
							// sameRequirements.
							switch(eHelper.GetSubType())
						    {
						        case 1:
						            OSRequirementEntry os = new OSRequirementEntry(eHelper);
						            os.Read(dis);
							    	re.addOSRequirementEntry(os);
		    					    break;
					            case 2:
									RAMRequirementEntry ram = new RAMRequirementEntry(eHelper);
									ram.Read(dis);
							        re.addRAMRequirementEntry(ram);
							        break;
						        case 3:
							    	DiskRequirementEntry disk = new DiskRequirementEntry(eHelper);
				                    disk.Read(dis);
								    re.addDiskRequirementEntry(disk);
									break;
						        case 4:
									SetParamRequirementEntry setParams = new SetParamRequirementEntry(eHelper);
				                    setParams.Read(dis);
									re.addParamRequirementEntry(setParams);
									break;
						        case 5:
									RegistryRequirementEntry registry = new RegistryRequirementEntry(eHelper);
									registry.Read(dis);
									re.addRegistryRequirementEntry(registry);
									break;
						        case 6:
									FileRequirementEntry fileReq = new FileRequirementEntry(eHelper);
									fileReq.Read(dis);
									re.addFileRequirementEntry(fileReq);
									break;
						        case 7:
									ProductRequirementEntry prodReq = new ProductRequirementEntry(eHelper);
									prodReq.Read(dis);
									re.addProductRequirementEntry(prodReq);
									break;
							    default:
									break;
							}
						}
					}
				}
				catch (EOFException e){}
			}
		}
		catch (Throwable t)
		{
		}
		finally
		{
			if (dis != null)
				spf.CloseInputStream(dis);
		}
		return re;
	}

	// *******************************************************************************************
	// Read in variables
	// *******************************************************************************************
	// Reads the package variables into a Hashtable of key=name and value=value.
	// Read errors are ignored and the variables read so far are returned.
	
	protected static Hashtable readPackageVariables(SoftwarePackageFile spf)
	    throws IOException
	{
        // The table is created before the try, so the method returns an empty table rather than
        // null when the stream is missing or unreadable.
        Hashtable ht = new Hashtable(5);
		DataInputStream dis = null;
		Entry eHelper;
		VariableEntry ve;

		try
		{
			// Variables are read only at package level, under the SoftwarePackageFile class name
			// used as id.
			dis = spf.GetInputStream(
				"com.novell.application.zenworks.services.spf.SoftwarePackageFile",
				1007,
				"CMF");
			if (dis != null)
			{
				try
				{
					eHelper = new Entry();
					Entry.VerifyStream(dis);
					while (true)
					{
						eHelper.Read(dis);
						switch(eHelper.GetType())
					    {
							case 1007:
								ve = new VariableEntry(eHelper);
								ve.Read(dis);
								// A later variable with the same name replaces the earlier value
								// in the table.
								ht.put(ve.m_Name, ve.m_Value);
								break;
							default:
								break;
						}
					}
				}
				catch (EOFException e){}
			}
		}
		catch (Throwable t)
		{
		}
		finally
		{
			if (dis != null)
				spf.CloseInputStream(dis);
		}
		return ht;
	}

	// General purpose compare methods
	
    static public boolean sameEntries(Entry e1, Entry e2)
    {
        // Defaults to including file modification times in file-record comparisons.
        return sameEntries(e1, e2, true);
    }

    /**
     * Holds the field-by-field rule for every record kind. Two nulls are equal and a single null
     * differs; otherwise type and subtype must both match before the switch casts each side to its
     * subclass and compares the fields that count for that type. Type 1003 and any type without a
     * case compare as equal once type and subtype agree.
     */
    static public boolean sameEntries(Entry e1, Entry e2, boolean includeFileTimes)
    {
        if (e1 == null && e2 == null)
            return true;
        if ( (e1 == null && e2 != null) || (e1 != null && e2 == null))
            return false;
        if (e1.GetType() != e2.GetType() || e1.GetSubType() != e2.GetSubType())
            return false;

        switch (e1.GetType())
        {
            // includeFileTimes is consulted only here, for m_LastModTime; flags, attributes,
            // group, names and paths always count.
            case 1004:
            {
                FileExEntry fe1 = (FileExEntry)e1;
                FileExEntry fe2 = (FileExEntry)e2;
                if (fe1.m_Flags != fe2.m_Flags)
                    return false;
                if (fe1.m_Attributes != fe2.m_Attributes)
                    return false;
                if (!fe1.m_FileGroup.equals(fe2.m_FileGroup))
                    return false;
                if (!fe1.m_FileName.equals(fe2.m_FileName))
                    return false;
                if (!fe1.m_SourceFile.equals(fe2.m_SourceFile))
                    return false;
                if (!fe1.m_TargetPath.equals(fe2.m_TargetPath))
                    return false;
                if (includeFileTimes && (fe1.m_LastModTime != fe2.m_LastModTime))
                    return false;
                return true;
            }
    
            case 1005:
            {
                FileGroupEntry fge1 = (FileGroupEntry)e1;
                FileGroupEntry fge2 = (FileGroupEntry)e2;
                // File groups compare flags, name, target path and retry count, all exactly.
                if (fge1.m_Flags != fge2.m_Flags)
                    return false;
                if (!fge1.m_Name.equals(fge2.m_Name))
                    return false;
                if (!fge1.m_TargetPath.equals(fge2.m_TargetPath))
                    return false;
                if (fge1.m_RetryCount != fge2.m_RetryCount)
                    return false;
                return true;
            }

            case 6:
            {
                RegKeyEntry rke1 = (RegKeyEntry)e1;
                RegKeyEntry rke2 = (RegKeyEntry)e2;
                // Key names compare case-sensitively, together with the flags.
                if (!rke1.m_Name.equals(rke2.m_Name))
                    return false;
                if (rke1.m_Flags != rke2.m_Flags)
                    return false;
                return true;
            }
    
            case 5:
            {
                RegValueEntry rve1 = (RegValueEntry)e1;
                RegValueEntry rve2 = (RegValueEntry)e2;
                // Value data compares by length and then byte by byte through sameByteArray.
                if (!rve1.m_Key.equals(rve2.m_Key))
                    return false;
                if (!rve1.m_Name.equals(rve2.m_Name))
                    return false;
                if (rve1.m_Flags != rve2.m_Flags)
                    return false;
                if (!sameByteArray(rve1.m_Data, rve2.m_Data))
                    return false;
                return true;
            }

            case 1003:
                return true;

            case 1028:
            {
                ProductsDatEntry pde1 = (ProductsDatEntry)e1;
                ProductsDatEntry pde2 = (ProductsDatEntry)e2;
                // Only pde1's subtype is tested because the subtypes already match. Subtype 4 is
                // equal without looking at fields, subtypes 1 and 2 compare id, version and
                // description, subtype 3 adds the old id and old version, and any other subtype
                // counts as different even when both sides agree.
                if (pde1.m_iSubType == 4)
                {
                    return true;
                }
                else if ( (pde1.m_iSubType == 1) ||
                     (pde1.m_iSubType == 2) )
                {
                    if (!pde1.m_ID.equals(pde2.m_ID))
                        return false;
                    if (!pde1.m_Version.equals(pde2.m_Version))
                        return false;
                    if (!pde1.m_Description.equals(pde2.m_Description))
                        return false;
                    else
                        return true;
                }
                else if (pde1.m_iSubType == 3)
                {
                    if (!pde1.m_ID.equals(pde2.m_ID))
                        return false;
                    if (!pde1.m_Version.equals(pde2.m_Version))
                        return false;
                    if (!pde1.m_Description.equals(pde2.m_Description))
                        return false;
                    if (!pde1.m_OldID.equals(pde2.m_OldID))
                        return false;
                    if (!pde1.m_OldVersion.equals(pde2.m_OldVersion))
                        return false;
                    else
                        return true;
                }
                else
                    return false;
            }

            case 1024:
            case 1025:
            {
                ExecutionEntry ee1 = (ExecutionEntry)e1;
                ExecutionEntry ee2 = (ExecutionEntry)e2;
                // Execution records compare flags and every string field exactly, letter case
                // included.
                if (ee1.m_Flags != ee2.m_Flags)
                    return false;
                if (!ee1.m_FileName.equals(ee2.m_FileName))
                    return false;
                if (!ee1.m_Parameters.equals(ee2.m_Parameters))
                    return false;
                if (!ee1.m_JVMParameters.equals(ee2.m_JVMParameters))
                    return false;
                if (!ee1.m_ReturnValue.equals(ee2.m_ReturnValue))
                    return false;
                if (!ee1.m_UnloadPromptReply.equals(ee2.m_UnloadPromptReply))
                    return false;
                if (!ee1.m_ScreenName.equals(ee2.m_ScreenName))
                    return false;
                return true;
            }

            case 1021:
            case 1022:
            {
                ScriptEntry se1 = (ScriptEntry)e1;
                ScriptEntry se2 = (ScriptEntry)e2;
                // Script records compare only their script text, exactly.
                if (!se1.m_Script.equals(se2.m_Script))
                    return false;
                return true;
            }

            case 1011:
            {
                ModifyTextFileEntry mtfe1 = (ModifyTextFileEntry)e1;
                ModifyTextFileEntry mtfe2 = (ModifyTextFileEntry)e2;
                // Subtypes 2 and 3 compare only file name and new string; subtype 1 also compares
                // flags, search type, action type and find string; any other subtype returns
                // false.
                if ((mtfe1.m_iSubType ==  3) ||
		             (mtfe1.m_iSubType ==  2))
                {
		            if (!mtfe1.m_szFileName.equals(mtfe2.m_szFileName))
		                return false;
                    if (!mtfe1.m_szNewString.equals(mtfe2.m_szNewString))
	    			    return false;
                } 
                else if (mtfe1.m_iSubType ==  1)
                {
		            if (mtfe1.m_iFlags != mtfe2.m_iFlags)
		                return false;
                    if (mtfe1.m_iSearchType != mtfe2.m_iSearchType)
    			        return false;
                    if (mtfe1.m_iActionType != mtfe2.m_iActionType)
        			    return false;
                    if (!mtfe1.m_szFileName.equals(mtfe2.m_szFileName))
			            return false;
                    if (!mtfe1.m_szFindString.equals(mtfe2.m_szFindString))
			            return false;
                    if (!mtfe1.m_szNewString.equals(mtfe2.m_szNewString))
	    			    return false;
                }
                else
                    return false;
                return true;
            }

            case 1027:
                RequirementEntry req1 = (RequirementEntry)e1;
                RequirementEntry req2 = (RequirementEntry)e2;
    	        // Requirement records dispatch again on subtype, using the same subtype numbers
    	        // that getRequirements uses to sort them into lists.
    	        switch (e1.GetSubType())
                {
                    case 5:
		    			RegistryRequirementEntry r1 = (RegistryRequirementEntry)e1;
		    			RegistryRequirementEntry r2 = (RegistryRequirementEntry)e2;
		    			// For registry entry type 1 the constraint and key matter, type 2 adds the
		    			// value name, and type 3 adds data type and data bytes.
		    			if (r1.m_EntryType != r2.m_EntryType)
		    			    return false;
						switch(r1.m_EntryType)
						{
						    case 1:
                    			if (r1.m_Constraint != r2.m_Constraint)
								    return false;
	    	            		if (!r1.m_Key.equals(r2.m_Key))
								    return false;
		    					return true;
	    				    case 2:
		    					if (r1.m_Constraint != r2.m_Constraint)
								    return false;
	    	            		if (!r1.m_Key.equals(r2.m_Key))
								    return false;
			    	    		if (!r1.m_Name.equals(r2.m_Name))
								    return false;
			    	    	    return true;
    						case 3:
		    					if (r1.m_Constraint != r2.m_Constraint)
								    return false;
	    	            		if (!r1.m_Key.equals(r2.m_Key))
								    return false;
			    	    		if (!r1.m_Name.equals(r2.m_Name))
								    return false;
			    	    		if (r1.m_DataType != r2.m_DataType)
								    return false;
			    	    		if (!sameByteArray(r1.m_Data, r2.m_Data))
								    return false;
			    	    	    return true;
		    			    default:
						        break;
						}
						// other registry entry types fall through to the file requirement comparison
                    case 6:
    					// File requirements always compare name and mode; mode 1 then checks only
    					// the constraint, mode 2 the constraint and the three version parts, and
    					// mode 3 the constraint and date.
    					FileRequirementEntry fre1 = (FileRequirementEntry)e1;
	    				FileRequirementEntry fre2 = (FileRequirementEntry)e2;
		                if (!fre1.m_FileName.equals(fre2.m_FileName))
		                    return false;
				        if (fre1.m_Mode != fre2.m_Mode)
					        return false;
				        switch(fre1.m_Mode)
				        {
					        case 1:
                                if (fre1.m_Constraint != fre2.m_Constraint)
						            return false;
        						return true;
	        				case 2:
        						if (fre1.m_Constraint != fre2.m_Constraint)
		                            return false;
                                if (fre1.m_VerMajor != fre2.m_VerMajor)
			        			    return false;
                                if (fre1.m_VerMinor != fre2.m_VerMinor)
		            		        return false;
                                if (fre1.m_VerRevision != fre2.m_VerRevision)
				                    return false;
			        			return true;
                            case 3:
			        			if (fre1.m_Constraint != fre2.m_Constraint)
				        	        return false;
                                if (fre1.m_Date != fre2.m_Date)
		            	            return false;
			        		    return true;
        					default:
        				        break;
		        	    }
		        	    // other modes fall through to the product requirement comparison
                    case 7:
					    // Product requirements compare product, version and description along with
					    // the version and description constraints; a match breaks to the final
					    // true.
					    ProductRequirementEntry pre1 = (ProductRequirementEntry)e1;
					    ProductRequirementEntry pre2 = (ProductRequirementEntry)e2;
						if (!pre1.m_Product.equals(pre2.m_Product))
							return false;
                    	if (pre1.m_VerConstraint != pre2.m_VerConstraint)
							return false;
                        if (!pre1.m_Version.equals(pre2.m_Version))
	        				return false;
                    	if (pre1.m_DescConstraint != pre2.m_DescConstraint)
						    return false;
                        if (!pre1.m_Description.equals(pre2.m_Description))
						    return false;
						break;
                    case 1:
    					OSRequirementEntry osre1 = (OSRequirementEntry)e1;
	    				OSRequirementEntry osre2 = (OSRequirementEntry)e2;
					    // Matching m_OS is required. For value 1 the constraint must match, and
					    // constraint 1 skips the version fields, otherwise major, minor and
					    // revision must match; an m_OS other than 1 or 2 returns false even when
					    // both sides agree.
					    if (osre1.m_OS != osre2.m_OS)
			    		    return false;
					    if (osre1.m_OS == 1)
		    		    {
					        if (osre1.m_Constraint != osre2.m_Constraint)
			        	        return false;
						    if (osre1.m_Constraint == 1)
                                break;
                            if (osre1.m_Major != osre2.m_Major)
			    	            return false;
    	    		        if (osre1.m_Minor != osre2.m_Minor)
	    					    return false;
                            if (osre1.m_Revision != osre2.m_Revision)
					            return false;
			    		}
					    else if (osre1.m_OS != 2)
					        return false;
	    				break;
                    case 2:
	    				RAMRequirementEntry rame1 = (RAMRequirementEntry)e1;
		    			RAMRequirementEntry rame2 = (RAMRequirementEntry)e2;
					    // RAM requirements compare only constraint and value.
					    if (rame1.m_Constraint != rame2.m_Constraint)
			    		    return false;
				    	if (rame1.m_Value != rame2.m_Value)
    					    return false;
	    				break;
                    case 3:
		    			DiskRequirementEntry diske1 = (DiskRequirementEntry)e1;
			    		DiskRequirementEntry diske2 = (DiskRequirementEntry)e2;
						// The volume name counts only when m_Location is not 2; location,
						// constraint and value always count.
						if (diske1.m_Location != diske2.m_Location)
							return false;
						if (diske1.m_Location != 2)
	    				{
		    				if (!diske1.m_Volume.equals(diske2.m_Volume))
			    				return false;
						}
                        if (diske1.m_Constraint != diske2.m_Constraint)
						    return false;
                        if (diske1.m_Value != diske2.m_Value)
							return false;
			    		break;
                    case 4:
						SetParamRequirementEntry sprame1 = (SetParamRequirementEntry)e1;
						SetParamRequirementEntry sprame2 = (SetParamRequirementEntry)e2;
						// Compares the nested SetCommandsEntry field by field. commandType 5
						// selects the string value and any other type the integer value, and the
						// category name compares through toUpperCase, ignoring letter case, while
						// every other string compares exactly.
						SetCommandsEntry sce1 = sprame1.m_SetCommand;
		    		    SetCommandsEntry sce2 = sprame2.m_SetCommand;
                        if (!sce1.commandName.equals(sce2.commandName))
		    			    return false;
                	    if (sce1.commandCategory != sce2.commandCategory)
	    				    return false;
                    	if (sce1.commandType != sce2.commandType)
					        return false;
                    	if (sce1.commandType == 5) // string value
					    {
			    		    if (!sce1.commandValueString.equals(sce2.commandValueString))
			    				return false;
		    			}
						else
						{
        			    	if (sce1.commandValueInt != sce2.commandValueInt)
				    	        return false;
						}
                        if (sce1.commandFlag != sce2.commandFlag)
						   return false;
                        if (!sce1.commandCategoryName.toUpperCase().equals(sce2.commandCategoryName.toUpperCase()))
					        return false;
                        if (!sce1.commandDescription.equals(sce2.commandDescription))
        					return false;
                    	if (sce1.commandLowerLimit != sce2.commandLowerLimit)
						    return false;
                        if (sce1.commandUpperLimit != sce2.commandUpperLimit)
        					return false;
                    	if (sce1.commandTakesEffect != sce2.commandTakesEffect)
	        				return false;
                        if (sce1.commandSetFromConsole != sce2.commandSetFromConsole)
	        				return false;
                        if (sce1.commandSetFromAutoexec != sce2.commandSetFromAutoexec)
						    return false;
                        if (sce1.commandSetFromStartup != sce2.commandSetFromStartup)
						    return false;
		    			break;
					default:
					    return ((ComponentIdentificationEntry)e1).m_iFlags == ((ComponentIdentificationEntry)e2).m_iFlags;
				}
				// Every requirement subtype that ends with break rather than return reaches this
				// true.
				return true;

            case 1029:
                // Package identification records compare only m_Flags.
                return ((IdentificationEntry)e1).m_Flags == ((IdentificationEntry)e2).m_Flags;

            case 1051:
    		    // Component identification records compare only m_iFlags.
    		    return ((ComponentIdentificationEntry)e1).m_iFlags == ((ComponentIdentificationEntry)e2).m_iFlags;

            default:
                return true;
        }   
    }

    /**
     * Two nulls are equal and one null differs; sizes must match, and every key of ht1 must be in
     * ht2 with an equal value. Equal sizes plus every key of ht1 being present in ht2 means the
     * key sets are identical, so ht2 is never walked. Keys and values are cast to String.
     */
    static protected boolean sameHashtables(Hashtable ht1, Hashtable ht2)
    {
        if (ht1 == null && ht2 == null)
            return true;
        if ( (ht1 != null && ht2 == null) || (ht1 == null && ht2 != null))
            return false;
        if (ht1.size() != ht2.size())
            return false;
        String key = null;
        for (Enumeration e = ht1.keys(); e.hasMoreElements();)
        {
            key = (String)e.nextElement();
            if (! ht2.containsKey(key))
                return false;
            if (! ((String)ht1.get(key)).equals((String)ht2.get(key)))
                return false;
        }
        return true;
    }

    /**
     * Arrays of different length differ; otherwise every byte is compared. Both arrays must be
     * non-null, since length is read from each.
     */
    static public boolean sameByteArray(byte[] ba1, byte[] ba2)
    {
        int size = ba1.length;
        if (size != ba2.length)
            return false;
        return sameByteArray(ba1, ba2, size);
    }
    
    /**
     * Compares only the first size bytes, so both arrays must hold at least that many; for example
     * with size 3, the arrays {1,2,3,9} and {1,2,3,7} compare as equal.
     */
    static public boolean sameByteArray(byte[] ba1, byte[] ba2, int size)
    {
        for (int i = 0; i < size; i++ )
        {
            if (ba1[i] != ba2[i])
                return false;
        }
        return true;
    }

    /**
     * Compares one package path with itself twice, first including and then ignoring file times,
     * and prints each result. It then reads the package identification and deletes the file; any
     * exception from those last steps is ignored.
     */
    static public void main(String[] args)
    {
        String file1 = "d:\\supportpackcpks\\NTTed.cpk";
        String file2 = file1;
        
        // With the same path on both sides every stream pair is read and compared unless a read
        // fails.
        boolean same = areSame(file1, file2, true);
        System.out.println("---------- they are " + (same == true ? "the same pakcage" : "NOT the same package"));
        same = areSame(file1, file2, false);
        System.out.println("---------- they are " + (same == true ? "the same pakcage" : "NOT the same package"));

        try {
            // The identification read opens and commits the package before the deletes run.
            CompareTwoCPKs.getPackageIdentification(file1);
            new File(file1).delete();
            new File(file2).delete();
        }
        catch (Exception e){}
    }
}
