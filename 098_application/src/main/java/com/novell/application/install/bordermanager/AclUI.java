/*
 * Builds a wizard page with a header, two explanatory labels and one access-control checkbox, all
 * text taken from the "bm" message file in the driver's locale. The checkbox listener keeps
 * selectedAcl in step with the box. onNext copies that choice onto the shared BMTest node and sets
 * the node's display and configuration flags, so the node sees the user's choice only once the
 * page is left with Next.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class AclUI extends PropertyPanel implements ItemListener
{

    BMTest productNode;

    Driver driver;

	ToolKit tk;

	JCheckBox aclCheckBox;

	Font font;

    MultiLineLabel headerLabel;

    MultiLineLabel aclLabel1;

    MultiLineLabel aclLabel2;

    JPanel panel;

    GridBagPanel gridPanel;

	/**
	 * Starts true to match the checkbox, which is created selected, so onNext reports true if the
	 * box is never touched.
	 */
	boolean selectedAcl = true;

    static String bmMsgFile = "bm";

    public AclUI(BMTest productNode, String name, String title, String helpUrl, String helpRdTxt )
    {

        super(title, helpUrl, helpRdTxt );
        this.productNode = productNode;
        tk = new ToolKit();

        font = tk.getFont();

        PropertiesMsgFile mf =
	        new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		headerLabel = new MultiLineLabel(mf.getMessage("ACLMsg.ACLText"));
		((JTextArea) headerLabel).setFont(font);
		aclLabel1 = new MultiLineLabel(mf.getMessage("ACLMsg.ACLText1"));
		((JTextArea) aclLabel1).setFont(font);


		aclLabel2 = new MultiLineLabel(mf.getMessage("ACLMsg.ACLText2"));
		((JTextArea) aclLabel2).setFont(font);

		aclCheckBox = new JCheckBox(mf.getMessage("ACLMsg.AccessControl"));
		aclCheckBox.setFont(font);
		aclCheckBox.setMnemonic('A');
		aclCheckBox.setSelected(true);
		aclCheckBox.addItemListener(this);

		// The form layout reads its constraints from the message file, and each component below is
		// added under a name that the layout receives with it.
		setLayout(new XmFormLayout(
			mf.getMessage("AclUI.LayoutConstraints")));

		this.add("Title", headerLabel);
		this.add("AclLabel1", aclLabel1);
		this.add("AclLabel2", aclLabel2);
		this.add("AclCheckBox", aclCheckBox);

    }

    public boolean onNext()
    {
        // Always true, so this page never holds the wizard back.
        boolean rc = true;
		productNode.selectedAcl = selectedAcl;
		productNode.displayed2 = true;
		productNode.setCfgListFromNetInfo(false);
        productNode.setAclDontDisplay(false);
        productNode.setDontDoConfiguration(false);
        return rc;
    }

    public void itemStateChanged(ItemEvent e) {
        // Events from any other source are ignored, and only SELECTED and DESELECTED change the
        // flag.
        if (e.getItemSelectable() == aclCheckBox) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                selectedAcl = true;
            } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                selectedAcl = false;
            }
        }
    }
}
