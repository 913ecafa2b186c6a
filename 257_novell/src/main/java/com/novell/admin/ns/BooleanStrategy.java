package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

/**
 * A boolean strategy handles all operations necessary to create and to
 * execute additional operations involving booleans.
 *
 * @see ValueStrategy
 * @see Syntax
 */
public abstract class BooleanStrategy implements ValueStrategy {

    /**
     * Error codes passed to AdminError together with the strategy class, one for each operation
     * that rejects a non-boolean value.
     */
    private static final int BAD_EQUAL_OBJ = 1;
    private static final int BAD_COMPARE_OBJ = 2;
    private static final int BAD_TOSTRING_OBJ = 3;
    private static final int BAD_BOUNDS_OBJ = 4;

    /**
     * Returns true if a supplied object may be used for valueComponent
     * creation.  This class accepts strings OR booleans in order to
     * create a boolean object.
     *
     * @param obj the object to use to create the boolean
     * @return true if obj may be used to create the boolean
     * itself.
     */
    public boolean canCreateValue(Object obj) {
        boolean bVal = true;

        // null is rejected too, since instanceof is false for null.
        if (!((obj instanceof Boolean) || (obj instanceof String)))
            bVal = false;

        return (bVal);
    }

    /**
     * Create an instance of a boolean.
     *
     * @return the boolean
     */
    public ValueComponent createValueComponent() {
        // The default component holds true.
        return (new BooleanValue(getSyntax(), new Boolean(true)));
    }

    /**
     * Create an instance of the parameterized
     * boolean
     *
     * @return the created boolean
     */
    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException {
        BooleanValue boolVal;

        // A String becomes true only if it equals "true" ignoring case. For example, "TRUE" gives
        // true and "yes" gives false. null and any other type throw ComponentCreationException.
        if (valueObj instanceof Boolean)
            boolVal = new BooleanValue(getSyntax(), (Boolean) valueObj);
        else if (valueObj instanceof String)
            boolVal = new BooleanValue(getSyntax(), new Boolean((String) valueObj));
        else
            throw (new ComponentCreationException());

        return boolVal;
    }

    /**
     * Indicated whether the supplied ValueComponent is
     * exactly the same as the supplied ValueComponent
     * in the sense that their syntaxes and underlying boolean
     * values are the same.
     *
     * @param vc    the ValueComponent to compare against
     * @param other one of the ValueComponents
     *              to compare
     * @return true if this ValueComponent is the same as
     * the supplied vc.
     */
    public boolean equals(com.novell.admin.ns.ValueComponent vc, com.novell.admin.ns.ValueComponent other) {
        boolean bVal;

        // Only vc is type-checked. other must be a BooleanValue whenever its syntax matches, or
        // the cast below fails.
        if (vc instanceof BooleanValue) {
            // Syntaxes are compared by identity. Values with different syntaxes are unequal even
            // if their booleans match.
            if (vc.getSyntax() == other.getSyntax()) {
                BooleanValue thisBool = (BooleanValue) vc;
                BooleanValue vcBool = (BooleanValue) other;
                boolean thisBoolVal = thisBool.getValue();
                boolean vcBoolVal = vcBool.getValue();

                bVal = (thisBoolVal == vcBoolVal) ? true : false;
            } else
                bVal = false;
        } else
            throw (new AdminError(BAD_EQUAL_OBJ, this.getClass()));

        return bVal;
    }

    /**
     * Compare two boolean ValueComponents.  If their syntaxes differ,
     * the difference of the syntax ids is returned.  Otherwise -1 is
     * returned if the left operand is false and the right one true,
     * +1 if the left operand is true and the right one false, and
     * zero (0) if both are the same.
     *
     * @param vc    the ValueComponent to compare against
     * @param other the other ValueComponent to be compared against
     * @return the result of the comparison
     */
    public long compare(com.novell.admin.ns.ValueComponent vc, com.novell.admin.ns.ValueComponent other) {
        long iVal = 0;

        // Both operands must be BooleanValue, otherwise AdminError is thrown.
        if ((vc instanceof BooleanValue) && (other instanceof BooleanValue)) {
            if (vc.getSyntax() == other.getSyntax()) {
                BooleanValue thisBool = (BooleanValue) vc;
                BooleanValue vcBool = (BooleanValue) other;
                boolean thisBoolVal = thisBool.getValue();
                boolean vcBoolVal = vcBool.getValue();

                // false sorts before true.
                if ((thisBoolVal == false) && (vcBoolVal == true))
                    iVal = -1;
                else if ((thisBoolVal == true) && (vcBoolVal == false))
                    iVal = 1;
                else
                    iVal = 0;
            } else
                iVal = vc.getSyntax().getId() - other.getSyntax().getId();
        } else
            throw (new AdminError(BAD_COMPARE_OBJ, this.getClass()));

        return iVal;
    }

    /**
     * Report a string representation of this syntax.
     *
     * @param vc the ValueComponent associated with this
     *           syntax.
     * @return a string for the given ValueComponent.
     */
    public String toString(com.novell.admin.ns.ValueComponent vc) {
        String boolStr;

        // This gives "true" or "false" through Boolean.toString().
        if (vc instanceof BooleanValue) {
            BooleanValue boolVal = (BooleanValue) vc;
            Boolean bool = boolVal.getBooleanValue();
            boolStr = bool.toString();
        } else
            throw (new AdminError(BAD_TOSTRING_OBJ, this.getClass()));

        return boolStr;
    }

    /**
     * Report if the structure of the strategy is within the given
     * bounds.  For booleans, this is false since booleans
     * do not have any bounds associated with them.
     *
     * @param vc         the ValueComponent to check the bounds on
     * @param lower      the lower bounds for the boolean (ignored)
     * @param upper      the upper bounds for the boolean (ignored)
     * @return false since booleans don't have a length
     */
    public boolean isWithinBounds(com.novell.admin.ns.ValueComponent vc, long lower, long upper) {
        boolean bSuccess = false;
        // The type is still checked, so a non-boolean value throws even though the answer for
        // booleans is fixed.
        if (vc instanceof BooleanValue) {
            bSuccess = false;
        } else
            throw (new AdminError(BAD_BOUNDS_OBJ, this.getClass()));

        return bSuccess;
    }

    /**
     * Get syntax.
     *
     * @return the appropriate syntax
     */
    public abstract Syntax getSyntax();
}
