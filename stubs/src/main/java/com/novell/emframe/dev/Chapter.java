// Stand-in for the web admin host's (eMFrame) chapter: the tab of a property book a page is
// listed under, named by a key of a resource bundle.
package com.novell.emframe.dev;

public class Chapter
{
    private final String name;
    private final String bundle;
    private final String key;

    private Chapter(String name, String bundle, String key)
    {
        this.name = name;
        this.bundle = bundle;
        this.key = key;
    }

    /**
     * @param name the chapter's identifier; pages with equal names share a tab
     * @param bundle resource bundle holding the tab's title
     * @param key key of the title in that bundle
     */
    public static Chapter createChapter(String name, String bundle, String key)
    {
        return new Chapter(name, bundle, key);
    }

    public String getName()
    {
        return name;
    }

    /** The tab's title in the context's locale. */
    public String getDisplayName(TaskContext context)
    {
        return eMFrameUtils.getLocalizedString(bundle, key, context);
    }

    public boolean equals(Object o)
    {
        return o instanceof Chapter && ((Chapter) o).name.equals(name);
    }

    public int hashCode()
    {
        return name.hashCode();
    }
}
