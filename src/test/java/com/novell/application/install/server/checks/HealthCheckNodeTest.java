package com.novell.application.install.server.checks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.InstallException;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * A silent install runs the pre-upgrade health check that its response file names against the
 * stand-in server, through the walk's pre-copy phases, and leaves the check log on the server's
 * C:\NWUPDATE. Needs a display (Xvfb).
 */
class HealthCheckNodeTest
{
	/** The node as the install reads it from the profile. */
	public static class Kept extends HealthCheckNode
	{
		static Kept run;

		public boolean preCopyValidate(int state, PanelManager pm) throws InstallException, ProfileException
		{
			run = this;
			return super.preCopyValidate(state, pm);
		}
	}

	@Test
	void silentInstallRunsTheNamedChecksAndCopiesTheLog() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new Kept(), "HEALTH", "HEALTH", "[Health Check]\r\nClear Default Check List=true\r\n"
			+ "Include Check=com.novell.application.install.server.checks.HealthCheckHardware\r\n");
		ModuleProfile.install();

		Vector checks = Kept.run.getHealthCheckInfoList();
		assertEquals(4, checks.size());
		for (Object c : checks)
		{
			assertTrue(((HealthCheckInfo) c).getRunStatus());
			assertEquals(HealthCheckInterface.SUCCESS, ((HealthCheckInfo) c).getSuccessStatus());
		}
		File log = NetWareServer.local().resolve("C:\\NWUPDATE\\HealthCheckLog.fileName");
		assertEquals(4, Files.readAllLines(log.toPath()).stream().filter(l -> l.equals("HealthCheckNode.runStatus")).count());
	}
}
