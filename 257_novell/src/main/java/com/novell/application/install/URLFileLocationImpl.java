/*
 * Serves file streams for an install location whose full path is a URL. Each file name is turned
 * into a path string by the inherited buildFullPathString and opened through
 * java.net.URLConnection. Its date, path and length are recorded with setStreamMetaData before the
 * stream is handed back. A malformed URL or an I/O failure gives null rather than an exception.
 * The file-system style operations either do nothing or throw ActionNotSupportedException through
 * throwNotSupported, whose message text comes from a lazily created PropertiesMsgFile.
 */
package com.novell.application.install;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;

public class URLFileLocationImpl extends FileLocationImpl
{
  public URLFileLocationImpl(FileLocation fl)
  {      
    super(fl);
  }
  
  public InputStream getInputStream(String fileName)
  {
    InputStream is;    
    
    try {
         
      String strPath = buildFullPathString(fileName);
      
      URL url = new URL(strPath);
      
      URLConnection urlConn = url.openConnection();
      
      // Metadata is recorded before the stream is fetched, using the connection's last-modified
      // time and content length. When the server reports neither, URLConnection supplies 0 for the
      // time and -1 for the length.
      setStreamMetaData(new Date(urlConn.getLastModified()),strPath, urlConn.getContentLength());
      
      is = urlConn.getInputStream();
    }
    catch (java.net.MalformedURLException eMalUrl)
    {
      // A path that is not a valid URL, a protocol without stream support, or any other I/O
      // failure ends in null, so callers must check the result.
      return null;
    }
    catch (java.net.UnknownServiceException eUnknownService)
    {
      return null;
    }
    catch (java.io.IOException eIO)
    {
      return null;
    }
    
    return is;
    
  }

  public OutputStream getOutputStream(String fileName)
  {
    
    OutputStream os;    
    
    try {
         
      String strPath = buildFullPathString(fileName);
      
      URL url = new URL(strPath);
      
      URLConnection urlConn = url.openConnection();
      // Output has to be enabled before getOutputStream. Otherwise URLConnection throws
      // ProtocolException, which the IOException handler below turns into null.
      urlConn.setDoOutput(true);
            
      // A new upload has no remote date or size, so the current time and a length of 0 are
      // recorded.
      setStreamMetaData(new Date(),strPath, 0);
      
      os = urlConn.getOutputStream();
    }
    catch (java.net.MalformedURLException eMalUrl)
    {
      return null;
    }
    catch (java.net.UnknownServiceException eUnknownService)
    {
      return null;
    }
    catch (java.io.IOException eIO)
    {
      return null;
    }
    
    return os;
    
  }

  public void changeMediaPath(String mediaID,String path)
    throws InstallException
  {
    // Accepts and ignores the media path; nothing is changed.
    return;
  } 


  public void mountMedia(String mediaID,String mountPoint)
    throws InstallException
  {
    return;
  };

  public long getClusterSizeInBytes()
    throws ActionNotSupportedException
  {
    throwNotSupported("getClusterSizeInBytes");
    // Never reached, because throwNotSupported always throws; the return only satisfies the
    // compiler.
    return -1;
  }
  public long getIOBlockSizeInBytes()
  {
    // Fixed block size of 32 * 1024 = 32768 bytes, whatever the URL.
    return (32 * 1024);
  }
  public long getTotalClusters()
    throws ActionNotSupportedException
  {
    throwNotSupported("getTotalClusters");
    return -1;
  }
  public long getFreeClusters()
    throws ActionNotSupportedException
  {
    throwNotSupported("getFreeClusters");
    return -1;
  }
  public boolean authenticate()
    throws ActionNotSupportedException
  {
    throwNotSupported("authenticate");
    return true;
  }   
 
  public void reset(BitSet mask)
    throws InstallException
  {
    return;
  }

  public void setDateAndTime(String fileName,Date dt)
    throws ActionNotSupportedException
  {
    throwNotSupported("setDateAndTime");
  }

  public void setStreamAttributes(String fileName,BitSet mask)
    throws ActionNotSupportedException
  {
    throwNotSupported("setStreamAttributes");
  }

  public boolean createDirectory(String subDirPath)
    throws ActionNotSupportedException
  {
    throwNotSupported("createDirectory");
    return false;
  }
  public void setPathToCurrentDirectory()
    throws ActionNotSupportedException
  {
    throwNotSupported("setPathToCurrentDirectory");
  }
  public boolean isDirectory(String fileName)
    throws ActionNotSupportedException
  {
    throwNotSupported("isDirectory");
    return false;
  }
  public boolean isAuthenticatable()
    throws ActionNotSupportedException
  {
    throwNotSupported("isAuthenticatable");
    return false;
  }
  public boolean isRemovable()
    throws ActionNotSupportedException
  {
    throwNotSupported("isRemovable");
    return false;
  }
  public void initialize() {};
  
  public Enumeration list()
    throws ActionNotSupportedException
  { 
    throwNotSupported("list");
    return null;
  };

  public String[] parse()
    throws ActionNotSupportedException
  { 
    throwNotSupported("parse");
    return null;
  };


  public void append(String path)
    throws ActionNotSupportedException
  {
    throwNotSupported("append");
  };
  public void remove()
    throws ActionNotSupportedException
  {
    throwNotSupported("remove");
  };
  public String getNearestUserContainer()
    throws ActionNotSupportedException
  {
    throwNotSupported("getNearestUserContainer");
    return null;
  };
  public void unlink(String path)
    throws ActionNotSupportedException
  {
    throwNotSupported("unlink");
  };


  public String getType(String resource)
  {

    // Every resource reports the type "Unknown"; no lookup is made.
    return "Unknown";
  }
  //=============================================
  //gets a message and throws the Action NotSupported exception
  private void throwNotSupported(String from)
    throws ActionNotSupportedException
  {
      // The calling operation's name is the first message argument, and the second argument is
      // null.
      throw new ActionNotSupportedException(getFormattedMessage("FileLocation.NotSupported",from,null));
  }
  private String getFormattedMessage(String messageKey,Object argsElem0,Object argsElem1)

  {
    Object argsArray[] = new Object[2];
    argsArray[0] = argsElem0;
    argsArray[1] = argsElem1;
    String retStr = null;
    // The message file is created on first use and then reused by every later call on this
    // instance.
    if (mf == null)
    {
      mf = new PropertiesMsgFile();
    }
    retStr = mf.getMessage(messageKey,argsArray);
    return retStr;
  }
  private PropertiesMsgFile mf; 

}
