/*
 * Shows one numbered block of query rows inside a titled panel, with a "not having" check box
 * above them; each click on the box flips a stored flag and sends a CheckBoxEvent carrying this
 * block's number to every registered CheckBoxListener. The SubScriptedPanel rows are tracked
 * twice, in a Vector through addElement, insertElementAt and removeElementAt, and as Swing
 * children through addPanel, removePanelAt and removeAll, so callers update both with matching
 * indices. renumberRows then stamps each row with its position and the block number. The AND/OR
 * operator type is only stored here for callers to read.
 */
package com.novell.zenworks.desktop.inventory.query;

import com.novell.utility.localization.Loc;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel holding one block of query rows together with a "not having"
 * check box whose changes are sent to CheckBox listeners.
 */
public class ScriptedPanel extends JPanel implements ActionListener
{
	/**
	 * Values for operatorType; this class stores the chosen value but does not act on it.
	 */
	static public final int AND_OPERATOR = 0;
	static public final int OR_OPERATOR = 1;

	private NTitledPanel scriptedTitlePanel;
	private JPanel scriptedPanel; //panel for one block of terms and operators
	private Vector listeners; //Vector of CheckBox listeners

	private JPanel notHavingPanel;
	/**
	 * actionPerformed flips this rather than reading the box, so changes made from code go through
	 * setCheckBoxSelected to keep box and flag in step.
	 */
	private boolean notHavingChecked = false; //Boolean indicating the state of the Check boxes
	private JCheckBox notHaving;

	/**
	 * Rows in display order, kept apart from scriptedPanel's children.
	 */
	private Vector panelListV; //Vector of SubScriptedPanels
	private int operatorType = AND_OPERATOR;
	private int panelNum;

	public ScriptedPanel(int pNum, LayoutManager gl)
	{
		super(gl);
		panelNum = pNum;
		init();
		layoutControls();
	}

	private void init()
	{
		panelListV = new Vector(5);
		listeners = new Vector(2);
	}

	private void layoutControls()
	{
		// The getInsets override fixes the gap at one pixel on each side, whatever the titled
		// panel's border would give.
		scriptedTitlePanel =
			new NTitledPanel("", new BorderLayout(0,0))
			{
				public Insets getInsets()
				{
					return new Insets(1, 1, 1, 1);
				}
			};

		scriptedPanel = new JPanel(new NVerticalFlowLayout(true, 0))
								{
									public Insets getInsets()
									{
										return new Insets(0,0,0,0);
									}
								};

		notHavingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		notHavingPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		notHaving = new JCheckBox(QueryConstants.resources.getString("notHavingGroupKey"), false);
		Loc.setText(notHaving,QueryConstants.resources.getString("notHavingGroupKey"));
		notHaving.setToolTipText(QueryConstants.resources.getString("notHavingToolTipKey"));
		notHaving.addActionListener(this);
		notHavingPanel.add(notHaving);
		// Added without a constraint, this lands in BorderLayout's centre while the rows go to
		// SOUTH, so the check box sits above the rows.
		scriptedTitlePanel.add(notHavingPanel);

		scriptedTitlePanel.add(scriptedPanel, BorderLayout.SOUTH);
		this.add(scriptedTitlePanel);
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		{
			// The check box is the one source registered here, so each click flips the flag once
			// before listeners are told.
			notHavingChecked = !notHavingChecked;
			dispatch();
		}
	}

	public void addElement(SubScriptedPanel ssp)
	{
		panelListV.addElement(ssp);
	}

	public void addPanel(SubScriptedPanel panel)
	{
		scriptedPanel.add(panel);
	}

	public int getSSPanels()
	{
		return panelListV.size();
	}

	public void insertElementAt(SubScriptedPanel panel, int index)
	{
		panelListV.insertElementAt(panel, index);
	}

	public int numSubPanels()
	{
		return panelListV.size();
	}

	/**
	 * Numbers rows from 1 in Vector order, e.g. three rows get 1, 2, 3, and copies this block's
	 * number into each; call after inserting or removing rows or after setPanelNum.
	 */
	public void renumberRows()
	{
		for(int i = 0;i <panelListV.size();i++)
		{
			SubScriptedPanel ssp = (SubScriptedPanel)panelListV.elementAt(i);
			ssp.setRow(i+1);
			ssp.setPanelNum(panelNum);
		}
	}	
	
	public SubScriptedPanel getPanelAt(int index)
	{
		return (SubScriptedPanel) panelListV.elementAt(index);
	}

	public void removeElementAt(int index)
	{
		panelListV.removeElementAt(index);
	}

	/**
	 * Overrides JPanel.removeAll to clear only the displayed rows; the title panel, check box and
	 * Vector are kept.
	 */
	public void removeAll()
	{
		scriptedPanel.removeAll();
	}

	/**
	 * Index counts scriptedPanel's children; pair it with removeElementAt using the same index for
	 * the same row.
	 */
	public void removePanelAt(int index)
	{
		scriptedPanel.remove(index);
	}

	public int getOperatorType()
	{
		return this.operatorType;
	}

	public void setOperatorType(int operator)
	{
		operatorType = operator;
	}

	public boolean getNotHavingChecked()
	{
		return notHavingChecked;
	}

	/**
	 * Sets box and flag together without calling dispatch, since JCheckBox.setSelected fires no
	 * action event.
	 */
	public void setCheckBoxSelected(boolean bSelection)
	{
		notHaving.setSelected(bSelection);
		notHavingChecked = bSelection;
	}

	/**
	 * Builds one event with this panel and its current number and passes it to listeners in
	 * registration order.
	 */
	public void dispatch()
	{
		CheckBoxEvent ci = new CheckBoxEvent(this, panelNum);
		for(int i = 0;i <listeners.size();i++)
		{
			CheckBoxListener cl =(CheckBoxListener) listeners.elementAt(i);
			cl.checkBoxChanged(ci);
		}
	}

	/**
	 * A listener already present is not added again, so it is called once per change.
	 */
	public void addCheckBoxListener(CheckBoxListener cbl)
	{
		if(!listeners.contains(cbl))
			listeners.addElement(cbl);
	}

	public void removeCheckBoxListener(CheckBoxListener cbl)
	{
		if(listeners.contains(cbl))
			listeners.removeElement(cbl);
	}

	public int getpanelNum()
	{
		return panelNum;
	}

	public void setPanelNum(int pNum)
	{
		panelNum = pNum;
	}
}
