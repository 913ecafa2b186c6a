/*
 * Builds one ReceiverService named "TCPReceiverService" around the singleton ReceiverController
 * when the class loads; start reports state 2, starts the controller's thread and returns that
 * service for later stop, pause and resume.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.control;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.receiver.Receiver;

public class ReceiverServiceInit
{
	private static ManageableService myManage;
	public static Controller component;
	static
	{
		component = ReceiverController.getReceiverController();
		myManage = new ReceiverService("TCPReceiverService",component);
	}
	public ReceiverServiceInit()
	{
	}
	
	public static ManageableService start (ServiceStatusChangeListener serviceListener, String s[] )
	{
		try
		{
			Thread.sleep(10000);
		}
		catch(InterruptedException ex){}
		// Only a first argument equal to "Cluster", ignoring case, turns on cluster mode; a null
		// or empty array leaves the flag as it was.
		if(s !=null && s.length >=1 && "Cluster".equalsIgnoreCase(s[0]))
			Receiver.cluster = true;
		serviceListener.setState(2);
		component.start();
		return myManage;
	}
}
