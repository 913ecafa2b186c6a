/*
 * Collects the server's DNS domain and up to three name server addresses, rewrites the target's
 * hosts entries with domain-qualified names, and can check that the primary host name resolves to
 * one of the server's own addresses. onTop copies values from the shared NWIProtocols object into
 * the fields. onNext validates them, writes the domain, name servers and verify flag back to that
 * object, and works through the ServerProxy. The initialized flag links the two: onTop sets it
 * after the first load, and onNext on acceptance or onCancel clears it, so the next display
 * reloads from NWIProtocols.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NWIDNSPage extends PropertyPanel implements FocusListener
{


  JLabel intro;
  JLabel hostPrompt;
  JLabel domainPrompt;
  JLabel nameserver1Prompt,nameserver2Prompt,nameserver3Prompt;

  ToolKit tk;
  Font font;

  JTextField host,domain;
  IPTextField[] nameservers;
  JCheckBox verify;

  DescriptionPanel descbox;

  PropertiesMsgFile mf;
  InstallLog log;

  String constraints;

  String descboxc;

  MultiLineLabel help;

  InstallLocale displayLocale;

  NWIProtocols nwip;
  MessageBox box;
 /**
  * True once onTop has filled the fields from NWIProtocols; while it stays true, coming back to
  * the page keeps whatever the user typed.
  */
 private boolean initialized = false;
 /**
  * Loop counter shared by the name server loop and the hosts loop in onNext; each loop resets it
  * to zero before use.
  */
 int index;
 Vector proxyVec;
 ServerProxy serverProxy;
 /**
  * Set in onNext when the domain is left empty and the user accepts the warning; it makes onNext
  * skip the hosts rewrite and the host-name check.
  */
 boolean domainError;
 /**
  * Set in onNext when no name server is entered outside section 2; it stops the name server list
  * from being saved and skips the host-name check.
  */
 boolean nameServerError;


  /**
   * Builds every widget and places it by key ("Intro", "Domaintf", "Nameserver1" and so on), so
   * each key must exist in the layout string read from the message file. The host-name
   * verification box starts checked.
   */
  NWIDNSPage(NWIProtocols nwip) {
    super("", "nwidnspage.html", "dnspage");

    this.nwip = nwip;

    displayLocale = new InstallLocale();
    mf = new PropertiesMsgFile(displayLocale, "protocol",null);

    setTitle(mf.getMessage("NWIDNSPage.title"));


    constraints = mf.getMessage("NWIDNSPage.constraints");
    descboxc = mf.getMessage("NWIDNSPage.descriptionc");

    tk = new ToolKit();
    font = tk.getFont();
    setLayout(new XmFormLayout(constraints));
    log=Driver.getInstance().getLogFile();

    intro = new JLabel(mf.getMessage("NWIDNSPage.intro"));
    intro.setFont(font);
    add("Intro",intro);

    domainPrompt = new JLabel(mf.getMessage("NWIDNSPage.domain"));
    domainPrompt.setFont(font);
    add("Domain",domainPrompt);

    nameserver1Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver1"));
    nameserver1Prompt.setFont(font);
    nameserver2Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver2"));
    nameserver2Prompt.setFont(font);
    nameserver3Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver3"));
    nameserver3Prompt.setFont(font);

    domain = new JTextField();

    add("Domaintf",domain);
    domain.addFocusListener(this);


    nameservers = new IPTextField[3];
    nameservers[0] = new IPTextField();
    nameservers[1] = new IPTextField();
    nameservers[2] = new IPTextField();
    
    verify = new JCheckBox(mf.getMessage("NWIDNSHostPage.verifyText"),true);
    verify.setFont(font);
    verify.setOpaque(false);

    descbox = new DescriptionPanel(mf.getMessage("NWIDNSPage.description"));
    descbox.setLayout(new XmFormLayout(descboxc));

    help  = new MultiLineLabel(mf.getMessage("NWIDNSPage.help"));
    help.setFont(font);
    descbox.add("Text",help);

    add("Namelabel1",nameserver1Prompt);
    add("Namelabel2",nameserver2Prompt);
    add("Namelabel3",nameserver3Prompt);
    add("Nameserver1",nameservers[0]);
    add("Nameserver2",nameservers[1]);
    add("Nameserver3",nameservers[2]);
    add("Verify",verify);
    add("Description",descbox);

  }

  public void Initnameservers(String ns) {

    String tmp;

    System.out.println("in Initnameserver NWIDNSPage. nameservers="+ns);

    int i = 0;
    if (ns != null) {
	StringTokenizer st = new StringTokenizer(ns,"\r\n\t, ");
	while ( st.hasMoreElements() && (i <= 2) ) {
		tmp = st.nextToken();
		nameservers[i++].setText(tmp);
	}
    }
    while (i <= 2) nameservers[i++].setText("");
  }

  public boolean onCancel()
  {
	initialized = false;
  	return true;
  }

  public void focusGained(FocusEvent evt) {
  }

  public void focusLost(FocusEvent evt) {
  }

  /**
   * Returns whether inputStr contains at least one '.', which onNext uses to decide whether a
   * hosts-file name still needs the domain appended; a null inputStr throws NullPointerException.
   */
  public boolean hasDots( String inputStr )
  {
  	   int dotIndex = -1;

  	   if ( ( dotIndex = inputStr.indexOf(".", 0) ) >= 0 )
  	   {
  	   	return true;
  	   }
  	   else
  	   {
  	   	return false;
  	   }
  }
  /**
   * Returns false to keep the user on the page and true to let the wizard move on. Steps run in
   * this order: domain check, name server check and save, hosts rewrite, optional host-name
   * lookup, then unloading the DHCP client. Both error flags are reset first because an earlier
   * call may have left them set.
   */
  public boolean onNext() {
  	nameServerError = false;
  	domainError = false;

      String tmpstr = domain.getText();
      // An empty domain clears nwip.domain. Outside section 2 the user must answer 1 to the
      // warning to go on, and domainError then skips the hosts and verification steps below.
      if ( ( tmpstr == null ) || ( tmpstr.equals("") ) ) {
      		nwip.domain = null;
      		if ( tk.getCurrentSection() != 2 ) {
      			MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
      				 mf.getMessage("NWIDNSPage.NoIPTitle"),
      				 mf.getMessage("NWIDNSPage.NoIPWarning"),
      				 4,
      				 1);
      			 int decision = box.display();
      			 box.dispose();
      			 if (decision != 1) {
      				return false;
      			} else {
      			    domainError = true;
      			}
      		}
      }
      else if ( ( tmpstr.charAt( 0 ) == '.' ) ||
      		  ( tmpstr.charAt( tmpstr.length() -1 ) == '.' ) ||
      		  ( tmpstr.indexOf( ".." ) >= 0 ) )
      		  {
      		  	box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIDNSPage.title"),mf.getMessage("NWIDNSPage.domainError"));
      		  	return false;
      		 }
      else {
        nwip.domain = domain.getText();
      }
      StringBuffer nserverbuff = new StringBuffer();
      String Ip;
      int retval;
      for (index = 0; index < 3; index++) {
          Ip = nameservers[index].getText();
          if (Ip.equals(""))
      		break;

      	  retval = NWIProtocols.validateIP( Ip, null, null, true );
      	  if ( retval != 0 ) {
	  	// output an error message
			box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),mf.getMessage("NWIDNSPage.title"),mf.getMessage("NWIProtMainPage.ipAddressError"+retval));
		return false;
	  }
	  else {

              if (index == 0)
          	nserverbuff.append(Ip);
              else {
          	nserverbuff.append(", ");
          	nserverbuff.append(Ip);
              }
      	  } // IP validation successful, continue
      } //ip validate loop

      // With no name servers outside section 2, the warning appears only if the domain warning was
      // not already accepted; either way nameServerError ends up set. In section 2 an empty list
      // is saved as it is.
      if ( ( nserverbuff.toString().equals("") ) &&
      		( tk.getCurrentSection() != 2 ) ) {
      		if ( !domainError ) {
             		MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
             				 mf.getMessage("NWIDNSPage.NoIPTitle"),
             				 mf.getMessage("NWIDNSPage.NoIPWarning"),
             				 4,
             				 1);
             			 int decision = box.display();
             			 box.dispose();
             			 if (decision != 1) {
             				 return false;
             			} else {
             			    nameServerError = true;
             			}
             	}
             		nameServerError = true;
      	}

      if ( !nameServerError ) {
           	nwip.nameservers = nserverbuff.toString();
           	nwip.saveDNSInfo();
      }


      // Now deal with the hosts file
      if ( !domainError ) {
         try {
           serverProxy = TargetNode.getServerProxy();
           // If no proxy is available the page stays open, even though the domain and name servers
           // have already been saved above.
           if (serverProxy == null)
               return false;
           proxyVec = serverProxy.getAllHostNames();
           serverProxy.removeAllHostEntries();
           for ( index = 0; proxyVec != null && index < proxyVec.size(); index++ ) {
			String ip = null;
			String fname = null;
			// Each entry holds whitespace-separated fields: the first token is the address and the
			// second the name; an entry without a name is written back with an empty name.
			StringTokenizer aToken = new StringTokenizer ( (String)proxyVec.elementAt(index) );
			if ( aToken.hasMoreElements() ) {
				ip = aToken.nextToken();
				if ( aToken.hasMoreElements() ) {
					fname = aToken.nextToken();
				}
			}
			if ( fname != null )
			{
				if ( fname.equals("") ) {
					fname = new String( "" );
				} else {
					if ( !hasDots( fname ) ) {
						fname = new StringBuffer( fname ).append(".").append( domain.getText() ).toString();
					}
				}
			} else {
				fname = new String( "" );
			}
			serverProxy.setHostEntry( ip, fname, index == 0 );
		} // loop through all the host names/ips
         } catch (InstallException ex) {
		// A proxy failure is logged and turned into an unchecked error, so this path never returns
		// false to the wizard.
		log.writeLogFile(this,1,3,ex.getMessage());
		ex.printStackTrace();
		throw new InstallRuntimeException(mf.getMessage("NWIHostsPage.Error"));
        }



	// The checkbox state is saved only when a domain was given, since this code sits inside the
	// domainError check.
	nwip.verifyHost = verify.isSelected();
	if ( ! nameServerError ) {
		if ( verify.isSelected() ) {
			boolean hostExists = false;
			System.out.println("About to make call to resolve host name");
			InetAddress hostAddr = null;
			PleaseWaitBox waitBox = new PleaseWaitBox( Driver.getInstance().getPM().getCurrentFrame(),
			mf.getMessage( "Generic.PleaseWait" ),
			mf.getMessage( "NWIDNSHostPage.WaitVerifyingHostName" ) );
			try {
				// Resolves the primary host name and compares the resulting text address with each
				// address from NWIProtocols.getIPAddresses(); any exact match sets hostExists. An
				// unknown host leaves it false and leads to the warning below.
				hostAddr = InetAddress.getByName( nwip.getPrimaryHostName() );
				String stmp = hostAddr.getHostAddress();
				NWIProtocols.writeDebug( new StringBuffer( "It resolved to IP address " ).append( stmp ).toString() );
				Vector servIPs = NWIProtocols.getIPAddresses();
				if ( servIPs.isEmpty() ) {
				} else {
					for ( int jj = 0; jj < servIPs.size(); jj++ ) {
						NWIProtocols.writeDebug( new StringBuffer( "server's IP address number" )
						.append( jj )
						.append( " is " )
						.append( servIPs.elementAt( jj ) ).toString() );
						if ( stmp.equals( servIPs.elementAt( jj ) ) ) {
							hostExists = true;
						}
					} // for
				}
			} catch (UnknownHostException e) {
				   System.out.println("Threw unknown host exception");
			} catch (SecurityException se) {
			   // If the lookup is not permitted, the user decides whether to go on. Accepting
			   // returns true straight away, so this path does not reach unloadDHCPClnt at the end
			   // of the method.
			   System.out.println("Threw security exception");
		     	waitBox.dispose();
                     	MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                     			 mf.getMessage("NWIDNSPage.NoIPTitle"),
                     			 mf.getMessage("NWIDNSPage.HostLookupWarning"),
                     			 4,
                     			 1);
                     		 int decision = box.display();
                     		 box.dispose();
                     		 if (decision != 1) {
                     			return false;
                     		} else {
                     			initialized = false;
                     			return true;
                     		} // decision to continue despite host verification failure

			} // security exception

			waitBox.dispose();
			// A name that resolves to an address the server does not have, or that does not
			// resolve, gives the same choice; accepting again returns before unloadDHCPClnt.
			if ( hostExists == false ) {
                     		MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                     			 mf.getMessage("NWIDNSPage.NoIPTitle"), mf.getMessage("NWIDNSPage.HostLookupWarning"),
                     			 4,
                     			 1);
                     		 int decision = box.display();
                     		 box.dispose();
                     		 if (decision != 1) {
                     			return false;
                     		} else {

                     			initialized = false;
                     			return true;
                     		} // decision to continue despite host resolution failure
                 } // server host address failed to resolve
             } // verify checkbox is checked
          } // no name server error

      } // no domain error
      // Reached when verification is off, succeeds, or was skipped by an error flag; clearing
      // initialized makes the next visit reload from NWIProtocols.
      nwip.unloadDHCPClnt();
      initialized = false;
      return true;
  }

  /**
   * Focus is requested through invokeLater so it runs on the event thread after the page is shown.
   * The fields are filled only on the first call after construction, after an accepted onNext or
   * after onCancel.
   */
  public void onTop(boolean first) {


    SwingUtilities.invokeLater(
							 new Runnable() { public void run() { domain.requestFocus();} } );


    if (initialized == false){
     	// load up the fields only if we have to do so for the first time
    	  domain.setText(nwip.domain);
    	  Initnameservers(nwip.nameservers);
    	  verify.setSelected(nwip.verifyHost);
    	  initialized = true;
    }
  } // onTop function


}
