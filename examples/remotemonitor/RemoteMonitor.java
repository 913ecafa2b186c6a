// The remote monitor's controls in a frame: the channels published on the host given on the
// command line, and the console output of the channel chosen there (closing the frame
// disconnects). Errors go to standard error.
import com.novell.application.zenworks.services.console.remotemonitor.ChannelChooser;
import com.novell.application.zenworks.services.console.remotemonitor.MonitorComponent;
import java.awt.BorderLayout;
import java.net.InetAddress;
import java.util.Properties;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import org.omg.CORBA.ORB;

class RemoteMonitor
{
	public static void main(String[] args) throws Exception
	{
		Properties props = new Properties();
		props.put("ORBdisableLocator", "true");
		ORB orb = ORB.init(new String[0], props);
		ChannelChooser chooser = new ChannelChooser();
		MonitorComponent monitor = new MonitorComponent(500, 25, 80, orb);
		chooser.addActionListener(e -> {
			try
			{
				monitor.clear();
				monitor.setRemoteChannel((InetAddress) e.getSource(), e.getActionCommand());
			}
			catch (Exception ex)
			{
				System.err.println(ex);
			}
		});
		chooser.UpdateHost(orb, InetAddress.getByName(args[0]));

		JFrame frame = new JFrame(args[0]);
		frame.getContentPane().add(new JScrollPane(chooser), BorderLayout.WEST);
		frame.getContentPane().add(monitor, BorderLayout.CENTER);
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				monitor.Disconnect();
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
}
