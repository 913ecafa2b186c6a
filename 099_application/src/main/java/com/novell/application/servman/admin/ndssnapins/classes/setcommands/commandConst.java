/*
 * Shared constants for the set-command pages: image resource names, a server filter name, network
 * address prefixes, and two separate integer code sets. Those sets overlap, because NUMBER and
 * CONSOLE are both 0, so the meaning of a code depends on the field it is stored in.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

class commandConst
{
  public static final String BROWSER = "Browser.gif";
  public static final String CATEGORY = "category.gif";
  public static final String COMMAND = "srvcmnds.gif";
  public static final String WIZARD = "setparameters120x280.gif";
  public static final String FILTER_NCP_SERVER = "NCP Server";
  public static final String ROOT = "root";
  public static final String TCP = "TCP:";
  public static final String UDP = "UDP:";
  public static final String TCP6 = "TCP6:";
  public static final String UDP6 = "UDP6:";
  public static final String IP = "IP:";
  public static final String IPX = "IPX:";
  /**
   * Value-type codes 0 to 6.
   */
  public static final int NUMBER = 0;
  public static final int BOOLEAN = 1;
  public static final int TICKS = 2;
  public static final int BLOCK_SHIFT = 3;
  public static final int TIME_OFFSET = 4;
  public static final int STRING = 5;
  public static final int TRIGGER = 6;
  /**
   * Codes 0 to 2 for where a command is placed.
   */
  public static final int CONSOLE = 0;
  public static final int AUTOEXEC = 1;
  public static final int STARTUP = 2;
}
