/*
 * Server reply to a log upload, parsed by Gson from either a 2XX body or an HTTP error body;
 * LogSender reads success and retryLater to decide whether the pending batch is cleared.
 */
package com.alvivel.logcollector.model;

public class LogResponseBody {

    private boolean success;

    /**
     * 服务器返回了非2XX状态码后，
     * 用来辅助客户端(App)判断是否需要重试
     * 1. retryLater为false时，表明请求可能存在问题，当前发送的这一批log无需再次发送，直接清空丢弃
     * 2. retryLater为true时，表明服务器可能暂时有问题，客户端可以稍后进行重试，不需要清空
     *
     * 服务器返回2XX状态时，请将此值置为false即可，由成功标志进行判断
     */
    private boolean retryLater = true;

    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * Stays true unless the reply sets it, since Gson builds through the implicit no-arg
     * constructor and keeps the field initializer for absent keys.
     */
    public boolean isRetryLater() {
        return retryLater;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRetryLater(boolean retryLater) {
        this.retryLater = retryLater;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
