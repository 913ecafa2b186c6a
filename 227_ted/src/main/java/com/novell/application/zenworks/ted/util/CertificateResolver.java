package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.ui.SelectPathDlg;
import com.novell.application.zenworks.util.NSModel;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This is a utility class which can be used to resolve the address certificates for a list of
 * TEDSubscriberNodes or for the subscribers addressed by a list of TEDDistributors. The
 * resolver writes each required Distributor certificate to a well known location on the
 * Subscriber.
 * 
 * A concept critical to understanding how certificate resolution works is the concept of a
 * SubscriberInfo. A SubscriberInfo consists of a TEDSubscriberNode and the list of TEDDistributors
 * which subscribe to that Subscriber. The hashtable used by the CertificateResolver maps
 * Subscriber names to their SubscriberInfo records.
 * 
 * The process of certificate resolution works as follows:
 * 
 * 1. The sTable is populated based on the Subscribers and Distributors passed to the ctor. If
 *    the ctor is called for Subscribers, their SubscriberInfo records are created and the
 *    associated listing of TEDDistributors is set to the Distributors of the Channels
 *    of the Subscriber. If the resolver is called from the Distributor, the Distributor's
 *    Distributions and SubscriberProxyList are analyzed to build the SubscriberInfo records.
 * 2. gatherSubscriberInfo() handles any distributors which are subsribed by each Subscriber.
 * 3. gatherProxyInfo() uses the ZENworks API to determine the list of Subscribers which are
 *    represented bt the list of SubscriberInfos.
 * 4. copyCertificates() drives the process of finding the well-known location for the certificates
 *    and copying the Distributor certificates to that location.
 * 
 */
public class CertificateResolver
{
    /**
     * May be null. Then no message boxes appear, and a Subscriber whose certificate directory
     * can't be reached is skipped instead of prompting for a path.
     */
    private JFrame parent;
    /**
     * Keyed by FDN string. Every path that adds a Subscriber looks its FDN up first, so a
     * Subscriber has at most one SubscriberInfo.
     */
    private Hashtable sTable;
    /**
     * Must not be null: copyCertificates reports progress through it for every record.
     */
    private CertificateResolverCB cb;
	
    /*-----------------------------------------------------------------------*/
    /**
     * A private utility class that contains the Subscriber and the Distributors which subscribe
     * to the Subscriber, as well as some information about the location where the Distributor
     * certificates will be written. 
     */
    private class SubscriberInfo
    {
	/**
	 * path stays null until getCertTarget has located the directory once. From then on it holds
	 * the security subdirectory, not the ted2 root.
	 */
	private TEDSubscriberNode node;
	private File path;
	private Vector distributors;

	//--------------------------------------------------------------
	/**
	 * This is the one and only ctor for the class.
	 * @param node the Subscriber
	 */
	public SubscriberInfo(TEDSubscriberNode node)
	{
	    this.node = node;
	    distributors = new Vector(10);
	    return;
	} //ctor

	//--------------------------------------------------------------
	/**
	 * Retrieve the Subscriber
	 * @return the Subscriber
	 */
	public TEDSubscriberNode getSubscriber()
	{
	    return node;
	} //getSubscriber

	//--------------------------------------------------------------
	/**
	 * Returns the "well-known" location where the Subscriber
	 * stores certificates. 
	 * @return the file path or null, if it hasn't been calculated yet.
	 */
	public File getPath()
	{
	    return path;
	} //getPath

	//--------------------------------------------------------------
	/**
	 * Set the File containing the path for certificates.
	 * @param path the path
	 */
	public void setPath(File path)
	{
	    this.path = path;
	} //setPath

	//---------------------------------------------------------------
	/**
	 * Get all the Distributors subscribing to this Subscriber.
	 * @return the list of distributors
	 */
	public Vector getDistributors()
	{
	    return distributors;
	} //getDistributors

	//--------------------------------------------------------------
	/**
	 * Add another distributor to the list.
	 * @param distributor the distributor
	 */
	public void addDistributor(TEDDistributor distributor)
	{
	    String fdn;
	    TEDDistributor d;
	    boolean found;
			
	    // Duplicates are detected by FDN, so a Distributor reached through several Channels or
	    // proxies keeps one entry, in first-added order.
	    found = false;
	    for (int i = 0; i < distributors.size(); i++)
	    {
		d = (TEDDistributor)distributors.elementAt(i);
		fdn = d.getFDN();
		if (fdn.equals(distributor.getFDN()))
		{
		    found = true;
		    break;
		}//if
	    }//for
	    if (found == false)
		distributors.addElement(distributor);
	    return;
	} //addDistributor
    } //inner class SubscriberInfo

    /*-----------------------------------------------------------------------*/
    /**
     * Build the sTable based on the list of Subscribers and then write certificates.
     * @param nodes the list of Subscribers
     * @param cb the CertificateResolverCB to act as a callback to update a user interface
     *           as this process is running.
     * @throws SPIException if the ZENx API is throwing Exceptions
     */
    public CertificateResolver(TEDSubscriberNode[] nodes, 
			       CertificateResolverCB cb, 
			       JFrame parent)
    throws SPIException
    {
	this.cb = cb;
	this.parent = parent;

		sTable = new Hashtable(nodes.length);

	for (int i = 0; i < nodes.length; i++)
	{
	    SubscriberInfo si = new SubscriberInfo(nodes[i]);
		gatherSubscriberInfo( si );
	    // A Subscriber listed twice in nodes replaces its earlier record with a freshly gathered
	    // one.
	    sTable.put(nodes[i].getFDN(), si);
	}//for

	// Must run before copyCertificates, because it adds proxy and parent Subscribers to sTable
	// that also need certificates. The Distributor ctor does not run it.
	gatherProxyInfo();
	copyCertificates();

	return;
    } //ctor

    //---------------------------------------------------------------------
    /**
     * Build the sTable based on the list of Distributors and then write certificates.
     * @param distributors the list of Distributors
     * @param cb the CertificateResolverCB to act as a callback to update a user interface
     *           as this process is running.
     * @throws SPIException if the ZENx API is throwing Exceptions
     */
    public CertificateResolver(TEDDistributor[] distributors, 
			       CertificateResolverCB cb,
			       JFrame parent)
    throws SPIException
    {
	this.cb = cb;
	this.parent = parent;
	sTable = new Hashtable(20);

	//The sTable is built up from analzing the Distributions and
	//SubscriberProxies of the Distributor(s). The major difference between
	//how we process this list and how we process the list when our ctor
	//is called with Subscribers is the fact that we add the Distributor,
	//rather than the Subscriber's hosting Distributors to the Subscriber's
	//Distributor list.

	for (int i = 0; i < distributors.length; i++)
	{
	    TEDDistributor d;
	    SubscriberInfo s;
	    TEDChannelListFacade cf[];
	    TEDDistribution td[];
	    TEDSubscriber sub[];
	    TEDSubscriberNode sn[];
	    String fdn;

	    d = distributors[i];
		td = d.getDistributions();
	    if (td != null)
	    {
		for (int j = 0; j < td.length; j++)
		{
		    cf = td[j].getChannels();
		    if (cf != null)
		    {
			for (int k = 0; k < cf.length; k++)
			{
			    sn = cf[k].getChannel().getSubscribers();
			    if (sn != null)
			    {
				for (int m = 0; m < sn.length; m++)
				{
				    fdn = sn[m].getFDN();
				    // Look up before creating, so a Subscriber reached through several
				    // Distributions, Channels or Distributors collects all of them on one record.
				    s = (SubscriberInfo)sTable.get(fdn);
					if (s == null)
				    {
						s = new SubscriberInfo( sn[m] );
						sTable.put( sn[m].getFDN(), s );
				    }
				    s.addDistributor( d );
				}//for
			    }//if
			}//for
		    }//if
		}//for
	    }//if

	    sub = d.getSubscriberProxyList();
	    if (sub != null)
	    {
		for (int j = 0; j < sub.length; j++)
		{
		    s = (SubscriberInfo)sTable.get(sub[j].getFDN());
		    if (s == null)
		    {
			s = new SubscriberInfo(sub[j]);
			sTable.put(sub[j].getFDN(), s);
		    }//if
		    s.addDistributor(d);
		}//for
	    }//if
	}//for

	copyCertificates();

	return;
    } //ctor

    //---------------------------------------------------------------------
    /**
     * Called to populate the TEDDistributor list of a SubscriberInfo object.
     * Note that if a Subscriber is subscribed to by multiple Distributors, we will
     * record the Distributors which subscriber to their Channel which subscribes to
     * the Subscriber.
     * @param si the SubscriberInfo object whose list will be populated
     * @throws SPIException  thrown from ZENx
     */
    private void gatherSubscriberInfo( SubscriberInfo si ) throws SPIException
    {
	TEDObject td;

	TEDDistribution [] t;
	TEDChannel tc;
	TEDChannelListFacade [] cl = si.getSubscriber().getChannels();
	// Distributors are first deduplicated here by full object name, and addDistributor then
	// deduplicates again by FDN. Each element is cast to TEDDistributor when read back. A null
	// channel list or Distribution list contributes nothing.
	Vector tempDistributors = new Vector(5);
	String fullName = null;

	if (cl != null) {
		for (int i=0; i<cl.length; i++) {
			tc = cl[i].getChannel();
			t = tc.getDistributions();
			if (t != null) {
				for (int j=0; j<t.length; j++) {
					td = t[j].getDistributor();					
					boolean alreadyInVector = false;
					fullName = td.getObjectEntry().getFullName();
					for (int k=0; k<tempDistributors.size(); k++) {
						TEDDistributor td2 = (TEDDistributor)tempDistributors.elementAt(k);
						if (fullName.equals(td2.getObjectEntry().getFullName())) {
							alreadyInVector = true;
							break;
						}
					}
					if (!alreadyInVector)
						tempDistributors.addElement(td);
				}
			}
		}
	}
	for (int j=0; j<tempDistributors.size(); j++)
		si.addDistributor((TEDDistributor)tempDistributors.elementAt(j));
    } //gatherSubscriberInfo

    //---------------------------------------------------------------------
    /**
     * Adds the proxy Subscribers found in each Distributor's subscriber list,
     * or else the parent Subscriber, to the sTable with that Distributor.
     */
    private void gatherProxyInfo() throws SPIException
    {
	SubscriberInfo si;
	TEDSubscriberNode sn;
	String key;
	Vector values;

	// Snapshot of the records as they were before this pass. The loop adds records to sTable, and
	// those added records are not themselves examined for proxies.
	values = new Vector(20);

	for (Enumeration e = sTable.elements(); e.hasMoreElements();)
	    values.addElement(e.nextElement());

	for (int i = 0; i < values.size(); i++)
	{
	    si = (SubscriberInfo)values.elementAt(i);
	    sn = si.getSubscriber();
	    // The DN, not the FDN, is what the zentedSubscriberList entries are compared with.
	    key = sn.getDN();
		AdminNamespace ns = (NDSNamespace) sn.getObjectEntry().getObjectType().getNamespace();
		TEDSubscriber ps = sn.getParentSubscriber(true);
	    Vector v = si.getDistributors();
	    for (int j = 0; j < v.size(); j++)
	    {
			TEDDistributor d = (TEDDistributor)v.elementAt(j);
			TypedNameFacade pr[] = NSModel.getTypedName(d.getObjectEntry(), 
				d.getNSObject(), "zentedSubscriberList" );
		// Maps each entry's interval to the entry. A later entry with the same interval replaces
		// an earlier one. The walk below uses it to follow levels from one entry to the next.
		Hashtable tTable = new Hashtable(10);
		Long tLevel;
		    TypedNameFacade tm = null;
		if (pr != null)
			{
		    for (int k = 0; k < pr.length; k++)
			{
			    tLevel = new Long(pr[k].getInterval());
					// If several entries name this Subscriber, the last one wins.
					if (key.equals(pr[k].getObject()))
					{
					    tm = pr[k];
				}
			    tTable.put(tLevel, pr[k]);
			}//for

			//If we didn't find this exact proxy, look to see if the
			//parent subscriber is known.

			if (tm == null && ps != null)
			{
			    String k = ps.getDN();
			    for (int temp = 0; temp < pr.length; temp++)
			    {
				if (k.equals(pr[temp].getObject()))
				{
				    tm = pr[temp];
					}
					}
			}//if
			
			//If we still haven't found the actual proxy in question, it's
			//possible that we know of the behavior of the Subscriber's
			//parent.  Looking for a parent may just find nothing because
			//we're dealing with a special-case situation.

			if (tm == null)
			{
			    // No entry matched, so the Distributor is credited to the parent Subscriber if
			    // there is one; otherwise nothing more is recorded.
			    if (ps != null)
			    {
						SubscriberInfo subInfo = (SubscriberInfo)sTable.get(ps.getFDN());

				if (subInfo == null)
				{
						    subInfo = new SubscriberInfo(ps);
						    sTable.put(ps.getFDN(), subInfo);
						}//if
						subInfo.addDistributor( d );
			    }//if
					}
				    else
					{
			    // Entry objects are relative to the tree root, so the full name is the root name,
			    // "/", then the entry's object.
			    String rootName = d.getObjectEntry().getRoot().getName();
			    Vector spVector;
			    TypedNameFacade tmEntry;

			    spVector = new Vector(5);
						synchronized( ns )
						{
					spVector.addElement(new TEDSubscriber(ns.getObjectEntry(new StringBuffer(
						    String.valueOf(rootName)).append("/").append( tm.getObject()).
										 toString())));
					tmEntry = (TypedNameFacade)tTable.get(new Long(tm.getLevel()));
					// Follows each level to the entry with that interval until a level has none.
					// Every Subscriber on that chain, starting with the matched one, gets the
					// Distributor.
					while (tmEntry != null)
				    {
							spVector.addElement(new TEDSubscriber(ns.getObjectEntry(new StringBuffer(
								String.valueOf(rootName)).append( "/" ).append(
									 tmEntry.getObject()).toString())));
							tmEntry = (TypedNameFacade)tTable.get(new Long(tmEntry.getLevel()));
						}//while
				    } //synchronized

						for (int n = 0; n < spVector.size(); n++)
						{
							sn = (TEDSubscriberNode)spVector.elementAt(n);
							SubscriberInfo subInfo = (SubscriberInfo)sTable.get(sn.getFDN());
					if (subInfo == null)
							{
							    subInfo = new SubscriberInfo(sn);
							    sTable.put(sn.getFDN(), subInfo);
							}//if
							subInfo.addDistributor( d );
						}//for
					}//if
		    }//if subscriber list
			else
			{
		    // The Distributor has no subscriber list at all, so fall back to the parent Subscriber
		    // as above.
		    if (ps != null)
		    {
						SubscriberInfo subInfo = (SubscriberInfo)sTable.get(ps.getFDN());
						if (subInfo == null)
						{
					    subInfo = new SubscriberInfo(ps);
					    sTable.put(ps.getFDN(), subInfo);
					}//if
					subInfo.addDistributor( d );
				}//if
		    }//if no subscriber list
	    }//for j
	     }//for i

	return;
    } //gatherProxyInfo

    //---------------------------------------------------------------------
    /**
     * Loop through the sTable following up with each SubscriberInfo.
     * @throws SPIException
     */
    private void copyCertificates() throws SPIException
    {
	TEDSubscriberNode st;
	TEDDistributor sd;

	Enumeration values = sTable.elements();
	SubscriberInfo si;
	byte [] cert;
	int counter;
	File certTarget;
	InetAddress ia;
	InetAddress iaDist;

	Hashtable badAddressSub = new Hashtable(10);
	Hashtable badAddressDis = new Hashtable(10);
	Hashtable badCertificates = new Hashtable(10);
	Hashtable badWrites = new Hashtable(10);

	// Progress runs from 1 to sTable.size(). Nothing adds to sTable during this loop, so the total
	// stays fixed.
	counter = 1;
	while (values.hasMoreElements())
	{
	    si = (SubscriberInfo)values.nextElement();
	    st = si.getSubscriber();
	    ia = st.getNetworkAddress();

	    cb.resolverUpdate(st.getFDN(), counter++, sTable.size());
	    if (ia == null)
	    {
		// Each bad Subscriber or Distributor is reported once, keyed by FDN, even when it appears
		// under several records.
		if (badAddressSub.get(st.getFDN()) == null)
		{
		    badAddressSub.put(st.getFDN(), st);

		    if (parent != null)
		    {
				String err = MessageFormat.format
				( UtilRes.getString("noTransceiverNetworkAddrKey"), 
			  		new Object[] { st.getObjectEntry().getFullName() } );
				( new NMsgBox( parent,
					 UtilRes.getString("copyCertificatesCaptionKey"),
					 err,
					 1 ) ).show();
		    }//if
		}//if
		// A Subscriber without an address gets no certificates at all, since its UNC path may be
		// built from that address.
		continue; //abandon this subscriber
	    }//if

	    Vector v = si.getDistributors();
	    // This case shows a message but is not counted in the error summary at the end.
	    if (v.size() == 0)
	    {
		if (parent != null)
		{
			String err = MessageFormat.format
		    		(UtilRes.getString("cantTraceToDistributorKey"), 
				new Object[] { st.getFDN() } );
			( new NMsgBox( parent,
				 UtilRes.getString("copyCertificatesCaptionKey"),
				 err,
				 1 ) ).show();
		}//if
		continue;
	    }//if

	    for (int i = 0; i < v.size(); i++)
	    {
		sd = (TEDDistributor)v.elementAt(i);
		iaDist = sd.getNetworkAddress();
		cert = sd.getCertificate();

		if (iaDist == null)
		{
		    if (badAddressDis.get(sd.getFDN()) == null)
		    {
			badAddressDis.put(sd.getFDN(), sd);
			if (parent != null)
			{
				String err = MessageFormat.format
				( UtilRes.getString("noDistNetworkAddrKey"), 
			  		new Object[] { sd.getObjectEntry().getFullName() } );
				( new NMsgBox( parent,
					 UtilRes.getString("copyCertificatesCaptionKey"),
					 err,
					 1 ) ).show();
			}//if
		    }//if
		    // break, not continue: the first Distributor with no address or certificate ends the
		    // work for this whole Subscriber, and the remaining Distributors in its list are not
		    // written.
		    break;
		}//if
		if (cert  == null)
		{
		    if (badCertificates.get(sd.getFDN()) == null)
		    {
			badCertificates.put(sd.getFDN(), sd);
			if (parent != null)
			{
				String err = MessageFormat.format
				( UtilRes.getString("noCertInNDSKey"), 
			  		new Object[] { sd.getObjectEntry().getFullName() } );
				( new NMsgBox( parent,
					 UtilRes.getString("copyCertificatesCaptionKey"),
					 err,
					 1 ) ).show();	
			}//if
		    }//if
		    break; //Don't go any further with this Subscriber.
		}//if

		// The file is named after the Distributor's address, for example 10.1.2.3.cer, so two
		// Distributors on one address write the same file.
		certTarget = getCertTarget(si, iaDist.getHostAddress() + ".cer");
		// null means no directory was found or the user cancelled, and only this certificate is
		// skipped. The path is not cached then, so the next Distributor for the same Subscriber
		// prompts again.
		if (certTarget != null)
		{
		    FileOutputStream out = null;
		    try
		    {
			out = new FileOutputStream(certTarget);
			out.write(cert);
		    }//try
		    catch (IOException e)
		    {
			// A write failure is printed and counted in the summary. The loop goes on with the
			// next Distributor.
			e.printStackTrace();
			badWrites.put(st.getFDN(), st);
		    }//catch
		    finally
		    {
			if (out != null)
			{
			    try
			    {
				out.close();
			    }
			    catch (IOException e)
			    {
				e.printStackTrace();
				badWrites.put(st.getFDN(), st);
			    }
			}
		    }//finally
		}//if
	    }//for
	}//while

	// The lists always go to standard output; the summary message box only appears when there is a
	// parent.
	boolean errors = false;
	if (badAddressSub.size() != 0)
	{
	    errors = true;
	    System.out.println("The following Subscribers had bad addresses:");
	    Enumeration e = badAddressSub.elements();
	    while (e.hasMoreElements())
		System.out.println(((TEDSubscriberNode)e.nextElement()).getFDN());
	}//if

	if (badAddressDis.size() != 0)
	{
	    errors = true;
	    System.out.println("The following Distributors had bad addresses:");
	    Enumeration e = badAddressDis.elements();
	    while (e.hasMoreElements())
		System.out.println(((TEDDistributor)e.nextElement()).getFDN());

	}//if

	if (badCertificates.size() != 0)
	{
	    errors = true;
	    System.out.println("The following Distributors had bad certficates:");
	    Enumeration e = badCertificates.elements();
	    while (e.hasMoreElements())
		System.out.println(((TEDDistributor)e.nextElement()).getFDN());
	}//if

	if (badWrites.size() != 0)
	{
	    errors = true;
	    System.out.println("The following Subscribers had certificates that could not be written:");
	    Enumeration e = badWrites.elements();
	    while (e.hasMoreElements())
		System.out.println(((TEDSubscriberNode)e.nextElement()).getFDN());
	}//if

	if (errors && parent != null) {

		 ( new NMsgBox( parent,
		 	UtilRes.getString("copyCertificatesCaptionKey"),
		 	UtilRes.getString("errorsInCopyKey"),
		 	1 ) ).show();
	}

	return;
    } //copyCertificates

    //---------------------------------------------------------------------
    /**
     * Finds the well known certificate location for the Subscriber.
     * @param si SubscriberInfo object for the Subscriber
     * @param file the name of the file to be written in the well known location
     */
    private File getCertTarget(SubscriberInfo si, String file) throws SPIException
    {
	File f;
	String err;

	// Once cached, the directory is reused without checking that it still exists.
	f = si.getPath();
	if (f != null)
	{
	    //if we have already calculated the path then we can just return with
	    //it appended with the filename.
	    return new File(f, "\\" + file);
	}//if

	TEDSubscriberNode td = si.getSubscriber();
	InetAddress ia = td.getNetworkAddress();

	Object si2 = null;

	ObjectEntry svr = td.getServer();

	// NetWare 4.x Subscribers with a server are reached by server name, all others by IP address.
	// The caller has already skipped Subscribers with no address, so ia is not null here.
	if (svr != null && td instanceof TEDSubscriber && ((TEDSubscriber)td).isNetware4x())
	{
	    f = new File("\\\\" + svr.getName() + "\\sys\\ted2");
	}//if
	else {
	    	f = new File("\\\\" + ia.getHostAddress() + "\\sys\\ted2");
	}//else

	if (f.exists() == false)
	{
	    System.out.println("DONT HAVE TARGET " + f.toString() +
			       " BRINGING UP DIALOG");

	    // Without a parent frame there is no one to ask, so the certificate is skipped.
	    if (parent == null)
		return null;

	    do
	    {
		err = MessageFormat.format
		    (UtilRes.getString("unableToGetTransceiverPathKey"), 
		     new Object[] { td.getFDN() } );
		SelectPathDlg dlg = new SelectPathDlg(parent, err);
		int btn = dlg.launch();
		// Button 0 cancels. Returning without setting the path means the next call asks again.
		if (btn == 0)
		    return null; //Abort the copy operation altogether
		
		f = new File(dlg.getPath());
		
		//Now check to make sure the path is a valid TED directory.
		String [] fn = f.list();
		boolean gotIt = false;
		// File.list() returns null when the chosen path is not a readable directory. continue goes
		// back to the prompt because the loop condition is always true.
		if(fn == null) {
			(new NMsgBox( parent, UtilRes.getString("errorKey"),
					UtilRes.getString("notTedDirKey"), 1)
		    ).show();
		    continue;
		}
		for (int i = 0; i < fn.length; i++)
		{
		    // A directory is accepted only if it holds TEDLib.jar, compared without regard to
		    // case.
		    if (fn[i].equalsIgnoreCase(new String("TEDLib.jar")))
		    {
			gotIt = true;
			break;
		    }//if
		}//for
		    
		if (gotIt == true)
		    break;

		( new NMsgBox( parent, UtilRes.getString("errorKey"),
			UtilRes.getString("notTedDirKey"), 1)
		).show();
		    
	    } while(true);
	}//if

	//Write the state of the path calculation for our file into the SubscriberInfo object
	//belonging to this Subscriber.
	si.setPath(new File(f, "\\security"));

	f = new File(f, "\\security\\" + file);
	File dir = new File(f.getParent());
	// The result is not checked. If the directory can't be made, the write in copyCertificates
	// fails and the error is printed and counted in the summary.
	dir.mkdirs();
	return f;
    } //getCertTarget

} //class CertificateResolver
