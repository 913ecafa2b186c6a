/*
 * Writes scan files in the older layout as UTF-16BE text, with section offsets and a link computed
 * to match the bytes actually written. The first test has STRMainThread convert a file left in a
 * conv subfolder. It checks the rewritten sections and the relinked end point, and that converting
 * again only copies. It then stores the result with the Storer's Parse and queries the computer
 * and its linked parts from the in-memory H2 database. The second test points directory lookups at
 * a folder of properties files and checks that two malformed scans give PARSE_ERROR and set the
 * workstation's scan sequence number to -1.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.zenworks.desktop.inventory.storer.DBPolicy;
import com.novell.zenworks.desktop.inventory.storer.DatabaseOperator;
import com.novell.zenworks.desktop.inventory.storer.Parse;
import com.novell.zenworks.desktop.inventory.storer.StorerServiceInit;
import com.novell.zenworks.desktop.inventory.utility.StringHash;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Scan files of the older inventory generation are converted into the current form,
 * which the Storer's parser stores; a malformed one is rejected and a full scan asked for.
 */
public class STRConverterTest
{
	/**
	 * Written into the identification lines and, lowercased, used as the object folder name in the
	 * second test.
	 */
	public static final String WORKSTATION = "WS1.Workstations.Org";
	/**
	 * Goes into the identification lines, the end point's attributes and the scan file names.
	 */
	public static final String MAC = "00A0C9112233";
	public static final String[][] OLD_SCAN = {
		{"1,CIM.UnitaryComputerSystem", "1", "A", "WS1", "Accounting desk", "00000000"},
		{"2,CIM.LANEndPoint", "1", "A", MAC, "@ucs"},
		{"3,CIM.OperatingSystem", "1", "A", "Windows XP", "5.1", "@ucs"},
		{"4,ManageWise.NDSName", "1", "A", WORKSTATION, "TREE", "@ucs"}};

	/**
	 * JUnit gives each test a new empty folder, so scans, the conv subfolder and the backup folder
	 * never carry over between tests.
	 */
	@TempDir
	File dir;

	/**
	 * An EP1 scan file: header, [Identification] at the first offset, sections of operation,
	 * attribute and link lines; "@ucs" links to the first instance of the first section.
	 */
	public static File oldScan(File dir, String name, String[][] sections) throws Exception
	{
		List<String> lines = new ArrayList<>(List.of("[Identification]", WORKSTATION, "TREE", "1", MAC, "FULL",
			"1100000000000", "7", "InvServer", "132"));
		// Character offsets of sections inside the body; Identification sits at 0, which is why
		// the bitmap gets one more '1' than there are sections.
		List<Integer> starts = new ArrayList<>(List.of(0));
		// The identification lines hold 83 characters plus 9 newlines, so the first section starts
		// at body character 93.
		int position = String.join("\n", lines).length() + 1;
		for (String[] section : sections) {
			starts.add(position);
			for (String line : section) {
				lines.add(line);
				// "@ucs" counts as 8 characters because it is written as an eight-digit hex
				// offset; the +1 is its newline.
				position += (line.equals("@ucs") ? 8 : line.length()) + 1;
			}
		}
		// The first header line depends on the file name, so a scan must be built under the name
		// it is saved as.
		String magic = Long.toHexString(StringHash.getHashCode(name));
		String bitmap = "1".repeat(starts.size());
		String offsetLine = "";
		int head = 0;
		// Offsets count from the start of the file, so each includes head, which in turn includes
		// the offset line's own length; each pass rebuilds the line from the previous pass's
		// length.
		for (int pass = 0; pass < 3; pass++) {
			head = magic.length() + bitmap.length() + offsetLine.length() + 3;
			List<String> hex = new ArrayList<>();
			for (int s : starts) {
				// Doubled because UTF-16BE stores each character in two bytes, then written in
				// hex.
				hex.add(Integer.toHexString((s + head) * 2));
			}
			offsetLine = String.join(",", hex);
		}
		// Points past the first section's class line and its "1" line, at its third line: for
		// OLD_SCAN 27 + 1 + 2 = 30 characters after body character 93, plus head, times 2.
		int ucs = (starts.get(1) + head + sections[0][0].length() + sections[0][1].length() + 2) * 2;
		StringBuilder text = new StringBuilder(magic + "\n" + bitmap + "\n" + offsetLine + "\n");
		for (String line : lines) {
			text.append(line.equals("@ucs") ? String.format("%08x", ucs) : line).append('\n');
		}
		File f = new File(dir, name);
		// "[EOF]" ends the file with no newline after it.
		Files.write(f.toPath(), (text + "[EOF]").getBytes(StandardCharsets.UTF_16BE));
		return f;
	}

	/**
	 * Reads one serialized Hashtable from a classpath resource; a name starting with '/' resolves
	 * from the classpath root.
	 */
	static Hashtable shipped(String name) throws Exception
	{
		try (ObjectInputStream in = new ObjectInputStream(STRConverterTest.class.getResourceAsStream(name))) {
			return (Hashtable) in.readObject();
		}
	}

	/**
	 * Stores a scan with the Storer's parser in the in-memory database named name (H2 behind the
	 * driver stand-in; MW_DBA / secret).
	 */
	public static void store(File scan, String name) throws Exception
	{
		// DB_CLOSE_DELAY=-1 keeps the in-memory database after the parser's connections close, so
		// the test can query it later by the same name; INIT runs the schema script when it is
		// opened.
		System.setProperty("zeninv.h2.url", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM '"
			+ com.sybase.jdbc.SybDriver.SCHEMA + "'");
		DBPolicy policy = new DBPolicy();
		policy.driver = "com.sybase.jdbc.SybDriver";
		policy.user = "MW_DBA";
		policy.password = "secret";
		policy.setURL("jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb&JCONNECT_VERSION=4", 0);
		// The same map and ass tables go to both DatabaseOperator and Parse.
		Hashtable map = shipped(StorerServiceInit.mapLoc);
		Hashtable ass = shipped(StorerServiceInit.assLoc);
		DatabaseOperator db = new DatabaseOperator(policy, StorerServiceInit.tracer, false, null, map, ass);
		// Must run before parse, which stores through this operator.
		db.prepareLeafQueryStatements();
		new Parse(map, ass, db, false).parse(scan, true, -1);
	}

	@Test
	void serviceConvertsOldScanForTheStorer() throws Exception
	{
		// The converter reads from conv and writes its output to the parent folder under the same
		// file name.
		File conv = new File(dir, "conv");
		conv.mkdirs();
		String name = MAC + "_1100000000_7.STR";
		oldScan(conv, name, OLD_SCAN);
		// debug mode: the converter stops once its folder is empty
		new STRMainThread(dir.getPath(), "/convmap.ser", "/convass.ser", true).run();
		File converted = new File(dir, name);
		assertTrue(converted.exists(), "the converted scan is put into the scan folder");
		// No .STR file is left behind in conv after the run.
		assertEquals(0, conv.list((d, n) -> n.endsWith(".STR")).length);

		String text = new String(Files.readAllBytes(converted.toPath()), StandardCharsets.UTF_16BE);
		String ucsSection = "1,CIM.UnitaryComputerSystem\n00000001\n";
		// Byte offset in the converted text where the computer's instance data begins: the value
		// the end point's link must now hold.
		int ucs = (text.indexOf(ucsSection) + ucsSection.length()) * 2;
		assertTrue(text.contains(ucsSection + "A\n\nWS1\nAccounting desk\n00000000\n"), text);
		// The end point section is renumbered 200, and a blank line follows each operation letter.
		assertTrue(text.contains("200,CIM.LANEndPoint\n00000001\nA\n\n" + MAC + "\n" + String.format("%08x", ucs) + "\n"),
			"the end point links to the new place of its computer: " + text);
		assertEquals(STRParse.ALREADY_CONVERTED, new STRParseTest().parse(new File(dir, "again.STR"), converted),
			"a scan of the current form is only copied");

		store(converted, "conv");
		// The parser consumes the converted file and keeps no copy in backup.
		assertFalse(converted.exists());
		assertFalse(new File(new File(dir, "backup"), name).exists(), "the Storer takes the converted scan");
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:conv", "MW_DBA", "secret");
			 ResultSet rs = c.createStatement().executeQuery("select name, description from cim.unitarycomputersystem")) {
			assertTrue(rs.next());
			assertEquals("WS1", rs.getString(1));
			assertEquals("Accounting desk", rs.getString(2));
			// Joins the stored links from the computer to its end point, OS and directory name
			// into one row.
			ResultSet parts = c.createStatement().executeQuery("select e.macaddress || ' ' || o.name || ' ' || n.label"
				+ " from cim.hostedaccesspoint h join cim.lanendpoint e on e.id$ = h.dependent"
				+ " join cim.installedos i on i.groupcomponent = h.antecedent join cim.operatingsystem o on o.id$ = i.partcomponent"
				+ " join managewise.designates d on d.host = h.antecedent join managewise.ndsname n on n.id$ = d.designation");
			assertTrue(parts.next() && (MAC + " Windows XP " + WORKSTATION).equals(parts.getString(1)),
				"its network card, OS and directory name are stored too");
		}
	}

	@Test
	void malformedOldScanIsRejectedAndFullScanAsked() throws Exception
	{
		// The workstation's object is a folder named by its lowercased name, holding properties;
		// the backslash escapes the space in the key.
		File object = new File(new File(dir, "directory"), WORKSTATION.toLowerCase());
		object.mkdirs();
		Files.write(new File(object, "object.properties").toPath(), "Object\\ Class=Workstation".getBytes());
		System.setProperty("DirectoryProtocol", "Filesystem");
		System.setProperty("DirectoryRoot", new File(dir, "directory").getPath());
		// Static flag; it stays set for whatever runs later in the same JVM.
		STRMainThread.ndsFlag = true;
		File old = oldScan(dir, MAC + "_1100000001_8.STR",
			new String[][] {{"1,CIM.UnitaryComputerSystem", "1", "X", "WS1", "Accounting desk", "00000000"}});
		File out = new File(dir, "out.STR");
		// "X" is not an operation the parser accepts, and no output file is written.
		assertEquals(STRParse.PARSE_ERROR, new STRParseTest().parse(out, old), "an unknown operation is malformed");
		assertFalse(out.exists());
		// A section line that is only a comma is rejected too.
		File separators = oldScan(dir, MAC + "_1100000002_8.STR",
			new String[][] {{",", "1", "A", "WS1", "Accounting desk", "00000000"}});
		assertEquals(STRParse.PARSE_ERROR, new STRParseTest().parse(out, separators), "a section line of separators only is malformed");
		// Re-read from disk to see what the rejection wrote into the workstation's object.
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(object, "object.properties"))) {
			p.load(in);
		}
		assertEquals("-1", p.getProperty("zeninvScanSequenceNumber"), "a full scan is asked of the workstation");
	}
}
