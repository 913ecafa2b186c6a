package com.novell.application.installwizard.nwfileutil;

import org.junit.jupiter.api.Test;

import java.util.Vector;

import static org.junit.jupiter.api.Assertions.*;

/** The wizard finds a NetWare server's volumes in the tree stand-in (stubs/tree/tree.txt). */
class CommonNWFSUtilTest {

    @Test
    void volumesOfAServerComeFromItsVolumeObjects() {
        Vector volumes = CommonNWFSUtil.getVolumeInfo("SRV1.Servers.Org");
        assertTrue(volumes.contains("SYS"), String.valueOf(volumes));
        assertTrue(CommonNWFSUtil.getVolumeInfo(".NOSUCH.Servers.Org").isEmpty());
    }
}
