/*
 * Packs every .STR file in one directory into a nested zip for a collection. The STR files are
 * sorted and written to an inner zip named from the schedule time and server name. That inner zip
 * and the prp file then go into an outer zip whose name also carries the tree name and stored
 * status. The inner zip, the prp file and the STR files are deleted, and the outer zip is
 * returned. The setters or setProperties must run before compressFiles, since the names are built
 * from their values; setTracer is optional, and without it messages go to standard output.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import com.novell.utility.trace.TraceLevel;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SRFilenameFilter;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.Compression;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.ZipCompression;
import com.novell.zenworks.desktop.inventory.storer.STRSequenceNumberSorter;
import com.novell.zenworks.desktop.inventory.storer.util.Sorter;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.File;
import java.util.Properties;

public class CompressFiles implements ZipFileConversionConstants {
    private String zip_dir;            // Name of the directory containing all the str files

    /**
     * Stays 0, or keeps its last value, when the given text isn't a valid long.
     */
    private long scheduleTime;            // Scheduletime of this collection

    private String serverName;            //Name of the server  on which this Collection is Running

    private String prpFileName;        //Name of the prp file in zip_dir

    private String treeName;            //Tree on which  this Collection is Running

    /**
     * Goes into the outer zip's name as its last #-separated part.
     */
    private String storedStatus;

    private Tracer tracer;

    public CompressFiles( String dir ) {
        zip_dir = dir;
    }

    public void setTracer( Tracer tracer ) {
        this.tracer = tracer;
        log( ServerConstants.DEVELOPER, "Compressing files in " + zip_dir );
    }

    /**
     * A missing key gives null. setScheduleTime then keeps the old value, because Long.valueOf
     * throws NumberFormatException on null. The other fields become null, which shows up as "null"
     * in the zip file names.
     */
    public void setProperties( Properties prop ) {
        setScheduleTime( prop.getProperty( "SCHEDULE_TIME" ) );
        setServerName( prop.getProperty( "SERVER_NAME" ) );
        setPropertyFileName( prop.getProperty( "PRP_NAME" ) );
        setTreeName( prop.getProperty( "TREE_NAME" ) );
        setStoredStatus( prop.getProperty( "STORED_STATUS" ) );
    }

    /**
     * Setting the schedule time
     *
     * @param scheduledt
     */
    public void setScheduleTime( String scheduledt ) {
        try {
            scheduleTime = Long.valueOf( scheduledt );
        } catch( NumberFormatException ignored ) {
        }
    }

    /**
     * Setting the server name
     *
     * @param svname
     */
    public void setServerName( String svname ) {
        serverName = svname;
    }

    /**
     * Setting the Tree name
     *
     * @param treeName
     */
    public void setTreeName( String treeName ) {
        this.treeName = treeName;
    }

    /**
     * Setting the Stored Status Value
     *
     * @param str
     */
    public void setStoredStatus( String str ) {
        storedStatus = str;
    }

    /**
     * Setting the prp file name
     *
     * @param name
     */

    public void setPropertyFileName( String name ) {
        prpFileName = name;
    }

    /**
     * Compresses all STR files in zip_dir and deletes them.
     *
     * @return the compressed file, or null if no STR files were found
     * @throws ZipFileConversionException
     */
    public File compressFiles() throws ZipFileConversionException {
        File dir = new File( zip_dir );

        String[] strFileNames = dir.list( new SRFilenameFilter( ".STR" ) );
        // Returns before any zip is created when the directory is missing or holds no matching
        // file.
        if( strFileNames == null || strFileNames.length == 0 ) {
            log( ServerConstants.DEVELOPER, "No str files found in " + zip_dir );
            return null;
        }
        // Sorting with STRSequenceNumberSorter fixes the order in which STR files enter the inner
        // zip.
        Sorter.sort( strFileNames, new STRSequenceNumberSorter( dir ) );
        File compressedFile = compressAndDelete( strFileNames, 0, strFileNames.length );
        log( ServerConstants.DEVELOPER, "Files in " + zip_dir + " Compressed" );
        return compressedFile;
    }

    private void log( TraceLevel tl, String str ) {
        if( tracer != null ) {
            tracer.out( tl, str );
        } else
            System.out.println( "CF -> " + str );
    }

    /**
     * Unlike the other overload, the fallback prints neither the exception nor the "CF" prefix.
     */
    private void log( TraceLevel tl, String str, Exception ex ) {
        if( tracer != null ) {
            tracer.out( tl, str, ex );
        } else
            System.out.println( "ZFCollector -> " + str );
    }

    private File compressAndDelete( String[] strFileNames, int start, int end ) throws ZipFileConversionException {
        // An empty range creates no files and returns null.
        if( end <= start ) {
            return null;
        }

        int totalCollection = 1;            //Always 1
        Compression cmp = null;
        Compression outerCmp = null;
        long startTime = SenderReceiverUtility.getScheduleTime();
        // With the values in main, the outer name is 10000000000000#serverName#treeName#0.zip and
        // the inner name below is 10000000000000#serverName.zip.
        String strZipFile = String.valueOf( scheduleTime ) + "#" + serverName + "#" + treeName + "#" + storedStatus + ".zip";
        String zipFileWithPath = zip_dir + File.separator + strZipFile;

        String strCompFile = String.valueOf( scheduleTime ) + "#" + serverName + ".zip";
        String compFileWithPath = zip_dir + File.separator + strCompFile;

        String prpFileWithPath = zip_dir + File.separator + prpFileName;

        try {
            cmp = new ZipCompression( compFileWithPath );

            for( int j = start; j < end; j++ ) {
                String strFileWithPath = zip_dir + File.separator + strFileNames[j];

                // The test uses the absolute index j, so with start 0 the yield comes before the
                // 1st, 26th, 51st file and so on.
                if( j % 25 == 0 ) {
                //to enable other threads to run, every 25 files
                    Thread.yield();
                }
                // addFileToZip names each entry by its bare file name, so the inner zip holds no
                // directory paths.
                cmp.addFileToZip( strFileWithPath );
            }
        } catch( SenderReceiverException sre ) {
            log( ServerConstants.DEVELOPER, "Exception in compressAndDelete while creating inner zip file", sre );
            throw new ZipFileConversionException( 2655,
                                                  "compressAndDelete() Error creating " + strCompFile, sre, strCompFile );
        } finally {
            // The inner zip must be closed before the outer one reads it, since only close writes
            // its central directory. A failing close throws 2656, which replaces any 2655 already
            // being thrown from the try.
            try {
                if( cmp != null ) {
                //Close even if an exception occurred
                    cmp.close();
                }
            } catch( SenderReceiverException sre ) {
                log( ServerConstants.DEVELOPER, "Exception in compressAndDelete while closing inner zip file", sre );
                throw new ZipFileConversionException( 2656,
                                                      "compressAndDelete() Error closing " + strCompFile, sre, strCompFile );
            }
        }

        // Create outer zip file
        try {
            outerCmp = new ZipCompression( zipFileWithPath );

            // Adding PRP file to outer Zip
            log( ServerConstants.DEVELOPER, "Adding " + prpFileWithPath + " to " + zipFileWithPath );
            outerCmp.addFileToZip( prpFileWithPath );

            // Adding inner zip file to outer Zip
            log( ServerConstants.DEVELOPER, "Adding " + compFileWithPath + " to " + zipFileWithPath );
            outerCmp.addFileToZip( compFileWithPath );

            // The inner zip is deleted only after it was added without error; if adding fails, it
            // stays in zip_dir. A failed delete is logged, not thrown.
            File f = new File( compFileWithPath );
            if( f.delete() == false ) {
                log( ServerConstants.DEVELOPER, "compressAndDelete() : Deletion of inner zip file " + compFileWithPath + " failed" );
            }

        } catch( SenderReceiverException sre ) {
            log( ServerConstants.DEVELOPER, "Exception in compressAndDelete", sre );
            throw new ZipFileConversionException( 2655,
                                                  "compressAndDelete() Error creating " + strZipFile, sre, strZipFile );
        } finally {
            try {
                if( outerCmp != null ) {
                //Close even if an exception occurred
                    outerCmp.close();
                }
            } catch( SenderReceiverException sre ) {
                log( ServerConstants.DEVELOPER, "Exception in compressAndDelete while closing outer zip file", sre );
                throw new ZipFileConversionException( 2656,
                                                      "compressAndDelete() Error closing " + strZipFile, sre, strZipFile );
            }
        }

        //Delete prp file
        File f = new File( prpFileWithPath );
        // Reached only when both zips were built and closed, so after any exception the prp and
        // STR files are left in place. Failed deletions here are only logged.
        if( f.delete() == false ) {
            log( ServerConstants.DEVELOPER, "compressAndDelete() : Deletion of prp file " + prpFileWithPath + " failed" );
        }

        //Delete all the STR files
        for( int i = start; i < end; i++ ) {
            String strFileWithPath = zip_dir + File.separator + strFileNames[i];

            f = new File( strFileWithPath );
            if( f.delete() == false ) {
                log( ServerConstants.DEVELOPER, "compressAndDelete() : Deletion of str file " + strFileWithPath + " failed" );
            }
        }

        File compressedFile = new File( zipFileWithPath );

        // The two readings of SenderReceiverUtility.getScheduleTime are subtracted, and the
        // difference is logged as the time spent.
        long endTime = SenderReceiverUtility.getScheduleTime();
        long timeSpent = endTime - startTime;

        // The size is read from the outer zip on disk after it was closed.
        long compressedFileSize = new File( zipFileWithPath ).length();
        log( ServerConstants.SUPPORT, (end - start) + " STR files compressed to " + compressedFileSize + " bytes as " + strZipFile + " in " + timeSpent + " ms" );
        return compressedFile;
    }

    public static void main( String args[] ) {
        try {
            // A sample run that shows the property keys setProperties reads.
            CompressFiles RC = new CompressFiles( "e:\\inventory\\zipfileconverter\\zipdir" );

            Properties prop = new Properties();

            prop.setProperty( "SCHEDULE_TIME", "10000000000000" );
            prop.setProperty( "SERVER_NAME", "serverName" );
            prop.setProperty( "PRP_NAME", "10000000000000#serverName" );
            prop.setProperty( "TREE_NAME", "treeName" );
            prop.setProperty( "STORED_STATUS", "0" );
            RC.setProperties( prop );
            RC.compressFiles();

        } catch( ZipFileConversionException rfe ) {
            System.out.println( rfe.getErrorCode() + " : " + rfe );
        }
    }
}
