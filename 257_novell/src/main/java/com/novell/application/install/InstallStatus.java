/*
 * Shows advertisement images, listed in the response file, in a 640x480 window at the screen
 * origin while the install runs, beside a shared progress bar. The constructor stores the unit
 * total and the response file. It then reads the "AD ID#n" entries, preloads the first image,
 * creates the progress bar and starts a thread that executes run. That thread shows each image for
 * its listed time, then waits until progress passes that image's share before moving to the next
 * one. All ad and progress state is static, so every instance shares it, and most public methods
 * just forward to the progress bar.
 */
package com.novell.application.install;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Vector;

/**
 * Class InstallStatus
 *
 */
public class InstallStatus extends Window
                           implements Runnable
{
    //----------------------------------------------------------------------------------------------------

    public static final String RF_AD_SECTION = "Advertisement";
    /**
     * The key is suffixed with the ad number, e.g. "AD ID#0" for the first ad.
     */
    public static final String RF_AD_KEY = "AD ID#";
    /**
     * The default value "No Ad,0" is returned for a missing key, and its file name part marks the
     * end of the ad list.
     */
    public static final String RF_AD_DEFAULT_STRING = "No Ad";
    public static final String RF_AD_DEFAULT_TIME = "0";
    /**
     * Number of images requested before the thread starts; each later image is requested one step
     * ahead inside run.
     */
    public static final int PREREAD_COUNT = 1;
    public static long totalUnits = 0;
    private static ResponseFile response;
    private static Thread statusThread;

    private static MediaTracker tracker;
    private static Graphics offScrGC;
    private static int index;
    private static int imageCount;
    private static boolean loaded;
    private static String imageFile;
    private static Long totalAdSeconds;
    private static Vector imageName;
    private static Vector imageTime;
    private static Image[] images;

    /**
     * True when there are no ads; it is passed to the progress bar as its centered flag.
     */
    private boolean progressCenter = false;

    public static final int AD_LEFT = 0;
    public static final int AD_TOP = 0;
    public static final int AD_WIDTH = 640;
    public static final int AD_HEIGHT = 480;

    /** Progress bar
     *
     */
    public static Progress progress;

    //----------------------------------------------------------------------------------------------------

    /** Constructor method
     *
     *  @param maxbar
     *  @param rf
     */
    public InstallStatus(long maxbar, ResponseFile rf)
    {
        // The window is owned by a new Frame and uses no layout manager, so its size and position
        // are set only in setVisible.
        super (new Frame());
        this.setLayout(null);

        totalUnits = maxbar;
        response = rf;     // response file parser
        initializeStatus();
    }
    //----------------------------------------------------------------------------------------------------

    public Thread getStatusThread() { return statusThread; }

    //----------------------------------------------------------------------------------------------------

    // start ad thread.
    public void initializeStatus()
    {

        // Counters are reset so that getImage starts reading from key 0.
        imageCount = 0;
        index = 0;
        // The dry run only checks whether entry 0 exists; it must come first because the vectors
        // it would fill are not yet created.
        if (getImage(true)) {
            tracker = new MediaTracker(this);

            imageTime = new Vector();
            imageName = new Vector();
            imageCount = 0;

            imageCount = 0;

            // Each successful call reads key imageCount and appends an ad, so the first missing
            // key ends the list; e.g. keys 0, 1 and 2 give imageCount 3.
            while (getImage())    //put the values from Parser into Vectors
                imageCount++;
            images = new Image[imageCount];
            for (int j = 0; j < PREREAD_COUNT && j < imageName.size(); j++) {
                imageFile = (String) imageName.elementAt(j);

                images[j] = Toolkit.getDefaultToolkit().getImage(imageFile);
                // Each tracker ID equals the image's index, which lets run wait on an image by its
                // index.
                tracker.addImage(images[j], j);
            } //end for
        } else {
            progressCenter = true;
        }

        startProgress(InstallStatus.totalUnits,progressCenter);

        // The thread is started even when there are no ads; with imageCount 0, run leaves its loop
        // at once.
        statusThread = new Thread(this);
        statusThread.start();
        
    }
    //----------------------------------------------------------------------------------------------------
    public boolean getImage()
      {
	return getImage(false);
      }
    //----------------------------------------------------------------------------------------------------
    
    public boolean getImage(boolean dryRun)

    {
        char[] value = new char[1000];
        // actual is the number of characters written into value, and only that many are used
        // below.
        int actual = response.getString(
                         RF_AD_SECTION, //section
                         RF_AD_KEY+imageCount, //key value
                         RF_AD_DEFAULT_STRING+","+RF_AD_DEFAULT_TIME, //default value
                         value); //char array
        String values = new String(value, 0, actual);
        // The file name is the text before the first comma; a value with no comma makes indexOf
        // return -1, and substring then throws.
        imageFile = values.substring(0, values.indexOf(','));
        if (imageFile.compareTo(RF_AD_DEFAULT_STRING) == 0)
            return false;

	if (dryRun)
	  return true;

        // The seconds are the trimmed text after the comma, e.g. "ad1.gif, 30" gives 30; text that
        // is not a number throws NumberFormatException.
        totalAdSeconds = new Long(values.substring(
                         values.indexOf(',')+1, actual).trim());
        imageName.addElement(imageFile);
        imageTime.addElement(totalAdSeconds);
        return true;
    }
    //----------------------------------------------------------------------------------------------------
    
    public void run()
    {
        Thread me = Thread.currentThread();
        // The loop ends when statusThread is replaced or set to null, or when every ad has been
        // shown.
        while (statusThread != null && statusThread == me && index < imageCount) {
            loaded = false;
            try {
                if (tracker != null)
                    tracker.waitForID(index);
                loaded = true;
            } catch (InterruptedException e) {}

            // Requests the next image now, so that it can load while the current one is displayed.
            if ((index + 1) < imageName.size()) {
                imageFile = (String) imageName.elementAt(index+1);
                images[index + 1] = Toolkit.getDefaultToolkit().getImage(imageFile);
                tracker.addImage(images[index + 1], index + 1);
            }

            setVisible(true);
            repaint();
            delayImage();
            // Holds each ad until progress reaches its share, checking in 5-second steps; with 4
            // ads the share is 25, so ad 0 waits for 25% and ad 1 for 50%. With more than 100 ads,
            // 100/imageCount is 0 and there is no wait.
            while (InstallStatus.progress.getPercent() < (index + 1) * (100/imageCount)) {
                delayTime(5);
            }
            if (index >= 0 )
                images[index].flush();
            // index is advanced under the instance lock, and the loop exits once it passes the
            // last image.
            synchronized (this) {
                index++;
                if (index >= images.length)
                    break;
            }
        }
        statusThread.stop();
    }
    //----------------------------------------------------------------------------------------------------
    
    public void delayTime(int delay)
    {
        try {
            Thread.sleep(delay * 1000);
        } catch (InterruptedException e) {}
    }
    //----------------------------------------------------------------------------------------------------
    
    public void delayImage()
    {
        // Clamps the index to the last ad, so its display time is used after the list is
        // exhausted.
        int adIndex = 0;
        if (index >= imageCount)
            adIndex = imageCount - 1;
        else
            adIndex = index;
        try {
            // The stored ad time is in seconds and is converted to milliseconds for sleep.
            Thread.sleep((((Long)imageTime.elementAt(adIndex)).intValue()) * 1000);
        } catch (InterruptedException e) {}
    }

    public void setVisible(boolean show)
    {
        if (show == true) {
            // Every time the window is shown, it is placed at the screen origin at the fixed ad
            // size.
            setBounds(AD_LEFT,
                      AD_TOP, AD_WIDTH, AD_HEIGHT);
            setLocation(0,0);
        }
        super.setVisible(show);
    }

    public void update(Graphics grphcs)
    {
        // Goes straight to paint, so repaints draw over the window without the default background
        // clearing.
        paint(grphcs);
    }

    public void paint(Graphics g)
    {
        // Draws only after the current image has finished loading and while progress is under
        // 100%; once index runs past the end, the last image is drawn instead.
        if (loaded) {
          if (InstallStatus.progress.getPercent() < 100)
	    {
                if (index >= images.length)
		  {
                    g.drawImage(images[images.length - 1], 0, 0, this);
		  }
                else
		  {
                    g.drawImage(images[index], 0, 0, this);
		  }
	    }
        }
        // Raises the progress bar above the ad window on every paint.
        progress.toFront();
    }
    //----------------------------------------------------------------------------------------------------
    
    /** startProgress method
     *
     *  @param max
     */
    public void startProgress(long max,boolean centered)
      {
	// Replaces the shared static progress bar that every forwarding method below uses.
	InstallStatus.progress = new Progress(max,centered);
      }

    //----------------------------------------------------------------------------------------------------

    /** Change the status bar.
     * @param l increment
     * @param m message
     */
    public void changeStatus(int l,String m){
        // A zero increment or a null message leaves that part of the progress bar unchanged.
        if(l!=0)
            InstallStatus.progress.increment(l);

        if(m!=null)
            InstallStatus.progress.updateMessage(m);
    }

    //----------------------------------------------------------------------------------------------------

    /** Change just the message in the status bar.
     * @param m message
     */
    public void updateMessage(String m)
    {
        InstallStatus.progress.updateMessage(m);
    }

    //----------------------------------------------------------------------------------------------------

    /** set the status bar to maximum
     *
     */
    public void statusBarMaximize()
    {
        InstallStatus.progress.maxCount();
    }

    //----------------------------------------------------------------------------------------------------

    /** end and clean up resources used by StatusBar
     *
     */
    public void endStatus()
    {
        // Stops the ad thread only if it is still running, then disposes the progress bar and this
        // window.
        if(statusThread != null && statusThread.isAlive())
	    statusThread.stop();
        InstallStatus.progress.dispose();
        this.dispose();
    }

    //----------------------------------------------------------------------------------------------------

    /** enable debug for StatusBar display
     *
     *  @param isOn
     */
    public void setDebug(boolean isOn)
    {
        InstallStatus.progress.setDebug(isOn);
    }

    //----------------------------------------------------------------------------------------------------
    /* gets the cancel status flag */

    public int getCancelStatus()
    {
      return InstallStatus.progress.getCancelStatus();
	    
    } // getCancelStatus
    //----------------------------------------------------------------------------------------------------
} // class
