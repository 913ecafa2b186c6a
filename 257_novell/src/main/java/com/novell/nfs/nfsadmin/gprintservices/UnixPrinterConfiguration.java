/*
 * Shows a modal-capable dialog with a sortable two-column table that lists each Unix printer and
 * the NetWare queues it services, filled from PrintServices when the dialog is built. Every button
 * sends a fixed action command to actionPerformed, by click or by Enter while it has focus. Add,
 * Remove and Info work on the server at once through PrintServices or a child dialog, then refresh
 * or edit the table, so OK and Cancel only close the window. Back-end exceptions are shown in
 * message boxes owned by the PrintServicesMenu shell frame, except PermanentSocketException, which
 * closes the dialog.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.NDSContext;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerException;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class lists queues that will be serviced to the Unix printers.
 *
 */

public class UnixPrinterConfiguration
	extends JDialog
	implements ActionListener
{
	private static final String RESOURCES_BUNDLE =
		"com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
	/**
	 * Supplies every visible label and title; the action commands below are fixed strings, so
	 * translated label text never affects dispatch.
	 */
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	Border raisedbevel =
		BorderFactory.createRaisedBevelBorder();
	Border loweredbevel =
		BorderFactory.createLoweredBevelBorder();

	JTable printerConfigurations;
	DefaultTableModel printerConfigurationsModel;

	public UnixPrinterConfiguration(
		JFrame aFrame, String title, boolean modal)
		throws PermanentSocketException,
			PrintServicesException,
			ServerProfileException,
			NFSAdminException
	{
		super(aFrame, title, modal);

        	GridBagLayout gbl = new GridBagLayout();
        	GridBagConstraints cl = new GridBagConstraints();
		JPanel mainPrinters = new JPanel(gbl);

		String[] columnNames = {
			resources.getString("Printer Name"),
			resources.getString("NetWare Queues serviced")
		};

		// The model starts with zero rows; updateClient sizes and fills it after the layout is
		// built.
		printerConfigurationsModel =
			new UnixModel(columnNames, 0);

		TableSorter sorter = new TableSorter(printerConfigurationsModel);

		// The table's model is the sorter, not printerConfigurationsModel, which is why Remove
		// casts getModel() to TableSorter when it drops a row.
		printerConfigurations =
			new JTable(sorter);

		sorter.addMouseListenerToHeaderInTable(printerConfigurations);


		//Set up the scrolling view for the printerConfigurations.

		printerConfigurations.setPreferredScrollableViewportSize(
			new Dimension(300, 250));

		JScrollPane printerConfigurationsView =
			new JScrollPane(printerConfigurations);

		printerConfigurations.getColumnModel().getColumn(1);

		mainPrinters.add(printerConfigurationsView);


		//Making the buttons add, remove and info

		GridBagLayout gbl2 = new GridBagLayout();
        	GridBagConstraints cl2 = new GridBagConstraints();

		Container buttonsContainer = new JPanel(gbl2);

		// Shared preferred size for the buttons; Help builds an equal 80x25 Dimension of its own.
		Dimension dim = new Dimension(80, 25);

		JButton addButton = new JButton(resources.getString("Add"));
		addButton.setPreferredSize(dim);
		addButton.setActionCommand("Add");
		addButton.addActionListener(this);
		// GridBagLayout.setConstraints clones the constraints, so cl2 can be reused; with
		// REMAINDER each of the three buttons takes a row of its own and they stack vertically.
		cl2.insets = new Insets(10,10,10,10);
		cl2.gridwidth = GridBagConstraints.REMAINDER;
		gbl2.setConstraints(addButton,cl2);
		addButton.setBorder(raisedbevel);
		// Enter on the focused button fires the same command as a mouse click.
		addButton.registerKeyboardAction(this, "Add",
			KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonsContainer.add(addButton);

		JButton removeButton = new JButton(resources.getString("Remove"));
		removeButton.setPreferredSize(dim);
		removeButton.setActionCommand("Remove");
		removeButton.addActionListener(this);
		cl2.gridwidth = GridBagConstraints.REMAINDER;
		gbl2.setConstraints(removeButton,cl2);
		removeButton.setBorder(raisedbevel);
		removeButton.registerKeyboardAction(this, "Remove",
			KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonsContainer.add(removeButton);

		JButton infoButton = new JButton(resources.getString("Info"));
		infoButton.setPreferredSize(dim);
		infoButton.setActionCommand("Info");
		infoButton.addActionListener(this);
		cl2.gridwidth = GridBagConstraints.REMAINDER;
		gbl2.setConstraints(infoButton,cl2);
		infoButton.setBorder(raisedbevel);
		infoButton.registerKeyboardAction(this, "Info",
			KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		buttonsContainer.add(infoButton);

		// REMAINDER on the button column ends the first row beside the table, so the
		// OK/Cancel/Help panel added later starts a new row beneath both.
		cl.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(buttonsContainer, cl);

		mainPrinters.add(buttonsContainer);


		//Creating OK, cancel and help buttons

		GridBagLayout gbl1 = new GridBagLayout();
        	GridBagConstraints cl1 = new GridBagConstraints();
		Container panelButtons = new JPanel(gbl1);

		JButton okButton = new JButton(resources.getString("OK"));
		okButton.setPreferredSize(dim);
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		// OK and Cancel each span three cells and Help closes the row, so all three sit on one
		// line.
		cl1.gridwidth = 3;
		cl1.insets = new Insets(10,10,10,10);
		gbl1.setConstraints(okButton, cl1);
		okButton.setBorder(raisedbevel);
		okButton.registerKeyboardAction(this, "OK",
			KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		panelButtons.add(okButton);

		JButton cancelButton = new JButton(resources.getString("Cancel"));
		cancelButton.setPreferredSize(dim);
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
		gbl1.setConstraints(cancelButton, cl1);
		cancelButton.setBorder(raisedbevel);
		cancelButton.registerKeyboardAction(this, "Cancel",
			KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		panelButtons.add(cancelButton);

		JButton helpButton = new JButton(resources.getString("Help"));
		helpButton.setPreferredSize(new Dimension(80, 25));
		helpButton.setActionCommand("Help");
		helpButton.addActionListener(this);
		cl1.gridwidth = GridBagConstraints.REMAINDER;
		gbl1.setConstraints(helpButton, cl1);
		helpButton.registerKeyboardAction(this, "Help",
			KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
		helpButton.setBorder(raisedbevel);
		panelButtons.add(helpButton);

		cl.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(panelButtons, cl);

		mainPrinters.add(panelButtons);

		//Border for the main container
		mainPrinters.setBorder(BorderFactory.createEtchedBorder());

		//updateClient which will populate the JTable
		updateClient();

		// The content pane is set only after updateClient succeeds; if it throws, the exception
		// leaves the constructor and the dialog is not built.
		setContentPane(mainPrinters);
        }

	/**
	 * Each element of getUnixPrinters is itself a Vector whose element 0 is the printer name and
	 * whose later elements are queues. For example [P1, Q1, Q2] yields a row "P1" | "Q1,Q2," with
	 * a trailing comma, and a printer with no queues gets an empty second cell.
	 */
	private void updateClient()
		throws PermanentSocketException,
			PrintServicesException,
			ServerProfileException,
			NFSAdminException
	{
		PrintServices printServicesObj = new PrintServices();

		Vector unixPrinterQueues = printServicesObj.getUnixPrinters();

		// Resizing first keeps every setValueAt index in range; on a reload, rows past the new
		// count are dropped and the rest are overwritten, and an empty result leaves no rows.
		printerConfigurationsModel.setNumRows(unixPrinterQueues.size());

		for(int i = 0; i < unixPrinterQueues.size(); i++)
		{
			Vector queueNames = (Vector)unixPrinterQueues.elementAt(i);
			printerConfigurationsModel.setValueAt(queueNames.
				elementAt(0).toString(), i ,0);
			StringBuffer buffer = new StringBuffer();
			JComboBox serviceQueueBox = new JComboBox();
			for(int j = 1; j < queueNames.size(); j++)
			{
				serviceQueueBox.addItem(queueNames.elementAt(j));
				buffer.append(queueNames.elementAt(j).toString());
				buffer.append(",");
			}
			printerConfigurationsModel.setValueAt(buffer.toString(), i, 1);
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		String command = event.getActionCommand();
		try
		{
			if(command.equals("Add"))
			{
				// The modal dialog blocks in setVisible until it is closed, so the OK check below
				// reads its final state.
				AvailablePrinters printerObj=
					new AvailablePrinters(PrintServicesMenu.
					shell.getShellFrame(),
					resources.getString("AvailablePrinters"), true);
				printerObj.pack();
				printerObj.setResizable(false);
				printerObj.setLocationRelativeTo(PrintServicesMenu.
							shell.getShellFrame());
				printerObj.setVisible(true);

				if(printerObj.isOKButtonPressed())
				{
					PrintServices printServicesObj = new PrintServices();
					// The chosen printer name goes through NDSContext.getNDSContext before it
					// reaches PrintServices; Remove does the same with the name in column 0.
					String ndsObj = NDSContext.getNDSContext(
						printerObj.getSelectedPrinter());
					printServicesObj.createUnixPrinter(ndsObj);
					// The whole table is reloaded so that the new printer appears with the queues
					// the server reports.
					updateClient();
				}
				// Runs whether or not OK was pressed, but not when an exception skips ahead to a
				// catch block.
				printerObj.dispose();
			}

			else if(command.equals("Remove"))
			{
				int selectedRow = printerConfigurations.getSelectedRow();
				// -1 means no row is selected, and the command then does nothing.
				if(selectedRow != -1)
				{
					PrintServices printServicesObj = new PrintServices();
					String ndsObj = NDSContext.getNDSContext(
						printerConfigurations.getValueAt(selectedRow,
						0).toString());
					// The row is removed from the table only after the server delete returns; if
					// the delete throws, the catch shows the error and the row stays.
					printServicesObj.deleteUnixPrinter(ndsObj);
					((TableSorter)printerConfigurations.getModel()).removeRow(selectedRow);
				}
			}

			else if(command.equals("Info"))
			{
				int selectedRow = printerConfigurations.getSelectedRow();
				if(selectedRow != -1)
				{
					PrinterConfiguration printerConfigurationObj =
						new PrinterConfiguration(PrintServicesMenu.
						shell.getShellFrame(), resources.
						getString("UNIX Printer Configuration"), true);
					printerConfigurationObj.pack();
					printerConfigurationObj.setLocationRelativeTo(PrintServicesMenu.
											shell.getShellFrame());
					printerConfigurationObj.setResizable(false);
					  // The printer name must be set before setVisible, since the modal dialog
					  // blocks there until closed.
					  printerConfigurationObj.setPrinterName(printerConfigurations.
					  getValueAt(selectedRow, 0).toString());
					printerConfigurationObj.setVisible(true);
				}
			}

			else if(command.equals("OK"))
			{
				// OK and Cancel both only close the window, because Add and Remove have already
				// been applied on the server.
				dispose();
			}

			else if(command.equals("Cancel"))
			{
				dispose();
			}

			else if(command.equals("Help"))
			{

				String helpRoot = PrintServicesMenu.shell.getHelpPath(
							"Novell_NFSAdmin");
				// The help page path is joined to the help root with a backslash separator.
				PrintServicesMenu.shell.launchHelp(helpRoot+"\\"+"NPRINT_Conf_Uprinter.html");
			}
		}catch(PermanentSocketException permanentSocketExceptionObj)
		{
			// A permanent socket failure closes the dialog without any message.
			dispose();
		}catch(ServerProfileException serverProfileExceptionObj)
		{
			// ServerProfileException and NFSAdminException are reported through their ErrMessage
			// field, while the other two exception types use getMessage().
			JOptionPane.showMessageDialog(PrintServicesMenu.
			shell.getShellFrame(), serverProfileExceptionObj.
			ErrMessage, resources.getString("NFSAdmin"),
				  JOptionPane.ERROR_MESSAGE);
		}catch(NFSServerException nfsServerExceptionObj)
		{
			JOptionPane.showMessageDialog(PrintServicesMenu.
			shell.getShellFrame(), nfsServerExceptionObj.getMessage(),
			resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
		}
		catch (NFSAdminException NFSAdminExceptionObj)
		{
			JOptionPane.showMessageDialog(PrintServicesMenu.
				shell.getShellFrame(), NFSAdminExceptionObj.
				ErrMessage, resources.getString("NFSAdmin"),
				JOptionPane.ERROR_MESSAGE);
		}catch (PrintServicesException printServicesExceptionObj)
		{
			JOptionPane.showMessageDialog(PrintServicesMenu.
			shell.getShellFrame(), printServicesExceptionObj.
			getMessage(), resources.getString("NFSAdmin"),
			JOptionPane.ERROR_MESSAGE);
		}
	}
}
