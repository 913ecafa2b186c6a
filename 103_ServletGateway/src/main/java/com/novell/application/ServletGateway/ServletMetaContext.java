package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * The meta-context for all currently loaded servlets and
 * sessions.  MetaContext contains methods allowing servlets to load other
 * servlets or unload servlets.  Servlets are also able to enumerate through
 * the currently loaded servlets.  MetaContext also contains methods for
 * servlets to receive servlet properties.
 * <BR>
 * The ServletMetaContext also logs messages through the server log writer.
 *
 */
public class ServletMetaContext implements HttpSessionContext, Runnable {
  private SGServerLogWriter   writer;
  protected Properties        servletProperties;   // servlet.
  protected Properties        URLMappings;         // URLMapping.
  /**
   * Name of the cookie that carries the session ID.
   */
  static final String         SGSESSIONID = "SG4NWSessionID";
  /**
   * Prefix of every session ID; it increases on each createID call, so IDs made in one process
   * differ.
   */
  private static int          uniqueSessionCounter = 0;  // used to generate unique Ids
  private static final SecureRandom sessionRandom = new SecureRandom();  // random part of session Ids


  protected Hashtable servletContexts;      // context per servlet.
  protected Hashtable sessions;     // key = id.  Value = ServletGateSession
  protected Hashtable contextAttributes = new Hashtable();  // ServletContext attributes of all servlets
  /**
   * Used whenever the constructor gets a timeout of zero or less.
   */
  protected long      sessionTimeout = 10*60*1000;  // ten minutes in milliseconds
  private boolean     basePathSet = false;
  private String      basePath;


  /**
   * Class constructor.
   * @param servletProps a Properties object containing information about
   * servlets that can be loaded, including class names. An example entry would be:
   * servlet.HelloWorld.code=HelloWorld  // "HelloWorld" in this case is the servlet name
   * @param URLMappings a Properties object containing mappings for servlets
   * @param timeoutMinutes the session timeout in minutes
   */
  ServletMetaContext(Properties servletProps, Properties URLMappings, int timeoutMinutes) {
    writer = SGServerLogWriter.getInstance();
    servletContexts = new Hashtable();
    sessions = new Hashtable();
    // Copies are taken, so later changes to the caller's Properties do not reach this context.
    servletProperties = copyProperties(servletProps, new Properties());
    this.URLMappings = copyProperties(URLMappings, new Properties());
    // For example, 30 minutes becomes 30*60*1000 = 1,800,000 ms.
    if (timeoutMinutes > 0) sessionTimeout = timeoutMinutes*60*1000; // convert to ms
    // Preloading finishes before the timeout thread starts. The thread is a daemon, so it does not
    // keep the JVM running.
    loadStartupServlets();
    Thread sessionTOThread = new Thread(this, "SGTimeout");
    sessionTOThread.setDaemon(true);
    sessionTOThread.start();
  }
  /**
   * Used internally to create a Properties object.
   */
  protected Properties copyProperties(Properties src, Properties dest) {
    // Only the source's own keys are walked (keys(), not propertyNames()), so keys that exist only
    // in its defaults are not copied. A non-String key causes a ClassCastException.
    Enumeration keys = src.keys();
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      dest.put(key, src.getProperty(key));
    }
    return dest;
  }
  protected void loadStartupServlets() {
    Enumeration names = servletProperties.propertyNames();
    while (names.hasMoreElements()) {
      String prefKey = (String)names.nextElement();
      // The value is lowercased, so "TRUE" also preloads here, while getPreload accepts only
      // "true".
      String prefVal = servletProperties.getProperty(prefKey).toLowerCase();
      if (prefKey.endsWith(".preload") && prefVal.equals("true")) {
        // get servlet name from key
        String servName = prefKey.substring(prefKey.indexOf('.')+1, prefKey.lastIndexOf('.'));
        log(I2L.getString("PRELOAD_MSG", servName));
        try {
          // A failing init is only logged, so the remaining servlets still load.
          loadServlet(servName);
        } catch (ServletException e) {
          log(I2L.getString("SERVLET_LOAD_ERROR", servName));
        }
      }
    }
  }
  /**
   * Get the version of this server.
   * @return a String describing this server's name and version
   */
  protected String getServerInfo() {
    return "Acme Servlet Gateway v2.00 Feb 2000";
  }
  /**
   * Get a servlet by name from the currently loaded servlet contexts.
   * @param servletName the name (alias) of the servlet to be retrieved
   * @return the named servlet or null if it is not currently loaded
   * @exception ServletException if there is some problem getting the servlet
   */
  protected Servlet getServlet(String servletName) throws ServletException {
    Object contextObj = servletContexts.get(servletName);
    Servlet servlet = null;
    if ((contextObj != null)  && (contextObj instanceof ServletGateContext))  {
      servlet = ((ServletGateContext)contextObj).getServletFromContext();
    }
    return servlet;
  }
  /**
   * Get an Enumeration of names (aliases) of servlets that are currently loaded.
   * @return an Enumeration of the names of the currently loaded servlets
   */
  protected Enumeration getServletNames() {
    // Returns a snapshot, so loading or unloading later does not change an enumeration already
    // handed out.
    Vector vector = new Vector(servletContexts.size());
    Enumeration keys = servletContexts.keys();
    while (keys.hasMoreElements()) {
      vector.addElement(keys.nextElement());
    }
    return vector.elements();
  }
  /** Destroy the named servlet by calling its destroy() method.  Effort is made
   * to stop running or waiting threads created by the servlet.
   * @param servletName the name given to the servlet by the metaContext.loadServlet() method.
   */
  protected void unloadServlet(String servletName) {
    Object servCon = servletContexts.get(servletName);
    if (servCon != null) {
      // Single-thread contexts keep several instances. Every one of them is destroyed before the
      // entry is removed.
      if (servCon instanceof ServletGateSTMContext) {
        Servlet servlet;
        Enumeration servlets = ((ServletGateSTMContext)servCon).getAllServletsFromContext();
        while (servlets.hasMoreElements()) {
          servlet = (Servlet)servlets.nextElement();
          destroyServlet(servlet, servletName);
        }
        servletContexts.remove(servletName);
      }
      else {
        Servlet servlet;
        try {
          servlet = ((ServletGateContext)servCon).getServletFromContext();
          destroyServlet(servlet, servletName);
        } catch (ServletException e) {
          // ignored; the context is removed anyway
        }
        servletContexts.remove(servletName);
      }
      System.gc();  // collect immediately instead of waiting!
    }
  }
  /**
   * Destroy a particular servlet.  Does not remove it from the hashtable.
   * @param servlet a Servlet object that was retrieved from a servlet context
   * @param servletName a String with the name of the servlet.
   */
  protected void destroyServlet(Servlet servlet, String servletName) {
    if (servlet != null) {
      try  {
        // Only NullPointerException from destroy() is swallowed. Any other runtime exception
        // propagates and skips the thread stopping and the removal.
        servlet.destroy();
      } catch (NullPointerException e) {
        // Servlet SHOULD catch any servlet structural problems in exception clause
      }
      // Stop the active threads whose names start with the servlet name
      int tCount = Thread.activeCount();
      // activeCount is an estimate. The loop uses the count that enumerate actually filled in,
      // which covers only the current thread's group and its subgroups.
      if (tCount > 0) {
        Thread [] activeThreads = new Thread[tCount];
        int realCount = Thread.enumerate(activeThreads);
        for (int i = realCount - 1; i >= 0; i--) {
          // Matching is by name prefix, so for servlet "Foo" a thread named "FooBar" is also
          // interrupted.
          if (activeThreads[i].getName().startsWith(servletName)) {
            activeThreads[i].interrupt();
          }
        }
      }
    }
  }
  /** Loop through the currently loaded servlets and destroy them all.
   * Also call system.gc() at the end.
   */
  protected void destroyAllServlets() {
    // get names of all servlets
    Enumeration servletNames = servletContexts.keys();
    while (servletNames.hasMoreElements()) {
      String servletName = (String)servletNames.nextElement();
      unloadServlet(servletName);
    }
    System.gc();
  }
  /**
   * Return the real path to the file corresponding to a local
   * path.  We assume it is directly on the file system, but that it
   * requires a leading '/'.
   * @param path the local path. Normally begins with a '/'
   * @return the actual absolute path to the local file corresponding to
   * the local path OR null if the base path has not been set.
   */
  protected String getRealPath(String path) {
    String realPath = null; // default in case base path not set
    // Nothing is inserted between the parts: base "C:/web" with "/x.html" gives "C:/web/x.html",
    // and "x.html" gives "C:/webx.html".
    if (basePathSet) realPath = basePath + path;
    return realPath;
  }
  protected boolean isBasePathSet() {
    return basePathSet;
  }
  /**
   * Set the base path prefix that is used in the method to convert
   * the local path to the real path. Setting is allowed only once.
   * @param path the base path to use
   */
  protected void setBasePath(String path) {
    // Only the first call has effect. Later calls are silently ignored.
    if (!basePathSet) {
      // For example, "C:\web\" becomes "C:/web".
      basePath = path.replace('\\', '/'); // force to Unix style
      if (basePath.endsWith("/")) basePath = basePath.substring(0, basePath.length()-1);  // no trailing '/'
      basePathSet = true;
    }
  }
  /**
   * Load a servlet into the servlet context of the server.
   * @param servletName a String that becomes the name of the servlet.
   * @param errorHandler an object that implements ServletGateSendError
   * and receives any load errors.
   * @return the loaded Servlet, the already loaded one if present.  Returns null
   * if there is an error.
   * @exception ServletException if the servlet has a problem
   */
  public synchronized Servlet loadServlet(String servletName, ServletGateSendError errorHandler)
                            throws ServletException {
    // check if the servlet is already loaded
    Servlet newServlet = getServlet(servletName);
    // An already loaded servlet is returned without consulting errorHandler.
    if (newServlet != null) return newServlet;  // already loaded
    ServletGateContext sContext = null;
    String servletClassName = null;
    String servletInitArgs = null;
    try {
      try {
        servletClassName = servletProperties.getProperty("servlet." + servletName + ".code");
        servletInitArgs = servletProperties.getProperty("servlet." + servletName + ".initArgs");
        // Without a servlet.<name>.code entry, the alias itself is taken as the class name.
        if (servletClassName == null) servletClassName = servletName;
        newServlet = instantiateServlet(servletClassName);
      } catch (ClassNotFoundException exc) {
        errorHandler.sendError(HttpServletResponse.SC_NOT_FOUND,
                               I2L.getString("CLASS_NOT_FOUND_EXCEPTION", servletClassName));
        return null;
      } catch (ClassCastException exc) {
        errorHandler.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                               I2L.getString("CLASS_CAST_EXCEPTION", servletClassName));
        return null;
      } catch (InstantiationException exc) {
        errorHandler.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                               I2L.getString("INSTANTIATION_EXCEPTION",servletClassName));
        return null;
      } catch (IllegalAccessException exc) {
        errorHandler.sendError(HttpServletResponse.SC_FORBIDDEN,
                               I2L.getString("ILLEGAL_ACCESS_EXCEPTION", servletClassName));
        return null;
      } catch (Exception exc) {  // a catch-all for a surprize.
        errorHandler.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, exc.toString());
        return null;
      }
    } catch (IOException ioexc) {} // failures while sending the error are ignored
    if (newServlet != null) {
      if (newServlet instanceof SingleThreadModel) {
        sContext = new ServletGateSTMContext(newServlet, this, servletInitArgs, servletClassName, errorHandler);
      }
      else {
        sContext = new ServletGateContext(newServlet, this, servletInitArgs);
      }
      // init runs before the context is registered. If it throws ServletException, nothing is
      // stored and the next call tries again.
      sContext.servletName = servletName;
      newServlet.init(sContext);
      servletContexts.put(servletName, sContext);
    }
    return newServlet;
  }
  /**
   * Load a servlet into the servlet context of the server.
   * @param servletName a String that becomes the name of the servlet.
   * @return the loaded Servlet, the already loaded one if present.  Returns null
   * if there is an error.
   */
  public synchronized Servlet loadServlet(String servletName) throws ServletException {
    // check if the servlet is already loaded
    Servlet newServlet = getServlet(servletName);
    if (newServlet != null) return newServlet;  // already loaded
    ServletGateContext sContext = null;
    String servletInitArgs = null;
    String servletClassName = null;
    try {
      servletClassName = servletProperties.getProperty("servlet." + servletName + ".code");
      servletInitArgs = servletProperties.getProperty("servlet." + servletName + ".initArgs");
      if (servletClassName == null) servletClassName = servletName;
      newServlet = instantiateServlet(servletClassName);
    } catch (ClassNotFoundException exc) {
      writer.log(HttpServletResponse.SC_NOT_FOUND, I2L.getString("CLASS_NOT_FOUND_EXCEPTION", servletClassName));
      return null;
    } catch (ClassCastException exc) {
      writer.log(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                 I2L.getString("CLASS_CAST_EXCEPTION", servletClassName));
      return null;
    } catch (InstantiationException exc) {
      writer.log(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                 I2L.getString("INSTANTIATION_EXCEPTION",servletClassName));
      return null;
    } catch (IllegalAccessException exc) {
      writer.log(HttpServletResponse.SC_FORBIDDEN,
                 I2L.getString("ILLEGAL_ACCESS_EXCEPTION", servletClassName));
      return null;
    } catch (Exception exc) {  // a catch-all for a surprize.
      writer.log(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, exc.toString());
      return null;
    }
    // instantiateServlet either returns an instance or throws, so no null check is needed here.
    if (newServlet instanceof SingleThreadModel) {
      sContext = new ServletGateSTMContext(newServlet, this, servletInitArgs, servletClassName);
    }
    else {
      sContext = new ServletGateContext(newServlet, this, servletInitArgs);
    }
    sContext.servletName = servletName;
    newServlet.init(sContext);
    servletContexts.put(servletName, sContext);
    return newServlet;
  }
  /**
   * Create an instance of the named class, which must implement Servlet.
   * The class is not initialized unless it is a Servlet.
   */
  private static Servlet instantiateServlet(String className)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException {
    // Loading without initialization keeps static initializers from running for a class that turns
    // out not to be a Servlet.
    Class servletClass = Class.forName(className, false, ServletMetaContext.class.getClassLoader());
    // Thrown so that callers report a non-Servlet class as an internal server error.
    if (!Servlet.class.isAssignableFrom(servletClass)) throw new ClassCastException(className);
    return (Servlet) servletClass.newInstance();
  }
  /**
   * Enumerate the currently valid sessions.
   * @return an Enumeration of Strings that are the session identifiers.
   */
  public Enumeration getIds() {
    Vector vector = new Vector(sessions.size());
    Enumeration keys = sessions.keys();
    while (keys.hasMoreElements()) {
      vector.addElement(keys.nextElement());
    }
    return vector.elements();
  }
  /**
   * Get the session corresponding to the specified session Id.
   * @param ID a String representing a sessionId.
   * @return an HttpSession associated with the specified ID or null if one does not exist.
   */
  public HttpSession getSession(String ID) {
    return (HttpSession)sessions.get(ID);
  }
  private synchronized String createID() {
    // The ID is the counter, a random 64-bit value and the current time, with the last two in hex,
    // joined by '-'. Hex digits are not zero-padded, so lengths vary.
    String hex1 = Long.toHexString(sessionRandom.nextLong());
    String hex2 = Long.toHexString(System.currentTimeMillis());
    uniqueSessionCounter++;
    return(uniqueSessionCounter+"-"+hex1+"-"+hex2);
  }
  protected ServletGateSession createSession(HttpServletResponse response) {
    ServletGateSession session = null;
    session = new ServletGateSession(createID(), this);
    // The session is registered before the cookie goes out. Path "/" makes the browser send the
    // cookie for every path on the host.
    sessions.put(session.id, session);
    Cookie cookie = new Cookie(SGSESSIONID, session.id);
    cookie.setPath("/");
    response.addCookie(cookie);
    return session;
  }
  /**
   * Destroy the session.  Called by the session.
   */
  protected void destroySession(ServletGateSession session) {
    // Reached from invalidate() after the session has marked itself invalid.
    sessions.remove(session.id);
  }
  protected String getSessionIdentifier() {
    return SGSESSIONID;
  }
  /**
   * Return an Enumeration of the names of the known mappings.
   * @return an Enumeration of the names of the mappings.
   */
  public Enumeration getMappings()  {
    return URLMappings.keys();
  }
  /**
   * Given a mapping name, return the macro.
   * Returns null if there is no mapping of that name.
   * @param mapping the name of the mapping to look up.
   * @return a String with the macro corresponding to the mapping
   */
  public String getMapping(String mapping) {
    return URLMappings.getProperty(mapping);
  }
  /**
   * Enumerate the servlets alias names, taken from the servlet.&lt;alias&gt;.code
   * properties.
   * @return An Enumeration of the aliases.
   */
  public Enumeration getAliases() {
    Vector vector = new Vector(servletProperties.size());
    Enumeration keys = servletProperties.keys();
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      if (key.startsWith("servlet.") && key.endsWith(".code")) {
        // 8 is the length of "servlet." and 5 the length of ".code": "servlet.Hello.code" gives
        // "Hello".
        vector.addElement(key.substring(8, key.length()-5));
      }
    }
    return vector.elements();
  }
  /**
   * Given an alias, return the class name to map to the class.
   * @param alias the alias to use in mapping to the class
   * @return a String with the class name if the alias is there, null if not there.
   */
  public String getAliasClass(String alias) {
    return servletProperties.getProperty("servlet." + alias+".code");
  }
  /**
   * Get the initial arguments for a particular alias.  This may be null.
   * @param alias the alias to use
   * @return the initialization args specified or null
   */
  public String getInitArgs(String alias) {
    return servletProperties.getProperty("servlet."+alias+".initArgs");
  }
  /**
   * Get the preload property for a particular alias
   * @param alias  the alias to use
   * @return a boolean, true for servlet preloading
   */
  public boolean getPreload(String alias) {
    boolean returnVal = false;
    String value = servletProperties.getProperty("servlet."+alias+".preload");
    // Only the exact lowercase "true" counts here.
    if (value != null && value.equals("true")) returnVal = true;
    return returnVal;
  }
  /**
   * Return the specified property from the server's initial properties.
   * @param property the property to look for
   * @return a String with the value of the property
   */
  public String getInitialProperty(String property) {
    return Server.sgProperties.getProperty(property);
  }
  /**
   * Send a message to the ServletGateway log.
   * @param msg the text of the message to send to the gateway
   */
  public void log(String msg) {
    writer.log(msg);
  }
  /**
   * Log an exception with the specified msg.
   * @param exc an exception to log.
   * @param msg a context for the exception
   */
  public void log(Exception exc, String msg) {
    writer.log(exc, msg);
  }
  // Code for creating and managing a timeout thread
  public void run() {
    while(true) {
      try {
        // With a 10 second sweep, a session with a ten minute timeout expires between 10:00 and
        // 10:10 after its last access. An interrupt only shortens one sleep.
        Thread.sleep(10*1000); // ten seconds in ms
      } catch (InterruptedException ie) {}
      Enumeration elements = sessions.elements();
      long now = System.currentTimeMillis();
      while (elements.hasMoreElements()) {
        ServletGateSession sess = (ServletGateSession)elements.nextElement();
        if (sess.getTimeout() >= 0 && now - sess.getLastAccessedTime() > sess.getTimeout()) {
          sess.invalidate();
        }
      }
    }
  }
}
