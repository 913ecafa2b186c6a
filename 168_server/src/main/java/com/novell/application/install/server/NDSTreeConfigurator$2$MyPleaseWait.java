/*
 * Wait action that looks up the subordinates of the configurator's current node in the static
 * current tree. It stores the outcome in the configurator's subordinatesFound field.
 */
package com.novell.application.install.server;

import com.novell.application.install.util.PleaseWaitAction;

class NDSTreeConfigurator$2$MyPleaseWait extends PleaseWaitAction {

    private final NDSTreeConfigurator configurator;


    NDSTreeConfigurator$2$MyPleaseWait(NDSTreeConfigurator configurator) {
        this.configurator = configurator;
    }


    public void action() throws Exception {
        configurator. subordinatesFound =configurator. getAndAddSubordinates(NDSTreeConfigurator.currentTree, configurator.theCurrentNode);
    }
}
