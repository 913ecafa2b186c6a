/*
 * Builds and runs the dialog that adds a replica of one partition to a server the user picks. The
 * constructor lays out the controls and sets their first enabled state. After that, every button
 * goes through actionPerformed, which updates the type picture and calls enableButtons so the
 * controls follow the chosen server and type. Browsing stores the server in serverOE and calls
 * getFilter, which probes it through DirXMLJNI and sets the flags that enableButtons reads. OK or
 * Enter runs addReplica, and its okToExit flag decides whether the dialog is disposed.
 */
package com.novell.admin.ndssnapins.classes.partition;

import ambassador.S_FilterSnapin;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

/**
 * The dialog listens to its own buttons. It is also the key listener for itself and for both text
 * fields, so Enter in any of them submits.
 */
public class AddReplicaDlg extends NDialog implements ActionListener, KeyListener
{
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton browseButton;
	private JButton defineFilterButton;
	private JRadioButton readWriteButton;
	private JRadioButton readOnlyButton;
	private JRadioButton readWriteVRButton;
	private JRadioButton readOnlyVRButton;
	private NTextField partitionTF;
	private NTextField serverTF;
	private ImageIcon readWriteImage;
	private ImageIcon readOnlyImage;
	private ImageIcon readWriteVRImage;
	private ImageIcon readOnlyVRImage;
	private Image browserImage;
	private JLabel typeGraphic;
	private Frame parentFrame;
	private String partitionName;
	/**
	 * Partition entry the replica is created for. The server browser also starts from it.
	 */
	private ObjectEntry oe;
	/**
	 * Server picked in the browser. It is null until the first pick and is kept when a later
	 * browse picks nothing, so getFilter probes the same server again.
	 */
	private ObjectEntry serverOE;
	private NDSPartitionService service;
	private Shell shell;
	/**
	 * Set by addReplica and read by the OK and Enter handlers to decide whether to dispose. It
	 * stays true unless the create call throws SPIException.
	 */
	private boolean okToExit = false;
	/**
	 * Result of the last getFilter probe. It is false until a server answers with error code 0,
	 * and it gates the two virtual replica buttons.
	 */
	private boolean doesServerSupportVR = false;
	/**
	 * Set the first time a probe gets far enough to build the filter page. It is never reset, so
	 * one page object is reused for every later server.
	 */
	private boolean doWeHaveSnapin = false;
	private PageSnapin filterSnapin;
	/**
	 * Lets paint move focus to the browse button on the first paint only.
	 */
	private boolean paintCalled = false;
	
	public native int GetNDSContextHandle(String treename, String contextName, String serverName);
	public native void SetReplicationFilter(String[] filter );
	public native String [] GetReplicationFilter();
	public native void CloseNDSContextHandle(int contextHandle);
	
	public AddReplicaDlg(Shell s, ObjectEntry partition_oe, NDSPartitionService pservice)
	{
		super(s.getShellFrame(), partition.getString("addReplicaKey"), true);
		parentFrame = s.getShellFrame();
		shell = s;
		oe = partition_oe;
		service = pservice;
		partitionName = oe.getName();
		layoutControls();
		// Runs before any server is chosen, so OK and both virtual buttons start disabled.
		enableButtons();
		addKeyListener(this);
		pack();
	}

	private void layoutControls()
	{
		readWriteImage = new ImageIcon(uicommon.getImage("l_rwrep.gif"));
		readOnlyImage = new ImageIcon(uicommon.getImage("l_rorep.gif"));
		readWriteVRImage = new ImageIcon(uicommon.getImage("l_rwvirrep.gif"));
		readOnlyVRImage = new ImageIcon(uicommon.getImage("l_rovirrep.gif"));
		browserImage = uicommon.getImage("s_treeview.gif");
		setLayout(new BorderLayout(0,10));

		//Add partition name text field to the dialog.
		JPanel partitionPanel = new JPanel(new BorderLayout(10,0));
		JLabel partitionLabel = new JLabel();
		partitionTF = new NTextField(partitionName,20);
		partitionTF.addKeyListener(this);
		Loc.setText(partitionLabel,partitionTF,partition.getString("partitionKey"));
		partitionPanel.add(partitionLabel,BorderLayout.WEST);
		partitionTF.setEditable(false);
		partitionPanel.add(partitionTF,BorderLayout.CENTER);
		add(partitionPanel,BorderLayout.NORTH);

		//Right Panel
		NTitledPanel rightPanel1 = new NTitledPanel(partition.getString("replicaKey"), new BorderLayout(20,10));
		JPanel rightPanel2 = new JPanel(new BorderLayout(10,0));

		//Add Server name text field to the dialog.
		JLabel serverLabel = new JLabel();
		serverTF = new NTextField(20);
		Loc.setText(serverLabel,serverTF,partition.getString("serverNameKey"));
		serverTF.addKeyListener(this);
		rightPanel2.add(serverLabel,BorderLayout.WEST);
		JPanel serverPanel = new JPanel(new BorderLayout(5,0));
		// The server field is not editable, so its text changes only through the browse button.
		// enableButtons relies on that text to enable OK.
		serverTF.setEditable(false);
		serverPanel.add(serverTF,BorderLayout.CENTER);

		//Add browse button to dialog.
		browseButton = new JButton(new ImageIcon(browserImage))
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(24,24);
			}
		};
		serverPanel.add(browseButton,BorderLayout.EAST);
		browseButton.addActionListener(this);

		rightPanel2.add(serverPanel,BorderLayout.CENTER);
		rightPanel1.add(rightPanel2,BorderLayout.NORTH);

		//Add radio button list to the dialog.
		NVerticalFlowLayout vl = new NVerticalFlowLayout(true,3);
		JPanel typePanel = new JPanel(vl);
		ButtonGroup typeGroup = new ButtonGroup();
		// Starts selected and keeps the group's selection. A ButtonGroup deselects any later
		// button that is added while selected, such as readWriteVRButton below.
		readWriteButton = new JRadioButton("",true);
		Loc.setText(readWriteButton,partition.getString("readWriteKey"));
		typeGroup.add(readWriteButton);
		readWriteButton.addActionListener(this);
		typePanel.add(readWriteButton);

		readOnlyButton = new JRadioButton("",false);
		Loc.setText(readOnlyButton,partition.getString("readOnlyKey"));
		typeGroup.add(readOnlyButton);
		readOnlyButton.addActionListener(this);
		typePanel.add(readOnlyButton);
		
		readWriteVRButton = new JRadioButton("",true);
		Loc.setText(readWriteVRButton,partition.getString("readWriteVRKey"));
		typeGroup.add(readWriteVRButton);
		readWriteVRButton.addActionListener(this);
		typePanel.add(readWriteVRButton);
		
		readOnlyVRButton = new JRadioButton("",false);
		Loc.setText(readOnlyVRButton,partition.getString("readOnlyVRKey"));
		typeGroup.add(readOnlyVRButton);
		readOnlyVRButton.addActionListener(this);
		typePanel.add(readOnlyVRButton);
		
		JPanel rightPanel4 = new JPanel(new BorderLayout(10,0));
		rightPanel4.add(typePanel,BorderLayout.CENTER);

		//Add defineFilter button to the dialog.
		JPanel rightPanel3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		defineFilterButton = new JButton(partition.getString("defineFilter"));
		defineFilterButton.addActionListener(this);
		Loc.setText(defineFilterButton, partition.getString("defineFilter"));
		rightPanel3.add(defineFilterButton);

		//Add rep type image to the dialog.
		typeGraphic = new JLabel(readWriteImage);
		JPanel graphicPanel = new JPanel(new BorderLayout());
		graphicPanel.setBorder(new EtchedBorder());
		graphicPanel.add(typeGraphic,BorderLayout.CENTER);

		rightPanel4.add(graphicPanel,BorderLayout.WEST);
		rightPanel4.add(rightPanel3,BorderLayout.SOUTH);

		rightPanel1.add(rightPanel4,BorderLayout.SOUTH);
		add(rightPanel1,BorderLayout.CENTER);

		//Add the ok button group to the dialog.
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel p2 = new JPanel(new GridLayout(1,3,5,0));//(rows,cols,hgap,vgap)
		okButton = new JButton(partition.getString("okKey"));
		p2.add(okButton);
		okButton.addActionListener(this);
		cancelButton = new JButton(partition.getString("cancelKey"));
		p2.add(cancelButton);
		cancelButton.addActionListener(this);
		helpButton = new JButton(partition.getString("help"));
		p2.add(helpButton);
		Loc.setText(helpButton,partition.getString("help"));
		helpButton.addActionListener(this);

		p1.add(p2);
		add(p1,BorderLayout.SOUTH);

		//Set component test tool names.
		partitionTF.setName("Partition");
		serverTF.setName("Server");
		browseButton.setName("Browse");
		readWriteButton.setName("ReadWrite");
		readOnlyButton.setName("ReadOnly");
		okButton.setName("Ok");
		cancelButton.setName("Cancel");
		helpButton.setName("Help");
	}//end layoutControls()

	private void enableButtons()
	{
		// OK needs a server name; empty text disables it.
		if (serverTF.getText().length() == 0)
		{
			this.okButton.setEnabled(false);
		}
		else
		{
			this.okButton.setEnabled(true);
		}
		// Filter definition applies only to the two virtual types and also needs the filter page
		// that getFilter creates.
		if (readWriteVRButton.isSelected() || readOnlyVRButton.isSelected())
		{
			if (doWeHaveSnapin)
			{
				defineFilterButton.setEnabled(true);
			}
			else
			{
				defineFilterButton.setEnabled(false);
			}
		}
		else
		{
			defineFilterButton.setEnabled(false);
		}
		// If the server does not support virtual replicas, a virtual selection is first switched
		// back to read/write, along with its picture and filter button. The virtual buttons are
		// then disabled, so a disabled type never stays selected.
		if (doesServerSupportVR)
		{
			readWriteVRButton.setEnabled(true);
			readOnlyVRButton.setEnabled(true);
		}
		else
		{
			if (readWriteVRButton.isSelected() || readOnlyVRButton.isSelected())
			{
				readWriteButton.setSelected(true);
				typeGraphic.setIcon(readWriteImage);
				defineFilterButton.setEnabled(false);
			}
			readWriteVRButton.setEnabled(false);
			readOnlyVRButton.setEnabled(false);
		}
	}

	private void addReplica()
	{
		try
		{
			// replica type: 1 read/write, 2 read-only, 4 virtual read/write, 5 virtual read-only
			int replicaType;
			if (readWriteButton.isSelected())
			{
				replicaType = 1;
			}
			else if (readWriteVRButton.isSelected())
			{
				replicaType = 4;
			}
	        else if (readOnlyVRButton.isSelected())
	        {
	         	replicaType = 5;
	        }
		    else
		    {
		    	// Fallback to read-only, code 2, when none of the other three buttons is selected.
		    	replicaType = 2;
		    }
		    // Set before the call, so a completed create still lets the caller dispose, even when
		    // the progress dialog returns nonzero. Only the SPIException path below resets it.
		    okToExit = true;
			// The wait cursor covers the blocking createReplica call and is cleared on both the
			// normal and the exception path.
			shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			OperationStatus os = ((PartitionService)service).createReplica(oe, serverTF.getText(),replicaType);
			shell.setCursor(null);
			// The progress dialog receives the returned status. A nonzero launch result returns
			// early, which skips hiding the dialog and refreshing the view.
			ProgressDlg pd = new ProgressDlg(shell, partition.getString("creatingReplicaKey"), 1, os);
			int status = pd.launch();
			if (status != 0)
			{
				return;
			}
			setVisible(false);
			shell.refreshCurrentView();
		}
		catch(SPIException spe)
		{
			// Keeps the dialog open after an error so the user can pick another server or type.
			okToExit = false;
			shell.setCursor(null);
			NSPIExceptionMsgBox nspieb = new NSPIExceptionMsgBox(shell, spe);
			nspieb.show();
			return;
		}
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Lets the NDialog base class see the event first.
		super.actionPerformed( ae);
		Object o = ae.getSource();
		if (o.equals(okButton))
		{
			addReplica();
			if (okToExit)
			{
				dispose();
			}
		}
		else if (o.equals(cancelButton))
		{
			dispose();
		}
		else if (o.equals(helpButton))
		{
			help();
		}
		else if (o.equals(browseButton))
		{
			// The browser starts at the partition if it is a container and at its parent
			// otherwise. It lists only NCP Server objects, and the root cannot be chosen.
			ObjectEntry oe_help = oe;
			if (!(oe.getObjectType().isContainer()) )
			{
				oe_help= oe.getParent();
			}
			String[] allowedObjects={"NCP Server"};
			ObjectEntrySelector oes = new ObjectEntrySelector(parentFrame, oe_help,
					"",allowedObjects);
			oes.setRootSelectable(false);
			oes.show();
			ObjectEntry[] oe_selected = oes.getSelectedObjectEntries();
			// Choosing nothing leaves the previous server and its text unchanged; only the first
			// selected entry is used.
			if ((oe_selected != null) && (oe_selected.length != 0))
			{
				serverOE = oe_selected[0];
				NDSNamespace nns = (NDSNamespace)oe_selected[0].getObjectType().getNamespace();
				serverTF.setText(nns.getUnrootedName(oe_selected[0]));
			}
			// Probes again even without a new pick, then refreshes the controls from the probe's
			// flags.
			getFilter();
			enableButtons();
		}
		else if (o.equals(readWriteButton))
		{
			typeGraphic.setIcon(readWriteImage);
			enableButtons();
		}
		else if (o.equals(readOnlyButton))
		{
			typeGraphic.setIcon(readOnlyImage);
			enableButtons();
		}
		else if (o.equals(readWriteVRButton))
		{
			typeGraphic.setIcon(readWriteVRImage);
			enableButtons();
		}
		else if (o.equals(readOnlyVRButton))
		{
			typeGraphic.setIcon(readOnlyVRImage);
			enableButtons();
		}
		else if (o.equals(defineFilterButton))
		{
			// Shows the filter page alone in a details view for the chosen server, then runs the
			// probe and the control update again.
			PageSnapin[] pages = new PageSnapin[1];
			pages[0] = filterSnapin;
			DefaultObjectEntryCollection oec = new DefaultObjectEntryCollection(serverOE);
			shell.showDetails(oec, pages, false);
			getFilter();
			enableButtons();
		}
	}

	protected void help()
	{
		shell.launchHelp("novellconsoleone","addreplica",this);
	}

	public void paint(Graphics g)
	{
		if (!paintCalled)
		{
			browseButton.requestFocus();
			paintCalled = true;
		}
		super.paint(g);
	}

	public void keyReleased(KeyEvent arg0)
	{
	}

	public void keyPressed(KeyEvent e)
	{
		// Enter submits only when OK is enabled, matching what a click on OK would allow.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (okButton.isEnabled())
			{
				addReplica();
			}
			if (okToExit)
			{
				dispose();
			}
		}
	}

	public void keyTyped(KeyEvent arg0)
	{
	}

	private void getFilter()
	{
		// Reset first, so a missing server or a failed probe leaves virtual types unsupported.
		doesServerSupportVR = false;
		if (serverOE != null)
		{
			try
			{
				// Each of the three names gets a trailing NUL character before going to DirXMLJNI.
				// They are the tree root name, the unrooted name of the server's parent context,
				// and the unrooted server name.
				String tree_name = new StringBuffer().append(serverOE.getRoot().getName()).append('\000').toString();
				String context = new StringBuffer().append(((NDSNamespace)serverOE.getObjectType().getNamespace()).
						getUnrootedName(serverOE.getParent())).append('\000').toString();
				String svr_ctx = new StringBuffer().append(((NDSNamespace)serverOE.getObjectType().getNamespace()).
						getUnrootedName(serverOE)).append('\000').toString();
				DirXMLJNI srv_session = new DirXMLJNI(tree_name,context,svr_ctx);
				// The return value is ignored. Only the session's error code after the call
				// counts, and 0 marks virtual replicas as supported.
				srv_session.GetReplicationFilter();
				if (srv_session.getErrorCode() == 0)
				{
					doesServerSupportVR = true;
				}
				// The filter page is created once; later probes only refresh doesServerSupportVR.
				if (doWeHaveSnapin)
				{
					return;
				}
				filterSnapin = new S_FilterSnapin();
		    	doWeHaveSnapin = true;
			}
			catch (Exception e)
			{
				return;
			}
			catch (java.lang.Error e1)
			{
				return;
			}
		}
	}

}//end class AddReplicaDlg
