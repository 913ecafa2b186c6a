/*
 * Carries the name, init parameters and context a servlet receives in init; ZenProcessRequest
 * fills one through put and setServletContext before initServlet.
 */
package com.novell.application.zenworks.services.webserver;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class ZenServletConfig implements ServletConfig
{
    ZenServletContext servletContext = null;
    
    private Hashtable params = null;
    private String name = null;
    
    public ZenServletConfig()
    {
        params = new Hashtable();
        name = new String();
    }
    
    public ZenServletConfig(String name)
    {
        params = new Hashtable();
        this.name = name;
    }
    
    public String getServletName()
    {
        return name;
    }
    
    public ServletContext getServletContext()
    {
        return servletContext;
    }
    
    public String getInitParameter(String param)
    {
        // The cast throws ClassCastException when a non-String value was put under this name.
        return (String)params.get(param);
    }
    
    public Enumeration getInitParameterNames()
    {
        return params.keys();
    }

    public synchronized Object put(Object key, Object value)throws NullPointerException
    {
        // Returns the previous value for the key, or null; Hashtable throws NullPointerException
        // for a null key or value.
        return params.put(key, value);
    }
    
    public void setServletContext(ServletContext servletContext)
    {
        // Anything other than a ZenServletContext throws ClassCastException here.
        this.servletContext = (ZenServletContext)servletContext;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
}
