/*
 * Declares the NDPS install operations: login and logout, install and library setup and cleanup,
 * finding advertising brokers, creating and loading brokers, and updating resource directories.
 * NDPSInstallLib implements each of them as a JNI native method.
 */
package com.novell.application.install.ndps;

// this is the NDPSInstallLibrary that talks to DPINATIV through JNI
public interface NDPSInstallLibrary
{
	/**
	 * Every method here except LogoutForInst and NDPSLibTerminate returns an int. Most of them
	 * also take an ErrorInfo argument.
	 */
	public int NDPSInstInit(ErrorInfo errInfo);
	public int NDPSInstCleanUp();

	public int LoginForInst(String context, String version);
	public void LogoutForInst();
	public int FrontEndInstallInit(ErrorInfo errInfo, LocalBrokerInfo brokerInfo, int startServices);
	public int FindAdvertisingSrs(ErrorInfo errInfo, int delayFlag);

	public int BackEndInstallInit(ErrorInfo errInfo);
	public int ProcessLocalBroker(ErrorInfo errInfo, String resdirPath,
                   int brokerFlag, int startServices);

	public int CreateAndLoadBroker(ErrorInfo errInfo, String brokerName, int rmsFlag, 
		              int rebuildFlag, int startServices);

	public int NDPSLibInit(ErrorInfo errInfo);
	public void NDPSLibTerminate();
	public int UpdateNDPSResdir(ErrorInfo errInfo, String broker, int netBroker);

	public int GetRMSDataBasePath(ErrorInfo erroInfo, LocalBrokerInfo brokerInfo);
	public int ChangeBrokersResdirToDefault(ErrorInfo errInfo, String path);
}
