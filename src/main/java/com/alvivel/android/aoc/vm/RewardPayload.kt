/*
 * Payload for reward: an animation plus integer lists of star totals and increases.
 */
package com.alvivel.android.aoc.vm

class RewardPayload:CommandPayload() {
    var animation:String=""
    var totalAmountOfStar:List<Int>?=null
    var amountOfStarIncrease:List<Int>?=null

}
