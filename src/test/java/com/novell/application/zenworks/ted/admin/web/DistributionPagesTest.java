/*
 * Opens web property books and runs a web task through the web host, then reads the results back
 * through a new directory session. The distribution test posts one form covering both the settings
 * page and the build schedule page, then checks both the rendered HTML and the stored
 * distribution. The second test posts the create-distributor step with an address and no server
 * name, then reads the new object's network address.
 */
package com.novell.application.zenworks.ted.admin.web;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.EMFrameHost;

/**
 * The settings and build schedule pages of a distribution render in the web host
 * stand-in and write encryption, priority, the send-at-once flag and a daily schedule to the tree;
 * the create task stores a new distributor's network address.
 */
class DistributionPagesTest {

    /**
     * The zone is captured when the instance is created, and JUnit creates one instance per test
     * method by default. restoreZone therefore puts back the zone that was in force before each
     * test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @AfterEach
    void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    void settingsAndSchedulePagesSaveToTheDistribution() throws Exception {
        // two hours ahead of GMT, so Monday 01:00 is stored as Sunday 23:00 GMT
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
        DirPropertyBook book = new DirPropertyBook() {
            public void instantiatePages() {
                addPage(new DistributionSettingsPage(m_context));
                addPage(new BuildSchedulePage(m_context));
            }
        };
        String html = host.openBook(book, "TestDistribution.TED.Org", new HashMap(), false);
        // Before the save, the weak encryption state is shown as checked.
        assertTrue(html.contains("<td>WEAK_STATE</td><td>checked</td>"), html);

        Map form = new HashMap();
        form.put("activeCB", "on");
        form.put("encryptCB", "on");
        form.put("encryptRB", "strongRB");
        form.put("priorityRB", "highRB");
        // The empty maximum revisions and description fields are posted anyway, as a browser would
        // post them.
        form.put("maxRevisionsTF", "");
        form.put("descriptionTA", "");
        // The false change flags tell the pages that neither the type nor the policy check box was
        // changed.
        form.put("typeChanged", "false");
        form.put("policyCBChanged", "false");
        // Together with mondayCB, scheduleType 2 yields a stored schedule of TYPE_DAILY, as the
        // check below confirms.
        form.put("scheduleType", "2");
        form.put("mondayCB", "on");
        form.put("beginTF", "01:00");
        form.put("endTF", "02:30");
        form.put("sendExtractCB", "on");
        html = host.openBook(book, "TestDistribution.TED.Org", form, true);
        // The page shows Monday, which is the local day. It does not show Sunday, the GMT day
        // under which 01:00 at two hours ahead is stored.
        assertTrue(html.contains("<td>MONDAY</td><td>checked</td>") && !html.contains("<td>SUNDAY</td>"), html);

        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        TEDDistribution d = new TEDDistribution(ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "TestDistribution.TED.Org"));
        // strongRB is stored as "Strong" and highRB as priority 1.
        assertEquals("Strong", d.getCrypto());
        assertEquals(1, d.getPriority());
        assertFalse(d.deleteBeforeReceive());
        // With sendExtractCB on, the distribution sends at once but does not extract at once.
        assertTrue(d.isSendImmediate());
        assertFalse(d.isExtractImmediate());
        Schedule s = Schedule.createSchedule(d.getSchedule());
        assertEquals(Schedule.TYPE_DAILY, s.getType());
        // The schedule is marked as GMT, which is why the zone set at the start shapes the stored
        // days and hours.
        assertTrue(s.isGMT());
    }

    @Test
    void createTaskStoresTheAddressOfADistributorWithoutAServer() throws Exception {
        EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
        Map form = new HashMap();
        // nextState selects the task's create-distributor step. The name and context give
        // WebDistributor.TED.Org.
        form.put("nextState", "createDistributor");
        form.put("nameTF", "WebDistributor");
        form.put("contextTF", "TED.Org");
        // The server name is empty, so the address field is the only location given.
        form.put("serverNameTF", "");
        form.put("addressTF", "127.0.0.1");
        host.runTask(new CreateTedObjectTask(), form);

        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        TEDDistributor d = new TEDDistributor(ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "WebDistributor.TED.Org"));
        // getNetworkAddress returns an InetAddress, whose dotted form must match the address
        // posted.
        assertEquals("127.0.0.1", d.getNetworkAddress().getHostAddress());
    }
}
