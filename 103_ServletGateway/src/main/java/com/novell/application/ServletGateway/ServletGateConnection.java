/*
 * Serves one HTTP request from the ServletServer on its own thread. The constructor starts the
 * thread; run builds a Request over the server's variables for the request and a Response over its
 * output stream, picks a servlet alias, has the meta context load the servlet and calls service.
 * The Response buffers body bytes and holds status, headers and cookies. It writes an HTTP/1.0
 * head once: when the buffer fills, on a flush, error or redirect, or in finish after the servlet
 * returns. Everything after that goes out directly. In its finally block run writes the access
 * line when enabled and tells the server the request is done.
 */
package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.UnavailableException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

/**
 * Handles one request handed over by the ServletServer on a thread of its own. The request
 * variables of the server become an HttpServletRequest, the URL is mapped to a servlet alias, the
 * servlet is loaded through the meta context and run, and its response (status line, headers and
 * body) is written to the server's output stream for the request.
 */
public class ServletGateConnection implements Runnable
{
    /**
     * The key the server uses for this request's variables, streams, attributes and response
     * headers.
     */
    private int reqID;
    private ServletServer server;
    private ServletMetaContext metaContext;
    /**
     * Set at the start of run; Request.getSession and Response.sendRedirect reach each other
     * through these fields.
     */
    private Request request;
    private Response response;
    /**
     * The alias chosen by findServletName. It also names the thread and keys the servlet's
     * context, for sessions and for handing the instance back.
     */
    private String servletName;

    public ServletGateConnection(int reqID, ServletServer server)
    {
        this.reqID = reqID;
        this.server = server;
        metaContext = server.getMetaContext();
        // Started last, so that every field above is set before run reads it; reqID 7 gives the
        // thread name "SGRequest7".
        new Thread(this, "SGRequest" + reqID).start();
    }

    public void run()
    {
        try {
            // If either constructor throws, a field stays null and the finally block skips the
            // access line.
            request = new Request();
            response = new Response();
            String pathBase = request.getVar("PATH_BASE");
            // The first request that carries PATH_BASE sets the meta context's base path; later
            // requests leave it alone.
            if (pathBase != null && !metaContext.isBasePathSet()) {
                metaContext.setBasePath(pathBase);
            }
            servletName = findServletName();
            // No alias from the variables or the mappings means a 404 page naming the request URI.
            if (servletName == null || servletName.length() == 0) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND,
                                   I2L.getString("SERVLET_URL_ERROR", request.getRequestURI()));
            } else {
                // Threads named after the servlet are interrupted when it is unloaded.
                Thread.currentThread().setName(servletName + "-" + reqID);
                runServlet();
            }
            // Runs after the servlet and after the 404 page alike; on a committed response it only
            // flushes the writer and the buffer.
            response.finish();
        } catch (Throwable t) {
            // Every throwable is logged, including Errors. Anything that is not an Exception is
            // wrapped in a ServletException carrying its text, because log takes an Exception.
            metaContext.log(t instanceof Exception ? (Exception)t : new ServletException(t.toString()),
                            I2L.getString("REQUEST_ERROR"));
        } finally {
            // The access line holds the remote address, the quoted method and URI, the status and
            // the number of body bytes (the head is not counted), e.g. an address followed by "GET
            // /servlet/Foo" 200 512.
            if (Server.logAccess && request != null && response != null) {
                metaContext.log(request.getRemoteAddr() + " \"" + request.getMethod() + " "
                                + request.getRequestURI() + "\" " + response.status + " "
                                + response.bytesSent);
            }
            // Signalled in the finally block, so the server also hears about requests that failed.
            server.signalRequestDone(reqID);
        }
    }

    private void runServlet() throws IOException
    {
        Servlet servlet = null;
        try {
            // The response is passed in so that loadServlet can send a load error to the client
            // itself.
            servlet = metaContext.loadServlet(servletName, response);
            if (servlet == null) {
                return;     // the error went to the client already
            }
            servlet.service(request, response);
        } catch (UnavailableException ue) {
            metaContext.log(ue, servletName);
            // An error page is possible only while the head is unsent; once it is committed the
            // status cannot change and the exception is only logged.
            if (!response.isCommitted()) {
                response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, ue.getMessage());
            }
        } catch (Exception e) {
            metaContext.log(e, servletName);
            if (!response.isCommitted()) {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
            }
        } finally {
            // Contexts are keyed by alias. A servlet loaded from a ServletGateSTMContext is handed
            // back to it here, even when service threw.
            Object context = metaContext.servletContexts.get(servletName);
            if (servlet != null && context instanceof ServletGateSTMContext) {
                ((ServletGateSTMContext)context).returnServletToContext(servlet);
            }
        }
    }

    /**
     * The server may name the servlet (SERVLET_NAME); otherwise the URL mappings decide as in the
     * HTTP server: "*suffix" keys match the end of the path, other keys its start, and an empty
     * mapping takes the path segment after the key as the alias.
     */
    private String findServletName()
    {
        String name = request.getVar("SERVLET_NAME");
        if (name != null) {
            // A SERVLET_NAME variable from the server wins over every mapping.
            return name;
        }
        String path = request.getRequestURI();
        Enumeration keys = metaContext.getMappings();
        // The first key in the enumeration's order that matches is used, so with overlapping keys
        // that order decides.
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            String mapped = metaContext.getMapping(key);
            if (key.startsWith("*")) {
                // A suffix key such as "*.jsp" matches a path such as "/a/b.jsp" and returns its
                // mapping unchanged.
                if (path.endsWith(key.substring(1))) {
                    return mapped;
                }
            } else if (path.startsWith(key)) {
                if (mapped.length() > 0) {
                    return mapped;
                }
                int end = path.indexOf('/', key.length());
                // With an empty mapping the alias is the segment after the key. For key
                // "/servlet/" and path "/servlet/Foo/bar", the search for '/' starts at 9, finds
                // it at 12 and yields "Foo". For key "/servlet" the search finds the slash at 8
                // and yields "", which run answers with 404.
                return (end == -1) ? path.substring(key.length()) : path.substring(key.length(), end);
            }
        }
        // No match gives null, which run answers with 404.
        return null;
    }

    private static SimpleDateFormat httpDateFormat()
    {
        // A new format is built for each call because SimpleDateFormat is not thread-safe and
        // every request has its own thread; Locale.US keeps day and month names in English
        // whatever the default locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /**
     * The request as the servlet sees it, read from the variables of the ServletServer.
     */
    class Request implements HttpServletRequest
    {
        /**
         * The server's CGI-style variables for this request; headers, paths and addresses are all
         * read from here.
         */
        private Hashtable vars;
        /**
         * Attributes set by the servlet; getAttribute falls back to the server's attributes, but
         * getAttributeNames lists only these.
         */
        private Hashtable attributes = new Hashtable();
        /**
         * Built on first use by parameters() and then reused for the rest of the request.
         */
        private Hashtable parameters;
        private String characterEncoding;
        private ServletInputStream inputStream;
        private BufferedReader reader;
        /**
         * The session found or created by getSession, kept for later calls while it stays valid.
         */
        private ServletGateSession session;

        Request()
        {
            vars = server.getRequestVars(reqID);
            String type = getContentType();
            if (type != null && type.toLowerCase().indexOf("charset=") != -1) {
                // Takes everything after "charset=" (8 characters); "text/html; charset=UTF-8"
                // gives "UTF-8".
                characterEncoding = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
            }
        }

        String getVar(String name)
        {
            return (String)vars.get(name);
        }

        // ---- ServletRequest

        public Object getAttribute(String name)
        {
            Object value = attributes.get(name);
            return (value != null) ? value : server.getAttribute(reqID, name);
        }

        public Enumeration getAttributeNames()
        {
            return attributes.keys();
        }

        public void setAttribute(String name, Object value)
        {
            attributes.put(name, value);
        }

        public void removeAttribute(String name)
        {
            attributes.remove(name);
        }

        public String getCharacterEncoding()
        {
            return characterEncoding;
        }

        public void setCharacterEncoding(String env) throws UnsupportedEncodingException
        {
            "".getBytes(env);       // throws for an unknown encoding
            // Reached only when the check above passed, so an unknown name leaves the previous
            // encoding in place.
            characterEncoding = env;
        }

        public int getContentLength()
        {
            String length = getVar("CONTENT_LENGTH");
            try {
                // -1 when CONTENT_LENGTH is missing or not a number; surrounding spaces are
                // trimmed.
                return (length == null) ? -1 : Integer.parseInt(length.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        public String getContentType()
        {
            return getVar("CONTENT_TYPE");
        }

        public ServletInputStream getInputStream() throws IOException
        {
            // A body can be read as a stream or as a reader, not both.
            if (reader != null) {
                throw new IllegalStateException(I2L.getString("SERVLET_READER_ERROR"));
            }
            return body();
        }

        private ServletInputStream body()
        {
            if (inputStream == null) {
                // Created once and shared by getInputStream, getReader and form parsing, so the
                // body is read through a single length limit.
                inputStream = new BodyInputStream(server.getInputStream(reqID), getContentLength());
            }
            return inputStream;
        }

        public BufferedReader getReader() throws IOException
        {
            if (reader == null) {
                if (inputStream != null) {
                    throw new IllegalStateException(I2L.getString("SERVLET_INPUTSTREAM_ERROR"));
                }
                // The reader falls back to ISO-8859-1 when neither the Content-Type nor
                // setCharacterEncoding named a charset.
                String encoding = (characterEncoding != null) ? characterEncoding : "ISO-8859-1";
                reader = new BufferedReader(new InputStreamReader(body(), encoding));
            }
            return reader;
        }

        /**
         * Parameters come from the query string and, for a form POST, from the body.
         */
        private Hashtable parameters()
        {
            if (parameters == null) {
                parameters = new Hashtable();
                String query = getQueryString();
                if (query != null && query.length() > 0) {
                    // HttpUtils.parseQueryString decodes the query into String[] values per name.
                    parameters.putAll(HttpUtils.parseQueryString(query));
                }
                String type = getContentType();
                // The body is parsed only for a urlencoded POST with a positive length, and only
                // if the servlet has not yet taken the stream or reader. Parsing goes through
                // body(), which sets inputStream, so a later getReader throws.
                if ("POST".equals(getMethod()) && type != null
                        && type.toLowerCase().startsWith("application/x-www-form-urlencoded")
                        && inputStream == null && reader == null && getContentLength() > 0) {
                    Hashtable posted = HttpUtils.parsePostData(getContentLength(), body());
                    Enumeration keys = posted.keys();
                    while (keys.hasMoreElements()) {
                        Object key = keys.nextElement();
                        String[] add = (String[])posted.get(key);
                        String[] old = (String[])parameters.get(key);
                        if (old == null) {
                            parameters.put(key, add);
                        } else {
                            // Query values come first and body values follow: query "a=1" and body
                            // "a=2&b=3" give a = {"1","2"} and b = {"3"}.
                            String[] both = new String[old.length + add.length];
                            System.arraycopy(old, 0, both, 0, old.length);
                            System.arraycopy(add, 0, both, old.length, add.length);
                            parameters.put(key, both);
                        }
                    }
                }
            }
            return parameters;
        }

        public String getParameter(String name)
        {
            String[] values = getParameterValues(name);
            // Null when the parameter is absent or has no values; otherwise the first value.
            return (values == null || values.length == 0) ? null : values[0];
        }

        public Enumeration getParameterNames()
        {
            return parameters().keys();
        }

        public String[] getParameterValues(String name)
        {
            return (String[])parameters().get(name);
        }

        public Map getParameterMap()
        {
            // A new table, so changes to the returned map do not reach the cached parameters; the
            // value arrays are the same objects.
            return new Hashtable(parameters());
        }

        public String getProtocol()
        {
            String protocol = getVar("SERVER_PROTOCOL");
            // Defaults to HTTP/1.0 when the server gives no protocol.
            return (protocol != null) ? protocol : "HTTP/1.0";
        }

        public String getScheme()
        {
            return isSecure() ? "https" : "http";
        }

        public boolean isSecure()
        {
            String https = getVar("HTTPS");
            // HTTPS counts as set when it is "on" or "true" in any case.
            return https != null && (https.equalsIgnoreCase("on") || https.equalsIgnoreCase("true"));
        }

        public String getServerName()
        {
            String name = getVar("SERVER_NAME");
            // Host is assigned inside the condition: "web:8080" becomes "web", "web" stays as it
            // is, and without Host the result is null.
            if (name == null && (name = getHeader("Host")) != null && name.indexOf(':') != -1) {
                name = name.substring(0, name.indexOf(':'));
            }
            return name;
        }

        public int getServerPort()
        {
            try {
                // A missing or non-numeric SERVER_PORT makes parseInt throw, and the port then
                // follows the scheme: 443 or 80.
                return Integer.parseInt(getVar("SERVER_PORT"));
            } catch (Exception e) {
                return isSecure() ? 443 : 80;
            }
        }

        public String getRemoteAddr()
        {
            return getVar("REMOTE_ADDR");
        }

        public String getRemoteHost()
        {
            String host = getVar("REMOTE_HOST");
            return (host != null) ? host : getRemoteAddr();
        }

        public Locale getLocale()
        {
            // getLocales always holds at least one element, so this never runs out.
            return (Locale)getLocales().nextElement();
        }

        /**
         * Locales of the Accept-Language header in the order given, the default locale if none.
         */
        public Enumeration getLocales()
        {
            Vector locales = new Vector();
            String accept = getHeader("Accept-Language");
            if (accept != null) {
                StringTokenizer st = new StringTokenizer(accept, ",");
                while (st.hasMoreTokens()) {
                    String tag = st.nextToken();
                    if (tag.indexOf(';') != -1) {
                        // Quality values are cut off and ignored, so the header's order decides:
                        // "en-US,fr;q=0.5,*" gives en_US then fr, and the wildcard is skipped.
                        tag = tag.substring(0, tag.indexOf(';'));
                    }
                    tag = tag.trim();
                    if (tag.length() > 0 && !tag.equals("*")) {
                        int dash = tag.indexOf('-');
                        // The part before the first dash is the language and the rest the country.
                        locales.addElement((dash == -1) ? new Locale(tag)
                                           : new Locale(tag.substring(0, dash), tag.substring(dash + 1)));
                    }
                }
            }
            if (locales.isEmpty()) {
                locales.addElement(Locale.getDefault());
            }
            return locales.elements();
        }

        /**
         * The gateway has no dispatcher; null is the answer the servlet API allows for that.
         */
        public RequestDispatcher getRequestDispatcher(String path)
        {
            return null;
        }

        public String getRealPath(String path)
        {
            return metaContext.getRealPath(path);
        }

        // ---- HttpServletRequest

        public String getAuthType()
        {
            return getVar("AUTH_TYPE");
        }

        public Cookie[] getCookies()
        {
            String header = getHeader("Cookie");
            if (header == null) {
                // Null when there is no Cookie header; a header in which nothing parses gives an
                // empty array.
                return null;
            }
            Vector cookies = new Vector();
            // Both ';' and ',' separate cookies, so pairs split by either are read.
            StringTokenizer st = new StringTokenizer(header, ";,");
            while (st.hasMoreTokens()) {
                String pair = st.nextToken().trim();
                int eq = pair.indexOf('=');
                // A pair without '=' or with an empty name is skipped.
                if (eq <= 0) {
                    continue;
                }
                String value = pair.substring(eq + 1).trim();
                // Surrounding double quotes are removed: "\"abc\"" gives abc, while a lone quote
                // character is kept.
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                try {
                    cookies.addElement(new Cookie(pair.substring(0, eq).trim(), value));
                } catch (IllegalArgumentException e) {
                    // "$Version", "$Path" and the like are attributes, not cookies
                }
            }
            Cookie[] result = new Cookie[cookies.size()];
            cookies.copyInto(result);
            return result;
        }

        public long getDateHeader(String name)
        {
            String value = getHeader(name);
            if (value == null) {
                return -1;
            }
            try {
                // A header that cannot be parsed raises IllegalArgumentException, as the servlet
                // API requires.
                return httpDateFormat().parse(value).getTime();
            } catch (ParseException e) {
                throw new IllegalArgumentException(value);
            }
        }

        /**
         * Headers are kept by the server as HTTP_NAME variables; the two content headers as
         * CONTENT_TYPE and CONTENT_LENGTH.
         */
        public String getHeader(String name)
        {
            // "User-Agent" becomes HTTP_USER_AGENT. Content-Type and Content-Length fall back to
            // the unprefixed CONTENT_TYPE and CONTENT_LENGTH variables.
            String key = name.replace('-', '_').toUpperCase();
            String value = getVar("HTTP_" + key);
            if (value == null && (key.equals("CONTENT_TYPE") || key.equals("CONTENT_LENGTH"))) {
                value = getVar(key);
            }
            return value;
        }

        public Enumeration getHeaders(String name)
        {
            // The server keeps one value per header name, so this holds at most one value.
            Vector values = new Vector(1);
            String value = getHeader(name);
            if (value != null) {
                values.addElement(value);
            }
            return values.elements();
        }

        public Enumeration getHeaderNames()
        {
            Vector names = new Vector();
            Enumeration keys = vars.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                // CONTENT_TYPE and CONTENT_LENGTH lack the HTTP_ prefix and so are not listed,
                // even though getHeader finds them.
                if (key.startsWith("HTTP_")) {
                    // HTTP_USER_AGENT becomes User-Agent
                    StringBuffer header = new StringBuffer();
                    StringTokenizer st = new StringTokenizer(key.substring(5), "_");
                    while (st.hasMoreTokens()) {
                        String word = st.nextToken().toLowerCase();
                        if (header.length() > 0) {
                            header.append('-');
                        }
                        header.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
                    }
                    names.addElement(header.toString());
                }
            }
            return names.elements();
        }

        public int getIntHeader(String name)
        {
            String value = getHeader(name);
            // A value that is not an integer throws NumberFormatException.
            return (value == null) ? -1 : Integer.parseInt(value.trim());
        }

        public String getMethod()
        {
            return getVar("REQUEST_METHOD");
        }

        public String getPathInfo()
        {
            return getVar("PATH_INFO");
        }

        public String getPathTranslated()
        {
            return getVar("PATH_TRANSLATED");
        }

        public String getContextPath()
        {
            // The gateway runs servlets in the root context, whose path is empty.
            return "";
        }

        public String getQueryString()
        {
            return getVar("QUERY_STRING");
        }

        public String getRemoteUser()
        {
            return getVar("REMOTE_USER");
        }

        public boolean isUserInRole(String role)
        {
            // No roles are known, so every check fails.
            return false;
        }

        public Principal getUserPrincipal()
        {
            final String user = getRemoteUser();
            if (user == null) {
                return null;
            }
            // Wraps REMOTE_USER; null when the server gave no user.
            return new Principal() {
                public String getName()
                {
                    return user;
                }
            };
        }

        /**
         * The session ID comes from the SG4NWSessionID cookie, else from the parameter of that name
         * (the ServletManager puts it in its form URLs when the host name differs).
         */
        public String getRequestedSessionId()
        {
            String id = getCookieSessionId();
            // The cookie wins over a parameter of the same name.
            return (id != null) ? id : getParameter(metaContext.getSessionIdentifier());
        }

        private String getCookieSessionId()
        {
            Cookie[] cookies = getCookies();
            for (int i = 0; cookies != null && i < cookies.length; i++) {
                if (cookies[i].getName().equals(metaContext.getSessionIdentifier())) {
                    return cookies[i].getValue();
                }
            }
            return null;
        }

        public String getRequestURI()
        {
            String script = getVar("SCRIPT_NAME");
            String info = getPathInfo();
            // The URI is SCRIPT_NAME followed by PATH_INFO, each missing part counting as empty:
            // "/servlet" and "/Foo" give "/servlet/Foo".
            return ((script != null) ? script : "") + ((info != null) ? info : "");
        }

        public StringBuffer getRequestURL()
        {
            // HttpUtils builds the URL from this request's scheme, server name, port and URI.
            return HttpUtils.getRequestURL(this);
        }

        public String getServletPath()
        {
            String script = getVar("SCRIPT_NAME");
            return (script != null) ? script : "";
        }

        public HttpSession getSession(boolean create)
        {
            // A cached session is reused only while valid; an invalid one is dropped and looked up
            // again.
            if (session != null && session.isValid()) {
                return session;
            }
            session = null;
            String id = getRequestedSessionId();
            if (id != null) {
                ServletGateSession known = (ServletGateSession)metaContext.getSession(id);
                if (known != null && known.isValid()) {
                    // A session found by id is marked accessed before it is returned.
                    known.access();
                    session = known;
                }
            }
            if (session == null && create) {
                // A new session cannot be created once the head has been written; the
                // IllegalStateException is thrown before createSession is called.
                if (response.isCommitted()) {
                    throw new IllegalStateException();
                }
                session = metaContext.createSession(response);
                // The new session is tied to the context of the servlet serving this request,
                // looked up by alias.
                session.servletContext = (ServletGateContext)metaContext.servletContexts.get(servletName);
            }
            return session;
        }

        public HttpSession getSession()
        {
            return getSession(true);
        }

        public boolean isRequestedSessionIdValid()
        {
            String id = getRequestedSessionId();
            ServletGateSession known = (id == null) ? null : (ServletGateSession)metaContext.getSession(id);
            return known != null && known.isValid();
        }

        public boolean isRequestedSessionIdFromCookie()
        {
            return getCookieSessionId() != null;
        }

        public boolean isRequestedSessionIdFromURL()
        {
            // True only when the id came from the parameter, i.e. no session cookie was sent.
            return getCookieSessionId() == null && getRequestedSessionId() != null;
        }

        public boolean isRequestedSessionIdFromUrl()
        {
            return isRequestedSessionIdFromURL();
        }
    }

    /**
     * The request body, at most CONTENT_LENGTH bytes of the server's stream.
     */
    static class BodyInputStream extends ServletInputStream
    {
        private InputStream in;
        private int left;

        BodyInputStream(InputStream in, int length)
        {
            this.in = in;
            // An unknown length (-1) becomes 0, so the body then reads as empty.
            left = Math.max(length, 0);
        }

        public int read() throws IOException
        {
            if (left <= 0 || in == null) {
                return -1;
            }
            int b = in.read();
            // Once the underlying stream ends, left is set to 0 so later reads return -1 at once.
            left = (b == -1) ? 0 : left - 1;
            return b;
        }

        public int read(byte[] buf, int off, int len) throws IOException
        {
            if (left <= 0 || in == null) {
                return -1;
            }
            // Reads are capped at the bytes left: with 10 left, a request for 100 asks the
            // server's stream for 10.
            int n = in.read(buf, off, Math.min(len, left));
            left = (n == -1) ? 0 : left - n;
            return n;
        }

        public int available() throws IOException
        {
            return (in == null) ? 0 : Math.min(in.available(), left);
        }
    }

    /**
     * The response: status and headers are held until the buffer fills or the servlet ends, then
     * written as an HTTP response head followed by the body.
     */
    class Response implements HttpServletResponse, ServletGateSendError
    {
        /**
         * status and bytesSent are package-visible so that run can write them to the access line.
         */
        int status = SC_OK;
        /**
         * Counts body bytes only; the head is not included.
         */
        long bytesSent = 0;
        /**
         * Used in the status line only for codes below 400.
         */
        private String statusMessage;
        private Vector headers = new Vector();      // String[2] name, value
        /**
         * Written as Set-Cookie lines when the head is committed; cookies added after that are not
         * sent.
         */
        private Vector cookies = new Vector();
        private Locale locale = Locale.getDefault();
        private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        /**
         * When the buffer reaches this many bytes it is flushed, which commits the head.
         */
        private int bufferSize = 8192;
        private boolean committed = false;
        /**
         * Set by finish so that the flush the writer passes on to the stream does not commit
         * early.
         */
        private boolean finishing = false;
        private OutputStream out;
        private ServletOutputStream outputStream;
        private PrintWriter writer;

        Response()
        {
            out = server.getOutputStream(reqID);
        }

        // ---- ServletResponse

        public String getCharacterEncoding()
        {
            // Read from the Content-Type set so far, falling back to ISO-8859-1.
            String type = getHeader("Content-Type");
            if (type != null && type.toLowerCase().indexOf("charset=") != -1) {
                return type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
            }
            return "ISO-8859-1";
        }

        public ServletOutputStream getOutputStream() throws IOException
        {
            if (writer != null) {
                throw new IllegalStateException(I2L.getString("SERVLET_WRITER_ERROR"));
            }
            if (outputStream == null) {
                outputStream = new ServletOutputStream() {
                    public void write(int b) throws IOException
                    {
                        // Single bytes take the same buffered path as arrays.
                        body(new byte[] { (byte)b }, 0, 1);
                    }

                    public void write(byte[] b, int off, int len) throws IOException
                    {
                        body(b, off, len);
                    }

                    public void flush() throws IOException
                    {
                        // A flush commits the head and sends the buffer, except while finish is
                        // running.
                        if (!finishing) {
                            flushBuffer();
                        }
                    }
                };
            }
            return outputStream;
        }

        public PrintWriter getWriter() throws IOException
        {
            if (writer == null) {
                if (outputStream != null) {
                    throw new IllegalStateException(I2L.getString("SERVLET_OUTPUTSTREAM_ERROR"));
                }
                ServletOutputStream stream = getOutputStream();
                // The writer keeps the stream; clearing the field leaves the writer check as the
                // guard, so a later getOutputStream throws.
                outputStream = null;
                // The charset is fixed here, so setContentType must come before getWriter to
                // change the writer's encoding.
                writer = new PrintWriter(new OutputStreamWriter(stream, getCharacterEncoding()));
            }
            return writer;
        }

        public void setContentLength(int length)
        {
            setIntHeader("Content-Length", length);
        }

        public void setContentType(String type)
        {
            setHeader("Content-Type", type);
        }

        public void setBufferSize(int size)
        {
            // The size can change only before anything has been buffered or sent.
            if (committed || buffer.size() > 0) {
                throw new IllegalStateException();
            }
            bufferSize = size;
        }

        public int getBufferSize()
        {
            return bufferSize;
        }

        public void flushBuffer() throws IOException
        {
            // Commits first so the head always precedes the first body bytes.
            commit();
            if (buffer.size() > 0) {
                buffer.writeTo(out);
                bytesSent += buffer.size();
                buffer.reset();
            }
            out.flush();
        }

        public void resetBuffer()
        {
            if (committed) {
                throw new IllegalStateException();
            }
            buffer.reset();
        }

        public boolean isCommitted()
        {
            return committed;
        }

        public void reset()
        {
            // Throws once committed; status, message, headers and cookies are cleared, but the
            // locale is kept.
            resetBuffer();
            status = SC_OK;
            statusMessage = null;
            headers.removeAllElements();
            cookies.removeAllElements();
        }

        public void setLocale(Locale loc)
        {
            locale = loc;
            // en_US becomes "en-US".
            setHeader("Content-Language", loc.toString().replace('_', '-'));
        }

        public Locale getLocale()
        {
            return locale;
        }

        // ---- HttpServletResponse

        public void addCookie(Cookie cookie)
        {
            cookies.addElement(cookie);
        }

        public boolean containsHeader(String name)
        {
            return getHeader(name) != null;
        }

        private String getHeader(String name)
        {
            for (int i = 0; i < headers.size(); i++) {
                String[] header = (String[])headers.elementAt(i);
                // Header names are matched regardless of case.
                if (header[0].equalsIgnoreCase(name)) {
                    return header[1];
                }
            }
            return null;
        }

        /** Sessions travel in a cookie, so URLs stay as they are. */
        public String encodeURL(String url)
        {
            return url;
        }

        public String encodeRedirectURL(String url)
        {
            return url;
        }

        public String encodeUrl(String url)
        {
            return url;
        }

        public String encodeRedirectUrl(String url)
        {
            return url;
        }

        /**
         * Also the ServletGateSendError of the request, so load errors go to the client.
         */
        public void sendError(int code, String msg) throws IOException
        {
            if (committed) {
                throw new IllegalStateException();
            }
            // Whatever the servlet had buffered is discarded in favour of the error page.
            buffer.reset();
            status = code;
            statusMessage = msg;
            setContentType("text/html");
            // The message is escaped so it shows as text in the page.
            String text = "<HTML><HEAD><TITLE>" + code + "</TITLE></HEAD><BODY><H1>" + code + " "
                          + reason(code) + "</H1>" + ((msg != null) ? escapeHtml(msg) : "") + "</BODY></HTML>\r\n";
            // ISO-8859-1 gives one byte per character, so text.length() is the byte count.
            body(text.getBytes("ISO-8859-1"), 0, text.length());
            // Commits at once; anything the servlet writes afterwards goes straight to the output.
            flushBuffer();
        }

        public void sendError(int code) throws IOException
        {
            sendError(code, null);
        }

        public void sendRedirect(String location) throws IOException
        {
            if (location.indexOf("://") == -1) {
                StringBuffer url = new StringBuffer();
                url.append(request.getScheme()).append("://").append(request.getServerName())
                   .append(':').append(request.getServerPort());
                if (!location.startsWith("/")) {
                    String uri = request.getRequestURI();
                    url.append(uri.substring(0, uri.lastIndexOf('/') + 1));
                }
                location = url.append(location).toString();
            }
            // Throws if the head is already out; otherwise the buffered body is dropped.
            resetBuffer();
            setStatus(SC_MOVED_TEMPORARILY);
            setHeader("Location", location);
            // Commits the 302 head and Location at once, with an empty body.
            flushBuffer();
        }

        public void setDateHeader(String name, long date)
        {
            setHeader(name, httpDateFormat().format(new Date(date)));
        }

        public void addDateHeader(String name, long date)
        {
            addHeader(name, httpDateFormat().format(new Date(date)));
        }

        public void setHeader(String name, String value)
        {
            // Walks backward so removals do not shift indexes still to be checked; every
            // case-insensitive match is removed.
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (((String[])headers.elementAt(i))[0].equalsIgnoreCase(name)) {
                    headers.removeElementAt(i);
                }
            }
            addHeader(name, value);
        }

        public void addHeader(String name, String value)
        {
            // After commit the head is already written, so further headers are dropped.
            if (!committed) {
                headers.addElement(new String[] { name, value });
            }
        }

        public void setIntHeader(String name, int value)
        {
            setHeader(name, String.valueOf(value));
        }

        public void addIntHeader(String name, int value)
        {
            addHeader(name, String.valueOf(value));
        }

        public void setStatus(int code)
        {
            setStatus(code, null);
        }

        public void setStatus(int code, String msg)
        {
            status = code;
            statusMessage = msg;
        }

        private void body(byte[] b, int off, int len) throws IOException
        {
            // After commit bytes go straight out and are counted.
            if (committed) {
                out.write(b, off, len);
                bytesSent += len;
            } else {
                buffer.write(b, off, len);
                // With the default size, writing 10000 bytes in one call uncommitted buffers all
                // 10000 and then flushes them together with the head.
                if (buffer.size() >= bufferSize) {
                    flushBuffer();
                }
            }
        }

        /**
         * Writes the status line and the headers, once.
         */
        private void commit() throws IOException
        {
            if (committed) {
                return;
            }
            Hashtable serverHeaders = server.getServerResponseHeaders(reqID);
            Enumeration keys = serverHeaders.keys();
            while (keys.hasMoreElements()) {
                String name = (String)keys.nextElement();
                // Server headers fill in only the names the servlet did not set.
                if (!containsHeader(name)) {
                    addHeader(name, (String)serverHeaders.get(name));
                }
            }
            StringBuffer head = new StringBuffer();
            head.append("HTTP/1.0 ").append(status).append(' ')
                .append(statusMessage != null && status < 400 ? statusMessage : reason(status)).append("\r\n");
            for (int i = 0; i < headers.size(); i++) {
                String[] header = (String[])headers.elementAt(i);
                head.append(header[0]).append(": ").append(header[1]).append("\r\n");
            }
            for (int i = 0; i < cookies.size(); i++) {
                head.append("Set-Cookie: ").append(cookieText((Cookie)cookies.elementAt(i))).append("\r\n");
            }
            // The empty line ends the head; the body follows.
            head.append("\r\n");
            committed = true;
            out.write(head.toString().getBytes("ISO-8859-1"));
        }

        private String cookieText(Cookie cookie)
        {
            StringBuffer text = new StringBuffer(cookie.getName()).append('=').append(cookie.getValue());
            if (cookie.getPath() != null) {
                text.append("; Path=").append(cookie.getPath());
            }
            if (cookie.getDomain() != null) {
                text.append("; Domain=").append(cookie.getDomain());
            }
            // The default maxAge of -1 writes no Expires. A maxAge of 0 expires at once, and 3600
            // gives a time one hour ahead.
            if (cookie.getMaxAge() >= 0) {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Multiplying by 1000L in long arithmetic keeps large maxAge values from
                // overflowing int.
                text.append("; Expires=").append(
                    format.format(new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000L)));
            }
            if (cookie.getSecure()) {
                text.append("; Secure");
            }
            return text.toString();
        }

        /**
         * Ends the response after the servlet: an unsent response gets its length, then all goes
         * out.
         */
        void finish() throws IOException
        {
            if (writer != null) {
                // With finishing set, the writer's flush moves its characters into the buffer
                // without committing.
                finishing = true;
                writer.flush();
            }
            // If still uncommitted, the whole body is in the buffer and its size is the exact
            // length: a servlet that wrote 512 bytes gets Content-Length: 512.
            if (!committed && getHeader("Content-Length") == null) {
                setContentLength(buffer.size());
            }
            flushBuffer();
        }
    }

    private static String reason(int code)
    {
        switch (code) {
        case 200: return "OK";
        case 201: return "Created";
        case 204: return "No Content";
        case 301: return "Moved Permanently";
        case 302: return "Found";
        case 304: return "Not Modified";
        case 400: return "Bad Request";
        case 401: return "Unauthorized";
        case 403: return "Forbidden";
        case 404: return "Not Found";
        case 405: return "Method Not Allowed";
        case 500: return "Internal Server Error";
        case 501: return "Not Implemented";
        case 503: return "Service Unavailable";
        // Codes not listed get a generic phrase, e.g. "Status 418".
        default:  return "Status " + code;
        }
    }

    private static String escapeHtml(String s)
    {
        // Escapes the five characters that could end the text or an attribute in the error page.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<':  sb.append("&lt;"); break;
            case '>':  sb.append("&gt;"); break;
            case '&':  sb.append("&amp;"); break;
            case '"':  sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default:   sb.append(c);
            }
        }
        return sb.toString();
    }
}
