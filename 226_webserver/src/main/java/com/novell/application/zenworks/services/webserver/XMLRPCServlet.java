package com.novell.application.zenworks.services.webserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xmlrpc.XmlRpcClient;
import org.apache.xmlrpc.XmlRpcHandler;
import org.apache.xmlrpc.XmlRpcServer;

/**
 * The master XML-RPC servlet of the web server (served at /XMLRPCServlet/servlet/XMLRPCServlet).
 * XML-RPC services (XMLWorker) register with it: addXMDF takes the service's definition (XMDF,
 * which names the service and the local port it listens on) and returns the service's ID,
 * setKeepAlive(name, ID) tells whether that registration still stands, removeXMDF(name) ends it,
 * getXMDF() returns the definitions of all registered services in one XML text.
 * A call "service.method" of a registered service is passed on to the service's own port and its
 * answer returned.
 */
public class XMLRPCServlet extends HttpServlet
{
    private static final String SELF = "XMLRPCServlet";

    /** Registered services: name to {port, ID, XMDF}. */
    private final Hashtable xmdfTable = new Hashtable();
    private double lastID = 0;
    private final XmlRpcServer server = new XmlRpcServer();

    public XMLRPCServlet()
    {
        server.addHandler(SELF, new XmlRpcHandler()
        {
            public Object execute(String method, Vector params) throws Exception
            {
                // The handler gets the whole name, "XMLRPCServlet.addXMDF".
                method = method.substring(SELF.length() + 1);
                if(method.equals("addXMDF"))
                    return new Double(addXMDF((String)params.elementAt(0)));
                if(method.equals("setKeepAlive"))
                    return Boolean.valueOf(isRegistered((String)params.elementAt(0), (String)params.elementAt(1)));
                if(method.equals("removeXMDF"))
                    return Boolean.valueOf(xmdfTable.remove(params.elementAt(0)) != null);
                if(method.equals("getXMDF"))
                    return getXMDF();
                throw new Exception(SELF + " has no method " + method);
            }
        });
        server.addHandler("$default", new XmlRpcHandler()
        {
            public Object execute(String method, Vector params) throws Exception
            {
                int dot = method.indexOf('.');
                Object[] service = dot < 0 ? null : (Object[])xmdfTable.get(method.substring(0, dot));
                if(service == null)
                    throw new Exception("No service registered for " + method);
                return new XmlRpcClient("http://127.0.0.1:" + service[0] + "/").execute(method, params);
            }
        });
    }

    synchronized double addXMDF(String xmdf)
    {
        String name = element(xmdf, "name");
        String port = element(xmdf, "port");
        if(name == null || port == null)
            return -1;
        lastID++;
        xmdfTable.put(name, new Object[] {port.trim(), new Double(lastID), xmdf});
        return lastID;
    }

    /** A Vector holding one text: the registered services' XMDF <service> elements in one <xmdf> element. */
    synchronized Vector getXMDF()
    {
        StringBuffer xml = new StringBuffer("<xmdf>");
        for(java.util.Enumeration e = xmdfTable.elements(); e.hasMoreElements(); )
            xml.append(((Object[])e.nextElement())[2]);
        Vector result = new Vector();
        result.addElement(xml.append("</xmdf>").toString());
        return result;
    }

    boolean isRegistered(String name, String id)
    {
        Object[] service = (Object[])xmdfTable.get(name);
        try
        {
            return service != null && ((Double)service[1]).doubleValue() == Double.parseDouble(id);
        }
        catch(NumberFormatException e)
        {
            return false;
        }
    }

    /** The text of the first element of that name. */
    private static String element(String xml, String tag)
    {
        int start = xml.indexOf("<" + tag + ">");
        int end = xml.indexOf("</" + tag + ">");
        return start < 0 || end < start ? null : xml.substring(start + tag.length() + 2, end);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        // The request stream is the client's socket, so exactly the body is read before parsing.
        // It is read in chunks, so the buffer grows with the bytes that arrive, not with the declared length.
        DataInputStream in = new DataInputStream(request.getInputStream());
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for(int left = Math.max(0, request.getContentLength()); left > 0; left -= chunk.length)
        {
            in.readFully(chunk, 0, Math.min(chunk.length, left));
            body.write(chunk, 0, Math.min(chunk.length, left));
        }
        byte[] result = server.execute(new java.io.ByteArrayInputStream(body.toByteArray()));
        response.setContentType("text/xml");
        response.setContentLength(result.length);
        response.getOutputStream().write(result);
        response.flushBuffer();
    }
}
