// Stand-in for the web admin host (eMFrame servlet and portal): a plain HTTP server on loopback
// that logs in to the directory tree once, runs a plug-in's tasks (/task?class=...) and opens
// its directory property books on an object (/book?class=...&dn=...; a POST saves and applies
// the pages). No page templates ship, so a result is rendered as a plain HTML page naming the
// template and listing the values the task or page put for it. A task is made once and kept, as
// it keeps its state between requests. As the portal, it serves the gadgets it is given at
// /nps/servlet/portalservice?NPService=<name>&NPUser=<user>&NPPassword=<password>, logging the
// user in to the tree first.
package com.novell.emframe.dev;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.utils.Utils;
import com.novell.webaccess.common.I18NServletRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class EMFrameHost
{
    private final AuthenticationBroker broker = new AuthenticationBroker();
    private final Vector history = new Vector();
    private final Hashtable session = new Hashtable();
    private final String webappHome;
    private final String tree;
    private final Properties config = new Properties();
    private final Hashtable tasks = new Hashtable();
    private final Hashtable gadgets = new Hashtable();
    private HttpServer server;

    /**
     * Logs in to the tree with the user's name and password.
     */
    public EMFrameHost(String tree, String user, String password, String webappHome) throws Exception
    {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate(user, tree, password);
        broker.putAPIObject("NDSNamespace", ns.getObjectEntry(tree + "/"));
        this.webappHome = webappHome;
        this.tree = tree;
    }

    /** Loads a gadget and serves it under the service name. */
    public void addGadget(String service, BaseGadgetInstance gadget)
    {
        gadget.init(new String[0]);
        gadgets.put(service, gadget);
    }

    /**
     * Logs the user in and hands the request to the gadget; the gadget writes the response when
     * it asks for post-request actions. A failed login answers the portal's login page.
     */
    private void portalService(final HttpExchange exchange, final Map parameters) throws Exception
    {
        BaseGadgetInstance gadget = (BaseGadgetInstance) gadgets.get(parameters.get("NPService"));
        if (gadget == null)
        {
            send(exchange, 404, "<html><body><h2>No service " + escape(parameters.get("NPService")) + "</h2></body></html>");
            return;
        }
        try
        {
            new NDSNamespaceImpl().authenticate((String) parameters.get("NPUser"), tree, (String) parameters.get("NPPassword"));
        }
        catch (Exception e)
        {
            send(exchange, 200, "<html><body><h2>Login</h2><p>" + escape(e.getMessage()) + "</p></body></html>");
            return;
        }
        final Hashtable attributes = new Hashtable();
        final InputStream in = exchange.getRequestBody();
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
                (p, m, a) -> {
                    switch (m.getName())
                    {
                        case "getMethod": return exchange.getRequestMethod();
                        case "getHeader": return exchange.getRequestHeaders().getFirst((String) a[0]);
                        case "getInputStream": return new ServletInputStream() { public int read() throws java.io.IOException { return in.read(); } };
                        // Only query-string parameters are seen here, whereas a servlet container
                        // also exposes form-encoded POST body parameters through getParameter.
                        case "getParameter": return parameters.get(a[0]);
                        case "getAttribute": return attributes.get(a[0]);
                        case "setAttribute": attributes.put(a[0], a[1]); return null;
                        // Unhandled methods give null; those with a primitive return type make the
                        // proxy throw NullPointerException, which a servlet container's request
                        // would not.
                        default: return null;
                    }
                });
        final int[] status = {200};
        final String[] type = {"text/html"};
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletResponse.class},
                (p, m, a) -> {
                    switch (m.getName())
                    {
                        case "setStatus": status[0] = ((Integer) a[0]).intValue(); return null;
                        case "setContentType": type[0] = (String) a[0]; return null;
                        // Output is buffered and sent only after the gadget returns. getWriter
                        // gives null, and setHeader or sendRedirect do nothing, unlike a servlet
                        // response.
                        case "getOutputStream": return new ServletOutputStream() { public void write(int b) { body.write(b); } };
                        default: return null;
                    }
                });
        gadget.processRequest(request);
        if (Boolean.TRUE.equals(attributes.get("NPPostRequestActions")))
            gadget.handlePostRequestActions(request, response);
        exchange.getResponseHeaders().set("Content-Type", type[0]);
        exchange.sendResponseHeaders(status[0], body.size() == 0 ? -1 : body.size());
        OutputStream out = exchange.getResponseBody();
        out.write(body.toByteArray());
        out.close();
    }

    /** Runs a task and renders its result. */
    public String runTask(Task task, Map parameters)
    {
        Context context = new Context(parameters);
        Properties result = new Properties();
        task.execute(context, result);
        String template = Utils.getMergeTemplate(context);
        if (template == null)
            template = task.getModuleStylesheet() == null ? task.getClass().getName() : task.getModuleStylesheet();
        return render(task.getClass().getName(), new String[] {template}, new Properties[] {result});
    }

    /**
     * Opens a property book on the object of that name and shows its pages; with save set, the
     * submitted values are saved and applied first and the pages are shown again.
     */
    public String openBook(DirPropertyBook book, String dn, Map parameters, boolean save) throws Exception
    {
        ObjectEntry tree = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        AdminNamespace ns = (AdminNamespace) tree.getNamespace();
        Context context = new Context(parameters);
        book.init(context, ns.getDetails(ns.getObjectEntry(tree, dn)));
        DirPropertyBookPage[] pages = book.getPages();
        Properties submitted = new Properties();
        submitted.putAll(parameters);
        if (save)
        {
            for (int i = 0; i < pages.length; i++)
                pages[i].show(context, new Properties());
            book.saveAndApply(submitted);
            book.init(context, ns.getDetails(ns.getObjectEntry(tree, dn)));
            pages = book.getPages();
        }
        String[] names = new String[pages.length];
        Properties[] values = new Properties[pages.length];
        for (int i = 0; i < pages.length; i++)
        {
            names[i] = pages[i].getName(context) + " (" + pages[i].getTemplate() + ")";
            values[i] = new Properties();
            try
            {
                pages[i].show(context, values[i]);
            }
            catch (PageException e)
            {
                values[i].put("GeneralMsg.MsgTitle", String.valueOf(e.getTitle()));
                values[i].put("GeneralMsg.MsgBody", String.valueOf(e.getMessage()));
            }
        }
        return render(dn, names, values);
    }

    private static String escape(Object o)
    {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String render(String title, String[] sections, Properties[] values)
    {
        StringBuffer html = new StringBuffer("<html><head><title>").append(escape(title)).append("</title></head><body>\n");
        for (int i = 0; i < sections.length; i++)
        {
            html.append("<h2>").append(escape(sections[i])).append("</h2>\n<table>\n");
            Iterator it = new TreeMap(values[i]).entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry e = (Map.Entry) it.next();
                html.append("<tr><td>").append(escape(e.getKey())).append("</td><td>").append(escape(e.getValue())).append("</td></tr>\n");
            }
            html.append("</table>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    /** Starts serving on 127.0.0.1 at the port. */
    public void start(int port) throws Exception
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop()
    {
        if (server != null)
            server.stop(0);
    }

    private static Map parse(String query, Map into) throws Exception
    {
        if (query != null)
            for (String pair : query.split("&"))
            {
                if (pair.length() == 0)
                    continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        return into;
    }

    private void handle(HttpExchange exchange)
    {
        int status = 200;
        String body;
        try
        {
            Map parameters = parse(exchange.getRequestURI().getRawQuery(), new LinkedHashMap());
            if (exchange.getRequestURI().getPath().equals("/nps/servlet/portalservice"))
            {
                portalService(exchange, parameters);
                return;
            }
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post)
            {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                parse(bytes.toString("UTF-8"), parameters);
            }
            String name = (String) parameters.get("class");
            if (exchange.getRequestURI().getPath().startsWith("/book"))
                body = openBook((DirPropertyBook) Class.forName(name).getDeclaredConstructor().newInstance(), (String) parameters.get("dn"), parameters, post);
            else
            {
                if (!tasks.containsKey(name))
                    tasks.put(name, Class.forName(name).getDeclaredConstructor().newInstance());
                body = runTask((Task) tasks.get(name), parameters);
            }
        }
        catch (Exception e)
        {
            status = 500;
            body = "<html><body><h2>Error</h2><p>" + escape(e) + "</p></body></html>";
        }
        send(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, String body)
    {
        try
        {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private class Context implements TaskContext
    {
        private final I18NServletRequest request;

        Context(final Map parameters)
        {
            final Hashtable attributes = new Hashtable();
            final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpSession.class},
                    (p, m, a) -> {
                        switch (m.getName())
                        {
                            // One session table serves every request and every user of the host,
                            // whereas a servlet container keeps a separate session for each
                            // client.
                            case "getAttribute": case "getValue": return session.get(a[0]);
                            case "setAttribute": case "putValue": session.put(a[0], a[1]); return null;
                            case "removeAttribute": case "removeValue": session.remove(a[0]); return null;
                            case "getAttributeNames": return session.keys();
                            default: return null;
                        }
                    });
            request = (I18NServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {I18NServletRequest.class},
                    (p, m, a) -> {
                        switch (m.getName())
                        {
                            case "getParameter": return parameters.get(a[0]);
                            // Only one value is given per name: the last one parsed, since the map
                            // overwrites repeats. A servlet request's getParameterValues returns
                            // every value of a repeated parameter.
                            case "getParameterValues": return parameters.containsKey(a[0]) ? new String[] {(String) parameters.get(a[0])} : null;
                            case "getParameterNames": return Collections.enumeration(parameters.keySet());
                            // The map here holds String values, whereas a servlet request's
                            // getParameterMap holds String arrays.
                            case "getParameterMap": return parameters;
                            case "getLocale": return getLocale();
                            case "getLocales": return Collections.enumeration(Collections.singleton(getLocale()));
                            case "getSession": return httpSession;
                            case "getAttribute": return attributes.get(a[0]);
                            case "setAttribute": attributes.put(a[0], a[1]); return null;
                            case "removeAttribute": attributes.remove(a[0]); return null;
                            case "getAttributeNames": return attributes.keys();
                            // This request always reports GET, even for a POST to /book, whereas a
                            // servlet request's getMethod gives the HTTP method actually used.
                            case "getMethod": return "GET";
                            case "getCharacterEncoding": return "UTF-8";
                            case "equals": return Boolean.valueOf(p == a[0]);
                            case "hashCode": return Integer.valueOf(System.identityHashCode(p));
                            case "toString": return "request " + parameters;
                            // Any other method yields null. For a method with a primitive return
                            // type, the proxy then throws NullPointerException, unlike a servlet
                            // container.
                            default: return null;
                        }
                    });
        }

        public Locale getLocale()
        {
            // The JVM default locale is used here, whereas a servlet request takes its locale from
            // the Accept-Language header and falls back to the server's default only when that
            // header is absent.
            return Locale.getDefault();
        }

        public I18NServletRequest getHttpServletRequest()
        {
            return request;
        }

        public I18NServletRequest getRequest()
        {
            return request;
        }

        public AuthenticationBroker getAuthenticationBroker()
        {
            return broker;
        }

        public void addToHistory(ObjectEntry entry)
        {
            history.addElement(entry);
        }

        public void removeFromHistory(String name)
        {
            for (int i = history.size() - 1; i >= 0; i--)
                if (name.equals(((ObjectEntry) history.elementAt(i)).getName()))
                    history.removeElementAt(i);
        }

        public String getWebappHome()
        {
            return webappHome;
        }

        public Properties geteMFrameConfigProperties()
        {
            return config;
        }
    }

    /**
     * EMFrameHost port tree user password [webapp folder [service=gadget class ...]]
     */
    public static void main(String[] args) throws Exception
    {
        EMFrameHost host = new EMFrameHost(args[1], args[2], args[3], args.length > 4 ? args[4] : new File(".").getAbsolutePath());
        for (int i = 5; i < args.length; i++)
            host.addGadget(args[i].substring(0, args[i].indexOf('=')),
                    (BaseGadgetInstance) Class.forName(args[i].substring(args[i].indexOf('=') + 1)).getDeclaredConstructor().newInstance());
        host.start(Integer.parseInt(args[0]));
        System.out.println("Serving on http://127.0.0.1:" + args[0] + "/task?class=... and /book?class=...&dn=...");
    }
}
