/*
 * Builds two one-entry archives in the server's PRODUCTS\EDIR folder and unzips each one through a
 * ZipFileGroup from SYS:\PRODUCTS\EDIR to SYS:\NI\EDIRSYS. The same group is reused with only its
 * archive name changed between the runs. EDIRSYS.ZIP returns 0 and its entry is read back from
 * disk. BAD.ZIP, whose entry climbs out with "..", returns 4 and leaves nothing above the
 * destination.
 */
package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.novell.application.install.util.FileLocation;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

/**
 * A script's unzip of a group's archive (as the NDS update unpacks EDIRSYS.ZIP) writes the entries
 * below the destination on the stand-in server and refuses an entry leaving it.
 */
class ZipFileGroupTest
{
	@Test
	void scriptUnzipExpandsBelowTheDestinationOnly() throws Exception
	{
		File sys = ModuleProfile.server();
		new File(sys, "PRODUCTS/EDIR").mkdirs();
		zip(new File(sys, "PRODUCTS/EDIR/EDIRSYS.ZIP"), "system/dsrepair.nlm", "module\n");
		zip(new File(sys, "PRODUCTS/EDIR/BAD.ZIP"), "../escaped.nlm", "module\n");
		ZipFileGroup group = new ZipFileGroup();
		FileLocation src = new FileLocation("SYS:\\PRODUCTS\\EDIR");
		src.validate(true, false);
		FileLocation dest = new FileLocation("SYS:\\NI\\EDIRSYS");
		dest.validate(true, true);

		group.setArchiveName("EDIRSYS.ZIP");
		assertEquals(0, group.scriptFileGroupUnzip(src, dest, null));
		// The entry "system/dsrepair.nlm" is expected on disk as SYSTEM/DSREPAIR.NLM below the
		// destination folder.
		assertEquals("module\n", Files.readString(new File(sys, "NI/EDIRSYS/SYSTEM/DSREPAIR.NLM").toPath()));

		group.setArchiveName("BAD.ZIP");
		// "../escaped.nlm" would resolve to SYS:\NI\ESCAPED.NLM, one level above the destination,
		// so that file must not exist after the refused unzip.
		assertEquals(4, group.scriptFileGroupUnzip(src, dest, null));
		assertFalse(new File(sys, "NI/ESCAPED.NLM").exists());
	}

	/**
	 * Writes an archive with a single entry holding the text in the platform's default charset.
	 * Closing the stream through try-with-resources also writes the zip's central directory.
	 */
	private static void zip(File f, String entry, String text) throws Exception
	{
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f)))
		{
			out.putNextEntry(new ZipEntry(entry));
			out.write(text.getBytes());
		}
	}
}
