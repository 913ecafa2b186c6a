/*
 * Accepts only entries named config.txt, compared without regard to case.
 */
package com.novell.application.install.bordermanager;

import java.io.File;
import java.io.FilenameFilter;

class MyFilter implements FilenameFilter 
{
    String ext = "config.txt";
    
    public MyFilter() 
    {
    }
    
    public boolean accept(File dir, String name) 
    {
        return name.equalsIgnoreCase(ext );
    }
    
}
