package com.novell.admin.ndscommon.editors;

import com.novell.admin.common.editors.EditorEvent;
import com.novell.admin.common.editors.EditorListener;
import com.novell.admin.common.editors.ValueExtendedEditor;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NetAddressFacade;

import java.awt.Container;
import java.awt.FlowLayout;

/**
 * This class is the Extended Editor for the Network Address data type
 * used by ConsoleOne.
 */
public final class NetAddressExtendedEditor extends ValueExtendedEditor implements EditorListener
{
	/** The panel used to view and edit the address */
	private NetworkAddressEditor editor;

	/**
	 * Constructs a NetAddressExtendedEditor
	 * @param attributeDef the AttributeDefinition
	 * @param value a singleton Network Address
	 */
	protected NetAddressExtendedEditor(AttributeDefinition attributeDef,
								ValueComponent value)
	{
		// The value must be a ValueList whose facade is a NetAddressFacade, or the casts below
		// throw ClassCastException.
		super(attributeDef, value);

		setLayout( new FlowLayout() );
		NetAddressFacade facade = (NetAddressFacade)((ValueList)value).createFacade();


		// The address and type are read from the facade once, here. A read-only attribute gives an
		// editor that cannot change the address.
		editor = new NetworkAddressEditor( facade.getAddress(), facade.getAddressType(),
										   getAttributeDef().isReadOnly(), true );
        // Registering here lets events from the inner editor reach this editor's dispatcher
        // through processEditorEvent.
        editor.addListener(this);
		add(editor);

		editor.setName("NetworkAddressEditor");
	}

	/**
	 * Overrides the ValueExtendedEditor.getSelectedEditorValue()
	 * @return the network address
	 */
	public ValueComponent getSelectedEditorValue() throws ComponentCreationException
	{
		// A new list is built from the editor's current selections each call, so edits since
		// construction are included.
		ValueList addresses = NetAddressFacade.createValueList( editor.getSelectedAddressType(),
																editor.getSelectedAddress() );

		// no value list could be built from the selected type and address
		if(addresses == null)
			throw new ComponentCreationException();	
		
		return addresses;
	}

    /**
     * This method redispatches the event
     */
    public void processEditorEvent(EditorEvent ee) {
        dispatch(ee);
    }

    /**
	 * The editor may only close when the entered address is valid
	 */
	protected boolean canClose()
	{
		// While the entered address fails validation, the dialog stays open.
		return editor.validateAddress();
	}

	public String getHelpSet()
    {
        // Console One always uses the same help set
        return "novellconsoleone";
    }

    public String getHelpID()
    {
        return "netaddresseditor";
    }

    protected void setEditorFocus()
	{
		editor.setEditorFocus();
	}

    /**
     * Passes the event on to the dispatcher, if there is one
     */
    private void dispatch(EditorEvent ee) {
        // With no dispatcher set, the event is dropped without notice.
        if ( getDispatcher() != null) {
            getDispatcher().dispatch(ee);
        }

    }
}
