/*
 * Contract for plugins that RWCServer finds in jars in its plugins directory, instantiates and
 * passes itself to through register; implementations return HTTP content as byte arrays.
 */
package com.novell.application.zenworks.services.webmanagement;

public interface HTTPServicesInterface
{
  /**
   * RWCServer calls this right after creating the plugin; RWCServer.registerService throws
   * HTTPServicesException if the service name is already registered.
   */
  public void register(RWCServer server);
  public void deregister();
  public byte[] httpGet(String url, String contentType, String browserAcc, String browserLang);
  public byte[] httpGetData(String url, String contentType, String browserAcc, String browserLang);
  boolean isFileDownload();
  byte[] httpGetFile(String argExtRequest);
}
