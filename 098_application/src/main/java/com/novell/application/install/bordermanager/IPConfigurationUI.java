/*
 * Builds an install panel that lists the server's IP interfaces in a table, lets the user mark
 * each one public or private, and finds a default gateway to prefill an address field. The
 * constructor first fills the shared static interfaceInfo vector from the configured-interface
 * list. It then reads NDS proxy address entries to flag matching rows, and only after that builds
 * the table and gateway controls. Table and selection events keep BMTest.noInterfacePublic and
 * pvtInterface current. onNext copies the rows, their usage codes, the iManager choice and the
 * gateway into BMTest and the product node.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import unnamed.bcapijv;

/**
 * The panel registers itself as its own table, selection and checkbox listener, so all UI events
 * arrive at the handlers near the end of this class.
 */
public class IPConfigurationUI extends PropertyPanel implements ItemListener, KeyListener,ListSelectionListener,TableModelListener, ActionListener {
	/**
	 * Holds the server object looked up in NDS; it stays null when BMTest.userName is null or the
	 * lookup fails, and canEnableProxyAllButton passes it on as is.
	 */
	DirContext serverCtx;
	DirContext initialCtx;

	BMTest productNode;
	boolean failedNDS = false;
	boolean dontDoSaveSettings = false;
	MultiLineLabel interfaceLabel;
	BMIPTableModel tableModel;
	JTable interfaceListTable;
	private ListSelectionModel selectionModel;
	BMIPAddressTextField bmnip;
	javax.swing.JCheckBox iManagerChkBox;


	boolean pvtInterface = false;
	/**
	 * True only while the gateway came from the gateways file and the field is locked; onNext
	 * reads the field only when this is false.
	 */
	boolean defaultgateway = true;

	PleaseWaitBox pwb = null;
	PleaseWaitBox pwbx = null;

	/**
	 * Static, so every instance shares this list; findNode and onNext index into it and rely on
	 * its order matching the table rows.
	 */
	static Vector interfaceInfo = new Vector();

	private int selectedRow = 0;
	
	/**
	 * Static octets outlive the panel: onNext writes the entered gateway back here, and a later
	 * instance starts its field with these values and skips the bind-command fallback when any
	 * octet is non-zero.
	 */
	static int gatewayOctet0 = 0;
	static int gatewayOctet1 = 0;
	static int gatewayOctet2 = 0;
	static int gatewayOctet3 = 0;
	
	static String bmMsgFile = "bm";

	/**
	 * Order matters: interfaceInfo must be built before getNDSContext, because processList looks
	 * NDS addresses up in that list, and the table is created last so it shows the flags NDS set.
	 */
	public IPConfigurationUI(BMTest node, String sPagesAfter, String buttonText, String panelText, String helpText, Object userObj) {
		super(buttonText, panelText, helpText);
		
		productNode = node;
		(new ToolKit()).getFont();
		PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		pwb = new PleaseWaitBox(msgFile.getMessage("IPMsg.checkInterface"));

		// userObj is cast to configuredInterfaces only on this path, so callers that take the
		// netinfo route must pass that type.
		if (productNode.getCfgListFromNetInfo()) {
			System.out.println("IPConfigurationUI called with netinfo.cfg...");
			interfaceInfo = buildCfgListFromNetInfo((configuredInterfaces)userObj, msgFile);
		} else {
			int status = popUpInstallInfo(msgFile.getMessage("BorderManager.error"),
						      (msgFile.getMessage("IPMsg.noIPText") +
						       msgFile.getMessage("IPMsg.inetcfgText")),
						      true);

			// Status 4 from the message box ends the whole install through Driver.cleanup(-1). Any
			// other answer deselects and hides the product node and returns before any table or
			// checkbox is created.
			if (status == 4) {
				Driver.getInstance().cleanup(-1);
			} else {
				productNode.setDontDoConfiguration(true);
				((InstallNode)productNode).unSetSelected();
				((InstallNode)productNode).unSetDisplayable();
				((InstallNode)productNode).unSetChangeable();
				((InstallNode)productNode).unSetChildrenInclusive();
				return;
			}
		}
		getNDSContext(msgFile);

		// The wait box is released here, after the NDS work, whichever way that work ended.
		if (pwb != null) {
			pwb.dispose();
			pwb = null;
		}

		System.out.println("Just b4 createInterfaceListTable:::");
		createInterfaceListTable(msgFile);
		System.out.println("Just after createInterfaceListTable:::");

		// Both flags are computed once from the initial table contents, because no table event has
		// fired yet.
		checkForPublicInterface();
		checkForPrivateInterfaces();    
	}
  
	// 
	// A U T O E X E C  - G A T E W A Y   U T I L I T I E S 
	//-------------------METHOD to parse each Line--------------------------------------------
	// For auto detecting the default gateway.
	//---------------------------------------------------------------------------------------

	public int parseLineforDefaultGateway(String line)
	{
		String token = null;
		int count=0;
		int defaultgateway = 0;
		int a,b,c,d;
		StringTokenizer st = new StringTokenizer(line);

		while(count<2){
			try { 
				token=st.nextToken();
				count++;
		
			} catch(Exception e){
				// if we are here - default gateway line is not found. Then goto else part.
				return 0;
			}
		}
		//The second token is the destination; only a default route (0.0.0.0) is of interest.
		//Check the character first then and only then do the parsing.
		char ch = ' ';
		try { 
        	        	// Only the first character is tested, so any destination starting with '0'
        	        	// passes this check.
        	        	ch = token.charAt(0);
		} catch(Exception e){
               	 		return 0;
        		}
		
		//we must get ch as 0 for 0.0.0.0
		if(ch!='0')return 0;			
		//The gateway address is two tokens further on.
		count = 0;
	
		while(count<2){
			try { 
				token=st.nextToken();
				count++;
			} catch(Exception e){
				return 0; //error return
			}
		}

		StringTokenizer st1 = new StringTokenizer(token);
		String gA = null, gB = null, gC = null, gD = null;
    	
		try {
		gA = st1.nextToken(".");
		} catch(Exception e) {
		return 0;
		}
    	
		try {
		gB = st1.nextToken(".");
		} catch(Exception e) {
		return 0;
		}

		try {
			gC = st1.nextToken(".");
		}catch(Exception e) {
			return 0;
		}

		try {
	  		gD = st1.nextToken(".");
		}catch(Exception e) {
			return 0;
		}

		a = Integer.parseInt(gA); b = Integer.parseInt(gB); c= Integer.parseInt(gC); d = Integer.parseInt(gD);
        	System.out.println(gA+";"+gB+":"+gC+":"+gD);

		// Packing big-endian keeps the first dotted part in the top byte; the callers unpack it
		// with the same masks.
		defaultgateway = (a << 24) | (b << 16) | ( c << 8) | d;
	return defaultgateway;
	}
	
	//
	// B U I L D   B M    C O N F I G   G U I    T A B L E 
	//------------------------------------------------------------------------
	// This Function will do following jobs:
	// a) Construct table on UI.
	// b) populate data in the default gateway area on right top panel.
	//------------------------------------------------------------------------

	public void createInterfaceListTable(PropertiesMsgFile msgFile) {
		JLabel lbl = new JLabel(msgFile.getMessage("IPMsg.gatewayslabel"));
		interfaceLabel = new MultiLineLabel(msgFile.getMessage("IPMsg.interfaceUsage"));

		((JTextArea)interfaceLabel).setFont(font);
		((Component)interfaceLabel).setSize(300, 20);
		tableModel = new BMIPTableModel(interfaceInfo, msgFile);
		interfaceListTable = new JTable();
		interfaceListTable.setModel(tableModel);
		interfaceListTable.createDefaultColumnsFromModel();
		interfaceListTable.setFont(font);
		
		// Ask to be notified of selection changes.
		selectionModel = interfaceListTable.getSelectionModel();
		// Both the row and the column selection models report to valueChanged, because with row
		// selection turned off below only the column model changes on most clicks.
		interfaceListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		selectionModel.addListSelectionListener(this);
	
		// SelectionModel is now associated with the TableColumnModel
		// which was created automatically by createDefaultColumnsFromModel.
		selectionModel = interfaceListTable.getColumnModel().getSelectionModel();
		selectionModel.addListSelectionListener(this);
	
		// Edits to the checkbox cells come back through tableChanged, which recomputes the public
		// and private flags.
		tableModel.addTableModelListener(this);
		
		interfaceListTable.setRowSelectionAllowed(false);
		interfaceListTable.setColumnSelectionAllowed(true);
		
		JScrollPane js = new JScrollPane(interfaceListTable);

		//------- iManager   STEP 

		bmnip = new BMIPAddressTextField(gatewayOctet0, gatewayOctet1, gatewayOctet2, gatewayOctet3);
		iManagerChkBox = new JCheckBox(msgFile.getMessage("IPMsg.iManager"));
		iManagerChkBox.setFont(font);	

		iManagerChkBox.addActionListener(this);

		// iManager snap-ins are offered and preselected only when the OS major version is not 5
		// and the fw flag is set; otherwise the box is greyed out and unchecked.
		if((BMLicenseConfiguration.os_version.getMajor() != 5) && (BMLicenseConfiguration.fw))
		{
			iManagerChkBox.setEnabled(true);
			iManagerChkBox.setSelected(true);
		} else {
			iManagerChkBox.setEnabled(false);
	  	    	iManagerChkBox.setSelected(false);
	     	}
		//*********************************************************************    
	     	//  end iManager
		//*********************************************************************

     		setLayout(new XmFormLayout(msgFile.getMessage("IPConfigurationUI.LayoutConstraints")));

     		add("InterfaceLabel", (Component)interfaceLabel);
     		add("InterfaceListTable", js);

     		//++++++++++++++   ADDITION FOR DEFAULT GATEWAY

     		add("Gatewayslabel",lbl);
     		add("GatewaysIpaddress",bmnip);

     		//********************************************************************
     		//  iManager
     		//********************************************************************
     		add("iManager", iManagerChkBox);

     		//********************************************************************
     		//  end iManager     
     		//********************************************************************

     		// +++ CREATE FOR DEFAULT GATEWAY

     		int a,b,c,d;
     		int gatewayAddr=0; 

     		//Taking gateways from /etc/gateway

     		String filename = "\\etc\\gateways";

     		System.out.println("Before BMIPAddressTextField");
     		String line = null;
     		FileReader g;
     		BufferedReader gb;

     		System.out.println("Inside takegetways info function");
     		InputStreamReader isr = null;

     		try 
     		{
			g = new FileReader(filename);
			System.out.println("FileReader is okay");
			gb = new BufferedReader(g);

			// Stops at the first line that yields a non-zero gateway; later lines are not read.
			while ((line = gb.readLine()) != null)
			{
			     System.out.println("line"+line);
			     gatewayAddr = parseLineforDefaultGateway(line);
			     if(gatewayAddr != 0)break;
	      
			}
			gb.close();
     		}

		catch (Exception exc)
       		{
	   	     System.out.println("FileReader Exception :" );
	   	     exc.printStackTrace(System.out);
		}

		if(gatewayAddr !=0)
		{  
		        //NOTE: INT IS A 32 BIT VALUE DONT MISTAKE IT TO 16 BIT AND SHOOT!! :-(  
			a = (gatewayAddr&0xff000000)>>24 & 0xff;  //---- a is the top 8 bits, shifted right by 24 bits
			b = (gatewayAddr&0x00ff0000)>>16;         //---int boundary is 32 bits hence 'hex' represents 4 bits 
			c = (gatewayAddr&0x0000ff00)>>8;
			d = (gatewayAddr&0x000000ff);

			gatewayOctet0 = a;
			gatewayOctet1 = b;
			gatewayOctet2 = c;
			gatewayOctet3 = d;
									  	
			System.out.println("a = "+a+"b = "+b+"c = "+c+"d = "+d);
			bmnip.setText(a,b,c,d);
			bmnip.updateUI();
			// A gateway found in the file is shown read-only, and defaultgateway=true tells onNext
			// not to read the field back.
			bmnip.setEnabled(false);
			defaultgateway=true;
    		}

		else 
		{
			defaultgateway=false;
		}
                		
		// Native call; zero is taken to mean no gateway is bound.
		int bind_addr = bcapijv.GetGateFromBindCommand();
		System.out.println("Return value of GetGateFromBindCommand ="+bind_addr);
 
     		if(bind_addr == 0)  
     		{
			if(gatewayAddr == 0)
			{
	    	    		bmnip.setEnabled(true);
	    	    		defaultgateway = false;
			}
		}

		else if((gatewayAddr == 0) && ( gatewayOctet0 == 0) && ( gatewayOctet1 == 0) && ( gatewayOctet2 == 0)&&(gatewayOctet3 == 0)) 
		{
     	 	 //for only gatewaybindAddr not auto
		    	a = (bind_addr&0xff000000)>>24 & 0xff;
		    	b = (bind_addr&0x00ff0000)>>16;   
		    	c = (bind_addr&0x0000ff00)>>8;   
		    	d = (bind_addr&0x000000ff);
		    	// The octets of the bound address are taken in reverse order.
		    	gatewayOctet3 = a; 
			gatewayOctet2 = b; 
			gatewayOctet1 = c; 
			gatewayOctet0 = d;
		    	System.out.println("a = "+gatewayOctet0+"b = "+gatewayOctet1+"c = "+gatewayOctet2+"d = "+gatewayOctet3);
		    	bmnip.setText(gatewayOctet0,gatewayOctet1,gatewayOctet2,gatewayOctet3);
		    	bmnip.updateUI();
		    	bmnip.setEnabled(true);
		    	defaultgateway = false;	    
		}
     
		else
		{
		    	// Here the bind command returned a gateway but earlier octets exist; the earlier
		    	// values win and stay editable.
		    	if(gatewayAddr == 0)
		    	{
				bmnip.setText(gatewayOctet0,gatewayOctet1,gatewayOctet2,gatewayOctet3);
				bmnip.updateUI();
				bmnip.setEnabled(true);
				defaultgateway=false;
		    	}
		    	else
		    	{
		    		// Gateway already taken from the gateways file; only log the bound one.
		    		a = (bind_addr&0xff000000)>>24 & 0xff;  //---- a is the top 8 bits, shifted right by 24 bits
		    		b = (bind_addr&0x00ff0000)>>16;         //---int boundary is 32 bits hence 'hex' represents 4 bits 
		    		c = (bind_addr&0x0000ff00)>>8;   
		    		d = (bind_addr&0x000000ff);
		    		
				System.out.println("aa = " + a +"bb = "+ b + "cc = " + c + "dd = " + d);
		    	}  
      	}

     		// Fall back to the gateway bound in autoexec.ncf.
     		if(gatewayAddr==0 && ( gatewayOctet0 == 0) && ( gatewayOctet1 == 0) && ( gatewayOctet2 == 0) && ( gatewayOctet3 == 0)) 
     		{
		    	//Retrive default gateway from autoexec.
			int auto_addr2 = readGatewaysfromAutoexec();
			if(auto_addr2 != 0)
			{
			    	defaultgateway=false;
			    	a = (auto_addr2&0xff000000)>>24 & 0xff;  //---- a is the top 8 bits, shifted right by 24 bits
			    	b = (auto_addr2&0x00ff0000)>>16;         //---int boundary is 32 bits hence 'hex' represents 4 bits 
			    	c = (auto_addr2&0x0000ff00)>>8;   
			    	d = (auto_addr2&0x000000ff);
						
				gatewayOctet0 = a;
				gatewayOctet1 = b;
				gatewayOctet2 = c;
				gatewayOctet3 = d;					
			
				System.out.println("a = "+a+"b = "+b+"c = "+c+"d = "+d);
				bmnip.setText(a,b,c,d);
				bmnip.updateUI();
				bmnip.setEnabled(true);
		    	}		    
       		} 

}//END OF CREATE INTERFACE TABLE   

	//--------------------------------------------------------------
	// Read default gateway from autoexec.ncf
	//--------------------------------------------------------------

        public int readGatewaysfromAutoexec() 
	{
		String line = null;

		int temp = -1;

		int intIndex1 = -1;
		int intIndex2 = -1;
		int index1 = -1;
		int index2 = -1;

		System.out.println("readGatewaysfromAutoexec called");
		InputStreamReader isr = null;

		int auto_addr3 = 0;
		String gate1 = null;
		
		try{
			isr = new FileReader("sys:\\system\\autoexec.ncf");
		
			BufferedReader br = new BufferedReader(isr); 

			while ((line = br.readLine()) != null)
			{
		    		intIndex1 = line.indexOf("bind ip",0);
		    		intIndex2 = line.indexOf("BIND IP",0);
		    		System.out.println("index1="+intIndex1+" index2="+intIndex2);

		    		// A bind line without a gate entry does not stop the scan; the search
		    		// continues with the next line.
		    		if(!((intIndex1==-1)&&(intIndex2==-1)))
		    		{	
			    		//we found bind ip inside autoexec.. let's move parse.
			    		System.out.println("line= "+line);
			    		index1 = line.indexOf("gate=",0);
			    		index2 = line.indexOf("GATE=",0);	
			    		if(!((index1==-1)&&(index2==-1)))
			    		{	
			        		//if gateway is found - if(gate=  or if(GATE=
		  		   	   	// Now break the loop after retrieving gateway. No need to parse further. 
				   	  
			        		if((index1 != -1))temp=index1;                           	
                   				else temp=index2;		           	    		
		            			break;        	
                   			}
                		}
             		}		
		    
			// A null line means the loop ran off the end without its break, so no gate entry
			// exists.
			if(line == null)
			{
				isr.close();
				return 0;
			}
			int index3 = line.indexOf(" ",temp+5);

			// Adding 5 skips the five characters of "gate=" or "GATE=".
			int i = temp+5;    
		
			if(index3 < 0)
			{
			    	gate1=line.substring(i);
			}
			else
			gate1=line.substring(temp+5,index3);

			// nextToken(".") switches the tokenizer's delimiter to '.', so the value is split into
			// dotted parts; parts after the fourth are ignored.
			StringTokenizer st = new StringTokenizer(gate1);	

			String gA2 = null, gB2 = null, gC2= null, gD2 = null;
    	    
			try
			{
	    			gA2 =st.nextToken(".");
			}
			catch(Exception e)
			{
	    			isr.close();
	    			return 0;
			}

			try
			{
	    			gB2 =st.nextToken(".");
			}
			catch(Exception e)
			{
	    			isr.close();
	    			return 0;
			}

			try
			{
	    			gC2=st.nextToken(".");
			}
			catch(Exception e)
			{
	    			isr.close();
	    			return 0;
			}

			try
			{
	    			gD2 = st.nextToken(".");
			}
			catch(Exception e)
			{
	    			isr.close();
	    			return 0;
			}

			int ad,bd,cd,dd;

			try
			{
		    		ad = Integer.parseInt(gA2); 
		    		bd = Integer.parseInt(gB2); 
		    		cd= Integer.parseInt(gC2); 
		    		dd = Integer.parseInt(gD2);
			}
           		catch(Exception e)
           		{

		    		isr.close();
		    		return 0;
           		}

			System.out.println("Extracted gateways info from autoexec.ncf : "+gA2+";"+gB2+":"+gC2+":"+gD2);

			// Packed the same way as parseLineforDefaultGateway, top byte first, so
			// createInterfaceListTable unpacks it with the same masks.
			auto_addr3 = (ad << 24) | (bd << 16) | ( cd << 8) | dd;
			isr.close();
			return auto_addr3;
		} catch (Exception e)
       		{
			System.out.println("FileReader Exception :" );
			e.printStackTrace(System.out);
			try {
				if(isr != null) isr.close();
			} catch (IOException ioe) {
			}
		}
		
		return auto_addr3;
	}

	//
	// netinfocfg
	//--------------------------------------------------------------------
	// This function is called only when the interface list is to be
	// 	taken from netinfo.cfg. It builds the Data Structure from the
	//  	configured interfaces and returns a vector of the same
	//--------------------------------------------------------------------

	protected Vector buildCfgListFromNetInfo(configuredInterfaces listObj, PropertiesMsgFile msgFile) {
		String name = "";
		boolean pub = false;
		boolean priv = false;
	
		ToolKit toolKit = new ToolKit();
		Vector newList = new Vector();
	
		while(listObj.hasMoreElements()) {
	 	    configuredInterface ct = listObj.nextInterface();
		    String address = ct.getIPAddr();
		    proxyAddr_t pAddr_t;
	
		    pAddr_t = new proxyAddr_t();
		    int hBitxMask, hAux;
		    
		    // hBitxMask is the native handle for the primary address; the loop uses it to tell
		    // whether an auxiliary lookup returned that same address.
		    hBitxMask = bcapijv.IPGetLocalAddr(pAddr_t.setIPMask(address));
		    pAddr_t.mask = hBitxMask; 	
	
		    hAux = 0;
	
		    do {
			ConfigInfo info = new ConfigInfo(ct);
			// Unnumbered interfaces and names starting with VPTUNNEL get no row; the break ends
			// only this interface's loop, and the outer loop moves to the next interface.
			if( ((address.equalsIgnoreCase(msgFile.getMessage("IPMsg.Unnumbered"))
			      || (ct.getName().trim()).startsWith("VPTUNNEL")))) {
			    break;
		        }

		        BuildList list = new BuildList(ct.getName(), address, false, false, info);
	
			// We have to check here to see if we have already added a duplicate
		        if( (!checkForDuplicate(newList, list))) {
		            newList.addElement(list);		
		        }
		        proxyAddr_t pAddr_t2 = new proxyAddr_t();
		        int bitxmask = pAddr_t2.setIPMask(address);
		        if( ( (bitxmask != 0) &&
			      ( hAux = bcapijv.IPGetLocalAddrIncludingAux(bitxmask)) != 0) 
		  	    && (hAux != hBitxMask)) { 
		  	     pAddr_t2.mask = hAux;
			     address = pAddr_t2.ipMask();
			     info.setSecondaryIPAddr(address);
		        } else {
			     break;
		        }
		    } while( hAux != 0 );
	   	}

	return newList;
	}
  
	// NDS LOOKUP AND MAINTENENCE
	//---------------------------------------------------------------------------------------
	// Create the initial NDS context handle and the service context handle
	//---------------------------------------------------------------------------------------

	protected void getNDSContext(PropertiesMsgFile msgFile) {
	    	if(BMTest.userName != null)	{
	        	Hashtable ht = new Hashtable();
			ht.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
			ht.put(Context.PROVIDER_URL, BMTest.treeName);
		try { 	
	    	initialCtx = new InitialDirContext(ht);
	    	serverCtx = (DirContext)initialCtx.lookup(BMTest.serverName+"."+BMTest.serverContext);
	    	writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.frontEndFoundServer")+BMTest.serverName+msgFile.getMessage("IPMsgNotTranslatable.foundServerContext")+serverCtx);
	    	} catch(Exception e) {
				e.printStackTrace();
				failedNDS = true;
				writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.frontEnd")+"InitialDirContext: "+e.toString());
				popUpInstallInfo(msgFile.getMessage("BorderManager.warning"),
				 			   (msgFile.getMessage("ErrorMsg.failedNDS")+msgFile.getMessage("ErrorMsg.skipReadNDS")));
			}
			if(!failedNDS) {
				try {
	     				ReadNDS(serverCtx);
				} catch(Exception e) {
					e.printStackTrace();
					writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.frontEnd")+"ReadNDS: "+e.toString());
					popUpInstallInfo(msgFile.getMessage("BorderManager.warning"),
				 				   (msgFile.getMessage("ErrorMsg.failedNDS")+msgFile.getMessage("ErrorMsg.skipReadNDS")));
				}
			}     
		}
	}

	/**
	 * The private list is applied before the public one, so a row found in both ends up holding
	 * the public entry in pAddr_t.
	 */
	protected void ReadNDS(DirContext c) throws NamingException, IOException {
		proxyAddr p = new proxyAddr(c);
		processList(p.getPrivate());
		processList(p.getPublic());
	}

	/**
	 * Entries whose address matches no row are ignored. usedAs 1 marks the row private, and every
	 * other value marks it public.
	 */
	protected void processList(Enumeration e) {
		BuildList list;
		proxyAddr_t addr_t;

		while (e.hasMoreElements()) {
			addr_t = (proxyAddr_t)e.nextElement();
			if((list = findNode(addr_t.ipAddr())) != null ) {
				list.getCInfo().pAddr_t = addr_t;
				if(addr_t.usedAs == 1) {
					list.setPrivate(true);
				} else {
					list.setPublic(true);
				}
			}
		}
	}

	/**
	 * Matches by exact string equality on the address and returns the first hit, or null when the
	 * static list has no such address.
	 */
	protected BuildList findNode(String address) {
		BuildList list;
		for(int i = 0; i < interfaceInfo.size(); i++) {		
		    list = (BuildList)interfaceInfo.elementAt(i);
		    if( list.getAddress().compareTo(address) == 0) {
				return list;
		    }
		}
		return null;
	}

	/**
	 * Two rows count as duplicates only when both name and address are equal.
	 */
	protected boolean checkForDuplicate(Vector newList, BuildList list) {
		BuildList lst;
		if(newList.size() == 0) {
			return false;
		}
		for(int i=0; i<newList.size(); i++) {
	    	lst = (BuildList)newList.elementAt(i);
	    	if(lst.getName().equals(list.getName())
	     	   && lst.getAddress().equals(list.getAddress())) {
	    		return true;
	    	}
		}	    
		return false;
	}

	/**
	 * The parent frame is the driver's window when one exists, otherwise a new frame. The box
	 * style depends on whether the title equals the localized error title. No result is returned.
	 */
	protected void popUpInstallInfo(String message, String text) {
		JFrame pF = null;
		final ToolKit tK = new ToolKit();
		PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

		pF = tK.getDriverUI();
		if (pF == null) {
			pF = new JFrame();
		}

		if(message.equals(msgFile.getMessage("BorderManager.error"))) {
			new MessageBox(pF, message, text, 3, 3);
		} else {
			new MessageBox(pF, message, text, 3, 1);
		} 
	}

	/**
	 * Unlike the two-argument form, this one waits for the user and returns the chosen button's
	 * status; the constructor treats 4 as a request to quit.
	 */
	protected int popUpInstallInfo(String message, String text, boolean fromNetInfo) {
		JFrame pF = null;
		final ToolKit tK = new ToolKit();

		pF = tK.getDriverUI();
		if (pF == null) {
		pF = new JFrame();
		}

		MessageBox MB = new MessageBox(pF, message, text, 6, 3);
		int status = MB.display();
		MB.dispose();
		return status;
	}

	/**
	 * Column 2 holds the public checkbox. The static flag becomes true when no row is ticked
	 * there, including when the table is empty.
	 */
	public void checkForPublicInterface(){
		for(int i = 0; i < interfaceListTable.getModel().getRowCount(); i++) {
	    	boolean bVal =((Boolean)(interfaceListTable.getModel().getValueAt(i,2))).booleanValue();
	    	if(bVal) {
				BMTest.noInterfacePublic=false;	   
				return;
	    	}
		}
		BMTest.noInterfacePublic=true;	   
	}

	/**
	 * Column 3 holds the private checkbox. pvtInterface ends true only if some row is ticked there
	 * while the fw flag is set, and it ends false for an empty table. The parent chain requires
	 * the node three levels up to be a BMLicenseConfiguration, or the cast throws
	 * ClassCastException.
	 */
	public void checkForPrivateInterfaces() {
		boolean bVal;
		boolean fw= false;
		BMLicenseConfiguration bMLC;

		bMLC = (BMLicenseConfiguration)((((InstallContainer)productNode).getParent(0L)).getParent(0L)).getParent(0L);
		fw = BMLicenseConfiguration.fw;

		for(int i = 0; i < interfaceListTable.getModel().getRowCount(); i++) {
	    	bVal = ((Boolean)(interfaceListTable.getModel().getValueAt(i, 3))).booleanValue();
	    	System.out.print("i = "+i);

	    	if(bVal && fw) {
				pvtInterface = true;
				break;	   
	    	}
	    	pvtInterface = false;
		}
	}

	/**
	 * True only when the NDS services value reads exactly 1; any exception while reading it gives
	 * false.
	 */
	public boolean canEnableProxyAllButton() {
		ndsBrdServices services;
		int value;
    	value = 0;

  	  	try {
	   		services = new ndsBrdServices(serverCtx);
	    	value = services.getValue();
	    	if(value == 1) {
				return true;
	  	 	}
		} catch(Exception e) {
	    	return false;
		}
		return false;
	} 

	/**
	 * Returns true to move on and false after showing a gateway error. Before any gateway check it
	 * has already stored the iManager choice, rebuilt BMTest.interfaceV and set the ACL display
	 * flags, so those are updated even when it returns false.
	 */
	public boolean onNext() {
		int i=0;
		int proxyFlag = 0;
		BuildList lstInfo;
		int value = 0;
   
		ToolKit toolKit = new ToolKit();
		PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
	
		if( dontDoSaveSettings ) {
		    // getNetworkInfo has failed... Cleanup and quit
		    return true;
		}

	    	//********************************************************************
	    	//  iManager
	    	//********************************************************************

		if(iManagerChkBox.isSelected()) {
	    	BMTest.iMfwsnapins=true;
		} else {
	    	BMTest.iMfwsnapins=false;
		}
	
		//********************************************************************  
		// End of iManager
		//********************************************************************

		proxyFlag = pvtInterface ? 1 : 0;

		BMTest.interfaceV = new Vector();
	
		// Rows are taken by index from the static list up to the table's row count, so the list
		// and the table must stay the same length and order.
		for(int i1= 0; i1 < interfaceListTable.getRowCount(); i1++ ) {
			lstInfo = (BuildList)interfaceInfo.elementAt(i1);
		    
			if ( lstInfo != null) {
	  	    	ConfigInfo cI = lstInfo.getCInfo();
	    		BMTest.interfaceV.addElement(lstInfo);
			}
		}
		for(int i1 = 0; i1 < BMTest.interfaceV.size(); i1++) {
	    	lstInfo = (BuildList)BMTest.interfaceV.elementAt(i1);
	    	// Usage codes: 17 for both public and private (16 plus 1), 16 for public only, and 1
	    	// for private only. A row with neither flag keeps its earlier usedAs.
	    	if(lstInfo.getPublic() && lstInfo.getPrivate())
				lstInfo.setUsedAs(17);
	    	else if(lstInfo.getPublic())
				lstInfo.setUsedAs(16);
	    	else if(lstInfo.getPrivate())
				lstInfo.setUsedAs(1);
		}

		// With no private interface usable under fw, the ACL screen is turned off for this
		// product.
		if( proxyFlag == 0 ) {
	    	BMTest.noInterfacePrivate=true;
	    	System.out.println("IPConfiguration.onNext - Disabling ACL screen");

 		    productNode.setAclDontDisplay(true);
	    	BMTest.aclDoNotDisplay();

		} else {
		    BMTest.noInterfacePrivate=false;
		    System.out.println("IPConfiguration.onNext - Enabling ACL screen");
	 	    productNode.setAclDontDisplay(false);
	    	BMTest.aclDoDisplay();

		}
		productNode.displayed1 = true;
		productNode.setCfgListFromNetInfo(false);
		productNode.setDontDoConfiguration(false);


		//code for gateway
		if(!defaultgateway) {

	    	// Each octet must parse as an integer; the first failure shows the invalid-gateway
	    	// error, and the static octets may be left partly updated.
	    	try {
				gatewayOctet0=Integer.parseInt(bmnip.getOctate(0));
				gatewayOctet1=Integer.parseInt(bmnip.getOctate(1));
				gatewayOctet2=Integer.parseInt(bmnip.getOctate(2));
				gatewayOctet3=Integer.parseInt(bmnip.getOctate(3));
			}
			catch (NumberFormatException n) {
				popUpInstallInfo(msgFile.getMessage("BorderManager.error"),
				   msgFile.getMessage("ErrorMsg.invalidGate"));
				return false;
			}
		    
			String g= bmnip.getText();
	    	 
			// Even with numeric octets, an empty text is rejected with the same error.
			if(g.equals("")) {
				popUpInstallInfo(msgFile.getMessage("BorderManager.error"),
			       msgFile.getMessage("ErrorMsg.invalidGate"));
				return false;
			} else {
				//store the entered gateway on the product node
				productNode.gateways=g;
				productNode.gateways_required= true;

				return true; 
			}
	   	} else {
	    	// The gateway came from the gateways file, so productNode.gateways is not set here.
	    	return true; //move next
		}              
	} //onNext() ends here

	protected void writeToNiLog(String msg) {
		Driver driver = Driver.getInstance();
		driver.getLogFile().writeLogFile(this, 1, 0, msg);
	}

	/**
	 * The checkbox state is read in onNext, so no work is done on item events.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
	}

	/**
	 * Recomputes both flags after each cell edit. Logging the name of column 3 needs the model to
	 * have at least four columns.
	 */
	public void tableChanged(TableModelEvent e){

		TableModel model = (TableModel)e.getSource();
		System.out.println("columnName: " + model.getColumnName(3));
	
		checkForPublicInterface();
		checkForPrivateInterfaces();
	}

	/**
	 * Called by both the row and the column selection models. An empty selection resets the lead
	 * index to 0 before the flags are recomputed.
	 */
	public void valueChanged(ListSelectionEvent e) {

		int selRow;

		ListSelectionModel lsm = (ListSelectionModel)e.getSource();

		if (lsm.isSelectionEmpty()) {
	    	// no rows are selected.
	    	lsm.setLeadSelectionIndex(0);
	    	selRow=0;
		} else {
	    	// take the selected row index.
	    	selRow = lsm.getMinSelectionIndex();
		}
		if (selRow == -1) return ;
   
		int row = interfaceListTable.getSelectedRow();
		int col = interfaceListTable.getSelectedColumn();

		checkForPublicInterface();
		checkForPrivateInterfaces();

	}

	/**
	 * The iManager box reports here, but its state is read later in onNext, so nothing is done on
	 * the click.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
	}
   
} // End of the file
