package com.novell.application.install;

import com.novell.application.install.netware.NInSpn;

import java.util.StringTokenizer;

/**
 * Runs a node's command line through NInSpn. The first argument is the command, and the rest become
 * argV.
 */
public class NINativeSpawnImpl implements Processable 
{
  // Members

  // sCmd is populated when buildArgVArray is called.
  // argV is populated when buildArgVArray is called.
  String sCmd;
  String argV[] = null;

  // Constants

  private static int EXECUTE_SYNCHRONOUSLY  = 0;
  /**
   * Passed straight to vp. These values are the reverse of those in NINativeNetBImpl, so the
   * constants must not be shared between the two classes.
   */
  private static int EXECUTE_ASYNCHRONOUSLY = 1;
  private static int ERROR_NO_ARGV = -1;

  /**
   * buildArgVArray defines the command line to Spawn.  
   * sCmd receives the first argument, the Spawn command to execute, and argV the remaining command line arguments to be passed along to Spawn.
   */
  protected void buildArgVArray( String cmdLine )
  {
    boolean        quoteExists       = false;
    int            argVPosition      = 0;
    int            argVLength        = 0;
    String         cmdLineDelimiters = " \t\r\n\"";
    String         quoteDelimiters   = "\"";
    StringBuffer[] argVAsSBArray     = null;
    StringBuffer   localSB           = null;
    // Delimiters come back as tokens, so quotes can group words and keep the whitespace inside
    // them.
    StringTokenizer cmdLineST         = new StringTokenizer(cmdLine, cmdLineDelimiters, true);

    argVLength      = cmdLineST.countTokens();

    if ( argVLength > 0 ) {
		argVAsSBArray   = new StringBuffer[ argVLength ];
    }

    while ( cmdLineST.hasMoreTokens() ) {
      localSB = new StringBuffer(cmdLineST.nextToken() );

      if ( cmdLineDelimiters.indexOf( localSB.toString() ) != -1 ) {
        if ( quoteDelimiters.indexOf( localSB.toString() ) != -1 ) {
          if ( quoteExists == true ) {
            quoteExists = false;
            argVPosition++;
          }
          else {
            argVAsSBArray[ argVPosition ] = new StringBuffer( "" );
            quoteExists = true;
          }
        }
        else {
          if ( quoteExists == true ) {
            // Inside quotes, whitespace is kept as part of the argument; the quote characters
            // themselves are dropped.
            argVAsSBArray[ argVPosition ].append( localSB );
          }
        }

        localSB = null;
      }
      else {
        if ( quoteExists == true ) {
          if ( argVAsSBArray[ argVPosition ] == null ) {
            argVAsSBArray[ argVPosition ] = new StringBuffer( "" );
          }

          argVAsSBArray[ argVPosition ].append( localSB );
          localSB = null;
        }
        else {
          argVAsSBArray[ argVPosition++ ] = localSB;
        }
      }
    }

    // An empty command line gives an empty argV and leaves sCmd unchanged, which is null on a new
    // instance.
    if ( quoteExists == true ) {
      argVPosition++;
    }

    argVLength = argVPosition;

    // The first argument becomes sCmd and is left out of argV. Example: prog a "b c" gives sCmd
    // "prog" and argV ["a", "b c"].
    if ( argVLength > 0 ) {
      sCmd = argVAsSBArray[ 0 ].toString();
      argVLength--;
    }

    argV = new String[ argVLength ];

    for ( int i=0 ; i < argVLength ; i++ ) {
      argV[ i ] = argVAsSBArray[ i + 1 ].toString();
    }

    argVAsSBArray = null;
  }

  public int executeAsynchronously( SNodeItem snodeItem, String spawnPoll )
  {
    buildArgVArray( snodeItem.getCommandLine());
    return (new NInSpn( spawnPoll ) ).vp(sCmd ,argV, argV.length, EXECUTE_ASYNCHRONOUSLY );
  }

  public int executeSynchronously( SNodeItem snodeItem, String spawnPoll )
  {
    buildArgVArray( snodeItem.getCommandLine());
    return (new NInSpn( spawnPoll ) ).vp(sCmd ,argV, argV.length, EXECUTE_SYNCHRONOUSLY );
  }

  public int validateEngine( SNodeItem snodeItem )
  {
    // Always reports a valid engine.
     return( 0 );
  }
}
