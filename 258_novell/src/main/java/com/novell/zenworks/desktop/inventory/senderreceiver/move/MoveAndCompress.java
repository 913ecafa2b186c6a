package com.novell.zenworks.desktop.inventory.senderreceiver.move;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SRFilenameFilter;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.property.PropertyOutput;
import com.novell.zenworks.desktop.inventory.senderreceiver.sender.Sender;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.Compression;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.ZipCompression;
import com.novell.zenworks.desktop.inventory.storer.STRSequenceNumberSorter;
import com.novell.zenworks.desktop.inventory.storer.util.Sorter;
import com.novell.zenworks.desktop.inventory.utility.synchronization.SenderSelectorSynchronization;

import java.io.File;

public class MoveAndCompress implements SenderReceiverConstants
{
    private static final int CHUNK_SIZE = 50;
    
    public MoveAndCompress() throws SenderReceiverException
    {
        // delete leftover *.PRP files before starting the process
        SenderReceiverUtility.deleteFiles(SenderReceiverUtility.getEntPushDir(), ".prp");
        
        // compress in chunks the STR files that are in EntPushDir
        compressInChunks();
        
        // move ALL files from the other dirs to EntPushDir
        moveAllFiles();
        
        // compress in chunks all new STR files that are in EntPushDir
        compressInChunks();        
    }
    
    
    /**
     * Get a list of all STR files in the EntPushDir, and send them to compressAndDelete()
     */
    private void compressInChunks() throws SenderReceiverException
    {
        String entPushDir = SenderReceiverUtility.getEntPushDir();
        File file = new File(entPushDir);
         
        String[] files = file.list(new SRFilenameFilter(".STR"));
        if (null == files)
        {
            return;
        }
        
        // sort the files on sequence number
        Sorter.sort(files, new STRSequenceNumberSorter(file));
        
        // compress in chunks
        int len = files.length;
        int count = len / CHUNK_SIZE;
        
        int i;
        for(i=0;i<count;i++)
        {
            compressAndDelete(files, i*CHUNK_SIZE, (i+1)*CHUNK_SIZE);
        }
        compressAndDelete(files, i*CHUNK_SIZE, len);
        
        SENDER_TRACER.out(ServerConstants.DEVELOPER, "Files in EntPushDir Compressed");
    }
    
    /**
     * Compress all the files in files[] from index start to end
     * Delete all the original files
     */
    private void compressAndDelete(String files[], int start, int end) throws SenderReceiverException
    {
        if (end <= start)
        {
            return;
        }
        
        long st = SenderReceiverUtility.getScheduleTime();
        
        String entPushDir = SenderReceiverUtility.getEntPushDir();
                 
        final int YIELD_COUNT = CHUNK_SIZE / 2;
        
        // Create the name of the prp file
        String serverName = SenderReceiverUtility.getServerName();
        String serviceDN = SenderReceiverUtility.getServiceDN();
        long scheduleTime = SenderReceiverUtility.getScheduleTime();        
        String prpFile = String.valueOf(scheduleTime) + '#' + serverName + ".prp";
        String prpFilePath = null;
        
        // Create the inner zipFilePath
        String innerZipFile = String.valueOf(scheduleTime) + '#' + serverName + ".zip";
        String innerZipFilePath = entPushDir + File.separator + innerZipFile;        
        
        // Create the outer zipFilePath
        String outerZipFilePrefix = String.valueOf(scheduleTime) + '#' + serverName + '#' + SenderReceiverUtility.getTreeName() + '#';
        String outerZipFile = null;
        if (SenderReceiverUtility.hasDB())
        {
            outerZipFile = outerZipFilePrefix + "1.zip";
        }
        else
        {
            outerZipFile = outerZipFilePrefix + "0.zip";
        }
        String outerZipFilePath = entPushDir + File.separator + outerZipFile;
        
        
        // Create the PRP file
        prpFilePath = entPushDir + File.separator + prpFile;
        new PropertyOutput(serverName, serviceDN, scheduleTime, prpFile, prpFilePath);
        
        // The inner zip file        
        Compression compressor = null;
        
        try
        {
            compressor = new ZipCompression(innerZipFilePath);
            
            for(int i=start;i < end;i++)
            {
                String srcFile = entPushDir + File.separator + files[i];
                if (i % YIELD_COUNT == 0)
                {
                    Thread.yield();
                }
                compressor.addFileToZip(srcFile);
            }
        }
        catch (SenderReceiverException sre)
        {
            SENDER_TRACER.out(ServerConstants.DEVELOPER, "SenderReceiverException in compressAndDelete while creating inner zip file");
            throw sre;
        }
        finally
        {
            // close the compressor object
            if (compressor != null)
            {
                compressor.close();
            }
        }
        
        // The outer zip file 
        Compression outerCompressor = null;
        try
        {
            outerCompressor = new ZipCompression(outerZipFilePath);
            outerCompressor.addFileToZip(prpFilePath);
            outerCompressor.addFileToZip(innerZipFilePath);
            
            // delete the inner zip file
            if(!new File(innerZipFilePath).delete())
            {
                SENDER_TRACER.out(ServerConstants.DEVELOPER, "compressAndDelete() : Deletion of inner zip file " + innerZipFilePath + " failed");
            }
        }
        catch (SenderReceiverException sre)
        {
            SENDER_TRACER.out(ServerConstants.DEVELOPER, "SenderReceiverException in compressAndDelete");
            
            // writeStatus() should not be called if an exception occurs
            throw sre;
        }
        finally
        {
            // close the compressor object
            if (outerCompressor != null)
            {
                outerCompressor.close();
            }
       }
        
        // cleanup
        
        //delete the prpFile
        if(!new File(prpFilePath).delete())
        {
            SENDER_TRACER.out(ServerConstants.DEVELOPER, "compressAndDelete() : Deletion of prp file " + prpFilePath + " failed");
        }
        
        // delete each STR file
        for(int i=start;i < end;i++)
        {
            String srcFile = entPushDir + File.separator + files[i];
            if(!new File(srcFile).delete())
            {
                SENDER_TRACER.out(ServerConstants.DEVELOPER, "compressAndDelete() : Deletion of str file " + srcFile + " failed");
            }
        }
        

        
        // record the fact that these are compressed
        writeStatus(outerZipFilePath, scheduleTime);
        
        st = SenderReceiverUtility.getScheduleTime() - st;
        long fl = new File(outerZipFilePath).length();
        SENDER_TRACER.out(ServerConstants.SUPPORT, (end - start) + " STR files compressed to " + fl + " bytes as " + outerZipFile + " in " + st + " ms");

    }   
    
    private void moveAllFiles() throws SenderReceiverException
    {        
        String entMergeDir = SenderReceiverUtility.getEntMergeDir();
        String entPushDir = SenderReceiverUtility.getEntPushDir();
        
        final int YIELD_COUNT = CHUNK_SIZE;
           
        synchronized (SenderSelectorSynchronization.getSenderSelectorSynchObject())
        {
            long st = SenderReceiverUtility.getScheduleTime();
            
            int fl = 0;
            
            File entMergeDirFile = new File(entMergeDir);
            File entPushDirFile = new File(entPushDir);
            
            String[] files = null;
            
            // move entmergefiles to entpushdir
            files = entMergeDirFile.list(new SRFilenameFilter(".STR"));
            
            if (null != files)
            {
                for(int i=0;i < files.length;i++)
                {   
                    String srcFileName = files[i];
                    
                    if(!new File(entMergeDirFile, srcFileName).renameTo(new File(entPushDirFile, srcFileName)))
                    {   
                        SENDER_TRACER.out(ServerConstants.DEVELOPER, "moveAllFiles() : rename of str file " + srcFileName + " failed");
                    }
                    if (i % YIELD_COUNT == 0)
                    {
                        Thread.yield();
                    }
                }
                
                fl = files.length;
                st = SenderReceiverUtility.getScheduleTime() - st;
                SENDER_TRACER.out(ServerConstants.SUPPORT, fl + " STR files moved in " + st + " ms");
            }
            files = null;
        }
    }
    
    
    /**
     * Add the name of the file, along with the system time of compression,
     * to the Hashtable.
     * This Hashtable will be used by the sender to delete the compressed files
     */
    private void writeStatus(String fileName, long scheduleTime)
    {
        Sender.listOfCompressedFiles.put(fileName, new Long(scheduleTime));
    }   
    
    
    /**
     * Try out the MoveAndCompress
     */
    public static void main(String args[])
    {
        try
        {
            // make sure that a monitor is already entered
            DummySelector objDummySelector = new DummySelector();
            objDummySelector.start();
            new MoveAndCompress();
        }
        catch(SenderReceiverException sre)
        {
            System.out.println(sre.getErrorNumber() + " : " + sre);
        }
    }  
}
