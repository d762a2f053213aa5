/*
 * Fetches initialization data with no arguments and exposes it as observable LiveData. Unlike the
 * other loaders, it takes no activity and shows no loading dialog, so it can run without a screen
 * in hand.
 */
package com.telreno.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telreno.control.R
import com.telreno.control.entity.InitDataEntity
import com.telreno.control.http.ReflexService
import com.telreno.control.http.RetrofitClient
import com.telreno.control.util.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashPictureViewModel : ViewModel() {

    private var _content:MutableLiveData<InitDataEntity> = MutableLiveData(InitDataEntity())
    var content:LiveData<InitDataEntity> = _content

    fun getInitData(){
        RetrofitClient.get().create(ReflexService::class.java).getInitData()
            .enqueue(object : Callback<InitDataEntity>{
                override fun onResponse(
                    call: Call<InitDataEntity>,
                    response: Response<InitDataEntity>
                ) {
                    response.body()?.let {
                        _content.value = it
                    }
                }

                // A failure only shows a toast. The LiveData keeps its default-constructed
                // InitDataEntity, as it also does when a response has no body.
                override fun onFailure(call: Call<InitDataEntity>, t: Throwable) {
                    ToastUtils.showLong(R.string.request_failed)
                }
            })
    }

}
