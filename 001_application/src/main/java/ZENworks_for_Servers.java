/*
 * Starts the program by running a Facilitator built from the command-line arguments on its own
 * thread, then waits for that thread to finish.
 */
import com.novell.application.servman.facilitator.Facilitator;

public class ZENworks_for_Servers {
    public static void main(String argv[]) {
		
		Thread.currentThread().setName("ZENworks for Servers Startup");
        
		System.out.println("ZENworks for Servers was paused while another process loads...");
        
		Facilitator facilitator = new Facilitator(argv);
		Thread t = new Thread(facilitator);
        t.start();
		try{       
            t.join();
		}
		catch (InterruptedException e){
            // If the wait is interrupted, main ends without waiting any further.
            System.out.println("ZENworks for Servers Thread was interrupted");
		}	
    }
}
