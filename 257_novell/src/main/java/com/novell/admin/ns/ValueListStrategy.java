/*
 * Implements the value rules of composite syntaxes, whose values are ValueLists. Creation turns a
 * Vector or array of parts into a list, keeping parts that are already values and building the
 * rest through the component syntax of their place. The no-argument form fills each place with
 * that syntax's default. Comparison walks both lists in step, equality reduces to a zero compare,
 * printing joins the parts with commas, and bounds always pass. Subclasses supply getSyntax, whose
 * component syntaxes must be set.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

import java.util.Vector;

/**
 * The rules of composite syntaxes. A Vector or an array of the parts, in the order of the
 * syntax's component syntaxes, becomes a ValueList; each part that is not yet a value is made by
 * the syntax of its place. Lists compare part by part.
 */
public abstract class ValueListStrategy implements ValueStrategy {

    private static final int BAD_EQUAL_OBJ = 1;
    private static final int BAD_COMPARE_OBJ = 2;
    private static final int BAD_TOSTRING_OBJ = 3;

    public boolean canCreateValue(Object obj) {
        return (obj instanceof Vector) || (obj instanceof Object[]);
    }

    public ValueComponent createValueComponent() {
        Syntax[] parts = getSyntax().getComponentSyntaxes();
        ValueComponent[] vc = new ValueComponent[parts.length];
        for (int i = 0; i < parts.length; i++)
            vc[i] = parts[i].createValueComponent();
        return new ValueList(getSyntax(), vc);
    }

    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException {
        Object[] values;
        if (valueObj instanceof Vector) {
            // A Vector is copied into a fresh array so that both input kinds share the loop below.
            values = new Object[((Vector) valueObj).size()];
            ((Vector) valueObj).copyInto(values);
        } else if (valueObj instanceof Object[]) {
            values = (Object[]) valueObj;
        } else
            throw new ComponentCreationException();

        Syntax[] parts = getSyntax().getComponentSyntaxes();
        // The list takes its length from the input, not from the number of component syntaxes.
        ValueComponent[] vc = new ValueComponent[values.length];
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof ValueComponent)
                vc[i] = (ValueComponent) values[i];
            else {
                // Parts past the named places repeat the syntax of the last place (lists of
                // strings or of byte strings).
                Syntax s = parts[Math.min(i, parts.length - 1)];
                // A part that its syntax can't make raises ComponentCreationException, which
                // leaves the method with no list built.
                vc[i] = s.createValueComponent(values[i]);
            }
        }
        return new ValueList(getSyntax(), vc);
    }

    public boolean equals(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof ValueList))
            throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
        if (!(other instanceof ValueList) || vc.getSyntax() != other.getSyntax())
            return false;
        return compare(vc, other) == 0;
    }

    public long compare(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof ValueList) || !(other instanceof ValueList))
            throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
        if (vc.getSyntax() != other.getSyntax())
            return vc.getSyntax().getId() - other.getSyntax().getId();
        ValueList a = (ValueList) vc;
        ValueList b = (ValueList) other;
        for (int i = 0; i < a.size() && i < b.size(); i++) {
            ValueComponent x = a.getElementAt(i);
            ValueComponent y = b.getElementAt(i);
            // Parts of the same class compare by their own syntax; parts of different classes fall
            // back to comparing their printed forms.
            long d = (x.getClass() == y.getClass()) ? x.compare(y) : x.toString().compareTo(y.toString());
            if (d != 0)
                return d;
        }
        // When one list is a prefix of the other, the shorter sorts first: [a] against [a, b]
        // gives 1 - 2 = -1.
        return a.size() - b.size();
    }

    public String toString(ValueComponent vc) {
        if (!(vc instanceof ValueList))
            throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
        ValueList vl = (ValueList) vc;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < vl.size(); i++) {
            if (i > 0)
                sb.append(", ");
            // A list whose parts print as x and y yields "x, y"; an empty list yields the empty
            // string.
            sb.append(vl.getElementAt(i).toString());
        }
        return sb.toString();
    }

    public boolean isWithinBounds(ValueComponent vc, long lower, long upper) {
        return true;
    }

    public abstract Syntax getSyntax();
}
