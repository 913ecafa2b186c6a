/*
 * Keeps a pool of instances of one servlet class so each request can take its own instance.
 * allInstances holds every instance created, and availableInstances holds those not handed out.
 * getServletFromContext takes from the front and grows the pool by instanceIncr up to
 * maxInstances. returnServletToContext puts an instance back.
 */
package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

public class ServletGateSTMContext extends ServletGateContext {

    /**
     * Set only by the four-argument constructor; the other constructor reports through the log it
     * is given.
     */
    private SGServerLogWriter writer;
    Vector allInstances;
    Vector availableInstances;
    String servletClassName;
    int minInstances = 10;
    int maxInstances = 20;
    int instanceIncr = 2;

    public ServletGateSTMContext(Servlet servlet, ServletMetaContext newmetaContext, String args,
								 String servletClassName, ServletGateSendError log) {
		super(servlet, newmetaContext, args);

		this.servletClassName = servletClassName;
		allInstances = new Vector();
		availableInstances = new Vector();
		// The given servlet is counted in the pool but never made available, so with minInstances
		// 10 at most nine instances start out available.
		allInstances.addElement(servlet);
		//
		// create the initial pool of instances
		//
		for (int i = 1; i < minInstances; ++i) {
		    Servlet anInstance = null;
		    try {
				// A failed instance is reported and skipped, leaving the pool smaller than
				// minInstances.
				anInstance = (Servlet)Class.forName(this.servletClassName).newInstance();
				allInstances.addElement(anInstance);
				availableInstances.addElement(anInstance);
		    }
		    catch (java.lang.Exception etf) {
				try {
				    log.sendError (500, etf.toString());
				} catch (IOException ioe) {}
		    }
		}
    }

	public ServletGateSTMContext(Servlet servlet, ServletMetaContext newmetaContext, String args, String servletClassName) {
	    super (servlet, newmetaContext, args);

	    writer = SGServerLogWriter.getInstance();

	    this.servletClassName = servletClassName;
	    allInstances = new Vector();
	    availableInstances = new Vector();
	    allInstances.addElement(servlet);
	    //
	    // create the initial pool of instances
	    //
	    for (int i = 1; i < minInstances; ++i) {
			Servlet anInstance = null;

			try {
			    anInstance = (Servlet)Class.forName(this.servletClassName).newInstance();
			    allInstances.addElement(anInstance);
			    availableInstances.addElement(anInstance);
			}
			catch (java.lang.Exception etf) {
			    writer.log(500, etf.toString());
			}
	    }
	}

    public Enumeration getAllServletsFromContext () {
    	return allInstances.elements();
    }

    public synchronized void returnServletToContext (Servlet servlet) {
		//
		// Check to see if this is in the list of allInstances servlets
		// then add it to the list of available servlets.
		//
		if (allInstances.contains(servlet)) {
		    // Only instances this pool created are taken back; any other servlet is ignored.
		    availableInstances.addElement(servlet);
		}
    }

    public synchronized Servlet getServletFromContext () throws ServletException {
		if (availableInstances.size() == 0) {
		    int numExisting = allInstances.size();
		    int numToAdd = numExisting + instanceIncr;

		    // For example with 10 existing and none available, numToAdd is 12 and two instances
		    // are created; at 20 existing the call fails instead.
		    if (numExisting >= maxInstances) {
				throw new ServletException (I2L.getString("SERVLET_UNAVAILABLE_ERROR"));
		    }
		    if (numToAdd > maxInstances)
				numToAdd = maxInstances;

		    while (numExisting < numToAdd) {
				Servlet anInstance = null;

				try {
				    anInstance = (Servlet)Class.forName(this.servletClassName).newInstance();
				    allInstances.addElement(anInstance);
				    availableInstances.addElement(anInstance);
				    numExisting++;
				}
				catch (java.lang.Exception etf) {
				    throw new ServletException (etf.toString());
				}
		    }
		}

		Servlet returnValue = null;
		// Instances are handed out from the front, so returned ones are reused in the order they
		// came back.
		returnValue = (Servlet)availableInstances.elementAt(0);
		availableInstances.removeElementAt(0);
		return returnValue;
    }
	 
}
