package com.novell.application.servman.plugins;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * On Linux: the trap policy finds the SNMP agent (a running program named snmpd, here a
 * copy of sleep; none runs otherwise) and has it reread its configuration by a hang-up signal to
 * its process.
 */
class LinuxSNMPTrapPolicyEnforcerTest
{
	@Test
	void runningAgentIsFoundAndSignalled(@TempDir File dir) throws Exception
	{
		// no agent runs on this machine and none is configured
		assertFalse(new LinuxSNMPTrapPolicyEnforcer().SNMPAgentInstalled());
		File agent = new File(dir, "snmpd");
		Files.copy(new File("/bin/sleep").toPath(), agent.toPath());
		agent.setExecutable(true);
		Process process = new ProcessBuilder(agent.getPath(), "60").start();
		try
		{
			LinuxSNMPTrapPolicyEnforcer enforcer = new LinuxSNMPTrapPolicyEnforcer();
			boolean installed = false;
			for (int i = 0; i < 50 && !installed; i++, Thread.sleep(100))
				installed = enforcer.SNMPAgentInstalled();
			assertTrue(installed);
			enforcer.restartSNMPAgent();
			// sleep ends on the hang-up signal
			assertTrue(process.waitFor(5, TimeUnit.SECONDS));
		}
		finally
		{
			process.destroy();
		}
	}
}
