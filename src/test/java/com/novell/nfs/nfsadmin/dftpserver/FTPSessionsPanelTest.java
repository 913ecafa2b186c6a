package com.novell.nfs.nfsadmin.dftpserver;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.NFSAdminStandIn;
import com.novell.nfs.nfsadmin.TableSorter;

import nfsadminhost.NFSAdminServer;

/**
 * The FTP server's current sessions, read from the file-services server stand-in with a second
 * session added: Info shows the session selected in the sorted list. Runs under Xvfb.
 */
class FTPSessionsPanelTest {

    @Test
    void infoAfterSortingShowsTheSelectedSession(@TempDir Path dir) throws Exception {
        // One session record with pipe-separated fields; only its user name, the first field, and
        // its path, the second to last, are checked below.
        NFSAdminServer server = NFSAdminStandIn.login(dir,
                "ftp.session.1=alice|127.0.0.9|0|1|2|30|4096|5|0|NWSERVER|SYS:/HOME|LIST");
        // Hands the menu class the shell proxy that start set up; that proxy answers getShellFrame
        // with a frame.
        FTPServerMenu.shell = NFS.shellPublic;

        FTPSessionsPanel panel = new FTPSessionsPanel(null, "Sessions", false);
        JTable table = NFSAdminStandIn.find(panel.getContentPane(), JTable.class);
        ((TableSorter) table.getModel()).sortByColumn(0, true);
        assertEquals("alice", table.getValueAt(0, 0));
        table.setRowSelectionInterval(0, 0);
        // The closer disposes the first showing info dialog and then ends. It stops on interrupt,
        // though nothing here interrupts it.
        Thread closer = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows())
                    if (w instanceof FTPSessionInfoDialog && w.isShowing()) {
                        SwingUtilities.invokeLater(w::dispose);
                        return;
                    }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        closer.setDaemon(true);
        closer.start();
        panel.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "Info"));

        assertEquals("alice", FTPSessionsPanel.ftp.userName);
        assertEquals("SYS:/HOME", FTPSessionsPanel.ftp.path);
        panel.dispose();
        NFSAdminMain.ad.logoutUser(true);
        server.close();
    }
}
