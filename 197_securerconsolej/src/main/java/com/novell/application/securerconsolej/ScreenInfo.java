package com.novell.application.securerconsolej;

/**
 * Container class for information about an application that can be displayed
 * remotely.
 */
public class ScreenInfo {

    /**
     * Returns the ID of the remote application.
     *
     * @return  The ID number of the remote application.
     */
    public int getID() {
        return m_ID;
    }

    /**
     * Returns the name of the remote application.
     *
     * @return  The name of the remote application.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Creates a screen info object.
     *
     * @param   id      the screen's ID.
     * @param   name    the screen's name.
     */
    public ScreenInfo(int id, String name) {
        // The name is stored unchecked, so getName returns null if null was passed.
        m_ID = id;
        m_name = name;
    }

    protected int m_ID = 0;

    /**
     * This stays "" only if no constructor call replaces it.
     */
    protected String m_name = "";
}
