package com.novell.application.install.util;

public class NStats {
   
   static {
      System.loadLibrary("NStats");
   }
   
   /*
    *  Returns the NLM name for the given NLM ID.
    */
   
   native public String getNLMName(int id);
   
   /*
    *  Fills in the resource names and values of the given NLM for the
    *  requested resource type.
    */
   
   native public int getNLMResource(String nlmName, int resourceType, String[] resourceNames, long[] values);

   /*
    *  Returns the statistic statName of the NLM nlmName.
    */
   
   native public long getNLMStats(String nlmName, String statName);

   /*
    *  Fills in the resource, memory, thread and other totals.
    */
   
   native public int getNLMTotals(long[] resources, long[] memory, long[] threads, long[] other);
   
   /*
    *  Returns the system statistic named by statName.
    */
   
   native public long getStat(String statName);
   
   
   /*
    *  Dumps the thread IDs of the NLMs.
    */
   
   native public int dumpThreads();
}
