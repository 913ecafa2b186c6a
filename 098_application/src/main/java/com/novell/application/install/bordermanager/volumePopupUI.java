/*
 * Shows a dialog that asks for a base volume name, a count of one to four volumes and a total disk
 * space in MB, then applies the choice to the CreateVolume node passed in. On OK, actionPerformed
 * checks the input in a fixed order. If every check passes, it writes the results into the node,
 * inserts one table row per volume into the node's model and subtracts the used space from the
 * static CreateVolume.actualSpaceAvail, which this dialog shares with the node and with later
 * dialogs. Cancel, or less than 10 MB of space left, clears the result fields and closes the
 * dialog without changing the node. The key listener methods and WholeNumberField keep the space
 * field to digits and editing keys, and VolumeNamePlainDocument caps the name at seven characters
 * and upper-cases it.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * <p>Title: pop up UI class for cache object  </p>
 * Contains OK and Cancel button 
 */

public class volumePopupUI extends JDialog implements ActionListener, KeyListener
{
	private Font font;
	private PropertiesMsgFile mf;
    private long initialSize;
	
	private JFrame parent;
	private JPanel mainPanel; 
    private MultiLineLabel headingText;
   	private MultiLineLabel descriptionText;
	private JLabel volumeNameLabel, volumeTypeLabel, volumeTypeValue, numVolumeLabel; 
	private JLabel enterfreeSpaceLabel, freeSpaceLabel1, freeSpaceLabel2;
	JTextField volumeNameText;
	JTextField newVolSpaceJtf;
	private JComboBox numVolList;
	private FeButton okButton, cancelButton, helpButton;
	
    private boolean first;
    private Vector displayList;
    /**
     * Key code and character of the last key press rejected in the space field; keyTyped and
     * keyReleased consume later events that match them, so the rejected key never reaches the
     * text.
     */
    private int consumableKeyCode = 0;
    private char consumableKeyChar = 0;
    /**
     * Snapshot of CreateVolume.actualSpaceAvail at construction, used only as the space field's
     * starting value; the OK checks read the static directly.
     */
    private long freeSpace = 0;

	/**
	 * Node that receives the result: actionPerformed writes its result fields, its table model and
	 * its space label.
	 */
	CreateVolume productNode;

	/**
	 * Result of the dialog; set on a successful OK and cleared on Cancel. needtoUpdateUI decides
	 * whether the table and the label are updated.
	 */
	String volName;	
	int numVols;
	int spaceToUseMB;
	boolean needtoUpdateUI;
		
	
	public volumePopupUI (CreateVolume productNode, JFrame parent)
	{
		this.parent = parent;
		this.productNode = productNode;
		freeSpace = CreateVolume.actualSpaceAvail;
		// mf and font must be set before initWindow runs, because initWindow reads both.
		mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), "bm", null);				
		
		font = new ToolKit().getFont();
		setTitle(mf.getMessage("volumePopupUI.title"));	
		
		initWindow();	
							
	}
	
	private void initWindow()	
	{		
		setFont( font );
        // The selected index plus one is the volume count.
        String[] numVolSelectionValues = { "1", "2", "3", "4" };
        		        
		headingText = new MultiLineLabel(mf.getMessage("volumePopupUI.heading"));
		((JTextArea)headingText).setFont(font);
		
		volumeNameLabel = new JLabel(mf.getMessage("volumePopupUI.volName"));
		volumeNameLabel.setFont(font);

		// default volume name; the document limits it to 7 characters
		VolumeNamePlainDocument pdoc = new VolumeNamePlainDocument(this,7);		
		volumeNameText = new JTextField(pdoc,"CACHE",10);
		volumeNameText.addKeyListener(this);

		volumeTypeLabel = new JLabel(mf.getMessage("volumePopupUI.volType"));
		volumeTypeLabel.setFont(font);
		
		volumeTypeValue = new JLabel(mf.getMessage("CreateVol.traditional"));
		volumeTypeValue.setFont(font);
		
		numVolumeLabel = new JLabel(mf.getMessage("volumePopupUI.numvols"));
		numVolumeLabel.setFont(font);
	
		numVolList = new JComboBox(numVolSelectionValues);
		numVolList.setSelectedIndex(0);
		numVolList.setFont(font);
		numVolList.addActionListener(this);

		freeSpaceLabel1 = new JLabel(mf.getMessage("CreateVol.spaceAvail"));
		freeSpaceLabel1.setFont(font);

		// With, for example, 2048 MB available, maxLength is 4 and the field gets 5 columns;
		// WholeNumberDocument then allows at most 4 digits, because its cap is exclusive.
		freeSpaceLabel2 = new JLabel(Long.toString(CreateVolume.actualSpaceAvail)+" MB");
		freeSpaceLabel2.setFont(font);
		// Find length of actual space Available for defining the size of the 
		// JTextField minimum + 1 
		int maxLength  = String.valueOf(CreateVolume.actualSpaceAvail).length();

		enterfreeSpaceLabel = new JLabel(mf.getMessage("volumePopupUI.enterDiskSpace"));
		enterfreeSpaceLabel.setFont(font);
		// The initial text is all of the free space, so a user who accepts it asks for every
		// remaining MB.
		newVolSpaceJtf = new WholeNumberField(this,(int)freeSpace,maxLength+1);
		newVolSpaceJtf.addKeyListener(this);

		descriptionText = new MultiLineLabel(mf.getMessage("volumePopupUI.description"));
		((JTextArea)descriptionText).setFont(font);
		((Component)descriptionText).setSize(200,30);
		
		okButton = new FeButton(mf.getMessage("volumePopupUI.OK")); 
		((AbstractButton)okButton).addActionListener(this);
		cancelButton = new FeButton(mf.getMessage("volumePopupUI.Cancel")); 
		((AbstractButton)cancelButton).addActionListener(this);

		mainPanel = new JPanel();
		mainPanel.setBorder( new EtchedBorder() );
		mainPanel.setOpaque( false );	
		
		// Each add call below passes its name string to this XmFormLayout, which is built from
		// constraints held in the message file.
		getContentPane().setLayout(new XmFormLayout( mf.getMessage( "volumePopupUI.LayoutConstraints") ));
		
		
		getContentPane().add( "Heading", headingText );
		getContentPane().add( "Name", volumeNameLabel );
		getContentPane().add( "NameValue", volumeNameText );
		getContentPane().add( "Type", volumeTypeLabel );
		getContentPane().add( "TypeValue", volumeTypeValue );
		getContentPane().add( "NumVolumes", numVolumeLabel );
		getContentPane().add( "NumVolumesValue", numVolList );
		getContentPane().add( "DiskSpace1", freeSpaceLabel1 );
		getContentPane().add( "DiskSpace2", freeSpaceLabel2 );
		getContentPane().add( "EnterDiskSpace", enterfreeSpaceLabel );
		getContentPane().add( "DiskSpaceValue", newVolSpaceJtf );
		getContentPane().add( "Description", descriptionText );
		getContentPane().add( "DescriptionPanel", mainPanel );
		getContentPane().add( "Create", okButton );
		getContentPane().add( "Cancel", cancelButton );	

	}
	
	/**
	 * Handles Cancel, OK and combo-box changes. For a combo change neither branch matches, and
	 * only the table update at the end can run, guarded by needtoUpdateUI.
	 */
	public void actionPerformed (ActionEvent event)
	{
	
		Object source = event.getSource();
				
		// The isEnabled test ignores events from a disabled button.
		if ( source == cancelButton && ((Component)cancelButton).isEnabled())
		{
			needtoUpdateUI = false ;
			volName = "";
			numVols = 0;
			spaceToUseMB = 0;
			setVisible(false);
			dispose();	
		}
		else if (source == okButton && ((Component)okButton).isEnabled())
		{
			// With under 10 MB left in total, not even one volume can meet the 10 MB minimum, so
			// the dialog reports the error and closes as if cancelled.
			if ( CreateVolume.actualSpaceAvail < 10 )
			    {
				popUpInstallInfo (mf.getMessage("BorderManager.error"), mf.getMessage("volumePopupUI.insufficientSpace"));
				needtoUpdateUI = false ;
				volName = "";
				numVols = 0;
				spaceToUseMB = 0;
				setVisible(false);
				dispose();	
				return;
			    }
			    
			else{
	
			// Set in advance; each failed check below sets it back to false and returns while the
			// dialog stays open for correction.
			needtoUpdateUI = true ;
			volName = volumeNameText.getText();
		    	if (volName == null || volName.equals(""))
		    		volName = "CACHE"; //default new volume name
			// Upper-casing matters, because validTraditionalVolume accepts only upper-case
			// letters.
			volName = volName.toUpperCase().trim();
							
			numVols = numVolList.getSelectedIndex() + 1 ;
			
			
			try
			{
				// Empty text throws NumberFormatException and is reported as invalid disk space.
				spaceToUseMB = Integer.parseInt(newVolSpaceJtf.getText()) ;
				
			}
			catch (NumberFormatException e)
			{
			   popUpInstallInfo (mf.getMessage("BorderManager.error"), mf.getMessage("volumePopupUI.invalidDiskSpace"));
			   needtoUpdateUI = false ;
			   return;
			}
			
			// Every generated name is checked, e.g. "CACHE" with 3 volumes checks CACHE1, CACHE2
			// and CACHE3. A failure only beeps and shows no message.
			for (int i = 1; i <= numVols; i++)
			{
				if (!validTraditionalVolume(volName + Integer.toString(i)))
				{
					Toolkit.getDefaultToolkit().beep();
					needtoUpdateUI = false ;
					return;
				}
			}
			
			// Each volume needs at least 10 MB, so 3 volumes need at least 30 MB.
			if (spaceToUseMB < 10*numVols)
			{
				   popUpInstallInfo (mf.getMessage("BorderManager.error"), mf.getMessage("volumePopupUI.zeroDiskSpace"));
				   needtoUpdateUI = false ;
				   return;
			}
			else if ( volumeNameAlreadyExists(volName, numVolList.getSelectedIndex() +1) == true )
			{
 		   		popUpInstallInfo (mf.getMessage("BorderManager.error"), mf.getMessage("volumePopupUI.volumeNameAlreadyExists"));
		   		needtoUpdateUI = false ;
		   		return;
			}
			else if ( spaceToUseMB > CreateVolume.actualSpaceAvail)
            		{
				popUpInstallInfo (mf.getMessage("BorderManager.error"), mf.getMessage("volumePopupUI.bigDiskSpace"));
				needtoUpdateUI = false ;
				return;
            		}
            		
            		// Reached only after every check above has passed.
            		if (needtoUpdateUI)
            		{
            			spaceToUseMB = ( spaceToUseMB / numVols ) * numVols;
            			productNode.volName = volName ;
            			productNode.numVols = numVols ;
				productNode.spaceToUseMB = spaceToUseMB ;
				productNode.needtoUpdateUI = needtoUpdateUI ;
				// Lowering the shared static makes the label update below and any later dialog see
				// the reduced figure.
				CreateVolume.actualSpaceAvail = CreateVolume.actualSpaceAvail - spaceToUseMB;
				// This is integer division. spaceToUseMB was rounded down to a multiple of numVols
				// above, so for example 100 MB over 3 volumes gives 33 MB each and 99 MB are
				// subtracted from the available space.
				productNode.spacePerVolume = ( spaceToUseMB / numVols );
				setVisible(false);
				dispose();
			    }
			}
		}		
		
		// Rows are inserted from index initialNumVols on; for example, with 2 initial rows and 3
		// volumes, CACHE1 to CACHE3 go to rows 2, 3 and 4.
		if ( needtoUpdateUI )		
		{
			//Updating the Table with the model
			for(int i = 0; i < numVols; i++)
			{
				Object[] data = { volName + Integer.toString ( i+1 ) , 
				mf.getMessage("CreateVol.traditional"), new Boolean(true) };
				productNode.myModel.insertRow(i + productNode.initialNumVols, data);
			}
			// A TableModelEvent built from the model alone marks all rows as changed.
			productNode.myModel.newDataAvailable(new TableModelEvent(productNode.myModel));
			
			productNode.table.repaint();
			
			//updating the Actual space available
			productNode.r = productNode.actualSpaceAvailLabel.getVisibleRect();
			productNode.actualSpaceAvailLabel.setText(Long.toString(CreateVolume.actualSpaceAvail) + " MB");
			productNode.actualSpaceAvailLabel.repaint(productNode.r);

		    } //end of if needtoUpdateUI
    } //end of actionPerformed()
    

	/**
	 * Compares the first column of each of the first initialNumVols rows of productNode.data,
	 * ignoring case, with volumeName plus suffixes 1 to volNum. For example, an existing "cache2"
	 * matches CACHE with volNum 2 or more. The break leaves only the inner loop, but once a match
	 * is found the result stays true.
	 */
	public boolean volumeNameAlreadyExists(String volumeName, int volNum)
	{
		boolean volExists = false;
		for ( int i = 0 ; i < productNode.initialNumVols ; i++ )
		{
			for ( int j = 1 ; j <= volNum ; j++ )
			{
				if ( ( (String) productNode.data[i][0] ).equalsIgnoreCase(volumeName+Integer.toString( j ) ) == true )
				{
					volExists = true;
					break;
				}
			}	
		}
		return volExists;
	}
	
	/**
	 * The owner frame is the driver UI, or a new JFrame when that is null. If the caption equals
	 * the localized error caption, caption and message are shown as given; otherwise both are used
	 * as message keys and looked up first.
	 */
	protected void popUpInstallInfo (String caption, String message)
	{
			Object frame = null;
			ToolKit tk = new ToolKit();
			PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), "bm", null);				
			frame = tk.getDriverUI();
			if (frame == null)
			frame = new JFrame();

			if (caption.equals(mf.getMessage("BorderManager.error")))
			{
				// message box type 3, style 3 (error)
				new MessageBox ((JFrame) frame, caption, message, 
							3, 3);
			}
			else
			{
				new MessageBox ((JFrame) frame, mf.getMessage(caption), 
							mf.getMessage(message), 3, 
							1);
			}
	}

	/**
     * Handles a key typed event. Consumes the typed key if its key press
     * was rejected.
     */
    
     
    public void keyTyped ( KeyEvent ke )
    {
      // Blocks the character of a rejected press; keyPressed sets consumableKeyChar through
      // deleteChar.
      if((ke.getSource() == newVolSpaceJtf ) && (ke.getKeyChar() == consumableKeyChar) )
      		ke.consume();
    }

    /**
     * Handles a key pressed event. Controls the keys that are allowable in
     * this field.
     */
    public void keyPressed ( KeyEvent ke )
    {
      	// Only the space field is filtered; the name field is limited by its document instead.
      	if(ke.getSource() == newVolSpaceJtf )
      	{
      		int keyCode = ke.getKeyCode();
      // control-c, control-v, control-x, modifier keys, digits and
      // editing keys are allowed, everything else is rejected
      
      	if ( ( ke.isControlDown() && validModifierKey( keyCode ) ) || 
	  	  modifierKey( keyCode ) ||
   		  validNumberKey( keyCode ) )
	      	return;

      	deleteChar( ke );
      }
    }

    /**
     * Handles the keyReleased event.
     */
    public void keyReleased ( KeyEvent ke )
    {
      if( ke.getSource() == newVolSpaceJtf) {
      	// Only consumableKeyChar is cleared on release, so the same character can be typed again
      	// once a valid key has been pressed. consumableKeyCode keeps its value.
      	if( ke.getKeyCode() == consumableKeyCode )
			ke.consume();

		consumableKeyChar = 0;
      }
    }

   /**
     * Depending on the type of event, will stop the saved key from being
     * used.
     */
    private void deleteChar( KeyEvent ke )
    {
      // Records the press so that the matching keyTyped and keyReleased events are consumed too.
      consumableKeyCode = ke.getKeyCode();
      consumableKeyChar = ke.getKeyChar();
      ke.consume();
      Toolkit.getDefaultToolkit().beep();
    }
	    
    /**
     * Returns true if the key is a modifier key.
     */  
    public boolean modifierKey ( int ke )
    {
      if( ( ke == KeyEvent.VK_SHIFT ) ||
   	  ( ke == KeyEvent.VK_CONTROL ) ||
   	  ( ke == KeyEvent.VK_ALT ) )
         return true;
      else
         return false;
    }

    /**
     * Returns true if the character is a valid file character
     * (not a :\/).
     */
    public boolean validKeyChar ( char kc )
    {
      if( ( kc == '\\') ||
   	  ( kc == ':') ||
	  ( kc == '/' ) )
         return false;
      else
         return true;
    }
        
    /**
     * Returns true if the key is one of:
     *
     * v, x or c which result in paste / cut / copy. A valid non-digit
     * control event.
     */
    public boolean validModifierKey( int kc )
    {
      // Compares key codes, not characters, so any Ctrl combination with these keys passes
      // keyPressed.
      if ( ( kc == KeyEvent.VK_C ) ||
      		( kc == KeyEvent.VK_V ) ||
      		( kc == KeyEvent.VK_X ) ||   		
	  		( (char)kc == 'c' || (char)kc == 'v' || (char)kc == 'x' ) )
	  	return true;
	  else 
		return false;                                                                                                                           
      
    }
    
    /**
     * Returns true if the key is a digit from 0-9
     */
    public boolean validNumber ( char kc )
    {
      if(( ( kc >= '0' ) && ( kc <= '9' ) ) )
        return true;
      else
        return false;
    }
    
    /**
     * Returns true if this is a digit key or an allowed editing key.
     */
    public boolean validNumberKey ( int kc )
    {
      // Accepts both top-row and numeric-keypad digits, plus caret movement, deletion, Enter, Tab
      // and Caps Lock. Shifted or other characters are stopped later by WholeNumberDocument.
      if ( ( kc == KeyEvent.VK_0 ) ||
           ( kc == KeyEvent.VK_1 ) ||
           ( kc == KeyEvent.VK_2 ) ||
           ( kc == KeyEvent.VK_3 ) ||
           ( kc == KeyEvent.VK_4 ) ||
           ( kc == KeyEvent.VK_5 ) ||
           ( kc == KeyEvent.VK_6 ) ||
           ( kc == KeyEvent.VK_7 ) ||
           ( kc == KeyEvent.VK_8 ) ||
           ( kc == KeyEvent.VK_9 ) ||
           ( kc == KeyEvent.VK_NUMPAD0 ) ||
           ( kc == KeyEvent.VK_NUMPAD1 ) ||
           ( kc == KeyEvent.VK_NUMPAD2 ) ||
           ( kc == KeyEvent.VK_NUMPAD3 ) ||
           ( kc == KeyEvent.VK_NUMPAD4 ) ||
           ( kc == KeyEvent.VK_NUMPAD5 ) ||
           ( kc == KeyEvent.VK_NUMPAD6 ) ||
           ( kc == KeyEvent.VK_NUMPAD7 ) ||
           ( kc == KeyEvent.VK_NUMPAD8 ) ||
           ( kc == KeyEvent.VK_NUMPAD9 ) ||
           ( kc == KeyEvent.VK_CAPS_LOCK ) ||
           ( kc == KeyEvent.VK_DELETE ) ||          
           ( kc == KeyEvent.VK_END ) ||
           ( kc == KeyEvent.VK_ENTER ) ||
           ( kc == KeyEvent.VK_HOME ) ||
           ( kc == KeyEvent.VK_LEFT ) ||
           ( kc == KeyEvent.VK_RIGHT ) ||
           ( kc == KeyEvent.VK_BACK_SPACE ) ||
           ( kc == KeyEvent.VK_TAB ) ) 
          return true;
      else
         return false;
    }


    /**
     * Returns true if the name is a valid traditional volume name:
     * 2 to 15 upper case letters, digits or _!@#$%&(), no "__", no leading
     * or trailing "_" and not a reserved name.
     */

      
    public boolean validTraditionalVolume( String volName )
    {
      	// Worked cases: "CACHE1" passes; "C1_" fails for the trailing underscore; "A__B" fails for
      	// the double underscore; "cache1" fails because lower case is not in the allowed set; a
      	// one-character name fails the length test.
      	if(volName.length() >= 2 && volName.length() <= 15) 
	{
		// alphanumerics, ! @ # $ % & ( )
   		String temp = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_!@#$%&()";
		for (int i = 0; i < volName.length(); i++ )			
			if( (temp.indexOf(volName.charAt(i)) < 0)  )
			  	return false;			  		
  	}
  	else
  		return false;
  
  	if( volName.indexOf("__") >= 0 ) // in traditional volume no "__" are allowed
    		return false;

  	if(volName.startsWith("_") || volName.endsWith("_") )
	  	return false;
	
	// Tokens are split on spaces and commas and compared ignoring case, so "con" is rejected as
	// well as "CON".
	String sysName = "PIPE, CON, NSS_ADMIN, NUL, AUX, PRN, COM1, COM2, COM3, COM4, LPT1, LPT2, LPT3, NETQ, CLOCK" ;
    	StringTokenizer volNameTokens = new StringTokenizer( sysName, " ," , false ); 
	while( volNameTokens.hasMoreTokens() )
	{
      		String temp = volNameTokens.nextToken();
      		if(temp.equalsIgnoreCase( volName ) )
      			return false;      		
	}

	return true;

  
    }
    
    
    

/**
 * Text field whose document keeps only digits. maxLength serves as both the column count and an
 * exclusive cap on text length.
 */
static class WholeNumberField extends JTextField
{
    private Toolkit toolkit;
    private NumberFormat integerFormatter;
    int maxLength;
    private final volumePopupUI popup;

    public WholeNumberField(volumePopupUI popup, int value, int columns) {
    	super(columns);
    	this.popup= popup;
    	this.maxLength = columns;
    	toolkit = Toolkit.getDefaultToolkit();
    	// Grouping is off, so a value such as 2048 is written without separators and stays digits
    	// only.
    	integerFormatter = NumberFormat.getNumberInstance(Locale.US);
    	integerFormatter.setParseIntegerOnly(true);
    	// digits only, so the formatted value fits the document's length limit
    	integerFormatter.setGroupingUsed(false);
    	setValue(value);
    }
    
    /**
     * Parses the text with the US integer format; on a parse failure, such as empty text, it beeps
     * and returns 0.
     */
    public int getValue() {
    	int retVal = 0;
    	try { 
    		retVal = integerFormatter.parse(getText()).intValue();
    	} catch (ParseException e) {
    	toolkit.beep();
    	}
    	return retVal;
    }
    
    public void setValue(int value) {
        setText(integerFormatter.format(value));
    }
    /**
     * Called by the JTextField constructor before maxLength is set. The document reads
     * field.maxLength only on insert, which happens after construction.
     */
    protected Document createDefaultModel()
    {
        return new WholeNumberDocument(this);
    }

    protected static class WholeNumberDocument extends PlainDocument
    {
    	private final WholeNumberField field;
    	
       protected WholeNumberDocument ( WholeNumberField field )
       {
       	  this.field = field;
       }
  
       
       /**
        * The whole insert is rejected with a beep unless the current length plus the inserted
        * length stays strictly below maxLength. For example, with maxLength 5 and "123" present,
        * pasting "45" gives 5, which is not below 5, so nothing is inserted. Within an accepted
        * insert, each non-digit is dropped with a beep and a stderr line, and the digits are
        * packed to the front of result.
        */
       public void insertString(int offs, String str, AttributeSet a)
             throws BadLocationException {
   			char[] source = str.toCharArray();
   			char[] result = new char[source.length];
   			int j = 0;
   			
   			if( (getLength() + str.length()) < field.maxLength) {
     		  		for (int i = 0; i < result.length; i++) {
           			if (Character.isDigit(source[i]))
              			result[j++] = source[i];
           			else {
              			field.toolkit.beep();
              			System.err.println("insertString: " + source[i]);
           			}
         		}
         		// Only the first j characters of result hold the kept digits.
         		super.insertString(offs, new String(result, 0, j), a);
			}
			else
				Toolkit.getDefaultToolkit().beep();
			
       	}
    }
}

/**
 * Document for the volume name field: the length cap is inclusive, and accepted text is
 * upper-cased.
 */
static class VolumeNamePlainDocument extends PlainDocument 
{
	int maxLength;
	private final volumePopupUI popup;
	
	public  VolumeNamePlainDocument( volumePopupUI popup, int columns)
	{
		this.popup = popup;
		this.maxLength = columns;
		
	}
	public void insertString( int offs, String s, AttributeSet attr )
	throws BadLocationException 
	{
	
		// reject text that is too long or contains :, /, \ or space
		if ( (getLength() + s.length()) > maxLength )
		{
			
			Toolkit.getDefaultToolkit().beep();
		} 
					
		else if ( (s.lastIndexOf(':') != -1) || (s.lastIndexOf('/') != -1) || 
			(s.lastIndexOf('\\')!= -1) || (s.lastIndexOf(' ')!= -1))
		{
			Toolkit.getDefaultToolkit().beep();
		}

		else 
		{
			// Typed lower case is stored as upper case, so the name reaches actionPerformed
			// already matching the allowed character set.
			String nstr = s.toUpperCase();
			super.insertString(offs, nstr, attr);					
		}
		
   	} //end of method insertString 

} //end of class VolumeNamePlainDocument

} //end of class volumePopupUI
