/*
 * Claims service methods whose raw return type is Observable and wraps the adapter Retrofit finds
 * next, so results are delivered on the given scheduler. Other return types get null.
 */
package app.net

import io.reactivex.Observable
import io.reactivex.Scheduler
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Factory for creating [ObservableCallAdapter] instances.
 */
class ObservableCallAdapterFactory(val scheduler: Scheduler) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Observable::class.java) {
            return null
        }

        // Passing this makes Retrofit search only the factories after this one, so the lookup
        // cannot return this factory again.
        @Suppress("UNCHECKED_CAST")
        val adapter =
            retrofit.nextCallAdapter(
                this,
                returnType,
                annotations
            ) as CallAdapter<Any, Observable<*>>

        return ObservableCallAdapter(adapter, this)
    }
}
