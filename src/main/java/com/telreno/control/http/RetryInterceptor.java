/*
 * Wraps each OkHttp call in a loop that re-sends the same request until a successful response
 * arrives or the attempt budget runs out, then either returns that response or throws an
 * IOException.
 */
package com.telreno.control.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description: 网络请求重试拦截器
 */
public class RetryInterceptor implements Interceptor {
    /**
     * 最大重试次数
     */
    private int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        boolean isSuccess = false;
        // 重试次数, counted per call so concurrent calls through one client keep their own count
        int retryNum = 0;

        // retryNum starts at zero and allows maxRetry + 1 attempts; with maxRetry 2, attempts run
        // at counts 0, 1 and 2.
        while (!isSuccess && retryNum <= maxRetry) {
            try {
                response = chain.proceed(request);
                isSuccess = response.isSuccessful();
                if (!isSuccess) {
                    // Closing the unsuccessful response releases its body before the request is
                    // proceeded again.
                    response.close();
                    retryNum++;
                }
            } catch (Exception e) {
                retryNum++;
                System.out.println("请求失败 - 重试次数：" + retryNum);
            }
        }
        // Failure here means every attempt failed, and any caught exception is dropped.
        if (!isSuccess) {
            throw new IOException("超过最大重试次数");
        }

        return response;
    }
}
