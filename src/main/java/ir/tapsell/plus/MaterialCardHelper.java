/*
 * Builds and keeps the drawables behind a MaterialCardView: a background shape, a foreground
 * shape, and a lazily made layer of ripple, foreground shape and checked icon. One
 * ShapeAppearanceModel, read in the constructor and changed through setShapeAppearance, is pushed
 * to every shape that exists. updateForeground and updateBackground wrap these drawables in insets
 * sized from compat padding, elevation and corner insets, while updateLayerInsets places the icon
 * by gravity and direction. updateCheckState shows or animates the icon from
 * checkAnimationProgress, which carries over between calls.
 */
package ir.tapsell.plus;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MaterialCardHelper {

    /**
     * cos 45° is about 0.7071, so 1 minus it, about 0.2929, is the fraction of a rounded corner's
     * radius used by cornerInset and updateContentPadding.
     */
    public static final double cos45Degrees = Math.cos(Math.toRadians(45.0d));

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final Rect contentBounds = new Rect();

    /**
     * When true, updateBackground leaves the card's background alone and only resets the
     * foreground.
     */
    public boolean backgroundOverridden = false;

    @Dimension
    public int contentPadding;

    @Dimension
    public int extraPadding;

    /**
     * Runs from 0 when unchecked to 1 when checked. updateCheckState starts each animation from
     * here and scales its duration by the distance left.
     */
    public float checkAnimationProgress = 0f;

    @Nullable
    public ValueAnimator checkAnimator;

    @NonNull
    public final MaterialShapeDrawable backgroundShape;

    @Nullable
    public MaterialShapeDrawable cardShape;

    @NonNull
    public final MaterialShapeDrawable foregroundShape;

    public final TimeInterpolator motionInterpolator;

    /**
     * Both durations are resolved from theme attributes in the constructor, with 300 passed as the
     * default.
     */
    public final int checkedAnimationDuration;

    public final int uncheckedAnimationDuration;

    /**
     * On API 28 and below this is a blank ColorDrawable, otherwise null; setCheckedIcon uses it
     * when given no icon.
     */
    public static final ColorDrawable placeholderDrawable =
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? new ColorDrawable() : null;

    @Dimension
    public int contentInset;
    public int gravity;
    @Nullable
    public ColorStateList rippleColor;

    @Nullable
    public ColorStateList checkedIconTint;

    @Nullable
    public Drawable checkedIcon;

    @Nullable
    public ColorStateList borderColor;

    @Nullable
    public ShapeAppearanceModel shapeAppearance;

    @Nullable
    public Drawable foreground;

    @Nullable
    public RippleDrawable rippleDrawable;

    @Nullable
    public LayerDrawable checkedLayer;

    public boolean foregroundSet;

    public MaterialCardHelper(@NonNull MaterialCardView card, AttributeSet set, int defStyleAttr, @StyleRes int defStyleRes) {
        cardView = card;

        backgroundShape = new MaterialShapeDrawable(card.getContext(), set, defStyleAttr, defStyleRes);

        backgroundShape.initializeElevationOverlay(card.getContext());

        backgroundShape.setShadowColor(-12303292);

        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder =
                backgroundShape.getShapeAppearanceModel().toBuilder();
        TypedArray cardViewAttrArray =
                card.getContext()
                        .obtainStyledAttributes(
                                set,
                                androidx.cardview.R.styleable.CardView,
                                defStyleAttr,
                                androidx.cardview.R.style.CardView);
        // Without a cardCornerRadius attribute, the builder keeps the model already read from the
        // background shape.
        if (cardViewAttrArray.hasValue(androidx.cardview.R.styleable.CardView_cardCornerRadius)) {
            shapeAppearanceModelBuilder.c(
                    cardViewAttrArray.getDimension(
                            androidx.cardview.R.styleable.CardView_cardCornerRadius, 0));
        }

        // Created before setShapeAppearance so the foreground gets the same model. cardShape does
        // not exist yet and gets the model when createCheckedLayer builds it from shapeAppearance.
        foregroundShape = new MaterialShapeDrawable();
        setShapeAppearance(shapeAppearanceModelBuilder.build());

        this.motionInterpolator = MotionUtils.resolveThemeInterpolator(this.cardView.getContext(), com.google.android.material.R.attr.motionEasingLinearInterpolator, Interpolators.linear);
        this.checkedAnimationDuration = MotionUtils.resolveThemeDuration(this.cardView.getContext(), com.google.android.material.R.attr.motionDurationShort2, 300);
        this.uncheckedAnimationDuration = MotionUtils.resolveThemeDuration(this.cardView.getContext(), com.google.android.material.R.attr.motionDurationShort1, 300);
        cardViewAttrArray.recycle();

    }

    /**
     * Returns how far a corner cuts into the rect. A rounded corner gives (1 − cos45) × radius, a
     * cut corner gives half the radius, and other treatments give 0; for radius 8 that is about
     * 2.34 rounded or 4 cut.
     */
    public static float cornerInset(CornerTreatment cornerTreatment, float radius) {
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) ((1.0 - cos45Degrees) * radius);
        }
        if (cornerTreatment instanceof CutCornerTreatment) {
            return radius / 2f;
        }
        return 0f;
    }

    // how much the corner extends beyond the rect side from where the corner starts
    public final float getMaxCornerInset() {
        // Each corner's treatment is paired with that corner's resolved size, and the largest
        // inset wins. shapeAppearance must already be set, which the constructor ensures.
        return Math.max(Math.max(cornerInset(shapeAppearance.a_4, backgroundShape.getTopLeftCornerResolvedSize()), cornerInset(shapeAppearance.b, backgroundShape.getTopRightCornerResolvedSize())), Math.max(cornerInset(shapeAppearance.c, backgroundShape.getBottomRightCornerResolvedSize()), cornerInset(shapeAppearance.d, backgroundShape.getBottomLeftCornerResolvedSize())));
    }

    @NonNull
    public final LayerDrawable createCheckedLayer() {
        // Built only once: the ripple uses rippleColor with no content and cardShape as its mask.
        // Later calls return the cached layer, so icon changes go through the id lookup in
        // setCheckedIcon.
        if (rippleDrawable == null) {
            cardShape = new MaterialShapeDrawable(shapeAppearance);
            rippleDrawable = new RippleDrawable(rippleColor, null, cardShape);
        }
        if (checkedLayer == null) {
            LayerDrawable toReturn = new LayerDrawable(
                    new Drawable[]{
                            rippleDrawable, foregroundShape, checkedIcon
                    }
            );
            // Layer index 2 is the checked icon; updateLayerInsets moves that index and
            // setCheckedIcon replaces the drawable under this id.
            toReturn.setId(2, com.google.android.material.R.id.mtrl_card_checked_layer_id);
            checkedLayer = toReturn;
        }
        return checkedLayer;
    }

    @NonNull
    public final InsetDrawableWrapper createInsetDrawable(Drawable drawable) {
        int vInsets = 0;
        int hInsets = 0;
        // Without compat padding, all insets are 0. With max elevation 4 and corner inset 2.93,
        // horizontal is ceil(8.93) = 9 and vertical is ceil(6.93) = 7; vertical and horizontal
        // values are passed in turn.
        if (cardView.getUseCompatPadding()) {
            float cornerInset = shouldAddCornerPadding() ? getMaxCornerInset() : 0;
            hInsets = (int) Math.ceil((cardView.getMaxCardElevation() * 1.5f) + cornerInset);
            vInsets = (int) Math.ceil(cardView.getMaxCardElevation() + cornerInset);
        }
        return new InsetDrawableWrapper(
                drawable,
                vInsets,
                hInsets,
                vInsets,
                hInsets
        );
    }

    public final void updateLayerInsets(int cardWidth, int cardHeight) {
        // There is nothing to place until createCheckedLayer has built the layer.
        if (checkedLayer == null) {
            return;
        }
        int horizontalInset = 0;
        int verticalInset = 0;

        if (cardView.getUseCompatPadding()) {
            float cornerInset = shouldAddCornerPadding() ? getMaxCornerInset() : 0;
            horizontalInset = (int) Math.ceil(((cardView.getMaxCardElevation() * 1.5f) + cornerInset) * 2);
            verticalInset = (int) Math.ceil((cardView.getMaxCardElevation() + cornerInset) * 2);
        }

        final int verticalInsetWithPadding = contentInset;
        final int horizontalInsetWithPadding = contentInset;

        final int checkLayerLeftInset;
        final int checkLayerTopInset;
        final int checkLayerRightInset;
        final int checkLayerBottomInset;

        // The icon is pinned contentInset from one edge, and the opposite inset takes up the rest.
        // With width 200, contentInset 16, contentPadding 24 and no compat padding, END gives left
        // 160 and right 16, while start gives left 16 and right 160, leaving 24 px for the icon
        // either way.
        if ((gravity & Gravity.END) == Gravity.END) {
            checkLayerLeftInset = cardWidth - horizontalInsetWithPadding - contentPadding - verticalInset;
        } else {
            checkLayerLeftInset = horizontalInsetWithPadding;
        }

        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            checkLayerTopInset = cardHeight - verticalInsetWithPadding - contentPadding - horizontalInset;
        } else {
            checkLayerTopInset = verticalInsetWithPadding;
        }

        if ((gravity & Gravity.END) == Gravity.END) {
            checkLayerRightInset = horizontalInsetWithPadding;
        } else {
            checkLayerRightInset = cardWidth - horizontalInsetWithPadding - contentPadding - verticalInset;
        }

        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            checkLayerBottomInset = verticalInsetWithPadding;
        } else {
            checkLayerBottomInset = cardHeight - verticalInsetWithPadding - contentPadding - horizontalInset;
        }

        // auto mirror for rtl
        if (cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            checkedLayer.setLayerInset(
                    2,
                    checkLayerRightInset,
                    checkLayerTopInset,
                    checkLayerLeftInset,
                    checkLayerBottomInset
            );
        } else {
            checkedLayer.setLayerInset(
                    2,
                    checkLayerLeftInset,
                    checkLayerTopInset,
                    checkLayerRightInset,
                    checkLayerBottomInset
            );
        }
    }

    public final void updateCheckState(boolean checked, boolean animated) {
        // Without an icon there is nothing to show or animate, and checkAnimationProgress keeps
        // its old value.
        if (checkedIcon == null) {
            return;
        }
        if (!animated) {

            checkedIcon.setAlpha(checked ? 255 : 0);
            checkAnimationProgress = checked ? 1f : 0f;
            return;
        }

        final float totalProgress = checked ? 1f : 0f;
        final float duration;
        if (checked) {
            // Duration is the fraction of travel left: checking from progress 0.4 leaves 0.6, so
            // 300 ms becomes 180 ms.
            duration = 1f - checkAnimationProgress;
        } else {
            duration = checkAnimationProgress;
        }

        if (checkAnimator != null) {
            // A running animator is cancelled first so two never drive the progress at once; the
            // new one starts from wherever the old one stopped.
            checkAnimator.cancel();
            checkAnimator = null;
        }

        checkAnimator = ValueAnimator.ofFloat(checkAnimationProgress, totalProgress);

        checkAnimator.addUpdateListener(new CheckAnimationListener(this, 1));

        checkAnimator.setInterpolator(this.motionInterpolator);

        checkAnimator.setDuration((long)
                ((checked ? checkedAnimationDuration : uncheckedAnimationDuration) * duration));

        checkAnimator.start();
    }

    public final void setCheckedIcon(@Nullable Drawable drawable) {
        if (drawable != null) {
            // Wrapped and mutated so the tint set here does not change other users of the same
            // drawable. The icon is then synced to the card's checked state without animation.
            checkedIcon = DrawableCompat.wrap(drawable).mutate();
            checkedIcon.setTintList(checkedIconTint);
            updateCheckState(cardView.isChecked(), false);
        } else {
            // The placeholder is null on API 29 and above, so the icon may end up null.
            checkedIcon = placeholderDrawable;
        }
        // If the layer exists, the icon is swapped in by id; otherwise createCheckedLayer picks up
        // the field when it builds the layer.
        if (checkedLayer != null) {
            checkedLayer.setDrawableByLayerId(
                    com.google.android.material.R.id.mtrl_card_checked_layer_id,
                    checkedIcon
            );
        }
    }

    public final void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        backgroundShape.setShapeAppearanceModel(shapeAppearance);
        // Shadow bitmap drawing is turned on only for shapes that are not a plain round rect.
        backgroundShape.setShadowBitmapDrawingEnable(!backgroundShape.isRoundRect());
        if (foregroundShape != null) {
            foregroundShape.setShapeAppearanceModel(shapeAppearance);
        }
        // cardShape stays null until createCheckedLayer runs, so it gets the model only once it
        // exists.
        if (cardShape != null) {
            cardShape.setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final boolean shouldAddCornerPadding() {
        return cardView.getPreventCornerOverlap()
                && backgroundShape.isRoundRect()
                && cardView.getUseCompatPadding();
    }

    public final boolean isClickableInHierarchy() {
        // A clickable card returns at once. Otherwise the walk climbs while each view duplicates
        // its parent's state and has a View parent, then checks only the view it stopped at; so a
        // non-clickable card that duplicates a clickable parent's state counts as clickable.
        View traversal = cardView;
        if (traversal.isClickable()) {
            return true;
        }
        // walk up while the view mirrors its parent's state
        while (traversal.isDuplicateParentStateEnabled()
                && (traversal.getParent() instanceof View)) {
            traversal = (View) traversal.getParent();
        }
        return traversal.isClickable();
    }

    public final void updateForeground() {
        final Drawable viewFg;
        if (isClickableInHierarchy()) {
            viewFg = createCheckedLayer();
        } else {
            viewFg = foregroundShape;
        }

        // Work happens only when the drawable changes. An existing InsetDrawable foreground is
        // reused by swapping its inner drawable; otherwise a new inset wrapper is set.
        if (foreground != viewFg) {
            final Drawable foreground;
            foreground = viewFg;
            this.foreground = foreground;
            if (cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) cardView.getForeground()).setDrawable(viewFg);
            } else {
                cardView.setForeground(createInsetDrawable(this.foreground));
            }
        }
    }

    public final void updateContentPadding() {
        // The inset is nonzero when corner padding applies, or when preventCornerOverlap is on
        // with a shape that is not a round rect.
        final float inset = (float) ((!cardView.getPreventCornerOverlap() || backgroundShape.isRoundRect()) && !shouldAddCornerPadding() ? 0
                : getMaxCornerInset());

        // With preventCornerOverlap and compat padding, (1 − cos45) × card radius is subtracted;
        // for radius 10 that is about 2.93.
        float rightPaddingReduction = cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()
                ? (float) ((1 - cos45Degrees) * cardView.getCardViewRadius())
                : 0;

        // All four sides get the same value, truncated to int. For example, inset 4 with no
        // reduction adds 4 to each contentBounds edge.
        final int leftContentPadding = (int) (inset - rightPaddingReduction);
        final int rightContentPadding = (int) (inset - rightPaddingReduction);
        final int topContentPadding = (int) (inset - rightPaddingReduction);
        final int bottomContentPadding = (int) (inset - rightPaddingReduction);

        cardView.setAncestorContentPadding(
                leftContentPadding + contentBounds.left,
                topContentPadding + contentBounds.top,
                rightContentPadding + contentBounds.right,
                bottomContentPadding + contentBounds.bottom
        );
    }

    public final void updateBackground() {
        // The background is rebuilt only when not overridden, but the foreground is always
        // rewrapped with fresh insets.
        if (!backgroundOverridden) {
            cardView.setBackgroundInternal(createInsetDrawable(backgroundShape));
        }
        cardView.setForeground(createInsetDrawable(foreground));
    }
}
