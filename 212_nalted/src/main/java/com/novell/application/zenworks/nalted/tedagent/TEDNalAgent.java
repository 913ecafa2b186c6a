/*
 * Serves one distribution object in one of four roles, chosen by the type of info given to
 * initAgent, which must run first. As a console page it lists application objects in
 * zenapptedApplicationList and, on save, sets up a distribution user with security equivalences
 * and ACL rights. As distributor it gathers generated packages into the zip newFile, hashed with
 * MD5, and reports whether they changed. As receiver it extracts and processes numbered packages,
 * and getReply hands on the results; as reply agent it updates application objects for each
 * result. Static flags let only one gather or one reply run at a time across all instances.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.file.NFileCopy;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.servman.services.util.CompareTwoCPKs;
import com.novell.application.zenworks.common.admin.util.TypedName;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.AddSiteDistributionWizard;
import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.nalted.application.SiteDistributionObject;
import com.novell.application.zenworks.nalted.common.NoPowerUserSetException;
import com.novell.application.zenworks.nalted.common.SetPassword;
import com.novell.application.zenworks.nalted.common.UserNotFoundException;
import com.novell.application.zenworks.nalted.data.NALTEDWorkOrderData;
import com.novell.application.zenworks.nalted.services.GenerateNalAppCPK;
import com.novell.application.zenworks.nalted.services.RevisionHash;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDDistributorAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDReceiverAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDReplyAgent;
import com.novell.application.zenworks.ted.agents.TEDReplyAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDUIAgentInfo;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.CacheAndForwardDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class TEDNalAgent
	implements
		TEDAgent,
		TEDReplyAgent,
		java.awt.event.ActionListener,
		javax.swing.event.ListSelectionListener,
		java.awt.event.MouseListener {

	/**
	 * Set only in console mode; used as the owner of error boxes, by createUser to refresh the
	 * view, and by getParentFrame as a fallback.
	 */
	private Shell shell;
	/**
	 * The distribution object entry, set in console and distributor modes; receiver and reply
	 * modes leave it unset.
	 */
	private ObjectEntry oe = null;

	private PropertyBook propertyBook;
	private PageSnapin pageSnapin;
	private JPanel panel = null;
	private java.util.Vector listeners;

	/**
	 * Created by layoutControls, so getComponent must run before readData, saveData or any button
	 * handler touches it.
	 */
	private NList list;
	private JButton addButton;
	private JButton deleteButton;
	private JButton propertiesButton;

	/**
	 * In distributor mode the previous archive (may be null or missing) and the archive to write;
	 * in receiver mode newFile is the received archive.
	 */
	private File oldFile = null;
	private File newFile = null;
	/**
	 * Receiver variables handed to each PackageProcessor in extractDistribution.
	 */
	private byte[] variables = null;

	private int HEADER_SIZE;
	/**
	 * File written beside newFile holding the raw MD5 of the gathered archive; the same name is
	 * given to CacheAndForwardDistribution in getWorkOrder.
	 */
	private static final String DIGEST_NAME = "TEDNalAgentDigest.ted";

	/**
	 * Code passed to NALReceiverAgentReply and to ZenError in getReply.
	 */
	private static final int UNEXPECTED_1 = 1;

	/**
	 * Codes that saveData passes to AdminError when it turns namespace or component-creation
	 * failures into unchecked errors.
	 */
	protected static final int NAMESPACE_EXCEPTION = 2;

	protected static final int COMPONENT_CREATION_EXCEPTION = 3;

	/**
	 * Lazily filled caches; readData fills them, and saveData or
	 * checkSiteDistributionListAttribute fill any still null.
	 */
	private NDSNamespace ns;
	private ObjectEntry user;
	private NSObject nsObj;
	private ObjectEntry treeOE;
	/**
	 * Effective rights in the order of getHandledAttributeNames: index 0 is the application list,
	 * index 1 the distribution user.
	 */
	private Rights[] rights;
	/**
	 * Receiver DN from TEDReceiverAgentInfo; stored as subscriber name in each work-order entry
	 * and passed to PackageProcessor.
	 */
	private String subScriberDN;
	/**
	 * Filled only by extractDistribution when it finishes, and read by getReply; null until then.
	 */
	private java.util.Vector NALTEDWorkOrderDataVector;
	
	/**
	 * Set only in reply mode; synchronizedProcessReply reads the distribution entry from it.
	 */
	private TEDReplyAgentInfo replyInfo;
	
	// flags that let only one gather or reply run at a time

	private static volatile boolean isGatherDistributionOpen = true;
	/**
	 * Static, so shared by every instance; true means free, and only the owner of the gate writes
	 * it back to true.
	 */
	private static volatile boolean isProcessReplyOpen = true;

	/**
	 * Test-and-clear under the class lock, so exactly one waiting caller sees true;
	 * gatherDistribution reopens the gate on each exit path.
	 */
	private static synchronized boolean openGather() {
		if (!isGatherDistributionOpen) return false;
		isGatherDistributionOpen = false;
		return true;
	}

	/**
	 * Same gate as openGather, for processReply, with its own flag so a gather and a reply can run
	 * together.
	 */
	private static synchronized boolean openReply() {
		if (!isProcessReplyOpen) return false;
		isProcessReplyOpen = false;
		return true;
	}
	

	/**
	 * Branches on the runtime type of info; fields of other modes keep their prior values, an
	 * unknown type changes nothing, and the result is true in every case.
	 */
	public boolean initAgent( TEDAgentInfo info ) {

		if ( ( info instanceof TEDUIAgentInfo ) ) {

			this.shell = ( (TEDUIAgentInfo) info ).getShell();
			this.propertyBook = ((TEDUIAgentInfo)info).getPropertyBook();
			this.pageSnapin = ((TEDUIAgentInfo)info).getPageSnapin();
			// In console mode the entry comes from the NSObject rather than from info directly.
			nsObj = ( (TEDUIAgentInfo) info ).getNSObject();
			this.oe = nsObj.getObjectEntry();
		} else if ( info instanceof TEDDistributorAgentInfo ) {
			
			this.oldFile = ( (TEDDistributorAgentInfo) info ).getOldFile();
			this.newFile = ( (TEDDistributorAgentInfo) info ).getNewFile();
			this.oe = ( (TEDDistributorAgentInfo) info ).getObjectEntry();
		} else if ( info instanceof TEDReceiverAgentInfo )  {
				
			this.newFile = ( (TEDReceiverAgentInfo) info ).getFile();
			this.variables = ( (TEDReceiverAgentInfo) info ).getVariables();
			this.subScriberDN = ( (TEDReceiverAgentInfo) info ).getReceiverDN();
		} else if ( info instanceof TEDReplyAgentInfo ) {
			
			replyInfo = (TEDReplyAgentInfo)info;
		}

		return true;
	}

	public String getDisplayName() {

		return new String( TEDAgentRes.getString( "AGENT_DISPLAY_NAME" ) );
	}

	/**
	 * Builds the panel once, then recomputes button state on every call.
	 */
	public JComponent getComponent() {

		if ( panel == null )
			layoutControls();

		enableControls();

		return panel;
	}

	/**
	 * Loads namespace, authenticated user, effective rights and details of oe, then fills the list
	 * from zenapptedApplicationList when it is readable. Lacking read rights on either handled
	 * attribute disables the list and all three buttons, so a readable list can still end up
	 * disabled by index 1. An SPIException shows a message box and leaves fields partly filled.
	 */
	public void readData() {

		try {

			ns = (NDSNamespace) oe.getObjectType().getNamespace();
			// get user object
			user = ( ( AuthenticationNamespace ) ns ).getAuthenticatedIdentity( oe );

			rights =
					( (AdminNamespace) ns )
						.getPropertyEffectiveRights(
							oe,
							user,
							getHandledAttributeNames() );
			
			// nsObj is kept; saveData edits and persists this same object.
			nsObj = ((AdminNamespace) ns).getDetails( oe );

			// Check the acl of the object for read rights
			// If we have no read rights... disable the list and the buttons
			if ( rights[0].hasReadRights() ) {

				ObjectAttribute attr =
					(NDSObjectAttribute) nsObj.getAttribute( "zenapptedApplicationList" );

				if ( attr != null ) {

					ImageIcon icon = uicommon.getImageIcon( "App_Application.gif" );

					// Each value is shown by its string text; saveData later writes the node text
					// back as a distinguished name.
					for ( Enumeration e = attr.getValueComponents(); e.hasMoreElements(); ) {

						String app = (String)((StringValue)e.nextElement()).getValue();
						NListNode node = new NListNode( app, icon );
						list.addNode( node );
					}
				}
				enableControls();
			} else {

				list.getList().setEnabled( false );
				addButton.setEnabled( false );
				deleteButton.setEnabled( false );
				propertiesButton.setEnabled( false );
			}

			if ( rights[1].hasReadRights() ) {

				NDSObjectAttribute dnAttr =
					(NDSObjectAttribute) nsObj.getAttribute( "zenapptedDistributionUser" );

			} else {

				list.getList().setEnabled( false );
				addButton.setEnabled( false );
				deleteButton.setEnabled( false );
				propertiesButton.setEnabled( false );
			}
		} catch ( SPIException e ) {

			NSPIExceptionMsgBox msgBox =
				new NSPIExceptionMsgBox(
					this.shell,
					e,
					TEDAgentRes.getString( "INVALID_ENTRY_ERROR" ) );
			msgBox.setVisible( true );
		}
	}
	
	/**
	 * The order here fixes which index of the rights array belongs to which attribute.
	 */
	private String[] getHandledAttributeNames() {
		    
		String[] attributeNames = new String[2];
		attributeNames[0] = "zenapptedApplicationList";
		attributeNames[1] = "zenapptedDistributionUser";
		return attributeNames;
	}

	public boolean canSave() {
		return true;
	}

	/**
	 * Returns false with a message when the list is empty, or when an SPIException or veto is
	 * shown; true only after the final update. With write rights on the application list it
	 * rewrites that attribute; with write rights on the distribution user it creates or reuses
	 * that user, links security equivalence admin to user to distributor SAS, and grants the user
	 * entry and attribute rights on the SAS. Namespace and component-creation failures become
	 * AdminError after closing the wait box.
	 */
	public boolean saveData() {
		
		NActivityBox box = null;
		try {
			
			// Do not save if no application source objects have been added to the list
			if(list.getNumNodes() <= 0){				
				NMsgBox msgBox = new NMsgBox(getParentFrame(),
							                 TEDAgentRes.getString("ERROR"),
							                 TEDAgentRes.getString("ADD_APPLICATION_TO_DISTRIBUTION"),
							                 3);
				msgBox.setVisible(true);
				// Return false i.e. data has not been saved.
				return false;
			}
				
			// The wait box is closed on success and in each catch so it does not stay open.
			box = new NActivityBox(getParentFrame(), TEDAgentRes.getString("PLEASE_WAIT"));
			
			box.showImmediately();
			
			// These caches can still be null when readData was skipped or failed early.
			if ( ns == null ) {
				ns = (NDSNamespace) oe.getObjectType().getNamespace();
			}

			// get user object
			if ( user == null ) {
				user = ( ( AuthenticationNamespace ) ns ).getAuthenticatedIdentity( oe );
			}

			if ( rights == null ) {

				rights =
					( (AdminNamespace) ns )
						.getPropertyEffectiveRights(
							oe,
							user,
							getHandledAttributeNames() );
			}

			// Tree root resolved by name; later DN strings are looked up relative to it.
			if ( treeOE == null ) {
				treeOE =
					( (AdminNamespace) ns )
						.getObjectEntry( null, oe
						.getRoot()
						.getName() );
			}

			// if has write rights save the application list
			if ( rights[0].hasWriteRights() ) {
				saveAppListAttribute();
			}

			// if has write rights create distribution user if needed
			if ( rights[1].hasWriteRights() ) {

				ObjectEntry distributionUser = null; //new username

				ObjectAttribute attr =
					(NDSObjectAttribute) nsObj.getAttribute( "zenapptedDistributionUser" );

				// No recorded user: createUser names it from the distribution, e.g. distribution
				// Dist1 gives Dist1_User in the same container, and a password is then set with
				// the admin as the authority.
				if ( attr == null ) {

					distributionUser = createUser( ns, oe );

					if ( distributionUser != null ) {
						String usrDN = ns.getUnrootedName( distributionUser );
						String tree = distributionUser.getRoot().getName();
						String adminDN = ns.getUnrootedName( user );
						SetPassword.setPassword( tree, usrDN, adminDN );
					}
				} else {

					// Only the first stored DN is used; the loop breaks after one value.
					for ( Enumeration e = attr.getValueComponents(); e.hasMoreElements(); ) {
						String usrDN = ( (StringValue)e.nextElement()).getValue();
						distributionUser = ((AdminNamespace) ns).getObjectEntry( treeOE, usrDN);
						break;
					}
				}

				if ( distributionUser != null ) {

					// give the distribution user is security equivalent to admin
					setUpDistributionUserSecurityEquivalentToAdmin( distributionUser, user );

					// give the distributors SAS securty equivalent to the distribution user
					setUpDistributorSASSecurityEquivalentToDistributionUser(
						oe,
						distributionUser );

					// The DN is recorded only when the attribute was absent, so an existing entry
					// is not added again.
					if ( attr == null ) {

						// add distribution user to the attributes list
						// of the distribution object
						saveZenApptedDistributionUser( ns.getUnrootedName( distributionUser ) );
					}

					// grant the appropriate rights to the distribution user
					ObjectEntry distributorSAS = getDistributorSAS(ns, treeOE, nsObj);
					
					// The numeric masks 1 and 7 are passed unchanged to
					// ObjectACLFacade.createValueList; errors inside grantRights are printed and
					// do not stop the save.
					grantRights(
						distributionUser,
						ns.getUnrootedName( distributorSAS ),
						"[Entry Rights]",
						1 );
					grantRights(
						distributionUser,
						ns.getUnrootedName( distributorSAS ),
						"[All Attributes Rights]",
						7 );
				}
			}

			// persist
			( (AdminNamespace) ns ).update( nsObj );

			box.dispose();
			
			// Return true i.e. data has been saved.
			return true;
		} catch ( SPIException e ) {
			if ( box != null )
				box.dispose();
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox( shell, e );
			msgBox.setVisible( true );			
		} catch ( SnapinVetoException e ) {
			if ( box != null )
				box.dispose();
			NMsgBox msgBox =
				new NMsgBox(
					getParentFrame(),
					TEDAgentRes.getString( "ERROR" ),
					"snapinVetoException",
					2 );
			msgBox.setVisible( true );			
		} catch ( NamespaceException e ) {
			if ( box != null )
				box.dispose();
			// saveData declares no checked exceptions, so these two are rethrown as AdminError,
			// which the compiler treats as unchecked.
			throw new AdminError( NAMESPACE_EXCEPTION, getClass() );
		} catch ( ComponentCreationException e ) {
			if ( box != null )
				box.dispose();
			throw new AdminError( COMPONENT_CREATION_EXCEPTION, getClass() );
		}
		// Reached only after the SPIException or veto handlers.
		return false;
	}

	//add the dn of the new site distribution user to the attributes list of the distribution object	
	private void saveZenApptedDistributionUser( String userDN ) throws ComponentCreationException, NamespaceException, SPIException {
		
		// Adds the value only to the cached nsObj in memory; it is written when saveData calls
		// update.
		String attrName = "zenapptedDistributionUser";
		
		// get the attribute and add new value to it
		ObjectAttribute attr = (NDSObjectAttribute) nsObj.getAttribute( attrName );
		ValueComponent component = null;
		// A missing attribute is built from its schema definition for oe before the value is
		// added.
		if ( attr == null ) {
			
			NDSAttributeDefinition ad =
				(NDSAttributeDefinition) ( (AdminNamespace) ns ).getAttributeDefinition(oe,	attrName );

			attr = new NDSObjectAttribute( ad );

			component =
				( NDSSyntax.SYN_DIST_NAME ).createValueComponent( userDN );

			attr.addComponent( component );

			nsObj.addAttribute( attr );
		} else {
			
			component =
				NDSSyntax.SYN_DIST_NAME.createValueComponent( userDN );
			attr.addComponent( component );
		}
	}

	//give the distribution user is security equivalent to admin
	private void setUpDistributionUserSecurityEquivalentToAdmin(
	
			ObjectEntry distributionUser,
			ObjectEntry user )
		throws SnapinVetoException,
			ComponentCreationException,
			NamespaceException,
			SPIException {
		
		// The distribution user becomes security equivalent to the authenticated admin.
		setUpSecurityEquivalent( distributionUser, user );
	}

	// give the distributors SAS securty equivalent to the distribution user
	private void setUpDistributorSASSecurityEquivalentToDistributionUser(
		
			ObjectEntry distributor,
			ObjectEntry distributionUser )
		throws SnapinVetoException,
			ComponentCreationException,
			NamespaceException,
			SPIException {
		
		// The SAS is looked up again from nsObj on every call.
		ObjectEntry sas = getDistributorSAS( ns, treeOE, nsObj );
		setUpSecurityEquivalent( sas, distributionUser );
	}

	/**
	 * Reads zentedParentDistributor, whose values are lists with the distributor DN as element 0,
	 * and resolves the first value's DN relative to treeOE. Returns null when the attribute is
	 * absent or has no values.
	 */
	private ObjectEntry getDistributorSAS(
		
			NDSNamespace ns,
			ObjectEntry treeOE,
			NSObject nsObj )
		throws SPIException {

		ObjectAttribute attr =
			(NDSObjectAttribute) nsObj.getAttribute( "zentedParentDistributor" );

		if ( attr != null ) {

			for ( Enumeration e = attr.getValueComponents(); e.hasMoreElements(); ) {

				ValueList distibutorValue = (ValueList) e.nextElement();
				String distributorDN = ( (StringValue) distibutorValue.getElementAt( 0 ) ).getValue();

				return ( (AdminNamespace) ns ).getObjectEntry( treeOE, distributorDN );
			}
		}

		return null;
	}

	/**
	 * Writes both sides of the link: Security Equals on subject names securityEqualTo, and
	 * Equivalent To Me on securityEqualTo names subject. Each addAttribute updates separately, so
	 * a failure on the second leaves only the first side written.
	 */
	private void setUpSecurityEquivalent( ObjectEntry subject, ObjectEntry securityEqualTo )
		throws SnapinVetoException,
			ComponentCreationException,
			NamespaceException,
			SPIException {

		addAttribute(
			subject,
			NDSSyntax.SYN_DIST_NAME,
			"Security Equals",
			ns.getUnrootedName( securityEqualTo ) );

		addAttribute(
			securityEqualTo,
			NDSSyntax.SYN_DIST_NAME,
			"Equivalent To Me",
			ns.getUnrootedName( subject ) );
	}

	/**
	 * Loads fresh details for the given entry, shadowing the nsObj and oe fields, appends the
	 * value without checking existing ones, and writes the change at once.
	 */
	private void addAttribute( ObjectEntry oe, NDSSyntax type, String name, String value )
		throws SnapinVetoException,
			ComponentCreationException,
			NamespaceException,
			SPIException {

		NSObject nsObj = ( (AdminNamespace) ns ).getDetails( oe );

		// get the attribute and add new value to it
		ObjectAttribute attr = (NDSObjectAttribute) nsObj.getAttribute( name );
		ValueComponent component = null;

		// Missing attribute: created from the schema definition for this entry and added to the
		// object.
		if ( attr == null ) {
			NDSAttributeDefinition ad =
				(NDSAttributeDefinition) ( (AdminNamespace) ns ).getAttributeDefinition( oe, name );

			attr = new NDSObjectAttribute( ad );

			component = type.createValueComponent( value );

			attr.addComponent( component );

			nsObj.addAttribute( attr );
		} else {

			component = type.createValueComponent( value );
			attr.addComponent( component );
		}

		( (AdminNamespace) ns ).update( nsObj );
	}

	/**
	 * Appends one ACL entry (acl type, subject DN, rights mask) to target, creating the ACL
	 * attribute from the schema definition if absent, then updates. Every exception is printed and
	 * swallowed, so the caller cannot tell the grant failed.
	 */
	private void grantRights( ObjectEntry target, String subjectDN, String aclTypeValue, int rights ) {
		
		try {

			DefaultSchemaDefinition def =
				(NDSSchemaDefinition) ( (AdminNamespace) ns ).getSchemaDefinition( target );

			NSObject nsObj = ( (AdminNamespace) ns ).getDetails( target );
			ValueList vlist =
				ObjectACLFacade.createValueList( aclTypeValue, subjectDN, rights );
			ValueComponent[] newValues = { vlist };

			NDSObjectAttribute attr =
				(NDSObjectAttribute) nsObj.getAttribute( "ACL" );
			if ( attr == null ) {
				NDSAttributeDefinition ad =
					(NDSAttributeDefinition) def.getAttributeDefinition( "ACL" );
				attr = new NDSObjectAttribute( ad );
				nsObj.addAttribute( attr );
			}
			attr.addComponents( newValues );
			((AdminNamespace) ns).update( nsObj );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Name is the distribution name plus _User in the distribution's parent, e.g. Dist1 gives
	 * Dist1_User. An existing object of that name is returned as is; otherwise a User is created
	 * with CN set to that name and Surname set to one space, created, updated and the console view
	 * refreshed.
	 */
	private ObjectEntry createUser( NDSNamespace ns, ObjectEntry distribution )
		throws NamespaceException,
			ComponentCreationException,
			SnapinVetoException,
			SPIException {

		ObjectEntry parent = distribution.getParent();
		String name = distribution.getName() + "_" + "User";

		if ( !((AdminNamespace) ns).doesExist( parent, name ) ) {

			java.util.Vector attributes = new java.util.Vector();
			NDSAttributeDefinition ad =
				(NDSAttributeDefinition) ( (AdminNamespace) ns ).getAttributeDefinition(
					parent,
					"CN" );
			ObjectAttribute attr = new NDSObjectAttribute( ad );
			ValueComponent component = NDSSyntax.SYN_CI_STRING.createValueComponent( name );
			attr.addComponent( component );
			attributes.addElement( attr );

			ad =
				(NDSAttributeDefinition) ( (AdminNamespace) ns ).getAttributeDefinition(
					parent,
					"Surname" );
			attr = new NDSObjectAttribute( ad );
			component = NDSSyntax.SYN_CI_STRING.createValueComponent( " " );
			attr.addComponent( component );
			attributes.addElement( attr );

			ObjectEntry object = ((AdminNamespace) ns).createObjectEntry( parent, name, "User" );
			NSObject nsObj = ((AdminNamespace) ns).createNSObject( object, attributes );

			((AdminNamespace) ns).create( nsObj );
			((AdminNamespace) ns).update( nsObj );

			shell.refreshCurrentView();
			return object;
		} else {

			return ((AdminNamespace) ns).getObjectEntry( parent, name );
		}
	}

	/**
	 * Rewrites the attribute to match the list exactly: existing values are cleared, then each
	 * node's text is added as a distinguished name in list order. When the attribute is absent it
	 * is created on the first node and reused for the rest; an empty list creates nothing.
	 */
	private void saveAppListAttribute() throws ComponentCreationException, NamespaceException, SPIException {

		String attrName = "zenapptedApplicationList";

		// get the attribute and add new value to it									
		ObjectAttribute attr = (NDSObjectAttribute) nsObj.getAttribute( attrName );

		if ( attr != null )
			// wipe it out. we need to save all the list items in the gui
			attr.removeAllComponents();

		ValueComponent component = null;

		for ( int i = 0; i < list.getNumNodes(); i++ ) {

			if ( attr == null ) {
				NDSAttributeDefinition ad =
					(NDSAttributeDefinition) ( (AdminNamespace) ns ).getAttributeDefinition(
						oe,
						attrName );

				attr = new NDSObjectAttribute( ad );

				component =
					( NDSSyntax.SYN_DIST_NAME )
						.createValueComponent( list.getNodeAt( i ).toString() );

				attr.addComponent( component );

				nsObj.addAttribute( attr );
			} else {

				component =
					( NDSSyntax.SYN_DIST_NAME ).createValueComponent( list.getNodeAt( i ).toString() );
				attr.addComponent( component );
			}
		}
	}

	////////////////////////////////////////////////////////////
	/////ActionListener methods
	////////////////////////////////////////////////////////////

	public void actionPerformed( java.awt.event.ActionEvent evt ) {


		// Buttons match by source, the Insert and Delete keys by the command strings registered in
		// layoutControls; Properties has no key command.
		final Object source = evt.getSource();

		if ( source == addButton ||
			evt.getActionCommand().equals( "ADD" ) ) {

			addPressed();
		} else if ( source == deleteButton ||
			evt.getActionCommand().equals( "DELETE" ) ) {

			deletePressed();
		} else if ( source == propertiesButton ) {

			propertiesPressed();
		}
		// Runs after every action so the buttons follow the new list and selection.
		enableControls();
	}

	/**
	 * Does nothing without a shell. Resolves the selected node's text as a DN under the tree root
	 * and opens that entry's details; ns must already be set by readData or saveData.
	 */
	private void propertiesPressed() {
		
		if ( shell != null ) {

			try {

				if ( treeOE == null ) {
					treeOE =
						( (AdminNamespace) ns ).getObjectEntry( null, oe
							.getRoot()
							.getName() );
				}

				ObjectEntry app =
					( (AdminNamespace) ns ).getObjectEntry( treeOE, list.getSelectedNode()
						.toString() );

				DefaultObjectEntryCollection appCollection =
					new DefaultObjectEntryCollection( app );
				shell.showDetails( appCollection, false );
			} catch ( SPIException e ) {

				NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox( shell, e );
				msgBox.setVisible( true );				
			}
		}
	}

	private void layoutControls() {

		// The Insert and Delete keys fire ADD and DELETE on this listener whenever focus is
		// anywhere inside the panel.
		panel = new JPanel( new BorderLayout( 0, 5 ) );

		KeyStroke key =
			KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_INSERT,
				0 );
		panel.registerKeyboardAction(
			this,
			"ADD",
			key,
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		key =
			KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_DELETE,
				0 );
		panel.registerKeyboardAction(
			this,
			"DELETE",
			key,
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

		JPanel listPanel = new JPanel( new BorderLayout( 0, 2 ) );
		JLabel listLabel = new JLabel();

		list = new NList();
		list.getList().addListSelectionListener( this );
		list.getList().addMouseListener( this );
		// Multiple selection lets deletePressed remove several nodes at once.
		list.getList().getSelectionModel().setSelectionMode(
			ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );

		Loc.setText( listLabel, list, TEDAgentRes.getString( "NAL_APP_TABLE_TITLE" ) );

		listPanel.add( listLabel, BorderLayout.NORTH );
		listPanel.add( list, BorderLayout.CENTER );

		panel.add( listPanel, BorderLayout.CENTER );

		addButton = new javax.swing.JButton();
		Loc.setText( addButton, TEDAgentRes.getString( "ADD" ) );
		addButton.addActionListener( this );

		deleteButton = new javax.swing.JButton();
		Loc.setText( deleteButton, TEDAgentRes.getString( "DELETE" ) );
		deleteButton.addActionListener( this );

		propertiesButton = new javax.swing.JButton();
		Loc.setText( propertiesButton, TEDAgentRes.getString( "PROPERTIES" ) );
		propertiesButton.addActionListener( this );

		JPanel bPanel = new JPanel( new BorderLayout( 10, 0 ) );
		JPanel fPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		// Add, Delete and Properties sit in one row of equal cells, right-aligned at the bottom of
		// the panel.
		JPanel buttonPanel = new JPanel( new GridLayout( 1, 3, 5, 0 ) );
		buttonPanel.add( addButton );
		buttonPanel.add( deleteButton );
		buttonPanel.add( propertiesButton );

		fPanel.add( buttonPanel );
		bPanel.add( fPanel, BorderLayout.EAST );

		panel.add( bPanel, BorderLayout.SOUTH );
	}

	/**
	 * The node argument is not used; every work order is a cache-and-forward distribution using
	 * DIGEST_NAME.
	 */
	public DistributionWorkOrder getWorkOrder( WorkOrderInfo woInfo, ObjectEntry node )
		throws WorkOrderException {

		return new CacheAndForwardDistribution( woInfo, DIGEST_NAME );
	}


	/**
	 * Polls once per second until openGather grants the gate, then runs the gather and reopens the
	 * gate on normal return, on AgentException and on any other Exception, which is wrapped with
	 * false as the recoverable flag.
	 */
	public long gatherDistribution() throws AgentException{
		
		while (true) {
		
			if (openGather()) {
				
				long returnValue = 0;
				
				try {
					returnValue = synchronizedGatherDistribution();
				} catch ( AgentException ae ) {
					isGatherDistributionOpen = true;
					throw ae;
				} catch ( Exception e ) {
					isGatherDistributionOpen = true;
					throw new AgentException( false /* recoverable*/, e,
							"Synchronized Gather Distribution failed." );
				}
				isGatherDistributionOpen = true;
				return( returnValue );
			} else {
				try {
					// sleep is static and pauses the calling thread; an interrupt is swallowed and
					// the loop polls again.
					Thread.currentThread().sleep(1000);
				} catch (InterruptedException ie) {
					// if interrupted just try again
				}
			}
		}
	}
	
	/**
	 * Writes newFile as a zip through an MD5 digest stream, logs in as the SAS power user and
	 * builds the packages. Without an old archive, or when hasAnyNalOrSiteObjectChanged reports a
	 * change, the result counts as changed. Otherwise both archives are unpacked to numbered files
	 * and compared by count, package name and CPK content. An empty archive is deleted; a
	 * non-empty one gets its digest written. Returns the archive length only when changed, else 0,
	 * even though newFile is kept.
	 */
	private synchronized long synchronizedGatherDistribution() throws AgentException {

		
		ZipOutputStream zipOut;
		FileOutputStream fileOutputStream = null;
		ZipFile zipFile = null;
		
		boolean archiveApplicationPackageStateChanged=false;
		
		try {

			fileOutputStream = new FileOutputStream(newFile);
			
			MessageDigest hash = MessageDigest.getInstance("MD5");

			// Every byte the zip stream writes passes through hash, so the digest matches the file
			// contents.
			DigestOutputStream out =
				new DigestOutputStream(fileOutputStream, hash);
				
			zipOut = new ZipOutputStream(out);
				
			if (oldFile != null) {
				
				if (oldFile.exists()){
					
					try{
						
						// A malformed old archive leaves zipFile null, so createCPK treats every
						// package as different.
						zipFile = new ZipFile(oldFile);
						
					} catch (ZipException ze){
						// oldFile is not a correct zip file
						// ignore the error
					}
				}
			}
			
			ns = (NDSNamespace) oe.getObjectType().getNamespace();

			// This local root entry shadows the treeOE field and comes from oe.getRoot, not a
			// lookup by name.
			ObjectEntry treeOE = oe.getRoot();
			String tree = treeOE.getName();
			// Holds the unrooted name of the distribution entry oe; createCPK gets it both as
			// distribution and as user.
			String adminDN = ns.getUnrootedName(oe);
			
			// Directory of newFile; hasAnyNalOrSiteObjectChanged keeps its nalrevs.dat one level
			// above this.
			String zipFilePath=newFile.getParent();
			
			ObjectEntry saEntry=null;
			
			DirContext saContext = null;
			
			try {
				
				saEntry = getDistributorSAS(ns,treeOE ,((AdminNamespace)ns).getDetails(oe));
				
				saContext = SetPassword.loginAsPowerUser(tree,adminDN,ns.getUnrootedName(saEntry));
				
				boolean hasNalObjChanged=hasAnyNalOrSiteObjectChanged(tree,adminDN,zipFilePath,saContext);
				
				if (hasNalObjChanged == true || oldFile == null) {
					
					archiveApplicationPackageStateChanged=true;
					
				 	 // Both branches build the packages; only the second goes on to compare
				 	 // against the old archive.
				 	 createCPK(tree,adminDN,zipFilePath,saContext,adminDN, zipFile, zipOut, fileOutputStream);
				 	
				} else {
				
					createCPK(tree,adminDN,zipFilePath,saContext,adminDN, zipFile, zipOut, fileOutputStream);
								
					// Counts of extracted entries; e.g. entries 0, 1, 2 give 3 and leave files
					// named 0, 1 and 2 beside each archive.
					int oldEntriesCPKs=unpackZip(oldFile);

					int newEntriesCPKs=unpackZip(newFile);
					
					if (newEntriesCPKs == oldEntriesCPKs) {
						
						// Stops as soon as a change is found; each new package is matched to an
						// old one by case-insensitive name, and a missing match or differing
						// content marks a change.
						for (int i=0; i<newEntriesCPKs && archiveApplicationPackageStateChanged != true; i++) {
							
							String newNalAppDirName = newFile.getParent();
							String oldNalAppDirName = oldFile.getParent();

							String newName=new String(new Integer(i).toString());
							
							String newNalAppFileName = new String(newNalAppDirName + "\\" + newName);
							
							IdentificationEntry newIde=CompareTwoCPKs.getPackageIdentification(newNalAppFileName);
							
							boolean foundIde = false;
							
							for (int j=0; j<oldEntriesCPKs && foundIde != true; j++) {
								
								String oldName=new String(new Integer(j).toString());
									
								String oldNalAppFileName = new String(oldNalAppDirName + "\\" + oldName);
								
								IdentificationEntry oldIde=CompareTwoCPKs.getPackageIdentification(oldNalAppFileName);

								if (newIde.m_Name.equalsIgnoreCase(oldIde.m_Name)) {
									
									foundIde=true;
									
									boolean areSame = CompareTwoCPKs.areSame(newNalAppFileName,oldNalAppFileName);
										
									if (areSame != true) {
										
										archiveApplicationPackageStateChanged=true;					
									}
								}
							}
							if (foundIde != true) {
								
								archiveApplicationPackageStateChanged=true;
							}
						}
					} else {
						
						archiveApplicationPackageStateChanged=true;	
					}
					// Removes the numbered files extracted from each archive, indexes 0 through
					// the count.
					for (int i=0; i<=newEntriesCPKs; i++) {
					
						String saveDir = newFile.getParent();

						String fileToDeleteName=new String(new Integer(i).toString());
										
						String fileToDelete = new String(saveDir + "\\" + fileToDeleteName);
							
						NFile tempFile = new NFile(fileToDelete);

						tempFile.delete();
					}
					for (int i=0; i<=oldEntriesCPKs; i++) {
						
						String saveDir = oldFile.getParent();
						
						String fileToDeleteName=new String(new Integer(i).toString());
										
						String fileToDelete = new String(saveDir + "\\" + fileToDeleteName);
							
						NFile tempFile = new NFile(fileToDelete);
							
						tempFile.delete();
					}
				}
			} catch (NoPowerUserSetException nPSExcep) {
					
					TEDUtil.error( TEDAgentRes.getFormattedString(
						"LOGIN_ERROR_NO_USER_ATTRIBUTE_SET",
						new String[]{nPSExcep.getMessageDistributionFDN(), nPSExcep.getMessageTreeName()}));
					
					TEDUtil.devTrace(nPSExcep);
					AgentException newEx = new AgentException(false, nPSExcep, "Error login");
					throw newEx;
			
			} catch (UserNotFoundException uExce) {
				
				TEDUtil.error( TEDAgentRes.getFormattedString(
						"LOGIN_ERROR_USER_NOT_FOUND",
						new String[]{uExce.getMessageUserName(), uExce.getMessageDistributionFDN(), uExce.getMessageTreeName()}));
				
				TEDUtil.devTrace(uExce);
				AgentException newEx = new AgentException(false, uExce, "Error login ...");
			
				throw newEx;
				
			} catch (com.novell.java.security.KeyManagementException kMEx) {
				
				TEDUtil.error( TEDAgentRes.getString("LOGIN_ERROR_KEY_MANAGEMENT_EXCEPTION"));
				
				TEDUtil.devTrace(kMEx);
				AgentException newEx = new AgentException(false, kMEx, "Error login ...");
			
				throw newEx;
				
			} catch (javax.naming.NamingException namEx) {
				
				TEDUtil.error(TEDAgentRes.getString("LOGIN_ERROR_NAMING_EXCEPTION"));
				
				TEDUtil.devTrace(namEx);
				AgentException newEx = new AgentException(false, namEx, "Error gathering distribution ...");
				throw newEx;
			
			} catch (com.novell.admin.common.exceptions.SPIException spiex) {
				
				TEDUtil.error(TEDAgentRes.getString( "LOGIN_ERROR_SPI_EXCEPTION" ));
				
				TEDUtil.devTrace(spiex);
				AgentException newEx = new AgentException(false, spiex, "Error login ...");
				throw newEx;
			
			} catch (ClassNotFoundException cnfex) {
				
				TEDUtil.devTrace(cnfex);
				AgentException newEx = new AgentException(false, cnfex, "Error login ...");
				throw newEx;
				
			}  finally {
				// Runs after createCPK has already closed the zip stream; clears the power-user
				// session only if login succeeded. An exception from clearing becomes an
				// AgentException that replaces any exception already leaving the try.
				TEDUtil.close( fileOutputStream );
				
				try {
					
					if (saContext != null) {
						SetPassword.clearConnection();
					}
					
				} catch (Exception ex) {
					
					TEDUtil.devTrace( ex );
					AgentException newEx = 
						new AgentException(
							false,
							ex,
							"Error in closing the session when gathering distribution for the following distribution: " + 
							ns.getUnrootedName( saEntry ) );
					throw newEx;
				}
					
				if (zipFile != null) {
					
					try {
						
						// Close failures of the old archive are only traced.
						zipFile.close();
						
					} catch (Exception efe) {
						
						TEDUtil.devTrace(efe );
					}	
				}
			}
			
			// A zero-length archive is removed and reported as no work.
			if (newFile.length() == 0) {

				newFile.delete();

				return 0;
			} else {
			
				try {
					
					String saveDir = newFile.getParent();
						
					File digestFile = new File(saveDir, DIGEST_NAME);
						
					FileOutputStream fos = new FileOutputStream(digestFile);
						
					// digest returns the 16-byte MD5 of all archive bytes and resets hash; the raw
					// bytes are written with no encoding.
					byte[] data = hash.digest();
						
					try {
						fos.write(data);
					} finally {
						
						TEDUtil.close(fos);
					}
				}
				catch (Exception e) {

					throw new AgentException( false, null, "Error writing digest");
				}
			}
		} catch (IOException ioe) {
			// Reached when newFile cannot be opened or written.
			TEDUtil.close( fileOutputStream );
		
			AgentException aex =
				new AgentException(false, ioe, "Can't open output file for distribution.");

			throw aex;
		} catch (NoSuchAlgorithmException nsae) {

			AgentException aex =
				new AgentException(false, nsae, "MD5 algorithm is not found.");
			throw aex;
		}
		
		// An unchanged gather still leaves newFile and its digest on disk but reports size 0.
		if (archiveApplicationPackageStateChanged == true) {

			return newFile.length();
		} else {
			
			return 0;
		}
	}

	/**
	 * True when there is no old entry or the new entry is strictly newer; equal times count as
	 * unchanged. createCPK looks the old entry up by the source file's absolute path.
	 */
	private boolean areDifferent(ZipEntry entry1, ZipEntry entry2) {
		
		boolean areDifferent = false;

		if (entry2 == null) {
			areDifferent = true;
		} else {
			if (entry1.getTime() > entry2.getTime()) {
				areDifferent = true;
			}
		}
		return areDifferent;
	}

	/**
	 * Receiver side: extracts entries "0", "1", ... from newFile into its directory and processes
	 * each one as a package with the receiver's variables. It records one work-order entry per
	 * package whose processor is created. The loop ends only when extracting the next index fails. That is also the only
	 * point where the collected results are published to NALTEDWorkOrderDataVector for getReply.
	 */
	public void extractDistribution() throws AgentException {

		Vector workOrderDataVector = new java.util.Vector();
		
		String operatingSystem = System.getProperty( "os.name" );
		
		String workingDir = new String (newFile.getPath());

		// Keeps the text before the last backslash; a path with none gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		int idx = workingDir.lastIndexOf("\\");
		
		workingDir = workingDir.substring(0,idx);

		String newName=new String();
		String fileToDeleteName=new String();
		
		boolean result = true;
		
		int i=0;
		
		PackageProcessor proc = null;
	
		while (newName != null && fileToDeleteName != null ) {
			
			newName=new String(new Integer(i).toString());
	
			String newFileName= new String(workingDir + "\\" + newName);
			
			i++;
			
			try {
				
				NFileCopy.CopyFile(newName, newFile.getPath(),newFileName,0,0);
				
				result = true;
				
			} catch (NFileCopyException ace) {
				// Nothing to do. Don't set result to false.
				// It means we reached the last entry.
				NALTEDWorkOrderDataVector = (Vector)workOrderDataVector.clone();
				return;
			}
			
			try {
				
					proc = null;
					// The variable table is set up again before each package is processed.
					Facilitator.SetupVariableTable();
					
					proc =
						new PackageProcessor( 
							newFileName,
							null,
							null,
							true,
							subScriberDN);
											
					proc.SetVariables( variables ); 
					proc.Process();
				
			} catch (Exception pace) {
				
				// A processing failure only sets the status to false. The package still gets a
				// work-order entry if its processor was created.
				result = false;
			}
			
			// proc stays null when the constructor threw, so that index gets no entry and the loop
			// moves on to the next one.
			if (proc == null) {
				continue;
			}
			NALTEDWorkOrderData nALTEDWorkOrderData = new NALTEDWorkOrderData();
			
			nALTEDWorkOrderData.setSubscriberName(subScriberDN);
			
			String sourceDirPath = proc.getSourceDirectoryPath();
			
			String uncPath = null;
			
			// The source path arrives as the literal text NULL, compared without case, when there
			// is no source directory; the work order then carries a null path.
			if (sourceDirPath.equalsIgnoreCase("NULL")) {
				
				// no source directory, the path stays null
				
			} else {
					// On NetWare the path is built as server, volume and source directory: a
					// target path VOL1:\APPS\pkg\f on server SRV1 with source APPS\WORD gives
					// \\SRV1\VOL1\APPS\WORD. Elsewhere it is the target path up to its last
					// backslash.
					String tPath = proc.getFileEntry().m_TargetPath;
					String temp = new String ();
					
					int index=tPath.lastIndexOf("\\");
					
					if (operatingSystem.startsWith("NetWare")) {
						String serverName= Services.GetServerName(); 

						int location = 0;

						uncPath = "\\\\"+serverName+"\\";
						
						temp = tPath.substring(0,index);
						
						location = temp.indexOf(":");
						
						String finalPath = temp.substring(0,location);
						
						uncPath = uncPath + finalPath + "\\" + sourceDirPath;
						
					} else {
						
						uncPath = tPath.substring(0,index);
					}
				}
				
			Console.Output("UNC Path is "+ uncPath, 6);
			
			// Off NetWare file rights are turned off; on NetWare the flag keeps whatever value
			// NALTEDWorkOrderData starts with.
			if(!operatingSystem.startsWith("NetWare")) {
				
				nALTEDWorkOrderData.setGrantFileRightsFlag(false);
			}
						
			nALTEDWorkOrderData.setApplicationPath(uncPath);
			
			nALTEDWorkOrderData.setApplicationName(proc.getIdentificationEntry().m_Name);
			// Status is true unless SetVariables or Process threw for this package.
			nALTEDWorkOrderData.setApplicationStatus(result);
			
			workOrderDataVector.addElement(nALTEDWorkOrderData);
		}
	}

	/**
	 * Wraps whatever extractDistribution last published, which is null if it has not finished; any
	 * failure becomes a ZenError with UNEXPECTED_1.
	 */
	public ReceiverAgentReply getReply( WorkOrderInfo info ) {
		try {
			return new NALReceiverAgentReply( info, UNEXPECTED_1, NALTEDWorkOrderDataVector);
		} catch ( Exception error ) {
			throw new ZenError( UNEXPECTED_1, getClass() );
		}
	}

	/**
	 * Same gate pattern as gatherDistribution, using the reply flag so only one reply is processed
	 * at a time.
	 */
	public void processReply( ReceiverAgentReply reply ) throws AgentException {
		
		while (true) {
		
			if (openReply()) {
				
				try {
					synchronizedProcessReply( reply );
				} catch ( AgentException ae ) {
					isProcessReplyOpen = true;
					throw ae;
				} catch ( Exception e ) {
					isProcessReplyOpen = true;
					throw new AgentException( false /* recoverable*/, e,
							"Synchronized Process Reply failed." );
				}
				isProcessReplyOpen = true;
				return;
			} else {
				try {
					Thread.currentThread().sleep(1000);
				} catch (InterruptedException ie) {
					// if interrupted just try again
				}
			}
		}
	}
	
	/**
	 * Needs replyInfo from initAgent and a reply that is a NALReceiverAgentReply, as the cast
	 * requires. Logs in as the power user of the distribution's SAS, handles each work-order entry
	 * in turn, and clears the session in finally. Login failures are logged and rethrown as
	 * AgentException.
	 */
	private synchronized void synchronizedProcessReply( ReceiverAgentReply reply ) throws AgentException {
		
		NALReceiverAgentReply nALReceiverAgentReply = (NALReceiverAgentReply)reply;
		
		ObjectEntry distribution =  replyInfo.getDistribution();

		ns = ( NDSNamespace ) distribution.getObjectType().getNamespace();
		
		ObjectEntry treeOE = distribution.getRoot();
		
		String domain = treeOE.getName();
		
		String rDN = ns.getUnrootedName( distribution );
		
		DirContext context=null;
		
		try {
		
			ObjectEntry sas = getDistributorSAS(ns, treeOE, ((AdminNamespace)ns).getDetails(distribution));
			context = SetPassword.loginAsPowerUser(domain,rDN,ns.getUnrootedName(sas));
			
			Enumeration en = nALReceiverAgentReply.GetNALTEDWorkOrderDataVector().elements();

			// processReplyWorkOrder catches its own naming errors, so one bad entry does not stop
			// the rest.
			while (en.hasMoreElements()) {
				NALTEDWorkOrderData nALTEDWorkOrderData = (NALTEDWorkOrderData)en.nextElement();
				processReplyWorkOrder(nALTEDWorkOrderData,domain,context);
			}
		
		} catch (NoPowerUserSetException nPSExcep) {
			
			TEDUtil.error(TEDAgentRes.getFormattedString(
				"LOGIN_ERROR_NO_USER_ATTRIBUTE_SET",
				new String[]{nPSExcep.getMessageDistributionFDN(), nPSExcep.getMessageTreeName()}));
			
			TEDUtil.devTrace( nPSExcep );
			AgentException newEx = new AgentException( false, nPSExcep, "Error login" );
			throw newEx;
					
		} catch (UserNotFoundException uExce) {
				
			TEDUtil.error( TEDAgentRes.getFormattedString(
				"LOGIN_ERROR_USER_NOT_FOUND",
				new String[]{uExce.getMessageUserName(), uExce.getMessageDistributionFDN(), uExce.getMessageTreeName()}));
				
			TEDUtil.devTrace(uExce);
			AgentException newEx = new AgentException(false, uExce, "Error login ...");	
			throw newEx;
						
		} catch (javax.naming.NamingException namEx) {
					
			TEDUtil.error( TEDAgentRes.getString("LOGIN_ERROR_NAMING_EXCEPTION"));
					
			TEDUtil.devTrace(namEx);
			AgentException newEx = new AgentException(false, namEx, "Error login ...");	
			throw newEx;
					
		} catch (com.novell.java.security.KeyManagementException kMEx) {
			
			TEDUtil.error(TEDAgentRes.getString("LOGIN_ERROR_KEY_MANAGEMENT_EXCEPTION"));
					
			TEDUtil.devTrace(kMEx);
			AgentException newEx = new AgentException(false, kMEx, "Error login ...");	
			throw newEx;
					
		} catch (com.novell.admin.common.exceptions.SPIException spiex) {
					
			TEDUtil.error( TEDAgentRes.getString( "LOGIN_ERROR_SPI_EXCEPTION" ));
					
			TEDUtil.devTrace(spiex);
			AgentException newEx = new AgentException(false, spiex, "Error login ...");	
			throw newEx;
				
		} finally {
			
			try {
				
				if (context != null) {
					
					SetPassword.clearConnection();
				}
		
			} catch (Exception ex) {
						
					TEDUtil.devTrace( ex );
					AgentException newEx =
						new AgentException(
							false,
							ex,
							"Error in closing the session in process reply" );
					throw newEx;
			}
		}
		
		// Reached only when processing and session cleanup both succeed.
		System.out.println(reply.toString());
		System.out.println(replyInfo.toString());
	}

	/**
	 * For one package: finds the application, the site distribution closest to the subscriber and
	 * the name of the closest application object. It copies the application to the site's
	 * location, adds the package path to that closest object's source, fault tolerance and load
	 * balancing lists, copies the site's associations, and grants file rights when the flag is
	 * set. NamingException is logged and not rethrown.
	 */
	private void processReplyWorkOrder(
			
			NALTEDWorkOrderData nALTEDWorkOrderData, 
			String domain,
			DirContext context) {
	
		try {
			
			DirContext appContext = (DirContext) context.lookup (nALTEDWorkOrderData.getApplicationName());
	
			ApplicationObject appObj = new ApplicationObject(
				nALTEDWorkOrderData.getApplicationName(),
				domain,
				appContext,
				context);
				
			SiteDistributionObject closestSiteDistribution = appObj.getClosestSiteDistribution(nALTEDWorkOrderData.getSubscriberName(),context);
			
			String closestApplicationName = appObj.getClosestApplicationObjectName(closestSiteDistribution);
	
			TypedName[] rootSrcApp = closestSiteDistribution.readAssociations();
			
			String location = closestSiteDistribution.readLocation();
		
			createAppObject(domain,nALTEDWorkOrderData.getApplicationName(),location,context);
			
			modifyAppObjectPaths(closestApplicationName,
			                     domain,
			                     nALTEDWorkOrderData.getApplicationPath(),
			                     context);
			                     	
			modifyAppObjectAssociations(closestApplicationName,
			                            domain,
			                            rootSrcApp,
			                            context);
			                            
			if (nALTEDWorkOrderData.getGrantFileRightsFlag()) {
				
				grantAppObjectRights (
					domain,
					closestApplicationName,
					nALTEDWorkOrderData.getApplicationPath(),
					context);
				}
			
		} catch (javax.naming.NamingException nExc) {
		
			TEDUtil.error ("Process Reply Work Order Exception");
			TEDUtil.devTrace (nExc);	
		}
		
	}
							
	private void createAppObject(
			
				String domain,
				String rootAppName,
				String location,
				DirContext context) {
			
		// Target name is the short application name joined to the site location with a dot, e.g.
		// Word and Site.Org give Word.Site.Org.
		String fdnLocation = new String(ApplicationObject.getApplicationName(rootAppName) +
										"." +
										location);
				
		try {

			// Any failure of the copy is ignored, so the later steps still run.
			ApplicationObject.copyApplicationObject(domain,rootAppName,fdnLocation,context);
		
		} catch (Exception ee) {
		}
	}

	private void modifyAppObjectAssociations(
			
				String fdnLocation,
				String domain,
				TypedName[] closestSubSrcObjects,
				DirContext context) 
				throws javax.naming.NamingException {
		
		// Adds the given associations to the application object named by fdnLocation.
		DirContext servContext = (DirContext) context.lookup(fdnLocation);
		
		ApplicationObject appObj = new ApplicationObject(
			fdnLocation,
			domain,
			servContext,
			context);

		appObj.addAssociations(closestSubSrcObjects);
	}
		
	private void grantAppObjectRights(
			
		String domain,
		String applicationName,
		String path,
		DirContext context) throws javax.naming.NamingException {
	
		// A null path, meaning the package had no source directory, grants nothing.
		if ( path != null ) {
			
			DirContext serContext = (DirContext) context.lookup(applicationName);
		
			ApplicationObject appObj = new ApplicationObject(
				applicationName,
				domain,
				serContext,
				context);
		
			appObj.grantRights(applicationName, path);
		}
	}
	
	private void modifyAppObjectPaths(
		String fdnLocation,
		String domain, 
		String path,
		DirContext context) throws javax.naming.NamingException {
		
		// The same path goes into all three lists; a null path changes nothing.
		if ( path != null ) {
					
			DirContext serContext = (DirContext) context.lookup(fdnLocation);
					
			ApplicationObject appObj = new ApplicationObject(
				fdnLocation,
				domain,
				serContext,
				context);
			
			appObj.addPathToSourceList(path);
			appObj.addPathToFaultToleranceList(path);
			appObj.addPathToLoadBalancingList(path);
		}
	}

	private void processCPK(File file) {
	}

	private void addPressed() {

		// The selector opens at oe if it is a container, else at its parent, and offers only
		// App:Application objects.
		ObjectEntry contextEntry = oe;
		if ( !contextEntry.getObjectType().isContainer() )
			contextEntry = oe.getParent();

		//allowed types
		String[] types = new String[1];
		types[0] = "App:Application";

		ObjectEntrySelector selector =
			new ObjectEntrySelector( getParentFrame(), contextEntry, "", types );
		selector.setSelectionMode( 0 );
		selector.setRootSelectable( false );
		selector.show();

		// Only the first selected entry is used.
		ObjectEntry[] selectedEntry = selector.getSelectedObjectEntries();

		if ( selectedEntry != null ) {

			boolean changed = false;
			if ( selectedEntry.length != 0 ) {

				// This local namespace shadows the ns field.
				NDSNamespace ns = (NDSNamespace) this.oe.getObjectType().getNamespace();
				String app = ns.getUnrootedName( selectedEntry[0] );

				ImageIcon icon = uicommon.getImageIcon( "App_Application.gif" );

				// An entry is added only if its DN is not already listed, compared without case,
				// and it has or now gets a site distribution list.
				if ( !containsInNList( list, app ) && checkSiteDistributionListAttribute( selectedEntry[0] ) ) {
					changed = true;					
					list.addNode( new NListNode( app, icon ) );
				}
			}

			if ( changed ) {

				// Marks the page modified so the book will call saveData, then returns focus to
				// the add button.
				propertyBook.setModified( true, pageSnapin );

				panel.getParent().requestFocus();
				panel.requestFocus();
				addButton.grabFocus();
			}
		}
	}
	//checks if a selected item has a SiteDistributionList attibute,
	//if it doesnt a wizard to create one is presented
	private boolean checkSiteDistributionListAttribute( ObjectEntry appEntry ) {

		// True when the application already has zenapptedSiteDistributionList, or when it lacks
		// one and the wizard returns 0. Missing read rights, or missing write rights with no
		// attribute, show an error and give false; an SPIException is shown and gives false.
		boolean ret = false;

		try {

			if ( user == null ) {

				if ( ns == null ) {
					ns = (NDSNamespace) oe.getObjectType().getNamespace();
				}
				// get user object
				user = ( ( AuthenticationNamespace ) ns ).getAuthenticatedIdentity( oe );
			}

			// This local array covers only the site distribution list and shadows the rights
			// field.
			Rights[] rights =
				( (AdminNamespace) ns ).getPropertyEffectiveRights(
					appEntry,
					user,
					new String[] { "zenapptedSiteDistributionList" } );

			// Check the acl of the object for read rights
			if ( rights[0].hasReadRights() ) {

				NSObject nsObj = ((AdminNamespace) ns).getDetails( appEntry );
				ObjectAttribute attr =
					(NDSObjectAttribute) nsObj.getAttribute(
						"zenapptedSiteDistributionList" );

				if ( attr == null ) {

					if ( rights[0].hasWriteRights() ) {

						NWizard wizard = new AddSiteDistributionWizard( getParentFrame(), shell, nsObj );

						int result = wizard.launch();

						if ( result == 0 ) {
							ret = true;
						}
					} else {
						NMsgBox msgBox =
							new NMsgBox(
								getParentFrame(),
								TEDAgentRes.getString( "ERROR" ),
								TEDAgentRes.getString( "WRITE_RIGHTS_TO_APPLICATION_OBJ" ),
								3 );
						msgBox.setVisible( true );
					}
				} else {
					ret = true;
				}
			} else {

				NMsgBox msgBox =
					new NMsgBox(
						getParentFrame(),
						TEDAgentRes.getString( "ERROR" ),
						TEDAgentRes.getString( "READ_RIGHTS_TO_APPLICATION_OBJ" ),
						3 );
				msgBox.setVisible( true );
			}
		} catch ( SPIException e ) {
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox( shell, e );
			msgBox.setVisible( true );
		}

		return ret;
	}

	/**
	 * Walks up the parents of the property book to the first JFrame, falling back to the shell
	 * frame when none is found or the book is null.
	 */
	private javax.swing.JFrame getParentFrame() {

		Component comp = (Component) propertyBook;

		while ( comp != null && !( comp instanceof javax.swing.JFrame ) ) {
			comp = comp.getParent();
		}

		JFrame frame = (comp instanceof javax.swing.JFrame) ? (javax.swing.JFrame) comp : shell.getShellFrame();
		return frame;
	}

	/**
	 * Case-insensitive match on each node's label text; nodes are cast to JLabel.
	 */
	public static boolean containsInNList( NList list, String containString ) {

		NListNode[] nodes = list.getNodes();
		for ( int i = 0; i < nodes.length; i++ ) {
			if ( ( (JLabel) nodes[i] ).getText().equalsIgnoreCase( containString ) )
				return true;
		}
		return false;
	}

	/**
	 * Removes the selected nodes and selects the one that followed the last removed node.
	 * Selecting [1, 3, 4] gives index 4 - 2 = 2. When that index equals the new count, as when
	 * selecting [2] in a list of 3 leaves 2 nodes, it steps back to 1.
	 */
	private void deletePressed() {

		//first remove the entries
		int[] selections = list.getList().getSelectedIndices();
		int index = 0;
		if ( selections.length > 0 )
			index = selections[selections.length - 1] - (selections.length - 1);

		boolean changed = false;
		if ( list.getNumNodes() > 0 )
			if ( list.getNumNodes() > list.getSelectedIndex() ) {
				NListNode[] nodes = list.getSelectedNodes();
				for ( int i = 0; i < nodes.length; i++ ) {

					list.removeNode( nodes[i] );
					changed = true;
				}
				if ( changed ) {
					propertyBook.setModified( true, pageSnapin );

				}

				list.repaint();
				enableControls();

				if ( index == list.getNumNodes() ) {
					index--;
				}
				list.setSelectedIndex( index );
			}

	}

	/**
	 * Delete and Properties are enabled only with a non-empty list and a selection; Add is never
	 * changed here.
	 */
	private void enableControls() {

		deleteButton.setEnabled( false );
		propertiesButton.setEnabled( false );
		if ( list.getNumNodes() > 0 && list.getSelectedIndex() != -1 ) {

			deleteButton.setEnabled( true );
			propertiesButton.setEnabled( true );
		} else {
			deleteButton.setEnabled( false );
			propertiesButton.setEnabled( false );
		}
	}

	public void valueChanged( javax.swing.event.ListSelectionEvent e ) {
		enableControls();
	}

	/**
	 * Builds the packages with GenerateNalAppCPK and writes each existing regular file as a zip
	 * entry named by its index in the returned vector, so a skipped element leaves a gap in the
	 * numbering. Each entry carries the file's modification time, size, and its name bytes as
	 * extra data. A written source file is then deleted. zipOut is always closed in finally, which
	 * ends the archive, so this can run only once per stream.
	 */
	private void createCPK(String tree,
	                       String distribution,
	                       String path,
                           DirContext ctx,
                           String usr,
                           ZipFile zipFile,
                           ZipOutputStream zipOut,
                           FileOutputStream fileOutputStream)
                           throws NamingException, IOException, FileNotFoundException {
                               
		try {
		
			Vector cpkFileVector = GenerateNalAppCPK.start(tree,usr,path,ctx);

			if (cpkFileVector != null) {

				int cpkFileVectorSize = cpkFileVector.size();

				for (int i=0; i<cpkFileVectorSize; i++) {

					FileInputStream in = null;

					File temp = new File( (String)cpkFileVector.elementAt(i) );

					if (temp.exists() && !temp.isDirectory() ) {

						ZipEntry zipEntry = new ZipEntry(new Integer(i).toString());
						zipEntry.setTime( temp.lastModified() );
						zipEntry.setSize( temp.length() );
						zipEntry.setExtra( temp.getName().getBytes() );

						boolean areDifferent = true;
							
						if (zipFile != null) {

							// The old archive is searched by the file's absolute path, not by the
							// index name used for new entries.
							ZipEntry oldEntry = zipFile.getEntry(temp.getAbsolutePath());
							areDifferent = areDifferent(zipEntry, oldEntry);
						}

						if ( areDifferent ) {
							
							try {
								
								in = new FileInputStream(temp);
								zipOut.putNextEntry(zipEntry);
								copyFile(zipOut, in);
							
							} finally {
							
								TEDUtil.close( in );
							}

							try {
								
								temp.delete();
							
							} catch (java.lang.Exception ace) { }
						}
					}
				}					
			}
		} finally {
			
			try {
				
				if (zipOut != null) {
					
					zipOut.close();
				}
				
			} catch (java.util.zip.ZipException zE) {
				
				// If closing the zip fails with ZipException, the raw file stream is closed
				// directly.
				TEDUtil.close( fileOutputStream);
			}
		}
	}
	
	/**
	 * Copies in 64000-byte chunks until read returns -1; closing either stream is left to the
	 * caller.
	 */
	private void copyFile(OutputStream o, InputStream i) throws IOException {
		
		int SIZE = 64000;
		byte[] data = new byte[SIZE];
		int count = i.read(data);

		while (count != -1) {
			o.write(data, 0, count);
			count = i.read(data);
		}
	}

	/**
	 * Builds the current revision hash and compares it with nalrevs.dat in the parent of dir, e.g.
	 * C:\ted\Dist1 uses C:\ted\nalrevs.dat. With no saved file, or a different saved hash, it
	 * writes the current hash and returns true; an equal hash returns false and leaves the file as
	 * it was.
	 */
	private boolean hasAnyNalOrSiteObjectChanged(
		String tree,
		String dn,
		String dir,
		DirContext ctx) throws NamingException, IOException, ClassNotFoundException {
		
		RevisionHash newRevs = new RevisionHash(tree, dn, ctx);
		
		int indexOfBackSlash = dir.lastIndexOf("\\");
		
		String directoryOfSAS = dir.substring(0, indexOfBackSlash);
		
		if (newRevs != null) {

			// read the previously saved revision hash, if there is one

			RevisionHash oldRevs = new RevisionHash();

			try {
				oldRevs.read(new ObjectInputStream(new FileInputStream(directoryOfSAS +
					"\\nalrevs.dat")));
			} catch (java.io.FileNotFoundException fnfe) {
				
				//write out the new hash and report a change
				newRevs.write(
					new ObjectOutputStream(new FileOutputStream(directoryOfSAS +
						"\\nalrevs.dat")));
						
				return true;
			}

			if (oldRevs != null) {

				// compare the current hash with the saved one
				if (!RevisionHash.sameRevisionHash(newRevs, oldRevs)) {

					newRevs.write(new ObjectOutputStream( new FileOutputStream(directoryOfSAS +
							"\\nalrevs.dat")));
													
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Extracts entries 0, 1, 2 and so on into the archive's directory until one fails, and returns
	 * how many succeeded; e.g. the copy of entry 3 failing with i at 4 returns 3.
	 */
	private int unpackZip (File oldFile) {
	
		String workingDir = new String (oldFile.getParent());
		
		String oldNalFilePath= new String (oldFile.getPath());
	
		String nextName=new String();
		String fileToDeleteName=new String();
		
		int i=0;
		
		while (nextName != null && fileToDeleteName != null ) {
			
			nextName=new String(new Integer(i).toString());
		
			String nextFileName= new String(workingDir + "\\" + nextName);
			
			i++;
			
			try {
				
				NFileCopy.CopyFile(
					nextName,
					oldNalFilePath,
					nextFileName,
					0,
					0);
				
			} catch (NFileCopyException ace) {
				// It means we reached the last entry.
				return(i-1);
			}
		}
		return 0;
	}

	/**
	 * A double-click on a selected node opens its properties, like the Properties button.
	 */
	public void mouseClicked(MouseEvent evt) {
		if ( evt.getClickCount() == 2 && list.getSelectedNode() != null )
			propertiesPressed();
	}

	/**
	 * MouseListener requires these; they take no action.
	 */
	public void mousePressed(MouseEvent evt) {}

	public void mouseReleased(MouseEvent evt) {}

	public void mouseEntered(MouseEvent evt) {}

	public void mouseExited(MouseEvent evt) {}		
}
