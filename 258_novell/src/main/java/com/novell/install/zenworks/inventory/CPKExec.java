package com.novell.install.zenworks.inventory;

/**
 * Runs a command built from the first three arguments and exits without waiting for it.
 */
public class CPKExec
{

    public static void main(String args[])
    {
        try
        {
            System.out.println((new StringBuffer("CPK launcher got the args as :")).append(args[0]).append(args[1]).append(args[2]).toString());
            // Fewer than three arguments throws here, and the catch reports it.
            new ProcessBuilder(new String[] { args[0], args[1], args[2] }).inheritIO().start();
        }
        catch(Exception e) { e.printStackTrace(); }
    }
}
