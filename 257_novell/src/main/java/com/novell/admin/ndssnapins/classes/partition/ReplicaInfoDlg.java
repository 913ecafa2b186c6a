/*
 * Shows one replica's details in a modal dialog over the shell frame, with every field read-only.
 * The constructor builds the form in layoutControls, fills it from the replica in readData, and
 * then packs the dialog. The OK button and the Enter key pressed on the dialog or on any of its
 * fields all close it. The Help button opens the help topic. A small icon button beside the sync
 * error field shows a message box for that error code, and it is only enabled when the code is not
 * zero.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaInfo;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is used to display the information on a replica
 */
public class ReplicaInfoDlg
	extends NDialog
	implements ActionListener , KeyListener
{
	//local members
	private NDSPartitionService service;
	/**
	 * readData casts this object to Replica and NDSReplica, so the object passed in must implement
	 * both. The sync error help handler reads it again when clicked.
	 */
	private NDSReplicaInfo replicaInfo;
	private Shell shell;

	// gui related members
	private NTextField partitionTF = new NTextField();
	private NTextField storedTF = new NTextField();
	private NTextField readTF = new NTextField();
	private NTextField numberTF = new NTextField();
	private NTextField typeTF = new NTextField();
	private NTextField stateTF = new NTextField();
	private NTextField syncTF = new NTextField();
	private NMved referralMved = new NMved();
	private NTextField syncErrorTF = new NTextField();
	private JButton syncErrorHelpButton;
	private JButton okButton;
	private JButton helpButton;
    /**
     * A one-time flag, so the OK button is given focus on the first paint only and not on every
     * repaint.
     */
    private boolean paintCalled = false;
    private ObjectEntry oe;
    private Frame parentFrame;
    /**
     * Builds an SPIException from the replica's sync error code for the message box. It is created
     * with the name of a resource bundle.
     */
    private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
    /**
	 * Constructor
	 * @param shell - shell of current ConsoleOne
	 * @param replicaInfo - replica to get information on
	 **/
	public ReplicaInfoDlg(
		Shell shell,
		NDSReplicaInfo replicaInfo)
	{
		// set the parent
		super(
			shell.getShellFrame(),
			partition.getString("replicaInfoTitleKey"),
			true);

		// save our owner
		parentFrame = shell.getShellFrame();
		// This must be set before readData runs, because readData reads every value from it.
		this.replicaInfo = replicaInfo;
		this.shell = shell;
		 // The order matters: layoutControls creates syncErrorHelpButton, and readData may disable
		 // it. Calling readData first would use a null button.
		 layoutControls();
		 readData();

		 // The dialog listens for keys itself as well as its fields, so Enter closes it wherever
		 // focus is. pack runs last, after the components are filled.
		 addKeyListener(this);
		 pack();
	}

	private void layoutControls()
	{
		setLayout(new BorderLayout(0, 10));

		// Each field is made read-only and registered with this key listener, so Enter in any of
		// them reaches keyPressed and closes the dialog.
		partitionTF.setEditable(false);
		partitionTF.addKeyListener(this);

		storedTF.setEditable(false);
		storedTF.addKeyListener(this);

		readTF.setEditable(false);
		readTF.addKeyListener(this);

		numberTF.setEditable(false);
		numberTF.addKeyListener(this);

		typeTF.setEditable(false);
		typeTF.addKeyListener(this);

		stateTF.setEditable(false);
		stateTF.addKeyListener(this);

		syncTF.setEditable(false);
		syncTF.addKeyListener(this);

		referralMved.setEditable(false);
		referralMved.setButtonEnabled(true);
		referralMved.addKeyListener(this);

		// add the sync error status field
		syncErrorTF.setEditable(false);
		syncErrorTF.addKeyListener(this);

		JPanel panel = new JPanel(new NVerticalFlowLayout());

		JLabel test = new JLabel(partition.getString("partitionKey"));
		panel.add(createPanel(test, partitionTF));
		Loc.setText(test, partitionTF, partition.getString("partitionKey"));

		test = new JLabel(partition.getString("storedKey"));
		panel.add(createPanel(test, storedTF));
		Loc.setText(test, storedTF, partition.getString("storedKey"));

		test = new JLabel(partition.getString("servReadKey"));
		panel.add(createPanel(test, readTF));
		Loc.setText(test, readTF, partition.getString("servReadKey"));

		test = new JLabel(partition.getString("replicaNumberKey"));
		panel.add(createPanel(test, numberTF));
		Loc.setText(test, numberTF, partition.getString("replicaNumberKey"));

		test = new JLabel(partition.getString("replicaTypeKey"));
		panel.add(createPanel(test, typeTF));
		Loc.setText(test, typeTF, partition.getString("replicaTypeKey"));

		test = new JLabel(partition.getString("replicaStateKey"));
		panel.add(createPanel(test, stateTF));
		Loc.setText(test, stateTF, partition.getString("replicaStateKey"));

		test = new JLabel(partition.getString("lastSyncKey"));
		panel.add(createPanel(test, syncTF));
		Loc.setText(test, syncTF, partition.getString("lastSyncKey"));

		test = new JLabel(partition.getString("referralKey"));
		panel.add(createPanel(test, referralMved));
		Loc.setText(test, referralMved, partition.getString("referralKey"));

        // sizedInnerPanel wraps the sync error string field
        // and the help button next to it.
        JPanel sizedInnerPanel = new JPanel( new BorderLayout( 4, 0 ) );
        sizedInnerPanel.add( syncErrorTF, BorderLayout.CENTER );

		// add the help button with a fixed size
        syncErrorHelpButton =  new JButton(uicommon.getImageIcon("s_downhelp.gif") ) {
	          // A fixed 24 by 24 preferred size keeps the icon button square beside the sync error
	          // text.
	          public Dimension getPreferredSize() {
	              return new Dimension(24, 24);
	          }
	    };
		syncErrorHelpButton.addActionListener( this );
        sizedInnerPanel.add( syncErrorHelpButton, BorderLayout.EAST );
        // add the sync error field
        test = new JLabel(partition.getString("syncErrorKey"));
		// The label and the help button share one row. Loc.setText then pairs the label with the
		// text field itself, not with the wrapping panel.
		JPanel spacingPanel = createPanel(test, sizedInnerPanel);
		panel.add(spacingPanel);
		Loc.setText(test, syncErrorTF, partition.getString("syncErrorKey"));

		// add the main panel to the dialog
		add(panel, BorderLayout.CENTER);

		//add the button panel

		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		// The one-row GridLayout gives OK and Help equal widths with a 5 pixel gap. The centered
		// FlowLayout around it keeps the pair from stretching across the dialog.
		JPanel buttonPanel = new JPanel(new GridLayout(1,2,5,0));
		okButton = new JButton(partition.getString("okKey"));
		buttonPanel.add(okButton);
		okButton.addActionListener(this);
		helpButton = new JButton(partition.getString("help"));
		Loc.setText(helpButton, partition.getString("help"));
		buttonPanel.add(helpButton);
		helpButton.addActionListener(this);

    	buttonsPanel.add(buttonPanel);
		add(buttonsPanel, BorderLayout.SOUTH);

	}

	private void readData()
	{
		// populate the info
		partitionTF.setText(((Replica)replicaInfo).getPartition().getName());
		storedTF.setText(((Replica)replicaInfo).getStoredOnServer().getName());
		readTF.setText(replicaInfo.getServerReadFDN());
		// Shows the replica number as plain decimal text, for example 3 as "3".
		numberTF.setText(new Integer(replicaInfo.getReplicaNumber()).toString());
		typeTF.setText(((NDSReplica)replicaInfo).getReplicaType().getTypeName());
		stateTF.setText(((NDSReplica)replicaInfo).getReplicaState().getStateName());

		// The last successful sync time is formatted in the default locale's date and time style.
		syncTF.setText(DateFormat.getDateTimeInstance().format(replicaInfo.getLastSuccessfulSyncTime()));

		// add the referrals
		Vector referrals = replicaInfo.getReferralAddresses();
		// The array is sized to the referral count, so an empty vector adds no items. Each element
		// must be a NetAddressFacade.
		String items[] = new String[referrals.size()];
		for(int i = 0; i < items.length; i++)
			items[i] = ((NetAddressFacade)referrals.elementAt(i)).getAddressString();
		referralMved.addItems(items);

		// get error
		int error = replicaInfo.getSyncError();
		// Zero means no sync error: the help button is disabled and localized text is shown. Any
		// other code is shown as its raw number, for example 5 as "5".
		if (error == 0)
		{
			// disable the error help button
			syncErrorHelpButton.setEnabled( false );
			syncErrorTF.setText(partition.getString("noErrorKey"));
		}
		else
			syncErrorTF.setText(new Integer(error).toString());
	}

	// create a panel that contains one item on the west and an item on the east
    private JPanel createPanel(JLabel first, Component last ) {
        // The label sits on the west with a 10 pixel gap. The component goes east inside a panel
        // fixed at 350 by 20, so every row's field has the same width and lines up on the right.
        JPanel formatPanel = new JPanel(new BorderLayout(10,0));

        formatPanel.add(first, BorderLayout.WEST);
        JPanel secondPanel = new JPanel(new BorderLayout()) {
            public Dimension getPreferredSize() {
                return new Dimension(350, 20);
            }

        };

        secondPanel.add(last, BorderLayout.CENTER);
        formatPanel.add(secondPanel, BorderLayout.EAST);
		return formatPanel;
    }

	public void actionPerformed( ActionEvent event )
	{
        // The event is first passed to NDialog's own handling, then dispatched by its source.
        super.actionPerformed(event);
		Object source = event.getSource();

		if (source == okButton)
		{
			dispose();
		}
		else if (source == helpButton)
		{
			help();
		}
		else if (source == syncErrorHelpButton)
		{
    		// The error code is read again at click time and wrapped in an SPIException with an
    		// empty second argument. Because the button is disabled for zero, this only runs for a
    		// non-zero code.
    		int errCode = replicaInfo.getSyncError();
            SPIException ex = uniqueSPIException.newException( errCode, "" );
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox( shell, ex);
            msgBox.show();
		}
	}

    // launch the online help displaying the replica info help topic
    protected void help()
    {
        // Opens the replica information topic, with this dialog passed as the component.
        shell.launchHelp( "novellconsoleone", "replicainfo", this );
    }

    public void paint( Graphics graphics ) {
        if ( !paintCalled ) {
            // On the first paint, keyboard focus goes to the OK button.
            okButton.requestFocus();
            paintCalled = true;
        }
        super.paint( graphics );
    }
	// implement the key listener events
	public void keyReleased( KeyEvent keyEvent ) {
	}

	public void keyPressed( KeyEvent keyEvent ) {
        // Enter on the dialog or on any registered field disposes the dialog, just like clicking
        // OK. Other keys are ignored.
        if ( keyEvent.getKeyCode() == keyEvent.VK_ENTER ) {
            dispose();
        }
	}

	/**
	 * keyTyped and keyReleased are empty because only keyPressed is needed, but KeyListener
	 * requires all three.
	 */
	public void keyTyped( KeyEvent keyEvent ) {
	}
}
