package com.novell.admin.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.util.NSModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Writes the directory values behind role associations, content and security equivalence. An
 * association of a member to a role under a scope is kept as: the role's RBS:Member value naming
 * the member, and its RBS:Trustee Of value naming the scope, both with the association's index as
 * interval (the Trustee Of level carries the inherited bit); the member's RBS:Assigned Roles
 * names the role once; the role is a trustee of the scope. Only the given NSObjects change; the
 * callers write them with update().
 */
public class RBSUtil
{
    /** Level bit of an RBS:Trustee Of value whose association is inherited by subordinates. */
    public static final long INHERITED = 1;

    /** Entry rights granted to a trustee: browse. */
    static final long BROWSE = 1;
    /** Attribute rights granted to a trustee: compare and read. */
    static final long COMPARE_READ = 3;

    public static boolean isInheritedBitset(long level)
    {
        return (level & INHERITED) != 0;
    }

    /** A label above its field, both left-aligned. */
    public static JPanel createPanel(JLabel label, Component field)
    {
        JPanel panel = new JPanel(new BorderLayout(0, 2));
        label.setLabelFor(field);
        panel.add(label, BorderLayout.NORTH);
        panel.add(field, BorderLayout.CENTER);
        panel.setAlignmentX(0);
        return panel;
    }

    public static void createAssociation(RBSAssociation assoc, NSObject member, NSObject role, NSObject scope)
        throws SPIException, NamespaceException
    {
        long index = assoc.getIndex();
        if (index == -1)
            index = nextIndex(role);
        add(role, "RBS:Member", TypedNameFacade.createValueList(name(member), 0, index));
        if (find(member, "RBS:Assigned Roles", name(role), -1) == null)
            add(member, "RBS:Assigned Roles", TypedNameFacade.createValueList(name(role), 0, 0));
        add(role, "RBS:Trustee Of", TypedNameFacade.createValueList(name(scope), level(assoc), index));
        addTrustee(scope, name(role));
    }

    public static void deleteAssociation(RBSAssociation assoc, NSObject member, NSObject role, NSObject scope)
        throws SPIException, NamespaceException
    {
        String memberDN = name(member);
        remove(role, "RBS:Member", memberDN, assoc.getIndex());
        remove(role, "RBS:Trustee Of", null, assoc.getIndex());
        if (find(role, "RBS:Member", memberDN, -1) == null)
            remove(member, "RBS:Assigned Roles", name(role), -1);
        if (find(role, "RBS:Trustee Of", name(scope), -1) == null)
            removeTrustee(scope, name(role));
    }

    /** Moves the association to its current scope and inherited flag, keeping its index. */
    public static void modifyAssociation(RBSAssociation assoc, NSObject member, NSObject role, NSObject scope,
        NSObject previousScope) throws SPIException, NamespaceException
    {
        remove(role, "RBS:Trustee Of", null, assoc.getIndex());
        add(role, "RBS:Trustee Of", TypedNameFacade.createValueList(name(scope), level(assoc), assoc.getIndex()));
        if (previousScope != null && find(role, "RBS:Trustee Of", name(previousScope), -1) == null)
            removeTrustee(previousScope, name(role));
        addTrustee(scope, name(role));
    }

    public static void makeRoleTrusteeOfContent(NSObject task, NSObject role) throws SPIException, NamespaceException
    {
        addTrustee(task, name(role));
    }

    public static void removeRoleTrusteeFromContent(NSObject task, NSObject role) throws SPIException, NamespaceException
    {
        removeTrustee(task, name(role));
    }

    public static void makeGroupOrContainerTrusteeOfContent(NSObject task, ObjectEntry member)
        throws SPIException, NamespaceException
    {
        addTrustee(task, ns(task).getUnrootedName(member));
    }

    public static void removeGroupOrContainerTrusteeFromContent(NSObject task, ObjectEntry member)
        throws SPIException, NamespaceException
    {
        removeTrustee(task, ns(task).getUnrootedName(member));
    }

    public static void makeRoleAndUserSecurityEquivalent(NSObject user, NSObject role)
        throws SPIException, NamespaceException, ComponentCreationException
    {
        NSModel.makeDNRelation(user, role, "Security Equals", "Equivalent To Me");
    }

    public static void removeRoleAndUserSecurityEquivalent(NSObject user, NSObject role)
        throws SPIException, NamespaceException, ComponentCreationException
    {
        NSModel.removeDNRelation(user, role, "Security Equals", "Equivalent To Me");
    }

    /** The next free index: the time in seconds, or one past the highest index the role holds. */
    static long nextIndex(NSObject role)
    {
        long index = System.currentTimeMillis() / 1000;
        ObjectAttribute members = role.getAttribute("RBS:Member");
        if (members != null)
            for (Enumeration e = members.getValueComponents(); e.hasMoreElements(); )
                index = Math.max(index, facade(e.nextElement()).getInterval() + 1);
        return index;
    }

    private static long level(RBSAssociation assoc)
    {
        return assoc.isInherited() ? INHERITED : 0;
    }

    private static void addTrustee(NSObject obj, String subject) throws SPIException, NamespaceException
    {
        if (findACL(obj, subject, "[Entry Rights]") == null)
            add(obj, "ACL", ObjectACLFacade.createValueList("[Entry Rights]", subject, BROWSE));
        if (findACL(obj, subject, "[All Attributes Rights]") == null)
            add(obj, "ACL", ObjectACLFacade.createValueList("[All Attributes Rights]", subject, COMPARE_READ));
    }

    private static void removeTrustee(NSObject obj, String subject)
    {
        ValueComponent vc;
        while ((vc = findACL(obj, subject, null)) != null)
            obj.getAttribute("ACL").removeComponent(vc);
    }

    private static ValueComponent findACL(NSObject obj, String subject, String protectedAttr)
    {
        ObjectAttribute acl = obj.getAttribute("ACL");
        if (acl != null)
            for (Enumeration e = acl.getValueComponents(); e.hasMoreElements(); )
            {
                ValueList vl = (ValueList)e.nextElement();
                ObjectACLFacade f = (ObjectACLFacade)vl.createFacade();
                if (subject.equalsIgnoreCase(f.getSubjectName())
                    && (protectedAttr == null || protectedAttr.equals(f.getProtectedAttrName())))
                    return vl;
            }
        return null;
    }

    private static void add(NSObject obj, String attr, ValueComponent value) throws SPIException, NamespaceException
    {
        ObjectAttribute oa = obj.getAttribute(attr);
        if (oa == null)
        {
            oa = new ObjectAttribute(ns(obj).getAttributeDefinition(obj.getObjectEntry(), attr));
            obj.addAttribute(oa);
        }
        oa.addComponent(value);
    }

    /** The first typed-name value of attr naming dn (any name when null) with that interval (-1: any). */
    private static ValueComponent find(NSObject obj, String attr, String dn, long interval)
    {
        ObjectAttribute oa = obj.getAttribute(attr);
        if (oa != null)
            for (Enumeration e = oa.getValueComponents(); e.hasMoreElements(); )
            {
                ValueComponent vc = (ValueComponent)e.nextElement();
                TypedNameFacade tn = facade(vc);
                if ((dn == null || dn.equalsIgnoreCase(tn.getObject())) && (interval == -1 || interval == tn.getInterval()))
                    return vc;
            }
        return null;
    }

    private static void remove(NSObject obj, String attr, String dn, long interval)
    {
        ValueComponent vc = find(obj, attr, dn, interval);
        if (vc != null)
            obj.getAttribute(attr).removeComponent(vc);
    }

    private static TypedNameFacade facade(Object value)
    {
        return (TypedNameFacade)((ValueList)value).createFacade();
    }

    private static NDSNamespace ns(NSObject obj)
    {
        return (NDSNamespace)obj.getObjectEntry().getObjectType().getNamespace();
    }

    private static String name(NSObject obj)
    {
        return ns(obj).getUnrootedName(obj.getObjectEntry());
    }
}
