/*
 * Turns a LogEvent into a TransportEvent and hands it to the runtime's scheduler. The event's
 * name, priority and extras form a new TransportEventData, two clock readings stamp the event, and
 * the payload is the extension's serialized bytes.
 */
package ir.tapsell.plus;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.util.HashMap;

public final class MessageSender<T> {
    public final TransportEventData event;
    public final PayloadTransformer transformer;
    public final ObjectCodec codec;
    public final TransportRuntime transportRuntime;

    public MessageSender(TransportEventData event, PayloadTransformer transformer, ObjectCodec codec, TransportRuntime transportRuntime) {
        this.event = event;
        this.transformer = transformer;
        this.codec = codec;
        this.transportRuntime = transportRuntime;
    }

    public final void send(LogEvent logEvent) {
        // A new callback object per send, passed to the scheduler.
        ObjectCodec transportScheduleCallback = new ObjectCodec(3);
        EventContext eventContext = new EventContext(this.event, logEvent, this.codec, this.transformer);
        TransportRuntime transportRuntime = this.transportRuntime;
        Priority priority = eventContext.logEvent.priority;
        TransportEventData context = eventContext.eventData;
        String str = context.getName();
        TransportEventData.Builder builder = TransportEventDataFactory.newBuilder();
        builder.setName(str);
        // A null priority or transportName throws NullPointerException with a message, and nothing
        // is scheduled.
        if (priority != null) {
            builder.priority = priority;
            builder.extras = context.getExtras();
            TransportEventData newContext = builder.build();
            TransportEvent.Builder eventBuilder = new TransportEvent.Builder();
            eventBuilder.metadata = new HashMap();
            // Wall-clock and uptime readings are taken from the runtime's two clocks at build
            // time.
            eventBuilder.eventMillis = transportRuntime.eventClock.getTime();
            eventBuilder.uptimeMillis = transportRuntime.uptimeClock.getTime();
            String str2 = eventContext.transportName;
            if (str2 != null) {
                eventBuilder.transportName = str2;
                MessagingClientEventExtension messagingClientEventExtension = eventContext.logEvent.payload;
                // Acts only as a null check: a null codec throws NullPointerException, and the
                // codec does no encoding here.
                eventContext.codec.getClass();
                eventBuilder.payload = new EncodedPayload(eventContext.transformer, messagingClientEventExtension.toByteArray());
                eventBuilder.code = null;
                TransportEvent event = eventBuilder.build();
                transportRuntime.scheduler.schedule(newContext, event, transportScheduleCallback);
                return;
            }
            throw new NullPointerException("Null transportName");
        }
        throw new NullPointerException("Null priority");
    }
}
