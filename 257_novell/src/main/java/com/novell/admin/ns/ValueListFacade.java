package com.novell.admin.ns;

/**
 * Reads and writes the parts of a composite value by name. Each composite syntax has one
 * facade class with a constructor taking the ValueList.
 */
public abstract class ValueListFacade {

    protected ValueList valueList;

    public ValueListFacade(ValueList valueList) {
        this.valueList = valueList;
    }

    /**
     * Report the composite value this facade reads.
     */
    public ValueList getValueList() {
        return valueList;
    }

    /**
     * Helpers for the facades: the part at a place as a string, a number or bytes.
     */
    protected String stringAt(int index) {
        ValueComponent vc = valueList.getElementAt(index);
        return (vc instanceof StringValue) ? ((StringValue) vc).getValue() : vc.toString();
    }

    protected long longAt(int index) {
        return ((LongValue) valueList.getElementAt(index)).getValue();
    }

    protected byte[] bytesAt(int index) {
        return ((HexValue) valueList.getElementAt(index)).getValue();
    }

    /**
     * Replace the part at a place. The facade then reads a changed copy, so the value it was
     * made from stays as it was (callers replace the old value with getValueList()).
     */
    protected void setAt(int index, ValueComponent vc) {
        ValueComponent[] parts = new ValueComponent[valueList.size()];
        for (int i = 0; i < parts.length; i++)
            parts[i] = valueList.getElementAt(i);
        parts[index] = vc;
        valueList = new ValueList(valueList.getSyntax(), parts);
    }

    public String toString() {
        return valueList.toString();
    }
}
