/*
 * Pairs a path with a logging level from 0 to 6 and an optional user object. Two entries are equal
 * when their paths are equal, so they can be looked up by path.
 */
package com.novell.application.zenworks.services.console;

public class LoggingEntry
{
    LoggingEntry(String path) throws IllegalArgumentException
    {
        super();
        SetPath(path);
        SetLevel(0);
        m_object = null;
    }

    LoggingEntry(String path, int n) throws IllegalArgumentException
    {
        super();
        SetPath(path);
        SetLevel(n);
        m_object = null;
    }

    LoggingEntry(String path, int n, Object o) throws IllegalArgumentException
    {
        super();
        SetPath(path);
        SetLevel(n);
        m_object = o;
    }

    public void SetPath(String path)
    {
        m_path = path;
    }

    public String GetPath()
    {
        return m_path;
    }

    public void SetLevel(int n) throws IllegalArgumentException
    {
        // Each constructor calls SetLevel, so a level outside 0 to 6 causes construction itself to
        // fail; the one-argument constructor uses level 0.
        if(n < 0 || n > 6)
            throw new IllegalArgumentException(n + " is not a valid logging level");

        m_level = n;
    }

    public int GetLevel()
    {
        return m_level;
    }

    public void SetUserObject(Object obj)
    {
        m_object = obj;
    }

    public Object GetUserObject()
    {
        return m_object;
    }

    public boolean equals(Object obj)
    {
        boolean rv = false;

        if(obj instanceof LoggingEntry)
        {
            LoggingEntry other = (LoggingEntry)obj;
            // Only the path is compared, so two entries for the same path with different levels or
            // objects are equal.
            rv = other.GetPath().equals(m_path);
        }

        return rv;
    }

    public int hashCode()
    {
        // Matches equals by hashing the path alone, with a null path giving 0.
        return m_path == null ? 0 : m_path.hashCode();
    }

    private String m_path;
    private int    m_level;
    private Object m_object;
}
