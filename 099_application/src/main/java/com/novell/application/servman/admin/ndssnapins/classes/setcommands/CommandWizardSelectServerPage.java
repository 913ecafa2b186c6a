/*
 * Wizard page where the user picks a server before commands are fetched, either from a combo box
 * filled with the caller's serverList or from a directory browser. nextPage checks the choice: the
 * entry must be of type NCP Server and carry a Network Address value with a TCP, UDP, TCP6, UDP6
 * or IP prefix. The address taken from that value is stored in a static field that other pages
 * read through getIPAddress. nextPage also appends each address value it reads to the caller's
 * targetServerAddresses Vector, then constructs a NetWareInterfaceClient to check that the agent
 * can be reached. Each failure shows a message and returns -1, so the wizard stays on this page.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.shell.ShellNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.servman.services.netware.netwareinterface.NetWareInterfaceClient;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/*****************************************************************************
                           CommandWizardSelectServerPage
 * 
*****************************************************************************/

    /**
     * CommandWizardSelectServerPage is the "wizard" page used in selecting
     * the NCP server which runs on the platform we want to run the commands on.
     */

public class CommandWizardSelectServerPage extends NWizardPage implements ActionListener
{
  private String NCP_SERVER_CLASS_NAME;
  /**
   * Set on the first activation so the controls are built and the combo is filled only once.
   */
  private boolean loaded;
    private Frame parentFrame;
    private Shell shell;
  private NamespaceSnapin ns;
  private NWrapLabel descriptionCL;
  private JComboBox serverListCC;
  private JButton serverBrowseButtonCB;
  /**
   * Vector owned by the caller; names chosen through the browser are appended to it as well as to
   * the combo.
   */
  private Vector serverList;
  private String serverName;
  private boolean canRead;
  private boolean canModify;
  private Rights[] rights;
  /**
   * Caller's Vector that nextPage appends address strings to. Nothing here clears it, so repeated
   * attempts keep adding entries.
   */
  private Vector targetServerAddresses;
  ObjectEntryCollection objEntries;

  /**
   * Static, so the address most recently found by nextPage is shared by every instance and read by
   * other pages through getIPAddress. It is null until an address is found.
   */
  private static String ip;

  /**
   * CommandWizardSelectServerPage constructor 
   */

    
    public CommandWizardSelectServerPage(NWizard w, Vector serverList, Frame parentFrame, Shell shell,Vector targetServerAddresses)
  {
    super(w);
    this.parentFrame = parentFrame;
    this.shell = shell;
    this.targetServerAddresses=targetServerAddresses;
  
    canRead = true;
      canModify = true;
    this.serverList = serverList;
   }

    /**
         * Method layoutControls lays out controls on the forms
         *
         * Constructs the JButton and the
         * ComboBox for the selection of the NCP Servers.
         * Also sets up the layout for the
         * controls on the form.
         */
  private void layoutControls()
  {
      // Holds two rows, the description and the combo with its browse button; the third grid cell
      // stays empty because only two containers are added.
      setLayout(new GridLayout(3, 1)); // use a 3x1 grid layout

	Container cp0 = Box.createHorizontalBox();
	Container cp1 = Box.createHorizontalBox();
      Container cp2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

      serverBrowseButtonCB = new BrowseServerButton(uicommon.getImageIcon("Browser.gif"));
      serverListCC = new ServerListComboBox();
      serverListCC.setEditable(false);
      descriptionCL =  new NWrapLabel(Res.getString("SNMP_DESC"), true);

      Container cp0AddionalVBox = new JPanel (new GridLayout (1,1));
      cp0AddionalVBox.add (descriptionCL);
      cp0.add(cp0AddionalVBox);

      cp2.add(serverListCC);
      cp2.add(serverBrowseButtonCB);
      cp1.add(cp2);

      add(cp0);
      add(cp1);

      // The NDS namespace snapin is looked up here, so ns stays null until the controls are laid
      // out. nextPage and AddServer both check for null and report the namespace as not loaded.
      ns = (NamespaceSnapin) shell.getNamespaceSnapin(NDSNamespace.name);

      serverBrowseButtonCB.addActionListener(this);
    }


    /**
     * Method onActivate
     *
     * Lays out the controls on the first activation and
     * fills the server list.
     * @see NWizardPage#onActivate
     */

  public int onActivate(int direction)
    {
      // Later activations, from either direction, leave the controls and the combo contents as
      // they are.
      if(loaded)
        return super.onActivate(direction);
    
      loaded = true;  // We're now in the run mode
    
      // Controls are built only when the first activation comes with direction 0; the combo fill
      // below relies on them existing.
      if(direction==0) {
        layoutControls();
        enableAllControls();
      } // end outer if
  
      // Copies the caller's list in order; once the combo holds items, its first item becomes the
      // initial selection.
      for(int i=0; i<serverList.size() ;i++) 
        {
          serverListCC.addItem(serverList.elementAt(i));
        }
    
      return super.onActivate(direction);
    }

  public String[] getHandledAttributeNames()
  {
    // Names the single directory attribute this page declares it handles.
    String[] names = new String[1];
    names[0] = "zenzfsServerListForParams";
    return names;
  }

  // This method makes the form read only
  private void enableAllControls()
  {
    // When canModify is false, both inputs are disabled and the page becomes read only.
    if (!canModify)
      {
        serverListCC.setEnabled(false);
        serverBrowseButtonCB.setEnabled(false);
        return;
      }
  }

    /**
     * Method help
     * 
     * @see NWizardPage#help
     */
    public void help()
    {
        shell.launchHelp("zenforservers", 
                "commandwizardselectserver", super.wizard);
    }


    public void actionPerformed(ActionEvent e)
    {
      if(e.getSource() == serverBrowseButtonCB)
        AddServer();
    }
    

    /**
     * The wizard calls this method when the user has pressed "next" button.
     * @see NWizardPage#nextPage
     */
    public int nextPage()
    {
      
      // A missing NDS namespace is reported before any lookup, and the page does not advance.
      if(ns!=null)
        {
          try
            {
              
              // The selected combo text is used as a full directory name to look up the object.
              serverName = (String) serverListCC.getSelectedItem();
              
              ObjectEntry obj = ns.getObjectEntry(serverName);
              
              // The type check ignores case. A non-server entry is removed from the combo so it
              // cannot be chosen again, and its name is put into the message.
              if(!obj.getObjectType().getName().equalsIgnoreCase("NCP Server")) 
                {
                  String param[] = new String[1];
                  param[0] = serverName;
                  serverListCC.removeItem(serverName);
                  (new NMsgBox(parentFrame,Res.getString("ERROR"),MessageFormat.format(Res.getString("NOT_A_NCP_SERVER"),
                                                                                       (Object[])param), 3, null, null)).show();
                  serverListCC.requestFocus();
                  return -1;
                }

              // Reads the Network Address attribute from the object's details. A null attribute
              // means the server has no address and is handled by the else branch below.
              ObjectAttribute attrib = (NDSObjectAttribute) ((NDSNamespace) obj.getObjectType().getNamespace()).getDetails(obj).getAttribute("Network Address");

             boolean found = false;
               
              if(attrib!=null)
                {
                    String temp1;
                    ValueList tempValueList;
                      
                  // Values are taken in attribute order, and the first one with a recognised
                  // prefix wins; each value up to and including that one is appended to
                  // targetServerAddresses.
                  for(Enumeration strEnum1 = attrib.getValueComponents();strEnum1.hasMoreElements(); )
                    {
                        NetAddressFacade naf;
                        tempValueList = (ValueList) strEnum1.nextElement();
                      
                      naf = (NetAddressFacade) tempValueList.createFacade();

                      temp1 =  new String (naf.getAddressString());

                      targetServerAddresses.addElement(temp1);


                      if(temp1.lastIndexOf("TCP:")==0||temp1.lastIndexOf("UDP:")==0||temp1.lastIndexOf("UDP6:")==0||temp1.lastIndexOf("TCP6:")==0)                              {
                          ip = new String(temp1.substring(5));
                        found = true;
                        break;
                      }
                      
                      if(temp1.lastIndexOf("IP:") == 0)
                        {
                          ip = new String(temp1.substring(4));
                          found = true;
                          break;
                        }
                    }

                    
                  // A constructor failure escapes to the generic catch, which reports the agent as
                  // unreachable but, unlike the lookup errors, keeps the server in the combo.
                  if(found)
                    {
                        // constructing the client checks that the agent can be reached
                        NetWareInterfaceClient middleClient = new NetWareInterfaceClient(ip);
                    }
                    
                    
                  // found was false so no net address was present
                  if(found==false)
                    {
                      serverListCC.removeItem(serverName);
                      (new NMsgBox(parentFrame,Res.getString("ERROR"),Res.getString("SERVER_DONT_HAVE_VALID_IP_ADDRESS"), 3, null, null)).show();
                      serverListCC.requestFocus();
                      return -1;
                    }

                }
              else
                {
                    // attribute is null   ( Network Address is not present )
                    serverListCC.removeItem(serverName);
                    (new NMsgBox(parentFrame,Res.getString("ERROR"),Res.getString("SERVER_DONT_HAVE_VALID_IP_ADDRESS"), 3, null, null)).show();
                    serverListCC.requestFocus();
                    return -1;
                }
            }
          catch(SPIException spiex)
            {
              // Lookup failures remove the name from the combo, since it did not resolve to a
              // usable object.
              serverListCC.removeItem(serverName);
              (new NMsgBox(parentFrame,Res.getString("ERROR"),Res.getString("INVALID_SERVER_NAME"), 3, null, null)).show();
              serverListCC.requestFocus();
              return -1;
            }
          catch(SnapinException snaex)
            {
              serverListCC.removeItem(serverName);
              (new NMsgBox(parentFrame,Res.getString("ERROR"),Res.getString("INVALID_SERVER_NAME"), 3, null, null)).show();
              serverListCC.requestFocus();
              return -1;
            }
            
            catch (Exception e)
            {
              (new NMsgBox(parentFrame,Res.getString("IO_EXCEPTION_ERROR"),
                           Res.getString("AGENT_NOT_FOUND"),3,null,null)).setVisible(true);
              parentFrame.requestFocus();
              return -1;
            }
        }//if ends
      else
        {
          (new NMsgBox(parentFrame,Res.getString("SOFTWARE_PACKAGE_ERROR"), Res.getString("NDSNAMESPACE_NOT_LOADED"), 3, null, null)).setVisible(true);
          parentFrame.requestFocus();
          return -1;
        }
      // Returning 0 lets the wizard advance; every failure path above returns -1 instead.
      return 0;
    } 

    /**
     * Allows browsing of servers.<BR>
     */
    private void AddServer()
    {
      // Needs the namespace captured in layoutControls; without it, a message is shown and no
      // selector opens.
      if (ns==null)
        {
          (new NMsgBox(parentFrame,Res.getString("SOFTWARE_PACKAGE_ERROR"),
                       Res.getString("NDSNAMESPACE_NOT_LOADED"), 3, null, null)).setVisible(true);
          parentFrame.requestFocus();
          return;
        }
        
      
      String[] currentListArray = new String[1];

      // get the current cursor
      Cursor curCursor = getCursor();

      // set a wait cursor
      Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
      setCursor(waitCursor);

      currentListArray[0]= "NCP Server";
      
      try
        {
          // start the selector at the first place holder
            ObjectEntry entry = getPlaceHolders(shell)[0];
          
          ObjectEntrySelector oes = null;
          oes = new ObjectEntrySelector(parentFrame);
          
          
          // set a filter 
          NamespaceSnapin opsNS = (NamespaceSnapin) shell.getNamespaceSnapin(NDSNamespace.name);
            
            ObjectType[] types;
      types = new ObjectType[1];
            types[0] = new ObjectType("NCP Server",opsNS,false);
            
      oes.setFilter ("", types ); // NCP Server is only object type

          oes.setInitialContext( entry );
      
          // set the selection mode
          oes.setSelectionMode(0);
          

          oes.setFederationMode(1);
          

      // the root is not selectable
      oes.setRootSelectable(false);

          
          // restore old cursor
          setCursor(curCursor);
          
          // The normal cursor is put back before the selector is shown, so the wait cursor is not
          // left on while the user browses.
          oes.show();
          
          
          ObjectEntry[] selectedList = oes.getSelectedObjectEntries();
          
      // A null result returns early; the cursor was already restored above.
      if (selectedList == null)
      {
        return;
      }
      
      // set the wait cursor
      setCursor(waitCursor);
      
        // Only the first selected entry is used, identified by its full directory name.
        String selectedServerName = selectedList[0].getFullName();
        
            // A name already in the combo is neither added again nor reselected.
            if(!serverList.contains(selectedServerName))
              serverList.addElement(selectedServerName);
            if(!comboContains(selectedServerName))
            {
              serverListCC.addItem(selectedServerName);
              serverListCC.setSelectedItem(selectedServerName);
            }


        }
      catch (Exception e)
        {
          // restore old cursor
          setCursor(curCursor);
          
          return;
        }
      // restore old cursor
      setCursor(curCursor);
    }
    
    /**
     * Linear scan using equals on each combo item; name must not be null.
     */
    private boolean comboContains(String name)
    {
      for(int i = 0; i < serverListCC.getItemCount(); i++)
        if(name.equals(serverListCC.getItemAt(i)))
          return true;
      return false;
    }

    /**
     * method for returning the ipaddress of the selected server.
     */
    
    public static String getIPAddress()
    {
      // Returns the shared static value, which is null until some nextPage call has found an
      // address.
      return ip;
    }
    
    /*
     Returns the "NovellTheNetwork" place holders found below the
     shell's root object entry.
    */


    private ObjectEntry[] getPlaceHolders(Shell shell) throws SnapinException
    {
        // Scans only the direct children of the shell's root entry and matches the object type
        // name exactly, so the returned array may be empty.
        final String FixedNTNPlaceHolderName = "NovellTheNetwork";
        
        ObjectEntry placeHolderObj = null;
        ObjectEntryEnumeration ee;
      ObjectEntry entry = ShellNamespace.getRootObjectEntry();
      
        ee = shell.getChildren(entry,null);
        
        Vector vec = new Vector();
      while(ee.hasMoreElements())
        {
            placeHolderObj = (ObjectEntry) ee.next();
            if((placeHolderObj.getObjectType().getName()).equals(FixedNTNPlaceHolderName))
              vec.addElement(placeHolderObj);
        }            
    
        ObjectEntry[] phList = new ObjectEntry [vec.size()];
        for(int i = 0; i < phList.length; i++)
           phList[i] = (ObjectEntry) vec.elementAt(i);
        return phList;
    }
}
