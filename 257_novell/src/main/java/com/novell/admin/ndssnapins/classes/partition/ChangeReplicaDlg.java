/*
 * Modal dialog that shows a replica's partition and server in read-only fields, lets the user pick
 * a new replica type from five radio buttons, and asks the partition service to apply it. The
 * constructor stores the shell, entry, replica and service. layoutControls then builds the UI,
 * records the starting type, and calls getFilter followed by enableButtons. getFilter probes the
 * replica's server through DirXMLJNI to set the virtual-replica support flag, and it loads a
 * filter snapin once. enableButtons reads those flags together with initialType and selectedType
 * to decide which buttons are enabled. Radio clicks update selectedType and the graphic, and OK or
 * Enter runs changeReplica through a progress dialog before the dialog is disposed.
 */
package com.novell.admin.ndssnapins.classes.partition;

import ambassador.S_FilterSnapin;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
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
import javax.swing.border.BevelBorder;

/*****************************************************************************
* <b>Function:</b>  Change Replica Dialog.<br>
*****************************************************************************/
public class ChangeReplicaDlg extends NDialog implements ActionListener, 
KeyListener
{
   private JButton okButton;
   private JButton cancelButton;
   private JButton helpButton;
   private JButton defineFilterButton;

   private JRadioButton masterButton;
   private JRadioButton readWriteButton;
   private JRadioButton readOnlyButton;
   private JRadioButton readWriteVRButton;
   private JRadioButton readOnlyVRButton;

   private JLabel typeGraphic;

   private final ImageIcon masterImage = uicommon.getImageIcon("l_msrep.gif");   
   private final ImageIcon readWriteImage = 
                                     uicommon.getImageIcon("l_rwrep.gif"); 
   private final ImageIcon readOnlyImage = uicommon.getImageIcon("l_rorep.gif"); 
   private final ImageIcon readWriteVRImage = 
                                     uicommon.getImageIcon("l_rwvirrep.gif");
   private final ImageIcon readOnlyVRImage = 
                                     uicommon.getImageIcon("l_rovirrep.gif");   

   private Frame parentFrame; 
   private  Shell shell;
   private  ObjectEntry oe;
   private NDSReplica replica;
   private NDSPartitionService service;

   /**
    * Replica type read from the replica when the controls are built; it is compared with
    * selectedType so that OK is enabled only when the user picks a different type.
    */
   private int initialType;
   /**
    * Type code the user has chosen, using the same numbering as initialType; it starts equal to
    * initialType and is the value changeReplica sends to the service.
    */
   private int selectedType;

   /**
    * Set by getFilter: true only when the DirXMLJNI replication-filter query for the replica's
    * server returns error code 0; it gates both virtual-replica radio buttons.
    */
   private boolean doesServerSupportVR = false;
   /**
    * Set once getFilter has created the filter snapin; later getFilter calls skip creating it
    * again, and enableButtons keeps the filter button disabled while this is false.
    */
   private boolean doWeHaveSnapin = false;
   
   /**
    * The single page passed to shell.showDetails when the filter button is pressed; it is null
    * until getFilter loads it.
    */
   private PageSnapin filterSnapin;

   public ChangeReplicaDlg(Shell shell, 
                           ObjectEntry oe,
                           NDSReplica replica, 
                           NDSPartitionService service)
   {
      super(shell.getShellFrame(), 
            partition.getString("changeReplicaKey"), 
            true);

      parentFrame = shell.getShellFrame();

      this.shell = shell;
      this.oe = oe;
      this.replica = replica;
      this.service = service;
      
      // Registers the dialog's own keyPressed handler so that Enter on the dialog can apply the
      // change.
      this.addKeyListener(this);

      // Controls are built before pack so the packed size covers every panel added in
      // layoutControls.
      layoutControls();

      pack();
   }

   /**
    * Control Creation Method
    * Initalize all the controls with proper size and Constraints.
    * @returns void
    */
   private void layoutControls()
   {
      this.setLayout(new BorderLayout(0,10));

      // The starting type comes from the replica, so selectedType equals initialType until a radio
      // button is clicked, which keeps OK disabled at first.
      initialType = replica.getReplicaType().getType();
      selectedType = initialType;
      
      // Grouping the five buttons keeps exactly one selected, so the later setSelected calls clear
      // the read/write virtual button, which is created already selected.
      ButtonGroup radioButtonGroup = new ButtonGroup();

      masterButton = new JRadioButton("", false);
      Loc.setText(masterButton, partition.getString("masterKey"));
      radioButtonGroup.add(masterButton);
      masterButton.addActionListener(this);

      readWriteButton = new JRadioButton("", false);
      Loc.setText(readWriteButton, partition.getString("readWriteKey"));
      radioButtonGroup.add(readWriteButton);
      readWriteButton.addActionListener(this);

      readOnlyButton = new JRadioButton("", false);
      Loc.setText(readOnlyButton, partition.getString("readOnlyKey"));
      radioButtonGroup.add(readOnlyButton);
      readOnlyButton.addActionListener(this);

      readWriteVRButton = new JRadioButton("", true);
      Loc.setText(readWriteVRButton, partition.getString("readWriteVRKey"));
      radioButtonGroup.add(readWriteVRButton);
      readWriteVRButton.addActionListener(this);

      readOnlyVRButton = new JRadioButton("", false);
      Loc.setText(readOnlyVRButton, partition.getString("readOnlyVRKey"));
      radioButtonGroup.add(readOnlyVRButton);
      readOnlyVRButton.addActionListener(this);

      JPanel partitionPanel = new JPanel(new BorderLayout(10,0));
      JLabel partitionLabel = new JLabel();
      NTextField partitionText = new NTextField(20);
      // Enter pressed in this read-only field also reaches keyPressed.
      partitionText.addKeyListener(this);

      Loc.setText(partitionLabel, partitionText, 
                  partition.getString("partitionKey"));
      partitionPanel.add(partitionLabel, BorderLayout.WEST);     

      partitionText.setText(replica.getPartition().getName());
      partitionText.setEditable(false);
      partitionPanel.add(partitionText, BorderLayout.CENTER);

      this.add(partitionPanel, BorderLayout.NORTH);

      NTitledPanel storedReplicaPanel = 
          new NTitledPanel(partition.getString("replicaKey"), 
                           new BorderLayout(0,10));
      
      JPanel serverPanel = new JPanel(new BorderLayout(10,0));
      JLabel serverLabel = new JLabel();
      NTextField serverText = new NTextField(20);

      Loc.setText(serverLabel, serverText, 
                  partition.getString("serverNameKey"));
      serverText.addKeyListener(this);
      serverPanel.add(serverLabel, BorderLayout.WEST);

      serverText.setText(replica.getStoredOnServer().getName());
      serverText.setEditable(false);
      serverPanel.add(serverText, BorderLayout.CENTER);

      storedReplicaPanel.add(serverPanel, BorderLayout.NORTH);

      //We'll use the type of the replica to set up the radio buttons.
      // Types: 0 master, 1 read/write, 2 read-only,
      // 4 read/write virtual, 5 read-only virtual.
      
      JPanel typePanel = new JPanel(new BorderLayout(10,0));
      
      // Any type other than 0, 2, 4 or 5, for example 1 or 3, falls to the last branch and shows
      // the read/write graphic and button.
      if (initialType == 0)
      {
         typeGraphic = new JLabel(masterImage);
         masterButton.setSelected(true);
      }
      else if (initialType == 2)
      {
         typeGraphic = new JLabel(readOnlyImage);
         readOnlyButton.setSelected(true);
      }
      else if (initialType == 4)
      {
    	  typeGraphic = new JLabel(readWriteVRImage);
          readWriteVRButton.setSelected(true);
      }
      else if (initialType == 5)
      {
    	  typeGraphic = new JLabel(readOnlyVRImage);
          readOnlyVRButton.setSelected(true);
      }
      else
      {
         typeGraphic = new JLabel(readWriteImage);
         readWriteButton.setSelected(true);
      }
      
      JPanel innerGraphicPanel = new JPanel(new BorderLayout());
      innerGraphicPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
      innerGraphicPanel.add(typeGraphic, BorderLayout.CENTER);
      typePanel.add(innerGraphicPanel, BorderLayout.WEST);

      // Five rows, one per type, in the same order as the type codes 0, 1, 2, 4, 5.
      JPanel radioButtonPanel = new JPanel(new GridLayout(5,1));
      radioButtonPanel.add(masterButton);
      radioButtonPanel.add(readWriteButton);
      radioButtonPanel.add(readOnlyButton);
      radioButtonPanel.add(readWriteVRButton);
      radioButtonPanel.add(readOnlyVRButton);

      typePanel.add(radioButtonPanel, BorderLayout.CENTER);

      storedReplicaPanel.add(typePanel, BorderLayout.CENTER);
      
      JPanel vrPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      defineFilterButton = new JButton(partition.getString("defineFilter"));
      defineFilterButton.addActionListener(this);
      Loc.setText(defineFilterButton,partition.getString("defineFilter"));
      vrPanel.add(defineFilterButton);
      storedReplicaPanel.add(vrPanel,BorderLayout.SOUTH);
      
      this.add(storedReplicaPanel, BorderLayout.CENTER);     

      JPanel outerButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      JPanel innerButtonPanel = new JPanel(new GridLayout(1,3,5,0));

      okButton = new JButton(partition.getString("okKey"));
      cancelButton = new JButton(partition.getString("cancelKey"));
      helpButton = new JButton(partition.getString("help"));
      Loc.setText(helpButton, partition.getString("help"));
      helpButton.setDefaultCapable(false);
      innerButtonPanel.add(okButton);
      innerButtonPanel.add(cancelButton);
      innerButtonPanel.add(helpButton);

      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      helpButton.addActionListener(this);

      outerButtonPanel.add(innerButtonPanel);

      this.add(outerButtonPanel, BorderLayout.SOUTH);
      
      // getFilter must run before enableButtons, because enableButtons reads the support and
      // snapin flags that getFilter sets.
      getFilter();
      enableButtons();
   }
   
   /**
    * Recomputes enabled states from the current fields; it is called after the controls are built,
    * after each radio click and after the filter page returns. Example: with initial type 2 and
    * read-only clicked, OK stays disabled; clicking read/write sets selectedType to 1 and enables
    * it.
    */
   private void enableButtons()
   {
	   if (selectedType == initialType)
	   {
		   okButton.setEnabled(false);
	   }
	   else
	   {
		   okButton.setEnabled(true);
	   }
	   // The filter button needs both a loaded snapin and a virtual type (read/write or read-only
	   // virtual) selected.
	   if (doWeHaveSnapin)
	   {
		   if (readWriteVRButton.isSelected() || readOnlyVRButton.isSelected())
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
	   
	   // Virtual buttons stay disabled when the server probe did not succeed, even if one of them
	   // is the current selection.
	   if (doesServerSupportVR)
	   {
		   readWriteVRButton.setEnabled(true);
		   readOnlyVRButton.setEnabled(true);
	   }
	   else
	   {
		   readWriteVRButton.setEnabled(false);
		   readOnlyVRButton.setEnabled(false);
	   }
   }

   /**
    * Function: Method to change replica
    * @returns void
    */
   private void changeReplica()
   {
      // The server name and the chosen type code are passed to changeReplicaType, and the status
      // it returns drives the progress dialog.
      try
      {
         shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         OperationStatus status = 
                   service.changeReplicaType(oe, 
                                             replica.getStoredOnServer().getName(), 
                                             selectedType);
       
         shell.setCursor(null);
         ProgressDlg pd = new ProgressDlg(shell,
                                          partition.getString("changingReplicaKey"),
                                          1, 
                                          status);        
        
         // A non-zero launch result returns early, skipping the hide and the view refresh; the OK
         // handler still disposes the dialog afterwards.
         if (pd.launch() != 0)
         {
            //  User canceled operation
            return;
         }      
         
         // setVisible is being used because dispose is called below.
         setVisible(false);
         shell.refreshCurrentView();
      }
      catch (SPIException spiex)
      {
    	  // On a service failure the cursor is reset and the error is shown; the caller still
    	  // disposes the dialog.
    	  shell.setCursor(null);
    	  NSPIExceptionMsgBox nex = new NSPIExceptionMsgBox(shell, spiex);
    	  nex.show();
      }     
   }

   /**
    * Control Event Handler
    * @param e an ActionEvent object
    * @returns void
    */
   public void actionPerformed(ActionEvent e)
   {
      // The base dialog handler runs first on every event, before the source is matched.
      super.actionPerformed(e);

      Object actionButton;

      // Get ActionEvent's source;  it should be one of the graphic/button 
      // that were added to the event handler's event source lists by
      // this event handler's object owner.
      actionButton = e.getSource();

      if (actionButton == okButton)
      {  
    	  // The dialog is disposed whether the change succeeded, was canceled in the progress
    	  // dialog or failed.
    	  changeReplica();
    	  this.dispose();
          return;
      }
      else if (actionButton == cancelButton)
      {
    	  this.dispose();
          return;
      }
      else if (actionButton == helpButton)
      {
         help();
         return;
      }
      else if (actionButton == masterButton)
      {
         typeGraphic.setIcon(masterImage);
         // Each radio handler stores the type code matching its button and re-evaluates OK, the
         // filter button and the virtual buttons.
         selectedType = 0;
         enableButtons();
         return;
      }
      else if (actionButton == readWriteButton)
      {
         typeGraphic.setIcon(readWriteImage);
         selectedType = 1;
         enableButtons();
         return;
      }      
      else if (actionButton == readOnlyButton)
      {
         typeGraphic.setIcon(readOnlyImage);
         selectedType = 2;
         enableButtons();
         return;
      }      
      else if (actionButton == readWriteVRButton)
      {
         typeGraphic.setIcon(readWriteVRImage);
         selectedType = 4;
         enableButtons();
         return;
      }      
      else if (actionButton == readOnlyVRButton)
      {
         typeGraphic.setIcon(readOnlyVRImage);
         selectedType = 5;
         enableButtons();
         return;
      }
      else if (actionButton == defineFilterButton)
      {
    	  PageSnapin[] snapins = new PageSnapin[1];
    	  snapins[0] = filterSnapin;
    	  // The details view is opened for the replica's server entry, with the filter snapin as
    	  // its only page.
    	  DefaultObjectEntryCollection col = new DefaultObjectEntryCollection(((Replica)replica).getStoredOnServer());
 
		  shell.showDetails(col,snapins,false);

		  // After the details view returns, the server is probed again and the buttons are
		  // updated, so the support flag reflects the current server state.
		  getFilter();
          enableButtons();
    	  return;
      }
   }

   protected void help()
   {
      shell.launchHelp("novellconsoleone", "changereplicatype" , this);
   }
   
   /**
    * Guards the one-time focus setup in paint.
    */
   private boolean paintCalled = false;
   
   public void paint(Graphics g)
   {
    	// Only on the first paint, focus goes to the selected button among master and read-only;
    	// for any other selection, including the virtual types, it goes to the read/write button.
    	if (!paintCalled)
    	{
    		if (masterButton.isSelected())
        	{
        		masterButton.requestFocus();
        	}
    		else if (readOnlyButton.isSelected())
    		{
    			readOnlyButton.requestFocus();
    		}
    		else
    		{
    			readWriteButton.requestFocus();
    		}
    		paintCalled = true;
    	}
        super.paint(g);
   }

   public void keyReleased(KeyEvent e)
   {

   }

   public void keyPressed(KeyEvent e)
   {

      // Enter applies the change only when OK is enabled, meaning the type differs from the
      // starting one; the dialog is closed in either case.
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
      {
         if (okButton.isEnabled())
         {
            changeReplica();
         }
         this.dispose();
      }
   }

   public void keyTyped(KeyEvent e)
   {
      
   }
   
   /**
    * Probes the replica's server through DirXMLJNI and loads the filter snapin.
    * doesServerSupportVR is reset to false first, so a null server entry or an unsuccessful probe
    * leaves it false.
    */
   private void getFilter()
   {
	   ObjectEntry oe = ((Replica)replica).getStoredOnServer();
	   doesServerSupportVR = false;
	   if (oe != null)
	   {
		   try
		   {
			   
			   NDSNamespace namespace;
			   // Each of the three strings passed to DirXMLJNI gets a trailing NUL character: the
			   // tree root's name, the unrooted name of the entry's parent, and the unrooted name
			   // of the entry itself.
			   String treeName = new StringBuffer().append(oe.getRoot().getName()).append('\0').toString();
			   namespace = (NDSNamespace)oe.getObjectType().getNamespace();
			   String server = new StringBuffer().append(namespace.getUnrootedName(oe.getParent())).append('\0').toString();
			   String user = new StringBuffer().append(namespace.getUnrootedName(oe)).append('\0').toString();
			   DirXMLJNI dirxml = new DirXMLJNI(treeName,server,user);
			   dirxml.GetReplicationFilter();
			   // Only error code 0 from GetReplicationFilter counts as support; the filter it
			   // reads is not used here.
			   if (dirxml.getErrorCode() == 0)
			   {
				   doesServerSupportVR = true;
			   }
			   
			   // The snapin is created at most once, but repeat calls still refresh the support
			   // flag above.
			   if (doWeHaveSnapin)
			   {
				   return;
			   }

			   filterSnapin = new S_FilterSnapin();

			   doWeHaveSnapin = true;
		   }
		   // If the snapin can't load it, we don't break!
		   catch (Exception e)
		   {
			   // Any Exception or Error, including one thrown while creating S_FilterSnapin, ends
			   // the method; doWeHaveSnapin then stays false, and the support flag keeps whatever
			   // value it had when the throw happened.
			   return;
		   }
		   catch (Error e)
		   {
			   return;
		   }
	   }
   }
}
