/*
 * Loads a plane's details by id and exposes them as observable LiveData. A successful load can
 * optionally be followed by a device connection in the main screen. getPlaneInfo shows the passed
 * activity's loading dialog and enqueues a Retrofit call. It hides the dialog in either callback
 * and publishes the body or shows a failure toast.
 */
package com.telreno.control.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telreno.control.App
import com.telreno.control.BaseActivity
import com.telreno.control.MainActivity
import com.telreno.control.R
import com.telreno.control.entity.PlaneDetail
import com.telreno.control.http.ReflexService
import com.telreno.control.http.RetrofitClient
import com.telreno.control.util.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaneInfoViewModel : ViewModel() {

    private var _content: MutableLiveData<PlaneDetail> = MutableLiveData(PlaneDetail())
    var content:LiveData<PlaneDetail> = _content

    /**
     * Because refresh has a default but comes before c, callers that skip it must pass c by name.
     */
    fun getPlaneInfo(planeId:String,refresh:Boolean = false,c: BaseActivity){
        c.showConnectDialog("loading...")
        RetrofitClient.get().create(ReflexService::class.java)
            .planeInfo(planeId).enqueue(object : Callback<PlaneDetail>{
                override fun onResponse(
                    call: Call<PlaneDetail>,
                    response: Response<PlaneDetail>
                ) {
                    c.hideConnectDialog()
                    response.body()?.let {
                        _content.value = it
                        // This runs only when refresh is true and a body arrived. After 100 ms on
                        // the main looper, the activity registered as MainActivity is looked up.
                        // If it exists and has that type, it is told to connect. Otherwise nothing
                        // happens.
                        if(refresh){
                            Handler(Looper.getMainLooper()).postDelayed({
                                val activity = App.getInstance().getActivityByName("MainActivity")
                                activity?.let {
                                    if(activity is MainActivity){
                                        activity.connectDevice()
                                    }
                                }
                            },100)
                        }
                    }
                }

                override fun onFailure(call: Call<PlaneDetail>, t: Throwable) {
                    c.hideConnectDialog()
                    ToastUtils.showLong(R.string.request_failed)
                }
            })
    }
}
