/*
 * Keeps a shared, static record of object entries in two hashtables, one keyed by entry name and
 * one keyed by the entry itself; an entry counts as present only when both lookups hit.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Hashtable;

class TreeNoChildrenCache
{
    // first check is just a String compare, which is faster than using a
    // slower ObjectEntry.equals.
    static Hashtable firstCheck = new Hashtable();

    // second check to be safe.
    static Hashtable secondCheck = new Hashtable();

    public static void add( ObjectEntry oe )
    {
        try
        {
            // Entries already recorded are skipped, so both tables stay in step.
            if ( exists(oe) == true )
            {
                return;
            }

            String oeName = oe.getName();
            firstCheck.put(oeName,oeName);
            secondCheck.put(oe,oe);
        }
        catch( Exception ex )
        {
            return;
        }
    }

    public static boolean exists( ObjectEntry oe )
    {
        try
        {
            boolean exists = false;
            // The name lookup runs first, and only a name match reaches the entry-keyed table, so
            // an entry sharing another's name but not equal to it reports false.
            if ( firstCheck.containsKey( oe.getName() ) == true )
            {
                if ( secondCheck.containsKey( oe ) == true )
                {
                    exists = true;
                }
            }
            return exists;
        }
        catch( Exception ex )
        {
            return false;
        }
    }

    public static void clearCache()
    {
        // Both tables are replaced together so their contents never diverge.
        firstCheck = new Hashtable();
        secondCheck = new Hashtable();
    }
}
