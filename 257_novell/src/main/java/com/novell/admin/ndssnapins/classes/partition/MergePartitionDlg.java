/*
 * Shows a dialog that confirms merging a partition into its parent, with the partition's unrooted
 * name and the parent partition's root in read-only fields. The constructor computes both names
 * through the namespace and partition service, and fails with SPIException if either lookup does.
 * OK first checks supervisor rights and that all servers in the replica ring are up, stopping with
 * a message box if either fails. It then runs mergePartition, follows it in a ProgressDlg and
 * refreshes the whole tree on completion. Enter and Escape are mapped to OK and dispose through
 * the KeyListener methods.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MergePartitionDlg extends NDialog implements ActionListener, KeyListener
{
	private Frame parentFrame;
	private Shell shell;

	private NDSPartitionService service;			// The interface for the partition service
	private ObjectEntry oe;							// Root of the partition to merge into its parent
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;

	private String partitionString;
	private String parentPartitionString;

	/*
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	// Public Methods
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	*/
	public MergePartitionDlg(
		Shell shell,
		ObjectEntry oe,
		NDSPartitionService service)
	throws SPIException
	{
		super( shell.getShellFrame(), partition.getString( "mergePartTitleKey"), true);

		this.parentFrame = shell.getShellFrame();
		this.shell = shell;

		this.oe = oe;
		this.service = service;

		// Name
		partitionString =
			((NDSNamespace)this.oe.getObjectType().getNamespace()).getUnrootedName(this.oe);

		// The parent's partition root names the partition this one would be merged into, since the
		// lookup starts from the parent object, not the root.
		parentPartitionString =
			((PartitionService)this.service).getPartitionRoot(this.oe.getParent());

		layoutControls();
		// The dialog, the image panel and both text fields each get this listener, so Enter and
		// Escape work wherever keyboard focus sits among them.
		addKeyListener(this);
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
		setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel(new BorderLayout());

		JPanel pMainPanel = new JPanel();
		// Four rows hold the two label and field pairs, each label directly above its field.
		pMainPanel.setLayout(new GridLayout( 4, 1));

		JPanel partitionPanel = new JPanel(new BorderLayout());

		Image partitionImage = uicommon.getImage( "l_part.gif");
		JLabel imgLabel = new JLabel(new ImageIcon(partitionImage));

		// Added without a constraint, the label takes the BorderLayout center, with the image to
		// its west.
		partitionPanel.add(new JLabel(partition.getString( "mergePartKey")));

		partitionPanel.add(imgLabel, BorderLayout.WEST);

		partitionPanel.addKeyListener(this);

		mainPanel.add(partitionPanel);

		JLabel oeNameLabel = new JLabel();
		NTextField oeName = new NTextField(partitionString);
		Loc.setText(oeNameLabel, oeName, partition.getString( "partitionKey"));
		oeName.addKeyListener(this);
		pMainPanel.add(oeNameLabel);
		oeName.setEditable(false);
		pMainPanel.add(oeName);

		JLabel parentLabel = new JLabel();
		NTextField txtParent = new NTextField(parentPartitionString);
		Loc.setText(parentLabel, txtParent, partition.getString("parentPartitionKey"));
		txtParent.addKeyListener(this);
		pMainPanel.add(parentLabel);
		txtParent.setEditable(false);
		pMainPanel.add(txtParent);

		mainPanel.add(pMainPanel, BorderLayout.SOUTH);

		add(mainPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		JPanel pButtonPanel = new JPanel(new GridLayout(1, 3, 5, 0));

		okButton = new JButton(partition.getString( "okKey"));
		pButtonPanel.add(okButton);
		okButton.addActionListener(this);

		cancelButton = new JButton(partition.getString( "cancelKey"));
		pButtonPanel.add(cancelButton);
		cancelButton.addActionListener(this);

		helpButton = new JButton(partition.getString( "help"));
		Loc.setText(helpButton, partition.getString("help"));
		pButtonPanel.add(helpButton);
		helpButton.addActionListener(this);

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

	public void actionPerformed( ActionEvent ae)
	{
		super.actionPerformed(ae);

		Object source = ae.getSource();
		if( source == okButton)
		{
			try
			{
				// The wait cursor covers both precondition checks; each way out below, including
				// the SPIException handler, resets it.
				shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				// Check for Supervisor rights on the partition.
				if (!Preconditions.hasPartitionSupervisorRights(oe))
				{
					shell.setCursor(null);

					new NMsgBox(
						this.getParent(),
						partition.getString("NO_SUPERVISOR_RIGHTS_MSG_LABEL"),
						partition.getString("NO_SUPERVISOR_RIGHTS_MSG"),
						1).setVisible(true);

					// Returning here skips the merge; dispose is called explicitly because the
					// return bypasses the dispose at the end of this branch.
					dispose();
					return;
				}

				// Ensure all servers in replica ring are "up"
				if (!Preconditions.areServersInReplicaRingUp(oe))
				{
					shell.setCursor(null);

					new NMsgBox(
						this.getParent(),
						partition.getString("NOT_ALL_SERVERS_UP_MSG_LABEL"),
						partition.getString("NOT_ALL_SERVERS_UP_MSG"),
						1).setVisible(true);
					dispose();
					return;
				}

				shell.setCursor(null);
				// The cursor is reset before the merge call, which sets its own wait cursor around
				// mergePartition.
				launchMergePartitionDialog();
			}
			catch( SPIException e)
			{
				shell.setCursor(null);

				NSPIExceptionMsgBox exceptionBox = new NSPIExceptionMsgBox( shell, e);
				exceptionBox.show();
			}

			// Reached after the merge attempt, whether it completed or not, and after an
			// SPIException from the checks, so OK always closes the dialog.
			dispose();
		}
		else if( source == cancelButton)
		{
			dispose();
		}
		else if( source == helpButton)
		{
			help();
		}
	}

	protected void launchMergePartitionDialog()
	{
		try
		{
			shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			OperationStatus opStatus =
				((PartitionService)service).mergePartition(oe);

			shell.setCursor(null);

			ProgressDlg progressDlg =
				new ProgressDlg(
					shell,
					partition.getString( "mergingPartKey"),
					0,
					opStatus);

			// The dialog is hidden before launch blocks on the progress dialog, so only the
			// progress dialog stays on screen.
			this.requestFocus();
			this.setVisible(false);

			// 0 means the task completed
			if (progressDlg.launch() != 0)
				return;

			// The entire tree is refreshed, not only the current view, because the merge acts on
			// the partition root and its parent.
			shell.refreshEntireTree();
		}
		catch (SPIException e)
		{
			shell.setCursor(null);

			NSPIExceptionMsgBox exceptionBox = new NSPIExceptionMsgBox( shell, e);
			exceptionBox.show();
		}
	}

	// Help
	protected void help()
	{
		shell.launchHelp("novellconsoleone", "mergepartition", this);
	}

	/*
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	// KeyListener Interface
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	*/

	public void keyReleased(KeyEvent ke)
	{
	}

	public void  keyPressed(KeyEvent ke)
	{
		if ( ke.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Enter goes through actionPerformed exactly like a click, including both precondition
			// checks.
			okButton.doClick();
		}
		else if ( ke.getKeyCode() == KeyEvent.VK_ESCAPE)
			dispose();
	}

	public void  keyTyped (KeyEvent ke)
	{

	}
}
