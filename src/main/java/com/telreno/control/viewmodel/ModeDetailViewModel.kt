/*
 * Loads the details of one mode by id and exposes them as observable LiveData. getModeDetail shows
 * the passed activity's loading dialog before an asynchronous Retrofit call and hides it in either
 * callback. It then publishes the whole response body or shows a failure toast.
 */
package com.telreno.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telreno.control.BaseActivity
import com.telreno.control.R
import com.telreno.control.entity.ModeDetail
import com.telreno.control.http.ReflexService
import com.telreno.control.http.RetrofitClient
import com.telreno.control.util.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModeDetailViewModel : ViewModel() {

    /**
     * Starts with a default-constructed ModeDetail, so observers do not see null before the first
     * response.
     */
    private var _content: MutableLiveData<ModeDetail> = MutableLiveData(ModeDetail())
    var content: LiveData<ModeDetail> = _content

    fun getModeDetail(mode_id: String, c: BaseActivity) {
        c.showConnectDialog("loading...")
        RetrofitClient.get().create(ReflexService::class.java)
            .modeDetail(mode_id).enqueue(object : Callback<ModeDetail> {
                override fun onResponse(
                    call: Call<ModeDetail>,
                    response: Response<ModeDetail>
                ) {
                    c.hideConnectDialog()
                    // A response without a body, such as an HTTP error status, keeps the previous
                    // value and shows no toast.
                    response.body()?.let {
                        _content.value = it
                    }
                }

                override fun onFailure(call: Call<ModeDetail>, t: Throwable) {
                    c.hideConnectDialog()
                    ToastUtils.showLong(R.string.request_failed)
                }
            })
    }
}
