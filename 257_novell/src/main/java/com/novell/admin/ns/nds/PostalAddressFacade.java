package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Postal Address value: the lines of the address.
 */
public class PostalAddressFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public PostalAddressFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_PO_ADDRESS)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its lines.
     */
    public static ValueList createValueList(String[] strings) {
        ValueComponent[] vc = new ValueComponent[strings.length];
        for (int i = 0; i < strings.length; i++)
            vc[i] = new StringValue(NDSSyntax.SYN_CI_STRING, strings[i]);
        return new ValueList(NDSSyntax.SYN_PO_ADDRESS, vc);
    }

    public String[] getLines() {
        String[] s = new String[valueList.size()];
        for (int i = 0; i < s.length; i++)
            s[i] = stringAt(i);
        return s;
    }
}
