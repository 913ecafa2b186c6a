/*
 * Builds an installer wizard page that lists the server's existing volumes in a three-column table
 * (name, type, cache flag) and shows the free disk space in MB. The constructor parses each entry
 * of productNode.volVector, converts the static sector count sactualSpaceAvailSectors to
 * megabytes, and lays out the table, buttons and description pane by name through an XmFormLayout.
 * The Create button opens a volumePopupUI dialog seeded with the free space. Delete removes only
 * rows appended after the initial volumes and adds their space back. onNext walks the table and
 * gathers every row whose cache box is ticked into useForCachingData, noting whether each row was
 * added on this page.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class CreateVolume extends PropertyPanel implements ActionListener, java.awt.event.FocusListener, java.awt.event.MouseListener, javax.swing.event.TableModelListener {
	BMTest productNode;
	/**
	 * Dialog opened by the Create button; a new one is built on each accepted click.
	 */
	volumePopupUI newVolDialog = null;
	NINativeRoutines ninr;

	private static final int SCROLL_INCREMENT = 28;
	private JPanel headerGrid;
	static MultiLineLabel headerLabel;
	static MultiLineLabel numVolLabel;
	static MultiLineLabel errorLabel;
	static MultiLineLabel diskSpaceCreateLabel;
	static MultiLineLabel descriptionLabel;
	JLabel diskSpaceAvailLabel;
	JLabel actualSpaceAvailLabel;
	private JCheckBox volChkBox;
	private DescriptionPanel descriptionBox = null;
	private FeButton createButton, deleteButton;
	javax.swing.JScrollPane scrollBar;
	java.awt.Scrollbar descriptionScroll;
	JTable table;
	JComboBox numVolList;
	static String bmMsgFile = "bm";
	PropertiesMsgFile mf;
	DefaultTableModel myModel;
	/**
	 * Free space counted in sectors, read by the constructor; while it is null the page shows 0
	 * MB.
	 */
	static String sactualSpaceAvailSectors = null;
	String sactualSpaceAvailMB;
	/**
	 * Free space in MB after the constructor's conversion; Create prefills the dialog with it, and
	 * Delete adds spacePerVolume back to it.
	 */
	static long actualSpaceAvail;
	static long bytesPerSector; 
	int selectedIndex = 0,	previousIndex = 0;
	Dimension scrsize;
	ListSelectionModel rowSM;
    ListSelectionModel lsm;
        Rectangle r;
        /**
         * Number of volumes loaded from productNode.volVector. Rows with an index at or above this
         * value were added on this page, and only those can be deleted or are flagged as new by
         * onNext.
         */
        int initialNumVols;
        Object[][] data;
        String volName;
        
        /**
         * Create opens the dialog only while this is 0; Delete decrements it.
         */
        int numVols = 0;
	int spaceToUseMB;
	boolean needtoUpdateUI;
	/**
	 * MB returned to actualSpaceAvail when an added row is deleted; Create resets it to 0 before
	 * opening the dialog.
	 */
	int spacePerVolume = 0;
        /**
         * Filled by onNext with one row per ticked cache box: the volume name, then "true" if the
         * row was added on this page or "false" for an initial volume.
         */
        String[][] useForCachingData;
        int numVolsToUseAsCache;

    

	// Constructor
	public CreateVolume(BMTest productNode, String parent_id, String help_doc, String pagetitle, String id_name) {
		super(help_doc, pagetitle, id_name );

		// This CreateVolume class is an formlayout where we will place all components.
		this.productNode = productNode;
                // One table row per volVector entry, each with name, type and cache-flag cells.
                data = new Object[productNode.volVector.size()][3];
		ToolKit tk = new ToolKit();
		Font tahomaPlain12 = tk.getFont();
		mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		ninr = new NINativeRoutines();
		  
                // Localized headers for the name, type and cache columns, in that order.
                Object[] columnNames = {mf.getMessage("CreateVol.volName"),
				 mf.getMessage("CreateVol.volType"),
                                 mf.getMessage("CreateVol.useCache")};
                
         
                initialNumVols = productNode.volVector.size();
                for (int count=0; count < initialNumVols; count++) {
                String volEntry = (String)productNode.volVector.elementAt(count);
                // Each entry is split at its first '%', e.g. "VOL1%NSS" gives name "VOL1" and type
                // "NSS"; an entry without '%' makes substring(0, -1) throw.
                data[count][0] = volEntry.substring(0, volEntry.indexOf('%'));
                data[count][1] = volEntry.substring(volEntry.indexOf('%')+1);
                // Known types are replaced by their localized text, ignoring case; any other type
                // is shown exactly as stored.
                if( ((String)data[count][1]).equalsIgnoreCase("traditional") ) {
                    data[count][1] = mf.getMessage("CreateVol.traditional");                    
                }
                else if( ((String)data[count][1]).equalsIgnoreCase("nss") ) {
                    data[count][1] = mf.getMessage("CreateVol.NSS");                    
                }
                
                // This compares the stored type before it was replaced by its localized text. The
                // flag starts true only when that type reads "traditional", ignoring case.
                if( volEntry.substring(volEntry.indexOf('%')+1).equalsIgnoreCase("traditional") ) {
                    data[count][2] = new Boolean(true);
                }
                else {
                    data[count][2] = new Boolean(false);                    
                }
                }
		
		headerLabel = new MultiLineLabel(mf.getMessage("CreateVol.msg"));
		((javax.swing.JTextArea)headerLabel).setFont(tahomaPlain12);
		((java.awt.Component)headerLabel).setSize(300, 30);
		
		headerGrid = new JPanel();
		headerGrid.setBorder(new EtchedBorder());
		headerGrid.add(headerLabel);
                myModel = new DefaultTableModel(data, columnNames) {
                    // Only the cache column of rows whose displayed type reads "traditional" or its
                    // localized text can be edited. Every other cell is read-only.
                    public boolean isCellEditable(int row, int col) {
                        //Note that the data/cell address is constant,
                        //no matter where the cell appears onscreen.
 
                            if( ( ((String)myModel.getValueAt(row,1)).equalsIgnoreCase("traditional")
                                  || ((String)myModel.getValueAt(row,1)).equalsIgnoreCase(mf.getMessage("CreateVol.traditional")) ) && col == 2 )
                            {
                                return true;
                            }
                            else {
                                return false;
                            }                    
                    }
                    // The column class comes from the value in row 0, so the Boolean cache column
                    // renders as check boxes and the name and type columns as text.
                    public Class getColumnClass(int c) {
                        return getValueAt(0, c).getClass();
                    }

                };
		table = new JTable(myModel);
		table.setFont(tahomaPlain12);
		table.createDefaultColumnsFromModel();
		// Single selection means the listener and Delete always work on one row index.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		//Create the scroll pane and add the table to it.
		JScrollPane table_scroll = new JScrollPane(table);


		errorLabel = new MultiLineLabel(mf.getMessage("CreateVol.ErrorListVol"));
		((javax.swing.JTextArea)errorLabel).setFont(tahomaPlain12);
		((java.awt.Component)errorLabel).setSize(300, 30);
		// The error text stays only when productNode reports a failure listing volumes; otherwise
		// the label is blanked but still takes its place in the layout.
		if (productNode.errorInListingVolumes == false) {
			errorLabel.setText( "" );
		}

			
		diskSpaceAvailLabel = new JLabel(mf.getMessage("CreateVol.spaceAvail"));
		diskSpaceAvailLabel.setFont(tahomaPlain12);
		diskSpaceAvailLabel.setSize(200, 30);

		
		// With no sector count the page shows 0 MB and Create seeds the dialog with 0.
		if( sactualSpaceAvailSectors == null ) {
		sactualSpaceAvailMB = new String("  0");
                actualSpaceAvail = 0;
		}
		else {
                    actualSpaceAvail = Long.valueOf(sactualSpaceAvailSectors).longValue();
                    System.out.println("@@@@actualSpaceAvailSectors=" + actualSpaceAvail);
                    
                    //actualSpaceAvailSectors is in number of sectors
                    //to get the free space left in MB check below. 
                    bytesPerSector = ninr.nativeGetBytesPerSector("sys:");
                    //bytesPerSector is the number of bytes per sector. 
                    //if bytesPerSector = -1 then, its the failure mode otherwise success
                    System.out.println("bytesPerSector = " + bytesPerSector);
                    // A result of -1 from the native call means the sector size could not be read,
                    // so 512 bytes per sector is assumed.
                    if(bytesPerSector == -1) {
                        bytesPerSector = 512;
                    }
                    // Bytes are divided by 1,048,576 to get MB, e.g. 4,194,304 sectors × 512 bytes
                    // = 2,147,483,648 bytes, which gives 2048 MB. Under 1 MB the integer division
                    // gives 0, so the text reads "< 1" while actualSpaceAvail becomes 0.
                    if ( ( actualSpaceAvail*bytesPerSector < (1024*1024)) ) {
                            this.sactualSpaceAvailMB = "< 1";
                            actualSpaceAvail = (actualSpaceAvail*bytesPerSector)/(1024*1024);
                    }
                    else { 	//creating this MB var based on space avail in bytes
                            actualSpaceAvail = ( (actualSpaceAvail*bytesPerSector)/(1024*1024) );
                            sactualSpaceAvailMB = Long.toString(
                                    actualSpaceAvail);
                    }
                        
                    System.out.println("@@@@actualSpaceAvailMB=" + actualSpaceAvail);
		}
		
		// The label shows the numeric actualSpaceAvail rather than sactualSpaceAvailMB, so free
		// space under 1 MB reads "0 MB".
		actualSpaceAvailLabel = new JLabel(actualSpaceAvail +" "+ "MB");
		actualSpaceAvailLabel.setFont(tahomaPlain12);
		actualSpaceAvailLabel.setSize(100, 30);

		
		createButton = new FeButton(mf.getMessage("CreateVol.createVolume"));
		((javax.swing.JComponent)createButton).setFont(tahomaPlain12);
		((javax.swing.AbstractButton)createButton).addActionListener(this);

		deleteButton = new FeButton(mf.getMessage("CreateVol.delVolume"));
		((javax.swing.JComponent)deleteButton).setFont(tahomaPlain12);
		((javax.swing.AbstractButton)deleteButton).addActionListener(this);
                
                // Nothing is selected yet, so getSelectedRow returns -1, which is never above
                // initialNumVols-1, and Delete starts disabled.
                if(table.getSelectedRow() > (initialNumVols-1))
                {
                    ((javax.swing.AbstractButton)deleteButton).setEnabled(true);
                } 
                else
                {
                    ((javax.swing.AbstractButton)deleteButton).setEnabled(false);
                }
                rowSM = table.getSelectionModel();
                // Enables Delete only while the selected row is one appended after the initial
                // volumes, since those are the only rows actionPerformed removes.
                rowSM.addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        //Ignore extra messages.
                        if (e.getValueIsAdjusting()) return;
 
                        lsm = (ListSelectionModel)e.getSource();
                        if (lsm.isSelectionEmpty()) {
                            System.out.println("No rows are selected.");
                            ((javax.swing.AbstractButton)deleteButton).setEnabled(false);
                        } else {
                            // With single selection the minimum index is the one selected row.
                            int selectedRow = lsm.getMinSelectionIndex();
                            System.out.println(("Row " + selectedRow
                                               + " is now selected."));
                            if(selectedRow > (initialNumVols-1))
                            {                           
                               ((javax.swing.AbstractButton)deleteButton).setEnabled(true);
                            } 
                            else {
                                ((javax.swing.AbstractButton)deleteButton).setEnabled(false);
                            }

                        }
                    }
                });

		descriptionBox = new DescriptionPanel(mf.getMessage("CreateVol.description"));
		scrollBar = new javax.swing.JScrollPane(descriptionBox);
		scrollBar.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		scrollBar.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollBar.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		descriptionLabel = new MultiLineLabel(mf.getMessage("CreateVol.descriptionText"));
		((javax.swing.JTextArea)descriptionLabel).setFont(tahomaPlain12);
		((java.awt.Component)descriptionLabel).setSize(300, 30);
		((java.awt.Container)this).setLayout (new XmFormLayout(mf.getMessage("CreateVolUI.LayoutConstraints")));
		((java.awt.Container)descriptionBox).setLayout(new BorderLayout(0,0));

		
		((java.awt.Container)this).add("HeaderGrid", headerGrid);
		((java.awt.Container)this).add("Table", table_scroll);
		((java.awt.Container)this).add("ErrorListVol", errorLabel);
		((java.awt.Container)this).add("diskSpaceAvailLabel", diskSpaceAvailLabel);
		((java.awt.Container)this).add("actualSpaceAvailLabel", actualSpaceAvailLabel);
		((java.awt.Container)this).add("CreateButton", createButton);
		((java.awt.Container)this).add("DeleteButton", deleteButton);
		((java.awt.Container)this).add("DescriptionBox", scrollBar);
		((java.awt.Container)descriptionBox).add(descriptionLabel, java.awt.BorderLayout.CENTER);
	}//end Constructor CreateVolume
        

    /**
     * Table edits need no reaction here; onNext reads the cache column directly from the table.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        
    	return;
    }

	/**
	 * Builds a MessageBox over the installer's UI frame, or over a new JFrame when there is none.
	 * An error title is used as given with the message text, while any other title and message are
	 * treated as message-file keys and looked up first.
	 */
	protected void popUpInstallInfo(String title, String infoStr) {
		MessageBox msgbox = null;
		Object wf = null;
		ToolKit tk = new ToolKit();
		PropertiesMsgFile mf = null;
		
		mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		wf = tk.getDriverUI();
		if ( wf == null ) {
			wf = new  JFrame();
		}
		if (title.equals(mf.getMessage("BorderManager.error"))) {
				msgbox = new MessageBox((JFrame) wf,
					title,
					infoStr,
					3,
					3);
		}
		else {
		msgbox = new MessageBox((JFrame) wf,
					mf.getMessage(title),
					mf.getMessage(infoStr),
					3,
					1);
		}
					
		
	}
	
	
	/**
	 *	called when user clicks next;
	 *	collects the volumes marked for caching and always returns true
	 */
    @Override
	public boolean onNext() {
            
            // Next free row of useForCachingData in the second pass.
            int uForCi = 0;
            numVolsToUseAsCache = 0;
            System.out.println("Initial numVols="+initialNumVols+" Rowcount="+table.getRowCount());
            

            

        // First pass counts ticked cache boxes so useForCachingData can be sized exactly; toString
        // turns each Boolean into "true" or "false" for the comparison.
        for (int count=0; count<table.getRowCount(); count++) {
            if(table.getValueAt(count, 2).toString().equalsIgnoreCase("true")) {
                numVolsToUseAsCache++;
            }
            
        }
            System.out.println("Num vols to use as cache = "+numVolsToUseAsCache);
        useForCachingData = new String[numVolsToUseAsCache][2];
            
        

        // Second pass fills the rows in table order, e.g. with 2 initial volumes and rows VOL1
        // (ticked), VOL2, NEW1 (ticked), the result is {VOL1, "false"}, {NEW1, "true"}.
        for(int count=0; count<table.getRowCount(); count++ ) {
            System.out.println(table.getValueAt(count, 0) );
            if(table.getValueAt(count, 2).toString().equalsIgnoreCase("true")) {
                useForCachingData[uForCi][0] = (String)table.getValueAt(count, 0);    
                if (count > (initialNumVols-1) )
                {
                    useForCachingData[uForCi][1] = String.valueOf(true);
                }
                else {
                    useForCachingData[uForCi][1] = String.valueOf(false);
                }    
                uForCi++;
            }
            
        }
        
            System.out.println("PRINTING useForCachingData[][]");
        for(int i=0; i<numVolsToUseAsCache; i++) {
            for(int j=0; j<2; j++) {
                System.out.println(useForCachingData[i][j]);
            }
        }
		
		return true;
	}
	

    @Override
	public void actionPerformed(ActionEvent e) {

		// The installer's current frame becomes the owner of the dialog.
		JFrame tempFrame = Driver.getInstance().getPM().getCurrentFrame();

		//CREATE BUTTON
		if ( (e.getSource() == createButton) && (((java.awt.Component)createButton).isEnabled()) ) {
                    
                    // While numVols is nonzero a volume has already been created here, so the
                    // error is shown and no dialog opens.
                    if(this.numVols != 0) {
                       popUpInstallInfo(
                           mf.getMessage("BorderManager.error"),
            			   mf.getMessage("volumePopupUI.cacheAlreadyCreated")
            			);                            
                       needtoUpdateUI = false;                        
                    }
                    else {

			//make a dialog
                    spacePerVolume = 0;
                    newVolDialog = new volumePopupUI(
                        this,
                        tempFrame
                        );
                    
                    (newVolDialog.newVolSpaceJtf).setText(String.valueOf(actualSpaceAvail));

                    newVolDialog.pack();
                    newVolDialog.invalidate();
                    newVolDialog.validate();
                    
                    // A fixed 540×380 size is centered by subtracting it from the screen size,
                    // e.g. on a 1024×768 screen the dialog sits at (242, 194).
                    newVolDialog.setSize(540, 380);
                    this.scrsize = Toolkit.getDefaultToolkit().getScreenSize();
                    newVolDialog.setLocation( (scrsize.width-540)/2, (scrsize.height-380)/2 );
                    newVolDialog.repaint();
                    // Show dialog
                    newVolDialog.show();
                    this.requestFocus();
                    } 
		}//end if CREATE BUTTON
		
			
		//DELETE BUTTON
		else if ( (e.getSource() == deleteButton) && (((java.awt.Component)deleteButton).isEnabled()) ) {
                   
                    // Repeats the listener's rule so that an initial volume is never removed here.
                    int selectedRow = table.getSelectedRow();
                    if (selectedRow > (initialNumVols-1))
                    {
                        myModel.removeRow(selectedRow);
                        // Returns the removed volume's space to the free total and redraws the
                        // label with the new value.
                        actualSpaceAvail += spacePerVolume;
                        r = actualSpaceAvailLabel.getVisibleRect();
                        this.numVols--;
                        actualSpaceAvailLabel.setText(actualSpaceAvail +" "+ "MB");
                        actualSpaceAvailLabel.repaint(r);
                    }
		}
                //end if DELETE BUTTON
		
	} //end actionPerformed(ActionEvent)

	/**
	 * Appends the text to the driver's install log with this page as the source.
	 */
	protected void writeToNiLog(String logString) 
	{
		Driver.getInstance().getLogFile().writeLogFile(this, 1, 0, logString);
	}

    @Override
	public void keyPressed(KeyEvent e) {
				super.keyPressed(e);
		}

	private void setDescription(Object comp) 
	{
	}

	public void focusGained(java.awt.event.FocusEvent e) {
		setDescription(e.getSource());
	}

	public void focusLost(java.awt.event.FocusEvent e) {
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
		// invoked when the mouse enters the component

		setDescription(e.getSource());
	}
	public void mouseExited(java.awt.event.MouseEvent e) {
		// invoked when the mouse exits the component
	}
	public void mouseClicked(java.awt.event.MouseEvent e) {
		// invoked when the mouse has been clicked on a component
	}
	
	public void mousePressed(java.awt.event.MouseEvent e) {
		// invoked when a mouse button has been pressed on the component
	}
	
	public void mouseReleased(java.awt.event.MouseEvent e) {
		// invoked when a mouse button has been released on the component
	}


}
