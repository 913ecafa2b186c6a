package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.FacilitatorException;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.zenworks.services.console.Console;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * The ScheduledRun Class is used to manage Program and Script Schedule items
 * allowing the Console Agent to track, store, and reschedule (if needed) the items.  
 * For support scheduling non repeatable programs and scripts, the Schedule Item is 
 * removed on successful completion.
 * </p>
 */
public class ScheduledRun
	{
    /**
     * An internal random access vector maintaing all the ScheduledRunItems.
     */
    private Vector m_schedItems = new Vector();

	/**
	 * Reference to the Console Agents Facilitator Class.
	 * @see com.novell.application.servman.facilitator.Facilitator
	 */
	private Facilitator m_facilitator;

	/**
	 * Unique identifier for each ScheduledRunItem added.
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 */
	private long m_itemID;

	/**
	 * Constant used to hold the ScheduledRunItems.
	 */
	private final String FILE_NAME = "ScheduledRunItems.dat";


	/**
	 * File instance used to hold the file.
	 */
	private File m_dataFile;
	

	/**
	 * Class Constructor
	 */
	public ScheduledRun(Facilitator fct)
		{
		m_facilitator = fct;

		// Locate our data file
		try
			{
            // WORKING_PATH is concatenated directly, so it needs a trailing separator. If the
            // property fails, the file is taken relative to the current directory.
            m_dataFile = new File(Facilitator.GetProperty("WORKING_PATH") +
        				                FILE_NAME);
			}
		catch (VariableProcessorException vpe)
			{
			m_dataFile = new File(FILE_NAME);
			}

		// Items saved by an earlier run are reloaded and rescheduled at construction.
		ScheduleItemsFromFile();
		}

		
	/**
	 * Adds a ScheduledRunItem to the Facilitator object for Scheduling and 
	 * runs it only once if the Schedule IsNOT to repeat after completion.
	 * @param item ScheduledRunItem to add.
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 * @see com.novell.application.servman.facilitator.Facilitator#ScheduleItem(Schedule, Runnable)
	 * @return boolean Success of adding/scheduling the item.
	 */
	public boolean AddItem(ScheduledRunItem item )
		{
		// IDs only increase. After a reload they continue from the last saved ID plus one.
		item.m_itemID = m_itemID++;

		Runner r = new Runner();
        r.m_entry = item.m_entry;
		// Only non-repeating items get the back-reference, so only they remove themselves after
		// running.
		if (!item.m_schedule.getRepeats())
			{
			r.m_schedRun = this;
			r.m_id = item.m_itemID;
			}

		try
			{
			// If scheduling fails, the item is neither listed nor saved, but its ID is still
			// consumed.
			m_facilitator.ScheduleItem(item.m_schedule, r);
			}
		catch(FacilitatorException fE)
			{
            Console.Output(fE.toString(), 
	                   1000, null);
			return false;
			}
		// Saved after every change so that a restart reschedules the same set of items.
		m_schedItems.addElement(item);
		WriteVector();
		return true;
		}

	/**
	 * Removes a ScheduledRunItem from the Facilitator object.
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 * @param itemID ScheduledRunItem identifier to remove.
	 * @see com.novell.application.servman.facilitator.Facilitator#RemoveScheduledItem(Schedule)
	 * @return boolean Success of removing the scheduled item.
	 */
    public boolean RemoveItem(long itemID)
		{
		ScheduledRunItem removeItem = null;

		// An unknown ID is a no-op. The method returns true in every case.
		removeItem = FindItemBasedOnID(itemID);

		try
			{
			if(removeItem != null)
				m_facilitator.RemoveScheduledItem(removeItem.m_schedule);
			}
		catch (FacilitatorException e) {}

		// The item is dropped from the list and the file even when the Facilitator could not
		// remove it.
		if(removeItem != null)
			{
            m_schedItems.removeElement(removeItem);
			WriteVector();
			}

		return true;
		}


	/**
	 * Removes all ScheduledRunItems from the Facilitator object.
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 * @see com.novell.application.servman.facilitator.Facilitator#RemoveScheduledItem(Schedule)
	 * @return boolean Success of removing all scheduled items.
	 */
    public boolean RemoveAllItems()
		{
		// The file is deleted and the list cleared without calling WriteVector, so no file exists
		// until the next AddItem.
		if (m_dataFile.exists())
			m_dataFile.delete();

		int sz = m_schedItems.size();
		ScheduledRunItem currentItem;

		for (int i = 0; i < sz; i++)
			{
            currentItem = (ScheduledRunItem)m_schedItems.elementAt(i);
			try
				{
				m_facilitator.RemoveScheduledItem(currentItem.m_schedule);
				}
			catch (FacilitatorException e) {}
			}
		m_schedItems.removeAllElements();
		return true;
		}


	/**
	 * Returns a ScheduledRunItem based on the passed ScheduledRunItem identifier.
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 * @param itemID ScheduledRunItem identifier.
	 * @return ScheduledRunItem
	 */
    public ScheduledRunItem GetItem(long itemID)
		{
		return FindItemBasedOnID(itemID);
		}


	/**
	 * Returns an array of ScheduledRunItems currently being Scheduled by the 
     * Facilitator.
	 * @see com.novell.application.servman.facilitator.Facilitator
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 * @return ScheduledRunItem[]
	 */
    public ScheduledRunItem[] ListItems()
		{
        // This is a snapshot; later list changes do not affect the returned array.
        ScheduledRunItem[] list = new ScheduledRunItem[m_schedItems.size()];
		m_schedItems.copyInto(list);
		return list;
		}


	/**
	 * Private method to Schedule all items in the m_schedItems Vector.  Called
     * when ScheduledRun Class is instanciated.
	 */
	private void ScheduleItemsFromFile()
		{
		FillVectorFromFile();
		int sz = m_schedItems.size();
		ScheduledRunItem currentItem;

		// Determine the value to use when a new ID is requested
		if (sz > 0)
			{
            // The last element is assumed to hold the highest ID, which holds because AddItem
            // appends in ID order. Example: a last ID of 7 makes the next ID 8.
            currentItem = (ScheduledRunItem)m_schedItems.elementAt(sz - 1);
			m_itemID = currentItem.m_itemID + (long)1;
			}
		else
			m_itemID = 0;

		// Runners are built the same way as in AddItem. A scheduling failure is ignored and the
		// item stays listed.
		for (int i = 0; i < sz; i++)
			{
            currentItem = (ScheduledRunItem)m_schedItems.elementAt(i);
			Runner r = new Runner();
            r.m_entry = currentItem.m_entry;
			if (!currentItem.m_schedule.getRepeats())
				{
				r.m_schedRun = this;
				r.m_id = currentItem.m_itemID;
				}
			try
				{
				m_facilitator.ScheduleItem(currentItem.m_schedule, r);
				}
			catch(FacilitatorException fE) {}
			}
		}


	/**
	 * Private method to fill the m_schedItems Vector with ScheduledRunItems from
     * a Saved file from a previous instance of the ScheduledRun.  Called in 
	 * ScheduleItemsFromFile to retrieve all items from ScheduledRunItems.dat.  Done
	 * as a sort of saved state for a the Console Agent and Scheduled Runs. 
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 */
	private void FillVectorFromFile()
		{
		// Cleared first, so a missing or unreadable file leaves the list empty and IDs restart at
		// 0.
		m_schedItems.removeAllElements();
		Vector temp;

		if (!m_dataFile.exists())
			return;

		try
			{
			FileInputStream fIn = new FileInputStream(m_dataFile);
			try
				{
				// read in the vector
				ObjectInputStream objIn = new ObjectInputStream(fIn);
	            temp = (Vector)objIn.readObject();
				objIn.close();
				}
			finally
				{
				fIn.close();
				}
            // Replaced only after a complete read. Any exception leaves the list empty.
            m_schedItems = temp;
			}
		catch(Exception e){}
		}

	
	/**
	 * Private method to write the m_schedItems Vector to a file containing all
	 * of the ScheduledRunItems in the m_schedItems Vector.  This is used to save
	 * the list items in ScheduledRunItems.dat as a sort of saved state for a the Console
     * Agent and Scheduled Runs.  Also called whenever the m_schedItems Vector is 
     * changed.
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 */
	private void WriteVector()
		{
		try
			{
			// The whole list is rewritten each time. Write errors are ignored, so the file can lag
			// behind memory.
			if (m_dataFile.exists())
				m_dataFile.delete();
			FileOutputStream fOut = new FileOutputStream(m_dataFile);
			try
				{
				ObjectOutputStream objOut = new ObjectOutputStream(fOut);
	            objOut.writeObject(m_schedItems);
				objOut.flush();
				objOut.close();
				}
			finally
				{
				fOut.close();
				}
			}
		catch(Exception e){}
		}	

	
	/**
	 * Private method to find and return the ScheduledRunItem from the 
     * m_schedItems Vector based on the ScheduledRunItem identifier.
	 * @param itemID ScheduledRunItem identifier.
	 * @see com.novell.application.servman.plugins.ScheduledRunItem
	 * @return ScheduledRunItem, or null if no item has the identifier
	 */
	private ScheduledRunItem FindItemBasedOnID(long itemID)
		{
		// Linear scan that returns the first match, or null.
		ScheduledRunItem item = null;
		int sz = m_schedItems.size();
		for(int i = 0; i < sz; i++)
			{
            ScheduledRunItem candidate = (ScheduledRunItem)m_schedItems.elementAt(i);
			if(candidate.m_itemID == itemID)
				{
				item = candidate;
				break;
				}
			}
		return item;
		}
	}
