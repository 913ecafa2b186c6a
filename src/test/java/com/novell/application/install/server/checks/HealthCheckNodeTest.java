package com.novell.application.install.server.checks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.ModuleProfile;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.InstallException;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import netwarehost.NetWareServer;

import org.junit.jupiter.api.Test;

/**
 * A silent install runs the pre-upgrade health check that its response file names against the
 * stand-in server, through the walk's pre-copy phases, and leaves the check log, a line for each
 * check with its result, on the server's C:\NWUPDATE. Needs a display (Xvfb).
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

		List<String> log = Files.readAllLines(NetWareServer.local().resolve("C:\\NWUPDATE\\HEALTH.LOG").toPath());
		assertTrue(log.contains("HelathCheckLog.servername NWSERVER"), log.toString());
		Vector checks = Kept.run.getHealthCheckInfoList();
		assertEquals(4, checks.size());
		for (Object c : checks)
		{
			HealthCheckInfo check = (HealthCheckInfo) c;
			assertTrue(check.getRunStatus());
			assertEquals(HealthCheckInterface.SUCCESS, check.getSuccessStatus());
			// each check's line: its name and its result with the values measured
			assertTrue(check.getReturnString().matches("HealthCheckHardware\\.\\w+Status( \\w+)+"), check.getReturnString());
			assertTrue(log.contains("HealthCheckNode.runStatus " + check.getName() + " " + check.getReturnString()), log.toString());
		}
	}
}
