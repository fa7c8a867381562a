/*
 * Moves and shrinks a CircleImageView as a Toolbar in the same CoordinatorLayout moves.
 * layoutDependsOn selects the Toolbar as the dependency. Each onDependentViewChanged call
 * recomputes the avatar's position and size from the toolbar's Y relative to the Y it had on the
 * first call. Layout metrics are captured lazily on that first call and cached in fields where 0
 * means not yet measured. The constructor reads the optional XML dimensions, of which the
 * padding-top value feeds the shrink and inset calculations.
 */
package com.alverix.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.alverix.home.R;
import com.alverix.home.widget.imageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior {
    private Context context;
    private int insetOffset;
    private float dpNormal;

    private float avatarLargeSize;

    private int halfToolbarHeight;
    private int avatarBottomY;
    private float startY;
    private int centerX;
    private int avatarSize;
    private float scaleThreshold;

    private float attrMinSize;
    private float attrMaxSize;
    private float attrMarginStart;
    private float attrMarginEnd;
    private float attrPaddingTop;

    /**
     * CoordinatorLayout creates behaviors declared in XML through this (Context, AttributeSet)
     * constructor. With null attrs, every attribute dimension stays 0.
     */
    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.AvatarImageBehavior);
            attrMinSize = a.getDimension(R.styleable.AvatarImageBehavior_avatar_min_size, 0);
            attrMaxSize = a.getDimension(R.styleable.AvatarImageBehavior_avatar_max_size, 0);
            attrMarginStart = a.getDimension(R.styleable.AvatarImageBehavior_avatar_margin_start, 0);
            attrMarginEnd = a.getDimension(R.styleable.AvatarImageBehavior_avatar_margin_end, 0);
            attrPaddingTop = a.getDimension(R.styleable.AvatarImageBehavior_avatar_padding_top, 0);

            a.recycle();
        }
        init();

        dpNormal = context.getResources().getDimension(R.dimen.dp_nomarl);
    }

    private void init() {
        loadAvatarSize();
    }

    private void loadAvatarSize() {
        avatarLargeSize = context.getResources().getDimension(
                R.dimen.avatar_large);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Casts the child, so this behavior must be attached to a CircleImageView or a
        // ClassCastException follows.
        return isToolbarDependency(parent, (CircleImageView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAvatarLayout(parent, (CircleImageView) child, dependency);
    }

    public boolean isToolbarDependency(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    /**
     * ratio is the toolbar's current Y over its starting Y: 1 at rest, falling toward 0 as the
     * toolbar rises. Above scaleThreshold, the avatar keeps full size, centred on centerX. Below
     * it, processInThreshold grows from 0 to 1, sliding the avatar toward insetOffset and
     * shrinking it toward attrPaddingTop. For example, with a 200px avatar, padding 40, threshold
     * 0.4 and ratio 0.2, progress is 0.5, decrease is 80, and the size becomes 120. Always returns
     * true, so the layout is treated as changed on every call.
     */
    public boolean updateAvatarLayout(CoordinatorLayout parent, CircleImageView child, View dependency) {
        initMetrics(child, dependency);

        int start = (int) startY;
        // If the starting Y truncates to 0, this float division yields infinity or NaN. Both fail
        // the comparison below, so the full-size branch runs.
        float ratio = dependency.getY() / start;

        if (ratio < scaleThreshold) {
            float processInThreshold = (scaleThreshold - ratio) / scaleThreshold;

            // child.getHeight() / 2 is integer division, so odd heights lose half a pixel.
            float transX = child.getHeight() / 2
                    + (centerX - insetOffset) * processInThreshold;

            float transY = child.getHeight() / 2
                    + (avatarBottomY - halfToolbarHeight) * (1 - ratio);

            child.setX(centerX - transX);
            child.setY(avatarBottomY - transY);

            float decrease = processInThreshold * (avatarSize - attrPaddingTop);

            CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            lp.width = (int) (avatarSize - decrease);
            lp.height = (int) (avatarSize - decrease);
            child.setLayoutParams(lp);
        } else {
            float transY = avatarSize / 2 + (avatarBottomY - halfToolbarHeight) * (1 - ratio);
            child.setX(centerX - child.getWidth() / 2);
            child.setY(avatarBottomY - transY);

            CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            lp.width = avatarSize;
            lp.height = avatarSize;
            child.setLayoutParams(lp);
        }
        return true;
    }

    /**
     * Each value is captured the first time it reads as nonzero. A measurement that is genuinely 0
     * is re-read on every call.
     */
    private void initMetrics(CircleImageView child, View dependency) {
        if (avatarBottomY == 0) {
            avatarBottomY = (int) dependency.getY();
        }

        if (halfToolbarHeight == 0) {
            halfToolbarHeight = dependency.getHeight() / 2;
        }

        if (avatarSize == 0) {
            avatarSize = child.getHeight();
        }

        if (centerX == 0) {
            centerX = (int) (child.getX() + child.getWidth() / 2);
        }

        if (insetOffset == 0) {
            // The toolbar's standard content inset plus half the padding gives the left edge the
            // shrunken avatar slides toward.
            insetOffset = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material)
                    + (int) (attrPaddingTop) / 2;
        }

        if (startY == 0) {
            startY = dependency.getY();
        }

        if (scaleThreshold == 0) {
            // This is the ratio at which shrinking begins. For example, a 200px avatar, 40
            // padding, avatarBottomY 500 and half toolbar 56 give 160 / (2 × 444) ≈ 0.18. Float
            // numerator makes the division floating-point.
            scaleThreshold = (child.getHeight()
                    - attrPaddingTop) / (2 * (avatarBottomY - halfToolbarHeight));
        }
    }

}
