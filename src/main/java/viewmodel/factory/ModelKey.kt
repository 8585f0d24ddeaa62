package viewmodel.factory

/**
 * The key is whatever modelClass.a() returns, with nothing added.
 */
fun modelKeyOf(modelClass: n8.b_2<*>) = modelClass.a()
