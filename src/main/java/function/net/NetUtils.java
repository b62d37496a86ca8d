package function.net;

/**
 * Network state.
 */
public class NetUtils {

    /** 网络类型 */
    public enum NetType {
        /**
         * NONE stands for no connection.
         */
        WIFI, MOBILE, NONE
    }
}
