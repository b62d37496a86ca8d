/*
 * Serializable server response envelope holding a status code, a message and a typed data payload.
 */
package function.response;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;
  //服务器状态码
  public int code;
  //服务器消息
  public String msg;
  //服务器返回的数据
  public T data;

  @Override
  public String toString() {
    // Prints each field on its own tab-indented line.
    return "BaseResponse{" +
        "\n\tcode=" + code +
        "\n\tmsg='" + msg + '\'' +
        "\n\tdata=" + data +
        "\n}";
  }
}
