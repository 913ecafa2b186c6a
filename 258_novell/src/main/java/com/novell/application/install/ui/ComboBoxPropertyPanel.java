package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.XmFormLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * @see PropertyPanel
 * @see XmFormLayout
 */
public class ComboBoxPropertyPanel extends PropertyPanel{
    InstallNode installer;
    JComboBox combo;
    /**
     * Must name a String field declared by the installer's runtime class; onNext writes it and
     * onTop reads it.
     */
    String fieldName;

    /**
     * This class represents a panel within an installation wizard where the user will be presented
     * with a combo box for a list of items that the user will choose from.
     *
     * @param installer The installer object whose field holds the selected item's name.
     * @param panelName The title of this panel.
     * @param caption The descriptive text that appears at the top of the panel.
     * @param prompt The label displayed above the combo box.
     * @param name The name of the String field attribute in the installer model.
     *
     * @see CheckBoxPropertyPanel
     */
    public ComboBoxPropertyPanel(InstallNode installer, String panelName, String caption, String prompt, String name){
        super("Combo Box Property Panel", null, "ComboBoxPropertyPanel");
        this.installer = installer;
        this.fieldName = name;

        setTitle(panelName);

        MultiLineLabel jl = new MultiLineLabel(caption);
        JLabel jlp = new JLabel(prompt);
        jlp.setFont(this.getFont());

        combo = new JComboBox();
        combo.setFont(this.getFont());
        // The caption is fixed at 40 pixels tall. The prompt sits 20 pixels below it and 10 pixels
        // in, and the combo box sits 5 pixels under the prompt, stretching to 5 pixels from the
        // right edge.
        String spec = "";
        spec += "caption.left=form.left+5,";
        spec += "caption.top=form.top+5,";
        spec += "caption.right=form.right-5,";
        spec += "caption.bottom=caption.top+40,";
        spec += "prompt.top=caption.bottom+20,";
        spec += "prompt.left=caption.left+10,";
        spec += "comboBox.top=prompt.bottom+5,";
        spec += "comboBox.left=prompt.left,";
        spec += "comboBox.right=form.right-5,";

        setLayout(new XmFormLayout(spec));
        add("caption", jl);
        add("prompt", jlp);
        add("comboBox", combo);
    }

    /**
    * Adds an item to the combo box of this property panel.
    *
    * @param description The description of the installation item. The description will be displayed
    * in the combo box so the user can select only one of the items during installation.
    * @param name The value stored in the installer model field when this item is selected.
    */
    public void addItem(String description, String name){
        combo.addItem(new ComboItem(description, name));
    }

    /**
     * @returns The name of the item that is highlighted in the combo box
     */
    public String getSelectedName(){
        // At least one item must have been added; an empty combo box has no selected item to cast.
        ComboItem ci = (ComboItem)combo.getSelectedItem();
        return ci.name;
    }

    /**
     * When a user clicks the next button, the name of the highlighted combo box item is assigned to the
     * corresponding user data variable in the specified model.
     * @returns true Indicates moving on to the next panel in the install wizard.
     * @see InstallNode
     */
    public boolean onNext(){
        super.onNext();
        try{
            String name = this.getSelectedName();
            java.lang.reflect.Field f = installer.getClass().getDeclaredField(fieldName);
            // The item's name is stored, not the description shown to the user.
            f.set(installer, name);
        }catch(NoSuchFieldException nsfe){ nsfe.printStackTrace();
        }catch(IllegalArgumentException iae){ iae.printStackTrace();
        }catch(IllegalAccessException iaex){ iaex.printStackTrace(); }
        return true;
    }

    /**
     * Selects the combo box item matching the model's current value, if any.
     *
     */
    public void onTop(boolean doNext){
        super.onTop(doNext);
        try{
            java.lang.reflect.Field f = installer.getClass().getDeclaredField(fieldName);
            String value = (String)f.get(installer);
            // A null model value leaves the combo box's current selection as it is.
            if(value != null){
                setSelectedName(value);
            }
        }catch(NoSuchFieldException nsfe){ nsfe.printStackTrace();
        }catch(IllegalArgumentException iae){ iae.printStackTrace();
        }catch(IllegalAccessException iaex){ iaex.printStackTrace(); }
    }

    /**
     * Highlights the combo box item with the specified name.
     *
     * @param name This is the name of the combo box item as passed into the addItem method.
     */
    public void setSelectedName(String name){
        // There is no break, so when several items share a name the last one ends up selected. An
        // unknown name changes nothing.
        for(int i=0; i<combo.getItemCount(); i++){
            ComboItem ci = ((ComboItem)combo.getItemAt(i));
            if(ci.name.equals(name)){ combo.setSelectedItem(ci); }
        }
    }

    class ComboItem{
        String description;
        String name;
        public ComboItem(String description, String name){
            this.description = description;
            this.name = name;
        }
        /**
         * JComboBox displays toString, so the user sees the description while name is what reaches
         * the model.
         */
        public String toString(){ return description; }
    }

}
