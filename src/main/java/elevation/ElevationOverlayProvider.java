/*
 * Tints a surface color with an overlay whose strength grows with elevation, taking the switch and
 * colors from the theme or from the caller. overlayWithElevation applies the tint only when it is
 * enabled and the color matches the surface color, ignoring alpha. compositeOverlay blends the
 * overlay color at the alpha from calculateOverlayAlpha, adds a faint accent layer if an accent is
 * set, and then restores the input's alpha.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {

  /**
   * Rounds 255 × 0.02 = 5.1 to 5, the fixed alpha of the accent layer.
   */
  private static final int OVERLAY_ALPHA =
      (int) Math.round(255 * 0.02D); // 0.02 @ 0-1

  private final boolean enabled;
  private final int overlayColor;
  private final int accentColor;
  private final int surfaceColor;

  private final float displayDensity;

  public ElevationOverlayProvider(@NonNull Context context) {
    this(
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        MaterialColors
            .getColor(context, R.attr.elevationOverlayColor, 0),
        MaterialColors.getColor(
            context,
            R.attr.elevationOverlayAccentColor,
            0),
        MaterialColors.getColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public ElevationOverlayProvider(
      boolean enabled,
      @ColorInt int overlayColor,
      @ColorInt int accentColor,
      @ColorInt int surfaceColor,
      float displayDensity) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  private boolean isSurfaceColor(@ColorInt int color) {
    // Forcing full alpha lets a translucent copy of the surface color still match.
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }

  public float calculateOverlayAlpha(float elevation) {
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }
    // Dividing by density treats elevation as pixels and works in dp. Example: elevation 8 at
    // density 2 gives 4, ln(1 + 4) ≈ 1.609, times 4.5 plus 2 ≈ 9.24, so alpha ≈ 0.092. The result
    // is capped at 1.
    float normalizedElevation = elevation / displayDensity;
    float numerator = (float) Math.log1p(normalizedElevation) * 4.5f + 2f;
    float result = numerator / 100;
    return Math.min(result, 1f);
  }

  public int compositeOverlay(@ColorInt int color, float elevation) {
    float alpha = calculateOverlayAlpha(elevation);
    int originalAlpha = Color.alpha(color);

    // Blending is done on the opaque color, so the result's alpha comes only from the input, which
    // is restored at the end.
    color = ColorUtils.setAlphaComponent(color, 255);
    int compositeColor = MaterialColors.layer(color, overlayColor, alpha);

    if (alpha > 0 && accentColor != Color.TRANSPARENT) {
      // Composite the accent color (at a fixed low opacity) if an accent color is set.
      compositeColor = MaterialColors.layer(compositeColor, ColorUtils.setAlphaComponent(accentColor, OVERLAY_ALPHA));
    }

    return ColorUtils.setAlphaComponent(compositeColor, originalAlpha);
  }

  public int overlayWithElevation(@ColorInt int originalColor, float elevation) {
    if (enabled && isSurfaceColor(originalColor)) {
      return compositeOverlay(originalColor, elevation);
    }

    return originalColor;
  }

  public int overlaySurfaceWithElevation(float elevation) {
    return overlayWithElevation(surfaceColor, elevation);
  }

  public boolean isEnabled() {
    return enabled;
  }
}
