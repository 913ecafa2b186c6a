package com.novell.application.install.schemaupdate;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.PropertyPanelManager;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Panel that shows the selected products and schema files before the
 * schema is applied
 *
 */
public class SchemaConfirmPanel extends PropertyPanel
{
	private static final int SCROLL_INCREMENT = 28;
	MultiLineLabel l;
	JScrollPane sp;

	private DescriptionPanel descriptionBox;
	private DescriptionPanel configBox;
	private DescriptionPanel includesBox;

	private MultiLineLabel descriptionLabel;
	private MultiLineLabel configLabel;
	private MultiLineLabel includesLabel;

	/** 
	 *	 for i18n storage of all messages
	 */
	private PropertiesMsgFile mf;
	private InstallLocale displayLocale;

	/** 
	 * the node in the prop panel tree for this piece
	 */
	SchemaUpdateProduct node;

	/**
	 * Constructor method for property panel.  Adds and places all
	 * UI components in the panel
	 */
	public SchemaConfirmPanel(SchemaUpdateProduct node)
	{
		super("","SchemaDetails.html","SchemaConfirm");
		this.node = node;
		// This drops any components already in the panel before it lays out its own.
		removeAll();
		ToolKit tk = new ToolKit();
		this.displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(this.displayLocale,"SchemaUpdate",null);
		setTitle(mf.getMessage("SchemaUpdate.Title"));

		JLabel prompt = new JLabel("");
		prompt.setFont(tk.getFont());

        //Set up text box for sub-product details
      	
		this.descriptionLabel = new MultiLineLabel("");
		this.descriptionLabel.setFont(super.font);
        this.descriptionBox = new DescriptionPanel(mf.getMessage("SchemaConfirm.Details"), descriptionLabel);
        this.descriptionBox.setFont(super.font);


        //Set up text box for product configuration
      	String temp1 =  mf.getMessage("SchemaConfirm.DefaultList");
        this.configLabel = new MultiLineLabel(temp1);
        this.configLabel.setFont(super.font);
        this.configBox = new DescriptionPanel(mf.getMessage("SchemaConfirm.Configuration"), configLabel);
        this.configBox.setFont(super.font);

		// The product box is fixed at 160 pixels tall; the schema box takes the rest down to the
		// bottom of the form.
		this.setLayout(new XmFormLayout("prompt.top=form.top,prompt.left=form.left,prompt.right=form.right,Text.top=prompt.bottom+10,Text.left=prompt.left,Text.right=prompt.right,Text.bottom=Text.top+160,config.top=Text.bottom+5,config.left=prompt.left,config.right=prompt.right,config.bottom=form.bottom"));
		this.add("prompt", prompt);
		this.add("Text", this.descriptionBox);
		this.add("config", this.configBox);
	}	// constructor


/**
 * restoreButtonLabels.  set the 'next' button label back to 'next'.
 */
	private void restoreButtonLabels()
	{
		getPropertyPanelManager().setNextLabel(
			mf.getMessage("FeButton.Next"));
	}


	/**
	 * onBack.  set 'next' button label back to 'next' before moving back.
	 * return 'true' so we can move back to the previous panel
	*/
	public boolean onBack()
	{
	   	restoreButtonLabels();
		return true;
	}


	/**
	 * onTop.  shows the selected products and the sorted schema list.
	*/
	public void onTop (boolean onTop)
	{
		final PropertyPanelManager ppm = getPropertyPanelManager();
		// The Next button is relabelled while this panel is on top. onBack and onNext put the
		// original label back.
		ppm.setNextLabel(mf.getMessage("FeButton.ApplySchema"));
		ppm.setFocusOnNext();
		// Both lists are rebuilt on every visit, so choices made on earlier panels show up. Every
		// element must be a String, because of the casts below.
		java.util.Vector selectedProducts = this.node.getSelectedProductList();
		String list = "";
		String temp = "";
		int i = 0;
		for(i = 0; i < selectedProducts.size(); i++)
		{
			temp = "";

			temp = new String((String)selectedProducts.elementAt(i));
			list = list + temp + "\n"; 
		}
		this.descriptionLabel.setText(list);
		java.util.Vector schemaList = this.node.getSchemaList();
		// The schema files are shown in the order Util.sortList returns.
		schemaList = Util.sortList(schemaList);
		temp = "";
		list = "";
		for( i = 0; i < schemaList.size(); i++)
		{
			temp = "";
			temp = new String((String)schemaList.elementAt(i));
			list = list + temp + "\n"; 
		}
		this.configLabel.setText(list);

		// Layout is redone because the new text can change the labels' sizes.
		invalidate();
		validate();
		return;
	} // onTop


	/**
	 * onNext.  set the next button label back to "Next" before moving 
	 * on to the next screen and return 'true'
	*/
	public boolean onNext()
	{
			restoreButtonLabels();
			return true;

	}  // onNext

}	// class SchemaConfirmPanel
