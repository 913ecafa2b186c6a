package com.novell.admin.ndssnapins.classes.partition;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;

import java.awt.BorderLayout;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * This class provides a panel for displaying the active replicas in
 * a view for each one.  It is extended for use by each view.
 */
public class ReplicaViewPanel
	extends JPanel
	implements FocusListener, ShellSelectionListener
{
	// used for active focus and selection listening.
	private ReplicaTable table;
	private Shell shell;

	/**
	 * Constructor
	 * @param shell - shell of current ConsoleOne
	 * @param table - table to display in this panel
	 */
	public ReplicaViewPanel(Shell shell, ReplicaTable table)
	{
		super(new BorderLayout());
		this.shell = shell;
		this.table = table;

		// handle the focus for this table
		table.addFocusListener( this );
		// add table to panel
		add(new JScrollPane( this.table ) , BorderLayout.CENTER );

		// handle the selection
		shell.addShellSelectionListener( this );

		// The background matches lists, so the empty area below the last row looks like part of
		// the table.
		setBackground( UIManager.getColor( "List.background" ) );
	}


    // track if a focus gained event occurred
    public void focusGained( java.awt.event.FocusEvent focusEvent )
    {
        // processFocusEvent passes the event on to any focus listeners registered on this panel.
        processFocusEvent( focusEvent );
        // instruct the shell view pane container that our view gained
        // focus so it can redirect focus changes accordingly.
        shell.viewGainedFocus();
    }

    public void focusLost( java.awt.event.FocusEvent focusEvent )
    {
        processFocusEvent( focusEvent );
        // when one of the views lost focus we don't want
        // to notify the view container.
    }

    public void selectionChanged( ShellSelectionEvent selectionEvent )
    {
        // focus state 1: the view component has the focus
        if( shell.getFocusState() == 1 )
        {
            // a new item was selected in the shell.
            // we should make sure the previously selected row in our
            // table is no longer highlighted.
		    int selectedRow = table.getSelectedRow();
            // -1 means no row is selected, so there is no highlight to clear.
            if ( selectedRow >= 0 )
            {

 			    table.removeRowSelectionInterval( selectedRow, selectedRow);
            }
        }
    }
}
