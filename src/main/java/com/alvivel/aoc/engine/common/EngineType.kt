package com.alvivel.aoc.engine.common

/**
 *  引擎类型
 */
enum class EngineType(val code: String) {
    ZEGO(code = "ZEGO"), //即构
    AGORA(code = "AGORA"), //声网
}
