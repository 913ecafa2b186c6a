/*
 * Builds a wizard page with two check boxes, a net address field and a preferred IP combo, and
 * moves their values to and from the shared NWIProtocols parent. The constructor runs init() to
 * create and style the components, then AddComponents() to place them, so AddComponents relies on
 * init having run first. onTop copies the parent's settings into the controls once per pass,
 * rebuilds the combo from the cards whose IP binding is checked, and enables controls according to
 * which protocols are bound. onNext writes the controls back to the parent and may call
 * parent.loadSCMD(). onCancel and onNext clear the initialized flag so that the next onTop reloads
 * from the parent.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPXTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class NWICmdAgentPage extends PropertyPanel implements
		ItemListener {

    private PropertiesMsgFile mf;
    private InstallLocale displayLocale;
    /**
     * False until onTop has copied the parent's settings into the controls; reset by onCancel and
     * onNext so the next onTop reloads them.
     */
    private boolean initialized = false;

	private MultiLineLabel lbTextInfo = new MultiLineLabel(); // information statement

	private JCheckBox cbMigration; // Check box for migration agent
	private JCheckBox cbCompatibility; // Check box for compatibility:
        private IPXTextField tfMigrationAddress; // Migration net address

	/**
	 * Shared settings holder; its card list is read to find IP and IPX bindings, and onNext writes
	 * the page's results into it.
	 */
	private NWIProtocols parent;

	private JLabel lbMigrationAddress;
        private JComboBox chPreferredIPAddress;
        private JLabel lbPreferredIPAddress;
        private JLabel boxLabel;
        private DescriptionPanel descriptionBox;
	private MultiLineLabel descriptionLabel = new MultiLineLabel();

	private JLabel migBoxLabel;
	private DescriptionPanel migrationBox;

	private int osType = Util.getOStype();

	/*
	 * Initialize the migration agent panel.
	 * parent is the protocols page that holds the settings
	 */
	public NWICmdAgentPage(NWIProtocols parent) {
        super("", "cmdproperties.html", "scmdpage");
		this.parent = parent;
                displayLocale = new InstallLocale();
        mf = new PropertiesMsgFile(displayLocale,"protocol",null);
		// Set the title of the panel
		setTitle( mf.getMessage("NWICmdAgentPage.title") );
		// init must run before AddComponents, because AddComponents adds the components that init
		// creates.
		init();
		AddComponents();
	} // NWICmdAgentPage

	/*
	 * Add all the components
	 */
	private void AddComponents() {
	   // The names passed to add are keys into the XmFormLayout constraint strings loaded in init,
	   // so they must match the names in those message entries.
	   add("MBox", migrationBox);
           add("DescriptionBox", descriptionBox);

	   migrationBox.add("Compatibility", cbCompatibility);
	   migrationBox.add("Migration", cbMigration);
           migrationBox.add("AddressLabel", lbMigrationAddress);
           migrationBox.add("AddressBox", tfMigrationAddress);
           migrationBox.add("AddressLabel2", lbPreferredIPAddress);
           migrationBox.add("AddressBox2", chPreferredIPAddress);

           descriptionBox.add("DescriptionLabel", descriptionLabel);

		// The initial enabled state depends only on IP binding; onTop recomputes it each time the
		// page is shown.
		if (ipBound() == false) {
		   cbMigration.setEnabled(false);
		   cbCompatibility.setEnabled(false);
		   tfMigrationAddress.setEnabled(false);
		   chPreferredIPAddress.setEnabled(false);
		} // if

	} // AddComponents

	/*
	 * Initialize the components and constraints.
	 */
	private void init() {

		// Set up for migration panel
                String constraints = mf.getMessage("NWICmdAgentPage.CmdAgentConstraints");
                // Layout constraints come from the message file rather than code, so positions
                // change by editing the message entries.
                setLayout(new XmFormLayout(constraints));

                boxLabel = new JLabel(mf.getMessage("NWIProtMainPage.desctitle"));
	   	descriptionBox = new DescriptionPanel(boxLabel.getText());

                String descConstraints = mf.getMessage("NWICmdAgentPage.DescriptionBoxConstraints");
                descriptionBox.setLayout(new XmFormLayout(descConstraints));

                descriptionLabel.setText(mf.getMessage("NWICmdAgentPage.descriptionText"));

                migBoxLabel = new JLabel(mf.getMessage("NWICmdAgentPage.title"));
		migrationBox = new DescriptionPanel(migBoxLabel.getText());
                String migConstraints = mf.getMessage("NWICmdAgentPage.MigrationBoxConstraints");
                migrationBox.setLayout(new XmFormLayout(migConstraints));

                lbTextInfo.setText(mf.getMessage("NWICmdAgentPage.infoMessage"));

                cbMigration = new JCheckBox(mf.getMessage("NWICmdAgentPage.migrationCB"));
				cbMigration.addItemListener(this);
                cbMigration.setOpaque(false);

                // The compatibility box starts unchecked; onTop later sets it from
                // parent.scmdLoad.
                cbCompatibility = new JCheckBox(mf.getMessage("NWICmdAgentPage.compatibilty"),false);
				cbCompatibility.addItemListener(this);
                cbCompatibility.setOpaque(false);

                lbMigrationAddress = new JLabel(mf.getMessage("NWICmdAgentPage.NetAddress"));

                tfMigrationAddress = new IPXTextField();
                tfMigrationAddress.addKeyListener(this);

                lbPreferredIPAddress = new JLabel(mf.getMessage("NWICmdAgentPage.PrefIPAddress"));

                chPreferredIPAddress = new JComboBox();

		// One font from ToolKit is applied to every text component so the page looks uniform.
		ToolKit tk = new ToolKit();
		Font infoFont = tk.getFont();
                lbTextInfo.setFont(infoFont);
                cbMigration.setFont(infoFont);
                lbMigrationAddress.setFont(infoFont);
                cbCompatibility.setFont(infoFont);
                descriptionBox.setFont(infoFont);
                lbMigrationAddress.setFont(infoFont);
                tfMigrationAddress.setFont(infoFont);
                lbPreferredIPAddress.setFont(infoFont);
                chPreferredIPAddress.setFont(infoFont);
                lbPreferredIPAddress.setFont(infoFont);
                descriptionLabel.setFont(infoFont);

	} // init

	/**
	 * Scans the parent's first numcards cards and reports true if any card's IP bind check box is
	 * selected; with no parent it returns true, so the page behaves as if IP were bound.
	 */
	private boolean ipBound()
	{
	   boolean ipbound = false;
	   if (parent != null)
	   {
		// The loop does not stop at the first match, but the result is the same: any selected card
		// makes it true, and zero cards leave it false.
		for (int i = 0; i < parent.numcards; i++)
		{
			NWICardStruct tempCard =
                                (NWICardStruct)parent.cardvector.elementAt(i);
			if (tempCard.cbindipcb.isSelected())
			{
			   ipbound = true;
			}
		}
		return ipbound;
	   }
	   else
		return true; // dummy
	} // ipBound

	/**
	 * Same scan as ipBound, but over each card's IPX bind check box.
	 */
	private boolean ipxBound()
	{
	   boolean ipxbound = false;
	   if (parent != null)
	   {
                new ToolKit();
				for (int i = 0; i < parent.numcards; i++)
				{
				   NWICardStruct tempCard = (NWICardStruct)parent.cardvector.elementAt(i);
				   if ( tempCard.cbindipxcb.isSelected())
				   {
					  ipxbound = true;
				   }
				} /*// for*/
				return ipxbound;


	   }
	   else
		return true; // dummy
	} // ipxBound

	/**
	 * The address field and the combo are active whenever at least one of the two boxes is
	 * checked. For example, unchecking migration while compatibility stays checked keeps them
	 * enabled; they are disabled only once both boxes are clear.
	 */
	public void itemStateChanged(ItemEvent the_event)
	{
	        Object source = the_event.getSource();

			if (source == cbMigration)
			{
					//if our migration agent checkbox change, we will enable/disable migration address text field and preferredip address choice
					if(!cbCompatibility.isSelected() && !cbMigration.isSelected())
					{
							tfMigrationAddress.setEnabled(false);
							tfMigrationAddress.setEditable(false);
							chPreferredIPAddress.setEnabled(false);
					}
					else
					{
							tfMigrationAddress.setEnabled(true);
							tfMigrationAddress.setEditable(true);
							chPreferredIPAddress.setEnabled(true);
					}
			}
			if (source == cbCompatibility)
			{
					//if our mcompatibility agent checkbox change, we will enable/disable migration address text field and preferredip address choice
					if(!cbCompatibility.isSelected() && !cbMigration.isSelected())
					{
							tfMigrationAddress.setEnabled(false);
							tfMigrationAddress.setEditable(false);
							chPreferredIPAddress.setEnabled(false);
					}
					else
					{
							tfMigrationAddress.setEnabled(true);
							tfMigrationAddress.setEditable(true);
							chPreferredIPAddress.setEnabled(true);
					}
			}
	}


	/*
	 * The cancel button was pressed so re-initialize the screen
	 */
	public boolean onCancel() 	{
            initialized = false;
		return true;
	}

	/**
	 * Copies the check boxes and address text into the parent, then records whether a specific
	 * preferred IP was chosen. It returns true in every case, so the page never blocks moving
	 * forward.
	 */
	public boolean onNext() 	{
		if (parent != null)
		{
            parent.migrationAgent = cbMigration.isSelected();
		    parent.scmdLoad = cbCompatibility.isSelected();
                    parent.migrationAddress = tfMigrationAddress.getText();
                    System.out.println("savesettings migrationAddress=" + parent.migrationAddress);
		} // if

		initialized = false;

		/*
		 * Check if a preferred IP address has been selected.
		 */
		if (chPreferredIPAddress.getSelectedItem().toString().equalsIgnoreCase(mf.getMessage("NWICmdAgentPage.preferredIPAddressDefault") ) )
		{
			parent.usePreferredIPAddress = false;
               }//if
		else
               {
      		    parent.usePreferredIPAddress = true;
      		    parent.preferredIPAddress = new String(chPreferredIPAddress.getSelectedItem().toString());
               } // else

		// Load SCMD when IP is bound and either migration is on or nothing is bound to IPX
		if (ipBound() && (cbMigration.isSelected() ||
                                           (!ipxBound() && !NWIProtocols.ipxBound())))
		{
			parent.loadSCMD();
		} // if

		return (true);
	}

	/**
	 * Called each time the page is shown. Settings are loaded from the parent only on the first
	 * call after a reset, while the address list and the enabled states are rebuilt on every call.
	 */
	public void onTop(boolean goingForward) {

             System.out.println("NWICmdAgentPage onTop called.  initialized=" + initialized);
             if (initialized == false) {
                        if (parent != null) {
                            cbMigration.setSelected(parent.migrationAgent);
                            cbCompatibility.setSelected(parent.scmdLoad);
                            tfMigrationAddress.setText(parent.migrationAddress);
                         }
                        initialized = true;
              }

              // Falls back to the default entry when the combo is still empty, as on the first
              // display.
              String selectedIPAddress = new String(mf.getMessage("NWICmdAgentPage.preferredIPAddressDefault"));
              // The old item count is taken before the list is cleared; it drives the clearing
              // loop below.
              int itemCount = chPreferredIPAddress.getItemCount();

                if (itemCount > 0 )
                {
                    selectedIPAddress = new String(chPreferredIPAddress.getSelectedItem().toString());
		}

		for (int i = 0; i < itemCount; i++)
		{
			// Removing index 0 itemCount times empties the list however many entries it held.
			chPreferredIPAddress.removeItemAt(0);
		} //	for

		// The default entry always comes first, followed by the address text of each card with IP
		// bound. For example, two IP-bound cards give three entries.
		chPreferredIPAddress.addItem(mf.getMessage("NWICmdAgentPage.preferredIPAddressDefault"));
		for (int i = 0; i < parent.numcards; i++)
		{
			NWICardStruct tempCard = (NWICardStruct)parent.cardvector.elementAt(i);
			if ( tempCard.cbindipcb.isSelected())
			{
				chPreferredIPAddress.addItem(tempCard.cipaddrtf.getText());
			}
		} /*// for */

		if(itemCount > 0 )
		{
			// The previous selection is looked up among all entries of the rebuilt list; if none
			// match, the combo keeps its current selection.
			for(int i = 0; i < chPreferredIPAddress.getItemCount(); i++)
			{
				// The loop does not break, so if the same address appears on two cards the later
				// index ends up selected.
				if(selectedIPAddress.equals(chPreferredIPAddress.getItemAt(i)))
				{
					chPreferredIPAddress.setSelectedIndex(i);
				}
			}
		}

		// With no IP bound, both agents are switched off and all their inputs are disabled after
		// the message is shown.
		if (ipBound() == false)
		{
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWICmdAgentPage.title"), mf.getMessage("NWICmdAgentPage.NoIpMessage"), 3, 1);
			cbMigration.setSelected(false);
			cbMigration.setEnabled(false);
			cbCompatibility.setEnabled(false);
			cbCompatibility.setSelected(false);

			tfMigrationAddress.setEnabled(false);
			chPreferredIPAddress.setEnabled(false);
			tfMigrationAddress.setEditable(false);
		}
		else
		{
			// Exactly one agent box is offered: migration when any card binds IPX, compatibility
			// when none does. The box that is not offered is also unchecked.
			if (ipxBound() == true)
			{
				cbMigration.setEnabled(true);
				cbCompatibility.setEnabled(false);
				cbCompatibility.setSelected(false);
			}
			else
			{
				cbMigration.setEnabled(false);
				cbMigration.setSelected(false);
				cbCompatibility.setEnabled(true);
			} /*// else */

			// Repeats the rule from itemStateChanged, because the setSelected calls above can
			// change the boxes after their listeners have run.
			if(!cbMigration.isSelected() && !cbCompatibility.isSelected())
			{
				tfMigrationAddress.setEnabled(false);
				tfMigrationAddress.setEditable(false);
				chPreferredIPAddress.setEnabled(false);
			}
			else
			{
				tfMigrationAddress.setEnabled(true);
				tfMigrationAddress.setEditable(true);
				chPreferredIPAddress.setEnabled(true);
			} /*// else */



		} /*// else ipBound */

	} // onTop
} // class NWICmdAgentPage
