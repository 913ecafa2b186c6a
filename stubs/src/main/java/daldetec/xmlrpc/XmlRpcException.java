// Stand-in for the daldetec XML-RPC library's XmlRpcException (a fault returned by an XML-RPC
// server), as the same-named class of the Apache XML-RPC 1.2 library it wraps.
package daldetec.xmlrpc;

public class XmlRpcException extends org.apache.xmlrpc.XmlRpcException
{
    public XmlRpcException(int code, String message)
    {
        super(code, message);
    }
}
