package com.novell.zenworks.desktop.common.ui;

import com.novell.admin.common.ui.uicommon;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * Modal "About" dialog showing the splash image, version and copyright
 * of the ZENworks tool selected by the given code.
 */
public class ZenworksAboutDialog extends JDialog
{
    /**
     * Builds the dialog for the given tool code and centers it over the parent
     * (or the screen when there is no parent).
     */
    public ZenworksAboutDialog( JFrame parent, String toolCode )
    {
        // Modal, so showing the dialog blocks the caller until OKAction hides it.
        super( parent, true );

        // Horizontal gap 1 and vertical gap 5 separate the centre image panel from the south
        // button panel.
        JPanel contentPane = new JPanel( new BorderLayout ( 1, 5 ) );
        setContentPane ( contentPane );

        contentPane.getGraphics();
        // Fallback image when no branch matches; the title and moduleName fields then keep their
        // defaults. A null toolCode throws NullPointerException at the first equalsIgnoreCase
        // call.
        String iconName = "splashscreen.gif";
		System.out.println("ZENworksAboutDialog, Code passed:"+toolCode);

        //This code gets the correct zcc icon for the current zcc module
        if ( toolCode.equalsIgnoreCase("FTP") )
        {
        	// Matching ignores case, so "ftp" also lands here; this first chain never sets
        	// moduleName, so the accessible name gets an empty module part.
        	iconName = uicommon.getString("ZEN_FTP_ICON");
        	title = uicommon.getString("ZEN_FTP_TITLE");
        }
        else if ( toolCode.equalsIgnoreCase( "Inventory" ) )
        {
        	iconName = uicommon.getString("ZEN_INV_ICON");
        	title = uicommon.getString("ZEN_INV_TITLE");
        }
        else if ( toolCode.equalsIgnoreCase( "Diagnostics" ) )
        {
        	iconName = uicommon.getString("ZEN_DIAG_ICON");
        	title = uicommon.getString("ZEN_DIAG_TITLE");
        }
        else if ( toolCode.equalsIgnoreCase( "Chat" ) )
        {
        	iconName = uicommon.getString("ZEN_CHAT_ICON");
        	title = uicommon.getString("ZEN_CHAT_TITLE");
        }
        else if ( toolCode.equalsIgnoreCase( "Ping" ) )
        {
        	iconName = uicommon.getString("ZEN_PING_ICON");
        	title = uicommon.getString("ZEN_PING_TITLE");
        }
		//This code gets the correct zcc splash window for the current zcc module
		if ( toolCode.equalsIgnoreCase( "FTP5" ) )
		{
			// This is a standalone if, separate from the chain that starts at "FTP6.5". getLocale
			// returns a base name without an extension, so ".gif" is added here; with default
			// locale fr_FR and only a _fr image present, the result is "splashscreenFTP4_fr.gif".
			iconName = getLocale("splashscreenFTP4")+".gif";
			System.out.println("ZENworksAboutDialog, About window filename:"+iconName);
        	title = uicommon.getString("ZEN_FTP_TITLE");
			moduleName = uicommon.getString("ABOUT_FTP");
		}
		if ( toolCode.equalsIgnoreCase( "FTP6.5" ) )
		{
			iconName = getLocale("splashscreenFTP_midas")+".gif";
			System.out.println("ZENworksAboutDialog, About window filename:"+iconName);
        	title = uicommon.getString("ZEN_FTP_TITLE");
			moduleName = uicommon.getString("ABOUT_FTP");
		}
		else if ( toolCode.equalsIgnoreCase( "Inventory5" ) )
		{
			iconName = getLocale("splashscreenINV5")+".gif";
			System.out.println("ZENworksAboutDialog 3.2, About window filename:"+iconName);
        	title = uicommon.getString("ZEN_INV_TITLE");
			moduleName = uicommon.getString("ABOUT_INVENTORYSUMMARY");
		}
        else if ( toolCode.equalsIgnoreCase( "Diagnostics5" ) )
        {
			iconName = getLocale("splashscreenDiag4")+".gif";
			System.out.println("ZENworksAboutDialog, About window filename:"+iconName);
        	title = uicommon.getString("ZEN_DIAG_TITLE");
			moduleName = uicommon.getString("ABOUT_DIAGNOSTICS");
        }
		else if ( toolCode.equalsIgnoreCase( "Diagnostics6.5" ) )
		{
			iconName = getLocale("splashscreenDiag_midas")+".gif";
			System.out.println("ZENworksAboutDialog, About window filename:"+iconName);
			title = uicommon.getString("ZEN_DIAG_TITLE");
			moduleName = uicommon.getString("ABOUT_DIAGNOSTICS");
		}
		else if ( toolCode.equalsIgnoreCase( "Chat5" ) )
		{
			// These codes use fixed image names and skip the locale lookup.
			iconName =  "splashscreenChat5.gif";
        	title = uicommon.getString("ZEN_CHAT_TITLE");
			moduleName = uicommon.getString("ABOUT_CHAT");
		}
		else if ( toolCode.equalsIgnoreCase( "Ping5" ) )
		{
			iconName =  "splashscreenPing5.gif";
        	title = uicommon.getString("ZEN_PING_TITLE");
			moduleName = uicommon.getString("ABOUT_PING");
		}
		else if ( toolCode.equalsIgnoreCase( "DBExport5" ) )
		{
			iconName =  "splashscreenDBEXPORT5.gif";
        	title = uicommon.getString("ZEN_DBEXPORT5_TITLE");
			moduleName = uicommon.getString("ABOUT_DBEXPORT");
		}
		else if ( toolCode.equalsIgnoreCase( "Summary_ZfD4" ) )
		{
			iconName = getLocale("summary_zfd4")+".gif";
			System.out.println("ZENworksAboutDialog, About window filename:"+iconName);
        	title = uicommon.getString("ZEN_INV_TITLE");
			moduleName = uicommon.getString("ABOUT_INVENTORYSUMMARY");
		}
		else if ( toolCode.equalsIgnoreCase( "Summary_ZfS3" ) )
		{
			iconName =  "summary_zfs3.gif";
        	title = uicommon.getString("ZEN_INV_TITLE");
			moduleName = uicommon.getString("ABOUT_INVENTORYSUMMARY");
		}
		else if ( toolCode.equalsIgnoreCase( "Summary_ZfD6.5" ) )
		{
			iconName = getLocale("summary_zfd_midas")+".gif";
			System.out.println("ZENworksAboutDialog, About window filename:"+iconName);
			title = uicommon.getString("ZEN_INV_TITLE");
			moduleName = uicommon.getString("ABOUT_INVENTORYSUMMARY");
		}
		else if ( toolCode.equalsIgnoreCase( "Summary_ZfS6.5" ) )
		{
			iconName =  "summary_zfs_midas.gif";
			title = uicommon.getString("ZEN_INV_TITLE");
			moduleName = uicommon.getString("ABOUT_INVENTORYSUMMARY");
		}
		else if ( toolCode.equalsIgnoreCase( "Diagnostics32" ) )
		{
			iconName = getLocale("splashscreenDiag32")+".gif";
			System.out.println("ZENworksAboutDialog 3.2, About window filename:"+iconName);
			title = uicommon.getString("ZEN_DIAG_TITLE");
			moduleName = uicommon.getString("ABOUT_DIAGNOSTICS");
		}
		else if ( toolCode.equalsIgnoreCase( "Chat32" ) )
		{
			iconName = getLocale("splashscreenChat32")+".gif";
			System.out.println("ZENworksAboutDialog 3.2, About window filename:"+iconName);
			title = uicommon.getString("ZEN_CHAT_TITLE");
			moduleName = uicommon.getString("ABOUT_CHAT");
		}
		else if ( toolCode.equalsIgnoreCase( "FTP32" ) )
		{
			iconName = getLocale("splashscreenFTP32")+".gif";
			System.out.println("ZENworksAboutDialog 3.2, About window filename:"+iconName);
			title = uicommon.getString("ZEN_FTP_TITLE");
			moduleName = uicommon.getString("ABOUT_FTP");
			//This drops thru to the bottom of this block of code for the processing of the image stream.
		}

        // If no icon comes back, the constructor returns here with an empty content pane and no
        // title, location or listeners, and okButton stays null.
        ImageIcon icon = uicommon.getImageIcon( iconName );

		if( icon == null )
        {
            System.out.println( "image is null" );
            return;
        }

        JPanel tempPanel = new JPanel();
        tempPanel.setBackground( Color.white );
        // Two equal rows: the image on top and the text area below.
        tempPanel.setLayout( new GridLayout( 2,1 ) );
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon( icon );
        tempPanel.add( iconLabel );

        //Version and copyright text
		ResourceBundle all = ResourceBundle.getBundle("com.novell.zenworks.desktop.common.ui.ZenworksAboutDialogResourceBundle");

		// The version line always uses the ZFD65_VERSION key, whatever the tool code; leading
		// spaces indent each text line. The bundle is looked up by its fully qualified class name.
		JTextArea version_copyright_info = new JTextArea( "           "+all.getString("ZFD65_VERSION")+"\n" );
        version_copyright_info.append( "\n" );
        version_copyright_info.append( "           Copyright (c) 1999-2004 Example Software, Inc.\n" );
        version_copyright_info.append( "           " + all.getString("COPYRIGHT_INFO") );
        version_copyright_info.setEditable( false );
        version_copyright_info.setBackground( Color.white );
        // The area is read-only and a mouse click on it does not take focus away from the close
        // button.
        version_copyright_info.setRequestFocusEnabled( false );

        tempPanel.add( version_copyright_info );

        contentPane.add( tempPanel, BorderLayout.CENTER );

        // okButton must be assigned before the focus and window listeners are added, because both
        // call requestFocus on it.
        okButton = new CloseButton( this, uicommon.getString("closeKey") );
        
        icon.setDescription( title );
        // Alt+C presses the close button.
        okButton.setMnemonic( KeyEvent.VK_C );

    	// The accessible name is header, module name and trailer joined by spaces; with an empty
    	// moduleName it reads "header  trailer" with two spaces.
    	String tempStr1 = uicommon.getString("ABOUT_HEADER");
    	tempStr1 = tempStr1 + " " + moduleName + " " + uicommon.getString("ABOUT_TRAILER");

    	AccessibleContext aContext = okButton.getAccessibleContext();
        aContext.setAccessibleName( tempStr1 );
        aContext.setAccessibleDescription( "" );

        // One OKAction instance serves both the button and the Escape key registered on the
        // content pane for the whole focused window.
        OKAction closeAction = new OKAction();

        //Escape closes the dialog as well
        contentPane.registerKeyboardAction(closeAction, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW );

        okButton.addActionListener( closeAction );


		JPanel tempPanel2 = new JPanel( new BorderLayout() );
        // Padding of 10 pixels above, below and on the right keeps the east-aligned button off the
        // dialog edges.
        tempPanel2.setBorder( BorderFactory.createCompoundBorder(
                 BorderFactory.createEmptyBorder( 10,0,10,10 ),
                     tempPanel2.getBorder() ) );
		tempPanel2.add( okButton, BorderLayout.EAST );
		contentPane.add( tempPanel2, BorderLayout.SOUTH );

        // pack must come before the centring code, which reads the packed size through getSize.
        pack();

		if( parent != null )
        {
            int pX = parent.getBounds().x;
            int pY = parent.getBounds().y;
            int pHeight = parent.getBounds().height;
            int pWidth = parent.getBounds().width ;

			// The dialog's centre is placed on the parent's centre; for a parent at x=100 of width
			// 800 and a dialog 400 wide, x = 100 + 400 - 200 = 300.
			setLocation(   pX + pWidth/2 - this.getSize().width/2,
							pY + pHeight/2 - this.getSize().height/2);
        }
        else
        {
            // With no parent, the dialog is centred on the full screen size reported by the
            // default toolkit.
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension d = toolkit.getScreenSize();
            setLocation(  d.width/2 - this.getSize().width/2,
                          d.height/2 - this.getSize().height/2);
        }

        //JLabel doesn't take focus -- force it to it when first seen
        iconLabel.addFocusListener( new FocusHandler( this ));
        // Focus is also forced to okButton whenever the window is activated.
        addWindowListener( new WindowHandler( this ));

        // The title is either the field default or one set by a matched branch.
        setTitle( title );
		setResizable( false );
    }
    
	/**
	 * Returns key, key_language or key_language_country, with no extension, for the default JVM
	 * locale, choosing the most specific image found under the images path. English, or a missing
	 * language or country, returns key unchanged. For de_AT, it tries "key_de_AT.gif" and then
	 * "key_de.gif", and falls back to key if neither exists.
	 */
	public String getLocale(String key)
	{
        String iconPath="/com/novell/zenworks/desktop/images/";
		String baseFileName=key;
		InputStream iconInputStream=null, iconInputStreamLang=null, iconInputStreamLangCty=null;
		Locale loc = Locale.getDefault();
		String country = loc.getCountry();
		String language = loc.getLanguage();

		//check to make sure the strings isn't null
		if ( (language!=null&&language!="")&&(country!=null&&country!="") )
		{
			//English uses the default (key) image
			if ( language.equalsIgnoreCase("en") )
				 return key;

			String tryLangCty = "_"+language+"_"+country;
			String tryLang = "_"+language;
			String fileLangCty=iconPath+baseFileName+tryLangCty+".gif";
			// The leading slash makes this an absolute classpath lookup; the stream only tests
			// that the resource exists and is closed right after a hit.
			iconInputStreamLangCty = getClass().getResourceAsStream(fileLangCty);
			System.out.println("ZENworksAboutDialog, Checking for lang & country:"+fileLangCty );

			// Nothing at language_country level, so try the language alone.
			if ( iconInputStreamLangCty==null )
			{
				String fileLang=iconPath+baseFileName+tryLang+".gif";
				iconInputStreamLang = getClass().getResourceAsStream(fileLang);
				System.out.println("ZENworksAboutDialog, Checking for lang:"+fileLang );
				if ( iconInputStreamLang==null )
				{
					System.out.println("No About window at all... so default to english.");
					return key;

				}
				else
				{
					closeQuietly(iconInputStreamLang);
					return (baseFileName+tryLang);
				}
			}
			else
			{
				closeQuietly(iconInputStreamLangCty);
				return (baseFileName+tryLangCty);
			 }
		}
		else
		{
			System.out.println("Unable to get Language/Country... will display English About Window" );
			return key;
		}
	}
	/**
	 * Closes the probe stream and ignores any IOException, since the stream was only opened to
	 * test that the resource exists; callers pass only non-null streams.
	 */
	private void closeQuietly(InputStream in)
	{
		try
		{
			in.close();
		}
		catch (IOException e)
		{
		}
	}

        //JLabel doesn't take focus -- force it to it when first seen
    static class FocusHandler extends FocusAdapter
    {
        /**
         * Static nested class, so it reaches okButton through this dialog reference.
         */
        private final ZenworksAboutDialog dialog;

        FocusHandler( ZenworksAboutDialog aDialog )
        {
            dialog = aDialog;
        }

        @Override
        public void focusGained(FocusEvent e)
        {
            // Sends focus that lands on the image label on to the close button.
            dialog.okButton.requestFocus();
        }
    }

    /**
     * Inner class, so setVisible and dispose act on the enclosing dialog.
     */
    class OKAction implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            // Hiding ends the modal wait in the caller; dispose then releases the window's native
            // resources.
            setVisible( false );
            dispose();
        }
    }

    /**
     * Package-private so WindowHandler and FocusHandler can call requestFocus on it.
     */
    JButton            okButton;
    String             title = "About ZENworks";
    /**
     * Stays empty unless a branch from the second group of codes matches.
     */
    String             moduleName = "";
}
