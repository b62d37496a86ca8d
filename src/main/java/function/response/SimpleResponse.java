/*
 * Server response carrying only a code and a message, which can be converted into a BaseResponse.
 */
package function.response;

import java.io.Serializable;

public class SimpleResponse<T> implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;
  //服务器状态码
  public int code;
  //服务器消息
  public String msg;

  public BaseResponse toBaseResponse() {
    // Raw type; data stays null in the result.
    BaseResponse baseResponse = new BaseResponse();
    baseResponse.code = code;
    baseResponse.msg = msg;
    return baseResponse;
  }
}
