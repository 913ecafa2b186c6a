package daldetec.xmlrpc.security;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;
import org.apache.xmlrpc.XmlRpcException;

/**
 * XML-RPC client of the servlets of the web server. A fault returned by the server comes as the
 * library's XmlRpcException, which holds its code and text.
 */
public class SignedXmlRpcClient
{
	private XmlRpcClient m_client;

	public SignedXmlRpcClient(String url) throws MalformedURLException
	{
		m_client = new XmlRpcClient(url);
	}

	/**
	 * @param isSecure true when the server's XML-RPC is secured; the call then goes over https
	 */
	public SignedXmlRpcClient(String url, boolean isSecure) throws MalformedURLException
	{
		this(isSecure && url.startsWith("http:") ? "https:" + url.substring(5) : url);
	}

	public SignedXmlRpcClient(URL url)
	{
		m_client = new XmlRpcClient(url);
	}

	/**
	 * Calls a method ("Handler.method") with the given parameters.
	 * @return the result of the call
	 */
	public Object execute(String method, Vector params) throws XmlRpcException, IOException
	{
		return m_client.execute(method, params);
	}

	/** Sends this user and password with each call (HTTP basic authentication). */
	public void setBasicAuthentication(String user, String password)
	{
		m_client.setBasicAuthentication(user, password);
	}
}
