package com.novell.application.install;

import com.novell.application.install.util.Progress;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ThreadSafe;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JWindow;

/**
  * <code>InstallStatus</code> is a splash window class used to display
  * the status of an installation.  This class provides options for 
  * incorporating a status bar, text, advertisement images, and status
  * messages.
*/
public class InstallStatus extends JWindow implements  Runnable, ThreadSafe 
{
	private boolean progressCenter = false;
	private boolean disableChangeIncrements = false;
	private int progressWidth = 0;
	private int progressHeight = 0;

	public static final String RF_AD_SECTION = "Advertisement";
	public static final String RF_AD_KEY = "AD ID#";
	public static final  String RF_AD_DEFAULT_STRING = "No Ad";
	public static final String RF_AD_DEFAULT_TIME = "0";
	public static final int PREREAD_COUNT = 1;
	public static final int AD_LEFT = 0, AD_TOP = 0;
	public static final int AD_WIDTH = 640;
	public static final int AD_HEIGHT = 480;
	public static Progress progress;

	/**
	 * Image and thread state below is static, so it is shared by every instance. Constructing a
	 * second InstallStatus replaces the first one's response file, image list and status thread.
	 */
	public static long totalUnits = 0;
	private static ResponseFile response;
	private static Thread statusThread;
	private static MediaTracker tracker;
	private static Graphics offScrGC;
	private static int index = 0;
	private static int imageCount = 0;
	private static boolean loaded = false;
	private static String imageFile;
	private static Long totalAdSeconds;
	private static Vector imageName;
	private static Vector imageTime;
	private static Image[] images;

	//The following are used for suspending and resuming the images which get displayed
	// in the status window
	private boolean suspended = false; 
	private boolean waitstatus = false; 
	private int priority = 0;
	private Thread callerthread = null;
	private boolean sleepstate = false;

	/**
	* Constructs an InstallStatus object with specified 
	* <code>totalUnits</code> and <code>responseFile</code> values.
	* @param totalUnits Total increment units.
	* @param responseFile Response file to use.
	*/
	public InstallStatus(long totalUnits, ResponseFile responseFile)
	{
		this(totalUnits, responseFile, 0, 0);
	}

	/**
	* Constructs an InstallStatus object with specified 
	* <code>totalUnits</code>, <code>responseFile</code> and
	* <code>panelWidth</code>, and <code>panelHeight</code> values.
	* @param totalUnits Total increment units.
	* @param responseFile Response file to use.
	* @param panelWidth Width of a nonadvertisement panel to use.
	* @param panelHeight Height of a nonadvertisement panel to use.
	* @see #startProgress(long, boolean)
	*/
	public InstallStatus(long totalUnits, ResponseFile responseFile, int panelWidth, int panelHeight)
	{
		this.totalUnits = totalUnits;
		response = responseFile;
		progressWidth = panelWidth;
		progressHeight = panelHeight;
		initializeStatus();
  }

	/**
	* Advances the progress bar by the specified number of units and
	* displays a message on the progress bar.
	* @param inc Units by which to increment progress bar.
	* @param message Message to display on the progress bar.
	* @see #updateMessage(String)
	*/
	public void changeStatus(int inc, String message)
	{
		// A zero increment or disabled incrementing leaves the bar alone, but a non-null message
		// is still shown.
		if (inc != 0 && !disableChangeIncrements) 
		{
			progress.increment(inc);
		}
		if (message != null) 
		{
			progress.updateMessage(message);
		}
	}

	public void delayImage() throws InterruptedException 
	{
		int curImage = 0;
		// Once index has run past the list, the last image's time is used: with imageCount 3 and
		// index 3 this reads entry 2.
		curImage = (index >= imageCount) ? (imageCount-1) : index;
	
		if (!suspended) 
		{
			sleepstate = true;
			// imageTime holds seconds, so 5 becomes a 5000 ms sleep. sleepstate lets safeSuspend
			// interrupt this sleep instead of waiting it out.
			Thread.sleep(((Long)imageTime.elementAt(curImage)).intValue() * 1000);
			sleepstate = false;
		}
	}

	public void delayTime(int sec) throws InterruptedException 
	{
		// Skipped while suspended so a suspension request is not held up by the sleep.
		if (!suspended) 
		{
			sleepstate = true;
			Thread.sleep(sec * 1000);
			sleepstate = false;
		}
	}
	
	/**
	* Disables incrementing of the progress bar.
	*/
	public void disableChangeStatusIncrementing()
	{
		disableChangeIncrements = true;
	}

	/**
	 * Parks the status thread until safeResume clears suspended and notifies. waitstatus tells the
	 * polling loop in safeSuspend that the thread is now parked. An interrupt ends the suspension
	 * at once.
	 */
	private synchronized void doSuspend() 
	{
		while (suspended) 
		{
			try 
			{
				waitstatus = true;
				wait();
			} 
			catch (InterruptedException e) 
			{
				suspended = false;
				waitstatus = false;
			}
		} 
	}

	/**
	* Stops the status thread and closes the progress window.
	*/
	public void endStatus() 
	{
		// Nulling statusThread also makes run's loop condition fail. The progress window is
		// disposed even when no status thread exists.
		if( statusThread != null )
		{
			if (statusThread.isAlive()) 
			{
				statusThread.stop();
			}

			statusThread = null;
		}
    progress.dispose();
	}

	/**
	* Returns the cancel status of the cancel button.
	* @return One of the cancel values listed below.
		<ul>
		<li>Progress.cancelUserCancel = cancel button is pushed</li>
		<li>Progress.cancelWindowClosed</li>
		<li>Progress.cancelNULL</li>
		</ul>
	*/
	public int getCancelStatus() 
	{
		return progress.getCancelStatus();
	}

	/** 
	* Reads the next advertisement image from the response file and 
	* adds it to the <code>imageName</code> vector.  Returns true 
	* if the next image was found, otherwise returns false.
	@return See description.
	*/
	public boolean getImage() 
	{
		return getImage(false);
	}
	/** 
	* Reads the next image and its display time from the response file.
	* Adds the image name to the <code>imageName</code> vector.
	* When <code>countOnly</code> is set to true, returns true if the image exists.
	* otherwise false.   When <code>countOnly</code> is set to false, returns true 
	* if the next image was found, otherwise False.
	* @param countOnly Indicates whether to only get image count, if this set to true
	* otherwise it is set to false. 
	* @return See description.
	*/
	public boolean getImage(boolean countOnly)
	{
		int stringlen = 1000;
		char[] str = new char[stringlen];
		String tstr = null;
		String val = RF_AD_DEFAULT_STRING+","+RF_AD_DEFAULT_TIME;

		// Keys are numbered by imageCount, e.g. "AD ID#0", "AD ID#1". A missing key yields "No
		// Ad,0", which ends the list. The returned count is used as the length of the text placed
		// in str.
		stringlen = response.getString(RF_AD_SECTION, RF_AD_KEY + imageCount, val, str);
		tstr = new String(str, 0, stringlen);

		// An entry is expected as "file,seconds". One without a comma counts as no image.
		if( tstr.indexOf(",") != -1 )
		{
			imageFile = tstr.substring(0, tstr.indexOf(',') );
			// Only names with a dot get the locale lookup, which needs the dot to split name from
			// extension.
			if( imageFile.indexOf('.') != -1 )
			{
				imageFile = imageFileTolocate(imageFile, null);
			}

			if( imageFile.compareTo(RF_AD_DEFAULT_STRING) == 0 )
			{
				return false;
			}
			else
			{
				if( countOnly )
				{
					return true;
				}
				else
				{
					// The seconds are everything after the first comma, trimmed. A non-numeric
					// value makes the Long constructor throw NumberFormatException.
					totalAdSeconds = new Long(tstr.substring(tstr.indexOf(',') + 1,
							stringlen).trim());

					imageName.addElement(imageFile);
					imageTime.addElement(totalAdSeconds);
					return true ;
				}
			}
		}

		return false;
	}

	/**
	* Returns the status thread.
	@return Thread Returns the status thread, otherwise null.
	*/
	public Thread getStatusThread()
	{
		return statusThread;
	}

	private boolean getWaitStatus()
	{
		return waitstatus;
	}

	//Language specific localization for images
	private String imageFileTolocate(String imageStr, String val)
	{
		// Tries more specific files in turn, each only if the previous one exists: for "ad.gif"
		// under de_DE, "ad_de.gif" then "ad_de_DE.gif", then a variant suffix. The most specific
		// existing file wins; otherwise the name is returned unchanged. Relative names resolve
		// against the working directory.
		Locale llangloc= Locale.getDefault();
		String imgnm = imageStr.substring (0,imageStr.lastIndexOf('.'));
		String imgtyp =imageStr.substring (imageStr.lastIndexOf('.'), imageStr.length() );
		String nativename = imageStr;

		if( llangloc.getLanguage() != null )
		{
			String newimgname= imgnm + "_" + llangloc.getLanguage() + imgtyp;
			File newimage = new File(newimgname);
			if( newimage.exists() )
			{
			nativename = newimgname;
				String interimgname = nativename.substring (0, nativename.lastIndexOf('.') );
				if( llangloc.getCountry() != null )
				{
					String countryimgnm= interimgname + "_" + llangloc.getCountry() + imgtyp;
					File countryimagname = new File(countryimgnm);

					if( countryimagname.exists() )
					{
						nativename = countryimgnm;
						String cntryimgname = nativename.substring (0, nativename.lastIndexOf('.') );
						if( llangloc.getVariant() != null )
						{
							String newcntrtimgnm= cntryimgname + "_" + llangloc.getVariant() + imgtyp;
							File newcntryimagname = new File(newcntrtimgnm);

							if( newcntryimagname.exists() )
							{
								nativename = newcntrtimgnm;
							}
						}
					}
				}
			}
		}
    	return nativename;
  }

	/**
	* Advances the progress bar by a specified number of units.
	* @param inc Units by which to increment the progress bar.
	*/
	public void incrementStatus(int inc)
	{
		if(inc != 0) progress.increment(inc);
	}

	/**
	* Prereads images.
	*/
	public void initializeStatus() 
	{
		// Probes only the entry at the current imageCount; ads are set up only when it names a
		// real file.
		if( getImage(true) )
		{
			tracker = new MediaTracker(this);
			imageTime = new Vector();
			imageName = new Vector();
			imageCount = 0;
			imageCount = 0 ;
			// Each successful read appends to both vectors and bumps imageCount, which moves
			// getImage on to the next key.
			while( getImage() )
			{
				imageCount++;
			}

			images = new Image[imageCount];
			// Only the first PREREAD_COUNT images load up front; run loads each next one. Tracker
			// ids equal list positions, so waitForID(index) finds them.
			for( int i=0; i < PREREAD_COUNT; i++ )
			{
				if( i < imageName.size() )
				{
					imageFile = (String)imageName.elementAt(i);
					images[i] = Toolkit.getDefaultToolkit().getImage(imageFile);
					tracker.addImage(images[i], i);
				}
			}
		}
    else
    {
    	// With no ads the progress bar is centered instead.
    	progressCenter = true;
    // temp. print statement
			System.out.println("getImage() in initialize Status returned false ");
		}

  	// progress must exist before the status thread starts, since run and paint read it.
  	startProgress(totalUnits, progressCenter);

		statusThread = new Thread(this);
		statusThread.start();
	}
	
	private synchronized void initiateSuspend(Thread calleethread) 
	{
		// The old priority is saved for safeResume. Dropping the status thread below the caller
		// lets the caller run first. A caller at MIN_PRIORITY gives an out-of-range value;
		// setPriority then throws, and that is only printed.
		priority = statusThread.getPriority();

		try
		{
			statusThread.setPriority(calleethread.getPriority() - 1);
		} 
		catch (Throwable t) 
		{
			t.printStackTrace();
		}
		suspended = true;
		callerthread = calleethread;
	}

	/**
	 <b>Warning! Contains undocumented methods.</b>
	 @undocumented paint()
	 */
	public void paint(Graphics g) 
	{
		// loaded is false while the current image is still loading, so nothing is drawn then. Past
		// the end of the list the last image stays up; at 100% no image is drawn.
		if( loaded )
		{
			if( progress.getPercent() < 100 )
			{
				if( index >= images.length )
				{
					g.drawImage(images[images.length-1],0,0,this);
				}
				else
				{
					g.drawImage(images[index],0,0,this);	
				}
			}
		}
    	// Keeps the progress window above this window after each repaint.
    	progress.toFront();
  	}	
	
	/**
	* Resets the cancel status of the cancel button.
	*/
	public void resetCancelStatus() {
		progress.resetCancelStatus();
	}
	
	/**
	 <b>Warning! Contains undocumented methods.</b>
	 @undocumented run()
	*/
	public void run() 
	{
		Thread mythread = Thread.currentThread();

		// Stops once endStatus nulls or replaces statusThread, or when every image has been shown.
		while ((statusThread != null) && (statusThread == mythread) && (index < imageCount)) 
		{
			if (suspended) 
			{
				doSuspend();
			} 
			else 
			{
				loaded = false;

				try
				{
					if (tracker != null) 
					{
						// Blocks until the image with tracker id index has loaded.
						tracker.waitForID(index);
					}
					loaded = true;
				} 
				catch (InterruptedException e) 
				{
					System.out.println("I was interrupted while waiting tracker to get image ");	// for testing
					// An interrupt from safeSuspend restarts the loop, which then parks in
					// doSuspend.
					if( suspended ) 
					{
						continue;
					}
				}

				// preload the next image while the current one is shown
				int i = index + 1;

				if( i < imageName.size() ) 
				{
					imageFile = (String)imageName.elementAt(i);
					images[i] = Toolkit.getDefaultToolkit().getImage(imageFile);
					tracker.addImage(images[i], i);
				}

				this.setVisible(true);
				this.repaint();
				Thread.yield();
 				try 
				{
					// Each image stays up until progress reaches its share. With 3 images 100/3 is
					// 33, so the thresholds are 33, 66 and 99 percent. With more than 100 images
					// the integer division gives 0 and the wait is skipped.
					while( (progress.getPercent() < ( (index + 1) * (100/imageCount) ) ) && !suspended )
					{		
						delayTime(1);
					}
					
					if( suspended ) { continue; }
					// Once the threshold is reached, the image's configured seconds are added on
					// top.
					delayImage();
 				} 
				catch (InterruptedException e) 
				{
					System.out.println("Yes, I was in delayImage and  interrupted ........");		// testing
					sleepstate = true; //correcting the sleeping state flag 
					if( suspended ) { continue; }
				}
				if( index >= 0 )
				{
					// Releases the loaded data of the image just shown.
					images[index].flush();
				}

				// index advances under the same lock that safeResume and initiateSuspend hold.
				synchronized(this) 
				{
					index++;
					if( index >= images.length ) { break; }
				}
			}
				
		}
    	statusThread.stop();
	}

	public synchronized void safeResume(Thread calleethread)	
	{
		// Only the thread that suspended the status thread can resume it.
		if ( calleethread == callerthread )
		{
			if ( imageCount > 0 && statusThread.isAlive() )
			{
				suspended = false;
				waitstatus = false;
				callerthread = null;
				// Wakes doSuspend; the saved priority is then put back.
				notify();
				statusThread.setPriority(priority);
			}
			else
			{
				// With no images or a dead status thread there is nothing to wake, so only the
				// flags are cleared.
				if( suspended ) { suspended = false; }
				if( waitstatus ){ waitstatus = false; }
				if( callerthread != null ) { callerthread = null; }
			}
		}
		else
		{
			// for testing
			System.out.println("callerthread is null so nothing to resume ");	
		}
	}

	/**
	* Suspends the status thread on behalf of the calling thread. 
	*/
	public void safeSuspend(Thread calleethread)	
	{
		System.out.println("name of the class calling this " + calleethread.getName() );
		if( imageCount > 0 && statusThread.isAlive() )
		{
			try
			{
				// A thread named after the MessageBox class that arrives while another caller
				// holds the suspension returns at once instead of queuing.
				if ( callerthread != null && calleethread.getName().equals("com.novell.application.install.util.MessageBox") )
				{
					return;
				}
				boolean status = true;
				// status never changes in this loop, so it polls every 100 ms until the current
				// holder resumes and clears callerthread.
				while ( status != false && callerthread != null )
				{
					Thread.sleep(100);
				}
				
				initiateSuspend(calleethread);

				// A status thread asleep in delayTime or delayImage is interrupted so it sees the
				// suspension without finishing the sleep.
				if( sleepstate ) { statusThread.interrupt(); }

				status = getWaitStatus();
				// Returns only once the status thread is parked in doSuspend or has died. An
				// interrupt of the caller ends the wait silently.
				while ( !status && statusThread.isAlive() )
				{
					Thread.sleep(100);
					status = getWaitStatus();
				}
			}
			catch( InterruptedException ie ) 
			{
			}
		}
	}
	
	/**
 	* Sets debug mode. When the debug boolean value is set to true, the 
 	* cancel button is enabled, otherwise it is disabled. 
 	* @param debug Set to true for debbuging. 
 	*/
	public void setDebug(boolean debug)
	{
		progress.setDebug(debug);
	}

	/**
 	* Sets the number of progress bar increments.  
 	* @param totalUnits Number of progress bar increments.
 	*/
	public void setTotalUnits( long totalUnits )
	{
		progress.setMaxCount( totalUnits );
	}

	/**
 	* Sets the visibility of the component. 
 	* @param visible Sets to true to make visible, otherwise is set to false.
 	*/
	public void setVisible( boolean visible )
	{
		if(visible)
		{
			// need to add code to handle splash screen resolution and location
			this.setBounds(AD_LEFT, AD_TOP, AD_WIDTH, AD_HEIGHT);
			Toolkit tk = Toolkit.getDefaultToolkit();
			Dimension d = tk.getScreenSize();
			int screenHeight = d.height;
			int screenWidth = d.width;
			// Centers the 640x480 window: on a 1024x768 screen x is 192 and y is 144. On a screen
			// smaller than the window the offset goes negative.
			int x = (screenWidth - AD_WIDTH)/2;
			int y = (screenHeight - AD_HEIGHT)/2;
			this.setLocation(x, y);
		}
		super.setVisible(visible);
	}

	/**
 	* Starts the actual progress window display.
 	* @param totalUnits Total number of progress bar increments. 
 	* @param progressCenter Places progress bar in the center when set to true.
	*/
	public void startProgress(long totalUnits, boolean progressCenter) 
	{
		// The panel size is used only when both dimensions are non-zero.
		if (progressWidth !=0 && progressHeight !=0)
		{
			progress = new Progress(totalUnits, progressCenter, progressWidth, progressHeight);
		} 
		else 
		{
			progress = new Progress(totalUnits, progressCenter);
		}
	}

	/**
	* Maximizes the value of the progress bar. 
	*/
	public void statusBarMaximize() {
		progress.maxCount();
	}
	/**
 	 <b>Warning! Contains undocumented methods.</b>
 	 @undocumented update()
 	*/	
	public void update(Graphics g) 
	{
    	/*
			* Painting directly without clearing the background
    	* avoids flicker
    	*/
    	paint(g);
	}

	/**
 	* Updates the progress window message specified in the message argument. 
 	* @param message Text string message to display on the progress window. 
 	* @see #changeStatus(int, String)
 	*/
	public void updateMessage(String message) 
	{
    	progress.updateMessage(message);
  	}
}
