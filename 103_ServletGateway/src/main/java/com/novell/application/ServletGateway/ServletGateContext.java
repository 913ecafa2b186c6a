package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/**
 * One instance acts as both ServletContext and ServletConfig for a single servlet. Most context
 * queries go to the shared metaContext. MIME types, attributes and init parameters are answered
 * here.
 */
public class ServletGateContext implements ServletContext, ServletConfig
{
    private SGServerLogWriter writer;
    private ServletMetaContext metaContext;
    private Servlet servlet;
    private Properties initArgs;
    /** The alias the servlet was loaded under; set by the metaContext. */
    String servletName;

    /**
     * args like "a=1,b=2" give init parameters a="1" and b="2". A null args gives none.
     */
    public ServletGateContext(Servlet servlet, ServletMetaContext newmetaContext, String args)
    {
        this.servlet = servlet;
        this.metaContext = newmetaContext;
        writer = SGServerLogWriter.getInstance();
        initArgs = new Properties();
        if (args != null) {
            // comma separated key=value pairs
            String temp = args.replace(',', '\n');
            StringReader is = new StringReader(temp);
            BufferedReader br = new BufferedReader(is);
            try {
 		        String line = br.readLine();
        		while (line != null) {
			            // Entries with no '=' are dropped. The split is at the first '=', so
			            // "k=x=y" gives value "x=y". A repeated key keeps its last value.
			            int equalsIndex = line.indexOf("=");
			            if (equalsIndex != -1)
			            {
					            String key = line.substring(0, equalsIndex);
					            String value = line.substring(equalsIndex + 1, line.length());
					            if (key != null && value != null)
					                initArgs.put(key, value);
		            }
		            line = br.readLine();
 		        }
 		    } catch (IOException e) {
                System.err.println (I2L.getString("SERVLET_ARGS_ERROR", servlet.toString()));
                e.printStackTrace (System.err);
            }
        }
    }

	// ==========================================
	// ServletContext interface methods
	// ==========================================

	/**
     * Returns the servlet with the given name, or null if there is no such
     * servlet.
     * <BR>
     * This methods references the ServletContext interface in the metaContext.
     * <BR>
     * @param   name       the servlet name
     */
    public Servlet getServlet (String name) throws ServletException
    {
		return metaContext.getServlet (name);
    }

    /**
     * Default method that returns an enumeration of servlets with null content.
     * <BR>
     * @return an empty enumeration
     */
    public Enumeration getServlets()
    {
        // getServlets is deprecated so an empty enumeration
        // is returned
	    Vector servlets = new Vector(0);
	    // Always an empty enumeration. No servlets are exposed through this call.
	    return servlets.elements();
    }

    /**
     * This method calls the metaContext for getServletNames.
     * <BR>
     * @return the enumeration of servlet names
     */
    public Enumeration getServletNames()
    {
		return metaContext.getServletNames();
    }

    /**
     * This method logs a message to the SGServerLogWriter.
     * <BR>
     * @param   msg        the string to be logged
     */
    public void log (String msg)
    {
    	writer.log (msg);
    }

    /**
     * This method logs an Exception and a message to the SGServerLogWriter.
     * <BR>
     * @param   exception    the exception to b logged
     * @param   msg          the message to b logged
     */
    public void log (Exception exception, String msg)
    {
    	writer.log (exception, msg);
    }

    /**
     * This method logs a given servlet name and a message to the SGServerLogWriter.
     * <BR>
     * @param   servlet    The servlet to log
     * @param   msg        the message to be logged
     */
    public void log (javax.servlet.Servlet servlet, String msg)
    {
        log (servlet.toString() + ": " + msg);
    }

    /**
     * This method returns the path of a virtual resource, from the metaContext.
     * <BR>
     * For example: http://www.server.example/my_resource could be mapped to
     * c:\myServer\docs\my_resource.
     * <BR>
     * @param   path    the path of the virtual resource
     * @return   the actual path of the resource
     */
    public String getRealPath (String path)
    {
    	return metaContext.getRealPath (path);
    }

    /**
     * This method returns the MIME type for a given file name.
     * <BR>
     * @param   fileName   the file to be examined
     */
    public String getMimeType(String fileName)
    {
        // Lowercased so extension matching ignores case.
        String sFileName = fileName.toLowerCase();
        int extIndex = sFileName.lastIndexOf('.');
        // A dot that belongs to a directory is not an extension. With '\' as separator,
        // "a.d\readme" gives text/plain. Only File.separatorChar counts as a separator.
        int pathIndex = sFileName.lastIndexOf(File.separatorChar);
        if ((extIndex == -1) || (pathIndex != -1 && extIndex < pathIndex))
            return "text/plain";
        // Only the last extension counts: "x.tar.gz" gives "gz", which falls to text/plain. So
        // does "file." with its empty extension.
        String ext = sFileName.substring(extIndex+1);
        if (ext.equals("html") || ext.equals("htm"))
            return "text/html";
        else if (ext.equals("txt"))
            return "text/plain";
        else if (ext.equals("sgml") || ext.equals("sgm"))
            return "text/x-sgml";
        else if (ext.equals("gif"))
            return "image/gif";
        else if (ext.equals("jpg") || ext.equals("jpe") || ext.equals("jpeg"))
            return "image/jpeg";
        else if (ext.equals("tif") || ext.equals("tiff"))
            return "image/tiff";
        else if (ext.equals("png"))
            return "image/png";
        else if (ext.equals("bmp"))
            return "image/bmp";
        else if (ext.equals("rgb"))
            return "image/x-rgb";
        else if (ext.equals("xbm"))
            return "image/x-xbitmap";
        else if (ext.equals("xpm"))
            return "image/x-xpixmap";
        else if (ext.equals("aif") || ext.equals("aiff") || ext.equals("aifc"))
            return "audio/x-aiff";
        else if (ext.equals("au"))
            return "audio/basic";
        else if (ext.equals("ra") || ext.equals("ram"))
            return "audio/x-pn-realaudio";
        else if (ext.equals("wav"))
            return "audio/x-wav";
        else if (ext.equals("mid") || ext.equals("midi"))
            return "audio/midi";
        else if (ext.equals("mpg") || ext.equals("mpeg"))
            return "video/mpeg";
        else if (ext.equals("qt") || ext.equals("mov"))
            return "video/quicktime";
        else if (ext.equals("avi"))
            return "video/x-msvideo";
        else if (ext.equals("class") || ext.equals("bin") || ext.equals("exe"))
            return "application/octet-stream"; // binary file
        else if (ext.equals("ps") || ext.equals("eps"))
            return "application/postscript";
        else if (ext.equals("wrl") || ext.equals("vrml"))
            return "x-world/x-vrml";
        // Everything else is treated as text
        else
            return "text/plain";
    }

    /**
     * This method returns the server info.
     * <BR>
     * @return   the server info from the metaContext.
     */
    public String getServerInfo()
    {
    	return metaContext.getServerInfo();
    }

    /**
     * This method returns an attribute. Attributes are shared by all servlets of the metaContext.
     * <BR>
     * @return   the attribute, or null
     */
    public Object getAttribute(String attr)
    {
        return metaContext.contextAttributes.get(attr);
    }

    public Enumeration getAttributeNames()
    {
        return metaContext.contextAttributes.keys();
    }

    public void setAttribute(String name, Object value)
    {
        metaContext.contextAttributes.put(name, value);
    }

    public void removeAttribute(String name)
    {
        metaContext.contextAttributes.remove(name);
    }

    /**
     * All servlets of the gateway share one context.
     */
    public ServletContext getContext(String uripath)
    {
        return uripath.startsWith("/") ? this : null;
    }

    public int getMajorVersion()
    {
        return 2;
    }

    public int getMinorVersion()
    {
        return 3;
    }

    /**
     * The gateway has no dispatcher; null is the answer the servlet API allows for that.
     */
    public RequestDispatcher getNamedDispatcher(String name)
    {
        return null;
    }

    public RequestDispatcher getRequestDispatcher(String path)
    {
        return null;
    }

    /**
     * Resources are files below the base path (see getRealPath).
     */
    public URL getResource(String path) throws MalformedURLException
    {
        String realPath = getRealPath(path);
        if (realPath == null || !new File(realPath).exists()) {
            return null;
        }
        return new File(realPath).toURI().toURL();
    }

    public InputStream getResourceAsStream(String path)
    {
        try {
            URL url = getResource(path);
            return (url == null) ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The entries of a directory below the base path, directories ending in '/'.
     */
    public Set getResourcePaths(String path)
    {
        String realPath = getRealPath(path);
        String[] names = (realPath == null) ? null : new File(realPath).list();
        if (names == null) {
            return null;
        }
        String dir = path.endsWith("/") ? path : path + "/";
        Set paths = new HashSet();
        for (int i = 0; i < names.length; i++) {
            paths.add(dir + names[i] + (new File(realPath, names[i]).isDirectory() ? "/" : ""));
        }
        return paths;
    }

    public String getServletContextName()
    {
        return null;
    }

    public String getServletName()
    {
        return servletName;
    }

    public void log(String msg, Throwable throwable)
    {
        if (throwable instanceof Exception) {
            writer.log((Exception)throwable, msg);
        } else {
            writer.log(msg + " : " + throwable);
        }
    }

    /**
     * This method returns an initialization parameter.
     * <BR>
     * @param   name    the name of the parameter
     * @return   the parameter
     */
    public String getInitParameter(String name)
    {
        // Null for a name not given in args.
        return (String)initArgs.get(name);
    }

    /**
     * This method returns an enumeration of all initialization parameter names
     * given in the servlet arguments.
     * <BR>
     * @return   an enumeration of all the initialization params
     */
    public Enumeration getInitParameterNames()
    {
       return initArgs.propertyNames();
    }

    public ServletContext getServletContext()
    {
        // The same object serves as config and context.
        return (ServletContext)this;
    }

    protected ServletMetaContext getMetaContext()
    {
    	return metaContext;
    }

    /**
     * The base context always hands back its single servlet. ServletGateSTMContext overrides this
     * to pool instances.
     */
    protected Servlet getServletFromContext () throws ServletException
    {
    	return servlet;
    }
}
