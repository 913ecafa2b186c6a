// Stand-in for the security command beans' exception (com.novell.ecb.CommandException): a
// command that could not be carried out.
package com.novell.ecb;

public class CommandException extends Exception
{
    public CommandException(String message)
    {
        super(message);
    }

    public CommandException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
