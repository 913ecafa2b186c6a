package com.novell.application.console.snapinresource;

import com.novell.application.console.shell.SnapinClassLoader;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Binds "snapinresource" URLs to one SnapinClassLoader. Every connection it opens reads through
 * that loader.
 */
public class SnapinResourceURLStreamHandler extends URLStreamHandler
{
  private SnapinClassLoader loader;
  public SnapinResourceURLStreamHandler(SnapinClassLoader loader)
  {
    this.loader = loader;
  }

  /**
   * Called by the <code>URL</code> constructor to parse a string into a
   * <code>URL</code> object. This is done in a protocol specific
   * way.
   * <p>
   * The default implementation of this method stores the result of parsing in
   * the fields of the <code>URL</code> argument.
   *
   * @param  u       the URL in which to store the results of parsing.
   * @param  spec    the string representation of the URL that must be parsed.
   * @param  start   the character position to start parsing at. This is just
   *                 past the ':'.
   * @param  limit   the character position to stop parsing at. This is the
   *                 end of the string or the position of the "<code>#</code>"
   */
  protected void parseURL(URL u, String spec, int start, int limit)
  {
    // These overrides only delegate, so parsing, field setting and string form follow the default
    // hierarchical URL rules.
    super.parseURL(u,spec,start,limit);
  }

  /**
   * Sets the fields of the URL argument to the indicated values.
   *
   * @param   u            the URL.
   * @param   protocol     the protocol name.
   * @param   host         the remote host value for the URL.
   * @param   port         the port on the remote machine.
   * @param   file         the file.
   * @param   ref          the reference.
   */
  protected void setURL(URL u, String protocol, String host, int port,
                        String file, String ref)
  {
    super.setURL(u, protocol, host, port, file, ref);
  }

  /**
   * Converts a <code>URL</code> of a specific protocol to a
   * <code>String</code>.
   *
   * @param   u   the URL.
   * @return  a string representation of the <code>URL</code> argument.
   */
  protected String toExternalForm(URL u)
  {
    return super.toExternalForm(u);
  }

  /**
   * Returns a <code>URLConnection</code> to the given <code>URL</code>.
   * 
   * @param   u   the URL.
   * @return  a <code>URLConnection</code> object for the given <code>URL</code>.
   */
  public URLConnection openConnection(URL u) throws IOException
  {
    // A new connection is made on every call. Its constructor throws MalformedURLException unless
    // the URL's protocol is "snapinresource".
    return new com.novell.application.console.snapinresource.SnapinResourceURLConnection(u, loader);
  }

}
