// Stands in for Mob's SMS SDK event handler, which the app subclasses to hear about its code requests.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
