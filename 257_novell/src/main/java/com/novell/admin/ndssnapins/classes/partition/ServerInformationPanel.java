/*
 * Displays a read-only summary of one NDS server object inside a property page or dialog.
 * setActive(true) builds seven fields through layoutControls and then fills them in readData.
 * readData reads the object's CN, Version, DS Revision and Network Address attributes, and asks
 * the namespace's partition service for the UTC time and the replica count. Every field is
 * non-editable, and each one sends its key presses to this panel so that Enter can close the
 * optional parent dialog.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndssnapins.classes.shared.AttributeReader;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ServerInformationPanel extends Panel
                                    implements PropertyChangeListener, KeyListener
{
   private NTextField serverNameTF;
   private NTextField fullNameTF;
   private NTextField serverVersionTF;
   private NIntTextField ndsVersionTF;
   private NTextField timeInSyncTF;
   private NTextField replicasOnServerTF;
   /**
    * Multi-value display for the server's network addresses, holding one string per address value.
    */
   private NMved networkAddressMved;
   private NSObject nsObj;
   private Shell shell;
   /**
    * Dialog that Enter closes; it may be null, as ServerInformationSnapin passes it, and then
    * Enter does nothing.
    */
   private NDialog parent;
   
	public ServerInformationPanel(Shell shell, NSObject nsObj, NDialog parent)
	{
		// This initial layout is replaced by a BorderLayout(0, 15) as soon as layoutControls runs.
		super(new BorderLayout(10, 10));
      this.shell = shell;
      this.nsObj = nsObj;
      this.parent = parent;
	}
	
	public void setActive(boolean active)
	{
      if (active)
      {
	      // Controls are created on each activation, so the fields exist before readData writes
	      // into them.
	      layoutControls();
         
         // Read the information
         readData();
      }
      
      // serverNameTF is assigned only in layoutControls, so this call expects at least one earlier
      // setActive(true).
      serverNameTF.requestFocus();
	}
   
   private void layoutControls()
   {
      // Setup layout
      setLayout(new BorderLayout(0, 15));

      // Create the field objects
      serverNameTF = new NTextField();
      fullNameTF = new NTextField();
      serverVersionTF = new NTextField();
      ndsVersionTF = new NIntTextField(20, (long)10000);
      timeInSyncTF = new NTextField();
      replicasOnServerTF = new NTextField();
      networkAddressMved = new NMved();
      
      // Configure the fields
      serverNameTF.setEditable(false);
      serverNameTF.addKeyListener(this);
      fullNameTF.setEditable(false);
      fullNameTF.addKeyListener(this);
      serverVersionTF.setEditable(false);
      serverVersionTF.addKeyListener(this);
      ndsVersionTF.setEditable(false);
      ndsVersionTF.addKeyListener(this);
      timeInSyncTF.setEditable(false);
      timeInSyncTF.addKeyListener(this);
      replicasOnServerTF.setEditable(false);
      replicasOnServerTF.addKeyListener(this);
      networkAddressMved.setEditable(false);
      networkAddressMved.addKeyListener(this);
      // The address list stays read-only, but its button is left enabled.
      networkAddressMved.setButtonEnabled(true);
      networkAddressMved.addKeyListener(this);

      // Now setup the panel
      Container fieldPanel = new JPanel(new NVerticalFlowLayout());

      // Server Name
      fieldPanel.add(createPanel(new JLabel(partition.getString("serverNameKey")), serverNameTF));

      // Full Name
      fieldPanel.add(createPanel(new JLabel(partition.getString("fullNameKey")), fullNameTF));

      // Server Version
      fieldPanel.add(createPanel(new JLabel(partition.getString("serverVersionKey")), serverVersionTF));

      // DS Version
      fieldPanel.add(createPanel(new JLabel(partition.getString("ndsVersionKey")), ndsVersionTF));

      // Time in Sync
      fieldPanel.add(createPanel(new JLabel(partition.getString("timeInSyncKey")), timeInSyncTF));

      // Replicas on This Server
      fieldPanel.add(createPanel(new JLabel(partition.getString("replicasOnServerKey")), replicasOnServerTF));

      // Network Address
      fieldPanel.add(createPanel(new JLabel(partition.getString("networkAddressKey")), networkAddressMved));
      
      // The stacked rows fill the CENTER region of this panel.
      add(fieldPanel, BorderLayout.CENTER);

   }

   public Insets getInsets()
   {
      // Gives a fixed 10-pixel margin on every side instead of the container's default insets.
      return new Insets(10, 10, 10, 10);
   }

   /**
    * Creates a label/value juxtaposition on a panel. The label is in
    * WEST and the field is in EAST with a preferred size of 350 by 20.
    */
    private JPanel createPanel(JLabel label, Component field)
    {
        JPanel panel = new JPanel(new BorderLayout(10, 0));
        Loc.setText(label, field, label.getText());
        panel.add(label, BorderLayout.WEST);
        // The field is wrapped so this anonymous subclass can pin the preferred size; BorderLayout
        // takes the EAST width from it, so every field column is 350 pixels wide whatever its
        // content.
        Container fieldPanel = new JPanel(new BorderLayout())
            {
                public Dimension getPreferredSize()
                {
                    return new Dimension(350, 20);
                }
            };
        fieldPanel.add(field, BorderLayout.CENTER);
        panel.add(fieldPanel, BorderLayout.EAST);
        return panel;
    }

   /**
    * Fills the fields from the already-fetched nsObj and from live partition service calls, under
    * a wait cursor that is reset before the early return and again at the end.
    */
   private void readData()
   {
      ObjectAttribute objAttr = null;
      ValueList valList = null;
      Vector vector = null;

      // Get the ObjectEntry, namespace and partition service
      ObjectEntry objectEntry = nsObj.getObjectEntry();
      // The cast assumes the object belongs to an NDS namespace.
      NDSNamespace namespace = (NDSNamespace)objectEntry.getObjectType().getNamespace();
      NDSPartitionService partitionService = null;
      
      // Get the Current information
      shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try
      {
         // Without a partition service nothing is filled in: the cursor is restored, the error is
         // shown, and the method returns.
         partitionService = (NDSPartitionService)namespace.getPartitionService(objectEntry);
      }
      catch (SPIException spiEx)
      {      
         shell.setCursor(null);
         NSPIExceptionMsgBox spiMsgBox = new NSPIExceptionMsgBox(shell, spiEx);
         spiMsgBox.show();
         return;
      }

      // Get the attributes we want to read
      objAttr = null;
      NDSObjectAttribute objDSRevision = null;
      NDSObjectAttribute objCN = null;
      NDSObjectAttribute objServerVersion = null;
      NDSObjectAttribute objNetworkAddr = null;

      // Attributes are looked up by their NDS names; when one comes back null, its field is simply
      // left empty.
      objCN = (NDSObjectAttribute)nsObj.getAttribute("CN");
      objServerVersion = (NDSObjectAttribute)nsObj.getAttribute("Version");
      objDSRevision = (NDSObjectAttribute)nsObj.getAttribute("DS Revision");
      objNetworkAddr = (NDSObjectAttribute)nsObj.getAttribute("Network Address");

      // The full name does not depend on any attribute and is always set from the entry's unrooted
      // name.
      fullNameTF.setText(namespace.getUnrootedName(objectEntry));

      if(objCN != null)
         serverNameTF.setText(objCN.toString());
      if(objServerVersion != null)
         serverVersionTF.setText(objServerVersion.toString());

      if(objDSRevision != null)
      {
         AttributeReader.readInteger(objDSRevision, ndsVersionTF, this);
      }

      if(objNetworkAddr != null)
      {
         // Set up listening on the attribute
         objNetworkAddr.addPropertyChangeListener(this);

         // Each value component is a ValueList whose facade gives the printable address; all
         // addresses go to the MVED in one addItems call, in attribute order.
         Enumeration enu = objNetworkAddr.getValueComponents();
         // The capacity is presized to the attribute's component count.
         Vector addrVector = new Vector(objNetworkAddr.getComponentCount());

         while (enu.hasMoreElements()) 
         {
            ValueList valueList = (ValueList)enu.nextElement();
            NetAddressFacade netFacade = (NetAddressFacade) valueList.createFacade();
            String add = netFacade.getAddressString();
            addrVector.addElement(add);
         }
         networkAddressMved.addItems(addrVector);
      }

      // Try to get UTC time
      
      try
      {
         String testString = null;
         // Any exception here, not only SPIException, shows the not-in-sync message instead of a
         // time; a returned Date is formatted in the default locale's date-time style.
         Date utcTime = partitionService.getUTCTime(objectEntry);
         testString = (DateFormat.getDateTimeInstance()).format(utcTime);
         timeInSyncTF.setText(testString);
      }
      catch (Exception e)
      {
         timeInSyncTF.setText(partition.getString("UTCtimeNotInSync"));
      }

      // Try to get Replicas on server
      try 
      {
         // Replicas on server
         Integer integer = new Integer(partitionService.getNumberOfReplicasOnServer(objectEntry));
         // A count of 3, for example, shows as the text "3".
         replicasOnServerTF.setText(integer.toString());
      }
      catch(SPIException spiEx)
      {
         shell.setCursor(null);
         NSPIExceptionMsgBox spiMsgBox = new NSPIExceptionMsgBox(shell, spiEx);
         spiMsgBox.show();
      }
      // Reached after both optional reads, so the cursor is reset even when the replica count
      // failed.
      shell.setCursor(null);
   }
   
   /**
    * Empty, so events from the Network Address attribute registered in readData are ignored.
    */
   public void propertyChange(PropertyChangeEvent e)
   {
   }
   
	public void keyReleased(KeyEvent e)
	{
	}
	
	public void keyPressed(KeyEvent e)
	{
		// Enter in any field closes the hosting dialog when there is one; with a null parent the
		// key is ignored.
		if(e.getKeyCode() == KeyEvent.VK_ENTER && parent != null)
		{
			parent.dispose();
		}
	}
	
	public void keyTyped(KeyEvent e)
	{
	}
}
