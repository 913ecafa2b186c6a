package com.novell.admin.ns;

/**
 * One change of a multiple object operation: an attribute and what to do with its values
 * (1 set them, 2 remove them, 3 clear the attribute and set them, 4 clear the attribute).
 */
public interface ObjectOperation {

    public static final int SET = 1;
    public static final int REMOVE = 2;
    public static final int CLEAR_AND_SET = 3;
    public static final int CLEAR = 4;

    public ObjectAttribute getObjectAttribute();

    public int getMode();
}
