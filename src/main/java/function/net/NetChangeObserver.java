package function.net;

/** 监听网络状态改变 */
public interface NetChangeObserver {
  /**
   * 网络连接成功
   *
   * @param type 网络类型
   */
  void onNetConnected(NetUtils.NetType type);

  /** 网络连接断开 */
  void onNetDisConnect();
}
