/*
 * Checked exception that Queue.remove throws when called on an empty queue.
 */
package com.novell.zenworks.common.inventory.ifs.utils;

public class UnderflowException extends Exception
{
    public UnderflowException() 
    {
        super();
    }

    public UnderflowException( String s ) 
    {
        super( s );
    }
}
