/*
 * Opens web property books for a subscriber through the web host, posts forms, then checks both
 * the rendered HTML and what a new directory session reads from the tree. One test saves settings,
 * messaging and group membership in a single post, and confirms the membership from the group's
 * side as well. The other test first creates a channel whose name contains a non-ASCII letter,
 * then subscribes the subscriber to it through a table sent as XML.
 */
package com.novell.application.zenworks.ted.admin.web;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDSubscriberGroup;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.EMFrameHost;

/**
 * The settings, messaging and group membership pages of a subscriber render in the web
 * host stand-in and write throttle rates, e-mail targets and the membership, which the group's
 * member list then shows too. The channels page subscribes it to a channel whose name is not
 * plain ASCII.
 */
class SubscriberPagesTest {

    @Test
    void subscriberPagesSaveSettingsMessagingAndMembership() throws Exception {
        EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
        // All three pages share the book's context, and one submitted form reaches all of them.
        DirPropertyBook book = new DirPropertyBook() {
            public void instantiatePages() {
                addPage(new SubscriberSettingsPage(m_context));
                addPage(new MessagingPage(m_context));
                addPage(new SubscriberGroupMembershipPage(m_context));
            }
        };
        Map form = new HashMap();
        // The rates are posted in kilobytes. The medium rate is left empty.
        form.put("highTF", "64");
        form.put("mediumTF", "");
        form.put("lowTF", "8");
        form.put("spaceRequiredTF", "100");
        // The console level is posted as a number in a check box field.
        form.put("ServerConsoleCB", "3");
        form.put("MaxDaysTF", "7");
        // Each target is written as its text, an equals sign and a DN. The page renders only the
        // part before the equals sign.
        form.put("EMAIL_TARGETS", "admin@example.org ( errors )=Admin.Org");
        // LIST_ITEMS names the group to join.
        form.put("LIST_ITEMS", "SubscriberGroup.TED.Org");
        String html = host.openBook(book, "Subscriber.TED.Org", form, true);
        assertTrue(html.contains("<td>LIST_ITEM.0</td><td>SubscriberGroup.TED.Org</td>"), html);
        assertTrue(html.contains("<td>TARGET.0</td><td>admin@example.org ( errors )</td>"), html);

        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        TEDSubscriber sub = new TEDSubscriber(ns.getObjectEntry(root, "Subscriber.TED.Org"));
        // Each rate is stored times 1024, and the empty rate is stored as −1: 64 becomes 65536 and
        // 8 becomes 8192.
        assertArrayEquals(new int[] {64 * 1024, -1, 8 * 1024}, sub.getThrottleRates());
        assertEquals(100, sub.getDiskSpaceToLeave(false));
        assertEquals(3, sub.getConsoleLevel());
        assertEquals(2, sub.getEmailTargets(false).length);
        // Membership is written on the group too, so the group's first member is the subscriber.
        assertEquals("Subscriber.TED.Org",
            new TEDSubscriberGroup(ns.getObjectEntry(root, "SubscriberGroup.TED.Org")).getMembers()[0].getDN());
    }

    @Test
    void channelsPageSubscribesToAChannelWithAnAccentedName() throws Exception {
        EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        // The channel is created under TED.Org with the class zentedChannel2. Its CN carries the
        // same accented name, with a case-insensitive string syntax.
        ObjectEntry channel = ns.createObjectEntry(ns.getObjectEntry(root, "TED.Org"), "Kanäle", "zentedChannel2");
        Vector attrs = new Vector();
        attrs.addElement(new NDSObjectAttribute(ns.getAttributeDefinition(channel, "CN"),
            new ValueComponent[] {NDSSyntax.SYN_CI_STRING.createValueComponent("Kanäle")}));
        // createNSObject pairs the entry with its attributes, and create writes the object to the
        // tree.
        ns.create(ns.createNSObject(channel, attrs));
        DirPropertyBook book = new DirPropertyBook() {
            public void instantiatePages() {
                addPage(new SubscriberChannelsPage(m_context));
            }
        };
        Map form = new HashMap();
        // The table has one node, whose Name is the channel's DN relative to the tree and whose
        // Active flag is true.
        form.put("TableData", "<TableData><TableNode><Name>Kanäle.TED.Org</Name><Active>true</Active></TableNode></TableData>");
        host.openBook(book, "Subscriber.TED.Org", form, true);
        TEDSubscriber sub = new TEDSubscriber(ns.getObjectEntry(root, "Subscriber.TED.Org"));
        // The channel's DN must come back with its accented letter unchanged after form parsing,
        // XML parsing and the directory write.
        assertEquals("Kanäle.TED.Org", sub.getChannels()[0].getChannel().getDN());
    }
}
