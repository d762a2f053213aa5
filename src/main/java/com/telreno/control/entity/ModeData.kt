package com.telreno.control.entity

/**
 * Response payload model; every field defaults to zero or an empty string, so keys missing from
 * the JSON leave those defaults.
 */
class ModeData {
    // 机型id
    var plane_id: Int = 0
    // 模型编号（同机型id）
    var mode_id: String = ""
    // 模型名称
    var mode_title: String = ""
    // 机型模型
    var plane_mode: String = ""
    // 机型
    var mode_code: String = ""
    // 模式编号
    var code_model: String = ""
    // 机型名称
    var plane_title: String = ""
    // 模式
    var plane_code: String = ""
    // 封面图
    var plane_image: String = ""
    // 更新日期
    var plane_date: String = ""
    // 模型版本
    var plane_version: String = ""
    // 版本更新信息
    var plane_more: String = ""
    // **重要 型号pin
    var plane_sn: String = ""
    // 注释
    var plane_note: String = ""
    // json打包显示
    var plane_install: String = ""
    // 推荐（"9" 推荐）
    var isRecommend: String? = null
}
