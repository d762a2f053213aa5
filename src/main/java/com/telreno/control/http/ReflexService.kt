/*
 * Declares the API calls Retrofit turns into HTTP requests: the form-encoded POSTs send one field
 * each and the two GETs take no arguments. Each method returns a Call that the caller must execute
 * or enqueue before anything is sent.
 */
package com.telreno.control.http

import com.telreno.control.entity.ArticleDetail
import com.telreno.control.entity.InitDataEntity
import com.telreno.control.entity.ModeDetail
import com.telreno.control.entity.ModeList
import com.telreno.control.entity.PlaneDetail
import com.telreno.control.entity.PwdHelpDataEntity

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Relative paths resolve against the base URL ending in /api/air/, so getPlane becomes
 * .../api/air/getPlane.
 */
interface ReflexService {

    // 机型信息 型号保存
    @FormUrlEncoded
    @POST("getPlane")
    fun planeInfo(@Field("code") model: String): Call<PlaneDetail>

    // 获取模型列表
    @FormUrlEncoded
    @POST("getList")
    fun getModeList(@Field("plane_id") plane_id: String): Call<ModeList>

    // 模型详情
    @FormUrlEncoded
    @POST("getDetail")
    fun modeDetail(@Field("plane_id") mode_id: String): Call<ModeDetail>

    // 获取初始化滚动页面数据
    @GET("getInit")
    fun getInitData(): Call<InitDataEntity>

    // 获取文章详情
    @FormUrlEncoded
    @POST("getArticle")
    fun getArticle(@Field("banner_id") banner_id: String): Call<ArticleDetail>

    // 获取注册密码帮助
    @GET("getHelpPwd")
    fun getHelpPwd(): Call<PwdHelpDataEntity>

}
