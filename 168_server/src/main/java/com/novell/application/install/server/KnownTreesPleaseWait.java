/*
 * Fetches the known tree names from JClientUtil inside a please-wait action and stores them in the
 * configurator's treeNameList.
 */
package com.novell.application.install.server;

import com.novell.application.install.util.PleaseWaitAction;

class KnownTreesPleaseWait
   extends PleaseWaitAction
{
   KnownTreesPleaseWait(NDSTreeConfigurator configurator)
   {
      _configurator     = configurator;
   }

   public void action()
      throws Exception
   {
      // If the lookup throws, the exception leaves action and treeNameList keeps its old value.
      _configurator.treeNameList = JClientUtil.getKnownTrees();
   }

   final private NDSTreeConfigurator _configurator;
}
