@file:JvmName("HttpClientKt")

package com.telreno.control.http

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs full bodies through print, so payloads reach standard output.
 */
val logInterceptor = HttpLoggingInterceptor { message -> print(message) }
    // 输出等级
    .apply { level = HttpLoggingInterceptor.Level.BODY }
