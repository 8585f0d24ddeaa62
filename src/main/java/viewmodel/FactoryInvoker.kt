/*
 * Creates a view model through a factory, falling back across its create overloads.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object FactoryInvoker {
    /**
     * An AbstractMethodError means the factory lacks that overload, so it tries KClass with
     * extras, then Class with extras, then Class alone.
     */
    fun createViewModel(factory: ViewModelProvider.Factory, modelClass: KClass<out ViewModel>, extras: Extras): ViewModel = try {
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            factory.create(modelClass.java)
        }
    }

}
