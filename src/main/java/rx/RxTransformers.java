package rx;

import app.util.LoadingTransformer;

/**
 * The name some screens use for LoadingTransformer's thread-switch and loading transformers.
 */
public abstract class RxTransformers extends LoadingTransformer {
}
