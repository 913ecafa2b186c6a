package com.novell.reporting.viewer;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.reporting.catalog.ReportSelectionPanel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * Report Open Dialog.
 */
public final class RptOpenDlg extends NDialog implements ActionListener,
                                                         ItemListener,
                                                         java.awt.event.KeyListener,
                                                         ListSelectionListener
{
	private JButton			okButton;
	private JButton			cancelButton;
	private JButton         helpButton;
	private ReportSelectionPanel    reportPanel;
	private Frame					parentFrame;
	private ObjectEntry             obj;
	private Shell                   shell;
	private String                  form;


	private boolean				dlgFocusSet = false;
	/**
	 * Only the OK button clears this flag, so Cancel, window close and any other exit all report
	 * cancellation.
	 */
	private boolean				dlgWasCancelled = true;  // assume cancellation

	/**
	 * Report open dialog constructor.
	 *
	 * @param parentComponent       Parent component.
	 * @param shell                 Shell object.
	 * @param obj                   Shell object entry.
	 * @param form                  Form name.
	 */
	public RptOpenDlg(java.awt.Component parentComponent, Shell shell, ObjectEntry obj, String form)
	{
		// Modal, so show() blocks until dispose() and callers read the selection after it returns.
		super(parentComponent,
			  Viewer.getString("openDlgCaption"),
			  true
			 );

		this.shell = shell;
		this.obj = obj;
        this.form = form;
		parentFrame = shell.getShellFrame();
		// layoutControls() creates reportPanel and okButton; the steps after it use both and must
		// stay in this order.
		layoutControls();
		pack();
		// The form name is set only after the panel's data has been read.
		reportPanel.readAllData();
        reportPanel.setFormName( form );
		enableControls();
	}

	private void layoutControls()
	{
		// place report selection panel to the left of the control buttons
        reportPanel = new ReportSelectionPanel( this, shell, obj );
		// Single selection keeps the "exactly one report" rule in enableControls() reachable.
		reportPanel.getReportList().getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Form and report changes both re-run enableControls(), so OK follows the current
        // selection.
        reportPanel.getFormCB().addItemListener( this );
        reportPanel.getReportList().getList().addListSelectionListener( this );

		JPanel buttonPanel = new JPanel(new NVerticalFlowLayout());
		okButton = new JButton();
		Loc.setText(okButton, Viewer.getString("btnOKKey"));
		// Starts disabled; enableControls() turns it on once a form and one report are selected.
		okButton.setEnabled(false);
        okButton.addActionListener( this );
		buttonPanel.add(okButton);

		cancelButton = new JButton();
		Loc.setText(cancelButton, Viewer.getString("btnCancelKey"));
		cancelButton.setEnabled(true);			// always available
        cancelButton.addActionListener( this );
		buttonPanel.add(cancelButton);

		helpButton = new JButton();
		Loc.setText(helpButton, Viewer.getString("btnHelpKey"));
		helpButton.setEnabled(true);			// always available
        helpButton.addActionListener( this );
		buttonPanel.add(helpButton);

		getContentPane().setLayout(new BorderLayout(10, 10));
		getContentPane().add(reportPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.EAST);

		// set name for qa tool
		setName("openReportDialog");
		C1Hooks.registerWindow(this);
		okButton.setName("okButton");
		cancelButton.setName("cancelButton");
		helpButton.setName("helpButton");
	}

	/**
	 * Will have a value of <code>true</code> if user chose cancellation.
	 * Will have a value of <code>false</code> if user selected one report.
	 */

	public boolean getUserCancellation()
	{
		return dlgWasCancelled;
	}

	/**
	 * Provides the selected report form, if any.
	 *
	 * @return          selected report form.
	 */
	public String getSelectedForm()

	{
		return reportPanel.getFormName();
	}

	/**
	 * Provides the selected report name, if any.
	 *
	 * @return          selected report name.
	 */
	public String getSelectedReport()
	{
		return reportPanel.getReportName();
	}

    /**
     * Provides the number of forms in the combo box.
	 *
	 * @return number of forms in combobox.
     */
    public int getFormCount()
    {
        return reportPanel.getFormCB().getItemCount();
    }

	/**
	 * Enables or disables the buttons.
	 */
	public void enableControls()
	{
        boolean okEnabled = false;

        // Index -1 means no form is selected; zero or several selected reports also leave OK
        // disabled.
        if ( ( reportPanel.getFormCB().getSelectedIndex() == -1 ) || 
             ( reportPanel.getReportSelectionCount() != 1 ) )
        {
            okEnabled = false;
        }
        else
        {
            okEnabled = true;
        }
        
		okButton.setEnabled(okEnabled);
	}

	public Insets getInsets()
	{
		// The cast assumes the "openDlgInsets" resource holds an Insets; any other type throws
		// ClassCastException.
		return (Insets)Viewer.getObject("openDlgInsets");
	}

	public void paint(java.awt.Graphics g)
	{
		// set focus just before first paint to OK button
		if (!dlgFocusSet)
		{
			okButton.requestFocus();
			dlgFocusSet = true;
		}
		super.paint(g);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object object = e.getSource();
		if (object == okButton)
		{
			dlgWasCancelled = false;
			dispose();
		}
		else if (object == cancelButton)
		{
			dispose();
		}
		else if (object == helpButton)
		{
			// Help leaves the dialog open and the cancellation flag unchanged.
			shell.launchHelp("novellconsoleone", "openreport", this);
		}
		super.actionPerformed(e);
	}

	public void itemStateChanged( ItemEvent evt ) 
    {
        enableControls();
	}

	public void valueChanged(javax.swing.event.ListSelectionEvent e)
	{
        enableControls();
	}

	public void keyTyped(java.awt.event.KeyEvent e) 
    {
	}

	public void keyPressed(java.awt.event.KeyEvent e) 
    {
	}

	/**
	 * Key released event handler.
	 * Used to trap when the user closes the dialog
	 *     via the enter key.
	 */

	public void keyReleased(java.awt.event.KeyEvent e) 
    {
            // doClick() on a disabled button fires no action, so Enter closes the dialog only when
            // the OK rules are met.
            if ( e.getSource() == reportPanel.getReportList()
                && e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) 
            {
                // someone hit enter
                okButton.doClick();
            }
	}
}
