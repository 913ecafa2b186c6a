/*
 * Wizard page that collects network protocol settings for a generated install response file: a
 * TCP/IP address, subnet mask and gateway, plus optional IPX binding with a frame type and a
 * server ID number. The constructor builds two side-by-side DescriptionPanel boxes laid out with
 * XmFormLayout constraint strings, and the IPX controls stay disabled until the IPX checkbox is
 * ticked through itemStateChanged. onTop loads values once from the generator's temporary response
 * file, guarded by responseFileStatus. onNext rejects the page when any IP field has a negative
 * octet. writeResponseFile copies the controls into the generator's output response file under NWI
 * sections.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class ProtocolsPage extends PropertyPanel implements ItemListener
{

      PropertiesMsgFile mf;
   PropertiesMsgFile errorsMf;
   int i, j;

   int count=0;

   private boolean initialized = false;
   /**
    * Set to false once the temporary response file has been read, so later visits to the page keep
    * the user's edits; setResponseFileStatus(true) makes the next onTop reload.
    */
   private boolean responseFileStatus=true;
   Font font;

 	private ToolKit tk;

   public JCheckBox bindipcb;  

   public JCheckBox bindipxcb;  


   public IPTextField ipaddrtf;
   public IPTextField masktf;
   public IPTextField gatewaytf;


   JLabel ipaddr;
   JLabel mask;
   JLabel gateway;

   JRadioButton b802;
   JRadioButton b803;
   JRadioButton bsnap;
   JRadioButton bII;
   ButtonGroup frameBg;
   JTextField ipxNumtf;
   JLabel frameLabel;
   JLabel ipxNum;

   DescriptionPanel IPBox;
   DescriptionPanel IPXBox;

   /**
    * Owner wizard; it supplies both the temporary response file read on entry and the response
    * file written on exit.
    */
   Generator rspGen;


   ProtocolsPage(Generator rspGen)
   {
      super("","ProtocolsHelp.html","protocols");

      this.rspGen=rspGen;

      mf = new PropertiesMsgFile( "Generator" );

      errorsMf = new PropertiesMsgFile( "protocol" );

      tk  = new ToolKit();

      font = tk.getFont();

      responseFileStatus = true;

      setTitle( mf.getMessage( "ProtocolsPage.title" ) );

      bindipcb = new JCheckBox( mf.getMessage( "ProtocolsPage.IPTitle" ), true );
      bindipcb.setFont( font );

      ipaddr = new JLabel( mf.getMessage( "ProtocolsPage.ipAddress" ) );
      ipaddr.setFont( font );
      ipaddrtf = new IPTextField( );

      mask = new JLabel( mf.getMessage( "ProtocolsPage.mask" ) );
      mask.setFont( font );
      masktf = new IPTextField( );

      gateway = new JLabel( mf.getMessage( "ProtocolsPage.gateway" ) );
      gateway.setFont( font );

      gatewaytf = new IPTextField( );


      // IP binding is forced on: the checkbox is ticked and disabled, so the user cannot clear it
      // from this page and writeResponseFile takes its IP branch while this state holds.
      bindipcb.setSelected(true);
      bindipcb.setEnabled(false);

      // Each entry pins an edge of a named component (the names passed to IPBox.add) to the form
      // or to another component; text fields get a fixed 20 pixel height and each label sits 10
      // pixels below the field above it.
      String ipLayout =
         "bindip.top=form.top,bindip.left=form.left,bindip.right=form.right," +
         "addressLabel.top=bindip.bottom+10,addressLabel.right=bindip.right,addressLabel.left=bindip.left," +
         "address.top=addressLabel.bottom,address.left=bindip.left,address.right=bindip.right,address.bottom=address.top+20," +
         "maskLabel.top=address.bottom+10,maskLabel.right=bindip.right,maskLabel.left=bindip.left," +
         "mask.top=maskLabel.bottom,mask.left=bindip.left,mask.right=bindip.right,mask.bottom=mask.top+20," +
         "gateLabel.top=mask.bottom+10,gateLabel.right=bindip.right,gateLabel.left=bindip.left," +
         "gate.top=gateLabel.bottom,gate.left=bindip.left,gate.right=bindip.right,gate.bottom=gate.top+20";

      IPBox = new DescriptionPanel( mf.getMessage( "ProtocolsPage.IPTitle" ) );
      IPBox.setLayout( new XmFormLayout( ipLayout ) );
      IPBox.add( "bindip", bindipcb );
      IPBox.add( "addressLabel", ipaddr );
      IPBox.add( "address", ipaddrtf );
      IPBox.add( "maskLabel", mask );
      IPBox.add( "mask", masktf );
      IPBox.add( "gateLabel", gateway );
      IPBox.add( "gate", gatewaytf );


      bindipxcb = new JCheckBox( mf.getMessage( "ProtocolsPage.IPXTitle" ) );
      bindipxcb.setFont( font );

      frameLabel = new JLabel( mf.getMessage( "ProtocolsPage.frameheading" ) );
      frameLabel.setFont( font );

      frameBg = new ButtonGroup( );

      // b802 starts as the selected frame button; adding all four buttons to frameBg keeps just
      // one selected at a time.
      b802 = new JRadioButton( mf.getMessage( "ProtocolsPage.8022" ), true );
      b802.setFont( font );

      frameBg.add( b802 );

      b803 = new JRadioButton( mf.getMessage( "ProtocolsPage.8023" ) );
      b803.setFont( font );

      frameBg.add( b803 );

      bsnap = new JRadioButton( mf.getMessage( "ProtocolsPage.snap" ) );
      bsnap.setFont( font );

      frameBg.add( bsnap );

      bII = new JRadioButton( mf.getMessage( "ProtocolsPage.II" ) );
      bII.setFont( font );

      frameBg.add( bII );

      JPanel subPanel = new JPanel();
      subPanel.setBorder( new LineBorder( Color.black ) );

      subPanel.setLayout( new GridLayout( 4, 1 ) );
      subPanel.add( b802 );
      subPanel.add( b803 );
      subPanel.add( bsnap );
      subPanel.add( bII );

      ipxNum = new JLabel( mf.getMessage( "ProtocolsPage.IPXNumber" ) );
      ipxNum.setFont( font );
      ipxNumtf = new JTextField();
      ipxNumtf.setFont( font );

      // IPX starts unbound, so every IPX control starts disabled; they are enabled only through
      // itemStateChanged when bindipxcb becomes selected.
      bindipxcb.setSelected( false );
      frameLabel.setEnabled( false );
      b802.setEnabled( false );
      b803.setEnabled( false );
      bsnap.setEnabled( false );
      bII.setEnabled( false );
      ipxNum.setEnabled( false );
      ipxNumtf.setEnabled( false );

      // Only the IPX checkbox and the four frame buttons are registered; frame-button events match
      // neither branch of itemStateChanged and change nothing.
      bindipxcb.addItemListener( this );
      b802.addItemListener( this );
      b803.addItemListener( this );
      bsnap.addItemListener( this );
      bII.addItemListener( this );



      // The IPX number field is fixed at 100 pixels wide by ipxnum.right=ipxnum.left+100.
      String ipxLayout =
         "bindipx.top=form.top,bindipx.left=form.left,bindipx.right=form.right," +
         "frameLabel.top=bindipx.bottom+10,frameLabel.right=bindipx.right,frameLabel.left=bindipx.left," +
         "frames.top=frameLabel.bottom,frames.left=bindipx.left," +
         "ipxLabel.top=frames.bottom+10,ipxLabel.right=bindipx.right,ipxLabel.left=bindipx.left," +
         "ipxnum.top=ipxLabel.bottom,ipxnum.left=bindipx.left,ipxnum.right=ipxnum.left+100";

      Container IPXSubPanel = new JPanel();
      IPXSubPanel.setLayout(new XmFormLayout( ipxLayout ) );
      IPXSubPanel.add( "bindipx", bindipxcb );
      IPXSubPanel.add( "frameLabel", frameLabel );
      IPXSubPanel.add( "frames", subPanel );
      IPXSubPanel.add( "ipxLabel", ipxNum );
      IPXSubPanel.add( "ipxnum", ipxNumtf );



      IPXBox = new DescriptionPanel( mf.getMessage( "ProtocolsPage.IPXTitle" ), IPXSubPanel );
      // The IP box runs from the left edge to 200 pixels short of the right, and the IPX box
      // starts 5 pixels after it; on a 600 pixel wide form IP gets 400 pixels and IPX gets 195.
      String mainLayout =
         "ip.top=form.top,ip.left=form.left,ip.right=form.right-200,ip.bottom=form.bottom," +
         "ipx.top=form.top,ipx.left=ip.right+5,ipx.right=form.right,ipx.bottom=form.bottom";

   setLayout( new XmFormLayout( mainLayout ) );
   add( "ip", IPBox );
   add( "ipx", IPXBox );

  }// end constructor



   /**
    * Disabling also makes the text fields read-only, so both their look and their editability
    * follow the flag.
    */
   public void setIPFieldsEnabled(boolean b)
   {
      ipaddr.setEnabled( b );
      ipaddrtf.setEnabled( b );
      ipaddrtf.setEditable( b );
      mask.setEnabled( b );
      masktf.setEnabled( b );
      masktf.setEditable( b );
      gateway.setEnabled( b );
      gatewaytf.setEnabled( b );
      gatewaytf.setEditable( b );

   }

   /**
    * Counterpart of setIPFieldsEnabled for the IPX controls; bindipxcb itself stays enabled so the
    * user can turn IPX back on.
    */
   public void setIPXFieldsEnabled(boolean b)
   {
      frameLabel.setEnabled( b );
      ipxNum.setEnabled( b );
      ipxNumtf.setEnabled( b );
      ipxNumtf.setEditable( b );
      b802.setEnabled( b );
      b803.setEnabled( b );
      bsnap.setEnabled( b );
      bII.setEnabled( b );

   }

 // Item listener
   public void itemStateChanged( ItemEvent e )
   {
      Object obj = e.getSource();
      // The IP branch acts only while bindipcb is enabled, which the constructor turns off.
      if ( ( obj == bindipcb ) && bindipcb.isEnabled() )
      {
         if ( e.getStateChange() == ItemEvent.SELECTED )
         {
            setIPFieldsEnabled( true );
         }
         else
         if ( e.getStateChange() == ItemEvent.DESELECTED )
         {
            setIPFieldsEnabled( false );
         }
      }
      else
      if ( ( obj == bindipxcb ) )
      {
         if ( e.getStateChange() == ItemEvent.SELECTED )
         {
            setIPXFieldsEnabled( true );
         }
         else
         if ( e.getStateChange() == ItemEvent.DESELECTED )
         {
            setIPXFieldsEnabled( false );
         }

      }
   }



   /**
    * Checks the address, mask and gateway in that order and reports only the first failing field's
    * message, then returns false; with all three valid it returns true.
    */
   public boolean onNext()
   {
      String errorMessage = null;
      boolean display = false;

      if( !validateField( ipaddrtf ) )
      {
         display = true;
         errorMessage = errorsMf.getMessage( "NWIProtMainPage.ipAddressError1" );
      }
      else if( !validateField( masktf ) )
      {
         display = true;
         errorMessage = errorsMf.getMessage( "NWIProtMainPage.ipAddressError22" );
      }
      else if( !validateField( gatewaytf ) )
      {
         display = true;
         errorMessage = errorsMf.getMessage( "NWIProtMainPage.ipAddressError9" );
      }
      if( display == true )
      {
         // The box is parented to the toolkit's current frame and titled with the IP section
         // heading.
         MessageBox mb = new MessageBox( tk.getCurrentFrame(), mf.getMessage("ProtocolsPage.IPTitle"), errorMessage );
         return false;
      }
      return true;

   }

 /**
 * validates that none of the
 * 4 octets of the address
 * is negative
 */
   public boolean validateField( IPTextField tf )
   {
      int i, val;
      for( i = 0; i < 4; i++ )
      {
         val = tf.getOctet( i );
         if( val < 0 )
         {
           return false;
         }
       }
      return true;
   }//validatefield


   public void onTop(boolean fromNext)
   {
      readResponseFile();
   }

   /**
    * Runs only on the first onTop after construction or after setResponseFileStatus(true), and
    * only when the generator has a temporary file; with no file the flag stays true, so a later
    * visit tries again.
    */
   private void readResponseFile(){

      if(!responseFileStatus)
      {
         return;
      }
      ResponseFile tempResponseFile = rspGen.getTempResponseFile();
      if(tempResponseFile != null)
      {
         String str = "";

         str = tempResponseFile.getString("NWI:Protocols", "Default IP Frame Type");

         // The frame type is matched against the radio buttons' own label text, ignoring case, so
         // the file must hold the same strings writeResponseFile writes; any other non-empty value
         // falls through to bII.
         str = tempResponseFile.getString("NWI:Protocols", "Default IPX Frame Type");
         if(str != null && !str.equals(""))
         {
           if(str.equalsIgnoreCase(b802.getText())){
             b802.setSelected(true);
           }else if(str.equalsIgnoreCase(b803.getText())){
             b803.setSelected(true);
           }else if(str.equalsIgnoreCase(bsnap.getText())){
             bsnap.setSelected(true);
           }else{
             bII.setSelected(true);
           }
           // IPX binding is read only when a frame type is present; an absent or empty frame type
           // clears the checkbox regardless of Bind LAN Card 1, and only the text true in any case
           // ticks it.
           str = tempResponseFile.getString("NWI:IPX", "Bind LAN Card 1");
           bindipxcb.setSelected(str!=null && (str.equalsIgnoreCase("true")));
         }else{
            bindipxcb.setSelected(false);
         }

         // A missing key (null) leaves the field's current text unchanged, while an empty value
         // clears it.
         str = tempResponseFile.getString("NWI:File Server", "Server ID Number");
         if(str != null){
            ipxNumtf.setText(str);
         }

         str = tempResponseFile.getString("NWI:TCPIP", "IP Address 1");
         if( str != null ){
            ipaddrtf.setText(str);
         }

         str = tempResponseFile.getString("NWI:Host Name", "IP Address 1");

         str = tempResponseFile.getString("NWI:TCPIP", "Subnet Mask 1");
         if( str != null ){
            masktf.setText(str);
         }

         str = tempResponseFile.getString("NWI:TCPIP", "Gateway 1");
         if( str != null ){
            gatewaytf.setText(str);
         }

         // Cleared only after a successful read, which stops later onTop calls from overwriting
         // the user's edits.
         responseFileStatus = false;
      }
   }

   /**
    * Returns false only when the generator has no output response file; otherwise it returns true,
    * writing the page's keys only when isDisplayed() is true.
    */
   boolean writeResponseFile()
   {
      ResponseFile responseFile =rspGen.getResponseFile();
      if( responseFile !=null )
      {
         if(isDisplayed())
         {
             // The three Prompt=False entries and the single-adapter flag are written every time
             // the page is displayed, whatever the protocol choices.
             responseFile.putString("NWI:Protocols", "Single Network Adapter", "True");
             responseFile.putString("NWI:Protocols", "Prompt", "False");
             responseFile.putString("NWI:TCPIP", "Prompt", "False");
             responseFile.putString("NWI:IPX", "Prompt", "False");
             if(bindipcb.isSelected()){
                // With IP bound, the IP frame type is always written as Ethernet_II, and the
                // address goes to both the TCPIP and Host Name sections.
                responseFile.putString("NWI:Protocols", "Default IP Frame Type", "Ethernet_II");
                responseFile.putString("NWI:TCPIP", "IP Address 1", ipaddrtf.getText());
                responseFile.putString("NWI:Host Name", "IP Address 1", ipaddrtf.getText());
                responseFile.putString("NWI:TCPIP", "Subnet Mask 1", masktf.getText());
                responseFile.putString("NWI:TCPIP", "Gateway 1", gatewaytf.getText());
             }else{
                // With IP unbound, empty strings are written instead of leaving the keys out,
                // which overwrites any earlier values for these keys.
                responseFile.putString("NWI:Protocols", "Default IP Frame Type", "");
                responseFile.putString("NWI:TCPIP", "IP Address 1", "");
                responseFile.putString("NWI:Host Name", "IP Address 1", "");
                responseFile.putString("NWI:TCPIP", "Subnet Mask 1", "");
                responseFile.putString("NWI:TCPIP", "Gateway 1", "");
             }
             if(bindipxcb.isSelected()){
                // Starts from bII's label and is replaced by the first selected of b802, b803 and
                // bsnap, so bII's label is also the result when none of those is selected.
                String ipxFrameType = bII.getText();
                if(b802.isSelected()){
                   ipxFrameType = b802.getText();
                }else if(b803.isSelected()){
                   ipxFrameType = b803.getText();
                }else if(bsnap.isSelected()){
                   ipxFrameType = bsnap.getText();
                }
                responseFile.putString("NWI:Protocols", "Default IPX Frame Type", ipxFrameType);
                responseFile.putString("NWI:IPX", "Bind LAN Card 1", "True");
             }else{
                responseFile.putString("NWI:Protocols", "Default IPX Frame Type", "");
                responseFile.putString("NWI:IPX", "Bind LAN Card 1", "False");
             }

             // Written whether or not IPX is bound.
             responseFile.putString("NWI:File Server", "Server ID Number", ipxNumtf.getText());

         }
           return true;
      }
      return false;
   }
   /**
    * Passing true makes the next onTop re-read the temporary response file over the current
    * control values.
    */
   public void setResponseFileStatus(boolean responseFileStatus){
      this.responseFileStatus = responseFileStatus;
   }

}
