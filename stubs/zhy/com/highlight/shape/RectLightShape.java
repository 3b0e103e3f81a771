// Stand-in for HighLight (zhy.com.highlight): a rounded-rectangle hole in the guide's mask around
// the highlighted view, grown by dx/dy on each side, corner radii rx/ry, edge softened by blurRadius.
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {

    private final float dx;
    private final float dy;
    private final float blurRadius;
    private final float rx;
    private final float ry;

    public RectLightShape(float dx, float dy, float blurRadius, float rx, float ry) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public void draw(Canvas canvas, RectF viewRect, Paint paint) {
        RectF rect = new RectF(viewRect);
        rect.inset(-dx, -dy);
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        canvas.drawRoundRect(rect, rx, ry, paint);
        paint.setMaskFilter(null);
    }
}
