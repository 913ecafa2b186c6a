/*
 * Shows the NetWare queues currently exported, lets the user add or remove entries, and opens a
 * configuration dialog for a chosen queue. The list is fetched once from PrintServices into a
 * one-column model, which is wrapped in a TableSorter that the JTable displays. Add and Remove
 * first resolve the queue name to an NDS context and make the PrintServices call, and only then
 * change the table. A failed call therefore leaves the displayed list unchanged. OK and Cancel
 * simply close the dialog, because each change has already been sent. A PermanentSocketException
 * closes the dialog, and other failures are shown in an error box.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.NDSContext;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import java.util.Vector;

public class ExportQueues extends JDialog implements ActionListener
{
		private static final String RESOURCES_BUNDLE =
			"com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
		/**
		 * The bundle supplies every visible text by key. This field and exportedQueues have
		 * package access, not private.
		 */
		ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);

		JTable exportedQueues;
		private JCheckBox defaultCheck;

		/**
		 * This is the unsorted model beneath the sorter. isDuplicate and addRow work on it
		 * directly, while Remove goes through the sorter that the JTable holds.
		 */
		private DefaultTableModel exportedQueuesModel;

		public ExportQueues(JFrame parent, String title, boolean type)
			throws PermanentSocketException, PrintServicesException
			{
				super(parent, title, type);
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
			
				JPanel exportPanel = new JPanel(gridbag);

				String[] columnNames = {
					resources.getString("Exported NetWare Queues"),
				};

				PrintServices myService = new PrintServices();
				// If fetching the list fails, the exception leaves the constructor before the
				// dialog is laid out.
				Object[][] data = myService.getExportedQueueList();

				exportedQueuesModel = new MyModel(data, columnNames);

				TableSorter sorter = new TableSorter(exportedQueuesModel); 

				exportedQueues = new JTable(sorter);

				sorter.addMouseListenerToHeaderInTable(exportedQueues);

				// Open the queue configuration on a double click
				exportedQueues.addMouseListener (new MouseAdapter () {
					// mouseClicked cannot throw checked exceptions, so this handler catches its
					// own. The dispose call here closes the ExportQueues dialog, because
					// MouseAdapter has no dispose method.
					public void mouseClicked (MouseEvent t) {
						if (t.getClickCount () == 2) {

							int selectedRow = exportedQueues.getSelectedRow();
							// A double click on the table while no row is selected does nothing.
							if(selectedRow != -1) {
								try {
									QueueConfigurationDialog job = new QueueConfigurationDialog
										(PrintServicesMenu.shell.getShellFrame(),
										 resources.getString("Print Job Configuration"), 
										 true);
									job.pack();
									job.setLocationRelativeTo (PrintServicesMenu.shell.getShellFrame());
									job.setResizable(false);
									job.setQueueName((String)exportedQueues.getValueAt (selectedRow, 0));
									job.setVisible(true);
								} catch (PermanentSocketException e) {
									dispose();
								} catch (PrintServicesException pe) {
									JOptionPane.showMessageDialog (PrintServicesMenu.shell.getShellFrame(),
											pe.getMessage(),  resources.getString("NFSAdmin"),
											JOptionPane.ERROR_MESSAGE);
								}
							}
						}
					}
				});


				exportedQueues.setPreferredScrollableViewportSize(new Dimension(200,150));
				JScrollPane scrollPane = new JScrollPane(exportedQueues);

				c.gridwidth = GridBagConstraints.RELATIVE;
				c.insets = new Insets(10,10,10,10);
				gridbag.
					setConstraints(scrollPane, c);
				exportPanel.add(scrollPane);

				GridBagLayout buttonsBag = new GridBagLayout();
				GridBagConstraints buttonsConst = new GridBagConstraints();
				JPanel buttonPanel = new JPanel(buttonsBag);
				Dimension buttonsize = new Dimension(80,25);

				JButton addButton = new JButton(resources.getString("Add"));
				addButton.setPreferredSize(buttonsize);
				addButton.setActionCommand("Add");
				addButton.addActionListener(this);
				buttonsConst.insets = new Insets(10,10,10,10);
				// REMAINDER on every side button stacks Add, Remove and Info in a column next to
				// the table.
				buttonsConst.gridwidth = GridBagConstraints.REMAINDER;
				buttonsBag.setConstraints(addButton, buttonsConst);
				addButton.setBorder(BorderFactory.createRaisedBevelBorder());
				addButton.registerKeyboardAction(this, "Add" ,KeyStroke.getKeyStroke
						('\n'),
						JComponent.WHEN_FOCUSED);
				buttonPanel.add(addButton);

				JButton removeButton = new JButton(resources.getString("Remove"));
				removeButton.setPreferredSize(buttonsize);;
				removeButton.setActionCommand("Remove");
				removeButton.addActionListener(this);
				buttonsBag.setConstraints(removeButton, buttonsConst);
				removeButton.setBorder(BorderFactory.createRaisedBevelBorder());
				removeButton.registerKeyboardAction(this, 
						"Remove", KeyStroke.getKeyStroke('\n'),
						JComponent.WHEN_FOCUSED);
				buttonPanel.add(removeButton);

				JButton infoButton = new JButton(resources.getString("Info"));
				infoButton.setPreferredSize(buttonsize);
				infoButton.setActionCommand("Info");
				infoButton.addActionListener(this);
				buttonsBag.setConstraints(infoButton, buttonsConst);
				infoButton.setBorder(BorderFactory.createRaisedBevelBorder());
				infoButton.registerKeyboardAction(this, "Info", KeyStroke.getKeyStroke
						('\n'),
						JComponent.WHEN_FOCUSED);
				buttonPanel.add(infoButton);

				c.gridwidth = GridBagConstraints.REMAINDER;
				gridbag.setConstraints(buttonPanel, c);
				exportPanel.add(buttonPanel);

				GridBagLayout bottomButtonsBag = new GridBagLayout();
				GridBagConstraints bottomButtonsConst = new GridBagConstraints();
				JPanel bottomButtonPanel = new JPanel(bottomButtonsBag);

				JButton okButton = new JButton(resources.getString("OK"));
				okButton.setPreferredSize(buttonsize);
				okButton.setActionCommand("OK");
				okButton.addActionListener(this);
				bottomButtonsConst.insets = new Insets(10,10,10,10);
				// OK and Cancel each span three cells, and Help then takes REMAINDER, so the three
				// bottom buttons end up on one row.
				bottomButtonsConst.gridwidth = 3;
				bottomButtonsBag.setConstraints(okButton, bottomButtonsConst);
				okButton.setBorder(BorderFactory.createRaisedBevelBorder());
				okButton.registerKeyboardAction(this, "OK" ,KeyStroke.getKeyStroke
						('\n'),
						JComponent.WHEN_FOCUSED);
				bottomButtonPanel.add(okButton);

				JButton cancelButton = new JButton(resources.getString("Cancel"));
				cancelButton.setPreferredSize(buttonsize);;
				cancelButton.setActionCommand("Cancel");
				cancelButton.addActionListener(this);
				bottomButtonsBag.setConstraints(cancelButton, bottomButtonsConst);
				cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
				cancelButton.registerKeyboardAction(this, 
						"Cancel", KeyStroke.getKeyStroke('\n'),
						JComponent.WHEN_FOCUSED);
				bottomButtonPanel.add(cancelButton);

				JButton helpButton = new JButton(resources.getString("Help"));
				helpButton.setPreferredSize(new Dimension(80,25));
				helpButton.setActionCommand("Help");
				helpButton.addActionListener(this);
				bottomButtonsConst.gridwidth = GridBagConstraints.REMAINDER;
				bottomButtonsBag.setConstraints(helpButton, bottomButtonsConst);
				helpButton.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke
						('\n'),
						JComponent.WHEN_FOCUSED);
				helpButton.setBorder(BorderFactory.createRaisedBevelBorder());
				bottomButtonPanel.add(helpButton);

				c.gridwidth = GridBagConstraints.REMAINDER;
				gridbag.setConstraints(bottomButtonPanel, c);
				exportPanel.add(bottomButtonPanel);


				exportPanel.setBorder(BorderFactory.createEtchedBorder());
				setContentPane(exportPanel);
			}
		/**
		 * Scans column 0 of the unsorted model with an exact, case-sensitive equals and stops at
		 * the first match. For example, with rows "Q1" and "Q2" and entry "Q2", it returns true
		 * when i is 1. An empty table returns false.
		 */
		private boolean isDuplicate(String entry)
		{
			boolean val = false;
			Vector list = exportedQueuesModel.getDataVector();
			for(int i=0; i<list.size(); i++)
			{
				Vector entryList = (Vector)list.elementAt(i);
				String listItem = entryList.elementAt(0).toString();
				if(listItem.equals(entry))
				{
					val = true;
					break;
				}
			}
			return val;
		}

		public void actionPerformed(ActionEvent e)
		{
			String command = e.getActionCommand();

			try{
				if(command.equals("Add"))
				{
					// The chooser is shown, and its result is read right after setVisible returns.
					AvailableQueues aq = new AvailableQueues
						(PrintServicesMenu.shell.getShellFrame(), 
						 resources.getString("AvailableQueues"), true);
					aq.pack();
					aq.setLocationRelativeTo (PrintServicesMenu.shell.getShellFrame());
					aq.setResizable(false);
					aq.setVisible(true);
					// The finally block disposes the chooser whether or not the export below
					// throws.
					try {
					if(aq.isOKButtonPressed())
					{
						if(aq.getSelectedQueue() != null)
						{
							// Adding a queue that is already listed is silently ignored, and no
							// server call is made for it.
							if(!isDuplicate(aq.getSelectedQueue()))
							{
								Object[] data = new Object[1]; 
								data[0] = aq.getSelectedQueue();
								PrintServices myService = new PrintServices();
								String ServerName = "";

								ServerName = data[0].toString();
								String ndscontext=null;
								// The NDS context is resolved from the queue name before
								// exportQueue is called. Because addRow comes after the call, a
								// thrown exception leaves the table as it was.
								ndscontext=NDSContext.getNDSContext (ServerName);
								myService.exportQueue(ndscontext);
								exportedQueuesModel.addRow(data);
								exportedQueues.repaint();
							}
						}
					}
					} finally {
						aq.dispose();
					}
				}
				else if(command.equals("Remove"))
				{
					int selectedRow = exportedQueues.getSelectedRow();
					if(selectedRow != -1)
					{
						PrintServices myService = new PrintServices();
						String ServerName = "";

						// The view row index is used to read the name, so this is the queue the
						// user sees selected even after a sort.
						ServerName = (String)exportedQueues.getValueAt(selectedRow, 0);
						String ndscontext=null;
						ndscontext=NDSContext.getNDSContext (ServerName);
						// The server call comes before the row is removed, so if it throws, the
						// row stays listed.
						myService.daleteQueueFromExportList(ndscontext);
						((TableSorter)exportedQueues.getModel()).removeRow(selectedRow);
						exportedQueues.repaint();
					}
				}
				else if(command.equals("Info"))
				{

					int selectedRow = exportedQueues.getSelectedRow();
					// Unlike the double-click path, this uses a different title key and leaves the
					// dialog resizable.
					if(selectedRow != -1)
					{
						QueueConfigurationDialog job = new QueueConfigurationDialog
							(PrintServicesMenu.shell.getShellFrame (),
							 resources.getString("Queue Configuration"), true);
						job.pack();
						job.setLocationRelativeTo (PrintServicesMenu.shell.getShellFrame());
						job.setQueueName((String)exportedQueues.getValueAt (selectedRow, 0));
						job.setVisible(true);
					}
				}
				else if(command.equals("OK"))
				{
					// Add and Remove have already taken effect on the server, so OK and Cancel
					// both only close the dialog.
					dispose();
				}
				else if(command.equals("Cancel"))
				{
					dispose();
				}
				else if(command.equals("Help"))
				{
					String helpbase = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
					String helppath = helpbase + "\\UPRINT_NW_Queues.html";
					PrintServicesMenu.shell.launchHelp (helppath);
				}
			} catch(PermanentSocketException ex){
				dispose();
			} catch(PrintServicesException pe){
				JOptionPane.showMessageDialog (PrintServicesMenu.shell.getShellFrame(),
						pe.getMessage(),  resources.getString("NFSAdmin"),
						JOptionPane.ERROR_MESSAGE);
			} catch(ServerProfileException ep ) {
				JOptionPane.showMessageDialog (PrintServicesMenu.shell.getShellFrame(),
						ep.ErrMessage,  resources.getString("NFSAdmin"),
						JOptionPane.ERROR_MESSAGE);
			} catch(NFSAdminException ne){
				JOptionPane.showMessageDialog (PrintServicesMenu.shell.getShellFrame(),
						ne.ErrMessage,  resources.getString("NFSAdmin"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
}
