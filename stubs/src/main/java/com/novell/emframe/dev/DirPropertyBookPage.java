// Stand-in for the web admin host's (eMFrame) directory property book page: one page of a book
// editing a directory object. show fills the template's values, save takes the submitted values,
// apply writes them to the directory.
package com.novell.emframe.dev;

import java.util.Properties;

public abstract class DirPropertyBookPage
{
    private DirPropertyBook book;

    /** Called by the book when the page is added. */
    void setDirPropertyBook(DirPropertyBook book)
    {
        this.book = book;
    }

    public DirPropertyBook getDirPropertyBook()
    {
        return book;
    }

    public abstract String getName(TaskContext context);

    /** Name of the page's template. */
    public abstract String getTemplate();

    /** The chapter the page is listed under; null for the book's first chapter. */
    public Chapter getChapter()
    {
        return null;
    }

    public abstract void show(TaskContext context, Properties properties) throws PageException;

    public abstract void save(TaskContext context, Properties properties) throws PageException;

    /** Writes what save took to the directory; pages that write in save keep this. */
    public void apply(TaskContext context, Properties properties) throws PageException
    {
    }

    public String getHelpFilename()
    {
        return null;
    }
}
