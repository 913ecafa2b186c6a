/*
 * Runs one copy from a server's DOS drive to NetWare as a please-wait action:
 * NetWareDos.copyFromDos builds it, calls display, then reads the Response left in rsp.
 */
package com.novell.application.install.util;

class NetWareDosCopyFromDosAction extends PleaseWaitAction {
    private final String destinationFile;

    private final String destinationPath;

    private final String dosSourceFile;

    private final String dosSourcePath;

    private final NetWareDos netWareDos;

    private final int versionCheckOption;

    /**
     * Null until action runs; it then holds the retCode, state and copyEngineState from
     * internalCopyFromDos.
     */
    NetWareDos.Response rsp;

    NetWareDosCopyFromDosAction(String destinationFile, 
			String destinationPath,
	                String dosSourceFile, 
			String dosSourcePath, 
			NetWareDos netWareDos,
	                int versionCheckOption) {
	this.destinationFile = destinationFile;

	this.destinationPath = destinationPath;
	this.dosSourceFile = dosSourceFile;
	this.dosSourcePath = dosSourcePath;
	this.netWareDos = netWareDos;
	this.versionCheckOption = versionCheckOption;
    }

    public void action() throws Exception {
	// Reorders the stored fields into the source-first order that internalCopyFromDos expects.
	this.rsp = netWareDos.internalCopyFromDos(dosSourcePath, 
			dosSourceFile,
                        destinationPath, destinationFile, versionCheckOption);
    }
}
