package com.novell.application.zenworks.services.webmanagement.agent;

import com.novell.application.zenworks.services.webmanagement.common.SecurityAccess;
import com.novell.application.zenworks.services.webmanagement.common.SocketUtil;
import com.novell.application.zenworks.services.webmanagement.common.XMLConstants;
import com.novell.application.zenworks.services.webmanagement.common.XMLUtil;

import java.io.InterruptedIOException;
import java.net.Socket;
import java.security.SignatureException;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*******************************************************************************
 * RequestHandler - This class is responsible for managing a request from a Web
 * administrator as well as sending the response back.
 * ****************************************************************************
 */
public class RequestHandler extends Thread
{
	/**
	 * Socket for this one request; close() closes it and sets it to null once the reply has been
	 * sent.
	 */
	private Socket socket;
	private MethodCache methodCache;
	private SecurityAccess security;

	/**
	 * Constructor. Accepts a socket, a MethodCache object and a security
	 * accessor.
	 * 
	 * @param s
	 *            socket used to communicate with the Web
	 * @param m
	 *            Class used to call methods on the Java object being managed
	 * @param _security
	 *            Used to verify signed requests
	 */
	public RequestHandler(Socket s, MethodCache m, SecurityAccess _security)
	{
		socket = s;
		methodCache = m;
		security = _security;
	}

	/**
	 * Standard Java thread method that is called when the thread is started.
	 */
	public void run()
	{
		byte[] response = null;
		Document doc = null;

		// Get the request from the sender
		try
		{
			// Only data whose signature matched the sender's identity gets here; any mismatch
			// throws SignatureException before parsing.
			doc = XMLUtil.parseXML(SocketUtil.receiveSigned(socket, security));
		} catch (InterruptedIOException ioe)
		{
			ioe.printStackTrace();
			// InterruptedIOException covers a socket read timeout. Each failure still builds a
			// status reply, so the sender gets an answer.
			response = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_TIMED_OUT"));
		} catch (SignatureException se)
		{
			se.printStackTrace();
			System.out.println("RemoteControl - security exception reading data: " + se.getMessage());
			response = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_SECURITY"));
		} catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("RemoteControl - exception reading data: " + e.getMessage());
			response = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_READ"));
		}

		// Handle the request from the sender
		if (response == null && doc != null)
		{
			// Runs only when reading and parsing both succeeded; an error reply set above is sent
			// as it is.
			response = handleRequest(doc);
		}

		// Send the response to the sender
		if (response != null)
		{
			try
			{
				// Send failures are only logged; the socket is still closed below.
				SocketUtil.send(socket, response);
			} catch (Exception e)
			{
				System.out.println("RemoteControl - exception sending response: " + e.getMessage());
			}
		}

		// Close down the socket
		close();
	}

	/**
	 * Handle a request from the sender.
	 * 
	 * @param request
	 *            XML document that contains the request.
	 * @return Response to be returned to the sender.
	 */
	private byte[] handleRequest(Document request)
	{
		byte[] response = null;
		Element docElement = request.getDocumentElement();
		// Any other root tag skips all processing and ends in the invalid-request status.
		if (docElement.getTagName().equals(XMLConstants.DOC_ZFS_REQUEST))
		{
			NodeList nodes = docElement.getChildNodes();

			// Get the locale data
			String language = docElement.getAttribute(XMLConstants.ATTR_LANGUAGE);
			String country = docElement.getAttribute(XMLConstants.ATTR_COUNTRY);
			String variant = docElement.getAttribute(XMLConstants.ATTR_VARIANT);
			Locale requestLocale;
			// The request locale is used only when both language and country are present. For
			// example, language "fr" with no country falls back to Locale.getDefault().
			if ((language.length() > 0) && (country.length() > 0))
			{
				if (variant.length() == 0)
				{
					requestLocale = new Locale(language, country);
				} else
				{
					requestLocale = new Locale(language, country, variant);
				}
			} else
			{
				requestLocale = Locale.getDefault();
			}

			// setLocale is called only when the locale differs from the current one.
			if (!requestLocale.equals(methodCache.getLocale()))
			{
				methodCache.setLocale(requestLocale);
			}

			// Process the methods requested by the administrator
			for (int c = 0; c < nodes.getLength(); c++)
			{
				// Only the first recognised child is handled, because each branch breaks. Later
				// commands in the same request are ignored, and text or unknown nodes are skipped.
				Node node = nodes.item(c);
				String nodeName = node.getNodeName();
				if (nodeName.equals(XMLConstants.ELEM_GET_ALL_COMMANDS))
				{
					response = methodCache.getAllCommands();
					if (response == null)
					{
						response = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_NO_COMMANDS"));
					}
					break;
				} else if (nodeName.equals(XMLConstants.ELEM_INVOKE))
				{
					response = invoke(node);
					if (response == null)
					{
						response = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_INVOKE"));
					}
					break;
				} else if (nodeName.equals(XMLConstants.ELEM_HELP))
				{
					response = help(node);
					if (response == null)
					{
						response = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_HELP"));
					}
					break;
				}
			}
		}

		// If the response is still null, then create a status response with an
		// error
		if (response == null)
		{
			// Reached for a wrong root tag, for no recognised child, or when a branch could not
			// build any reply.
			response = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_INVALID_REQUEST"));
		}

		return response;
	}

	/**
	 * Create a status response back to the administrator.
	 * 
	 * @param statusResponse
	 *            Status message.
	 * @return A response document containing the statusResponse.
	 */
	private byte[] createStatusResponse(String statusResponse)
	{
		try
		{
			Document responseDoc = XMLUtil.createResponseDocument();
			Node docElement = responseDoc.getDocumentElement();
			Element statusElement = responseDoc.createElement(XMLConstants.ELEM_STATUS);
			// Asks XML readers to keep the message's whitespace as written.
			statusElement.setAttribute("xml:space", "preserve");
			statusElement.appendChild(responseDoc.createTextNode(statusResponse));
			docElement.appendChild(statusElement);

			return XMLUtil.writeXML(responseDoc);
		} catch (Exception e)
		{
			System.out.println("RemoteControl - unable to create status response: " + e.getMessage());
		}
		// Callers must allow null; run() sends nothing when the response is null.
		return null;
	}

	/**
	 * Invoke a method requested by the administrator.
	 * 
	 * @param invokeNode
	 *            Node containing the information about the method.
	 * @return Data returned by the method
	 */
	private byte[] invoke(Node invokeNode)
	{
		String methodName = null;
		// Stays null when there are no param elements, rather than becoming an empty array.
		Object[] args = null;
		byte[] cmdResponse = null;

		// Get the method name and build the parameter list
		try
		{
			methodName = XMLUtil.getAttributeValue(invokeNode, XMLConstants.ATTR_NAME);
			Vector params = new Vector();
			NodeList nodeList = invokeNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node node = nodeList.item(i);
				// Matched case-insensitively, unlike the request's top-level element names.
				if (node.getNodeName().equalsIgnoreCase(XMLConstants.ELEM_PARAM))
				{
					NodeList paramNodes = node.getChildNodes();
					// A param without a value child still adds an empty string, so argument
					// positions are kept. A value holding only whitespace adds null.
					String param = XMLConstants.EMPTY_STRING;
					for (int j = 0; j < paramNodes.getLength(); j++)
					{
						Node paramNode = paramNodes.item(j);
						if (paramNode.getNodeName().equalsIgnoreCase(XMLConstants.ELEM_VALUE))
						{
							param = XMLUtil.getText(paramNode);
							break;
						}
					}
					params.addElement(param);
				}
			}

			if (params.size() > 0)
			{
				args = new Object[params.size()];
				for (int i = 0; i < params.size(); i++)
				{
					args[i] = params.elementAt(i);
				}
			}
		} catch (Exception e)
		{
			System.out.println("RemoteControl - exception while invoking command: " + e.getMessage());
			// A read error replies at once, and the method is not invoked.
			cmdResponse = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_READ"));
		}

		// Invoke the method
		if (cmdResponse == null && methodName != null)
		{
			try
			{
				String response = methodCache.invoke(methodName, args);
				// An empty result is replaced by STR_NO_HELP_AVAILABLE, so the reply never carries
				// an empty status.
				if (response.length() > 0)
				{
					cmdResponse = createStatusResponse(response);
				} else
				{
					cmdResponse = createStatusResponse(methodCache.getResourceBundle().getString("STR_NO_HELP_AVAILABLE"));
				}

			} catch (Exception e)
			{
				System.out.println("RemoteControl - unable to invoke command: " + e.getMessage());
			}
		}
		// Null when the name attribute is missing or the call threw; handleRequest then sends
		// STR_ERROR_INVOKE.
		return cmdResponse;
	}

	/**
	 * Get help on the specified command.
	 * 
	 * @param helpNode
	 *            Node containing the information concerning the method
	 * @return Help on the specified command
	 */
	private byte[] help(Node helpNode)
	{
		String methodName = null;
		int paramCount = 0;
		byte[] cmdResponse = null;

		// Get the method name and number of parameters from the XML node
		try
		{
			methodName = XMLUtil.getAttributeValue(helpNode, XMLConstants.ATTR_NAME);
			// paramCount is required. A missing or non-numeric value makes parseInt throw, and the
			// reply is STR_ERROR_READ.
			paramCount = Integer.parseInt(XMLUtil.getAttributeValue(helpNode, XMLConstants.ATTR_PC));
		} catch (Exception e)
		{
			System.out.println("RemoteControl - exception while get help on command: " + e.getMessage());
			cmdResponse = createStatusResponse(methodCache.getResourceBundle().getString("STR_ERROR_READ"));
		}

		// Get help for the method
		if (cmdResponse == null && methodName != null)
		{
			try
			{
				String help = methodCache.help(methodName, paramCount);
				cmdResponse = createStatusResponse(help);

			} catch (Exception e)
			{
				System.out.println("RemoteControl - unable to get help on command: " + e.getMessage());
			}
		}
		return cmdResponse;
	}

	/**
	 * Close the socket connection.
	 */
	private void close()
	{
		try
		{
			if (socket != null)
			{
				socket.close();
			}
		} catch (Exception e)
		{
			System.out.println("Exception closing socket: " + e.getMessage());
		}
		// Set to null even if close failed, so close() can run again without effect.
		socket = null;
	}
}
