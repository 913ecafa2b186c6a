package com.novell.application.console.snapin;

/**
 * The contract every snapin fulfils: the shell creates it, initializes it with an
 * InitSnapinInfo and shuts it down when it is no longer needed.
 */
public interface Snapin
{
	String getSnapinName();

	String getSnapinDescription();

	boolean initSnapin(InitSnapinInfo info);

	void shutdownSnapin();
}
