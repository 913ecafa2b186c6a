/*
 * Command-line demonstration of publishing. It lists the registered event names through
 * EventPublisher, registers four test events and lists again. It then looks up the first test
 * event and fires it. Each step has its own catch, so a failing step prints a message and the next
 * step still runs. The outer catch covers building the publisher and anything unchecked, and the
 * program always waits for Enter before returning.
 */
package com.novell.application.servman.eventsystem;

import java.io.IOException;

public class SamplePublisher
{

    public static void main(String args[])
    {
        try
        {
            EventPublisher publisher = new EventPublisher();

            //
            // Check to see current registered events
            //
            System.out.println("Current Registered Events...");
            try{
                String[] events = publisher.GetEvents();
                // A null result prints nothing, the same as an empty array.
                if( events != null)
                {
                    for(int i=0;i<events.length;i++ )
                    {
                        System.out.println("Event[" + i + "] = " + events[i] );
                    }
                }
            }catch(EventSystemCORBAException ex)
            {
                System.out.println("No Registered Events");
            }

            //
            // Add some new events
            //
            System.out.println("Adding new Registered events...");
            try
            {
                // All four calls share one try, so if TEST2 fails, TEST3 and TEST4 are never
                // attempted.
                publisher.RegisterEvent( new RegisteredEvent( "com.novell.TEST1", 1,"" ));
                publisher.RegisterEvent( new RegisteredEvent( "com.novell.TEST2", 2,"" ));
                publisher.RegisterEvent( new RegisteredEvent( "com.novell.TEST3", 3,"" ));
                publisher.RegisterEvent( new RegisteredEvent( "com.novell.TEST4", 4,"" ));
            }catch( EventSystemCORBAException ex){
                System.out.println("Problem registering event..." + ex );
            }

            //
            // Check to make sure registration worked
            //
            System.out.println("Current Registered Events...");
            try{
                String[] events = publisher.GetEvents();
                if( events != null)
                {
                    for(int i=0;i<events.length;i++ )
                    {
                        System.out.println("Event[" + i + "] = " + events[i] );
                    }
                }
            }catch(EventSystemCORBAException ex)
            {
                System.out.println("No Registered Events");
            }

            //
            // Fire off an event to any subscribers
            //
            System.out.println("Firing off an event...");
            try{
                // The event is fetched by name first, so the fired value carries whatever number
                // and data the event system holds for TEST1.
                RegisteredEvent evt = publisher.GetEventData( "com.novell.TEST1" );
                publisher.FireEvent( evt );
            }catch(EventSystemCORBAException ex){
                System.out.println("No Registered Events");
            }
        } catch (Exception e) {
            System.out.println( "No Event System Found : " + e );
        }


        //
        //  Wait for enter before quitting
        //
        try
        {
            System.out.println("Hit enter to quit...");
            // Blocks until one byte arrives. A read error is ignored and main simply ends.
            System.in.read();
        }catch (IOException e){}
    }

}
