/*
 * Publish-subscribe contract: subscribers register, unregister, and receive posted events that
 * carry an int tag.
 */
package cn.droidlover.xdroidmvp.event;

public interface IBus {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(IEvent event);

    interface IEvent {
        int getTag();
    }
}
