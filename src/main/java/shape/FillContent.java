/*
 * Supplies a Lottie layer with an animated path: a shape keyframe animation provides the path,
 * which is copied into a cached Path, given even-odd fill and cut by a compound trim helper. The
 * animation is registered with the layer and reports value changes back here, which clears the
 * cache and invalidates the drawable. Trim path contents found in setContents also call back here,
 * so their changes invalidate the same cache.
 */
package shape;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements com.airbnb.lottie.animation.content.PathContent, com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener, com.airbnb.lottie.animation.content.KeyPathElementContent {
    private final Path path = new Path();

    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation animation;
    private final com.airbnb.lottie.animation.content.CompoundTrimPathContent pathHelper = new com.airbnb.lottie.animation.content.CompoundTrimPathContent();
    /**
     * True while the cached path matches the current animation value; cleared by markDirty on any
     * animation or trim change.
     */
    private boolean pathValid;

    public FillContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer, com.airbnb.lottie.model.content.ShapeFill shapeFill) {
        this.name = shapeFill.getName();
        this.hidden = shapeFill.isHidden();

        this.drawable = lottieDrawable;
        // 创建路径形状的动画对象
        animation = shapeFill.getShapePath().createAnimation();
        // 将数据对象注册到动画集合中
        layer.addAnimation(animation);
        // 注册为动画的监听器，从而获取数据变化刷新视图
        animation.addUpdateListener(this);
    }

    private void markDirty() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        markDirty();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The cache is bypassed whenever a value callback is set, because a callback can return a
        // different path on each read without any change being reported.
        if (pathValid && !animation.hasValueCallback()) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path and is still marked valid, so later calls return it
        // without rebuilding.
        if (hidden) {
            pathValid = true;
            return path;
        }
        // 真正的路径值在这里被创建
        Path path = animation.getValue();
        // With no value yet, the reset, empty path is returned and the cache stays invalid, so the
        // next call tries again.
        if (path == null) {
            return this.path;
        }
        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        // Trimming is applied to the copy after the fill type is set, so the cached path holds the
        // already trimmed result.
        pathHelper.apply(this.path);
        pathValid = true;
        return this.path;
    }

    @Override
    public void setContents(List<com.airbnb.lottie.animation.content.Content> contentsBefore, List<com.airbnb.lottie.animation.content.Content> contentsAfter) {
        // Stays null when no modifier is found, and null is what the animation then receives.
        List<ShapeModifier> shapeModifiers = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            com.airbnb.lottie.animation.content.Content content = contentsBefore.get(i);
            // Only trim paths of type SIMULTANEOUSLY that come before this content are collected;
            // other trim types are skipped here. This content is also added as their listener so
            // trim changes mark the path dirty.
            if (content instanceof TrimPathContent && ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                pathHelper.addTrimPath(trimPathContent);
                trimPathContent.addListener(this);
            } else if (content instanceof ShapeModifier) {
                if (shapeModifiers == null) {
                    shapeModifiers = new ArrayList<>();
                }
                shapeModifiers.add((ShapeModifier) content);
            }
        }
        animation.setShapeModifiers(shapeModifiers);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Only the PATH property is handled; callbacks for any other property are ignored.
        if (property == LottieProperty.PATH) {
            // 外部直接获取animation进行数值设置
            animation.setValueCallback((LottieValueCallback<Path>) callback);
        }
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator, com.airbnb.lottie.model.KeyPath currentPartialKeyPath) {
        com.airbnb.lottie.utils.MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
