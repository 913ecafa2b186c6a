/*
 * Builds the final wizard page, whose title, intro label and note text are chosen by the product's
 * update mode (0, 1 or 3), each shown with the information icon in the same form layout. onTop
 * relabels Next as the finish label, disables Back and hides Cancel. In mode 0, when
 * RefreshNDSUI.reloadFailed is not empty, onTop replaces the success text with a failure heading
 * and the failed entries joined by commas. onNext always lets the wizard move on.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Summary page which gives the completion notice if NDS is updated successfully.
 *
 */
public class SummaryUI extends PropertyPanel
{	
	UpdateNDSProduct productNode;
	private static final String FYI_GIF_FILE = "information.gif";
	private static final String ERR_GIF_FILE = "error.gif";

	private JLabel			jlbIntro;
	private MultiLineFocusLabel	lbFYI = null;
	private java.awt.Image	image;
	private ZipImage		zipimg;

	private PropertiesMsgFile mf;

	private InstallLocale displayLocale;

	private InstallLog			log;

	private int updateMode;

	
	
	
	SummaryUI(UpdateNDSProduct node)
	{
		super("Update NDS", null, "SummaryUI");
        productNode = node;

		// Read once for the layout; onTop asks the product for the mode again each time it runs.
		updateMode = productNode.getUpdateMode();

		displayLocale = new InstallLocale();		
		mf = new PropertiesMsgFile(displayLocale, "UpdateNDS", null);

		log = ToolKit.getDefaultToolKit().getLogFile();

		zipimg = new ZipImage();
		image = zipimg.getImage(FYI_GIF_FILE);

		if (updateMode == 0){
			setTitle(mf.getMessage("UpdateNDS.descriptiveName"));
			// All three branches use the same constraints and differ only in the title and message
			// keys.
			String[] constraints =
			{
				"jlbIntro.top=form.top+5",				"jlbIntro.left=form.left+5",				
				"lbFYI.top=jlbIntro.bottom+20",			"lbFYI.left=jlbIntro.left",
				"lbFYI.right=form.right-5",				"lbFYI.bottom=lbFYI.top+120"
			};
	
			setLayout(new XmFormLayout(constraints));
			
			jlbIntro 	= new JLabel(mf.getMessage("UpdateNDS.SummaryUpdate"), new ImageIcon(image), SwingConstants.LEFT);
			lbFYI		= new MultiLineFocusLabel(mf.getMessage("UpdateNDS.SummaryUpdateNotes"));
			
			add("jlbIntro", jlbIntro);
			add("lbFYI", lbFYI);
		} else if (updateMode == 1){
			setTitle(mf.getMessage("UpdateNDS.prepareTitle"));
			String[] constraints =
			{
				"jlbIntro.top=form.top+5",				"jlbIntro.left=form.left+5",				
				"lbFYI.top=jlbIntro.bottom+20",			"lbFYI.left=jlbIntro.left",
				"lbFYI.right=form.right-5",				"lbFYI.bottom=lbFYI.top+120"
			};
	
			setLayout(new XmFormLayout(constraints));
			
			jlbIntro 	= new JLabel(mf.getMessage("UpdateNDS.SummaryPrepare"), new ImageIcon(image), SwingConstants.LEFT);
			lbFYI		= new MultiLineFocusLabel(mf.getMessage("UpdateNDS.SummaryPrepareNotes"));
			
			add("jlbIntro", jlbIntro);
			add("lbFYI", lbFYI);
		} else if (updateMode == 3){
			setTitle(mf.getMessage("Gen4xGUIDs.Title"));
			String[] constraints =
			{
				"jlbIntro.top=form.top+5",				"jlbIntro.left=form.left+5",				
				"lbFYI.top=jlbIntro.bottom+20",			"lbFYI.left=jlbIntro.left",
				"lbFYI.right=form.right-5",				"lbFYI.bottom=lbFYI.top+120"
			};
	
			setLayout(new XmFormLayout(constraints));
			
			jlbIntro 	= new JLabel(mf.getMessage("Gen4xGUIDs.Summary"), new ImageIcon(image), SwingConstants.LEFT);
			lbFYI		= new MultiLineFocusLabel(mf.getMessage("Gen4xGUIDs.SummaryNotes"));
			
			add("jlbIntro", jlbIntro);
			add("lbFYI", lbFYI);
		}
		jlbIntro.setFont(font);
    }
	
	public void
	onTop(boolean top)
	{
		// The superclass handler runs before the buttons and texts are changed.
		super.onTop(top);
		
		ToolKit tk = new ToolKit();
		
		// Modify our buttons.
		tk.getPanelManager().setNextLabel(mf.getMessage("UpdateNDS.Finished"));
		
		// Cancel shouldn't be accessable
		tk.getPanelManager().setBackEnabled(false);
		tk.getPanelManager().setCancelVisible(false);
        
        // onTop does not handle mode 3, so that page keeps the text set in the constructor.
        if (productNode.getUpdateMode() == 0){
            productNode.getRefreshNDSUI();
				// The failed list decides what is shown: for entries "A", "B", "C" the note
				// becomes "A, B, C" under the failure heading. An empty list restores the normal
				// success text.
				int i = RefreshNDSUI.reloadFailed.size();
				if (i > 0){
					jlbIntro.setText(mf.getMessage("UpdateNDS.FailedReloadNDS"));
					productNode.getRefreshNDSUI();
						String fsList = (String)RefreshNDSUI.reloadFailed.elementAt(0);
						for (int j = 1; j < i; j++){
							productNode.getRefreshNDSUI();
								fsList = fsList +", "+(String)RefreshNDSUI.reloadFailed.elementAt(j);
						}
					lbFYI.setText(fsList);
					return;
				}else{
					jlbIntro.setText(mf.getMessage("UpdateNDS.SummaryUpdate"));
					lbFYI.setText(mf.getMessage("UpdateNDS.SummaryUpdateNotes"));
				}
		} else if (productNode.getUpdateMode() == 1){
			jlbIntro.setText(mf.getMessage("UpdateNDS.SummaryPrepare"));
			lbFYI.setText(mf.getMessage("UpdateNDS.SummaryPrepareNotes"));
		}
	}
	
	/**
	 * Always returns true after the superclass handler runs, so this page never blocks the wizard
	 * from moving on.
	 */
	public boolean
	onNext()
	{
		super.onNext();

		return true;
	}

}
