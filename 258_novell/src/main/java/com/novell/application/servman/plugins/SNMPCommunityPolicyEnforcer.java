package com.novell.application.servman.plugins;

import com.novell.application.servman.policies.SNMPCommunityPolicy;
import com.novell.application.servman.services.nativemodule.ModuleInfo;
import com.novell.application.servman.services.nativemodule.NativeSNMP;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.console.Console;

/**
 * The Console Agent implementation for the 
 * zenzfsNwSNMPCommunityStrings Policy.  This Class handles the
 * incoming SNMP Policy class to process.
 * </p>
 */
public class SNMPCommunityPolicyEnforcer extends NDSPolicyEnforcer implements NDSPolicyStdEnforcerInterface
	{
    /**
     * The single policy class this enforcer registers in its constructor.
     */
    private static final String OBJ_COMMUNITY_POLICY =
        "zenzfsNwSNMPCommunityStrings";
    /**
     * Also used below as the fallback old community string in all three blocks when the current
     * one cannot be read.
     */
    private static final String ATT_ZFS_CONTROL_COMMUNITY =
        "zenzfsControlCommunity";
    private static final String ATT_ZFS_MONITOR_COMMUNITY =
        "zenzfsMonitorCommunity";
    private static final String ATT_ZFS_TRAP_COMMUNITY =
        "zenzfsTrapCommunity";

	/**
	 * Constructor
	 */
	public SNMPCommunityPolicyEnforcer()
		{
        // Array of supported policyies
        m_policyClasses = new String[1];

        // Add supported policy to array
        m_policyClasses[0] = OBJ_COMMUNITY_POLICY;
		}

	/**
     * Main Enforcement method.  Checks the SNMP.NLM version and then
     * enforces the policy.
	 * @throws Exception
	 * @throws NothingToEnforceException
	 * @throws PartialEnforcementException
	 */
    public void EnforcePolicy() throws
        Exception,
        NothingToEnforceException,
        PartialEnforcementException
        {

        //read the SNMP.NLM version information
        ModuleInfo moduleInfo = new ModuleInfo();
        try
            {
            // A date check failure and a failure to read the date both raise the same
            // SNMP_WRONG_VERSION message.
            Services.GetNLMDate("SNMP.NLM", moduleInfo);
            //throw exception if the module is too old
            if (moduleInfo.Year < 1999 || (moduleInfo.Year == 1999 && moduleInfo.Month < 4))
                throw new Exception(res.getString("SNMP_WRONG_VERSION"));

            }
        catch (ServicesException e)
            {
            // The ServicesException detail is dropped, so callers see only the resource string.
            throw new Exception(res.getString("SNMP_WRONG_VERSION"));
            }

        // Reached only when SNMP.NLM could be dated and passed the check.
        enforceCommunityStrings();
		}



	/**
	 * Main enforcement routine for Handling and Enforcing the Community
	 * policy to all supported policies.
     * @throws Exception
	*/    
    private void enforceCommunityStrings () throws Exception
        {
        // Shared by the three blocks below. Each block assigns it before use, so no value carries
        // over from one block to the next.
        String oldCommunity = null;

        //modify the environment
        SNMPCommunityPolicy policy = new SNMPCommunityPolicy(m_policyInfo);
        // Must run before any getter, which return what read() loaded.
        policy.read();
        String controlCommunity = policy.getControlCommunity();

        // Index 1 is control, 2 is monitor and 3 is trap. A null value from the policy leaves that
        // community unchanged.
        if (controlCommunity != null)
            {
            // get the old control community string
            try
                {
                // The current string is passed to ChangeCommunity as the value to replace.
                oldCommunity = NativeSNMP.GetCommunity(1);
                }
            catch (NumberFormatException e)
                {
                //may error w/ a bad SNMP.NLM load
                oldCommunity = ATT_ZFS_CONTROL_COMMUNITY;
                }

            // change control community strings
            NativeSNMP.ChangeCommunity(1, controlCommunity, oldCommunity);

            //a nice message in the log about the processing
            Console.Output(policy.getDN() +" - processed - " + oldCommunity +
                               " = " + controlCommunity,
                           5000,null);
            }

        // Handled the same way as control, using index 2.
        String monitorCommunity = policy.getMonitorCommunity();
        if (monitorCommunity != null)
            {
            try
                {
                oldCommunity = NativeSNMP.GetCommunity(2);
                }
            catch (NumberFormatException e)
                {
                //may error w/ a bad SNMP.NLM load
                oldCommunity = ATT_ZFS_CONTROL_COMMUNITY;
                }

            //change monitor community String
            NativeSNMP.ChangeCommunity(2, monitorCommunity, oldCommunity);

            //a nice message in the log about the processing
            Console.Output(policy.getDN() +" - processed - " + oldCommunity +
                               " = " + monitorCommunity,
                           5000,null);
            }

        // Handled the same way as control, using index 3.
        String trapCommunity = policy.getTrapCommunity();
        if (trapCommunity != null)
            {
            try
                {
                oldCommunity = NativeSNMP.GetCommunity(3);
                }
            catch (NumberFormatException e)
                {
                //may error w/ a bad SNMP.NLM load
                oldCommunity = ATT_ZFS_CONTROL_COMMUNITY;
                }

            // change the trap community
            NativeSNMP.ChangeCommunity(3, trapCommunity, oldCommunity);

            //a nice message in the log about the processing
            Console.Output(policy.getDN() +" - processed - " + oldCommunity +
                               " = " + trapCommunity,
                           5000,null);
            }
        }
	}
