package com.novell.admin.ns;

import java.io.Serializable;

/**
 * Schema description of one attribute: its name, its syntax and, when sized, its lower and upper
 * bounds. The fields are part of the serialized form.
 */
public abstract class AttributeDefinition implements Serializable {

    protected String name;

    protected Syntax syntax;
    protected boolean sized;
    protected long lowerBound;
    protected long upperBound;

    /**
     * Create an instance of this class.  Two constructors are defined
     * for this class.
     * <p/>
     * <ul>
     * <li>The first version creates a simple attribute definition (simple
     * meaning a 'normal' attribute definition).  An example of a simple syntax
     * is PrintableString, Boolean, Any String, etc.)  This constructor
     * creates an attribute that does not have a lower and upper bound
     * associated with it.</li>
     * <li>The second version creates attributes that are sized (e.g. byte
     * strings, distinguished names).  The lower and upper bound are
     * passed in via long integer arguments.</li>
     * </ul>
     *
     * @param name   the printable string name of the attribute
     * @param syntax the syntax of the attribute
     */
    public AttributeDefinition(String name, Syntax syntax) {
        // The delegate always sets sized to true, so it has to be cleared after the call. Unsized
        // definitions therefore carry bounds of 0 and 0.
        this(name, syntax, 0, 0);
        sized = false;
    }

    /**
     * Complex AttributeDefinition constructor.
     *
     * @param name       the printable string name of the attribute
     * @param syntax     the syntax of the attribute
     * @param lowerBound the lower bound on the attribute
     * @param upperBound the upper bound on the attribute
     */
    public AttributeDefinition(String name, Syntax syntax, long lowerBound, long upperBound) {
        this.syntax = syntax;
        this.name = name;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        // Any direct use of this constructor marks the definition as sized, even when both bounds
        // are 0.
        sized = true;
    }

    /**
     * Report the name of the attribute.  This is the printable
     * string name of the attribute.
     *
     * @return the name of the attribute
     */
    public String getName() {
        return (name);
    }

    /**
     * Report a string representation of this class.
     *
     * @return the name of the attribute as a string
     */
    public String toString() {
        return name;
    }

    /**
     * Report the syntax that this attribute is using
     * for its value.
     *
     * @return the syntax for the attribute
     */
    public Syntax getSyntax() {
        return syntax;
    }

    /**
     * Indicate whether the attribute has a lower and an
     * upper bound associated with it, i.e. whether it was
     * created with the bounded constructor.
     *
     * @return true if the attribute is of a bounded length
     */
    public boolean isSized() {
        return (sized);
    }

    /**
     * Report the lower bound of the attribute as a long.
     *
     * @return the lower bound for the syntax
     * @see #isSized
     */
    public long getLowerBound() {
        // This is meaningful only when isSized() is true. Unsized definitions report 0.
        return lowerBound;
    }

    /**
     * Report the upper bound of the attribute as a long.
     *
     * @return the upper bound for the syntax
     * @see #isSized
     */
    public long getUpperBound() {
        // This is meaningful only when isSized() is true. Unsized definitions report 0.
        return upperBound;
    }

    /**
     * Create an Attribute object associated with this definition.
     *
     * @return the newly created attribute
     */
    public abstract ObjectAttribute createAttribute();

    /**
     * An equality test for Attribute Definitions.  Two
     * attribute definitions are equivalent if their names,
     * syntaxes, bounds and sized flags match.
     *
     * @param o the object to compare against
     * @return true if o is equivalent
     * to this attribute definition
     */
    public boolean equals(Object o) {
        boolean bVal = false;

        if (o == this) {
            bVal = true;
        } else {
            // Any AttributeDefinition subclass is accepted here, so the runtime classes need not
            // match.
            if (o instanceof AttributeDefinition) {
                AttributeDefinition adb = (AttributeDefinition) o;

                // The syntax is compared by identity, not by equals(). name must not be null on
                // this instance, or a NullPointerException is thrown.
                if ((syntax == adb.syntax) && (lowerBound == adb.lowerBound) && (upperBound == adb.upperBound)
                        && (sized == adb.sized) && name.equals(adb.name)) {
                    bVal = true;
                }
            }
        }
        return bVal;
    }

    /**
     * Report if this attribute is to be hidden from the
     * user.
     * <p/>
     * This to be implemented by a derived subclass
     *
     * @return true if the attribute is hidden
     */
    public abstract boolean isHidden();

    /**
     * Report if this attribute is read only.
     * <p/>
     * This to be implemented by a derived subclass
     *
     * @return true if the attribute is read only
     */
    public abstract boolean isReadOnly();

    /**
     * Report if this attribute holds a single value only.
     * <p/>
     * This to be implemented by a derived subclass
     *
     * @return true if the attribute is single
     *         valued.
     */
    public abstract boolean isSingleValued();

    /**
     * Report if the attribute is an aberration, i.e. does not match
     * the existing standard.  Unless overridden, an attribute is
     * reported as not aberrant.
     *
     * @return true if the attribute is an aberration
     */
    public boolean isAberrant() {
        return false;
    }
}
