// Stand-in for the web admin host's (eMFrame) directory property book: the pages editing one
// directory object (the primary target), grouped by chapter.
package com.novell.emframe.dev;

import com.novell.admin.ns.NSObject;

import java.util.Properties;
import java.util.Vector;

public abstract class DirPropertyBook
{
    protected TaskContext m_context;

    private NSObject primaryTarget;

    private final Vector pages = new Vector();

    /** Adds the book's pages; the host calls it after init. */
    public abstract void instantiatePages();

    /**
     * Opens the book on an object for a request and makes its pages.
     */
    public void init(TaskContext context, NSObject target)
    {
        m_context = context;
        primaryTarget = target;
        pages.clear();
        instantiatePages();
    }

    public NSObject getPrimaryTarget()
    {
        return primaryTarget;
    }

    public void addPage(DirPropertyBookPage page)
    {
        page.setDirPropertyBook(this);
        pages.addElement(page);
    }

    public DirPropertyBookPage[] getPages()
    {
        DirPropertyBookPage[] a = new DirPropertyBookPage[pages.size()];
        pages.copyInto(a);
        return a;
    }

    /**
     * Saves the submitted values into every page, then applies every page.
     */
    public void saveAndApply(Properties submitted) throws PageException
    {
        for (int i = 0; i < pages.size(); i++)
            ((DirPropertyBookPage) pages.elementAt(i)).save(m_context, submitted);
        for (int i = 0; i < pages.size(); i++)
            ((DirPropertyBookPage) pages.elementAt(i)).apply(m_context, submitted);
    }
}
