/*
 * Wraps the next Observable call adapter in Retrofit's chain, passing its response type through
 * unchanged and moving emissions onto the factory's scheduler.
 */
package app.net

import io.reactivex.Observable
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ObservableCallAdapter(
    private val adapter: CallAdapter<Any, Observable<*>>,
    private val factory: ObservableCallAdapterFactory
) : CallAdapter<Any, Any> {

    override fun adapt(call: Call<Any>): Any {
        return adapter.adapt(call).observeOn(factory.scheduler)
    }

    override fun responseType(): Type {
        return adapter.responseType()
    }
}
