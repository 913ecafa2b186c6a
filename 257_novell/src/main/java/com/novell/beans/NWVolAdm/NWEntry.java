package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWContextWrapper;
import com.novell.beans.util.NWNetworkException;
import com.novell.java.io.NFile;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NetwareDirectory;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.jncp.NSIException;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * A class for the information which is common to a file or a directory on a
 * Netware volume.
 */
public class NWEntry
{
    /**
     * A directive indicating that the entry is a directory.
     */
    public static final int DIR = 0;

    /**
     * A directive indicating that the entry is a file.
     */
    public static final int FILE = 1;

    static final String DIRCLASS = "com.novell.service.file.nw.NetwareDirectory";

    static final String FILECLASS = "com.novell.service.file.nw.NetwareFile";

    boolean isVolumeFlag = false;

    NWVolAdm volAdmBean;

    Context theParentCtx; // appropriate class or the NWVolume

    Context theCtx; // appropriate class or the NWVolume

    NWFile theFile;

    NWEntry theParent;

    NWFSName theFSName;

    DirEntryInfoWrapper dirInfoWrapper;

    DirObjWrapper dirObjWrapper;

    NWEntries entries; // Used for assembling list of child entries

    private void dumpStack(String msg)
    {
        NWVolAdm.showErrorMsg("");
        NWVolAdm.showErrorMsg(msg);
        (new Throwable()).printStackTrace();
        NWVolAdm.showErrorMsg("");
    }

    private void dumpAttrs()
    {
        if (theCtx == null)
            return;

        if (theCtx instanceof DirContext)
        {
            // Diagnostic dump of every attribute and value of this entry, written through
            // showErrorMsg.
            NWVolAdm.showErrorMsg(new StringBuffer("theCtx valid class: ").append(theCtx.getClass()).toString());
            DirContext dirCtx = (DirContext) theCtx;
            try
            {
                Attributes attrs = dirCtx.getAttributes("");
                NamingEnumeration attrEnum = attrs.getAll();
                while (attrEnum.hasMore())
                {
                    Attribute anAttr = null;
                    // Errors are caught per attribute, so one unreadable attribute does not stop
                    // the listing.
                    try
                    {
                        anAttr = (Attribute) attrEnum.next();
                        NWVolAdm.showErrorMsg(new StringBuffer("attr ID: ").append(anAttr.getID()).append(", Class: ").append(anAttr.getClass()).toString());
                        NamingEnumeration valueEnum = anAttr.getAll();
                        while (valueEnum.hasMore())
                        {
                            Object valueObj = valueEnum.next();
                            NWVolAdm.showErrorMsg(new StringBuffer("    attr Value Class: ").append(valueObj.getClass()).append(", Value: ").append(valueObj.toString()).toString());
                        }
                    } catch (NSIException ex)
                    {
                        NWVolAdm.showErrorMsg(new StringBuffer("NSIException: ").append(ex.toString()).toString());
                    }
                }
            } catch (NamingException e)
            {
                NWVolAdm.showErrorMsg(new StringBuffer("NamingException: ").append(e.toString()).toString());
            }
        } else
        {
            NWVolAdm.showErrorMsg(new StringBuffer("theCtx invalid class: ").append(theCtx.getClass()).toString());
        }

    }

    /**
     * Volume entry: the name is the short volume name alone, with no parent and no parent context.
     * Only this constructor sets isVolumeFlag.
     */
    NWEntry(NWVolAdm aVolAdm)
    {
        isVolumeFlag = true;
        volAdmBean = aVolAdm;
        theFSName = new NWFSName(volAdmBean.getShortName());
        theCtx = volAdmBean.getVolContext();
        initialize();
    }

    /**
     * Entry for a deleted file. No context is set and initialize is not run, so only theFile
     * carries data, built from the deleted file and a "VOL:\path" name.
     */
    NWEntry(NWEntry aParent, NWDeletedFile aDeletedFile)
    {
        volAdmBean = aParent.getVolAdm();
        theParent = aParent;
        theParentCtx = theParent.getContext();

        // Children of the volume keep their bare name. Deeper entries get the parent's full name
        // joined with a backslash.
        if (theParent.isVolume())
            theFSName = new NWFSName(aDeletedFile.getName());
        else
            theFSName = new NWFSName(new StringBuffer(String.valueOf(theParent.getFullName())).append("\\").append(aDeletedFile.getName()).toString());

        String volName = volAdmBean.getShortName();
        theFile = new NWFile(theParent, this, new StringBuffer(String.valueOf(volName)).append(":\\").append(theFSName.getFilePath()).toString(), aDeletedFile);
    }

    NWEntry(NWVolAdm aVolAdm, NWEntry aParent, String aName, int aType) throws NWBeanException
    {
        volAdmBean = aVolAdm;
        theParent = aParent;
        theParentCtx = theParent.getContext();

        if (theParent.isVolume())
            theFSName = new NWFSName(aName);
        else
            theFSName = new NWFSName(new StringBuffer(String.valueOf(theParent.getFullName())).append("\\").append(aName).toString());

        // A null context from createContext becomes an NWBeanException, so a constructed entry of
        // this kind always has a context.
        theCtx = createContext(theParentCtx, aName, aType);
        if (theCtx == null)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("Unable to create entry: ").append(aName).append(" at ").append(theParentCtx.toString()).toString());
            throw new NWBeanException(new StringBuffer("Unable to create entry: ").append(aName).append(" at ").append(theParentCtx.toString()).toString());
        }
        initialize();
    }

    NWEntry(NWVolAdm aVolAdm, NWEntry aParent, String aName)
    {
        volAdmBean = aVolAdm;
        theParent = aParent;
        theParentCtx = theParent.getContext();

        try
        {
            // On any failure this constructor returns early, leaving theCtx and theFSName null.
            // getFullName and getShortName then return "".
            theCtx = NWContextWrapper.lookupContext(theParentCtx, aName);
        } catch (NWBeanException e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("NWBeanException in NWEntry constructor: ").append(e.toString()).toString());
            return;
        }

        if (theCtx == null)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("Unable to find entry: ").append(aName).append(" at ").append(theParentCtx.toString()).toString());
            return;
        }

        if (theParent.isVolume())
            theFSName = new NWFSName(aName);
        else
            theFSName = new NWFSName(new StringBuffer(String.valueOf(theParent.getFullName())).append("\\").append(aName).toString());

        initialize();
    }

    NWEntry(NWVolAdm aVolAdm, Context aCtx, String aFullName)
    {
        volAdmBean = aVolAdm;

        theFSName = new NWFSName(aFullName);

        String aParentName = theFSName.getParentFullName();

        try
        {
            // The parent context is found by full name from the volume context. If that fails,
            // theCtx stays null and initialize is not run.
            theParentCtx = NWContextWrapper.lookupContext(volAdmBean.getVolContext(), aParentName);
        } catch (NWBeanException e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("NWBeanException in NWEntry constructor: ").append(e.toString()).toString());
            return;
        }

        if (theParentCtx == null)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("Unable to find parent entry: ").append(aParentName).append(" at ").append(volAdmBean.getVolContext().toString()).toString());
            return;
        }

        theCtx = aCtx;
        initialize();
    }

    NWEntry(NWVolAdm aVolAdm, Context aParentCtx, Context aCtx, String anEntryName)
    {
        volAdmBean = aVolAdm;
        theParentCtx = aParentCtx;
        theCtx = aCtx;

        String tempEntryName = anEntryName;
        // anEntryName is taken as the full name as given.
        theFSName = new NWFSName(anEntryName);

        initialize();
    }

    NWEntry(NWVolAdm aVolAdm, Context aParentCtx, Context aCtx, String aParentFullName, String anEntryName)
    {
        volAdmBean = aVolAdm;
        theParentCtx = aParentCtx;
        theCtx = aCtx;

        String tempEntryName = anEntryName;

        // An empty parent name places the entry at the volume root, with its name unprefixed.
        if (aParentFullName.length() > 0)
            tempEntryName = new StringBuffer(String.valueOf(aParentFullName)).append("\\").append(anEntryName).toString();

        theFSName = new NWFSName(tempEntryName);

        initialize();
    }

    void restoreSalvagedChild(NWEntry childEntry, String newName)
    {       
        Context aCtx = null;
        try
        {
            // The salvaged entry is looked up under this directory by its new name, which may
            // differ from the name it was deleted under.
            aCtx = NWContextWrapper.lookupContext(theCtx, newName);
        }
        catch (NWBeanException e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("NWBeanException in restoreSalvagedChild: ").append(e.toString()).toString());
            return;
        }
        
        if (aCtx == null) { // Can't find the salvaged entry.
            NWVolAdm.showErrorMsg(new StringBuffer("Unable to find child entry: ").append(newName).append(" at ").append(theCtx.toString()).toString());
            return;
        }
        
        // The child's last name component is swapped for the new name before initialize, so its
        // NWFile path uses the restored name.
        childEntry.theFSName.deleteComponent(childEntry.theFSName.getCount() - 1);
        childEntry.theFSName.appendComponent(newName);
        
        childEntry.theCtx = aCtx;
        childEntry.initialize();
        
        // The child is added only if this directory's list has already been built.
        if (entries != null)
            entries.addSalvagedEntry( childEntry );      
    }
    
    void initialize()
    {
        // An entry without a context stays uninitialized, with dirObjWrapper, dirInfoWrapper and
        // theFile left unset.
        if (theCtx == null)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("theCtx for: ").append(theFSName.getPrefixedString()).append(" is null.").toString());
            return;
        }

        // Directories get a DirObjWrapper and files an NWFile with a "VOL:\path" name. theFile
        // stays null for directories, which getFile callers use to tell the two apart.
        if (theCtx instanceof NetwareDirectory)
        {
            try
            {
                dirObjWrapper = new DirObjWrapper((NetwareDirectory) theCtx);
            } catch (NWNetworkException e)
            {
                NWVolAdm.showErrorMsg(e.toString());
            }
        } else if (theCtx instanceof NetwareFile)
        {
            String volName = volAdmBean.getShortName();
            theFile = new NWFile(theParent, this, (NetwareFile) theCtx, new StringBuffer(String.valueOf(volName)).append(":\\").append(theFSName.getFilePath()).toString());
        }

        // Every non-null context is treated as a DirContext here, including one whose
        // DirObjWrapper creation failed above.
        dirInfoWrapper = new DirEntryInfoWrapper((DirContext) theCtx);
    }

    private boolean copyTheFile(NWFile srcFile, NWFile destFile)
    {
        if (!srcFile.open())
        {
            NWVolAdm.showErrorMsg("Unable to open source file for copying.");
            return false;
        }

        // Once the source is open it is closed on every exit path, including a failure to open the
        // destination.
        if (!destFile.open())
        {
            NWVolAdm.showErrorMsg("Unable to open destination file for copying.");
            srcFile.close();
            return false;
        }

        // Data moves in blocks of at most 4096 bytes, and each request is capped at the bytes
        // still left. For example, a 10000 byte file is read as 4096, 4096 and 1808 bytes, after
        // which the request size is 0.
        byte[] dataBuf = new byte[4096];
        int bytesRead = 0;
        int bytesToRead = 4096;
        long totalBytesRead = 0;
        long fileLen = srcFile.getLength();

        if (fileLen < 4096)
            bytesToRead = (int) fileLen;

        while ((bytesRead = srcFile.read(dataBuf, bytesToRead)) > 0)
        {
            // A short write counts as failure. Both files are closed and addChild then destroys
            // the partly written destination.
            if (destFile.write(dataBuf, bytesRead) != bytesRead)
            {
                NWVolAdm.showErrorMsg("Failed to write to destination file.");
                destFile.close();
                srcFile.close();
                return false;
            }

            totalBytesRead += bytesRead;
            bytesToRead = 4096;

            if (fileLen - totalBytesRead < 4096)
                bytesToRead = (int) (fileLen - totalBytesRead);
        }

        destFile.close();
        srcFile.close();
        return true;
    }

    /**
     * This method is for removing a child entry from its parent. The name
     * contained in <code>childEntry</code> must match that found in the
     * parent's catalog.
     * 
     * @param childEntry
     *            an NWEntry identifying the child element to be removed.
     * @return false if the child is not a directory context or could not be
     *            removed, otherwise true
     */
    boolean removeChild(NWEntry childEntry)
    {
        // The child's context type is checked, but the removal is done on this entry's context by
        // the child's short name.
        if (!(childEntry.getContext() instanceof DirContext))
        {
            NWVolAdm.showErrorMsg(new StringBuffer("Entry is invalid context: ").append(childEntry.getContext().getClass()).toString());
            return false;
        }

        // A NamingException is logged, and false is returned.
        try
        {
            DirContext pCtx = (DirContext) theCtx;
            pCtx.destroySubcontext(childEntry.getShortName());
        } catch (NamingException e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("NamingException while removing child: ").append(e.toString()).toString());
            return false;
        }

        return true;
    }

    /**
     * This method is for adding a child to this entry. A subcontext with the
     * child's name and a copy of its attributes is created under this entry,
     * and for files the data is copied as well. On a failed copy the new
     * subcontext is destroyed again.
     * 
     * @return true for success
     */
    boolean addChild(NWEntry childEntry)
    {
        if (!(childEntry.getContext() instanceof DirContext))
        {
            NWVolAdm.showErrorMsg(new StringBuffer("Entry is invalid context: ").append(childEntry.getContext().getClass()).toString());
            return false;
        }

        DirContext dirCtx = (DirContext) childEntry.getContext();
        // The source file is captured here, before setContext below. setContext reruns initialize
        // on the child and replaces its NWFile with one for the new location, which is why
        // destFile is read only afterwards.
        NWFile srcFile = childEntry.getFile();

        try
        {
            // Create a copy of the source attributes to be used as
            // the attribute set for the new subcontext.
            Attributes existingAttrs = dirCtx.getAttributes("");

            // The new subcontext gets an attribute set copied from the source, so the source's own
            // Attributes object is not handed to createSubcontext.
            Attributes newObjAttrs = (Attributes) existingAttrs.clone();

            DirContext pCtx = (DirContext) theCtx;
            Context newCtx = pCtx.createSubcontext(childEntry.getShortName(), newObjAttrs);

            // From here on childEntry refers to the new location, not the source it was read from.
            childEntry.setParentContext(pCtx);
            childEntry.setContext(new StringBuffer(String.valueOf(getFullName())).append("\\").append(childEntry.getShortName()).toString(), newCtx);

            if (srcFile != null)
            {
                NWFile destFile = childEntry.getFile();
                if (destFile == null)
                {
                    NWVolAdm.showErrorMsg("Destination file is invalid.");
                    // The subcontext already exists at this point, so it is destroyed again when
                    // the data cannot be copied into it.
                    pCtx.destroySubcontext(childEntry.getShortName());
                    return false;
                }

                if (!copyTheFile(srcFile, destFile))
                {
                    pCtx.destroySubcontext(childEntry.getShortName());
                    return false;
                }
            }

            return true;
        } catch (NSIException e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("NSIException while adding child: ").append(e.toString()).toString());
        } catch (NameAlreadyBoundException e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("Entry ").append(childEntry.getShortName()).append(" already exists.").toString());
        } catch (AttributeInUseException e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("AttributeInUseException while adding child: ").append(e.toString()).toString());
        } catch (NamingException e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("NamingException while adding child: ").append(e.toString()).toString());
        } catch (Exception e)
        {
            NWVolAdm.showErrorMsg(new StringBuffer("Exception while adding child: ").append(e.toString()).toString());
        }

        return false;
    }

    Context getContext()
    {
        return theCtx;
    }

    void setContext(String newFullName, Context newCtx)
    {
        theCtx = newCtx;
        theFSName = new NWFSName(newFullName);
        initialize();
    }

    Context getParentContext()
    {
        return theParentCtx;
    }

    void setParentContext(Context newParentCtx)
    {
        theParentCtx = newParentCtx;
    }

    Context getRootContext()
    {
        return volAdmBean.getVolContext();
    }

    Context createDirContext(DirContext parentCtx, String dirName)
    {
        try
        {
            BasicAttributes attrSet = new BasicAttributes();

            // DirectoryEntryInformation will be the name of the attribute.
            BasicAttribute attr = new BasicAttribute("Entry Information");
            // Both create methods log a NamingException and return null; createContext passes that
            // null on.
            DirectoryEntryInformation info = new DirectoryEntryInformation();

            // Indicate that a directory is being created.
            info.setAttributes(16);
            attr.add(info);
            attrSet.put(attr);

            Context dirCtx = parentCtx.createSubcontext(dirName, attrSet);

            return dirCtx;
        } catch (NamingException e)
        {
            NWVolAdm.showErrorMsg(e.toString());
        }
        return null;
    }

    Context createFileContext(DirContext parentCtx, String fileName)
    {
        try
        {
            BasicAttributes attrSet = new BasicAttributes();

            // DirectoryEntryInformation will be the name of the attribute.
            BasicAttribute attr = new BasicAttribute("Entry Information");
            DirectoryEntryInformation info = new DirectoryEntryInformation();

            // Indicate that a file is being created.
            info.setAttributes(0);
            attr.add(info);
            attrSet.put(attr);

            Context fileCtx = parentCtx.createSubcontext(fileName, attrSet);

            return fileCtx;
        } catch (NamingException e)
        {
            NWVolAdm.showErrorMsg(e.toString());
        }
        return null;
    }

    /**
     * Creates a new subcontext, its class type determined by <code>aType</code>.
     * 
     * @param aName
     *            name of the entry (short name)
     * @param aType
     *            type of the entry (i.e. NWEntry.DIR, NWEntry.FILE)
     * @return the new context, or null if it could not be created
     */
    Context createContext(Context parentCtx, String aName, int aType)
    {
        // Any aType other than DIR or FILE yields null. A parentCtx that is not a DirContext
        // throws ClassCastException.
        if (aType == DIR)
            return createDirContext((DirContext) parentCtx, aName);
        else if (aType == FILE)
            return createFileContext((DirContext) parentCtx, aName);

        return null;
    }

    NWVolAdm getVolAdm()
    {
        return volAdmBean;
    }

    String getVolName()
    {
        return (String) volAdmBean.getFullName();
    }

    boolean isVolume()
    {
        return isVolumeFlag;
    }

    /**
     * Returns the full name of a file or directory, prefixed by the volume
     * name. For example "volume:subdir\file.name".
     * 
     * @return the file or directory name
     */
    public String getFullName()
    {
        if (theFSName == null)
            return "";

        return theFSName.getPrefixedString();
    }

    /**
     * Returns the short file name for this file or directory. Note that this
     * name is not prefixed by the volume name, for example "file.name".
     * 
     * @return the file or directory name
     */
    public String getShortName()
    {
        if (theFSName == null)
            return "";

        return theFSName.getComponent(theFSName.getCount() - 1);
    }

    /**
     * Returns the parent NWEntry object for this file or directory.
     * 
     * @return NWEntry for the parent
     */
    public NWEntry getParent()
    {
        // The parent is built on first use and then cached. An InitialDirContext parent means
        // there is no entry above, and a NetwareVolume parent yields the volume entry.
        if (theParent == null)
        {
            if (theParentCtx == null)
                return null;

            if (theParentCtx instanceof InitialDirContext)
            {
                return null;
            } else if (theParentCtx instanceof NetwareVolume)
            {
                theParent = new NWEntry(volAdmBean);
            } else
            {
                theParent = new NWEntry(volAdmBean, theParentCtx, theFSName.getParentFullName());
            }
        }

        return theParent;
    }

    /**
     * Returns this entry's inherited rights mask.
     * 
     * @return NWRights for the inherited rights
     */
    public NWRights getInheritedRights()
    {
        // The context is cast to NetwareFile, so the rights and trustee accessors need a context
        // of that type.
        return (new NWRights((NetwareFile) theCtx, dirInfoWrapper.inheritedRightsMask));
    }

    /**
     * Sets this entry's inherited rights mask.
     * 
     * @param newRights
     */
    public void setInheritedRights(NWRights newRights)
    {
        dirInfoWrapper.dirEntryInfo.setInheritedRightsMask(newRights.intValue());
    }

    /**
     * Returns the user's effective rights to this entry.
     * 
     * @return NWRights of the user to this entry
     */
    public NWRights getEffectiveRights()
    {
        return (new NWRights((NetwareFile) theCtx));
    }

    /**
     * Returns the trustees of this file or directory.
     * 
     * @return NWTrustees for this entry
     */
    public NWTrustees getTrustees()
    {
        return (new NWTrustees((NetwareFile) theCtx));
    }

    /**
     * Returns the owner of this file or directory.
     * 
     * @return String owner of this file or directory
     */
    public String getOwner()
    {
        return dirInfoWrapper.modifier;
    }

    /**
     * Sets the owner of this file or directory.
     * 
     * @param newOwner
     *            owner of this file or directory
     */
    public void setOwner(String newOwner)
    {
        dirInfoWrapper.dirEntryInfo.setModifier(newOwner);
    }

    /**
     * Returns the archiver of this file or directory.
     * 
     * @return String archiver of this file or directory
     */
    public String getArchiver()
    {
        String archiver = dirInfoWrapper.archiver;

        return archiver;
    }

    /**
     * Sets the archiver of this file or directory.
     * 
     * @param archiverName
     *            archiver of this file or directory
     */
    public void setArchiver(String archiverName)
    {
        dirInfoWrapper.dirEntryInfo.setArchiver(archiverName);
    }

    /**
     * Returns the creation time of this file or directory.
     * 
     * @return Date object for the creation time
     */
    public Date getCreated()
    {
        // Seconds x 2.
        int seconds = (0x001f & dirInfoWrapper.creationTime) << 1;

        // Minutes.
        int minutes = (0x07e0 & dirInfoWrapper.creationTime) >> 5;

        // Hours.
        int hours = (0xf800 & dirInfoWrapper.creationTime) >> 11;

        // Date Bit-map
        // -----------------------------
        // YYYYYYYMMMMDDDDD
        // Day.
        int day = (0x001f & dirInfoWrapper.creationDate);

        // Month.
        int month = ((0x01e0 & dirInfoWrapper.creationDate) >> 5) - 1;

        // Year.
        int year = (0xfe00 & dirInfoWrapper.creationDate) >> 9;

        // Years begin at 1980.
        year += 1980;

        // The time word is HHHHHMMMMMMSSSSS with seconds stored halved, so only even seconds
        // appear. For example, time 0x7C2F and date 0x2ACE give 15:33:30 on 14 June 2001. The
        // month is lowered by one because GregorianCalendar months start at 0.
        return (new GregorianCalendar(year, month, day, hours, minutes, seconds)).getTime();
    }

    /**
     * Returns the time of the last modification of this file or directory.
     * 
     * @return Date object for last modification time
     */
    public Date getLastModified()
    {
        // Seconds x 2.
        int seconds = (0x001f & dirInfoWrapper.modifyTime) << 1;

        // Minutes.
        int minutes = (0x07e0 & dirInfoWrapper.modifyTime) >> 5;

        // Hours.
        int hours = (0xf800 & dirInfoWrapper.modifyTime) >> 11;

        // Date Bit-map
        // -----------------------------
        // YYYYYYYMMMMDDDDD
        // Day.
        int day = (0x001f & dirInfoWrapper.modifyDate);

        // Month.
        int month = ((0x01e0 & dirInfoWrapper.modifyDate) >> 5) - 1;

        // Year.
        int year = (0xfe00 & dirInfoWrapper.modifyDate) >> 9;

        // Years begin at 1980.
        year += 1980;

        // Same packed date and time layout as getCreated, read from the modify fields.
        return (new GregorianCalendar(year, month, day, hours, minutes, seconds)).getTime();
    }

    /**
     * Returns the time of the last archive operation of this file or directory.
     * 
     * @return Date object for last archive time
     */
    public Date getLastArchived()
    {
        // An all-zero date and time are returned as 1 January 1980 00:00, the base of the
        // encoding. Decoding them would give month -1 and day 0.
        if (dirInfoWrapper.archiveDate == 0 && dirInfoWrapper.archiveTime == 0)
            return (new GregorianCalendar(1980, 0, 1, 0, 0, 0)).getTime();

        // Seconds x 2.
        int seconds = (0x001f & dirInfoWrapper.archiveTime) << 1;

        // Minutes.
        int minutes = (0x07e0 & dirInfoWrapper.archiveTime) >> 5;

        // Hours.
        int hours = (0xf800 & dirInfoWrapper.archiveTime) >> 11;

        // Date Bit-map
        // -----------------------------
        // YYYYYYYMMMMDDDDD
        // Day.
        int day = (0x001f & dirInfoWrapper.archiveDate);

        // Month.
        int month = ((0x01e0 & dirInfoWrapper.archiveDate) >> 5) - 1;

        // Year.
        int year = (0xfe00 & dirInfoWrapper.archiveDate) >> 9;

        // Years begin at 1980.
        year += 1980;

        return (new GregorianCalendar(year, month, day, hours, minutes, seconds)).getTime();
    }

    /**
     * Returns <code>true</code> if the read only flag is set for the entry.
     * 
     * @return boolean indicating read-only status
     */
    public boolean isReadOnly()
    {
        // Bit 0x01 holds read-only. The other flag accessors test 0x02 hidden, 0x04 system, 0x08
        // execute-only, 0x20 archive and 0x40000 delete inhibit.
        if ((dirInfoWrapper.attributeMask & 1) == 1)
            return true;
        return false;
    }

    /**
     * Sets or clears this entry's read-only attribute based on value of flag.
     * 
     * @param readOnlyFlag
     *            to set or clear read-only status
     */
    public void setReadOnly(boolean readOnlyFlag)
    {
        // Starting from the cached attributeMask keeps every other flag bit as last read, so only
        // bit 0x01 changes. Each setter below follows this pattern with its own bit.
        int newMask = dirInfoWrapper.attributeMask;

        if (readOnlyFlag)
            newMask |= 1;
        else
            newMask &= ~1;

        dirInfoWrapper.dirEntryInfo.setAttributes(newMask);
    }

    /**
     * Returns <code>true</code> if the hidden flag is set for the entry.
     * 
     * @return boolean indicating hidden status
     */
    public boolean isHidden()
    {
        if ((dirInfoWrapper.attributeMask & 2) == 2)
            return true;
        return false;
    }

    /**
     * Sets or clears this entry's hidden attribute based on the value of flag.
     * 
     * @param hiddenFlag
     *            to set or clear hidden status
     */
    public void setHidden(boolean hiddenFlag)
    {
        int newMask = dirInfoWrapper.attributeMask;

        if (hiddenFlag)
            newMask |= 2;
        else
            newMask &= ~2;

        dirInfoWrapper.dirEntryInfo.setAttributes(newMask);
    }

    /**
     * Returns <code>true</code> if the system flag is set for the entry.
     * 
     * @return boolean indicating system status
     */
    public boolean isSystem()
    {
        if ((dirInfoWrapper.attributeMask & 4) == 4)
            return true;
        return false;
    }

    /**
     * Sets or clears this entry's system attribute based on the value of flag.
     * 
     * @param systemFlag
     *            to set or clear system status
     */
    public void setSystem(boolean systemFlag)
    {
        int newMask = dirInfoWrapper.attributeMask;

        if (systemFlag)
            newMask |= 4;
        else
            newMask &= ~4;

        dirInfoWrapper.dirEntryInfo.setAttributes(newMask);
    }

    /**
     * Returns <code>true</code> if the execute-only flag is set for the entry.
     * 
     * @return boolean indicating execute-only status
     */
    public boolean isExecute()
    {
        if ((dirInfoWrapper.attributeMask & 8) == 8)
            return true;
        return false;
    }

    /**
     * Sets or clears this entry's execute-only attribute based on the value of
     * flag.
     * 
     * @param executeFlag
     *            to set or clear execute-only status
     */
    public void setExecute(boolean executeFlag)
    {
        int newMask = dirInfoWrapper.attributeMask;

        if (executeFlag)
            newMask |= 8;
        else
            newMask &= ~8;

        dirInfoWrapper.dirEntryInfo.setAttributes(newMask);
    }

    /**
     * Returns <code>true</code> if the archive flag is set for the entry.
     * 
     * @return boolean indicating archive status
     */
    public boolean isArchive()
    {
        if ((dirInfoWrapper.attributeMask & 0x20) == 0x20)
            return true;
        return false;
    }

    /**
     * Sets or clears this entry's archive attribute based on the value of flag.
     * 
     * @param archiveFlag
     *            to set or clear archive status
     */
    public void setArchive(boolean archiveFlag)
    {
        int newMask = dirInfoWrapper.attributeMask;

        if (archiveFlag)
            newMask |= 0x20;
        else
            newMask &= ~0x20;

        dirInfoWrapper.dirEntryInfo.setAttributes(newMask);
    }

    /**
     * Returns <code>true</code> if the delete inhibit flag is set for the
     * entry.
     * 
     * @return boolean indicating delete inhibit status
     */
    public boolean getDeleteInhibit()
    {
        if ((dirInfoWrapper.attributeMask & 0x40000) == 0x40000)
            return true;
        return false;
    }

    /**
     * Sets or clears this entry's delete inhibit attribute based on the value
     * of flag.
     * 
     * @param deleteInhibitFlag
     *            to set or clear delete inhibit status
     */
    public void setDeleteInhibit(boolean deleteInhibitFlag)
    {
        int newMask = dirInfoWrapper.attributeMask;

        if (deleteInhibitFlag)
            newMask |= 0x40000;
        else
            newMask &= ~0x40000;

        dirInfoWrapper.dirEntryInfo.setAttributes(newMask);
    }

    /**
     * Returns the size of the entry.
     * 
     * @return long for the entry size
     */
    public long getSize()
    {
        return (((NFile) theCtx).length());
    }

    /**
     * Sets the size of the file, truncating or extending it. Does nothing if
     * this entry is not a file.
     * 
     * @param newSize
     *            the new file size
     */
    public void setSize(long newSize)
    {
        // Only files have an NWFile, so this does nothing for directories.
        NWFile aFile = getFile();
        if (aFile != null)
            aFile.setLength(newSize);
    }

    /**
     * Returns an NWEntries object holding the files and directories below this
     * entry. The object is created on first use and cached afterwards.
     * 
     * @return NWEntries object with the sub-NWEntries from the target
     */
    public NWEntries getEntries()
    {
        if (theCtx == null)
        {
            NWVolAdm.showErrorMsg("theCtx == null");
            return null;
        }

        // Built once and kept, so later calls return the same list.
        if (entries == null)
            entries = new NWEntries(this);

        return entries;
    }

    /**
     * Returns an NWEntries object holding the deleted entries of this
     * directory, or null for a file.
     * 
     * @return NWEntries object with the deleted entries
     */
    public NWEntries getDeletedFiles()
    {
        if (theCtx == null)
        {
            NWVolAdm.showErrorMsg("theCtx == null");
            return null;
        }

        // A non-null NWFile marks a file, which has no deleted entries.
        if (getFile() != null) // Deleted files only exist on directories.
            return null;

        NWDeletedEntries deletedEntries = null;

        try
        {
            // Unlike getEntries, a new list is built on every call, and any exception yields null.
            deletedEntries = new NWDeletedEntries(this);

            return deletedEntries;
        } catch (Exception e)
        {
            NWVolAdm.showErrorMsg(e.toString());
            return null;
        }

    }

    /**
     * Returns an NWFile object which is used to get or to put data into a file.
     * 
     * @return NWFile object for this file, or null for a directory
     */
    public NWFile getFile()
    {
        return theFile;
    }

    /**
     * Copies the NWEntry to a different parent. The different parent may be
     * either a volume or a directory. The state of this entry is restored
     * afterwards.
     * 
     * @param newPath
     *            the path for the new location of the source NWEntry
     * @return true if successful otherwise false
     */
    public boolean copy(String newPath)
    {
        // Save the state:

        NWEntry oldParent = theParent;
        Context oldParentCtx = theParentCtx;
        // A new NWFSName is built from the string rather than keeping the reference, because
        // theFSName is edited in place below and may be replaced during the add.
        NWFSName oldFSName = new NWFSName(theFSName.getPrefixedString());
        boolean oldVolumeFlag = isVolumeFlag;
        Context oldCtx = theCtx;
        NWFile oldFile = theFile;
        DirEntryInfoWrapper oldDirInfoWrapper = dirInfoWrapper;
        DirObjWrapper oldDirObjWrapper = dirObjWrapper;
        NWEntries oldEntries = entries;

        NWFSName fsName = new NWFSName(newPath);

        if (fsName == null)
        {
            NWVolAdm.showErrorMsg("Invalid path.");
            return false;
        }

        String parentStr = fsName.getParentFullName();

        if (parentStr.length() == 0)
        {
            NWVolAdm.showErrorMsg("Invalid path to parent.");
            return false;
        }

        NWEntry parentEntry = volAdmBean.findEntry(parentStr);

        if (parentEntry == null)
        {
            NWVolAdm.showErrorMsg("Invalid path. Unable to find parent.");
            return false;
        }

        NWEntries parentEntries = parentEntry.getEntries();

        if (parentEntries == null)
        {
            NWVolAdm.showErrorMsg("parentEntries is null.");
            return false;
        }

        String childName = fsName.getComponent(fsName.getCount() - 1);

        // Only a name that differs when case is ignored renames the copy; a change of case alone
        // keeps the current name.
        if (!childName.equalsIgnoreCase(getShortName()))
        {
            theFSName.deleteComponent(theFSName.getCount() - 1);
            theFSName.appendComponent(childName);
        }

        // Adding this entry can rebind its context, parent context, file and name; addChild does
        // so through setParentContext and setContext. Every field saved above is restored
        // afterwards so this object still describes the source.
        boolean retVal = parentEntries.addElement(this);

        if (!retVal)
            NWVolAdm.showErrorMsg("Unable to add child element.");

        // Restore the state:

        theParent = oldParent;
        // State is restored whether or not the add succeeded.
        theParentCtx = oldParentCtx;
        theFSName = oldFSName;
        isVolumeFlag = oldVolumeFlag;
        theCtx = oldCtx;
        theFile = oldFile;
        dirInfoWrapper = oldDirInfoWrapper;
        dirObjWrapper = oldDirObjWrapper;
        entries = oldEntries;

        return retVal;
    }

    /**
     * Moves the NWEntry to a different parent. The different parent may be
     * either a volume or a directory.
     * 
     * @param newPath
     *            the path for the new location of the target
     * @return true if successful otherwise false
     */
    public boolean move(String newPath)
    {
        // A move is a copy followed by a removal. copy leaves this entry describing the source,
        // which getParent and getShortName below rely on.
        if (!copy(newPath))
            return false;

        NWEntry parentEntry = getParent();

        if (parentEntry == null)
        {
            NWVolAdm.showErrorMsg("Unable to find parent entry for child removal.");
            return false;
        } else
            System.out.println(new StringBuffer("parentName = ").append(parentEntry.getFullName()).toString());

        NWEntries parentEntries = parentEntry.getEntries();

        if (parentEntries == null)
        {
            NWVolAdm.showErrorMsg("parentEntries is null.");
            return false;
        }

        // If removal fails, the copy already exists at newPath, so false is returned with both
        // entries present.
        if (!parentEntries.removeElement(getShortName()))
        {
            NWVolAdm.showErrorMsg(new StringBuffer("Unable to remove this entry: ").append(getShortName()).append(" during move.").toString());
            return false;
        }

        return true;
    }

    public String toString()
    {
        return theFSName.getPrefixedString();
    }
}
