/*
 * Shows each health check that ran as a row with an icon, its name and a status word, with a
 * button that opens the health check log. The constructor copies the parent's checks that have a
 * run status into runList once, then builds the scrolling grid and the form layout. onTop rebuilds
 * the grid rows from runList each time the panel comes up. onNext reads the parent's checkFailed
 * flag to decide whether the wizard may advance, stay, or abort.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This panel displays the result of each health check that was run,
 * with a button to view the health check log.
 */
public class HealthCheckSummary extends PropertyPanel implements ActionListener
{


	
	/**
	 * Set once in the constructor to the size of runList, so later changes to the parent's list
	 * are not shown.
	 */
	public int
			numChoices;				/* Total number of choices	*/
	Hashtable		choiceTable;
	MultiLineFocusLabel	label;		/* "Select the..." label	*/
	HealthCheckNode parent;
	JScrollPane gridScroll;
	JPanel grid;
    FeButton viewLog;
    PropertiesMsgFile mf;
    PropertiesMsgFile hcmf;

	private DescriptionPanel descriptionBox = null;
    private MultiLineLabel descriptionLabel = null;
	private ZipImage zipimg = null;
	private Image imageSuccess;
	private Image imageFail;
	private Image imageWarn;
	private static final int SCROLL_INCREMENT = 28;
	/**
	 * Holds the row panels from the last grid build; cleared at the start of each rebuild.
	 */
	Vector listObj = new Vector( 8, 3);
	/**
	 * The parent's displayable checks, including those that did not run.
	 */
	Vector infoList;
	Vector runList; // list of only healthcheckinfo objects that actually ran
	boolean init = false;
	   
	
 	public HealthCheckSummary( HealthCheckNode parent ) 
	{
        super("", "HealthCheckSummary.html", "hcSummary" );  
        
        // With a null parent the panel is left unbuilt and init stays false.
        if (  parent == null) {
			return;
		}

        this.parent = parent;
        mf = ToolKit.getDefaultToolKit().getMsgFile();
        hcmf = new PropertiesMsgFile(new InstallLocale(), "HealthCheck");
        setTitle( hcmf.getMessage("HealthCheckSummary.title"));	
    	
        infoList = this.parent.getDisplayableHealthCheckInfoList(); 
       
        init = true;
        
        label = new MultiLineFocusLabel(hcmf.getMessage("HealthCheckSummary.SelectLabel"));
        label.setFont(font);
        zipimg = new ZipImage();
		 
		 imageSuccess = zipimg.getImage( "success16.gif");
		    imageFail = zipimg.getImage( "error16.gif");
		    imageWarn = zipimg.getImage( "warning16.gif");
        
         
         runList = new Vector();
         // Only checks whose getRunStatus is true get a row; the others are skipped.
         for(int index = 0; index < infoList.size(); index++ )
         {
        	 
        	 HealthCheckInfo info = (HealthCheckInfo)infoList.elementAt(index);
        	
			 if( info.getRunStatus() )
			 {
				 runList.addElement( info);
			 }
           
         }
         
        numChoices = runList.size();
        
        System.out.println( "HealthCheckSummary.initialize:runList.size()=" + numChoices );
        
        
        
        
        grid = new JPanel();		
    
        
 	    gridScroll = new JScrollPane( grid );
 	    
 	   // Arrow clicks scroll 28 pixels, about one row, instead of the default single pixel.
 	   gridScroll.getVerticalScrollBar().setUnitIncrement( SCROLL_INCREMENT );
 	    gridScroll.getHorizontalScrollBar().setUnitIncrement( SCROLL_INCREMENT );
 	   
 	    
 	   viewLog = new FeButton( hcmf.getMessage("HealthCheckSummary.viewLog","View Log"));
 	   viewLog.addActionListener(this);
	        // The label fills a 26-pixel strip at the top, the button sits at the bottom right,
	        // and the grid fills the space between with a 5-pixel gap above the button.
	        super.setLayout( new XmFormLayout( 
	                "MessagePanel.top=form.top," +
	                "MessagePanel.bottom=form.top+26," + 
	                "MessagePanel.left=form.left," +
	                "MessagePanel.right=form.right," +
	                "GridWrapper.top=MessagePanel.bottom," +
	                "GridWrapper.right=form.right," +
	                "GridWrapper.left=form.left," +
	               
	                "GridWrapper.bottom=ViewLog.top-5," +
	                "ViewLog.right=form.right," +
	                "ViewLog.bottom=form.bottom" ));
	        super.add( "MessagePanel", label );
	        super.add("GridWrapper",gridScroll);
	       super.add("ViewLog",viewLog);
	        
	         
	        
	        
    }
	
	    public void actionPerformed( ActionEvent e )
	{
		Object source = e.getSource();

		int x;
		x = 0;

		

		// Only the log button is handled; each click opens a new HealthCheckLog.
		if( source == viewLog ) // user wants to get details for specific tests 
		{
			HealthCheckLog log = new HealthCheckLog();
			log.show();
		}

	
	}

	    
	
	         
        

	public void initialize()
	{
	}

	public boolean onNext()
	{
		
		// The page advances only when no check failed.
		if( parent.checkFailed )
		{
			String tmp;
			tmp =  hcmf.getMessage("HealthCheckSummary.CheckFailedAbort");
			JFrame msgOwner = new JFrame();
			MessageBox msgBox = new MessageBox(
					msgOwner, mf.getMessage("Driver.ErrorTitle"),
					tmp,  /* this is the text of the exception arg */
					4, 3);

			int selected = msgBox.display();
			msgBox.dispose();
			msgOwner.dispose();
			
			  // A result of 2 keeps the user on this panel; any other result aborts the install
			  // through Driver. Both paths return false, so the wizard does not move on.
			  if (selected == 2) {
				    return false;
			  }
			  else
			  {
				  Driver.getInstance().abortError( new InstallRuntimeCancelException(tmp));
				  return false;
			  }
		}
    
		
		return true;
		
	}

	public void onTop(boolean isTop)
	{
		// init is false only after construction with a null parent; initialize has an empty body.
		if( !init )
		{
			initialize();
			System.out.println("HealthCheckSelection.onTop:initialize has not been called, calling");
		}
		
		 // Runs every time the panel is shown, so the rows are rebuilt from scratch.
		 setGridContents();
		
	}
	
	 public void setGridContents(){
	    
			// Clearing the grid and listObj first keeps repeated onTop calls from stacking
			// duplicate rows.
			grid.removeAll();
			listObj.removeAllElements();
			
			// at least 13 rows so that few results stay compact at the top
			if( numChoices < 13 )
			grid.setLayout(new GridLayout( 13 , 1,0, 0));
			else   
		        grid.setLayout(new GridLayout( numChoices , 1,0, 0));
			// The loop fills only numChoices rows. With 5 results in a 13-row grid, rows 6 to 13
			// stay empty; with 20 results the grid has exactly 20 rows.
			for( int index = 0; index < numChoices; index ++ )
			{
				 Image image;
				 String status;
				 HealthCheckInfo info = (HealthCheckInfo)runList.elementAt(index);
				 
				 // A success status of 0 maps to the success icon and 1 to the failure icon. Any
				 // other value, such as 2 or -1, falls through to the warning icon.
				 if(  info.getSuccessStatus() == 0 )
				 {
				 	image = imageSuccess;
				 	status = hcmf.getMessage("HealthCheckSummary.success");
				 }
				 else if(  info.getSuccessStatus() == 1  )
				 {
				 	image = imageFail;
				 	status = hcmf.getMessage("HealthCheckSummary.fail");
				 }
				 else
				 {
					 image = imageWarn;
					 status = hcmf.getMessage("HealthCheckSummary.warn");
				 }
				 ListObject object = new ListObject( this, image, info.getName(), status );
				 listObj.addElement(object);
				 grid.add( object );
				
				
			}
	      }
	 
	 /**
	  * One grid row: the status icon on the left, the check name in the centre taking the spare
	  * width, and the status word on the right, all on white.
	  */
	 static class ListObject extends JPanel
		{
			private final HealthCheckSummary	owner;

			public ListObject( HealthCheckSummary owner, Image image,
			                   String name, String status )
			{
				super();
				this.owner = owner;
				// 6-pixel gaps separate the icon, the name and the status.
				final int hgap = 6;
				final int vgap = 6;
				ToolKit toolkit = ToolKit.getDefaultToolKit();
				setLayout( new BorderLayout( hgap, vgap ) );

				//
				// Constructing the ImagePanel
				//
				JComponent ImagePanel = new FeImagePanel( image );

				ImagePanel.setBackground( Color.white );
				add( ImagePanel, BorderLayout.WEST );

				JComponent label = new JLabel( name );
				label.setFont( toolkit.getFont() );
				label.setBackground( Color.white );
				label.setForeground( Color.black );
				setBackground( Color.white );
				add( label, BorderLayout.CENTER );
				
				// The trailing spaces keep the status text off the right edge of the row.
				JComponent statusLabel = new JLabel( status + "   " );
				statusLabel.setFont( toolkit.getFont() );
				statusLabel.setBackground( Color.white );
				statusLabel.setForeground( Color.black );
				setBackground( Color.white );
				add( statusLabel, BorderLayout.EAST );
				
			}
		}

	
}
