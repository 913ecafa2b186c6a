package com.novell.application.install.RspGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.Driver;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.ResponseFile;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * The response-file generator's input page copies and loads the server's default response file;
 * for a local upgrade its save page writes, beside the response file, the .ips that runs the
 * install from it and the .ncf that starts the server's configuration tool. (The new-server
 * response file: server.NWIInstallNodeTest.) Needs a display (Xvfb).
 */
class GeneratorTest
{
	@Test
	void inputPageLoadsShippedDefaultResponseFile() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new Generator(), "RSPGEN", "", null); // the installer that runs the generator
		ModuleProfile.install();
		File data = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\data");
		data.mkdirs();
		try (InputStream in = GeneratorTest.class.getResourceAsStream("/com/novell/application/install/sample/NWSERVER/SYS/NI/DATA/Default.rsp"))
		{
			Files.copy(in, new File(data, "Default.rsp").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}

		Generator gen = new Generator();
		gen.setName("RSPGEN");
		gen.initialize();
		List<PropertyPanel> pages = ModuleProfile.panels(gen::registerPanels);
		ModuleProfile.next(pages.get(0), c -> {}); // a server
		ModuleProfile.next(pages.get(1), c -> {}); // no template: the default response file alone
		assertEquals("NetWare OS,Patterns,Products,NWUpdateGroup", gen.getResponseFile().getString("Selected Nodes", "NetWare Services"));
	}

	@Test
	void savePageWritesUpgradeIpsAndNcf() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new Generator(), "RSPGEN", "", null); // the installer that runs the generator
		ModuleProfile.install();

		File work = new File(sys, "RSPGEN");
		new File(work, "OUT").mkdirs();
		Files.writeString(new File(work, "default1.rsp").toPath(),
			"[Selected Nodes]\r\nNetWare Services=Novell:NWOS:6.5.0\r\nDestinationNode=Novell:NWOS:6.5.0\r\n\r\n"
			+ "[NWI:MISC]\r\nSource Server Name=OLDSRV\r\nSource User Name=admin\r\n");
		Files.writeString(new File(work, "answers.ni").toPath(),
			"[RF Generator]\r\n"
			+ "Response File Name=UPG.NI\r\nResponse File Local Path=SYS:\\RSPGEN\\OUT\r\n"
			+ "Response File Path=C:\\NWINST.TMP\r\n");
		File data = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\data");
		data.mkdirs();
		Files.writeString(new File(data, "Upgrade.ips").toPath(), "Version 1\r\n");

		Generator gen = new Generator();
		gen.setName("RSPGEN");
		gen.initialize();
		List<PropertyPanel> pages = ModuleProfile.panels(gen::registerPanels);
		gen.setupInstallType(Generator.UPGRADE_INSTALL, Generator.UPGRADE_LOCAL);
		ResponseFile rf = new ResponseFile("SYS:\\RSPGEN\\default1.rsp");
		rf.initialize(false, false);
		gen.setResponseFile(rf, "SYS:\\RSPGEN", "default1.rsp");
		ResponseFile answers = new ResponseFile("SYS:\\RSPGEN\\answers.ni");
		answers.initialize(false, false);
		gen.setTempResponseFile(answers, "SYS:\\RSPGEN", "answers.ni");

		SaveRspPage save = (SaveRspPage) pages.get(pages.size() - 1);
		save.setDisplayed(true);
		save.onTop(true);
		assertTrue(save.onNext());

		List<String> ips = Files.readAllLines(new File(work, "OUT/UPG.IPS").toPath());
		assertEquals("Console 'sys:/ni/bin/runsetup /RF=C:\\\\NWINST.TMP\\\\UPG.NI', 1", ips.get(ips.size() - 1));
		assertTrue(Files.readString(new File(work, "OUT/UPG.NCF").toPath()).startsWith("load NWCONFIG.NLM TRANSPORT=UDP u=\"admin\""));
	}
}
