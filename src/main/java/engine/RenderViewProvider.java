package engine;

public interface RenderViewProvider {
    Object getRenderView(String streamId, int renderMode);

    public abstract class Defaults {
        // Applies the default of 1 for the second argument when bit 2 of the mask is set.
        public static Object getRenderView$default(RenderViewProvider renderViewProvider, String streamId, int renderMode, int mask, Object superCall) {
            // A non-null last argument marks a super call, which this helper refuses.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRenderView");
            }
            // Passing mask 2 with renderMode of 5 still calls getRenderView(streamId, 1).
            if ((mask & 2) != 0) {
                renderMode = 1;
            }
            return renderViewProvider.getRenderView(streamId, renderMode);
        }
    }
}
