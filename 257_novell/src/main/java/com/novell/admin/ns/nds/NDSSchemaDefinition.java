package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The schema definition of a directory tree. Class definitions are kept as the directory holds
 * them (unexpanded); getClassDefinition hands back the expanded class, which adds what the super
 * classes define. put... writes a definition to the directory through the schema, after the
 * vetoable change listeners let it pass.
 */
public class NDSSchemaDefinition extends DefaultSchemaDefinition {

    private transient NDSSchema schema;
    private transient VetoableChangeSupport vetos;
    private transient Hashtable expanded = new Hashtable();

    public NDSSchemaDefinition(NDSSchema schema) {
        this.schema = schema;
    }

    public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
        if (vetos == null)
            vetos = new VetoableChangeSupport(this);
        vetos.addVetoableChangeListener(l);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
        if (vetos != null)
            vetos.removeVetoableChangeListener(l);
    }

    public void addClassDefinition(ClassDefinition cd) {
        super.addClassDefinition(cd);
        expandedCache().clear();
    }

    /**
     * Write a new or changed attribute definition to the directory and keep it.
     */
    public void putAttributeDefinition(AttributeDefinition ad) throws PropertyVetoException, SPIException {
        if (vetos != null)
            vetos.fireVetoableChange("AttributeDefinition", null, ad);
        schema.writeAttributeDefinition(ad);
        addAttributeDefinition(ad);
    }

    /**
     * Write a class definition to the directory and keep it. A class the tree knows already is
     * changed (its new optional attributes are added), any other class is created.
     */
    public void putClassDefinition(ClassDefinition cd) throws PropertyVetoException, SPIException, NamespaceException {
        if (vetos != null)
            vetos.fireVetoableChange("ClassDefinition", null, cd);
        if (isClassDefined(cd.getName()))
            schema.modifyClassDefinition(cd);
        else
            schema.writeClassDefinition(cd);
        addClassDefinition(cd);
    }

    /**
     * Report the class definition as the directory holds it, without what it inherits.
     */
    public NDSClassDefinition getUnexpandedClassDefinition(String className) throws NamespaceException {
        return (NDSClassDefinition) super.getClassDefinition(className);
    }

    /**
     * Report the expanded class definition: the attributes of its super classes are added, and
     * it takes the naming and containment of the nearest super class when it defines none.
     */
    public ClassDefinition getClassDefinition(String className) throws NamespaceException {
        ClassDefinition cd = super.getClassDefinition(className);
        if (!(cd instanceof NDSClassDefinition) || ((NDSClassDefinition) cd).isExpanded())
            return cd;
        NDSClassDefinition ex = (NDSClassDefinition) expandedCache().get(className);
        if (ex == null) {
            ex = expand((NDSClassDefinition) cd, new Vector());
            expandedCache().put(className, ex);
        }
        return ex;
    }

    private NDSClassDefinition expand(NDSClassDefinition cd, Vector seen) throws NamespaceException {
        seen.addElement(cd.getName());
        Hashtable mand = new Hashtable();
        Hashtable opt = new Hashtable();
        Vector naming = new Vector();
        Vector containment = new Vector();
        addAll(mand, cd.getMandatoryAttributes());
        addAll(opt, cd.getOptionalAttributes());
        addNew(naming, cd.getNamingAttributes());
        addNewNames(containment, cd.getContainmentClasses());
        String[] supers = cd.getSuperClasses();
        for (int i = 0; i < supers.length; i++) {
            if (seen.contains(supers[i]) || !isClassDefined(supers[i]))
                continue;
            NDSClassDefinition sup = expand(getUnexpandedClassDefinition(supers[i]), seen);
            addAll(mand, sup.getMandatoryAttributes());
            addAll(opt, sup.getOptionalAttributes());
            if (naming.isEmpty())
                addNew(naming, sup.getNamingAttributes());
            if (containment.isEmpty())
                addNewNames(containment, sup.getContainmentClasses());
        }
        for (Enumeration e = mand.keys(); e.hasMoreElements();)
            opt.remove(e.nextElement());
        AttributeDefinition[] n = new AttributeDefinition[naming.size()];
        naming.copyInto(n);
        String[] c = new String[containment.size()];
        containment.copyInto(c);
        NDSClassDefinition r = new NDSClassDefinition(cd.getName(), cd.getClassFlags(), c, supers,
                values(mand), n, values(opt), cd.getASN1Data());
        r.setExpanded(true);
        return r;
    }

    /**
     * Report the classes that name the given class as a super class.
     */
    public ClassDefinition[] getSubClasses(String className) {
        Vector v = new Vector();
        for (Enumeration e = classTable.elements(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof NDSClassDefinition && ((NDSClassDefinition) o).isInheritedFrom(className))
                v.addElement(o);
        }
        ClassDefinition[] cd = new ClassDefinition[v.size()];
        v.copyInto(cd);
        return cd;
    }

    /**
     * Read the schema from the directory again; definitions the directory no longer holds go.
     */
    public void refreshSchema() {
        expandedCache().clear();
        classTable.clear();
        attributeTable.clear();
        schema.refreshSchema();
    }

    protected Vector getClassAndSuperClasses(String className) {
        Vector v = new Vector();
        v.addElement(className);
        for (int i = 0; i < v.size(); i++) {
            Object o = classTable.get(v.elementAt(i));
            if (o instanceof NDSClassDefinition)
                addNewNames(v, ((NDSClassDefinition) o).getSuperClasses());
        }
        // A containment naming Top names the tree root, not every class built on Top.
        if (v.indexOf("Top") > 0)
            v.removeElement("Top");
        return v;
    }

    private Hashtable expandedCache() {
        if (expanded == null)
            expanded = new Hashtable();
        return expanded;
    }

    private static void addAll(Hashtable h, AttributeDefinition[] ad) {
        for (int i = 0; i < ad.length; i++)
            h.put(ad[i].getName(), ad[i]);
    }

    private static void addNew(Vector v, AttributeDefinition[] ad) {
        for (int i = 0; i < ad.length; i++)
            if (!v.contains(ad[i]))
                v.addElement(ad[i]);
    }

    private static void addNewNames(Vector v, String[] s) {
        for (int i = 0; s != null && i < s.length; i++)
            if (!v.contains(s[i]))
                v.addElement(s[i]);
    }

    private static AttributeDefinition[] values(Hashtable h) {
        AttributeDefinition[] ad = new AttributeDefinition[h.size()];
        int i = 0;
        for (Enumeration e = h.elements(); e.hasMoreElements();)
            ad[i++] = (AttributeDefinition) e.nextElement();
        return ad;
    }
}
