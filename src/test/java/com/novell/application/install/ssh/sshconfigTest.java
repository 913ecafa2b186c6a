package com.novell.application.install.ssh;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.ModuleProfile;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * OpenSSH's silent install on server SRV1 of the tree stand-in, its admin logged in to the tree:
 * the shipped sshd_config.ang becomes sshd_config, and as the admin's context is not the
 * server's, the server's context is added for eDirectory logins. With no LDAPS on the server, the
 * admin's name and password are not sent to its plain LDAP port instead. (Needs Xvfb.)
 */
class sshconfigTest
{
	@Test
	void installWritesSshdConfigAndSendsNoPasswordInClear() throws Exception
	{
		System.setProperty("netware.server.name", "SRV1");
		File sys = ModuleProfile.server();
		File ssh = new File(sys, "ETC/SSH");
		ssh.mkdirs();
		Files.writeString(new File(ssh, "sshd_config.ang").toPath(), "# NWConfVersion = 1\r\nPort 22\r\n");
		ModuleProfile.loginAdmin();
		ModuleProfile.build(sys, new sshconfig(), "SSH", "", null);
		List<String> binds = new Vector<>();
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=Org");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 389, null));
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor()
		{
			public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest r)
			{
				binds.add(r.getRequest().getBindDN());
			}
		});
		InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
		ldap.startListening();

		try
		{
			ModuleProfile.install();
		}
		finally
		{
			ldap.shutDown(true);
		}

		assertEquals(List.of("# NWConfVersion = 1", "Port 22", "eDirNameContext Servers.Org"),
			Files.readAllLines(new File(ssh, "SSHD_CONFIG").toPath()));
		assertEquals(List.of(), binds);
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
