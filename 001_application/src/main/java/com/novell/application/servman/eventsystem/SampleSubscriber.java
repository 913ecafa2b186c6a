/*
 * Command-line demonstration of subscribing. The class supplies the two callbacks that an
 * EventSubscriber invokes, printing fired events and status events. main wires one instance to an
 * EventSubscriber and subscribes to status events. It then subscribes separately to every event
 * name currently registered, connects the subscriber and waits for Enter.
 */
package com.novell.application.servman.eventsystem;

import com.novell.application.zenworks.common.corba.ChannelListener;

import java.io.IOException;

public class SampleSubscriber implements EventSubscriberInterface
{


    /**
    * Called when a subscribed event is fired.
    *
    * @param event The fired event
    */
    public void EventFired(RegisteredEvent event)
    {
        // Only the name is printed; eventNum and eventData are ignored.
        System.out.println("Event Fired for : " + event.eventName );
    }


    /**
    * Called when a status event is received.
    *
    * @param status The status event
    */
    public void EventNotify( StatusEvent status )
    {
        System.out.println("************************************");

        System.out.println ( "StatusEvent : " + status.eventName );
        System.out.println ( "Status ID   : " + status.statusID );
        System.out.println ( "Status Data : " + status.statusData );
  }



    public static void main( String args[] )
    {
        EventSubscriber subscriber = null;

        try
        {
            SampleSubscriber subclass = new SampleSubscriber();
            // The new SampleSubscriber is the callback target, so EventFired and EventNotify above
            // run on it.
            subscriber = new EventSubscriber( subclass );

            // --- subscribe to status events --- //
            System.out.println ( "Subscribing to status events" );
            try {
                subscriber.SubscribeToStatusEvents();
            } catch ( EventSystemCORBAException eex ) {
                System.out.println ( "Error subscribing to event : " + eex );
            }

            //
            // Check to see current registered events
            //
            System.out.println("Current Registered Events...");
            try{
                String[] events = subscriber.GetEvents();
                if( events != null)
                {
                    for(int i=0;i<events.length;i++ )
                    {
                        System.out.println("Event[" + i + "] = " + events[i] );
                        // Subscribe to events
                        try {
                            // Each name has its own try, so one failed subscription does not stop
                            // the loop. The success line prints only after the call returns.
                            subscriber.SubscribeToEvent( events[i] );
                            System.out.println ( "Subscribing to event : " + events[i] );
                        } catch ( EventSystemCORBAException eex ) {
                            System.out.println ( "Error subscribing to event : " + eex );
                        }
                    }
                }
            }catch(EventSystemCORBAException ex)
            {
                System.out.println("No Registered Events");
            }

        } catch (Exception e) {
            System.out.println( "No Event System Found : " + e );
            // Returning here skips connect, so nothing is connected when setup threw.
            return;
        }

        //
        // Connect the subscriber to the channel
        //
        ((ChannelListener) subscriber).connect();

        //
        //  Wait for enter before quitting
        //
        try
        {
            // By this point connect has run after all the subscriptions. The program then blocks
            // until one byte is read and ignores read errors.
            System.out.println("Hit enter to quit...");
            System.in.read();
        }catch (IOException e){}
    }

}
