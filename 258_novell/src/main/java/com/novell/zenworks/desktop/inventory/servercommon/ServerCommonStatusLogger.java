package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;

/**
 * Adds server error and status records to the inventory server status log.
 *
 */
public class ServerCommonStatusLogger implements ZENStatusConstantsIfc
{
	private static Tracer tracer = Tracer.getTracer("Z_ServiceLoader","ZENInv - Service Loader",Tracer.BACKGROUND);
	private ZENStatusLog statuslog;
	private static final String STATUS_UPDATE_FAILED = "STATUS_UPDATE_FAILED";
	private static String status_update_failed_msg = null;
	/**
	 * Read once at class load. If the bundle or key is missing, the exception is swallowed and the
	 * message stays null.
	 */
	static
        {
            try
            {
                status_update_failed_msg = ResourceLoader.getServerBundle().getString( STATUS_UPDATE_FAILED );
            }
            catch(Exception e)
            {}
        }
	private int moduleId;
	
	/**
	* Constructor.
	*/
	public ServerCommonStatusLogger( int moduleId, String profileDN, String serviceDN, String statusIdentityIfc )
		throws ZENStatusException
	{ 
		this.moduleId = moduleId;
		// Every logger writes to the log named "zeninvServerLog". A failure opening it is thrown
		// from the constructor.
		statuslog = new ZENStatusLog(profileDN, serviceDN, statusIdentityIfc, "zeninvServerLog");
	}

	/**
	* Add erroronous status messages and severity of information for the status record to be 
	* added to the status log.
	* @param msgType - Type of message.
	* @param msgCode - Error specific message code.
	* @param timeLogged - Time that the status record is generated.
	*/ 

	public void addServerErrorMessage(int msgType, int msgCode, long timeLogged)
	{            
		// Failures are traced and the bundle message is printed; nothing is thrown to the caller.
		try
		{
			ZENStatusRecord record = new ZENStatusRecord( 
				new ZENStatusMessage[]{new ZENStatusMessage( moduleId, msgType, msgCode )}, timeLogged );
                        statuslog.addRecord(record);
                        // The record only reaches the log once updateStatusLog runs, so it must
                        // follow addRecord.
                        statuslog.updateStatusLog();
		}
                catch (ZENStatusException ex)
                {
                    tracer.out(ServerConstants.SUPPORT,"Exception while getting/adding status record in ServerCommonStatusLogger."+ex);
                    System.out.println(status_update_failed_msg);
                }                
	}
	
	/**
	* Add status messages for the status record to be 
	* added to the status log.
	* @param msgCode - Module specific message code.
	* @param timeLogged - Time that the status record is generated.
	* @throws ZENStatusException
         * 
	*/ 

	public void addServerStatusMessage(int msgCode, long timeLogged)  throws ZENStatusException
	{            
		try
		{
            // The message type is fixed at 0 for plain status, unlike the caller-supplied type in
            // addServerErrorMessage.
            ZENStatusRecord newrecord = new ZENStatusRecord( 
				new ZENStatusMessage[]{new ZENStatusMessage( moduleId, 0, msgCode )}, 
				timeLogged );
            statuslog.addRecord(newrecord); 
            statuslog.updateStatusLog();
		}
        catch (ZENStatusException ex)
        {
        	// The exception is only traced, so the declared ZENStatusException does not come from
        	// the add or update.
        	tracer.out(ServerConstants.SUPPORT,"(Status message)Exception while getting/adding status record in ServerCommonStatusLogger." + ex);
        }     
	}
}
