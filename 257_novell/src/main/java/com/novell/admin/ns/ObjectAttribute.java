package com.novell.admin.ns;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * One attribute of an object: its definition and its values. The attribute keeps track of the
 * values added, deleted and replaced since its beginning values were last set, so a namespace
 * writes only the changes. Listeners hear of every change (property "value").
 */
public class ObjectAttribute implements Serializable {

    /**
     * One replaced value: the value as it was and the value that takes its place.
     */
    public static class ModifyValue implements Serializable {
        private ValueComponent oldValue;
        private ValueComponent newValue;

        public ModifyValue(ValueComponent oldValue, ValueComponent newValue) {
            this.oldValue = oldValue;
            this.newValue = newValue;
        }

        public ValueComponent getOldValue() {
            return oldValue;
        }

        public ValueComponent getNewValue() {
            return newValue;
        }
    }

    public static final String VALUE_PROPERTY = "value";

    protected AttributeDefinition attributeDefinition;
    protected Vector components = new Vector();
    protected Vector beginingComponents = new Vector();
    protected Vector addedComponents = new Vector();
    protected Vector deletedComponents = new Vector();
    protected Vector modifiedComponents = new Vector();
    private transient PropertyChangeSupport changes;

    /**
     * Create an attribute without values.
     *
     * @param ad the definition of the attribute
     */
    public ObjectAttribute(AttributeDefinition ad) {
        attributeDefinition = ad;
    }

    /**
     * Create an attribute with values. These are its beginning values, not changes.
     *
     * @param ad     the definition of the attribute
     * @param values its values
     * @throws IncompatibleComponentException when a value doesn't fit the definition
     */
    public ObjectAttribute(AttributeDefinition ad, ValueComponent[] values) throws IncompatibleComponentException {
        this(ad);
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null)
                    continue;
                checkComponent(values[i]);
                components.addElement(values[i]);
            }
        }
        resetBeginingAttributeValues();
    }

    public AttributeDefinition getAttributeDefinition() {
        return attributeDefinition;
    }

    /**
     * Report the name of the attribute (the name of its definition).
     */
    public String getName() {
        return attributeDefinition.getName();
    }

    /**
     * The text of its values, ", " between them (for a single-valued attribute, its value).
     */
    public String toString() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < components.size(); i++)
            text.append(i == 0 ? "" : ", ").append(components.elementAt(i));
        return text.toString();
    }

    /**
     * Report the current values. The enumeration walks a copy, so the attribute may be changed
     * while it is read.
     */
    public Enumeration getValueComponents() {
        return ((Vector) components.clone()).elements();
    }

    public int getComponentCount() {
        return components.size();
    }

    public boolean contains(ValueComponent vc) {
        return components.contains(vc);
    }

    /**
     * Add a value. A value deleted earlier comes back as it was; any other is noted as added.
     *
     * @throws IncompatibleComponentException when the value doesn't fit the definition
     * @throws NamespaceException             (DUPLICATE_VALUE) when the attribute holds it already
     */
    public synchronized void addComponent(ValueComponent vc) throws NamespaceException {
        checkComponent(vc);
        if (components.contains(vc))
            throw NamespaceException.DUPLICATE_VALUE;
        components.addElement(vc);
        if (deletedComponents.contains(vc))
            deletedComponents.removeElement(vc);
        else
            addedComponents.addElement(vc);
        fireChange();
    }

    /**
     * Add several values, as addComponent does one by one.
     */
    public void addComponents(ValueComponent[] values) throws NamespaceException {
        for (int i = 0; i < values.length; i++)
            addComponent(values[i]);
    }

    /**
     * Remove a value. A value added since the beginning simply goes; a beginning value is noted
     * as deleted.
     *
     * @return false when the attribute doesn't hold the value
     */
    public synchronized boolean removeComponent(ValueComponent vc) {
        int i = components.indexOf(vc);
        if (i < 0)
            return false;
        vc = (ValueComponent) components.elementAt(i);
        components.removeElementAt(i);
        if (addedComponents.contains(vc)) {
            addedComponents.removeElement(vc);
        } else {
            ModifyValue mv = findModified(vc);
            if (mv != null) {
                // the replacement goes, so its original value is deleted
                modifiedComponents.removeElement(mv);
                vc = mv.getOldValue();
            }
            deletedComponents.addElement(vc);
        }
        fireChange();
        return true;
    }

    /**
     * Remove every value.
     */
    public void removeAllComponents() {
        Enumeration e = getValueComponents();
        while (e.hasMoreElements())
            removeComponent((ValueComponent) e.nextElement());
    }

    /**
     * Replace a value with another one in its place. Replacing a beginning value notes the pair
     * as modified; replacing an added value changes what is added.
     *
     * @throws IncompatibleComponentException when the new value doesn't fit the definition
     * @throws NamespaceException             NO_SUCH_VALUE when the old value is not held,
     *                                        DUPLICATE_VALUE when the new one is held already
     */
    public synchronized void replaceComponent(ValueComponent oldVc, ValueComponent newVc) throws NamespaceException {
        checkComponent(newVc);
        int i = components.indexOf(oldVc);
        if (i < 0)
            throw NamespaceException.NO_SUCH_VALUE;
        oldVc = (ValueComponent) components.elementAt(i);
        if (oldVc != newVc && !oldVc.equals(newVc) && components.contains(newVc))
            throw NamespaceException.DUPLICATE_VALUE;
        components.setElementAt(newVc, i);
        int a = addedComponents.indexOf(oldVc);
        if (a >= 0) {
            addedComponents.setElementAt(newVc, a);
        } else {
            ModifyValue mv = findModified(oldVc);
            ValueComponent original = (mv != null) ? mv.getOldValue() : oldVc;
            if (mv != null)
                modifiedComponents.removeElement(mv);
            modifiedComponents.addElement(new ModifyValue(original, newVc));
        }
        fireChange();
    }

    public ValueComponent[] getAddedComponents() {
        return toArray(addedComponents);
    }

    public ValueComponent[] getDeletedComponents() {
        return toArray(deletedComponents);
    }

    public ModifyValue[] getModifiedComponents() {
        ModifyValue[] mv = new ModifyValue[modifiedComponents.size()];
        modifiedComponents.copyInto(mv);
        return mv;
    }

    /**
     * Report the values as they were when the beginning was last set.
     */
    public ValueComponent[] getBeginingComponents() {
        return toArray(beginingComponents);
    }

    public void clearAddedAttributeValues() {
        addedComponents.removeAllElements();
    }

    public void clearDeletedAttributeValues() {
        deletedComponents.removeAllElements();
    }

    public void clearModifiedAttributeValues() {
        modifiedComponents.removeAllElements();
    }

    /**
     * Take the current values as the new beginning (after they were written).
     */
    public void resetBeginingAttributeValues() {
        beginingComponents = (Vector) components.clone();
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        if (changes == null)
            changes = new PropertyChangeSupport(this);
        changes.addPropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
        if (changes != null)
            changes.removePropertyChangeListener(l);
    }

    /**
     * Check that a value fits this attribute: of the definition's syntax, or of another syntax
     * with the same kind of simple value (a case-exact string for a case-ignore one), and within
     * the bounds of a sized definition.
     */
    protected void checkComponent(ValueComponent vc) throws IncompatibleComponentException {
        if (vc == null)
            throw new IncompatibleComponentException();
        Syntax s = attributeDefinition.getSyntax();
        if (s != null && s.getValueStrategy() != null && vc.getSyntax() != null
                && s.getId() != vc.getSyntax().getId()
                && (vc instanceof ValueList || s.createValueComponent().getClass() != vc.getClass()))
            throw new IncompatibleComponentException();
        if (attributeDefinition.isSized() && attributeDefinition.getUpperBound() > 0
                && !vc.getSyntax().isWithinBounds(vc, attributeDefinition.getLowerBound(), attributeDefinition.getUpperBound()))
            throw new IncompatibleComponentException();
    }

    private ModifyValue findModified(ValueComponent newVc) {
        for (int i = 0; i < modifiedComponents.size(); i++) {
            ModifyValue mv = (ModifyValue) modifiedComponents.elementAt(i);
            if (mv.getNewValue() == newVc)
                return mv;
        }
        return null;
    }

    private static ValueComponent[] toArray(Vector v) {
        ValueComponent[] vc = new ValueComponent[v.size()];
        v.copyInto(vc);
        return vc;
    }

    private void fireChange() {
        if (changes != null)
            changes.firePropertyChange(VALUE_PROPERTY, null, this);
    }
}
