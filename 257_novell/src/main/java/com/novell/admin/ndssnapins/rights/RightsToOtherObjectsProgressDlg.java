/*
 * Runs a modal progress dialog that walks the directory tree below a starting entry and collects
 * every object whose ACL attribute has an entry whose subject name equals searchCN. The
 * constructor only builds the controls; a daemon UpdateThread is started when the window opens,
 * runs startSearch, and then disposes the dialog so the caller's blocking show() returns. doSearch
 * recurses through children and calls scanObject on each one, updating the shared counters and the
 * two read-only count fields as it goes. After show() returns, the caller reads getPressedButton,
 * getErrorFlag and getRightsObjectList.
 */
package com.novell.admin.ndssnapins.rights;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

//================================================================================================

public class RightsToOtherObjectsProgressDlg extends NDialog implements ActionListener
{

	/**
	 * Runs the whole search off the event thread. It is a daemon thread with below-normal
	 * priority, so it does not keep the JVM alive and yields to the UI while scanning.
	 */
	static class UpdateThread extends Thread
	{
		private RightsToOtherObjectsProgressDlg dialog;

		public UpdateThread(RightsToOtherObjectsProgressDlg dia)
		{
			this.dialog = dia;
			this.dialog = dia;
			setPriority(Thread.NORM_PRIORITY - 1);
			setDaemon(true);
		}
		/**
		 * Disposing at the end is what closes the dialog when the search finishes on its own. A
		 * search that completes therefore returns from show() without a button press.
		 */
		public void run()
		{
			dialog.oldFoundCount = 0;
			dialog.startSearch( dialog.objE );
			dialog.dispose();
		}
	}

// --------------------- Member Variables ---------------------
	public static final String OBJECT_TOP = "Top";
	/**
	 * Attribute read from every scanned object. Its value components are turned into
	 * ObjectACLFacade entries.
	 */
	public static final String OBJECT_ACL = "ACL";

	private NDSNamespace	ns;
	private String			searchCN;
	private boolean			subTreeFlag;
	private Frame parentFrame;
	/**
	 * Set when any directory call throws SPIException. The scan goes on with the next object or
	 * container, so true means the result list may be incomplete.
	 */
	private boolean         errorFlag = false;
	/**
	 * Holds one RightsObject per matching object, in scan order. getRightsObjectList returns this
	 * same Vector.
	 */
	private Vector			rightsObjectList;
	private long			foundCount;
	private long			scanCount;
	/**
	 * The found count shown most recently. The found field is updated only when foundCount has
	 * grown past it.
	 */
	private long			oldFoundCount;
	private ObjectEntry		objE;
	
	private NWrapLabel		text;
	private JButton			cancelButton;
	private JButton			closeButton;
	private JLabel					imageLabel;             
	private NIntTextField			numScanTF;
	private NIntTextField			numFoundTF;
	private UpdateThread	thread;

// ------------------------------ Methods ------------------------------

	public RightsToOtherObjectsProgressDlg( Shell shell, String name, String searchCN, ObjectEntry objE,
								   boolean subTreeFlag )
	{

		// Modal, so the caller's show() blocks until dispose() is called either by the thread or
		// by a button.
		super(shell.getShellFrame(), name, true);
		this.parentFrame = shell.getShellFrame();
		ns = (NDSNamespace) shell.getTreeSelectionNamespace();
		this.searchCN = searchCN;
		this.objE = objE;
		this.subTreeFlag = subTreeFlag;
		rightsObjectList = new Vector();
		layoutControls();
		addListeners();
		testingAutomation();
		// Started once the caller's show() has opened the dialog: a dispose() before show() would
		// leave show() blocked.
		thread = new UpdateThread(this);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) { thread.start(); }
		});
	}

	private void layoutControls()
	{
		setLayout(new BorderLayout(0, 10));
		JPanel centerPanel;
		JPanel northPanel = new JPanel(new BorderLayout(10, 0));
		
		// Read-only display fields that start at zero, because the counters have not been touched
		// yet when layoutControls runs.
		numScanTF = new NIntTextField(10,-9999999,99999999);	
		numScanTF.setLongValue(scanCount);
		numScanTF.setEditable(false);
		JPanel textFieldTopPanel = createPanel(new JLabel(rights.getString("objectsScanKey")), numScanTF );
		numFoundTF = new NIntTextField(10,-9999999,99999999);
		numFoundTF.setLongValue(foundCount);
		numFoundTF.setEditable(false);
		JPanel textFieldBottomPanel = createPanel(new JLabel(rights.getString("objectsFoundKey")), numFoundTF );

		JPanel textFieldPanel = new JPanel( new BorderLayout(3,0 ));
		textFieldPanel.add( textFieldTopPanel, BorderLayout.NORTH );
		textFieldPanel.add( textFieldBottomPanel, BorderLayout.SOUTH );

		northPanel.add(textFieldPanel, BorderLayout.CENTER);		

		text = new NWrapLabel( rights.getString("processCloseCancelKey"), false );
		Image image;
		ImageIcon imageIcon;
		image = uicommon.getCachedImageAsync("Progress.gif");
		imageIcon = new ImageIcon(image);
		imageLabel = new JLabel(imageIcon);       
		imageLabel.setVerticalAlignment(SwingConstants.TOP);
		northPanel.add(imageLabel, BorderLayout.WEST);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JPanel bp = new JPanel(new GridLayout(1, 2, 5, 0));

		// Always reports itself as the default button, so Close is drawn as the dialog default.
		closeButton = new JButton( rights.getString("closeButtonKey") ) {
			public boolean isDefaultButton()
			{
				return true;
			}
		};
		cancelButton = new JButton( rights.getString("cancelButtonKey"));
		cancelButton.setDefaultCapable(false);
		bp.add(closeButton);
		bp.add(cancelButton);
		buttonPanel.add(bp);
		centerPanel = new JPanel(new BorderLayout(10, 0));
		text = new NWrapLabel( rights.getString("processCloseCancelKey"), false);
		text.setWidthInChars(25);

		centerPanel.add(text,BorderLayout.CENTER);	

		add( northPanel,BorderLayout.NORTH );
		add( centerPanel,BorderLayout.CENTER );
		add( buttonPanel, BorderLayout.SOUTH );
		pack();	
	}

	private void addListeners()
	{
		closeButton.addActionListener( this );
		cancelButton.addActionListener( this );
	}

   /**
    * Gives the controls fixed component names so UI test tools can find them by name.
    */
   private void testingAutomation()
   {
      closeButton.setName("Close");
      cancelButton.setName("Cancel");      
      numScanTF.setName("Scan");
      numFoundTF.setName("Found");           
   }
	/* Action event */
	public void actionPerformed(ActionEvent ae)
	{
		// Both buttons stop the search thread and close the dialog. Cancel records 2 and Close
		// records 4; the search dialog treats 2 as abandoning the search and accepts anything else
		// along with whatever was found so far.
		Object source = ae.getSource();
		if( source == cancelButton ) {
			setPressedButton( 2 );
			thread.stop();
			dispose();
		}
		else if ( source == closeButton ) {
			setPressedButton( 4 );
			thread.stop();
			dispose();
		}		
	}
	

	/**
	 * The starting entry's own ACL is checked only for a Top entry with subtree search on. For any
	 * other start, only its children and their descendants are scanned.
	 */
	private void startSearch(ObjectEntry objE)
	{

		String objectType = objE.getObjectType().getName();
		// The tree root itself is only scanned when searching subcontainers.
		if( subTreeFlag && OBJECT_TOP.equals( objectType ) ) {
				scanObject( objE );
		}
		doSearch( objE );
	}

	/**
	 * Depth-first walk. Each child is scanned and counted, the fields are refreshed, and
	 * containers are entered only when subTreeFlag is set. Example: a container holding 3 leaves
	 * and 1 subcontainer with 2 leaves gives scanCount 6 with subtree on and 4 with it off.
	 */
	private void doSearch(ObjectEntry entry)
	{
		try
		{
			ObjectEntry child = null;
			Enumeration objects = ((AdminNamespace) ns).getChildren(entry,null);
			while (objects.hasMoreElements())
			{
				child = (ObjectEntry) objects.nextElement();
				scanObject(child);
				scanCount++;

				numScanTF.setLongValue(scanCount);
				numScanTF.repaint();
				// Skips repainting the found field when nothing new matched on this step.
				if( foundCount > oldFoundCount ) {
					numFoundTF.setLongValue(foundCount);
					numFoundTF.repaint();
					oldFoundCount = foundCount;
				}

				if ( child.getObjectType().isContainer() && subTreeFlag) {
					doSearch(child);
				}
			}
		}
		catch( SPIException e )
		{
			// A failed listing abandons only this container's remaining children. The enclosing
			// doSearch level continues with its next sibling.
			errorFlag = true;
			return;
		}
	}

	/**
	 * Reads the ACL and tests each entry's subject name against searchCN with an exact,
	 * case-sensitive equals. On the first match it loads the object's details, adds a RightsObject
	 * and stops, so an object with several matching entries is recorded and counted once.
	 */
	private void scanObject(ObjectEntry objE)
	{
		ObjectACLFacade objAclF = null;
		ValueList vl = null;
		NSObject nsObject = null;
		ObjectAttribute objAtr = null;

		try 
		{
			objAtr = ns.getAttribute(objE,OBJECT_ACL);
		}
		catch (SPIException e) 
		{
			// If the ACL cannot be read, this object is skipped, but scanCount is still
			// incremented by doSearch.
			errorFlag = true;
			return;
		}
		
		// A null attribute means the object has no ACL to check.
		if( objAtr != null )
		{
			Enumeration e = objAtr.getValueComponents();
			while( e.hasMoreElements() )
			{
				vl = (ValueList)e.nextElement();
				objAclF = (ObjectACLFacade) vl.createFacade();
				if( searchCN.equals(objAclF.getSubjectName()) )
				{
					try 
					{
						nsObject = ((AdminNamespace)ns).getDetails(objE);
					}
					catch (SPIException ne)
					{
						errorFlag = true;
						return;
					}
					RightsObject ro = new RightsObject( nsObject );
					rightsObjectList.add( ro );
					foundCount++;
					break;
				}
			}
		}
	}	
		
	/**
	 * Returns the live Vector, not a copy.
	 */
	public Vector getRightsObjectList()
	{		
		return rightsObjectList;	
	}
	public boolean getErrorFlag()
	{		
		return errorFlag;
	}

	/**
	 * Builds a label and component row, with the label linked to the component through
	 * Loc.setText. Text fields, panels and NMved components are wrapped in an inner panel on the
	 * east side. Any other component keeps its label pinned north inside a west panel, so the
	 * label lines up with the top of a taller component.
	 */
	public static JPanel createPanel( JLabel l, Component c )
	{
		Loc.setText( l, c, l.getText() );
		JPanel panel = new JPanel( new BorderLayout(3,0 ));
		if ( c instanceof NTextField || c instanceof JPanel || c instanceof NMved  ) {
			BorderLayout borderLayout = new BorderLayout(0,0);
			JPanel rightLPanel = new JPanel( borderLayout );
			rightLPanel.add(c,BorderLayout.CENTER);
			panel.add( l, BorderLayout.WEST );
			panel.add( rightLPanel, BorderLayout.EAST );
		}
		else {
			BorderLayout borderLayout = new BorderLayout(0,0);
			JPanel leftLPanel = new JPanel( borderLayout );
			leftLPanel.add(l,BorderLayout.NORTH);
			panel.add( leftLPanel, BorderLayout.WEST );
			panel.add( c, BorderLayout.EAST );
		}
		return panel;
	}

}   // end class
