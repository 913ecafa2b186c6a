/*
 * Stand-in for Sun's SLP API (RFC 2614, com.sun.net.slp). Instead of multicast SLP, services are
 * read from a properties file: the file named by the system property "slp.services", else
 * "slp.properties" in the working directory. A key "<type>.<scope>" (or just "<type>") lists the
 * service URLs of that type, separated by commas or spaces.
 */
package com.sun.net.slp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class ServiceLocationManager
{
    public static ServiceLocationManager getLocator()
    {
        return new ServiceLocationManager();
    }

    /**
     * The URLs of the given service type in the scope; the filter must be empty, since the
     * file holds no attributes. Throws when the file cannot be read.
     */
    public Vector findServices(String type, String scope, String filter, Locale locale)
        throws ServiceLocationException
    {
        if (filter != null && filter.length() > 0) {
            throw new ServiceLocationException("attribute filters are not supported: " + filter);
        }
        Properties services = new Properties();
        String file = System.getProperty("slp.services", "slp.properties");
        try {
            InputStream in = new FileInputStream(file);
            try {
                services.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ServiceLocationException(file + ": " + e.getMessage());
        }
        String urls = services.getProperty(type + "." + scope, services.getProperty(type));
        Vector found = new Vector();
        if (urls != null) {
            StringTokenizer st = new StringTokenizer(urls, ", \t");
            while (st.hasMoreTokens()) {
                found.addElement(new ServiceURL(st.nextToken()));
            }
        }
        return found;
    }
}
