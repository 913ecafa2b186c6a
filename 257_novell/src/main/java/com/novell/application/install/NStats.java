/*
 * Declares native calls for thread, NLM, memory and resource statistics, backed by the NStats
 * library that the static block loads once when the class initializes.
 */
package com.novell.application.install;

/**
 * @exclude
 */
public class NStats {
	static {
		System.loadLibrary("NStats");
	}
    public native int dumpThreads();
    public native String getNLMName(int count);
    public native long getStat(String name);
    public native long getNLMStats(String name, String item);  
    public native int getNLMTotals(long[] nlmCount, long[] codesize, long[] peakMemory, long[] memoryPeak);
    public native int getNLMResource(String name, int count, String[] resourceNames, 
                                     long[] memory);
}
