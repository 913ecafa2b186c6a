// Stand-in for the web admin host's (eMFrame) page exception: a page's error with a title and
// a message to show the user.
package com.novell.emframe.dev;

public class PageException extends Exception
{
    private String title;

    public PageException(String message)
    {
        super(message);
    }

    public PageException(String title, String message)
    {
        super(message);
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }
}
