package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Dimension;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * @see PropertyPanel
 * @see XmFormLayout
 */
public class CheckBoxPropertyPanel extends PropertyPanel {
    InstallNode installer;
    String captionText;
    /**
     * Items in insertion order; an item's position here is the "cb<i>" name it gets in the layout
     * spec built by doDisplay.
     */
    Vector cbList;

    /**
     * This class represents a panel within an installation wizard where the user will be presented
     * with a series of checkboxes that he/she will choose from. The list of items to choose from is
     * not known at this point in time.
     *
     * @param installer The installer object whose fields hold the checked state of the items.
     * @param panelTitle The title of this panel.
     * @param captionText The descriptive text that appears at the top of the panel.
     *
     * @see ComboBoxPropertyPanel
     */
    public CheckBoxPropertyPanel(InstallNode installer, String panelTitle, String captionText){
        super("Check Box Property Panel", null, "CheckBoxPropertyPanel");

        setTitle(panelTitle);
        this.installer = installer;
        this.captionText = captionText;

        cbList = new Vector();
    }

    /**
     * Adds a checkbox item to this property panel. The height of the checkbox area grows with the
     * number of items added into this panel.
     *
     * @param cbText The description of the installation item. The description will be displayed
     * in a checkbox object so the user can select/deselect the item during installation.
     * @param cbName The name of the boolean field attribute in the installer model.
     */
    public void addItem(String cbText, String cbName){
        JCheckBox cb = new JCheckBox(cbText);
        cb.setFont(this.getFont());
        // An index of -1 marks a plain boolean field, and CheckBoxItem treats any other index as
        // an array element.
        CheckBoxItem cbi = new CheckBoxItem(cb, cbName, -1);
        cbList.addElement(cbi);
    }

    /**
     * Adds a list of checkbox items to this property panel. The height of the checkbox area grows
     * with the number of items added into this panel.
     *
     * @param cbText The description of the installation items. The descriptions will be displayed
     * in a checkbox object so the user can select/deselect the item during installation.
     * @param cbName The name of the boolean array field attribute in the installer model. Each
     * item is linked to the array element at its position in cbText.
     */
    public void addItems(String[] cbText, String cbName){
        for(int i=0; i<cbText.length; i++){
            JCheckBox cb = new JCheckBox(cbText[i]);
            cb.setFont(this.getFont());
            // Element i is bound to element i of the named boolean array, so cbText may not be
            // longer than that array. A longer one raises ArrayIndexOutOfBoundsException in onTop
            // and onNext, where it is caught.
            CheckBoxItem cbi = new CheckBoxItem(cb, cbName, i);
            cbList.addElement(cbi);
        }
    }

    /**
     * Updates the layout of the property panel. Each check box item is laid out on its own line.
     */
    void doDisplay(){

        // onTop calls this each time the panel comes to the top, so the old layout and children
        // are cleared before rebuilding.
        setLayout(null);
        removeAll();

        MultiLineLabel caption = new MultiLineLabel(captionText);

        String pspec = "";
        pspec += "caption.left=form.left+5,";
        pspec += "caption.top=form.top+5,";
        pspec += "caption.right=form.right-5,";
        pspec += "caption.bottom=caption.top+40,";
        pspec += "panel.top=caption.bottom+20,";
        pspec += "panel.left=caption.left+10,";
        pspec += "panel.right=form.right-12,";
        pspec += "panel.bottom=form.bottom,";

        String cbspec = "";

        // cb0 hangs from the form, and each later box sits 5 pixels below the one before it,
        // sharing its left and right edges.
        cbspec += "cb0.top=form.top+5,";
        cbspec += "cb0.left=form.left+5,";
        cbspec += "cb0.right=form.right-5,";

        for(int i=1; i<cbList.size(); i++){
            cbspec += "cb"+i+".top=cb"+(i-1)+".bottom+5,";
            cbspec += "cb"+i+".left=cb"+(i-1)+".left,";
            cbspec += "cb"+i+".right=cb"+(i-1)+".right,";
        }

        JPanel jcbPanel = new JPanel();

        jcbPanel.setLayout(new XmFormLayout(cbspec));
        for(int i=0; i<cbList.size(); i++){
            jcbPanel.add("cb"+i, ((CheckBoxItem)cbList.elementAt(i)).cb);
        }

        int uinc = 20; /* unit for scroll: some small number */
        int h = 300; /* height of component */
        // The scroll unit is one row: the first box's height plus the 5-pixel gap. For example,
        // 20-pixel boxes and 8 items give uinc 25 and h 200. Every box is assumed to be as tall as
        // the first. With no items the defaults of 20 and 300 stay.
        if(cbList.size() > 0){
            uinc = ((CheckBoxItem)cbList.elementAt(0)).cb.getPreferredSize().height + 5; /* 5 is the spacing between items */
            h = uinc*cbList.size();
        }
        jcbPanel.setPreferredSize(new Dimension(300, h));

        JScrollPane jsp = new JScrollPane(jcbPanel);
        jsp.getVerticalScrollBar().setUnitIncrement(uinc);
        if(cbList.size() <= 6){
            /* Hide the border when the list is short */
            jsp.setBorder(BorderFactory.createEmptyBorder());
        }

        setLayout(new XmFormLayout(pspec));
        add("caption", caption);
        add("panel", jsp);

        // These calls make the rebuilt layout show at once while the panel is already visible.
        invalidate();
        validate();
        repaint();
    }

    /**
     * Returns the first item with this field name whose array index equals index. With index -1,
     * any item with the name matches, including the first element of an array field. Returns null
     * when nothing matches.
     */
    CheckBoxItem getCheckBoxItem(String name, int index){
        CheckBoxItem cbi = null;
        for(int i=0; i<cbList.size(); i++){
            CheckBoxItem ccbi = (CheckBoxItem)cbList.elementAt(i);
            if(ccbi.fieldName.equals(name) && (index == -1 || ccbi.arrayIndex == index)){
                cbi = ccbi;
                break;
            }
        }
        return cbi;
    }

    /**
     * Determines whether the check box item is checked/selected or not.
     *
     * @param name The name of the field attribute in the installer model linked to this check box
     * item as passed into the addItem method.
     * @returns true if checked, false if unchecked.
     */
    public boolean isSelected(String name){
        return this.isSelected(name, -1);
    }

    /**
     * Determines whether the check box item is checked/selected or not.
     *
     * @param name The name of the field attribute in the installer model linked to this check box
     * item as passed into the addItem method.
     * @param index The index of the item, or -1 to use the first item linked to the field.
     * @returns true if checked, false if unchecked or not found.
     */
    public boolean isSelected(String name, int index){
        boolean isSelected = false;
        CheckBoxItem cbi = this.getCheckBoxItem(name, index);
        if(cbi != null){ isSelected = cbi.cb.isSelected(); }
        return isSelected;
    }

    /**
     * Iterates over each checkbox item and stores its checked state in the installer field named by
     * the item. Array fields are set with Array.setBoolean, other fields with Field.setBoolean.
     * @returns true Indicates moving on to the next panel in the install wizard.
     * @see InstallNode
     */
    public boolean onNext(){
        // getDeclaredField sees only fields declared by the installer's own runtime class, not
        // inherited ones. An exception ends the loop: earlier items are already stored, later ones
        // are not, and true is still returned.
        super.onNext();
        try{
            Class clz = installer.getClass();
            for(int i=0; i<cbList.size(); i++){
                CheckBoxItem cbi = (CheckBoxItem)cbList.elementAt(i);
                Field f = clz.getDeclaredField(cbi.fieldName);
                boolean value = cbi.cb.isSelected();
                if(cbi.isArray){
                    // f.get yields the model's array object itself, so the element is written
                    // straight into the installer.
                    Array.setBoolean(f.get(installer), cbi.arrayIndex, value);
                }else{
                    f.setBoolean(installer, value);
                }
            }
        }catch(NoSuchFieldException nsfe){ nsfe.printStackTrace();
        }catch(IllegalArgumentException iae){ iae.printStackTrace();
        }catch(IllegalAccessException iaex){ iaex.printStackTrace();
        }catch(ArrayIndexOutOfBoundsException aiob){ aiob.printStackTrace(); }
        return true;
    }

    /**
     * Reads each checkbox item's checked state from the installer field named by the item, then lays
     * out the panel. Array fields are read with Array.getBoolean, other fields with Field.getBoolean.
     */
    public void onTop(boolean doNext){
        super.onTop(doNext);
        try{
            Class clz = installer.getClass();
            for(int i=0; i<cbList.size(); i++){
                CheckBoxItem cbi = (CheckBoxItem)cbList.elementAt(i);
                Field f = clz.getDeclaredField(cbi.fieldName);
                boolean value = false;
                if(cbi.isArray){
                    value = Array.getBoolean(f.get(installer), cbi.arrayIndex);
                }else{
                    value = f.getBoolean(installer);
                }
                cbi.cb.setSelected(value);
            }
            // This runs only when every field was read; after a reflection exception the panel
            // keeps its previous layout.
            doDisplay();
        }catch(NoSuchFieldException nsfe){ nsfe.printStackTrace();
        }catch(IllegalArgumentException iae){ iae.printStackTrace();
        }catch(IllegalAccessException iaex){ iaex.printStackTrace();
        }catch(ArrayIndexOutOfBoundsException aiob){ aiob.printStackTrace(); }
    }

    /**
     * Selects the item represented by the specified field in the installer model; if the field is an
     * array, the item represented by the field with the specified index will be selected.
     *
     * @param name The name of the field attribute in the installer model linked to this check box
     * item as passed into the addItem method or addItems method.
     * @param index The index of the item if the model attribute linked to this check box item is an
     * array, or -1 to use the first item linked to the field.
     */
    public void setSelected(String name, int index, boolean choice){
        CheckBoxItem cbi = this.getCheckBoxItem(name, index);
        if(cbi != null){ cbi.cb.setSelected(choice); }
    }

    /**
     * Selects the item represented by the specified field in the installer model.
     *
     * @param name The name of the field attribute in the installer model linked to this check box
     * item as passed into the addItem method or addItems method.
     */
    public void setSelected(String name, boolean choice){
        setSelected(name, -1, choice);
    }

    /**
     * Binds one checkbox to an installer field name and, for array fields, an element index.
     * isArray is true exactly when the index is not -1.
     */
    class CheckBoxItem {
        String fieldName;
        boolean isArray;
        int arrayIndex;
        JCheckBox cb;

        CheckBoxItem(JCheckBox cb, String name, int index){
            this.cb = cb;
            this.arrayIndex = index;
            this.fieldName = name;
            if(index != -1){ this.isArray = true; }
        }
    }
}
