/*
 * Serves resources for URLs of the snapinresource protocol by reading them through a
 * SnapinClassLoader. The constructor checks the protocol and strips one leading slash from the
 * URL's file part to form the resource name. connect() works out a content type from the file
 * name, and getContentType() and getInputStream() call it first if it has not yet run. The stream
 * itself comes from the loader, looked up by the stripped name.
 */
package com.novell.application.console.snapinresource;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.SnapinClassLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class SnapinResourceURLConnection extends java.net.URLConnection
{
  private String name;
  private final String protocol = "snapinresource" ;
  private final int protocolLength= protocol.length();
  private String contentType;
  private SnapinClassLoader loader;

  public SnapinResourceURLConnection(URL u, SnapinClassLoader loader) throws MalformedURLException, IOException
  {
    super(u);
    this.loader = loader;
    String resource = u.getFile();

    // Only one leading slash is dropped, so a file part of "/images/a.gif" is looked up as
    // "images/a.gif".
    if (resource.startsWith("/"))
    {
      resource = resource.substring(1);
    }
    // The protocol is checked before the name is stored, so a URL with any other protocol fails
    // construction and leaves no name set.
    if (!u.getProtocol().equals(protocol))
    {
      throw new MalformedURLException("Incorrect protocol for snapin resource");
    }
    else
    {
      name = resource;
    }

  }

  public void connect() throws IOException
  {
    // The standard guess from the file name is tried first, and the suffix checks below only cover
    // names it leaves unknown. A name matching none of them makes connect throw, so getInputStream
    // fails as well.
    contentType = URLConnection.guessContentTypeFromName(url.getFile());
    if (contentType == null)
    {
      if (url.getFile().endsWith("gif"))
        contentType = "image/gif";
      else if (url.getFile().endsWith("html"))
        contentType = "text/html";
      else if (url.getFile().endsWith("htm"))
        contentType = "text/html";
      else if (url.getFile().endsWith("properties"))
        contentType = "text/properties";
      else throw new IOException("SnapinResource contains unknown content type");
    }

    connected = true;
  }

  public String getContentType()
  {
    // A failed connect is only logged here, so for an unknown type the caller gets null back
    // rather than an exception.
    if (!connected)
      try
      {
        connect();
      }
      catch (IOException e)
      {
        D.out("IOException in SnapinResourceURLConnection::getContentType() trying to connect - " + e);
      }

    return contentType;
  }

  public Object getContent() throws IOException
  {
    return super.getContent();
  }

  public InputStream getInputStream() throws IOException
  {
    if (!connected)
      connect();

    // The stream is read from the loader by the stripped name, not opened from the URL itself.
    return loader.getResourceAsStream(name);
  }

}
