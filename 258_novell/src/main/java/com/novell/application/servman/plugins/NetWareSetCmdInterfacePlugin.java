/*
 * Publishes a NetWareInterfaceCorba object to the CORBA naming service and registers this plugin's
 * console methods. This happens once, and only when the operating system id is 1 (NetWare). The
 * facilitator passed to SetFacilitator supplies the object adapter and the naming service, so it
 * must be set before ExecutePlugin runs.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.Plugin;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.netware.setparameter.NetWareInterfaceCorba;
import com.novell.application.zenworks.services.console.Console;

public class NetWareSetCmdInterfacePlugin implements Plugin,Runnable
{
	private Facilitator m_theFacilitator = null;
	private boolean bInitialized = false;
	
	public NetWareSetCmdInterfacePlugin() 
	{
	}
	
	public void SetFacilitator(Facilitator  theFacilitator )
	{
		m_theFacilitator = theFacilitator;
	}
	
	public void Shutdown()
	{
	}

	public Integer PluginCommand(	int commandCode, String theCommand  )
	{
		return new Integer(0);
	}

	public void ExecutePlugin()
	{
		if (!bInitialized)
		{
			// The flag is set before setup, so a failed setup is not tried again on later calls.
			bInitialized = true;
			
		    switch ( SystemOS.getOSID() )
		    {
		    	case 1 : // NetWare
		    		SetupCORBAInterface();
					Console.AddMethods(this);
		    		break;
				default :
					break;
		    }	        
		}
	}

	public void run()
	{
	}

	private void SetupCORBAInterface()
	{
		NetWareInterfaceCorba netWareInterface = new NetWareInterfaceCorba();
		try
		{
			m_theFacilitator.CurrentBOA().obj_is_ready(netWareInterface);
			m_theFacilitator.getNamingService().rebind("ZFS/NetWareInterface", netWareInterface);
		}
		catch (Exception e)
		{
			// Registration failures are printed with a stack trace and are not rethrown.
			Console.OutputStackTrace(e, 5);
		}
	}
}
