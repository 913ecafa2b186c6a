package com.novell.application.installwizard.ui;

import com.novell.application.console.shell.Utilities;
import com.novell.application.console.testing.C1Hooks;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** An ActivityBox is a dialog that tells the user that activity is going on.
 *  It has an icon/animation and a String to tell the user what is going on.
 *  You can't make anything disappear until you tell them that they can.
 */
public class ActivityBox extends NonclosableDialog {
    public static final String gifName ="/com/novell/utility/nmsgbox/images/Activity.gif";
    private static Icon theIcon = null;
    private ImmediatelyPaintingComponent wrappingComponent;
    private String msg;
    private static ResourceBundle res = null;
    
    public static class
    ImmediatelyPaintingComponent extends JPanel {
        private final ActivityBox activityBox;
        
        public 
        ImmediatelyPaintingComponent(ActivityBox activityBox_) {
            super();
            activityBox = activityBox_;
        }
        
        /** This method will force a repainting of the entire component.
         */
        public void paintNow() {
            Dimension size = getSize();
            paintImmediately(0, 0, size.width, size.height);
        }
    }
    
    public static String getBundleName() {
        return "com.novell.utility.nmsgbox.resources.NMsgBoxResourceBundle";
    }

    public static void setBundle(ResourceBundle r) {
	    res = r;
	    URL imageUrl = res.getClass().getResource(gifName);
	    try {
		    // getResource(string) finds the image inside the jar file as well
		    // as in the file system.
            theIcon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(imageUrl));
    	} catch(Exception e) {
        }
	}
	static {
	    ResourceBundle r = null;
		res = r;
		try {
	    	r = ResourceBundle.getBundle(getBundleName());
	    } catch (Exception e) {}
	    if (r != null) {
	    	setBundle(r);
	    }
	}
    public void showImmediately() {
        super.setVisible(true);
        wrappingComponent.paintNow();
    }
    
    /** Create an ActivityBox and initialize it with the given parameters.
     * @predicate parent may be null
     * @predicate msg may be null
     * @predicate worker may not be null
     * @predicate arguments may be null or single 
     * @postcondition result is disposable
     */
    public ActivityBox(Component parent, String msg, WorkerInterface worker, Object argument) {
        this(parent, msg, worker, new Object[] {argument});
    }
    
    /** Create an ActivityBox and initialize it with the given parameters.
     * @predicate parent may be null
     * @predicate msg may be null
     * @predicate worker may not be null
     * @predicate arguments may be null
     * @postcondition result is disposable
     */
    public ActivityBox(Component parent, String msg, WorkerInterface worker, Object[] arguments) {
        super(parent, "", worker, arguments);
        if (msg == null)
            msg = "";
        this.msg = msg;
        wrappingComponent = new ImmediatelyPaintingComponent(this);
        this.setLayout(new BorderLayout());
        this.add("Center", wrappingComponent);
        wrappingComponent.setLayout(new BorderLayout());
        JLabel label = new JLabel(msg);
        label.setIcon(theIcon);
        label.setIconTextGap(10);
        Font font = label.getFont();
        label.setFont(new Font(font.getName(), font.getStyle(), font.getSize() + 1));
        wrappingComponent.add("Center", label);
        this.pack();
        Utilities.centerWindow(this);
        C1Hooks.registerWindow(this);
        this.setName("NActivityBox");
    }
}
