/*
 * Builds an old-form roll-up zip by hand, holding one scan from STRConverterTest and a .prp, and
 * converts it with a tree name given as a site property. The result is read back to check several
 * things: the underscores in names become # with the tree inserted, the .prp gains ServerName, the
 * scans sit in an inner zip, and the scan text now reads as UTF-16BE with the expected lines.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.zenworks.desktop.inventory.strconverter.STRConverterTest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A roll-up zip of an older-generation server (scans and its .prp) becomes a zip of the
 * current form: an inner zip of the converted scans and the new .prp.
 */
class ZipFileConverterTest
{
	/**
	 * JUnit creates a fresh folder for the test and deletes it afterwards.
	 */
	@TempDir
	File dir;

	@Test
	void oldRollUpZipIsConverted() throws Exception
	{
		File recv = new File(dir, "RecvDir");
		recv.mkdirs();
		String scan = STRConverterTest.MAC + "_1100000000_7.STR";
		byte[] old = Files.readAllBytes(STRConverterTest.oldScan(dir, scan, STRConverterTest.OLD_SCAN).toPath());
		// Old name: the leading number, the same as ScheduleTime in the .prp, then server, site id
		// and site name. The converted name keeps the number and server and appends the tree and
		// 1.
		File zip = new File(recv, "1004969068647_SRV-ALPHA_100_INDIA.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry(scan));
			out.write(old);
			out.putNextEntry(new ZipEntry("1004969068647_SRV-ALPHA.prp"));
			out.write("ServiceDN=InvService.Org\nScheduleTime=1004969068647\nSiteID=100\nSiteName=INDIA\nSignature=1f\n"
				.getBytes(StandardCharsets.ISO_8859_1));
		}
		Properties site = new Properties();
		site.setProperty("TREE_NAME", "INVTEST");
		// TREE_NAME is the only site property given, and it supplies the tree part of the new
		// name.
		File converted = new ZipFileConverter(site).convertZip(zip);

		assertEquals("1004969068647#SRV-ALPHA#INVTEST#1.zip", converted.getName());
		try (ZipFile result = new ZipFile(converted)) {
			Properties prp = new Properties();
			prp.load(result.getInputStream(result.getEntry("1004969068647#SRV-ALPHA.prp")));
			assertEquals("SRV-ALPHA", prp.getProperty("ServerName"));
			assertEquals("InvService.Org", prp.getProperty("ServiceDN"));
			// The inner zip is read into memory and then read entry by entry; its first entry is
			// the scan.
			ZipInputStream inner = new ZipInputStream(new ByteArrayInputStream(
				result.getInputStream(result.getEntry("1004969068647#SRV-ALPHA.zip")).readAllBytes()));
			// Compares only the last name segment, since the entry name may include a folder.
			assertEquals(scan, new File(inner.getNextEntry().getName()).getName());
			String text = new String(inner.readAllBytes(), StandardCharsets.UTF_16BE);
			assertTrue(text.contains("\n1400\n") && text.contains("200,CIM.LANEndPoint\n"), "the scan is converted: " + text);
		}
		// The converter unpacks into UnZipDir beside the zip and must leave no such folder behind.
		assertTrue(!new File(recv, "UnZipDir").exists(), "the unzip folder is removed");
	}
}
