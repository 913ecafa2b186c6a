/*
 * server() makes a new temporary SYS volume. It fills SYS:\SAMPLE with the source files of two
 * products, a response file that selects DEMOA, and the profile written by SampleProfile. The
 * tests run Driver on response files, then check the installed files and the products database
 * through NInPDB. Every test in the class shares this one volume, so products and database entries
 * can carry over from one test to another.
 */
package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A silent install and uninstall from response files on the stand-in server (its SYS
 * volume a temporary folder), run through Driver. Needs a display (Xvfb).
 */
public class SilentInstallTest
{
	/**
	 * The SYS folder, NWSERVER/SYS under the temporary root. It is package-visible so that other
	 * tests can read it after calling server().
	 */
	static File sys;

	@BeforeAll
	static void server() throws Exception
	{
		// Unlike ModuleProfile.server, this sets netware.root to a new temporary folder on every
		// call, even when a root is already set.
		Path root = Files.createTempDirectory("nwserver");
		System.setProperty("netware.root", root.toString());
		System.setProperty("ni.os.name", "NetWare");
		sys = new File(root.toFile(), "NWSERVER/SYS");
		File sample = new File(sys, "SAMPLE");
		new File(sample, "PRODA/BIN").mkdirs();
		new File(sample, "PRODB").mkdirs();
		Files.writeString(new File(sample, "PRODA/README.TXT").toPath(), "Demo Product A readme\n");
		Files.writeString(new File(sample, "PRODA/BIN/DEMOA.NCF").toPath(), "echo demo a\n");
		Files.writeString(new File(sample, "PRODB/README.TXT").toPath(), "Demo Product B readme\n");
		Files.writeString(new File(sample, "RESPONSE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Silent\r\nSPLocation=SYS:\\SAMPLE\\SP.DB\r\n\r\n"
			+ "[Selected Nodes]\r\nNovell:SAMPLE:1.0.0=Novell:DEMOA:1.0.0\r\n");
		// The SYS: path is written only after netware.root is set, and SYS:\SAMPLE\SP.DB is the
		// same file that other tests reach as sys/SAMPLE/SP.DB.
		SampleProfile.build("SYS:\\SAMPLE\\SP.DB");
	}

	@Test
	void responseFileInstallAndUninstall() throws Exception
	{
		// Only DEMOA is selected, so DEMOB's files are never copied and no SYS:\DEMOB folder
		// appears.
		new Driver(new String[] { "/RF=SYS:\\SAMPLE\\RESPONSE.NI" });

		assertEquals("Demo Product A readme\n", Files.readString(new File(sys, "DEMOA/README.TXT").toPath()));
		assertTrue(new File(sys, "DEMOA/BIN/DEMOA.NCF").isFile());
		assertFalse(new File(sys, "DEMOB").exists());

		NInPDB pdb = new NInPDB();
		// open and getProductInfo return 0 on success; DEMOB is not recorded, so its lookup below
		// returns a nonzero value.
		assertEquals(0, pdb.open());
		assertEquals(0, pdb.getProductInfo("DEMOA"));
		assertEquals("1.0.0", pdb.getStringProductVersion());
		assertEquals("Demo Product A", pdb.getStringProductDescription());
		assertTrue(pdb.getStringUninstallNLM().startsWith("SYS:\\NI\\UPDATE\\BIN\\NIRmv"));
		assertTrue(pdb.getProductInfo("DEMOB") != 0);
		pdb.close();

		// The uninstall names the product, its destination location node and its product ID, and
		// that product's files and record then go.
		Files.writeString(new File(sys, "SAMPLE/REMOVE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Uninstall\r\nProduct=Novell:DEMOA:1.0.0\r\n"
			+ "ProductLocation=Novell:DEMOA_DEST:1.0.0\r\nProductLocationSession=0\r\nProductID=DEMOA\r\n");
		new Driver(new String[] { "/RF=SYS:\\SAMPLE\\REMOVE.NI" });
		assertFalse(new File(sys, "DEMOA/README.TXT").exists());
		assertFalse(new NInPDB().isProductInstalled("DEMOA"));
	}

	@Test
	void profileCheckRejectsProductWithoutDestination() throws Exception
	{
		// The sample's DEMOB has no destination, so the profile as a whole fails validation while
		// DEMOA alone passes.
		Profile sp = new Profile("SYS:\\SAMPLE\\SP.DB", Profile.OPEN_READ_ONLY);
		InstallLog log = new InstallLog(4, 1);
		sp.validate(log);
		assertFalse(sp.validated());
		assertTrue(((InstallProduct) Profile.findNode(sp, "DEMOA")).dbValidate(log));
		assertFalse(((InstallProduct) Profile.findNode(sp, "DEMOB")).dbValidate(log));
	}

	@Test
	void twoDigitVersionPartRanksAboveOneDigitPart()
	{
		InstallProduct p = new InstallProduct();
		// Parts are compared as numbers: 10 against 9 ranks higher, even though "1" sorts before
		// "9" as text.
		assertTrue(p.CompareVersionStrings("1.10.0", "1.9.0") > 0);
		assertTrue(p.CompareVersionStrings("1.9.0", "1.10.0") < 0);
	}

	@Test
	void entryWrittenWithEmptyFieldsIsRemoved() throws Exception
	{
		NInPDB pdb = new NInPDB();
		pdb.open();
		// TMPPROD is not yet recorded here, so this lookup's result is ignored. The setters then
		// fill in a new entry.
		pdb.getProductInfo("TMPPROD");
		pdb.setProductVersion("2.0");
		pdb.setProductDescription("Temporary");
		assertEquals(0, pdb.updateProductInfo());
		pdb.close();
		assertTrue(new NInPDB().isProductInstalled("TMPPROD"));

		pdb.open();
		assertEquals(0, pdb.getProductInfo("TMPPROD"));
		// Saving the entry again with an empty version and an empty description removes it from
		// the database.
		pdb.setProductVersion("");
		pdb.setProductDescription("");
		assertEquals(0, pdb.updateProductInfo());
		pdb.close();
		assertFalse(new NInPDB().isProductInstalled("TMPPROD"));
	}
}
