/*
 * Draws one short horizontal line per adapter item, centred near the bottom of the list, after the
 * items so the lines stay on top. Sizes are in dp, converted once with the system density, and one
 * shared Paint is recoloured for each line.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Page indicator of the home screen's banner carousel: one short line per banner, centred at the
 * bottom of the list, the line of the banner shown drawn in the active colour.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_ACTIVE = 0xFF1B7F5C;
    private static final int COLOR_INACTIVE = 0xFFBDBDBD;
    /**
     * Uses the system density, not the list's context: 16 dp at density 2 gives a 32 px line.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final float lineLength = 16 * density;
    private final float linePadding = 6 * density;
    private final float bottomMargin = 12 * density;
    private final Paint paint = new Paint();

    public LinePagerIndicatorDecoration() {
        paint.setStrokeWidth(3 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Without an adapter there is nothing to count, and another layout manager offers no
        // visible-position lookup, so nothing is drawn.
        if (parent.getAdapter() == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        // Three items give 3 × 16 + 2 × 6 = 60 dp of lines and gaps, centred by startX.
        float totalLength = lineLength * itemCount + linePadding * Math.max(0, itemCount - 1);
        float startX = (parent.getWidth() - totalLength) / 2f;
        float y = parent.getHeight() - bottomMargin;
        // Mid-scroll no item may be fully visible, which returns NO_POSITION; the first partly
        // visible item is marked instead.
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (active == RecyclerView.NO_POSITION) {
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        for (int i = 0; i < itemCount; i++) {
            float x = startX + i * (lineLength + linePadding);
            paint.setColor(i == active ? COLOR_ACTIVE : COLOR_INACTIVE);
            c.drawLine(x, y, x + lineLength, y, paint);
        }
    }
}
