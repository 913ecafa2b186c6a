package com.novell.application.servman.plugins;

import com.novell.application.servman.services.nativemodule.NativeSNMP;
import com.novell.application.servman.services.nativemodule.NativeSNMPException;

/**
 * The Console Agent implementation for the 
 * zenzfsNwSNMPTrapTargetSchedule Policy. This Class handles the
 * incoming SNMP Policy class to process.
 * </p>
 */
public class SNMPTrapRefreshPolicyEnforcer extends NDSPolicyEnforcer implements NDSPolicyStdEnforcerInterface
	{

	/**
	 * Constructor
	 */
	public SNMPTrapRefreshPolicyEnforcer()
		{
        // Single supported policy class.
        m_policyClasses = new String[1];		// Array of supported policies
        m_policyClasses[0] = "zenzfsNwSNMPTrapTargetSchedule";;  // Add supported policy to array
		}

	/**
	 * Has the native SNMP module process the trap targets.
     * @throws Exception
	 */
	public void EnforcePolicy() throws Exception
		{
		try
			{
		    // All trap-target work happens in the native module; this class reads no policy
		    // attributes.
		    NativeSNMP.ProcessTrapTarg();
			}
		catch(NativeSNMPException e)
			{
            // Only the message survives, so callers receive a plain Exception.
            throw new Exception(e.getMessage());
			}
		}
	}
