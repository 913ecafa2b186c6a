/*
 * Builds a one-product profile on a temporary server and adds a source location plus a file
 * installed under a different name. It installs, then uninstalls from a response file and checks
 * the file left at the destination. The profile is saved and closed before the install, and the
 * existing destination file is written before the install runs.
 */
package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * A file installed under another name than its source's: a file that was at the destination
 * under that name before the install is left there by the uninstall. Needs a display (Xvfb).
 */
class InstallFileTest
{
	@Test
	void uninstallKeepsAFileThatWasThereUnderTheDestinationName() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "DEMOC", "DEMOC", null);
		// NOTESRC is resolved relative to the SYS folder, matching the location's path.
		new File(sys, "NOTESRC").mkdirs();
		Files.writeString(new File(sys, "NOTESRC/README.TXT").toPath(), "Demo Product C readme\n");
		Profile sp = new Profile("SYS:\\MODSRC\\SP.DB", Profile.OPEN_READ_WRITE);
		InstallLocation src = new InstallLocation();
		src.setName("NOTES_SRC");
		src.setAbsolute();
		src.setSource();
		src.setPath("NOTESRC");
		src.setInitializationSource(InstallLocation.INIT_FROM_NETWARE_SYS_VOLUME);
		sp.bindObject(src);
		InstallFile notes = new InstallFile(); // README.TXT installed as NOTES.TXT
		notes.setName("README.TXT");
		notes.setDestinationFileName("NOTES.TXT");
		notes.setSourceLocation(src);
		sp.bindObject(notes);
		InstallNode product = (InstallNode) Profile.findNode(sp, "DEMOC");
		// Links the file to the product, so installing the product copies it.
		product.addRelationship(product, notes, null);
		sp.save();
		sp.close();
		new File(sys, "DEMOC").mkdirs();
		// A file already at the destination under the target name, with different content.
		Files.writeString(new File(sys, "DEMOC/NOTES.TXT").toPath(), "my notes\n");

		ModuleProfile.install();
		// The install overwrote it with the source README's content.
		assertEquals("Demo Product C readme\n", Files.readString(new File(sys, "DEMOC/NOTES.TXT").toPath()));
		// Uninstall response file with CRLF line ends, naming the product and its destination
		// location.
		Files.writeString(new File(sys, "MODSRC/REMOVE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Uninstall\r\nProduct=Novell:DEMOC:1.0.0\r\n"
			+ "ProductLocation=Novell:DEMOC_DEST:1.0.0\r\nProductLocationSession=0\r\nProductID=DEMOC\r\n");
		// Constructing the Driver with /RF runs the uninstall from that response file.
		new Driver(new String[] { "/RF=SYS:\\MODSRC\\REMOVE.NI" });
		assertFalse(new com.novell.application.install.netware.NInPDB().isProductInstalled("DEMOC"));
		// After the uninstall, the file is still there with the installed content.
		assertEquals("Demo Product C readme\n", Files.readString(new File(sys, "DEMOC/NOTES.TXT").toPath()));
	}
}
