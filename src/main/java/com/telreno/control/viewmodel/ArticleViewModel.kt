/*
 * Loads an article's text for a banner id and exposes it as observable LiveData. getArticleDetail
 * shows the passed activity's loading dialog and enqueues an asynchronous Retrofit call. Both
 * callbacks hide the dialog before they publish the text or show a failure toast.
 */
package com.telreno.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telreno.control.BaseActivity
import com.telreno.control.R
import com.telreno.control.entity.ArticleDetail
import com.telreno.control.http.ReflexService
import com.telreno.control.http.RetrofitClient
import com.telreno.control.util.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleViewModel : ViewModel() {

    private var _content: MutableLiveData<String> = MutableLiveData("")
    var content:LiveData<String> =  _content

    fun getArticleDetail(banner_id: String,c:BaseActivity) {
        c.showConnectDialog("loading...")
        RetrofitClient.get().create(ReflexService::class.java)
            .getArticle(banner_id).enqueue(object :Callback<ArticleDetail>{
                override fun onResponse(
                    call: Call<ArticleDetail>,
                    response: Response<ArticleDetail>
                ) {
                    c.hideConnectDialog()
                    response.body()?.let {
                        // Retrofit runs this callback on the main thread, so setting value
                        // directly is allowed. A null data or content publishes null. An error
                        // response with no body leaves the previous value, at first the empty
                        // string, and shows no toast.
                        _content.value = it.data?.content
                    }
                }
                override fun onFailure(call: Call<ArticleDetail>, t: Throwable) {
                    c.hideConnectDialog()
                    ToastUtils.showLong(R.string.request_failed)
                }
            })
    }
}
