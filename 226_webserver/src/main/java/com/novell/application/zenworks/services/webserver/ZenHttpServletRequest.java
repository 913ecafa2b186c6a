/*
 * Builds the servlet request for one connection from header fields parsed elsewhere and the stream
 * that follows the header. The constructor takes the request target, protocol and method and
 * parses the query string into params; addHeader is then called once per header line. Headers and
 * parameters share one storage rule: a single value is a String and a repeated one becomes a
 * Vector, which the getters unfold. Many methods answer null, false or 0 without reading any
 * state.
 */
package com.novell.application.zenworks.services.webserver;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ZenHttpServletRequest implements HttpServletRequest
{
    /**
     * Header names the getters below read; lookups are exact, case-sensitive Hashtable keys, so
     * "content-length" would not match a header stored as "Content-Length".
     */
    public static final String REMOTE_HOST = "Host";
    public static final String CONTENT_LENGTH = "Content-Length";
    public static final String AUTHORIZATION = "Authorization";
    public static final String CONTENT_TYPE = "Content-Type";
    
    /**
     * reader and zsis both read the same underlying stream; the BufferedReader reads ahead, so
     * bytes it has buffered are no longer seen through zsis.
     */
    private BufferedReader reader = null;
    private ZenServletInputStream zsis = null;

    /**
     * Maps a name to a String for one value or to a Vector of Strings for several.
     */
    private Hashtable header = new Hashtable();
    private Hashtable params = new Hashtable();
    /**
     * Request attributes; Hashtable rejects null keys and values with NullPointerException, so
     * setAttribute(name, null) throws rather than removing.
     */
    private Hashtable attribs = new Hashtable();
    
    private String uri = null;
    private String protocol = null;
    private String method = null;
    
    public ZenHttpServletRequest(InputStream is, String uri, String protocol, String method)
    {
        zsis = new ZenServletInputStream(is);
        reader = new BufferedReader(new InputStreamReader(is));
        this.uri = uri;
        this.protocol = protocol;
        this.method = method;
        // Query parameters are parsed now; the stored uri keeps the query string, so getRequestURI
        // returns it as well.
        setParams(uri);
    }
    
    protected void finalize() throws Throwable
    {
        // Closing the reader also closes the stream it wraps, here the connection's input.
        reader.close();
    }
    
    public void addHeader(String name, String value)
    {
        Vector vector = null;
        Object obj = null;
        
        // A trailing colon is dropped, so "Accept:" and "Accept" share one entry.
        if(name.endsWith(":"))
            name = name.substring(0, name.length() - 1);
        // Example: a first "Accept" value is stored as a String; a second turns it into a Vector
        // of both, and a third is appended to that Vector.
        if((obj = header.get(name)) != null)
        {
            if(obj instanceof String)
            {
                vector = new Vector();
                vector.addElement((String)obj);
                vector.addElement(value);
                header.put(name, vector);
            }
            else
            {
                ((Vector)obj).addElement(value);
                header.put(name, obj);
            }
        }
        else
            header.put(name, value);
    }

    public void addParam(String name, String value)
    {
        Vector vector = null;
        Object obj = null;
        
        if(name.endsWith(":"))
            name = name.substring(0, name.length() - 1);
        // Same scheme as addHeader; setParams does not call this, so only values added through
        // this method accumulate.
        if((obj = params.get(name)) != null)
        {
            if(obj instanceof String)
            {
                vector = new Vector();
                vector.addElement((String)obj);
                vector.addElement(value);
                params.put(name, vector);
            }
            else
            {
                ((Vector)obj).addElement(value);
                params.put(name, obj);
            }
        }
        else
            params.put(name, value);
    }

    public Object getAttribute(String key) 
    {
        return attribs.get(key);
    }

    public Enumeration getAttributeNames() 
    {
        return attribs.keys();
    }

    /**
     * Returns only the scheme of the Authorization value, for example "Basic", not the
     * credentials.
     */
    public String getAuthType() 
    {
        String auth = getHeader(AUTHORIZATION);
        if(auth == null)
            return null;
        int space = auth.indexOf(' ');
        return space == -1 ? auth : auth.substring(0, space);
    }

    public String getCharacterEncoding() 
    {
        //TODO implement getCharacterEncoding in IMPL
        return null;
    }
    
    public int getContentLength() 
    {
        // Goes through getIntHeader, so an absent header gives -1.
        return getIntHeader(CONTENT_LENGTH);
    }

    public String getContentType() 
    {
        return getHeader(CONTENT_TYPE);
    }

    public String getContextPath() 
    {
        //TODO implement getContextPath in IMPL
        return null;
    }

    /**
     * Returns -1 when the header is absent. The header may hold epoch milliseconds as digits or
     * an HTTP date; any other value throws IllegalArgumentException.
     */
    public long getDateHeader(String name)throws IllegalArgumentException 
    {
        String value = getHeader(name);
        if(value == null)
            return -1;
        try
        {
            return Long.parseLong(value);
        }
        catch(NumberFormatException e)
        {
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        try
        {
            return format.parse(value).getTime();
        }
        catch(ParseException e)
        {
            throw new IllegalArgumentException(value);
        }
    }

    public String getHeader(String name) 
    {
        Enumeration enumeration;
        
        // For a repeated header this is the value added first.
        if((enumeration = getHeaders(name)) != null)
        {
            if(enumeration.hasMoreElements())
                return (String)enumeration.nextElement();
        }
        return null;
    }

    public Enumeration getHeaderNames() 
    {
        // Names as stored, with any trailing colon removed by addHeader, in Hashtable order rather
        // than arrival order.
        return header.keys();
    }

    /**
     * Returns null, not an empty Enumeration, when the name is absent; a single String value is
     * wrapped in a new one-element Vector.
     */
    public Enumeration getHeaders(String name) 
    {
        Vector vector = new Vector();
        Object obj = null;
        
        if((obj = header.get(name)) != null)
        {            
            if(obj instanceof String)
            {
                vector.addElement(obj);
                return vector.elements();
            }
            else if(obj instanceof Vector)
            {
                return ((Vector)obj).elements();
            }
            else
                return null;
        }
        else
            return null;
    }

    public int getIntHeader(String name)throws NumberFormatException 
    {
        // Absent gives -1, which a caller can't tell from a header holding "-1"; a non-numeric
        // value throws NumberFormatException.
        String value = getHeader(name);
        if(value != null)
            return Integer.parseInt(value);
        else
            return -1;
    }

    public ServletInputStream getInputStream()
    {
        return zsis;
    }

    public Locale getLocale() 
    {
        //TODO implement getLocale in IMPL
        return null;
    }

    public Enumeration getLocales() 
    {
        //TODO implement getLocales in IMPL
        return null;
    }

    public String getMethod() 
    {
        // As taken from the request line; ZenProcessRequest builds requests only for GET and POST.
        return method;
    }

    public String getParameter(String name) 
    {
        String[] values = getParameterValues(name);
        if(values != null)
        {
            // values is never empty here, since a stored Vector always holds at least two entries.
            return values[0];
        }        
        return null;
    }

    public Map getParameterMap() 
    {
        //TODO implement getParameterMap in IMPL
        return null;
    }

    public Enumeration getParameterNames() 
    {
        // Names come from the query string and any addParam calls, in Hashtable order rather than
        // request order.
        return params.keys();
    }

    public String[] getParameterValues(String name) 
    {
        String[] values = null;
        Object obj = params.get(name);
        if(obj != null)
        {
            // Anything not a String is taken to be a Vector; its entries are copied into a new
            // array, so changes to the array don't reach params.
            if(!(obj instanceof String))
            {
                values = new String[((Vector)obj).size()];
                for(int i = 0; i < values.length; i++)
                    values[i] = (String)((Vector)obj).elementAt(i);
            }
            else
            {
                values = new String[1];
                values[0] = (String)obj;
            }
        }
        return values;
    }

    public String getPathInfo() 
    {
        return null;
    }

    public String getPathTranslated() 
    {
        //TODO implement getPathTranslated in IMPL
        return null;
    }

    /**
     * Any protocol token ending in "1.1" reports "HTTP/1.1"; every other token reports "HTTP/1.0".
     */
    public String getProtocol() 
    {
        if(protocol.endsWith("1.1"))
        {
            return "HTTP/1.1";
        }
        return "HTTP/1.0";
    }
    
    public String getQueryString() 
    {
        //TODO implement getQueryString in IMPL
        return null;
    }

    public BufferedReader getReader() 
    {
        return reader;
    }

    public String getRealPath(String path)
    {
        //TODO implement getRealPath in IMPL
        return null;
    }

    public String getRemoteAddr() 
    {
        //TODO implement getRemoteAddr in IMPL
        return null;
    }

    public String getRemoteHost() 
    {
        // Returns the Host request header, the name the client sent for the server, not the
        // client's address.
        return getHeader( REMOTE_HOST );
    }

    public String getRemoteUser() 
    {
        //TODO implement getRemoteUser in IMPL
        return null;
    }

    public RequestDispatcher getRequestDispatcher(String path) 
    {
        //TODO implement getRequestDispatcher in IMPL
        return null;
    }

    public String getRequestURI() 
    {
        return uri;
    }

    public StringBuffer getRequestURL() 
    {
        //TODO implement getRequestURL in IMPL
        return null;
    }

    public String getRequestedSessionId() 
    {
        //TODO implement getRequestedSessionId in IMPL
        return null;
    }

    public String getScheme() 
    {
        // Reports "https" for every request, whatever the connection uses.
        return "https";
    }

    public String getServerName() 
    {
        //TODO implement getServerName in IMPL
        return null;
    }

    public int getServerPort() 
    {
        //TODO implement getServerPort in IMPL
        return 0;
    }

    public Cookie[] getCookies()
    {
        //TODO implement getCookies in IMPL
        return null;
    }
    
    public String getServletPath() 
    {
        //TODO implement getServletPath in IMPL
        return null;
    }

    public HttpSession getSession(boolean flag) 
    {
        //TODO implement getSession in IMPL
        return null;
    }
    
    public HttpSession getSession() 
    {
        //TODO implement getSession in IMPL
        return null;
    }

    public Principal getUserPrincipal() 
    {
        //TODO implement getUserPrincipal in IMPL
        return null;
    }
    
    public boolean isRequestedSessionIdFromCookie() 
    {
        //TODO implement isRequestedSessionIdFromCookie in IMPL
        return false;
    }
    
    public boolean isRequestedSessionIdFromURL() 
    {
        //same as isRequestedSessionIdFromUrl
        return false;
    }
    
    public boolean isRequestedSessionIdFromUrl() 
    {
        return false;
    }
    
    public boolean isRequestedSessionIdValid() 
    {
        //TODO implement isRequestedSessionIdValid in IMPL
        return false;
    }
    
    public boolean isSecure() 
    {
        //TODO implement isSecure in IMPL
        return false;
    }

    public boolean isUserInRole(String role) 
    {
        //TODO implement isUserInRole in IMPL
        return false;
    }

    public void removeAttribute(String name) 
    {
        // Removing an absent name does nothing; a null name throws NullPointerException.
        attribs.remove(name);
    }

    public void setAttribute(String name, Object object) 
    {
        attribs.put(name, object);
    }

    public void setCharacterEncoding(String s)throws UnsupportedEncodingException 
    {
        //TODO implement setCharacterEncoding in IMPL
    }

    /**
     * Splits pairs on "&" and each pair at its first "=", so for "/x?a=1" the parameter is a with
     * value "1". A name without "=" gets an empty string, and later names replace earlier ones.
     */
    private void setParams(String uri)
    {
        int qmarkIndex;
        String query = null;
        StringTokenizer st = null;
        
        // Only the first '?' splits; text after it is stored as sent, without URL decoding, so
        // "a=x%20y" yields "x%20y".
        qmarkIndex = uri.indexOf('?');
        if(qmarkIndex != -1)
        {
            query = uri.substring(qmarkIndex + 1);
            // StringTokenizer skips empty tokens, so "a=1&&b=2" yields just a and b.
            st = new StringTokenizer(query, "&");
            while(st.hasMoreTokens())
            {
                String pair = st.nextToken();
                int eq = pair.indexOf('=');
                params.put(eq == -1 ? pair : pair.substring(0, eq), eq == -1 ? "" : pair.substring(eq + 1));
            }
        }
        else
            return;
    }    
    //end setParams
}
