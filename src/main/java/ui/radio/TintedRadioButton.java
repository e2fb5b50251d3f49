package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import colors.ThemeColors;

import resources.ColorResources;

import com.obbelix.app.spidermate.R;

import androidx.core.widget.CompoundButtonCompat;

import overlay.ThemeOverlays;

import styling.StyledAttributes;

public final class TintedRadioButton extends AppCompatRadioButton {
    public static final int[][] ENABLED_CHECKED_STATES;
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public TintedRadioButton(Context context, AttributeSet set) {
        // The context is wrapped with a theme overlay before super, so attributes below are read
        // from getContext(), not the original.
        super(ThemeOverlays.wrap(context, set, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), set);
        context = this.getContext();
        TypedArray attributes = StyledAttributes.obtain(context, set, R.styleable.TintedRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // An explicit tint is applied straight away.
        if (attributes.hasValue(R.styleable.TintedRadioButton_buttonTint)) {
            ColorStateList tint = ColorResources.getColorStateList(context, attributes, R.styleable.TintedRadioButton_buttonTint);
            CompoundButtonCompat.setButtonTintList(this, tint);
        }

        // useMaterialThemeColors turns on theme-derived colors and defaults to false.
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.TintedRadioButton_useMaterialThemeColors, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused afterwards.
        if (this.materialTintList == null) {
            int colorControlActivated = ThemeColors.resolveColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeColors.resolveColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeColors.resolveColor(this, R.attr.colorSurface);
            // The order must match ENABLED_CHECKED_STATES: enabled checked at ratio 1.0, enabled
            // unchecked at 0.54, and both disabled rows at 0.38.
            int[] colors = new int[]{ThemeColors.blend(colorSurface, colorControlActivated, 1.0F), ThemeColors.blend(colorSurface, colorOnSurface, 0.54F), ThemeColors.blend(colorSurface, colorOnSurface, 0.38F), ThemeColors.blend(colorSurface, colorOnSurface, 0.38F)};
            this.materialTintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
        }

        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only when no tint is already set, so an attribute tint wins.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            // Turning it off clears any tint, including one set from attributes.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    static {
        // Each row pairs with the color at the same index. A negative id means that state must be
        // absent.
        ENABLED_CHECKED_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }
}
