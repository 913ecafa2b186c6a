package com.novell.application.zenworks.ted.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * StatusFile maintains a binary structured file to persist information about the remote node.
 * It writes all information and retrieves individual fields.
 * 
 * File layout: status (int), agent name (UTF), IP address (UTF), port (int), distribution DN (UTF).
 */
public class StatusFile
{
  private File statusFile;
  /**
   * This name is used by both constructors, so every StatusFile for the same directory shares one
   * file.
   */
  private String STATUS_FILENAME = "distributionStatus.ted";
  
  /**
   * Constructs a StatusFile
   * @param location Either a file, whose directory will hold the status file, or a directory in which the status file is placed using a standard name.
   */
  public StatusFile(File location)
  {
    // A path that does not exist is not a file, so it is taken as the directory that holds the
    // status file.
    if (location.isFile())
    {
      statusFile = new File(location.getParent(), STATUS_FILENAME);
    }
    else
    {
      statusFile = new File(location, STATUS_FILENAME);
    } //end else
  } //end StatusFile(File)
  
  /**
   * Builds a StatusFile and writes the initial values to it.
   * @param location 
   *     Either a file, whose directory will hold the status file, or a directory in which the status file is placed using a standard name.
   * @param status
   *     The integer value of the status to write to the file.
   * @param agentName
   *     The name of the remote agent.
   * @param ipAddress
   *     The IP address for the active distribution.
   * @param ipPort
   *     The port for the active distribution.
   * @param distDN
   *     The DN of the active distribution.
   */
  public StatusFile(File location, int status, String agentName, String ipAddress, int ipPort, String distDN)
  {
    this(location);

    DataOutputStream dos = null;
    try
    {
      // writeUTF cannot take null, so missing strings are stored as empty strings and the record
      // keeps all five fields.
      if (agentName == null) agentName = "";
      if (ipAddress == null) ipAddress = "";
      if (distDN == null) distDN = "";
      
      // FileOutputStream truncates an existing file, so the whole record is rewritten. Write
      // failures are not reported; getters then return null or 0 for fields they cannot reach.
      dos = new DataOutputStream(new FileOutputStream(statusFile));
      dos.writeInt(status);
      dos.writeUTF(agentName);
      dos.writeUTF(ipAddress);
      dos.writeInt(ipPort);
      dos.writeUTF(distDN);
    }
    catch (IOException e)
    {
    }
    finally
    {
      TEDUtil.close(dos);
    } //end finally
  } //end StatusFile(File, int, String, String, int, String)

  /**
   * Retrieves the name of the remote agent
   * @return The name of the agent
   */
  public String getAgentName()
  {
    String name = null;
    if (statusFile.exists())
    {
      RandomAccessFile raf = null;
      try
      {
        raf = new RandomAccessFile(statusFile, "r");
        // Skip the 4-byte status int; the agent name starts at offset 4.
        raf.seek(4);
        name = raf.readUTF();
      }
      catch (Exception e)
      {
      }
      finally
      {
        TEDUtil.close(raf);
      } //end finally
    } //end if

    return name;
  } //end getAgentName()

  /**
   * Retrieves the DN of the active distribution
   * @return The DN of the active distribution
   */
  public String getDistributionDN()
  {
    String dn = null;
    if (statusFile.exists())
    {
      RandomAccessFile raf = null;
      try
      {
        raf = new RandomAccessFile(statusFile, "r");
        raf.seek(4);
        raf.readUTF();
        raf.readUTF();
        raf.skipBytes(4);
        dn = raf.readUTF();
      }
      catch (Exception e)
      {
      }
      finally
      {
        TEDUtil.close(raf);
      } //end finally
    } //end if

    return dn;
  } //end getDistributionDN()

  /**
   * Retrieves the IP address and port of the current distribution
   * @return The IP address and port combined as "ip:port"
   */
  public String getIP()
  {
    String result = null;
    StringBuffer ip = new StringBuffer();
    if (statusFile.exists())
    {
      RandomAccessFile raf = null;
      try
      {
        raf = new RandomAccessFile(statusFile, "r");
        raf.seek(4);
        raf.readUTF();
        ip.append(raf.readUTF());
        ip.append(':');
        ip.append(raf.readInt());
        result = ip.toString();
      }
      catch (Exception e)
      {
      }
      finally
      {
        TEDUtil.close(raf);
      } //end finally
    } //end if

    return result;
  } //end getIP()


  /**
   * Retrieves the IP address of the current distribution
   * @return The IP address
   */
  public String getIPAddress()
  {
    String ip = null;
    if (statusFile.exists())
    {
      RandomAccessFile raf = null;
      try
      {
        raf = new RandomAccessFile(statusFile, "r");
        raf.seek(4);
        raf.readUTF();
        ip = raf.readUTF();
      }
      catch (Exception e)
      {
      }
      finally
      {
        TEDUtil.close(raf);
      } //end finally
    } //end if

    return ip;
  } //end getIPAddress()

  /**
   * Retrieves the IP port of the current distribution
   * @return The IP port of the distribution
   */
  public int getIPPort()
  {
    // 0 is returned both when the file is missing or unreadable and when the stored port is 0.
    int port = 0;

    if (statusFile.exists())
    {
      RandomAccessFile raf = null;
      try
      {
        raf = new RandomAccessFile(statusFile, "r");
        raf.seek(4);
        raf.readUTF();
        raf.readUTF();
        port = raf.readInt();
      }
      catch (Exception e)
      {
      }
      finally
      {
        TEDUtil.close(raf);
      } //end finally
    } //end if

    return port;
  } //end getIPPort()

  /**
   * Retrieves the current status of the remote agent
   * @return The current status of the remote agent.
   */
  public int getStatus()
  {
    // 0 is returned both when the file is missing or unreadable and when the stored status is 0.
    int status = 0;
    if (statusFile.exists())
    {
      RandomAccessFile raf = null;
      try
      {
        raf = new RandomAccessFile(statusFile, "r");
        status = raf.readInt();
      }
      catch (Exception e)
      {
      }
      finally
      {
        TEDUtil.close(raf);
      } //end finally
    } //end if

    return status;
  } //end getStatus()

  /**
   * Updates the status of the remote agent
   * @param status The status to save in the file
   */
  public void setStatus(int status)
  {
    RandomAccessFile raf = null;
    try
    {
      // Mode "rw" creates the file if it is absent, and only the first 4 bytes are overwritten. On
      // a new file this leaves a 4-byte file, and the other getters return null or 0.
      raf = new RandomAccessFile(statusFile, "rw");
      raf.writeInt(status);
    }
    catch (IOException e)
    {
    }
    finally
    {
      TEDUtil.close(raf);
    } //end finally
  } //end setStatus(int)


  /**
   * Updates the IP for the current distribution
   * @param ip The IP address of the distribution
   * @param port The port of the distribution
   */
  public void setIP(String ip, int port)
  {
    RandomAccessFile raf = null;
    try
    {
      raf = new RandomAccessFile(statusFile, "rw");
      // The IP and port are written right after the agent name, at the positions getIPAddress and
      // getIPPort read from.
      raf.seek(4);
      raf.readUTF();
      long ipPos = raf.getFilePointer();
      raf.readUTF();
      raf.skipBytes(4);
      String dn = raf.readUTF();
      raf.seek(ipPos);
      raf.writeUTF(ip);
      raf.writeInt(port);
      raf.writeUTF(dn);
      raf.setLength(raf.getFilePointer());
    }
    catch (IOException e)
    {
    }
    finally
    {
      TEDUtil.close(raf);
    } //end finally
  } //end setIP(String, int)

} //end class StatusFile
