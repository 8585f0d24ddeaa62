package viewmodel.factory

import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import viewmodel.Extras

object ViewModelFactory : K_2.c_2 {
    /**
     * Extras are ignored, so the key added by ViewModelResolver has no effect here.
     */
    override fun <T : J_2> b(modelClass: n8.b_2<T>, extras: Extras): T {
        return ViewModelInstantiator.newInstance(g8.a_2.a(modelClass))
    }
}
