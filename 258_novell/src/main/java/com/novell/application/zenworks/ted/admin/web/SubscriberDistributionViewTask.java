package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDChannelListFacade;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.application.zenworks.util.CertResolutionResult;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.utils.Utils;

import org.apache.xmlrpc.XmlRpcException;
import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Web task that shows, for each subscriber on the logged-in user's watch list, the status of every
 * distribution reaching it through its channels, collected by XML-RPC from each distributor.
 */
public class SubscriberDistributionViewTask extends Task
{
	
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings;

	private ObjectEntry treeOE = null;
	private NDSNamespace ndsNamespace = null;
	private XMLRPCSecurityUtil securityUtil = null;
	private WatchList watchList = null;    

	public boolean execute( TaskContext context, Properties resultStrings )
	{
		this.context = context;
		this.resultStrings = resultStrings;
	    	this.req = ( (PluginContext)context).getRequest();

		watchList = WatchList.getInstance(context);

		String nextState;
		Debug.log( "SDV", "starting");
		try
	        {
		        // The namespace is looked up once and kept on this task object, so later requests
		        // reuse treeOE and ndsNamespace.
		        if(ndsNamespace == null)
		        {
				treeOE = (ObjectEntry) ((PluginContext)context).getAuthenticationBroker().getAPIObject("NDSNamespace");
	        ndsNamespace = (NDSNamespace)treeOE.getNamespace();
		        }		
			// What state are we in?
			nextState = req.getParameter( "nextState" );       
			// A missing nextState is treated as the first request, so a plain link to the task
			// draws the view.
			if ( nextState == null || nextState.equalsIgnoreCase( "initialState" ) )
			{					
				// When the nag screen has been set up, the view is not drawn on this request.
				if (WebLicensingUtil.dislpayNagForTask(context, resultStrings, treeOE, 2))
				{
					//display nag screen
					return true;
	                    		}				
				return drawSystem();
			}
			else if ( nextState.equalsIgnoreCase( "resolveCerts" ) )
			{						                  
				   return stateResolveCerts(resultStrings ,context);
			}
			else if(nextState.equalsIgnoreCase("REMOVE_SERVER"))
			{
				// remove the server and then draw the system
				return stateRemoveServer();
			}
			else if(nextState.equalsIgnoreCase("ADD_SERVER"))
			{
				// add the servers and then draw the system
				return stateAddServer(context);	
			}
			else if(nextState.equalsIgnoreCase("REFRESH"))
			{
				// The refresh rate is passed on to the page as sent, without checking it.
				resultStrings.put("REFRESH_RATE",  req.getParameter("refreshRateTF"));
				return drawSystem();
			}
			else if(nextState.equalsIgnoreCase("saveCode"))
			{			
				WebLicensingUtil.saveCode(context, resultStrings, req , treeOE , 2);
				return true;
			}	
			else
			{
				Debug.log( "SDV", "Invalid nextState: " + nextState );
				return false;
			}
		}
		catch( Exception ex )
		{
			// Any failure in any state ends on the general error page rather than a failed task,
			// so true is returned here too.
			ex.printStackTrace();
			resultStrings.put( "GeneralMsg.MsgTitle",
					   eMFrameUtils.getLocalizedString( "templates.TEDBrowserResources", "TED.STR.xmlrpcError", context ) );
			resultStrings.put( "GeneralMsg.MsgBody",
					   "" + ex.getMessage() );
			Utils.setMergeTemplate( context, "dev.GenErr" );
		}
		
		return true;
	}

	private boolean drawSystem()
	{	
		List rpcResults;
		
		HashMap distributors = new HashMap();
		HashMap subscriberNodes = new HashMap();   
		HashMap distributorDistributions = new HashMap();
		HashMap distributionChannels = new HashMap();
		HashMap subscriberDistributions = new HashMap();
		HashMap distributionDistributors = new HashMap();
        
		String[] subscribers = watchList.getValues();
		
		// With an empty watch list nothing is read or called and no stylesheet is set.
		if ( subscribers == null || subscribers.length == 0 )
		{
			return true;
		}	

		readDirectory(
			subscribers,
			distributors, 
			distributorDistributions, 
			subscriberDistributions, 
			distributionChannels,
			subscriberNodes,
			distributionDistributors);

		rpcResults = new ArrayList();
		
		List unavailableDistributions = new ArrayList();
		
		List errors = new ArrayList();
		
		// False means a distributor needs certificate resolution and its template is already set,
		// so the view must not overwrite it.
		if(makeRPCCalls(
				distributors,
				distributorDistributions,
				distributionChannels,
				unavailableDistributions,
				rpcResults,
				errors) == false)
		{
			return true;
		}
	
		HashMap subscriberStatus;
		subscriberStatus = processRpcResults( rpcResults, subscribers, subscriberDistributions, subscriberNodes, unavailableDistributions, distributionDistributors);

		ArrayList statusList = new ArrayList(subscriberStatus.values());
        	// Subscribers sort by their own compareTo; each one's distributions then sort in turn,
        	// which needs DistributionStatus to be mutually comparable.
        	Collections.sort(statusList);
		Iterator stati = statusList.iterator();
		while(stati.hasNext())
		{
			SubscriberStatus ss = (SubscriberStatus)stati.next();
			ss.sortDistributions();
		}               

		resultStrings.put("status", statusList);
		resultStrings.put("errors", errors);
		
		setModuleStylesheet( "zfs/SubscriberDistributionView.jsp" );

		return true;
	}

	/**
	 * Fills the given maps from the directory: subscriber DN to node and to its distribution DNs,
	 * distributor DN to distributor and to its TEDDistribution objects, and distribution DN to
	 * channel DNs and to its distributor object.
	 */
	private void readDirectory( String[] subscribers, HashMap distributors, HashMap distributorDistributions, HashMap subscriberDistributions, HashMap distributionChannels, HashMap subscriberNodes, HashMap distributionDistributors)
	{
		List channels = new ArrayList();  // store dns list of dn of all channels that these subscribers have
		// store subscriber dn and a list of its channels
		HashMap subscriberChannels = new HashMap();
        
		// Distribution information like to know channel of a distribution
		// the key is the channel dn and the value is a list of distribution dns
		HashMap tmp_channelDistributions = new HashMap();
		// Each distribution is filed under its distributor once, even when several channels or
		// subscribers share it.
		HashSet tempDistributionDNs = new HashSet();   
         
		for(int i = 0; subscribers != null && i < subscribers.length; i++)
		{
			ArrayList list = new ArrayList();
			// The list is stored before the lookup, so a subscriber missing from the directory
			// still has an empty channel list and the second loop never sees null.
			subscriberChannels.put(subscribers[i], list);                        
			System.out.println("subscribers[i] = " + subscribers[i]);
			try
			{
				ObjectEntry e = ((AdminNamespace)ndsNamespace).getObjectEntry(subscribers[i]);
						    
				TEDSubscriberNode subscriber;
				// Any object type other than zentedSubscriber is read as an external subscriber.
				if(e.getTypeName().equals("zentedSubscriber"))
				{
					subscriber = new TEDSubscriber(e);
				} 
				else
				{
					subscriber = new TEDExternalSubscriber(e);
				}
				TEDChannelListFacade[] cs = subscriber.getChannels();
				subscriberNodes.put(subscribers[i], subscriber);
				// loop through the channels and put them in the "channels" list
				for(int j = 0; cs != null && j < cs.length; j++)
				{
					try
					{
						TEDChannel channel = cs[j].getChannel();
						String channelDn;
						channelDn = ((TEDObject)channel).getDN();
						
						list.add(channelDn);
						// A channel shared by several subscribers has its distributions read only
						// once; later subscribers only record the channel DN.
						if(!channels.contains(channelDn))
						{
							channels.add(channelDn);
							
							TEDDistribution[] dists = channel.getDistributions();

							// make a list for this channel
							ArrayList distributionDNs = new ArrayList();
							tmp_channelDistributions.put(channelDn, distributionDNs);
							
							// loop through the distributions
							for(int k = 0; dists != null && k < dists.length; k++)
							{
								try
								{
									TEDObject distributor = dists[k].getDistributor();
									String distributorDn = distributor.getDN();									
                             
	    								String distributionDN = ((TEDObject)dists[k]).getDN();
	    								
	    								distributionDistributors.put( distributionDN, distributor );
								
									// put all distributions onto a list (and add the Dns to the set)
									distributionDNs.add(distributionDN);       
									if(!tempDistributionDNs.contains(distributionDN))
									{
										tempDistributionDNs.add(distributionDN);
									
										// put the distributions distributor on the list of distributors
										distributors.put(distributorDn, distributor);

										// put the distribution on its distributor's list
										List lv = (List)distributorDistributions.get(distributorDn);
										if(lv == null)
										{
											lv = new ArrayList();
											distributorDistributions.put(distributorDn, lv);
										}
										if(!contains(lv, distributionDN))
										{
											lv.add(dists[k]);
										}
									}
									
									// put the distribution on the "distributionChannels" list
									List ch = (List)distributionChannels.get(distributionDN);
									if(ch == null)
									{
										ch = new ArrayList();
										distributionChannels.put(distributionDN, ch);
									}
									// A distribution in several channels keeps every channel, so
									// one route status is asked for each distribution and channel
									// pair.
									if(!ch.contains(channelDn))
									{
										ch.add(channelDn);
									}
								} 
								catch(SPIException ex)
								{
									Debug.log( "SDV", ex );
								}
							}
						}
					}
					catch(SPIException ex)
					{
						Debug.log( "SDV", ex );
					}
				}
			}
			catch(SPIException ex)
			{
				Debug.log( "SDV", ex );							
				// Only this subscriber is skipped; it keeps an empty channel list.
				System.out.println( "Skipping subscriber because it does not exist in eDir: " + subscribers[i]);
			}
		}
		
		// collect the distributions of each subscriber's channels
		for(int i = 0; i < subscribers.length; i++)
		{
			ArrayList lv = new ArrayList();
			subscriberDistributions.put(subscribers[i], lv);

			List chs = (List)subscriberChannels.get(subscribers[i]);
			
			for(Iterator j = chs.iterator(); j.hasNext();)
			{
				String channelDn = (String)j.next();
				
				List distributionDNs = (List)tmp_channelDistributions.get(channelDn);
				
				if(distributionDNs != null)
				{
					eMFrameUtils.addUnique(lv, distributionDNs);
				}
			}				
		}
	}

	/**
	 * Calls every distributor once. Returns false only when a certificate must be resolved first;
	 * a distributor that cannot be reached, or any other error, is logged and the loop goes on.
	 */
	private final boolean makeRPCCalls(HashMap distributors, HashMap distributorDistributions, HashMap distributionChannels, List unavailableDistributions, List rpcResults, List errors)
	{
		Iterator it = distributors.keySet().iterator();
				
		// loop through the distributors
		while(it.hasNext())
		{
                        try
                        {	
				String tdDn = (String)it.next();
				TEDDistributor distributor = (TEDDistributor)distributors.get(tdDn);
                        
				securityUtil = new XMLRPCSecurityUtil(null, distributor.getNetworkAddress().getHostAddress());                                    
                                                                            
                                int rpcPort = 0;
                                    
				// A positive value is the port to call, -2 means the distributor could not be
				// contacted, and anything else needs certificate resolution.
				rpcPort = securityUtil.prepareForCall();
				
                                // make the call
				if (rpcPort > 0)
				{				
					String rpcAddr = distributor.getXMLRPCAddress(rpcPort);   
					System.out.println( "RPCAddr = " + rpcAddr );
					
					SignedXmlRpcClient client = new SignedXmlRpcClient(rpcAddr, securityUtil.isSecure()  );
					System.out.println("Successfully constructed XmlRpcClient");
					
					List knownDistributionDnsThisDistributor = null;
					try
					{
						// A failure here makes all of this distributor's distributions
						// unavailable, so they still show for their subscribers instead of
						// vanishing.
						knownDistributionDnsThisDistributor = findKnowDistributions( client );
					}
					catch ( Throwable t )
					{
						// The distributor's distributions could not be listed,
						// so mark all of its distributions as unavailable
						List distributionsThisDistributor = 
							(List)distributorDistributions.get(tdDn);		    		
	    					if ( distributionsThisDistributor != null )
	    					{
		    					Iterator distIt = distributionsThisDistributor.iterator();
		    					while ( distIt.hasNext() )
		    					{
		    						TEDDistribution dist = (TEDDistribution)distIt.next();
		    						if ( !unavailableDistributions.contains( dist.getDN() ) )
		    						{
		    							unavailableDistributions.add( dist.getDN() );
		    						}
		    					}
	    					}

						//Log the error 
						Debug.log( "SDV", t );
						continue;
					}
					
					// For each distribution
					List distributionsThisDistributor =
						(List)distributorDistributions.get(tdDn);        
					// readDirectory gives every key of distributors a list, so this is not null.
					Iterator distIt = distributionsThisDistributor.iterator();
					while(distIt.hasNext())
					{
						TEDDistribution dist = (TEDDistribution)distIt.next();
						
						// A distribution present in the directory but not on the distributor gets
						// no call and no status.
						if ( knownDistributionDnsThisDistributor != null && !knownDistributionDnsThisDistributor.contains( dist.getDN() ))
						{
							Debug.log( "SDV", "Skipping distribution because unknown to the Distributor: " + dist.getDN() );
							//This distribution does not exist on this distributor
							//even though we do see it in eDir, so the RPC call is not made for it.
						}
						else
						{
							// Get the list of channelDns for this distribution
							List thisDistributionsChannels = (List)distributionChannels.get(dist.getDN());

							Iterator chit = thisDistributionsChannels.iterator();
							while(chit.hasNext())
							{
								// A failed call drops only this distribution and channel route;
								// the other routes are still asked.
								try
								{														
									String channelDn = (String)chit.next();
								
									// call TED.getDistributionRouteStatus
									Vector params = new Vector(2);                        

									params.addElement(dist.getDN());
									params.addElement(channelDn);
								
									String res = (String)client.execute("TED.getDistributionRouteStatus",
													    params);
									rpcResults.add(res);
									Debug.log("results = " + res);
								}
								catch ( Throwable t )
								{
									Debug.log( "SDV", t );
									continue;
								}
							}
						}						
					}
				}
				else if(rpcPort == -2)
				{
					Debug.log( "SDV", "Could not contact distributor: " + tdDn );
					errors.add(
						Utils.formatMessage( 
							eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.SDV.errorContactingDistributor", context ),
							new Object[]{ tdDn } ) );
					
					List distributionsThisDistributor =
						(List)distributorDistributions.get(tdDn);        
					if ( distributionsThisDistributor != null )
					{
						Iterator distIt = distributionsThisDistributor.iterator();
						while ( distIt.hasNext() )
						{
							TEDDistribution dist = (TEDDistribution)distIt.next();
							if ( !unavailableDistributions.contains( dist.getDN() ) )
							{
								unavailableDistributions.add( dist.getDN() );
							}
						}
					}
				}
				else
				{
					Utils.setMergeTemplate( context,
								securityUtil.getCertResolutionTemplate( req, resultStrings, false ) );
					// Stops calling the remaining distributors; stateResolveCerts later uses the
					// securityUtil left here.
					return false;
				}
			}
			catch ( Throwable t )
			{
				//Log the error
				Debug.log( "SDV", t );
			}
		}
		
		return true;
	}

	/**
	 * Uses securityUtil as set by the makeRPCCalls that asked for resolution on an earlier
	 * request; only that method sets it.
	 */
	private boolean stateResolveCerts(Properties resultStrings , TaskContext context)
	{
		//handle cert resolution
		CertResolutionResult crResult = securityUtil.handleWebCertResolution( req, resultStrings );
		// Statuses 0 and 3 both redraw the view, which calls the distributors again.
		if (crResult.status == 0)
		{
			return drawSystem();
		}
		else if (crResult.status == 3)
		{
			return drawSystem();
		}
		else if (crResult.status == 1)
	        {
			//show dialog
		        Utils.setMergeTemplate( context, crResult.template );
	        }
        	else if ( crResult.status == 2 )
                {
			//error resolving cert
                	Utils.setMergeTemplate( context, "dev.GenErr" );
                	resultStrings.put(	"GeneralMsg.MsgTitle",
                        	eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorResolvingCerts", context ) );
               		resultStrings.put(	"GeneralMsg.MsgBody", crResult.message );
                }
		return true;
	}

	private boolean stateAddServer(TaskContext context) throws GadgetInstanceException
	{
		String newSubscribers = req.getParameter("newServers");
	   			
		// With no newServers parameter nothing is added, but the list is still saved and redrawn.
		String[] newServers = new String[0];
		
		if(newSubscribers != null)
		{	
			newServers = Utils.unpack(newSubscribers, context);
		}
		
		watchList.add(newServers);

		// save the new value		    
		watchList.save(context);
            
		return drawSystem();
	}

	private boolean stateRemoveServer() throws GadgetInstanceException
	{	
		String removeServer = req.getParameter("removeServer");
		
		// "*" clears the whole list; a missing parameter removes nothing.
		if("*".equals(removeServer))
		{
    			// remove all servers
    			watchList.removeAll();            			

			// save the new value		    
			watchList.save(context);
            
		}
		else
		{
			// remove the server
    			watchList.remove(removeServer);            			
               
			// save the new value
			watchList.save(context);
		}
		return drawSystem();
	}
	
	private static final boolean contains(List dists, String dn)
	{
		boolean retVal = false;
		
		Iterator it = dists.iterator();
		while(it.hasNext())
		{
			if(((TEDDistribution)it.next()).getDN().equals(dn))
			{
				retVal = true;
				break;
			}
		}		
		
		return retVal;
	}
	
	/**
	 * A null str matches nothing, since equals on a non-null entry returns false.
	 */
	private static final boolean contains(String[] strs, String str)
	{
		boolean retVal = false;
		
		for(int i = 0; i < strs.length; i++)
		{
			if(strs[i].equals(str))
			{
				retVal = true;
				break;
			}
		}
		return retVal;
	}

	// builder that does not resolve external entities
	private static SAXBuilder newSafeBuilder()
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setEntityResolver(new EntityResolver()
		{
			public InputSource resolveEntity(String publicId, String systemId)
			{
				return new InputSource(new StringReader(""));
			}
		});
		return builder;
	}
             	
	private HashMap processRpcResults2(List rpcResults, String[] subscribers)
	{
		HashMap retVal = new HashMap();
		SAXBuilder builder = new SAXBuilder();
	   	
	   	try{	   	
			for(int i=1; i <20; i++)
			{
				String name = "Subscriber_SAMPLE" + i + ".sample";
				String ip = "203.0.113." + i;
				
				SubscriberStatus subscriberStatus = new SubscriberStatus(name, ip);
				String nodeXML = "<Node><IP>"+ ip + "</IP><Name>" + name + "</Name><ReplyInfo><Time>1099486721846</Time><Status>1</Status><Message/><TEDVersion>6.5</TEDVersion><Extract>true</Extract></ReplyInfo><ExtractInfo><Time>1099483644010</Time><Status>1</Status></ExtractInfo></Node>";
               
				Element rootNodeElement = builder.build(new StringReader(nodeXML)).getRootElement();

				for(int j = 0; j< 100; j++)
				{
					String dist = "MyDist" + j + ".sample";
					subscriberStatus.addDistribution(new DistributionStatus(name, dist, rootNodeElement, "fake", null ));
				}
			
				retVal.put(name, subscriberStatus);
			}
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}

		return retVal;
	}

	/**
	 * The map passed as distributors is keyed by distribution DN, as built in readDirectory, so it
	 * is looked up by the Distribution text of each result.
	 */
	private HashMap processRpcResults(List rpcResults, String[] subscribers, HashMap subscriberDistributions, HashMap subscriberNodes, List unavailableDistributions, HashMap distributors)
	{
		// returns a hashmap where the key is the subscriber name
		// and the entry is a SubscriberStatus object
		HashMap retVal = new HashMap();
	
		SAXBuilder builder = newSafeBuilder();                

		Iterator it = rpcResults.iterator();
		while(it.hasNext())
		{
			try
			{
	    			String xml = (String)it.next();
				// get the Document object
    				Element distInfoRootElement = builder.build(new StringReader(xml)).getRootElement();
				// get the distribution from the document and then descend
				String distribution = distInfoRootElement.getChildTextTrim("Distribution");
				
    				// loop through all of the children                    
	    			List nodeElements = distInfoRootElement.getChildren("Node");
    				// Node elements nest, so processNode walks the whole tree under each top node.
    				Iterator nodeIt = nodeElements.iterator();
	    			while(nodeIt.hasNext())
	    			{
					// process the children for relevent data
					processNode( (Element)nodeIt.next(),
						     subscribers,
						     distribution,
						     ((TEDDistributor)distributors.get(distribution)).getDN(),
						     retVal,
	    						null );
				}
			}
			catch ( JDOMException e )
			{
				// A result that does not parse is skipped; the others are still used.
				Debug.log( "SDV", e );
			}
			catch ( IOException e )
			{
				Debug.log( "SDV", e );
			}
				
	    	}

		for(int i = 0; i < subscribers.length; i++)
		{
	    		List ldists = (List)subscriberDistributions.get(subscribers[i]);
	    		SubscriberStatus subStatus = (SubscriberStatus)retVal.get(subscribers[i]);
	    		
			// if the subscriber does not exist in the hashmap, add an "empty" one based on the data in the subscriberNodes hashtable
			if(ldists != null && subStatus == null)
			{
				TEDHostNode subscriberNode = (TEDSubscriberNode)subscriberNodes.get(subscribers[i]);
				// we should always get one here.  If we do not, then don't add it
				if(subscriberNode != null)
				{
	    					String ip = null;
	    					try
	    					{
    							// The IP stays null if the address cannot be read.
    							java.net.InetAddress address = subscriberNode.getNetworkAddress();
    							ip = address == null ? null : address.getHostAddress();
						}
						catch(SPIException e)
						{
							Debug.log( "SDV", e );
						}
						subStatus = new SubscriberStatus(subscribers[i], ip);
	    						retVal.put(subscribers[i], subStatus);
	    				}
	    			}         	    				

	    			if(ldists != null)
	    			{
				for(Iterator d = ldists.iterator(); d.hasNext();)
				{
					String dist = (String)d.next();
					// add them to the list of status if they are not available
					if(unavailableDistributions.contains(dist))
					{
    						if(!subscriberStatusContains(subStatus, dist))
    						{				
							TEDObject tdd = (TEDDistributor)distributors.get(dist);
    							subStatus.addDistribution(new DistributionStatus(subscribers[i], dist, null, tdd.getDN(),null));
	    					}
	    				}
	    			}
	    		}	    	
		}
                
		return retVal;
	}
	
	/**
	 * Adds a status for this node if it is a watched subscriber, then recurses into its child Node
	 * elements; parentName is the enclosing node's Name, null for a top node.
	 */
	private void processNode(Element node, String[] subscribers, String distribution, String distributor, HashMap retVal, String parentName)
	{
		// look at the "name"
		String name = node.getChildTextTrim("Name");
		
		// If the name is one of the subscribers, make a status and pass it to the SubscriberStatus
		// entry in the hashmap
		if(contains(subscribers, name))
		{
    			// Make the DistributionStatus
    			DistributionStatus stat = new DistributionStatus(name, distribution, node, distributor,parentName);
    		
			// STEP 1:  check whether the subscriber extracts this distribution,
			//          read from the ReplyInfo node
			Element replyInfoNode = node.getChild("ReplyInfo");
			boolean extract = true;
			if(replyInfoNode != null)
			{
				// Only an explicit false turns extraction off; a missing ReplyInfo or Extract
				// counts as true.
				if("false".equalsIgnoreCase(replyInfoNode.getChildTextTrim("Extract")))
				{
					extract = false;
				}
			}
			
			// STEP 2:  check for duplicate
			// check if this distribution has already been logged for this subscriber
    			SubscriberStatus subStatus = (SubscriberStatus)retVal.get(name);
    			
    			// If subStatus is null, then this does not exist in the list
	    		// so create a new one
	    		if(subStatus == null)
	    		{
            			// The subscriber row is created even when the distribution is then not
            			// added, so a subscriber that does not extract still shows.
            			subStatus = new SubscriberStatus(name, stat.getIP());
                		retVal.put(name, subStatus);
            		}
            		
	    		// The variables needed for checking for duplicates
	    		boolean found = false;
            		Iterator subStatuses = subStatus.iterator();
    
    			// Loop through the distributions in the list and check
        		// whether the one we want is already there
	    		while(subStatuses.hasNext())
	    		{
                		DistributionStatus tmpStat = (DistributionStatus)subStatuses.next();
	                	// The first status seen for a distribution wins; the same distribution
	                	// reached through another channel or node is ignored.
	                	if(distribution.equals(tmpStat.getDistribution()))
		                {
                    			found = true;
                		}
	    		}
	    		
	    		// STEP 3:  If we don't care about the distribution, then tag it found so
			//	    that we just don't use it in the graph
			if(extract == false)
			{
				found = true;
			}
            		
            		// STEP 4:  Add the distribution
	    		// If the distribution was not found in the list, the add it
	    		if(!found)
	    		{
				subStatus.addDistribution(stat);
	    		}	
			}
		
		// do this for the children of this node (if any)
		Iterator nodeIt = node.getChildren("Node").iterator();
    		// Children are visited whether or not this node was a watched subscriber.
    		while(nodeIt.hasNext())
    		{
			Object o = nodeIt.next();
			processNode((Element)o,
				    subscribers,
				    distribution,
				    distributor,
				    retVal,
    				    name);
	    	}
	}
	
	private boolean subscriberStatusContains(SubscriberStatus status, String distribution)
	{
		boolean result = false;
		
		Iterator it = status.iterator();
		while(it.hasNext() && !result)
		{
			if(((DistributionStatus)it.next()).getDistribution().equals(distribution))
			{
				result = true;
			}
		}
		return result;
	}
	
	
	/**
	 * Expects a root element whose Name children hold distribution DNs, compared against getDN in
	 * makeRPCCalls.
	 */
	private static final List findKnowDistributions(SignedXmlRpcClient client) throws XmlRpcException, IOException , JDOMException 
	{
		String preVp = (String)client.execute("TED.listDistributions", new Vector(1));

		SAXBuilder builder = newSafeBuilder();
		Document vpDoc = builder.build(new StringReader(preVp));
		
		Element vpRoot = vpDoc.getRootElement();		

		List list = vpRoot.getChildren("Name");
		
		List retVal = new ArrayList();

		for(Iterator it = list.iterator(); it.hasNext();)
		{
			Element e = (Element)it.next();		
			retVal.add(e.getTextTrim());
		}			
	
		return retVal;
	}
}
