/*
 * Declares seventeen commands, each returning its result as a String. Commands that need arguments
 * take them in an untyped Hashtable of parameters, and getConfig comes in both forms; the rest,
 * such as exit and the list commands, take none.
 */
package com.novell.application.zenworks.ted;

import java.util.Hashtable;

public interface EventProcessingCommands
{       
        String exit();
        String showSchedule();
        String getConfig();
        String getConfig(Hashtable parms);
        String listConfig();
        String listOutgoingWorkorders();
        String getOutgoingWorkorderInfo(Hashtable parms);
        String killWorkOrders(Hashtable parms);
        String listIncomingWorkorders();
        String getIncomingWorkorderInfo(Hashtable parms);
        String listCerts();
        String showCert(Hashtable parms);
        String removeCert(Hashtable parms);
        String exportCert(Hashtable parms);
        String getExtendedThreadInfo();
        String getThreadInfo();
        String getInstallInfo();
}
