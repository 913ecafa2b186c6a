/*
 * Reads the values of one attribute of an inventory class on its own thread through
 * KyotoInventoryQuery.getColumnValues. It then hands one GetValueEvent to each registered listener
 * on the Swing event thread. Listeners should be added before start so the posted task sees them.
 */
package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.inventory.api.KyotoInventoryQuery;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Reads the values of an attribute of an inventory class in the background and hands them to
 * its listeners on the event thread.
 */
public class GetValueThread extends Thread
{
	private final String className;

	private final String attrName;

	private final KyotoInventoryQuery inv;

	private final Vector listeners = new Vector(1);

	public GetValueThread(String className, String attrName, KyotoInventoryQuery inv)
	{
		this.className = className;
		this.attrName = attrName;
		this.inv = inv;
	}

	public void addGetValueListener(GetValueListener l)
	{
		listeners.addElement(l);
	}

	public void run()
	{
		Vector values;
		try
		{
			values = inv.getColumnValues(className, attrName);
		}
		catch (SQLException e)
		{
			// A failed read is not thrown: listeners get a one-element vector holding
			// "DBCONNCLOSED" in place of the values.
			values = new Vector();
			values.addElement("DBCONNCLOSED");
		}
		final GetValueEvent event = new GetValueEvent(this, values);
		// Delivered through invokeLater so that listeners can update Swing components directly.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				for (int i = 0; i < listeners.size(); i++)
					((GetValueListener) listeners.elementAt(i)).gotValue(event);
			}
		});
	}
}
