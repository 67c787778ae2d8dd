/*
 * Prompt background that draws a filled, anti-aliased circle around the focal target of a
 * tap-target prompt. prepare computes the largest radius from the focal and text bounds and fixes
 * the circle's target center on the focal center. update then scales the radius and alpha by the
 * animation progress. draw and contains both use the center and radius left by the last update, so
 * update must run before either reflects a frame.
 */
package kudo.mobile.app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptText;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

public final class CircleRippleEffect extends PromptBackground {

    private Paint paint = new Paint();
    private int alpha;
    private float radius;
    private PointF center;
    private PointF targetCenter;
    private float maxRadius;

    public CircleRippleEffect() {
        paint.setAntiAlias(true);
        center = new PointF();
        targetCenter = new PointF();
    }

    @Override
    public final void setColour(final int color) {
        paint.setColor(color);
        // The colour's own alpha is kept so update can scale it, rather than the paint alpha that
        // an earlier update has already faded.
        alpha = Color.alpha(color);
        paint.setAlpha(alpha);
    }

    @Override
    public final void prepare(final PromptOptions holder, final boolean clipToBounds,
        final Rect largestRippleArea) {
        final PromptText activatedIcon = holder.getPromptText();
        final RectF iconBounds = holder.getPromptFocal().getBounds();
        final float endX = iconBounds.centerX();
        final float endY = iconBounds.centerY();
        final float iconSizeHalf = holder.getFocalPadding();
        final RectF textBounds = activatedIcon.getBounds();
        final float twoLines = holder.getTextPadding();
        RectF targetRect = new RectF(largestRippleArea);
        final float inset = holder.getResourceFinder().getResources().getDisplayMetrics().density * 88F;
        targetRect.inset(inset, inset);
        targetCenter.set(endX, endY);
        // Horizontal reach is the text edge farther from the focal center plus text padding; e.g.
        // text from 40 to 300, center 100 and padding 20 give 200 + 20 = 220.
        final float l = Math.max(Math.abs(textBounds.right - endX), Math.abs(textBounds.left -
            endX)) + twoLines;
        final float bb = iconBounds.height() / 2f + iconSizeHalf + textBounds.height();
        // Radius is the hypotenuse of the horizontal reach and the vertical reach (half focal
        // height, focal padding, text height), e.g. 220 and 165 give 275.
        maxRadius = (float) Math.sqrt(Math.pow(l, 2) + Math.pow(bb, 2));
        center.set(targetCenter);
    }

    @Override
    public final void update(final PromptOptions holder, final float progress,
        final
        float alphaProgress) {
        final RectF iconBounds = holder.getPromptFocal().getBounds();
        final float startX = iconBounds.centerX();
        final float startY = iconBounds.centerY();
        // Radius grows linearly with progress, e.g. progress 0.5 of a 275 radius gives 137.5.
        radius = maxRadius * progress;
        paint.setAlpha((int) (alpha * alphaProgress));
        // Center moves from the current focal center toward the one captured in prepare; when the
        // focal has not moved, both are equal and the circle stays in place.
        center.set(startX + (targetCenter.x - startX) * (progress), startY + (targetCenter.y -
            startY) * (progress));
    }

    @Override
    public final void draw(final Canvas canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    @Override
    public final boolean contains(final float x, final float y) {
        return PromptUtils.isPointInCircle(x, y, center, radius);
    }
}
