package com.novell.application.zenworks.services.webmanagement.plugin;

import com.novell.application.zenworks.services.webmanagement.HTTPServicesException;
import com.novell.application.zenworks.services.webmanagement.HTTPServicesInterface;
import com.novell.application.zenworks.services.webmanagement.RWCServer;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.util.ResourceBundle;

public class HTTPZFSServices implements HTTPServicesInterface
{

  private RWCServer rwc;

  private boolean isFile = false;

  private static final String serviceName = "ZFS";

  private static final String baseDir = "rwc/images/";

  static ResourceBundle g_res = ResourceBundle
          .getBundle("com.novell.application.zenworks.services.webmanagement.common.RWCServerRes");

  public HTTPZFSServices()
  {
  }

  public void register(RWCServer proxyServer)
  {
    rwc = proxyServer;
    try
    {
      rwc.registerService(serviceName, this);
    }
    catch (HTTPServicesException ex)
    {
      RWCUtils.error("Error registering service");
      RWCUtils.trace(ex);
    }
  }

  public void deregister()
  {
    try
    {
      rwc.deRegisterService(serviceName);
    }
    catch (HTTPServicesException ex)
    {
        RWCUtils.error("Error deregistering service");
        RWCUtils.trace(ex);
    }
  }

  /**
   * HTTP Get request to the ZFS service. Requests for "/file/" are treated as file downloads, all others as data
   * requests.
   * 
   * @param requestStr
   *          String: URL for the Get request
   */
  public byte[] httpGet(String requestStr, String languages, String region, String variant)
  {
    isFile = false;
    if (requestStr.indexOf("/file/") != -1)
      return httpGetFile(requestStr);
    else
      return httpGetData(requestStr, languages, region, variant);
  }

  /**
   * http get for data pages
   * 
   * @param requestStr
   *          String URL for the Get Request
   * @return returns the page produced by the request handler
   */
  public byte[] httpGetData(String requestStr, String languages, String region, String variant)
  {
    ZFSRequestHandler requestHandler = new ZFSRequestHandler(requestStr, rwc, languages, region, variant);
    return requestHandler.process();
  }

  /**
   * Returns the local path of the requested file: the base directory followed by the last path segment of the URL.
   * 
   * @param requestStr
   *          String URL for the Get Request
   * @return returns file path
   */
  public byte[] httpGetFile(String requestStr)
  {
    String dir = new String(HTTPZFSServices.baseDir);
    int index = requestStr.lastIndexOf('/');
    String file = requestStr.substring(index + 1, requestStr.length());
    String image = dir + file;
    isFile = true;
    return image.getBytes();
  }

  /**
   * check whether it is a file download
   * 
   * @return returns isFile Boolean
   */
  public boolean isFileDownload()
  {
    return isFile;
  }

  protected void finalize() throws HTTPServicesException
  {
    try
    {
      rwc.deRegisterService(serviceName);
    }
    catch (Exception e)
    {
      throw new HTTPServicesException(HTTPZFSServices.g_res.getString("STR_UNABLE_TO_DEREGISTER_SERVICE"));
    }
  }

}
