package com.novell.application.ServletGateway;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * An abstract class that defines the current interface for invoking a servlet
 * under the Servlet Gateway.  Programmers needing control over the invocation
 * of the servlets should extend this class.
 */

public abstract class ServletServer {
  /**
   * Stays null until one of the init methods runs, so getMetaContext returns null before that.
   */
  protected ServletMetaContext metaContext;

  /**
   * Creates the server.
   * @param metaContext the servlet meta context for this server
   * @param args the arguments passed to the server
   * @exception SGException if anything goes wrong.
   */
  public void init(ServletMetaContext metaContext, String args[]) throws SGException {
    // This base class only keeps the meta context. args are left for subclasses to use.
    this.metaContext = metaContext;
  }
  /**
   * Creates the server.
   * @param metaContext the servlet meta context for this server
   * @param args the arguments passed to the server
   * @param serverParms properties for the server
   * @exception SGException if anything goes wrong.
   */
  public void init(ServletMetaContext metaContext, String args[], Properties serverParms) throws SGException {
    // args and serverParms are ignored here. A subclass that needs them must override this
    // overload.
    this.metaContext = metaContext;
  }
  /**
   * Wait for a request and return an id for it.
   * @return an int that the server will recognize as this request.
   */
  public abstract int getRequest();
  /**
   * Signal that this request id has terminated.  At this point the server may
   * free any resources associated with the request.
   * @param reqID the request id that has completed.
   */
  public abstract void signalRequestDone(int reqID);
  /**
   * Clear all requests and shut down the server.
   */
  protected abstract void clearAllRequestsAndShutDown();
  /**
   * Determine if a shutdown is in progress.
   */
  public abstract boolean areWeShuttingDown();
  /**
   * Returns an InputStream given a request id.
   * @param reqID a unique request identifier
   * @return an InputStream requested.
   */
  public abstract InputStream getInputStream(int reqID);
  /**
   * Return an OutputStream based on a request id.
   * @param reqID a unique request identifier
   * @return an OutputStream that the servlet will use.
   */
  public abstract OutputStream getOutputStream(int reqID);
  /**
   * Return the current metaContext describing the servlets this server is able to
   * use.
   * @return the servlet metaContext.
   */
  public ServletMetaContext getMetaContext() {
    return metaContext;
  }
  /**
   * Get the variable associated with the varName and the request id.
   * @param reqID a unique request identifier
   * @param varName a String naming the environment variable desired.
   * @return a String with the data requested or null.
   */
  public abstract String getVar(int reqID, String varName);
  /**
   * Enumerate the active variables.
   * @param reqID a unique request identifier
   * @return an Enumeration of the names of the variables of the request.
   */
  public abstract Enumeration getVars(int reqID);
  /**
   * Return the active request environment as a Hashtable.
   * @param reqID a unique request identifier
   * @return A Hashtable of all active request data.
   */
  public abstract Hashtable getRequestVars(int reqID);
  /**
   * Return an object related to this particular request.
   * @param reqID a unique request identifier
   * @param attrName a String of the attribute to search for in the current request
   * @return an Object associated with this particular request.  May be NULL.
   */
  public abstract Object getAttribute(int reqID, String attrName);
  /**
   * Return something that identifies the current server.
   * @return a String that identifies the server.
   */
  public abstract String serverName();
  /**
   * Write out an address for this server to the OutputStream.
   * @param out the OutputStream to use
   */
  public void writeAddress(OutputStream out) {
    // The writer is flushed and not closed, so the caller's stream stays open for further output.
    // Text is encoded with the platform default charset.
    PrintWriter pw = new PrintWriter(out);
    // serverName() becomes the link text inside the ADDRESS element.
    pw.println("<ADDRESS><A HREF=\"http://developer.vendor.example/ndk/servgate.htm\">"+
                     serverName()+"</A></ADDRESS>");
    pw.flush();
  }
  /**
   * Get headers to send back to the server when a response is about to be
   * completed. Returns an empty Hashtable unless overridden.
   * @return the server headers to send back to the web server
   */
   public Hashtable getServerResponseHeaders(int reqID) {
     // A fresh table is built on each call, so callers may fill or change it freely.
     return new Hashtable();
   }
   /**
    * Set the main thread.  Default doesn't do anything.
    * @param thread the parent thread of all the servlet gateway threads.
    */
    protected void setMainThread(Thread thread) {
      return;
    }
    /**
     * Method to implement to check if a user has the rights to use a particular
     * resource or service.  Default is false.
     * @param user the user of the web server.
     * @param resource the resource to check for rights.
     * @param rights the rights to check
     * @return true if the user has the proper rights to use the service.
     */
     protected boolean verifyUserRights(String user, String resource, String rights) {
       // Every rights check fails until a subclass overrides this.
       return false;
     }
}
