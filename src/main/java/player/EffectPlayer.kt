package player

/**
 * Base of the engines' effect players: holds the callback told the id of each effect that ends.
 */
abstract class EffectPlayer : AudioPlayer {
    var effectFinishedCallback: ((Int) -> Unit)? = null

    /** The local path an effect [url] was played from, as the engines key their effects. */
    protected fun toEffectPath(url: String): String = url.removePrefix("file://")
}
