/*
 * Writes default VPN packet filters for public interfaces during an upgrade, and reports the
 * outcome to the user and to the install log. The constructor runs the whole job. First it
 * collects the configured IP interfaces, with primary and secondary addresses, into the shared
 * interfaceV list. Next it reads the server's NDS object to learn whether packet forwarding
 * filtering is on and which addresses are public or private. If filtering is on, it calls
 * brdjv.setDefaultFilters for each interface marked public but not private. The integer field
 * error carries the outcome, which writeVPNFilters returns and the constructor turns into a
 * warning or error message.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.JFrame;

import unnamed.bcapijv;
import unnamed.brdjv;

class writeVPNFiltersonUpgrade
{
	String tree;
	String server;
	String context;
	/**
	 * Static, so every instance shares it; buildInterfaceList replaces it, and findNode and
	 * callNLMtoWriteFilters read whatever list was built last.
	 */
	static Vector interfaceV = new Vector();
	DirContext serverCtx;
	DirContext initialCtx;
	/**
	 * Set from bit 0 of the fwsStatus attribute in getNDSContext; when false, writeVPNFilters
	 * writes nothing and returns 5.
	 */
	boolean pktFwdFiltersEnabled = false;
	NINativeRoutines nativeRtn;
	static String bmMsgFile = "bm";
	PropertiesMsgFile mf;
	/**
	 * Result code: 2 means the NDS read failed or an NDS address matched no interface, 3 an NDS
	 * lookup or fwsStatus failure, 4 no public-only interface, 5 filtering disabled and 6 a filter
	 * call that threw.
	 */
	int error = 0;


	public writeVPNFiltersonUpgrade(String treename, String servername,
		                       String contextname)
{
		Object BMwarning;
		tree = treename;
		server = servername;
		context = contextname;
		int status = writeVPNFilters();
		System.out.println("Status="+status);
		// Only a nonzero status is reported; 4 and 5 are warnings that the filters were skipped,
		// and every other code is shown and logged as an error.
		if(status != 0)
		{
			BMwarning = null;	
			ToolKit tk = new ToolKit();
			WizardFrame ui = tk.getDriverUI();
			// The message box needs a JFrame owner, so a bare JFrame stands in when there is no
			// driver window.
			if (ui != null)
				BMwarning = ui;
			else
				BMwarning = new JFrame();
			mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
			if (status == 4)	
			{
				new MessageBox((JFrame)BMwarning, mf.getMessage("BorderManager.warning"),    
		    			mf.getMessage("writeVPNFiltersonUpgrade.notAdd")+" "+mf.getMessage("writeVPNFiltersonUpgrade.Interface"),
					3, 1);
				NBM_InstLog.writeToNBM_Inst( String.valueOf( NBM_InstLog.serialNo ), mf.getMessage("InstLog.migVPNFiltAdd"),
						mf.getMessage("InstLog.SKIPPING"), mf.getMessage("writeVPNFiltersonUpgrade.notAdd")+" "
						+mf.getMessage("writeVPNFiltersonUpgrade.Interface"), mf.getMessage("InstLog.filtlink"));
				NBM_InstLog.serialNo++;
			}
			else   if (status == 5)	
			{
				new MessageBox((JFrame)BMwarning, mf.getMessage("BorderManager.warning"),    
		    			mf.getMessage("writeVPNFiltersonUpgrade.notAdd")+" "+mf.getMessage("writeVPNFiltersonUpgrade.Filtering"),
					3, 1);
				NBM_InstLog.writeToNBM_Inst( String.valueOf( NBM_InstLog.serialNo ), mf.getMessage("InstLog.migVPNFiltAdd"),
						mf.getMessage("InstLog.SKIPPING"), mf.getMessage("writeVPNFiltersonUpgrade.notAdd")+" "
						+mf.getMessage("writeVPNFiltersonUpgrade.Filtering"), mf.getMessage("InstLog.filtlink"));
				NBM_InstLog.serialNo++;
			}
			else
			{
				new MessageBox((JFrame)BMwarning, mf.getMessage("BorderManager.error"),
					mf.getMessage("writeVPNFiltersonUpgrade.fail"), 3, 3);
				NBM_InstLog.writeToNBM_Inst( String.valueOf( NBM_InstLog.serialNo ), mf.getMessage("InstLog.migVPNFiltAdd"),
							mf.getMessage("InstLog.ERROR"), mf.getMessage("writeVPNFiltersonUpgrade.fail"),
							mf.getMessage("InstLog.filtlink"));
				NBM_InstLog.serialNo++;
			}
		}	
	}

	/**
	 * Stops at the first failing step: 1 if there are no interfaces, the code left by the NDS read
	 * if it fails, and 5 if filtering is off; otherwise it returns what callNLMtoWriteFilters
	 * leaves in error.
	 */
	public int writeVPNFilters()
	{
		if(!buildInterfaceList())
			return 1;
		else
		{
			if(!SetInterfaceAsPublicOrPrivate())
			{
				System.out.println("WARNING - Public/Private Info not Avilable in NDS; VPN Filters Not Set");
				// error is already 2 or 3 here, set inside getNDSContext or findNode.
				return error;
			}
		System.out.println("PRINTING INTERFACES INFO~~~");
	        for(int i=0; i < interfaceV.size(); i++)
		{

			System.out.println( i+" Name:"+ ((BuildList)interfaceV.elementAt(i)).name +
					    " IP:"+    ((BuildList)interfaceV.elementAt(i)).address +
	 				    " Mask:"+  ((BuildList)interfaceV.elementAt(i)).cInfo.getInterfaceMask() +
					    " Pub:"+   ((BuildList)interfaceV.elementAt(i)).publicIp +
					    " Pri:"+   ((BuildList)interfaceV.elementAt(i)).privateIp);
		}	                 
	       if(pktFwdFiltersEnabled)
		{
			nativeRtn =new NINativeRoutines(); 
			// BRDCFG.NLM is loaded first if it isn't already; a failed load is only printed and
			// the filters are still written.
			if(!(nativeRtn.nativeIsNLMLoaded("BRDCFG.NLM")))
			{
				Runtime rt = Runtime.getRuntime();
	     			try
	        		{
		 			rt.exec("load SYS:\\system\\brdcfg.nlm /ndisp");
		 		}
				catch(Exception e) 
		 		{
		      			System.out.println("Exception loading BRDCFG");
		      			e.printStackTrace(System.out);
		 		}
			}
	      	callNLMtoWriteFilters();
		}
		else
			error = 5;
		// A miss in findNode during the NDS read leaves error at 2, so this can be nonzero even
		// after filters were written for other interfaces.
		return error;
	}

}
	public boolean buildInterfaceList()
	{
		configuredInterfaces configInterfaces = new configuredInterfaces();
		
		if(!configInterfaces.hasMoreElements())
			return false;
		interfaceV = buildCfgListFromNetInfo( configInterfaces );
		return true;
	}

	public boolean SetInterfaceAsPublicOrPrivate()
	{
		if(!getNDSContext())
			return false;
		else
			return true;
	}
	
	/**
	 * Only interfaces flagged public and not private get filters, so an address in both NDS lists
	 * is skipped. isPublic is set before the call, so a throwing call gives 6, and 4 means no
	 * interface qualified.
	 */
	public void callNLMtoWriteFilters()
	{
		boolean isPublic=false;
		for(int i=0; i < interfaceV.size() ; i++)
		{
			BuildList node =(BuildList) interfaceV.elementAt(i);
			String IF_name  = node.getName();
			String IF_ip    = node.getAddress();
			String IF_mask  = node.getMask();
			if((node.getPublic()) && !(node.getPrivate()))
			{
				isPublic=true;
				try{
				brdjv.setDefaultFilters(IF_name,IF_ip,IF_mask,0,256);
				}
				catch(Exception e)
				{
					System.out.println("Exception setting VPN Filters:");
		      			e.printStackTrace(System.out);
					error = 6;
					
				}
			}
	
		}
		if(isPublic ==false) error =4;
	}

	/**
	 * Each configured interface yields one BuildList per address, starting with public and private
	 * false. IPGetLocalAddrIncludingAux gives each next address from the current one, and the walk
	 * ends when it returns 0 or the primary's value again.
	 */
	protected Vector buildCfgListFromNetInfo( configuredInterfaces configInterfaces )
	{
		String              currentHost       = "";
		int                 interfaceNumber   = 0;
		configuredInterface configInterface;
		Vector              theModel          = new Vector();

	 	while ( configInterfaces.hasMoreElements() == true )
		{
			configInterface = configInterfaces.nextInterface();

			String ipAddrStr = configInterface.getIPAddr();

			proxyAddr_t pAddr_t = new proxyAddr_t();
			int passiveMask = bcapijv.IPGetLocalAddr( pAddr_t.setIPMask( ipAddrStr ) );
			pAddr_t.mask = passiveMask;
			int nextPassiveMask;
			// walk the primary address and then any secondary addresses of the interface
			for(;;) 
			{
				ConfigInfo cInfo = new ConfigInfo(configInterface);

				// Unnumbered and VPTUNNEL interfaces are left out entirely, secondary addresses
				// included.
				if ( ipAddrStr.equalsIgnoreCase("Unnumbered") ||
				     configInterface.getName().trim().startsWith("VPTUNNEL") ) 
				{
					break;
				}
				BuildList listObject =
						new BuildList( configInterface.getName(), ipAddrStr, false, false, cInfo );
				// An entry with the same name and address is dropped, so an address the chain
				// repeats is listed once.
				if(!checkForDuplicate(theModel,listObject))
					theModel.addElement( listObject );


				proxyAddr_t pAddr = new proxyAddr_t();
				int rc = pAddr.setIPMask( ipAddrStr );
				// A zero from setIPMask leaves nothing to look up, so the walk stops at the
				// current address.
				if (rc == 0) 
				{
					break;
				}

				nextPassiveMask = bcapijv.IPGetLocalAddrIncludingAux( rc );
				if (nextPassiveMask == 0 || nextPassiveMask == passiveMask) 
				{
					break;
				}
				pAddr.mask = nextPassiveMask;
				ipAddrStr = pAddr.ipMask();
				// The secondary address goes on the ConfigInfo of the entry just added; the next
				// pass builds a fresh ConfigInfo for it.
				cInfo.setSecondaryIPAddr(ipAddrStr);
				if (nextPassiveMask == 0) 
				{
					break;
				}
			}
		}
 		return theModel;
	}

	/**
	 * Needs both name and address to match with exact equals, so one address on two interfaces is
	 * kept twice.
	 */
	protected boolean checkForDuplicate( Vector v,BuildList listObject )
	{
		// Check for empty vector
		if ( v.size() == 0 )
			return false;

		// Check for duplicate
		for ( int i = 0; i < v.size(); i++ ) 
		{
			BuildList l = (BuildList)v.elementAt( i );

			if (l.getName().equals( listObject.getName() ) && 
	     		l.getAddress().equals( listObject.getAddress() ))
				return true;
	  	}
	  	return false;
	}

	public boolean getNDSContext()
	{
	   	final String[] ndscfgAttr = { "fwsStatus" };
		Hashtable env = new Hashtable();
		// The tree name is the provider URL for the NDS factory, and the server object is looked
		// up as server.context.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL,tree);
		try
		{	
			initialCtx = (DirContext) new InitialDirContext(env);
    	    		serverCtx = (DirContext) initialCtx.lookup(server + "." + context);
			Attributes vals = serverCtx.getAttributes("",ndscfgAttr);
			BasicAttribute pCtx = (BasicAttribute) vals.get(ndscfgAttr[0]);
			// A server object without fwsStatus counts as an NDS failure, code 3.
			if (pCtx==null)
			{
				closeContexts();
				error = 3;
				return false;
			}
			else
	      			System.out.println("Attribute exists. Its ID:"+pCtx.getID());
			String str = pCtx.get().toString();
			// The value's text may carry an Integer prefix; for example "Integer 5" loses its
			// first seven characters and is trimmed to 5.
			if(str.startsWith("Integer"))
				str = str.substring(7);
			int stVal = Integer.valueOf(str.trim());
	      		System.out.println ("VALUE IS:"+stVal);
			// Only bit 0 is tested: 5 enables filtering and 4 disables it.
			if((stVal & 1) == 1)
			{
	      			System.out.println (" Packet Forwarding Filtering Enabled");
				pktFwdFiltersEnabled = true;
			}
			else
			{
		      		System.out.println (" Packet Forwarding Filtering Disabled");
				pktFwdFiltersEnabled = false;
			}
		}
		catch(Exception e)
		{
  			// Any failure here, including a value that doesn't parse as an integer, is reported as
  			// 3.
  			e.printStackTrace(System.out);
			closeContexts();
			error = 3;
			return false;
		}

		try
		{
			// ReadNDS needs serverCtx still open, so the contexts are closed only in the finally
			// block after it.
			ReadNDS(serverCtx);
		}
		catch(Exception e)
		{
    			error =2;
			return false;
		}
		finally
		{
			closeContexts();
		}
		return true;
	}

	private void closeContexts()
	{
		// Close errors are ignored, and the fields are nulled so a repeated call does nothing.
		try { if (serverCtx != null) serverCtx.close(); } catch (NamingException e) {}
		try { if (initialCtx != null) initialCtx.close(); } catch (NamingException e) {}
		serverCtx = null;
		initialCtx = null;
	}

	/**
	 * Private addresses are processed before public ones, so an address in both lists is flagged
	 * both ways and keeps the public entry's proxyAddr_t.
	 */
	protected void ReadNDS( DirContext ctx ) throws NamingException, IOException
	{
		proxyAddr pAddr = new proxyAddr(ctx);
		processList(pAddr.getPrivate());
		processList(pAddr.getPublic());
	}

	protected void processList(Enumeration list) 
	{
		while (list.hasMoreElements()) 
		{
			proxyAddr_t pAddr_t = (proxyAddr_t)list.nextElement();
			BuildList node;
			if ((node = findNode(pAddr_t.ipAddr())) != null) 
			{
	    			node.getCInfo().pAddr_t = pAddr_t;
	    			// usage 1 marks a private address
	    			if (pAddr_t.usedAs == 1) 
					node.setPrivate(true);
	    			else
					node.setPublic(true);
			}
	  	}
	}

	/**
	 * Compares the interface address with the NDS address as exact strings; a miss sets error to
	 * 2, and processList just skips the entry.
	 */
	protected BuildList findNode(String s) 
	{
		for (int ii = 0; ii < interfaceV.size(); ii++)
		{
	    		BuildList node = (BuildList)interfaceV.elementAt(ii);
	    		if (node.getAddress().compareTo(s) == 0)
				return node;
	  	}
	  	error = 2;
	  	return null;
	}
}
