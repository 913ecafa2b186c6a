/*
 * Accepts file names ending with the given suffix, lower-casing both sides so that filter ".CLASS"
 * accepts "Foo.class".
 */
package com.novell.application.zenworks.services.webserver;

import java.io.File;
import java.io.FilenameFilter;

public class ClassFileFilter implements FilenameFilter 
{
    String filter = null;

    public ClassFileFilter(String filter)
    {
        this.filter = filter.toLowerCase();
    }

    public boolean accept(File dir, String name)
    {
        if(name.toLowerCase().endsWith(filter))
            return true;
        else
            return false;
    }
}
