/*
 * Base panel that keeps a list of PanelModifyListener objects and a modified flag, which
 * subclasses may set and then announce by calling dispatch.
 */
package com.novell.application.zenworks.common.ui;

import com.novell.application.zenworks.common.event.PanelModifyEvent;
import com.novell.application.zenworks.common.event.PanelModifyListener;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JPanel;

public abstract class EventPanel extends JPanel
{
	/**
	 * Every constructor fills this in through init, so it is never null after construction;
	 * addPanelModifyListener refuses duplicates.
	 */
	protected Vector listeners;
	protected boolean modified;

	public EventPanel()
	{
		super();
		init();
	}

	public EventPanel(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		init();
	}

	public EventPanel(LayoutManager layout)
	{
		super(layout);
		init();
	}
	
	private void init()
	{
		listeners = new Vector();
		modified = false;
	}


	public boolean isModified()
	{
		return modified;
	}


	public void addPanelModifyListener( PanelModifyListener l )
	{
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public void removePanelModifyListener(PanelModifyListener listener)
	{
		if (listeners.contains(listener))
			listeners.removeElement(listener);
	}


	/**
	 * Builds one event with this panel as source and passes it to each listener in registration
	 * order; it does not change modified.
	 */
	public void dispatch()
	{
		PanelModifyEvent e = new PanelModifyEvent(this);
		for (int i = 0; i < listeners.size(); i++)
			((PanelModifyListener)listeners.elementAt(i)).panelModified(e);
	}

	/**
	 * Fixed 10-pixel margin on all four sides, returned as a new Insets on each call.
	 */
	public Insets getInsets() {
		return new Insets(10,10,10,10);
	}

}
