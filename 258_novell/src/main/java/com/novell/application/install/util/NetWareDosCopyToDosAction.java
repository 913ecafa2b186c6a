/*
 * Runs one copy from NetWare to a server's DOS drive as a please-wait action: NetWareDos.copyToDos
 * builds it, calls display, then reads the Response left in rsp.
 */
package com.novell.application.install.util;

class NetWareDosCopyToDosAction extends PleaseWaitAction {
    private final String dosDestinationFile;

    private final String dosDestinationPath;

    private final String sourceFile;

    private final String sourcePath;

    private final NetWareDos netWareDos;

    private final int versionCheckOption;
    
    /**
     * Null until action runs; a retCode of 4 with its state tells copyToDos which error message to
     * prompt with.
     */
    NetWareDos.Response rsp;

    NetWareDosCopyToDosAction(String dosDestinationFile, 
			String theDosDestinationPath,
                        String theSourceFile, 
			String theSourcePath,
                        NetWareDos netWareDos, 
			int versionCheckOption) {
	this.dosDestinationFile = dosDestinationFile;
	this.dosDestinationPath = theDosDestinationPath;
	this.sourceFile = theSourceFile;
	this.sourcePath = theSourcePath;
	this.netWareDos = netWareDos;
	this.versionCheckOption = versionCheckOption;
    }

    public void action() throws Exception {
	// Passes the source pair first, the reverse of the constructor's order, as internalCopyToDos
	// expects.
	rsp = netWareDos.internalCopyToDos(sourcePath, sourceFile, 
			dosDestinationPath,
                        dosDestinationFile, versionCheckOption);
    }
}
