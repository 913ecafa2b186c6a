/*
 * Holds the integer handles for one request and turns its header bytes into a table of name/value
 * strings only when first asked. The first call to getVar, getVars or getRequestVars runs
 * loadVars, which splits the bytes on '=' and '\n' and then copies HTTP_HOST into SERVER_NAME if
 * SERVER_NAME is absent. The stream classes read sessionPtr and threadGroupID from here and pass
 * them to their native reads and writes.
 */
package com.novell.application.ServletGateway.nsapi;

import com.novell.application.ServletGateway.ServletMetaContext;

import java.util.Enumeration;
import java.util.Hashtable;

public class NSAPILocalRequestData
{

  private int replySemHandle;
  private int pblockPtr;
  private int sessionPtr;
  private int requestPtr;
  private int threadGroupID;
  private byte headers[ ];
  /**
   * Stays null until the first variable lookup, which is what makes loadVars run only once.
   */
  private Hashtable requestVars;

  NSAPILocalRequestData( int replySemHandle, 
                         int pblockPtr, 
                         int sessionPtr, 
                         int requestPtr, 
                         int threadGroupID, 
                         byte headers[], 
                         ServletMetaContext meta
                        )
  {
    this.replySemHandle = replySemHandle;
    this.pblockPtr = pblockPtr;
    this.sessionPtr = sessionPtr;
    this.requestPtr = requestPtr;
    this.threadGroupID = threadGroupID;
    this.headers = headers;
  }


  private void loadVars()
  {
    this.requestVars = new Hashtable();
    int bufLength = headers.length;
    int px = 0;

    // Each var=value pair is terminated by a \n
    for(int pv=0; pv < bufLength && px < bufLength; pv = px)
    {
      // Advances px to one past the '=', so the name is the bytes from pv up to it; for "A=1\nB=2"
      // this stops with px at 2 and the name is "A".
      while(headers[px++] != '=' && px < bufLength)
      {
      }
      String var = new String(headers, pv, px-1-pv);
      int valStart = px;

      // Stays empty when the '=' is the last byte, since no value bytes follow.
      String val = "";
      if(valStart < bufLength)
      {
        // Continuing "A=1\nB=2", valStart is 2 and px stops at 4, giving "1"; the outer loop then
        // restarts with pv at 4, the start of "B".
        while(headers[px++] != '\n' && px < bufLength)
        {
        }
        val = new String(headers, valStart, px-1-valStart);
      }
      // A name that appears twice keeps the later value.
      this.requestVars.put(var, val);
    }

    if((this.getVar("SERVER_NAME") == null))
    {
      // If SERVER_NAME isn't set, fall back to the HTTP_HOST header.
      String serverName = this.getVar("HTTP_HOST");
      if(serverName != null)
        this.setVar("SERVER_NAME", serverName);
    }
  }

  private void setVar(String var, String val)
  {
   this.requestVars.put(var, val);
  }

  public int getreplySemHandle()
  {
    return replySemHandle;
  }


  public int getpblockPtr()
  {
    return pblockPtr;
  }

  public int getsessionPtr()
  {
	return sessionPtr; 
  }

  public int getrequestPtr()
  {
	return requestPtr; 
  }

  public int getthreadGroupID()
  {
	return threadGroupID; 
  }


  public String getVar(String var)
  {
    // We load all variables on the first getVar
    if(this.requestVars == null)
      this.loadVars();
    // Null for any name not found in the headers.
    String ret = (String)this.requestVars.get(var);
    return ret;
  }

  public Enumeration getVars()
  {
    // We load all variables on the first getVar
    if(this.requestVars == null)
      this.loadVars();
    return this.requestVars.keys() ;
  }

  public Hashtable getRequestVars()
  {
    // We load all variables on the first getVar
    if(this.requestVars == null)
      this.loadVars();

    return this.requestVars;
  }

}
// class NSAPILocalRequestData
