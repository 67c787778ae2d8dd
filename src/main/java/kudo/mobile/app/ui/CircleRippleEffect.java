package kudo.mobile.app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CircleRippleEffect extends e.a.a.a.a.b_2 {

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
    public final void a(final int color) {
        paint.setColor(color);
        // Kept so later fades scale from the colour's own alpha rather than from opaque.
        alpha = Color.alpha(color);
        paint.setAlpha(alpha);
    }

    @Override
    public final void a(final e.a.a.a.a.d_2 holder,
        final Rect largestRippleArea) {
        final e.a.a.a.a.e_2 activatedIcon = holder.G();
        final RectF iconBounds = holder.F().b();
        final float endX = iconBounds.centerX();
        final float endY = iconBounds.centerY();
        final float iconSizeHalf = holder.q();
        final RectF textBounds = activatedIcon.a();
        final float twoLines = holder.o();
        RectF targetRect = new RectF(largestRippleArea);
        final float inset = holder.a().c().getDisplayMetrics().density * 88F;
        targetRect.inset(inset, inset);
        targetCenter.set(endX, endY);
        final float l = Math.max(Math.abs(textBounds.right - endX), Math.abs(textBounds.left -
            endX)) + twoLines;
        final float bb = iconBounds.height() / 2f + iconSizeHalf + textBounds.height();
        // The radius is the hypotenuse of the two extents; l of 30 and bb of 40 give 50.
        maxRadius = (float) Math.sqrt(Math.pow(l, 2) + Math.pow(bb, 2));
        center.set(targetCenter);
    }

    @Override
    public final void a(final e.a.a.a.a.d_2 holder, final float progress,
        final
        float alphaProgress) {
        final RectF iconBounds = holder.F().b();
        final float startX = iconBounds.centerX();
        final float startY = iconBounds.centerY();
        // The radius grows linearly with progress. A colour alpha of 200 at alphaProgress 0.5
        // becomes 100.
        radius = maxRadius * progress;
        paint.setAlpha((int) (alpha * alphaProgress));
        // The centre moves linearly from the icon centre at progress 0 to targetCenter at progress
        // 1.
        center.set(startX + (targetCenter.x - startX) * (progress), startY + (targetCenter.y -
            startY) * (progress));
    }

    @Override
    public final void a(final Canvas canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    @Override
    public final boolean a(final float x, final float y) {
        // Uses the current centre and radius, so the result follows the animated circle.
        return e.a.a.a.a.g.a(x, y, center, radius);
    }
}
