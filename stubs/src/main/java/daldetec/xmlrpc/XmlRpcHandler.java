// Stand-in for the daldetec XML-RPC library's XmlRpcHandler (an object that serves XML-RPC
// calls by method name), as the same-named interface of the Apache XML-RPC 1.2 library.
package daldetec.xmlrpc;

public interface XmlRpcHandler extends org.apache.xmlrpc.XmlRpcHandler
{
}
