/*
 * Lazily builds one shared Retrofit instance on the shared OkHttpClient, parsing JSON bodies with
 * Gson, and returns it from get(). The base URL comes from the api.base.url system property when
 * set.
 */
package com.telreno.control.http

import java.util.Locale

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor() {
    companion object {
        private var instance: Retrofit? = null
            get() {
                if (field == null) {
                    field = Retrofit.Builder()
                        .baseUrl(System.getProperty("api.base.url") ?:
                            if (("zh" == Locale.getDefault().language))
                                "https://api-cn.example/api/air/"
                            else "https://api-intl.example/api/air/"
                        )
                        .client(HttpClient.get())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                }
                return field
            }

        fun get(): Retrofit {
            return instance!!
        }
    }
}
