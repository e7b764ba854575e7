/*
 * Lazily builds one IBus that forwards to EventBus's default instance. register and unregister
 * first check isRegistered, so a repeated register or an unregister of an unknown subscriber does
 * nothing instead of reaching EventBus.
 */
package cn.droidlover.xdroidmvp.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The bus is EventBus's default instance, so subscribers receive events through @Subscribe methods.
 */
public class BusFactory {
    private static IBus bus;

    public static synchronized IBus getBus() {
        if (bus == null) {
            bus = new IBus() {
                @Override
                public void register(Object subscriber) {
                    if (!EventBus.getDefault().isRegistered(subscriber)) {
                        EventBus.getDefault().register(subscriber);
                    }
                }

                @Override
                public void unregister(Object subscriber) {
                    if (EventBus.getDefault().isRegistered(subscriber)) {
                        EventBus.getDefault().unregister(subscriber);
                    }
                }

                @Override
                public void post(IEvent event) {
                    // EventBus delivers the event to subscriber methods whose parameter type
                    // matches the event's class.
                    EventBus.getDefault().post(event);
                }
            };
        }
        return bus;
    }
}
