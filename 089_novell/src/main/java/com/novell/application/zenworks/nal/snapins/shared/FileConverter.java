package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALProgressDlg;
import com.novell.application.zenworks.nal.common.ui.ProgressPanel;
import com.novell.application.zenworks.nal.snapins.application.application;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Converts a file between AXT and AOT on a daemon thread while a progress dialog is shown. The
 * thread disposes the dialog when it ends.
 */
public class FileConverter {

    /* Store the component that is asking for this, used for a root 
    for the dialog the progress goes into
    */
    private ProgressPanel progressPanel;
    private NALProgressDlg dlg;
    private ConvertThread thread;
    private JFrame parentFrame;

    // Define the constants for the possible conversion types
    private final int TO_AXT = 0;
    private final int TO_AOT = 1;

    //	Contructor
    public FileConverter(JFrame parent) {
        parentFrame = parent;

        //	Create the progress panel
        Image image = NALCommonUI.getImageAsync("CreatObj99.gif");

        progressPanel = new ProgressPanel(image, "", application.getString("ID_convertingFileKey"));
        // The maximum is not known yet. It is set by the first progress callback from the total
        // size.
        progressPanel.setMinimum(0);

        //	Create the progress dialog
        dlg = new NALProgressDlg(parentFrame, application.getString("ID_convertFileCaptionKey"), progressPanel);
        ((Component) dlg).setSize(300, 200);
        // The conversion starts once the dialog is open: a dispose() before show() would leave
        // show() blocked.
        dlg.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) { thread.start(); }
        });

    }

    //	Method to convert from AXT to AOT
    public void toAOT(String source, String target) {
        // Create the conversion thread
        thread = new ConvertThread(this, TO_AOT, source, target);
        // The thread starts once the dialog is open. It disposes the dialog itself after
        // success or failure.

        // show the progress dialog
        ((NDialog) dlg).show();
    }//toAOT

    public void toAXT(String source, String target) {
        // Create the conversion thread
        thread = new ConvertThread(this, TO_AXT, source, target);

        // show the progress dialog
        ((NDialog) dlg).show();
    }//toAXT
    private static class ConvertThread extends Thread {

        private final FileConverter owner;
        private int type;
        private String source;
        private String target;

        public ConvertThread(FileConverter owner, int conversionType, String theSource, String theTarget) {
            this.owner = owner;
            // Priority 4 is one below Thread.NORM_PRIORITY. As a daemon, the thread does not keep
            // the JVM alive on exit.
            setPriority(4);
            setDaemon(true);

            //Store our input variables
            type = conversionType;
            source = theSource;
            target = theTarget;
        }

        @Override
        public void run() {
            // TO_AXT runs the AOT-to-AXT conversion, and any other type runs AXT-to-AOT. Either
            // way, a failure shows an error box and the dialog is still disposed.
            if (type == owner.TO_AXT) {
                try {
                    ConversionFunc func = new ConversionFunc(owner);
                    func.nwappConvertAOTtoAXT(source, target, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    NMsgBox msg = new NMsgBox(owner.parentFrame, application.getString("ERROR"), application.getString("ID_conversionFailedKey"), 3);
                    ((NDialog) msg).show();
                }
            } else { // AXT to AOT

                try {
                    ConversionFunc func = new ConversionFunc(owner);
                    ((AotConversionFuncs) func).nwappConvertAXTtoAOT(source, target, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    NMsgBox msg = new NMsgBox(owner.parentFrame, application.getString("ERROR"), application.getString("ID_conversionFailedKey"), 3);
                    ((NDialog) msg).show();
                }

            }
            ((Dialog) owner.dlg).dispose();
        }
    }

    //	The class to do the conversion
    private static class ConversionFunc extends AotConversionFuncs {

        private final FileConverter owner;

        public ConversionFunc(FileConverter owner) {
            this.owner = owner;
        }

        public int callbackFunc(Component extraData, int entriesRead, int currPos, int totalSize) {
            // The first callback sets the maximum. With a totalSize of 2000 and a currPos of 500,
            // the panel shows a quarter done. The callback always returns 0.
            if (entriesRead == 1) {
                //	Set the maximum
                owner.progressPanel.setMaximum(totalSize);
            }
            owner.progressPanel.setValue(currPos);
            return 0;
        }
    }
}
