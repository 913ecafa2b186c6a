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
            Process p = Runtime.getRuntime().exec((new StringBuffer()).append(args[0]).append(" ").append(args[1]).append(" ").append(args[2]).toString());
            // Blocks until the command exits, so this launcher ends only after the child does.
            p.waitFor();
        }
        catch(Exception e) { }
    }
}
