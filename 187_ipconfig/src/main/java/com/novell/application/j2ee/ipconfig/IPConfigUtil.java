/*
 * Keeps port numbers in step between an app conf file of key=value lines, a msgsvc properties file
 * and an XML IP/port config file. The constructor opens all three files read-write, parses the XML
 * and remembers the ApplicationIPConfig element named exteNdAppServer. Pull (updateXmlFromConf)
 * rebuilds the XML as text lines from the port lines of the two property files. Push
 * (updateConfFromXml) rewrites those port lines from successive IPaddressInfo elements of the
 * parsed document. Nothing reaches disk until close(), which writes back each line vector whose
 * dirty flag is set and then closes the files.
 */
package com.novell.application.j2ee.ipconfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class IPConfigUtil
{
	// access to the app conf file and the msgsvc.properties file
	RandomAccessFile rafHttpdConf   = null;
	RandomAccessFile rafMsgsvcProp  = null;
	/**
	 * Each vector holds one line per entry, without line terminators, as read by loadFile or built
	 * by updateXmlFromConf.
	 */
	Vector           vecHttpdConf   = new Vector();
	Vector           vecMsgsvcProp  = new Vector();
	String           msgsvcPropertiesFilename = null;
  	
	/**
	 * Set when a push changes a line, so close() rewrites only the files that changed.
	 */
	boolean httpdDirty = false;
  	boolean msgsvcDirty = false;

  	// access to the XML conf file
	RandomAccessFile rafXmlConf     = null;
	Document         docXmlConf     = null;
	Vector           vecXmlConf     = new Vector();

	boolean xmlDirty = false;

    /**
     * Element that findInfo searches for IPaddressInfo children. Push relies on it having been
     * found by the constructor or setXmlConf.
     */
    Node	myApplNode 	     = null;
    /**
     * Cursor into the IPaddressInfo list, advanced once per matched port line and never reset. It
     * is shared by both files during a push.
     */
    int		currentIpAddr    = 0;
    String 	strMyName 	     = new String("exteNdAppServer");
    String	strApplNode      = new String("ApplicationIPConfig");
    String 	strNameNode      = new String("Name");
    String 	strIPAddrInfo 	 = new String("IPaddressInfo");
    String 	strIPAddr 	     = new String("IPaddress");
    String 	strPortnum 	     = new String("Portnum");

    public boolean debug = false;    

    public IPConfigUtil()
    {
        
    }

    /**
     * Every exception below is only printed when debug is set. debug is still false while the
     * constructor runs, so a failure leaves a null handle or document with no output.
     */
    public IPConfigUtil(
    		String	httpdConf,
    		String 	XmlConf, 
    		String	msgsvcProps)
    throws 
    		FileNotFoundException
    {
        DocumentBuilder		db  = null;
        DocumentBuilderFactory	dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setValidating(false);
        
        Element		el   = null;
        Node		node = null;
        Node		cNode = null;
        String		cValue= null;
        NodeList 	list, nameList;
       
        try {
		// Mode "rw" creates a missing file. A failure on one file leaves the handles opened after
		// it null.
		rafHttpdConf = new RandomAccessFile(httpdConf, "rw");
		rafXmlConf   = new RandomAccessFile(XmlConf, "rw");
		rafMsgsvcProp= new RandomAccessFile(msgsvcProps, "rw");

		// Do not resolve external entities or DTDs
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		db          = dbf.newDocumentBuilder();
		docXmlConf  = db.parse(new File(XmlConf));

		el   = docXmlConf.getDocumentElement();
			
		// Find the ApplicationIPConfig element whose Name is exteNdAppServer.
		list = el.getElementsByTagName(strApplNode);
		// Each ApplicationIPConfig is expected to contain a Name element. Its first child's text
		// must equal exteNdAppServer exactly, with no trimming or case folding. The first match
		// wins.
		for (int i = 0; i < list.getLength(); i++) {
			node = list.item(i);
			nameList = ((Element)node).getElementsByTagName(strNameNode);
			Node nameNode = nameList.item(0);
			if (nameNode.hasChildNodes()) {
				cNode = nameNode.getFirstChild();
				cValue = cNode.getNodeValue();
				if (cValue.equals(strMyName))
				{
					myApplNode = node;
					if (debug)
						System.out.println(myApplNode.getNodeName() + ":" + nameNode.getNodeName() + "=" + cValue);
					break;
				}
			}
		}
        }
        catch (IllegalArgumentException iae)
        {
            	if (debug)
                	iae.printStackTrace();
        }
        catch (SecurityException se)
        {
            	if (debug)
                	se.printStackTrace();
        }
        catch (org.xml.sax.SAXException sxe)
        {
            	// A SAXException may wrap the underlying cause. The wrapped exception is traced
            	// instead when there is one.
            	Exception x = sxe;
            	if (sxe.getException() != null)
                	x = sxe.getException();
            	if (debug)
                	x.printStackTrace();
        }
        catch (javax.xml.parsers.ParserConfigurationException pce)
        {
           	if (debug)
                	pce.printStackTrace();
        }
        catch (IOException ioe)
        {
            	if (debug)
                	ioe.printStackTrace();
        }
    }
    
    /**
     * Reading starts at the file's current pointer, which is never rewound. A second load of a
     * file already read to its end therefore yields an empty vector and returns 0.
     * RandomAccessFile.readLine maps each byte to one char, which matches the ISO-8859-1 encoding
     * used when writing.
     */
    private int loadFile(RandomAccessFile inputFile, Vector fVec)  
    throws IOException
    {
    		  String       fLine = null;
 	    
    		if (inputFile == null)
    			throw new IOException("Input file not initialized");

    		// Clearing first means the vector holds only this read's lines.
    		fVec.clear();
            
        // Read the file. Save each line in the vector
            
   		 while( (fLine = inputFile.readLine()) != null)
   			fVec.add(fLine);

    		return fVec.size();    	
    }

    /**
     * Writes every line followed by CR LF, whatever the original line endings were, and returns
     * the line count. For example, three entries give three records and return 3.
     */
    private int writeVectorToFile(Vector fVec, RandomAccessFile outputFile) throws IOException
    {
      	  int       line = 0;
        byte CR_LF[] = new byte[2];
        CR_LF[0] = 0x0d;
        CR_LF[1] = 0x0a;

        if (outputFile == null)
            throw new IOException("Output file not initialized");

        //-----------------------------------------------------------------------------------------
        //setLength( 0 ) is needed to overwrite the old content in the file or else there will be trash at the end of new file !!
        //-----------------------------------------------------------------------------------------
        outputFile.setLength(0); 

        while (line < fVec.size())
        {
			// Characters that ISO-8859-1 cannot encode become '?'.
			outputFile.write(((String)fVec.get(line++)).getBytes("ISO-8859-1"));
			outputFile.write(CR_LF);
        }   	

        return line;
    }

    public void setXmlConf(String XmlConf) throws IOException
    {
        DocumentBuilder db  = null;
        Element 	el   = null;
        Node		node = null;
        Node		cNode = null;
        String		cValue = null;
        NodeList 	list, nameList;

        DocumentBuilderFactory	dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setValidating(false);
        
        try {
            // The new file is opened before the old handle is closed, so a failed open keeps the
            // previous file.
            RandomAccessFile oldXmlConf = rafXmlConf;
            rafXmlConf   = new RandomAccessFile(XmlConf, "rw");
            if (oldXmlConf != null) oldXmlConf.close();

            // Do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            db          = dbf.newDocumentBuilder();
            docXmlConf  = db.parse(new File(XmlConf));

            el   = docXmlConf.getDocumentElement();
		    
            // Find the ApplicationIPConfig element whose Name is exteNdAppServer.
            list = el.getElementsByTagName(strApplNode);
            for (int i = 0; i < list.getLength(); i++) {	
                node = list.item(i);
                nameList = ((Element)node).getElementsByTagName(strNameNode);
                Node nameNode = nameList.item(0);
                if (nameNode.hasChildNodes()) {
                    cNode = nameNode.getFirstChild();
                    cValue = cNode.getNodeValue();
	   			    if (cValue.equals(strMyName))
	
	    				{
                        myApplNode = node;
		    			if (debug)
                        System.out.println(myApplNode.getNodeName() + ":" + nameNode.getNodeName() + "=" + cValue);
		    			break;
					}
			    }
		    }		    
        }
	    catch (org.xml.sax.SAXException sxe)
	    {
            Exception x = sxe;
            if (sxe.getException() != null)
                x = sxe.getException();
            if (debug) x.printStackTrace();
	    }
	    catch (javax.xml.parsers.ParserConfigurationException pce)
	    {
            if (debug) pce.printStackTrace();
	    }
    }

    public void setHttpdConf(String httpdConf) throws IOException
    {
        try {
			// Same swap as in setXmlConf. Any exception is swallowed and the old handle stays in
			// use.
			RandomAccessFile oldHttpdConf = rafHttpdConf;
			rafHttpdConf = new RandomAccessFile(httpdConf, "rw");
			if (oldHttpdConf != null) oldHttpdConf.close();
		    }
        catch (IllegalArgumentException iae) {
            if (debug) iae.printStackTrace();
        }
        catch (SecurityException se) {
            if (debug) se.printStackTrace();
        }
        catch (FileNotFoundException fnfe) {
            if (debug) fnfe.printStackTrace();
        }
    }
     

    /**
     * Builds the new XML purely as text in vecXmlConf. Text from the resource bundle and port
     * values are inserted without escaping. docXmlConf is not changed, so a later push in the same
     * run still reads the document parsed at construction.
     */
    public void updateXmlFromConf() throws IOException
    {
        String       fLine = null;
        int          vLine = 0;
        
        loadFile(rafHttpdConf, vecHttpdConf);

        vecXmlConf.clear();
        // Marks the XML for a full rewrite in close(), even if no port lines are found.
        xmlDirty = true;

        vecXmlConf.add("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>");
        vecXmlConf.add("<SystemIPPortConfig>");		
        vecXmlConf.add("  <ApplicationIPConfig>");		
        vecXmlConf.add("    <AppInfo>");		
        vecXmlConf.add("      <Name>exteNdAppServer</Name>");

		String appServerText =	getLocalizedString("exteNd_Application_Server");
		vecXmlConf.add("      <Description>"+ appServerText +"</Description>");

		vecXmlConf.add("    </AppInfo>");	
				
			// Add an IPaddressInfo entry for every port line in the app conf file
            
        while (vLine < vecHttpdConf.size())
        {
            // Lowercasing makes the key match case-insensitive. For example,
            // "HTTP-Server.com.sssw.srv.port_rt = 80" becomes "http-server.com.sssw.srv.port_rt =
            // 80", which matches.
            fLine = ((String)vecHttpdConf.get(vLine++)).trim().toLowerCase();
            String description = doesLineContainAddressInfo(fLine);
            if (description != null)
            {
				// The port is whatever follows the first '=', trimmed, which is "80" in that
				// example. A line without '=' gives indexOf -1, so the whole line is used.
				String port = fLine.substring(fLine.indexOf("=") + 1).trim();
                
				vecXmlConf.add("    <IPaddressInfo>");
				vecXmlConf.add("      <SubcomponentDescription>" + description + "</SubcomponentDescription>");
				vecXmlConf.add("      <AddressType>IPV4</AddressType>");
				vecXmlConf.add("      <AddressCategory>0</AddressCategory>");
				vecXmlConf.add("      <IPaddress></IPaddress>");
				vecXmlConf.add("      <Protocol>TCP</Protocol>");
				vecXmlConf.add("      <Portnum>" + port + "</Portnum>");
				vecXmlConf.add("    </IPaddressInfo>");
				vecXmlConf.add("");
            }
        }			    

			/* Read the msgsvc.properties file. Find the JBroker Port info and copy it to the XML vector */
        Vector msgsvcVector = new Vector(20);
        // The properties file is read into a local vector, leaving vecMsgsvcProp untouched. Its
        // file pointer ends at the end of the file.
        loadFile(rafMsgsvcProp, msgsvcVector);
        extractIPAddressFromJBrokerMQ( msgsvcVector, vecXmlConf );

        vecXmlConf.add("    <Handler>SYS:/system/ipconf/exteNdAppServer/appconf.xml</Handler>");		
        vecXmlConf.add("    <CfgStatus>0</CfgStatus>");		
        vecXmlConf.add("  </ApplicationIPConfig>");		
        vecXmlConf.add("</SystemIPPortConfig>");    
    }


	/**
	 * The bundle is looked up on every call because the local starts as null each time. getString
	 * throws MissingResourceException for an absent key.
	 */
	private String getLocalizedString(String inString) {
		
		ResourceBundle resourceFile = null;
    
		if(resourceFile == null)
			resourceFile = ResourceBundle.getBundle("com.novell.application.j2ee.ipconfig.IPConfigUtil") ;
	
		return (resourceFile.getString(inString) );
	}



    
    


    /**
     * Expects a trimmed, lowercased line and matches by prefix only. It returns the localized
     * label for the first matching key, or null when no key matches.
     */
    public String doesLineContainAddressInfo(String line)
    {
		if (line.startsWith("http-server.com.sssw.srv.port_rt"))
		{
			return(getLocalizedString("Http-Runtime") );
        }
        else if (line.startsWith("http-server.com.sssw.srv.port_admin"))
        {
		   return( getLocalizedString("Http-Admin") );
         }
        else if (line.startsWith("http-server.com.sssw.srv.https.port_rsa_rt"))
        {
 			return (getLocalizedString("Https-RSA-Runtime") );
        }
        else if (line.startsWith("http-server.com.sssw.srv.https.port_rsa_admin"))
        {
            return( getLocalizedString("Https-RSA-Admin"));
        }
        else if (line.startsWith("http-server.com.sssw.srv.https.port_dsa_rt"))
        {
 			return ( getLocalizedString("Https-DSA-Runtime"));
        }
        else if (line.startsWith("http-server.com.sssw.srv.https.port_dsa_admin"))
        {
            return ( getLocalizedString("Https-DSA-Admin") );
		}
        else if (line.startsWith("msgsvc.port"))
		{
			return ( getLocalizedString("JBroker_Port"));
		}

        return null;
    }

    public void updateConfFromXml()
    throws IOException
    {
        String       fLine = null;
        
        // Both files are loaded and changed in turn with the shared cursor. If the first file has
        // two port lines, they take IPaddressInfo items 0 and 1, and the msgsvc lines continue
        // from item 2.
        loadFile(rafHttpdConf, vecHttpdConf);
		changePortsInVector(vecHttpdConf);
        loadFile(rafMsgsvcProp, vecMsgsvcProp);
		changePortsInVector(vecMsgsvcProp);
    }

	private void changePortsInVector(Vector curVector) {

        String       fLine = null;
        
        // Each port line takes the next IPaddressInfo in document order, whatever its key. Once
        // the list runs out, findInfo returns null and the remaining lines stay as they are.
        for (int vLine = 0; vLine < curVector.size(); vLine++)
        {
			String foundAddr = null;
            fLine = ((String)curVector.get(vLine)).trim().toLowerCase();
            foundAddr = doesLineContainAddressInfo(fLine);
            if (foundAddr != null)
            {
				String port = fLine.substring(fLine.indexOf("=") + 1).trim();
				Node update = findInfo(null, null);
				if (update != null) {
					String strNewPort = getNewPortFromNode(update);
					if (debug)
						System.out.println("Found address " + null +
												   " and port " + strNewPort);
					// The lowercased old port is compared with the raw Portnum text, and the line
					// is replaced only when they differ.
					if (strNewPort != null && fLine.indexOf("=") >= 0 && !port.equals(strNewPort))
					{
						// The original, unlowercased line is reread so the key keeps its case and
						// leading spacing. Text after '=' is replaced without a space: "
						// msgsvc.port = 3506" with Portnum 4000 becomes "  msgsvc.port =4000".
						fLine = (String)curVector.get(vLine);
						if (debug)
							System.out.println("Old line = " + fLine);

						// Removing and then inserting at the same index replaces the line in
						// place, so the loop index stays valid.
						curVector.removeElementAt(vLine);
						fLine = fLine.substring(0, fLine.indexOf("=") + 1) + strNewPort;

						if (debug)
							System.out.println("New line = " + fLine);

						curVector.insertElementAt(fLine, vLine);
						// Identity comparison decides which file's dirty flag to set.
						if (curVector == vecHttpdConf)
							httpdDirty = true;
						else
							msgsvcDirty = true;
					}	// End for if change was made
				}	// end if successful search
			}	// End for if found address info
        }	// End for every line in the file
	}

    /**
     * Returns the text of the first IPaddress descendant, or null when that element is empty.
     */
    private String getNewAddrFromNode(Node node)
    {
    	NodeList list = ((Element)node).getElementsByTagName(strIPAddr);
    	if (list != null) {
    		Node nodeIpAddr = list.item(0).getFirstChild();
    		if (nodeIpAddr != null)
    			return nodeIpAddr.getNodeValue();
    		}
    	return null;
    }

    /**
     * Same lookup for Portnum. An empty Portnum gives null, which leaves the conf line unchanged.
     */
    private String getNewPortFromNode(Node node)
    {
    	NodeList list = ((Element)node).getElementsByTagName(strPortnum);
    	if (list != null) {
    		Node nodePortnum = list.item(0).getFirstChild();
    		if (nodePortnum != null)
    			return nodePortnum.getNodeValue();
    		}
    	return null;
    }

    // Returns the next IPaddressInfo node in document order; the arguments are only logged
    private Node findInfo(String address, String port)
    {
    	if (debug)
    		System.out.println("Looking for address " + address + " and port " + port);
    	// The list is fetched again on each call, and the index is advanced after the item is
    	// returned.
    	NodeList list = ((Element)myApplNode).getElementsByTagName(strIPAddrInfo);
    	if (currentIpAddr < list.getLength())
    		return list.item(currentIpAddr++);
    	return null;
    }

    /**
     * Each file is written only if dirty, but every close call runs, in the order httpd, msgsvc,
     * XML.
     */
    public void close()
    throws IOException
    {
        if (httpdDirty)
        writeVectorToFile(vecHttpdConf, rafHttpdConf);
    		rafHttpdConf.close();
        
        if (msgsvcDirty)
        writeVectorToFile(vecMsgsvcProp, rafMsgsvcProp);
    		rafMsgsvcProp.close();

        if (xmlDirty)
        writeVectorToFile(vecXmlConf, rafXmlConf);
        rafXmlConf.close();
    }

	public static void usage()
	{
		// Exits with status 1 after printing, so callers never continue past it.
		System.err.println("Usage: java IPConfigUtil -conf <path to app conf file> -xml <path to AppConf.xml file> -jbrokermq <path to msgsvc.properties> -push|-pull [-debug]");
		System.exit(1); 
	}

	public static void main(String[] args) {
		String  strHttpdConf	= null;
		String  strXmlConf		= null;
		String 	msgsvcProps = null;
		boolean doPush			= false;
		boolean doPull			= false;
		boolean debug			= false;

		// Fewer than five arguments cannot hold three path pairs and a mode, so usage ends the
		// run.
		if (args.length < 5)
		{
			usage();
		}

		for (int i = 0; i < args.length; i++)
		{
			// Flags are matched case-insensitively. Path values keep their original case.
			String arg = args[i].toLowerCase();
			// A path flag in last position has no value to take, so usage ends the run before
			// args[++i] could overrun.
			if ((arg.equals("-conf") || arg.equals("-xml") || arg.equals("-jbrokermq")) && i + 1 >= args.length) usage();
			if (arg.equals("-conf"))
			{
				strHttpdConf = new String(args[++i]);
			}
			else if (arg.equals("-xml"))
			{
				strXmlConf   = new String(args[++i]);
			}
			else if (arg.equals("-jbrokermq"))
			{
				msgsvcProps  = new String(args[++i]);
			}
			else if (arg.equals("-push"))
			{
				doPush = true;
			}
			else if (arg.equals("-pull"))
			{
				doPull = true;
			}
			else if (arg.equals("-debug"))
			{
				debug = true;
			}
			else
				usage();
		}

		if (debug)
		{
			System.out.println("jbrokermq=" + msgsvcProps);
			System.out.println("strHttpdConf=" + strHttpdConf);
			System.out.println("strXmlConf  =" + strXmlConf);
			System.out.println("doPush      =" + doPush);
			System.out.println("doPull      =" + doPull);
		}
	
		if ((strHttpdConf == null) ||
			(strXmlConf   == null) ||
			(msgsvcProps  == null) ||
			(!doPush && !doPull))
			usage();

		try {
			IPConfigUtil apConf = new IPConfigUtil(strHttpdConf, strXmlConf, msgsvcProps);
			apConf.debug = debug;
			// When both modes are given, pull runs before push. The push then finds both property
			// files already read to their end.
			if (doPull)
				apConf.updateXmlFromConf();
	
			if (doPush)
				apConf.updateConfFromXml();
	
			apConf.close();
		}
		catch (FileNotFoundException fnfe)
		{
			if (debug)
			{
				System.out.println("Caught a FileNotFoundException");
				fnfe.printStackTrace();
			}
			System.exit(1);
		}
		catch (IOException ioe)
		{
			if (debug)
			{
				System.out.println("Error processing files.");
				ioe.printStackTrace();
			}
			System.exit(1);
		}
	}


	/**
	 * Appends one IPaddressInfo block for the message service port. The port defaults to 3506 when
	 * no line starts with "msgsvc.port" or that line has no '='.
	 */
	public void extractIPAddressFromJBrokerMQ( Vector msgsvcProps, Vector outLines ) {

		outLines.add("    <IPaddressInfo>");
		outLines.add("      <SubcomponentDescription>" + getLocalizedString("JBroker_Port") + "</SubcomponentDescription>");
		outLines.add("      <AddressType>IPV4</AddressType>");
		outLines.add("      <AddressCategory>0</AddressCategory>");
		outLines.add("      <IPaddress></IPaddress>");
		outLines.add("      <Protocol>TCP</Protocol>");
		
		int i = 0, len = msgsvcProps.size();
		String port = "3506";
		while ( i < len ) {
			String nextLine = (String)msgsvcProps.elementAt(i);
			// Lines here are neither trimmed nor lowercased, so a leading space or different case
			// prevents a match. The first matching line ends the search.
			if ( nextLine.startsWith("msgsvc.port") ) {
				int equalsLoc = nextLine.indexOf("=");
				if ( equalsLoc > -1 ) {
					// The text after '=' is used untrimmed, so "msgsvc.port = 4000" yields " 4000"
					// inside Portnum.
					port = nextLine.substring(equalsLoc + 1);
				}
				break;
			} else i++;
		}
		
		outLines.add("      <Portnum>" + port + "</Portnum>");
		outLines.add("    </IPaddressInfo>");
		outLines.add("");
		
		return;
	}
}
