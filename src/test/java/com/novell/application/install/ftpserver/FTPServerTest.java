/*
 * Runs the FTP server module's silent install on a fresh server directory, seeding autoexec.ncf in
 * two different ways, then compares the whole file line by line. Both cases expect the same four
 * lines, so the block text and its markers must match exactly on a first install and on a
 * reinstall.
 */
package com.novell.application.install.ftpserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The FTP server's silent install replaces the old nwftpd line of autoexec.ncf by its ftpstart.ncf block, once only on a reinstall. (Needs Xvfb.) */
class FTPServerTest
{
	@Test
	void installPutsFtpStartIntoAutoexec() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		// readAllLines strips both CRLF and LF endings, so the comparison sees bare lines whatever
		// ending the install writes.
		Files.writeString(autoexec.toPath(), "LOAD CONLOG\r\nLOAD NWFTPD\r\n");
		ModuleProfile.build(sys, new FTPServer(), "FTP", "", null);

		ModuleProfile.install();

		assertEquals(List.of("LOAD CONLOG", "#Added By FTP Server", "ftpstart.ncf", "#Added By FTP Server END"),
			Files.readAllLines(autoexec.toPath()));
	}

	@Test
	void reinstallKeepsOneFtpStartBlock() throws Exception
	{
		File sys = ModuleProfile.server();
		File autoexec = new File(sys, "SYSTEM/AUTOEXEC.NCF");
		// The marked block is already present here, so a second block appended by the install
		// would give seven lines instead of four.
		Files.writeString(autoexec.toPath(), "LOAD CONLOG\r\n#Added By FTP Server\r\nftpstart.ncf\r\n#Added By FTP Server END\r\n");
		ModuleProfile.build(sys, new FTPServer(), "FTP", "", null);

		ModuleProfile.install();

		assertEquals(List.of("LOAD CONLOG", "#Added By FTP Server", "ftpstart.ncf", "#Added By FTP Server END"),
			Files.readAllLines(autoexec.toPath()));
	}
}
