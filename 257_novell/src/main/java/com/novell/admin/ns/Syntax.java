package com.novell.admin.ns;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * The syntax of attribute values. A syntax has a name and an id and hands the making, comparing
 * and printing of its values to a ValueStrategy. A composite syntax also names the syntaxes of
 * its parts and the facade class that reads them.
 *
 * @see ValueStrategy
 * @see ValueList
 * @see ValueListFacade
 */
public class Syntax implements Serializable {

    protected String name;
    protected int id;
    protected transient ValueStrategy strategy;
    protected Syntax[] componentSyntaxes;
    protected Class facadeClass;

    /**
     * Create a simple syntax.
     *
     * @param name     the name of the syntax
     * @param strategy the rules of its values
     * @param id       the id of the syntax
     */
    public Syntax(String name, ValueStrategy strategy, int id) {
        this.name = name;
        this.strategy = strategy;
        this.id = id;
    }

    /**
     * Create a composite syntax whose values are ValueLists.
     *
     * @param name              the name of the syntax
     * @param strategy          the rules of its values
     * @param id                the id of the syntax
     * @param componentSyntaxes the syntax of each part, in order
     * @param facadeClass       the ValueListFacade class that reads a value; it has a constructor
     *                          taking the ValueList
     */
    public Syntax(String name, ValueStrategy strategy, int id, Syntax[] componentSyntaxes, Class facadeClass) {
        this(name, strategy, id);
        this.componentSyntaxes = componentSyntaxes;
        this.facadeClass = facadeClass;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String toString() {
        return name;
    }

    /**
     * Report the syntaxes of the parts of a composite value; null for a simple syntax.
     */
    public Syntax[] getComponentSyntaxes() {
        return componentSyntaxes;
    }

    public ValueStrategy getValueStrategy() {
        return strategy;
    }

    public boolean canCreateValue(Object obj) {
        return (strategy != null) && strategy.canCreateValue(obj);
    }

    /**
     * Create a default value of this syntax.
     */
    public ValueComponent createValueComponent() {
        return strategy.createValueComponent();
    }

    /**
     * Create a value of this syntax from a plain object (a String, a Number, a Boolean, bytes,
     * a Vector of the parts of a composite value ...).
     *
     * @throws ComponentCreationException when the object can't become a value of this syntax
     */
    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException {
        if (strategy == null)
            throw new ComponentCreationException();
        return strategy.createValueComponent(valueObj);
    }

    public boolean equals(ValueComponent vc, ValueComponent other) {
        return strategy.equals(vc, other);
    }

    public long compare(ValueComponent vc, ValueComponent other) {
        return strategy.compare(vc, other);
    }

    public String toString(ValueComponent vc) {
        return strategy.toString(vc);
    }

    public boolean isWithinBounds(ValueComponent vc, long lower, long upper) {
        return strategy.isWithinBounds(vc, lower, upper);
    }

    /**
     * Make the facade that reads a composite value of this syntax; null when the syntax has no
     * facade.
     */
    public ValueListFacade createFacade(ValueList vl) {
        if (facadeClass == null)
            return null;
        try {
            Constructor c = facadeClass.getConstructor(new Class[] { ValueList.class });
            return (ValueListFacade) c.newInstance(new Object[] { vl });
        } catch (Exception e) {
            return null;
        }
    }
}
