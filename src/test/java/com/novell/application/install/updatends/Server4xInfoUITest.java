/*
 * Adds a NetWare 5.10 server on DS revision 830 to a copy of the tree file and builds EDIRSYS.ZIP
 * under SYS:\PRODUCTS\EDIR. It then searches the tree, ticks the server's row and calls Next on
 * the server page. The DSREPAIR.NLM from the archive must land in SYS:SYSTEM, and NWSERVER must be
 * listed for restart.
 */
package com.novell.application.install.updatends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PanelManager;
import com.novell.application.install.PropertyPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Update NDS mode: the search finds a NetWare 5 server on DS 8 below 835 in the tree stand-in;
 * with its row ticked, Next on the server page unpacks EDIRSYS.ZIP (products\edir) and copies
 * its DSREPAIR.NLM to the server's SYS:SYSTEM. The products folder is taken as SYS:\PRODUCTS (the
 * relative path read from the installer's folder SYS:\NI\BIN). Needs a display (Xvfb).
 */
class Server4xInfoUITest
{
	@Test
	@Timeout(60)
	void updateCopiesDsRepairFromTheEdirArchive() throws Exception
	{
		Path tree = Files.createTempFile("tree", ".txt");
		// The shared tree file is copied to a temporary file so the appended server does not
		// change the original.
		Files.copy(Path.of("stubs/tree/tree.txt"), tree, StandardCopyOption.REPLACE_EXISTING);
		Files.writeString(tree, "\nobject: NWSERVER.Servers.Org\n  class: NCP Server\n  Version: Novell NetWare 5.10\n"
			+ "  DS Revision: 830\n  Status: 2\n", StandardOpenOption.APPEND);
		System.setProperty("nds.tree.file", tree.toString());
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "UPDNDS", "", "[NDM:Mode]\r\nUpdateNDS=true\r\n");
		ModuleProfile.install();
		File edir = new File(sys, "PRODUCTS/EDIR");
		edir.mkdirs();
		// Try-with-resources closes the zip, which writes the entry and the archive's directory
		// before the install reads it.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(edir, "EDIRSYS.ZIP"))))
		{
			// The entry name is lowercase, while the check below reads SYSTEM/DSREPAIR.NLM.
			zip.putNextEntry(new ZipEntry("dsrepair.nlm"));
			zip.write("dsrepair 8.30\n".getBytes());
		}

		UpdateNDSProduct product = new UpdateNDSProduct();
		product.initialize();
		Vector<PropertyPanel> pages = new Vector<>();
		// Both addPanel overloads collect the page, so registration works whichever one the
		// product calls.
		product.registerSettingsPanels(new PanelManager()
		{
			public void addPanel(String nodeID, PropertyPanel panel)
			{
				pages.add(panel);
			}

			public void addPanel(String nodeID, String after, PropertyPanel panel)
			{
				pages.add(panel);
			}
		});
		ServerSearchUI search = product.getServerSearchUI();
		// Every text field on the search page gets the tree and context to search.
		for (java.awt.Component c : search.getComponents())
			if (c instanceof JTextField)
				((JTextField)c).setText("TEST-TREE/Servers.Org");
		assertTrue(search.onNext());
		// In the first found row, column 0 is the server name and column 3 is the tick that
		// selects the server for the update.
		Vector row = (Vector)search.getServers().firstElement();
		assertEquals("NWSERVER", row.get(0));
		row.set(3, Boolean.TRUE);
		Server4xInfoUI info = product.getServer4xInfoUI();
		// The server page is brought to the top before Next is called on it.
		info.onTop(true);

		assertTrue(info.onNext());

		assertEquals("dsrepair 8.30\n", Files.readString(new File(sys, "SYSTEM/DSREPAIR.NLM").toPath()));
		// The restart list uses the same row layout, with the server name in column 0.
		assertEquals("NWSERVER", ((Vector)info.getServersToRestart().firstElement()).get(0));
	}
}
