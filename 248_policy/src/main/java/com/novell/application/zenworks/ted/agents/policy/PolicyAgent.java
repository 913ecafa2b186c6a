/*
 * Distributes policy packages through a console page, a web page, a gather step and an extract
 * step, with no post-process step. Both pages keep the ordered package names in the distribution's
 * zentedPolicyPackageList attribute, an AgentData XML document whose Patching child is "1" or "0",
 * and zenpolAssociation back-links on each package. Gathering writes every listed package's
 * policies into the distribution file plus a pollist.txt name list, returning 0 when that list
 * matches the previous one. getWorkOrder picks the transfer type from Patching, and extraction,
 * after a tree or distribution check, copies the file into the policy directory as .pol and asks a
 * plugin to apply it.
 */
package com.novell.application.zenworks.ted.agents.policy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.servman.facilitatorinterface.FacilitatorPluginCmd;
import com.novell.application.servman.policies.PolicyCreationException;
import com.novell.application.servman.policies.PolicyFile;
import com.novell.application.servman.policies.PolicyIOException;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.PolicyInterface;
import com.novell.application.servman.policies.PolicyUtils;
import com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.policypackage;
import com.novell.application.zenworks.common.util.file.NGetFilePath;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicyPackage;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.application.zenworks.services.scheduler.schedule.NeverSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.ScheduleCreationException;
import com.novell.application.zenworks.ted.TED;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDExtractAgent;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgent;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgent;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDWebAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.BinaryPatchingDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.StoreAndForwardDistribution;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.util.NSModel;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 *
 * ************************************************************************
 * ** This is the agent for distributing policy objects.
 * ************************************************************************
 */
public final class PolicyAgent extends TEDAgent {
   private static final String CURRENT_REVISION = "001";

   private static final int UNEXPECTED_1 = 1;
   protected static final int NAMESPACE_EXCEPTION = 2;
   protected static final int COMPONENT_CREATION_EXCEPTION = 3;

   /**
    * Name of the text file the gather step writes next to each distribution file; each entry is
    * two lines, a name and then a revision number, and IsFileListTheSame compares the old and new
    * copies line by line to detect an unchanged distribution.
    */
   private static final String policyFileListFileName = "pollist.txt";

   /**
    * Placeholder package name written with revision 0 when the distribution has no
    * zentedPolicyPackageList attribute or the attribute has no values, so even a distribution
    * without packages leaves a list entry that can be compared with the next one.
    */
   private static final String NO_POLICIES = "noPolicies";

   /**
    * Root element name of the AgentData document built by saveData and WebAgent.save; its only
    * child is the Patching element.
    */
   private static final String xmlAgentDataStr = "AgentData";
   /**
    * Child of AgentData whose text is "1" when patching is on and "0" otherwise; isPatchingOn and
    * WebAgent.show read it, and only WebAgent.save ever writes "1".
    */
   private static final String xmlPatchingStr = "Patching";
   /**
    * Name of the child elements in the ListData XML posted to WebAgent.save; each Node's text is
    * one package name and its position among the Nodes becomes the stored order.
    */
   private static final String xmlNodeStr = "Node";

   public PolicyAgent() {
      super();
   }

   /**
    * Each call builds a new inner agent bound to the given info; the inner agents share only the
    * outer class's constants and helpers.
    */
   @Override
   @SuppressWarnings("unchecked")
   public TEDExtractAgent getExtractAgent(TEDExtractAgentInfo info) {
      return new PolicyAgent.ExtractAgent( info );
   }

   @Override
   public TEDGatherAgent getGatherAgent(TEDGatherAgentInfo info) {
      return new PolicyAgent.GatherAgent( info );
   }

   /**
    * No post-process agent is supplied; the method returns null for every info.
    */
   @Override
   public TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo info) {
      return null;
   }

   @Override
   public TEDC1UIAgent getC1UIAgent(TEDC1UIAgentInfo info) {
      return new PolicyAgent.C1UIAgent(info);
   }

   @Override
   public TEDWebAgent getWebAgent(TEDWebAgentInfo info) {
      return new PolicyAgent.WebAgent(info);
   }

   // ========================================================================
   //        C1 Client User Interface Agent
   // ========================================================================
   class C1UIAgent extends TEDC1UIAgent implements ActionListener, ListSelectionListener, MouseListener {
      /**
       * Console page for editing which packages the distribution carries and in what order. This
       * attribute of the distribution object holds one typed-name value per package: element 0 is
       * the package name and element 1 its position, written by savePackageListAttribute and read
       * back in position order by populateList.
       */
      private final String ZENTEDPOLICYPACKAGELIST = "zentedPolicyPackageList";

      // Policy package class names
      private final String CLASS_SERVER_POLICY_PACKAGE              = "zenServerPackage";
      /**
       * Entries of this class get the location icon in populateList; every other resolvable entry
       * gets the server package icon.
       */
      private final String CLASS_SERVICE_LOCATION_PACKAGE           = "zenServiceLocationPackage";
      /**
       * The only class the add selector offers, the source of the default icon, and the class name
       * given to PathFacade.createValueList when syncWithOthers turns a list name into a directory
       * entry.
       */
      private final String CLASS_DISTRIBUTED_SERVER_PACKAGE         = "zenDistributedServerPackage";

      
      private Shell shell = null;
      private ObjectEntry oe = null;
      private PropertyBook propertyBook;
      private PageSnapin pageSnapin;
      /**
       * Distribution being edited; its AgentData XML is read in readData and replaced in saveData.
       */
      private TEDDistribution td;
      private JPanel panel = null;
      private NList list;
      private JButton addButton;
      private JButton deleteButton;
      private JButton upButton;
      private JButton downButton;
      private JButton propertiesButton;
      /**
       * Namespace of the distribution entry; set in the constructor, reread in readData and
       * refilled on demand in saveData and addPressed.
       */
      private NDSNamespace ns;
      private ObjectEntry user;
      /**
       * Directory details of the distribution object; readData replaces it with a fresh copy,
       * savePackageListAttribute edits its package attribute, and saveData writes it back with
       * update.
       */
      private NSObject nsObj;
      /**
       * Tree root entry used as the base when populateList resolves package names; it is assigned
       * only in saveData and propertiesPressed.
       */
      private ObjectEntry treeOE;
      /**
       * Effective rights of the signed-in identity on the attributes from
       * getHandledAttributeNames; that array holds a single name, so element 0 covers
       * zentedPolicyPackageList.
       */
      private Rights[] rights;
      /**
       * Package names as last loaded by populateList or last synchronized by syncWithOthers;
       * returnDeleteVector and returnWriteVector compare the list against it to find which
       * back-links to drop and which to add. It is created in layoutControls, so getComponent must
       * have run before readData or saveData touch it.
       */
      private Vector startList;
      private Vector endList;

      /**
       * Takes shell, property book, page and distribution from the info, then resolves the
       * distribution's directory object, its entry and the entry's namespace, which the rest of
       * the page relies on.
       */
      C1UIAgent(TEDC1UIAgentInfo info) {
         super(info);
         shell = info.getShell();
         propertyBook = info.getPropertyBook();
         pageSnapin = info.getPageSnapin();
         td = info.getDistribution();

         try {
            nsObj = ((TEDObject)td).getNSObject();
         }
         catch (SPIException ex) {
         }
         oe = nsObj.getObjectEntry();
         ns = (NDSNamespace)oe.getObjectType().getNamespace();
      }

      public String getDisplayName() {
         return new String(PolicyAgentRes.getString("AGENT_DISPLAY_NAME"));
      }

      /**
       * The panel is built once, on the first call; every call then sets the buttons from the
       * current list selection.
       */
      public JComponent getComponent() {
         if (panel == null) {
            layoutControls();
         }

         enableControls();
         return panel;
      }

      /**
       * Loads the stored list into the page. Returns without touching the list when AgentData
       * cannot be read or is absent; otherwise refreshes namespace, identity, rights and object
       * details and fills the list only when the identity may read the package attribute,
       * disabling the list and every button when it may not.
       */
      public void readData() {
         Document xmlAgentData = null;
         Element agentData = null;

         try {
            xmlAgentData = td.getXMLAgentData();

         } catch (JDOMException ex) {
            return;
         } catch(SPIException ex) {
            return;
         }

         // A distribution with no AgentData leaves the list empty, so canSave will refuse it until
         // a package is added.
         if (xmlAgentData == null) {
            return;   //This is okay, might never have been edited.
         } else {
            agentData = xmlAgentData.getRootElement();
         }


         try {
            ns = (NDSNamespace)oe.getObjectType().getNamespace();
            user = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);

            // The rights array lines up with the names array, so this request returns one entry.
            rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, user, getHandledAttributeNames());
            nsObj = ((AdminNamespace)ns).getDetails(oe);

            if (rights[0].hasReadRights() ) {
               // A missing attribute is passed as null, and populateList then leaves the list and
               // startList unchanged.
               populateList( (NDSObjectAttribute) nsObj.getAttribute(ZENTEDPOLICYPACKAGELIST) );
               enableControls();
            } else {
               list.getList().setEnabled( false );
               upButton.setEnabled( false );
               downButton.setEnabled( false );
               addButton.setEnabled( false );
               deleteButton.setEnabled( false );
               propertiesButton.setEnabled( false );
            }
         } catch (SPIException ex) {
            new NSPIExceptionMsgBox(shell, ex, PolicyAgentRes.getString("INVALID_ENTRY_ERROR")).setVisible(true);
         }

         enableControls();
      }

      /**
       * Brings each package's zenpolAssociation attribute in line with the list. The names removed
       * and added since startList was last set are collected first; startList is then reset to the
       * current list, so the next save compares against this state. Each removed package loses the
       * back-link value and each added one gains it, with an update written only when the
       * attribute changed. A UniqueSPIException with error code -602 moves on to the next name
       * silently; other directory errors show a message box and the loop continues.
       */
      private void syncWithOthers() {
         // Set manifold relationships
         Vector zp = returnDeleteVector(); // Get the packages to remove relationships from
         Vector zl = returnWriteVector();  // Get the packages to create relationships to
         boolean shouldAdd = false;
         ValueList vl;
         ValueList mvl;
         Enumeration v;      // Used to enumerate Vectors
         ObjectEntry tmpoe;
         NDSAttributeDefinition attrDef;
         ObjectAttribute mattr;
         PathFacade ppath;
         ValueList path;
         NSObject nsPolicyObj;

         // This reset must come after both vectors above are built; clearing first would make
         // every node look added and none removed.
         startList.clear();
         NListNode[] currList = list.getNodes();
         for ( int i=0; i<currList.length; i++ ) {
            // Fill in the current rights assignments as an accurate, curent set of rights
            startList.addElement(((JLabel)currList[i]).getText());
         }
         // The back-link value: a path value holding the distribution's unrooted name and its
         // class name, with 0 as its number. The same value is searched for, removed and added on
         // every package.
         vl = PathFacade.createValueList(0L,
                                         ns.getUnrootedName(oe),
                                         oe.getObjectType().getName());

         v = zp.elements();
         while ( v.hasMoreElements() ) {
            try {
               shouldAdd = false;

               // Wraps the package name in a path value, reads the name back from its volume field
               // and prefixes it with the tree root name and "/" to look up the package entry.
               ppath = (PathFacade) PathFacade.createValueList(0L, (String) v.nextElement(),
                       CLASS_DISTRIBUTED_SERVER_PACKAGE).createFacade();
               tmpoe = ((AdminNamespace)ns).getObjectEntry(oe.getRoot().getName() + "/" + ppath.getVolume());
               nsPolicyObj = ((AdminNamespace)ns).getDetails(tmpoe);
               // shouldAdd here only means an update is needed; it is set when the existing
               // attribute held the value and the value was removed.
               mattr = (NDSObjectAttribute) nsPolicyObj.getAttribute("zenpolAssociation");
               if (mattr != null) {
                  if (mattr.contains(vl) == true) {
                     // The value list exists, remove it
                     shouldAdd = true;
                     mattr.removeComponent(vl);
                  }
               }
               if (shouldAdd == true) {
                  try {
                     ((AdminNamespace)ns).update(nsPolicyObj);
                  }
                  catch (SPIException dou) {
                     // Error code -602 from an update skips straight to the next name without a
                     // message; any other error is reported.
                     if (dou instanceof UniqueSPIException)
                        if (((UniqueSPIException)dou).getErrorCode() == -602)
                           continue;
                     new NSPIExceptionMsgBox(shell, dou, policypackage.getString("RELATIONS_NOT_CORRECT")).setVisible(true);
                  }
               }
            } catch (SPIException spe) {
               if (spe instanceof UniqueSPIException)
                  if (((UniqueSPIException)spe).getErrorCode() == -602)
                     continue;
               new NSPIExceptionMsgBox(shell, spe, policypackage.getString("RELATIONS_NOT_CORRECT")).setVisible(true);
            } catch (SnapinVetoException spe) {
            }
         }
         v = zl.elements();
         while ( v.hasMoreElements() ) {
            try {
               shouldAdd = false;

               path = PathFacade.createValueList(0L, (String) v.nextElement(),
                       CLASS_DISTRIBUTED_SERVER_PACKAGE);
               ppath = (PathFacade) path.createFacade();
               tmpoe = ((AdminNamespace)ns).getObjectEntry(oe.getRoot().getName() + "/" + ppath.getVolume());
               nsPolicyObj = ((AdminNamespace)ns).getDetails(tmpoe);
               mattr = (NDSObjectAttribute) nsPolicyObj.getAttribute("zenpolAssociation");
               // A package without the attribute gets a new one built from the definition looked
               // up on the distribution entry, holding only the back-link value.
               if (mattr == null) {
                  shouldAdd = true;
                  attrDef = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(oe,"zenpolAssociation");
                  mattr = new NDSObjectAttribute(attrDef);
                  mvl = vl;
                  mattr.addComponent(mvl);
                  nsPolicyObj.addAttribute(mattr);
               } else {
                  // Adding only a missing value keeps the attribute free of duplicates when a
                  // package is listed again.
                  if (mattr.contains(vl) == false) {
                     // This is a new value, add the back link
                     shouldAdd = true;
                     mattr.addComponent(vl);
                  }
               }
               if (shouldAdd == true) {
                  try {
                     ((AdminNamespace)ns).update(nsPolicyObj);
                  }
                  catch (SPIException dou) {
                     if (dou instanceof UniqueSPIException)
                        if (((UniqueSPIException)dou).getErrorCode() == -602)
                           continue;
                     new NSPIExceptionMsgBox(shell, dou, policypackage.getString("RELATIONS_NOT_CORRECT")).setVisible(true);
                  }
               }
            } catch (SPIException spie) {
               if (spie instanceof UniqueSPIException)
                  if (((UniqueSPIException)spie).getErrorCode() == -602)
                     continue;
               new NSPIExceptionMsgBox(shell, spie, policypackage.getString("RELATIONS_NOT_CORRECT")).setVisible(true);
            } catch (Exception ex) {
            }
         }
      }

      /*
       * populateList() - populate the internal list with newly specified packages
       */
      private void populateList(NDSObjectAttribute attribute) {
         if (attribute != null) {
            ImageIcon serverIcon   = uicommon.getImageIcon(CLASS_DISTRIBUTED_SERVER_PACKAGE + ".gif");
            ImageIcon locationIcon = uicommon.getImageIcon(CLASS_SERVICE_LOCATION_PACKAGE + ".gif");
            ObjectAttribute oa = (ObjectAttribute) attribute;
            Enumeration e = oa.getValueComponents();
            ValueList vl;
            String valueString;
            ImageIcon icon = null;
            SortedNListNodes sortedNListNodes;
            int index;
            ObjectEntry packOE;

            // The icon carries over between values: a name whose entry cannot be resolved keeps
            // the icon of the value before it, which is the server icon for the first value.
            icon = serverIcon; // default

            sortedNListNodes = new SortedNListNodes();

            // Extract the value and index from the value component
            startList.clear();
            while(e.hasMoreElements()) {
               vl = (ValueList)e.nextElement();

               valueString = ((StringValue) vl.getElementAt(0)).getValue();

               try {
                  // Names are resolved relative to treeOE; a lookup failure only affects the icon,
                  // and the name is still listed.
                  packOE = ((AdminNamespace)ns).getObjectEntry(treeOE, valueString);
                  if ( packOE.getObjectType().getName().equalsIgnoreCase(CLASS_SERVICE_LOCATION_PACKAGE)) {
                     icon = locationIcon;
                  } else {
                     icon = serverIcon;
                  }
               } catch (SPIException spe) {
                  //Do nothing, this may be a policy in a tree
                  // that is not currently connected to.  We will
                  // make it show up with the same icon as the other
                  // policies.
               }

               LongValue l = (LongValue) vl.getElementAt(1);
               // The stored position is a long narrowed to int; it decides only the display order,
               // since saving renumbers the nodes from 0.
               index = (l.getLongValue()).intValue();

               // valueString is the name of a policy
               // index is where it goes in the list

               sortedNListNodes.addNode( new IndexedNListNode(new NListNode(valueString, icon), index) );

               startList.add(valueString);
            }

            list.addNodes(sortedNListNodes.getSortedNListNodes());
         }
      }

      /**
       * Returns the one attribute whose rights readData and saveData request; its position in this
       * array is the index used into rights.
       */
      private String[] getHandledAttributeNames() {
         String[] names = new String[1];

         names[0] = ZENTEDPOLICYPACKAGELIST;

         return names;
      }

      /**
       * An empty list is refused with a message box, so a distribution cannot be saved from this
       * page without at least one package.
       */
      public boolean canSave() {
         if (( list.getNodes() ).length == 0) {
            new NMsgBox(panel, PolicyAgentRes.getString("AGENT_DISPLAY_NAME"),
                        PolicyAgentRes.getString("agentSpecifiedWithNothingInIt"),
                        3).show();
            return false;
         } else {
            return true;
         }
      }

      /**
       * Writes the page back. Namespace, identity, rights and tree root are fetched here when
       * readData did not set them. The package attribute is rewritten only with write rights, but
       * the distribution object is updated either way. Any error returns false before back-links
       * are touched; otherwise syncWithOthers runs and a new AgentData document replaces the
       * stored one. The result is true only when every step succeeded.
       */
      public boolean saveData() {
         Element agentData = null;
         // A fresh document is built each time, so nothing else the stored AgentData held is
         // carried over.
         Document xmlAgentData = new Document(new Element(xmlAgentDataStr));

         agentData = xmlAgentData.getRootElement();

         try {
            if (ns == null)
               ns = (NDSNamespace)oe.getObjectType().getNamespace();

            if (user == null)
               user = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);

            if (rights == null)
               rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, user, getHandledAttributeNames());

            if ( treeOE == null )
               treeOE = ((AdminNamespace)ns).getObjectEntry(null, oe.getRoot().getName());

            // Without write rights the attribute is left as loaded, so the update below writes
            // back the object as readData fetched it.
            if (rights[0].hasWriteRights() ) {
               savePackageListAttribute();
            }

            ((AdminNamespace)ns).update(nsObj);
         } catch (SPIException ex) {
            new NSPIExceptionMsgBox(shell, ex).setVisible(true);
            return false;
         } catch (SnapinVetoException ex) {
            new NMsgBox(getParentFrame(), PolicyAgentRes.getString("ERROR"), "snapinVetoException", 2).setVisible(true);
            return false;
         } catch (NamespaceException ex1) {
            return false;
         } catch (ComponentCreationException ex2) {
            return false;
         }

         // This page always records Patching as "0", so a save from here makes getWorkOrder choose
         // store-and-forward.
         agentData.addContent(new Element(xmlPatchingStr).setText("0"));

         // Runs only after the distribution update succeeded, since each catch above returns
         // first; its own errors are reported inside it and do not change the result.
         syncWithOthers();

         try {
            td.setAgentData(null);
            td.setXMLAgentData(xmlAgentData);
         }
         catch (Exception ex) {
            ex.printStackTrace();
            return false;
         }
         return true;
      }

      /**
       * Rebuilds the package attribute from the list's current order. An existing attribute is
       * emptied first so removed names disappear; a missing attribute is created at the first
       * node. Each node becomes a typed-name value of its text, its position and 0, so nodes [X,
       * Y] give ("X", 0, 0) and ("Y", 1, 0). An empty list with no existing attribute adds
       * nothing.
       */
      private void savePackageListAttribute() throws SPIException,
                                                     NamespaceException,
                                                     ComponentCreationException {
         NDSObjectAttribute attrib;
         ObjectAttribute nsObjectAttribute;
         Vector strings;

         // Save the package list attribute
         attrib = (NDSObjectAttribute)nsObj.getAttribute(ZENTEDPOLICYPACKAGELIST);

         if (attrib != null) {
            nsObjectAttribute = (ObjectAttribute)attrib;
            nsObjectAttribute.removeAllComponents();
         } else nsObjectAttribute = null;

         // vector of strings that need to be put in the attribute
         strings = null;

         int num = list.getNumNodes();
         for (int i = 0; i < num; i++) {
            strings = new Vector(3);
            strings.addElement(list.getNodeAt(i).toString());
            strings.addElement(new Long(i));
            strings.addElement(new Long(0));

            // Only the first pass can take this branch, since the attribute created here makes
            // nsObjectAttribute non-null for later nodes.
            if (nsObjectAttribute == null) {
               NDSAttributeDefinition attrDef = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(oe,
                      ZENTEDPOLICYPACKAGELIST);
               nsObjectAttribute = new NDSObjectAttribute(attrDef);
               nsObjectAttribute.addComponent(((Syntax)NDSSyntax.SYN_TYPED_NAME).createValueComponent(strings));
               nsObj.addAttribute(nsObjectAttribute);
            } else {
               nsObjectAttribute.addComponent(((Syntax)NDSSyntax.SYN_TYPED_NAME).createValueComponent(strings));
            }
         }
      }

      /**
       * Handles both button clicks and the ADD and DELETE commands sent by the Insert and Delete
       * key bindings from layoutControls; Properties is reached only by its button or a double
       * click. Buttons are refreshed after every action.
       */
      public void actionPerformed(ActionEvent ev) {
         Object source = ev.getSource();

         if (source == addButton || ev.getActionCommand().equals("ADD")) {
            addPressed();
         } else if (source == deleteButton || ev.getActionCommand().equals("DELETE")) {
            deletePressed();
         } else if (source == upButton || ev.getActionCommand().equals("UP")) {
            upPressed();
         } else if (source == downButton || ev.getActionCommand().equals("DOWN")) {
            downPressed();
         } else if (source == propertiesButton) {
            propertiesPressed();
         }
         enableControls();
      }

      /**
       * Opens the detail view for the first selected node. The name is resolved from the tree
       * root, its parent container is taken, and the part of the name before the first dot is
       * looked up in that container; for "Pkg.Org" that is "Pkg" inside the container of Pkg.Org.
       * A name without a dot opens nothing, and lookup errors show a message box.
       */
      private void propertiesPressed() {
         if (shell != null) {
            try {
               if ( treeOE == null )
                  treeOE = ((AdminNamespace)ns).getObjectEntry(null, oe.getRoot().getName());

               // Objects that can be pulled up in properties:
               NListNode[] serviceNodes = list.getSelectedNodes();

               if (serviceNodes != null && serviceNodes.length > 0) {
                  // we only allow one at the moment, so get the first
                  String serviceName = serviceNodes[0].toString();
                  if (serviceName != null) {
                     // find the containing object
                     ObjectEntry oContainer = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(), serviceName);
                     oContainer = NamespaceUtils.getParentObjectEntry(oContainer);
                     int lastDot = serviceName.indexOf(".");

                     if (lastDot != -1) {
                        serviceName = serviceName.substring(0, lastDot);
                        ObjectEntry policypackage = ((AdminNamespace)ns).getObjectEntry(oContainer, serviceName);
                        DefaultObjectEntryCollection collection = new DefaultObjectEntryCollection(policypackage);
                        shell.showDetails(collection, false);
                     }
                  }
               }
            } catch (SPIException ex) {
               new NSPIExceptionMsgBox(shell, ex).setVisible(true);
            }
         }
      }

      /**
       * Builds the page: a labelled list in the centre, Add, Delete and Properties at the bottom
       * right, and Up and Down at the bottom left. It also creates startList and endList, which
       * the load and save paths use, so it must run before them.
       */
      private void layoutControls() {

         panel = new JPanel(new BorderLayout(0,5));

         KeyStroke addKey, deleteKey;
         // Insert and Delete act while focus is anywhere inside the panel and arrive at
         // actionPerformed as the ADD and DELETE commands.
         addKey = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
         panel.registerKeyboardAction(this, "ADD", addKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
         deleteKey = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
         panel.registerKeyboardAction(this, "DELETE", deleteKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

         startList = new Vector(10);
         endList = new Vector(10);
         JPanel listPanel = new JPanel(new BorderLayout(0,2));
         JLabel label = new JLabel();
         list = new NList();
         list.getList().addListSelectionListener(this);
         list.getList().addMouseListener(this);
         // Several separate ranges can be selected; delete, up and down all work on the full set
         // of selected indices.
         list.getList().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         Loc.setText(label, list, PolicyAgentRes.getString("POLICY_PACKAGE_TABLE_TITLE"));
         listPanel.add(label, BorderLayout.NORTH);
         listPanel.add(list, BorderLayout.CENTER);
         panel.add(listPanel, BorderLayout.CENTER);

         addButton = new JButton();
         Loc.setText(addButton, PolicyAgentRes.getString("ADD"));
         addButton.addActionListener(this);

         deleteButton = new JButton();
         Loc.setText(deleteButton, PolicyAgentRes.getString("DELETE"));
         deleteButton.addActionListener(this);

         propertiesButton = new JButton();
         Loc.setText(propertiesButton, PolicyAgentRes.getString("PROPERTIES"));
         propertiesButton.addActionListener(this);

         JPanel buttonPanel = new JPanel(new BorderLayout(10,0));
         JPanel subPanel;
         JPanel buttonSubPanel;

         subPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
         buttonSubPanel = new JPanel(new GridLayout(1, 3, 5, 0));
         buttonSubPanel.add(addButton);
         buttonSubPanel.add(deleteButton);
         buttonSubPanel.add(propertiesButton);
         subPanel.add(buttonSubPanel);
         buttonPanel.add(subPanel, BorderLayout.EAST);

         subPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         buttonSubPanel = new JPanel(new GridLayout(1, 2, 5, 0));
         upButton = new JButton();
         Loc.setText(upButton, PolicyAgentRes.getString("UP"));
         upButton.addActionListener(this);

         downButton = new JButton();
         Loc.setText(downButton, PolicyAgentRes.getString("DOWN"));
         downButton.addActionListener(this);
         buttonSubPanel.add(upButton);
         buttonSubPanel.add(downButton);
         subPanel.add(buttonSubPanel);
         buttonPanel.add(subPanel, BorderLayout.WEST);

         panel.add(buttonPanel, BorderLayout.SOUTH);
      }

      /**
       * Case-insensitive test of whether any node's label text equals the name; addPressed uses it
       * to skip packages already listed. Each node is cast to JLabel to read its text.
       */
      private boolean containsInNList(NList list, String name) {
         NListNode[] nodes = list.getNodes();

         for ( int i=0; i<nodes.length; i++ ) {
            if (((JLabel)nodes[i]).getText().equalsIgnoreCase(name))
               return true;
         }
         return false;
      }

      /**
       * Returns the names in startList that no current node matches, ignoring case; these packages
       * lose their back-link. With startList [A, B] and nodes [b, C] the result is [A]. When the
       * list is empty every name in startList is returned.
       */
      private Vector returnDeleteVector() {
         Vector delVec = new Vector (10);
         int     i = 0;
         Enumeration e;
         NListNode[] currList = list.getNodes();
         boolean found;

         e = startList.elements();
         while ( e.hasMoreElements() ) {
            found = false;
            String s = (String) e.nextElement();
            if ( currList.length == 0 ) {
               // User selected the delete action for all of the nodes
               delVec.addElement(s);
            } else {
               for ( i=0; i<currList.length; i++ ) {
                  String match = ((JLabel)currList[i]).getText();
                  if (match.equalsIgnoreCase(s) == true ) {
                     found = true;
                  }
               }
               if ( found == false) {
                  delVec.addElement(s);
               }
            }
         }
         return delVec;
      }

      /**
       * Returns the node names that startList does not contain, ignoring case; these packages gain
       * a back-link. With startList [A, B] and nodes [b, C] the result is [C], and an empty
       * startList returns every node.
       */
      private Vector returnWriteVector() {
         Vector writeVec = new Vector (10);
         Enumeration e;
         NListNode[] currList = list.getNodes();
         boolean found;

         for ( int i=0; i<currList.length; i++ ) {
            found = false;
            if (startList.isEmpty() == false ) {
               e = startList.elements();
               while ( e.hasMoreElements() ) {
                  String s = (String) e.nextElement();
                  String match = ((JLabel)currList[i]).getText();
                  if (match.equalsIgnoreCase(s) == true ) {
                     found = true;
                  }
               }
               if ( found == false ) {
                  writeVec.addElement( ((JLabel)currList[i]).getText());
               }
            }
            else {
               writeVec.addElement( ((JLabel)currList[i]).getText());
            }
         }
         return writeVec;
      }

      /**
       * Opens a selector for distributed server packages, starting at the distribution's entry or
       * at its parent when that entry is not a container, with the root not selectable. Each
       * selected entry's unrooted name is appended unless the list already holds it, ignoring
       * case, and every added node gets the server package icon. The property book is marked
       * modified only when something was added.
       */
      private void addPressed() {
         // get the ObjectEntry for where the add dialog should start
         ObjectEntry oBaseOE = oe;

         // If we're not a container, we need to get the
         // dialog to start at our parent.
         if (!(oe.getObjectType().isContainer())) {
            oBaseOE = oBaseOE.getParent();
         }

         // Set up the selector
         String allowed[] = {CLASS_DISTRIBUTED_SERVER_PACKAGE};

         ObjectEntrySelector selector = new ObjectEntrySelector(this.getParentFrame(),
                                                                oBaseOE, "", allowed);
         // Set the selection, dialog and collection modes
         selector.setSelectionMode(2);
         selector.setDialogMode(2);
         selector.setCollectionMode(2);
         // No selection of the root
         selector.setRootSelectable(false);
         selector.show();
         ObjectEntry[] objects = selector.getSelectedObjectEntries();

         if (! (objects== null)) {
            // Get the selected objects and insert them into the list at the
            // end if they're not already present.
            boolean added = false;
            int len = objects.length;
            String theName = null;
            ImageIcon imageIcon = null;
            ImageIcon icon = uicommon.getImageIcon(CLASS_DISTRIBUTED_SERVER_PACKAGE + ".gif");
            ImageIcon curIcon = icon;
            for (int i = 0; i < len; i++) {
               if (ns == null) ns = (NDSNamespace)oe.getObjectType().getNamespace();

               theName = (ns).getUnrootedName(objects[i]);
               String oType = objects[i].getObjectType().getName();
               imageIcon = curIcon;
               if ( !containsInNList(list, theName)) {
                  // Object is not present in the list; add it.
                  list.addNode(new NListNode(theName, imageIcon));
                  added = true;
               }
            }

            if (added) {
               // Set the property book modified
               propertyBook.setModified(true, pageSnapin);
            }
         }

         // Focus is moved back through the parent and panel to the Add button after the dialog
         // closes, keeping it inside the panel where the Insert and Delete bindings act.
         panel.getParent().requestFocus();
         panel.requestFocus();
         addButton.grabFocus();
      }

      /**
       * Removes every selected node, marks the book modified and selects the node that followed
       * the last one removed. With [a, b, c, d, e, f] and [1, 3, 4] selected the target is 4 - 2 =
       * 2, which after removal is f in [a, c, f].
       */
      private void deletePressed() {
         int i = 0;
         int[] indices = list.getList().getSelectedIndices();
         int nextToBeSelected = 0;
         NListNode[] currList;

         if (indices.length > 0) {
            // The node that is to be selected is
            // the index of last item deleted -
            // the # of items deleted before that node.
            nextToBeSelected = indices[indices.length - 1] - (indices.length - 1);
         }

         // There is something to delete
         if (list.getNumNodes() > 0) {
            // Do we have a selection greater than list size???
            if (list.getNumNodes() > list.getSelectedIndex()) {
               currList = list.getSelectedNodes();
               boolean deleted = false;
               for (i =0; i < currList.length; i++) {
                  list.removeNode(currList[i]);
                  deleted = true;
               }
               if (deleted) {
                  propertyBook.setModified(true, pageSnapin);
               }
               // get the list repainted
               ((Component)list).repaint();
               // When the last removed node was at the end, the target equals the new size and
               // steps back one: deleting c from [a, b, c] selects b. After removing every node
               // the target becomes -1.
               if (nextToBeSelected == list.getNumNodes()) {
                  nextToBeSelected--;
               }
               list.setSelectedIndex(nextToBeSelected);
            }
         }
         panel.getParent().requestFocus();
         panel.requestFocus();
         deleteButton.grabFocus();
      }

      /**
       * With [a, b, c, d] and [0, 1, 3] selected, rows 0 and 1 already sit at the top, so the scan
       * stops at 3; c is moved below d, giving [a, b, d, c], and the selection becomes [0, 1, 2].
       */
      private void upPressed() {
         // Move the selected items up; we start at low index.
         // The count of contiguous selected entries at top
         // (minus one missing each time) is the # that will not be moved

         int[] oldIndices = list.getList().getSelectedIndices();
         int len = oldIndices.length;
         int[] newIndices = new int[len];
         System.arraycopy(oldIndices, 0, newIndices, 0, len);
         int i = 0;
         // Determine the index where we'll start
         for (i = 0; i < len; i++) {
            if (oldIndices[i] > i) {
               break;
            }
         }
         NListNode oNode = null;
         boolean moved = false;
         // Continues from the index the scan stopped at; each step removes the node just above a
         // selected row and reinserts it at that row's index, so the selected node moves up by
         // one.
         for (i = i; i < len; i++) {
            oNode = list.getNodeAt(oldIndices[i] - 1);
            list.removeNodeAt(oldIndices[i] - 1);
            list.insertNodeAt(oNode, oldIndices[i]);
            newIndices[i] = oldIndices[i] - 1;
            moved = true;
         }

         // Selection, repaint and the modified flag change only when at least one node moved.
         if (moved) {
            list.getList().setSelectedIndices(newIndices);
            ((Component)list).repaint();
            // Set the property book modified
            propertyBook.setModified(true, pageSnapin);
         }
      }

      /**
       * The scan stops at the first selected row, counting from the end, that has more rows below
       * it than selected rows after it. With [a, b, c, d] and [0, 3] selected, row 3 has none
       * below and row 0 has 3 > 1, so b is moved above a, giving [b, a, c, d], and the selection
       * becomes [1, 3].
       */
      private void downPressed() {
         // Move the selected items down; we start at high index.
         // The count of contiguous selected entries at bottom
         // (minus one missing each time) is the # that will not be moved
         NListNode oNode;


         int numItems = list.getNumNodes(); // The max index

         int[] oldIndices = list.getList().getSelectedIndices();
         int len = oldIndices.length;
         int[] newIndices = new int[len];
         System.arraycopy(oldIndices, 0, newIndices, 0, len);
         int i = 0;
         // Determine the index where we'll start
         for (i = len - 1; i >= 0; i--) {
            if (((numItems - 1) - oldIndices[i]) >
                ((len - 1) - i)) {
               break;
            }
         }
         oNode = null;
         boolean moved = false;
         // When the scan never stopped, i is -1 and nothing moves.
         for (i = i; i >= 0; i--) {
            oNode = list.getNodeAt(oldIndices[i] + 1);
            list.removeNodeAt(oldIndices[i] + 1);
            list.insertNodeAt(oNode, oldIndices[i]);
            newIndices[i] = oldIndices[i] + 1;
            moved = true;
         }

         if (moved) {
            list.getList().setSelectedIndices(newIndices);
            ((Component)list).repaint();
            // Set the property book modified
            propertyBook.setModified(true, pageSnapin);
         }
      }

      /**
       * Up is enabled unless the selection is exactly the first rows, tested by comparing the
       * count with the last index plus one: [0, 1] disables it and [0, 2] enables it. Down is
       * enabled unless the selection fills the last rows: with 5 nodes, [3, 4] gives 5 - 3 = 2,
       * not above 2, so it is disabled. Delete needs any selection and Properties exactly one.
       */
      private void enableControls() {
         int[] x = list.getList().getSelectedIndices();
         if ((list.getNumNodes() > 0) && (x.length != 0) ){
            int length = x.length;
            // Enable the up button if the added index is less
            // than the index of the first one in the array
            if (length < x[length-1]+1 ){
               upButton.setEnabled(true);
            } else {
               upButton.setEnabled(false);
            }

            // Enable the down button if the number of nodes
            // minus the first index is more than the size of the array
            if ((list.getNumNodes() - x[0]) > length) {
               downButton.setEnabled(true);
            } else {
               downButton.setEnabled(false);
            }

            deleteButton.setEnabled(true);
            if (x.length==1) {
               propertiesButton.setEnabled(true);
            }
            else {
               propertiesButton.setEnabled(false);
            }
         } else {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
            deleteButton.setEnabled(false);
            propertiesButton.setEnabled(false);
         }
      }

      /**
       * Selection changes in the list refresh the buttons.
       */
      public void valueChanged(ListSelectionEvent ev) {
         enableControls();
      }

      // get the frame that's the parent to this page
      private JFrame getParentFrame() {
         Component comp = (Component)this.propertyBook;

         while (comp != null && !(comp instanceof JFrame)) {
            comp = comp.getParent();
         }

         if (!(comp instanceof JFrame)) {
            // if there isn't a JFrame up the chain, use Shell
            comp = this.shell.getShellFrame();
         }

         return (JFrame)comp;
      }

      /**
       * A double click opens the selected package's details, as the Properties button does.
       */
      public void mouseClicked(MouseEvent evt) {
         if (evt.getClickCount() == 2) {
            propertiesPressed();
         }
      }

      public void mousePressed(MouseEvent evt) {}
      public void mouseReleased(MouseEvent evt) {}
      public void mouseEntered(MouseEvent evt) {}
      public void mouseExited(MouseEvent evt) {}
   }


   // Returns TRUE if patching is turned on for the given distribution
   // save state
   private boolean isPatchingOn(TEDDistribution td2) throws AgentException {
      // An absent AgentData document counts as off; otherwise the Patching child must exist and
      // only the exact text "1" means on. Read errors become an AgentException.
      Document xmlAgentData = null;
      Element agentData = null;

      try {
         xmlAgentData = td2.getXMLAgentData();
      } catch (JDOMException ex) {
         throw new AgentException(false, ex, "ERROR - reading AgentData from NDS.");
      } catch(SPIException ex) {
         throw new AgentException(false, ex, "ERROR - reading AgentData from NDS.");
      }

      if (xmlAgentData == null)
         return false;   //nothing there, must be false.
      else {
         agentData = xmlAgentData.getRootElement();
      }

      Element patchElement = agentData.getChild(xmlPatchingStr);
      boolean result;

      if (patchElement.getText().equals("1"))
         result=true;
      else
         result=false;

      return result;
   }

   // Returns the proper work order object.
   public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo info, TEDDistribution distribution) throws WorkOrderException {
      // Reads the revision limit and the delete-before-receive setting from the distribution and
      // passes both to the work order the Patching flag selects: BinaryPatchingDistribution for
      // "1", StoreAndForwardDistribution otherwise. Errors are wrapped in a WorkOrderException.
      int maxOldFilesToKeep;
      boolean deleteFilesStartingWithOld;

      try {
         maxOldFilesToKeep       = distribution.getMaxRevisions();
         deleteFilesStartingWithOld = distribution.deleteBeforeReceive();

         if (isPatchingOn(distribution)) {
            return new BinaryPatchingDistribution(info, deleteFilesStartingWithOld,
               maxOldFilesToKeep);
         } else {
            return new StoreAndForwardDistribution(info, deleteFilesStartingWithOld,
               maxOldFilesToKeep);
         }
      } catch (AgentException x) {
         x.printStackTrace();
         throw new WorkOrderException(false, x);
      } catch (SPIException y) {
         throw new WorkOrderException(false, y);
      }
   }


   // ========================================================================
   //           Gather Agent
   // ========================================================================
   class GatherAgent extends TEDGatherAgent {
      /**
       * Sending-side step that turns the listed packages into a distribution file and a
       * pollist.txt list. This attribute name matches the console page's, so the list read here is
       * the one the pages store.
       */
      private final String ZENTEDPOLICYPACKAGELIST = "zentedPolicyPackageList";

      // Policy package class names
      private final String CLASS_SERVER_POLICY_PACKAGE              = "zenServerPackage";
      private final String CLASS_SERVICE_LOCATION_PACKAGE           = "zenServiceLocationPackage";
      private final String CLASS_DISTRIBUTED_SERVER_PACKAGE         = "zenDistributedServerPackage";

      /**
       * Writer for pollist.txt in the new distribution's directory; opened at the start of
       * gatherDistribution and flushed and closed before the comparison reads the file.
       */
      private BufferedWriter policyFileList_Out = null;
      /**
       * Directory of the new distribution file; the list file is written there.
       */
      private String currentTSDir = null;

      /**
       * Only the directory of this file is used, to find the previous distribution's pollist.txt.
       */
      private File oldFile; // previous distribution file to compare against
      private File newFile; // current distribution file being processed
      private NSObject nsObj;

      GatherAgent(TEDGatherAgentInfo info) {
         super(info);

         currentTSDir = null;

         newFile = info.getNewFile();
         oldFile = info.getOldFile();

      }

      // Gathers the listed policy packages into the distribution file;
      // returns 0 if the content is the same as the previous distribution
      public long gatherDistribution() throws AgentException {
         // Returns 0 when the new pollist.txt matches the previous one, otherwise the distribution
         // file's length in bytes. AgentData must exist, as its absence throws, though nothing
         // else in it is used here.
         File distFile      = super.info.getNewFile();
         TEDDistribution td = super.info.getDistribution();

         try {
            nsObj = ((TEDObject)td).getNSObject();
         }
         catch (SPIException ex) {
            throw new AgentException(false, ex, "ERROR - reading the distribution object from NDS.");
         }

         // Read the agent data
         Document xmlAgentData = null;
         Element agentData     = null;

         try {
            xmlAgentData = td.getXMLAgentData();
         } catch (JDOMException ex) {
            throw new AgentException(false, ex, "ERROR - reading AgentData from NDS.");
         } catch(SPIException ex) {
            throw new AgentException(false, ex, "ERROR - reading AgentData from NDS.");
         }

         if (xmlAgentData == null) {
            throw new AgentException(false, null, "ERROR - reading AgentData from NDS.");
         } else {
            agentData = xmlAgentData.getRootElement();
         }

         // A file path with no parent directory gives null and stops the gather.
         currentTSDir = distFile.getParent();
         if (currentTSDir == null) {
            throw new AgentException(false, null, "ERROR - corrupt AgentData read from NDS.  (Distribution Path)");
         }

         PolicyFile policyBlob = null;
         File distToOperateOn = null;
         distToOperateOn = new File(distFile.getPath());

         try {
            // Opening the list file with FileOutputStream truncates any earlier copy in the same
            // directory.
            File temp = new File(currentTSDir+File.separator+policyFileListFileName);
            policyFileList_Out = new BufferedWriter(new OutputStreamWriter(
               new FileOutputStream(temp)));
         }
         catch(IOException ex) {
            throw new AgentException(false, null, "ERROR - creating the distribution file.  (Policy List File Creation)");
         }

         // Cleared as soon as the attribute holds any value, even when that package cannot be
         // found, so NO_POLICIES is written only for a missing or empty attribute.
         boolean noPolicies = true;
         // Cycle through all of the policy packages and their policies, add them all together into one stream
         ObjectAttribute attribute = (NDSObjectAttribute)nsObj.getAttribute(ZENTEDPOLICYPACKAGELIST);

         if (attribute != null) {
            // Values are read in stored attribute order, not sorted by their position element, so
            // the list file follows that order too.
            Enumeration enumer = attribute.getValueComponents();
            NDSPolicyPackage pp;
            String policyPackageDN = null;
            Object vl;

            ValueList componentEntry = null;
            SortedNListNodes sortedNListNodes;
            sortedNListNodes = new SortedNListNodes();

            while (enumer.hasMoreElements()) {
               vl = enumer.nextElement();
               componentEntry = (ValueList)vl;
               policyPackageDN = ((StringValue) componentEntry.getElementAt(0)).getValue();

               Console.Output(policyPackageDN + " policy package being gathered.",
                              6);

               pp = null;
               noPolicies = false;

               try {
                  ObjectEntry objTED = ((TEDObject)super.info.getDistribution()).getObjectEntry();
                  ObjectEntry root = objTED.getRoot();
                  // Package names are resolved relative to the root of the distribution's entry.
                  // When the package is not found pp stays null, so neither its entry nor its
                  // policies are written and the list file differs from one that had them.
                  pp = new NDSPolicyPackage(root,policyPackageDN);
               }
               catch (UniqueSPIException x) {
                  Console.Output("The policy package "+policyPackageDN+" was not found. Removing any previous policies sent with this package.",1);
               }
               catch (Exception x) {
                  Console.OutputStackTrace(x,1);
               }

               Vector allPolicies = null;
               if (pp != null) {
                  allPolicies = pp.getPolicies(true);
                  try {
                     // A PolicyFile is opened on the distribution file for each found package and
                     // closed after that package's policies.
                     policyBlob = new PolicyFile(distToOperateOn,false);
                  }
                  catch (Exception x) {
                     x.printStackTrace();
                     throw new AgentException(false, x, "ERROR - creating the distribution file.  (Policy File Creation)");
                  }
                  // A package without a Revision keeps 0; a policy without one keeps the value
                  // left by the package or the policy before it, since the same variable is
                  // reused.
                  int revision = 0;
                  try {
                      revision = pp.getIntegerAttribute("Revision");
                  } catch (UndefinedValueException e) {}
                  // Package entry first, then one entry per written policy, each as a name line
                  // and a revision line.
                  addPolicyPackageEntryToListFile(pp.getDN(), revision);
                  Enumeration enum1 = allPolicies.elements();
                  NDSPolicy p;
                  while (enum1.hasMoreElements()){
                     p = (NDSPolicy) enum1.nextElement();
                     try {
                         revision = p.getIntegerAttribute("Revision");
                     } catch (UndefinedValueException e) {}
                     PolicyInfo pinfo = new PolicyInfo();
                     pinfo.policyDN = p.getDN();
                     Console.Output("Processing policy "+pinfo.policyDN,6);
                     pinfo.policyClass = p.getClassName();
                     pinfo.treeName = p.getTreeName();
                     pinfo.policyPackage = policyPackageDN;
                     pinfo.isScheduled = p.isScheduledPolicy();
                     pinfo.isSingular = p.isSingularPolicy();
                     // Scheduled policies take their own schedule; a schedule error is logged and
                     // leaves the schedule as PolicyInfo had it. Unscheduled policies get a
                     // NeverSchedule.
                     if (pinfo.isScheduled) {
                        try {
                           pinfo.schedule = p.getSchedule();
                        }
                        catch (ScheduleCreationException sce) {
                           Console.Output("Schedule creation error: "+sce.getMessage(),6);
                           sce.printStackTrace();
                        }
                     }
                     else
                        pinfo.schedule = new NeverSchedule();
                     pinfo.flags = p.getFlags();
                     boolean policyWritten = true;
                     try{
                        // Registers the policy, opens its data stream by DN, then builds a policy
                        // object from the info that reads its settings from the directory policy
                        // and writes them to the stream.
                        policyBlob.addPolicy(pinfo);
                        DataOutputStream dos = policyBlob.getPolicyDataOutputStream(pinfo.policyDN);
                        PolicyInterface pobj;
                        try {
                           pobj = PolicyUtils.createPolicy(pinfo);
                           pobj.readPolicy(p);
                           pobj.write(dos);
                        }
                        catch (PolicyCreationException x) {
                           Console.OutputStackTrace(x,1);
                        }
                        catch (PolicyIOException x) {
                           Console.OutputStackTrace(x,1);
                           policyWritten = false;
                        }
                        catch (Exception x ) {
                           Console.OutputStackTrace(x,1);
                        }
                        try {
                           // The stream is closed after every policy, including when creating or
                           // writing the policy failed.
                           policyBlob.closeOutputStream();
                        }
                        catch (Exception x) {
                           x.printStackTrace();
                        }
                     }
                     catch (Exception x) {
                        Console.OutputStackTrace(x,1);
                        x.printStackTrace();
                     }
                     // The list entry is written even when adding the policy failed, but not when
                     // writing its data failed.
                     if (policyWritten)
                        addPolicyEntryToListFile(p.getDN(), revision);
                  }
                  try {
                     policyBlob.closeOutputStream();
                     policyBlob.close();
                  }
                  catch (Exception x) {
                     x.printStackTrace();
                  }
               }
            }
         }
         // Records the case of no listed package, so such a distribution still has a list entry
         // and two of them compare equal.
         if (noPolicies) {
            addPolicyPackageEntryToListFile(NO_POLICIES, 0);
         }  // end of no policy package case

         // flush and close the policy list file
         try {
            // The writer must be flushed and closed here, before IsFileListTheSame reads the file
            // back.
            if (policyFileList_Out != null) {
               policyFileList_Out.flush();
               policyFileList_Out.close();
            }
         }
         catch (IOException ex) {}

         // An unchanged list returns 0 before the placeholder step below.
         if (IsFileListTheSame()) {
            Console.Output("This distribution is exactly the same as the previous one.",6);
            return 0;
         }
         // An empty distribution file gets a single placeholder policy entry
         if (distToOperateOn.length()==0) {
            // Reached when nothing was written to the distribution file, for example when no
            // listed package was found.
            try {
               policyBlob = new PolicyFile(distToOperateOn,false);
            }
            catch (Exception x) {
               x.printStackTrace();
            }
            PolicyInfo pinfo = new PolicyInfo();
            pinfo.policyDN = "";
            pinfo.policyPackage = "";
            pinfo.policyClass = "";
            pinfo.treeName = "";
            pinfo.schedule = new NeverSchedule();
            try {
               policyBlob.addPolicy(pinfo);
            }
            catch (Exception x) {
               Console.OutputStackTrace(x,1);
               x.printStackTrace();
            }
            try {
               policyBlob.closeOutputStream();
               policyBlob.close();
            }
            catch (Exception x) {
               x.printStackTrace();
            }
         }
         // The size after any placeholder entry is the result.
         return distToOperateOn.length();
      }

      // Checks to see if the content list of two dists are the same
      private boolean IsFileListTheSame() {
         FileInputStream oldFileIn = null;
         FileInputStream newFileIn = null;

         if (oldFile==null)
            return false;

         if (newFile==null)
            return false;

         BufferedReader oldFileBuf = null;
         BufferedReader newFileBuf = null;

         String oldFileDir = new String(oldFile.getParent());

         if (oldFileDir==null)
            return false;

         File oldFileList = new File(oldFileDir+File.separatorChar+policyFileListFileName);
         if (oldFileList==null)
            return false;
         String newFileDir = new String(newFile.getParent());

         if (newFileDir==null)
            return false;

         File newFileList = new File(newFileDir+File.separatorChar+policyFileListFileName);
         if (newFileList==null)
            return false;

         try {
            oldFileIn  = new FileInputStream(oldFileList);
            if (oldFileIn==null)
               return false;
            newFileIn  = new FileInputStream(newFileList);
            if (newFileIn==null) {
               oldFileIn.close();
               return false;
            }
            oldFileBuf = new BufferedReader (new InputStreamReader(oldFileIn));
            if (oldFileBuf==null) {
               oldFileIn.close();
               newFileIn.close();
               return false;
            }
            newFileBuf = new BufferedReader (new InputStreamReader(newFileIn));
            if (newFileBuf==null) {
               oldFileBuf.close();
               oldFileIn.close();
               newFileIn.close();
               return false;
            }

            boolean same=true;
            String oldLine,newLine;

            try {
               do {
                  oldLine = oldFileBuf.readLine();
                  newLine = newFileBuf.readLine();

                  if ((oldLine == null) && (newLine == null)) {
                     break;
                  }

                  // One file running out before the other means a different number of entries.
                  if ((oldLine == null) || (newLine == null)) {
                     same = false;
                     break;
                  }
                  // The loop ends at the first line that differs, leaving same false.
                  same = oldLine.equals(newLine);
               }
               while (same == true);
               oldFileIn.close();
               newFileIn.close();
               oldFileBuf.close();
               newFileBuf.close();
               return same;
            }
            catch (IOException ex) {
               oldFileBuf.close();
               newFileBuf.close();
               oldFileIn.close();
               newFileIn.close();
            }
         }
         catch (IOException ex) {
            return false;
         }
         return false;
      }

      /**
       * Appends a name line and a revision line; write errors are ignored, leaving the entry out.
       */
      private void addPolicyEntryToListFile(String policyName, int revision) {
         try {
            policyFileList_Out.write(policyName+"\n");
            Integer rev = new Integer(revision);
            policyFileList_Out.write(rev.toString()+"\n");
         }
         catch(IOException ex) {
            return;
         }
         return;
      }

      /**
       * Packages use the same two-line format as policies, so the list file alternates names and
       * revision numbers.
       */
      private void addPolicyPackageEntryToListFile(String policyPackageName, int revision) {
         addPolicyEntryToListFile(policyPackageName, revision);
      }

   } // end of gather agent


   // ========================================================================
   //           Extract Agent
   // ========================================================================
   class ExtractAgent extends TEDExtractAgent {
      /**
       * Receiving-side step that places a received policy file in the policy directory and asks a
       * plugin to apply it.
       */
      ExtractAgent(TEDExtractAgentInfo info) {
         super(info);
      }

      /**
       * Runs the isTrusted check first and throws when it fails. extractMsg starts as null and
       * holds the message of any exception thrown here. The prefix is the name of the received
       * file's grandparent directory plus "."; older .pol files with that prefix are deleted, or
       * renamed to .bak when deletion fails, and the file is copied to prefix + parent directory
       * name + ".pol". A file at dirA/dirB/data becomes dirA.dirB.pol.
       */
      public void extractDistribution() throws AgentException {
         boolean isTrusted = isTrusted();
         super.extractMsg = null;

         if (isTrusted) {
            File policyFile = null;
            String tempPolicyDir = new StringBuffer()
                               .append(NGetFilePath.getPathTo("smanager.jar"))
                               .append("policy")
                               .append(File.separator).toString();
            File dir = TED.getPolicyDirectory();
            // The policy directory is created on first use.
            if (!dir.exists())
               dir.mkdirs();
            File sourceFile = super.info.getFile();
            File dName = sourceFile.getParentFile();
            String fName = dName.getName();
            String pName = new StringBuffer().
                               append(dName.getParentFile().getName())
                               .append('.').toString();
            String[] filesInDir = dir.list();
            for (int i = 0; i < filesInDir.length; i++) {
               if (filesInDir[i].startsWith(pName) && filesInDir[i].endsWith(".pol")) {
                  File del = new File(dir, filesInDir[i]);
                  if (!del.delete()) {
                     Console.Output("Unable to delete " + del.toString(), 1);
                      // Now move this file to a file with a .bak extension:
                     File dest = new File(dir, new StringBuffer().append(filesInDir[i].substring(0, filesInDir[i].length() - 3)).append("bak").toString());
                     if (!del.renameTo(dest)) {
                        Console.Output("Unable to rename " + del.toString() + " to " + dest.getAbsolutePath(), 1);
                     }
                  }
               }
            }
            policyFile = new File(dir, new StringBuffer().
                                       append(pName)
                                       .append(fName)
                                       .append(".pol").toString());
            FileOutputStream fos = null;
            FileInputStream fis = null;
            try {
               fos = new FileOutputStream(policyFile);
               fis = new FileInputStream(sourceFile);
               byte[] b = new byte[4096];
               int bCount;
               // Copies in 4096-byte blocks until read returns -1 at end of stream.
               do {
                  bCount = fis.read(b);
                  if (bCount > 0)
                     fos.write(b, 0, bCount);
               } while (bCount > 0);
            } catch(IOException ex) {
               super.extractMsg = "Error occured while trying to extract the policies from "
                     + sourceFile.getAbsolutePath()
                     + " to " + policyFile.getAbsolutePath();
               throw new AgentException(false, ex, super.extractMsg);
            } finally {
               // Both streams are closed whether or not the copy failed; errors while closing are
               // ignored.
               if (fos != null) try {fos.close(); }catch (IOException x){}
               if (fis != null) try {fis.close(); }catch (IOException x){}
            }
            String deliverClass = "com.novell.application.servman.plugins.NDSPolicyPlugin";
            int pluginCmdApply = 101;  // Apply command sent to the NDSPolicyPlugin
            // The distribution DN is sent after the file path, joined by ";", so the plugin
            // receives "path;DN".
            String args = super.info.getDistributionDN();

            try {
               FacilitatorPluginCmd.SendPluginCommand(deliverClass, pluginCmdApply,
                                                      new StringBuffer()
                                                         .append(policyFile.getAbsolutePath())
                                                         .append(";")
                                                         .append(args).toString());
            } catch (IOException e) {
               TEDUtil.trace(e);
               super.extractMsg = "ERROR - applying the distribution.";

               // The IOException's message, when there is one, is appended to the error text.
               if (e.getMessage() != null) {
                  super.extractMsg = new StringBuffer().append(super.extractMsg)
                                                .append("Reason: ")
                                                .append(e.getMessage()).toString();
               }
               throw new AgentException(false, e, super.extractMsg);
            }
         } else {    // Failed the isTrusted check
            super.extractMsg = "ERROR - can not apply distribution to untrusted tree.";
            throw new AgentException(false, null, super.extractMsg);
         }
      }

      /**
       * The check passes when the distribution's tree equals the configured tree, ignoring case;
       * otherwise when it appears in the semicolon-separated TRUSTED_TREE property; otherwise when
       * TRUSTED_TDN holds the distribution DN, a dot and the tree name. With DN D1.O and tree T
       * the entry must read D1.O.T. A missing property skips that test.
       */
      private boolean isTrusted() {
         String tdn = super.info.getDistributionDN();
         String distributionTree = super.info.getDistributionTree();
         String numTrustedTrees;
         String currRegEntry;
         boolean result = false;
         StringTokenizer st;

         if (super.info.getTrustedTree().compareToIgnoreCase(distributionTree) == 0) {
            result = true;
         }
         // Otherwise check the list of trusted trees
         if (result == false) {
            numTrustedTrees = super.info.getProperty("TRUSTED_TREE");
            if (numTrustedTrees != null) {
               st = new StringTokenizer(numTrustedTrees, ";");
               while (st.hasMoreElements()) {
                  currRegEntry = (String)st.nextElement();
                  if (currRegEntry.compareToIgnoreCase(distributionTree) == 0) {
                     result = true;
                     break;
                  }
               }
            }
         }

         // Otherwise check the list of trusted distribution DNs
         if (result == false) {
            numTrustedTrees = super.info.getProperty("TRUSTED_TDN");
            if (numTrustedTrees != null) {
               st = new StringTokenizer(numTrustedTrees, ";");
               while (st.hasMoreElements()) {
                  currRegEntry = (String)st.nextElement();
                  // the trusted entry is the distribution DN
                  // followed by the tree
                  if (currRegEntry.compareToIgnoreCase(tdn + "." + distributionTree) == 0) {
                     result = true;
                     break;
                  }
               }
            }
         }
         return result;
      }
   }

   // ========================================================================
   //        Web Agent
   // ========================================================================
   @SuppressWarnings("unchecked")
   class WebAgent extends TEDWebAgent {
      /**
       * Browser page for the same settings: show fills template properties, save stores the posted
       * patching flag and list, and apply writes the distribution and updates back-links, so they
       * are expected in that order on one instance.
       */
      private TEDDistribution td;
      /**
       * Names read in show; apply compares them with endPolicies. Nothing in this class clears
       * either vector, so both grow if show or save run more than once on one instance.
       */
      private Vector startPolicies;
      private Vector endPolicies;


      WebAgent(TEDWebAgentInfo info) {
         super(info);

         // Firt read info out of the TD object
         td = info.getDistribution();

         startPolicies = new Vector(10);
         endPolicies = new Vector(10);
      }

      public String getDisplayName() {
         return new String(PolicyAgentRes.getString("AGENT_DISPLAY_NAME"));
      }

      public String getTemplateName() {
         return "PolicyAgent";
      }

      /**
       * Fills the template properties. Read errors become a PageException with localized text.
       * With no AgentData it returns before setting anything, leaving the list unshown and
       * startPolicies empty. Patching "1" sets POLICY_PATCH_STATE to checked; the list sets
       * POLICY_LIST_COUNT and one POLICY_LIST_ITEM property per entry, keyed by the entry's level.
       */
      public void show(TaskContext tcx, Properties p) throws PageException {
         
         Document xmlAgentData = null;
         Element agentData = null;
         TypedNameFacade[] serviceList = null;
         
         try {
            xmlAgentData = td.getXMLAgentData();
            serviceList = NSModel.getTypedName( ((TEDObject)td).getObjectEntry(), ((TEDObject)td).getNSObject(), "zentedPolicyPackageList");
            
         }catch(SPIException e) {
            //show an error page in the template
            e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", tcx),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", tcx)+"<br><br>"+e.getLocalizedMessage());

         } catch(Exception e) {
             e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", tcx),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", tcx)+"<br><br>"+e.getMessage());
         }


         if (xmlAgentData == null) {
            return;   //This is ok, may not yet be set.
         } else {
            agentData = xmlAgentData.getRootElement();
         }

         Element patchElement = agentData.getChild(xmlPatchingStr);

         if (patchElement.getText().equals("1"))
            p.put("POLICY_PATCH_STATE", "checked");

         if (serviceList != null) {
            p.put("POLICY_LIST_COUNT", new Integer(serviceList.length).toString());
            for (int i=0; i < serviceList.length; i++){
               String currName = (String)serviceList[i].getObject();
               p.put( "POLICY_LIST_ITEM." + serviceList[i].getLevel(), currName);
               startPolicies.addElement(currName);
            }
         }
      }

      public void save(TaskContext tcx, Properties p) throws PageException {
         // The context must be a PluginContext to reach the posted form.
         ServletRequest request = ((PluginContext) tcx).getHttpServletRequest();

         try {
            // Form the XML style document to hold the agent data
            Document xmlAgentData = new Document(new Element(xmlAgentDataStr));
            Element agentData = xmlAgentData.getRootElement();

            // Any value for the checkbox, even an empty one, turns patching on; only its absence
            // writes "0".
            String patching = request.getParameter("patchingCB");

            if (patching != null) {
               agentData.addContent(new Element(xmlPatchingStr).setText("1"));
            } else {
               agentData.addContent(new Element(xmlPatchingStr).setText("0"));
            }

            // Store the XML documen to the agent AgentData
            td.setXMLAgentData(xmlAgentData);

            // Process the nodes array.
            // Logic:
            //    loop through nodes
            //          if the value is different from at the same place
            //          in the nodes array
            //                Force set the value as a node in the set

            SAXBuilder builder = new SAXBuilder(false);
            // Do not resolve external entities in the posted list data
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // ListData is an XML document whose root holds Node children; the root's name is not
            // checked. A root with Node A and Node B is stored as ("A", 0, 0) and ("B", 1, 0), and
            // both names go into endPolicies.
            String ListData =  request.getParameter("ListData");
            StringReader sr = new StringReader(ListData);

            Document d = builder.build(sr);

            Element root = d.getRootElement();
            List nodes = root.getChildren(xmlNodeStr);
            NSObject ndsObj = ((TEDObject)td).getNSObject();
            AdminNamespace ns = (NDSNamespace)ndsObj.getObjectEntry().getObjectType().getNamespace();
            NDSObjectAttribute mattr = (NDSObjectAttribute)ndsObj.getAttribute("zentedPolicyPackageList");
            Element currNode;

            // A non-empty list replaces all values or creates the attribute; an empty list clears
            // any existing attribute. apply then calls update on the distribution.
            if (nodes.size() > 0) {
               // The user wants there to be set members
               ValueList[] mvl = new ValueList[nodes.size()];
               for (int i=0; i < nodes.size(); i++) {
                  currNode = (Element)nodes.get(i);
                  mvl[i]= TypedNameFacade.createValueList(currNode.getText(), i, 0);
                  endPolicies.addElement(currNode.getText());
               }
               if (mattr != null) {
                  mattr.removeAllComponents();
                  mattr.addComponents(mvl);
               } else {
                  NDSAttributeDefinition attrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(ndsObj.getObjectEntry(),
                          "zentedPolicyPackageList");
                  mattr = new NDSObjectAttribute(attrDef);
                  mattr.addComponents(mvl);
                  ndsObj.addAttribute(mattr);
               }
            } else {
               // this set should be empty
               if (mattr != null)
                  mattr.removeAllComponents();
            }


         }catch(SPIException e) {
            //show an error page in the template
            e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", tcx),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", tcx)+"<br><br>"+e.getLocalizedMessage());

         } catch(Exception e) {
            //show an error page in the template
            e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", tcx),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", tcx)+"<br><br>"+e.getMessage());

         }
      }

      /**
       * Writes the distribution with update and only then adjusts the back-links, so a failed
       * update leaves the packages untouched. Errors become a PageException.
       */
      public void apply(TaskContext tcx, Properties p) throws PageException {
         try{
            // Apply the changes the user made to the distributio to NDS
            ((TEDObject)td).update();
            syncLinksFromPolicyToDistribution();
         }catch(SPIException e) {
            //show an error page in the template
            e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", tcx),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", tcx)+"<br><br>"+e.getLocalizedMessage());

         } catch(Exception e) {
            //show an error page in the template
            e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", tcx),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", tcx)+"<br><br>"+e.getMessage());

         }
      }

      /**
       * Adds and removes zenpolAssociation back-links by comparing startPolicies with endPolicies,
       * ignoring case. With start [A, B] and end [b, C], A loses the link and C gains it. The
       * value stored is a path holding the distribution's DN, the class name zentedDistribution2
       * and 0. Names are resolved from the tree root; a failure for one package is printed and the
       * rest continue.
       */
      private void syncLinksFromPolicyToDistribution() {
         AdminNamespace ns = (NDSNamespace)(((TEDObject)td).getObjectEntry()).getObjectType().getNamespace();
         ObjectEntry root = ((TEDObject)td).getObjectEntry().getRoot();
         boolean found;
         ObjectEntry policy;
         NSObject nsPolicy;
         AttributeDefinition attrDef;
         ValueList vl = PathFacade.createValueList(0L, ((TEDObject)td).getDN(),"zentedDistribution2");
         ObjectAttribute attrib;

         for (int i = 0; i < startPolicies.size(); i++) {
            found=false;
            for (int j = 0; j < endPolicies.size(); j++) {
               if (((String)endPolicies.elementAt(j)).equalsIgnoreCase((String)startPolicies.elementAt(i))) {
                  found = true;
                  break;
               }
            }
            if (!found) {
               // Old policy is no longer linked; remove
               try {
                  policy = ns.getObjectEntry(root,(String)startPolicies.elementAt(i));
                  nsPolicy = ns.getDetails(policy);
                  attrib = nsPolicy.getAttribute("zenpolAssociation");
                  if (attrib != null) {
                     // The update is written only when the link was present and removed.
                     if (attrib.contains(vl)) {
                        attrib.removeComponent(vl);
                        ns.update(nsPolicy);
                     }
                  }
               }catch (Exception e){
                  System.out.println("Unable to delete backlink from Policy to this Distribution");
                  e.printStackTrace();
               }
            }
         }
         for (int i = 0; i < endPolicies.size(); i++) {
            found=false;
            for (int j = 0; j < startPolicies.size(); j++) {
               if (((String)startPolicies.elementAt(j)).equalsIgnoreCase((String)endPolicies.elementAt(i))) {
                  found = true;
                  break;
               }
            }
            if (!found) {
               // New policy is linked; add the back link
               try {
                  policy = ns.getObjectEntry(root,(String)endPolicies.elementAt(i));
                  nsPolicy = ns.getDetails(policy);
                  attrib = nsPolicy.getAttribute("zenpolAssociation");
                  // An existing attribute gains the link only when it lacks it; a missing
                  // attribute is created from the definition on the package entry. The package is
                  // updated in both cases.
                  if (attrib != null) {
                     if (!attrib.contains(vl))
                        attrib.addComponent(vl);
                  } else {
                     attrDef = ns.getAttributeDefinition(policy,"zenpolAssociation");
                     attrib = new ObjectAttribute(attrDef);
                     attrib.addComponent(vl);
                     nsPolicy.addAttribute(attrib);
                  }
                  ns.update(nsPolicy);
               }catch (Exception e){
                  System.out.println("Unable to create backlink from Policy to this Distribution");
                  e.printStackTrace();
               }
            }
         }
      }
   }


    /**
     * Pairs a list node with the position stored in the directory so SortedNListNodes can order
     * nodes as populateList reads them.
     */
    class IndexedNListNode {
      private NListNode listNode;
      private int index;


      //constructor
      public IndexedNListNode(NListNode listNode, int index) {

         this.listNode = listNode;
         this.index = index;
      }


      //getters
      public NListNode getNListNode() {return listNode;}
      public int getIndex() {return index;}


      //setters
      public void setNListNode (NListNode listNode) {this.listNode=listNode;}
      public void setIndex (int index) {this.index=index;}


   } // End class IndexedNListNode


   //  This class puts the NListNodes in sorted order
   //  based on the node's indices and returns a Vector of them
   class SortedNListNodes {

      /**
       * Nodes held in ascending index order; null until the first addNode.
       */
      private Vector sortedIndexedNListNodes = null;


      /**
       * Returns the nodes in index order without their indices, or null when no node was ever
       * added.
       */
      public Vector getSortedNListNodes() {

         Vector currentNListNodes = null;

         if(sortedIndexedNListNodes != null) {

             currentNListNodes = new Vector();
             int size = sortedIndexedNListNodes.size();

             for(int i = 0 ; i<size ; i++) {
               IndexedNListNode indexedNListNode = (IndexedNListNode)sortedIndexedNListNodes.elementAt(i);
               NListNode nListnode = indexedNListNode.getNListNode();
               currentNListNodes.addElement(nListnode);
             }
         }

         return currentNListNodes;
      }


      /**
       * Inserts before the first held node with a larger index, otherwise appends, so equal
       * indices keep their arrival order. Adding indices 2, 0, 2, 1 yields 0, 1, 2, 2, with the
       * first 2 ahead of the second.
       */
      public void addNode(IndexedNListNode indexedNListNode) {

         if(sortedIndexedNListNodes != null) {

             int size = sortedIndexedNListNodes.size();

             for(int i = 0 ; i<size ; i++) {

                int index = indexedNListNode.getIndex();
                IndexedNListNode node = (IndexedNListNode)sortedIndexedNListNodes.elementAt(i);
                int currentIndex = node.getIndex();

                if( index < currentIndex) {
                    sortedIndexedNListNodes.insertElementAt(indexedNListNode,i);
                    return;
                }
             }

          }

         else {
            sortedIndexedNListNodes = new Vector();
          }

         // top or bottom condition
         sortedIndexedNListNodes.addElement(indexedNListNode);
         return;
      }


   } // End class SortedNListNodes
}
