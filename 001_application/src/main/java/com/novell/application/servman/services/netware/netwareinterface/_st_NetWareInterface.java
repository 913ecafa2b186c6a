/*
 * Client-side proxy for the three remote NetWare interface operations. Each method marshals its
 * argument into a request stream, sends it, and unmarshals either the reply value or a declared
 * user exception. All three share the same loop: build the request, let _invoke fill a
 * StringHolder with the repository id of any user exception, and on a TRANSIENT failure rebuild
 * and resend the whole request. Only NetwareInterfaceCORBAException is accepted as a user
 * exception; any other id is turned into a MARSHAL system exception.
 */
package com.novell.application.servman.services.netware.netwareinterface;

import com.novell.application.servman.services.netware.netwareinterface.NetWareInterfacePackage.paramArrayHelper;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.HolderInvokeImpl;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class _st_NetWareInterface
  extends HolderInvokeImpl
  implements com.novell.application.servman.services.netware.netwareinterface.NetWareInterface {
  protected NetWareInterface _wrapper = null;

  public NetWareInterface _this() {
    return this;
  }

  public String[] _ids() {
    return __ids;
  }

  /**
   * Repository id list returned by _ids, naming the IDL interface this proxy represents.
   */
  private static String[] __ids = {
    "IDL:com/novell/application/servman/services/netware/netwareinterface/NetWareInterface:1.0"
  };

  public String[] GetCategories() throws com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAException {
    // retries the request for as long as the transport reports TRANSIENT
    while (true) {
      // Created inside the loop so each retry after TRANSIENT starts from a new, empty request
      // rather than a stream already consumed by the failed call.
      OutputStream _output = this._request("GetCategories", true);
      StringHolder _exh = new StringHolder();
      try {
        // On a normal reply _invoke leaves _exh.value null and _input holds the result; on a user
        // exception it sets _exh.value to that exception's repository id and _input holds the
        // exception body.
        InputStream _input = this._invoke(_output, _exh);
        if (_exh.value == null) { // if no user exception
          return paramArrayHelper.read(_input);
        }
        // if user exception
        else if (_exh.value.equals(com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAExceptionHelper.id())) {
          // The id matched, so the exception's fields are read from the same stream and thrown to
          // the caller, which also ends the retry loop.
          throw com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAExceptionHelper.read(_input);
        } else {
          // This proxy cannot decode any other user exception id, so it reports it as a MARSHAL
          // system exception that carries the id.
          throw new MARSHAL("Unexpected User Exception: " + _exh.value);
        }
      } catch (TRANSIENT _ex) {}
    }
  }

  public setParamInfo[] GetParams(String category) throws com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAException {
    while (true) {
      OutputStream _output = this._request("GetParams", true);
      // The category goes out as an IDL wide string.
      _output.write_wstring(category);
      StringHolder _exh = new StringHolder();
      try {
        InputStream _input = this._invoke(_output, _exh);
        if (_exh.value == null) { // if no user exception
          // The reply is a count-prefixed sequence of setParamInfo structs, decoded by
          // paramInfoArrayHelper.
          return paramInfoArrayHelper.read(_input);
        }
        // if user exception
        else if (_exh.value.equals(com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAExceptionHelper.id())) {
          throw com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAExceptionHelper.read(_input);
        } else {
          throw new MARSHAL("Unexpected User Exception: " + _exh.value);
        }
      } catch (TRANSIENT _ex) {}
    }
  }

  public int GetParamNum(String category) throws com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAException {
    while (true) {
      OutputStream _output = this._request("GetParamNum", true);
      _output.write_wstring(category);
      StringHolder _exh = new StringHolder();
      try {
        InputStream _input = this._invoke(_output, _exh);
        if (_exh.value == null) { // if no user exception
          // The IDL long result maps to a 32-bit Java int.
          return _input.read_long();
        }
        // if user exception
        else if (_exh.value.equals(com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAExceptionHelper.id())) {
          throw com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAExceptionHelper.read(_input);
        } else {
          throw new MARSHAL("Unexpected User Exception: " + _exh.value);
        }
      } catch (TRANSIENT _ex) {}
    }
  }

} // class _st_NetWareInterface
