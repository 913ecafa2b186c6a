/*
 * Builds the property book for a directory object by choosing pages from the object's type name.
 * instantiatePages adds a fixed, ordered set of pages for each of six type names, and every page
 * receives the book's m_context. A type name outside those six gets no pages.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.emframe.dev.DirPropertyBook;

import javax.servlet.http.HttpServletRequest;

public class EditTedObjectAdminBook extends DirPropertyBook
{

    /**
     * Creates and adds to the book the pages to be shown 
     */
    public void instantiatePages()
    {
        // The type name is compared by exact, case-sensitive equality against each branch below.
        String type = getPrimaryTarget().getObjectEntry().getObjectType().getName();
        // The pages for each type are added in the order listed, and several classes (messaging,
        // channels, group membership) are shared between types.
        if (type.equals("zentedSubscriber2"))
        {
            addPage(new SubscriberSettingsPage(m_context));
            addPage(new WorkingContextPage(m_context));
            addPage(new MessagingPage(m_context));
            addPage(new SubscriberChannelsPage(m_context));
            addPage(new ExtractSchedulePage(m_context));
            addPage(new VariablesPage(m_context));
            addPage(new SubscriberGroupMembershipPage(m_context));
        }
        else if (type.equals("zentedDistributor2"))
        {
            // The distributor gets DistributorSettingsPage, which edits its rates, limits and
            // working directory.
            addPage(new DistributorSettingsPage(m_context));
            addPage(new MessagingPage(m_context));
            addPage(new DistributorDistributionsPage(m_context));
            addPage(new DistributorRoutingPage(m_context));
            addPage(new RefreshSchedulePage(m_context));
        }
        else if (type.equals("zentedExternalSubscriber2"))
        {
            addPage(new ExternalSubscriberSettingsPage(m_context));
            addPage(new SubscriberChannelsPage(m_context));
            addPage(new NetworkAddressPage(m_context));
            addPage(new SubscriberGroupMembershipPage(m_context));
        }
        else if (type.equals("zentedChannel2"))
        {
            addPage(new ChannelSettingsPage(m_context));
            addPage(new ChannelDistributionsPage(m_context));
            addPage(new ChannelSubscribersPage(m_context));
            addPage(new SendSchedulePage(m_context));
        }
        else if (type.equals("zentedDistribution2"))
        {
            addPage(new DistributionSettingsPage(m_context));
            addPage(new DistributionRestrictionsPage(m_context));
            addPage(new DistributionChannelsPage(m_context));
            addPage(new DistributionAgentPage(m_context));
            addPage(new BuildSchedulePage(m_context));
            addPage(new DistributionPreActionsPage(m_context));
            addPage(new DistributionPostActionsPage(m_context));
        }
        else if (type.equals("zentedSubscriberGroup2"))
        {
            addPage(new SubscriberGroupSettingsPage(m_context));
            addPage(new SubscriberChannelsPage(m_context));
            addPage(new MemberPage(m_context));
        }
    }
    
    /**
     * Checks to see if the current object is of a type that this book supports editing.
     * 
     * @param type The current object's type to see if the book supports editing it.
     * @return True if this book can edit the object
     */
    private boolean isCorrectType(String type)
    {
        // These are the same six type names that instantiatePages handles, so a new type must be
        // added in both places.
        return type.equals("zentedSubscriber2") || type.equals("zentedDistributor2") || type.equals("zentedChannel2") || type.equals("zentedDistribution2") ||
            type.equals("zentedExternalSubscriber2") || type.equals("zentedSubscriberGroup2");
    }
    
    public static void shouldRun(HttpServletRequest request, String action) throws Exception
    {
    }
}
