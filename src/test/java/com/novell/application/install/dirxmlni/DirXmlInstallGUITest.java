package com.novell.application.install.dirxmlni;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.dirxmlni.win32.NDSWin32;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The DirXML engine's settings page, reached in the interactive install on a server of the tree
 * stand-in: it opens with the tree of the local directory filled in and fixed, and only a user
 * with supervisor or write rights at the tree root, with the right password, passes its check
 * for extending the schema; without the schema list file the schema extension reports its failure.
 * (Needs Xvfb.)
 */
class DirXmlInstallGUITest
{
	@Test
	void pageShowsLocalTreeAndChecksSchemaRights() throws Exception
	{
		Path tree = Files.createTempFile("tree", ".txt");
		String ip = String.format("%08X", new java.math.BigInteger(1, InetAddress.getLocalHost().getAddress()));
		// the engine needs the directory of build 10110.20 or later on the server
		Files.writeString(tree, Files.readString(Path.of("stubs/tree/tree.txt")).replace("DS Revision: 10552", "DS Revision: 1011020")
			+ "\nobject: LOCAL.Servers.Org\n  class: NCP Server\n  Network Address: 1 | " + ip + "\n  DS Revision: 1011020\n"
			+ "\nobject: Joe.Org\n  class: User\n  password: joepass\n  Surname: Joe\n");
		System.setProperty("nds.tree.file", tree.toString());
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new DirXmlInstallEngine(), "DIRXML", "DIRXML", null);
		DirXmlInstallGUI page = ModuleProfile.walkTo(new String[] { "/DBPATH=SYS:\\MODSRC\\SP.DB" }, DirXmlInstallGUI.class);
		assertNotNull(page);
		JTextField treeField = (JTextField)find(page, "TEST-TREE");
		assertNotNull(treeField);
		assertFalse(treeField.isEditable());
		assertTrue(NDSWin32.userHasExtendSchemaRights("TEST-TREE", ".Admin.Org.TEST-TREE.", "novell"));
		assertFalse(NDSWin32.userHasExtendSchemaRights("TEST-TREE", ".Admin.Org.TEST-TREE.", "wrong"));
		assertFalse(NDSWin32.userHasExtendSchemaRights("TEST-TREE", ".Joe.Org.TEST-TREE.", "joepass"));

		// without the schema list file the schema is not extended, and the user is told so
		NDSInterface nds = NDSInterfaceFactory.getInstance().getNDSInterface();
		nds.extendSchemaInfo(".Admin.Org.TEST-TREE.", "novell", "TEST-TREE", "LOCAL", new File(sys, "SYSTEM/SCHEMA/sch_nw.cfg").getPath());
		boolean[] told = new boolean[1];
		Thread closer = new Thread(() -> {
			try
			{
				while (true)
				{
					// hidden again each round, as a hide before the modal show has begun to wait is lost
					for (Window w : Window.getWindows())
						if (w instanceof Dialog && "DirXML.extendSchemaErrTitle".equals(((Dialog)w).getTitle()))
						{
							told[0] = true;
							SwingUtilities.invokeLater(() -> w.setVisible(false));
						}
					Thread.sleep(100);
				}
			} catch (InterruptedException e)
			{
			}
		});
		closer.setDaemon(true);
		closer.start();
		nds.applySettings();
		closer.interrupt();
		closer.join();
		assertTrue(told[0]);
	}

	private static Component find(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof JTextField && text.equals(((JTextField)k).getText()))
				return k;
			Component f = k instanceof Container ? find((Container)k, text) : null;
			if (f != null)
				return f;
		}
		return null;
	}
}
