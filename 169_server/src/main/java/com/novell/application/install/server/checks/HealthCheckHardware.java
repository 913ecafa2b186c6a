/*
 * Runs four hardware health checks against the target server before installation: memory, SYS
 * volume space, boot drive space, and CPU family with feature flags. A caller gets the count from
 * getCheckCnt, describes each check with getCheckInfo, and then runs it by the same number through
 * runCheck, which hands off to a private method. Each check reads measurements from the server
 * proxy and overrides its default thresholds from the response file's P-NWI:Hardware section. It
 * then stores a localized summary in the shared status field and returns SUCCESS, WARNING or
 * FAILED. A failed proxy call yields WARNING, with the exception text as the status.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.server.upgrade.ServerProxy.CPUID;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.Util.SpaceCheck;

public class HealthCheckHardware implements HealthCheckInterface
{
	/**
	 * Holds the text from the most recent check run and is overwritten by every run method, so
	 * getStatus must be read before the next runCheck. It is null until a check has run.
	 */
	private String status;
	/**
	 * Shared message catalog, loaded once in the static initializer and used for check names,
	 * descriptions and status templates.
	 */
	private static PropertiesMsgFile msgFile;
	/**
	 * Maps a 1-based drive number to its letter: number 3 gives index 2, which is C.
	 */
	private static final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final int NETWORK = 102;
	public static final int LOCAL = 103;

	static {
		InstallLocale locale = new InstallLocale();
		msgFile = new PropertiesMsgFile(locale,"HealthCheck",null);
	}

	public int getCheckCnt ()
	{
		// Must match the cases 0 to 3 handled by both getCheckInfo and runCheck.
		return 4;
	}

	public HealthCheckInfo getCheckInfo (int checkNum)
	{
		HealthCheckInfo sci = new HealthCheckInfo();
		String name, description, dependents;
		boolean hidden = false;
		String classname = "com.novell.application.install.server.checks.HealthCheckHardware";
		int type;

		// These numbers line up with runCheck: 0 is memory, 1 is SYS space, 2 is boot drive space
		// and 3 is CPU. Any other number returns null.
		switch (checkNum) {
		case 0:
			name = msgFile.getMessage("HealthCheckHardware.SystemMemoryCheckName");
			description = msgFile.getMessage("HealthCheckHardware.SystemMemoryCheckDescription");
			dependents = "";
			type = LOCAL;
			break;
		case 1:
			name = msgFile.getMessage("HealthCheckHardware.SysVolSizeCheckName");
			description = msgFile.getMessage("HealthCheckHardware.SYSFreeSpaceCheckDescription");
			dependents = "";
			type = LOCAL;
			break;
		case 2:
			name = msgFile.getMessage("HealthCheckHardware.DOSFreeSpaceCheckName");
			description = msgFile.getMessage("HealthCheckHardware.DOSFreeSpaceCheckDescription");
			dependents = "";
			type = LOCAL;
			break;
		case 3:
			name = msgFile.getMessage("HealthCheckHardware.CPUCheckName");
			description = msgFile.getMessage("HealthCheckHardware.CPUCheckDescription");
			dependents = "";
			type = LOCAL;
			// Only the CPU check is marked hidden; all four checks are LOCAL and have no
			// dependents.
			hidden = true;
			break;
		default:
			return null;
		}
		sci.setName(name);
		sci.setDescription(description);
		sci.setClassname(classname);
		sci.setType(type);
		sci.setDependentHealthChecks(dependents);
		sci.setCheckNum(checkNum);
		sci.setHidden(hidden);
		return sci;
	}

	public String getStatus ()
	{
		return status;
	}
	
	private int runCPUCheck ()
	{
		CPUID id = null;
		try
		{
			// On a proxy failure the check reports WARNING rather than FAILED and returns at once,
			// so id is never read while it is null.
			id = TargetNode.getServerProxy().getCPUID();
		}
		catch (InstallException e)
		{
			status = "Exception thrown:"+e.getMessage();
			return HealthCheckInterface.WARNING;
		}

		int requiredFamily = 6;
		int requiredFlags = 0x00000000;
		ResponseFile response = Driver.getInstance().getResponseFile();
		// Response-file values replace the defaults. The default flag mask of zero makes the flag
		// test pass for any CPU.
		requiredFamily = response.getInt("P-NWI:Hardware","Minimum CPU Family",requiredFamily);
		requiredFlags = response.getInt("P-NWI:Hardware","CPU Feature Flags",requiredFlags);
		String args[] = new String[4];
		args[0]=String.valueOf(id.family);
		args[1]=String.valueOf(requiredFamily);
		args[2]=Integer.toHexString(id.featureFlags);
		args[3]=Integer.toHexString(requiredFlags);
		status = msgFile.getMessage("HealthCheckHardware.CPUCheckStatus", args);
		System.out.println(status);
		if (id.family >= requiredFamily)
		{
			// Every bit in the required mask must be set. A required mask of 0x10 against flags of
			// 0x30 gives 0x30 & 0x10 = 0x10, a pass; against 0x20 the result is 0, a failure. A
			// family below the minimum fails without testing the flags.
			if ((id.featureFlags & requiredFlags) == requiredFlags)
				return HealthCheckInterface.SUCCESS;
		}
		return HealthCheckInterface.FAILED;
	}

	private int runDOSFreeSpaceCheck ()
	{
		int dosMBs = 0;
		int freeMBs = 0;
		char dosLetter;
		int dosId;

		try
		{
			dosId = TargetNode.getServerProxy().getServerDrive();
			// Numbers outside 1 to 26 get character code 63 instead of a letter, and the proxy
			// calls below still receive that value.
			if (dosId< 1 || dosId>26)
			{
				dosLetter = 63;
			}
			else
			{
				dosLetter = alphabet.charAt(dosId -1);
			}

			System.out.println("startup drive number is "+dosId);
			System.out.println("startup drive letter is "+dosLetter);

			String windowsPath = TargetNode.getServerProxy().getServerDirectory((byte)dosLetter);
			String fullPath = new String(new Character(dosLetter).toString() + ":\\" + windowsPath);
			System.out.println("startup path is "+windowsPath);
			System.out.println("startup full path is "+fullPath);

			int data[] = TargetNode.getServerProxy().getLocalDriveSize((byte)dosLetter);
			// This proxy array holds free space at index 0 and total size at index 1, the reverse
			// of the order getSysSize uses.
			dosMBs = data[1];
			freeMBs = data[0];
		}
		catch (InstallException e)
		{
			status = "Exception thrown:"+e.getMessage();
			return HealthCheckInterface.WARNING;
		}

		System.out.println("HealthCheckHardWare.runDOSFreeSpaceCheck:dosDriveSize="+dosMBs);
		System.out.println("HealthCheckHardWare.runDOSFreeSpaceCheck:dosDriveFree="+freeMBs);
		ResponseFile response = Driver.getInstance().getResponseFile();
		int bootSizeMin = 30;
		int partSizeMin = 100;
		int bootSizeRec = 50;
		int partSizeRec = 100;
		bootSizeMin = response.getInt("P-NWI:Hardware","Minimum Upgrade Boot Drive Space In Megs",bootSizeMin);
		partSizeMin = response.getInt("P-NWI:Hardware","Minimum DOS Partition Size",partSizeMin);
		bootSizeRec = response.getInt("P-NWI:Hardware","Recommended Upgrade Boot Drive Space In Megs",bootSizeRec);
		partSizeRec = response.getInt("P-NWI:Hardware","Recommended Upgrade DOS Partition Size",partSizeRec);

		String args[] = new String[7];
		args[0] = String.valueOf(dosLetter);
		args[1] = String.valueOf(dosMBs);
		args[2] = String.valueOf(freeMBs);
		args[3] = String.valueOf(partSizeRec);
		args[4] = String.valueOf(bootSizeRec);
		args[5] = String.valueOf(partSizeMin);
		args[6] = String.valueOf(bootSizeMin);
		status = msgFile.getMessage("HealthCheckHardware.DOSFreeSpaceStatus", args);
		System.out.println(status);

		// A drive must meet both the size bar and the free-space bar of a tier. With the defaults,
		// a drive of 200 with 40 free misses the recommended 50 free but meets the minimum 30,
		// giving WARNING.
		if (dosMBs >= partSizeRec && freeMBs >= bootSizeRec)
			return HealthCheckInterface.SUCCESS;

		if (dosMBs >= partSizeMin && freeMBs >= bootSizeMin)
			return HealthCheckInterface.WARNING;

		return HealthCheckInterface.FAILED;
	}

	private int runMemoryCheck ()
	{
		long totalSystemMemory = 0;
		try
		{
			totalSystemMemory = TargetNode.getServerProxy().getTotalServerRam();
		}
		catch (InstallException e)
		{
			status = "Exception thrown:"+e.getMessage();
			return HealthCheckInterface.WARNING;
		}

		System.out.println("HealthCheckHardWare.runMemoryCheck:totalSystemMemory="+totalSystemMemory);
		ResponseFile response = Driver.getInstance().getResponseFile();
		int guiMinimum = 128;
		int guiRecommended = 512;
		int guiReserved = 32;
		guiMinimum = response.getInt("P-NWI:Hardware","GUI Minimum RAM Requirement",guiMinimum);
		guiRecommended = response.getInt("P-NWI:Hardware","GUI Minimum RAM Recommended",guiRecommended);
		guiReserved = response.getInt("P-NWI:Hardware","GUI Maximum Reserved RAM",guiReserved);

		// Rounds up to the next multiple of 16, for display only. A total of 500 gives 500/16 =
		// 31, and 31*16 = 496 differs from 500, so actual = 496 + 16 = 512. An exact multiple such
		// as 512 is left unchanged.
		long actual = totalSystemMemory / 16;
		int round = 0;
		if (actual * 16 != totalSystemMemory)
		{
			/* If its not a clean multiple of 16  round up */
			round = 1;
		}
		actual = actual * 16 + round *16;

		String[] args = new String[3];
		args[0] = String.valueOf(actual);
		args[1] = String.valueOf(guiRecommended);
		args[2] = String.valueOf(guiMinimum);
		status = msgFile.getMessage("HealthCheckHardware.MemoryCheckStatus", args);
		System.out.println(status);

		// The comparisons use the unrounded total and subtract the reserved amount from each
		// threshold. With the defaults the bars are 512 - 32 = 480 for SUCCESS and 128 - 32 = 96
		// for WARNING, so 500 succeeds, 200 warns and 90 fails.
		if (totalSystemMemory >= guiRecommended - guiReserved)
			return HealthCheckInterface.SUCCESS;

		if (totalSystemMemory >= guiMinimum - guiReserved)
			return HealthCheckInterface.WARNING;

		return HealthCheckInterface.FAILED;
	}

	/**
	 * Sends each check number to the matching private check. An unknown number yields WARNING and
	 * leaves status unchanged.
	 */
	public int runCheck (int checkNum, int serverVersion, String user, String password)
	{
		int rc;

		switch (checkNum)
		{
		case 0:
			rc = runMemoryCheck();
			break;
		case 1:
			rc = runSYSFreeSpaceCheck();
			break;
		case 2:
			rc = runDOSFreeSpaceCheck();
			break;
		case 3:
			rc = runCPUCheck();
			break;
		default:
			rc = HealthCheckInterface.WARNING;
		}
		return rc;
	}

	private int runSYSFreeSpaceCheck ()
	{
		int sysMBs = 0;
		int freeMBs = 0;

		// Starts with zero required, so the thresholds below get no product space added when the
		// Products node cannot be found.
		SpaceCheck spaceCheck = new SpaceCheck();
		spaceCheck.required = 0;
		spaceCheck.available = 0;


		try
		{
			int data[] = TargetNode.getServerProxy().getSysSize();
			// getSysSize returns total size at index 0 and free space at index 1.
			sysMBs = data[0];
			freeMBs = data[1];
		}
		catch (InstallException e)
		{
			status = "Exception thrown:"+e.getMessage();
			return HealthCheckInterface.WARNING;
		}

		InstallNodeProxy products;
		try {
			// A ProfileException is treated like a missing node, not as a check failure.
			products = Profile.findNode(Driver.getInstance().getShippingProfile(),"Products");
		}
		catch (ProfileException e) {
			products = null;
		}

		if ( products != null )
			spaceCheck = Util.checkAvailDiskSpace(products);

		System.out.println("HealthCheckHardWare.runSYSFreeSpaceCheck:spaceCheck.required="+spaceCheck.required);
		System.out.println("HealthCheckHardWare.runSYSFreeSpaceCheck:spaceCheck.available="+spaceCheck.available);
		System.out.println("HealthCheckHardWare.runSYSFreeSpaceCheck:Sys size="+sysMBs);
		System.out.println("HealthCheckHardWare.runSYSFreeSpaceCheck:Sys free="+freeMBs);

		ResponseFile response = Driver.getInstance().getResponseFile();
		int ugFreeSysMin = 1500;
		int ugSysMin = 2000;
		int ugFreeSysRec = 3000;
		int ugSysRec = 4000;
		// Product space needed for the install is added only to the free-space thresholds; the
		// volume-size thresholds stay as configured. With the defaults and 500 required, free
		// space must reach 2000 to warn and 3500 to succeed.
		ugFreeSysMin = response.getInt("P-NWI:Hardware","Minimum Upgrade SYS Volume Size",ugFreeSysMin) + spaceCheck.required;
		ugSysMin = response.getInt("P-NWI:Hardware","Minimum SYS Volume Size",ugSysMin);
		ugFreeSysRec = response.getInt("P-NWI:Hardware","Recommended Upgrade SYS Volume Size",ugFreeSysRec) + spaceCheck.required;
		ugSysRec = response.getInt("P-NWI:Hardware","Recommended SYS Volume Size",ugSysRec);
		String[] args = new String[6];
		args[0] = String.valueOf(sysMBs);
		args[1] = String.valueOf(freeMBs);
		args[2] = String.valueOf(ugSysRec);
		args[3] = String.valueOf(ugFreeSysRec);
		args[4] = String.valueOf(ugSysMin);
		args[5] = String.valueOf(ugFreeSysMin);
		status = msgFile.getMessage("HealthCheckHardware.SYSFreeSpaceStatus", args);
		System.out.println(status);

		// A volume must meet both the size bar and the free bar of a tier; meeting only the
		// minimum pair gives WARNING.
		if (sysMBs >= ugSysRec && freeMBs >= ugFreeSysRec)
			return HealthCheckInterface.SUCCESS;

		if (sysMBs >= ugSysMin && freeMBs >= ugFreeSysMin)
			return HealthCheckInterface.WARNING;
			
		return HealthCheckInterface.FAILED;
	}

    public void setHealthCheckNode(HealthCheckNode node) {
    }
}
