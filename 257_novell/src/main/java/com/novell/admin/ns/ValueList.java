package com.novell.admin.ns;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A composite value: an ordered list of parts, each a value of the syntax the list's syntax names
 * for that place. A facade of the syntax reads the parts by name.
 *
 * @see ValueListFacade
 */
public class ValueList extends ValueComponent {

    private ValueComponent[] components;

    /**
     * Create a composite value.
     *
     * @param syntax     the syntax of the list
     * @param components the parts, in order
     */
    public ValueList(Syntax syntax, ValueComponent[] components) {
        super(syntax);
        this.components = (components == null) ? new ValueComponent[0] : components;
    }

    /**
     * Report the part at the given place.
     */
    public ValueComponent getElementAt(int index) {
        return components[index];
    }

    /**
     * Report the number of parts.
     */
    public int size() {
        return components.length;
    }

    /**
     * Report the parts in order.
     */
    public Enumeration getComponents() {
        return new Enumeration() {
            int i = 0;

            public boolean hasMoreElements() {
                return i < components.length;
            }

            public Object nextElement() {
                if (i >= components.length)
                    throw new NoSuchElementException();
                return components[i++];
            }
        };
    }

    /**
     * Make the facade of this value's syntax, which reads the parts by name.
     */
    public ValueListFacade createFacade() {
        return syntax.createFacade(this);
    }
}
