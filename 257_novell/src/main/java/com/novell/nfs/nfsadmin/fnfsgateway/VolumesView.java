/*
 * Shows the gateway's volumes as a vertical list of clickable labels inside a console view, and
 * lets the user act on a volume through a right-click menu. getRegistration binds the view to the
 * volumes container scope and loads the resource bundles, which initSnapin then reads, so a bundle
 * must be loaded before initSnapin runs. initSnapin builds the shared panel once. getView clears
 * and refills that panel from a GateWayRequests volume list on every call. Each MyLabel keeps its
 * own selection flag, writes the clicked entry into the owner's shared entries array, and turns
 * menu commands into gateway requests or dialogs, reporting failures the same way getView does.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.application.console.snapin.DefaultMenuItem;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellEvent;
import com.novell.application.console.snapin.ShellListener;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

public class VolumesView implements ViewSnapin,Registration,FocusListener,SnapinListener,ResourcesIfc,ErrorCodesIfc,GateWayErrorCodesIfc

{

    JPopupMenu popupMenu;
    Shell shell;

    /**
     * Single slot holding the entry of the label most recently single-clicked;
     * MyLabel.mouseClicked writes it, and getSelectedObjects and focusGained read it. It stays
     * null until the first click.
     */
    ObjectEntry entries[] = new ObjectEntry[1];

    /**
     * Panel built once by initSnapin and reused by every getView call; labels reach it through
     * owner.p to fire focus events and to clear it on socket failures.
     */
    MyPanel p;
    int  noofvolumes;
    GridBagLayout grid;
    GridBagConstraints constraints;
    /**
     * Both bundles are reloaded by most entry points before use; nfsresources only supplies the
     * title of the error dialogs.
     */
    ResourceBundle  resources;
    ResourceBundle  nfsresources;

    /**
     * Set to true by MyLabel when the volume status query for the popup menu fails with a
     * PermanentSocketException.
     */
    boolean         eofexception = false;

    /**
     * Registers this class as a view for containers of the volumes namespace type. It also loads
     * both bundles, so resources is already set when initSnapin reads the "volumes" key.
     */
    public RegistrationItem[] getRegistration()
    {

        NamespaceContainerTypesScope containerScope =
              new NamespaceContainerTypesScope(Shell.SNAPIN_VIEW, "com.novell.nfs.nfsadmin.volumes");
      resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
      nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
        RegistrationItem items[] = new RegistrationItem[]{
            new RegistrationItem(containerScope, getClass().getName())
        };

        return items;
    }


    public String getSnapinName()
    {
      resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
        return resources.getString("GWViewSnapin");
    }

    public String getSnapinDescription()
    {
      resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
        return resources.getString("GWViewSnapinDes");
    }

    /**
     * Focusable panel that exposes processFocusEvent, so labels can push a synthetic FOCUS_GAINED
     * through the panel's focus listeners, which include this view.
     */
    static class MyPanel extends JPanel
    {
    private VolumesView owner;

        public void processMyFocusEvent(FocusEvent evt)
        {
            processFocusEvent(evt);
        }

        /**
         * Returning true lets the panel take keyboard focus and so raise real focus events as well
         * as synthetic ones.
         */
        public boolean isFocusTraversable()
        {
            return true;
        }
        MyPanel(VolumesView owner)
        {
            this.owner = owner;
        }
    }


    /**
     * Depends on resources being loaded beforehand, because it reads the "volumes" key to name the
     * namespace it listens to. It creates the panel with a vertical BoxLayout and registers this
     * view as the panel's focus listener, so focusGained fires for the panel.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();
        String str_vol = resources.getString("volumes");
        String namespaces[] = { str_vol };

        shell.addSnapinListener(this, namespaces);
        p = new MyPanel(this);
        p.addFocusListener(this);
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        // The glue and the 5-pixel spacer exist only until the first getView, whose removeAll
        // discards them.
        p.add(Box.createVerticalGlue());
        p.add(Box.createRigidArea (new Dimension(0,5)));
        // Uses the tree's non-selection background so the panel matches the labels' unselected
        // color set in MyLabel.paint.
        p.setBackground(UIManager.getColor("Tree.backgroundNonSelectionColor"));
        return true;

    }



    public void shutdownSnapin()
    {
    }

    /**
     * Rebuilds the list on each call. It returns an empty panel without contacting the gateway
     * when the model has no children. Otherwise it fetches the volume names and adds one label per
     * name. A PermanentSocketException empties the panel and switches the shell to the console
     * view. A GateWayException shows an error dialog. In both cases the same panel is returned.
     */
    public Component getView(ViewSnapinContext ctx1)
    {
      resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
      nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

        // Clearing first keeps repeated calls from stacking duplicate labels.
        p.removeAll();
        ObjectEntry obj = ctx1.getObjectEntry();
        int  no = NFS.nfsmodel.getNumChildren();

        // Example: getNumChildren() returns 0, so the panel, already emptied above, is returned at
        // once and no volume request is sent.
        if( no < 1 )
          return p;

        try
        {
          GateWayRequests volchild = new GateWayRequests();
          volchild.getListOfVolumes();
          NamespaceSnapin  nspaceSnapin = shell.getNamespaceSnapin("com.novell.nfs.nfsadmin");
          MyLabel     label;

          // noOfVolumes bounds the loop, so volumelist must hold at least that many names.
          for( int i=0; i< volchild.noOfVolumes; i++)
          {
            // The type is created with the container flag set to true, so a double click on any of
            // these labels takes the container branch in mouseClicked.
            ObjectType objType            = new  ObjectType( resources.getString("volume"), nspaceSnapin, true);
            ObjectEntry objentry = new ObjectEntry(volchild.volumelist[i], objType, null);
            label = new MyLabel(this, objentry, shell);
            // Each label is its own mouse listener, so in mouseClicked e.getComponent() is always
            // the label that was clicked.
            label.addMouseListener( label);
            p.add(label);
        }
        return p;
       }

       catch( PermanentSocketException ex )
       {
         // The panel is cleared and repainted so no stale volume labels stay visible before the
         // shell changes to the console view.
         p.removeAll();
         p.repaint();
         shell.setCurrentView("com.novell.application.console.consolesnapins.ConsoleView");
       }

       catch( com.novell.nfs.nfsadmin.fnfsgateway.GateWayException gex )
       {
         JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                           gex.ErrMessage,
                                                           nfsresources.getString("NFSAdmin-Message"),
                                                           JOptionPane.ERROR_MESSAGE);
       }
       // Reached only after one of the catches has handled a gateway error.
       return p; 
    }


    public String getUniqueID()
    {
        return "com.novell.nfs.nfsadmin.volumesview";
    }


    /**
     * Returns the shared one-slot array itself, so a caller sees later clicks; its single element
     * is null before any click.
     */
    public ObjectEntry[] getSelectedObjects()
    {
         return entries;
    }


    public void setInactive(Component comp1)
    {
    }

    public String getViewMenuName()
    {
      resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
        return resources.getString("VolumesView");
    }

    /**
     * Runs on real focus and on the synthetic event from paintSelections. It posts the current
     * single-entry selection to the shell as a ShellEvent with code 2.
     */
    public void focusGained(FocusEvent e)
    {
        ObjectEntry entries[] = getSelectedObjects();
        shell.postShellEvent(new ShellEvent(new DefaultObjectEntryCollection(entries), 2));
    }

    public void focusLost(FocusEvent focusEvent)
    {
    }
        public void snapinListener(SnapinEvent snapinEvent)
        {
    }

    /**
     * One label per volume entry. It listens to its own mouse clicks, builds and runs the
     * right-click menu, and keeps its own selection flag, which paint turns into colors.
     */
    static class MyLabel extends JLabel implements MouseListener,ActionListener,ShellListener
    {

        private VolumesView owner;
        final int MENU_OFFSET = 2;
        final int IMAGE_WIDTH = 18;
        final int IMAGE_HEIGHT = 16;
        ObjectEntry entry;
        /**
         * Filled from the shell's view selections before each menu action; element 0 is the volume
         * that the action targets.
         */
        ObjectEntry volname[];
        boolean isSelected = false;
        JPopupMenu popupMenu;
        final int imageWidth = 18;
        final int imageHeight = 16;
        int totalWidth;
        int fontHeight;
        int fontDescent;
        /**
         * mount and dismount are replaced by each getPopupMenu call, and popupMenuWillVisible
         * enables or disables them, so it must run after the menu is built.
         */
        JMenuItem  mount,dismount,lockinfo;

        public MyLabel(VolumesView owner, ObjectEntry entry, Shell shell) 
        {
           
            this.owner = owner;
            this.entry = entry;
            // The name and icon come from the shell for the volumes namespace; setOpaque makes the
            // background chosen in paint actually fill the label.
            setText(shell.getDisplayName("com.novell.nfs.nfsadmin.volumes", entry.getName()));
            setIcon(shell.getDisplayIcon("com.novell.nfs.nfsadmin.volumes", entry.getObjectType().getName()));
            setOpaque(true);

        }
         
       public void setObjectEntry(ObjectEntry entry) 
       {
            this.entry = entry;
       }

        public ObjectEntry getObjectEntry() 
        {
            return entry;
        }

        public void setSelected(boolean selected) 
        {
            isSelected = selected;
            repaint();
        }

        public boolean isSelected() 
        {
            return isSelected;
        }

        /**
         * Needs a parent container. It first clears the flag on every sibling MyLabel, then fires
         * a synthetic focus event so focusGained posts the selection, and only then marks this
         * label. As a result, exactly one label in the parent ends up selected.
         */
        public void paintSelections() 
        {
            Container container  = getParent();
            Component[] components = container.getComponents();

            for (int i =0; i<components.length; i++)
            {
                if (components[i] instanceof MyLabel) 
                {
                    MyLabel label = (MyLabel)components[i];

                    if (label.isSelected()) 
                    {
                        label.setSelected(false);
                    }
                }
            }

            owner.p.processMyFocusEvent(new FocusEvent(owner.p, FocusEvent.FOCUS_GAINED));
            setSelected(true);

        }


        /**
         * Picks colors from the shell focus state before super.paint, so the fill uses them. In
         * state 1 a selected label keeps non-selection colors and gets a one-pixel outline drawn
         * after painting, so the outline sits on top. In state 2 it uses the selection colors.
         * Every other case uses non-selection colors.
         */
        public void paint(Graphics g) 
        {
            if (isSelected && owner.shell.getFocusState() == 1)
            {
                setBackground(UIManager.getColor("Tree.backgroundNonSelectionColor"));
                setForeground(UIManager.getColor("Tree.textNonSelectionColor"));
            }
            else if (isSelected && owner.shell.getFocusState() == 2)
            {
                setBackground(UIManager.getColor("Tree.backgroundSelectionColor"));
                setForeground(UIManager.getColor("Tree.textSelectionColor"));
            }
            else 
            {
                setBackground(UIManager.getColor("Tree.backgroundNonSelectionColor"));
                setForeground(UIManager.getColor("Tree.textNonSelectionColor"));
            }
            super.paint(g);

            if (isSelected && owner.shell.getFocusState() == 1)
            {
                g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
            }

        }

        public void mousePressed(MouseEvent e){   
        }
        public void mouseEntered(MouseEvent e) {
        }
        public void mouseExited(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        /**
         * A single click selects the label and stores its entry in owner.entries. If the modifiers
         * equal 4, it also opens the action menu. A double click either opens the container's
         * children in place or runs the shell's default menu action for the entry.
         */
        public void mouseClicked(MouseEvent e) 
        {
             
             if( e.getClickCount() == 1 )
             {

                 final MyLabel l = (MyLabel)e.getComponent();     
                 owner.entries[0] =  l.getObjectEntry();
                 l.paintSelections();

                 if (e.getModifiers() == 4)//right click
                 {
                  final MyLabel  m = (MyLabel)e.getComponent();
                  final ObjectEntry[] o = new ObjectEntry[1];
                  o[0] = m.getObjectEntry();
                  popupMenu =  getPopupMenu();
                  // The new menu is added to the shared panel before it is shown.
                  owner.p.add(popupMenu);
                  m.getLocationOnScreen();

                  try
                  {
                     if (popupMenu == null)
                        return;

                     // popupMenuWillVisible runs before show, so a failed status query throws past
                     // show and the menu does not appear.
                     JPopupMenu.setDefaultLightWeightPopupEnabled(true);
                     popupMenu.setBorderPainted(true);
                     popupMenuWillVisible();
                     popupMenu.show(this, e.getX(), e.getY());

                  }    
                  catch( PermanentSocketException ex )
                  {
                    // A socket failure here only prints a message and sets the owner's flag; the
                    // panel is left as it is.
                    System.out.println("EOF Exceptoin has occured");
                     owner.eofexception = true;
                  }
                  catch( com.novell.nfs.nfsadmin.fnfsgateway.GateWayException gex )
                  {
                     JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                           gex.ErrMessage,
                                                           owner.nfsresources.getString("NFSAdmin-Message"),
                                                           JOptionPane.ERROR_MESSAGE);
                  }      

              }//end of right mouse click
            }

            // Checked independently of the single-click branch, so a click count of 2 does not
            // repeat the selection and menu logic.
            if( e.getClickCount() == 2 )
            {
                MyLabel label = (MyLabel)e.getComponent();
                ObjectEntry   entry = label.getObjectEntry();
                // Always true for labels built by getView, because they are created with the
                // container flag set.
                boolean             isContainer = entry.getObjectType().isContainer();

                if (isContainer) 
                {
                    label = (MyLabel)e.getComponent();
                    Container container = label.getParent();
                    Cursor origCursor = container.getCursor();
                    // The wait cursor is set before the labels are removed; origCursor is restored
                    // on both the success path and the SnapinException path.
                    container.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    container.removeAll(); 
                    // The tree selection is set first because the children are read from
                    // getTreeSelection(); reversing the two steps would list the children of the
                    // old selection.
                    owner.shell.setTreeSelection(label.getObjectEntry());

                    ObjectEntryEnumeration enu;
                    // On failure the cursor is restored and the container stays empty, since its
                    // labels were already removed.
                    try { enu = owner.shell.getChildren(owner.shell.getTreeSelection()); } catch (com.novell.application.console.snapin.SnapinException se) { container.setCursor(origCursor); return; }

                    while (enu.hasMoreElements()) 
                    {
                        entry = (ObjectEntry)enu.next();
                        // Child labels get the same self-listening setup as the labels from
                        // getView, so they respond to clicks the same way.
                        MyLabel mylabel = new MyLabel(owner, entry, owner.shell);
                        mylabel.addMouseListener(mylabel);
                        container.add(mylabel);
                    }
                    container.setCursor(origCursor);
                } 

               else 
               {
                  label = (MyLabel)e.getComponent();
                  owner.shell.executeDefaultPopupMenuItemAction(label.getObjectEntry());
               }

           }
          
        
        }
       

        /**
         * Builds a fresh seven-item menu on each right click. Each item sends its action command
         * to this label's actionPerformed. The mount and dismount fields are replaced so
         * popupMenuWillVisible can toggle the new items.
         */
        public JPopupMenu getPopupMenu()
        {
           owner.resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
           owner.nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
           JPopupMenu  menu = new JPopupMenu();

           DefaultMenuItem  properties = new DefaultMenuItem(owner.resources.getString("Properties"));
           menu.add(properties);
           properties.setActionCommand("prop");
           properties.addActionListener(this);
           mount =  new DefaultMenuItem(owner.resources.getString("Mount"));
           mount.setActionCommand("mntvol");
           mount.addActionListener(this);
           menu.add(mount);

           dismount =  new DefaultMenuItem(owner.resources.getString("UnMount"));
           menu.add(dismount);
           dismount.setActionCommand("unmntvol");
           dismount.addActionListener(this);

           DefaultMenuItem  clntreq =  new DefaultMenuItem(owner.resources.getString("ClientRequests"));
           menu.add(clntreq);
           clntreq.setActionCommand("clntreq");
           clntreq.addActionListener(this);
           lockinfo = new DefaultMenuItem(owner.resources.getString("LockInfo"));
           menu.add(lockinfo);
           lockinfo.setActionCommand("lockinfo");
           lockinfo.addActionListener(this);
           DefaultMenuItem detailstaus = new DefaultMenuItem(owner.resources.getString("DetStatus"));
           menu.add(detailstaus);
           detailstaus.setActionCommand("detail");
           detailstaus.addActionListener(this);
           DefaultMenuItem  deletevol = new DefaultMenuItem(owner.resources.getString("DeleteVol"));
           menu.add(deletevol);
           deletevol.setActionCommand("delete");
           deletevol.addActionListener(this);

           return menu;
        }

     /**
      * Reads the shell's view selections rather than this label's entry, and queries the status of
      * the first selected volume by name. Example: volstatus "1" disables Mount and enables
      * UnMount; any other value, such as "0", does the reverse.
      */
     public void popupMenuWillVisible() throws com.novell.nfs.nfsadmin.fnfsgateway.GateWayException,
                                               PermanentSocketException 
     {

           owner.resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
           owner.nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

            volname = owner.shell.getViewSelections().toArray();
            GateWayRequests getvolstat = new GateWayRequests();
            getvolstat.getVolumeStatus( volname[0].getName() );
            if( getvolstat.volstatus.equals("1"))
            {
               mount.setEnabled(false);
               dismount.setEnabled(true);
            }
            else
            {
               dismount.setEnabled(false);
               mount.setEnabled(true);
            }
       
    }

       public void treeSelectionChanged(ShellEvent shellEvent) 
       {
       }
            
       /**
        * Keeps the entries carried by a view-selection event in volname.
        */
       public void viewSelectionChanged(ShellEvent sh) 
       {
             volname = sh.getObjects();

       }

       /**
        * Each command re-reads the shell's view selections and acts on the first entry's name, so
        * at least one selection must exist. The tests are separate ifs, but each command string
        * matches only one. Failures follow one pattern: a PermanentSocketException clears the
        * panel and a GateWayException shows the error dialog.
        */
       public void actionPerformed(ActionEvent e)
       {
            
            owner.resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
            owner.nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
         
            if( e.getActionCommand().equals("prop") )
            {
                volname = owner.shell.getViewSelections().toArray();
                // The object is created and not kept; any effect comes from its constructor.
                VolumeConfiguration  volconfig = new VolumeConfiguration( volname[0].getName() );
            }
            if( e.getActionCommand().equals("detail") )
            {
                volname = owner.shell.getViewSelections().toArray();
                DetailedVolumeStatus  detailvol = new DetailedVolumeStatus( volname[0].getName() );
            }
            if( e.getActionCommand().equals("delete"))
            {
               volname = owner.shell.getViewSelections().toArray();
               GateWayRequests deleteVols = new GateWayRequests();
               try
               {
                  // refreshCurrentView runs only when the delete returns normally; an exception
                  // jumps to a catch and skips it.
                  deleteVols.deleteVolume( volname[0].getName() );
                  NFS.shellPublic.refreshCurrentView();
               }
               catch( PermanentSocketException ex )
               {
                  owner.p.removeAll();
                  owner.p.repaint();
               }
               catch( com.novell.nfs.nfsadmin.fnfsgateway.GateWayException gex )
               {
                  JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                           gex.ErrMessage,
                                                           owner.nfsresources.getString("NFSAdmin-Message"),
                                                           JOptionPane.ERROR_MESSAGE);
               }
             }
             if( e.getActionCommand().equals("lockinfo"))
             {
                volname = owner.shell.getViewSelections().toArray();
                try
                {
                   // The dialog is modal (true), and its work happens in the constructor, which
                   // may throw the two gateway exceptions handled below.
                   LockInfoDialog lockinfo = new LockInfoDialog(NFS.shellPublic.getShellFrame(),
                                                                owner.resources.getString("LockInformation"),
                                                                true,
                                                                volname[0].getName(), (byte) 16 );
                }
                catch( PermanentSocketException ex )
                {
                   owner.p.removeAll();
                   owner.p.repaint();
                }
                catch( com.novell.nfs.nfsadmin.fnfsgateway.GateWayException gex )
                {
                  JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                           gex.ErrMessage,
                                                           owner.nfsresources.getString("NFSAdmin-Message"),
                                                           JOptionPane.ERROR_MESSAGE);
                }
             }
             if( e.getActionCommand().equals("mntvol") )
             {

                volname = owner.shell.getViewSelections().toArray();
                // This local GateWayRequests named mount shadows the mount menu-item field inside
                // this block.
                GateWayRequests  mount = new GateWayRequests();
            
                try
                {

                   // The "Constant-1" resource value is passed as the operation argument; the
                   // unmount branch passes "Constant-0" to the same method.
                   mount.mntordismntVolume( volname[0].getName(), owner.resources.getString("Constant-1") );

                }
                catch( PermanentSocketException ex )
                {
                   owner.p.removeAll();
                   owner.p.repaint();
                   
                }
                catch( com.novell.nfs.nfsadmin.fnfsgateway.GateWayException gex )
                {
                  JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                           gex.ErrMessage,
                                                           owner.nfsresources.getString("NFSAdmin-Message"),
                                                           JOptionPane.ERROR_MESSAGE);

                }
                 
            }
            if( e.getActionCommand().equals("unmntvol"))
            {
                volname = owner.shell.getViewSelections().toArray();
                // This local named dismount likewise shadows the dismount menu-item field.
                GateWayRequests  dismount = new GateWayRequests();
                try
                {
                    dismount.mntordismntVolume( volname[0].getName(), owner.resources.getString("Constant-0"));
                }             
                catch( PermanentSocketException ex )
                {
                  owner.p.removeAll();
                  owner.p.repaint();
                }
                catch( com.novell.nfs.nfsadmin.fnfsgateway.GateWayException gex )
                {
                  JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                           gex.ErrMessage,
                                                           owner.nfsresources.getString("NFSAdmin-Message"),
                                                           JOptionPane.ERROR_MESSAGE);
                }
            
            }
            if( e.getActionCommand().equals("clntreq") )
            {
               volname = owner.shell.getViewSelections().toArray();
               try
               {
                   // The dialog title is the "ClntReqTitle" and "ReqAllVol" strings joined by two
                   // spaces; the dialog is modal and targets the first selected volume.
                   ClientRequests clntreq =  new ClientRequests( owner.shell.getShellFrame(),
                                        owner.resources.getString("ClntReqTitle")+"  "+owner.resources.getString("ReqAllVol"),
                                        true,
                                        volname[0].getName() );
               }
               catch( PermanentSocketException ex )
               {
                  owner.p.removeAll();
                  owner.p.repaint();
               }
               catch( com.novell.nfs.nfsadmin.fnfsgateway.GateWayException gex )
               {
                  JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
                                                           gex.ErrMessage,
                                                           owner.nfsresources.getString("NFSAdmin-Message"),
                                                           JOptionPane.ERROR_MESSAGE);
               }
             
            }
      }
}
}
