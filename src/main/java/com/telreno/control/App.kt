package com.telreno.control

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.telreno.control.util.SPUtils
import com.telreno.control.util.ToastUtils

class App : Application() {
    /** The password of the connected device, as last entered or stored. */
    var password = ""

    /** The connected device's MAC without colons; the stored name and password are keyed by it. */
    var connectedMacAddress = ""

    /**
     * Holds every activity from creation until destruction, in creation order. Stopped ones are
     * included, and lastOrNull in getActivityByName picks the newest.
     */
    private val activities = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        // Set first so App.instance is available during the utility setup below and to every
        // activity, which Android creates only after this returns.
        instance = this
        SPUtils.init(this)
        ToastUtils.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** The live activity whose simple class name is [name], or null when none is. */
    fun getActivityByName(name: String): Activity? =
        activities.lastOrNull { it.javaClass.simpleName == name }

    companion object {
        /**
         * Exposes the getter to Java as instance(), so it does not clash on the JVM with the
         * explicit getInstance() below.
         */
        @get:JvmName("instance")
        lateinit var instance: App

        fun getInstance(): App = instance
    }
}
