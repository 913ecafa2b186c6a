/*
 * Builds a servlet response over the connection's output stream, keeping headers, status, buffer
 * and commit state inside one ZenServletOutputStream that every method here delegates to. The
 * PrintWriter returned by getWriter writes into that same stream, so text and bytes interleave in
 * call order. The add methods call the matching set methods, so adding a header a second time sets
 * it again instead of adding a second value.
 */
package com.novell.application.zenworks.services.webserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class ZenHttpServletResponse implements HttpServletResponse
{
    private static final String CONTENT_TYPE_HEADER = "Content-Type";
    private static final String CONTENT_LEN_HEADER = "Content-Length";
    
	private PrintWriter pw = null;
    private ZenServletOutputStream zsos = null;
    
    public ZenHttpServletResponse(OutputStream os)
    {
    	this.zsos = new ZenServletOutputStream(os);
    	// With auto-flush on, each println flushes the writer through into zsos.
    	pw = new PrintWriter(zsos, true);
    }

    public void addCookie(Cookie cookie) 
    {
        //TODO implement addCookie in IMPL
    }

    public void addDateHeader(String name, long date) 
    {
        setDateHeader(name, date);
    }

    public void addHeader(String name, String value) 
    {
        setHeader(name, value);
    }

    public void addIntHeader(String name, int value) 
    {
        setIntHeader(name, value);
    }
    
    public boolean containsHeader(String name) 
    {
        // Answers from the header store inside zsos, which holds whatever the set and add calls
        // have put there.
        return zsos.containsHeader(name);
    }
    
    public String encodeRedirectUrl(String s) 
    {
        //TODO implement encodeRedirectUrl in IMPL
        return null;
    }

    public String encodeRedirectURL(String s) 
    {
        //TODO implement encodeRedirectURL in IMPL
        return null;
    }
    
    public String encodeURL(String s) 
    {
        //TODO implement encodeURL in IMPL
        return null;
    }
    
    public String encodeUrl(String s) 
    {
        //TODO implement encodeUrl in IMPL
        return null;
    }
    
    protected void finalize() throws Throwable
    {
        // Flushes pending output before closing, so whatever the servlet left buffered is sent
        // when the finalizer runs.
        zsos.flush();
        zsos.close();
    }

    public void flushBuffer() throws IOException
    {
        zsos.flush();
    }

    public int getBufferSize() 
    {
        return zsos.getBufferSize();
    }

    public String getCharacterEncoding() 
    {
        //TODO implement getCharacterEncoding in IMPL
        return null;
    }

    public Locale getLocale() 
    {
        //TODO implement getLocale in IMPL
        return null;
    }
    
    public ServletOutputStream getOutputStream() 
    {
        return zsos;
    }

    public PrintWriter getWriter() 
    {
        return pw;
    }    
    
    public boolean isCommitted() 
    {
        return zsos.isCommitted();
    }
    
    public void reset() 
    {
    	// Both reset methods pass the call on only while nothing is committed, and throw
    	// IllegalStateException after that.
    	if(!isCommitted())
    		zsos.reset();
    	else
    		throw (new IllegalStateException("Data has already been committed " +
                                             "to the stream"));
    }
    
    public void resetBuffer() 
    {
    	if(!isCommitted())
    		zsos.resetBuffer();
    	else
    		throw (new IllegalStateException("Data has already been committed " +
                                             "to the stream"));    	
    }

    /**
     * Content-Length counts the bytes of s encoded in the default charset, which form the body.
     * The stream is closed afterwards, so nothing can be written after this call.
     */
    public void sendError(int i, String s)throws IllegalStateException, IOException 
    {
        if(!isCommitted())
        {
        	zsos.setStatus(i);
        	// For the 404 text "Requested Servlet not found." this is 28 bytes; a null s throws
        	// NullPointerException before anything is written.
        	byte[] body = s.getBytes();
        	setContentLength(body.length);
        	zsos.write(body);
            zsos.flush();
            zsos.close();
        }
        else
        	throw (new IllegalStateException("Data has already been committed " +
                                             "to the stream"));
    }
    
    public void sendError(int i)throws IllegalStateException, IOException 
    {
        if(!isCommitted())
        {
        	// Sends only the status, with no body and no Content-Length, then closes the stream.
        	zsos.setStatus(i);
            zsos.flush();
            zsos.close();
        }
        else
        	throw (new IllegalStateException("Data has already been committed " +
                                             "to the stream"));    	
    }
    
    public void sendRedirect(String s) 
    {
        //TODO implement sendRedirect in IMPL
    }

    public void setBufferSize(int size)
    {
        // Passed straight on to zsos, which decides how the size is applied.
        zsos.setBufferSize(size);
    }

    public void setContentLength(int i) 
    {
        // Goes through setIntHeader and setHeader, so the value is the decimal string, such as
        // "28".
        setIntHeader(CONTENT_LEN_HEADER, i);
    }

    public void setContentType(String s) 
    {
        // Goes to the same header store as setHeader, where ZenProcessRequest puts its text/xml
        // default before calling service.
        zsos.setHeader(CONTENT_TYPE_HEADER, s);
    }

    public void setDateHeader(String name, long date) 
    {
        // The value is written in Date.toString() form, which uses the JVM's default time zone.
        setHeader( name, (new Date(date)).toString() );
    }

    public void setHeader(String name, String value) 
    {
        zsos.setHeader(name, value);
    }

    public void setIntHeader(String name, int value) 
    {
        setHeader( name, Integer.toString(value) );
    }

    public void setLocale(Locale locale) 
    {
        //TODO implement setLocale in IMPL
    }

    public void setStatus(int i)
    {
    	zsos.setStatus(i);
    }
    
    public void setStatus(int i, String s) 
    {
        //TODO implement setStatus in IMPL
    }
}
