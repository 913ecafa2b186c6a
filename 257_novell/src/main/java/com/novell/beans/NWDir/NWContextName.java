package com.novell.beans.NWDir;

import com.novell.beans.NWVolAdm.NWDSName;
import com.novell.beans.util.NWBeanException;

/**
 * The full name of a directory entry, "NDS:\\TREE\O\OU\CN": the tree, then the containers from
 * the top down (the file system bean's directory name).
 */
class NWContextName extends NWDSName
{
    NWContextName(String aFullName) throws NWBeanException
    {
        super(aFullName);
    }
}
