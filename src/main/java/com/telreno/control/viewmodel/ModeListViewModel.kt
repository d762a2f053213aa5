/*
 * Loads the mode list for a plane id and exposes it as observable LiveData. getModeList shows the
 * passed activity's loading dialog and enqueues an asynchronous Retrofit call. Each callback hides
 * the dialog first, then publishes the body or shows a failure toast.
 */
package com.telreno.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telreno.control.BaseActivity
import com.telreno.control.R
import com.telreno.control.entity.ModeList
import com.telreno.control.http.ReflexService
import com.telreno.control.http.RetrofitClient
import com.telreno.control.util.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModeListViewModel : ViewModel() {

    private var _content: MutableLiveData<ModeList> = MutableLiveData(ModeList())
    var content:LiveData<ModeList> = _content

    fun getModeList(planeId:String,c: BaseActivity){
        c.showConnectDialog("loading...")
        RetrofitClient.get().create(ReflexService::class.java)
            .getModeList(planeId).enqueue(object : Callback<ModeList>{
                override fun onResponse(
                    call: Call<ModeList>,
                    response: Response<ModeList>
                ) {
                    c.hideConnectDialog()
                    // The body is stored whole on the main thread, where Retrofit delivers
                    // callbacks. A null body, as on an error status, leaves the earlier list in
                    // place.
                    response.body()?.let {
                        _content.value = it
                    }
                }

                override fun onFailure(call: Call<ModeList>, t: Throwable) {
                    c.hideConnectDialog()
                    ToastUtils.showLong(R.string.request_failed)
                }
            })
    }
}
