package com.novell.application.zenworks.ted.ui;

import com.novell.application.zenworks.ted.util.TEDChannelListFacade;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * Table listing channels together with their active state.
 */
public class ActiveChannelsTable extends JTable
{
	/**
	 * Index of the active-state column; the model returns the check box for column 0.
	 */
	public static int COLUMN_ACTIVE = 0;

	// model holding the data
	private ActiveChannelsTableModel model =
		(ActiveChannelsTableModel)getModel();

	// renderer for the table cells
	private ActiveChannelsTableCellRenderer renderer;

	private String activeHeader;
	private String channelHeader;

	public ActiveChannelsTable()
	{
		// Field initializers run after this call, so the model field picks up this model through
		// getModel().
		super(new ActiveChannelsTableModel());

		model.addTableModelListener(this);
		
		activeHeader = uiRes.getString("activeHeaderKey");
		channelHeader = uiRes.getString("channelHeaderKey");

		this.setShowGrid(false);
		this.setBackground(Color.white);
		this.setColumnSelectionAllowed(false);
		this.setRowSelectionAllowed(true);
		this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		renderer = new ActiveChannelsTableCellRenderer();
		// getColumn looks columns up by header text, which comes from the model's column names;
		// both read the same resource keys, so these lookups depend on them matching.
		TableColumn activeColumn = this.getColumn(activeHeader);
		// Caps the check-box column at 150 pixels so the channel column takes the remaining width.
		activeColumn.setMaxWidth(150);
		activeColumn.setCellRenderer(renderer);

		TableColumn channelColumn = this.getColumn(channelHeader);
		channelColumn.setCellRenderer(renderer);

	}

	/**
	 * Overrides parent class method.
	 */
	public boolean isManagingFocus()
	{
		// Returning false lets Tab and Shift-Tab move focus out of the table instead of between
		// cells.
		return false;
	}

	/**
	 * Adds the specified ListSelectionListener to this table.
	 */
	public void addListSelectionListener(ListSelectionListener l)
	{
		// Listeners go on the selection model, so they hear row selection changes, not data
		// changes.
		this.getSelectionModel().addListSelectionListener(l);
	}

	/**
	 * Removes the specified ListSelectionListener from this table.
	 */
	public void removeListSelectionListener(ListSelectionListener l)
	{
		this.getSelectionModel().removeListSelectionListener(l);
	}

	/**
	 * Adds new TEDChannelListFacade node to the end of the table.
	 */
	public void addNode(TEDChannelListFacade node)
	{
		
		model.addNode(node);
		repaint();
		
	}

	/**
	 * Adds TEDChannelListFacade node at specified index of model.
	 */
	public void insertNodeAt(TEDChannelListFacade node, int index)
	{
	
			
			model.insertNodeAt(node, index);
			repaint();
		
	}

	/**
	 * Adds new TEDChannelListFacade nodes to the end of the table.
	 */
	public void addNodes(TEDChannelListFacade nodes[])
	{
	
		
			model.addNodes(nodes);
			repaint();
		
	}

	/**
	 * Adds new TEDChannelListFacade nodes to the end of the table.
	 */
	public void addNodes(Vector nodes)
	{
	
		
			model.addNodes(nodes);
			repaint();
		
	}

	/**
	 * Sets the list nodes in the model.
	 */
	public void setNodes(Vector nodes)
	{
	
		
			model.setNodes(nodes);
			repaint();
		
	}

	/**
	 * Returns an array w/ instances of TEDChannelListFacade; the array is
	 * made up of the selected nodes.  If nothing is selected the empty array is
	  returned.
	 */
	public TEDChannelListFacade[] getSelectedNodes()
	{
	
		
			// getSelectedRows gives an empty array when nothing is selected, so the result is then
			// empty too. View rows are used directly as model rows.
			int rows[] = getSelectedRows();
			TEDChannelListFacade nodes[] = new TEDChannelListFacade[rows.length];
			for(int i=0; i < rows.length; i++)
				nodes[i] = model.getNodeAt(rows[i]);

			return nodes;
		
	}

	/**
	 * Gets the TEDChannelListFacade at the specified row index.
	 */
	public TEDChannelListFacade getNodeAt(int row)
	{
	
			return model.getNodeAt(row);
		
	}

	/**
	 * Removes the TEDChannelListFacade at the specified row.
	 */
	public void removeNode(int row)
	{
	
		
			model.removeNode(row);
			repaint();
		
	}

	/**
	 * Gets all the nodes in the model.
	 */
	public Vector getAllNodes()
	{
	
			return model.getAllNodes();
		
	}

	/**
	 * Gets the number of nodes in the list.
	 */
	public int getNumNodes()
	{
	
		
			return model.getRowCount();
		
	}

	public void refresh()
	{
		// Passes the model's own vector back to it; the point is the change notification, not new
		// data.
		setNodes(getAllNodes());
	}

	/**
	 * Removes all nodes
	 */
	public void removeAllNodes()
	{
		
		
			model.removeAllNodes();
			repaint();
		
	}

	public void setActive(int row, boolean flag)
	{
		
		
			model.setActive(row, flag);
			// Also selects the changed row, replacing any earlier selection.
			setSelected(row);
			repaint();
		
	}

	/**
	 * Sets the row at the specified index to be selected.
	 */
	public void setSelected(int index)
	{
		// Replaces the whole selection with the single row at index.
		getSelectionModel().setSelectionInterval(index, index);
	}

}
