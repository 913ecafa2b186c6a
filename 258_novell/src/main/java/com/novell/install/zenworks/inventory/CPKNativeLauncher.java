/*
 * Runs the first three arguments as a command, sharing this process's standard streams, and waits
 * for it to end; any error, including too few arguments, prints a stack trace.
 */
package com.novell.install.zenworks.inventory;

public class CPKNativeLauncher
{

    public CPKNativeLauncher()
    {
    }

    public static void main(String args[])
    {
        try
        {
            System.out.println((new StringBuffer("CPK launcher got the args as :")).append(args[0]).append(args[1]).append(args[2]).toString());
            Process p = new ProcessBuilder(new String[] { args[0], args[1], args[2] }).inheritIO().start();
            p.waitFor();
        }
        catch(Exception e) { e.printStackTrace(); }
    }
}
