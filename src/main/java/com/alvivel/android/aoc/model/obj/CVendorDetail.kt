package com.alvivel.android.aoc.model.obj

/**
 * vendor接口返回
 */
class CVendorDetail : BaseCGateModel() {
    // uuid
    var uuid = ""

    // 英文名
    var englishName: String? = ""

    // 中文名
    var chineseName: String? = ""

    // vendor描述
    var describe: String? = ""

    // 电话
    var phoneNumber: String? = ""

    // logo url
    var logoUrl: String? = ""

    // 长方形logo url
    var rectangleLogoUrl: String? = ""

    // 二维码地址
    var qrCodeUrl: String? = ""
    /**
     * Null when absent, so every logo flag reads as unknown rather than false.
     */
    var adRule: CVenderADRule? = null
}
