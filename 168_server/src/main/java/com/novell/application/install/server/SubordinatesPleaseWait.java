/*
 * Runs the configurator's subordinate lookup for the current tree and node as a please-wait
 * action, storing its result in subordinatesFound.
 */
package com.novell.application.install.server;

import com.novell.application.install.util.PleaseWaitAction;

class SubordinatesPleaseWait
   extends PleaseWaitAction
{
   SubordinatesPleaseWait(NDSTreeConfigurator configurator)
   {
      _configurator = configurator;
   }

   public void action()
      throws Exception
   {
      // The current tree is static, shared by every configurator, while the current node belongs
      // to this one.
      _configurator.subordinatesFound = _configurator.getAndAddSubordinates(
         NDSTreeConfigurator.currentTree,
         _configurator.theCurrentNode);
   }
   
   final private NDSTreeConfigurator _configurator;
}
