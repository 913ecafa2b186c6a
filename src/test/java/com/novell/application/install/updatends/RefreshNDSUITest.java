/*
 * Sets up a silent install with Generate4xGUIDs on and DS.NLM and NLDAP.NLM already running. It
 * hands the product one found server and calls Next on its refresh page, then checks that DS was
 * unloaded and loaded again and that both modules end up loaded.
 */
package com.novell.application.install.updatends;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.Driver;
import com.novell.application.install.PanelManager;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.SampleProfile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * Generating 4.x GUIDs: after the server search, the refresh page reloads DS (and the LDAP
 * server it stops with it) on each server found. Needs a display (Xvfb).
 */
class RefreshNDSUITest
{
	@Test
	void refreshReloadsDsOnTheFoundServers() throws Exception
	{
		Path root = Files.createTempDirectory("nwserver");
		System.setProperty("netware.root", root.toString());
		System.setProperty("ni.os.name", "NetWare");
		File sys = new File(root.toFile(), "NWSERVER/SYS");
		new File(sys, "SAMPLE/PRODA").mkdirs();
		new File(sys, "SAMPLE/PRODB").mkdirs();
		Files.writeString(new File(sys, "SAMPLE/RESPONSE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Silent\r\nSPLocation=SYS:\\SAMPLE\\SP.DB\r\n\r\n"
			+ "[Selected Nodes]\r\nNovell:SAMPLE:1.0.0=Novell:DEMOA:1.0.0\r\n\r\n"
			+ "[NDM:Mode]\r\nPrepareNDS=false\r\nUpdateNDS=false\r\nGenerate4xGUIDs=true\r\n");
		SampleProfile.build("SYS:\\SAMPLE\\SP.DB");
		new Driver(new String[] { "/RF=SYS:\\SAMPLE\\RESPONSE.NI" });
		File bin = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\bin");
		bin.mkdirs();
		for (String nlm : new String[] { "NIAGENT.NLM", "NISP.NLM" })
			Files.writeString(new File(bin, nlm).toPath(), "module\n");
		for (String nlm : new String[] { "DS.NLM", "NLDAP.NLM" })
		{
			Files.writeString(new File(sys, "SYSTEM/" + nlm).toPath(), "module\n");
			// Loading both modules beforehand means the refresh has running modules to stop and
			// restart.
			NetWareServer.local().loadNLM(nlm);
		}

		UpdateNDSProduct product = new UpdateNDSProduct();
		product.initialize();
		Vector<PropertyPanel> pages = new Vector<>();
		// This PanelManager only collects each page it is given, so the product's pages are
		// registered without any wizard around them.
		product.registerSettingsPanels(new PanelManager()
		{
			public void addPanel(String nodeID, PropertyPanel panel)
			{
				pages.add(panel);
			}
		});
		// The found list holds one row per server, and each row is a Vector whose first element is
		// the server name, here just NWSERVER.
		Vector server = new Vector();
		server.add("NWSERVER");
		Vector found = new Vector();
		found.add(server);
		product.getServerSearchUI().setServers(found);

		assertTrue(product.getRefreshNDSUI().onNext());

		String console = NetWareServer.local().getConsole();
		// Searching from the position of "Unloaded DS.NLM" requires a load after the unload. For a
		// console of "Loading… Unloaded… Loading…", the match is the second load.
		assertTrue(console.indexOf("Loading module DS.NLM", console.indexOf("Unloaded DS.NLM")) > 0, console);
		assertTrue(NetWareServer.local().isNLMLoaded("DS.NLM") && NetWareServer.local().isNLMLoaded("NLDAP.NLM"));
		// reloadFailed is static, so it has to be empty after this run for the test to pass.
		assertTrue(RefreshNDSUI.reloadFailed.isEmpty());
	}
}
