package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A transparent panel with a titled etched border. It can optionally wrap a component in a
 * JScrollPane that carries the titled border.
 */
public class DescriptionPanel extends JPanel{
    Font tkFont;
    JScrollPane sp;

    /**
     * @param title title of the panel
     * @param comp component to decorate
     */
    public DescriptionPanel(String title, Component comp){
        ToolKit tk = new ToolKit();
        this.tkFont = tk.getFont();
        this.setFont(tkFont);
        // The titled border goes on the scroll pane rather than on this panel, so the title frames
        // the scrolling area.
        sp =  new JScrollPane(comp);
        setLayout(new BorderLayout());
        TitledBorder tb;
        EtchedBorder eb;
        eb = new EtchedBorder();

        tb = new TitledBorder(eb, title);
        tb.setTitleFont(tkFont);
        // Both the scroll pane and the panel are non-opaque so the parent's background shows
        // through.
        sp.setOpaque(false);
        sp.setBorder(tb);
        add("Center", sp);
        setOpaque(false);
    }

    /**
     * @param title Title of this panel
     */
    public DescriptionPanel(String title){
        // No scroll pane is made here and sp stays null; the border sits on the panel itself and
        // the caller adds the content.
        ToolKit tk = new ToolKit();
        this.tkFont = tk.getFont();
        this.setFont(tkFont);

        TitledBorder tb;
        EtchedBorder eb;
        eb = new EtchedBorder();

        tb = new TitledBorder(eb, title);
        tb.setTitleFont(tkFont);

        this.setOpaque(false);
        setBorder(tb);
    }
}
