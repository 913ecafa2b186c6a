package com.novell.application.install.RspGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.Driver;
import com.novell.application.install.PanelManager;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.SampleProfile;
import com.novell.application.install.util.ResponseFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * The response-file generator writes a response file, and for a local upgrade its .ips and .ncf,
 * from the answers of a template response file, through its save page. Needs a display (Xvfb).
 */
class GeneratorTest
{
	/** Keeps the pages the generator registers. */
	static class Pages extends PanelManager
	{
		List<PropertyPanel> panels = new ArrayList<PropertyPanel>();

		public void addPanel(String nodeID, PropertyPanel panel)
		{
			panels.add(panel);
		}
	}

	@Test
	void savePageWritesResponseFileAndUpgradeIps() throws Exception
	{
		Path root = Files.createTempDirectory("nwserver");
		System.setProperty("netware.root", root.toString());
		System.setProperty("ni.os.name", "NetWare");
		File sys = new File(root.toFile(), "NWSERVER/SYS");
		new File(sys, "SAMPLE/PRODA").mkdirs();
		new File(sys, "SAMPLE/PRODB").mkdirs();
		Files.writeString(new File(sys, "SAMPLE/RESPONSE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Silent\r\nSPLocation=SYS:\\SAMPLE\\SP.DB\r\n\r\n"
			+ "[Selected Nodes]\r\nNovell:SAMPLE:1.0.0=Novell:DEMOA:1.0.0\r\n");
		SampleProfile.build("SYS:\\SAMPLE\\SP.DB");
		new Driver(new String[] { "/RF=SYS:\\SAMPLE\\RESPONSE.NI" });

		File work = new File(sys, "RSPGEN");
		new File(work, "OUT").mkdirs();
		Files.writeString(new File(work, "default1.rsp").toPath(),
			"[Selected Nodes]\r\nNetWare Services=Novell:NWOS:6.5.0\r\nDestinationNode=Novell:NWOS:6.5.0\r\n\r\n"
			+ "[NWI:MISC]\r\nSource Server Name=OLDSRV\r\nSource User Name=admin\r\n");
		Files.writeString(new File(work, "answers.ni").toPath(),
			"[Initialization]\r\nDescription=Upgrade of OLDSRV\r\n\r\n[RF Generator]\r\n"
			+ "Response File Name=UPG.NI\r\nResponse File Local Path=SYS:\\RSPGEN\\OUT\r\n"
			+ "Response File Path=C:\\NWINST.TMP\r\n");
		File data = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\data");
		data.mkdirs();
		Files.writeString(new File(data, "Upgrade.ips").toPath(), "Version 1\r\n");

		Generator gen = new Generator();
		gen.setName("RSPGEN");
		gen.initialize();
		Pages pages = new Pages();
		gen.registerPanels(pages);
		gen.setupInstallType(Generator.UPGRADE_INSTALL, Generator.UPGRADE_LOCAL);
		ResponseFile rf = new ResponseFile("SYS:\\RSPGEN\\default1.rsp");
		rf.initialize(false, false);
		gen.setResponseFile(rf, "SYS:\\RSPGEN", "default1.rsp");
		ResponseFile answers = new ResponseFile("SYS:\\RSPGEN\\answers.ni");
		answers.initialize(false, false);
		gen.setTempResponseFile(answers, "SYS:\\RSPGEN", "answers.ni");

		SaveRspPage save = (SaveRspPage) pages.panels.get(pages.panels.size() - 1);
		save.setDisplayed(true);
		save.onTop(true);
		assertTrue(save.onNext());

		ResponseFile written = new ResponseFile("SYS:\\RSPGEN\\OUT\\UPG.NI");
		written.initialize(false, false);
		assertEquals("Upgrade of OLDSRV", written.getDescription());
		assertEquals("Novell:NWOS:6.5.0", written.getString("Selected Nodes", "NetWare Services"));
		List<String> ips = Files.readAllLines(new File(work, "OUT/UPG.IPS").toPath());
		assertEquals("Console 'sys:/ni/bin/runsetup /RF=C:\\\\NWINST.TMP\\\\UPG.NI', 1", ips.get(ips.size() - 1));
		assertTrue(new File(work, "OUT/UPG.NCF").isFile());
	}
}
