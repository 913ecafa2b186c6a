/*
 * Shows one editable row per distinct server IP address, pairing it with a host name and a radio
 * button that marks the primary entry, and writes those rows to the target's hosts entries through
 * the ServerProxy. onTop rebuilds every row each time the page is shown. When the proxy reports no
 * hosts entries, names come from lists held by NWIProtocols; otherwise they come from the proxy's
 * "address name" entries. onNext clears the proxy's entries and writes one per row in display
 * order. All rows share one ButtonGroup so at most one is primary, and each row's field and button
 * report focus here for scrolling.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.border.EtchedBorder;

public class NWIHostsPage extends PropertyPanel implements FocusListener
 {


  JLabel intro,ipLabel,hostLabel;
  JLabel primaryLabel;

  ToolKit tk;
  Font font;

  DescriptionPanel descbox;

  PropertiesMsgFile mf;

  String constraints;


  String hostc;
  String descboxc;

  MultiLineLabel help;

  InstallLocale displayLocale;

  NWIProtocols nwip;
  MessageBox box;
 private boolean initialized = false;
 /**
  * Loop counter shared by onNext and onTop.
  */
 int index;
 /**
  * hostVec holds the HostObject rows in display order and is what onNext writes; proxyVec holds
  * the raw entries read from the proxy in onTop.
  */
 Vector hostVec,proxyVec;
 JScrollPane pane;
 JPanel panel;
 Box hostsBox;
 /**
  * Shared group for every row's radio button; it is recreated on each onTop, so buttons from
  * earlier builds are not part of it.
  */
 public ButtonGroup bg;
 HostObject hostObj;
 JRadioButton rb;
 ServerProxy serverProxy;
 InstallLog log;

  /**
   * Builds the column headers and the white scrollable panel whose vertical box receives rows in
   * onTop. Each layout key used in add must exist in the constraint string from the message file.
   */
  NWIHostsPage(NWIProtocols nwip) {
    super("", "nwihostpage.html", "hostspage");

    this.nwip = nwip;

    displayLocale = new InstallLocale();
    mf = new PropertiesMsgFile(displayLocale, "protocol",null);

    setTitle(mf.getMessage("NWIHostsPage.title"));


    constraints = mf.getMessage("NWIHostsPage.constraints");
    hostc = mf.getMessage("NWIHostsPage.hostpanelc");
    descboxc = mf.getMessage("NWIDNSPage.descriptionc");

    tk = new ToolKit();
    font = tk.getFont();
    setLayout(new XmFormLayout(constraints));
    log=Driver.getInstance().getLogFile();

    intro = new JLabel(mf.getMessage("NWIHostsPage.intro"));
    intro.setFont(font);

    ipLabel = new JLabel(mf.getMessage("NWIHostsPage.ipLabel"));
    ipLabel.setFont(font);
    ipLabel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    hostLabel = new JLabel(mf.getMessage("NWIHostsPage.hostLabel"));
    hostLabel.setFont(font);
    hostLabel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    primaryLabel = new JLabel(mf.getMessage("NWIHostsPage.primaryLabel"));
    primaryLabel.setFont(font);
    primaryLabel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    hostsBox = Box.createVerticalBox();

    panel = new JPanel();
    panel.setOpaque(true);
    panel.add(hostsBox);
    panel.setBackground(Color.white);
    pane = new JScrollPane(panel);

    descbox = new DescriptionPanel(mf.getMessage("NWIDNSPage.description"));
    descbox.setLayout(new XmFormLayout(descboxc));

    help  = new MultiLineLabel(mf.getMessage("NWIHostsPage.help"));
    help.setFont(font);
    descbox.add("Text",help);

    add("Intro",intro);
    add("ipLabel",ipLabel);
    add("primaryLabel",primaryLabel);
    add("hostLabel",hostLabel);
    add("Pane",pane);
    add("Description",descbox);

  }
  /**
   * When a row's text field or radio button gains focus and the row's top-left corner lies outside
   * the visible part of the panel, scrolls the viewport so that row's top edge is at the top of
   * the view, with the horizontal position at zero.
   */
  public void focusGained (FocusEvent e) {
    Object o;

    o=e.getSource();
    if ( o instanceof JComponent ) {
    	Component p = ((JComponent) o).getParent();

    	if (! panel.getVisibleRect().contains(p.getLocation())) {
    	  Rectangle r=null;
    	  r=p.getBounds(r);
    	  JViewport vp=pane.getViewport();
    	  Point zap=p.getLocation();
    	  zap.setLocation(0,zap.y);
    	  vp.setViewPosition(zap);
    	}
    }

  }
  public void focusLost (FocusEvent e) {}
  public boolean onCancel()
  {
  	initialized = false;
  	return true;
  }

  /**
   * Replaces all hosts entries with one per row: the row's address, the text now typed for it, and
   * whether its radio button is selected. A missing proxy throws an unchecked error, while a proxy
   * failure keeps the user on the page by returning false.
   */
  public boolean onNext() {

    try {
      serverProxy = TargetNode.getServerProxy();
      if (serverProxy == null)
          throw new InstallRuntimeException( mf.getMessage( "NWIHostsPage.Error" ) );

      serverProxy.removeAllHostEntries();
      for (index=0;index<hostVec.size();index++) {
          HostObject tmp = null;
          tmp = (HostObject)hostVec.elementAt(index);
          serverProxy.setHostEntry(tmp.getIPAddr(),tmp.getTF().getText(),tmp.getRadioButton().isSelected());
      }
    } catch (InstallException ex) {
      	 System.out.println("Caught install exception");
       	ex.printStackTrace();
      	return false;

    }
    return true;

  }

  /**
   * Clears and recreates the rows, button group and row list on each call, so edits not yet
   * written by onNext are lost when the page is shown again.
   */
  public void onTop(boolean first)
  {

      hostsBox.removeAll();
      bg = null;
      hostVec = null;
      proxyVec = null;
  		bg = new ButtonGroup();
  		hostVec = new Vector();

      try {
          serverProxy = TargetNode.getServerProxy();
          if (serverProxy == null)
	     	  throw new InstallRuntimeException( mf.getMessage( "NWIHostsPage.Error" ) );
          proxyVec = serverProxy.getAllHostNames();
          // With no entries from the proxy, each distinct server address gets a row and the first
          // address is selected as primary. A name typed earlier is taken from nwip.hostVec at the
          // position where nwip.hostIPAddressVec holds the same address, compared without regard
          // to case.
          if ( proxyVec == null ) {
          	NWIProtocols.writeDebug( "proxyVec is null " );
		Vector servIPs = NWIProtocols.getIPAddresses();
		boolean keepPrevEntries = false;
		if ( nwip.hostVec != null ) keepPrevEntries = true;

		for ( index = 0; index < servIPs.size(); index++ ) {
			boolean duplicate = false;
			if ( index > 0 ) {
			  	for ( int jj = 0; jj < index; jj++ ) {
			  		if ( ( ( String )servIPs.elementAt( index ) ).equals( ( String )servIPs.elementAt( jj ) ) ) {
			  			duplicate = true;
			  		}
			  	}
		    }
		    if ( duplicate == true ) {
		       NWIProtocols.writeDebug( new StringBuffer( "duplicate IP address found: " ).append( servIPs.elementAt( index ) ).toString() );
		    }
			if ( duplicate == false ) {
				NWIProtocols.writeDebug( new StringBuffer( "adding hostObject for address: " ).append( servIPs.elementAt( index ) ).toString() );
		   		rb = new JRadioButton();
			   	bg.add(rb);
		   		String hostName = new String("");
		   		if ( index == 0 ) {
		   			rb.setSelected(true);
		   		}
		   		if ( keepPrevEntries ) {
		   			for ( int jj = 0; jj < nwip.hostVec.size(); jj++ ) {
		   				if ( ( ( String )servIPs.elementAt( index ) ).equalsIgnoreCase( ( String )nwip.hostIPAddressVec.elementAt( jj ) ) ) {
		   					hostName = ( String )nwip.hostVec.elementAt( jj );
		   					// A saved name at position 0 also marks this row primary. The group
		   					// keeps only the last selected button, so this row takes over from the
		   					// first address.
		   					if ( jj == 0 ) {
		   						rb.setSelected(true);
		   					}
		   				}
		   			}
		   		}
				hostObj = new HostObject(this, hostc, ( String )servIPs.elementAt(index), hostName, rb);
				hostsBox.add(hostObj);
				hostObj.getTF().addFocusListener(this);
				hostObj.getRadioButton().addFocusListener(this);
				hostVec.addElement(hostObj);
			} // no duplicate detection
		} // for ip of the host
          } else {
          	NWIProtocols.writeDebug( "proxyVec is not null " );
		Vector servIPs = NWIProtocols.getIPAddresses();
		boolean primaryExists = false;

		for ( index = 0; index < servIPs.size(); index++ ) {
			String ip = null;
			boolean hostnameFound = false;
			boolean duplicate = false;
			if ( index > 0 ) {
			  	for ( int jj = 0; jj < index; jj++ ) {
			  		if ( ( ( String )servIPs.elementAt( index ) ).equals( ( String )servIPs.elementAt( jj ) ) ) {
			  			duplicate = true;
			  		}
			  	}
		    }
		    if ( duplicate == true ) {
		       NWIProtocols.writeDebug( new StringBuffer( "duplicate IP address found: " ).append( servIPs.elementAt( index ) ).toString() );
		    }
			if ( duplicate == false ) {
				NWIProtocols.writeDebug( new StringBuffer( "adding hostObject for address: " ).append( servIPs.elementAt( index ) ).toString() );
				ip = ( String )servIPs.elementAt(index);
		   		rb = new JRadioButton();
				// Searches the proxy entries for the first one whose address equals this one,
				// ignoring case; its name, passed through nwip.NoDots, fills the row. A match with
				// the very first entry marks the row primary.
				for ( int kk = 0; kk < proxyVec.size(); kk++ ) {
					String ip2 = null;
					String fqdn = null;
					StringTokenizer aToken = new StringTokenizer( (String)proxyVec.elementAt(kk) );
					if ( aToken.hasMoreElements() ) {
						ip2 = aToken.nextToken();
						if ( aToken.hasMoreElements() ) {
							String stmp = aToken.nextToken();
							if ( stmp != null ) {
								fqdn = nwip.NoDots( stmp );
							} else {
								fqdn = "";
							}
						}
					}
					if ( ! hostnameFound && ip.equalsIgnoreCase( ip2 ) ) {
						if ( kk == 0 ) {
							rb.setSelected( true );
							primaryExists = true;
						}
   		   				bg.add(rb);
		   				hostObj = new HostObject(this, hostc, ip, fqdn, rb); hostsBox.add(hostObj);
					  	hostObj.getTF().addFocusListener(this);
					   	hostObj.getRadioButton().addFocusListener(this); hostVec.addElement(hostObj);
						hostnameFound = true;
					} // ip found locally
				} // check against each host entry in the hosts file
				// An address with no proxy entry still gets a row, with an empty name.
				if ( ! hostnameFound ) {
   		   			bg.add(rb);
					hostObj = new HostObject(this, hostc, ip, new String(""), rb);
					hostsBox.add(hostObj);
					hostObj.getTF().addFocusListener(this);
					hostObj.getRadioButton().addFocusListener(this);
		   			hostVec.addElement(hostObj);
				} // no FQDN found
	       } // no duplicate detection
		} // for ip of the host

		// If no server address matched the first proxy entry, the first row becomes primary; this
		// needs at least one row in hostVec.
		if ( primaryExists == false ) {
			HostObject tmpObj = (HostObject) hostVec.elementAt( 0 );
			tmpObj.getRadioButton().setSelected(true);
		} // first HostObject gets made primary

          } // proxyVec not null
       } catch (InstallException e) {
      		// Proxy errors are logged and rethrown as an unchecked error carrying the hosts-page
      		// error message.
      		log.writeLogFile(this,1,3,e.getMessage());
      		e.printStackTrace();
      		throw new InstallRuntimeException(mf.getMessage("NWIHostsPage.Error"));

       }


      System.out.println("Leaving onTop method of NWIHostsPage");
  }   // onTop


 /**
  * One row of the table: an address label, a 15-column name field and the caller's radio button,
  * placed by the "IPAddr", "HostTF" and "Primary" keys of the given layout string.
  */
 static class HostObject extends JPanel {
 	private final NWIHostsPage owner;
 	JLabel ipAddr;
 	JTextField hostTF;
 	JRadioButton rb;
    	Font font;

    	public HostObject(NWIHostsPage parent, String constraints, String ip, String host, JRadioButton rb)
 	{
 	   super();
 	   owner = parent;
 	   ipAddr = null;
 	   hostTF = null;
 	   this.rb = null;
 	   font = null;
 	   NWIProtocols.writeDebug( new StringBuffer( "Adding hostObject for " ).append( ip ).toString() );
 	   setLayout(new XmFormLayout(constraints));
 	   ipAddr = new JLabel(ip);
 	   hostTF = new JTextField(host, 15);
 	   this.rb = rb;
 	   font = Driver.getInstance().getFont();
 	   ipAddr.setFont(font);
 	   hostTF.setFont(font);
 	   this.setSize(376, 30 );
           add("IPAddr",ipAddr);
           add("HostTF",hostTF);
 	   add("Primary",this.rb);
    	}

        /**
         * Returns the address shown in the row, which onNext passes as the entry's address.
         */
        public String getIPAddr() {
           return ipAddr.getText();
        }

        /**
         * Gives no top inset and a one-pixel inset on the other sides, so consecutive rows in the
         * box have no gap at the top.
         */
        public Insets getInsets()
 	{
 	   return new Insets( 0, 1, 1, 1 );
 	}

    	public JRadioButton getRadioButton()
    	{

    	   return rb;
    	}
    	public JTextField getTF() {
           return hostTF;
    	}
    }


}
