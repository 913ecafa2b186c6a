package com.novell.zenworks3x.desktop.inventory.senderreceiver.control;

import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.receiver.Receiver;

/**
* This class Extends The Controller Class implements SenderReceiverConstants
* to controll the activity of the Receiver Component
*/
public class ReceiverController extends Controller implements SenderReceiverConstants
{
	/**
	 * The single shared instance, created on the first call to getReceiverController.
	 */
	private static ReceiverController  atomicObject = null;
	private volatile Receiver currentReceiver = null;
	
	private ReceiverController()
	{
	}
	
	/**
	* Method to achieve singleton object
	*/
	public static synchronized ReceiverController getReceiverController()
	{        	
		// The method is synchronized, so two threads making the first call at once cannot create
		// two instances.
		if(atomicObject == null)
		{
			atomicObject = new ReceiverController();
		}
		
		return atomicObject;
	}


	/**
	* To start the ReceiverController
 	*/    	
	public void start()
	{
			SenderReceiverUtility.setModule(9);
			Thread prThread = new Thread(this,"SR-RC-TCP RECEIVER");
			System.out.println(SenderReceiverConstants.PS_RESOURCE.getString("TCPRECEIVER_STARTED")); 
			prThread.start();
	}
	
	public void stop()
	{
		super.stop();

		Receiver receiver = currentReceiver;
		if(receiver != null)
		{
			receiver.close();
			receiver.closeConverter();
		}
		System.out.println(SenderReceiverConstants.PS_RESOURCE.getString("TCPRECEIVER_STOPPED")); 
	}
    
	public void fatalError()
	{
		currentReceiver.close();	
	}
    
	/**
	* overriden this method from the Controller class
	*/
	public void run()
	{
		// The CheckPoint is created on the receiver thread, so the base-class stop, pause and
		// resume have no effect until run has begun.
		this.controlHandle = new CheckPoint();
		SenderReceiverConstants.TCP_RECEIVER_TRACER.out(SenderReceiverConstants.DEVELOPER,"Receiver Started");

		// The receiver is given the same CheckPoint, which is how pause and resume from the
		// controller reach it.
		currentReceiver = new Receiver(this.controlHandle);
		//do all the initialization and initiate the Reciever console here
		currentReceiver.go();
	}
}
