/*
 * Lets the user pick a form and a single query from a QuerySelectionPanel backed by the given
 * JREngine, in a dialog with OK, Cancel and Help buttons on the right. Both constructors lay out
 * and pack the dialog, then load the panel's data and set the button states; the five-argument
 * constructor also presets a form name. Selection changes in the form combo box or the query list
 * call enableControls, which enables OK only when a form is chosen and exactly one query is
 * selected. Callers read getUserCancellation, getFormName and getQueryName once the dialog closes.
 */
package com.novell.reporting.viewer;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.reporting.catalog.QuerySelectionPanel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import jet.bean.JREngine;

public class RunTimeQueryDlg extends NDialog implements ActionListener,
                                                        ItemListener,
                                                        ListSelectionListener
{
    //form objects
    private JButton	okButton;
    private JButton	cancelButton;
    private JButton 	helpButton;
    private QuerySelectionPanel queryPanel;

    //logic variables
    private boolean		dlgFocusSet = false;
	/**
	 * Stays true unless OK is pressed, so closing the dialog any other way counts as cancelling.
	 */
	private boolean		dlgWasCancelled = true;  // assume cancellation

	/**
	 * Handed to QuerySelectionPanel in layoutControls, so it must be assigned before that call.
	 */
	private JREngine engBean;
	private Shell shell;
	private ObjectEntry obj;
	
	//Constructors
    public RunTimeQueryDlg( java.awt.Component parentComponent, 
                            Shell shell, 
                            ObjectEntry obj, 
                            JREngine engBean,
                            String formName )
    {
		super( parentComponent,
               Viewer.getString( "rtqCaptionKey" ),
               true );

		this.shell = shell;
		this.obj = obj;
	
        this.engBean = engBean;

		// layoutControls creates queryPanel, so it must run before readAllData and setFormName use
		// it.
		layoutControls();
		pack();

		queryPanel.readAllData();
        // The form name is applied after readAllData has loaded the panel; enableControls then
        // sets OK for the resulting selection.
        queryPanel.setFormName( formName );
		enableControls();
	}
   
    //Constructor if the forms aren't indicated
    public RunTimeQueryDlg( java.awt.Component parentComponent, 
                            Shell shell, 
                            ObjectEntry obj,
                            JREngine engBean )
    {
		super( parentComponent,
                Viewer.getString( "rtqCaptionKey" ),
                true );

		this.shell = shell;
		this.obj = obj;
 
        this.engBean = engBean;
       
		layoutControls();
		pack();
   
		// Same sequence as the other constructor, but no form name is applied.
		queryPanel.readAllData();
		    
		enableControls();
	}

    public void paint(java.awt.Graphics g)
    {
		// Focus is requested on OK only once, just before the first paint; later paints skip it.
		if (!dlgFocusSet)
		{
			okButton.requestFocus();
			dlgFocusSet = true;
		}
		super.paint(g);
	}
 
	/**
	 * Will have a value of <code>true</code> if user chose cancellation.
	 * Will have a value of <code>false</code> if user selected one query.
	 */
	public boolean getUserCancellation()
	{
		return dlgWasCancelled;
	}

    public int getFormCount()
    {
        return queryPanel.getFormCB().getItemCount();
    }

	public String getQueryText()
	{
		return null;
	}

	public String getQueryName()
	{
	    String queryName = null;
	    // A selected index of 0 yields null; any other index returns the panel's query name, for
	    // example index 2 returns the name of that entry.
	    if (queryPanel.getQueryList().getSelectedIndex() != 0)
			queryName = queryPanel.getQueryName();
	    return queryName;
	}

    public String getFormName()
    {
        return queryPanel.getFormName();
    }

	private void layoutControls()
	{
		// place selection panel to the left of the control buttons
        queryPanel = new QuerySelectionPanel( this, shell, obj, engBean );
		// Single selection restricts the list to one query at a time.
		queryPanel.getQueryList().getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        queryPanel.getFormCB().addItemListener( this );
        queryPanel.getQueryList().getList().addListSelectionListener( this );
   
		JPanel buttonPanel = new JPanel(new NVerticalFlowLayout());

		okButton = new JButton();
		Loc.setText(okButton, Viewer.getString("btnOKKey"));
		buttonPanel.add(okButton);
		okButton.addActionListener( this );

		cancelButton = new JButton();
		Loc.setText(cancelButton, Viewer.getString("btnCancelKey"));
		buttonPanel.add(cancelButton);
		cancelButton.addActionListener( this );

		helpButton = new JButton();
		Loc.setText(helpButton, Viewer.getString("btnHelpKey"));
		buttonPanel.add(helpButton);
		helpButton.addActionListener( this );

		getContentPane().setLayout(new BorderLayout(10, 10));
		getContentPane().add(queryPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.EAST);

		// set name for qa tool
		setName("RunTimeQueryDialog");
		C1Hooks.registerWindow(this);
		okButton.setName("okButton");
		cancelButton.setName("cancelButton");
		helpButton.setName("helpButton");
	}

	protected void help()
	{
        String helpName = "generatereport";
		// Opens the "generatereport" help topic through the shell, passing this dialog.
		shell.launchHelp("novellconsoleone", helpName, this);
	}

	private void enableControls()
	{
		// always allow help and cancel
		helpButton.setEnabled(true);
		cancelButton.setEnabled(true);
		
		// OK depends on a valid query selection (exactly 1)
		if (queryPanel.getFormCB().getSelectedIndex() == -1)
        {
    		// For example, with no form chosen (index -1) OK is disabled whatever the query list
    		// holds; with a form and one query selected it is enabled.
    		okButton.setEnabled(false);
        }
		else 
        {
		    if (queryPanel.getQuerySelectionCount() == 1 )
            {
                okButton.setEnabled(true);
            }
            else
            {
                okButton.setEnabled(false);
            }
        }
	}

	public void actionPerformed(ActionEvent e)
	{
		Object object = e.getSource();
		// OK clears dlgWasCancelled while Cancel leaves it true; the branches are separate ifs,
		// but a source matches at most one button.
		if (object == okButton)
		{
			dispose();
			dlgWasCancelled = false;
		}
		if (object == cancelButton)
		{
			dispose();
		}
		if (object == helpButton)
		{
			help();
		}
		// Every event is also passed on to NDialog's handler.
		super.actionPerformed(e);
	}

	public void itemStateChanged( ItemEvent evt ) 
    {
        // Fired by the form combo box, as registered in layoutControls.
        enableControls();
	}

	public void valueChanged(javax.swing.event.ListSelectionEvent e)
	{
        // Fired by the query list, as registered in layoutControls.
        enableControls();
	}
}
