/*
 * Runs a thread that holds the shared sender/selector lock for about one second, so moveAllFiles
 * in MoveAndCompress, which locks the same object, must wait until it is released.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.move;

import com.novell.zenworks.desktop.inventory.utility.synchronization.SenderSelectorSynchronization;

/**
 * Dummy Selector Thread
 * For testing only
 */

class DummySelector extends Thread
{
	private SenderSelectorSynchronization pubSelSynch = null;
	
	public DummySelector()
	{
		pubSelSynch = SenderSelectorSynchronization.getSenderSelectorSynchObject();
	}

	public void run() 
	{
		synchronized (pubSelSynch)
		{
			System.out.println("Selector Entered monitor");
			
			// An interrupt only ends the sleep early, and the lock is still released when the
			// block exits.
			try { sleep(1000); } catch (InterruptedException ie) {}
			
			System.out.println("Selector Leaving Monitor");
		}
	}
}
