/*
 * Round-trips records through writeXML onto a TedNalAgentReply element and parseXML from the
 * NalTEDWorkOrderData child it adds. One test uses a filled record and the other a
 * default-constructed one.
 */
package com.novell.application.zenworks.nalted.data;

import static org.junit.jupiter.api.Assertions.*;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

/**
 * What the application-object agent reports back per delivered application: a record
 * written into the reply's XML reads back the same, and a record without values keeps the file
 * rights flag set.
 */
class NALTEDWorkOrderDataTest {

    @Test
    void aRecordReadsBackFromTheReplyXml() {
        // The fourth constructor argument, true, comes back as getApplicationStatus().
        NALTEDWorkOrderData sent = new NALTEDWorkOrderData("SUB1.Sites.ACME", "Word.Apps.ACME", "SYS:\\APPS\\WORD", true);
        sent.setSubscriberTreeName("BRANCH-TREE");
        sent.setGoldenApplicationName("Word.Apps.ACME");
        sent.setNewApplicationName("Word.Apps.BRANCH");
        sent.setMessage("created");
        sent.setGrantFileRightsFlag(false);
        Element reply = new Element("TedNalAgentReply");
        sent.writeXML(reply);

        NALTEDWorkOrderData got = new NALTEDWorkOrderData();
        // getChild returns null if writeXML added no child of that name.
        got.parseXML(reply.getChild("NalTEDWorkOrderData"));
        assertEquals("SUB1.Sites.ACME", got.getSubscriberName());
        assertEquals("BRANCH-TREE", got.getSubscriberTreeName());
        assertEquals("Word.Apps.BRANCH", got.getNewApplicationName());
        assertEquals("SYS:\\APPS\\WORD", got.getApplicationPath());
        assertEquals("created", got.getMessage());
        assertTrue(got.getApplicationStatus());
        assertFalse(got.getGrantFileRightsFlag());
    }

    @Test
    void anEmptyRecordKeepsTheFileRightsFlag() {
        Element reply = new Element("TedNalAgentReply");
        // Read back from a default record: the golden name stays null, status is false, and the
        // file-rights flag is true.
        new NALTEDWorkOrderData().writeXML(reply);
        NALTEDWorkOrderData got = new NALTEDWorkOrderData();
        got.parseXML(reply.getChild("NalTEDWorkOrderData"));
        assertNull(got.getGoldenApplicationName());
        assertFalse(got.getApplicationStatus());
        assertTrue(got.getGrantFileRightsFlag());
    }
}
