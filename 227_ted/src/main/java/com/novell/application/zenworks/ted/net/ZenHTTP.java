package com.novell.application.zenworks.ted.net;

import com.novell.application.zenworks.ted.util.TEDStringTokenizer;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ZenHTTP is a small HTTP server used as a debugging tool.
 * It currently only supports GET operations. It can return HTML documents supplied by
 * registered ZenHTTPCommand handlers as well as text based responses produced by
 * calling methods on registered handlers.
 */
public final class ZenHTTP extends Thread
{
	private ServerSocket serverSocket;
	private RequestProcessor reqProcessor;

	private static Vector pool = new Vector();
	private static Hashtable requestHandlers = new Hashtable();


	/************************************************************************************
     * Construct with port.
     *
     * @param port The port in which the server should listen to.
	 * @exception Exception
     *************************************************************************************/
	public ZenHTTP (int port) throws Exception
	{
		this.reqProcessor = new RequestProcessor (this);
		this.serverSocket = new ServerSocket(port);

		this.setDaemon(true);
		this.start();
	}

	/************************************************************************************
     * Registers a handler the RequestProcessor uses to handle requests for a service.
     *
     * @param path The service name, used as the first part of the request URL.
     * @param provider The handler; a ZenHTTPCommand can also serve documents.
     *************************************************************************************/
	public void addHandler(String path, Object provider)
	{
		requestHandlers.put(path, provider);

	}

	/************************************************************************************
	 * Accept requests and place them in a pool where the RequestProcessor will pick them up.
	 *
     *************************************************************************************/
	public void run()
	{

		try
		{
			for (;;)
			{
				Socket soc = serverSocket.accept();
				pool.add(soc);
				synchronized(pool)
				{
					pool.notifyAll() ;
				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	/*******************************************************************************************
	 * RequestProcessor thread waits until a request(s) is in the pool to
	 * process. The request will then be processed and a reply sent back to the client.
	 */
	final static class RequestProcessor extends Thread
	{

	   private final ZenHTTP server;

	   public RequestProcessor(ZenHTTP server)
	   {
	   		this.server = server;
	   		setName("HTTP Server");
			setDaemon(true);
			this.start();
	   }


		public void run()
		{
			for(;;)
			{
				while(!pool.isEmpty())
				{
					Socket request = (Socket)pool.remove(0);
					String line = null;

					try
					{

						//read the request line
						BufferedReader in = new BufferedReader
											(new InputStreamReader(request.getInputStream()));

						line = in.readLine();

						//parse line to determine what to send back
						StringTokenizer stk = new StringTokenizer(line);
						String method = stk.nextToken();
						String URL = stk.nextToken();
						String protocol = null;

						if(stk.hasMoreTokens())
						{
							protocol = stk.nextToken();
						}

						if (protocol == null)
						{
							//dumb clients
							sendSimpleReply(handleGet(URL), new BufferedOutputStream(request.getOutputStream()));
						}
						else
						{
							if (method.equals("GET"))
							{
							  	sendFullReply(handleGet(URL), new BufferedOutputStream(request.getOutputStream()));
							}
							else if (method.equals("PUT"))
							{
								//TBD -- PUT is for adding a resource and returns OK(200) which may include
								//content-type and content-length headers.
							}
						}

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						try
						{
							request.close();

						}
						catch(Exception e)
						{
							e.printStackTrace();
						}

					}

				}

				//wait to be notified one of request(s) has changed
				try
				{
					synchronized(pool)
					{
						if (pool.isEmpty())
						{
							pool.wait();
						}
					}

				}
				catch(InterruptedException e)
				{
					e.printStackTrace ();
				}

			}

		}

		/****************************************************************************
		 * Process response from GET command by returning a HTML page to the browser.
		 *
		 * @param serviceClass The name of the class being called to get data.
		 * @param docName The name of html page to send to browser.
		 *	@return ReplyInfo Object that contains returned document for client
		 */
		private ZenHTTP.ReplyInfo getDocumentReply(String serviceClass, String docName)
		{
			Object rhandler = requestHandlers.get(serviceClass);
			InputStream in = null;

			try
			{
				if (rhandler instanceof ZenHTTPCommand)
				{
					in = ((ZenHTTPCommand)rhandler).getDocument(docName);
				}
				else
				{
					return getReplyInfo("No Service class specified. Please check URL.");
				}
				return server.new ReplyInfo(in, 0, "text/html");
			}
			catch (IOException e)
			{
				TEDUtil.close(in);
				return getReplyInfo("Exception: " + e.getMessage());
			}

		}

		/**************************************************************************
		 * When loading a document and one was not specified, then the default HTML page is loaded.
		 * @param serviceClass The name of the class being called to get data.
		 *	@return ReplyInfo Object that contains returned document for client
		 */
		private ZenHTTP.ReplyInfo getDefaultReply(String serviceClass)
		{
			Object rhandler = requestHandlers.get(serviceClass);
			InputStream in = null;

			try
			{
				if (rhandler instanceof ZenHTTPCommand)
				{
					in = ((ZenHTTPCommand)rhandler).getDocument();
				}
				else
				{
					return getReplyInfo("No Service class specified. Please check URL.");
				}

				return server.new ReplyInfo(in, 0, "text/html");
			}
			catch (IOException e)
			{
				TEDUtil.close(in);
				return getReplyInfo("Exception: " + e.getMessage());
			}

		}

		/*****************************************************************************
		 * Process GET command by either returning a document of the service or finding the
		 * method named in the URL on the service handler and returning the result of that method.
		 * Query parameters are passed to the method as a Hashtable.
		 *
		 * Example: http://localhost:8080/ZenHTTP.Tester/ping?key=value
		 *
		 * @param url
		 *	@return ReplyInfo Object that contains the reply for the client
		 */
		private ReplyInfo handleGet (String url) throws Exception
		{
			String decurl = URLDecoder.decode (url);
			TEDStringTokenizer stk = new TEDStringTokenizer(url, "/");
			String serviceClass = stk.nextToken();
			if (serviceClass == null)
			{
				return getReplyInfo("No service class in URL.");
			}
			else if (!stk.hasMoreTokens())
			{
				return getDefaultReply(URLDecoder.decode(serviceClass));
			}
			else if(decurl.indexOf(".htm") != -1)
			{
				//the document name is the rest of the URL
				return getDocumentReply(URLDecoder.decode(serviceClass), URLDecoder.decode(stk.nextToken("\n\r\f")));
			}
			else
			{
				Object rhandler = requestHandlers.get(URLDecoder.decode(serviceClass));
				if (rhandler != null)
				{
					String method = URLDecoder.decode(stk.nextToken("?"));

					if (!stk.hasMoreTokens())
					{
						try
						{
							Method m = rhandler.getClass().getMethod(method);
							String result = (String)m.invoke(rhandler);
							return getReplyInfo (result, "text/plain");
						}
						catch (Exception e)
						{
							e.printStackTrace();
							return getReplyInfo("Exception: " + e.getMessage ());
						}
					}
					else
					{
						Hashtable h = new Hashtable ();

						try
						{
							while (stk.hasMoreTokens())
							{
								String val = stk.nextToken("&");

								TEDStringTokenizer innerstk = new TEDStringTokenizer(val,"=");
								String key = innerstk.nextToken();

								if(!innerstk.hasMoreTokens())
								{
									continue;
								}

								val = innerstk.nextToken();
								h.put (URLDecoder.decode(key), URLDecoder.decode(val));

							}


							Method m = rhandler.getClass().getMethod(method, new Class[] {h.getClass()});
							String result = (String)m.invoke(rhandler, new Object[] {h});
							return getReplyInfo(result, "text/plain");
						}
						catch (NoSuchMethodException e)
						{
							return getReplyInfo("No method matching " + method +
							  		 "(" + h.toString() + ")");
						}
						catch (Exception e)
						{
							e.printStackTrace();
							return getReplyInfo("Exception: " + (e.getCause() != null ? e.getCause() : e));
						}

					}

				}
				else
				{
					return getReplyInfo("Invalid service class. Please check URL!");
				}
			}


	 	}


		private void moveBytes(InputStream in, OutputStream out) throws IOException
		{
			byte[] tmp = new byte [4096];
			int read = in.read (tmp);

			while(read != -1)
			{
				out.write(tmp, 0, read);
				read = in.read(tmp);
			}

			out.flush ();
		}

		private ReplyInfo getReplyInfo(String reply)
		{
			return getReplyInfo(reply, "text/plain");
		}

		private ReplyInfo getReplyInfo(String reply, String encoding)
		{
			byte [] content = reply.getBytes();
			InputStream in = new ByteArrayInputStream(content);
			return server.new ReplyInfo(in, content.length, encoding);
		}


		private void sendSimpleReply(ReplyInfo info, OutputStream out) throws IOException
		{
			moveBytes (info.in, out);
			TEDUtil.close (info.in);
		}



		private void sendFullReply(ReplyInfo reply, OutputStream _out)	throws IOException
		{
			PrintWriter out = new PrintWriter(_out);
			sendHeader (reply.size, out, reply.contentType);
			moveBytes (reply.in, _out);
			TEDUtil.close (reply.in);
		}


		private void sendHeader(int len, PrintWriter out, String type)
		{
			Date now = new Date();
			out.write("HTTP/1.0 200 OK\r\n");
			out.write("Date: " + now + "\r\n");
			out.write("Server: ZenHTTP 1.0\r\n");
			out.write("Content-type: " + type + "\r\n\r\n");
			out.flush ();
		}

	}

	/**
	 * Holds the content stream of a reply together with its size and content type.
	 */
	class ReplyInfo
	{
		public InputStream in;
		public int size;
		public String contentType;

		public ReplyInfo(InputStream in, long size, String contentType)
		{
			this.size = (int)size;
			this.in = in;
			this.contentType = contentType;
		}
	}

	static class Tester
	{
		public String reset()
		{
			return "Reset Worked";
		}

		public String ping(Hashtable h)
		{
			return h.toString ();
		}

	}
 }
