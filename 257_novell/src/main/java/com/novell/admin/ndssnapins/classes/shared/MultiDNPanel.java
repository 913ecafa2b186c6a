/*
 * Edits a multi-valued distinguished-name attribute through a list and keeps pending changes in
 * two vectors. The Add and Delete buttons change the list and the vectors and mark the property
 * book as modified. saveData writes the vectors into the page's object, and syncWithOthers reads
 * the same vectors to update and write each member. Names are compared without regard to case in
 * the list and in attributes, but the vectors match exact text.
 */
package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Page that lists the distinguished names held by one attribute of the object (e.g. a group's
 * "Member") and lets the user add and delete them. saveData puts the changes into the object;
 * syncWithOthers then gives the added members the object in their "Group Membership" and
 * "Security Equals", and takes it from the deleted ones.
 */
public class MultiDNPanel extends AdminPage
{
    private String attrName;
    private String caption;
    private String[] filter;
    private NList list = new NList();
    /** Unrooted names added and deleted since the data was read. */
    private Vector added = new Vector();
    /**
     * A given name is not in both vectors at once. Adding a name that was deleted removes it from
     * deleted, and deleting a name that was added removes it from added.
     */
    private Vector deleted = new Vector();

    public MultiDNPanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject obj, String attrName, String caption,
        String[] filter)
    {
        super(info, snapin, obj);
        this.attrName = attrName;
        this.caption = caption;
        this.filter = filter;
        setLayout(new BorderLayout(0, 5));
    }

    protected void layoutControls()
    {
        JLabel label = new JLabel();
        Loc.setText(label, list, caption);
        JButton add = new JButton();
        Loc.setText(add, shared.getString("ADD"));
        add.addActionListener(e -> addPressed());
        JButton delete = new JButton();
        Loc.setText(delete, shared.getString("DELETE"));
        delete.addActionListener(e -> deletePressed());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(add);
        buttons.add(delete);
        add(label, BorderLayout.NORTH);
        add(list, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    protected void readData()
    {
        // A missing attribute leaves the list empty. Values read here go into neither vector, so
        // they form the baseline the changes are measured against.
        ObjectAttribute attr = nsObj.getAttribute(attrName);
        for (Enumeration e = attr == null ? null : attr.getValueComponents(); e != null && e.hasMoreElements(); )
            list.addNode(e.nextElement().toString());
    }

    public String[] getHandledAttributeNames()
    {
        return new String[] { attrName };
    }

    private boolean listed(String name)
    {
        // The comparison ignores case, so "Admin.Org" and "ADMIN.ORG" count as one entry, and the
        // second is skipped when picked.
        NListNode[] nodes = list.getNodes();
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i].getText().equalsIgnoreCase(name))
                return true;
        return false;
    }

    private void addPressed()
    {
        ObjectEntry oe = nsObj.getObjectEntry();
        // The selector opens at the object's parent container; the filter is passed only when it
        // holds entries.
        ObjectEntrySelector selector = filter.length == 0 ? new ObjectEntrySelector(parentFrame, oe.getParent())
            : new ObjectEntrySelector(parentFrame, oe.getParent(), "", filter);
        selector.setSelectionMode(ObjectEntrySelector.MULTIPLE_SELECTION);
        selector.show();
        fixFocus();
        ObjectEntry[] picked = selector.getSelectedObjectEntries();
        NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
        // A null result adds nothing.
        for (int i = 0; picked != null && i < picked.length; i++)
        {
            String name = ns.getUnrootedName(picked[i]);
            if (listed(name))
                continue;
            list.addNode(name);
            // Example: "Joe.Sales" is read, then deleted (deleted=[Joe.Sales]), then picked again.
            // removeElement succeeds, so added stays empty and nothing is written for that name.
            if (!deleted.removeElement(name))
                added.addElement(name);
            propertyBook.setModified(true, pageSnapin);
        }
    }

    private void deletePressed()
    {
        NListNode[] nodes = list.getSelectedNodes();
        for (int i = 0; i < nodes.length; i++)
        {
            list.removeNode(nodes[i]);
            // Example: a name added in this session and then deleted is simply dropped from added,
            // so neither vector holds it and saveData writes nothing for it.
            if (!added.removeElement(nodes[i].getText()))
                deleted.addElement(nodes[i].getText());
            propertyBook.setModified(true, pageSnapin);
        }
    }

    /** Puts the added and deleted names into the object's attribute. */
    public boolean saveData()
    {
        try
        {
            // Additions are written before removals. addDN skips a name already present and
            // removeDN ignores a missing one, so running the same vectors again changes nothing
            // further.
            for (int i = 0; i < added.size(); i++)
                addDN(nsObj, attrName, (String)added.elementAt(i));
            for (int i = 0; i < deleted.size(); i++)
                removeDN(nsObj, attrName, (String)deleted.elementAt(i));
        }
        catch (SPIException e)
        {
            new NSPIExceptionMsgBox(shell, e).setVisible(true);
            return false;
        }
        catch (NamespaceException e)
        {
            return false;
        }
        catch (ComponentCreationException e)
        {
            return false;
        }
        return true;
    }

    /**
     * Makes the members added to objectEntry belong to it and be security equivalent to it, and
     * the deleted ones no longer; each member is written at once.
     */
    public void syncWithOthers(ObjectEntry objectEntry)
    {
        AdminNamespace ns = (AdminNamespace)objectEntry.getObjectType().getNamespace();
        // The object's unrooted name is the value added to, or removed from, each member's two
        // attributes.
        String self = ((NDSNamespace)ns).getUnrootedName(objectEntry);
        // Pass 0 walks added and pass 1 walks deleted, so additions are handled first.
        for (int pass = 0; pass < 2; pass++)
        {
            Vector names = pass == 0 ? added : deleted;
            for (int i = 0; i < names.size(); i++)
            {
                try
                {
                    // Each member is looked up by its unrooted name under objectEntry's root, and
                    // its details are then loaded.
                    NSObject member = ns.getDetails(ns.getObjectEntry(objectEntry.getRoot(), (String)names.elementAt(i)));
                    if (pass == 0)
                    {
                        addDN(member, "Group Membership", self);
                        addDN(member, "Security Equals", self);
                    }
                    else
                    {
                        removeDN(member, "Group Membership", self);
                        removeDN(member, "Security Equals", self);
                    }
                    // Each member is written on its own. If one member fails, a message is shown
                    // and the loop goes on, so members written earlier stay changed.
                    ns.update(member);
                }
                catch (SPIException e)
                {
                    new NSPIExceptionMsgBox(shell, e).setVisible(true);
                }
                catch (NamespaceException e)
                {
                    new NSPIExceptionMsgBox(shell, e).setVisible(true);
                }
                catch (ComponentCreationException e)
                {
                    new NSPIExceptionMsgBox(shell, e).setVisible(true);
                }
                catch (SnapinVetoException e)
                {
                    new NSPIExceptionMsgBox(shell, e).setVisible(true);
                }
            }
        }
    }

    private static void addDN(NSObject obj, String attrName, String dn)
        throws SPIException, NamespaceException, ComponentCreationException
    {
        ObjectAttribute attr = obj.getAttribute(attrName);
        if (attr == null)
        {
            // When the object lacks the attribute, it is built from the schema's definition and
            // attached before the value is added.
            attr = new ObjectAttribute(((AdminNamespace)obj.getObjectEntry().getObjectType().getNamespace())
                .getAttributeDefinition(obj.getObjectEntry(), attrName));
            obj.addAttribute(attr);
        }
        // The duplicate check ignores case through find, so a name already present under other
        // casing is not added again.
        if (find(attr, dn) == null)
            attr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(dn));
    }

    private static void removeDN(NSObject obj, String attrName, String dn)
    {
        ObjectAttribute attr = obj.getAttribute(attrName);
        // A missing attribute or a missing value leaves the object unchanged.
        ValueComponent vc = attr == null ? null : find(attr, dn);
        if (vc != null)
            attr.removeComponent(vc);
    }

    private static ValueComponent find(ObjectAttribute attr, String dn)
    {
        for (Enumeration e = attr.getValueComponents(); e.hasMoreElements(); )
        {
            ValueComponent vc = (ValueComponent)e.nextElement();
            // Only the first value matching without regard to case is returned.
            if (vc.toString().equalsIgnoreCase(dn))
                return vc;
        }
        return null;
    }
}
