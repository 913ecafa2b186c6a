package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * An Object ACL value: the protected attribute, the subject (trustee) and the privileges.
 */
public class ObjectACLFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public ObjectACLFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_OBJECT_ACL)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String protectedAttrName, String subjectName, long privileges) {
        return new ValueList(NDSSyntax.SYN_OBJECT_ACL, new ValueComponent[] {
            new StringValue(NDSSyntax.SYN_CI_STRING, protectedAttrName),
            new StringValue(NDSSyntax.SYN_DIST_NAME, subjectName),
            new LongValue(NDSSyntax.SYN_INTEGER, privileges)
        });
    }

    public String getProtectedAttrName() {
        return stringAt(0);
    }

    public String getSubjectName() {
        return stringAt(1);
    }

    public long getPrivileges() {
        return longAt(2);
    }

    public void setPrivileges(long privileges) {
        setAt(2, new LongValue(NDSSyntax.SYN_INTEGER, privileges));
    }
}
