package com.novell.application.servman.services.netware.setparameter;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAException;
import com.novell.application.servman.services.netware.netwareinterface._NetWareInterfaceImplBase;
import com.novell.application.servman.services.netware.netwareinterface.setParamInfo;

public class NetWareInterfaceCorba extends _NetWareInterfaceImplBase {

	public NetWareInterfaceCorba() {
		// The base class receives this name.
		super("ZFS/NetWareInterface");
	}

	int scanSequence = 0;

	setParamInfo paramInfo = new setParamInfo();

	/*	
		Initialize
		does nothing and always returns 0
	*/
	public int Initialize(String serverAddress) {
		// serverAddress is ignored.
		return 0;
	}

	/* 
		GetCategories 
		returns  an array of categories
	*/
	public String[] GetCategories() throws NetwareInterfaceCORBAException {
		try {
			return Services.GetCategories();
		} catch (ServicesException e) {
			// The native message is kept, but the error code is always reported as 0.
			throw new NetwareInterfaceCORBAException(
				"ServicesException from NativeServices : " + e.getMessage(),
				0);
		}
	}

	/* 
		GetParams
		returns  an array of setparams - each holding 1 param
		the array is filled in by the native method
	*/
	public setParamInfo[] GetParams(String sCategoryName)
		throws NetwareInterfaceCORBAException {
		setParamInfo sTempParam = new setParamInfo();

		try {
			int iNumOfParam = Services.GetParamNum(sCategoryName);
			// The array size comes from a separate GetParamNum call, and the native GetParams then
			// fills these elements in place.
			setParamInfo pInfo[] = new setParamInfo[iNumOfParam];

			for (int iLoopCount = 0; iLoopCount < iNumOfParam; iLoopCount++) {
				// Every element starts with empty strings, so no returned string field is null
				// even if the native call leaves it unset.
				pInfo[iLoopCount] = new setParamInfo();
				pInfo[iLoopCount].rCurrentValueString = "";
				pInfo[iLoopCount].rParameterDescription = "";
				pInfo[iLoopCount].rParameterName = "";
			}

			// A null result counts as failure even though pInfo may already be filled.
			if (Services.GetParams(sCategoryName, pInfo, sTempParam) == null) {
				throw new NetwareInterfaceCORBAException(
					"Received a null from the NLM",
					0);
			}

			return pInfo;
		} catch (ServicesException e) {
			throw new NetwareInterfaceCORBAException(
				"ServicesException from NativeServices : " + e.getMessage(),
				0);
		}
	}

	/* 
		GetParamNum 
		returns number of params in sCategory 
	*/
	public int GetParamNum(String sCategory) throws NetwareInterfaceCORBAException {
		try {
			return Services.GetParamNum(sCategory);
		} catch (ServicesException e) {
			// As in the other methods, a native failure is reported to the caller.
			throw new NetwareInterfaceCORBAException(
				"ServicesException from NativeServices : " + e.getMessage(),
				0);
		}
	}
}
