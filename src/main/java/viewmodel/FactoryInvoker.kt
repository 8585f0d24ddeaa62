package viewmodel

import androidx.lifecycle.J_2
import androidx.lifecycle.K_2

object FactoryInvoker {
    /**
     * Each variant is tried in turn. A factory lacking one fails with AbstractMethodError at call
     * time. Other exceptions propagate.
     */
    fun createViewModel(factory: K_2.c_2, modelClass: n8.b_2<out J_2>, extras: Extras): J_2 = try {
        factory.b(modelClass, extras)
    } catch (e: AbstractMethodError) {
        try {
            factory.c(g8.a_2.a(modelClass), extras)
        } catch (e: AbstractMethodError) {
            factory.a(g8.a_2.a(modelClass))
        }
    }

}
