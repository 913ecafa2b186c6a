package com.novell.beans.NWBind;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.novell.beans.util.NWBeanException;

/**
 * Job X17: the bindery bean over the network stand-in: it lists the servers (the server objects
 * of the tree stand-in); their binderies are not offered, so opening one is refused.
 */
class NWBindTest {
    @Test
    void listsTheServers() {
        NWBind bind = new NWBind();
        List servers = Collections.list(bind.getServers());
        assertTrue(servers.contains("SRV1") && servers.contains("SRV2"), servers.toString());
    }

    @Test
    void aServerWithoutBinderyIsRefused() {
        NWBind bind = new NWBind();
        NWBeanException e = assertThrows(NWBeanException.class, () -> bind.setFullName("NDS:\\\\TEST-TREE\\Org\\Servers\\SRV1"));
        assertEquals("binderyCtx == null in initialize", e.getMessage());
        assertEquals("NWCOMPAT:\\\\SRV1", bind.getFullName());
        assertNull(bind.findEntry("SRV1\\SUPERVISOR"));
    }
}
