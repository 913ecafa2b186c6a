package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWBeanErrorHandler;
import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWContextWrapper;
import com.novell.beans.util.NWNetworkException;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.nds.NdsDistinguishedName;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * The file system administration bean: one volume of a server, named "FILE:\\server\volume" (or
 * "UNC:\\server\volume", or "NDS:\\tree\...\volume object", whose Host Server and Host Resource
 * Name give the server and volume). It gives the volume's space figures, its root entry (whose
 * entries are the directories and files), its space limits, and finds entries by path.
 */
public class NWVolAdm implements Serializable
{
    /** The JNDI provider of the directory tree, for NDS volume names. */
    static final String NDS_FACTORY = "com.novell.service.nds.naming.NdsInitialContextFactory";

    /** The names of the name spaces, by number. */
    static final String[] NAME_SPACES = { "DOS", "MAC", "NFS", "FTAM", "LONG" };

    static NWBeanErrorHandler errorHandler = null;
    /**
     * Static, so setErrorMode() on one bean changes error display for all of them.
     */
    static boolean errorMode = false;

    private String fullName = "";
    private String serverName = "";
    private String shortName = "";
    private transient Context volCtx;
    private transient VolDirWrapper volInfo;
    private transient NWEntry root;
    private transient NWSpaceLimits spaceLimits;

    static void showErrorMsg(String msg)
    {
        if (errorMode && errorHandler != null)
            errorHandler.showErrorMsg(msg);
    }

    public NWVolAdm()
    {
    }

    public NWVolAdm(String aFullName) throws NWBeanException
    {
        setFullName(aFullName);
    }

    /**
     * @return the full name of the volume, as set
     */
    public String getFullName()
    {
        return fullName;
    }

    /**
     * Names the volume and opens it.
     *
     * @param aFullName "FILE:\\server\volume", "UNC:\\server\volume" or "NDS:\\tree\...\volume"
     * @throws NWBeanException when the name is not a volume's
     */
    public void setFullName(String aFullName) throws NWBeanException
    {
        volCtx = null;
        volInfo = null;
        root = null;
        spaceLimits = null;
        fullName = (aFullName == null) ? "" : aFullName;
        if (fullName.length() == 0)
            throw new NWBeanException("Name not set");

        if (NWDSName.startsWithIgnoreCase(fullName, "NDS:"))
        {
            readHostOfVolumeObject(new NWDSName(fullName));
        }
        else
        {
            NWFSName fsName = new NWFSName(fullName);
            if (fsName.getCount() < 2)
                throw new NWBeanException("volume name and/or path must be specified.");
            serverName = fsName.getComponent(0);
            shortName = fsName.getComponent(1);
            // "SYS:" names the volume SYS
            if (shortName.endsWith(":"))
                shortName = shortName.substring(0, shortName.length() - 1);
        }

        volCtx = NWContextWrapper.setInitialFSContextToVolume(serverName, shortName);
        if (!(volCtx instanceof NetwareVolume))
        {
            volCtx = null;
            throw new NWBeanException("Unable to open volume " + shortName + " of server " + serverName);
        }
        try
        {
            volInfo = new VolDirWrapper((NetwareVolume) volCtx);
        }
        catch (NWNetworkException e)
        {
            showErrorMsg(e.toString());
        }
    }

    /**
     * The server and volume of a volume object of the tree: its Host Server's name and its Host
     * Resource Name.
     */
    private void readHostOfVolumeObject(NWDSName dsName) throws NWBeanException
    {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, NDS_FACTORY);
        env.put(Context.PROVIDER_URL, dsName.getTreeString());
        DirContext treeCtx = null;
        try
        {
            treeCtx = new InitialDirContext(env);
            Attributes attrs = treeCtx.getAttributes(dsName.getJNDIContextString(),
                    new String[] { "Host Server", "Host Resource Name" });
            Attribute host = attrs.get("Host Server");
            Attribute resource = attrs.get("Host Resource Name");
            if ((host == null) || (resource == null))
                throw new NWBeanException("Not a volume object: " + dsName.getContextString());
            Object hostValue = host.get();
            String hostName = (hostValue instanceof NdsDistinguishedName)
                    ? ((NdsDistinguishedName) hostValue).getDistinguishedName() : hostValue.toString();
            int dot = hostName.indexOf('.');
            serverName = (dot < 0) ? hostName : hostName.substring(0, dot);
            shortName = resource.get().toString();
        }
        catch (NamingException e)
        {
            throw new NWBeanException("Unable to read the volume object " + dsName.getContextString(), e);
        }
        finally
        {
            if (treeCtx != null)
            {
                try
                {
                    treeCtx.close();
                }
                catch (NamingException e)
                {
                    showErrorMsg(e.toString());
                }
            }
        }
    }

    /**
     * @return the name of the volume, e.g. "SYS"
     */
    public String getShortName()
    {
        return shortName;
    }

    /**
     * @return the name of the volume's server
     */
    public String getServerName()
    {
        return serverName;
    }

    Context getVolContext()
    {
        return volCtx;
    }

    /**
     * @return true when the volume is open
     */
    public boolean isLoaded()
    {
        return volCtx != null;
    }

    /**
     * @return the root directory of the volume, or null when no volume is open
     */
    public NWEntry getRoot()
    {
        if ((root == null) && (volCtx != null))
            root = new NWEntry(this);
        return root;
    }

    /**
     * Finds an entry by its path in the volume ("dir\sub\file.txt"; a leading "VOL:" is dropped).
     *
     * @return the entry, or null when there is none
     */
    public NWEntry findEntry(String aPath)
    {
        NWEntry entry = getRoot();
        if ((entry == null) || (aPath == null))
            return null;
        int colon = aPath.indexOf(':');
        if ((colon > 0) && aPath.substring(0, colon).equalsIgnoreCase(shortName))
            aPath = aPath.substring(colon + 1);
        while (aPath.startsWith("\\") || aPath.startsWith("/"))
            aPath = aPath.substring(1);
        if (aPath.length() == 0)
            return entry;
        String[] comps = new NWFSName(aPath.replace('/', '\\')).getComponents();
        for (int i = 0; (i < comps.length) && (entry != null); i++)
        {
            NWEntries children = entry.getEntries();
            entry = (children == null) ? null : children.getElement(comps[i]);
        }
        return entry;
    }

    /**
     * @return the volume's directory space limits
     */
    public NWSpaceLimits getSpaceLimits()
    {
        if ((spaceLimits == null) && (volCtx != null))
            spaceLimits = new NWSpaceLimits((NetwareVolume) volCtx);
        return spaceLimits;
    }

    /**
     * @return the time the volume's root directory was last modified, or null
     */
    public Date getLastModified()
    {
        NWEntry rootEntry = getRoot();
        return (rootEntry == null) ? null : rootEntry.getLastModified();
    }

    /**
     * @return the name space that created the volume's root directory, or an empty list
     */
    public String[] getNameSpaces()
    {
        if (volCtx == null)
            return new String[0];
        try
        {
            Attributes attrs = ((DirContext) volCtx).getAttributes("", new String[] { "Entry Information" });
            Attribute info = attrs.get("Entry Information");
            if ((info != null) && (info.get() instanceof DirectoryEntryInformation))
            {
                int ns = ((DirectoryEntryInformation) info.get()).getNameSpaceCreator();
                return new String[] { ((ns >= 0) && (ns < NAME_SPACES.length)) ? NAME_SPACES[ns] : String.valueOf(ns) };
            }
        }
        catch (NamingException e)
        {
            showErrorMsg(e.toString());
        }
        return new String[0];
    }

    /**
     * @return true when the volume is on removable media
     */
    public boolean isRemovable()
    {
        return (volInfo != null) && volInfo.volIsRemovableFlag;
    }

    /** The bytes of a block of the volume. */
    private long blockSize()
    {
        return (long) volInfo.sectorsPerBlock * volInfo.sectorSize;
    }

    /**
     * @return the size of the volume in bytes
     */
    public long getTotalSpace()
    {
        return (volInfo == null) ? 0 : volInfo.totalBlocks * blockSize();
    }

    /**
     * @return the bytes in use
     */
    public long getUsedSpace()
    {
        return (volInfo == null) ? 0 : (long) (volInfo.totalBlocks - volInfo.availableBlocks) * blockSize();
    }

    /**
     * @return the bytes of deleted files that can be purged
     */
    public long getPurgeableSpace()
    {
        return (volInfo == null) ? 0 : volInfo.purgeableBlocks * blockSize();
    }

    /**
     * @return the bytes of sub-allocation sectors that can't be used
     */
    public long getUnusableSpace()
    {
        return (volInfo == null) ? 0 : (long) volInfo.nonuseableSubAllocSectors * volInfo.sectorSize;
    }

    /**
     * Enables or disables the display of error messages (off by default).
     */
    public void setErrorMode(boolean mode)
    {
        errorMode = mode;
        errorHandler = mode ? new NWBeanErrorHandler(this) : null;
    }

    public boolean getErrorMode()
    {
        return errorMode;
    }

    /**
     * Sets the stream error messages are written to; does nothing while error mode is off.
     */
    public void setErrorStream(OutputStream outStream)
    {
        if (errorHandler != null)
            errorHandler.setErrorStream(outStream);
    }

    public OutputStream getErrorStream()
    {
        return (errorHandler == null) ? null : errorHandler.getErrorStream();
    }

    public String toString()
    {
        return fullName;
    }
}
