/*
 * Modal dialog with two tabs, classes and attributes, built on one schema definition, plus Close
 * and Help buttons. Both pages report busy and idle states through ChangeCursorListener, and
 * CursorChanged turns those reports into a wait cursor on the dialog. Close removes the dialog as
 * listener from both pages before disposing it. Help opens the topic for whichever tab is
 * selected.
 */
package com.novell.admin.ndssnapins.schema;

import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SchemaDlg extends NDialog implements ActionListener, ChangeCursorListener
{	
	Frame mainFrame;
	Shell shell;	
	SchemaClassesPage classesPage; 	
	SchemaAttributesPage attributesPage;
	JButton closeButton;
	JButton helpButton;	
	/**
	 * Cursor saved on the first wait request and put back on the next restore.
	 */
	Cursor oldCursor;
	/**
	 * True while the wait cursor is shown; it stops a repeated wait request from saving the wait
	 * cursor as oldCursor.
	 */
	boolean waitFlag = false;
	JTabbedPane tabPanel;


    public SchemaDlg(
	        JFrame 				mainFrame,
			Shell 				shell,						
			String 				treeName,
            NDSSchemaDefinition schemaDefinition)
	{
		super(mainFrame, true);				

		this.shell = shell;


        NDSSchemaDefinition schemaDef = schemaDefinition;

		classesPage = new SchemaClassesPage(mainFrame,this.shell, schemaDef);
		attributesPage = new SchemaAttributesPage(mainFrame,this.shell, schemaDef);        
		this.mainFrame = mainFrame;
		setTitle(schema.getString( "schemaDialogTitleKey" ) + " [" + treeName + "]");

		setResizable(true);

		// close button
		closeButton = new JButton(schema.getString( "closeKey" ));
		closeButton.addActionListener(this);

		helpButton = new JButton(schema.getString( "helpKey" ));
		helpButton.addActionListener(this);
		helpButton.setDefaultCapable(false);
		
		closeButton.setName("Close");
		helpButton.setName("Help");

		// Dialog
		setLayout(new BorderLayout(10, 10));

		JPanel mainPanel = new JPanel(new BorderLayout());

		// Tabbed Dialog
		tabPanel = new JTabbedPane()
		{
			// Takes the largest width and the largest height among the pages so either tab fits,
			// e.g. pages of 400x300 and 350x320 give 400x320; space for the tab headers is not
			// added.
			public Dimension getPreferredSize()
			{
				Dimension preferredSize = new Dimension();
				for (int index = 0; index < this.getTabCount(); index++)
				{
					Component c = this.getComponentAt(index);
					Dimension d = c.getPreferredSize();
					preferredSize.height = Math.max(preferredSize.height, d.height);
					preferredSize.width = Math.max(preferredSize.width,d.width);
				}
				return preferredSize;
			}	
		};
		
		tabPanel.addTab(schema.getString( "classesLabelKey" ), classesPage);
		tabPanel.addTab(schema.getString( "attributesLabelKey" ), attributesPage);


		tabPanel.setSelectedIndex(0);
		add(tabPanel, "Center");				

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPane.add(closeButton);
		buttonPane.add(helpButton);
		add(buttonPane, "South");

		classesPage.addChangeCursorListener(this);
		attributesPage.addChangeCursorListener(this);
				
		pack();
	    // The fixed 550x450 size replaces the packed size.
	    setSize( 550, 450 );        
			
	}

	protected void help()
	{
		// Index 0 is the classes tab, the first one added; any other index gets the attributes
		// topic.
		if ( tabPanel.getSelectedIndex() == 0 )
			shell.launchHelp( "novellconsoleone", "IDH_Main_Classes", this );
		else
			shell.launchHelp( "novellconsoleone", "IDH_Main_Attributes", this );
	}       



	// deal with helpButton & closeButton
	public void actionPerformed(ActionEvent evt)
	{
		// The event goes to the superclass first and is then checked against the two buttons.
		super.actionPerformed(evt);

		if (evt.getSource() == helpButton)
		{
			 help();
		}		
		else if (evt.getSource() == closeButton)
		{			
			classesPage.removeChangeCursorListener(this);
			attributesPage.removeChangeCursorListener(this);
			
			dispose();
		}
	}		
    
    /**
     * Called when an ChangeCursorListener wishes to have the cursor changed
     * for the parent
     *
     * @param evt
     */
    public void CursorChanged(ChangeCursorEvent evt)
    {
        // Type 0 asks for the wait cursor and type 1 for a restore; other values are ignored.
        int eventID = evt.getType();

       switch(eventID)
		{
			// set wait cursor
			case 0:

				// Requests are not counted: two waits followed by one restore bring back the old
				// cursor at once.
				if (!waitFlag)
				{
					oldCursor = this.getCursor();
					this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					waitFlag = true;
				}
				break;

			// restore previous cursor
			case 1:

				// A restore without an earlier wait does nothing.
				if (waitFlag)
				{
					this.setCursor(oldCursor);
					waitFlag = false;
				}
				break;

		}
    }

}
