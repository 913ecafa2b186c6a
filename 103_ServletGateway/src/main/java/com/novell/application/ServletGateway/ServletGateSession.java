/*
 * Holds one client's session: its attributes in a Hashtable, creation and last-access times, and a
 * validity flag. Most accessors call sessionIsValid first, so once invalidate has run they throw
 * IllegalStateException. Values implementing HttpSessionBindingListener are notified when put,
 * removed, or dropped by invalidate. invalidate also removes the session from its
 * ServletMetaContext via destroySession. getTimeout turns the inactive interval into milliseconds,
 * falling back to the context's sessionTimeout when the interval is 0.
 */
package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionContext;

/**
 * A session maintainer implementation.
 */
public class ServletGateSession implements HttpSession {
  protected String      id;                 // unique identifier
  protected long        creationTime;       // time of creation in milliseconds
  protected long        lastAccessedTime;   // last accessed time in milliseconds
  protected ServletMetaContext context;     // session context
  protected Hashtable   sessionData;        // session data
  protected boolean     isValid;            // session is valid if true
  protected boolean     isNew;              // true if this session has not been accessed
  protected int         maxInactiveInterval = 0;  // seconds; 0 = the context's timeout, < 0 = never
  protected ServletContext servletContext;  // context of the servlet that created the session


  public ServletGateSession(String sessionID, ServletMetaContext context) {
    id = sessionID;
    this.context = context;
    creationTime = System.currentTimeMillis();
    lastAccessedTime = creationTime;
    sessionData = new Hashtable();
    isValid = true;
    isNew = true;
  }
  /**
   * The localized message includes the session id, so the failing session can be identified.
   */
  private void sessionIsValid() {
    if (!isValid) throw(new IllegalStateException(I2L.getString("SESSION_INVALID_ERROR", id)));
  }
  public String getId() {
    sessionIsValid();
    return id;
  }
  public HttpSessionContext getSessionContext() {
    sessionIsValid();
    return context;
  }
  public long getCreationTime() {
    sessionIsValid();
    return creationTime;
  }
  public long getLastAccessedTime() {
    sessionIsValid();
    return lastAccessedTime;
  }
  public void invalidate() {
    sessionIsValid();
    // Listeners run while isValid is still true, so they can still read the session; the entries
    // are not removed from sessionData.
    Enumeration keys = sessionData.keys();
    while (keys.hasMoreElements()) {
      Object sKey = keys.nextElement();
      Object sValue = sessionData.get(sKey);
      if (sValue instanceof HttpSessionBindingListener) {
        ((HttpSessionBindingListener)sValue).valueUnbound(new HttpSessionBindingEvent(this, (String)sKey));
      }
    }
    // Cleared before destroySession, so a second invalidate throws instead of notifying the
    // listeners again.
    isValid = false;
    context.destroySession(this);
  }
  public void putValue(String name, Object value) {
    sessionIsValid();
    // A value already stored under the same name is replaced without receiving valueUnbound;
    // Hashtable rejects a null name or value with NullPointerException.
    sessionData.put(name, value);
    if (value instanceof HttpSessionBindingListener) {
      ((HttpSessionBindingListener)value).valueBound(new HttpSessionBindingEvent(this, name));
    }
  }
  public Object getValue(String name) {
    sessionIsValid();
    return sessionData.get(name);
  }
  public void removeValue(String name) {
    sessionIsValid();
    // remove returns null for an absent name, so no event fires then.
    Object value = sessionData.remove(name);
    if (value instanceof HttpSessionBindingListener) {
      ((HttpSessionBindingListener)value).valueUnbound(new HttpSessionBindingEvent(this, name));
    }
  }
  public String[] getValueNames() {
    sessionIsValid();
    // Copies the keys into a new array, so later changes to the session do not alter the returned
    // names.
    Vector vector = new Vector(sessionData.size());
    Enumeration keys = sessionData.keys();
    while (keys.hasMoreElements()) {
      vector.addElement(keys.nextElement());
    }
    String[] valueNames = new String[vector.size()];
    vector.copyInto(valueNames);
    return valueNames;
  }
  public boolean isNew() {
    sessionIsValid();
    return isNew;
  }
  public Object getAttribute(String name) {
    return getValue(name);
  }
  public Enumeration getAttributeNames() {
    sessionIsValid();
    return sessionData.keys();
  }
  public void setAttribute(String name, Object value) {
    putValue(name, value);
  }
  public void removeAttribute(String name) {
    removeValue(name);
  }
  public ServletContext getServletContext() {
    return servletContext;
  }
  public void setMaxInactiveInterval(int interval) {
    maxInactiveInterval = interval;
  }
  public int getMaxInactiveInterval() {
    // With the interval at 0 and a sessionTimeout of 600000 ms, this returns 600 seconds.
    return (maxInactiveInterval != 0) ? maxInactiveInterval : (int)(context.sessionTimeout / 1000);
  }
  /**
   * The timeout in milliseconds the timeout thread applies; negative for a session that never
   * expires.
   */
  protected long getTimeout() {
    // The 1000L keeps the product in long arithmetic, so large intervals do not overflow int; an
    // interval of -1 gives -1000, a negative timeout that never expires.
    return (maxInactiveInterval != 0) ? maxInactiveInterval * 1000L : context.sessionTimeout;
  }
  protected boolean isValid() {
    return isValid;
  }
  protected void access() {
    // The timeout check in ServletMetaContext measures idle time from this value, and isNew stays
    // false after the first access.
    lastAccessedTime = System.currentTimeMillis();
    isNew = false;
  }
}
