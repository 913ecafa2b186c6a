package com.novell.admin.ns.fs.nw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * The namespace of the server file system.
 */
public interface NWFSNamespace extends FSNamespace {

    /**
     * Report the volume information of the volume of an entry (a VolumeInformationFacade value).
     */
    public ValueComponent getVolumeInformation(ObjectEntry oe) throws SPIException;
}
