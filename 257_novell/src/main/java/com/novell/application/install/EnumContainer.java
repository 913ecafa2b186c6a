/*
 * Enumerates the objects added by insertElement in insertion order; reset rewinds the cursor so
 * the same elements can be walked again.
 */
package com.novell.application.install;

import COM.POET.odmg.ODMGRuntimeException;
import COM.POET.odmg.collection.VArrayOfObject;

public class EnumContainer implements Enum
{
    EnumContainer() {}
    VArrayOfObject array=new VArrayOfObject();
    int index;

    public void reset()
    {
       index=0;
    }
    public boolean hasMoreElements()
    {
       if ( index < array.size())
          return true;
       else
          return false;
    }
    public Object nextElement()
    {
    	Object obj = null;

		try
		{
       		obj = array.get(index);
		} catch (ArrayIndexOutOfBoundsException e)
		{
			// Reading past the end is rethrown as ODMGRuntimeException and leaves the index
			// unchanged.
			throw new ODMGRuntimeException("EnumContainer: ArrayIndexOutOfBoundsException: " + e.getMessage());
		}

       	index++;
       	return obj;
    }

    void insertElement(Object elem)
    {
        array.add(elem);
    }
}
