package com.telreno.control.entity

/**
 * Every field has a default, so a response missing any key still builds a usable object.
 */
data class Detail(
    // 轮播图
    var banners: List<Banner> = emptyList(),

    // 飞机型号代号
    var plane_code: String = "",

    // 飞机上架时间
    var plane_date: String = "",

    // 飞机关联ID
    var plane_id: Int = 0,

    // 方案类型
    var plane_type: String = "1",  // 1 飞机 2 方案 3配置

    // 飞机配置
    var plane_image: String = "",

    // 安装注意
    var plane_install: String = "",

    // 更多资料
    var plane_more: String = "",

    // 飞机备注
    var plane_note: String = "",

    // 飞机二维码（SN编号）
    var plane_sn: String = "",

    // 飞机名称
    var plane_title: String = "",

    // 飞机版本
    var plane_version: String = "",

    // 飞机路线[默认自动路线]
    var plane_mode: String = "",
)
