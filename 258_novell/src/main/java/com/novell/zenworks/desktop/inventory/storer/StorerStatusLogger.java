/*
 * Records storer results through ZENStatusLog. The constructor chooses one of three logs: a
 * workstation scan log keyed by a roll-up time, a server log, or a roll-up log. Only the
 * workstation constructor holds a status record, so the addWS methods do nothing for server and
 * roll-up instances. addServerErrorMessage and addServerStatusMessage open a fresh server log on
 * each call and replace statuslog. update writes whatever statuslog currently refers to. Most
 * failures are traced; ZENStatusException is rethrown only by the constructors,
 * SynchedRollupLogUpdate and the server and roll-up add methods.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;

public class StorerStatusLogger {
    /**
     * Passed as the constructor's type argument; SERVER selects the server log and any other value
     * selects the roll-up log.
     */
    public static final int SERVER=0;
    public static final int ROLLUP=1;

    private ZENStatusLog statuslog;
    /**
     * Null for instances built with the three-argument constructor.
     */
    private ZENStatusRecord statusrecord;

    private String wsdn;
    /**
     * Set only by the workstation constructor; the server add methods pass it on, so it is null
     * for server instances.
     */
    private String tree;
    private String server;
    private int status_log_type;

    /**
     * Builds one message with the error code and rollupdb as its single parameter, and sends it
     * through SenderReceiverUtility under the name "Storer" with the given time. No instance is
     * needed.
     */
    public static void SynchedRollupLogUpdate(String tree, long rolluptime, int errorcode, String rollupdb) throws ZENStatusException{
        ZENStatusParameter[] param = new ZENStatusParameter[1];
        param[0] = new ZENStatusParameter(new String(rollupdb));

        ZENStatusMessage[] messages= new ZENStatusMessage[1];
        messages[0]= new ZENStatusMessage(1,
                                          0,
                                          errorcode,
                                          param);

        SenderReceiverUtility.updateStatusLog(tree, rolluptime, messages, "Storer");
    }

    /**
    Constructor for workstation status log
    */
    public StorerStatusLogger(String tree, String wsdn, String server, long rolluptime) throws ZENStatusException{
        this.tree=tree;
        this.wsdn=wsdn;
        this.server=server;

        StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "tree: " + tree +
                                        "wsdn: " + wsdn + "time: " + rolluptime);
        // Opens the workstation scan log for this tree, workstation and server.
        statuslog = new ZENStatusLog(tree, wsdn, server, "zeninvScanLog");
        // A record that already matches rolluptime is reused. Otherwise a new one is stamped with
        // rolluptime.
        statusrecord = statuslog.getStatusRecord(rolluptime);

        //check if status record with current status log is already there
        if (statusrecord == null) {
           StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Initial WS statusrecord is not found so adding.");
           statusrecord=new ZENStatusRecord(rolluptime);
           // A newly created record is added to the log so later addWS messages land in it.
           statuslog.addRecord(statusrecord);
        }
        else
           StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Initial WS statusrecord is found");
    }

    /**
    Constructor for server and rollup status log objects
    */
    public StorerStatusLogger(String wsdn, String server, int i) throws ZENStatusException{

        this.wsdn=wsdn;
        this.server=server;
        this.status_log_type=i;

        StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "wsdn: " + wsdn + "i =  " + i);
        // Tree and server are passed as null here, so only wsdn identifies the log.
        if(i==SERVER)
            statuslog = new ZENStatusLog(null, wsdn, null, "zeninvServerLog");
        else
            statuslog = new ZENStatusLog(null, wsdn, null, "zeninvRollUpLog");
    }

    public void updateSequenceNum(){
    }

    /**
     * Appends an error message with the given code to the held record. Any exception is traced
     * instead of thrown, so callers never see a failure.
     */
    public void addWSErrorMessage(int errorcode){
        try{
           if (statusrecord != null) {
               StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "addWSErrorMessage");
               statusrecord.addMessages(new ZENStatusMessage[]
                                    {
                                    new ZENStatusMessage(1,
                                    15,
                                    errorcode)
                                    }
                              );
           } else
               StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "statusrecord is null");
        }catch (Exception exp){
            StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not update workstation error message for code "+errorcode, exp);
        }

    }

    /**
     * Does nothing without a record, and unlike addWSErrorMessage it does not trace that case.
     */
    public void addWSStatusMessage(){
        try{
           if (statusrecord != null) {
               statusrecord.addMessages(new ZENStatusMessage[]
                                 {
                                    new ZENStatusMessage(1,
                                                     0,
                                                     200)
                                 }
                                );
           }
        }catch (Exception exp){
            StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not update workstation status message", exp);
        }

    }

    /**
     * Each call replaces statuslog with a new server log and adds a single-message record stamped
     * with the given timestamp. Call update afterwards to write this new log.
     */
    public void addServerErrorMessage(int errorcode, long timestamp) throws ZENStatusException{
        try{
            statuslog = new ZENStatusLog(tree, wsdn, null, "zeninvServerLog");
            if(statuslog!=null)
                statuslog.addRecord(new ZENStatusRecord(new ZENStatusMessage[]
                                                {
                                                new ZENStatusMessage(1,
                                                15,
                                                errorcode)
                                                }, timestamp));
        }catch (ZENStatusException ex){
            throw ex;
        }catch (Exception exp){
            StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not update server error message for code "+errorcode, exp);
        }

    }

    /**
     * Same flow as addServerErrorMessage, differing only in the message's second constructor
     * value.
     */
    public void addServerStatusMessage(int errorcode, long timestamp) throws ZENStatusException{
        try{
            statuslog = new ZENStatusLog(tree, wsdn, null, "zeninvServerLog");
            if(statuslog!=null)
                statuslog.addRecord(new ZENStatusRecord(new ZENStatusMessage[]
                                                {
                                                new ZENStatusMessage(1,
                                                0,
                                                errorcode)
                                                }, timestamp));
        }catch (ZENStatusException ex){
            throw ex;
        }catch (Exception exp){
            StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not update server status message for code "+errorcode, exp);
        }
    }

    /**
     * Uses the current statuslog as it is and appends to the record already stored for the
     * timestamp.
     */
    public void addRollUpStatusMessage(int errorcode, long timestamp) throws ZENStatusException{
        try{
            // A missing record for the timestamp raises NullPointerException, which is caught and
            // traced.
            statuslog.getStatusRecord(timestamp).addMessages(new ZENStatusMessage[]
                                                              {
                                                              new ZENStatusMessage(1,
                                                                                   0,
                                                                                   errorcode)
                                                              });
        }catch (ZENStatusException ex){
            throw ex;
        }catch (Exception exp){
            StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not update rollup status message for code "+errorcode, exp);
        }
    }


    /**
     * Writes the current log; any failure is only traced.
     */
    public void update(){
        try{
           statuslog.updateStatusLog();
        }catch (Exception exp){
           StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not update the status log record", exp);
        }
    }


}
