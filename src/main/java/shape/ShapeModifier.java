package shape;

/**
 * Content that transforms the shape data it is given.
 */
public interface ShapeModifier extends com.airbnb.lottie.animation.content.Content {
  /**
   * Given the current shape data, returns the shape data to use in its place.
   */
  com.airbnb.lottie.model.content.ShapeData modify(com.airbnb.lottie.model.content.ShapeData shapeData);
}
