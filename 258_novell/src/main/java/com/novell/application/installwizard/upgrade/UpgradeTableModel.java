/*
 * Backs the upgrade table with five columns: a checkbox followed by name, context, platform and
 * version text. allUpgradeObjects keeps the full list, while visibleObjects holds the shown
 * objects in row order so a row index maps straight to its object. selectedCount tracks checked
 * rows and is passed to page.validateControls after each change. setUpgradeObjects must run before
 * update or getRowObject, since it creates visibleObjects.
 */
package com.novell.application.installwizard.upgrade;

import java.util.Vector;

import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * <p>The model for a <code>JTable</code> used to display upgrade
 * objects.
 * </p>
 *
 */
public class UpgradeTableModel
	extends DefaultTableModel
{
	private Vector allUpgradeObjects;
	private Vector visibleObjects;
	
	/**
	 * Counts selected objects among the visible rows only; setUpgradeObjects and update reset and
	 * rebuild it.
	 */
	private int selectedCount = 0;
	private UpgradeTablePage page;
	
	public UpgradeTableModel(UpgradeTablePage page)
	{
		this.page = page;
	}
	
	public int getColumnCount()
	{
		return 5;
	}
	
	public String getColumnName(int column)
	{
		if ( column == 0 )
		{
			return "Upgrade";
		}
		else if ( column == 1 )
		{
			return "Object Name";
		}
		else if ( column == 2 )
		{
			return "Object Context";
		}
		else if ( column == 3 )
		{
			return "Platform";
		}
		else if ( column == 4 )
		{
			return "Version";
		}
		
		return null;
	}
	
	/**
	 * Column 0 reports Boolean so JTable uses a checkbox for it; the Class objects are looked up
	 * once and cached in static fields.
	 */
	public Class getColumnClass(int column)
	{
		if ( column == 0 )
		{
			return booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass;
		}
		else
		{
			return stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
		}
	}
	
	public boolean isCellEditable(int row, int column)
	{
		return column == 0;
	}
	
	/**
	 * The count moves only when the selection really changes, so setting TRUE twice counts once.
	 * For example, selectAll over three rows with one already checked raises the count from 1 to
	 * 3.
	 */
	public void setValueAt(Object value, int row, int column)
	{
		if ( column == 0 )
		{
			UpgradeObject o = getRowObject(row);
			if ( o != null )
			{
				// Column 0 values must be Boolean; any other type fails at this cast.
				boolean selected = ((Boolean)value).booleanValue();
				if ( selected != o.isSelected() )
				{
					o.setSelected(selected);
					if ( selected )
					{
						selectedCount++;
					}
					else
					{
						selectedCount--;
					}
				}
			}
		}
		
		super.setValueAt(value, row, column);

		page.validateControls(selectedCount);
	}
	
	public void addTableModelListener(TableModelListener l)
	{
		super.addTableModelListener(l);
	}
	
	public void removeTableModelListener(TableModelListener l)
	{
		super.removeTableModelListener(l);
	}
	
	/**
	 * Shows every object regardless of any filter and clears each selection, so the count starts
	 * at 0. Each row is filled into one reused array, which is safe because
	 * DefaultTableModel.addRow copies it into a new row vector.
	 */
	public void setUpgradeObjects(Vector v)
	{
		allUpgradeObjects = v;
		if ( visibleObjects == null )
		{
			visibleObjects = new Vector();
		}
		visibleObjects.clear();
		selectedCount = 0;
		
		while ( getRowCount() > 0 )
		{
			super.removeRow(0);
		}
		
		Object[] row = new Object[5];
		// automatically deselect all objects
		row[0] = Boolean.FALSE;
		String dn;
		UpgradeObject uo;
		int firstPeriod;
		
		for ( int i = 0; i < allUpgradeObjects.size(); i++ )
		{
			uo = (UpgradeObject)allUpgradeObjects.get(i);
			visibleObjects.add(uo);
			uo.setSelected(false);
			dn = uo.getDN();

			firstPeriod = dn.indexOf('.');
			if ( firstPeriod == -1 )
			{
				row[1] = dn;
				row[2] = "";
			}
			else
			{
				row[1] = dn.substring(0, firstPeriod);
				row[2] = dn.substring(firstPeriod + 1);
			}
			
			row[3] = uo.getServerOS();
			row[4] = uo.getVersion();
			
			super.addRow(row);
		}

		page.validateControls(selectedCount);
	}

	/**
	 * Returns null outside 0 to row count minus 1, which setValueAt relies on to skip stray rows.
	 */
	public UpgradeObject getRowObject(int row)
	{
		if ( row < visibleObjects.size() && row >= 0 )
		{
			return (UpgradeObject)visibleObjects.get(row);
		}
		
	 	return null;
	}
	
	/**
	 * Rebuilds the rows from the full list but keeps each object's selected flag. Hidden objects
	 * keep that flag yet are not counted, so the count covers visible rows only.
	 */
	public void update(ObjectFilter filter)
	{
		selectedCount = 0;
		visibleObjects.clear();
		while ( getRowCount() > 0 )
		{
			super.removeRow(0);
		}
		
		Object[] row = new Object[5];
		// automatically deselect all objects
		row[0] = Boolean.FALSE;
		String dn;
		UpgradeObject uo;
		int firstPeriod;
		
		for ( int i = 0; i < allUpgradeObjects.size(); i++ )
		{
			uo = (UpgradeObject)allUpgradeObjects.get(i);
			if ( matches(uo, filter) )
			{
				visibleObjects.add(uo);
				uo.setVisible(true);
				
				row[0] = uo.isSelected() ? Boolean.TRUE : Boolean.FALSE;
				if ( uo.isSelected() )
				{
					selectedCount++;
				}
				
				dn = uo.getDN();
				
				firstPeriod = dn.indexOf('.');
				if ( firstPeriod == -1 )
				{
					row[1] = dn;
					row[2] = "";
				}
				else
				{
					row[1] = dn.substring(0, firstPeriod);
					row[2] = dn.substring(firstPeriod + 1);
				}
				
				row[3] = uo.getServerOS();
				row[4] = uo.getVersion();
			
				addRow(row);
			}
			else
			{
				uo.setVisible(false);
			}
		}

		page.validateControls(selectedCount);
	}
	
	/**
	 * Goes through setValueAt so the count and the page stay consistent; validateControls runs
	 * once per row.
	 */
	public void selectAll()
	{
		for ( int i = 0; i < visibleObjects.size(); i++ )
		{
			setValueAt(Boolean.TRUE, i, 0);
		}
	}
	
	public void deselectAll()
	{
		for ( int i = 0; i < visibleObjects.size(); i++ )
		{
			setValueAt(Boolean.FALSE, i, 0);
		}
	}
	
	public int getSelectedCount()
	{
		return selectedCount;
	}
	
	/**
	 * Objects without a linked Server are always hidden. Only "6.5", "3.0.2", "3" and an empty
	 * version fall under a version flag, so "3 beta 3" and "3.0.1" depend on type and OS alone. A
	 * null or unlisted OS falls under otherOS. For example, a Windows subscriber at "6.5" shows
	 * only when showSubscribers, showVersion65 and showWindows are all true.
	 */
	private boolean matches(UpgradeObject uo, ObjectFilter filter)
	{
		if ( uo.getServer() == null )
		{
			return false;
		}
		else if ( uo.getType() == UpgradeObject.DISTRIBUTOR
				&& !filter.showDistributors() )
		{
			return false;
		}
		else if ( uo.getType() == UpgradeObject.SUBSCRIBER
				&& !filter.showSubscribers() )
		{
			return false;
		}
		else if ( UpgradeObject.VERSION_6_5.equals(uo.getVersion())
				&& !filter.showVersion65() )
		{
			return false;
		}
		else if ( UpgradeObject.VERSION_3_SP2.equals(uo.getVersion())
				&& !filter.showVersion302())
		{
			return false;
		}
		else if ( (uo.isVersionUnknown() || UpgradeObject.VERSION_3.equals(uo.getVersion()))
				&& !filter.showVersion3() )
		{
			return false;
		}
		
		if ( "NetWare".equals(uo.getServerOS()) )
		{
			if ( !filter.showNetware() )
			{
				return false;
			}
		}
		else if ( "Windows".equals(uo.getServerOS()) )
		{
			if ( !filter.showWindows() )
			{
				return false;
			}
		}
		else	// every other operating system
		{
			if ( !filter.showOtherOS() )
			{
				return false;
			}
		}
		
		return true;
	}
	
	private static Class booleanClass;
	private static Class stringClass;

	/**
	 * Turns the checked lookup failure into an Error so getColumnClass needs no throws clause.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
