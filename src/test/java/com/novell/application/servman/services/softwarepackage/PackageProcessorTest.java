package com.novell.application.servman.services.softwarepackage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;
import com.novell.application.zenworks.services.cmf.VariableEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A server software package made as the package editor makes it (.SPK), compiled with
 * SPFCompiler (.CPK, the files embedded), installed by the package processor and rolled back
 * with the rollback package the install left.
 */
class PackageProcessorTest
{
	private static final String PACKAGE = "com.novell.application.zenworks.services.spf.SoftwarePackageFile";

	@Test
	void compiledPackageInstallsFilesAndRollsThemBack(@TempDir File dir) throws Exception
	{
		Console.init(null, "test", null, null);
		Facilitator.PutProperty("SERVER_DN", "SRV1.Servers.Org");
		File source = new File(dir, "source");
		File target = new File(dir, "target");
		source.mkdir();
		target.mkdir();
		Files.writeString(new File(source, "readme.txt").toPath(), "new readme\n");
		Files.writeString(new File(source, "server.cfg").toPath(), "threads=8\n");
		Files.writeString(new File(target, "server.cfg").toPath(), "threads=4\n");

		File spk = new File(dir, "files.spk");
		SoftwarePackageFile spf = new SoftwarePackageFile(spk.getPath());
		spf.CreateComponent(PACKAGE, 1029, "CMF");
		DataOutputStream dos = spf.GetOutputStream(PACKAGE, 1029, "CMF", 0);
		Entry.StampStream(dos);
		new IdentificationEntry(0, "Configuration files", "the files of the server", "", "1.0").Write(dos);
		spf.CloseOutputStream();
		spf.CreateComponent("files", "Files");
		spf.CreateComponent("files", 1004, "CMF");
		dos = spf.GetOutputStream("files", 1004, "CMF", 0);
		Entry.StampStream(dos);
		new FileGroupEntry("files", target.getPath(), 0, 0).Write(dos);
		for (String name : new String[] { "readme.txt", "server.cfg" })
			new FileExEntry(name, new File(target, name).getPath(), new File(source, name).getPath(), "files", 1, 0, 0).Write(dos);
		spf.CloseOutputStream();
		spf.Commit();

		File cpk = new File(dir, "files.cpk");
		new SPFCompiler(spk.getPath(), cpk.getPath()).compile();
		// the compiled package carries the files itself
		Files.delete(new File(source, "readme.txt").toPath());
		Files.delete(new File(source, "server.cfg").toPath());

		File rollback = new File(dir, "rollback");
		new PackageProcessor(cpk.getPath(), rollback.getPath(), null).Process();
		assertEquals("new readme\n", Files.readString(new File(target, "readme.txt").toPath()));
		assertEquals("threads=8\n", Files.readString(new File(target, "server.cfg").toPath()));

		File[] left = rollback.listFiles((d, n) -> n.endsWith(".cpk"));
		assertEquals(1, left.length);
		new PackageProcessor(left[0].getPath(), null, null).Process();
		assertFalse(new File(target, "readme.txt").exists());
		assertEquals("threads=4\n", Files.readString(new File(target, "server.cfg").toPath()));
	}

	/**
	 * A component whose file list can't be read to its end (no stamp, or a record that breaks off)
	 * is left as it is by the compile, not rewritten with the entries read before the fault.
	 */
	@Test
	void compileLeavesAFileListItCannotReadAsItIs(@TempDir File dir) throws Exception
	{
		Console.init(null, "test", null, null);
		File source = new File(dir, "readme.txt");
		Files.writeString(source.toPath(), "readme\n");
		FileExEntry file = new FileExEntry("readme.txt", new File(dir, "target/readme.txt").getPath(), source.getPath(), "files", 1, 0, 0);
		ByteArrayOutputStream unstamped = new ByteArrayOutputStream();
		file.Write(new DataOutputStream(unstamped));
		ByteArrayOutputStream broken = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(broken);
		Entry.StampStream(out);
		file.Write(out);
		// a record header whose size is below the header's own
		Entry.Writenuint32(out, 1004);
		Entry.Writenuint32(out, 1);
		Entry.Writenuint32(out, 0);
		byte[][] lists = { unstamped.toByteArray(), broken.toByteArray() };

		File spk = new File(dir, "files.spk");
		SoftwarePackageFile spf = new SoftwarePackageFile(spk.getPath());
		// an identification stream with no entry yet
		spf.CreateComponent(PACKAGE, 1029, "CMF");
		Entry.StampStream(spf.GetOutputStream(PACKAGE, 1029, "CMF", 0));
		spf.CloseOutputStream();
		for (int i = 0; i < lists.length; i++)
		{
			spf.CreateComponent("files" + i, "Files " + i);
			spf.CreateComponent("files" + i, 1004, "CMF");
			spf.GetOutputStream("files" + i, 1004, "CMF", 0).write(lists[i]);
			spf.CloseOutputStream();
		}
		spf.Commit();
		File cpk = new File(dir, "files.cpk");
		new SPFCompiler(spk.getPath(), cpk.getPath()).compile();

		SoftwarePackageFile compiled = new SoftwarePackageFile(cpk.getPath());
		for (int i = 0; i < lists.length; i++)
		{
			DataInputStream in = compiled.GetInputStream("files" + i, 1004, "CMF");
			assertArrayEquals(lists[i], in.readAllBytes());
			compiled.CloseInputStream(in);
		}
	}

	/**
	 * An application-object package (as the application agent gathers it): each component's files
	 * go to TARGETPATH_NAL<n>, made of the target volume and the application's directory, and the
	 * processor keeps each component's resolved file entries and folder for the subscriber.
	 */
	@Test
	void applicationPackageResolvesTheTargetFolderOfEachComponent(@TempDir File dir) throws Exception
	{
		Console.init(null, "test", null, null);
		Facilitator.SetupVariableTable();
		File source = new File(dir, "notepad.exe");
		Files.writeString(source.toPath(), "program\n");
		File spk = new File(dir, "app.spk");
		SoftwarePackageFile spf = new SoftwarePackageFile(spk.getPath());
		spf.CreateComponent(PACKAGE, 1029, "CMF");
		DataOutputStream dos = spf.GetOutputStream(PACKAGE, 1029, "CMF", 0);
		Entry.StampStream(dos);
		new IdentificationEntry(0, "App0", "NAL application Notepad.Applications.Org", "", "").Write(dos);
		spf.CloseOutputStream();
		spf.CreateComponent(PACKAGE, 1007, "CMF");
		dos = spf.GetOutputStream(PACKAGE, 1007, "CMF", 0);
		Entry.StampStream(dos);
		new VariableEntry("SERVERVOLUME_NAL", new File(dir, "vol").getPath() + "/").Write(dos);
		new VariableEntry("DIRECTORYPATH_NAL0", "NOTEPAD").Write(dos);
		spf.CloseOutputStream();
		spf.CreateComponent("App0", "App0");
		spf.CreateComponent("App0", 1004, "CMF");
		dos = spf.GetOutputStream("App0", 1004, "CMF", 0);
		Entry.StampStream(dos);
		new FileGroupEntry("File Group for Application ..", "%TARGETPATH_NAL0%", 0, 0).Write(dos);
		new FileExEntry("notepad.exe", "%TARGETPATH_NAL0%/notepad.exe", source.getPath(), "File Group for Application ..", 1, 1, 0).Write(dos);
		spf.CloseOutputStream();
		spf.Commit();
		File cpk = new File(dir, "app.cpk");
		new SPFCompiler(spk.getPath(), cpk.getPath()).compile();

		PackageProcessor processor = new PackageProcessor(cpk.getPath(), null, null, true);
		processor.Process();
		String folder = new File(dir, "vol/NOTEPAD").getPath();
		assertEquals("program\n", Files.readString(new File(folder, "notepad.exe").toPath()));
		assertEquals(folder, processor.getSourceDirectoryPathTable().get("App0"));
		Vector entries = (Vector) processor.getFileEntriesTable().get("App0");
		assertEquals(1, entries.size());
		assertEquals(folder + "/notepad.exe", ((FileExEntry) entries.elementAt(0)).m_usableTargetPath);
	}

	/** A new stream of the given type in the package's component, stamped for its entries. */
	private static DataOutputStream stream(SoftwarePackageFile spf, String component, int type) throws Exception
	{
		spf.CreateComponent(component, type, "CMF");
		DataOutputStream dos = spf.GetOutputStream(component, type, "CMF", 0);
		Entry.StampStream(dos);
		return dos;
	}

	/** A text file change that removes every line holding a string keeps the other lines apart. */
	@Test
	void packageRemovesEveryMatchingLineOfATextFile(@TempDir File dir) throws Exception
	{
		Console.init(null, "test", null, null);
		File config = new File(dir, "autoexec.ncf");
		Files.writeString(config.toPath(), "load old1\nload keep1\nload old2\nload keep2\nload keep3\n");
		File spk = new File(dir, "text.spk");
		SoftwarePackageFile spf = new SoftwarePackageFile(spk.getPath());
		new IdentificationEntry(0, "Text changes", "the server's start file", "", "1.0").Write(stream(spf, PACKAGE, 1029));
		spf.CloseOutputStream();
		spf.CreateComponent("text", "Text");
		// flag 4 changes every matching line; search type 1 finds the string anywhere; action 12 removes the line
		ModifyTextFileEntry remove = new ModifyTextFileEntry(4, 1, 12, "Drop old modules", config.getPath(), "old", "");
		remove.m_iSubType = 1;
		remove.Write(stream(spf, "text", 1011));
		spf.CloseOutputStream();
		spf.Commit();
		File cpk = new File(dir, "text.cpk");
		new SPFCompiler(spk.getPath(), cpk.getPath()).compile();

		new PackageProcessor(cpk.getPath(), null, null).Process();
		assertEquals(List.of("load keep1", "load keep2", "load keep3"), Files.readAllLines(config.toPath()));
	}

	/** A package whose component list can't be read fails to open, rather than opening with no components. */
	@Test
	void packageWithAnUnreadableComponentListFailsToOpen(@TempDir File dir) throws Exception
	{
		File spk = new File(dir, "broken.spk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(spk)))
		{
			zip.putNextEntry(new ZipEntry("SPK Component Info"));
			zip.write(new byte[] { 1, 2, 3 });
		}
		assertThrows(IOException.class, () -> new SoftwarePackageFile(spk.getPath()));
	}
}
