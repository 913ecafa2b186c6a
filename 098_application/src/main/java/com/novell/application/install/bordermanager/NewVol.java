/*
 * Drives volume creation through an XML command file: each request writes a data-stream header and
 * then an XML command at the same offset of that file, copies everything from there to end of file
 * into a temporary file and a log, and parses the temporary file with a DOM parser. Recursive tree
 * walks copy values from the parsed document into shared fields, mainly RequiredNode, deviceID,
 * freePartitionID and numFreeSectors, which later requests read. The expected order is newVolInit,
 * then freeSpaceIsAvailable, then createNewPartition, then createNewVolume or createNewVolumes.
 * Failures are logged and reported as false, null or a short count rather than thrown.
 */
package com.novell.application.install.bordermanager;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class NewVol
{
    DOMParser parser;
    /**
     * Command file opened by newVolInit; every request and its read-back go through it at offset
     * file_start.
     */
    RandomAccessFile raf;
    FileInputStream fin;
    /**
     * Taken right after opening, so it is 0 for a newly opened RandomAccessFile; every write and
     * read-back seeks here first.
     */
    long file_start;
    /**
     * Set only by freeSpaceIsAvailable and read by getFreeSpace.
     */
    boolean freeSpaceAvailable;
    String numFreeSectors;
    /**
     * Incremented by findFreePartition for every partitionName element; freeSpaceIsAvailable never
     * resets it, so repeated calls keep adding to it.
     */
    int partitionCount;
    /**
     * Shared cursor between the tree walks: each caller clears it, one walk sets it, and the
     * caller then reads values beneath it.
     */
    Node RequiredNode;
    /**
     * Set first from the free partition and then overwritten with the new partition's values by
     * createNewPartition, so createNewVolume places volumes on the new partition's ID.
     */
    String deviceID;
    String freePartitionID;
    String retCrtVolumeDescription;
    final long hotFixSize = 400L;
    final String temp_File = "sys:\\tempvol.xml";
    final String output_File = "sys:\\ni\\data\\cachev.log";
    final String VFSFileName = "_Admin:\\manage_NSS\\manage.cmd";
    /**
     * Request templates; the add commands are split into fixed pieces so device, size, partition
     * and volume values can be concatenated between them.
     */
    final String listPCommand = "<nssRequest><partition><listPartitions></listPartitions></partition></nssRequest>";
    final String listVCommand = "<nssRequest><volume><listVolumes></listVolumes></volume></nssRequest>";
    final String addPCommand1 = "<nssRequest><partition><addPartition><deviceID>";
    final String addPCommand2 = "</deviceID><partitionType>101</partitionType><startingSector>0</startingSector><numSectors>";
    final String addPCommand3 = "</numSectors><freeSpaceID>";
    final String addPCommand4 = "</freeSpaceID><hotFixSize>200</hotFixSize></addPartition></partition></nssRequest>";
    final String addVCommand1 = "<nssRequest><volume><addTraditionalVolume state=\"mounted\"><volumeName>";
    final String addVCommand2 = "</volumeName><noNDSObject></noNDSObject><blockSize>16384</blockSize>";
    final String addVCommand3 = "<suballocation><volSegments><segment><partitionID>";
    final String addVCommand4 = "</partitionID><volStartingSector>";
    final String addVCommand5 = "</volStartingSector><volNumSectors>";
    final String addVCommand6 = "</volNumSectors></segment></volSegments></addTraditionalVolume></volume></nssRequest>";
    String addPCommand;
    String addVCommand;

    /**
     * Declared void, so it is an ordinary method rather than a constructor and resets these fields
     * only when called explicitly.
     */
    public void NewVol()
    {
        freeSpaceAvailable = false;
        partitionCount = 0;
    }


    /**
     * Must succeed before any other public method, since raf and parser stay null otherwise and
     * later calls fail into their catch blocks.
     */
    public boolean newVolInit()
    {
        try
        {
            raf = new RandomAccessFile(VFSFileName,"rw");
            file_start = raf.getFilePointer();
            // Opening without append truncates the log, so each initialisation starts it empty.
            FileOutputStream fos = new FileOutputStream(output_File);
            fos.close();

            parser = new DOMParser();
            return true;
        }
        catch(Exception e)
        {
            myDebugWriter("NewVol.java: Exception in newVolInit " + e);
            return false;
        }
    }//end of newVolInit

    /**
     * Opens the log in append mode, writes one line and closes it on every call; any failure goes
     * to standard output instead of being thrown.
     */
    private void myDebugWriter(String msg)
    {
        try
        {
            BufferedWriter bw = new BufferedWriter(new FileWriter(output_File,true));
            bw.write(msg,0,msg.length());
            bw.newLine();
            bw.close();
        }
        catch(Exception e)
        {
            System.out.println("Exception in NewVol.myDebugWriter()"+e);
        }
    }


    /**
     * Writes the data-stream header at file_start before each command; returns 0 on success and 1
     * on any exception.
     */
    private int setDataStream()
    {
        try
        {
            raf.seek(file_start);
            raf.writeBytes("<virtualIO><datastream name=\"command\"/></virtualIO>");
            return 0;
        }
        catch(Exception e)
        {
            myDebugWriter("NewVol.java: Exception in setDataStream " + e);
            return 1;
        }
    }


    /**
     * Overwrites from file_start; writeBytes keeps only the low 8 bits of each char, and the
     * return code follows setDataStream's 0 or 1 convention.
     */
    private int writeCommand(String command)
    {
        try
        {
            raf.seek(file_start);
            raf.writeBytes(command);
            return 0;
        }
        catch(Exception e)
        {
            myDebugWriter("NewVol.java: Exception in writeCommand " + e);
            return 1;
        }
    }


    // Copies the command result into the temp file and appends it to the log.
    private int printResult()
    {
        try
        {
            byte temp;

            // Truncates the temp file so the parser sees only this request's reply.
            FileOutputStream fout = new FileOutputStream(temp_File);
            OutputStreamWriter r=new FileWriter(output_File,true);
            // Reading starts at the same offset the command was written to and copies every byte
            // up to end of file.
            raf.seek(file_start);
            try
            {
                // The loop ends only through EOFException, the normal exit; any other exception
                // skips the closes and returns 1.
                while (true)
                {
                    temp = raf.readByte();
                    char temp_char = (char)temp;
                    fout.write(temp);
                    r.write(temp);
                }
            }
            catch (EOFException err)
            {
                fout.close();
                r.close();
            }
            return 0;
        }
        catch (Exception e)
        {
            System.out.println("NewVol.java: Exception in printResult " + e);
            return 1;
        }
    }


    /**
     * Walks the whole tree depth-first and adds one entry per volumeName element, formatted as
     * text%type, so a volumeName with text DATA and type attribute T becomes "DATA%T".
     */
    private void collectVolumeNames(Node n, Vector VolumeList)
    {
        if (n.getNodeType() == Node.ELEMENT_NODE)
        {
            String name = n.getNodeName();
            if (name.equalsIgnoreCase("volumeName"))
            {
                try
                {
                    // A missing type attribute or missing text child raises NullPointerException,
                    // which the empty catch swallows, so that volume is skipped silently.
                    Node volType = n.getAttributes().getNamedItem("type");
                    String volumeType = new String(volType.getNodeValue());
                    if(n.getFirstChild().getNodeValue()!= null)
                        VolumeList.addElement(n.getFirstChild().getNodeValue() + "%" + volumeType);
                }
                catch(Exception e)
                {
                }
            }
        }
        NodeList children = n.getChildNodes();
        if (children == null)
            return;
        int len = children.getLength();
        for (int i = 0; i < len; i++)
            collectVolumeNames(children.item(i), VolumeList);

    }


    /**
     * Sets RequiredNode to the parent of a partitionName whose text contains "Free Partition"; the
     * walk continues after a match, so the last match in document order wins.
     */
    private void findFreePartition(Node n)
    {
        if (n.getNodeType() == Node.ELEMENT_NODE)
        {
            String name = n.getNodeName();
            if (name.equalsIgnoreCase("partitionName"))
            {
                try
                {
                    // Counted before the text is read, so a partitionName with no text child is
                    // still counted.
                    partitionCount++;
                    // The match is case-sensitive and may occur anywhere in the name text.
                    if(n.getFirstChild().getNodeValue().indexOf("Free Partition")!=-1)
                    {
                        RequiredNode = n.getParentNode();
                    }
                }
                catch(Exception e)
                {
                }
            }
        }
        NodeList children = n.getChildNodes();
        if (children == null)
            return;
        int len = children.getLength();
        for (int i = 0; i < len; i++)
            findFreePartition(children.item(i));
    }


    /**
     * Searches the whole subtree under the given node; for each of the three names the last
     * occurrence wins, and an element without a text child leaves the previous field value in
     * place.
     */
    private void readFreePartitionAttrs(Node n)
    {
        if (n.getNodeType() == Node.ELEMENT_NODE)
        {
            String name = new String(n.getNodeName());
            try
            {
                if(name.equalsIgnoreCase("deviceID"))
                {
                    deviceID = new String(n.getFirstChild().getNodeValue());
                }
                else if(name.equalsIgnoreCase("partitionID"))
                {
                    freePartitionID = new String(n.getFirstChild().getNodeValue());
                }
                else if(name.equalsIgnoreCase("numSectors"))
                {
                    numFreeSectors = new String(n.getFirstChild().getNodeValue());
                }
            }
            catch(Exception e)
            {
            }
        }

        NodeList children = n.getChildNodes();
        if (children == null)
            return;
        int len = children.getLength();
        for (int i = 0; i < len; i++)
            readFreePartitionAttrs(children.item(i));
    }


    /**
     * Takes the parent of the last partitionName element in document order, with no check of its
     * text.
     */
    private void findPartitionParent(Node n)
    {
        if (n.getNodeType() == Node.ELEMENT_NODE)
        {
            String name = n.getNodeName();
            if (name.equalsIgnoreCase("partitionName"))
            {
                RequiredNode = n.getParentNode();
            }
        }
        NodeList children = n.getChildNodes();
        if (children == null)
            return;
        int len = children.getLength();
        for (int i = 0; i < len; i++)
            findPartitionParent(children.item(i));
    }


    /**
     * Reads the same three values as readFreePartitionAttrs, overwriting the free partition's
     * device, ID and sector count with those of the partition under RequiredNode.
     */
    private void readNewPartitionAttrs(Node n)
    {
        if (n.getNodeType() == Node.ELEMENT_NODE)
        {
            String name = new String(n.getNodeName());
            try
            {
                if(name.equalsIgnoreCase("deviceID"))
                {
                    deviceID = new String(n.getFirstChild().getNodeValue());
                }
                else if(name.equalsIgnoreCase("partitionID"))
                {
                    freePartitionID = new String(n.getFirstChild().getNodeValue());
                }
                else if(name.equalsIgnoreCase("numSectors"))
                {
                    numFreeSectors = new String(n.getFirstChild().getNodeValue());
                }
            }
            catch(Exception e)
            {
            }
        }

        NodeList children = n.getChildNodes();
        if (children == null)
            return;
        int len = children.getLength();
        for (int i = 0; i < len; i++)
            readNewPartitionAttrs(children.item(i));
    }


    /**
     * Stops at the first result element in document order; because of the early return, callers
     * must clear RequiredNode first or the walk does nothing.
     */
    private void findResultNode(Node n)
    {
        short type = n.getNodeType();
        if(RequiredNode !=null)
            return;
        if (type == Node.ELEMENT_NODE)
        {
            String name = n.getNodeName();
            if (name.equalsIgnoreCase("result"))
            {
                RequiredNode = n;
                return;
            }
        }
        NodeList children = n.getChildNodes();
        if (children == null)
            return;
        int len = children.getLength();
        for (int i = 0; i < len; i++)
            findResultNode(children.item(i));
    }


    /**
     * The last description element in the subtree wins; one with no text child throws
     * NullPointerException, which reaches createNewVolume's outer catch and yields false.
     */
    private void readVolumeDescription(Node n)
    {
        if (n.getNodeType() == Node.ELEMENT_NODE)
        {
            String name = new String(n.getNodeName());
            if(name.equalsIgnoreCase("description"))
            {
                retCrtVolumeDescription = new String(n.getFirstChild().getNodeValue());
            }
        }
        NodeList children = n.getChildNodes();
        if (children == null)
            return;
        int len = children.getLength();
        for (int i = 0; i < len; i++)
            readVolumeDescription(children.item(i));
    }


    /**
     * Lists partitions and records the device, ID and sector count of a free partition; returns
     * true only when the command ran, the reply parsed and a free partition was found.
     */
    public boolean freeSpaceIsAvailable()
    {
        try
        {
            myDebugWriter("NewVol.java: In freeSpaceIsAvailable");
            // Short-circuits, so a failed header write skips the command and the read-back.
            if(setDataStream() != 0 || writeCommand(listPCommand) != 0 || printResult() != 0)
            {
                freeSpaceAvailable = false;
                return freeSpaceAvailable;
            }
            try
            {
                fin = new FileInputStream(temp_File);
                parser.parse(new InputSource(fin));
                Document doc = parser.getDocument();
                // Cleared so a node left by an earlier walk cannot be mistaken for a match.
                RequiredNode = null;
                findFreePartition(doc);
                myDebugWriter("NewVol.java: Done traverse_1()");
                myDebugWriter("Total number of partitions="+partitionCount);
                if(RequiredNode == null)
                {
                    myDebugWriter("No free space available");
                    freeSpaceAvailable = false;
                    return freeSpaceAvailable;
                }
                else
                {
                    readFreePartitionAttrs(RequiredNode);
                    myDebugWriter("DEVICEID="+deviceID+" FREEPARTITIONID="+freePartitionID+" NUMFREESECTORS="+numFreeSectors);
                }
            }//end of try..parsing command output..
            catch(SAXException e)
            {
                myDebugWriter("Exception " + e);
                freeSpaceAvailable = false;
                return freeSpaceAvailable;
            }
            catch(IOException e)
            {
                myDebugWriter("Exception " + e);
                freeSpaceAvailable = false;
                return freeSpaceAvailable;
            }
        }//end of try..doing list all partitions..
        catch(Exception e)
        {
            myDebugWriter("Exception " + e);
            freeSpaceAvailable = false;
            return freeSpaceAvailable;
        }
        // Reached only after the free partition's values were read.
        freeSpaceAvailable = true;
        return freeSpaceAvailable;
    }//end of freeSpaceIsAvailable


    /**
     * Returns the free sector count as text only after a successful freeSpaceIsAvailable;
     * otherwise null.
     */
    public String getFreeSpace()
    {
        if(freeSpaceAvailable == true)
           return numFreeSectors;
        else return null;
    }



    /**
     * Returns null on any failure, and otherwise a vector of name%type strings that may be empty
     * when the reply has no volumeName elements.
     */
    public Vector getVolumesList()
    {
        Vector VolumeList = new Vector(1);
        try
        {
            myDebugWriter("NewVol.java: In getVolumesList");
            if(setDataStream() != 0)
                return null;
            myDebugWriter("LISTVOLUMESCOMMAND=" + listVCommand);
            if(writeCommand(listVCommand) != 0 || printResult() != 0)
                return null;
            try
            {
                fin = new FileInputStream(temp_File);
                parser.parse(new InputSource(fin));
                Document doc = parser.getDocument();
                RequiredNode = null;
                collectVolumeNames(doc, VolumeList);
                myDebugWriter("NewVol.java: Done traverse_0()");
                return VolumeList;
            }//'end of try-parsing the result from stack
            catch(SAXException e)
            {
                myDebugWriter("Exception " + e);
                return null;
            }
            catch(IOException e)
            {
                myDebugWriter("Exception " + e);
                return null;
            }
        }//'end of try-performing listVolumes on stack-
        catch(Exception e)
        {
            // This outer catch returns null without logging.
            return null;
        }
    }//end of getVolumesList


    /**
     * Uses deviceID and freePartitionID found by freeSpaceIsAvailable, so that call must succeed
     * first; PartitionSize is the sector count placed in numSectors.
     */
    public boolean createNewPartition(String PartitionSize)
    {
        try
        {
            myDebugWriter("NewVol.java: In createNewPartition");
            if(setDataStream() != 0)
                return false;
            // The values are concatenated into the template as given.
            addPCommand = addPCommand1 + deviceID + addPCommand2 + PartitionSize + addPCommand3 + freePartitionID + addPCommand4;
            myDebugWriter("ADDPARTITIONCOMMAND=" + addPCommand);
            if(writeCommand(addPCommand) != 0 || printResult() != 0)
                return false;

            try
            {
                fin = new FileInputStream(temp_File);
                parser.parse(new InputSource(fin));
                Document doc = parser.getDocument();
                RequiredNode = null;
                // Any partitionName in the reply counts as success; its sibling values then
                // replace deviceID, freePartitionID and numFreeSectors.
                findPartitionParent(doc);
                myDebugWriter("NewVol.java: Done traverse_2()");
                if(RequiredNode == null)
                {
                    myDebugWriter("Error creating free partition");
                    return false;
                }
                else
                {
                    readNewPartitionAttrs(RequiredNode);
                    myDebugWriter("DEVICEID "+deviceID+" FREEPARTITIONID "+freePartitionID+" NUMFREESECTORS "+PartitionSize);
                    return true;
                }
            }// end of try-parsing the results from stack-
            catch(SAXException e)
            {
                myDebugWriter("Exception " + e);
                return false;
            }
            catch(IOException e)
            {
                myDebugWriter("Exception " + e);
                return false;
            }
        }//end of try..performing createNewPartition on stack..
        catch(Exception e)
        {
             myDebugWriter("Exception in create new partition: " + e);
            return false;
        }
    }//end of boolean createNewPartition(String PartitionSize)



    /**
     * Adds one mounted volume on freePartitionID starting at sectorNumber with VolumeSize sectors;
     * succeeds only when the first result element carries a description equal to "success",
     * ignoring case.
     */
    public boolean createNewVolume( String VolumeName,String VolumeSize, String sectorNumber)
    {
        try
        {
            myDebugWriter("NewVol.java: In createNewVolume");
            raf.seek(file_start);
            if(setDataStream() != 0)
                return false;
            raf.seek(file_start);
            // Block size and suballocation are fixed by the template; only name, partition ID,
            // start sector and size vary.
            addVCommand = addVCommand1 + VolumeName + addVCommand2 + addVCommand3 + freePartitionID + addVCommand4 + sectorNumber + addVCommand5 + VolumeSize + addVCommand6;
            myDebugWriter("ADDVOLUMECOMMAND=" + addVCommand);
            if(writeCommand(addVCommand) != 0 || printResult() != 0)
                return false;
            try
            {
                fin = new FileInputStream(temp_File);
                parser.parse(new InputSource(fin));
                Document doc = parser.getDocument();
                RequiredNode = null;
                findResultNode(doc);
                myDebugWriter("NewVol.java: Done traverse_3()");
                if(RequiredNode == null)
                {
                    myDebugWriter("Error creating new volume");
                    return false;
                }
                else
                {
                    // Reset so a description left by an earlier call cannot count as success;
                    // equalsIgnoreCase on null returns false.
                    retCrtVolumeDescription = null;
                    readVolumeDescription(RequiredNode);
                    if("success".equalsIgnoreCase(retCrtVolumeDescription))
                    {
                        myDebugWriter("CREATED NEW VOLUME->"+VolumeName);
                        return true;
                    }
                    else
                    {
                        myDebugWriter("Error creating new voume");
                        return false;
                    }
                }
            }//'end of try-parsing the objects given by the stack..
            catch(SAXException e)
            {
                myDebugWriter("Exception " + e);
                return false;
            }
            catch(IOException e)
            {
                myDebugWriter("Exception " + e);
                return false;
            }
        }//'end of try-creating a new virtual volume through the stack..
        catch(Exception e)
        {
             myDebugWriter("Exception in create new volume: " + e);
            return false;
        }
    }//end of createNewVolume

    /**
     * Returns -1 when the name count differs from numofVols, otherwise the number of volumes
     * created before the first failure.
     */
    public int createNewVolumes(int numofVols, String[] VolumesName, String strFreeSpaceCount)
    {
        myDebugWriter("NewVol.java: In createNewVolumes");
        // VolumesName must be non-null, since its length is read here.
        if (VolumesName.length != numofVols)
        {
            myDebugWriter("No of volumes and volume names do not match.");
            return -1;
        }
        // The parsed free-sector count is reduced by 400 (the same value as hotFixSize) before
        // splitting. For example, "1000400" with 4 volumes gives 1000000 / 4 = 250000 sectors
        // each, starting at sectors 0, 250000, 500000 and 750000. Any remainder from the division
        // is left unallocated. A non-numeric or out-of-long-range string throws
        // NumberFormatException, and numofVols of 0 throws ArithmeticException; neither is caught
        // here.
        long FreeSpaceAvail = Long.parseLong(strFreeSpaceCount) - 400L;
        long noVolumes = numofVols;
        long size = FreeSpaceAvail / noVolumes;
        long sectorNumber = 0;
        String VSize = String.valueOf(size);
        int i;
        // Volumes are created in array order, each starting where the previous one ended.
        for(i=0;i < numofVols;i++)
        {
            boolean bSuccess = createNewVolume(VolumesName[i],VSize,String.valueOf(sectorNumber));
            if(!bSuccess)
            {
                myDebugWriter("Error in a call to createNewVolume. Call count=" + i);
                break;
            }
            // Advanced only after a success, so after a failure no later volumes are attempted.
            sectorNumber = sectorNumber + size;
        }
        // Equals numofVols when all succeed; after a break it is the index of the failed volume,
        // which is also the count created.
        return i;
   }


}
