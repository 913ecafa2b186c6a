package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class creates a panel containing two scrolled lists side by side.<P>
 */
public class NDualListScroller extends JPanel
					implements AdjustmentListener, 
					ListSelectionListener {

	private NList	leftList;
	private JLabel leftLabel;
	private JScrollPane leftScroller;
	private JScrollBar leftVBar;
	private JScrollBar leftHBar;

	private NList rightList;
	private JLabel rightLabel;
	private JScrollPane rightScroller;
	private JScrollBar rightVBar;
	private JScrollBar rightHBar;

	private boolean editable = false;

	public NDualListScroller() {

		// GridLayout(1, 2) splits the panel into two equal-width columns, filled in add order:
		// left list panel first, then right.
		super(new GridLayout(1, 2, 0, 0));

		leftList = new NList();
		leftList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		leftList.getList().addListSelectionListener(this);

		// Only the left pane shows a vertical bar. The right pane's vertical position is driven
		// from it in adjustmentValueChanged.
		leftScroller = new JScrollPane(
							leftList,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		leftVBar = leftScroller.getVerticalScrollBar();
		leftVBar.addAdjustmentListener(this);
		leftHBar = leftScroller.getHorizontalScrollBar();
		leftHBar.addAdjustmentListener(this);
	
		rightList = new NList();
		rightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		rightList.getList().addListSelectionListener(this);

		// With VERTICAL_SCROLLBAR_NEVER the right pane never shows a vertical bar, but its scroll
		// bar object still exists and is used as the target of the left bar's value.
		rightScroller = new JScrollPane(
							rightList,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// No listener is added here, because nothing on the right can move this bar.
		rightVBar = rightScroller.getVerticalScrollBar();
		rightHBar = rightScroller.getHorizontalScrollBar();
		rightHBar.addAdjustmentListener(this);

		Container panel = new JPanel(new BorderLayout(0, 1));
		leftLabel = new JLabel("");
		panel.add(leftLabel, BorderLayout.NORTH);
		panel.add(leftScroller, BorderLayout.CENTER);
		add(panel);

		panel = new JPanel(new BorderLayout(0, 1));
		rightLabel = new JLabel("");
		panel.add(rightLabel, BorderLayout.NORTH);
		panel.add(rightScroller, BorderLayout.CENTER);
		add(panel);

	}

	public NDualListScroller(String []items1, 
                         String title1,
                         String []items2,
                         String title2) {

		// this() must run first so the lists and labels exist before they are filled and titled.
		this();

		setLeftItems(items1);
      	setRightItems(items2);
		leftLabel.setText(title1);
		rightLabel.setText(title2);

	}

   /**
    * Replace the strings on an existing left list
    */
	public void setLeftItems(String []items) {

		// The list is cleared before items is read, so a null array leaves it empty and then
		// throws NullPointerException.
		leftList.removeAllNodes();

		for (int i=0; i<items.length; i++) {
			leftList.addNode(items[i]);
		}

	}

   /**
    * add a string to the end of the existing left list
    */
	public void appendLeftList(String item) {

		leftList.addNode(item);

	}

   /**
    * Replace the strings on an existing right list
    */
	public void setRightItems(String []items) {

		rightList.removeAllNodes();

		for (int i=0; i<items.length; i++) {
			rightList.addNode(items[i]);
		}

	}

   /**
    * add a string to the end of the existing right list
    */
	public void appendRightList(String item) {

		rightList.addNode(item);

	}

   /**
    * Set the title of the existing left list
    */
	public void setLeftTitle(String title) {

		leftLabel.setText(title);

	}

   /**
    * Set the title of the existing right list
    */
	public void setRightTitle(String title) {

		rightLabel.setText(title);

	}

   /**
    * Set "enabled" flag on the two lists.
    *
    * @param enabled - True to enable both lists
    */
	public void setEnabled(boolean enabled) {

		// Only the two lists are toggled. The panel's own enabled state and the title labels are
		// left unchanged.
		if (enabled) {
			((JComponent)leftList).setEnabled(true);
			((JComponent)rightList).setEnabled(true);
		} else {
			((JComponent)leftList).setEnabled(false);
			((JComponent)rightList).setEnabled(false);
		}

	}

    /**
     * Calculates the minimum dimensions for this widget.
     *
     * @return the minimum dimensions of the widget
     */
	public Dimension getMinimumSize() {

		// Fixed size, whatever the item count or label text. The preferred size returns the same
		// value.
		return new Dimension(600, 300);

	}

    /**
     * Calculates the preferred dimensions for this widget.
     *
     * @return the preferred dimensions of the widget
     */
	public Dimension getPreferredSize() {

		return getMinimumSize();

	}

	/**
	 * Vertical sync runs one way, left to right. Horizontal sync runs both ways. The echo event
	 * from the other bar stops because setting a scroll bar to its current value fires no further
	 * change.
	 */
	public void adjustmentValueChanged(AdjustmentEvent ev) {

		Object	objSource = ev.getSource();

		if (objSource == leftVBar) {
			rightVBar.setValue(leftVBar.getValue());
		} else if (objSource == leftHBar) {
			rightHBar.setValue(leftHBar.getValue());
		} else if (objSource == rightHBar) {
			leftHBar.setValue(rightHBar.getValue());
		}

	}

	/**
	 * Rows pair up by index, so selecting row 3 on either side selects row 3 on the other. The two
	 * lists need the same length for the pairing to mean anything.
	 */
	public void valueChanged(ListSelectionEvent ev) {

		Object	objSource = ev.getSource();

		if (objSource == leftList.getList()) {
			rightList.setSelectedIndex(leftList.getSelectedIndex());
		} else if (objSource == rightList.getList()) {
			leftList.setSelectedIndex(rightList.getSelectedIndex());
		}

	}

}
