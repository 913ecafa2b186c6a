// Stand-in for the server OS's native HTTP hook (the server's own HTTP stack hands each request to
// the hook by a request handle, announced with the "com.novell.HTTPEvent" event). Here the JDK's
// HTTP server listens on loopback, on the port of the system property servman.http.port (0, the
// default, picks a free one); each request gets a handle, is announced the same way and is answered
// by HTTPRequest with the server's scheduled-run items. When licensed, the hook's XML-RPC service
// HTTPHookXMLRPC is registered for the remote web console's scheduling calls.
package com.novell.application.servman.plugins;

import com.novell.application.servman.eventsystem.EventPublisher;
import com.novell.application.servman.eventsystem.RegisteredEvent;
import com.novell.application.servman.facilitator.Facilitator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Hashtable;

public class HTTPHook
{
	private final ScheduledRun m_scheduledRun;
	private final HttpServer m_server;
	private final Hashtable m_requests = new Hashtable();
	private HTTPEventSubscriber m_subscriber;
	private HTTPHookXMLRPC m_xmlrpc;
	private int m_nextHandle;

	public HTTPHook(boolean licensed, ScheduledRun scheduledRun, Facilitator facilitator) throws Exception
	{
		m_scheduledRun = scheduledRun;
		if (licensed)
			m_xmlrpc = new HTTPHookXMLRPC(scheduledRun);
		try
		{
			m_subscriber = new HTTPEventSubscriber(this);
		}
		catch (Exception e)
		{
			System.out.println("HTTPHook: no event system, requests are handled directly");
		}
		m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
			Integer.getInteger("servman.http.port", 0).intValue()), 0);
		m_server.createContext("/", exchange -> {
			int handle;
			synchronized (m_requests)
			{
				handle = ++m_nextHandle;
				m_requests.put(new Integer(handle), exchange);
			}
			try
			{
				EventPublisher.FireEvent(new RegisteredEvent("com.novell.HTTPEvent", 0, String.valueOf(handle)));
			}
			catch (Throwable t)
			{
				HTTPRequest(handle);
			}
		});
		m_server.start();
		System.out.println("HTTPHook listening on port " + m_server.getAddress().getPort());
	}

	/** Answers the request of the handle with the list of scheduled-run items. */
	public void HTTPRequest(int handle)
	{
		HttpExchange exchange = (HttpExchange) m_requests.remove(new Integer(handle));
		if (exchange == null)
			return;
		StringBuffer html = new StringBuffer("<html><body><h2>" + res.getString(res.SCHEDULE_ITEM_TITLE) + "</h2><table><tr><th>"
			+ res.getString(res.NAME_TITLE) + "</th><th>" + res.getString(res.TYPE_TITLE) + "</th><th>"
			+ res.getString(res.RUN_TIME_TITLE) + "</th></tr>");
		ScheduledRunItem[] items = m_scheduledRun.ListItems();
		for (int i = 0; i < items.length; i++)
			html.append("<tr><td>" + items[i].m_entry + "</td><td>" + items[i].m_entry.m_iType + "</td><td>"
				+ items[i].m_schedule + "</td></tr>");
		html.append("</table></body></html>");
		try
		{
			byte[] body = html.toString().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		catch (Exception e)
		{
			exchange.close();
		}
	}

	public void Shutdown()
	{
		m_server.stop(0);
		try
		{
			if (m_xmlrpc != null)
				m_xmlrpc.shutdown();
		}
		catch (Exception e)
		{
		}
	}
}
