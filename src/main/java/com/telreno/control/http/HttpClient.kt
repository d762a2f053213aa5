/*
 * Lazily builds one shared OkHttpClient the first time get() is called and returns that same
 * instance afterwards. Each request passes through the request, retry and body-logging
 * interceptors, with fixed connect, read and write timeouts.
 */
package com.telreno.control.http

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHttpClient 单例模式
 */
class HttpClient private constructor() {
    companion object {
        private var instance: OkHttpClient? = null
            get() {
                if (field == null) {
                    // Interceptors run in the order added, so the logger sits innermost and sees
                    // the request as the two earlier ones pass it on.
                    field = OkHttpClient().newBuilder()
                        .addInterceptor(RequestInterceptor)
                        .addInterceptor(RetryInterceptor(10))
                        .addInterceptor(logInterceptor)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .build()
                }
                return field
            }

        fun get(): OkHttpClient {
            return instance!!
        }
    }
}

/**
 * Print adds no newline after each log line; BODY level also logs headers and bodies.
 */
val logInterceptor = HttpLoggingInterceptor { message -> print(message) }
    // 输出等级
    .apply { level = HttpLoggingInterceptor.Level.BODY }
