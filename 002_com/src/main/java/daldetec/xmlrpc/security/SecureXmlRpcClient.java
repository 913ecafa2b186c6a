package daldetec.xmlrpc.security;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;
import org.apache.xmlrpc.XmlRpcException;

/**
 * XML-RPC client that sends its calls over the URL it is given (https for a secure connection)
 * with optional basic authentication. A fault returned by the server comes as the library's
 * XmlRpcException, which holds its code and text.
 */
public class SecureXmlRpcClient
{
	private XmlRpcClient m_client;

	public SecureXmlRpcClient(String url) throws MalformedURLException
	{
		m_client = new XmlRpcClient(url);
	}

	public SecureXmlRpcClient(URL url)
	{
		m_client = new XmlRpcClient(url);
	}

	/**
	 * Sends the user name and password with every later call.
	 */
	public void setBasicAuthentication(String user, String password)
	{
		m_client.setBasicAuthentication(user, password);
	}

	/**
	 * Calls a method ("Handler.method") with the given parameters.
	 * @return the result of the call
	 */
	public Object execute(String method, Vector params) throws XmlRpcException, IOException
	{
		return m_client.execute(method, params);
	}
}
