package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Page for the DNS host name, domain and up to three name servers. It validates them in onNext,
 * reloads them from the temporary response file in onTop and saves them in writeResponseFile.
 */
public class DNSPage extends PropertyPanel implements FocusListener, KeyListener
{
    /*
     * Class constructor
     */
    DNSPage( Generator rspGen )
    {
        super( "", "nwidnshostpage.html", "dnspage" );

		this.rspGen = rspGen;
        nameServerError = false;
        domainError = false;
        hostError = false;

        displayLocale = new InstallLocale();
        mf = new PropertiesMsgFile("Generator");

        // get the title for this page from the ResourceFile
        setTitle( mf.getMessage( "NWIDNSPage.title" ) );

		// Starts true so the first onTop loads saved values from the temporary response file.
		responseFileStatus = true;

        tk = new ToolKit();
        font = tk.getFont();

        // set up page layout
        String ncDescLabelLayout =

            "Intro.top=form.top," +
            "Intro.left=form.left," +
            "Intro.bottom=form.top+30," +
            "Intro.right=form.right," +

            "Host.top=Intro.bottom+5," +
            "Host.left=Intro.left," +
            "Host.bottom=Host.top+30," +
            "Host.right=Host.left+98," +

            "Domain.top=Host.top," +
            "Domain.left=Host.right+10," +
            "Domain.bottom=Host.bottom," +
            "Domain.right=Domain.left+100," +

            "Hosttf.left=Host.left," +
            "Hosttf.top=Host.bottom," +
            "Hosttf.right=Host.right," +

            "Dot.left=Hosttf.right+1," +
            "Dot.top=Hosttf.top," +
            "Dot.bottom=Hosttf.bottom," +

            "Domaintf.left=Dot.right+1," +
            "Domaintf.top=Hosttf.top," +
            "Domaintf.right=Intro.right," +

            "Namelabel1.top=Hosttf.bottom+5," +
            "Namelabel1.left=Host.left," +
            "Namelabel1.bottom=Namelabel1.top+25," +
            "Namelabel1.right=form.left+215," +

            "Namelabel2.top=Namelabel1.bottom+5," +
            "Namelabel2.left=Host.left," +
            "Namelabel2.bottom=Namelabel2.top+25," +
            "Namelabel2.right=form.left+215," +

            "Namelabel3.top=Namelabel2.bottom+5," +
            "Namelabel3.left=Host.left," +
            "Namelabel3.bottom=Namelabel3.top+25," +
            "Namelabel3.right=form.left+215," +

            "Nameserver1.top=Namelabel1.top," +
            "Nameserver1.bottom=Namelabel1.bottom," +
            "Nameserver1.left=form.left+220," +
            "Nameserver1.right=Intro.right," +

            "Nameserver2.top=Namelabel2.top," +
            "Nameserver2.bottom=Namelabel2.bottom," +
            "Nameserver2.left=form.left+220," +
            "Nameserver2.right=Intro.right," +

            "Nameserver3.top=Namelabel3.top," +
            "Nameserver3.bottom=Namelabel3.bottom," +
            "Nameserver3.left=form.left+220," +
            "Nameserver3.right=Intro.right," +

            "Verify.left=Host.left," +
            "Verify.right=Intro.right," +
            "Verify.top=Namelabel3.bottom-5," +
            "Verify.bottom=Verify.top+25," +

            "Description.left=Host.left," +
            "Description.right=Intro.right," +
            "Description.top=Verify.bottom+5," +
            "Description.bottom=form.bottom";

        // Each name in this layout string must match a name passed to add() below, or the
        // component is not placed.
        setLayout( new XmFormLayout( ncDescLabelLayout ) );

        // create the "Intro" label component
        intro = new JLabel( mf.getMessage( "NWIDNSPage.intro" ) );
        intro.setFont( font );
        add( "Intro", intro );

        // create "Host" label
        hostPrompt = new JLabel( mf.getMessage( "NWIDNSPage.host" ) );
        hostPrompt.setFont( font );
        add( "Host", hostPrompt );

        // create "Domain" label
        domainPrompt = new JLabel( mf.getMessage( "NWIDNSPage.domain" ) );
        domainPrompt.setFont( font );
        add( "Domain", domainPrompt );

        // create name server labels
        nameserver1Prompt = new JLabel( mf.getMessage( "NWIDNSPage.nameserver1" ) );
        nameserver1Prompt.setFont( font );
        nameserver2Prompt = new JLabel( mf.getMessage( "NWIDNSPage.nameserver2" ) );
        nameserver2Prompt.setFont( font );
        nameserver3Prompt = new JLabel( mf.getMessage( "NWIDNSPage.nameserver3" ) );
        nameserver3Prompt.setFont( font );

        // create host field
        host = new JTextField();
        add( "Hosttf", host );
        host.addFocusListener( this );
        host.addKeyListener( this );

        // create dot label
        dot = new JLabel( "." );
        add( "Dot", dot );

        // create domain field
        domain = new JTextField();
        add( "Domaintf", domain );
        domain.addKeyListener( this );

        // create domain name servers
        nameservers = new IPTextField[3];
        // Exactly three fields. onNext and Initnameservers both assume three and index them
        // directly.
        nameservers[0] = new IPTextField();
        nameservers[1] = new IPTextField();
        nameservers[2] = new IPTextField();

        // verification check box
        verify = new JCheckBox( mf.getMessage( "NWIDNSHostPage.verifyText" ), false );
        verify.setFont( font );
        verify.setOpaque( false );

        // build up the description panel
        help = new MultiLineLabel( mf.getMessage( "NWIDNSHostPage.help" ) );
        ( (JTextArea) help ).setFont( font );

        descbox = new DescriptionPanel( mf.getMessage( "NWIDNSPage.description" ) );
        descbox.setLayout( new XmFormLayout( mf.getMessage( "NWIDNSPage.descriptionc" ) ) );
        descbox.add( "Text", help );

        // add all the components
        add( "Namelabel1", nameserver1Prompt );
        add( "Namelabel2", nameserver2Prompt );
        add( "Namelabel3", nameserver3Prompt );

        add( "Nameserver1", nameservers[0] );
        add( "Nameserver2", nameservers[1] );
        add( "Nameserver3", nameservers[2] );
        add( "Verify", verify );
        add( "Description", descbox );
    }

    public void focusGained( FocusEvent e )
    {
    }

    public void focusLost( FocusEvent e )
    {
    }

    /**
     * Blank entries need confirmation and malformed names are refused. Returning false keeps the
     * user on this page.
     */
    public boolean onNext()
    {
        String text = null;
        boolean hostOK = false;
        boolean domainOK = false;

        MessageBox box;

        // check the host field
        text = host.getText();
        if ( text == null || text.equals( "" ) )
        {
            // if host is blank, ask user if they really want to leave it blank
            box = new MessageBox( tk.getCurrentFrame(),
                                  mf.getMessage( "NWIDNSPage.NoIPTitle" ),
                                  mf.getMessage( "NWIDNSPage.NoIPWarning" ),
                                  4, 1 );

            int button = box.display();
            box.dispose();

            // Only button 1 lets the page advance; any other result keeps the user here.
            if ( button != 1 )
                return false;
            else
            {
                hostOK = true;
            }
        }
        else if ( text.charAt( 0 ) == '.' ||
                  text.charAt( text.length() - 1 ) == '.' ||
                  text.indexOf( ".." ) >= 0 )
        {

            // this case is the host name has an invalid format
            this.box = new MessageBox( tk.getCurrentFrame(),
                                       mf.getMessage( "NWIDNSPage.title" ),
                                       mf.getMessage( "NWIDNSPage.hostError" ) );
            // A host with a leading or trailing period, or two periods in a row, is refused and the
            // page does not advance.
            return false;
        }

        // check the domain
        text = domain.getText();
        if ( text == null || text.equals( "" ) )
        {
            // If the user already accepted a blank host, the same warning is not shown again for a
            // blank domain.
            if ( !hostOK )
            {
                // if domain name is blank, ask user if they really want to leave it blank
                box = new MessageBox( Driver.getInstance().getPM().getCurrentFrame(),
                                      mf.getMessage( "NWIDNSPage.NoIPTitle" ),
                                      mf.getMessage( "NWIDNSPage.NoIPWarning" ),
                                      4, 1 );

                int button = box.display();
                box.dispose();
                if ( button != 1 )
                    return false;
            }
            domainOK = true;
        }
        else if ( text.charAt( 0 ) == '.' ||
                  text.charAt( text.length() - 1 ) == '.' ||
                  text.indexOf( ".." ) >= 0 )
        {

            // this case is the domain name has an invalid format
            this.box = new MessageBox( tk.getCurrentFrame(),
                                       mf.getMessage( "NWIDNSPage.title" ),
                                       mf.getMessage( "NWIDNSPage.domainError" ) );
            return false;
        }
        else
        {
            domain.getText();
        }

        // collect the non-blank name servers, stopping at the first blank one
        serverNameStrBuf = new StringBuffer();
        nameserverIndex = 0;

        while ( nameserverIndex < 3 )
        {
            text = nameservers[nameserverIndex].getText();
            if ( text.equals( "" ) )
                break;

            // add this server name to the buffer to be returned
            if ( nameserverIndex == 0 )
                serverNameStrBuf.append( text );
            else
            {
                serverNameStrBuf.append( ", " );
                serverNameStrBuf.append( text );
            }

            ++nameserverIndex;
        }

        // if the name server is empty, ask user if they really want to leave it blank
        if ( serverNameStrBuf.toString().equals( "" ) )
        {
            // The blank-server warning appears only if no earlier blank warning was accepted, so
            // the user is asked at most once per onNext.
            if ( hostOK == false && domainOK == false )
            {
                box = new MessageBox( tk.getCurrentFrame(),
                                      mf.getMessage( "NWIDNSPage.NoIPTitle" ),
                                      mf.getMessage( "NWIDNSPage.NoIPWarning" ),
                                      4, 1 );

                int button = box.display();
                box.dispose();
                if ( button != 1 )
                    return false;
            }
        }

        // is valid
        return true;
    }

    public void onTop( boolean state )
    {
		// The state argument is ignored. readResponseFile itself returns early once values have
		// been loaded.
		readResponseFile();
    }

    /*
     * In the case of a cancellation we reset the page and allow
     * the cancellation to proceed.
     */
    public boolean onCancel()
    {
        initialized = false;
        return true;
    }

    /*
     * This initializes the name server fields.  The argument is a
     * possibly null string with the name servers separated by
     * whitespace or commas; at most three are used.
     */
    public void Initnameservers( String allNameServer ) {
		int i = 0;

		// fill in the name servers
        if (null != allNameServer)
		{
			// Comma and space are both delimiters, so the ", " joined form written by
			// writeResponseFile reads back as separate servers.
			StringTokenizer outerloop  = new StringTokenizer(allNameServer, "\r\n\t, ");
			// At most three tokens are used and extra ones are dropped.
			while(outerloop.hasMoreElements() && i <= 2) {
                String s = outerloop.nextToken();
				nameservers[i++].setText(s);
			}
		}
		while (i <= 2) nameservers[i++].setText("");
    }

    /*
     * Handle the case were the user hits a delimiting character
     * in the hosts field: focus moves to the domain field and
     * the character is dropped.
     */
    public void keyPressed( KeyEvent e )
    {
        Object source = e.getSource();

        int keycode = e.getKeyCode();
        char keychar = e.getKeyChar();
        boolean sourceIsHost = ( source == host );

        // Typing a period in the host field ends the host part: focus jumps to the domain field
        // and the period is not inserted.
        if ( sourceIsHost && ( dotKey( keycode ) || dotKey( keychar ) ) )
        {
            domain.requestFocus();
            deleteChar( e );
        }
    }

    /**
     * keyTyped -- KeyListener interface
     *
     * @param e  KeyEvent
     */
    public void keyTyped( KeyEvent e )
    {
        // The source is not checked, so the matching typed event is dropped even when it arrives
        // at the domain field after the focus change.
        if ( e.getKeyChar() == consumableKeyChar )
            e.consume();
        // Cleared after every typed event, so only the one event following deleteChar can be
        // consumed.
        consumableKeyChar = 0;
    }

    /*
     * Returns true if the key code or character is a period.
     */
    public boolean dotKey( int key )
    {
        // 46 is the code of '.' and of KeyEvent.VK_PERIOD, so either a key code or a key character
        // can match.
        if ( ( ( char ) key ) == '.' || ( key == 46 ) )
            return true;
        else
            return false;
    }

    /*
     * Called to arrange for a character to be "deleted" from the
     * input stream.  The key code and character are remembered so
     * that the matching key typed and key released events are
     * consumed as well.
     *
     * @param e KeyEvent
     */
    private void deleteChar( KeyEvent e )
    {
        consumableKeyCode = e.getKeyCode();
        consumableKeyChar = e.getKeyChar();
        // Only the pressed event is consumed here. The saved code and character let keyTyped and
        // keyReleased drop the events that follow.
        e.consume();
    }

    /**
     * keyReleased -- KeyListener interface
     *
     * @param e KeyEvent
     */
    public void keyReleased( KeyEvent e )
    {
        // Like keyTyped, this ignores the source and resets after one event.
        if ( e.getKeyCode() == consumableKeyCode )
            e.consume();
        consumableKeyCode = 0;
    }

    /*
     * Write out the appropriate parts of the response file
     */
    boolean writeResponseFile()
    {
        // Returns false only when there is no response file. If the page was never displayed,
        // nothing is written and true is still returned.
        ResponseFile responseFile = rspGen.getResponseFile();
        if ( responseFile != null )
        {
            if( isDisplayed() )
            {
                if (!domainError)
                    responseFile.putString( "NWI:DNS",
                                            "Domain",
                                            domain.getText() );
                else
                    responseFile.putString( "NWI:DNS",
                                            "Domain", "" );

                // serverNameStrBuf is built only in onNext, so this branch relies on onNext having
                // run.
                if (!nameServerError)
                    responseFile.putString( "NWI:DNS",
                                            "Nameservers",
                                            serverNameStrBuf.toString() );
                else
                    responseFile.putString( "NWI:DNS",
                                            "Nameservers", "" );

                if ( verify.isSelected() )
                    responseFile.putString( "NWI:Host Name",
                                            "Verify",
                                            "true" );
                else
                    responseFile.putString( "NWI:Host Name",
                                            "Verify",
                                            "false" );

                // write it with the period separating the host and the domain
                if (!(hostError || domainError) && host.getText().length() > 0)
                {
                    // For example, host "srv" and domain "example.com" give "srv.example.com".
                    // readResponseFile splits this back at the first period.
                    responseFile.putString( "NWI:Host Name",
                                            "Host Name 1",
                                            host.getText() + "." + domain.getText() );
                }
                else
                {
                    responseFile.putString( "NWI:Host Name",
                        "Host Name 1", "" );
                }

                // Prompt is set to "false" in both sections whenever this page writes its values.
                responseFile.putString( "NWI:DNS",
                                        "Prompt", "false" );
                responseFile.putString( "NWI:Host Name",
                                        "Prompt", "false" );

            }
        }
        else
            return false;

        return true;
    }

	/*
     * Read and put to the UI if it in the tempResponseFile
     */
	private void readResponseFile() {
        // The temporary file is read only once until setResponseFileStatus(true) is called again,
        // so edits made on this page are not overwritten on every onTop.
        if (responseFileStatus == false)
            return;

        ResponseFile tempResponseFile = rspGen.getTempResponseFile();

        String value = null;

		if ( tempResponseFile != null ) {
            value = tempResponseFile.getString( "NWI:DNS",
                                                "Domain" );
            if ( value != null )
                domain.setText( value );

			value = tempResponseFile.getString( "NWI:DNS",
                                                "Nameservers" );
            if ( value != null )
				Initnameservers(value);

			value = tempResponseFile.getString( "NWI:Host Name",
                                                "Verify" );
            // A missing value, or anything other than "true" in any case, clears the check box.
            if ( value != null && value.equalsIgnoreCase("true") )
				verify.setSelected(true);
			else
				verify.setSelected(false);

			value = tempResponseFile.getString( "NWI:Host Name",
                                                "Host Name 1" );
            if ( value != null )
			{
				// Only the part before the first period goes to the host field, so
				// "srv.example.com" gives "srv". With no period, or a period at index 0, the host
				// field is left unchanged.
				int i = value.indexOf(".");
				if (i > 0) {
					value = value.substring(0, i);
					host.setText(value);
				}
			}
			// Cleared only when a temporary file was found, so a later onTop tries again while
			// none exists.
			responseFileStatus = false;
        }
	}

    public void setResponseFileStatus(boolean status)
    {
        // Passing true makes the next onTop reload the values from the temporary response file.
        responseFileStatus = status;
    }

    // ui elements
    JLabel intro;
    JLabel hostPrompt;
    JLabel domainPrompt;
    JLabel dot;
    JLabel nameserver1Prompt;
    JLabel nameserver2Prompt;
    JLabel nameserver3Prompt;
    ToolKit tk;
    Font font;
    JTextField host;
    JTextField domain;
    IPTextField[] nameservers;
    JCheckBox verify;
    DescriptionPanel descbox;
    PropertiesMsgFile mf;
    MultiLineLabel help;
    InstallLocale displayLocale;
    MessageBox box;

    // data
    private boolean initialized = false;
    int nameserverIndex;
    private int consumableKeyCode = 0;
    private char consumableKeyChar = 0;

    private boolean hostError;
    private boolean domainError;
    private boolean nameServerError;
    private StringBuffer serverNameStrBuf;
	private boolean responseFileStatus = true;

	Generator rspGen;
}
