// Stand-in for the web admin host's (eMFrame) authentication broker: the objects of the user's
// login session, by name (e.g. "NDSNamespace", the tree's ObjectEntry).
package com.novell.emframe.dev;

import java.util.Hashtable;

public class AuthenticationBroker
{
    private final Hashtable apiObjects = new Hashtable();

    public void putAPIObject(String name, Object object)
    {
        apiObjects.put(name, object);
    }

    /** The session's object of that name, or null. */
    public Object getAPIObject(String name)
    {
        return apiObjects.get(name);
    }
}
