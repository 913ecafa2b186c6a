package com.novell.admin.common.editors;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.ValueComponent;

import javax.swing.JPanel;

/**
 * The panel of an extended (dialog) editor of one value of an attribute; a subclass shows the
 * value given to the constructor. The dialog that shows it
 * sets the dispatcher that its editor events go to, asks canClose before it closes and takes the
 * edited value from getSelectedEditorValue.
 */
public abstract class ValueExtendedEditor extends JPanel {

    /** Receives the events of an extended editor, for the dialog that shows it. */
    public interface Dispatcher {
        void dispatch(EditorEvent event);
    }

    private final AttributeDefinition attributeDef;

    private Dispatcher dispatcher;

    protected ValueExtendedEditor(AttributeDefinition attributeDef, ValueComponent value) {
        this.attributeDef = attributeDef;
    }

    public AttributeDefinition getAttributeDef() {
        return attributeDef;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The value as edited. */
    public abstract ValueComponent getSelectedEditorValue() throws ComponentCreationException;

    /** Whether the dialog may close with the edited value. */
    protected boolean canClose() {
        return true;
    }

    public abstract String getHelpSet();

    public abstract String getHelpID();

    protected void setEditorFocus() {
        requestFocus();
    }
}
