/*
 * Gives static native access, through the snmpjni library loaded when the class is first
 * initialized, to the community name of the control, monitor or trap class that the int constants
 * select.
 */
package com.novell.application.servman.services.nativemodule;

public class NativeSNMP
{
	public static final int CONTROL_COMMUNITY = 1;
	public static final int MONITOR_COMMUNITY = 2;
	public static final int TRAP_COMMUNITY = 3;

	static 
	{
		System.loadLibrary("snmpjni");
	}

	public NativeSNMP()
	{
	}

	static public native int ChangeCommunity(int CommunityClass, String OldCommunityName, String NewCommunityName) throws NativeSNMPException;
	static public native String GetCommunity(int CommunityClass) throws NativeSNMPException;
	static public native void ProcessTrapTarg() throws NativeSNMPException;
}
