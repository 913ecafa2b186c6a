/*
 * Builds a web property book with the channel settings and distributions pages and opens it twice
 * through the web host. The first call only renders the pages. The second submits a form, and a
 * new directory session then reads the saved description back. Rendered values are checked as
 * two-cell table rows of name and value.
 */
package com.novell.application.zenworks.ted.admin.web;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.EMFrameHost;

/**
 * The web administration pages of a channel render in the web host stand-in, and a
 * description submitted on the settings page is written to the channel in the tree.
 */
class ChannelPagesTest {

    @Test
    void channelPagesRenderAndSaveTheDescription() throws Exception {
        EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
        // instantiatePages adds both pages with the book's m_context, so they share one context.
        DirPropertyBook book = new DirPropertyBook() {
            public void instantiatePages() {
                addPage(new ChannelSettingsPage(m_context));
                addPage(new ChannelDistributionsPage(m_context));
            }
        };
        // The last argument false only renders the pages, so the empty form saves nothing.
        String html = host.openBook(book, "Channel.TED.Org", new HashMap(), false);
        assertTrue(html.contains("zfs.ChannelSettings") && html.contains("zfs.ObjectList"), html);
        assertTrue(html.contains("<td>CHANNEL_NAME</td><td>Channel.TED.Org</td>"), html);

        Map form = new HashMap();
        form.put("activeCB", "on");
        form.put("descriptionTA", "web channel");
        // With true, the form is submitted. The rendered description comes from the saved data.
        html = host.openBook(book, "Channel.TED.Org", form, true);
        assertTrue(html.contains("<td>DESCRIPTION</td><td>web channel</td>"), html);

        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        // A separate session reads the channel, so the check sees what reached the tree and not
        // what the page holds.
        ObjectEntry channel = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Channel.TED.Org");
        assertEquals("web channel", new TEDChannel(channel).getDescription());
    }
}
