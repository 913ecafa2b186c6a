// Stand-in for the daldetec XML-RPC library's SignedWebServer (the XML-RPC web server of a
// worker), over the web server of the Apache XML-RPC 1.2 library. It listens on this machine's
// loopback address; the port 0 takes a free port, which getLocalPort tells.
package daldetec.xmlrpc.security;

import java.io.IOException;
import java.net.InetAddress;

public class SignedWebServer extends org.apache.xmlrpc.WebServer
{
    public SignedWebServer(int port) throws IOException
    {
        super(port, InetAddress.getLoopbackAddress());
        start();
    }

    /** @return the port the server listens on */
    public int getLocalPort() throws IOException
    {
        for (int i = 0; serverSocket == null && i < 100; i++)
        {
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
                break;
            }
        }
        if (serverSocket == null)
            throw new IOException("The XML-RPC server did not start");
        return serverSocket.getLocalPort();
    }
}
