/*
 * Holds the start, end and offset animations of a trim path, registers each with the layer, and
 * relays their value changes to listeners added through addListener. It draws nothing and ignores
 * the surrounding contents. FillContent reads its type to decide whether to add it to a compound
 * trim and subscribes to its changes.
 */
package shape;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements com.airbnb.lottie.animation.content.Content, com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener {
  private final String name;
  private final boolean hidden;
  private final ShapeTrimPath.Type type;
  private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, Float> startAnimation;
  private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, Float> endAnimation;
  private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, Float> offsetAnimation;
  /**
   * Filled only through addListener, which is package-private; each listener is notified once for
   * every change of any of the three animations.
   */
  private final List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

  public TrimPathContent(com.airbnb.lottie.model.layer.BaseLayer layer, ShapeTrimPath trimPath) {
    this.name = trimPath.getName();
    this.hidden = trimPath.isHidden();
    this.type = trimPath.getType();

    startAnimation = trimPath.getStart().createAnimation();
    endAnimation = trimPath.getEnd().createAnimation();
    offsetAnimation = trimPath.getOffset().createAnimation();

    layer.addAnimation(startAnimation);
    layer.addAnimation(endAnimation);
    layer.addAnimation(offsetAnimation);

    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }

  /**
   * Fans one change out to every listener in the order they were added; a listener added twice is
   * called twice.
   */
  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public void setContents(List<com.airbnb.lottie.animation.content.Content> contentsBefore, List<com.airbnb.lottie.animation.content.Content> contentsAfter) {
    // Do nothing
  }

  void addListener(com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }

  public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation getEndAnimation() {
    return endAnimation;
  }

  public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation getOffsetAnimation() {
    return offsetAnimation;
  }

  public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation getStartAnimation() {
    return startAnimation;
  }

  /**
   * Package-private so that contents in this package, such as FillContent, can choose how to
   * combine trims by type.
   */
  ShapeTrimPath.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }
}
