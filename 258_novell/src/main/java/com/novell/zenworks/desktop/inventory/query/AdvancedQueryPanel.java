package com.novell.zenworks.desktop.inventory.query;

import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.zenworks.desktop.inventory.api.KyotoInventoryQuery;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The criteria of a query: blocks (ScriptedPanel) of rows (SubScriptedPanel). Choosing "and" or
 * "or" on the last row of a block adds a row, "group" on the last row of the last block adds a
 * block, and a row can be inserted or deleted. The filter and summary strings are the rows'
 * strings in order; blocks are joined by their operator (and, or) and a "not having" block is
 * negated with "!".
 */
public class AdvancedQueryPanel extends JPanel implements SSPListener
{
	/** The attribute tree that every row's browser shows. */
	public static InventoryNode invNode;

	/** True when the rows are hosted by a snap-in page instead of a dialog. */
	public static boolean bIsQueryFromSnapin = false;

	private final JFrame parentFrame;

	private final GenerateProgressDlg waitDialog;

	private final DefineCriteria parentDialog;

	private final int productversion;

	private KyotoInventoryQuery inv;

	/** The blocks, in order. */
	private final Vector blocks = new Vector();

	private final JPanel blocksPanel = new JPanel(new NVerticalFlowLayout(true, 2));

	public AdvancedQueryPanel(Vector attrList, JFrame parentFrame, int buttonPanelwidth, GenerateProgressDlg waitDialog,
							  KyotoInventoryQuery inv, DefineCriteria parentDialog, int productversion)
	{
		super(new BorderLayout());
		this.parentFrame = parentFrame;
		this.waitDialog = waitDialog;
		this.inv = inv;
		this.parentDialog = parentDialog;
		this.productversion = productversion;
		invNode = new W95InventoryTree(QueryConstants.resources.getString("Key_String_Inventory"), null,
									   W95InventoryTree.DC, productversion);
		JScrollPane scroll = new JScrollPane(blocksPanel);
		scroll.setPreferredSize(new Dimension(720, 300));
		add(scroll, BorderLayout.CENTER);
		clear();
	}

	public void setInv(KyotoInventoryQuery inv)
	{
		this.inv = inv;
	}

	/** Removes every row and starts again with one block of one row. */
	public void clear()
	{
		blocks.removeAllElements();
		addBlock(0).addElement(newRow());
		relayout();
	}

	private ScriptedPanel addBlock(int index)
	{
		ScriptedPanel block = new ScriptedPanel(index + 1, new BorderLayout());
		blocks.insertElementAt(block, index);
		return block;
	}

	private SubScriptedPanel newRow()
	{
		SubScriptedPanel ssp = new SubScriptedPanel(null, null, 1, 1, parentFrame, inv, waitDialog, parentDialog,
													productversion);
		ssp.addSSPListener(this);
		return ssp;
	}

	/** Numbers the blocks and rows again and shows them. */
	private void relayout()
	{
		blocksPanel.removeAll();
		for (int i = 0; i < blocks.size(); i++)
		{
			ScriptedPanel block = (ScriptedPanel) blocks.elementAt(i);
			block.setPanelNum(i + 1);
			block.renumberRows();
			block.removeAll();
			for (int r = 0; r < block.numSubPanels(); r++)
				block.addPanel(block.getPanelAt(r));
			blocksPanel.add(block);
		}
		blocksPanel.revalidate();
		blocksPanel.repaint();
	}

	public void sspChanged(SSPEvent e)
	{
		int b = e.getPanelNum() - 1;
		int r = e.getRowNum() - 1;
		if (b < 0 || b >= blocks.size())
			return;
		ScriptedPanel block = (ScriptedPanel) blocks.elementAt(b);
		boolean lastRow = r == block.numSubPanels() - 1;
		SubScriptedPanel row = (SubScriptedPanel) e.getSource();
		int action = e.getActionType();
		// The row's buttons show the item chosen in their menus: 0, 1, 4 and 5 are logical
		// items, 7 to 24 (not 6) operators of numbers, text or dates, or of a custom attribute.
		if (action <= 5 && action != 2 && action != 3)
			row.setTextForLogicalMenu();
		else if (action >= 7 && row.bIsCurrentAttributeCustom)
			row.setTextForCustomOperatorMenu();
		else if ((action >= 7 && action <= 12) || action == 23)
			row.setTextForAttrOperatorMenu();
		else if (action == 13 || action == 14 || action == 15 || action == 21 || action == 22)
			row.setTextForClassOperatorMenu();
		else if ((action >= 16 && action <= 20) || action == 24)
			row.setTextForDateOperatorMenu();
		switch (action)
		{
			case 0:
			case 1:
				if (lastRow)
					block.insertElementAt(newRow(), r + 1);
				break;
			case 2:
				block.insertElementAt(newRow(), r);
				break;
			case 3:
				block.removeElementAt(r);
				if (block.numSubPanels() == 0)
					blocks.removeElementAt(b);
				if (blocks.isEmpty())
					addBlock(0).addElement(newRow());
				break;
			case 4:
				if (lastRow && b == blocks.size() - 1)
					addBlock(b + 1).addElement(newRow());
				break;
			default:
				return;
		}
		relayout();
	}

	/** The filter string of the query, e.g. (UnitaryComputerSystem.Name="WS1"). */
	public String getQueryString()
	{
		StringBuffer query = new StringBuffer();
		for (int i = 0; i < blocks.size(); i++)
		{
			ScriptedPanel block = (ScriptedPanel) blocks.elementAt(i);
			if (i > 0)
				query.append(block.getOperatorType() == ScriptedPanel.OR_OPERATOR ? " or " : " and ");
			if (block.getNotHavingChecked())
				query.append("!");
			for (int r = 0; r < block.numSubPanels(); r++)
				query.append(block.getPanelAt(r).getFilterString());
		}
		return query.toString();
	}

	/** The query in words, joined the same way as the filter string. */
	public String getSummaryString()
	{
		StringBuffer summary = new StringBuffer();
		for (int i = 0; i < blocks.size(); i++)
		{
			ScriptedPanel block = (ScriptedPanel) blocks.elementAt(i);
			if (i > 0)
				summary.append(" ").append(QueryConstants.resources.getString(
					block.getOperatorType() == ScriptedPanel.OR_OPERATOR ? "orLowerKey" : "andLowerKey")).append(" ");
			if (block.getNotHavingChecked())
				summary.append(QueryConstants.resources.getString("notHavingGroupKey")).append(" ");
			for (int r = 0; r < block.numSubPanels(); r++)
				summary.append(block.getPanelAt(r).getSummaryString());
		}
		return summary.toString();
	}

	/** The query to save, with the computer type it was made for. */
	public Object getSaveQueryObject()
	{
		P1SaveQuery saved = new P1SaveQuery();
		saved.selectedType = DefineCriteria.selectedType;
		for (int i = 0; i < blocks.size(); i++)
		{
			ScriptedPanel block = (ScriptedPanel) blocks.elementAt(i);
			Vector rows = new Vector();
			for (int r = 0; r < block.numSubPanels(); r++)
				rows.addElement(block.getPanelAt(r).getQueryToSave());
			saved.groups.addElement(rows);
			saved.notHaving.addElement(Boolean.valueOf(block.getNotHavingChecked()));
			saved.operators.addElement(Integer.valueOf(block.getOperatorType()));
		}
		return saved;
	}

	/** Shows a saved query (SaveQuery or P1SaveQuery) in place of the current rows. */
	public void loadQueryWithQueryObject(Object queryObject)
	{
		SaveQuery saved = (SaveQuery) queryObject;
		blocks.removeAllElements();
		for (int i = 0; i < saved.groups.size(); i++)
		{
			ScriptedPanel block = addBlock(i);
			block.setCheckBoxSelected(((Boolean) saved.notHaving.elementAt(i)).booleanValue());
			block.setOperatorType(((Integer) saved.operators.elementAt(i)).intValue());
			Vector rows = (Vector) saved.groups.elementAt(i);
			for (int r = 0; r < rows.size(); r++)
			{
				SaveSimpleQuery q = (SaveSimpleQuery) rows.elementAt(r);
				SubScriptedPanel ssp = newRow();
				ssp.setRow(r + 1);
				ssp.setPanelNum(i + 1);
				ssp.setLoadParameters(q.className, q.attrName, q.displayName, q.relOp, q.logOp, q.type, q.value,
									  q.unit, q.unitIndex, q.icon, q.isAttrCustom);
				block.addElement(ssp);
			}
		}
		if (blocks.isEmpty())
			addBlock(0).addElement(newRow());
		relayout();
	}

	/** Tells every row whether the computer type changed, so its browser reads the tree again. */
	public void changeTreeTypeSelectionInSSPs(boolean changed)
	{
		for (int i = 0; i < blocks.size(); i++)
		{
			ScriptedPanel block = (ScriptedPanel) blocks.elementAt(i);
			for (int r = 0; r < block.numSubPanels(); r++)
				block.getPanelAt(r).bSSPTreeTypeSelectionChanged = changed;
		}
	}

	public boolean checkPresenceOfServerSpecificAttributes()
	{
		return removeRows(true, false);
	}

	public boolean checkPresenceOfWksSpecificAttributes()
	{
		return removeRows(false, false);
	}

	public void cleanUpServerAttributePanels()
	{
		removeRows(true, true);
	}

	public void cleanUpWksAttributePanels()
	{
		removeRows(false, true);
	}

	/** Finds (and with remove, deletes) the rows of server (or workstation) attributes. */
	private boolean removeRows(boolean server, boolean remove)
	{
		boolean found = false;
		for (int i = blocks.size() - 1; i >= 0; i--)
		{
			ScriptedPanel block = (ScriptedPanel) blocks.elementAt(i);
			for (int r = block.numSubPanels() - 1; r >= 0; r--)
			{
				SubScriptedPanel ssp = block.getPanelAt(r);
				if (server ? ssp.checkIfServerAttribute() : ssp.checkIfWksAttribute())
				{
					found = true;
					if (remove)
						block.removeElementAt(r);
				}
			}
			if (remove && block.numSubPanels() == 0)
				blocks.removeElementAt(i);
		}
		if (remove)
		{
			if (blocks.isEmpty())
				addBlock(0).addElement(newRow());
			relayout();
		}
		return found;
	}

	/** The computer type changed: each row reads its enumerated values again. */
	public void refreshValues(int treeTypeSelected)
	{
		for (int i = 0; i < blocks.size(); i++)
		{
			ScriptedPanel block = (ScriptedPanel) blocks.elementAt(i);
			for (int r = 0; r < block.numSubPanels(); r++)
				block.getPanelAt(r).refreshValues(treeTypeSelected);
		}
	}
}
