/*
 * Payload for interactQuestionMessage, with no fields beyond the inherited targets.
 */
package com.alvivel.android.aoc.vm

class InteractQuestionMessagePayload : CommandPayload()
