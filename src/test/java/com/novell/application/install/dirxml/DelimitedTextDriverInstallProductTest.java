package com.novell.application.install.dirxml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.ModuleProfile;
import com.novell.application.install.dirxml.drivers.delimitedtext.DelimitedTextDriverInstallProduct;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The delimited-text driver's silent install on a server whose directory answers the local NCP
 * ping with a build past 8400: its files go where the directory is installed, SYS:\SYSTEM,
 * whatever destination the profile names. Its last step, a question whether to start ConsoleOne,
 * is left out here. (Needs Xvfb.)
 */
class DelimitedTextDriverInstallProductTest
{
	public static class NoConsoleOne extends DelimitedTextDriverInstallProduct
	{
		public void complete(InstallLocationProxy location)
		{
		}
	}

	@Test
	void driverInstallsBesideTheDirectory() throws Exception
	{
		Path tree = Files.createTempFile("tree", ".txt");
		String ip = String.format("%08X", new java.math.BigInteger(1, InetAddress.getLocalHost().getAddress()));
		Files.writeString(tree, Files.readString(Path.of("stubs/tree/tree.txt"))
			+ "\nobject: LOCAL.Servers.Org\n  class: NCP Server\n  Network Address: 1 | " + ip + "\n  DS Revision: 10552\n");
		System.setProperty("nds.tree.file", tree.toString());
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new NoConsoleOne(), "DELIMTEXT", "DIRXML", null);
		Files.writeString(new File(sys, "MODSRC/DELIMTEXT/delimitedtextshim.jar").toPath(), "driver\n");

		ModuleProfile.install();

		assertEquals("driver\n", Files.readString(new File(sys, "SYSTEM/DELIMITEDTEXTSHIM.JAR").toPath()));
	}
}
