/*
 * Shows the queues a printer services and lets the user stage additions and removals, applying
 * them only on OK. The constructor fetches the current names from a PrintServices instance into a
 * one-column table. Add and Remove then edit the table model and the ps.QueuesVector status list
 * together; each entry of that list pairs a queue name with a status code. OK walks the list and
 * calls addQueueToPrinter or deleteQueueFromPrinter per entry, while Cancel only hides the dialog.
 * Callers read isOKButtonPressed and getQueues once the dialog is hidden.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.NDSContext;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerResourcesIfc;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

public class QueuesServiced extends JDialog implements NFSServerResourcesIfc, ActionListener  {

    private static final String    RESOURCES_BUNDLE_NAME 	= "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
   
    /**
     * Every button label, the column header and the help and error titles are looked up here, and
     * getString throws MissingResourceException for an absent key.
     */
    ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
    /**
     * Shared by the constructor and actionPerformed; its QueuesVector is read as rows of {name at
     * index 0, status at index 1}, and only OK turns those statuses into server calls.
     */
    PrintServices ps;
    /*
     * ---------------------------------------------------------------------------------------------
     * Private data
     * ---------------------------------------------------------------------------------------------
     */
    private boolean   OKButtonPressed 	= false;
    /**
     * Passed to every add and delete call made on OK.
     */
    String printer;
    private JTable 	queues;
    /**
     * Holds the rows actually displayed; Add and Remove edit it row by row and getQueues reads it
     * back.
     */
    private DefaultTableModel queuesModel;

    /*
     * ---------------------------------------------------------------------------------------------
     * Constructor
     * ---------------------------------------------------------------------------------------------
     */

    public QueuesServiced(JFrame parent, String title, boolean modal, String printer) throws PermanentSocketException, PrintServicesException, ServerProfileException, NFSAdminException  {
        // With modal true, a caller's setVisible(true) blocks until Cancel or OK hides the dialog.
        super(parent, title, modal);
        
        this.printer = printer;
        
        GridBagLayout gridbag = new GridBagLayout();
    	GridBagConstraints c = new GridBagConstraints();


        JPanel panel = new JPanel(gridbag);
        
        String[] columnNames = { resources.getString("Queues Serviced")};
        
    	ps = new PrintServices();
        
        // An empty array yields an empty table, not an error.
        String[] QueuesServiced = ps.getQueuesServiced(printer);
        
       
    
       
        // The table model takes rows of columns, so each name becomes a one-cell row; three names
        // give a 3 by 1 grid.
        String[][] jTableServicedCon2 = new String[QueuesServiced.length][1];
        
        for (int i=0; i < QueuesServiced.length; i++ ) {
        	
        	jTableServicedCon2[i][0] = QueuesServiced[i];
        }
 
        queuesModel = new MyModel(jTableServicedCon2, columnNames);
        queues = new JTable(queuesModel);
        queues.setPreferredScrollableViewportSize(new Dimension(200, 150));
        JScrollPane scrollPane = new JScrollPane(queues);
 
        
        // RELATIVE makes the list next-to-last in its row, so the Add/Remove panel given REMAINDER
        // below sits to its right.
        c.gridwidth = GridBagConstraints.RELATIVE;
        c.insets = new Insets(10, 10, 10, 10);
        gridbag.setConstraints(scrollPane, c);
        panel.add(scrollPane);
        
        GridBagLayout addRemoveLayout = new GridBagLayout();
        GridBagConstraints addRemoveConstraints = new GridBagConstraints();

        Container addRemovePanel = new JPanel(addRemoveLayout);
        Dimension buttonSize = new Dimension(80, 25);

     // Add button
        JButton addButton = new JButton(resources.getString("Add"));
        addButton.setPreferredSize(buttonSize);
        addButton.setActionCommand("Add");
        addButton.addActionListener(this);
        addButton.setBorder (BorderFactory.createRaisedBevelBorder());
        addRemoveConstraints.insets = new Insets(10, 10, 10, 10);
        // REMAINDER on each button ends its row, stacking Add above Remove in one column.
        addRemoveConstraints.gridwidth = GridBagConstraints.REMAINDER;
        addRemoveLayout.setConstraints(addButton, addRemoveConstraints);
        // Condition 0 is WHEN_FOCUSED, so Enter fires this command only while this button has
        // focus; the other buttons follow the same pattern.
        addButton.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), 0); 
        addRemovePanel.add(addButton);
        
        // Remove button
        JButton removeButton = new JButton(resources.getString("Remove"));
        removeButton.setPreferredSize(buttonSize);
        removeButton.setActionCommand("Remove");
        removeButton.addActionListener(this);
        addRemoveConstraints.gridwidth = GridBagConstraints.REMAINDER;
        addRemoveLayout.setConstraints(removeButton, addRemoveConstraints);
        removeButton.setBorder (BorderFactory.createRaisedBevelBorder());
        removeButton.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), 0); 
        addRemovePanel.add(removeButton);
        
        // Ending the row here pushes the OK/Cancel/Help panel onto a new row below.
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(addRemovePanel, c);
        panel.add(addRemovePanel);
        
        
        GridBagLayout buttonsLayout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        Container buttonPanel = new JPanel(buttonsLayout);
        
        //OK button
        JButton okButton = new JButton(resources.getString("OK"));
        okButton.setPreferredSize(buttonSize);
        okButton.setActionCommand("OK");
        okButton.addActionListener(this);
        // OK and Cancel share these constraints, each spanning three cells; Help then ends the row
        // with REMAINDER.
        constraints.gridwidth = 3;
        constraints.insets = new Insets(10, 10, 10, 10);
        buttonsLayout.setConstraints(okButton, constraints);
        okButton.setBorder (BorderFactory.createRaisedBevelBorder());
        okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), 0); 
        buttonPanel.add(okButton);

        //Cancel button
        JButton cancelButton = new JButton(resources.getString("Cancel"));
        cancelButton.setPreferredSize(buttonSize);
        cancelButton.setActionCommand("Cancel");
        cancelButton.addActionListener(this);
        buttonsLayout.setConstraints(cancelButton, constraints);
        cancelButton.setBorder (BorderFactory.createRaisedBevelBorder());
        cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), 0); 
        buttonPanel.add(cancelButton);

        //Help button
        JButton helpButton = new JButton(resources.getString("Help"));
        helpButton.setPreferredSize(new Dimension(80, 25));
        helpButton.setActionCommand("Help");
        helpButton.addActionListener(this);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        buttonsLayout.setConstraints(helpButton, constraints);
        helpButton.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), 0); 
        helpButton.setBorder (BorderFactory.createRaisedBevelBorder());
        buttonPanel.add(helpButton);
        
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(buttonPanel, c);
        panel.add(buttonPanel);
        
        panel.setBorder (BorderFactory.createEtchedBorder());
        // The caller still has to pack and position the dialog, as done for AvailableQueues below.
        setContentPane(panel);
    }

    /*
     * ---------------------------------------------------------------------------------------------
     * Public methods
     * ---------------------------------------------------------------------------------------------
     */

    /**
     * Determine whether the user pressed the OK button (rather than the Cancel button).
     *
     * @return true if the OK button was pressed, false if not.
     */
    public boolean isOKButtonPressed() {
        return OKButtonPressed;
    }

    /**
     * Reads the displayed rows, not QueuesVector, so staged changes show; rows A and B, then
     * Remove B and Add C, return {A, C}.
     */
    public String[] getQueues() {
    	Vector vec2 = queuesModel.getDataVector();
    	String[] queues = new String[vec2.size()];
    	
    	for (int i=0; i < vec2.size(); i++) {
    		
    		// Each row is itself a Vector; its first cell is the queue name.
    		queues[i] = ((Vector)vec2.elementAt(i)).elementAt(0).toString();
    	}
    	
    	return queues;
    }

    /**
     * Handler for button-press events.
     *
     * @param e The event to handle.
     */

    public void actionPerformed(ActionEvent e)
    {
        String actionCommand = e.getActionCommand();
        try{

        	// Neither the table nor QueuesVector is reset, so a later reopen of this same instance
        	// still holds the staged edits.
        	if (actionCommand.equals("Cancel")) {
        		OKButtonPressed = false;
           	 	setVisible(false);
        	}
        	else
				if (actionCommand.equals("OK")) {
 
					// Status "1" marks a queue to add, "3" a queue to delete
					for (int i=0; i< ps.QueuesVector.size(); i++) {
						// Entries with any other status, such as "0", cause no call; if a call
						// throws, the loop stops with earlier calls already made and the dialog
						// stays open.
						if (((Vector)ps.QueuesVector.elementAt(i)).elementAt(1).toString().equals("1")) {
							ps.addQueueToPrinter(printer, ((Vector)ps.QueuesVector.elementAt(i)).elementAt(0).toString());
						} else
							if (((Vector)ps.QueuesVector.elementAt(i)).elementAt(1).toString().equals("3")) {
								ps.deleteQueueFromPrinter(printer, ((Vector)ps.QueuesVector.elementAt(i)).elementAt(0).toString());
							}
							
					}

					// Reached only when every add and delete call returned normally.
					OKButtonPressed = true;
            		setVisible(false);
				}
				else
					if (actionCommand.equals("Add")) {
						String newQueueName;

						// Modal, so setVisible(true) below blocks until the user closes the
						// picker.
						AvailableQueues AQueues = new AvailableQueues(PrintServicesMenu.shell.getShellFrame(), resources.getString("AvailableQueues"), true);
						AQueues.pack();
						AQueues.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
						AQueues.setResizable( false );
						AQueues.setVisible(true);
						
						if (AQueues.isOKButtonPressed()) {
							
							int i;

							// The chosen name and every stored name are passed through
							// NDSContext.getNDSContext before comparing, so the match uses the
							// same form on both sides, and the converted name is what gets stored
							// and shown.
							newQueueName = NDSContext.getNDSContext(AQueues.getSelectedQueue());

							// The empty body only advances i, which stops at the first match or at
							// the list size.
							for (i = 0; (i < ps.QueuesVector.size()) && (!newQueueName.equals(NDSContext.getNDSContext(((Vector)ps.QueuesVector.elementAt(i)).elementAt(0).toString()))) ; i++)
								;

							// An existing entry marked "3" goes back to "0", which cancels the
							// pending delete. An entry already at "0" or "1" keeps its status, and
							// no second table row is added below.
							boolean listed = false;
							if (i < ps.QueuesVector.size()) {
								if (((Vector)ps.QueuesVector.elementAt(i)).elementAt(1).toString().equals("3")) {
									((Vector)ps.QueuesVector.elementAt(i)).setElementAt("0", 1);
 								} else {
									listed = true;
								}
							} else {
								// A name not yet in the list is staged as a new add with status
								// "1".
								Vector vec = new Vector();
								vec.addElement(newQueueName);
								vec.addElement("1");

								ps.QueuesVector.addElement(vec);

							}

							// A revived "3" entry had its row removed by Remove, so it needs a row
							// again; a "0" or "1" entry is still shown, so adding one would
							// duplicate it.
							if (!listed) {
								String[] newRow = {newQueueName};

								queuesModel.addRow(newRow);
								repaint();
							}

						}
						// The picker is released whether or not its OK was pressed.
						AQueues.dispose();
					}
					else
					    if (actionCommand.equals("Remove")) {
					    	// getSelectedRow returns -1 with no selection, and then Remove does
					    	// nothing.
					    	int indexSelectedRow = queues.getSelectedRow();

					    	if (indexSelectedRow != -1) {
					    		
					    		// Converted the same way as in Add so a row finds its QueuesVector
					    		// entry.
					    		String queueName = NDSContext.getNDSContext(queues.getValueAt(indexSelectedRow, 0).toString());
					    		int i;

					    		for (i = 0; (i < ps.QueuesVector.size()) && (!queueName.equals(NDSContext.getNDSContext(((Vector)ps.QueuesVector.elementAt(i)).elementAt(0).toString()))) ; i++)
					    			;

					    		if (i < ps.QueuesVector.size()) {
					    			// A saved queue ("0") becomes a pending delete ("3"). A queue
					    			// added in this session ("1") is dropped from the list, so OK
					    			// neither adds nor deletes it.
					    			if (((Vector)ps.QueuesVector.elementAt(i)).elementAt(1).toString().equals("0")) {
					    				((Vector)ps.QueuesVector.elementAt(i)).setElementAt("3", 1);
					    			} else
					    				if (((Vector)ps.QueuesVector.elementAt(i)).elementAt(1).toString().equals("1"))
					    					ps.QueuesVector.removeElementAt(i);
									
					    		}

					    		// The row goes even when no entry matched, in which case OK makes
					    		// no call for that name.
					    		queuesModel.removeRow(indexSelectedRow);
					    		
					    		repaint();
					    	}
					    }
					    else
							if (actionCommand.equals("Help")) {
								String helpPath = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
								// The page name is appended to the help path with a backslash
								// separator.
								PrintServicesMenu.shell.launchHelp(helpPath + "\\NPRINT_Printer_Conf.html");
							}
        }
        catch(PermanentSocketException sle){
        	// A PermanentSocketException closes the dialog with no message, and isOKButtonPressed
        	// keeps its earlier value.
        	dispose();
        }catch (ServerProfileException e1) {
			// Server-profile, admin and print-service failures all show a message over the shell
			// frame and leave the dialog open for another try.
			JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), e1.ErrMessage, resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
				
		}catch (NFSAdminException sae) {
			JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), sae.ErrMessage, resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			
		}catch (PrintServicesException pe) {
			JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), pe.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			
		}
    }
    
    
}
