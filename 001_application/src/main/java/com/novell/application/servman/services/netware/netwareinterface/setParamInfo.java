/*
 * Plain data struct mirroring the setParamInfo IDL struct. Its eleven public fields are set either
 * one by one after the no-argument constructor or all at once by the full constructor, with no
 * validation. setParamInfoHelper reads and writes them in the same order in which they are
 * declared here.
 */
package com.novell.application.servman.services.netware.netwareinterface;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

final public class setParamInfo {
  public setParamInfo() {}

  public setParamInfo(
    int _scanCategory,
    int _scanSequence,
    String _rParameterName,
    int _rType,
    int _rFlags,
    int _rCategory,
    String _rParameterDescription,
    String _rCurrentValueString,
    int _rCurrentValueInt,
    int _rLowerLimit,
    int _rUpperLimit) {
    scanCategory = _scanCategory;
    scanSequence = _scanSequence;
    rParameterName = _rParameterName;
    rType = _rType;
    rFlags = _rFlags;
    rCategory = _rCategory;
    rParameterDescription = _rParameterDescription;
    rCurrentValueString = _rCurrentValueString;
    rCurrentValueInt = _rCurrentValueInt;
    rLowerLimit = _rLowerLimit;
    rUpperLimit = _rUpperLimit;
  }

  public String toString() {
    // Builds a fresh Any from the default ORB, copies this struct into it through the helper, and
    // returns the Any's own rendering, so every call marshals the whole struct.
    Any a = ORB.init().create_any();
    com.novell.application.servman.services.netware.netwareinterface.setParamInfoHelper.insert(a,
      this);
    return a.toString();
  }

  public int scanCategory;
  public int scanSequence;
  public String rParameterName;
  public int rType;
  public int rFlags;
  public int rCategory;
  public String rParameterDescription;
  public String rCurrentValueString;
  public int rCurrentValueInt;
  public int rLowerLimit;
  public int rUpperLimit;
}
