package com.novell.application.install.utils;

import novell.jclient.JCContext;
import novell.jclient.JCDump;
import novell.jclient.JCException;
import novell.jclient.JCPingInfo;
import novell.jclient.JCReferral;
import novell.jclient.JClient;

/*
* <b>NDSComm</b> is used to facilitate NDS communication with the local DS server: loading and
* unloading DLMs through NCP 131 and pinging the server.
*/

public class NDSComm {
	static {
		// JClient is initialized once when the class loads, while finalize calls cleanup for every
		// collected instance.
		JClient.initialize();
	}

	public boolean loadDlm (String dlmName, String admin_object, String admin_pwd) {
		// opcode 1: load DLM
		return loadOrUnloadDlm(dlmName, (byte) 1, admin_object, admin_pwd);
	}

	public boolean unloadDlm (String dlmName, String admin_object, String admin_pwd) {
		// opcode 2: unload DLM
		return loadOrUnloadDlm(dlmName, (byte) 2, admin_object, admin_pwd);
	}

	/*
	* @param dlmName		The name of the DLM to load or unload.
	* @param loadOrUnload 	The NCP 131 opcode, 1 to load or 2 to unload
	* @return				True if the NCP request succeeded.
	*/
	private boolean loadOrUnloadDlm (String dlmName, byte loadOrUnload, String admin_object, String admin_pwd) {

		String dlm_name = dlmName;
		JCContext jcontext = new JCContext();
		// Constructing DSUtil calls JClient.initialize again.
		JCReferral refer = (new DSUtil()).getLocalDSServerReferral();

		try {
			jcontext.connect(0L, refer);
			jcontext.setBaseDN(null, "11..+=*\\");
			String serv_name = jcontext.getServerName();
			System.out.println("Server Name" + serv_name);

			String trustee = admin_object;
			jcontext.resolve(68, trustee);
			System.out.println("Loggin in...");
			jcontext.login(admin_pwd);
			jcontext.authenticate();
			System.out.println("Connected to " + jcontext.getServerName());
		} catch (JCException jcexception1) {
			System.out.println(jcexception1);
			jcontext.free();
			return false;
		}

		/* Build the NCP 131 request buffer:
		* length opcode vendor reserved dataSize dataOffset jarLength dlmName */

		int case2size = 23;
		// A 23-byte header (2 length, 1 opcode, five 4-byte fields) plus the name and a
		// terminating zero. For example, a name of 3 characters gives 27 bytes.
		int case2Spaceleft = case2size + dlm_name.length() + 1;
		byte case2buff[] = new byte[case2Spaceleft];
		byte rtnbuff[] = new byte[20];
		int vendor = 0;

		/* lengthsz bytes */
		case2buff[0] = (byte) ((case2Spaceleft & 0xff00) >> 8);
		// The length is big-endian and counts the whole buffer including itself; only the low 16
		// bits fit. The 4-byte fields after the opcode are little-endian.
		case2buff[1] = (byte) (case2Spaceleft & 0xff);

		//opcodesz bytes
		case2buff[opcodesz] = loadOrUnload;

		/* now we come here to poipulate the rest of the buffer in little endian format */

		//vendorsz bytes
		case2buff[vendorsz + 3] = (byte) ((vendor & 0xff000000) >> 24);
		// Vendor occupies bytes 3 to 6; with vendor 0, all four are zero.
		case2buff[vendorsz + 2] = (byte) ((vendor & 0x00ff0000) >> 16);
		case2buff[vendorsz + 1] = (byte) ((vendor & 0x0000ff00) >> 8);
		case2buff[vendorsz] = (byte) ((vendor & 0x000000ff));

		//reservedsz bytes
		case2buff[reservedsz + 3] = (byte) ((0 & 0xff000000) >> 24);
		case2buff[reservedsz + 2] = (byte) ((0 & 0x00ff0000) >> 16);
		case2buff[reservedsz + 1] = (byte) ((0 & 0x0000ff00) >> 8);
		case2buff[reservedsz] = (byte) ((0 & 0x000000ff));

		//dataSizesz bytes
		case2buff[dataSizesz + 3] = (byte) ((0 & 0xff000000) >> 24);
		case2buff[dataSizesz + 2] = (byte) ((0 & 0x00ff0000) >> 16);
		case2buff[dataSizesz + 1] = (byte) ((0 & 0x0000ff00) >> 8);
		case2buff[dataSizesz] = (byte) ((0 & 0x000000ff));

		//dataOffsetsz bytes
		case2buff[dataOffsetsz + 3] = (byte) ((0 & 0xff000000) >> 24);
		case2buff[dataOffsetsz + 2] = (byte) ((0 & 0x00ff0000) >> 16);
		case2buff[dataOffsetsz + 1] = (byte) ((0 & 0x0000ff00) >> 8);
		case2buff[dataOffsetsz] = (byte) ((0 & 0x000000ff));

		//jarLengthsz bytes
		case2buff[jarLengthsz + 3] = (byte) ((0 & 0xff000000) >> 24);
		case2buff[jarLengthsz + 2] = (byte) ((0 & 0x00ff0000) >> 16);
		case2buff[jarLengthsz + 1] = (byte) ((0 & 0x0000ff00) >> 8);
		case2buff[jarLengthsz] = (byte) ((0 & 0x000000ff));

		//dlmnamesz bytes
		byte ttemp[] = dlm_name.getBytes();
		// The copy is bounded by the character count, while the bytes come from the platform
		// default charset.
		for (int i = case2size; i < case2Spaceleft - 1; i++)
			case2buff[i] = ttemp[i - case2size];

		// Not really a string even tho its NULL terminated
		case2buff[case2Spaceleft - 1] = 0;

		try {
			// An ArrayIndexOutOfBoundsException from the dump is printed and ignored, so the
			// request is still sent.
			JCDump.print(case2buff, 0, case2Spaceleft);
		} catch (java.lang.ArrayIndexOutOfBoundsException e) {
			System.out.println(e);
		}

		int eC = 0;

		// Up to six attempts 4 seconds apart; the sixth failure returns false.
		while (true) {
			eC++;
			System.out.println("Before NCP Request");
			try {
				JClient.ncpRequest(jcontext, 131, case2Spaceleft, case2buff, 20, rtnbuff);
			} catch (JCException ncpEx) {
				System.out.println("NCP Request 131 Failed: " + ncpEx);
				if (eC > 5) {
					jcontext.free();
					return false;
				}
				System.out.println("Trying again ...");
				try {
					Thread.sleep(4000);
				} catch (Exception e) {
					System.out.println("Sleep Failed" + e.toString());
				}
				continue;
			}
			jcontext.free();
			// The code is assembled little-endian from signed bytes. It is printed, and only a
			// zero code returns true.
			int rpcCode = rtnbuff[0] + (rtnbuff[1] << 8) + (rtnbuff[2] << 16) + (rtnbuff[3] << 24);
			System.out.println("NCP 131 RPCccode = " + rpcCode);
			return rpcCode == 0;
		}
	}

	/*
	* This method will retrieve the version of the DS installed on the box.  This is used only for the purpose
	* of retrieving the version of the DS installed on the machine.
	*
	* <p>This method is public.
	*
	* @return  			int: build number as retrieved from DS or zero (0) if a problem is encountered
	*/

	public int getNDSInstalledVersionPingNDS() {
		int buildNum = 0;
		JCContext context = new JCContext();
		JCReferral refer;

		// Same retry rules as DSUtil.getNDSInstalledVersionPingNDS: three attempts, a zero build
		// retries at once, and the result is 0 when no attempt succeeds.
		for (int i = 0; i < 3; i++) {
			try {
				int invokeID = 0;
				context.setBaseDN(null, "11..+=*\\");
				System.out.println("Attempt " + i + " at pinging local NCP server");

				refer = (new DSUtil()).getLocalDSServerReferral();
				System.out.println(refer);
				context.connect(invokeID, refer);
				System.out.println("Connected to " + context.getServerName());
				JCPingInfo pingInfo = context.ping();
				System.out.println("Build version from ping call: " + pingInfo.buildNumber);
				buildNum = pingInfo.buildNumber;

				if (pingInfo.buildNumber == 0)
					continue;

				break;
			} catch (JCException ex) {
				System.out.println(ex);
				try {
					Thread.sleep(100);
				} catch (java.lang.InterruptedException e) {
					System.out.println(e);
				}

				System.out.println("Retry count = " + (i + 1));
				buildNum = 0;
			}
		}

		context.free();
		return buildNum;
	}

	/**
	 * Runs for each collected instance, while initialization happens only once per class load.
	 */
	public void finalize() {
		JClient.cleanup();
	}

	// Length Section
	private final static int lengthsz = 0;

	// Opcode Section
	private final static int opcodesz = lengthsz + 2;

	// Vendor Section
	private final static int vendorsz = opcodesz + 1;

	// Reserved Section
	private final static int reservedsz = vendorsz + 4;

	// Data Size Section
	private final static int dataSizesz = reservedsz + 4;

	// Data Offset Section
	private final static int dataOffsetsz = dataSizesz + 4;

	// JAR File Size Section
	private final static int jarLengthsz = dataOffsetsz + 4;

} // Class ends here
