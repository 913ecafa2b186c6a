package com.novell.application.install.ssh;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * OpenSSH's silent install on server SRV1 of the tree stand-in, its admin logged in to the tree:
 * the shipped sshd_config.ang becomes sshd_config, and as the admin's context is not the
 * server's, the server's context is added for eDirectory logins. (Needs Xvfb.)
 */
class sshconfigTest
{
	@Test
	void installWritesSshdConfig() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		File ssh = new File(sys, "ETC/SSH");
		ssh.mkdirs();
		Files.writeString(new File(ssh, "sshd_config.ang").toPath(), "# NWConfVersion = 1\r\nPort 22\r\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new sshconfig(), "SSH", "", null);

		ModuleProfile.install();

		assertEquals(List.of("# NWConfVersion = 1", "Port 22", "eDirNameContext Servers.Org"),
			Files.readAllLines(new File(ssh, "SSHD_CONFIG").toPath()));
	}

	/** An upgrade's sshd_config edit, over a file that already names the server's context, adds no second line. */
	@Test
	void upgradeKeepsOneContextLine() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		File ssh = new File(sys, "ETC/SSH");
		ssh.mkdirs();
		File config = new File(ssh, "SSHD_CONFIG");
		Files.writeString(config.toPath(), "# NWConfVersion = 21\r\nPort 22\r\neDirNameContext Servers.Org\r\n");
		try
		{
			sshconfig c = new sshconfig();
			c.basePath = "SYS:";
			c.serverContext = "Servers.Org";
			c.editSSHDConf("Org");

			assertEquals(List.of("# NWConfVersion = 21", "Port 22", "eDirNameContext Servers.Org"),
				Files.readAllLines(config.toPath()));
		}
		finally
		{
			config.delete();
		}
	}
}
