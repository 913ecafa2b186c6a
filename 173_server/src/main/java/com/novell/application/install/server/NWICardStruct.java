/*
 * Holds the protocol settings of one network card and builds two Swing views of them: mainpanel,
 * with an IP bind checkbox, address, mask and gateway fields and an IPX bind checkbox, and
 * custompanel, which has its own copies of the IP controls plus a list of IPX frames. The
 * constructor builds both views and registers this object as item listener on both IP bind
 * checkboxes and the custom IPX one, and as focus listener on both mask fields. Checking an IP box
 * enables the IP fields and may call gatherDHCPInfo, which leases an address through the server
 * proxy for the card named in loadline, fills mask, gateway and DNS values, then releases the
 * lease. saveOrigInfo must run before hasChanged, and ipxvector and numipxframes must be filled
 * before setupCustom.
 */
package com.novell.application.install.server;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.IPXTextField;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * Acts as the card's data record and as the listener for its own checkboxes and mask fields, so
 * event handling reads and writes the same fields the install pages use.
 */
public class NWICardStruct implements ItemListener, FocusListener
{

    public JCheckBox bindipcb;
    public JCheckBox bindipxcb;
    public IPTextField ipaddrtf;
    public IPTextField masktf;
    public IPTextField gatewaytf;
    JLabel ipPrompt;
    JLabel maskPrompt;
    JLabel gatewayPrompt;
    public JPanel mainpanel;
    public JPanel centerpanel;
    DescriptionPanel protocolBox;
    /**
     * The c-prefixed controls are separate components for the custom view; gatherDHCPInfo and
     * setIPFieldsEnabled update both sets together.
     */
    public JCheckBox cbindipcb;
    public JCheckBox cbindipxcb;
    public IPTextField cipaddrtf;
    public IPTextField cmasktf;
    public IPTextField cgatewaytf;
    JLabel cipPrompt;
    JLabel cmaskPrompt;
    JLabel cgatewayPrompt;
    DescriptionPanel customIPBox;
    DescriptionPanel customIPXBox;
    public JPanel custominnerpanel;
    public JPanel custompanel;
    public JPanel cippanel;
    public JPanel cipxpanel;
    public JPanel ipxpanel;
    JLabel framePrompt;
    JLabel addressPrompt;
    JPanel pane;
    /**
     * One row of the custom IPX frame list, pairing a frame's enable checkbox with its network
     * address field on a white background; its layout spec comes from the outer object's message
     * file, so it can only be built from an existing NWICardStruct.
     */
    class Bpanel extends JPanel
    {

        JCheckBox checkbox;
        IPXTextField textfield;
        Bpanel(JCheckBox checkbox, IPXTextField textfield)
        {
            setBackground(Color.white);
            this.checkbox = checkbox;
            checkbox.setBackground(Color.white);
            this.textfield = textfield;
            setLayout(new XmFormLayout(mf.getMessage("NWICardStruct.mycbc")));
            add("Checkbox", this.checkbox);
            add("Textfield", this.textfield);
        }
    }



    /**
     * bindip is only stored and read through setIPEnabled and isIPEnabled; bindipx decides in
     * setupCustom whether the frame checkboxes start disabled.
     */
    public boolean bindip;
    public boolean bindipx;
    /**
     * Number of leading ipxvector entries that setupCustom and itemStateChanged use; it must not
     * exceed the four slots of cbarray.
     */
    public int numipxframes;
    public Vector ipxvector;
    public String ipaddr;
    public String mask;
    public String gateway;
    /**
     * Snapshot taken by saveOrigInfo, with null mapped to an empty string, and compared against by
     * hasitChanged.
     */
    private String origipaddr;
    private String origmask;
    private String origgateway;
    /**
     * bound and changeable together decide whether checking the IP box may start a DHCP request.
     */
    private boolean bound;
    private boolean changeable;
    private boolean haschanged;
    /**
     * When true, gatherDHCPInfo returns at once without asking the server.
     */
    public boolean dhcpDisabled;
    /**
     * When true, itemStateChanged ignores checkbox changes, so code can set checkbox states
     * without enabling fields or starting DHCP.
     */
    public boolean skipbind;
    /**
     * These DNS, domain, da and scope values are filled only by gatherDHCPInfo and only from
     * non-empty DHCP results; otherwise earlier values stay.
     */
    public String dns1;
    public String dns2;
    public String dns3;
    public String domain;
    public String da1;
    public String da2;
    public String da3;
    public String scopeList;
    /**
     * Driver load command; getLogicalName, getName and getSlot split it on whitespace and read its
     * NAME=, SLOT and PORT tokens.
     */
    public String loadline;
    public String bindline;
    public String frametype;
    /**
     * setupCustom leaves this pointing at the last IPX entry it processed.
     */
    public NWIIPXStruct ipxstruct;
    PropertiesMsgFile mf;
    String panelc;
    String titlec;
    String custompanelc;
    String customippanelc;
    String customipxpanelc;
    InstallLocale displayLocale;
    public String oldlogicalname;
    /**
     * i is the loop counter of setupCustom, kept as a field.
     */
    int i;
    int j;
    int lastpicked;
    /**
     * Holds the frame rows built by setupCustom; entries past numipxframes stay null.
     */
    public Bpanel cbarray[];
    Font font;
    /**
     * Set by gatherDHCPInfo to one past the last IP octet it copied from the gateway, then passed
     * to ipaddrtf.requestFocus.
     */
    public int focusField;

    public NWICardStruct()
    {
        bound = false;
        changeable = true;
        haschanged = false;
        dhcpDisabled = false;
        skipbind = false;
        focusField = 0;
        numipxframes = 0;
        displayLocale = new InstallLocale();
        // Prompt texts and the form layout specs used below all come from the "protocol" message
        // bundle for the display locale.
        mf = new PropertiesMsgFile(displayLocale, "protocol", null);
        panelc = mf.getMessage("NWICardStruct.panelc");
        titlec = mf.getMessage("NWICardStruct.titlec");
        custompanelc = mf.getMessage("NWICardStruct.custompanelc");
        customippanelc = mf.getMessage("NWICardStruct.customippanelc");
        customipxpanelc = mf.getMessage("NWICardStruct.customipxpanelc");
        loadline = loadline;
        frametype = frametype;
        font = (new ToolKit()).getFont();
        bindipcb = new JCheckBox(mf.getMessage("NWIProtocols.ipbindprompt"));
        bindipcb.setFont(font);
        bindipcb.setOpaque(false);
        bindipxcb = new JCheckBox(mf.getMessage("NWIProtocols.ipxbindprompt"));
        bindipxcb.setFont(font);
        bindipxcb.setOpaque(false);
        cbindipcb = new JCheckBox(mf.getMessage("NWIProtocols.ipbindprompt"));
        cbindipcb.setFont(font);
        cbindipcb.setOpaque(false);
        cbindipxcb = new JCheckBox(mf.getMessage("NWIProtocols.ipxbindprompt"));
        cbindipxcb.setFont(font);
        cbindipxcb.setOpaque(false);
        ipaddrtf = new IPTextField();
        masktf = new IPTextField();
        // Only the two mask fields get the focus listener, because focusGained only fills in
        // masks.
        masktf.addFocusListener(this);
        gatewaytf = new IPTextField();
        cipaddrtf = new IPTextField();
        cmasktf = new IPTextField();
        cmasktf.addFocusListener(this);
        cgatewaytf = new IPTextField();
        ipxvector = new Vector();
        // Four slots, matching the four rows of the frame list grid built below.
        cbarray = new Bpanel[4];
        mainpanel = new JPanel();
        // A 1x1 grid makes the protocol box fill the whole main panel.
        mainpanel.setLayout(new GridLayout(1, 1));
        mainpanel.setOpaque(false);
        centerpanel = new JPanel();
        centerpanel.setLayout(new XmFormLayout(panelc));
        centerpanel.setOpaque(false);
        protocolBox = new DescriptionPanel(mf.getMessage("NWIProtMainPage.protocolheading"));
        protocolBox.setLayout(new XmFormLayout(titlec));
        custompanel = new JPanel();
        custompanel.setLayout(new GridLayout(1, 1));
        custompanel.setOpaque(false);
        custominnerpanel = new JPanel();
        custompanel.add(custominnerpanel);
        custominnerpanel.setLayout(new XmFormLayout(custompanelc));
        custominnerpanel.setOpaque(false);
        cippanel = new JPanel();
        cippanel.setLayout(new XmFormLayout(customippanelc));
        cippanel.setOpaque(false);
        cipxpanel = new JPanel();
        cipxpanel.setLayout(new XmFormLayout(customipxpanelc));
        cipxpanel.setOpaque(false);
        ipPrompt = new JLabel(mf.getMessage("NWIProtMainPage.ipheading2"));
        ipPrompt.setFont(font);
        maskPrompt = new JLabel(mf.getMessage("NWIProtMainPage.ipheading3"));
        maskPrompt.setFont(font);
        gatewayPrompt = new JLabel(mf.getMessage("NWIProtMainPage.ipheading4"));
        gatewayPrompt.setFont(font);
        cipPrompt = new JLabel(mf.getMessage("NWIProtMainPage.ipheading2"));
        cipPrompt.setFont(font);
        cmaskPrompt = new JLabel(mf.getMessage("NWIProtMainPage.ipheading3"));
        cmaskPrompt.setFont(font);
        cgatewayPrompt = new JLabel(mf.getMessage("NWIProtMainPage.ipheading4"));
        cgatewayPrompt.setFont(font);
        customIPBox = new DescriptionPanel(mf.getMessage("NWIProtMainPage.protocol1"));
        customIPBox.setLayout(new XmFormLayout(titlec));
        customIPXBox = new DescriptionPanel(mf.getMessage("NWIProtMainPage.protocol2"));
        customIPXBox.setLayout(new XmFormLayout(titlec));
        // Each component is added under a constraint name that is handed to the form layout built
        // from panelc.
        centerpanel.add("Enabledcb", bindipcb);
        centerpanel.add("IPPrompt", ipPrompt);
        centerpanel.add("IPAddr", ipaddrtf);
        centerpanel.add("MaskPrompt", maskPrompt);
        centerpanel.add("Mask", masktf);
        centerpanel.add("GatewayPrompt", gatewayPrompt);
        centerpanel.add("Gateway", gatewaytf);
        centerpanel.add("Bindipxcb", bindipxcb);
        protocolBox.add("Panel", centerpanel);
        mainpanel.add(protocolBox);
        // The listener is added only after every IP field exists, since the handler touches all of
        // them.
        bindipcb.addItemListener(this);
        framePrompt = new JLabel(mf.getMessage("NWIProtMainPage.frameheading"));
        framePrompt.setFont(font);
        addressPrompt = new JLabel(mf.getMessage("NWIProtMainPage.addressheading"));
        addressPrompt.setFont(font);
        pane = new JPanel();
        pane.setBorder(new LineBorder(Color.black));
        // Four rows, one per Bpanel that setupCustom may add.
        pane.setLayout(new GridLayout(4, 1));
        ipxpanel = new JPanel();
        ipxpanel.setLayout(new GridLayout(1, 1));
        ipxpanel.setOpaque(false);
        cippanel.add("Enabledcb", cbindipcb);
        cippanel.add("IPPrompt", cipPrompt);
        cippanel.add("IPAddr", cipaddrtf);
        cippanel.add("MaskPrompt", cmaskPrompt);
        cippanel.add("Mask", cmasktf);
        cippanel.add("GatewayPrompt", cgatewayPrompt);
        cippanel.add("Gateway", cgatewaytf);
        customIPBox.add("Panel", cippanel);
        // Both IP bind checkboxes share one handler, so either one enables or disables the basic
        // and custom IP fields together.
        cbindipcb.addItemListener(this);
        cipxpanel.add("Enabledcb", cbindipxcb);
        cipxpanel.add("FramePrompt", framePrompt);
        cipxpanel.add("AddressPrompt", addressPrompt);
        cipxpanel.add("FrameList", pane);
        cipxpanel.add("IPXpanel", ipxpanel);
        customIPXBox.add("Panel", cipxpanel);
        custominnerpanel.add("IPBox", customIPBox);
        custominnerpanel.add("IPXBox", customIPXBox);
        // bindipxcb gets no listener; only the custom IPX checkbox drives the frame checkboxes.
        cbindipxcb.addItemListener(this);
    }

    // Suggests a classful default mask from the first octet of the IP address
    public void focusGained(FocusEvent focusevent)
    {
        // The mask is only filled when empty, so a mask the user typed is never replaced; the same
        // rule is applied to the custom mask field below.
        Object source = focusevent.getSource();
        NWIProtocols.writeDebug((new StringBuffer("focus gained on")).append(source).toString());
        if(source == masktf)
        {
            NWIProtocols.writeDebug("focus gained on masktf");
            if(masktf != null && (masktf.getText().equals("") || masktf.getText() == null))
            {
                NWIProtocols.writeDebug("mask is empty");
                String ipText = ipaddrtf.getText();
                if(ipText != null && !ipText.equals(""))
                {
                    NWIProtocols.writeDebug("got IP address");
                    StringTokenizer stringtokenizer = new StringTokenizer(ipText, ".");
                    int firstOctet = -1;
                    if(stringtokenizer.hasMoreTokens())
                        firstOctet = Integer.parseInt(stringtokenizer.nextToken());
                    NWIProtocols.writeDebug((new StringBuffer("value is ")).append(firstOctet).toString());
                    if(firstOctet < 127)
                        masktf.setText("255.0.0.0");
                    else
                    if(firstOctet < 192)
                        masktf.setText("255.255.0.0");
                    else
                        masktf.setText("255.255.255.0");
                }
            }
        } else
        if(source == cmasktf)
            if(cmasktf != null && cmasktf.getText().equals(""))
            {
                String cipText = cipaddrtf.getText();
                if(cipText != null && !cipText.equals(""))
                {
                    StringTokenizer stringtokenizer1 = new StringTokenizer(cipText, ".");
                    int cfirstOctet = -1;
                    if(stringtokenizer1.hasMoreTokens())
                        cfirstOctet = Integer.parseInt(stringtokenizer1.nextToken());
                    if(cfirstOctet < 127)
                        cmasktf.setText("255.0.0.0");
                    else
                    if(cfirstOctet < 192)
                        cmasktf.setText("255.255.0.0");
                    else
                        cmasktf.setText("255.255.255.0");
                }
            }
    }

    /**
     * Required by FocusListener; losing focus changes nothing.
     */
    public void focusLost(FocusEvent focusevent) {
    }

    public void gatherDHCPInfo()
    {
        ServerProxy.DhcpResults dhcpresults = null;
        NWIProtocols.writeDebug("dhcpDisabled:" + dhcpDisabled);
        if(dhcpDisabled)
            return;

        // Up to three DHCP attempts
        for(int attempt = 0; attempt < 3; attempt++)
        {
            try
            {
                // The third argument grows by attempt, passing 1, 3 and then 5; a thrown
                // InstallException is logged and the loop goes on to the next attempt.
                dhcpresults = TargetNode.getServerProxy().dhcpRequest(getLogicalName(), 0, 2 * attempt + 1);
            }
            catch(InstallException installexception)
            {
                System.out.println((new StringBuffer("NWICardStruct.gatherDHCPInfo threw exception: ")).append(installexception).toString());
            }
            // A result only counts once it carries a non-empty IP address.
            if(dhcpresults != null && dhcpresults.ipAddress != null && !dhcpresults.ipAddress.equals(""))
                break;
            System.out.println((new StringBuffer("NWICardStruct.gatherDHCPInfo dhcpRequest failed: try number")).append(1 + attempt).toString());
        }

        // With no address after all attempts, no field is touched and no release is sent.
        if(dhcpresults == null || dhcpresults.ipAddress == null || dhcpresults.ipAddress.equals(""))
            return;
        // Mask and gateway are taken from DHCP only when the basic field is still empty, and are
        // then written into both the basic and the custom field.
        if(masktf.getText().equals(""))
        {
            masktf.setText(dhcpresults.netMask);
            cmasktf.setText(dhcpresults.netMask);
        }
        if(gatewaytf.getText().equals(""))
        {
            gatewaytf.setText(dhcpresults.router);
            cgatewaytf.setText(dhcpresults.router);
        }
        if(dhcpresults.dnsAddress1 != null && dhcpresults.dnsAddress1.length() > 0)
            dns1 = new String(dhcpresults.dnsAddress1);
        if(dhcpresults.dnsAddress2 != null && dhcpresults.dnsAddress2.length() > 0)
            dns2 = new String(dhcpresults.dnsAddress2);
        if(dhcpresults.dnsAddress3 != null && dhcpresults.dnsAddress3.length() > 0)
            dns3 = new String(dhcpresults.dnsAddress3);
        if(dhcpresults.domain != null && dhcpresults.domain.length() > 0)
            domain = dhcpresults.domain.trim();
        if(dhcpresults.daAddress1 != null && dhcpresults.daAddress1.length() > 0)
            da1 = new String(dhcpresults.daAddress1);
        if(dhcpresults.daAddress2 != null && dhcpresults.daAddress2.length() > 0)
            da2 = new String(dhcpresults.daAddress2);
        if(dhcpresults.daAddress3 != null && dhcpresults.daAddress3.length() > 0)
            da3 = new String(dhcpresults.daAddress3);
        if(dhcpresults.scopeList != null && dhcpresults.scopeList.length() > 0)
            scopeList = new String(dhcpresults.scopeList);
        // Prefill the network octets of the IP address from the gateway
        for(int octet = 0; octet <= 2; octet++)
            if(masktf.getOctet(octet) == 255 && gatewaytf.getOctet(octet) != 0)
            {
                ipaddrtf.setOctet(octet, gatewaytf.getOctet(octet));
                focusField = 1 + octet;
            }

        // The focus request is posted with invokeLater so it runs after the current event, such as
        // the checkbox change that started this call, has finished.
        final Runnable doSetFocusLater = new Runnable() {
            public void run()
            {
                ipaddrtf.requestFocus(focusField);
            }

        };

        System.out.println((new StringBuffer("NWICardStruct.gatherDHCPInfo requesting focus for octet:")).append(focusField).toString());
        SwingUtilities.invokeLater(doSetFocusLater);
        try
        {
            // The lease is released right after its values are read; a failure to release is
            // ignored.
            TargetNode.getServerProxy().dhcpRelease(getLogicalName());
        }
        catch(InstallException installexception1) { }
    }

    /**
     * Returns the first NAME= value, matched case-insensitively, in upper case, e.g.
     * "NAME=card_1_EII" gives "CARD_1_EII"; null when no such token exists.
     */
    public String getLogicalName()
    {
        for(StringTokenizer stringtokenizer = new StringTokenizer(loadline); stringtokenizer.hasMoreTokens();)
        {
            String token = stringtokenizer.nextToken();
            if(token.toUpperCase().startsWith("NAME="))
                return token.substring(5).toUpperCase();
        }

        return null;
    }

    /**
     * Like getLogicalName but keeps the case and drops the last four characters, e.g.
     * "NAME=card_1_EII" gives "card_1"; the value must be at least four characters long.
     */
    public String getName()
    {
        for(StringTokenizer stringtokenizer = new StringTokenizer(loadline); stringtokenizer.hasMoreTokens();)
        {
            String token = stringtokenizer.nextToken();
            if(token.toUpperCase().startsWith("NAME="))
            {
                String name = token.substring(5);
                return name.substring(0, name.length() - 4);
            }
        }

        return null;
    }

    /**
     * The last SLOT or PORT token wins, kept whole, e.g. "SLOT=3" or "PORT=300"; a SLOT token must
     * be at least five characters long.
     */
    public String getSlot()
    {
        Object first = null;
        Object second = null;
        StringTokenizer stringtokenizer = new StringTokenizer(loadline);
        String slot = null;
        while(stringtokenizer.hasMoreTokens())
        {
            String token = stringtokenizer.nextToken();
            if(token.toUpperCase().startsWith("SLOT"))
            {
                // A slot value longer than five characters after the first five, e.g.
                // "SLOT=100001", clears any slot found so far, while "SLOT=10001" is kept.
                if(token.substring(5).length() > 5)
                    slot = null;
                else
                    slot = token;
                continue;
            }
            if(token.toUpperCase().startsWith("PORT"))
                slot = token;
        }

        // Without a usable token the localized "unknown" message is returned, so the result is
        // never null.
        if(slot == null)
            slot = mf.getMessage("NWICardStruct.SlotUnknown");
        return slot;
    }

    /**
     * Recomputes the flag on each call, so the result always reflects the current ipaddr, mask and
     * gateway.
     */
    public boolean hasChanged()
    {
        hasitChanged();
        return haschanged;
    }

    /**
     * ipaddr, gateway and mask must be non-null here; if saveOrigInfo was never called the
     * originals are null, equals returns false and the card counts as changed.
     */
    private void hasitChanged()
    {
        if(ipaddr.equals(origipaddr) && gateway.equals(origgateway) && mask.equals(origmask))
            haschanged = false;
        else
            haschanged = true;
    }

    public boolean isBound()
    {
        return bound;
    }

    public boolean isChangeable()
    {
        return changeable;
    }

    public boolean isIPEnabled()
    {
        return bindip;
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        Object source = itemevent.getSource();
        if(source == bindipcb || source == cbindipcb)
        {
            // Both IP checkboxes are gated on bindipcb being enabled, so disabling the basic
            // checkbox also silences the custom one.
            if(bindipcb.isEnabled() && !skipbind)
            {
                // 1 is ItemEvent.SELECTED and 2 is ItemEvent.DESELECTED.
                if(itemevent.getStateChange() == 1)
                {
                    setIPFieldsEnabled(true);
                    // DHCP is only tried for a changeable, not yet bound card whose basic mask is
                    // still empty, so re-checking the box after a mask was set does not query
                    // again.
                    if(isChangeable() && !isBound() && masktf.getText().equals(""))
                        gatherDHCPInfo();
                } else
                if(itemevent.getStateChange() == 2)
                    setIPFieldsEnabled(false);
            }
        } else
        if(source == cbindipxcb && !skipbind)
            if(itemevent.getStateChange() == 1)
            {
                // Relies on setupCustom having filled the first numipxframes slots of cbarray.
                for(int frame = 0; frame < numipxframes; frame++)
                    cbarray[frame].checkbox.setEnabled(true);

            } else
            if(itemevent.getStateChange() == 2)
            {
                for(int frame = 0; frame < numipxframes; frame++)
                    cbarray[frame].checkbox.setEnabled(false);

            }
    }

    public void resetChangedFlag()
    {
        haschanged = false;
    }

    /**
     * Copies the current values with null turned into "", giving the baseline for hasChanged.
     */
    public void saveOrigInfo()
    {
        if(ipaddr == null)
            origipaddr = new String("");
        else
            origipaddr = new String(ipaddr);
        if(mask == null)
            origmask = new String("");
        else
            origmask = new String(mask);
        if(gateway == null)
            origgateway = new String("");
        else
            origgateway = new String(gateway);
    }

    public void setBound(boolean bound)
    {
        this.bound = bound;
    }

    public void setChangeable(boolean changeable)
    {
        this.changeable = changeable;
    }

    public void setIPEnabled(boolean bindip)
    {
        this.bindip = bindip;
    }

    /**
     * Enables and makes editable, or disables, all three IP fields and their prompts in both
     * views, so the two views never differ in state.
     */
    public void setIPFieldsEnabled(boolean enabled)
    {
        ipPrompt.setEnabled(enabled);
        ipaddrtf.setValidMsg(enabled);
        ipaddrtf.setEnabled(enabled);
        ipaddrtf.setEditable(enabled);
        maskPrompt.setEnabled(enabled);
        masktf.setValidMsg(enabled);
        masktf.setEnabled(enabled);
        masktf.setEditable(enabled);
        gatewayPrompt.setEnabled(enabled);
        gatewaytf.setValidMsg(enabled);
        gatewaytf.setEnabled(enabled);
        gatewaytf.setEditable(enabled);
        cipPrompt.setEnabled(enabled);
        cipaddrtf.setValidMsg(enabled);
        cipaddrtf.setEnabled(enabled);
        cipaddrtf.setEditable(enabled);
        cmaskPrompt.setEnabled(enabled);
        cmasktf.setValidMsg(enabled);
        cmasktf.setEnabled(enabled);
        cmasktf.setEditable(enabled);
        cgatewayPrompt.setEnabled(enabled);
        cgatewaytf.setValidMsg(enabled);
        cgatewaytf.setEnabled(enabled);
        cgatewaytf.setEditable(enabled);
    }

    /**
     * Only the two IPX bind checkboxes change; the frame checkboxes are switched by
     * itemStateChanged.
     */
    public void setIPXFieldsEnabled(boolean enabled)
    {
        bindipxcb.setEnabled(enabled);
        cbindipxcb.setEnabled(enabled);
    }

    /**
     * Needs ipxvector holding at least numipxframes NWIIPXStruct entries and numipxframes at most
     * 4; pane is not cleared here.
     */
    public void setupCustom()
    {
        for(i = 0; i < numipxframes; i++)
        {
            ipxstruct = (NWIIPXStruct)ipxvector.elementAt(i);
            // The row reuses the entry's own checkbox and address field, so the custom view edits
            // the same components as the entry.
            cbarray[i] = new Bpanel(ipxstruct.enabledcb, ipxstruct.netaddrtf);
            cbarray[i].checkbox.setFont(font);
            pane.add(cbarray[i]);
            // With IPX not bound, every frame checkbox starts disabled until the custom IPX box is
            // checked.
            if(!bindipx)
                cbarray[i].checkbox.setEnabled(false);
            // Only the first frame's detail panel is shown in ipxpanel.
            if(i == 0)
                ipxpanel.add(ipxstruct.mainpanel);
        }

    }
}
