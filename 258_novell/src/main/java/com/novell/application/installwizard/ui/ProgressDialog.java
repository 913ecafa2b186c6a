/*
 * A cancellable progress dialog that shows two text lines above a progress bar. getDialogPanel
 * creates the labels and the bar, so it must run before step, reset, setMaximum or the text
 * setters are called. step advances a private counter that reset sets back to zero.
 */
package com.novell.application.installwizard.ui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Event;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class ProgressDialog extends WorkerCancelDialog
	implements ProgressInterface
{
	private JProgressBar m_bar;
	private JLabel m_mainLabel;
	private JLabel m_variableLabel;
	private int m_currentValue = 0;
	private Thread m_thread = null;
	
	public ProgressDialog(Component parent, String title,
						  WorkerInterface w, Object plugin[])
	{
	    super (parent, title, w, plugin);
	    
	    setResizable(false);
	    setSize(400, 150);
	    // The close operation, together with the WINDOW_DESTROY filter in processEvent, stops the
	    // window's close box from dismissing the dialog.
	    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
	
	public ProgressDialog(Component parent, String title,
						  WorkerInterface w, Object plugin)
	{
		// The single plugin is wrapped in a one-element array.
		this(parent, title, w, new Object[] { plugin });
	}

	protected void processEvent(AWTEvent e) {
		// WINDOW_DESTROY events are dropped here, and every other event goes on to the superclass.
		if (e.getID() != Event.WINDOW_DESTROY) {
			super.processEvent(e);
		}
	}

    protected JPanel getDialogPanel() {
    	JPanel p = new JPanel(new BorderLayout(0, 5));
    	
    	// The bar starts with the range 0 to 0, so setMaximum must be called before steps show any
    	// progress. For example, setMaximum(4) followed by two steps fills half the bar.
    	m_bar = new JProgressBar(0, 0);
		m_bar.setBorderPainted(true);
		m_mainLabel = new JLabel();
		m_variableLabel = new JLabel();
		
		JPanel bar = new JPanel(new BorderLayout(0, 5));
		bar.add(m_mainLabel, BorderLayout.NORTH);
		bar.add(m_variableLabel, BorderLayout.SOUTH);
		p.add(bar, BorderLayout.NORTH);
		p.add(m_bar, BorderLayout.CENTER);
		
		return p;
	}
	
	public void setMaximum(int max) {
		m_bar.setMaximum(max);
	}
	/**
	 * reset() clears both the bar and m_currentValue, so the next step() starts again from the
	 * beginning.
	 */
	public void step() {
		// Once the counter passes the maximum, the bar's model clamps its value to the maximum
		// while m_currentValue keeps growing.
		m_currentValue++;
		m_bar.setValue(m_currentValue);
	}
	
	public void setMainText(String s) {
		m_mainLabel.setText(s);
	}
	public void setVariableText(String s) {
		m_variableLabel.setText(s);
	}
	public void setText(String s) {
		// short cut, if you've only got one thing to display...
		setVariableText(s);
	}
	
	public void reset() {
		m_currentValue = 0;
		m_bar.setValue(0);
	}
}
