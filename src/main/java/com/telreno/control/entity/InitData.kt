package com.telreno.control.entity

/**
 * All fields default to empty strings, so a missing key yields "" rather than null.
 */
class InitData(
    // 装机说明书
    var brief_url: String = "",

    // 操作指引
    var guide_url: String = "",

    // 备案号
    var icp_code: String = "",

    // 首页横幅
    var image: String = "",

    // 营业执照
    var license_url: String = "",

    // 电话
    var phone: String = "",

    // 版本
    var content: String = "",

    // 默认配置方案[设备id]
    var default_plane_id: String = "",

)
