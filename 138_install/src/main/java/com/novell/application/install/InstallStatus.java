/*
 * Shows a slideshow of advertisement images in a centered 640x480 window while an install progress
 * bar advances. The constructor reads "AD ID#n" entries of the form "file,seconds" from the
 * response file through getImage, creates the Progress bar and starts a background thread running
 * run(). run() waits for each image to load, queues the next one and paints the current one, then
 * holds it until progress passes that image's share of 100 percent plus its configured seconds.
 * Other threads pause and restart the slideshow with safeSuspend and safeResume, which coordinate
 * through the suspended, waitstatus and callerthread fields and this object's monitor. Most state
 * is static, so a new instance replaces the images, tracker and thread of an earlier one.
 */
package com.novell.application.install;

import com.novell.application.install.util.Progress;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ThreadSafe;
import com.novell.application.install.util.Util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.util.Locale;
import java.util.Vector;

public class InstallStatus extends javax.swing.JWindow implements Runnable,ThreadSafe
{
	public static final String RF_AD_SECTION = "Advertisement";
	public static final String RF_AD_KEY = "AD ID#";
	public static final String RF_AD_DEFAULT_STRING = "No Ad";
	public static final String RF_AD_DEFAULT_TIME = "0";
	/**
	 * Number of images queued for loading before the thread starts; run() then queues each
	 * following image one step ahead of the one shown.
	 */
	public static final int PREREAD_COUNT = 1;
	public static long totalUnits = 0L;
	private boolean progressCenter = false;
	public static final int AD_LEFT = 0;
	public static final int AD_TOP = 0;
	public static final int AD_WIDTH = 640;
	public static final int AD_HEIGHT = 480;
	/**
	 * Slot of the image being shown; run() advances it under the monitor, and paint() falls back
	 * to the last image once it passes the end.
	 */
	private static int index = 0;
	private static int imageCount = 0;
	/**
	 * Set true once the tracker wait for the current image has returned; paint() draws no image
	 * until then.
	 */
	private static boolean loaded = false;
    private static String imageFile;
    private static Long totalAdSeconds;
    /**
     * imageName and imageTime are parallel: entry i holds the file path and display seconds of ad
     * i, appended together by getImage(false).
     */
    private static Vector imageName;
    private static Vector imageTime;
    private static Image[] images;
	public static Progress progress;
	private static ResponseFile response;
	private boolean disableChangeIncrements = false;
	private static Thread statusThread;
	private int progressWidth = 0;
	private int progressHeight = 0;
	/**
	 * Set by initiateSuspend and cleared by safeResume or endStatus; run() checks it to enter
	 * doSuspend.
	 */
	private boolean suspended = false;
	/**
	 * Set by doSuspend just before it waits, so safeSuspend can tell when the status thread has
	 * actually parked.
	 */
	private boolean waitstatus = false;
	private int priority = 0;
	private Thread callerthread = null;
	/**
	 * True only while delayTime or delayImage sleeps, which tells safeSuspend to interrupt the
	 * sleep.
	 */
	private boolean sleepstate  = false;
    private boolean userDialogUp = false;
    private javax.swing.JFrame userFrame =  null;
    private javax.swing.JDialog userDialog =  null;
	public boolean done  = false;
    /**
     * globalVisible holds the last value given to setVisible, and globalDispose blocks
     * mySetVisible once dispose has run.
     */
    private boolean globalVisible = false;
    private boolean globalDispose = false; 
    private static MediaTracker tracker;
	private static Graphics offScrGC;

	public InstallStatus(long units, ResponseFile response)
	{
		this(units, response, 0, 0);
	}

	/**
	 * A width and height of zero, as passed by the two-argument constructor, make startProgress
	 * use the Progress default size.
	 */
	public InstallStatus(long units, ResponseFile response, int w, int h) 
	{
		totalUnits = units;
		this.response = response;
		progressWidth = w;
		progressHeight = h;
		initializeStatus();
	}
	
	public Thread getStatusThread()
	{
		return(statusThread);
	}

	public void initializeStatus() 
	{
	
		imageCount = 0;
		index = 0;
		// This probe only checks whether "AD ID#0" names a real ad. In dummy mode getImage returns
		// before touching the vectors, which do not exist yet. With no ad, progressCenter is set
		// and no images are loaded.
		if (getImage(true) == true) 
		{
	            tracker = new MediaTracker(this);

	            imageTime = new Vector();
	            imageName = new Vector();

	            imageCount = 0;
	            imageCount = 0;

	            // Each successful call appends one entry, and the increment makes the next call
	            // read the next key. With "AD ID#0" and "AD ID#1" present and "AD ID#2" missing,
	            // imageCount ends at 2.
	            while (getImage()) 
	            	imageCount++;

	            images = new Image[imageCount];

	            // Tracker IDs equal the image slots, so run() can wait on exactly the image it is
	            // about to show.
	            for (int index = 0; (index < PREREAD_COUNT) && (index < imageName.size()); index++) 
	    		{
	                    imageFile = (String) imageName.elementAt(index);
	                    images[index] = Toolkit.getDefaultToolkit().getImage(imageFile);
	                    tracker.addImage(images[index], index);
	            }
	    }
	    else
	        progressCenter = true; 

		// Progress must exist before the thread starts, because run() and paint() both call
		// progress.getPercent().
		startProgress(totalUnits, progressCenter);

		// The thread starts even without ads; run() then exits at once because index < imageCount
		// fails.
		statusThread = new Thread(this);
		statusThread.start();
	}

    public boolean getImage()
    { 
		return getImage(false);
    }

    public boolean getImage(boolean isDummyLoad)
    {
		char[] data = new char[1000];
	
		// The key is "AD ID#" plus the current imageCount, and the text "No Ad,0" is passed as the
		// fallback; cnt is the number of characters written into data.
		int cnt = response.getString(RF_AD_SECTION, RF_AD_KEY+imageCount, RF_AD_DEFAULT_STRING+","+RF_AD_DEFAULT_TIME, data);
	
        String tmpFileStr = new String(data, 0, cnt);

		// Text without a comma ends the ad list.
		if(tmpFileStr.indexOf(",") == -1)
			return false;
	
		// The file name is the text before the first comma. Only a name containing a dot is passed
		// to imageFileTolocate, which needs that dot to split off the extension.
		imageFile = tmpFileStr.substring(0, tmpFileStr.indexOf(','));	

		//Get the image details
        if(imageFile.indexOf(".")!=-1)
			imageFile = imageFileTolocate(imageFile, null); 
        
        // eliminate false ad
        if (imageFile.compareTo(RF_AD_DEFAULT_STRING) == 0)
			return false;
        
        // if it is dummy load then no need to get the switching time
		if (isDummyLoad)
			return true;
        
        // get the switching time
        totalAdSeconds = new Long(tmpFileStr.substring(tmpFileStr.indexOf(',')+1, cnt).trim());

        // ad image contained images and timer
        imageName.addElement(imageFile);
        // The seconds are the trimmed text after the first comma; for "ad1.gif, 15" the name is
        // ad1.gif (or a localized variant) and the time is 15. Text that is not a number makes the
        // Long constructor throw NumberFormatException.
        imageTime.addElement(totalAdSeconds);
    
        return true;
    }


	// Picks the most specific existing language/country/variant suffixed image file
	private String imageFileTolocate(String imageFile, String path)
	{
		Locale locale = Locale.getDefault();
		String newfileUrl = null;
		String tvariant = "";
		String tcountry = "";
		String tlanguage = "";
		String ext = "";
		String fileUrl = "";
		String loacalizedImageFile = "";
		// For "img/ad.gif" under locale fr_CA it tries "img/ad_fr.gif", then "img/ad_fr_CA.gif" if
		// that exists, then adds the variant. Each step is tried only when the previous file
		// exists, so a country file without a language file is never chosen.
		fileUrl = imageFile.substring(0, imageFile.lastIndexOf('.'));
		ext = imageFile.substring(imageFile.lastIndexOf('.'), imageFile.length());
		newfileUrl = null;
		loacalizedImageFile = imageFile;

		if (locale.getLanguage() != null)
		{
		  tlanguage = locale.getLanguage();
		  newfileUrl = fileUrl + "_" + tlanguage + ext;
		  if (new File(newfileUrl).exists())
		  {
			loacalizedImageFile = newfileUrl;
			if (locale.getCountry() != null)
			{
			  String fileUrl1 = newfileUrl.substring(0, newfileUrl.lastIndexOf('.'));
			  tcountry = locale.getCountry();
			  newfileUrl = fileUrl1 + "_" + tcountry + ext;
			  if (new File(newfileUrl).exists())
			  {
				loacalizedImageFile = newfileUrl;
				if (locale.getVariant() != null)
				{
				  String fileUrl2 = newfileUrl.substring(0, newfileUrl.lastIndexOf('.'));
				  tvariant = locale.getVariant();
				  newfileUrl = fileUrl2 + "_" + tvariant + ext;
				  if (new File(newfileUrl).exists())
					loacalizedImageFile = newfileUrl;
				}

			  }

			}

		  }

		}
		return loacalizedImageFile;
	}

	public void run()
	{
		Thread thisThread = Thread.currentThread();
		
		// The loop stops when done is set, when endStatus nulls statusThread, when a newer
		// instance has replaced statusThread, or when every image has been shown.
		while((!done) && (statusThread != null) && (statusThread == thisThread) && (index < imageCount))
		{
			if (suspended)
			{
				// doSuspend blocks on this object's monitor until resumed; continue then rechecks
				// all the loop conditions.
				doSuspend();
				continue;
			}

			loaded = false;

			try 
			{
				if (tracker != null)
				{
					// Blocks until the image with ID index has loaded; an interrupt from
					// safeSuspend lands in the catch below.
					tracker.waitForID(index);
				}

				loaded = true;
			} 
			catch (InterruptedException e) 
			{
				if (suspended)
					continue;
			}

			// Queues the next image so it loads while the current one is displayed.
			if ((index + 1) < imageName.size()) 
			{
				imageFile = (String)imageName.elementAt(index + 1);
				images[index + 1] = Toolkit.getDefaultToolkit().getImage(imageFile);
				tracker.addImage(images[index + 1], index + 1);
			}

			setVisible(true);
			repaint();
			Thread.yield();
			
			try 
			{
				// Each image is held until progress reaches its share, polling once a second. With
				// 4 images the share is 100/4 = 25, so image 0 waits for 25% and image 1 for 50%.
				// With 3 images integer division gives 33, so the last one waits for 99%.
				while((progress.getPercent() < ((index+1)*(100/imageCount))) && (!suspended))
					delayTime(1);

				if (suspended)
					continue;

				delayImage(); 
			} 
			catch (InterruptedException ex) 
			{
				System.out.println("Yes, I was in delayImage and  interrupted ........");
				// An interrupt skips the line that clears sleepstate inside delayTime or
				// delayImage, so it is cleared here.
				sleepstate = false;
				if (suspended)
					continue;
			}

			if (index >= 0)
			{
				System.out.println("InstallStatus.run: Flushing imageIndex "+index);
				// Releases the pixel data of the image just shown before moving to the next slot.
				images[index].flush();
			}

			synchronized (this) 
			{
				index++;

				if (index >= images.length)
					break;
			}
		} 
	}

	/**
	 * While it sleeps, sleepstate is true so safeSuspend knows to interrupt; when suspended, it
	 * returns at once.
	 */
	public void delayTime(int timeoutSeconds) throws InterruptedException 
	{
		if (!suspended) 
		{
			sleepstate = true;
			Thread.sleep(timeoutSeconds * 1000);
			sleepstate = false;
		}
	}

	public void delayImage() throws InterruptedException 
	{
		int tmpIndex = 0;

		// Clamps index to the last entry so the time lookup stays in range.
		if (index >= imageCount)
			tmpIndex = imageCount - 1;
		else
			tmpIndex = index;

		System.out.println("Time in delayImgae " +(((Long)imageTime.elementAt(tmpIndex)).intValue()) * 1000);
		System.out.println("InstallStatus.delayImage: start " +(((Long)imageTime.elementAt(tmpIndex)).intValue()) 
	        + " seconds; index "+index+".");

		if (!suspended) 
		{
				sleepstate = true;
				// A 15-second entry sleeps 15 * 1000 = 15000 ms.
				Thread.sleep((((Long)imageTime.elementAt(tmpIndex)).intValue()) * 1000);
				sleepstate = false;
		}

		System.out.println("InstallStatus.delayImage: end " +(((Long)imageTime.elementAt(tmpIndex)).intValue()) 
	        + " seconds; index "+index+".");
	}

    public void setVisible(boolean tvisible) 
    {
        // The flag is stored first and read later on the event dispatch thread, so when calls
        // queue up, the last value set wins.
        this.globalVisible = tvisible;
        try
        {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
         public void run(){
            mySetVisible();
        }});
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
 
    }

    public void mySetVisible()
    {
        // Skipped after dispose or once endStatus has cleared statusThread, so a queued call
        // cannot reshow a finished window.
        if (statusThread != null && ! this.globalDispose) 
        {
            if (globalVisible) 
            {
                this.setBounds(0,0,InstallStatus.AD_WIDTH,InstallStatus.AD_HEIGHT);
            
                //get the screen dimension
                Dimension scSize = Toolkit.getDefaultToolkit().getScreenSize();
                //center it
                this.setLocation((scSize.width - (InstallStatus.AD_WIDTH))/2,
                            (scSize.height - (InstallStatus.AD_HEIGHT))/2);
            }
            super.setVisible(globalVisible);
        }
    }
    

    
	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g) 
	{
		// Draws only after the current image has loaded and while progress is under 100%; past the
		// end the last image stays up.
		if (loaded && (progress.getPercent() < 100)) 
		{
			if (index >= images.length) 
				g.drawImage(images[(images.length - 1)], 0, 0, this);
			else 
				g.drawImage(images[index], 0, 0, this);
		}
		
                // The progress window is raised on every paint. When OS type is 1 and a user
                // screen is registered, that dialog or frame is raised above it, and any Throwable
                // from this is ignored.
                progress.toFront();
                try
                {
                    if(userDialogUp && Util.getOStype()==1)
                    {
                        if( userDialog!=null)
                            userDialog.toFront();

                        if( userFrame!=null)
                            userFrame.toFront();
                    }
                }
                catch(Throwable e){}
	}
	
        public void setUserScreen(javax.swing.JFrame ufr, javax.swing.JDialog udg)
        {
            // Null arguments keep the previous frame or dialog; with both null nothing changes,
            // not even userDialogUp.
            if( ufr ==null && udg==null)
                return;
            
            if( ufr!=null)
                userFrame =  ufr;
            
            if( udg!=null)
                userDialog = udg;
           
            userDialogUp = true;
        }

        public void resetUserScreen()
        {
            userDialogUp = false;
            userFrame =  null;
            userDialog = null;
        }

	public void startProgress(long units, boolean useImageForSizing)
	{
		if ((progressWidth != 0) && (progressHeight != 0))
			progress = new Progress(units, useImageForSizing, progressWidth, progressHeight);
		else
			progress = new Progress(units, useImageForSizing);
	}

	public void changeStatus(int increment, String message)
	{
		// Increments are ignored here after disableChangeStatusIncrementing, while incrementStatus
		// still applies them; the message is updated either way.
		if (increment != 0 && !disableChangeIncrements)
			progress.increment(increment);

		if (message != null)
			progress.updateMessage(message);
	}

	public void incrementStatus(int increment)
	{
		if (increment != 0)
			progress.increment(increment);
	}

	public void disableChangeStatusIncrementing()
	{
		disableChangeIncrements = true;
	}

	public void setTotalUnits(long units)
	{
		progress.setMaxCount(units);
	}

	public void updateMessage(String message)
	{
		progress.updateMessage(message);
	}
	
	public void statusBarMaximize() 
	{
    	    progress.maxCount();
 	}
 	
 	public void dispose()
 	{
   	    // The flag is set before the window is disposed so that a still-pending mySetVisible
   	    // cannot show it again.
   	    this.globalDispose = true;
 	    super.dispose();
 	}

	public void endStatus()
	{
	    System.out.println("InstallStatus.endStatus:before dispose");
	    progress.dispose();	
	    System.out.println("InstallStatus.endStatus:after dispose");

	    // Clearing statusThread ends run()'s loop at its next check. suspended is cleared before
	    // notify, so a thread parked in doSuspend leaves its wait loop instead of waiting again.
	    if (statusThread != null )
	    {
			suspended = false;
			waitstatus=false;
			statusThread = null;
			synchronized (this)
			{
			    notify();
			}
	    }
	}

	public void setDebug(boolean debug)
	{
		progress.setDebug(debug);
	}

	public int getCancelStatus()
	{
		return progress.getCancelStatus();
	}

	public void resetCancelStatus()
	{
		progress.resetCancelStatus();
	}
        
        // Lowers the status thread below the caller and marks it suspended
        private synchronized void initiateSuspend(Thread tcallerthread)
        {
           priority = statusThread.getPriority();
            try
            {
                statusThread.setPriority(tcallerthread.getPriority() -1 );
            }
            catch(Throwable e)
            {
                e.printStackTrace();
            }
            suspended = true;
            callerthread = tcallerthread;
            
        }
	
	public void safeSuspend(Thread tcallerthread)
	{
	   	System.out.println("name of the class calling this "+tcallerthread.getName());

	   	// Runs only when ads exist and the status thread is alive. A MessageBox-named caller
	   	// returns at once if another caller already holds the suspension.
	   	if( imageCount > 0 && statusThread != null && statusThread.isAlive())
	   	{
		    try
		    {
                        if ( callerthread != null && tcallerthread.getName().equals("com.novell.application.install.util.MessageBox") )
                            return;
                        
			// Claims ownership by polling every 100 ms until no other caller holds callerthread.
			while ( true)
			{
			    synchronized (this)
			    {
			        if (callerthread == null)
			        {
			            callerthread = tcallerthread;
			            break;
			        }
			    }
			    Thread.sleep(100);
			}
			      
                      initiateSuspend(tcallerthread);
                      
                      // Interrupts a sleep in delayTime or delayImage so run() reaches doSuspend
                      // without waiting out the delay.
                      if( sleepstate == true)
                            statusThread.interrupt();
		        
		      // Waits until run() parks in doSuspend and sets waitstatus, or until the status
		      // thread has died.
		      while (getWaitStatus() == false)
                      {
                           if(statusThread.isAlive())
                                Thread.sleep(100);
                           else
                                break;
                      }
		    }
		    catch(InterruptedException e)                 
		    { 
                    }
                 }
	}

	public synchronized void safeResume(Thread tcallerthread)
	{
            // Only the thread that suspended may resume. When the status thread is gone, the else
            // branch just clears the flags so a later suspend can claim ownership.
            if( tcallerthread == callerthread)
            {
	   	if( imageCount > 0 && statusThread != null && statusThread.isAlive())
	   	{
			suspended = false;
			waitstatus=false;
			callerthread=null;
			// Wakes doSuspend, whose loop then exits because suspended is now false; the saved
			// priority is restored afterward.
			notify();
			statusThread.setPriority(priority);
 	    	}
		else
		{
	            if(suspended == true)
	            {
				suspended=false;
	            }

		    if (waitstatus == true)
			waitstatus = false;

		    if (callerthread != null)
			callerthread=null;
		}
	    }
	    else
		System.out.println("callerthread is null so nothing to resume ");
		
	}
	
	private synchronized void doSuspend()
	{
		while (suspended)
		{
			try
			{
				// waitstatus is set before each wait so safeSuspend sees the thread as parked; an
				// interrupt cancels the suspension.
				waitstatus=true;
				wait();
			}
			catch(InterruptedException e)
			{
				suspended=false;
				waitstatus = false;
			}
		}
	}

	private boolean getWaitStatus()
	{
		return waitstatus;
	}
	
	public void setDone(boolean b)
	{
	   done = b;
	}
}
