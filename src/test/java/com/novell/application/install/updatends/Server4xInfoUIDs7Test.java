package com.novell.application.install.updatends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PanelManager;
import com.novell.application.install.PropertyPanel;
import com.novell.java.security.Authenticator;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Vector;

import javax.swing.JTextField;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Update NDS mode on two NetWare 5.1 servers on DS 7 (below 762): with both rows ticked, Next on the server page
 * copies DS.NLM and DSREPAIR.NLM from SYS:\NI\PRODUCTS\NDS7UPDATE (the relative path \..\products\NDS7Update
 * read from the installer's folder SYS:\NI\BIN) to each server's SYS:SYSTEM, the other server's through the
 * install's NLM proxy once the admin is logged in to the tree, replacing the servers' older modules (backed up to
 * SYS:SYSTEM\NDS_BACK) and keeping a newer one. Needs a display (Xvfb).
 */
class Server4xInfoUIDs7Test
{
	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a message box would hold the copy
	void updateCopiesDs7ModulesToEachServer() throws Exception
	{
		Path tree = Files.createTempFile("tree", ".txt");
		Files.copy(Path.of("stubs/tree/tree.txt"), tree, StandardCopyOption.REPLACE_EXISTING);
		for (String server : new String[] { "NWSERVER", "NW2" })
			Files.writeString(tree, "\nobject: " + server + ".Servers.Org\n  class: NCP Server\n  Version: Novell NetWare 5.10\n"
				+ "  DS Revision: 760\n  Status: 2\n", StandardOpenOption.APPEND);
		System.setProperty("nds.tree.file", tree.toString());
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "UPDNDS", "", "[NDM:Mode]\r\nUpdateNDS=true\r\n");
		ModuleProfile.install();
		File update = new File(sys, "NI/PRODUCTS/NDS7UPDATE");
		update.mkdirs();
		Files.writeString(new File(update, "DS.NLM").toPath(), "ds 7.60\n");
		Files.writeString(new File(update, "DSREPAIR.NLM").toPath(), "dsrepair 7.60\n");
		File bin = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\bin");
		bin.mkdirs();
		for (String nlm : new String[] { "NIAGENT.NLM", "NISP.NLM" }) // the install proxy's modules, loaded on NW2
			Files.writeString(new File(bin, nlm).toPath(), "module\n");
		for (String server : new String[] { "NWSERVER", "NW2" }) // the servers' own modules: older ones, NW2's DSREPAIR.NLM newer
			for (String nlm : new String[] { "DS.NLM", "DSREPAIR.NLM" })
			{
				File own = NetWareServer.get(server).resolve("SYS:SYSTEM\\" + nlm);
				own.getParentFile().mkdirs();
				Files.writeString(own.toPath(), server + " " + nlm + "\n");
				own.setLastModified(server.equals("NW2") && nlm.equals("DSREPAIR.NLM") ? System.currentTimeMillis() + 86400000L
					: 1054425600000L); // a day ahead; June 2003
			}
		NdsPasswordIdentity admin = new NdsPasswordIdentity("Admin.Org", new NdsIdentityScope("TEST-TREE", new NdsIdentityScope("[NDS]")));
		admin.setPassword(new Password("novell"));
		Authenticator.login(admin);

		Server4xInfoUI info = search(product());
		for (Object row : info.productNode.getServerSearchUI().getServers())
			((Vector)row).set(3, Boolean.TRUE);

		assertTrue(info.onNext());

		for (String server : new String[] { "NWSERVER", "NW2" })
		{
			assertEquals("ds 7.60\n", Files.readString(NetWareServer.get(server).resolve("SYS:SYSTEM\\DS.NLM").toPath()));
			assertEquals(server.equals("NW2") ? "NW2 DSREPAIR.NLM\n" : "dsrepair 7.60\n",
				Files.readString(NetWareServer.get(server).resolve("SYS:SYSTEM\\DSREPAIR.NLM").toPath()));
			for (String nlm : new String[] { "DS.NLM", "DSREPAIR.NLM" })
				assertEquals(server + " " + nlm + "\n", Files.readString(NetWareServer.get(server).resolve("SYS:SYSTEM\\NDS_BACK\\" + nlm).toPath()));
		}
		assertEquals(2, info.getServersToRestart().size());
	}

	private static UpdateNDSProduct product() throws Exception
	{
		UpdateNDSProduct product = new UpdateNDSProduct();
		product.initialize();
		Vector<PropertyPanel> pages = new Vector<>();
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
		return product;
	}

	/** Searches the tree's Servers.Org and shows the server page. */
	private static Server4xInfoUI search(UpdateNDSProduct product) throws Exception
	{
		ServerSearchUI search = product.getServerSearchUI();
		for (java.awt.Component c : search.getComponents())
			if (c instanceof JTextField)
				((JTextField)c).setText("TEST-TREE/Servers.Org");
		assertTrue(search.onNext());
		Server4xInfoUI info = product.getServer4xInfoUI();
		info.onTop(true);
		return info;
	}
}
