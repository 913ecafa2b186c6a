/*
 * Keeps an in-memory copy of a directory object's remote-management settings: its operators, its
 * server list, and its active, port and SSL values. Either constructor builds the namespace and
 * entry, then init fetches the object's details, reads every setting and records the object's
 * revision. It then starts a daemon timer that calls actionPerformed. On each tick the details are
 * fetched again. All settings are re-read only when the revision has grown. The read methods and
 * the getters are synchronized on this object, so a getter never sees a half-finished read.
 */
package com.novell.application.zenworks.services.webmanagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.webmanagement.utils.RWCTimer;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RWCServerListMonitor implements ActionListener
{
  private NDSNamespace   ns;
  private ObjectEntry    oe;
  /**
   * Latest details fetched for oe; every read method takes its attributes from here, so it must be
   * fetched before they run.
   */
  private NSObject       nsObj;

  private RWCTimer       timer;

  /**
   * Rows of two columns: NCP servers first (name, resolved IP), then IP servers (address, port).
   */
  String[][] serverData = new String[0][0];
  String[]   userData = new String[0];
  /**
   * These defaults stay until the matching attribute is present on the object.
   */
  private boolean active = true;
  private boolean ssl = true;
  private int port = 443;

  private final int    COLUMNCOUNT = 2;
  private final int    DELAY       = 60000;
  /**
   * Revision seen at the last full read; each timer tick compares the current revision against it.
   */
  private long         revision;
  private Thread     dsThread;

  RWCServerListMonitor( String objectPath, String containerPath ) throws SPIException
  {
    try
    {
      /* Look up the object entry that the monitor reads from. */
      ns = new NDSNamespaceImpl();
      oe = ((AdminNamespace)ns).getObjectEntry( objectPath + "/" + containerPath );
      init();
    }
    catch ( SPIException e )
    {
      throw e;
    }
  }


  /**
   * Same setup as the path-based constructor, but uses an entry the caller already holds.
   */
  RWCServerListMonitor( ObjectEntry objectEntry ) throws SPIException
  {
    try
    {
      ns = new NDSNamespaceImpl();
      oe = objectEntry;
      init();
    }
    catch ( SPIException e )
    {
      throw e;
    }
  }

  private void init() throws SPIException
  {
    try
    {
      nsObj = ((AdminNamespace)ns).getDetails( oe );

      readUsers();
      readServers();
      readActive();
      readPort();
      readSSL();

      // getRevision fetches the details a second time, so the recorded revision comes from a fresh
      // fetch.
      revision = getRevision();

      // This monitor is the timer's listener, and the timer runs as a daemon so it does not keep
      // the process alive.
      timer = new RWCTimer( DELAY, this );
      timer.setName( "RWCTimer" );
      timer.setDaemon( true );
      timer.start();
    }
    catch ( SPIException e )
    {
      throw e;
    }
  }

  public void actionPerformed( ActionEvent e )
  {
    if ( e.getSource() == timer )
    {
      // getRevision also replaces nsObj, so the reads below see the newly fetched details.
      long newRevision = getRevision();

      // Only a strictly higher revision triggers a reload; an equal or lower value leaves every
      // setting as it is.
      if ( revision < newRevision )
      {
        readUsers();
        readServers();
        readActive();
        readPort();
        readSSL();

        revision = newRevision;
      }
    }
  }

  private long getRevision()
  {
  	try {
  		nsObj = ((AdminNamespace)ns).getDetails( oe );
  	} catch ( SPIException e ) {
  		// The previous details stay in nsObj, so the old revision is normally read again and
  		// nothing reloads.
  		RWCUtils.error("RWCServerListMonitor - Unable to get DS revision level");
  		RWCUtils.trace(e);
		}
		NDSObjectAttribute att = (NDSObjectAttribute)nsObj.getAttribute( "Revision" );
		return RWCUtils.readCounter( att, null );
	}

  private synchronized void readUsers()
  {
    NDSObjectAttribute att = (NDSObjectAttribute)nsObj.getAttribute( "zenrwcOperators" );
    // If the attribute is absent, userData keeps its previous array; when present, a new array
    // replaces the old one.
    if ( att != null )
    {
      TypedNameFacade[] values = RWCUtils.readMultiTypeName( att, null );
      
      userData = new String[ values.length ];
      for ( int i=0; i<values.length; i++ )
      {
        userData[i] = values[i].getObject();
      }
    }
  }


  private synchronized void readServers()
  {
    String[] ncpServers = new String[0];
    String[] ipServers  = new String[0];
    String   ip   = new String();
    // This local String shadows the int port field, so reading servers never changes the
    // configured port.
    String   port = new String();
    int      newEnd = 0;

    NDSObjectAttribute serverAtt  = (NDSObjectAttribute)nsObj.getAttribute( "zenrwcNCPServer" );
    NDSObjectAttribute ipAtt      = (NDSObjectAttribute)nsObj.getAttribute( "zenrwcIPServer" );
    if ( serverAtt != null )
    {
      TypedNameFacade[] values  = RWCUtils.readMultiTypeName( serverAtt, null );
      ncpServers = new String[ values.length ];
      for ( int i=0; i<values.length; i++ )
      {
        ncpServers[i] = values[i].getObject();
      }
    }

    if ( ipAtt != null )
    {
      ipServers = RWCUtils.readMultiString( ipAtt, null );
    }

    // When both lists are empty, serverData keeps whatever it held before.
    if ( ncpServers.length > 0 || ipServers.length > 0 )
    {
      serverData = new String[ ncpServers.length + ipServers.length ][ COLUMNCOUNT ];


      for ( int i=0; i<ncpServers.length; i++ )
      {
        serverData[i][0] = ncpServers[i];
        // The second column is looked up from the NCP server name rather than stored on the
        // object.
        serverData[i][1] = RWCUtils.getIPAddr( ncpServers[i], oe );
      }

      // IP server entries are stored as "<address> <port>"
      for ( int i=ncpServers.length; i<(ipServers.length+ncpServers.length); i++ )
      {

        newEnd = ipServers[i-ncpServers.length].lastIndexOf( ' ' );
        ip = ipServers[i-ncpServers.length].substring( 0, newEnd );
        port = ipServers[i-ncpServers.length].substring( newEnd+1, ipServers[i-ncpServers.length].length() );

        serverData[i][0] = ip;
        serverData[i][1] = port;
      }
    }
  }

  private synchronized void readActive()
  {
    NDSObjectAttribute serverAtt  = (NDSObjectAttribute)nsObj.getAttribute( "zenrwcActive" );

    if ( serverAtt != null )
      active = RWCUtils.readBoolean( serverAtt, null );
  }


  private synchronized void readPort()
  {
    NDSObjectAttribute serverAtt  = (NDSObjectAttribute)nsObj.getAttribute( "zenrwcPort" );

    if ( serverAtt != null )
      port = RWCUtils.readInteger( serverAtt, null );
  }


  private synchronized void readSSL()
  {
    NDSObjectAttribute serverAtt  = (NDSObjectAttribute)nsObj.getAttribute( "zenrwcSSL" );

    if ( serverAtt != null )
      ssl = RWCUtils.readBoolean( serverAtt, null );
  }

  public synchronized String[] getUsers()
  {
    return userData;
  }


  /**
   * The read methods build new arrays rather than editing these, so an array already returned
   * stays unchanged by later reloads.
   */
  public synchronized String[][] getServers()
  {
    return serverData;
  }


  public synchronized boolean getActive()
  {
    return active;
  }

  public synchronized int getPort()
  {
    return port;
  }

  public synchronized boolean getSSL()
  {
    return ssl;
  }


  protected void finalize() throws Throwable
  {
    // Stops the polling timer once this monitor is collected.
    timer.stop();
    timer = null;
  }
}
