package com.novell.admin.ns.fs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The namespace of a server file system: volumes, directories, files and deleted files. A root
 * entry is named "SERVER/VOLUME"; paths below it are separated by the separator.
 */
public interface FSNamespace extends AdminNamespace {

    /**
     * The unique id of the namespace snap-in.
     */
    public static final String name = "File System";

    /**
     * The separator of the parts of a path.
     */
    public static final String separator = "\\";

    /**
     * Report the entry of a file or directory from its full name ("SERVER/VOLUME\dir\file"); with
     * isFSName false the name is that of the directory (volume object) first.
     */
    public ObjectEntry getObjectEntry(String fullFileName, boolean isFSName) throws SPIException;

    /**
     * Report the root entry of a volume for its directory (Volume) object entry.
     */
    public ObjectEntry createObjectEntry(ObjectEntry federationObjectEntry, String nameSpaceName)
            throws NamespaceException, SPIException;

    /**
     * Report the directory object (Volume) a file system entry belongs to.
     */
    public ObjectEntry getFederationObjectEntry(ObjectEntry oe);

    /**
     * Report the directory object (Volume) of the entry last mapped into this namespace.
     */
    public ObjectEntry getFederationObjectEntry();

    /**
     * Report the path of an entry below its volume root.
     */
    public String getFullDirectoryPath(ObjectEntry oe);

    /**
     * Report the root name ("SERVER/VOLUME") of the volume of a Volume object entry.
     */
    public String mapVolumeToRootName(ObjectEntry volumeOE);

    /**
     * @return the root of the volume (an NDS volume object) in this namespace
     */
    public FSRootObjectEntry getFSRootOE(ObjectEntry volumeOE) throws SPIException;

    public String getRootServer(ObjectEntry oe);

    /**
     * Report the effective rights of the logged-in identity to an entry.
     */
    public Rights getObjectEffectiveRights(ObjectEntry oe) throws SPIException;

    /**
     * Create a volume root entry for a user with the given rights.
     */
    public void create(ObjectEntry fsFederationObjectEntry, String volumeName, ObjectEntry userObjectEntry, FSRights rights)
            throws SPIException, SnapinVetoException, NamespaceException, IncompatibleComponentException;

    /**
     * Make the file attributes of the given flag bits.
     */
    public FSEntryAttribute getEntryAttribute(long flags);

    /**
     * Make an empty set of file attribute changes (bits to set and to clear).
     */
    public FSMODEntryAttr getMODEntryAttr();

    public String[] getTrusteePathList(ObjectEntry volumeEntry, String name) throws SPIException;

    public Enumeration getDeletedObjectList(ObjectEntry oe, ResultModifier rm) throws SPIException;

    public Enumeration getDeletedObjectInformationList(ObjectEntry oe) throws SPIException;

    public void purge(ObjectEntry oe, Vector deletedFileInfoFacades) throws SPIException, SnapinVetoException;

    public void salvage(ObjectEntry oe, Object deletedFileInfoFacade, String newName) throws SPIException, SnapinVetoException;

    public boolean canVolumeMigrate(ObjectEntry oe) throws SPIException;

    public boolean canVolumeCompress(ObjectEntry oe) throws SPIException;
}
