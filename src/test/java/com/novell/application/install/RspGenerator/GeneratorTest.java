package com.novell.application.install.RspGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.ResponseFile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The response-file generator's input page copies and loads the server's default response file;
 * its language page saves the language picked as the server's language number; for a local
 * upgrade its save page writes, beside the response file, the .ips that runs the install from it
 * and the .ncf that starts the server's configuration tool. (The new-server response file:
 * server.NWIInstallNodeTest.) Needs a display (Xvfb).
 */
class GeneratorTest
{
	private File sys;

	@BeforeEach
	void installGenerator() throws Exception
	{
		sys = ModuleProfile.server();
		ModuleProfile.build(sys, new Generator(), "RSPGEN", "", null); // the installer that runs the generator
		ModuleProfile.install();
	}

	@Test
	void inputPageLoadsShippedDefaultResponseFile() throws Exception
	{
		ModuleProfile.sampleData("Default.rsp");

		Generator gen = new Generator();
		gen.setName("RSPGEN");
		gen.initialize();
		List<PropertyPanel> pages = ModuleProfile.panels(gen::registerPanels);
		ModuleProfile.next(pages.get(0), c -> {}); // a server
		ModuleProfile.next(pages.get(1), c -> {}); // no template: the default response file alone
		assertEquals("NetWare OS,Patterns,Products,NWUpdateGroup", gen.getResponseFile().getString("Selected Nodes", "NetWare Services"));
	}

	/** The language page, on the shipped locale.txt, saves the language picked as its server language number. */
	@Test
	void germanPickedSavesServerLanguage7() throws Exception
	{
		ModuleProfile.sampleData("locale.txt");
		Files.writeString(new File(sys, "MODSRC/LANG.RSP").toPath(), "[Selected Nodes]\r\n");

		for (PropertyPanel p : ModuleProfile.generatorPages("SYS:\\MODSRC", "LANG.RSP"))
			if (p instanceof LanguagePage)
				ModuleProfile.next(p, c -> ModuleProfile.of(c, JComboBox.class).get(0).setSelectedItem("German"));
			else if (p instanceof SaveRspPage)
				ModuleProfile.next(p, c -> ModuleProfile.type(c, "LANG.NI", "SYS:\\MODSRC"));
		ResponseFile rf = new ResponseFile("SYS:\\MODSRC\\LANG.NI");
		rf.initialize(false, false);
		assertEquals(7, rf.getInt("NWI:Language", "Server Language", -1));
	}

	/** The time zone page shown without earlier answers and left with no zone picked: the response file still saves, naming no zone. */
	@Test
	void unpickedTimeZoneStillSaves() throws Exception
	{
		ModuleProfile.sampleData("timezone.txt");
		Files.writeString(new File(sys, "MODSRC/PLAIN.RSP").toPath(), "[Selected Nodes]\r\n");

		for (PropertyPanel p : ModuleProfile.generatorPages("SYS:\\MODSRC", "PLAIN.RSP"))
			if (p instanceof TZInfoPage)
				ModuleProfile.next(p, c -> {});
			else if (p instanceof SaveRspPage)
				ModuleProfile.next(p, c -> ModuleProfile.type(c, "PLAIN.NI", "SYS:\\MODSRC"));
		ResponseFile rf = new ResponseFile("SYS:\\MODSRC\\PLAIN.NI");
		rf.initialize(false, false);
		assertNull(rf.getString("NWI:Time Zone", "Time Zone"));
	}

	@Test
	void savePageWritesUpgradeIpsAndNcf() throws Exception
	{
		File work = new File(sys, "RSPGEN");
		new File(work, "OUT").mkdirs();
		Files.writeString(new File(work, "default1.rsp").toPath(),
			"[Selected Nodes]\r\nNetWare Services=Novell:NWOS:6.5.0\r\nDestinationNode=Novell:NWOS:6.5.0\r\n\r\n"
			+ "[NWI:MISC]\r\nSource Server Name=OLDSRV\r\nSource User Name=admin\r\n");
		Files.writeString(new File(work, "answers.ni").toPath(),
			"[RF Generator]\r\n"
			+ "Response File Name=UPG.NI\r\nResponse File Local Path=SYS:\\RSPGEN\\OUT\r\n"
			+ "Response File Path=C:\\NWINST.TMP\r\n");
		ModuleProfile.sampleData("Upgrade.ips");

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
