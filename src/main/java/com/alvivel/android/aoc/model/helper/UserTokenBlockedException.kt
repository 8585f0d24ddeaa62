package com.alvivel.android.aoc.model.helper

/**
 * UserToken被屏蔽异常
 */
class UserTokenBlockedException(s: String) : RuntimeException(s)
