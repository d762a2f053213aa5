/*
 * Keeps key-value settings in one private SharedPreferences file and reads and writes them through
 * synchronized typed getters and setters. init must run before any other call, because every
 * method uses the lateinit handle and would throw UninitializedPropertyAccessException without it.
 * Each write opens its own editor through the KTX edit block, which applies by default. A read
 * returns the caller's default when the key is absent.
 */
package com.telreno.control.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * SharedPreferences 工具类，提供同步的存取方法
 *
 */
object SPUtils {
    private const val FILE_NAME = "sp_reflex"
    private lateinit var sharedPreferences: SharedPreferences

    // 初始化方法
    fun init(context: Context) {
        // Calling init again only replaces the handle; the same file name gives back the same
        // stored data.
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    // 存储字符串的方法
    @Synchronized
    fun putString(key: String, value: String) {
        // edit without commit = true calls apply(), so the change shows in memory at once and the
        // disk write finishes later; @Synchronized orders calls on this object, not disk writes.
        sharedPreferences.edit {
            putString(key, value)
        }
    }

    // 获取字符串的方法
    @Synchronized
    fun getString(key: String, defaultValue: String = ""): String {
        // SharedPreferences.getString returns a nullable type, so the elvis keeps this method's
        // result non-null.
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    // 存储整型数据的方法
    @Synchronized
    fun putInt(key: String, value: Int) {
        sharedPreferences.edit {
            putInt(key, value)
        }
    }

    // 获取整型数据的方法
    @Synchronized
    fun getInt(key: String, defaultValue: Int = 0): Int {
        // A key stored under a different type makes this read throw ClassCastException instead of
        // returning the default.
        return sharedPreferences.getInt(key, defaultValue)
    }

    // 存储长整型数据的方法
    @Synchronized
    fun putLong(key: String, value: Long) {
        sharedPreferences.edit {
            putLong(key, value)
        }
    }

    // 获取长整型数据的方法
    @Synchronized
    fun getLong(key: String, defaultValue: Long = 0): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    // 存储浮点数据的方法
    @Synchronized
    fun putFloat(key: String, value: Float) {
        sharedPreferences.edit {
            putFloat(key, value)
        }
    }

    // 获取浮点数据的方法
    @Synchronized
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    // 存储布尔型数据的方法
    @Synchronized
    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }

    // 获取布尔型数据的方法
    @Synchronized
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    // 删除数据的方法
    @Synchronized
    fun remove(key: String) {
        sharedPreferences.edit {
            remove(key)
        }
    }

    @Synchronized
    fun clear() {
        // Removes every key in the file, including keys written without this object.
        sharedPreferences.edit {
            clear()
        }
    }
}
