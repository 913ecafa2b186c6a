package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Case Ignore List value: a list of strings.
 */
public class CaseIgnoreListFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public CaseIgnoreListFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_CI_LIST)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its strings.
     */
    public static ValueList createValueList(String[] strings) {
        ValueComponent[] vc = new ValueComponent[strings.length];
        for (int i = 0; i < strings.length; i++)
            vc[i] = new StringValue(NDSSyntax.SYN_CI_STRING, strings[i]);
        return new ValueList(NDSSyntax.SYN_CI_LIST, vc);
    }

    public String[] getStrings() {
        String[] s = new String[valueList.size()];
        for (int i = 0; i < s.length; i++)
            s[i] = stringAt(i);
        return s;
    }
}
