/*
 * Single-line text field where each edit marks its property page modified and sets the changed
 * flag.
 */
package com.novell.admin.snapins.WmPolicies;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class WmPolTextField extends JTextField implements WmPolControl, DocumentListener {

    protected boolean isRequired=false;
    protected WmPolLabel editLabel=new WmPolLabel();
    private PropertyBook propBook;
    private PageSnapin adminPage;
    private boolean changed = false;

    public WmPolTextField(){
        propBook= null;
        adminPage= null;
        getDocument().addDocumentListener(this);
    }

    public void setParentRef(PageSnapin aPage, PropertyBook pBook){
        propBook= pBook;
        adminPage= aPage;
    }

    public boolean hasChanged() { return changed; }

    public void setLabel(String label){
        editLabel.setText(label);
    }
    
    public void setRequired(boolean required){
        isRequired=required;
    }

    /**
     * Edits count only after setParentRef has supplied both references. Text set before then
     * neither marks the page nor sets changed.
     */
    public void changedUpdate(DocumentEvent e){
         if(propBook!= null && adminPage!=null) {
            propBook.setModified(true, adminPage);
            changed = true;
         }

    }

    /**
     * Insertions and removals take the same path as attribute changes.
     */
    public void insertUpdate(DocumentEvent e){
         changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e){
         changedUpdate(e);
    }

}
