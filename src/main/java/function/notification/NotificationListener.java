/*
 * Receivers get Notification objects in turn; returning true stops delivery to later receivers.
 */
package function.notification;

/** 消息接收者接口 */
public interface NotificationListener {

  /**
   * 回调函数
   *
   * @param n 消息
   * @return 是否中断消息继续分发，如果返回true，消息分发会中断，后面的消息接收者会收不到消息，一般情况都使用false
   */
  boolean onNotification(Notification n);

  /** 消息承载对象，可以根据业务需要自定义里面的成员变量 */
  class Notification {
    /**
     * Generic public payload slots whose meaning is agreed between sender and receiver.
     */
    public int arg;
    public int arg1;
    public int arg2;
    public Object object;
    public Object object1;
    public Object object2;
    public Object object3;
    public String key;
  }
}
