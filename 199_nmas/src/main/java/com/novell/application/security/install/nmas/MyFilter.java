/*
 * Accepts only entries named config.txt, ignoring letter case, when a directory listing is
 * filtered.
 */
package com.novell.application.security.install.nmas;

import java.io.File;
import java.io.FilenameFilter;

class MyFilter implements FilenameFilter {  
    String ext = "config.txt";  

    public MyFilter() {}

    public boolean accept(File directory, String name) {  
        return name.equalsIgnoreCase(ext);  
    }      
}
