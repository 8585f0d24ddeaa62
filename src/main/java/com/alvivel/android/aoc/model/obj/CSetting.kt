/*
 * Groups the nullable sections of a settings response: in-class exercise, AI room, mobile
 * upgrades, volume, web logging, student push, result page and room settings. Each stays null
 * until assigned.
 */
package com.alvivel.android.aoc.model.obj

class CSetting : BaseCGateModel() {

    // 课中练习
    var innerClassExercise: CInnerClass? = null

    // 是否开启ai room 并配置属性
    var aiRoomConfig: CAIConfig? = null

    // 手机单流升级配置
    var mobileSingleUpgradeSetting: CMobileConfig? = null

    // 手机升级配置
    var mobileUpgradeSetting: CMobileConfig? = null

    // youtube 音量设置
    var androidVolumeConfig: VolumeConfig? = null

    // 全局web日志配置
    var webConfig: WebConfig? = null

    // APP全局课中推送配置
    var studentPushConfig: StudentPushConfig? = null

    // 结果页面设置
    var resultPageConfig: ResultPageConfig? = null

    // 房间内设置
    var roomSetting: RoomSettings? = null

}
