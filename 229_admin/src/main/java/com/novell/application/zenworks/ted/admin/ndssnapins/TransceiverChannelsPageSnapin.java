package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

/**
 * The snapin for managing the Subscriber's channel list
 */
public final class TransceiverChannelsPageSnapin extends AdminPageSnapin implements SnapinListener
{
	private Window parentWindow;
	private boolean eventReceived = false;

   /**
    * Constructor
	 */
	public TransceiverChannelsPageSnapin()
	{
		super();
	}
	
   /**
	* Initialize for this property page. This method will be called once 
	* each time the object is created.
	*/
	public boolean initSnapin(InitSnapinInfo info)
	{
		// Not shown on NetWare
		if ((System.getProperty("os.name")).toLowerCase().startsWith("netware"))
		{
			return false;
		}
		
		// Kept for launching help relative to the property book window.
		parentWindow =((PageSnapinContext)info.getSnapinContext()).getParentWindow();
		
		// Do not show for MOD policies
		if (super.initSnapin(info) && !isMOD())
		{
			super.tabName = TEDSnapins.getString("subscriberChannelsTabKey");
			super.menuName = TEDSnapins.getString("subscriberChannelsMenuKey");
			super.snapin_name = TEDSnapins.getString("subscriberChannelsNameKey");
			super.snapin_description = TEDSnapins.getString("subscriberChannelsDesKey");
			
			super.shell.addSnapinListener(this, new String[] {"Modify NS Object"} );
			
			super.thePanel = new TransceiverChannelsPage(super.info, this,
				super.nsObj);
			return true;
		}
		return false;
	}
	
   /**
	* Save the data for this page
	*/
	public boolean saveData()
	{
		// TED objects are updated only after the page's own save succeeds; false from either step
		// fails the save.
		boolean result = super.saveData();
		// If this succeed then update the ted object.
		if (result)
			result = ((TransceiverChannelsPage)thePanel).updateTEDObjects();
		return result;
	}
	

   /**
    * Listen for an external change and force an update in this Snapin.
    * Only every other event is handled.
    */
	public void snapinListener(SnapinEvent event)
	{
		// The flag flips on every event, so only the first, third, fifth… events are handled.
		// Events for other object types still use up a turn.
		if (!eventReceived)
		{
			eventReceived = true;
	        ObjectEntry oe = ((NSObjectEvent) event).getObjectEntry();
	        
	        // Make sure this is a TED Channel.
	        if (oe.getObjectType().getName().equals("zentedChannel2"))
	        	((TransceiverChannelsPage)thePanel).externalUpdate(oe);
	    }
		else
		{
			eventReceived = false;
		}
	}

   /**
    * Update the help ID for this snapin
    */
	public void showHelp()
	{
		super.shell.launchHelp("novellzfsted", "ted.subscriber.channels", parentWindow );
	}

   /**
	* Service the shutdown event from Console One
	*/
	public void shutdownSnapin()
	{
		super.shutdownSnapin();
		// Removes the listener so no further events reach this page after shutdown.
		super.shell.removeSnapinListener(this);
	}
}
