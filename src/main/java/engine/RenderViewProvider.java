package engine;

public interface RenderViewProvider {
    Object getRenderView(String str, int i);

    public abstract class Defaults {
        // Applies the default of 1 for the second argument when bit 2 of the mask is set.
        public static Object getRenderView$default(RenderViewProvider renderViewProvider, String str, int i, int i2, Object obj) {
            // A non-null last argument marks a super call, which this helper refuses.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRenderView");
            }
            // Passing mask 2 with i of 5 still calls getRenderView(str, 1).
            if ((i2 & 2) != 0) {
                i = 1;
            }
            return renderViewProvider.getRenderView(str, i);
        }
    }
}
