/*
 * A worker dialog that the user cannot dismiss from the window frame: the close operation is set
 * to do nothing and WINDOW_CLOSING events are dropped before they reach the superclass, while both
 * text setters do nothing.
 */
package com.novell.application.installwizard.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.WindowEvent;

import javax.swing.WindowConstants;

public class NonclosableDialog extends WorkerDialog
{
    protected NonclosableDialog(Component parent,
							 String title,
							 WorkerInterface worker,
							 Object taskParameter)
	{
		// A single task argument is wrapped in a one-element array and passed to the array
		// constructor.
		this(parent, title, worker, new Object[] { taskParameter });
	}

	protected NonclosableDialog(Component parent,
							 String title,
							 WorkerInterface worker,
							 Object[] taskParameter)
	{
	    super(parent, title, worker, taskParameter);
    	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

	public void setVariableText(String tittle)
	{
		return;
	}

	public void setMainText(String tittle)
	{
		return;
	}

	protected void processEvent(AWTEvent evt)
	{
		if (evt.getID() != WindowEvent.WINDOW_CLOSING) {
			super.processEvent(evt);
		}
	}

}
