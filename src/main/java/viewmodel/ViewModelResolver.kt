package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass
import androidx.lifecycle.ViewModelStore
import viewmodel.factory.ViewModelKeys

class ViewModelResolver(private val store: ViewModelStore, private val factory: ViewModelProvider.Factory, private val extras: Extras) {
    fun getViewModel(modelClass: KClass<out ViewModel>, key: String = ViewModelKeys.defaultKey(modelClass)): ViewModel {
        val viewModel = store.get(key)
        // A stored instance that passes modelClass.isInstance is reused instead of building a new one.
        if (modelClass.isInstance(viewModel))
        {
            // Only factories of type ViewModelProvider.OnRequeryFactory get a call on a reused instance.
            if (factory is ViewModelProvider.OnRequeryFactory){
                factory.onRequery(viewModel!!)
            }
            return viewModel as ViewModel
        }

        // Extras are copied before the key is added, so the caller's extras never change.
        val newViewModel = FactoryInvoker.createViewModel(factory, modelClass, MutableExtras(extras).apply {
            put(ViewModelKeys.ViewModelKey, key)
        })
        // The new instance goes into the store under the same key that was looked up.
        store.put(key, newViewModel)
        return newViewModel

    }
}
