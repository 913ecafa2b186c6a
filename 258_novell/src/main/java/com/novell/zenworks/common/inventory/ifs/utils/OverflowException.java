/*
 * Checked exception that Queue.add throws when the queue is already full.
 */
package com.novell.zenworks.common.inventory.ifs.utils;

public class OverflowException extends Exception
{
    public OverflowException() 
    {
        super();
    }

    public OverflowException( String s ) 
    {
        super( s );
    }
}
