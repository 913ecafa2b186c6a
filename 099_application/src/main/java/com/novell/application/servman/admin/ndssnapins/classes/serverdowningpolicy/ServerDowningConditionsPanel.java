/*
 * Backs a console property page that edits a server downing policy's conditions, which are kept in
 * two directory attributes. The first is the zenzfsConditions stream, read and written through
 * StreamValueIOBuffer as a sequence of DownConditionEntry records. The second is the
 * zenzfsConditionalConnectionList distinguished-name list. checkRights must run first, because it
 * sets the object entry, tree name, namespace and rights array that updateControls, readData and
 * both writers use. readData fills one NList with typed nodes from both attributes; the combo box,
 * the Add, Modify and Remove buttons and the Insert and Delete keys edit that list; saveData
 * splits the nodes back by type into the two attributes.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;
import com.novell.application.zenworks.common.ui.NPopupMenu;
import com.novell.application.zenworks.services.cmf.DownConditionEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Page panel that listens to its own buttons, combo box, checkbox and list keys. Every condition
 * is a ConditionNode in conditionList, and its type code decides where it is stored: types 1, 6
 * and 7 go to the stream, and types 3, 4 and 5 go to the DN list.
 */
public final class ServerDowningConditionsPanel extends AdminPage implements ActionListener,
                                                                    KeyListener
	{
	    /**
	     * Stream accessor for zenzfsConditions. It is created in readData, or lazily in
	     * writeDataToConditions, and is reused for both reading and writing.
	     */
	    private StreamValueIOBuffer              ioBuffer;
	    private DownConditionEntry               conditionObject;
	    /**
	     * Effective rights for the names from getHandledAttributeNames, read by position: index 0
	     * guards zenzfsConditions and index 1 guards zenzfsConditionalConnectionList.
	     */
	    private Rights []                        rights;

	    private JCheckBox                        isOnCB;
	    private JButton                          addButton;
	    private JButton                          modifyButton;
	    private JButton                          removeButton;
	    /**
	     * Condition-type picker. getType translates its index to a node type code, and index 0 is
	     * the blank entry that maps to EMPTY.
	     */
	    private JComboBox                        m_combobox;
	    /**
	     * The only list holding conditions. Each node's label is a localized prefix followed by
	     * the value, and the writers parse the value back out of that label.
	     */
	    private NList                            conditionList;
	    private JLabel                           conditionLabel;
	    private NPopupMenu                       popupAdd;
	    /**
	     * Field initializers run after the AdminPage constructor returns, so these three copy
	     * whatever the superclass fields hold at that moment.
	     */
	    private Frame                            parentFrame     = super.parentFrame;
	    private PropertyBook                     propertyBook    = super.propertyBook;
	    private PageSnapin                       pageSnapin      = super.pageSnapin;
	    /**
	     * Tree root name, prefixed to each stored DN in readData to form the full name that is
	     * looked up.
	     */
	    private String                           treeName;
	    private NDSNamespace                     ns;
	    private NDSObjectAttribute               dnConditionListAttr;
		private ObjectEntry                      oe;
	    /**
	     * Node type that getType returns for the blank combo entry; no stored condition uses it.
	     */
	    private static final int                 EMPTY           = 0;

		/**
		 * ServerDowningConditionsPanel Constructor
		 */
		public ServerDowningConditionsPanel(InitSnapinInfo info, AdminPageSnapin ad, NSObject nsobject)
		{
			super(info, ad, nsobject);
		}

        public void setActive(boolean active)
        {
            super.setActive(active);
        }

        public boolean killActive()
        {
            return super.killActive();
        }

        public void shutdownSnapin()
        {
            super.shutdownSnapin();
        }

        /**
         * The order matters: checkRights passes this array to the rights query and the code reads
         * the result by index, so swapping the names would swap which attribute each rights check
         * guards.
         */
        public String[] getHandledAttributeNames()
        {
            String attributeNames[] = new String[2];
            attributeNames[0] = "zenzfsConditions";
            attributeNames[1] = "zenzfsConditionalConnectionList";
            return attributeNames;
        }

        /**
         * Caches the object entry, tree name, namespace and rights for the rest of the page.
         * layoutControls, readData and both writers dereference these fields, so this must run
         * before them.
         */
        protected void checkRights()
            throws SPIException
        {        	
        	oe = super.nsObj.getObjectEntry();
            treeName = oe.getRoot().getName();
            ns = (NDSNamespace)oe.getObjectType().getNamespace();
            // Rights are computed for the identity the namespace reports as authenticated for this
            // object's tree.
            ObjectEntry identity = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
            rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, identity, getHandledAttributeNames());
        }

        protected void layoutControls()
        {
            conditionList = new NList();
            conditionList.sort();
            conditionList.setSelectionMode(0);
            isOnCB = new JCheckBox(new String(res.getString("CONDITIONAL_DESCRIPTION_LABEL")));
       		Loc.setText(isOnCB,res.getString("CONDITIONAL_DESCRIPTION_LABEL"));
       		// The order of these labels defines the combo indices that getType and setType
       		// translate. Index 0 is a blank entry so that no type is chosen at first; reordering
       		// or inserting a label would remap every condition type.
       		String sListAdd[] =
            {
                " ", res.getString("FILEOPEN"), res.getString("NLMLOADED"), res.getString("SERVERCONNECTED"), 
                res.getString("USERCONNECTED"), res.getString("NUMBERUSERCONN"), res.getString("WORKSTATIONCONNECTED") 
            };
            m_combobox = new JComboBox(sListAdd);
            m_combobox.setLightWeightPopupEnabled(false);            
            addButton = new JButton();
            Loc.setText(addButton, res.getString("ADD"));            
            modifyButton = new JButton();
            Loc.setText(modifyButton, res.getString("MODIFY"));            
            removeButton = new JButton();
            Loc.setText(removeButton, res.getString("REMOVE"));            
            JPanel butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            butPanel.add(m_combobox);
            butPanel.add(addButton);
            butPanel.add(modifyButton);
            butPanel.add(removeButton);
            JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            southPanel.add(butPanel);
            JPanel listPanel = new JPanel(new BorderLayout(5, 5));
            conditionLabel = new JLabel(res.getString("CONDITION_LABEL"));
            Loc.setText(conditionLabel,conditionList,res.getString("CONDITION_LABEL"));
            listPanel.add(conditionLabel, "North");
            listPanel.add(conditionList, "Center");
            listPanel.add(southPanel, "South");
            setLayout(new BorderLayout());
            add(isOnCB, "North");
            add(listPanel, "Center");
            addButton.addActionListener(this);
            modifyButton.addActionListener(this);
            removeButton.addActionListener(this);                       
            m_combobox.addActionListener(this);
            // Insert and Delete on the inner list act as Add and Remove; see keyReleased.
            conditionList.getList().addKeyListener(this);
            isOnCB.addActionListener(this);
            // rights must already be set here. A new JCheckBox starts unselected, so every editing
            // control starts disabled until readData or the user checks the box.
            updateControls();
        }

        /**
         * Editing needs both read and write rights on both attributes. Without them, or while the
         * checkbox is cleared, every control except the checkbox is disabled. When editing is
         * allowed, Add follows the combo choice, and Modify and Remove need a list selection at
         * the moment this runs.
         */
        private void updateControls()
        {
            if(rights[0].hasWriteRights() && rights[0].hasReadRights() &&
               rights[1].hasWriteRights() && rights[1].hasReadRights())
            {
                if(isOnCB.isSelected())
                {
                    m_combobox.setEnabled(true);
                    if(getType() != EMPTY) {
                        addButton.setEnabled(true);
                    } else {
                        addButton.setEnabled(false);
                    }
                    conditionList.getList().setEnabled(true);
                    conditionLabel.setEnabled(true);
                    if(conditionList.getNumNodes() > 0)
                    {
                        if(conditionList.getList().getSelectedIndex() != -1)
                        {
                            modifyButton.setEnabled(true);
                            removeButton.setEnabled(true);
                        } else
                        {
                            modifyButton.setEnabled(false);
                            removeButton.setEnabled(false);
                        }
                    } else
                    {
                        modifyButton.setEnabled(false);
                        removeButton.setEnabled(false);
                    }
                } else
                {
                    addButton.setEnabled(false);
                    modifyButton.setEnabled(false);
                    removeButton.setEnabled(false);
                    conditionList.getList().setEnabled(false);
                    conditionLabel.setEnabled(false);
                    m_combobox.setEnabled(false);
                }
            } else
            {
                addButton.setEnabled(false);
                modifyButton.setEnabled(false);
                removeButton.setEnabled(false);
                conditionList.getList().setEnabled(false);
                conditionLabel.setEnabled(false);
                m_combobox.setEnabled(false);
            }
        }

        /**
         * Rebuilds the list from scratch: first from the stream records, then from the DN list,
         * each only if its attribute is readable. It ends by refreshing the control states.
         */
        protected void readData()
        {
            conditionList.removeAllNodes();
            if(rights[0].hasReadRights())
            {
                ioBuffer = new StreamValueIOBuffer(super.nsObj, "zenzfsConditions");
                DataInputStream inputStream = ioBuffer.GetInputStream();
                if(inputStream == null)
                {
                    ioBuffer.CloseInputStream();
                }
                // A null stream means there is nothing to read, so the loop is skipped.
                boolean reading = inputStream != null;
                while(reading) 
                {
                    // Each record starts with a generic Entry header. A DownConditionEntry is then
                    // built from that header and reads its own fields from the same stream.
                    Entry entry = new Entry();
                    try
                    {
                        entry.Read(inputStream);
                        entry.GetType();
                        // 1013 marks a down-condition entry; anything else ends the list
                        if(entry.GetType() != 1013)
                        {
                            reading = false;
                            continue;
                        }
                        DownConditionEntry conditionEntry = new DownConditionEntry(entry);
                        conditionEntry.Read(inputStream);
                        String text = new String();
                        String iconName;
                        // Every record sets the checkbox, so the isOn of the last record read
                        // decides its final state.
                        if(conditionEntry.isOn == 1)
                            isOnCB.setSelected(true);
                        else
                            isOnCB.setSelected(false);
                        // Only types 7, 1 and 6 get a label. Any other type keeps the empty text
                        // and uses the Unknown icon.
                        switch(conditionEntry.type)
                        {
                        case 7: // '\007'
                            iconName = new String("File");
                            text = res.getString("FILEOPEN") + conditionEntry.value;
                            break;
                        case 1: // '\001'
                            iconName = new String("NLM");
                            text = res.getString("NLMLOADED") + conditionEntry.value;
                            break;
                        case 6: // '\006'
                            iconName = new String("exceed");
                            text = res.getString("CONNECTION_USERS_EXCEEDS") + conditionEntry.value;
                            break;
                        case 2: // '\002'
                        case 3: // '\003'
                        case 4: // '\004'
                        case 5: // '\005'
                        default:
                            iconName = new String("Unknown");
                            break;
                        }
                        // A record with an empty value adds no node, although it has already set
                        // the checkbox.
                        if("".equals(conditionEntry.value))
                            continue;
                        ConditionNode node = new ConditionNode(text, uicommon.getImageIcon(iconName + ".gif"), 0, conditionEntry.type);
                        conditionList.addNode(node);
                        continue;
                    }
                    catch(IOException e)
                    {
                        // Any IOException closes the stream and falls through to end the loop.
                        // Nodes added before the failure stay in the list.
                        ioBuffer.CloseInputStream();
                    }
                    reading = false;
                }
                ioBuffer.CloseInputStream();
            }
            if(rights[1].hasReadRights())
            {
                dnConditionListAttr = (NDSObjectAttribute)super.nsObj.getAttribute("zenzfsConditionalConnectionList");
                if(dnConditionListAttr != null)
                {
                    // The string form of each value is a DN relative to the tree; it is looked up
                    // as treeName/dn to learn its object class.
                    for(Enumeration values = ((ObjectAttribute) dnConditionListAttr).getValueComponents(); values.hasMoreElements();)
                    {
                        String dn = values.nextElement().toString();
                        try
                        {
                            ObjectEntry entry = ((AdminNamespace)ns).getObjectEntry(treeName + "/" + dn);
                            String typeName = entry.getObjectType().getName();
                            String text = new String();
                            int nodeType = 0;
                            // User, NCP Server and Workstation map to types 3, 4 and 5. Any other
                            // class keeps type 0 and an empty label, and
                            // writeDataToDNConditionList does not store type 0 nodes.
                            if(typeName.equalsIgnoreCase("User"))
                            {
                                text = res.getString("USERCONNECTED") + dn;
                                nodeType = 3;
                            } else
                            if(typeName.equalsIgnoreCase("NCP Server"))
                            {
                                text = res.getString("SERVERCONNECTED") + dn;
                                nodeType = 4;
                            } else
                            if(typeName.equalsIgnoreCase("Workstation"))
                            {
                                text = res.getString("WORKSTATIONCONNECTED") + dn;
                                nodeType = 5;
                            }
                            ConditionNode node = new ConditionNode(text, uicommon.getImageIcon(typeName + ".gif"), 0, nodeType);
                            conditionList.addNode(node);
                        }
                        catch(SPIException e) { }
                    }

                }
                conditionList.repaint();
            }
            updateControls();
        }
 
		/**
		 * Writes the stream attribute first and stops if that fails, so the DN list is not touched
		 * when the stream write fails. Each writer returns true without writing when its attribute
		 * lacks write rights.
		 */
		public boolean saveData()
		{
            boolean saved = writeDataToConditions();
            if(!saved)
                return false;
            else
                return writeDataToDNConditionList();
		}

        /**
         * Types 1, 6 and 7 are kept in the zenzfsConditions stream, and types 3, 4 and 5 in
         * zenzfsConditionalConnectionList. A node of any other type is shown in the list but
         * neither writer stores it. ioBuffer is assigned in readData, or here when readData did
         * not run with read rights on zenzfsConditions.
         */
        private boolean writeDataToConditions()
        {
            if(rights[0].hasWriteRights())
            {
                if(ioBuffer == null)
                    ioBuffer = new StreamValueIOBuffer(super.nsObj, "zenzfsConditions");
                // A null output stream aborts the save before anything is written.
                DataOutputStream outputStream = ioBuffer.GetOutputStream();
                if(outputStream == null)
                {
                    ioBuffer.CloseOutputStream();
                    return false;
                }
                // The first record carries only the checkbox state. The same object is then reused
                // for each node, with value and type overwritten, so every record written also
                // carries that isOn flag.
                DownConditionEntry conditionEntry = new DownConditionEntry();
                if(isOnCB.isSelected())
                    conditionEntry.isOn = 1;
                else
                    conditionEntry.isOn = 0;
                try
                {
                    conditionEntry.Write(outputStream);
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                    ioBuffer.CloseOutputStream();
                    return false;
                }
                for(int i = 0; i < conditionList.getNumNodes(); i++)
                {
                    ConditionNode node = (ConditionNode)conditionList.getNodeAt(i);
                    // The value is taken from two characters past the first colon. For a label
                    // "Open: a.txt", colonIndex is 4 and substring(6) gives "a.txt", so labels
                    // must keep a colon and one separator character before the value.
                    int colonIndex = node.getName().indexOf(":");
                    conditionEntry.value = new String(node.getName().substring(colonIndex + 2));
                    conditionEntry.type = node.getType();
                    // Only NLM, connection-count and file conditions belong in the stream; the
                    // other types are skipped here.
                    if(conditionEntry.type == 6 || conditionEntry.type == 1 || conditionEntry.type == 7)
                        try
                        {
                            conditionEntry.Write(outputStream);
                        }
                        catch(IOException e)
                        {
                            e.printStackTrace();
                            ioBuffer.CloseOutputStream();
                            return false;
                        }
                }

                // Reached only when every record was written; each earlier failure returns without
                // calling SaveData.
                ioBuffer.CloseOutputStream();
                ioBuffer.SaveData();
            }
            return true;
        }

        /**
         * Rebuilds zenzfsConditionalConnectionList from the nodes of types 3, 4 and 5, creating
         * the attribute when the object has none. Returns false on any namespace or component
         * error.
         */
        private boolean writeDataToDNConditionList()
        {
            if(rights[1].hasWriteRights())
            {
                boolean created = false;
                dnConditionListAttr = (NDSObjectAttribute)super.nsObj.getAttribute("zenzfsConditionalConnectionList");
                if(dnConditionListAttr == null)
                    try
                    {
                        // Creating the attribute needs its schema definition for this object.
                        NDSAttributeDefinition attributeDefinition = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(oe, "zenzfsConditionalConnectionList");
                        dnConditionListAttr = new NDSObjectAttribute(attributeDefinition);
                        created = true;
                    }
                    catch(NamespaceException e)
                    {
                        e.printStackTrace();
                        return false;
                    }
                    catch(SPIException e)
                    {
                        e.printStackTrace();
                        return false;
                    }
                try
                {
                    // Clearing first makes the stored values match the list exactly, so nodes the
                    // user removed disappear from the attribute.
                    dnConditionListAttr.removeAllComponents();
                    for(int i = 0; i < conditionList.getNumNodes(); i++)
                    {
                        ConditionNode node = (ConditionNode)conditionList.getNodeAt(i);
                        // The DN is everything after the first colon of the label.
                        int colonIndex = node.getName().indexOf(":");
                        String dn = new String();
                        dn = node.getName().substring(colonIndex + 1);
                        int nodeType = node.getType();
                        if(nodeType == 3 || nodeType == 4 || nodeType == 5)
                        {
                            // Each DN becomes a distinguished-name syntax value. A name that
                            // cannot be built raises ComponentCreationException and aborts the
                            // save.
                            ValueComponent component = NDSSyntax.SYN_DIST_NAME.createValueComponent(dn);
                            dnConditionListAttr.addComponent(component);
                        }
                    }

                    // An attribute fetched from the object is changed in place, so only a newly
                    // made one has to be attached.
                    if(created)
                        super.nsObj.addAttribute(dnConditionListAttr);
                }
                catch(NamespaceException e)
                {
                    e.printStackTrace();
                    return false;
                }
                catch(ComponentCreationException e)
                {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }

        /**
         * Key codes 155 and 127 are KeyEvent.VK_INSERT and VK_DELETE. Each acts only when its
         * matching button is enabled, so the keys obey the same rights and checkbox rules as the
         * buttons.
         */
        public void keyReleased(KeyEvent event)
        {
            if(event.getSource() == conditionList.getList())
            {
                int keyCode = event.getKeyCode();
                if(keyCode == 155)
                {
                    if(addButton.isEnabled())
                    {
                    	 addPressed();
                    	 propertyBook.getComponent().requestFocus();
                    }
                } else
                if(keyCode == 127 && removeButton.isEnabled())
                    removePressed();
            }
        }

		/**
		 * Required by the keyListener
		 */
		public void keyTyped(KeyEvent event)
		{

		}

		/**
		 * Required by the keyListener
		 */
		public void keyPressed(KeyEvent event)
		{

		}

        /**
         * Dispatches by event source. The checkbox refreshes the enabled states and marks the page
         * modified, while a combo change only re-evaluates Add.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();
            if(source == removeButton)
                removePressed();
            else
            if(source == isOnCB)
            {
                updateControls();
                propertyBook.setModified(true, pageSnapin);
            } else
            if(source == addButton)
            {
            	addPressed();
            	propertyBook.getComponent().requestFocus();
            } else
            if(source == modifyButton)
            {
                int index = 0;
                // Modify is enabled only when a node is selected (see updateControls), so a
                // selected node is assumed here. Types 2 to 5 have no editor and fall to the
                // default branch.
                ConditionNode selectedNode = (ConditionNode)conditionList.getSelectedNode();
                switch(selectedNode.getType())
                {
                case 7: // '\007'
                    // The current file name is the label text after the FILEOPEN prefix, and it
                    // prefills the dialog.
                    String fileText = ((JLabel)selectedNode).getText();
                    index = FindInList(fileText);
                    TextFieldDialog fileDialog = new TextFieldDialog(parentFrame, res.getString("FILEOPEN_TITLE"), res.getString("FILELOADEDLABEL"), fileText.substring(fileText.indexOf(res.getString("FILEOPEN")) + res.getString("FILEOPEN").length()));
                    if(fileDialog.isOkClicked())
                    {
                        String fileName = fileDialog.getTextFieldText();
                        if(fileName.length() != 0)
                        {
                            String newFileText = res.getString("FILEOPEN") + fileName;
                            // The old node is removed before the duplicate test so it cannot match
                            // itself. If the new label is contained in another node's label, the
                            // old node is put back instead of the new one.
                            conditionList.removeNodeAt(index);
                            if(isAlreadyInListForConnectionsExceed(newFileText))
                                conditionList.addNode(selectedNode);
                            else
                                addStringToList(newFileText, "File.gif", 7);
                            modifyButton.setEnabled(true);
                            propertyBook.setModified(true, pageSnapin);
                        }
                    }
                    break;

                case 6: // '\006'
                    try
                    {
                        String connectionsText = ((JLabel)selectedNode).getText();
                        index = FindInList(connectionsText);
                        // The count is parsed from the label text after the
                        // CONNECTION_USERS_EXCEEDS prefix. A label that does not parse leaves the
                        // list unchanged.
                        int connections = Integer.parseInt(connectionsText.substring(connectionsText.indexOf(res.getString("CONNECTION_USERS_EXCEEDS")) + res.getString("CONNECTION_USERS_EXCEEDS").length()));
                        NumberOfConnectionsDialog connectionsDialog = new NumberOfConnectionsDialog(parentFrame, connections);
                        if(connectionsDialog.isOKClicked())
                        {
                            Integer connectionNumber = connectionsDialog.getConnectionNumber();
                            // The old node is removed first, because addNumberOfConnectionsToList
                            // refuses to add a node when any label already contains the prefix.
                            conditionList.removeNodeAt(index);
                            addNumberOfConnectionsToList(connectionNumber);
                        }
                    }
                    catch(NumberFormatException e) { }
                    break;

                case 2: // '\002'
                case 3: // '\003'
                case 4: // '\004'
                case 5: // '\005'
                default:
                    break;
                case 1: // '\001'
                    String nlmText = ((JLabel)selectedNode).getText();
                    index = FindInList(nlmText);
                    // Same flow as the file case, using the NLMLOADED prefix and the NLM icon and
                    // type.
                    TextFieldDialog nlmDialog = new TextFieldDialog(parentFrame, res.getString("NLM_TITLE"), res.getString("NLMLOADEDLABEL"), nlmText.substring(nlmText.indexOf(res.getString("NLMLOADED")) + res.getString("NLMLOADED").length()));
                    if(nlmDialog.isOkClicked())
                    {
                        String nlmName = nlmDialog.getTextFieldText();
                        if(nlmName.length() != 0)
                        {
                            String newNlmText = res.getString("NLMLOADED") + nlmName;
                            conditionList.removeNodeAt(index);
                            if(isAlreadyInListForConnectionsExceed(newNlmText))
                                conditionList.addNode(selectedNode);
                            else
                                addStringToList(newNlmText, "NLM.gif", 1);
                            propertyBook.setModified(true, pageSnapin);
                            modifyButton.setEnabled(true);
                        }
                    }
                    break;
                }
            } else
            if(source == m_combobox)
            {
                if(getType() != EMPTY) {
                    addButton.setEnabled(true);
                } else {
                    addButton.setEnabled(false);
                }
            }
        }

        /**
         * Opens an object browser for one class, starting at this object's container, and adds
         * each chosen object as a node with the given prefix and type. Cursor 3 is
         * Cursor.WAIT_CURSOR; it shows while the selector is built and is reset before the dialog
         * appears. Any exception restores the cursor and adds nothing.
         */
        private void getSelections(String objectTypeName, String prefix, int nodeType)
        {
            Cursor oldCursor = getCursor();
            Cursor waitCursor = new Cursor(3);
            setCursor(waitCursor);
            String types[] = new String[1];
            types[0] = objectTypeName;
            try
            {
                ObjectEntry entries[] = new ObjectEntry[1];
                ObjectEntry startEntry = super.nsObj.getObjectEntry();
                // When the object is not a container, browsing starts at its parent.
                if(!startEntry.getObjectType().isContainer())
                    startEntry = startEntry.getParent();
                ObjectEntrySelector selector = new ObjectEntrySelector(parentFrame, startEntry, "", types);
                selector.setSelectionMode(2);
                selector.setRootSelectable(false);
                setCursor(oldCursor);
                selector.show();
                ObjectEntry selected[] = selector.getSelectedObjectEntries();
                // A null result means nothing was chosen, so the list stays unchanged.
                if(selected == null)
                {
                    fixFocus();
                    return;
                }
                addSelectedItemsToList(selected, prefix, nodeType);
                setCursor(waitCursor);
            }
            catch(Exception e)
            {
                setCursor(oldCursor);
                return;
            }
            setCursor(oldCursor);
        }

        /**
         * Works like getSelections, but the browser offers Directory, Volume and File objects and
         * runs in federation mode 1.
         */
        private void getFileSelections(String objectTypeName, String prefix, int nodeType)
        {
            Cursor oldCursor = getCursor();
            Cursor waitCursor = new Cursor(3);
            setCursor(waitCursor);
            String types[] = new String[3];
            types[0] = "Directory";
            types[1] = "Volume";
            types[2] = "File";
            try
            {
                ObjectEntry entries[] = new ObjectEntry[1];
                ObjectEntry startEntry = super.nsObj.getObjectEntry();
                if(!startEntry.getObjectType().isContainer())
                    startEntry = startEntry.getParent();
                ObjectEntrySelector selector = new ObjectEntrySelector(parentFrame, startEntry, "", types);
                selector.setSelectionMode(2);
                selector.setRootSelectable(false);
                setCursor(oldCursor);
                selector.setFederationMode(1);
                selector.show();
                ObjectEntry selected[] = selector.getSelectedObjectEntries();
                if(selected == null)
                    return;
                addSelectedItemsToList(selected, prefix, nodeType);
                setCursor(waitCursor);
            }
            catch(Exception e)
            {
                setCursor(oldCursor);
                return;
            }
            setCursor(oldCursor);
        }

        /**
         * Each label is the prefix plus the namespace's unrooted name, and a label equal to an
         * existing one, ignoring case, is skipped. Only when at least one node is added does the
         * page get marked modified, the last list index selected and the controls refreshed.
         */
        private void addSelectedItemsToList(ObjectEntry entries[], String prefix, int nodeType)
        {
            boolean added = false;
            if(entries != null && entries.length != 0)
            {
                for(int i = 0; i < entries.length; i++)
                {
                    String unrootedName = ns.getUnrootedName(entries[i]);
                    ObjectType objectType = entries[i].getObjectType();
                    String typeName = new String(objectType.getName());
                    String text = new String(prefix.concat(unrootedName));
                    if(!isAlreadyInList(text))
                    {
                        ConditionNode node = new ConditionNode(text, uicommon.getImageIcon(typeName + ".gif"), 0, nodeType);
                        conditionList.addNode(node);
                        if(added != true)
                            added = true;
                    }
                }

            }
            if(added)
            {
                propertyBook.setModified(true, pageSnapin);
                conditionList.repaint();
                conditionList.setSelectedIndex(conditionList.getNumNodes() - 1);
                propertyBook.getComponent().requestFocus();
                updateControls();
            }
        }

        /**
         * Allows a single connection-count node. Any label containing the prefix blocks a second
         * one, and an information box is shown instead.
         */
        private void addNumberOfConnectionsToList(Integer connections)
        {
            boolean added = false;
            String prefix = new String(res.getString("CONNECTION_USERS_EXCEEDS"));
            if(!isAlreadyInListForConnectionsExceed(prefix))
            {
                String text = prefix + connections.toString();
                ConditionNode node = new ConditionNode(text, uicommon.getImageIcon("exceed.gif"), 0, 6);
                conditionList.addNode(node);
                if(added != true)
                    added = true;
                if(added)
                {
                    propertyBook.setModified(true, pageSnapin);
                    conditionList.repaint();
                    conditionList.setSelectedIndex(conditionList.getNumNodes() - 1);
                    updateControls();
                }
            } else
            {
                (new NMsgBox(parentFrame, res.getString("INFORMATION"), res.getString("CONNECTION_USERS_EXCEEDS") + res.getString("ALREADY_EXISTS"), 3)).setVisible(true);
                fixFocus();
            }
        }

        /**
         * The duplicate test is containment, not equality: text is rejected if any existing label
         * contains it. In that case nothing changes and no message is shown.
         */
        private void addStringToList(String text, String iconName, int nodeType)
        {
            boolean added = false;
            if(!isAlreadyInListForConnectionsExceed(text))
            {
                ConditionNode node = new ConditionNode(text, uicommon.getImageIcon(iconName), 0, nodeType);
                conditionList.addNode(node);
                if(added != true)
                    added = true;
            }
            if(added)
            {
                propertyBook.setModified(true, pageSnapin);
                conditionList.repaint();
                conditionList.setSelectedIndex(conditionList.getNumNodes() - 1);
                propertyBook.getComponent().requestFocus();
                updateControls();
            }
        }

        /**
         * Exact match ignoring case, used for object selections.
         */
        private boolean isAlreadyInList(String text)
        {
            for(int i = 0; i < conditionList.getNumNodes(); i++)
                if(conditionList.getNodeAt(i).toString().equalsIgnoreCase(text))
                    return true;

            return false;
        }

        /**
         * Case-sensitive containment test. Given only a prefix, it finds any node of that kind.
         */
        private boolean isAlreadyInListForConnectionsExceed(String text)
        {
            for(int i = 0; i < conditionList.getNumNodes(); i++)
                if(conditionList.getNodeAt(i).toString().indexOf(text) != -1)
                    return true;

            return false;
        }

        /**
         * Returns the index of the first node whose text equals text, or -1 if none does.
         */
        private int FindInList(String text)
        {
            for(int i = 0; i < conditionList.getNumNodes(); i++)
                if(conditionList.getNodeAt(i).toString().equals(text))
                    return i;

            return -1;
        }

        /**
         * Removes the node selected in the inner list, then keeps a selection nearby so that
         * repeated Delete presses go on removing.
         */
        private void removePressed()
        {
            int selectedIndex = conditionList.getList().getSelectedIndex();
            if(selectedIndex != -1)
            {
                ConditionNode selectedNode = (ConditionNode)conditionList.getSelectedNode();
                conditionList.removeNode(selectedNode);
                conditionList.repaint();
                propertyBook.setModified(true, pageSnapin);
                highlightNextItem(selectedIndex);
                updateControls();
            }
        }

        /**
         * Selects the node that moved into the removed slot, or the new last node if the removed
         * one was last. For example, with three nodes and index 2 removed, two remain and index 1
         * is selected. Nothing is selected once the list is empty.
         */
        private void highlightNextItem(int index)
        {
            int numNodes = conditionList.getNumNodes();
            if(numNodes > 0)
            {
                if(numNodes > index)
                    conditionList.getList().setSelectedIndex(index);
                else
                    conditionList.getList().setSelectedIndex(index - 1);
            }
        }

        /**
         * Combo index to node type: 1 gives 7 (file), 2 gives 1 (NLM), 3 gives 4 (server), 4 gives
         * 3 (user), 5 gives 6 (connection count) and 6 gives 5 (workstation). Index 0 and any
         * other index give EMPTY.
         */
        protected int getType()
        {
            int type = 0;
            switch(m_combobox.getSelectedIndex())
            {
            case 0: // '\0'
            default:
                type = 0;
                break;

            case 2: // '\002'
                type = 1;
                break;

            case 4: // '\004'
                type = 3;
                break;

            case 3: // '\003'
                type = 4;
                break;

            case 6: // '\006'
                type = 5;
                break;

            case 5: // '\005'
                type = 6;
                break;

            case 1: // '\001'
                type = 7;
                break;
            }
            return type;
        }

        /**
         * Inverse of getType. A type it does not know selects index 0, the blank entry.
         */
        protected void setType(int type)
        {
            int index = 0;
            switch(type)
            {
            case 1: // '\001'
                index = 2;
                break;

            case 3: // '\003'
                index = 4;
                break;

            case 4: // '\004'
                index = 3;
                break;

            case 5: // '\005'
                index = 6;
                break;

            case 6: // '\006'
                index = 5;
                break;

            case 7: // '\007'
                index = 1;
                break;
            }
            m_combobox.setSelectedIndex(index);
        }

        /**
         * Runs the editor for the combo's type: text dialogs for NLM and file conditions, an
         * object browser for user, server and workstation, and a count dialog for the connection
         * limit. The blank choice does nothing.
         */
        private void addPressed()
        {
            switch(getType())
            {
            case 0: // '\0'
            default:
                break;
                
            case 1: // '\001'
            	 TextFieldDialog nlmDialog = new TextFieldDialog(parentFrame, res.getString("NLM_TITLE"), res.getString("NLMLOADEDLABEL"));
                 String nlmText = res.getString("NLMLOADED") + nlmDialog.getTextFieldText();
                 // A null or empty name adds nothing, and the label built above is discarded.
                 if(nlmDialog.getTextFieldText() == null || nlmDialog.getTextFieldText().length() == 0)
                     break;
                 addStringToList(nlmText, "NLM.gif", 1);

                break;

            case 4: // '\004'
            	getSelections("NCP Server", res.getString("SERVERCONNECTED"), 4);
                break;

            case 3: // '\003'
            	getSelections("User", res.getString("USERCONNECTED"), 3);
                break;

            case 5: // '\005'
            	getSelections("Workstation", res.getString("WORKSTATIONCONNECTED"), 5);
                break;

            case 6: // '\006'
                 // A result of -1 is treated as no count and is not added.
                 NumberOfConnectionsDialog connectionsDialog = new NumberOfConnectionsDialog(parentFrame, true);
                 if(connectionsDialog.isOKClicked())
                 {
                     Integer connectionNumber = connectionsDialog.getConnectionNumber();
                     if(!connectionNumber.equals(new Integer(-1)))
                         addNumberOfConnectionsToList(connectionNumber);
                 }
                 
                 break;

            case 7: // '\007'
                 TextFieldDialog fileDialog = new TextFieldDialog(parentFrame, res.getString("FILEOPEN_TITLE"), res.getString("FILELOADEDLABEL"));
                 String fileText = res.getString("FILEOPEN") + fileDialog.getTextFieldText();
                 // An empty file name adds nothing.
                 if(fileDialog.getTextFieldText().length() == 0)
                     break;
                 addStringToList(fileText, "File.gif", 7);
                 break;
            }
                       
        }
	}
