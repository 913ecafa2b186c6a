/*
 * Shows a confirmation dialog for deleting one replica, with the replica's partition name and its
 * server in read-only fields and Yes, No and Help buttons. The constructor stores the shell,
 * container, replica and service, then builds the controls and sizes the window. In
 * actionPerformed, Yes calls deleteReplica on the service with the container and the server name,
 * follows the returned OperationStatus in a ProgressDlg, and refreshes the current view when that
 * reports completion. Yes and No both dispose the dialog, while Help leaves it open. The first
 * paint moves focus to No.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DeleteReplicaDlg extends NDialog implements ActionListener
{
	private Frame parentFrame;
	private JButton yesButton;
	private JButton noButton;
	private JButton helpButton;

	private Shell shell;
	private ObjectEntry oe;							// Container (Context) of the partition whose replica is deleted
	private NDSPartitionService service;		// The interface for the partition service
	/**
	 * Source of both shown names and of the server name passed to deleteReplica; it is read
	 * through the Replica interface each time.
	 */
	private NDSReplica replica;
	/**
	 * Stays false until the first paint, so the focus request in paint runs exactly once.
	 */
	private boolean paintCalled = false;

	/*
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	// Public Methods
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	*/

	public DeleteReplicaDlg(
		Shell shell,
		ObjectEntry oe,
		NDSReplica replica,
		NDSPartitionService service )
	{
		super( shell.getShellFrame(), partition.getString( "deleteReplicaKey"), true);

		parentFrame = shell.getShellFrame();
		this.shell = shell;
		this.oe = oe;
		this.replica = replica;
		this.service = service;

		// Must run after the fields are assigned, because the text fields are filled from replica;
		// pack then sizes the dialog to these controls.
		layoutControls();

		pack();
	}

	/*
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	// Private Methods
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	*/

	private void layoutControls()
	{
		setLayout(new BorderLayout(0, 10));

		// Warning Label
		JPanel infoPanel = new JPanel(new BorderLayout(10, 0));

		JLabel warningImageLabel = new JLabel(uicommon.getImageIcon("l_warn.gif"));
		infoPanel.add(warningImageLabel, BorderLayout.WEST);

		NWrapLabel warningTextLabel = new NWrapLabel(partition.getString("deleteReplicaLabelKey"), false);
		infoPanel.add(warningTextLabel, BorderLayout.CENTER);
		add(infoPanel, BorderLayout.NORTH);

		// All Controls.
		JPanel mainPanel = new JPanel(new NVerticalFlowLayout());

		JPanel partitionPanel = new JPanel(new BorderLayout(0, 1));
		JLabel partitionlabel = new JLabel();
		NTextField partitionTextField = new NTextField(30);
		Loc.setText(partitionlabel, partitionTextField, partition.getString( "partitionKey"));
		partitionPanel.add(partitionlabel, BorderLayout.NORTH);
		// The name is copied once at construction, so the field does not follow later changes to
		// the partition.
		partitionTextField.setText(((Replica)replica).getPartition().getName());
		partitionTextField.setEditable(false);
		partitionPanel.add(partitionTextField, BorderLayout.CENTER);
		mainPanel.add(partitionPanel);

		JPanel serverPanel = new JPanel(new BorderLayout(0, 1));
		JLabel serverLabel = new JLabel();
		NTextField serverTextField = new NTextField(30);
		Loc.setText(serverLabel, serverTextField, partition.getString( "serverKey:"));
		serverPanel.add(serverLabel, BorderLayout.NORTH);
		serverTextField.setText(((Replica)replica).getStoredOnServer().getName());
		serverTextField.setEditable(false);
		serverPanel.add(serverTextField, BorderLayout.CENTER);
		mainPanel.add(serverPanel);

		add(mainPanel, BorderLayout.CENTER);

		// Buttons.
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		// A one-row, three-column grid gives the three buttons equal width with 5 pixels between
		// them.
		JPanel pButtonPanel = new JPanel(new GridLayout(1, 3, 5, 0));

		yesButton = new JButton(partition.getString("yesKey"));
		Loc.setText(yesButton, partition.getString("yesKey"));
		noButton = new JButton(partition.getString("noKey"));
		Loc.setText(noButton, partition.getString("noKey"));
		helpButton = new JButton(partition.getString("help"));
		Loc.setText(helpButton, partition.getString("help"));

		yesButton.addActionListener(this);
		noButton.addActionListener(this);
		helpButton.addActionListener(this);

		pButtonPanel.add(yesButton);
		pButtonPanel.add(noButton);
		pButtonPanel.add(helpButton);

		buttonPanel.add(pButtonPanel);
		add(buttonPanel, BorderLayout.SOUTH);
	}

	/*
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	// ActionListener Interface
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	*/

	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);

		Object source = e.getSource();
		if(source == yesButton)
		{
			try
			{
				// Delete the replica.
				OperationStatus opStatus = ((PartitionService)service).deleteReplica(
					oe,
					((Replica)replica).getStoredOnServer().getName());

				// The dialog reports on opStatus, and launch blocks until it returns a code that
				// the check below reads.
				ProgressDlg progressDlg = new ProgressDlg(
					shell,
					partition.getString("deletingReplicaKey"),
					1,
					opStatus);

				// 0 means the task completed
				if (progressDlg.launch() == 0)
				{
					// The dialog is hidden before the view refresh, so the refreshed list is not
					// drawn behind the confirmation dialog.
					setVisible(false);
					shell.refreshCurrentView();
				}
			}
			catch(SPIException spiException)
			{
				NSPIExceptionMsgBox spi = new NSPIExceptionMsgBox(shell, spiException);
				spi.show();
			}
			// Runs after success, after an incomplete result, and after an SPIException, so the
			// confirmation never stays open once Yes is pressed.
			dispose();
		}
		else if(source == noButton)
		{
			dispose();
		}
		else if(source == helpButton)
		{
			// Help keeps the dialog open, unlike Yes and No, so the user can still answer after
			// reading it.
			help();
		}
	 }

	// Help
	protected void help()
	{
		shell.launchHelp("novellconsoleone", "deletereplica", this);
	}

	public void paint(Graphics g)
	{
		// paint can run many times. Without the flag, each repaint would pull focus back to No and
		// override any button the user tabbed to.
		if (!paintCalled)
		{
			// Give the "No" button the focus on the first paint only.
			noButton.requestFocus();

			paintCalled = true;
		}

		super.paint(g);
	}

}
