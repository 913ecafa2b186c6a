/*
 * Edits the App:Launcher Config stream attribute of a directory object as a list of named
 * settings, each an LCNode built from templates in the nodes array. checkRights decides whether
 * the editing controls are enabled. layoutControls builds three card views and calls initNodes,
 * which must run before readData because readConfig and updateViews look up templates in nodes.
 * readData decodes the stored stream into the edit table and the top-of-tree checkbox. updateViews
 * then rebuilds the tree and the settings table, and walkTree climbs the parent containers to
 * merge inherited values. saveData writes the edit table back as a stamped stream of Flags and
 * value entries, but only after an edit has set the modified flag.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.aot.BaseDataEntry;
import com.novell.application.zenworks.nal.common.lib.aot.BaseStrEntry;
import com.novell.application.zenworks.nal.common.lib.aot.BaseValEntry;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.Flags;
import com.novell.application.zenworks.nal.common.lib.aot.LauncherConfigEntry;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.application.zenworks.nal.common.ui.NALTreeNode;
import com.novell.application.zenworks.nal.snapins.application.application;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.DList;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * LauncherConfigPanel
 * Controls display of the Launcher Configuration property page
 *
 */
public final class LauncherConfigPanel extends AdminPage implements ActionListener
{
        /**
         * Stays null until readData finds the attribute on the object, and also when the object
         * has none; saveData creates the attribute when this is null and otherwise rewrites it in
         * place.
         */
        private NDSObjectAttribute launcherConfigAttrib = null;
        /**
         * Effective rights for the names from getHandledAttributeNames; that array has one
         * element, so checkRights reads only index 0.
         */
        private Rights[] rights;
        private ObjectEntry currentUser;
        /**
         * Set by the edit dialog, the clear button and the top checkbox, and cleared only after a
         * successful save; saveData writes nothing while it is false.
         */
        private boolean modified = false;
        /**
         * Decided in checkRights; when false, layoutControls disables the clear button, the edit
         * button and the top checkbox.
         */
        private boolean canModify = false;

        private NDSNamespace ns;
        private boolean paintCalled = false;
        /**
         * Marks the tree and settings views as stale after an edit; the views are rebuilt only
         * when the view combo box fires its next event, not at the moment of the edit.
         */
        private boolean needToRefresh = false;

        /**
         * Cards are keyed by the same localized strings that fill the view combo box, so the
         * selected item can be passed straight to show().
         */
        private CardLayout cardLayout;
        private JPanel cardPanel;

        // View pulldown
        private JComboBox cb;

        // View Configuration Tree
        private JPanel viewTreePanel;
        private NALTree tree;
        /**
         * Invisible holder whose children updateViews clears and rebuilds each time; walkTree
         * inserts ancestor entries at its front.
         */
        private NALTreeNode root;

        // Node definitions
        private LCNode nodes[];
        /**
         * Marker node that readConfig inserts by reference when the stream holds the subtype-5
         * value entry. readData and walkTree detect it with ==, so this exact instance must reach
         * them without being cloned.
         */
        private LCNode topLCNode;

        // View Settings
        private JPanel viewSettingsPanel;
        /**
         * Lists every template that applies to the object's class, filled with the object's own
         * values or inherited ones; updateViews fully rebuilds it.
         */
        private LCTable viewTable;

        // Edit Settings
        private JPanel editPanel;
        /**
         * Holds only the settings stored on this object; saveData serializes exactly these nodes.
         */
        private LCTable editTable;
        private JButton clearButton;
        private JButton editButton;
        /**
         * When checked, saveData writes the top marker entry, and updateViews stops looking for
         * inherited values above this object.
         */
        private JCheckBox topCB;


        // View pulldown strings
        private final String VIEW_TREE = application.getString("ID_viewConfigTreeKey");
        /**
         * These three strings are both the combo box items and the CardLayout constraint names, so
         * they must stay identical in both uses.
         */
        private final String VIEW_SETTINGS = application.getString("ID_viewSettingsKey");
        private final String EDIT= application.getString("ID_editSettingsKey");

        // Localized Strings
        private final String NO = application.getString("ID_noKey");
        /**
         * Flag node values are compared to YES and NO with equals in saveData, so a flag node must
         * hold exactly one of these localized strings.
         */
        private final String YES = application.getString("ID_yesKey");
        private final String UNSET = application.getString("ID_unsetKey");
        private final String CUSTOM = application.getString("ID_customKey");
        private final String NEVER_SHOW = application.getString("ID_neverShowKey");
        private final String SHOW_ALWAYS = application.getString("ID_showAlwaysKey");
        private final String SHOW_AUTH = application.getString("ID_showAuthKey");
        private final String SHOW_NOT_AUTH = application.getString("ID_showNotAuthKey");

        /**
        * Creates a new instance of LauncherConfigPanel.
        *
        * @param snapinInfo
        *            The data that the console passed in to
        *            initialize the snap-in.
        * @param snapin
        *            A reference to the snap-in that created the page. The page
        *            can wrap this instance using the appropriate snap-in
        *            wrapper.
        * @param obj
        *            The NamespaceObject the snap-in will be invoked on to
        *            display its results.
        */
        public LauncherConfigPanel (InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject obj)
        {
                // The superclass stores nsObj, shell and propertyBook, which every later method
                // reads through super.
                super(snapinInfo, snapin, obj);
                // Cached for getUnrootedName in the views and for reading ancestor attributes in
                // walkTree.
                ns = (NDSNamespace) super.nsObj.getObjectEntry().getObjectType().getNamespace();
                // Built with type 0 and subtype 0, which no entry in nodes uses, so the marker
                // never collides with a real setting.
                topLCNode = new LCNode(application.getString("ID_topObjectKey"), "", 0, 0, YES );
        }


        /**
        * IMPLEMENTS: ActionListener::actionPerformed
        *
        * Standard actionPerformed method for an AdminPage
        *
        * @param e An ActionEvent object containing the ActionEvent information.
        */
        public void actionPerformed(ActionEvent e)
        {
                // One listener serves the view combo box, both buttons, the checkbox, and the HOME
                // and END keyboard actions registered on both tables.
                Object src = e.getSource();

                // Edits made in the edit view only set needToRefresh, so the heavier rebuild of
                // the tree and settings table runs once, when the user switches views.
                if ( src == cb )
                {
                        // Drop down list select
                        if ( needToRefresh == true )
                        {
                                // Refresh before displaying
                                updateViews();
                                needToRefresh = false;
                        }
                        // Works only because the combo items double as the card names given to
                        // cardPanel.add in layoutControls.
                        cardLayout.show(cardPanel, (String) cb.getSelectedItem() );
                        revalidate();
                }
                else
                        if ( src == editButton )
                        {
                                // Call edit dialog

                                LCEditDlg dlg = new LCEditDlg( super.propertyBook.getComponent(), nodes, editTable.getAllNodes(), super.nsObj.getObjectEntry(), super.shell );

                                // Only an OK result is applied; a null vector from the dialog
                                // means nothing changed, and the page then stays unmodified.
                                if ( dlg.launch() == LCEditDlg.ID_OK)
                                {
                                        // The dialog received the full template list and the
                                        // current edit rows, and returns the complete new row set
                                        // rather than a delta.
                                        Vector v = dlg.getModifiedNodes();

                                        // setNodes replaces the edit rows wholesale; the property
                                        // book is then told the page is dirty so it can offer to
                                        // save.
                                        if ( v != null )
                                        {
                                                // Process the vector from the edit dialog
                                                editTable.setNodes(v);
                                                needToRefresh = true;
                                                modified = true;
                                                super.propertyBook.setModified(true, super.pageSnapin);
                                        }
                                }

                                // Focus is restored after the modal dialog closes.
                                fixFocus();
                        }
                        else
                                if ( src == topCB )
                                {
                                        // The checkbox state itself is read later by saveData and
                                        // updateViews; here the page is only marked dirty and
                                        // stale.
                                        needToRefresh = true;
                                        modified = true;
                                        super.propertyBook.setModified(true, super.pageSnapin);
                                }
                                else
                                        if ( src == clearButton )
                                        {
                                                // Clearing empties only the edit table; the top
                                                // checkbox keeps its state and is saved as it
                                                // stands.
                                                editTable.removeAllNodes();
                                                needToRefresh = true;
                                                modified = true;
                                                super.propertyBook.setModified(true, super.pageSnapin);
                                        } else if(e.getActionCommand().equals("HOME")){
                        					// Handle the HOME and END keys in the table
                			LCTable table = (LCTable)e.getSource();
                			// Only the two tables register the HOME and END commands, so the cast
                			// of the source is valid. An empty table is skipped so that no
                			// selection or cell rectangle is asked for a row that does not exist.
                			if(table.getRowCount() > 0){
                				table.getSelectionModel().setSelectionInterval(0, 0);
                				// Move to the first row
                				Rectangle cellRect = table.getCellRect(0, 0, true);
                				if(cellRect != null){
                					table.scrollRectToVisible(cellRect);
                				}
                			}
                		} else if(e.getActionCommand().equals("END")){
                            // Handle the HOME and END keys in the table
        				    LCTable table = (LCTable)e.getSource();
        					if(table.getRowCount() > 0){
        						// With 5 rows the last index is 4, so END selects row 4 and
        						// scrolls its first cell into view, while HOME selects row 0.
        						table.getSelectionModel().setSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
        						// Move to the last row
        						Rectangle cellRect = table.getCellRect(table.getRowCount()-1, 0, true);
        						if(cellRect != null){
        							table.scrollRectToVisible(cellRect);
        						}
        					}
        				}
        }


        /**
        * OVERRIDES: AdminPage::checkRights
        *
        * Called before readData() so that the read-only thing can be determined
        * appropriately.
        */
        protected void checkRights () throws SPIException
        {
                // The local ns shadows the field; both resolve to the namespace of the page's own
                // object.
                ObjectEntry oe = super.nsObj.getObjectEntry();
                NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

                currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);

                // Rights are asked for the single attribute this page handles, so rights[0] is the
                // right on App:Launcher Config for the logged-in identity.
                rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser, getHandledAttributeNames() );

                if( (( NDSPropertyRights ) rights[0]).canModify() )
                        canModify = true;
                else
                        canModify = false;
        }

    /*
    Utility method to get a vector of parameter types for the passed-in Flags object
    */
    private Vector getFlagNodes(Flags entry, ObjectEntry oe)
    {
            // The returned vector is empty unless the subtype is 1 or 2, because templates use 1
            // for user flags and 2 for workstation flags. The oe argument is not read.
            Vector v = new Vector(10);

            int subType = entry.m_iSubType;
            int flags   = entry.m_Flags;
            int mask    = entry.m_Mask;

            if ( subType == 1 ||
                 subType == 2 )
            {
                    for ( int i = 0; i < nodes.length; i++ )
                    {
                        // A template yields a node only if its mask bit lies inside the entry's
                        // mask and its subtype matches. For subtype 1, mask 0x4001 and flags
                        // 0x4000, the nodes at indexes 0 and 1 match; nodes[27] also has mask 1
                        // but is skipped because its subtype is 2.
                        if ( (nodes[i].getMask() & mask) != 0 &&
                                    nodes[i].getSubType() == subType )
                            {
                                // The template is cloned so that setting the value here leaves the
                                // default held in nodes untouched.
                                LCNode node = (LCNode)nodes[i].clone();
                                String str;

                                // A set bit means NO and a clear bit means YES, the inverse of a
                                // plain on/off reading; saveData uses the same rule. With the
                                // numbers above, nodes[0] reads YES and nodes[1] reads NO.
                                if ( (flags & node.getMask() ) != 0 )
                                    str = NO;
                                else
                                    str = YES;

                                node.setValue(str);

                                v.addElement(node);
                            }
                    }
            }

            return v;
    }

    /*
    Returns this AdminPage's handled attributes
    */
    public String[] getHandledAttributeNames()
    {
            // checkRights depends on this array having exactly one element, at index 0.
            String[] attributes = new String[1];
            attributes[0] = "App:Launcher Config";
            return attributes;
    }

    /*
    Utility method to get a node with the given type and subtype from the nodes array
    */
    private LCNode getNode(int type, int subType)
    {
            // Returns a clone of the first template whose type and subtype both match. It returns
            // null when none matches, and readConfig relies on that null to recognise the
            // subtype-5 top marker, which has no template.
            for ( int i = 0; i < nodes.length; i++ )
            {
                    LCNode node = nodes[i];

                    if ( node.getType() == type &&
                            node.getSubType() == subType )
                            return (LCNode)node.clone();
            }
            return null;
    }

    /*
    Utility method to init the nodes array
    Called when the snapin is initialized
    */
    private void initNodes()
    {
            // Exactly 32 slots, each one filled below. Templates come in three kinds: type 20
            // flags with subtype 1 or 2 and a mask bit, type 8 integer values, and type 7 string
            // values, each type 8 or 7 one keyed by its own subtype.
            nodes = new LCNode[32];

            // Choice list for settings that accept either no value or a value typed by the user.
            String custom[] = { UNSET, CUSTOM};

            nodes[0] = new LCNode( application.getString("ID_allowExitKey"),
                    application.getString("ID_allowExitDesKey"),
                    20, 1,
                    YES );
            // Within one subtype, every flag template needs its own mask bit, because both
            // getFlagNodes and saveData map bits to templates through these masks alone.
            nodes[0].setMask( 1 );

            nodes[1] = new LCNode( application.getString("ID_enableFolderKey"),
                    application.getString("ID_enableFolderDesKey"),
                    20, 1,
                    YES );
            nodes[1].setMask( 0x4000 );

            nodes[2] = new LCNode( application.getString("ID_enableManualRefreshKey"),
                    application.getString("ID_enableManualRefreshDesKey"),
                    20, 1,
                    YES);
            nodes[2].setMask( 2 );

            nodes[3] = new LCNode( application.getString("ID_enablePersonalFoldersKey"),
                    application.getString("ID_enablePersonalFoldersDesKey"),
                    20, 1,
                    NO );
            nodes[3].setMask( 0x400 );

            nodes[4] = new LCNode( application.getString("ID_enableTimedRefreshKey"),
                    application.getString("ID_enableTimedRefreshDesKey"),
                    20, 1,
                    NO );
            nodes[4].setMask( 4 );

            nodes[5] = new LCNode( application.getString("ID_readGroupsKey"),
                    application.getString("ID_readGroupsDesKey"),
                    20, 1,
                    YES );
            nodes[5].setMask( 0x1000 );

            // Same subtype 7 that readConfig uses for a legacy record's container-levels value.
            nodes[6] = new LCNode( application.getString("ID_setInheritanceLevelKey"),
                    application.getString("ID_setInheritanceLevelDesKey"),
                    custom, //Accepts either a custom value or -1
                    application.getString("ID_setInheritanceLevelRangeKey"), //-1 to 999
                    8, 7, application.getString("ID_One"), -1, 999 );

            // Same subtype 6 that readConfig uses for a legacy record's refresh seconds.
            nodes[7] = new LCNode( application.getString("ID_setRefreshFrequencyKey"),
                    application.getString("ID_setRefreshFrequencyDesKey"),
                    custom, //Accepts either a custom value
                    application.getString("ID_setRefreshFrequencyRangeKey"),
                    8, 6, "3600", 0, 999999999 );


            // The e-mail attribute choices come from the object's schema. If the lookup fails
            // before nodes[8] is assigned, the check after the catch blocks builds a fallback with
            // UNSET as the only choice.
            try
            {
                    DList ditems = new DList();

                    ObjectEntry thisOE = super.nsObj.getObjectEntry();
                    SchemaDefinition schemaDef = ((AdminNamespace)ns).getSchemaDefinition(thisOE);
                    ClassDefinition classDef = schemaDef.getClassDefinition( thisOE.getObjectType().getName() );

                    // Only case-insensitive-string attributes are collected. The naming, mandatory
                    // and optional lists can name the same attribute more than once, which the
                    // de-duplication below removes.
                    AttributeDefinition def[] = classDef.getNamingAttributes();

                    for ( int i = 0; i < def.length; i++ )
                    {
                            if ( ((Syntax)NDSSyntax.SYN_CI_STRING).getId() == def[i].getSyntax().getId() )
                                    ditems.add( def[i].getName() );
                    }

                    def = classDef.getMandatoryAttributes();

                    for ( int i = 0; i < def.length; i++ )
                    {
                            if ( ((Syntax)NDSSyntax.SYN_CI_STRING).getId() == def[i].getSyntax().getId() )
                                    ditems.add( def[i].getName() );
                    }

                    def = classDef.getOptionalAttributes();

                    for ( int i = 0; i < def.length; i++ )
                    {
                            if ( ((Syntax)NDSSyntax.SYN_CI_STRING).getId() == def[i].getSyntax().getId() )
                                    ditems.add( def[i].getName() );
                    }

                    // Sorting brings equal names next to each other, which the single-pass
                    // de-duplication depends on.
                    Sorting.sort( ditems, new LessString() );

                    /*
                    Remove duplicate attribute names from the list
                    */

                    for ( int i = 0; i < ditems.size()-1; i++ )
                    {
                            String item1 = (String)ditems.at( i );
                            String item2 = (String)ditems.at( i+1 );

                            if (item1.equals( item2 ) )
                            {
                                    // After removing index i, i is stepped back so the same
                                    // position is compared again. For example, [cn, cn, cn, mail]
                                    // shrinks to [cn, cn, mail] and then to [cn, mail] before the
                                    // loop moves on.
                                    ditems.remove( i );
                                    i--;
                            }
                    }

                    // UNSET takes index 0, so the choice list is one longer than the number of
                    // unique names.
                    String attribs[] = new String[ditems.size()+1];
                    attribs[0] = UNSET;

                    for ( int i = 0; i < ditems.size(); i++ )
                    {
                            attribs[i+1] = (String)ditems.at(i);
                    }


                    // Type 7 with subtype 16: a legacy record's e-mail attribute is mapped to this
                    // template in readConfig.
                    nodes[8] = new LCNode( application.getString("ID_specifyEmailAttribKey"),
                                                                               application.getString("ID_specifyEmailAttribDesKey"),
                                                                               attribs,
                                                                               null,
                                                                               7, 16, application.getString("ID_MailboxId" ));
                    nodes[8].setSpecialCase( false ); //Do not allow custom string value
            }
            catch (SPIException e)
            {
                    e.printStackTrace();
                    NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
                    msg.setVisible(true);
                    fixFocus();
            }
            catch (NamespaceException e)
            {
                    e.printStackTrace();
            }

            // Guarantees that nodes[8] is never null, so updateViews, getNode and getFlagNodes can
            // dereference every slot.
            if ( nodes[8] == null )
            {
                    String attribs[] = { UNSET };
                    nodes[8] = new LCNode( application.getString("ID_specifyEmailAttribKey"),
                                                                               application.getString("ID_specifyEmailAttribDesKey"),
                                                                               attribs,
                                                                               null,
                                                                               7, 16, application.getString("ID_MailboxId" ));
                    nodes[8].setSpecialCase( false ); //Do not allow custom string value
            }

                 // Shares subtype 16 with nodes[8] but is type 8, so getNode tells the two apart
                 // by type.
                 nodes[9] = new LCNode( application.getString("ID_UnassDaysToUninstallUsr"),
                                 application.getString("ID_ForceUninstallAppDays"),
                                custom,
                                 application.getString("ID_RangeZeroToSevenThirty"),
                                 8, 16, application.getString("ID_Zero"), -1, 730 );

                 // Twenty-seven choices: a localized first entry followed by the drive roots A
                 // through Z.
                 String drives[] = { application.getString("ID_WindowsDrive"), "A:\\", "B:\\", "C:\\","D:\\", "E:\\", "F:\\",
                                                         "G:\\", "H:\\", "I:\\","J:\\", "K:\\", "L:\\",
                                                         "M:\\", "N:\\", "O:\\","P:\\", "Q:\\", "R:\\",
                                                         "S:\\", "T:\\", "U:\\","V:\\", "W:\\", "X:\\",
                                                         "Y:\\", "Z:\\" };

                 nodes[10] = new LCNode( application.getString("ID_DefaultCacheLocation"),
                                 application.getString("ID_DefaultLocDisconnectCache"),
                                drives,
                                 null,
                                 8, 18, application.getString("ID_Zero" ) );
                 nodes[10].setSpecialCase( false ); //Do not allow custom string value

                 nodes[11] = new LCNode( application.getString("ID_AutoStartNal"),
                                 application.getString("ID_AutoRunNal"),
                                 20, 1,
                                 NO );
                 nodes[11].setMask( 0x020000 );

                 nodes[12] = new LCNode( application.getString("ID_DisableReadCache"),
                                 application.getString("ID_DisallowCacheReading"),
                                 20, 1,
                                 NO );
                 nodes[12].setMask( 0x040000);

                 nodes[13] = new LCNode( application.getString("ID_AlwayEvaluateRef"),
                                 application.getString("ID_EvaluateRefOnProt"),
                                 20, 1,
                                 NO );
                 nodes[13].setMask( 0x080000);

                 nodes[14] = new LCNode( application.getString("ID_EnableManageAppsDlg"),
                                 application.getString("ID_EnableUserToCacheApp"),
                                 20, 1,
                                 NO );
                 nodes[14].setMask( 0x10000);

                 // Only nodes[16] uses this five-entry list; nodes[15], built in between, is a
                 // plain subtype-1 flag.
                 String display[] = { UNSET, NEVER_SHOW, SHOW_ALWAYS, SHOW_AUTH, SHOW_NOT_AUTH};
                 nodes[15] = new LCNode( application.getString("ID_DISABLE_AUTO_ICON_CLEANUP"),
                                 application.getString("ID_DISABLE_AUTO_ICON_CLEANUP_DESC"),
                                 20, 1,
                                 YES );
                 nodes[15].setMask( 0x100000);

            // The default value is the string "3".
            nodes[16] = new LCNode( application.getString("ID_displayStartKey"),
                    application.getString("ID_displayStartDesKey"),
                    display,
                    null,
                    8, 8, new Integer(3).toString() );
            nodes[16].setSpecialCase( false ); //Do not allow custom string value


            nodes[17] = new LCNode( application.getString("ID_enableFolderViewKey"),
                    application.getString("ID_enableFolderViewDesKey"),
                    20, 1,
                    YES);
            nodes[17].setMask( 0x200 );

            nodes[18] = new LCNode( application.getString("ID_enableLoginKey"),
                    application.getString("ID_enableLoginDesKey"),
                    20, 1,
                    YES);
            nodes[18].setMask( 0x10 );


            nodes[19] = new LCNode( application.getString("ID_expandFolderViewKey"),
                    application.getString("ID_expandFolderViewDesKey"),
                    20, 1,
                    NO );
            nodes[19].setMask( 0x2000 );

            nodes[20] = new LCNode( application.getString("ID_saveSizeKey"),
                    application.getString("ID_saveSizeDesKey"),
                    20, 1,
                    YES );
            nodes[20].setMask( 0x40 );

            // Two-entry choice list for nodes[21], whose default value is "1".
            String bkgndOptions[] = { application.getString("ID_DEFAULT"), application.getString("ID_TILE") };

            nodes[21] = new LCNode( application.getString("ID_WATERMARK_DISPLAY"),
                    application.getString("ID_WATERMARK_DISPLAY_DESC"),
                    bkgndOptions,
                    null,
                    8, 27, new Integer(1).toString());
            nodes[21].setSpecialCase(false); //Do not allow custom string value

            // String template whose default is the empty string and which still allows a custom
            // value.
            nodes[22] = new LCNode( application.getString("ID_WATERMARK_URL"), application.getString("ID_WATERMARK_URL_DESC"), custom, null,
                    7, 28, "" );

            nodes[23] = new LCNode( application.getString("ID_displayIconKey"),
                    application.getString("ID_displayIconDesKey"),
                    20, 1,
                    YES);
            nodes[23].setMask( 0x800 );

            nodes[24] = new LCNode( application.getString("ID_displayTrayIconKey"),
                    application.getString("ID_displayTrayIconDesKey"),
                    20, 1,
                    YES);
            nodes[24].setMask( 0x8000 );

            nodes[25] = new LCNode( application.getString("ID_nameIconOnDesktopKey"),
                    application.getString("ID_nameIconOnDesktopDesKey"),
                    custom, //Accepts either a custom value
                    null,
                    7, 17, application.getString("ID_nameIconOnDesktopDefaultKey") );

            // The workstation flags reuse the numeric bits 1, 2 and 4 from the user set. They stay
            // independent because getFlagNodes filters on subtype and saveData writes subtype-2
            // bits into the separate wsFlags entry.
            nodes[26] = new LCNode( application.getString("ID_wsEnableHelperKey"),
                    application.getString("ID_wsEnableHelperDesKey"),
                    20, 2,
                    YES );
            nodes[26].setMask( 2 );

            nodes[27] = new LCNode( application.getString("ID_wsEnableTimedRefreshKey"),
                    application.getString("ID_wsEnableTimedRefreshDesKey"),
                    20, 2,
                    NO );
            nodes[27].setMask( 1 );

            nodes[28] = new LCNode( application.getString("ID_wsReadGroupsKey"),
                    application.getString("ID_wsReadGroupsDesKey"),
                    20, 2,
                    NO );
            nodes[28].setMask( 4 );

            // The workstation counterparts use subtypes 13, 12 and 17 for the type 8 values, so
            // they do not clash with the user value subtypes 7, 6 and 16.
            nodes[29] = new LCNode( application.getString("ID_wsInheritanceLevelKey"),
                    application.getString("ID_wsInheritanceLevelDesKey"),
                    custom, //Accepts either a custom value or -1
                    application.getString("ID_wsInheritanceLevelRangeKey"), //-1 to 999
                    8, 13, "1", -1, 999 );

            nodes[30] = new LCNode( application.getString("ID_wsSetRefreshFrequencyKey"),
                    application.getString("ID_wsSetRefreshFrequencyDesKey"),
                    custom, //Accepts either a custom value
                    application.getString("ID_wsSetRefreshFrequencyRangeKey"),
                    8, 12, "3600", 0, 999999999 );
                 nodes[31] = new LCNode( application.getString("ID_UnassDaysToUninstallWS"),
                                 application.getString("ID_ForceUninstallWSUnass"),
                                custom,
                                 application.getString("ID_RangeZeroToSevenThirty"),
                                 8, 17, application.getString("ID_Zero"), -1, 730 );
    }

        /**
        * Called once, just before this page is going away, on the AWT thread.
        * Return true to allow the page to be closed or false if it
        * can't be closed yet.
        *
        * @return true, saying that the page can be removed and false if it can't
        *         yet shut down.
        */
        public boolean killActive ()
        {
                // Nothing here blocks closing; unsaved edits are left to the property book's own
                // modified handling.
                return super.killActive();
        }

        /**
        * IMPLEMENTS: AdminPage::layoutControls
        *
        * Standard routine to layout the GUI controls. Called upon initialization
        * of the snapin.
        */
        protected void layoutControls ()
        {
                // Vertical gap of 10 between the view selector at the top and the card area.
                setLayout( new BorderLayout(0,10) );

                /*
                Set up the cardPanel that contains the pages
                */
                cardLayout = new CardLayout();
                // The card panel and its layout exist before the combo box gets its listener,
                // because actionPerformed calls cardLayout.show on them.
                cardPanel = new JPanel( cardLayout );

                /*
                Setup up the JComboBox for selecting the view
                */
                JPanel cbPanel = new JPanel(new BorderLayout(5,0));

                cb = new JComboBox();
                cb.addActionListener( this );
                cb.addItem( VIEW_TREE );
                cb.addItem( VIEW_SETTINGS );
                cb.addItem( EDIT );
                // A heavyweight popup keeps the drop-down list from being drawn beneath
                // heavyweight components.
                cb.setLightWeightPopupEnabled( false );
                // The edit view is the default, matching the cardLayout.show call at the end of
                // this method.
                cb.setSelectedItem( EDIT ); //Default view
                cbPanel.add(cb, "Center");

                /*
                Create JLabel for JComboBox
                */
                JLabel modeLabel = new JLabel();
                Loc.setText(modeLabel, cb, application.getString("ID_modeKey"));
                cbPanel.add(modeLabel, "West");

                //Add the combo box to the dialog
                add( cbPanel, BorderLayout.NORTH );

                /*
                Lay out the view configuration tree panel
                */
                viewTreePanel = new JPanel( new BorderLayout() );

                /*
                Create the tree
                */
                root = new NALTreeNode();
                // The tree starts empty; updateViews fills it from readData.
                tree = new NALTree(root);
                tree.setCellRenderer(new LCTreeCellRenderer());

                JScrollPane treeScroller = new JScrollPane(tree);
                viewTreePanel.add(treeScroller,BorderLayout.CENTER);

                cardPanel.add(viewTreePanel,VIEW_TREE);


                /*
                Lay out the view settings table panel
                */
                viewSettingsPanel = new JPanel(new BorderLayout());

                /*
                Setup the table
                */
                viewTable = new LCTable();

                // Home and end key functionality
		KeyStroke homeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_HOME,0);
		// Registered only while the table has focus, with this page as listener; actionPerformed
		// branches on the HOME and END command strings.
		viewTable.registerKeyboardAction(this, "HOME", homeStroke, JComponent.WHEN_FOCUSED);
		KeyStroke endStroke = KeyStroke.getKeyStroke(KeyEvent.VK_END ,0);
		viewTable.registerKeyboardAction(this, "END", endStroke, JComponent.WHEN_FOCUSED);

                JPanel viewWhitePanel = new JPanel(new BorderLayout());
                // The white panel and the viewport share the table background, so empty space
                // below the last row looks like part of the table.
                viewWhitePanel.setBackground(UIManager.getColor("Table.background"));

                JScrollPane settingsScroller = new JScrollPane(viewTable);

                settingsScroller.getViewport().setBackground(UIManager.getColor("Table.background"));
                viewWhitePanel.add(settingsScroller,BorderLayout.CENTER);

                viewSettingsPanel.add(viewWhitePanel,BorderLayout.CENTER);

                cardPanel.add(viewSettingsPanel,VIEW_SETTINGS);


                /*
                Lay out the edit panel
                */
                editPanel = new JPanel(new BorderLayout(0, 10) );

                /*
                Setup the table
                */
                editTable = new LCTable();

                // Home and end key functionality
        editTable.registerKeyboardAction(this, "HOME", homeStroke, JComponent.WHEN_FOCUSED);
        editTable.registerKeyboardAction(this, "END", endStroke, JComponent.WHEN_FOCUSED);

                JPanel editWhitePanel = new JPanel(new BorderLayout());
                editWhitePanel.setBackground(UIManager.getColor("Table.background"));

                JScrollPane editScroller = new JScrollPane(editTable);

                editScroller.getViewport().setBackground(UIManager.getColor("Table.background"));
                editWhitePanel.add(editScroller,BorderLayout.CENTER);

                editPanel.add(editWhitePanel,BorderLayout.CENTER);

                JPanel bottompanel = new JPanel(new BorderLayout(0, 10) );
                // A one-row, two-column grid gives the clear and edit buttons equal width.
                JPanel gridbagpanel = new JPanel(new GridLayout(1,2,10,0));
                JPanel butpanel2 = new JPanel( new FlowLayout( FlowLayout.RIGHT ));
                JPanel cbpanel = new JPanel( new FlowLayout( FlowLayout.LEFT ));

                //Setup checkbox
                topCB = new JCheckBox();
                Loc.setText( topCB, application.getString("ID_topOfConfigTreeKey") );
                topCB.addActionListener( this );
                cbpanel.add( topCB );

                //Setup the buttons
                clearButton = new JButton();
                clearButton.addActionListener( this );
                Loc.setText( clearButton, application.getString("ID_clearKey") );
                gridbagpanel.add( clearButton );

                editButton = new JButton();
                editButton.addActionListener( this );
                Loc.setText( editButton, application.getString("ID_editKey") );
                gridbagpanel.add( editButton );

                butpanel2.add( gridbagpanel );

                //add the border for the bottom button
                JPanel cbbuttonpanel = new JPanel(new BorderLayout(10,0));
                cbbuttonpanel.add( cbpanel,BorderLayout.WEST );
                cbbuttonpanel.add( butpanel2,BorderLayout.EAST );
                bottompanel.add( cbbuttonpanel, BorderLayout.NORTH );

                // Placing the button row in the NORTH of a wrapper keeps it at its preferred
                // height at the bottom of the edit card.
                JPanel pushupPanel = new JPanel( new BorderLayout() );
                pushupPanel.add(bottompanel,BorderLayout.NORTH);
                editPanel.add(pushupPanel,BorderLayout.SOUTH);

                cardPanel.add(editPanel,EDIT);

                // Runs after every control exists and before readData, which depends on the
                // templates through readConfig and updateViews; it may show an error box over
                // shell.
                initNodes();

                add( cardPanel, BorderLayout.CENTER );

                cardLayout.show( cardPanel, EDIT );

                //Disable all controls if the user has no modify rights for this object
                if (!canModify)
                {
                        clearButton.setEnabled(false);
                        editButton.setEnabled(false);
                        topCB.setEnabled(false);
                }
        }

        /**
        * OVERRIDES: Component::paint
        *
        * Standard painting method for a Java Component
        */
        public void paint(Graphics g)
        {
                // Records that the page has been painted at least once; the drawing itself is left
                // entirely to the superclass.
                if (paintCalled == false)
                {
                        paintCalled = true;
                }

                super.paint(g);
}

/*
Utility method to read in a Launcher Config value
and return vector of LCNodes for representation in the GUI
*/
private Vector readConfig( NDSObjectAttribute attrib, ObjectEntry oe )
{
        // Returns null only when attrib is null; otherwise it returns a vector, which is empty if
        // neither format could be decoded. Decoding is tried first as the new entry-stream format,
        // then as a legacy record, optionally followed by a new-format stream.
        Vector v = null;
        DataInputStream launcherConfigStream = null;
        boolean readConfigNew = false;
        boolean readConfigOld = false;

        //launcherConfigEntry needed for invalid entry support
        LauncherConfigEntry LCEntry = null;

        boolean canReadConfig = false;

        if ( attrib != null )
        {
                v = new Vector(10);

                //Read new format entry
                try
                {
                        // Each attempt opens a fresh stream from the attribute, because a failed
                        // attempt has already consumed bytes from the previous one.
                        InputStream is = CAttribReader.readSTREAM(attrib, null);
                        if(is != null)
                                launcherConfigStream = new DataInputStream(is);

                        Entry entry = new Entry();
                        // On success VerifyStream has consumed the header, leaving the stream
                        // positioned at the first entry for the read loop below.
                        entry.VerifyStream( launcherConfigStream );

                        readConfigNew = true;
                }
                catch (IOException e)
                {
                        // A failed header check closes the stream so that the legacy attempt can
                        // open its own.
                        try
                        {
                                if (launcherConfigStream != null)
                                        launcherConfigStream.close();
                        }
                        catch (IOException e1)
                        {
                                e.printStackTrace();
                        }
                }
                catch (SPIException e)
                {
                        // A directory error is shown to the user; readConfigNew stays false, so
                        // the legacy attempt still runs.
                        NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
                        msg.setVisible(true);
                        fixFocus();
                }

                //Read the old format if the new format wasn't read
                if ( (readConfigNew == true) || (readConfigOld == true) )
                ;
                else
                {
                        try
                        {
                                InputStream is = CAttribReader.readSTREAM(attrib, null);
                                if(is != null)
                                        launcherConfigStream = new DataInputStream(is);

                                LCEntry = new LauncherConfigEntry();
                                // Reads the fixed legacy record from the start of the stream.
                                LCEntry.read( launcherConfigStream );

                                // Only a record carrying this exact signature is treated as legacy
                                // data; anything else leaves readConfigOld false.
                                if ( LCEntry.getSignature() == -1412623820 )
                                        readConfigOld = true;

                                // A new-format header right after the legacy record makes the
                                // stream count as new format, and the readConfigNew branch below
                                // takes priority over the legacy branch.
                                Entry entry= new Entry();
                                entry.VerifyStream( launcherConfigStream );
                                readConfigNew = true;
                        }
                        catch (SPIException e) {
                                NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
                                msg.setVisible(true);
                                fixFocus();
                        }
                        catch (IOException e)
                        {
                                String msg = e.getMessage();

                                // The message string is the only signal that the legacy record was
                                // readable but no new-format data follows it. The stream is
                                // reopened and the record read again so that LCEntry holds its
                                // values for the legacy branch.
                                if ( ( msg != null ) && msg.equals ("INVALID AOT FILE") )
                                {
                                        try
                                        {
                                                launcherConfigStream.close();
                                                InputStream is = CAttribReader.readSTREAM(attrib, null);
                                                if(is != null)
                                                        launcherConfigStream = new DataInputStream(is);

                                                LCEntry.read( launcherConfigStream );
                                        }
                                        catch (Exception eLegacy)
                                        {
                                                 e.printStackTrace();
                                        }
                                }
                        }
                }

                //Construct the LCNodes for display
                if ( readConfigNew == true)
                {
                        try
                        {
                                // The loop ends only through an exception; running out of data
                                // raises EOFException, which is the normal end of the entries.
                                while (true)
                                {
                                        Entry entry = new Entry();
                                        entry.Read( launcherConfigStream );

                                        // Type 20 holds flags, 8 an integer, 7 a string and 17 raw
                                        // bytes. Any other type is skipped with Skip so that later
                                        // entries stay aligned.
                                        switch (entry.GetType())
                                        {
                                        case 20:
                                                Flags newFlag = new Flags(entry);
                                                newFlag.Read( launcherConfigStream );

                                                // One Flags entry can expand to several nodes, one
                                                // for each template bit inside its mask.
                                                Vector flagNodes = getFlagNodes( newFlag, oe );

                                                for ( int i = 0; i < flagNodes.size(); i++)
                                                        v.addElement( flagNodes.elementAt(i) );
                                                break;

                                        case 8:
                                                BaseValEntry newValue = new BaseValEntry(entry);
                                                newValue.Read( launcherConfigStream );

                                                int subType = entry.m_iSubType;
                                                // An unknown value subtype is dropped, except for
                                                // subtype 5, which has no template and so marks this
                                                // object as the top of the configuration.
                                                LCNode thisNode = getNode( newValue.m_iType, subType );
                                                if (thisNode != null )
                                                {
                                                        if ( subType == 8 )
                                                        {
                                                                int value = newValue.m_Value;

                                                                thisNode.setValue(
                                                                        new Integer(value).toString());
                                                        }
                                                        else
                                                                thisNode.setValue( new Integer(newValue.m_Value).toString() );

                                                        v.addElement( thisNode );
                                                }
                                                else if ( subType == 5 )
                                                v.insertElementAt( topLCNode, 0 );
                                                break;

                                        case 7:
                                                BaseStrEntry newString = new BaseStrEntry(entry);
                                                newString.Read( launcherConfigStream );

                                                LCNode thisNode2 = getNode( newString.m_iType, newString.m_iSubType );
                                                if (thisNode2 != null )
                                                {
                                                        thisNode2.setValue(newString.m_Value);
                                                        v.addElement( thisNode2 );
                                                }
                                                break;

                                        case 17:
                                                BaseDataEntry newData = new BaseDataEntry(entry);
                                                newData.Read( launcherConfigStream );
                                                LCNode thisNode3 = getNode( newData.m_iType, newData.m_iSubType );

                                                if (thisNode3 != null )
                                                {
                                                        // Bytes become a string in the platform default
                                                        // charset, the same charset saveData uses in
                                                        // getBytes, so values round-trip on one platform.
                                                        thisNode3.setValue(new String(newData.m_Value) );
                                                        v.addElement( thisNode3 );
                                                }
                                                break;

                                        default:
                                                entry.Skip( launcherConfigStream );
                                        }
                                }
                        }
                        catch (IOException e)
                        {
                                //Check for end of stream exception
                                if ( !(e instanceof EOFException ))
                                {
                                        // Any I/O error other than end of stream shows a warning,
                                        // and the nodes already decoded are still returned.
                                        NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_warningKey"), application.getString("ID_invalidOrLegacyLauncherConfigKey"), 3);
                                    msg.show();
                                        fixFocus();
                                }
                        }
                }
                else if ( readConfigOld )
                {
                        // Only a legacy record with the high flag bit clear is turned into nodes;
                        // otherwise the returned vector stays empty.
                        if ((LCEntry.getFlags() & 0x80000000) == 0)
                        {
                                // No template in nodes uses subtype 5, so this lookup is expected
                                // to miss and the top marker is placed first in the list.
                                BaseValEntry newEntry = new BaseValEntry (5, 0);
                                LCNode thisNode = getNode( newEntry.m_iType, newEntry.m_iSubType );
                                if ( thisNode != null )
                                {
                                        thisNode.setValue(
                                                new Integer(newEntry.m_Value).toString() );
                                        v.addElement( thisNode );
                                }
                                else
                                        v.insertElementAt( topLCNode, 0 );

                                // The legacy flag word is wrapped as a subtype-1 Flags entry with
                                // every mask bit set, so every user flag template yields a node.
                                Flags flagEntry = new Flags( 1,
                                        LCEntry.getFlags(),
                                        0xFFFFFFFF );

                                Vector flagNodes = getFlagNodes( flagEntry, oe );

                                for ( int i = 0; i < flagNodes.size(); i++)
                                        v.addElement( flagNodes.elementAt( i ) );

                                // Bit 4 is the mask of the nodes[4] template, and a set bit reads
                                // as NO. The refresh seconds are taken only when that flag reads
                                // YES.
                                if ( (LCEntry.getFlags() & 4 ) == 0 )
                                {
                                        newEntry = new BaseValEntry (6, LCEntry.getRefreshSeconds() );
                                        thisNode = getNode( newEntry.m_iType, newEntry.m_iSubType );

                                        if ( thisNode != null )
                                        {
                                                thisNode.setValue(
                                                        new Integer( newEntry.m_Value).toString() );

                                                v.addElement( thisNode );
                                        }
                                }

                                // The legacy container-levels value goes to the subtype-7
                                // template, nodes[6].
                                newEntry = new BaseValEntry (7, LCEntry.getContainerLevels() );
                                thisNode = getNode( newEntry.m_iType, newEntry.m_iSubType );

                                if ( thisNode != null )
                                {
                                        thisNode.setValue(new Integer( newEntry.m_Value ).toString() );

                                        v.addElement( thisNode );
                                }

                                String email = LCEntry.getEmailAttribute();
                                // A blank or whitespace-only e-mail attribute adds no node, so the
                                // setting appears as unset.
                                if ( email != null && !( email.trim().equals("") ))
                                {
                                        BaseStrEntry strEntry = new BaseStrEntry (16, email );
                                        thisNode = getNode( strEntry.m_iType, strEntry.m_iSubType );

                                        if ( thisNode != null )
                                        {
                                                thisNode.setValue(strEntry.m_Value );
                                                v.addElement( thisNode );
                                        }
                                }
                        }
                }
        }

        try {
                // Closes whichever stream the last attempt left open, on every path through this
                // method.
                if (launcherConfigStream != null)
                        launcherConfigStream.close();
        }
        catch (IOException e)
        {
                e.printStackTrace();
        }

        return v;
}

/**
* OVERRIDES: AdminPage::readData
*
* Implements the readData method for an AdminPage
*/
protected void readData()
{
        //Remove all old nodes from editTable
        editTable.removeAllNodes();

        // The attribute may be absent, and readConfig then returns null, leaving the edit table
        // empty.
        launcherConfigAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( "App:Launcher Config" );

        Vector v = readConfig( launcherConfigAttrib, super.nsObj.getObjectEntry() );

        //Set values in editTable
        if ( v != null )
        {
                for ( int i = 0; i < v.size(); i++ )
                {
                        LCNode node = (LCNode)v.elementAt(i);
                        // The marker is detected by reference and shown as the checked top
                        // checkbox rather than as a table row.
                        if ( node == topLCNode )
                                topCB.setSelected(true);
                        else
                                editTable.addNode( node );
                }
        }
        // The views are rebuilt right away, so the first switch of view needs no pending refresh.
        updateViews(); //Update the view displays
}

/*
Placeholder for reading a legacy Launcher Config value; always returns null
*/
private Vector readLegacyConfig( NDSObjectAttribute attrib, ObjectEntry oe )
{
        DataInputStream launcherConfigStream = null;
        Vector v = null;

        return v;
}


/**
* OVERRIDES: AdminPage::saveData
*
* Commits any changed data to eDirectory.
*
* @return Returns true if the data was committed.
*/
public boolean saveData ()
{
        // With no pending edits nothing is written, and the save still reports success.
        if ( modified == true )
        {
                try
                {
                        //Grant rights on the Launcher Config attribute
                        ObjectEntry thisOE = super.nsObj.getObjectEntry();

                        // The rights grant on this attribute runs first; any exception it throws
                        // ends the save before the attribute is touched.
                        ZenApp.nwappGrantRightsToDSObject(
                                thisOE,
                                ZenApp.getContextName( thisOE.getFullName() ),
                                "App:Launcher Config",
                                ZenApp.getContextName(thisOE.getFullName() ),
                                3);

                        // The whole value is built in memory and written in one call at the end,
                        // so a failure part way through leaves the stored attribute unchanged.
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        DataOutputStream dataStream = new DataOutputStream(byteStream);

                        //Stamp the stream
                        Entry entry = new Entry();
                        // Writes the header that VerifyStream checks in readConfig.
                        entry.StampStream( dataStream );

                        //Create the flags to carry the flag info
                        Flags flags = new Flags(1, 0x00, 0x00);
                        Flags wsFlags = new Flags(2, 0x00, 0x00);

                        Vector nodeVec = editTable.getAllNodes();
                        //Set flags

                        for ( int i = 0; i < nodeVec.size(); i++)
                        {
                                LCNode node = (LCNode)nodeVec.elementAt(i);
                                int type = node.getType();
                                int subType = node.getSubType();

                                // Each flag row adds its bit to the mask, and a NO value also sets
                                // it in the flags. For example, nodes[0] at YES plus nodes[1] at
                                // NO gives mask 0x4001 and flags 0x4000.
                                if ( type == 20 )
                                {
                                        int mask = node.getMask();

                                        if ( subType == 1 )
                                        {
                                                flags.m_Mask |= mask;
                                                if ( node.getValue().equals(NO ))
                                                        flags.m_Flags |= mask;
                                        }
                                        else
                                        {
                                                wsFlags.m_Mask |= mask;
                                                if ( node.getValue().equals(NO ))
                                                        wsFlags.m_Flags |= mask;
                                        }
                                }
                        }

                        //Write flags to dataStream
                        flags.Write( dataStream );
                        // Both Flags entries are always written; one with an empty mask decodes to
                        // no nodes in getFlagNodes.
                        wsFlags.Write( dataStream );

                        //Output entries
                        for ( int i = 0; i < nodeVec.size(); i++)
                        {
                                LCNode node = (LCNode)nodeVec.elementAt(i);
                                int type = node.getType();
                                int subType = node.getSubType();
                                String value = node.getValue();

                                if ( type == 8 )
                                {
                                        // A type 8 value must be a decimal integer string;
                                        // anything else throws, is caught by the generic handler,
                                        // and the save returns false.
                                        BaseValEntry beEntry = new BaseValEntry( subType, (new Integer(value)).intValue() );
                                        beEntry.Write( dataStream );
                                }
                                else if ( type == 7 )
                                {
                                        BaseStrEntry bsEntry = new BaseStrEntry( subType, value );
                                        bsEntry.Write( dataStream );
                                }
                                else if ( type == 17 )
                                {
                                        // Type 17 rows are written as raw bytes in the platform
                                        // default charset.
                                        BaseDataEntry bdEntry = new BaseDataEntry( subType, value.getBytes() );
                                        bdEntry.Write( dataStream );
                                }
                        }

                        //Add topLCNode if checked
                        if ( topCB.isSelected() )
                        {
                                // The top marker is a subtype-5 value entry of 0, written after
                                // every setting; readConfig recognises it because no template has
                                // subtype 5.
                                BaseValEntry newEntry = new BaseValEntry(5, 0);
                                newEntry.Write( dataStream );
                        }

                        //Write out the config
                        if ( launcherConfigAttrib == null )
                                launcherConfigAttrib = CAttribCreator.createSTREAM(super.nsObj, "App:Launcher Config", byteStream.toByteArray(), null);
                        else
                                CAttribModifier.modifySTREAM(launcherConfigAttrib, byteStream.toByteArray());

                }
                catch (SPIException e)
                {
                        e.printStackTrace();
                        NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
                        msg.setVisible(true);
                        fixFocus();
                        // Only an SPIException shows a message. After other exceptions, the
                        // save also reports failure and modified stays set.
                        return false;
                }
                catch (IOException e)
                {
                        e.printStackTrace();
                        return false;
                }
                catch (Exception e)
                {
                        e.printStackTrace();
                        return false;
                }

                // Reached only after a successful write, so a failed save leaves the page marked
                // modified.
                modified = false;
        }
        return true;
}


/**
* OVERRIDES: AdminPage:setActive
*
* Standard setActive method for an AdminPage
*
* @param isFirstTimeShown True if the page is first time shown.
*/
public void setActive (boolean isFirstTimeShown)
{
        super.setActive(isFirstTimeShown);
}


/**
* OVERRIDES: PropertyPage::shutdownSnapin
*
* Delegates to the superclass.
*/
public void shutdownSnapin()
{
        super.shutdownSnapin();
}


/**
* Rebuilds the configuration tree and the settings table
*
*/
private void updateViews()
{
        //Update tree
        ((DefaultMutableTreeNode)root).removeAllChildren();

        // The tree gets a single entry for this object, holding the top marker when it is checked
        // and then each edit row. walkTree later inserts ancestors in front of it.
        tree.collapsePath(tree.getPath(root));
        LCTreeNode thisOENode = new LCTreeNode( super.nsObj.getObjectEntry() );
        tree.addNode(root, thisOENode);

        //Add "Top of Configuration Tree" if checked
        if ( topCB.isSelected() == true )
  tree.addNode(thisOENode, new LCTreeNode(topLCNode));

        Vector editVec = editTable.getAllNodes();
        for ( int i = 0; i < editVec.size(); i++ )
                tree.addNode(thisOENode, new LCTreeNode((LCNode)editVec.elementAt(i)));

        /*
        Populate settings table
        */
        viewTable.removeAllNodes();

        //Add all nodes to a dList and sort by name alphabetically
        DList dnodes = new DList();

        ObjectEntry oe = super.nsObj.getObjectEntry();

        // The template range follows the object's class name: Workstation uses indexes 26 to 31,
        // User uses 0 to 25, and any other class gets all 32.
        if ( oe.getObjectType().getName().equalsIgnoreCase("Workstation" ))
        {
                for ( int i = 26; i < nodes.length; i++)
                        dnodes.add( nodes[i] );
        }
        else
    if ( oe.getObjectType().getName().equalsIgnoreCase("User") )
    {
            for ( int i = 0; i < 26; i++)
                    dnodes.add(nodes[i]);
    }
    else
    {
            for ( int i = 0; i < nodes.length; i++)
              dnodes.add(nodes[i]);
    }

        // LessString orders the elements by their string form, so the row order depends on how
        // LCNode converts to a string.
        Sorting.sort(dnodes, new LessString());

        for ( int i = 0; i < dnodes.size(); i++)
        {
                // Clones are used because the values and dirty marks set below must not leak into
                // the templates.
                viewTable.addNode( (LCNode)((LCNode)dnodes.at(i)).clone() );
        }

        //Set values in viewTable
        Vector v = viewTable.getAllNodes();

        // Own values are matched to rows by name and marked dirty, which stops walkTree from
        // overwriting them with inherited values.
        for ( int i = 0; i < editVec.size(); i++)
        {
                LCNode editNode = (LCNode)editVec.elementAt(i);
                for ( int j = 0; j < v.size(); j++)
                {
                        LCNode viewNode = (LCNode)v.elementAt(j);
                        if ( editNode.getName().equals(viewNode.getName()))
                        {
                                viewNode.setValue(editNode.getValue());
                                viewNode.setDirty(true);
                        }
                }
        }
        //Setup the topLCNode
        LCNode top = (LCNode)topLCNode.clone();
        // The top row is added after sorting, so it comes last. It first shows this object's own
        // name, and walkTree may replace that with an ancestor's name.
        top.setValue(ns.getUnrootedName(super.nsObj.getObjectEntry() ));

        viewTable.addNode(top);

        //Add all inherited nodes
        ObjectEntry parentOE = super.nsObj.getObjectEntry().getParent();

        // No inheritance is looked up when the parent is the tree root or when this object is
        // itself marked as the top of the configuration.
        if ( parentOE == super.nsObj.getObjectEntry().getRoot() ||
                topCB.isSelected() == true )
                ;
        else
                    walkTree(parentOE );

        // Expansion and repaint come last so the tree and table show the fully merged state at
        // once.
        tree.expandAll();
        tree.repaint();
        viewTable.repaint();
}


/**
* Utility method which walks up the ancestral tree searching for an existing
* Launcher Config and merges inherited values into the tree and settings table.
*/
private void walkTree(ObjectEntry oe)
{
        // Becomes true once this ancestor's stored config holds the top marker; the walk stops
        // after this ancestor.
        boolean topFound = false;

        LCTreeNode thisOENode = new LCTreeNode(oe);
        // Each ancestor goes to the front, so the finished tree reads from the highest container
        // down to the object: for O in B in A, the order is [B, O] and then [A, B, O].
        tree.insertNodeAt(root, thisOENode, 0);

        //Check if this is top of tree
        if ( oe.getParent() == super.nsObj.getObjectEntry().getRoot() )
        {
                //Set "Top of Configuration Heirarchy" with name of Tree root object
                //Not selected because topCB has NOT been selected yet
                Vector v = viewTable.getAllNodes();
                for ( int j = 0; j < v.size(); j++)
                {
                        LCNode viewNode = (LCNode)v.elementAt(j);
                        if ( viewNode.getName().equals(topLCNode.getName()) )
                        {
                                viewNode.setValue(ns.getUnrootedName(oe ));
                                viewNode.setDirty(true);
                        }
                }
        }

        try
        {
                // The ancestor may have no such attribute; readConfig then returns null and only
                // the tree entry for the ancestor is added.
                NDSObjectAttribute attrib = (NDSObjectAttribute)ns.getAttribute(oe, "App:Launcher Config" );
                Vector v = readConfig( attrib, oe );

                if ( v != null )
                {
                        Vector viewVec = viewTable.getAllNodes();
                        for ( int i = 0; i < v.size(); i++)
                        {
                                LCNode node = (LCNode)v.elementAt(i);
                                // The marker is matched by reference, as in readData.
                                if ( node == topLCNode )
                                        topFound = true;
                                tree.addNode(thisOENode, new LCTreeNode(node));

                                //Add the values to the settings table and show the inherited
                                //values since the top selection hasn't yet occured.
                                for ( int j = 0; j < viewVec.size(); j++)
                                {
                                        LCNode viewNode = (LCNode)viewVec.elementAt(j);
                                        // The top row takes this ancestor's name once the marker
                                        // is found. Other rows accept an inherited value only
                                        // while still clean, and the nearest ancestor is visited
                                        // first, so its value wins: if B sets a value to 600 and A
                                        // sets 1200, the row shows 600.
                                        if ( viewNode.getName().equals(topLCNode.getName()) &&
                                                topFound == true)
                                        {
                                                viewNode.setValue(ns.getUnrootedName(oe ));
                                                viewNode.setDirty(true);
                                        }
                                        else if ( viewNode.getName().equals(node.getName()) &&
                                                viewNode.isDirty() == false )
                                        {
                                                viewNode.setValue(node.getValue());
                                                viewNode.setDirty(true);
                                        }
                                }
                        }
                }

                // Recursion stops at the highest container or at an ancestor marked as the top, so
                // its depth equals the number of containers climbed.
                if ( oe.getParent() == oe.getRoot() ||
                topFound == true )
                ;
                else
                        walkTree( oe.getParent() );
        }
        catch ( SPIException e)
        {
                // A directory error is shown, and the walk stops at this ancestor, so higher
                // containers are not merged.
                e.printStackTrace();
                NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
                msg.setVisible(true);
                fixFocus();
        }
}


}
