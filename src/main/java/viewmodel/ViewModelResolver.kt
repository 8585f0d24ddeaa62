package viewmodel

import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import androidx.lifecycle.M
import viewmodel.factory.ViewModelKeys

class ViewModelResolver(private val store: M, private val factory: K_2.c_2, private val extras: Extras) {
    fun getViewModel(modelClass: n8.b_2<out J_2>, key: String = ViewModelKeys.defaultKey(modelClass)): J_2 {
        val viewModel = store.b(key)
        // A stored instance that passes modelClass.c is reused instead of building a new one.
        if (modelClass.c(viewModel))
        {
            // Only factories of type K_2.e_2 get a call on a reused instance.
            if (factory is K_2.e_2){
                factory.d(viewModel!!)
            }
            return viewModel as J_2
        }

        // Extras are copied before the key is added, so the caller's extras never change.
        val viewModel1 = FactoryInvoker.createViewModel(factory, modelClass, MutableExtras(extras).apply {
            put(ViewModelKeys.ViewModelKey, key)
        })
        // The new instance goes into the store under the same key that was looked up.
        store.d(key, viewModel1)
        return viewModel1

    }
}
