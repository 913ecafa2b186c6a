/*
 * A progress dialog built on NonclosableDialog that offers no cancel. It lays out its own bar and
 * two labels from the constructor, so the setters work as soon as construction finishes. step
 * advances a private counter that reset sets back to zero.
 */
package com.novell.application.installwizard.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class ProgressNoCancelDialog extends NonclosableDialog
	implements ProgressInterface
{
	private JProgressBar m_bar;
	private JLabel m_mainLabel;
	private JLabel m_variableLabel;
	private int m_currentValue = 0;

	public ProgressNoCancelDialog(Component parent, String title,
						  		  WorkerInterface w, Object plugin[])
	{
        super (parent, title, w, plugin);

	    setResizable(false);
	    setSize(400, 130);
	    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // Runs after the size is set. It creates m_bar and both labels, which every setter here
        // dereferences.
        layoutControls();
	}
	
	public ProgressNoCancelDialog(Component parent, String title,
						  		  WorkerInterface w, Object plugin)
	{
		this(parent, title, w, new Object[] { plugin });
	}

    protected void layoutControls () {
        Container cp = getContentPane();

        cp.setLayout(new BorderLayout(15, 0));
        // Each call to getDialogPanel creates a new bar and new labels and replaces the fields, so
        // a second layout would leave the earlier widgets unreferenced.
        cp.add(BorderLayout.CENTER, getDialogPanel());

        setResizable(false);
    }

    protected JPanel getDialogPanel() {
    	JPanel p = new JPanel(new BorderLayout(0, 5));
    	
    	// The range starts at 0 to 0. For example, after setMaximum(10), three calls to step show
    	// 3 of 10.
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
		// Past the maximum, the bar's model holds the shown value at the maximum while the counter
		// keeps counting.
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
