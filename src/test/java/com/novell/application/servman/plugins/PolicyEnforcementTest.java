package com.novell.application.servman.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.policies.PolicyFile;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.PolicyInterface;
import com.novell.application.servman.policies.PolicyUtils;
import com.novell.application.servman.policies.SearchPolicy;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.zenworks.server.remotecontrol.enforcer.snapins.RemoteControlPolicyEnforcer;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server policies of the tree stand-in's server package (stubs/tree/tree.txt) for server
 * SRV2: found as the effective policies of the server, brought into a policy file as a
 * distribution does, found there as the policy manager finds them and enforced on this machine.
 */
public class PolicyEnforcementTest
{
	/**
	 * The policies in effect for the server, brought into a policy file in dir as a distribution
	 * does, as the policy manager finds them there; dir is the facilitator's working folder.
	 */
	public static PolicyInfo[] policiesInEffect(File dir, String server) throws Exception
	{
		Console.init(null, "test", null, null);
		String work = dir.getPath() + File.separator;
		Facilitator.PutProperty("WORKING_PATH", work);
		Facilitator.PutProperty(Facilitator.VTK_PROP_FILE_PATH, work);
		Vector found = NDSPolicyLocator.GetPolicies("TEST-TREE", server, 0x04000000L, 0, "zenpolServerType", true, null);
		File policies = new File(dir, "policies");
		policies.mkdir();
		PolicyFile file = new PolicyFile(new File(policies, "dist1"), false);
		for (int i = 0; i < found.size(); i++)
		{
			com.novell.application.zenworks.services.policies.NDSPolicy located =
				(com.novell.application.zenworks.services.policies.NDSPolicy) found.elementAt(i);
			NDSPolicy policy = new NDSPolicy(located.getDN(), "TEST-TREE", "zenpolServerType");
			PolicyInfo info = new PolicyInfo();
			info.policyDN = policy.getDN();
			info.policyClass = policy.getClassName();
			info.treeName = policy.getTreeName();
			info.policyPackage = located.getPackageDN();
			info.isScheduled = policy.isScheduledPolicy();
			info.isSingular = policy.isSingularPolicy();
			info.flags = policy.getFlags();
			file.addPolicy(info);
			PolicyInterface data = PolicyUtils.createPolicy(info);
			data.readPolicy(policy);
			data.write(file.getPolicyDataOutputStream(info.policyDN));
			file.closeOutputStream();
		}
		file.close();
		return SearchPolicy.findPolicy(policies.getPath());
	}

	@Test
	void effectivePoliciesOfTheServerAreFoundAndEnforced(@TempDir File dir) throws Exception
	{
		Files.writeString(new File(dir, "motd.txt").toPath(), "Welcome\n");
		new File(dir, "source").mkdir();
		Files.writeString(new File(dir, "source/server.cfg").toPath(), "threads=4\n");
		new File(dir, "shared").mkdir();
		Files.writeString(new File(dir, "shared/song.mp3").toPath(), "tune");
		Files.setOwner(new File(dir, "shared").toPath(),
			dir.toPath().getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName("nobody"));

		// the policies in effect for the server, written to a policy file; the policy manager's
		// view: the policies of the policy folder and their enforcers
		System.setProperty("rmagent.policy.file", new File(dir, "rmpolicy.ini").getPath());
		PolicyInfo[] infos = policiesInEffect(dir, "SRV2.Policies.Servers.Org");
		assertEquals(7, infos.length);
		Hashtable enforcers = new Hashtable();
		Class[] classes = { TextFilePolicyEnforcer.class, CopyPolicyEnforcer.class,
			ServerScheduledRunPolicyEnforcer.class, NetWareSetCmdPolicyEnforcer.class, RogueFilePolicyEnforcer.class,
			RemoteControlPolicyEnforcer.class };
		for (int i = 0; i < classes.length; i++)
		{
			String[] handled = ((NDSPolicyEnforcerInterface) classes[i].getDeclaredConstructor().newInstance()).GetPolicyClasses();
			for (int j = 0; j < handled.length; j++)
				enforcers.put(handled[j], classes[i]);
		}
		for (int i = 0; i < infos.length; i++)
		{
			Class c = (Class) enforcers.get(infos[i].policyClass);
			if (c == null)
				continue;
			NDSPolicyEnforcer enforcer = (NDSPolicyEnforcer) c.getDeclaredConstructor().newInstance();
			enforcer.SetPolicyInformation(infos[i]);
			enforcer.run();
		}

		assertTrue(Files.readString(new File(dir, "motd.txt").toPath()).contains("Managed by the server policy"));
		assertEquals("threads=4\n", Files.readString(new File(dir, "target/server.cfg").toPath()));
		assertTrue(new File(dir, "ran.txt").exists());
		// the prohibited file is moved out of the shared folder, to a new folder of the same owner
		assertFalse(new File(dir, "shared/song.mp3").exists());
		assertEquals("tune", Files.readString(new File(dir, "prohibited/song.mp3").toPath()));
		assertEquals("nobody", Files.getOwner(new File(dir, "prohibited").toPath()).getName());
		// each run is noted with its result: 0 done, -1 failed (SET parameters need NetWare)
		String[] text = Facilitator.GetKeyValuesFromPropertyFile("Policies", "TextFile.ServerPolicies.Policies.Servers.Org");
		assertEquals("0", text[2]);
		String[] set = Facilitator.GetKeyValuesFromPropertyFile("Policies", "SetParameters.ServerPolicies.Policies.Servers.Org");
		assertEquals("-1", set[2]);
		assertEquals("0", Facilitator.GetKeyValuesFromPropertyFile("Policies", "ProhibitedFiles.ServerPolicies.Policies.Servers.Org")[2]);
		// the remote-control settings are stored for the server's remote-management agent
		String rm = Files.readString(new File(dir, "rmpolicy.ini").toPath());
		assertTrue(rm.startsWith("[Remote Management Policy]\n") && rm.contains("PromptUserForRC = true\n")
			&& rm.contains("HostBlanking = true\n") && rm.contains("KBMouseLocking = true\n"), rm);
		assertEquals("0", Facilitator.GetKeyValuesFromPropertyFile("Policies", "RemoteControl.ServerPolicies.Policies.Servers.Org")[2]);
	}
}
