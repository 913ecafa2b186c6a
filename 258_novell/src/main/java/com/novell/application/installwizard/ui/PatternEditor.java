/*
 * A modal dialog in which the user picks a custom selection from a check tree. getPattern builds
 * the controls on its first call, with the tree coming from the subclass's getCheckTree. It then
 * shows the dialog and blocks until the dialog is hidden. actionPerformed stores the button that
 * closed the dialog in m_buttonPressed, and getPattern reads that field after show returns to
 * decide what to return.
 */
package com.novell.application.installwizard.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

public abstract class PatternEditor extends NDialog
	implements ActionListener
{
	public static final int CANCEL_BUTTON = 0;
	public static final int OK_BUTTON = 1;
	
	private boolean m_initialized;
	protected TreePath m_paths[];
	protected CheckTree m_checkTree;
	protected JButton m_okButton, m_cancelButton;
	protected int m_buttonPressed;
	
	public PatternEditor(Dialog parent, TreePath paths[]) {
		super(parent, Res.getString("CUSTOM_SELECTION"), true);
		m_initialized = false;
		m_paths = paths;
	}
	
	public PatternEditor(Frame parent, TreePath paths[]) {
		super(parent, Res.getString("CUSTOM_SELECTION"), true);
		m_initialized = false;
		m_paths = paths;
	}
	
	public SelectionPattern getPattern() {
		// The layout is built only on the first call, so later calls reuse the same tree and keep
		// the checks the user made last time.
		if (!m_initialized)	layoutControls();
		m_buttonPressed = CANCEL_BUTTON;
		// The dialog is modal (the super constructors pass true), so this call does not return
		// until the dialog is hidden.
		show();
		
		// m_buttonPressed is reset to CANCEL_BUTTON before each show, so any dismissal other than
		// OK counts as cancel.
		if (m_buttonPressed == OK_BUTTON) {
			return m_checkTree.getSelectionPattern();
		} else {
			// Cancelling yields a custom pattern named "NULL" with no select or deselect paths, so
			// the shouldSelect and shouldDeselect methods report false for every path.
			return new SelectionPattern("NULL", null, null, SelectionPattern.TYPE_CUSTOM);
		}
	}
	
	/**
	 * Called once, from layoutControls, with the paths given to the constructor.
	 */
	protected abstract CheckTree getCheckTree(TreePath paths[]);

	protected void layoutControls() {
		getContentPane().setLayout(new BorderLayout());
		
		// The tree is created and added before pack, so the packed size includes it.
		m_checkTree = getCheckTree(m_paths);
		getContentPane().add(new JScrollPane(m_checkTree), BorderLayout.CENTER);
			
		FlowLayout f = new NUniformFlowLayout();
		f.setAlignment(FlowLayout.RIGHT);
		JPanel buttonPanel = new JPanel(f);
		m_okButton = new JButton();
		m_cancelButton = new JButton();
		Loc.setText(m_okButton,Res.getString("OK"));
		Loc.setText(m_cancelButton,Res.getString("CANCEL"));
		
		
		m_okButton.addActionListener(this);
		m_cancelButton.addActionListener(this);
		
		buttonPanel.add(m_okButton);
		buttonPanel.add(m_cancelButton);
		
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
		pack();
		setLocationRelativeTo(getParent());
		
		m_initialized = true;
		m_checkTree.updateUI();
	}
	
	public void actionPerformed(ActionEvent e) {
		// Events from any other source leave m_buttonPressed unchanged and do not hide the dialog.
		if (e.getSource().equals(m_okButton)) {
			m_buttonPressed = OK_BUTTON;
			hide();
		} else if (e.getSource().equals(m_cancelButton)) {
			m_buttonPressed = CANCEL_BUTTON;
			hide();
		}
	}
}
