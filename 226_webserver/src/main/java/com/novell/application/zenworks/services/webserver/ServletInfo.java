/*
 * Describes one servlet by directory or jar path, file or class name, URL and load type, and
 * creates its instance on demand. load() picks loadFile for FILE and loadJar for any other type
 * value, and either one sets the servlet field on success. initServlet must follow a successful
 * load, and isInitialized lets callers run init only once. Until load succeeds, getServlet returns
 * null.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.webmanagement.utils.JarClassLoader;

import java.io.File;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class ServletInfo
{
    /**
     * Type values passed to the constructor and setType; load() tests only for FILE, so any other
     * number is treated as JAR.
     */
    public static final int FILE = 0;
    public static final int JAR = 1;
    
    private HttpServlet servlet = null;
    /**
     * Set only after servlet.init returns without throwing.
     */
    private boolean inited = false;
    
    private String path = null;
    private String fileName = null;
    private String url = null;

    private int type = 0;
    
    public ServletInfo(String path, String fileName, String url, int type)
    {
        this.path = path;
        this.fileName = fileName;
        this.url = url;
        this.type = type;
    }
    
    public String getFileName()
    {
        return fileName;
    }
    
    public String getPath()
    {
        return path;
    }

    public HttpServlet getServlet()
    {
        return servlet;
    }
    
    public int getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }
    
    public boolean isInitialized()
    {
        return inited;
    }
    
    /**
     * Requires a loaded servlet; with none, servlet is null and this throws NullPointerException.
     * If init throws ServletException, inited stays false, so the next request that checks
     * isInitialized tries init again.
     */
    public void initServlet(ZenServletConfig sc)throws ServletException
    {
        servlet.init(sc);
        inited = true;
    }
    
    public boolean load()
    {
        if(type == FILE)
            return loadFile();
        else
            return loadJar();
    }
    
    private boolean loadFile()
    {
        File file = null;
        String location = new String();
        ClassLoader cl = null;
        Class rawServlet = null;
        File f = null;
        
        // The file is only tested for existence; the class itself is resolved by name through
        // Class.forName, not read from this path.
        file = new File(path + System.getProperty("file.separator") + fileName);
        
        cl = null;
        rawServlet = null;
        
        System.out.print("Loading servlet " + file.getAbsolutePath() + ".....");
        
        if(file.exists())
        {
            try
            {
                // The class name is the file name up to its last dot, so "Echo.class" gives
                // "Echo"; the name must contain a dot, since lastIndexOf returns -1 otherwise and
                // substring(0, -1) throws.
                rawServlet = Class.forName(file.getName().substring(0, file.getName().lastIndexOf('.')));
                
                // An instance is made only when the class is an HttpServlet; otherwise
                // servlet stays null but the method still reports success.
                if(HttpServlet.class.isAssignableFrom(rawServlet))
                {
                    cl = null;
                    servlet = (HttpServlet) rawServlet.newInstance();
                }
            }
            catch(ClassNotFoundException cnfex)
            {
                System.out.println("ZenWebServer - Class not found");
                cnfex.printStackTrace();
                return false;
            }
            catch(IllegalAccessException iex)
            {
                System.out.println("ZenWebServer - Illegal access error");
                iex.printStackTrace();
                return false;
            }
            catch(InstantiationException inex)
            {
                System.out.println("ZenWebServer - Instantiation error");
                inex.printStackTrace();
                return false;
            }
        }
        else
        {
            System.out.println("Loading failed");
            return false;
        }
        System.out.println("Servlet loaded");
        return true;
    }
    
    private boolean loadJar()
    {
        ClassLoader cl = null;
        Class rawServlet = null;
        
        // A new JarClassLoader is made on each call over the path given as the jar location, and
        // fileName is used as the fully qualified class name.
        cl = new JarClassLoader(path);
        rawServlet = null;
        
        System.out.print("Loading servlet " + fileName + ".....");
        
        try
        {
            rawServlet = cl.loadClass(fileName);

            if(rawServlet != null)
            {
                // When the class is not an HttpServlet the cast throws ClassCastException, which
                // none of these catch clauses handles.
                servlet = (HttpServlet) rawServlet.newInstance();
                System.out.println("Servlet loaded");
                return true;
            }
        }
        catch(ClassNotFoundException cnfex)
        {
            System.out.println("ZenWebServer - Class not found");
            cnfex.printStackTrace();
            return false;
        }
        catch(IllegalAccessException iex)
        {
            System.out.println("ZenWebServer - Illegal access error");
            iex.printStackTrace();
            return false;
        }
        catch(InstantiationException inex)
        {
            System.out.println("ZenWebServer - Instantiation error");
            inex.printStackTrace();
            return false;
        }
        System.out.println("Loading failed");
        return false;
    }
    
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
}
