/*
 * Shows two read-only text areas side by side and keeps their scrolling in step. The constructor
 * wires the left vertical bar and both horizontal bars to adjustmentValueChanged. That method
 * copies each moved bar's value onto its partner. paint picks colours from the editable flag
 * before every repaint. The File constructor loads both areas through readFile.
 */
package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * This class creates a panel containing two scrolled text areas side by side.<P>
 *
 * The scroll positions of the two text areas are kept in sync.
 */
public class NDualScroller extends JPanel
					implements AdjustmentListener {

	private JTextArea	leftTA;
	private JScrollPane	leftScroller;
	private JScrollBar	leftVBar;
	private JScrollBar	leftHBar;

	private JTextArea	rightTA;
	private JScrollPane	rightScroller;
	private JScrollBar	rightVBar;
	private JScrollBar	rightHBar;

	/**
	 * Read by paint to choose the colours; kept in step only through setEditable.
	 */
	private boolean		editable = false;

	public NDualScroller() {

		super(new GridLayout(1, 2, 0, 0));

		leftTA = new JTextArea();
		leftScroller = new JScrollPane(
							leftTA,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Only the left pane shows a vertical bar, so this bar is the one the user drags and the
		// right side follows it.
		leftVBar = leftScroller.getVerticalScrollBar();
		leftVBar.addAdjustmentListener(this);
		leftHBar = leftScroller.getHorizontalScrollBar();
		leftHBar.addAdjustmentListener(this);

		rightTA = new JTextArea();
		rightScroller = new JScrollPane(
							rightTA,
							ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
							ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The right bar is hidden, but it still drives the right pane's viewport, so setting its
		// value scrolls the right text.
		rightVBar = rightScroller.getVerticalScrollBar();
		rightHBar = rightScroller.getHorizontalScrollBar();
		rightHBar.addAdjustmentListener(this);
	
		add(leftScroller);
		add(rightScroller);

		// Makes both areas read-only from the start, which also makes paint use the control
		// colours.
		setEditable(false);

	}

	public NDualScroller(String text1, String text2) {

		this();

		setLeftText(text1);
      setRightText(text2);

	}

	public NDualScroller(File file1, File file2) throws FileNotFoundException,
                                                       IOException {

		this();
		// An exception from either read ends the constructor, so no half-loaded pair is returned.
		setLeftText(readFile(file1));
		setRightText(readFile(file2));

	}

	public void setLeftText(String text1) {

		leftTA.setText(text1);

	}

	public void appendLeftText(String text1) {

		leftTA.append(text1);

	}

	public void setRightText(String text2) {

		rightTA.setText(text2);

	}

	public void appendRightText(String text2) {

		rightTA.append(text2);

	}

	public void setEditable(boolean isEditable) {

		leftTA.setEditable(isEditable);
		rightTA.setEditable(isEditable);
		editable = isEditable;

	}

	public void setEnabled(boolean enabled) {

		leftTA.setEnabled(enabled);
		rightTA.setEnabled(enabled);

	}

    /**
     * Calculates the minimum dimensions for this widget.
     *
     * @return the minimum dimensions of the widget
     */
	public Dimension getMinimumSize() {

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

	public void paint(Graphics g) {

		// The colours are set again on every paint, so a change made by setEditable shows on the
		// next repaint without further calls.
		if (!editable) {
			leftTA.setBackground(widgets.bgColor);
			leftTA.setForeground(SystemColor.controlText);

			rightTA.setBackground(widgets.bgColor);
			rightTA.setForeground(SystemColor.controlText);
		} else {
			leftTA.setBackground(SystemColor.window);
			leftTA.setForeground(SystemColor.windowText);

			rightTA.setBackground(SystemColor.window);
			rightTA.setForeground(SystemColor.windowText);
		}

		super.paint(g);

	}

	public void adjustmentValueChanged(AdjustmentEvent ev) {

		Object	objSource = ev.getSource();

		// Vertical sync runs one way only, left to right, because the right pane has no visible
		// vertical bar to drag; horizontal sync runs both ways.
		if (objSource == leftVBar) {
			rightVBar.setValue(leftVBar.getValue());
		} else if (objSource == leftHBar) {
			rightHBar.setValue(leftHBar.getValue());
		} else if (objSource == rightHBar) {
			leftHBar.setValue(rightHBar.getValue());
		}

	}

	private String readFile(File file) throws FileNotFoundException,
          	                                   IOException {

		StringBuffer	sb = new StringBuffer();
		BufferedReader	inFile = new BufferedReader(new FileReader(file));
		String			line;

		// readLine strips each line ending and "\n" is appended, so "a\r\nb" becomes "a\nb\n",
		// with a trailing newline even when the file had none.
		while((line=inFile.readLine()) != null) {

			sb.append(new StringBuffer(line + "\n").toString());

		}

		inFile.close();

		return sb.toString();

	}

}
