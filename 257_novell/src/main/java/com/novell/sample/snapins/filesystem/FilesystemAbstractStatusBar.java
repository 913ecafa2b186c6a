package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.AbstractStatusBarSnapin;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

/**
 * Status Bar.
 * Built on the shell's AbstractStatusBarSnapin: shows the full path of the selected file, or the
 * number of selected files when there are several. The registrar puts it in both the single and
 * the multiple selection scope.
 */
public class FilesystemAbstractStatusBar
    extends AbstractStatusBarSnapin
{
    public String getSnapinName()
    {
        return "Novell's Sample Filesystem Namespace AbstractStatusBar Name";
    }

    public String getSnapinDescription()
    {
        return "Novell's Sample Filesystem Namespace AbstractStatusBar Description";
    }

    public String getStatusBarText()
    {
        ObjectEntryCollection oec = shell.getCurrentSelections();
        if (oec == null || oec.hasNoElements())
        {
            return "";
        }
        if (oec.hasSingleElement())
        {
            return oec.getFirstElement().getName();
        }
        int count = 0;
        for (ObjectEntryEnumeration en = oec.elements(); en.hasMoreElements(); en.next())
        {
            count++;
        }
        return String.valueOf(count);
    }
}
