package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class ServerProxy {
	String serverName;

	/**
	 * Used both to encode request strings and to decode reply strings. A change affects every
	 * command sent afterwards.
	 */
	String characterEncoding = defaultCharacterEncoding;

	// hdetect globals
	boolean
		nwi_copied,
		nwids_copied,
		nwirf_copied,
		hdetect_copied,
		trustbar_copied,
		prodsync_copied,
		pkidiag_copied,
		mmcheck_copied;
	
	/**
	* Copies the hardware detection files, NWI.NLM, NWIRF.NLM and the driver description files to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_hdetect_files() {
		Vector v;
		// After one successful run, later calls return at once without copying anything.
		if(hdetect_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			// The copy source is always v.lastElement(), the newest entry, and v is shared by
			// every search in this method. An empty v makes lastElement throw
			// NoSuchElementException, which this catch does not handle. When searchForFile returns
			// true the file goes through NetWareDos.copyFromDos; otherwise CopyEngine copies it.
			// Either way it lands in SYS:/nis_tmp on serverName.
			if(searchForFile("hdetect.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"hdetect.nlm",serverName+"/SYS:/nis_tmp","hdetect.nlm");
      else
        copyEngine.copy("hdetect.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
			if(searchForFile("drvchk.txt","install","c:\\nwinst.tmp",true,v))
        npDos.copyFromDos((String)v.lastElement(),"drvchk.txt",serverName+"/SYS:/nis_tmp","drvchk.txt");
      else
        copyEngine.copy("drvchk.txt",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      if(searchForFile("nwivwan.txt","install","c:\\nwinst.tmp",true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwivwan.txt",serverName+"/SYS:/nis_tmp","nwivwan.txt");
      else
        copyEngine.copy("nwivwan.txt",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      // copy_nwi_file and copy_nwirf_file keep their own flags. On a retry of this method they
      // skip files they already copied, while every other file is copied again.
      if(!copy_nwi_file()) 
				throw new InstallException("Error copying/loading NWI.NLM");
			if(searchForFile("nwicl.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwicl.nlm",serverName+"/SYS:/nis_tmp","nwicl.nlm");
      else
        copyEngine.copy("nwicl.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      if(searchForFile("nwihw.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwihw.nlm",serverName+"/SYS:/nis_tmp","nwihw.nlm");
      else
        copyEngine.copy("nwihw.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      if(searchForFile("nwicf.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwicf.nlm",serverName+"/SYS:/nis_tmp","nwicf.nlm");
      else
        copyEngine.copy("nwicf.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
			if(!copy_nwirf_file()) 
				throw new InstallException("Error copying NWIRF.NLM");
      // copy disk drivers and lan drivers to server.
      copyWildExt(".ddi","drivers"+getSourcePathSeparator()+"storage","SYS:/nis_tmp");	
      copyWildExt(".ldi","drivers"+getSourcePathSeparator()+"lan","SYS:/nis_tmp");
			copyWildExt(".ldi","drivers"+getSourcePathSeparator()+"wan","SYS:/nis_tmp");
			copyWildExt(".ldi","sys"+getSourcePathSeparator()+"system","SYS:/nis_tmp");
			copyWildExt(".ddi","sys"+getSourcePathSeparator()+"system","SYS:/nis_tmp");	
      copyWildExt(".mdi","drivers"+getSourcePathSeparator()+"psm","SYS:/nis_tmp");
			copyWildExt(".hdi","drivers"+getSourcePathSeparator()+"sbd","SYS:/nis_tmp");
      copyDOSWildExt(".ddi","drivers/storage","SYS:/nis_tmp",true);	
      copyDOSWildExt(".ldi","drivers/lan","SYS:/nis_tmp",true);
			copyDOSWildExt(".ldi","drivers/wan","SYS:/nis_tmp",true);
			copyDOSWildExt(".ldi","sys/system","SYS:/nis_tmp",true);
			copyDOSWildExt(".ddi","sys/system","SYS:/nis_tmp",true);
      copyDOSWildExt(".mdi","drivers/psm","SYS:/nis_tmp",true);
			copyDOSWildExt(".hdi","drivers/sbd","SYS:/nis_tmp",true);
		} catch(InstallException e) {
			System.out.println("Error copying hdetect files "+e.getMessage());
			return false;
		}
		// Set only after every step above has finished. Any InstallException leaves it false, so
		// the next call starts over. Files copied before the failure stay on the server.
		hdetect_copied = true;
		return true;
	}

	boolean copy_mmcheck_file() {
		Vector v;
		if(mmcheck_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			if(searchForFile("mmcheck.nlm","install",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"mmcheck.nlm",serverName+"/SYS:/nis_tmp","mmcheck.nlm");
      else
        copyEngine.copy("mmcheck.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying mmcheck file "+e.getMessage());
			return false;
		}
		mmcheck_copied = true;
		return true;
	}
	
	/**
	* Copies the NWI.NLM and NWIPR.NLM to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_nwi_file() {
		Vector v;
		if(nwi_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			if(searchForFile("nwi.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwi.nlm",serverName+"/SYS:/nis_tmp","nwi.nlm");
      else
        copyEngine.copy("nwi.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      if(searchForFile("nwipr.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwipr.nlm",serverName+"/SYS:/nis_tmp","nwipr.nlm");
      else
        copyEngine.copy("nwipr.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying nwi.nlm, or nwipr.nlm "+e.getMessage());
			return false;
		}
		nwi_copied = true;
		return true;
	}
	
	/**
	* Copies the NWIDS.NLM to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_nwids_file() {
		Vector v;
		if(nwids_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			if(searchForFile("nwids.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwids.nlm",serverName+"/SYS:/nis_tmp","nwids.nlm");
      else
        copyEngine.copy("nwids.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying nwids.nlm "+e.getMessage());
			return false;
		}
		nwids_copied = true;
		return true;
	}
	
	/**
	* Copies the NWIRF.NLM to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_nwirf_file() {
		Vector v;
		if(nwirf_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			if(searchForFile("nwirf.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwirf.nlm",serverName+"/SYS:/nis_tmp","nwirf.nlm");
      else
        copyEngine.copy("nwirf.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying nwirf.nlm "+e.getMessage());
			return false;
		}
		nwirf_copied = true;
		return true;
	}

	/**
	* Copies the PKIDIAG.NLM to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_pkidiag_file() {
		Vector v;
		if(pkidiag_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			if(searchForFile("pkidiag.nlm","sys"+getSourcePathSeparator()+"system",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"pkidiag.nlm",serverName+"/SYS:/nis_tmp","pkidiag.nlm");
      else
        copyEngine.copy("pkidiag.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying pkidiag file "+e.getMessage());
			return false;
		}
		pkidiag_copied = true;
		return true;
	}

	boolean copy_prodsync_file() {
		Vector v;
		if(prodsync_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			if(searchForFile("prodsync.nlm","install",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"prodsync.nlm",serverName+"/SYS:/nis_tmp","prodsync.nlm");
      else
        copyEngine.copy("prodsync.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying prodsync file "+e.getMessage());
			return false;
		}
		prodsync_copied = true;
		return true;
	}

	/**
	* Copies the trustbar.nlm file to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_trustbar_file() {
		Vector v;
		if(trustbar_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			if(searchForFile("trustbar.nlm","products"+getSourcePathSeparator()+"ncs",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"trustbar.nlm",serverName+"/SYS:/nis_tmp","trustbar.nlm");
      else
        copyEngine.copy("trustbar.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying trustbar.nlm "+e.getMessage());
			return false;
		}
		trustbar_copied = true;
		return true;
	}

	boolean cpdataUTF8CallsChecked = false;
	boolean cpdataUTF8CallsAvail = false;

	private boolean cpdataUTF8CallsAvailable() throws InstallException {
		// The answer is cached after the first query, whether it was answered or threw. Later
		// calls never ask the server again.
		if (cpdataUTF8CallsChecked) {
			return cpdataUTF8CallsAvail;
		}
		
		// If proxy setup fails, this throws before the cache flags are set, so a later call tries
		// again.
		if (rnp== null) { 
			if (!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}

		try {
			// A non-zero providerCode means the calls exist and zero means they do not. The other
			// commands here treat zero as success.
			RemoteResponse response = sendProxyCommandWithWait(88, null, 0);
				System.out.println("cpdataUTF8CallsAvailable providerCode= "+response.providerCode);
			cpdataUTF8CallsChecked = true;
			if (response.providerCode == 0) {
				cpdataUTF8CallsAvail = false;
			}
			else {
				cpdataUTF8CallsAvail = true;
			}
		}
		catch (InstallException ex) {
			// a failed call counts as the calls not being available
			cpdataUTF8CallsChecked = true;
			cpdataUTF8CallsAvail = false;
		}
			 
		return cpdataUTF8CallsAvail;
	}
	
	public  int  deleteCPDataSaveFile() throws InstallException {
		// Sets up the remote proxy on first use. A failed setup is reported as an InstallException
		// rather than a false return.
		if (rnp== null) { 
			if (!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
	
		// Returns the server's providerCode unchanged; no value is treated as an error here.
		RemoteResponse response = sendProxyCommandWithWait(21, null, 0);
		System.out.println("deleteCPDataSaveFile providerCode= "+response.providerCode);
		
		return response.providerCode;
		
	}

	public int deleteProtocol(String invalidString) throws InstallException {
		NISByteArrayOutputStream SB;
		byte[] bytes;
		try {
			SB = new NISByteArrayOutputStream(characterEncoding);
			// This check sits inside the try, but InstallException is not one of the caught types.
			// It propagates unchanged, and no remote command is sent.
			if (invalidString == null)
				throw new InstallException("Error input parameter missing");
			SB.putString(invalidString);
			bytes = SB.toByteArray();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}
		
		if (rnp== null) { 
			if (!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
		RemoteResponse response = sendProxyCommandWithWait(70, bytes, 0);
		System.out.println("deleteProtocol providerCode= "+response.providerCode);
		return response.providerCode;
		
	}

	public int deleteSearchPath(String invalidString) throws InstallException {
		NISByteArrayOutputStream SB;
		byte[] bytes;
		try {
			SB = new NISByteArrayOutputStream(characterEncoding);
			if (invalidString == null)
				throw new InstallException("Error input parameter missing");
			// Encoded with putPathString, unlike the putString used for the protocol name.
			SB.putPathString(invalidString);
			bytes = SB.toByteArray();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}
		
		if (rnp== null) { 
			if (!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
		RemoteResponse response = sendProxyCommandWithWait(90, bytes, 0);
		System.out.println("ServerProxy: deleteSearchPath "+invalidString+" providerCode= "+response.providerCode);
		
		
		return response.providerCode;
	}

	/**
	* Releases a DHCP address.
	* @param ipAddress address to be released, null is sent as an empty string
	* @return int status, 0 is success
	*/
	public int dhcpRelease(String ipAddress) throws InstallException {
		System.out.println("start dhcpRelease");
		NISByteArrayOutputStream SB;
		byte[] bytes;
		try {
			SB = new NISByteArrayOutputStream(characterEncoding);
			// Null is sent as an empty string, so the server always receives a string field.
			if(ipAddress == null)
				SB.putString("");
			else
				SB.putString(ipAddress);
			bytes = SB.toByteArray();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}
		
		if(rnp == null) { 
			if(!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
		// The DHCP helper must be on the server before command 47 is sent. If copy_dhcp_file
		// fails, the release is not attempted.
		if(!copy_dhcp_file()) 
			throw new InstallException("Error copying/loading DHCPUTIL.NLM file:");
		RemoteResponse response = sendProxyCommandWithWait(47, bytes, 0);
		System.out.println("dhcpRelease providerCode= "+response.providerCode);
		
		
		return response.providerCode;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing ServerProxy. Fields stay null
	 * until they are filled from a successful reply.
	 */
	public class DhcpResults {
		public String ipAddress;
		public String netMask;
		public String router;
		public String dnsAddress1;
		public String dnsAddress2;
		public String dnsAddress3;
		public String domain;
		public String daAddress1;
		public String daAddress2;
		public String daAddress3;
		public String scopeList;
	}

	/**
	* Requests a network address through DHCP.
	* @param debugFilename sent as an empty string when null
	* @param seconds sent to the server with the request
	* @param retries sent to the server with the request
	* @return the addresses, domain and scope list returned by the server
	*/
	public DhcpResults dhcpRequest(String debugFilename, int seconds, int retries) throws InstallException {
		System.out.println("start dhcpRequest");
		NISByteArrayOutputStream SB;
		byte[] bytes;
		try {
			SB = new NISByteArrayOutputStream(characterEncoding);
			if(debugFilename == null)
				SB.putString("");
			else
				SB.putString(debugFilename);
			// Fields are written as string, then seconds, then retries. Reordering them changes
			// what the server receives.
			SB.putInt(seconds);
			SB.putInt(retries);
			
			bytes = SB.toByteArray();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}
		
		if(rnp == null) { 
			if(!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
		if(!copy_dhcp_file()) 
			throw new InstallException("Error copying/loading DHCPUTIL.NLM file:");
		DhcpResults dhcpResults = new DhcpResults();
		// Only this command passes a non-zero third argument, and only its reply payload is
		// parsed.
		RemoteResponse response = sendProxyCommandWithWait(46, bytes, 252);
		System.out.println("dhcpRequest providerCode= "+response.providerCode);
		// A null payload or any non-zero providerCode ends the request, and no partial results are
		// returned.
		if ((response.response == null) || (response.providerCode != 0)) {
			throw new InstallException("No data returned: "+response.providerCode);
		}
		try {
			NISByteArrayInputStream SB1 = new NISByteArrayInputStream(characterEncoding, response.response);
			
			// Fields are read in sequence from one payload, so this order must match the reply
			// layout. Moving one line shifts every later field.
			dhcpResults.ipAddress = SB1.getString();
			dhcpResults.netMask = SB1.getString();
			dhcpResults.router = SB1.getString();
			dhcpResults.dnsAddress1 = SB1.getString();
			dhcpResults.dnsAddress2 = SB1.getString();
			dhcpResults.dnsAddress3 = SB1.getString();
			dhcpResults.domain = SB1.getString();
			dhcpResults.daAddress1 = SB1.getString();
			dhcpResults.daAddress2 = SB1.getString();
			dhcpResults.daAddress3 = SB1.getString();
			dhcpResults.scopeList = SB1.getString();
			
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}
		
		return dhcpResults;

	}

	private RemoteNLMProxy rnp;
}
