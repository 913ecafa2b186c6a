package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.ui.VariableDlg;
import com.novell.application.zenworks.ted.ui.VariableNode;
import com.novell.application.zenworks.ted.ui.VariablesTable;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Property page that edits the TED variables of a policy or subscriber
 */
public final class VariablesPage extends AdminPage 
    implements ActionListener, MouseListener, ListSelectionListener
{
    private VariablesTable        table;
    private JButton               addButton, deleteButton, editButton;
    private boolean               isModified = false;
    private TEDNode               thisObject;
    private TEDPolicy             policy;
    private boolean               isPolicy;
    private JCheckBox             cb; // This checkbox only shows on subscribers
    private Rights[]              rights;
    
    /**
     * Constructor
     */
    public VariablesPage(InitSnapinInfo info,
                         AdminPageSnapin snapin,
                         NSObject nsobj)
    {
        super(info, snapin, nsobj);
        
        // Only the object type name "zentedPolicy2" is treated as a policy; every other type is
        // handled as a subscriber.
        if (nsobj.getObjectEntry().getObjectType().getName().equals("zentedPolicy2"))
        {
            isPolicy = true;
        }
        else
        {
            isPolicy = false;
        }
    }
    
    /**
     * Called when this page becomes active
     */
    public void setActive(boolean active)
    {
        super.setActive(active);
    }
    
    
    /**
     * Receives notification of actions on the buttons, the check box
     * and the registered keys.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        
        // The INSERT and DELETE keys are registered with the commands "ADD" and "DELETE", so they
        // reach the same handlers as the buttons. Editing has no key.
        if ((source == addButton) || 
            e.getActionCommand().equals("ADD"))
        {
            addPressed();
        }
        else if ((source == deleteButton) ||
                 e.getActionCommand().equals("DELETE"))
        {
            deletePressed();
        }
        else if (source == editButton)
        {
            editPressed();
        }
        else if (source == cb) // we only get this from subscribers
        {
            // Whenever the check box is pressed we toggle the inheriting policy stuff
            // and this forces a re-read from the file
            populateTable();
            isModified = true;
            super.propertyBook.setModified(true, super.pageSnapin);
        }
        
        // Every action returns focus to the table so the INSERT and DELETE keys keep working.
        fixFocus();
        table.requestFocus();
        table.grabFocus();
        table.repaint();
    }
    
    /**
     * Returns an array representing all of the attributes that this
     * page handles.
     */
    public String[] getHandledAttributeNames()
    {
        // Only one attribute is handled, so the rights array has one entry and layoutControls
        // reads rights[0].
        String[] names = {"zentedVariables"};
        return names;
    }
    
    /**
     * Checks the rights for the object displayed by this page.  This
     * may be overridden by derived classes in order to extend the rights
     * checking via derived propert rights values or some other mechanism.
     *
     * @exception SPIException
     */
    protected void checkRights()
        throws SPIException
    {
        ObjectEntry entry = super.nsObj.getObjectEntry();
                
        NDSNamespace namespace = (NDSNamespace)entry.getObjectType().getNamespace();
        // layoutControls relies on rights being filled, so this must run before it.
        rights = ((AdminNamespace)namespace).getPropertyEffectiveRights(entry, ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(entry), getHandledAttributeNames());
    }
    
    /**
     * Called by the base class to layout the status controls for this page.
     */
    protected void layoutControls()
    {
        setLayout(new BorderLayout(0,10));
        
        if (isPolicy)
        {
            thisObject = new TEDPolicy(super.nsObj);
        }
        else
        {
            thisObject = new TEDSubscriber(super.nsObj);

            try
            {
                // If the policy cannot be read, policy stays null and the check box is not added.
                policy = ((TEDSubscriber)thisObject).getPolicy();
            }
            catch (SPIException ex) {}
        }
        
        // The check box is created even for policies because readData, populateTable and saveData
        // call cb.isSelected unconditionally. It is only placed on the page for subscribers that
        // have a policy.
        cb = new JCheckBox();
        Loc.setText(cb, TEDSnapins.getString("includePolicyKey"));
        
        if (!isPolicy) // we only display this if managing a subscriber
        {
            // The checkbox is only shown when the subscriber has a policy
            if (policy != null)
            {
                try
                {
                    ObjectEntry oe = TEDNode.getPolicyPackage(super.nsObj.getObjectEntry());
                    
                    if (oe != null )
                    {
                        String packageName = ((NDSNamespace)oe.getObjectType().getNamespace()).getUnrootedName(oe);
                        // The label is extended with the unrooted name of the policy package. It
                        // is left unchanged when no package is found or the lookup fails.
                        cb.setText(cb.getText()+ " " + TEDSnapins.getString("effectivePolicyKey") + packageName + " )");
                    }
                }
                catch (SPIException ex) {}

                cb.addActionListener(this);
                add(cb,BorderLayout.NORTH);
            }
        }
        table = new VariablesTable();
        table.addMouseListener(this);
        table.addListSelectionListener(this);
        
        JPanel panel = new JPanel(new BorderLayout(0, 2));
        JLabel l = new JLabel();
        Loc.setText(l, table, TEDSnapins.getString("assignedVariablesKey"));
        panel.add(l, BorderLayout.NORTH);
        JScrollPane scrollpane = new JScrollPane(table);
        scrollpane.getViewport().setBackground(UIManager.getColor("Table.background"));
        panel.add(scrollpane, BorderLayout.CENTER);
        add(panel, BorderLayout.CENTER);
        
        // Button panel
        panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        
        JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 5, 0));

        addButton = new JButton();
        addButton.addActionListener(this);
        Loc.setText(addButton, TEDSnapins.getString("addKey"));
        buttonPanel.add(addButton);

        editButton = new JButton();
        editButton.addActionListener(this);
        Loc.setText(editButton, TEDSnapins.getString("editKey"));
        buttonPanel.add(editButton);

        deleteButton = new JButton();
        deleteButton.addActionListener(this);
        Loc.setText(deleteButton, TEDSnapins.getString("deleteKey"));
        buttonPanel.add(deleteButton);
        
        panel.add(buttonPanel);
        add(panel, BorderLayout.SOUTH);
        
        // Register the INSERT and DELETE keys
        registerKeyboardAction(this, "ADD", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(this, "DELETE", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Disable the buttons and the table
        if (!((NDSPropertyRights)rights[0]).canModify())
        {
            // Without modify rights on the attribute, the label, the table and all three buttons
            // start disabled.
            l.setEnabled(false);
            table.setEnabled(false);
            addButton.setEnabled(false);
            deleteButton.setEnabled(false);
            editButton.setEnabled(false);
        }
        updateButtonStates();
    }
    
    /**
     * Called to initialize the fields on this page with the values read
     * from the server.  If a class overrides this and starts a thread
     * to get the data rather than getting it synchronously, the property
     * book/dialog must be blocked by calling <code>startUpdate</code>
     * until the data has been obtained.
     * <br>
     * Note that in the general framework the tree item (object) must
     * call this method from its <code>getData</code> method.
     */
    protected void readData()
    {
        table.removeAllNodes();
        
        try
        {
            // The check box must hold the stored setting before populateTable runs, because the
            // subscriber branch decides from cb.isSelected.
            cb.setSelected(thisObject.usePolicyVariables());
            populateTable();
        }
        catch(SPIException s)
        {
            new NSPIExceptionMsgBox(super.shell, s, TEDSnapins.getString("errorReadingKey")).setVisible(true);
        }

        // Make sure the first item is selected
        if (table.getNumNodes() > 0)
        {
            // Selecting row 0 fires valueChanged, so the button states follow the first row.
            table.getSelectionModel().setSelectionInterval( 0, 0 );
        }
    }
    
    /**
     * Rebuilds the table. Policy rows come first and are read-only, then the node's own rows,
     * which are editable. A failed read shows an error and leaves whatever rows were added before
     * the failure.
     */
    private void populateTable()
    {
        // In the case of the subscriber we need to check whether we are using the policy
        // default variables.  If so read those in and set them to readonly, then read in
        // any subscriber variables and set them as read/write
        Vector v = null;
        
        // After an edit, the editable rows are kept from the table instead of re-read, so unsaved
        // changes survive a check box toggle.
        if (isModified) // first we preserve entries which are not readonly
        {
            v = new Vector(10);
            
            Vector nodes = table.getAllNodes();
            
            if (nodes != null)
            {
                for (int i = 0; i < nodes.size(); i++)
                {
                    VariableNode node = (VariableNode)nodes.elementAt(i);
                    
                    if (node.canModify())
                    {
                        v.addElement(node);
                    }
                } 
            }
        }
        
        table.removeAllNodes();
        byte[] list = null;
        
        try
        {
            if (isPolicy) // just read in the default variables
            {
                list = thisObject.getVariables(false);

                if (list != null)
                {
                    // only the defaults exist so put those in
                    addNodes(list, true);
                }
            }
            else // a subscriber where we need to figure out what to do with the defaults
            {
                if (cb.isSelected())
                {
                    // first read in policy entries but only if there is one
                    if (policy != null)
                    {
                        // Inherited policy rows are added with canModify false, so they can't be
                        // edited, deleted or saved.
                        list = policy.getVariables(false);
                        
                        if (list != null)
                            addNodes(list, false);
                    }
                    // Check to see if we need to add in existing entries
                    if (v != null)
                        for (int i = 0; i < v.size(); i++)
                            table.addNode((VariableNode)v.elementAt(i));
                    else
                    {
                        // Reached only when nothing has been edited yet, so the stored subscriber
                        // rows are read.
                        list = thisObject.getVariables(false);

                        if (list != null) // Add these in too (all editable)
                            addNodes(list, true);
                    }
                }
                else // we are ignoring the defaults as an inheriting policy
                {
                    // do we have entries we need to preserve
                    if (v != null)
                        for (int i = 0; i < v.size(); i++)
                            table.addNode((VariableNode)v.elementAt(i));
                    else
                    {
                        list = thisObject.getVariables(false);

                        if (list != null)
                            addNodes(list, true);
                    }
                }
            }
        }
        catch (SPIException s)
        {
            new NSPIExceptionMsgBox(super.shell, s, TEDSnapins.getString("errorReadingKey")).setVisible(true);
        }
    }
    
    /**
     * Decodes a stored list into rows. A null list is filtered out by the callers, and an empty
     * array adds no rows.
     */
    private void addNodes(byte[]list, boolean canModify) 
    {
        try
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(list);
            DataInputStream dis = new DataInputStream(bais);
            
            try 
            {
                // Entries are stored as variable, value, description triples until the end of the data
                while (true)
                {
                    // Each entry is three strings written with writeUTF (a two-byte length
                    // followed by modified UTF-8), in the order variable, value, description.
                    // EOFException ends the loop. A partial triple at the end is dropped, but the
                    // rows before it stay.
                    String var = dis.readUTF();
                    String val = dis.readUTF();
                    String desc = dis.readUTF();
                    VariableNode node = new VariableNode(var, val, desc, canModify);
                    table.addNode(node);
                }
            }
            catch (EOFException eof)
            {
                bais.close();
                dis.close();
            }
        }
        catch (IOException io)
        {
            // Any other read error is printed, and the rows decoded so far stay in the table.
            io.printStackTrace();
        }
    }
    
    /**
     * Called to save the fields on this page to the server.
     * Only the editable entries are written.
     */
    public boolean saveData()
    {
        // Nothing is written unless something changed. isModified is still cleared afterwards.
        if (isModified)
        {
            try
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                Vector nodes = table.getAllNodes();
                byte[] list = null;
                
                // The check box state is stored first, then the variable list.
                thisObject.setUsePolicyVariables(cb.isSelected());
                
                for (int i = 0; i < nodes.size(); i++)
                {
                    VariableNode node = (VariableNode)nodes.elementAt(i);

                    // Only editable rows are written, so inherited policy rows are never copied
                    // into the subscriber. With no editable rows, an empty array is stored.
                    if (node.canModify())
                    {
                        dos.writeUTF(node.getVariable());
                        dos.writeUTF(node.getValue());
                        dos.writeUTF(node.getDescription());
                    }
                }

                list = baos.toByteArray();
                thisObject.setVariables(list);

                baos.close();
                dos.close();
            }
            catch (SPIException s)
            {
                new NSPIExceptionMsgBox(super.shell, s, TEDSnapins.getString("errorWritingKey")).setVisible(true);
                return false;
            }
            catch (NamespaceException n)
            {
                n.printStackTrace();
                throw new AdminError(0, this.getClass().getName());
            }
            catch (ComponentCreationException c)
            {
                c.printStackTrace();
                throw new AdminError(1, this.getClass().getName());
            }
            catch (IOException i)
            {
                i.printStackTrace();
                return false;
            }
        }
        
        isModified = false;
        return true;
    }
    
    /**
     * Receives notification from the table to let this page update the
     * controls.
     *
     * @param e the event to handle
     */
    public void valueChanged(ListSelectionEvent e)
    {
        updateButtonStates();
    }
    
    /**
     * Opens the edit dialog on a double click.
     */
    public void mousePressed(MouseEvent evt)
    {
        // A click count above 1 means a double click. editPressed itself checks the Edit button,
        // so a double click on a read-only row or on a multiple selection does nothing.
        if ((evt.getClickCount() > 1))
        {
            editPressed();
        }
    }
    
    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
   
    
    //-------------------------------------------------------------
    // Private methods
    //-------------------------------------------------------------
    private void addPressed()
    {
        if (!addButton.isEnabled())
            return;
        VariableNode node = new VariableNode();
        VariableDlg dlg = new VariableDlg(this, node.getVariable(), node.getValue(), node.getDescription());
        
        // The dialog returns 1 on acceptance. Any other result leaves the table unchanged.
        if (dlg.launch() == 1)
        {
            // containsVariable ignores case and matches only editable rows. A variable that
            // shadows an inherited policy row can therefore be added, while a second editable row
            // with the same name is refused.
            if (!containsVariable(dlg.getVariable()))
            {
                node.setVariable(dlg.getVariable());
                node.setValue(dlg.getValue());
                node.setDescription(dlg.getDescription());

                table.addNode(node);
                isModified = true;
                super.propertyBook.setModified(true, super.pageSnapin);
                // Selects the new row, which is always last.
                table.getSelectionModel().setSelectionInterval( table.getNumNodes() - 1, table.getNumNodes() - 1);
            }
            else // this one already exists
            {
                NMsgBox popup =
                    new NMsgBox(
                    this,
                    TEDSnapins.getString("informationKey"),
                    TEDSnapins.getString("varDefinedKey"),
                    1);
                popup.show();
            }
        }
    }
    
    private void editPressed()
    {
        if (editButton.isEnabled())
        {
            VariableNode nodes[] = table.getSelectedNodes();            
            // The Edit button is enabled only when exactly one editable row is selected, so
            // nodes[0] is that row.
            VariableNode node = nodes[0];
            VariableDlg dlg = new VariableDlg(this, node.getVariable(), node.getValue(), node.getDescription());
                        
            // The name can't be changed here, which keeps the duplicate check in addPressed from
            // being bypassed.
            dlg.setVariableEditable(false);
            
            if (dlg.launch() == 1)
            {
                node.setDescription(dlg.getDescription());
                node.setValue(dlg.getValue());
                isModified = true;
                super.propertyBook.setModified(true, super.pageSnapin);
            }
        }
    }
    
    private void deletePressed()
    {
        if (deleteButton.isEnabled())
        {
            int[] rows = table.getSelectedRows();
            int lastrow = 0;
            
            // Removing from the highest index down keeps the remaining indices valid, assuming
            // getSelectedRows returns them in ascending order.
            for (int i = rows.length-1; i >= 0; i--)
            {
                table.removeNode(rows[i]);
                lastrow = rows[i];
            }
            
            // Set the selection to the last location
            if (lastrow > 0)
            {
                // lastrow ends as the lowest removed index, and selection moves to the row above
                // it. For example, removing rows 2, 3 and 5 selects row 1. Removing row 0 leaves
                // nothing selected.
                table.getSelectionModel().setSelectionInterval(lastrow - 1, lastrow - 1);
            }
            super.propertyBook.setModified(true, super.pageSnapin);
            isModified = true;
        }
    }
    
    private void updateButtonStates()
    {
        // Delete needs every selected row to be editable. Edit needs exactly one editable row.
        // With no selection, both are disabled.
        VariableNode nodes[] = table.getSelectedNodes();
        
        if (nodes.length > 0)
        {
            // check to see if they are all modifiable and the attribute may be modified
            boolean canModify = ((NDSPropertyRights)rights[0]).canModify();
            
            for (int i = 0; i < nodes.length; i++)
            {
                if (!nodes[i].canModify())
                {
                    canModify = false;
                    break;
                }
            }
            
            if (canModify)
                deleteButton.setEnabled(true);
            else
                deleteButton.setEnabled(false);
            
            if (nodes.length > 1)
                editButton.setEnabled(false);
            else if (canModify)
                editButton.setEnabled(true);
            else
                editButton.setEnabled(false);
        }
        else
        {
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
    }
    
    private boolean containsVariable(String var)
    {
        Vector v = table.getAllNodes();
        
        for (int i = 0; i < v.size(); i++)
        {
            VariableNode node = (VariableNode)v.elementAt(i);
            
            // The name match ignores case, and inherited rows never count as a match.
            if (node.getVariable().equalsIgnoreCase(var))
                if (node.canModify())
                    return true;
        }
        return false;
    }
}
