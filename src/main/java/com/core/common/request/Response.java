/*
 * Immutable result of one request: status code, body text and a success flag, all fixed at
 * construction.
 */
package com.core.common.request;

/**
 * 响应结果包装类
 */
public class Response {

    /**
     * 返回码，请求异常时为-1
     */
    private int code;

    /**
     * 返回内容
     */
    private String result;

    /**
     * 是否成功(2xx)
     */
    private boolean successful;

    /**
     * successful is passed in rather than derived from code, so code -1 and false come together
     * only because OkHttpRequest pairs them.
     */
    public Response(int code, String result, boolean successful) {
        this.code = code;
        this.result = result;
        this.successful = successful;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", result='" + result + '\'' +
                ", successful=" + successful +
                '}';
    }
}
