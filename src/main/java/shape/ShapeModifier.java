package shape;

/**
 * Content that transforms the shape data it is given.
 */
public interface ShapeModifier extends Content {
  /**
   * Given the current shape data, returns the shape data to use in its place.
   */
  model.ShapeData modify(model.ShapeData shapeData);
}
