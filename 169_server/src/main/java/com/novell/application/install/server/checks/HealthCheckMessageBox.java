/*
 * Modal dialog that shows a message with an optional exclamation icon and a single OK button,
 * centered on the screen. The constructor builds the content with create, sets the title and calls
 * display, which blocks inside setVisible because the dialog is modal. Once OK hides the dialog,
 * control returns and the constructor disposes it. Any Throwable raised along the way is printed,
 * not thrown, so callers get no failure signal.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class HealthCheckMessageBox extends JDialog implements ActionListener 
{
    public static final int ICON_EXCLAMATION  = 0;
    public static final String ICN_EXC  = "exclamation.gif";
    public static final int BUTTONS_OK = 3;
    public static final int WIDTH      = 410;
    public static final int HEIGHT     = 300;

    ToolKit           toolKit   = new ToolKit();
    private MultiLineFocusLabel      label     = null;
    private FeButton         btn1      = null;
    String 			msgStr;
	PropertiesMsgFile mf;    
    private FeImagePanel        img       = null;
    Font font = null;
     
    public HealthCheckMessageBox(JFrame parent,String title, String msg) {
        // The true flag makes the dialog modal, which keeps the constructor waiting in display
        // until OK is pressed.
        super(parent, true);
        try {
			System.out.println("HealthCheckMessageBox.<init>:title="+title);
			create(msg);
            // When the environment supplies a server name, it is put in front of the title with
            // two spaces between them.
            String servName = ToolKit.getDefaultToolKit().getEnvironmentParam("SERVER_NAME");
            if ( servName != null )
				setTitle(servName + "  "+title);
			else
				setTitle(title);
			System.out.println("HealthCheckMessageBox.<init>:calling display");
            display();
			System.out.println("HealthCheckMessageBox.<init>:after display");
            dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public void actionPerformed(ActionEvent e)
    {
        // Only hides the dialog; disposal happens in the constructor after display returns.
        if(e.getSource() == btn1)
	setVisible(false);
        return;
    }
	
    public void create(String msg) 
    {
    	// A NullPointerException from either call falls back to a default message file. font keeps
    	// whatever was set before the exception, which may be null.
    	try {
    		mf = toolKit.getMsgFile();
			font = toolKit.getFont();
    	} catch (NullPointerException e) {
    		mf = new PropertiesMsgFile();
    	}
    	
		msgStr = msg;
		// A null message is shown as empty text.
		if (msgStr == null) msgStr = new String();
		
        btn1 = new FeButton("");
        
        JPanel p = new JPanel(new BorderLayout(5, 5));
        p.setBorder(new EmptyBorder(10, 10, 5, 5));
        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(p, BorderLayout.CENTER);

        btn1.addActionListener(this);
		btn1.setFont(font);
        
        JPanel btns;
        btns = new JPanel(new FlowLayout(FlowLayout.CENTER));
        btn1.setText(mf.getMessage( "FeButton.Ok" ));
        btns.add(btn1);

        p.add(btns, BorderLayout.SOUTH);

        ZipImage imageArchive = new ZipImage();
        Image i1 = null;
        
        i1 = imageArchive.getImage(ICN_EXC);
        // The icon panel is added only when the image archive returns the image; otherwise the
        // message fills the panel without an icon.
        if (i1 != null) {
            img = new FeImagePanel(i1);

            JPanel iconPane = new JPanel(new BorderLayout(0, 0));
            iconPane.add(img, BorderLayout.NORTH);
            p.add(iconPane, BorderLayout.WEST);
        }
        JPanel msgPane = new JPanel(new BorderLayout(0, 0));
        label = new MultiLineFocusLabel();
        label.setText(msgStr);
	    label.setFont(font);
        
        msgPane.add(label, BorderLayout.CENTER);
        p.add(msgPane, BorderLayout.CENTER);
	}

    /**
     * Sizes the dialog to the fixed WIDTH and HEIGHT, gives OK the focus and shows the dialog.
     * Because the dialog is modal, setVisible returns only after it is hidden. The result is
     * always 0.
     */
    public int display() 
    {
		setSize(new Dimension(WIDTH, HEIGHT));
		btn1.requestFocus();
		setVisible(true);
		return (0);
    }
    
	/**
	 * Standalone demo that shows a long sample message and then exits the JVM once the dialog is
	 * closed.
	 */
	public static void main(String argv[])
	{
		JFrame parent = new JFrame();
 		HealthCheckMessageBox mb = new HealthCheckMessageBox(parent, "Testing testing 1 2 3", "Novell Certificate Server Diagnostics (PKIDiag) has encountered discrepancies with the server's security objects. If you proceed with the installation, there is a strong possibility that not all of the NetWare 6.5 components will be installed correctly. You must resolve these discrepancies before proceeding with the installation.\n\nTo resolve these discrepancies, view the PKIDiag repair.log located in the sys:/etc/certserv directory. The repair log lists the errors encountered. For help in troubleshooting these errors, refer to TID 10089099 (http://support.novell.com/cgi-bin/search/searchtid.cgi?/10089099.htm) included in the h ttp://support.novell.com Knowledgebase.");
		System.exit(0);
	}

	public void setVisible (boolean bool) {
		if (bool) {
			/*
			 * set the position so that the dialog is centered on the screen.
			 */
			Rectangle bounds = this.getBounds();
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

			// Clamping the width only changes the x offset, not the dialog's size, and the height
			// is not clamped. On a 1024 by 768 screen, a 410 by 300 dialog lands at x = 307, y =
			// 234.
			if (bounds.width > screen.width) {
				bounds.width = screen.width;
			}


			int x = (screen.width - bounds.width) / 2;
			int y = (screen.height - bounds.height) / 2;

			this.setLocation (x, y);
		}

		super.setVisible (bool);
	}
}
