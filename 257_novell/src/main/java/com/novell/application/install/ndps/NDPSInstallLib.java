/*
 * Declares native bindings to the DPINATIV library for NDPS install work: login, setup and
 * cleanup, broker discovery, and broker creation and configuration. Native code calls back into
 * SrsListCallback once for each advertising broker it finds, and that callback gathers the names
 * into advertisingBrokers.
 */
package com.novell.application.install.ndps;

import java.util.Vector;

public class NDPSInstallLib implements NDPSInstallLibrary
{
	public native int LoginForInst(String context, String version);
	public native void LogoutForInst();
	public native int NDPSInstInit(ErrorInfo errInfo);
	public native int NDPSInstCleanUp();
	public native int FrontEndInstallInit(ErrorInfo errInfo, LocalBrokerInfo brokerInfo, int startServices);
	public native int FindAdvertisingSrs(ErrorInfo errInfo, int delayFlag);
	public native int BackEndInstallInit(ErrorInfo errInfo);

	public native int ProcessLocalBroker(ErrorInfo errInfo, String resdirPath,
                   int brokerFlag, int startServices);

	public native int CreateAndLoadBroker(ErrorInfo errInfo, String brokerName, int rmsFlag, 
		              int rebuildFlag, int startServices);

	public native int NDPSLibInit(ErrorInfo errInfo);
	public native void NDPSLibTerminate();
	public native int UpdateNDPSResdir(ErrorInfo errInfo, String broker, int netBroker);

	public native int GetRMSDataBasePath(ErrorInfo erroInfo, LocalBrokerInfo brokerInfo);
	public native int ChangeBrokersResdirToDefault(ErrorInfo errInfo, String path);

	static
	{
		// The library loads when the class initializes, so it is in place before any native method
		// can run. If it cannot be found, loadLibrary throws UnsatisfiedLinkError.
		System.loadLibrary("DPINATIV");
	}
	// store list of advertising brokers
	Vector advertisingBrokers;
	static int srsCount;

public NDPSInstallLib()
{
	super();
}

	// called from native code for each advertising broker found
	public void SrsListCallback(String name)
	{
		// The vector is created lazily, on a callback when the static count is zero, with room for
		// 10 names that grows by 1 each time it fills.
		if(srsCount == 0) 
			advertisingBrokers = new Vector(10, 1);
		advertisingBrokers.addElement(name);
		srsCount++;
	}
}
