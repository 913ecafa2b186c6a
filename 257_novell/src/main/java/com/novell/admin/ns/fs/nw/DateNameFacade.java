package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Date;

/**
 * A Date and Name value: a time (creation, change or archive) and the user who did it.
 */
public class DateNameFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public DateNameFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NWFSSyntax.SYN_DATE_NAME)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(long date, String name) {
        return new ValueList(NWFSSyntax.SYN_DATE_NAME, new ValueComponent[] {
            new DateValue(NWFSSyntax.SYN_TIME, date),
            new StringValue(NWFSSyntax.SYN_STRING, name)
        });
    }

    public Date getDate() {
        return ((DateValue) valueList.getElementAt(0)).getValue();
    }

    public String getName() {
        return stringAt(1);
    }
}
