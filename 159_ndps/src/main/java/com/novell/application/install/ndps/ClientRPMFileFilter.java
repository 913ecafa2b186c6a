/*
 * Accepts only file names that begin with a fixed client package prefix; applySettings uses it to
 * pick old client files to delete.
 */
package com.novell.application.install.ndps;

import java.io.File;
import java.io.FilenameFilter;

class ClientRPMFileFilter implements FilenameFilter
{
    public ClientRPMFileFilter()
    {
    }
    
    public boolean accept(File dir, String name)
    {
        return name.startsWith("novell-iprint-xclient");
    }
}
