package com.novell.application.install.RspGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.Driver;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.ResponseFile;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JComboBox;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * The generator's language page, on the shipped locale.txt of the sample server, saves the
 * language picked as its server language number. Needs a display (Xvfb).
 */
class LanguagePageTest
{
	@Test
	void germanPickedSavesServerLanguage7() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new Generator(), "RSPGEN", "", null); // the installer that runs the generator
		ModuleProfile.install();
		File data = NetWareServer.local().resolve(Driver.getInstance().getNITargetDirectory() + "\\data");
		data.mkdirs();
		try (InputStream in = Generator.class.getResourceAsStream("/com/novell/application/install/sample/NWSERVER/SYS/NI/DATA/locale.txt"))
		{
			Files.copy(in, new File(data, "locale.txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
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
}
