package viewmodel.factory

import kotlin.reflect.KClass

/**
 * The key is the model class's qualified name, with nothing added.
 */
fun modelKeyOf(modelClass: KClass<*>) = modelClass.qualifiedName
