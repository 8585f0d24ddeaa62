package com.alvivel.android.aoc.model.obj

import jsonapi.core.JsonApiResource

/**
 * Base of the classroom's JSON:API resources (CRoom, CChannel, TLesson, ...): the resource id
 * and its relationships, as the app's other resources carry them.
 */
open class ResourceObject : JsonApiResource()
