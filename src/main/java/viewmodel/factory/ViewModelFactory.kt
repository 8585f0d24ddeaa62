/*
 * Factory that ignores the extras and builds each requested class with
 * ViewModelInstantiator.newInstance on its Java class.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass
import viewmodel.Extras

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: Extras): T {
        return ViewModelInstantiator.newInstance(modelClass.java)
    }
}
