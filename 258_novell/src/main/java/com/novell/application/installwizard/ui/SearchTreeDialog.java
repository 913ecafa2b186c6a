/*
 * A cancellable worker dialog that shows two lines of text with no progress bar. getDialogPanel
 * creates the labels that setMainText and setVariableText write to.
 */
package com.novell.application.installwizard.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SearchTreeDialog extends WorkerCancelDialog
{
	private String m_msg;
	private JPanel m_panel;		

	private JLabel m_mainLabel;
	private JLabel m_variableLabel;

	public SearchTreeDialog(Component parent, String title,
							WorkerInterface w, Object plugin)
	{
	    super(parent, title, w, plugin);
	}
	
	protected JPanel getDialogPanel() {
    	m_panel = new JPanel(new BorderLayout(15, 0));
		m_panel.add(m_mainLabel = new JLabel(), BorderLayout.NORTH);
		m_panel.add(m_variableLabel = new JLabel(), BorderLayout.CENTER);
		return m_panel;
	}
	
	public void show() {
		// The size is reset to 350 by 150 on every show, so a size the user set is not kept from
		// one showing to the next.
		setSize(new Dimension(350, 150));
		super.show();
	}

	
	public void setMainText(String s) {
		m_mainLabel.setText(s);
	}
	public void setVariableText(String s) {
		m_variableLabel.setText(s);
	}
}
