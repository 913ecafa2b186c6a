/*
 * Wait action that fetches the known tree names into the configurator's treeNameList when it runs.
 */
package com.novell.application.install.server;

import com.novell.application.install.util.PleaseWaitAction;

class NDSTreeConfigurator$1$MyPleaseWait extends PleaseWaitAction {

    private final NDSTreeConfigurator configurator;


    NDSTreeConfigurator$1$MyPleaseWait(NDSTreeConfigurator configurator) {
        this.configurator = configurator;
    }


    /**
     * Replaces the whole list with the static lookup's result.
     */
    public void action() throws Exception {
       configurator. treeNameList = JClientUtil.getKnownTrees();
    }
}
