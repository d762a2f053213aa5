package com.telreno.control.http

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the API the device's language, as RetrofitClient's choice of host does.
 */
object RequestInterceptor : Interceptor {
    /**
     * header() replaces any existing Accept-Language, and the locale is read per request, e.g.
     * "en-US".
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .build()
    )
}
