package com.novell.application.console.shell;

import com.novell.application.console.snapin.PropertyBookEvent;
import com.novell.application.console.snapin.PropertyBookListener;

class PropertyBookEventCoordinator
{

	/**
	 * Head of the listener chain: null when empty, the listener itself when there is one,
	 * otherwise a PropertyBookEventMulticaster.
	 */
	private static PropertyBookListener propertyBookListener = null;


	//=========================================================================
	/**
	* Coordinates propertyBook init Events.
	* Adds a PropertyBookListener to be notified of a Property Book node being
	* initialized.
	* @param pbl The PropertyBookListener to add.
	*/
	static void addPropertyBookEventListener(PropertyBookListener pbl)
	{
		// The head is replaced by the returned chain. Adding null leaves it unchanged.
		propertyBookListener = PropertyBookEventMulticaster.add(propertyBookListener, pbl);
	}

	//=========================================================================
	/**
	* Coordinates propertyBook init Events.
	* Removes a PropertyBookListener to be notified of a Property Book node being
	* initialized.
	* @param pbl The PropertyBookListener to remove.
	*/
	static void removePropertyBookEventListener(PropertyBookListener pbl)
	{
		// Removal matches by reference. Removing a listener that is not present returns an equal
		// chain.
		propertyBookListener = PropertyBookEventMulticaster.remove(propertyBookListener, pbl);
	}


	//=========================================================================
	/**
	* Coordinates propertyBook Init Events.
	* This method is to be called by the Shell to notify PropertyBookListeners
	* that a property book is being initialized.
	*/
	static void propertyBookInit(PropertyBookEvent pbe)
	{
		// A listener exception is reported, not thrown, so the caller continues.
		if (propertyBookListener != null)
			try
			{
				propertyBookListener.propertyBookInit(pbe);
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
	}


	//=========================================================================
	/**
	* Coordinates pbShtdown events.
	* Notifies a PropertyBookListener of a Property Book node shutdown.
	*/
	static void propertyBookShutdown(PropertyBookEvent event)
	{
		if (propertyBookListener != null)
			try
			{
				propertyBookListener.propertyBookShutdown(event);
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
	}
}
