/*
 * Holds a component's requirements as a CMF entry of type 1008. It has a name, fixed OS, memory
 * and processor fields, and lists of disk space, file, environment, registry and product
 * requirements. Write adds one Calc result per section into m_iSize, then writes the header and
 * every section in a fixed order. Read consumes the sections in that same order, so each Calc,
 * Write and Read trio must agree on layout. Each list goes out as a uint32 count followed by its
 * items, and a null list is written as a count of zero.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ComponentReqEntry extends Entry
{
    public int NOT_USED;                    // Relation not used
    public int EXISTS;                      // Object exists
    public int NOT_EXISTS;                  // Object does not exist
    public int EQUALS;                      // Object = value
    public int NOT_EQUALS;                  // Object != value
    public int LESS_THAN;                   // Object < value
    public int LESS_THAN_OR_EQUAL;          // Object <= value
    public int GREATER_THAN;                // Object > value
    public int GREATER_THAN_OR_EQUAL;       // Object >= value
    public int CONTAINS;                    // Object contains the value
    public int SHOW_ALWAYS;                 // Always show
    public int CHECK_VERSION;               // Check version, use version if not same
    public int CHECK_VERSION_SAME_USE_DATE; // Use version, if same, use date
    public int CHECK_DATE;                  // Use date
    
    public int KEY;                         // Flag for reg key
    public int VALUE;                       // Flag for reg value
    public int DATA;                        // Flag for reg data
    
    public int PROCESSOR_TYPE_386;          // 386
    public int PROCESSOR_TYPE_486;          // 486
    public int PROCESSOR_TYPE_PENTIUM;      // Pentium
    
    public int OS_VERSION_WIN31;            // Windows 3.1
    public int OS_VERSION_WIN95;            // Windows 9.X
    public int OS_VERSION_WINNT;            // Windows NT
    public int OS_VERSION_NW4;              // Netware 4
    public int OS_VERSION_NW5;              // Netware 5

    /**
     * Starts empty so Write can encode it without a null check.
     */
    public String       reqName = "";                               // Name

    public int          osVerFlags;                                 // OS Version Flags
    public int          osType;                                     // OS Version
    public int          osMajor;                                    // Version Major
    public int          osMinor;                                    // Version Minor
    public int          osRevision;                                 // Version Revision

    public int          memFlags;                                   // Memory Requirement Flags
    public int          memRequired;                                // Memory Requirement
    
    /**
     * Each array may be null, in which case its Calc and Write methods count and write zero items.
     * Elements inside an array must not be null.
     */
    public DiskSpace[]     diskSpace;                               // Disk Space Requirements
    
    public int          procFlags;                                  // Processor Requirement Flags
    public int          procType;                                   // Processor Type

    public FileInfo[]      files;                                   // File Info Requirements
    public Environment[]   env;                                     // Environment Requirements
    public Registry[]      reg;                                     // Registry Requirements
    
    public Product[]       products;                                // Product Requirements
    
    
    /**
     * The subtype the default constructor sets. The Entry-copying constructor checks only the
     * type, not this.
     */
    public static final int SUBTYPE_REQUIREMENT = 0x0001;          // Requirement subtype

    public ComponentReqEntry()
    {
        m_iType = 1008;
        m_iSubType = SUBTYPE_REQUIREMENT;
        // Write recomputes the size, so it starts at 0.
        m_iSize = 0;
    }

    public ComponentReqEntry(Entry entry)
        throws IOException
    {
        super(entry);
        // Only the type is checked here. Body fields keep their defaults until Read is called on
        // the stream, positioned just after the header.
        if(entry.m_iType != 1008)
            throw new IOException("INVALID CMF TYPE");
    }

    public String toString()
    {
        String str = super.toString();
        str += ";";
        str += reqName;
        return str;
    }

    public void Write(DataOutputStream dataOutputStream)
        throws IOException
    {
        // Find out the size of the structure
        byte[] nameBytes = reqName.getBytes();
        
        // The name's length field and bytes are added to each section's Calc result. The total
        // must equal what the Write calls below emit, since it goes into the header written first.
        m_iSize = CalcHeaderSize() + 
                4 + nameBytes.length +
                CalcOSVersionSize() +
                CalcMemorySize() +
                CalcDiskSpaceSize() +
                CalcProcessorSize() +
                CalcFileInfoSize() +
                CalcEnvironmentSize() +
                CalcRegistrySize() +
                CalcProductSize();
        
        // Header first, then the sections in the exact order Read consumes them.
        super.Write(dataOutputStream);
        WriteOctetString(dataOutputStream, nameBytes);
        WriteOSVersion(dataOutputStream);
        WriteMemory(dataOutputStream);
        WriteDiskSpace(dataOutputStream);
        WriteProcessor(dataOutputStream);
        WriteFileInfo(dataOutputStream);
        WriteEnvironment(dataOutputStream);
        WriteRegistry(dataOutputStream);
        WriteProduct(dataOutputStream);
    }

    public void Read(DataInputStream dataInputStream)
        throws IOException
    {
        // Must mirror the order in Write. Reading any section out of order would shift every later
        // field.
        reqName = ReadOctetString(dataInputStream);
        ReadOSVersion(dataInputStream);
        ReadMemory(dataInputStream);
        ReadDiskSpace(dataInputStream);
        ReadProcessor(dataInputStream);
        ReadFileInfo(dataInputStream);
        ReadEnvironment(dataInputStream);
        ReadRegistry(dataInputStream);
        ReadProduct(dataInputStream);
    }

    private int CalcOSVersionSize()
    {
        // Five uint32 fields of 4 bytes each: flags, type, major, minor and revision.
        return 5 * 4;
    }

    private void WriteOSVersion(DataOutputStream dataOutputStream)
        throws IOException
    {
        Writenuint32(dataOutputStream, osVerFlags);
        Writenuint32(dataOutputStream, osType);
        Writenuint32(dataOutputStream, osMajor);
        Writenuint32(dataOutputStream, osMinor);
        Writenuint32(dataOutputStream, osRevision);
    }

    private void ReadOSVersion(DataInputStream dataInputStream)
        throws IOException
    {
        osVerFlags = Readnuint32(dataInputStream);
        osType = Readnuint32(dataInputStream);
        osMajor = Readnuint32(dataInputStream);
        osMinor = Readnuint32(dataInputStream);
        osRevision = Readnuint32(dataInputStream);
    }

    private int CalcMemorySize()
    {
        // Two uint32 fields: flags and the required amount.
        return 2 * 4;
    }

    private void WriteMemory(DataOutputStream dataOutputStream)
        throws IOException
    {
        Writenuint32(dataOutputStream, memFlags);
        Writenuint32(dataOutputStream, memRequired);        
    }

    private void ReadMemory(DataInputStream dataInputStream)
        throws IOException
    {
        memFlags = Readnuint32(dataInputStream);
        memRequired = Readnuint32(dataInputStream);        
    }

    private int CalcDiskSpaceSize()
    {
        // Starts with 4 for the item count, which is written even for a null list. The sample
        // drives "Drive 1" and "Drive 2" each add 12 + 7, giving 4 + 19 + 19 = 42.
        int iVal = 4;
        
        if(diskSpace == null)
            return iVal;
        
        for (int i = 0; i < diskSpace.length; i++)
        {
            // Two uint32 plus the length of the drive string
            iVal += (3 * 4);
            
            // Uses the same default-charset encoding as WriteDiskSpace, so the counted length
            // equals the bytes written. Non-ASCII text can take more bytes than characters.
            iVal += diskSpace[i].diskDrive.getBytes().length;
        }
        
        return iVal;
    }

    private void WriteDiskSpace(DataOutputStream dataOutputStream)
        throws IOException
    {
        if(diskSpace == null)
        {
            // A count of 0 stands for no list, and ReadDiskSpace then leaves the array untouched.
            Writenuint32(dataOutputStream, 0);
            return;
        }
        
        Writenuint32(dataOutputStream, diskSpace.length);
        
        for(int i = 0; i < diskSpace.length; i++)
        {
            Writenuint32(dataOutputStream, diskSpace[i].diskFlags);
            Writenuint32(dataOutputStream, diskSpace[i].diskSpaceRequired);        
            WriteOctetString(dataOutputStream, diskSpace[i].diskDrive.getBytes());
        }
    }

    private void ReadDiskSpace(DataInputStream dataInputStream)
        throws IOException
    {
        // The count written by WriteDiskSpace; that many items follow it.
        int iTemp = Readnuint32(dataInputStream);
        
        // Zero items leaves diskSpace as it was, null for a fresh entry. So an empty array written
        // out reads back as null.
        if(iTemp == 0)
            return;

        // Each item is read in its written order: flags, required space, then the drive string.
        diskSpace = new DiskSpace[ iTemp ];

        for(int i = 0; i < iTemp; i++)
        {
            DiskSpace ds = new DiskSpace();

            ds.diskFlags = Readnuint32(dataInputStream);
            ds.diskSpaceRequired = Readnuint32(dataInputStream);
            ds.diskDrive = ReadOctetString(dataInputStream);

            diskSpace[i] = ds;
        }
    }

    private int CalcProcessorSize()
    {
        // Two uint32 fields: flags and processor type.
        return 2 * 4;
    }

    private void WriteProcessor(DataOutputStream dataOutputStream)
        throws IOException
    {
        Writenuint32(dataOutputStream, procFlags);
        Writenuint32(dataOutputStream, procType);        
    }

    private void ReadProcessor(DataInputStream dataInputStream)
        throws IOException
    {
        procFlags = Readnuint32(dataInputStream);
        procType = Readnuint32(dataInputStream);        
    }

    private int CalcFileInfoSize()
    {
        // 4 for the count, then for each file five uint32 fields and the name's length field (24
        // bytes) plus the name. The sample name "file" gives 4 + 24 + 4 = 32.
        int iVal = 4;
        
        if(files == null)
            return iVal;
        
        for (int i = 0; i < files.length; i++)
        {
            // Five uint32 plus the length of the file name string
            iVal += (6 * 4);
            
            iVal += files[i].fileName.getBytes().length;
        }
        
        return iVal;
    }

    private void WriteFileInfo(DataOutputStream dataOutputStream)
        throws IOException
    {
        if(files == null)
        {
            Writenuint32(dataOutputStream, 0);
            return;
        }
        
        Writenuint32(dataOutputStream, files.length);
        
        for(int i = 0; i < files.length; i++)
        {
            // Per-item layout is flags, major, minor, revision, date, then the name. ReadFileInfo
            // follows the same order.
            Writenuint32(dataOutputStream, files[i].fileFlags);
            
            Writenuint32(dataOutputStream, files[i].fileVerMajor);
            Writenuint32(dataOutputStream, files[i].fileVerMinor);
            Writenuint32(dataOutputStream, files[i].fileVerRevision);
            
            Writenuint32(dataOutputStream, files[i].fileDate);
            
            WriteOctetString(dataOutputStream, files[i].fileName.getBytes());
        }
    }

    private void ReadFileInfo(DataInputStream dataInputStream)
        throws IOException
    {
        int iTemp = Readnuint32(dataInputStream);
        
        // As with disk space, zero items leaves files unchanged.
        if(iTemp == 0)
            return;

        files = new FileInfo[ iTemp ];

        for(int i = 0; i < iTemp; i++)
        {
            FileInfo fi = new FileInfo();
            
            fi.fileFlags = Readnuint32(dataInputStream);
            
            fi.fileVerMajor = Readnuint32(dataInputStream);
            fi.fileVerMinor = Readnuint32(dataInputStream);
            fi.fileVerRevision = Readnuint32(dataInputStream);
            
            fi.fileDate = Readnuint32(dataInputStream);
            
            fi.fileName = ReadOctetString(dataInputStream);

            files[i] = fi;
        }
    }

    private int CalcEnvironmentSize()
    {
        // Each item adds flags plus two length fields (12 bytes), plus the name and value bytes.
        // The sample's three pairs of 6-byte names and 7-byte values give 4 + 3 × 25 = 79.
        int iVal = 4;
        
        if(env == null)
            return iVal;
        
        for (int i = 0; i < env.length; i++)
        {
            // One uint32 plus two lengths for the strings
            iVal += (3 * 4);
            
            byte[] nameBytes = env[i].envName.getBytes();
            byte[] valueBytes = env[i].envValue.getBytes();
            
            // Counted with the same getBytes encoding that WriteEnvironment writes.
            iVal += nameBytes.length + valueBytes.length;
        }
        
        return iVal;
    }

    private void WriteEnvironment(DataOutputStream dataOutputStream)
        throws IOException
    {
        if(env == null)
        {
            Writenuint32(dataOutputStream, 0);
            return;
        }
        
        Writenuint32(dataOutputStream, env.length);
        
        for(int i = 0; i < env.length; i++)
        {
            // Flags, then name, then value; ReadEnvironment reads them back in this order.
            Writenuint32(dataOutputStream, env[i].envFlags);
            
            WriteOctetString(dataOutputStream, env[i].envName.getBytes());
            WriteOctetString(dataOutputStream, env[i].envValue.getBytes());
        }
    }

    private void ReadEnvironment(DataInputStream dataInputStream)
        throws IOException
    {
        int iTemp = Readnuint32(dataInputStream);
        
        // Zero items leaves env unchanged, null for a fresh entry.
        if(iTemp == 0)
            return;

        env = new Environment[ iTemp ];

        for(int i = 0; i < iTemp; i++)
        {
            Environment e = new Environment();
            
            e.envFlags = Readnuint32(dataInputStream);
            
            e.envName = ReadOctetString(dataInputStream);
            e.envValue = ReadOctetString(dataInputStream);

            env[i] = e;
        }
    }

    private int CalcRegistrySize()
    {
        // Each item adds flags plus three length fields (16 bytes), plus the key, name and value
        // bytes. The sample "regKey", "regName" and "regValue" give 4 + 16 + 6 + 7 + 8 = 41.
        int iVal = 4;
        
        if(reg == null)
            return iVal;
        
        for (int i = 0; i < reg.length; i++)
        {
            // One uint32 plus three lengths for the strings
            iVal += (4 * 4);
            
            byte[] keyBytes = reg[i].regKey.getBytes();
            byte[] nameBytes = reg[i].regName.getBytes();
            byte[] valueBytes = reg[i].regValue.getBytes();
            
            iVal += keyBytes.length + nameBytes.length + valueBytes.length;
        }
        
        return iVal;
    }

    private void WriteRegistry(DataOutputStream dataOutputStream)
        throws IOException
    {
        if(reg == null)
        {
            Writenuint32(dataOutputStream, 0);
            return;
        }
        
        Writenuint32(dataOutputStream, reg.length);
        
        for(int i = 0; i < reg.length; i++)
        {
            // Flags, key, name, value; ReadRegistry expects this order.
            Writenuint32(dataOutputStream, reg[i].regFlags);
            
            WriteOctetString(dataOutputStream, reg[i].regKey.getBytes());
            WriteOctetString(dataOutputStream, reg[i].regName.getBytes());
            WriteOctetString(dataOutputStream, reg[i].regValue.getBytes());
        }
    }

    private void ReadRegistry(DataInputStream dataInputStream)
        throws IOException
    {
        int iTemp = Readnuint32(dataInputStream);
        
        // Zero items leaves reg unchanged.
        if(iTemp == 0)
            return;

        reg = new Registry[ iTemp ];

        for(int i = 0; i < iTemp; i++)
        {
            Registry r = new Registry();
            
            r.regFlags = Readnuint32(dataInputStream);
            
            r.regKey = ReadOctetString(dataInputStream);
            r.regName = ReadOctetString(dataInputStream);
            r.regValue = ReadOctetString(dataInputStream);

            reg[i] = r;
        }
    }

    private int CalcProductSize()
    {
        // Each item adds flags plus two length fields (12 bytes), plus the name and value bytes.
        // The sample "name" and "entry value" give 4 + 12 + 4 + 11 = 31.
        int iVal = 4;
        
        if(products == null)
            return iVal;
        
        for (int i = 0; i < products.length; i++)
        {
            // One uint32 plus two lengths for the strings
            iVal += (3 * 4);
            
            byte[] nameBytes = products[i].prodEntryName.getBytes();
            byte[] valueBytes = products[i].prodEntryValue.getBytes();
            
            iVal += nameBytes.length + valueBytes.length;
        }
        
        return iVal;
    }

    private void WriteProduct(DataOutputStream dataOutputStream)
        throws IOException
    {
        if(products == null)
        {
            Writenuint32(dataOutputStream, 0);
            return;
        }
        
        Writenuint32(dataOutputStream, products.length);
        
        for(int i = 0; i < products.length; i++)
        {
            // Flags, then name, then value, mirroring ReadProduct.
            Writenuint32(dataOutputStream, products[i].prodFlags);
            
            WriteOctetString(dataOutputStream, products[i].prodEntryName.getBytes());
            WriteOctetString(dataOutputStream, products[i].prodEntryValue.getBytes());
        }
    }

    private void ReadProduct(DataInputStream dataInputStream)
        throws IOException
    {
        int iTemp = Readnuint32(dataInputStream);
        
        // Zero items leaves products unchanged, as with the other lists.
        if(iTemp == 0)
            return;

        products = new Product[ iTemp ];

        for(int i = 0; i < iTemp; i++)
        {
            Product p = new Product();
            
            p.prodFlags = Readnuint32(dataInputStream);
            
            p.prodEntryName = ReadOctetString(dataInputStream);
            p.prodEntryValue = ReadOctetString(dataInputStream);

            products[i] = p;
        }
    }
    
    /**
     * Builds an entry with every section filled, writes it to a local file, then reads it back. It
     * prints toString before and after, which shows only the header fields and the name.
     */
    public static void main(String[] args)
    {
        try
        {
    
            ComponentReqEntry toCompare;
            
            ComponentReqEntry toWrite = new ComponentReqEntry();
            
            toWrite.m_iSubType = ComponentReqEntry.SUBTYPE_REQUIREMENT;
            
            toWrite.reqName = "alpha";

            toWrite.osVerFlags = 1;
            toWrite.osType = 2;
            toWrite.osMajor = 3;
            toWrite.osMinor = 4;
            toWrite.osRevision = 5;

            toWrite.memFlags = 6;
            toWrite.memRequired = 7;

            toWrite.diskSpace = new DiskSpace[2];
            
            DiskSpace ds0 = new DiskSpace();
            ds0.diskFlags = 1;
            ds0.diskSpaceRequired = 2;
            ds0.diskDrive = "Drive 1";
            
            DiskSpace ds1 = new DiskSpace();
            ds1.diskFlags = 2;
            ds1.diskSpaceRequired = 3;
            ds1.diskDrive = "Drive 2";
            
            toWrite.diskSpace[0] = ds0;
            toWrite.diskSpace[1] = ds1;
            
            toWrite.procFlags = 8;
            toWrite.procType = 9;

            toWrite.files = new FileInfo[1];            
            
            FileInfo fi1 = new FileInfo();

            fi1.fileFlags = 100;
            fi1.fileVerMajor = 200;
            fi1.fileVerMinor = 300;
            fi1.fileVerRevision = 400;
            fi1.fileDate = 500;
            fi1.fileName = "file";
            
            toWrite.files[0] = fi1;
            
            toWrite.env = new Environment[3];
            
            Environment e0 = new Environment();
            e0.envFlags = 600;
            e0.envName = "name 1";
            e0.envValue = "value 1";
            
            Environment e1 = new Environment();
            e1.envFlags = 601;
            e1.envName = "name 2";
            e1.envValue = "value 2";
            
            Environment e2 = new Environment();
            e2.envFlags = 602;
            e2.envName = "name 3";
            e2.envValue = "value 3";
            
            toWrite.env[0] = e0;
            toWrite.env[1] = e1;
            toWrite.env[2] = e2;

            toWrite.reg = new Registry[1];
            
            Registry r1 = new Registry();
            r1.regFlags = 700;
            r1.regKey = "regKey";
            r1.regName = "regName";
            r1.regValue = "regValue";
            
            toWrite.reg[0] = r1;
            
            toWrite.products = new Product[1];
            
            Product p1 = new Product();
            p1.prodFlags = 900;
            p1.prodEntryName = "name";
            p1.prodEntryValue = "entry value";
            
            toWrite.products[0] = p1;

            System.out.println("Before " + toWrite.toString());
        
            DataOutputStream dos = new DataOutputStream(new FileOutputStream("C:\\alpha.alpha"));
    
            // Computes the size, then writes the header and all sections in one call.
            toWrite.Write(dos);
            dos.flush();
            dos.close();
            
            DataInputStream dis = new DataInputStream(new FileInputStream("C:\\alpha.alpha"));
        
            Entry e = new Entry();
            // The header must be read as a plain Entry first. The copying constructor then checks
            // its type before the body is read from the same stream.
            e.Read(dis);
        
            toCompare = new ComponentReqEntry(e);
            
            // Continues from where the header ended, filling every section in written order.
            toCompare.Read(dis);
            dis.close();

            System.out.println("After " + toCompare.toString());
        }
        catch ( IOException e)
        {
            // Any write or read failure ends up here and is printed with its stack trace.
            System.out.println("too bad");
            e.printStackTrace();
        }
    }
}
