package com.novell.application.install;

import com.novell.application.install.netware.NInNetB;

import java.util.StringTokenizer;

/**
 * Runs a node's command line through NInNetB. argV[0] is the NetB command, and the remaining
 * elements are its arguments.
 */
public class NINativeNetBImpl implements Processable 
{
  // Members

  // argV is populated when buildArgVArray is called.
  String argV[] = null;

  // Constants

  private static int EXECUTE_SYNCHRONOUSLY  = 1;
  /**
   * Passed straight to NetBmain. These values are the reverse of those in NINativeSpawnImpl, so
   * the constants must not be shared between the two classes.
   */
  private static int EXECUTE_ASYNCHRONOUSLY = 0;
  private static int ERROR_NO_ARGV = -1;

  /**
   * buildArgVArray defines the argV used as a command line to NetB.  argV[0]
   *   contains the NetB command to execute and the remaining elements are
   *   command line arguments to be passed along to NetB.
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
    StringTokenizer cmdLineST         = new StringTokenizer( cmdLine, cmdLineDelimiters, true );

    // There are never more arguments than tokens. Example: LOAD "x y" has 7 tokens and ends with
    // argV ["LOAD", "x y"].
    argVLength      = cmdLineST.countTokens();

    if ( argVLength > 0 ) {
      argVAsSBArray   = new StringBuffer[ argVLength ];
    }

    while ( cmdLineST.hasMoreTokens() ) {
      localSB = new StringBuffer( cmdLineST.nextToken() );

      // Delimiter tokens are single characters, and other tokens contain none of these characters,
      // so this test picks out exactly the delimiters.
      if ( cmdLineDelimiters.indexOf( localSB.toString() ) != -1 ) {
        if ( quoteDelimiters.indexOf( localSB.toString() ) != -1 ) {
          if ( quoteExists == true ) {
            quoteExists = false;
            argVPosition++;
          }
          else {
            quoteExists = true;
            argVAsSBArray[ argVPosition ] = new StringBuffer( "" );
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

    // An unclosed quote still ends an argument. An empty command line gives an argV of length 0.
    if ( quoteExists == true ) {
      argVPosition++;
    }
    argV = new String[ argVPosition ];

    for ( int i=0 ; i < argVPosition ; i++ ) {
      argV[ i ] = argVAsSBArray[ i ].toString();
    }

    argVAsSBArray = null;
  }

  public int executeAsynchronously( SNodeItem snodeItem, String netBCfg )
  {
    buildArgVArray( snodeItem.getCommandLine() );
    // argV is rebuilt from the item's command line on each call, and its length is passed as the
    // count.
    return (new NInNetB( netBCfg ) ).NetBmain( argV.length, argV, EXECUTE_ASYNCHRONOUSLY );
  }

  public int executeSynchronously( SNodeItem snodeItem, String netBCfg )
  {
    buildArgVArray( snodeItem.getCommandLine() );
    return (new NInNetB( netBCfg ) ).NetBmain( argV.length, argV, EXECUTE_SYNCHRONOUSLY );
  }

  public int validateEngine( SNodeItem snodeItem )
  {
    // Always reports a valid engine.
     return( 0 );
  }
}
