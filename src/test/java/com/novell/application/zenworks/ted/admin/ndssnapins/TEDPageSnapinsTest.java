/*
 * Drives the TED property pages and the manual distribution wizard through real Swing components,
 * on one shell and one directory session that are set up once for the whole class. Before any test
 * runs, startShellAndLogin writes a snapin manifest that points at the TED registrar, starts the
 * shell and logs in. Every test then reaches tree objects through entry, and each one finds its
 * widgets with the depth-first find helpers. The wizard and property book tests build and click
 * their windows inside invokeAndWait, so all Swing work happens on the event thread. The copy
 * dialog tests call launch from a JUnit timeout thread instead.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.TimeZone;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.ted.admin.mdwizard.MDSelectChannelPage;
import com.novell.application.zenworks.ted.admin.mdwizard.MDSelectPathPage;
import com.novell.application.zenworks.ted.admin.mdwizard.MDSelectReceiversPage;
import com.novell.application.zenworks.ted.admin.mdwizard.MDWizard;
import com.novell.application.zenworks.ted.ui.CopyFileProgressDlg;
import com.novell.application.zenworks.ted.ui.ObjectEntryNode;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.utility.mpec.MPEC;
import com.objectspace.jgl.Array;

/**
 * The TED property pages: the shell, with the TED registrar loaded, opens its property
 * book on the distributor, subscriber, distribution and channel of the tree stand-in, shows every
 * page and saves on OK; a schedule chosen on a distribution's schedule page is what the
 * distribution then reads. The manual distribution wizard goes on to its next page once the
 * user has made the page's choice. Runs under Xvfb.
 */
class TEDPageSnapinsTest {
    /**
     * One temporary folder is shared by every test in the class. It is the snapin path and the
     * preference folder, and it also holds the files the wizard and copy tests write. Each test
     * uses its own file names, so the tests do not overwrite each other's files.
     */
    @TempDir
    static File dir;
    /**
     * The session is authenticated once in startShellAndLogin and read by entry and by the
     * attribute check in the subscriber schedule test.
     */
    static NDSNamespaceImpl ns;

    @BeforeAll
    static void startShellAndLogin() throws Exception {
        // The manifest has to sit under META-INF of a folder inside the snapin path for the shell
        // to find it.
        File meta = new File(dir, "ted/META-INF");
        meta.mkdirs();
        try (FileWriter w = new FileWriter(new File(meta, "MANIFEST.MF"))) {
            // Auto-registration is turned off in the main section. The named entry after the blank
            // line, which ends the main section of a manifest, marks the TED registrar class as
            // the one that registers the snapins.
            w.write("Snapin-Collection-AutoRegister: false\n\n"
                    + "Name: com/novell/application/zenworks/ted/admin/registration/TEDRegistrator.class\nSnapin-Registrar: true\n");
        }
        // The shell must be running before ShellStubs.loadPageSnapins and MPEC are used. Both its
        // snapin path and its preference folder are the temporary folder.
        NonGuiShell.getInstance().initializeNonGuiShell(new String[] {"-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath()});
        ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
    }

    @AfterAll
    static void stopShell() {
        NonGuiShell.getInstance().shutdownNonGuiShell();
    }

    static ObjectEntry entry(String dn) throws Exception {
        // The DN is resolved below the tree root entry, which is looked up first, so every DN here
        // is written without the tree name.
        return ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), dn);
    }

    /** Opens and shows a page on the object, with a shell and property book that answer nothing. */
    static AdminPageSnapin open(AdminPageSnapin page, String dn) throws Exception {
        // A proxy must not return null from a method whose return type is primitive, so boolean
        // methods answer false and int methods answer 0. Every other method answers null.
        Object none = Proxy.newProxyInstance(TEDPageSnapinsTest.class.getClassLoader(), new Class[] {Shell.class, PropertyBook.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        // The failure message is the page class name, so a page that refuses initSnapin is named
        // in the report.
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) none, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) none, new DefaultObjectEntryCollection(entry(dn))))), page.getClass().getName());
        // The page is activated only after initSnapin has succeeded. Callers then read its widgets
        // through getPage.
        page.setActive(true);
        return page;
    }

    @Test
    void theShellsPropertyBookOpensAndSavesTheFourKindsOfObject() throws Exception {
        // All four objects must offer both a General and a Schedule page.
        for (String dn : new String[] {"Distributor.TED.Org", "Subscriber.TED.Org", "TestDistribution.TED.Org", "Channel.TED.Org"}) {
            ObjectEntry oe = entry(dn);
            // These are the pages the TED registrar registered for the object's class. They are
            // copied into a JGL Array because initPages takes that collection type.
            Snapin[] pages = ShellStubs.loadPageSnapins(oe);
            Array snapins = new Array();
            for (Snapin page : pages)
                snapins.add(page);
            // A one-element array lets the event-thread lambda hand the book back, because a
            // lambda cannot assign a local variable.
            MPEC[] book = new MPEC[1];
            // the book is a window: built, paged through and closed on the event thread
            SwingUtilities.invokeAndWait(() -> {
                book[0] = new MPEC(null, dn, false, false);
                assertTrue(book[0].initPages(new DefaultObjectEntryCollection(oe), snapins, NonGuiShell.getInstance()), dn);
                // The page IDs are the values of the map, so containsValue is used. The message
                // lists the whole map when a page is missing.
                assertTrue(book[0].getMPECPageIDs().containsValue("General") && book[0].getMPECPageIDs().containsValue("Schedule"), dn + " " + book[0].getMPECPageIDs());
                // Switching to each page in turn makes the book build every page before saving.
                for (Object id : book[0].getMPECPageIDs().values())
                    assertTrue(book[0].setCurrentPage((String) id), dn + " " + id);
                // Clicking the root pane's default button closes the book as the user would.
                // getPressedButton is read only after invokeAndWait returns, which is after the
                // click has been handled.
                book[0].getRootPane().getDefaultButton().doClick();
            });
            assertEquals(MPEC.OK_BUTTON, book[0].getPressedButton(), dn);
        }
    }

    @Test
    void theScheduleChosenOnTheSchedulePageIsTheDistributions() throws Exception {
        AdminPageSnapin page = open(new DistributionSchedulePageSnapin(), "TestDistribution.TED.Org");
        JComboBox types = find(page.getPage(), JComboBox.class);
        types.setSelectedIndex(1); // the second offered type, daily
        // saveData must report success before the stored value is read back.
        assertTrue(page.saveData());
        // A fresh TEDDistribution on a newly fetched entry reads the schedule from the tree, not
        // from the page object.
        byte[] stored = new TEDDistribution(entry("TestDistribution.TED.Org")).getSchedule();
        assertEquals(Schedule.TYPE_DAILY, Schedule.createSchedule(stored).getType());
    }

    @Test
    void savingTheSubscribersScheduleTwiceKeepsItsStartTime() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is JVM-wide, so it is restored in finally. At two hours ahead of GMT,
        // local midnight becomes 22:00 GMT on the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try {
            // Each round opens a new page, so the second page loads what the first one saved and
            // then saves it again.
            for (int i = 0; i < 2; i++) {
                AdminPageSnapin page = open(new TransceiverSchedulePageSnapin(), "Subscriber.TED.Org");
                find(page.getPage(), JComboBox.class).setSelectedIndex(1);
                assertTrue(page.saveData());
            }
            // The raw zentedSchedule attribute is read as the HexValue of its first component, so
            // the bytes checked are exactly those that were written.
            HexValue stored = (HexValue) ns.getAttribute(entry("Subscriber.TED.Org"), "zentedSchedule").getValueComponents().nextElement();
            // A single conversion from 00:00 local gives 0 − 2 = −2, which wraps to 22. If the
            // second save shifted the already converted hour again, the result would be 20 and
            // this check would fail.
            assertEquals(22, Schedule.createSchedule(stored.getValue()).getBeginHour()); // 00:00 local
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    @Timeout(60)
    void theExportWizardGoesOnOnceTheUserPicksADistributionOfTheChannel() throws Exception {
        ObjectEntry distribution = entry("TestDistribution.TED.Org");
        SwingUtilities.invokeAndWait(() -> {
            MDWizard wizard = new MDWizard(new JFrame());
            // The Next button is found by its component name rather than its label.
            JButton next = find(wizard, JButton.class, b -> "Next".equals(b.getName()));
            next.doClick(); // export is preselected
            MDSelectChannelPage page = find(wizard, MDSelectChannelPage.class);
            // On the channel page, Next stays disabled until a distribution is selected.
            assertFalse(next.isEnabled());
            // what the channel browser fills in, then the user clicks the distribution
            find(page, NTextField.class).setText("Channel.TED.Org");
            NList list = find(page, NList.class);
            // One distribution node is added, and selecting index 0 is the user's choice that
            // enables Next.
            list.addNode(new ObjectEntryNode(distribution));
            list.setSelectedIndex(0);
            assertTrue(next.isEnabled());
            // Disposing the wizard's parent frame closes the window before the next test runs.
            wizard.getWizardParent().dispose();
        });
    }

    @Test
    @Timeout(60)
    void theImportWizardOffersTheReceiversOfADistributionWithoutDistributor() throws Exception {
        // the exported file's header: channel and distribution DN in 512-byte blocks, then the version
        byte[] header = new byte[1152];
        // getBytes uses the default charset, which is enough for these ASCII names. The channel DN
        // starts at offset 0 and the distribution DN at offset 512.
        byte[] channel = "TEST-TREE/Channel.TED.Org".getBytes(), dist = "TEST-TREE/PolicyDistribution.TED.Org".getBytes();
        System.arraycopy(channel, 0, header, 0, channel.length);
        System.arraycopy(dist, 0, header, 512, dist.length);
        File file = new File(dir, "import.ted");
        Files.write(file.toPath(), header);
        SwingUtilities.invokeAndWait(() -> {
            MDWizard wizard = new MDWizard(new JFrame());
            JButton next = find(wizard, JButton.class, b -> "Next".equals(b.getName()));
            // Export is preselected, so the only unselected radio button is the import choice.
            find(wizard, JRadioButton.class, b -> !b.isSelected()).doClick(); // import
            next.doClick();
            // Only the path page that is currently visible is searched for the path field.
            NTextField path = find(find(wizard, MDSelectPathPage.class, Component::isVisible), NTextField.class);
            path.setText(file.getPath());
            // setText fires no key events, so the field's key listeners are called directly with
            // the release of the last character, just as typing would trigger them.
            for (KeyListener typed : path.getKeyListeners()) // the last key typed
                typed.keyReleased(new KeyEvent(path, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_D, 'd'));
            next.doClick();
            // The receivers page is offered even though the named distribution has no distributor.
            assertTrue(find(wizard, MDSelectReceiversPage.class).isVisible());
            wizard.getWizardParent().dispose();
        });
    }

    @Test
    void theCopyDialogOfTheWizardReturnsOnceASmallFileIsCopied() throws Exception {
        File src = new File(dir, "small.ted"), dst = new File(dir, "copy.ted");
        Files.writeString(src.toPath(), "distribution");
        // assertTimeoutPreemptively runs the block on another thread, so launch is called off the
        // event thread. Ten rounds give the race between the copy finishing and the dialog
        // appearing several chances to hang. Each round overwrites the same target.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            for (int i = 0; i < 10; i++) // off the event thread the copy may end before the dialog shows
                assertEquals(CopyFileProgressDlg.ID_OK, new CopyFileProgressDlg(null, "t", "p",
                        new FileInputStream(src), new FileOutputStream(dst), dst).launch());
        });
        // After the last round, the target must hold exactly the source text.
        assertEquals("distribution", Files.readString(dst.toPath()));
    }

    @Test
    void cancellingTheCopyDialogStopsTheCopy() throws Exception {
        File src = new File(dir, "large.ted"), dst = new File(dir, "cancelled.ted"), link = new File(dir, "link.ted");
        // Four million zero bytes keep the copy running long enough that Cancel arrives before it
        // finishes.
        Files.write(src.toPath(), new byte[4000000]);
        FileInputStream in = new FileInputStream(src);
        // The input stream is kept so the test can tell when the copy thread has closed it.
        CopyFileProgressDlg dialog = new CopyFileProgressDlg(null, "t", "p", in, new FileOutputStream(dst), dst);
        Files.createLink(link.toPath(), dst.toPath()); // what the copy writes stays readable once Cancel deletes the target
        // The listener clicks the first button found in the dialog as soon as the window opens, so
        // Cancel is pressed while bytes are still being copied.
        dialog.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent e) {
                find(dialog, JButton.class).doClick(); // Cancel as soon as the dialog opens
            }
        });
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            assertEquals(CopyFileProgressDlg.ID_CANCEL, dialog.launch());
            while (in.getChannel().isOpen()) // until the copy thread has closed its streams
                Thread.sleep(10);
        });
        // Cancel deletes the target file. The hard link still keeps its content.
        assertFalse(dst.exists());
        // The link shares the target's data, so its length is the number of bytes written. It must
        // be below the 4,000,000 of the source.
        assertTrue(link.length() < src.length(), "bytes written after Cancel: " + link.length());
    }

    /**
     * Accepts the first component of the type.
     */
    static <T> T find(Component c, Class<T> type) {
        return find(c, type, t -> true);
    }

    /**
     * Searches depth-first in pre-order, checking the component itself before its children in
     * getComponents order, and returns the first match. It returns null when nothing matches, so a
     * caller that uses the result directly fails with NullPointerException.
     */
    static <T> T find(Component c, Class<T> type, Predicate<T> which) {
        if (type.isInstance(c) && which.test(type.cast(c)))
            return type.cast(c);
        // Only containers have children to search, so a leaf that does not match ends its branch.
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, which);
                if (found != null)
                    return found;
            }
        return null;
    }
}
