/*
 * Drives PostInstallCfg's edits directly, without the Driver. It edits autoexec.ncf twice and then
 * uninstalls, edits httpd.props with a database name that extends the default, and runs the SMInit
 * props through in-memory streams. Each JTG_ConfigFile is opened on the NWSERVER path, edited,
 * flushed and closed before the file on disk is read back.
 */
package com.novell.application.install.j2ee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The application server's edit of the server's autoexec.ncf: its search paths and start line
 * go in one marked block, a second install replaces the block rather than adding another, and
 * the uninstall edit takes it out again. (A whole silent install through the Driver works too,
 * but the install proxy's fixed waits make it take over 30 seconds.)
 */
class InstallProductTest
{
	@Test
	void autoexecBlockIsWrittenOnceAndRemoved() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		Files.writeString(autoexec.toPath(), "LOAD JAVA\r\n");
		PostInstallCfg cfg = new PostInstallCfg(new InstallProduct());
		// The expected file after each install: the original LOAD JAVA line first, then everything
		// between the begin and end markers.
		List<String> block = List.of("LOAD JAVA", "# exteNd AppServer begin", "SEARCH ADD SYS:/extend/appserver/bin",
			"SEARCH ADD SYS:/extend/mp/bin/netware", "load SilverServer.nlm", "# exteNd AppServer end");

		// Each pass uses a fresh JTG_ConfigFile, so the second one reads the block written by the
		// first. Getting the same list back shows the block was replaced rather than appended.
		for (int i = 0; i < 2; i++)
		{
			JTG_ConfigFile f = new JTG_ConfigFile("NWSERVER", "SYS://system", "autoexec.ncf");
			cfg.configureAutoexecFile(f);
			f.flush();
			f.close();
			assertEquals(block, Files.readAllLines(autoexec.toPath()));
		}

		JTG_ConfigFile f = new JTG_ConfigFile("NWSERVER", "SYS://system", "autoexec.ncf");
		// The uninstall drops both markers and all lines between them, leaving only the line that
		// was there before.
		cfg.unConfigureAutoexecFile(f);
		f.flush();
		f.close();
		assertEquals(List.of("LOAD JAVA"), Files.readAllLines(autoexec.toPath()));
	}

	@Test
	void httpdPropsTakeADatabaseNameThatBeginsWithTheDefaultOnce() throws Exception
	{
		File sys = ModuleProfile.server();
		File props = new File(sys, "EXTEND/APPSERVER/RESOURCES/HTTPD.PROPS");
		props.getParentFile().mkdirs();
		Files.writeString(props.toPath(), "http-server.Jdbc.URL=jdbc:mysql://localhost/SilverMaster50\r\n"
			+ "http-server.com.sssw.srv.http.webmaster=SilverMaster50\r\n");
		DatabaseBean db = new DatabaseBean();
		// SilverMaster50b begins with the old name SilverMaster50, so a prefix match could repeat
		// the suffix, for example SilverMaster50bb. Each line must hold the new name exactly once.
		db.setSilverMasterName("SilverMaster50b");
		JTG_ConfigFile f = new JTG_ConfigFile("NWSERVER", "SYS://extend/appserver/Resources", "httpd.props");
		// The preemptive timeout runs the call on another thread and abandons it after 20 seconds
		// if it does not return; f is effectively final, so the lambda can capture it.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> new PostInstallCfg(new InstallProduct()).configureHttpdPropsFile(f, db));
		f.flush();
		f.close();
		List<String> lines = Files.readAllLines(props.toPath());
		assertTrue(lines.contains("http-server.Jdbc.URL=jdbc:mysql://localhost/SilverMaster50b"), lines.toString());
		assertTrue(lines.contains("http-server.com.sssw.srv.http.webmaster=SilverMaster50b"), lines.toString());
	}

	@Test
	void smInitPropsAreKeptWhenNoThreadSettingIsRaised() throws Exception
	{
		// No setting here is raised by the configuration, so the output must equal the input
		// exactly, the comment and LF endings included.
		String props = "# client pool\n"
			+ "http-server.com.sssw.srv.http.ClientPool.maxThreads=300\n"
			+ "http-server.com.sssw.srv.http.ClientPool.minFree=50\n"
			+ "http-server.com.sssw.srv.http.ClientPool.maxIdle=125\n"
			+ "http-server.com.sssw.srv.http.ClientPool.maxFree=200\n"
			+ "http-server.com.sssw.srv.http.ClientPool.dynamicMaxThreads=500\n";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// getBytes and toString both use the platform charset, so this ASCII text round-trips
		// unchanged.
		new PostInstallCfg(new InstallProduct()).configureSmInitPropsFile(new ByteArrayInputStream(props.getBytes()), out);
		assertEquals(props, out.toString());
	}
}
