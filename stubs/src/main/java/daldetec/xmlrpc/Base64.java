// Stand-in for the daldetec XML-RPC library's Base64 coder: encodes without line breaks (callers put
// the encoding into an HTTP Authorization header), decodes over Apache XML-RPC 1.2's coder.
package daldetec.xmlrpc;

public final class Base64
{
    public static byte[] encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data)
    {
        return org.apache.xmlrpc.Base64.decode(data);
    }

    public static byte[] decode(char[] data)
    {
        return decode(new String(data).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }
}
