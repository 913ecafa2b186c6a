/*
 * Gathers the install server's native-facing operations behind one object: each public method
 * passes its arguments unchanged to one of the helper objects built in the constructor and returns
 * that helper's result as is. Binding, logical-board, protocol-command and API-version calls go to
 * myinetlbjv. IP and IPX binding, address lookup and NWI_Term go to myNWIPrJv. Container and
 * volume conversions go to myauditjv. Server name, network number, NLM, console-command and
 * language calls go to myutiljv. All calls on one instance share the same helpers.
 */
package com.novell.application.install.server;

import unnamed.NWIPrJv;
import unnamed.auditjv;
import unnamed.inetlbjv;
import unnamed.nwiwsjv;
import unnamed.utiljv;

public class NWICalls {
  /**
   * These are transient, so default Java serialization skips them and they come back null. They
   * are also public and non-final, so a caller may replace one; each forwarding method reads its
   * field at call time.
   */
  transient public NWIPrJv      myNWIPrJv;
  transient public nwiwsjv      mynwiwsjv;
  transient public auditjv      myauditjv;
  transient public inetlbjv     myinetlbjv;
  transient public utiljv       myutiljv;

  /**
   * Creates every helper at construction time, so the forwarding methods can dereference their
   * fields without null checks unless a caller has since overwritten one.
   */
  public NWICalls() {
    myNWIPrJv = new NWIPrJv();
    mynwiwsjv = new nwiwsjv();
    myauditjv = new auditjv();
    myinetlbjv = new inetlbjv();
    myutiljv = new utiljv();
  }

  public int AddBind(String driverName, String bindParms, String boardName) {
    return this.myinetlbjv.AddBind(driverName, bindParms, boardName);
  }

  public int AddBindWithComment(String driverName, String bindParms, String boardName, String comment) {
    return this.myinetlbjv.AddBindWithComment(driverName, bindParms, boardName, comment);
  }

  public int AddLogicalBoard(String driverName, String logbrdName, String boardName) {
    return this.myinetlbjv.AddLogicalBoard(driverName, logbrdName, boardName);
  }

  public int AddProtocolCommand(String protocolName, String command, String fullPath) {
    return this.myinetlbjv.AddProtocolCommand(protocolName, command, fullPath);
  }

  public int AdditionalLogicalBoard(String driverName, String logbrdName, String boardName) {
    return this.myinetlbjv.AdditionalLogicalBoard(driverName, logbrdName, boardName);
  }

  public long AdvertiseService(String addrString) {
    return this.myutiljv.AdvertiseService(addrString);
  }

  /**
   * Ipaddr is passed by reference, so anything the helper writes into the array is visible to the
   * caller after the call returns.
   */
  public int BindIP(String driverName, String IPIpx, String logBdName, String parms, String[] Ipaddr, int bdNumber) {
    return this.myNWIPrJv.BindIP(driverName, IPIpx, logBdName, parms, Ipaddr, bdNumber);
  }

  /**
   * Frame is shared with the helper in the same way as the other array parameters; subParm and
   * number go through untouched.
   */
  public int BindIPX(String driverName, int subParm, String[] Frame, int number) {
    return this.myNWIPrJv.BindIPX(driverName, subParm, Frame, number);
  }

  public int CheckAPIVersion(int Ver, int Level) {
    return this.myinetlbjv.CheckAPIVersion(Ver, Level);
  }

  public int ConvertContainerFiles() {
    return this.myauditjv.ConvertContainerFiles();
  }

  public int ConvertVolumeFiles() {
    return this.myauditjv.ConvertVolumeFiles();
  }

  public int DeleteBind(String driver, String frame, String board) {
    return this.myinetlbjv.DeleteBind(driver, frame, board);
  }

  public int DeleteLogicalBoard(String driverName, String frame) {
    return this.myinetlbjv.DeleteLogicalBoard(driverName, frame);
  }

  public int DeleteProtocol(String driverName, String command) {
    return this.myinetlbjv.DeleteProtocol(driverName, command);
  }

  public int DeleteProtocolCommand(String protocolName, String command, String oldPath) {
    return this.myinetlbjv.DeleteProtocolCommand(protocolName, command, oldPath);
  }

  /**
   * LGBName is an array shared with the helper, so a name the helper stores in it reaches the
   * caller along with the int result.
   */
  public int FormLogBrdName(String driverName, String command, String[] LGBName, int AlreadyAdded) {
    return this.myinetlbjv.FormLogBrdName(driverName, command, LGBName, AlreadyAdded);
  }

  /**
   * varParameter and lenUsed are handed straight to the helper; any content it places in
   * varParameter comes back through the shared array.
   */
  public int GetBind(String driverName, String frame, String board, String[] varParameter, int lenUsed) {
    return this.myinetlbjv.GetBind(driverName, frame, board, varParameter, lenUsed);
  }

  public String GetFileServerName() {
    return this.myutiljv.GetFileServerName();
  }

  /**
   * OutAddr and errorCode are shared with the helper, so values it stores in them return to the
   * caller alongside the int result.
   */
  public int GetIPXAddress(String boardName, int[] OutAddr, int[] errorCode) {
    return this.myNWIPrJv.GetIPXAddress(boardName, OutAddr, errorCode);
  }

  public String GetInternalNetNumber() {
    return this.myutiljv.GetInternalNetNumber();
  }

  /**
   * onNetNumb and size are passed through as given; whatever the helper puts into onNetNumb is
   * seen by the caller.
   */
  public int GetNextProtocolCommand(String protocolName, String command, String logBdName, String[] onNetNumb, int size) {
    return this.myinetlbjv.GetNextProtocolCommand(protocolName, command, logBdName, onNetNumb, size);
  }

  /**
   * The operation array is shared with the helper, so its contents after the call are whatever the
   * helper left there.
   */
  public int GetPhysFromLog(String driverName, String boardName, String[] operation, int length) {
    return this.myinetlbjv.GetPhysFromLog(driverName, boardName, operation, length);
  }

  public int IsFrameBound(String logBdName, int OutAddr) {
    return this.myNWIPrJv.IsFrameBound(logBdName, OutAddr);
  }

  public boolean IsNLMLoaded(String LoadableNmlArray) {
    return this.myutiljv.IsNLMLoaded(LoadableNmlArray);
  }

  public int NWI_Term() {
    return this.myNWIPrJv.NWI_Term();
  }

  public int RemoveDriver(String protocolName, String command) {
    return this.myinetlbjv.RemoveDriver(protocolName, command);
  }

  public int ResetFileServerName(String status) {
    return this.myutiljv.ResetFileServerName(status);
  }

  /**
   * This is the only forwarder that returns nothing, so the caller receives no status for the
   * command buffer.
   */
  public void RunCommand(String buffer) {
    this.myutiljv.RunCommand(buffer);
  }

  public int SetInternalNetNumber(String IntNetNumber) {
    return this.myutiljv.SetInternalNetNumber(IntNetNumber);
  }

  public int SetOSLanguageID(int ValueInt) {
    return this.myutiljv.SetOSLanguageID(ValueInt);
  }

  public int SetProtocolStatus(String protocolName, String command, int staticproto) {
    return this.myinetlbjv.SetProtocolStatus(protocolName, command, staticproto);
  }

  public int UnBindIP(String frame) {
    return this.myNWIPrJv.UnBindIP(frame);
  }

  public int UnBindIPX(String frame) {
    return this.myNWIPrJv.UnBindIPX(frame);
  }

}
