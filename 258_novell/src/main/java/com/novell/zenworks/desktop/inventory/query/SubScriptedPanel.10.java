package com.novell.zenworks.desktop.inventory.query;

import com.novell.application.console.widgets.NDateTimeDlg;
import com.novell.zenworks.desktop.inventory.api.DBConnectionDownException;
import com.novell.zenworks.desktop.inventory.api.KyotoInventoryQuery;
import com.novell.zenworks.desktop.inventory.api.MWDTTypeValue;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.MissingResourceException;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;

/**
 * Panel for picking an inventory attribute from a class tree whose children are loaded when a node
 * is expanded. It also receives values fetched on a background thread. The default target is the
 * Name attribute of UnitaryComputerSystem.
 */
public class SubScriptedPanel extends JPanel implements ActionListener, MouseListener, KeyListener, GetValueListener {
   private JTextField dateTF;
   private NDateTimeDlg datetimedlg;
   private JFrame parentFrame;
   private JDialog parentDialog;
   private String className = "UnitaryComputerSystem";
   private String attrName = "Name";
   private boolean fetchedFirst = false;
   private boolean enumType = false;
   private String systemDate = null;
   KyotoInventoryQuery inv;
   GenerateProgressDlg waitDialog;

   /**
    * One handler for the dialog buttons, tree expansion, mouse clicks and keys of the attribute
    * browser.
    */
   class TreeHandler extends MouseAdapter implements TreeSelectionListener, ActionListener, TreeWillExpandListener, KeyListener {
      /**
       * Set by Refresh and cleared by the next treeWillExpand, which it forces to query the
       * database again.
       */
      public boolean refreshPressed;

      public void actionPerformed(ActionEvent event) {
         if(event.getActionCommand().equals("Cancel")) {
            SubScriptedPanel.this.browserFrame.setVisible(false);
            // Focus goes back to the parent dialog only when the query does not come from the
            // snap-in and a dialog exists.
            if(!AdvancedQueryPanel.bIsQueryFromSnapin && SubScriptedPanel.this.parentDialog != null) {
               SwingUtilities.invokeLater(SubScriptedPanel.this.new FocusRequestor(SubScriptedPanel.this.parentDialog));
            }

            if(SubScriptedPanel.this.DEBUG) {
               SubScriptedPanel.this.printMessage("Cancel pressed");
            }
         }

         if(event.getActionCommand().equals("Ok")) {
            InventoryNode selected = (InventoryNode)SubScriptedPanel.this.tree.getLastSelectedPathComponent();
            SubScriptedPanel.this.selectNode(selected);
         } else if(event.getActionCommand().equals("Refresh")) {
            // Collapsing first makes the following expandPath fire treeWillExpand again. With
            // refreshPressed set, that expansion refetches the columns even for a node already
            // fetched.
            if(!SubScriptedPanel.this.tree.isCollapsed(SubScriptedPanel.this.tree.getLeadSelectionPath())) {
               SubScriptedPanel.this.tree.collapsePath(SubScriptedPanel.this.tree.getLeadSelectionPath());
            }

            this.refreshPressed = true;
            SubScriptedPanel.this.tree.expandPath(SubScriptedPanel.this.tree.getLeadSelectionPath());
         }

      }

      public void treeWillExpand(TreeExpansionEvent event) {
         boolean dbConnectionFailed = false;
         InventoryNode parentNode = (InventoryNode)event.getPath().getLastPathComponent();
         String nodeClass = parentNode.getClassName();
         if(SubScriptedPanel.this.DEBUG) {
            SubScriptedPanel.this.printMessage("Expanding tree with : " + nodeClass);
         }

         boolean selectionTypeChanged = false;
         boolean unused1 = false;
         boolean unused2 = false;
         int installType;
         int selectedType;
         // Without a parent dialog the panel is hosted by MainPanel, so the type settings come
         // from there. Otherwise they come from DefineCriteria.
         if(SubScriptedPanel.this.parentDialog == null) {
            installType = MainPanel.installType;
            selectedType = MainPanel.selectedType;
         } else {
            installType = DefineCriteria.installType;
            selectedType = DefineCriteria.selectedType;
         }

         if(parentNode != null) {
            selectionTypeChanged = parentNode.getLastSelectionType() != selectedType;
         }

         // Children are fetched again when the node was never fetched, when the selection type has
         // changed since the last fetch, or when Refresh forced it. Otherwise the cached children
         // are shown as they are.
         if(nodeClass != null && (!parentNode.isFetched() || selectionTypeChanged || this.refreshPressed)) {
            // Cursor type 3 is the wait cursor. It is put back to the default cursor once the
            // children are built.
            SubScriptedPanel.this.browserFrame.setCursor(new Cursor(3));
            // Clears old children before a refetch so that attributes are not added twice under
            // the same node.
            if(parentNode.isFetched()) {
               parentNode.removeAllChildren();
            }

            // Stores the type used for this fetch so the next expansion can tell whether it
            // changed.
            parentNode.setLastSelectionType(selectedType);
            int queryType = 0;
            // Both hosts follow the same rule: an install type of 0 defers to the selected type,
            // and any other install type wins. For example, install 0 with selected 2 queries type
            // 2, and install 1 queries type 1 whatever is selected.
            if(SubScriptedPanel.this.parentDialog == null) {
               if(installType == 0) {
                  queryType = selectedType;
               } else {
                  queryType = installType;
               }
            } else if(installType == 0) {
               queryType = selectedType;
            } else {
               queryType = installType;
            }

            Vector columns = new Vector();

            try {
               // InternalAntiVirus has no columns of its own; it reads the QuerySW column set, and
               // the filter below keeps only its two definition columns.
               if(nodeClass.equalsIgnoreCase("InternalAntiVirus")) {
                  columns = SubScriptedPanel.this.inv.getColumnNames("QuerySW", queryType);
               } else {
                  columns = SubScriptedPanel.this.inv.getColumnNames(nodeClass, queryType);
               }
            } catch (DBConnectionDownException e) {
               if(SubScriptedPanel.this.parentDialog == null) {
                  JOptionPane.showMessageDialog(SubScriptedPanel.this.parentFrame, QueryConstants.resources.getString("databaseconnectproblemKey"), QueryConstants.resources.getString("querytitleKey"), 0);
               } else {
                  JOptionPane.showMessageDialog(SubScriptedPanel.this.parentDialog, QueryConstants.resources.getString("databaseconnectproblemKey"), QueryConstants.resources.getString("querytitleKey"), 0);
                  SwingUtilities.invokeLater(SubScriptedPanel.this.new FocusRequestor(SubScriptedPanel.this.parentDialog));
               }

               // Remembered so the "no workstation" message below is not shown on top of the
               // connection error. The column list stays empty in this case.
               dbConnectionFailed = true;
            }

            if(columns == null && SubScriptedPanel.this.DEBUG) {
               SubScriptedPanel.this.printMessage("Column names could not be obtained");
            }

            boolean hasStandardAttribute = false;

            for(int i = 0; i < columns.size(); ++i) {
               MWDTTypeValue column = (MWDTTypeValue)columns.elementAt(i);
               // Columns named "contents" are always skipped. InternalAntiVirus keeps only
               // DEFINITIONDATE and DEFINITIONVERSION, and QuerySW keeps everything except those
               // two, so the two classes split one column set between them.
               if(!column.getAttrName().equalsIgnoreCase("contents") && (!nodeClass.equalsIgnoreCase("InternalAntiVirus") || column.getAttrName().equalsIgnoreCase("DEFINITIONDATE") || column.getAttrName().equalsIgnoreCase("DEFINITIONVERSION")) && (!nodeClass.equalsIgnoreCase("QuerySW") || !column.getAttrName().equalsIgnoreCase("DEFINITIONDATE") && !column.getAttrName().equalsIgnoreCase("DEFINITIONVERSION"))) {
                  String columnAttrName = column.getAttrName();
                  SubScriptedPanel.this.printMessage("selectNode() : attribName " + columnAttrName);
                  String netwareVolumeLabel = QueryConstants.resources.getString("Key_String_NetwareVolume");
                  String unixMountPointLabel = QueryConstants.resources.getString("Key_String_UnixMountPoint");
                  InventoryNode childNode;
                  // A leading "*" marks a custom attribute. Custom attributes never set
                  // hasStandardAttribute, so a class with only custom columns is handled like a
                  // class with no data.
                  if(columnAttrName.startsWith("*")) {
                     // custom attribute
                     String customName = columnAttrName.substring(0, columnAttrName.length() - 1);
                     childNode = new InventoryNode(customName, (ImageIcon)parentNode.label.getIcon(), nodeClass);
                     childNode.setAttrName(column.getAttrName());
                     childNode.setIsCustomAttribute(true);
                     childNode.setUnits("");
                     childNode.setHasMultipleUnits(false);
                     childNode.setMultipleUnits((Vector)null);
                     if(!parentNode.toString().equals(netwareVolumeLabel) || !parentNode.toString().equals(unixMountPointLabel)) {
                        parentNode.add(childNode);
                     }
                  } else {
                     // At least one standard column means the node counts as fetched.
                     hasStandardAttribute = true;
                     String displayName = "";
                     String units = "";
                     String unusedText = "";
                     boolean hasMultipleUnits = false;
                     Vector multipleUnits = new Vector();

                     try {
                        if(multipleUnits.size() > 0) {
                           multipleUnits.removeAllElements();
                        }

                        Object unusedLabels = null;
                        String[] labels;
                        // These class and attribute pairs use their own label keys. Some depend on
                        // productversion, and the file-system cases also depend on whether the
                        // parent is the NetWare volume or Unix mount point node.
                        if(nodeClass.toUpperCase().equals("DISKETTEDRIVE") && column.getAttrName().toUpperCase().equals("CAPACITY")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_FLOPPYCAPACITY");
                        } else if(nodeClass.toUpperCase().equals("CACHEMEMORY") && column.getAttrName().toUpperCase().equals("CAPACITY")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_CACHECAPACITY");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("DESCRIPTION")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_COMPUTERTYPE");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("CAPTION")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_MACHINENAME");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("MODEL")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_COMPUTERMODEL");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("SERIALNUMBER") && SubScriptedPanel.this.productversion != 0) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_MODEL");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("TAG") && SubScriptedPanel.this.productversion != 0) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_TAGOLD");
                        } else if(nodeClass.toUpperCase().equals("LOCALFILESYSTEM") && column.getAttrName().toUpperCase().equals("CAPTION") && !parentNode.toString().equals(unixMountPointLabel)) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_VOLUMELABEL");
                        } else if((nodeClass.toUpperCase().equals("WINDOWSLOCALFILESYSTEM") || nodeClass.toUpperCase().equals("NETWARELOCALFILESYSTEM")) && column.getAttrName().toUpperCase().equals("CAPTION")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_VOLUMELABEL");
                        } else {
                           String upperClassName = nodeClass.toUpperCase();
                           if(upperClassName.equals("LOCALFILESYSTEM") && column.getAttrName().toUpperCase().equals("DEVICEID")) {
                              if(parentNode.toString().equals(netwareVolumeLabel)) {
                                 labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_VOLUMENAME");
                              } else if(parentNode.toString().equals(unixMountPointLabel)) {
                                 labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DEVICEID");
                              } else {
                                 labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DRIVELETTER");
                              }
                           } else if(upperClassName.equals("WINDOWSLOCALFILESYSTEM") && column.getAttrName() != null && column.getAttrName().toUpperCase().equals("NAME")) {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DRIVELETTER");
                           } else if(upperClassName.equals("NETWARELOCALFILESYSTEM") && column.getAttrName() != null && column.getAttrName().toUpperCase().equals("NAME")) {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_VOLUMENAME");
                           } else if((upperClassName.equals("DISKETTEDRIVE") || upperClassName.equals("CDROMDRIVE")) && column.getAttrName() != null && column.getAttrName().toUpperCase().equals("DEVICEID") && SubScriptedPanel.this.productversion == 0) {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DEVICEIDENTIFICATION");
                           } else if((upperClassName.equals("DISKETTEDRIVE") || upperClassName.equals("CDROMDRIVE")) && column.getAttrName() != null && column.getAttrName().toUpperCase().equals("DEVICEID") && SubScriptedPanel.this.productversion == 1) {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DRIVELETTER");
                           } else {
                              // The default key is "Key_String_" plus the upper-cased attribute
                              // name. For example, "Manufacturer" looks up
                              // Key_String_MANUFACTURER.
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_" + column.getAttrName().toUpperCase());
                           }
                        }

                        if(labels != null) {
                           // The first element of the label array is the display name.
                           displayName = labels[0];
                           String firstLabel = labels[0];
                           Object unusedUnitKeys = null;
                           String[] unitKeys;
                           if(nodeClass.toUpperCase().equals("DISKETTEDRIVE") && column.getAttrName().toUpperCase().equals("CAPACITY")) {
                              unitKeys = SubScriptedPanel.this.unitResource.getStringArray("Key_String_Units_FLOPPYCAPACITY");
                           } else if(nodeClass.toUpperCase().equals("CACHEMEMORY") && column.getAttrName().toUpperCase().equals("CAPACITY")) {
                              unitKeys = SubScriptedPanel.this.unitResource.getStringArray("Key_String_Units_CACHECAPACITY");
                           } else {
                              unitKeys = SubScriptedPanel.this.unitResource.getStringArray("Key_String_Units_" + column.getAttrName().toUpperCase());
                           }

                           // With one unit key, the node gets a single units string. With several
                           // keys, each is resolved to its first label and the list becomes the
                           // selectable units. An empty or null array leaves no units.
                           if(unitKeys != null && unitKeys.length != 0) {
                              if(unitKeys.length != 1) {
                                 hasMultipleUnits = true;

                                 for(int j = 0; j < unitKeys.length; ++j) {
                                    multipleUnits.addElement(SubScriptedPanel.this.attrresource.getStringArray("Key_String_" + unitKeys[j].toUpperCase())[0]);
                                 }
                              } else {
                                 units = new String(SubScriptedPanel.this.attrresource.getStringArray("Key_String_" + unitKeys[0].toUpperCase())[0]);
                              }
                           }
                        }
                     } catch (MissingResourceException e) {
                        displayName = column.getAttrName();
                     } catch (Exception e) {
                        displayName = column.getAttrName();
                     }

                     childNode = new InventoryNode(displayName, (ImageIcon)parentNode.label.getIcon(), nodeClass);
                     childNode.setAttrName(column.getAttrName());
                     childNode.setType(column.getAttrType());
                     childNode.setUnits(units);
                     if(hasMultipleUnits) {
                        childNode.setHasMultipleUnits(true);
                        childNode.setMultipleUnits(multipleUnits);
                     } else {
                        childNode.setHasMultipleUnits(false);
                        childNode.setMultipleUnits((Vector)null);
                     }

                     childNode.setIsCustomAttribute(false);
                     parentNode.add(childNode);
                  }
               }
            }

            if(!hasStandardAttribute) {
               if(!dbConnectionFailed) {
                  JOptionPane.showMessageDialog(SubScriptedPanel.this.parentFrame, QueryConstants.resources.getString("noworkstationwithclassKey") + parentNode.toString(), QueryConstants.resources.getString("querytitleKey"), 0);
               }

               // Marked as not fetched so the next expansion queries again.
               parentNode.hasFetched = false;
               if(!AdvancedQueryPanel.bIsQueryFromSnapin && SubScriptedPanel.this.parentDialog != null) {
                  SwingUtilities.invokeLater(SubScriptedPanel.this.new FocusRequestor(SubScriptedPanel.this.parentDialog));
               }
            } else {
               parentNode.hasFetched = true;
            }

            // After a refresh the model is reloaded so the tree shows the new children, and
            // Refresh stays disabled until the next expansion. On a normal expansion, Refresh is
            // enabled only when data was found.
            if(this.refreshPressed) {
               SubScriptedPanel.this.treeModel.reload(parentNode);
               SubScriptedPanel.this.tree.setSelectionPath(event.getPath());
               SubScriptedPanel.this.refreshButton.setEnabled(false);
               this.refreshPressed = false;
            } else {
               SubScriptedPanel.this.tree.setSelectionPath(event.getPath());
               if(parentNode.hasFetched) {
                  SubScriptedPanel.this.refreshButton.setEnabled(true);
               }
            }

            SubScriptedPanel.this.browserFrame.setCursor(SubScriptedPanel.this.defaultCursor);
         }
      }

      public void treeWillCollapse(TreeExpansionEvent event) {
      }

      public void mouseClicked(MouseEvent event) {
         // The y position is recorded only on a single click. A double click then resolves its row
         // from the first click's position.
         if(event.getClickCount() != 2) {
            SubScriptedPanel.this.y = event.getY();
         }

         int row = SubScriptedPanel.this.tree.getRowForLocation(event.getX(), SubScriptedPanel.this.y);
         if(row != -1) {
            InventoryNode clickedNode = (InventoryNode)SubScriptedPanel.this.tree.getPathForRow(row).getLastPathComponent();
            if(clickedNode.isLeaf() || clickedNode.getAttrName() != null) {
               // Only a double click on a leaf that has an attribute name selects it. Class nodes
               // just expand.
               if(event.getClickCount() == 2 && clickedNode.isLeaf() && clickedNode.getAttrName() != null) {
                  SubScriptedPanel.this.selectNode(clickedNode);
               }

            }
         }
      }

      public void keyPressed(KeyEvent event) {
      }

      public void keyReleased(KeyEvent event) {
         InventoryNode selected = (InventoryNode)SubScriptedPanel.this.tree.getSelectionPath().getLastPathComponent();
         SubScriptedPanel.this.printMessage(selected.getAttrName());
         // Key code 10 is Enter and selects an attribute leaf. Key code 27 is Escape and hides the
         // browser.
         if(event.getKeyCode() == 10) {
            if(selected.isLeaf() && selected.getAttrName() != null) {
               SubScriptedPanel.this.selectNode(selected);
            }
         } else if(event.getKeyCode() == 27) {
            SubScriptedPanel.this.browserFrame.setVisible(false);
            if(SubScriptedPanel.this.DEBUG) {
               SubScriptedPanel.this.printMessage("Cancel pressed");
            }
         }

      }

      public void keyTyped(KeyEvent event) {
      }
   }

   /**
    * Posted with invokeLater so the focus request runs after the current event has finished. This
    * covers the browser being hidden or a message box closing.
    */
   public class FocusRequestor implements Runnable {
      private Component comp;

      public FocusRequestor(Component comp) {
         this.comp = comp;
      }

      public void run() {
         this.comp.requestFocus();
      }
   }


   /**
    * On the first focus, attribute values are loaded on a background thread while the parent
    * window is disabled and the wait dialog runs.
    */
   public class FocusAction implements FocusListener {
      public void focusGained(FocusEvent event) {
         SubScriptedPanel.this.printMessage("Focus gained..." + SubScriptedPanel.this.fetchedFirst);
         // Enum types skip this load.
         if(!SubScriptedPanel.this.fetchedFirst && !SubScriptedPanel.this.enumType) {
            if(SubScriptedPanel.this.parentDialog == null) {
               SubScriptedPanel.this.parentFrame.setEnabled(false);
            } else {
               SubScriptedPanel.this.parentDialog.setEnabled(false);
            }

            SubScriptedPanel.this.waitDialog.startGen();
            GetValueThread thread = new GetValueThread(SubScriptedPanel.this.className, SubScriptedPanel.this.attrName, SubScriptedPanel.this.inv);
            thread.addGetValueListener(SubScriptedPanel.this);
            thread.start();
            // Set right after the thread starts, so later focus events never start a second load.
            SubScriptedPanel.this.fetchedFirst = true;
         }

      }

      public void focusLost(FocusEvent event) {
         SubScriptedPanel.this.printMessage("focusLost()");
      }
   }

   public class DocumentAction implements DocumentListener {
      public void changedUpdate(DocumentEvent event) {
         SubScriptedPanel.this.printMessage("DocumentAction : changedUpdate ");
      }

      public void insertUpdate(DocumentEvent event) {
         SubScriptedPanel.this.printMessage("DocumentAction : insertUpdate ");
         String display = SubScriptedPanel.this.dateTF.getText();
         SubScriptedPanel.this.printMessage("DocumentAction : display " + display);
         String actualDate = SubScriptedPanel.this.datetimedlg.getCalendar().getTime().toString();
         SubScriptedPanel.this.printMessage("DocumentAction : actualDate " + actualDate);
         if(!display.equals(SubScriptedPanel.this.systemDate)) {
            SubScriptedPanel.this.printMessage("DocumentAction : systemDate " + SubScriptedPanel.this.systemDate);

            try {
               SubScriptedPanel.this.dateTF.getDocument().remove(0, SubScriptedPanel.this.dateTF.getDocument().getLength());
               SubScriptedPanel.this.dateTF.getDocument().insertString(0, SubScriptedPanel.this.systemDate, null);
            } catch (Exception e) {
            }
         }

         if(!display.equals(actualDate)) {
            SubScriptedPanel.this.dateTF.setText(actualDate);
         }

      }

      public void removeUpdate(DocumentEvent event) {
         SubScriptedPanel.this.printMessage("DocumentAction : removeUpdate ");
      }
   }

}
