package com.novell.admin.ns;

import java.io.Serializable;

/**
 * Default implementation of AttributeDefinition.
 */

public abstract class DefaultAttributeDefinition extends AttributeDefinition implements Serializable {

    /**
     * Create an instance of this class.  Two constructors are defined
     * for this class.
     * <p/>
     * <ul>
     * <li>The first version creates a simple attribute definition (simple
     * meaning a "normal" attribute definition).&nbsp; An example of a simple syntax
     * is PrintableString, Boolean, Any String, etc.)&nbsp; This constructor
     * creates an attribute that does not have a lower and upper bound
     * associated with it.</li>
     * <li>The second version creates attributes that are sized (e.g. byte
     * strings, distinguished names).&nbsp; The lower and upper bound are
     * passed in via long integer arguments.</li>
     * </ul>
     *
     * @param name   the printable string name of the attribute
     * @param syntax the syntax of the attribute
     */
    public DefaultAttributeDefinition(String name, Syntax syntax) {
        // The base constructor leaves this unsized, with bounds 0 and 0, and isSized() returns
        // false.
        super(name, syntax);
    }

    /**
     * Complex AttributeDefinition constructor
     *
     * @param name
     * @param syntax
     * @param lowerBound
     * @param upperBound
     */
    public DefaultAttributeDefinition(String name, Syntax syntax, long lowerBound, long upperBound) {
        // Any use of this constructor marks the definition as sized, even when both bounds are 0.
        super(name, syntax, lowerBound, upperBound);
    }

    /**
     * Report the name of the attribute.&nbsp;  This is the printable
     * string name of the attribute.
     *
     * @return the name of the attribute
     */
    public final String getName() {
        // These accessors are final, so subclasses cannot change how the name, syntax, bounds and
        // sized flag are reported.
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
    public final Syntax getSyntax() {
        return syntax;
    }

    /**
     * Indicate whether the attribute has a lower and an
     * upper bound associated with it, i.e. whether it was
     * created with the bounded constructor.
     *
     * @return true if the attribute is of a bounded length
     */
    public final boolean isSized() {
        return (sized);
    }

    /**
     * Report the lower bound of the attribute as a long.
     *
     * @return the lower bound for the syntax
     * @see #isSized
     */
    public final long getLowerBound() {
        // This is meaningful only when isSized() is true. Unsized definitions report 0.
        return lowerBound;
    }

    /**
     * Report the upper bound of the attribute as a long.
     *
     * @return the upper bound for the syntax
     * @see #isSized
     */
    public final long getUpperBound() {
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
     * An equality test for Attribute Definitions.&nbsp;  Two
     * attribute definitions are equivalent if their names,
     * syntaxes, bounds and sized flags match.
     *
     * @param o the object to compare against
     * @return true if o is equivalent
     * to this attribute definition
     */
    public boolean equals(Object o) {
        boolean bVal = false;

        if (o == this)
            bVal = true;
        else {
            // Only DefaultAttributeDefinition instances can match. A different AttributeDefinition
            // subclass with the same fields is not equal to this one.
            if (o instanceof DefaultAttributeDefinition) {
                AttributeDefinition adb = (DefaultAttributeDefinition) o;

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
     * the existing standard.&nbsp;  Unless overridden, an attribute is
     * reported as not aberrant.
     *
     * @return true if the attribute is an aberration
     */
    public boolean isAberrant() {
        // Subclasses override this to flag attributes that do not follow the standard.
        return false;
    }
}
