package com.novell.application.servman.plugins;

/**
 * 
 * These are the commands for the NDS Policy Plugin
 * 
 */
public class NDSPolicyPluginConstants
{
	/**
	 * Enforce the policies now
	 */
	public static final int ENFORCE_NOW = 1;

	/**
	 * Reload the enforcers
	 */
	public static final int RELOAD_ENFORCERS = 2;

	/**
	 * Reschedule the effective policies now.
	 */
	public static final int RESCHEDULE_NOW = 3;

	/**
	 * The driver has gotten a new policy.
	 */
	public static final int SUBSCRIBER_HAS_NEW_POLICY = 101;

	/**
	 * The distributor has new variable file.
	 */
	public static final int DISTRIBUTOR_HAS_NEW_VARIABLES = 102;
}
