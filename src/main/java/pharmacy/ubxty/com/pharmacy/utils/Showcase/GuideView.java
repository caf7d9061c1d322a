/*
 * Shows a one-step guide as a full-window overlay: Builder collects the target, texts, gravity,
 * dismiss type and listener, build makes the view, and show attaches it to the activity's decor
 * view. onDraw and onTouchEvent both recompute the target's frame from window positions before
 * using it, so the hole, frame and box follow the target as it is laid out. dismiss runs once,
 * removes the overlay and hands the target view to the listener. Nothing appears until show is
 * called after build.
 */
package pharmacy.ubxty.com.pharmacy.utils.Showcase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A first-run guide step: dims the screen except the target view, frames the target, and shows
 * a box with a title and a text next to it. A touch dismisses it according to its DismissType,
 * and the listener then hears of the dismissal.
 */
public class GuideView extends View {

    /** Where the text box sits horizontally: aligned with the target, or centred on it. */
    public enum Gravity {
        auto, center
    }

    /** Which touch dismisses the guide: outside the target, or anywhere on the screen. */
    public enum DismissType {
        outside, anywhere
    }

    /**
     * onDismiss receives the target view, not the guide itself, and gets null when no target was
     * set.
     */
    public interface GuideListener {
        void onDismiss(View view);
    }

    private final View target;
    private final String title;
    private final String contentText;
    private final Gravity gravity;
    private final DismissType dismissType;
    private final GuideListener listener;

    /**
     * Pixels per dp; every size below is a dp value times this, e.g. at density 2 the frame stroke
     * is 4 px and the title text 36 px.
     */
    private final float density;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    /**
     * Set by the first dismiss, so a later call, such as a second ACTION_UP arriving before
     * removal, neither removes the view again nor notifies the listener twice.
     */
    private boolean dismissed;

    private GuideView(Context context, Builder builder) {
        super(context);
        target = builder.targetView;
        title = builder.title;
        contentText = builder.contentText;
        gravity = builder.gravity;
        dismissType = builder.dismissType;
        listener = builder.guideListener;

        density = context.getResources().getDisplayMetrics().density;
        // Translucent black, so the screen below stays faintly visible around the undimmed target.
        dimPaint.setColor(Color.parseColor("#B3000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        boxPaint.setColor(Color.WHITE);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextSize(18 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * density);
    }

    /**
     * Draws the guide over the whole window of the activity that owns the context.
     */
    public void show() {
        // findActivity unwraps ContextWrappers; with no Activity in the chain, as for an
        // application context, show returns and the guide never appears.
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added as a full-size child of the decor view, so it covers the whole window and not only
        // the content area.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // A guide that was never shown has no parent; it is still marked dismissed and the
        // listener still hears of it.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting decides; with DismissType.outside a tap inside the padded target
        // rectangle leaves the guide up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Refreshed here because the target may have moved since the last draw.
            updateTargetRect();
            boolean inside = targetRect.contains(event.getX(), event.getY());
            if (dismissType == DismissType.anywhere || !inside) {
                dismiss();
            }
        }
        // The guide takes every touch, so the screen below cannot be used while it shows.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateTargetRect();
        int width = getWidth();
        int height = getHeight();

        // Dim everything but the target.
        canvas.drawRect(0, 0, width, targetRect.top, dimPaint);
        // Four strips: full width above and below the target, then left and right within its
        // height, leaving the target's area clear; with an empty rect (no target) the first strip
        // has no height and this one covers the whole view.
        canvas.drawRect(0, targetRect.bottom, width, height, dimPaint);
        canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, dimPaint);
        canvas.drawRect(targetRect.right, targetRect.top, width, targetRect.bottom, dimPaint);
        canvas.drawRect(targetRect, framePaint);

        float margin = 16 * density;
        float padding = 12 * density;
        // E.g. density 2 and width 1080: min(1080 - 64, 640) gives a 640 px box and, after
        // padding, 592 px of text width.
        int boxWidth = (int) Math.min(width - 2 * margin, 320 * density);
        // On a view too narrow for the padding only the dim and frame are drawn, with no box.
        if (boxWidth <= 2 * padding) {
            return;
        }
        int textWidth = (int) (boxWidth - 2 * padding);
        // A null title or text becomes an empty layout, so the box still draws with just its
        // padding.
        StaticLayout titleLayout = new StaticLayout(title == null ? "" : title, titlePaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        StaticLayout textLayout = new StaticLayout(contentText == null ? "" : contentText, textPaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Padding above and below, the title, a half-padding gap, then the text; the translates
        // below step through the same amounts.
        float boxHeight = 2 * padding + titleLayout.getHeight() + padding / 2 + textLayout.getHeight();

        float left = gravity == Gravity.center
                ? targetRect.centerX() - boxWidth / 2f
                : targetRect.left;
        // Keeps the box inside the side margins; e.g. width 1080, box 640, margin 32 and a centred
        // target at x 100: 100 - 320 = -220 is raised to 32, and the upper limit is 1080 - 32 -
        // 640 = 408.
        left = Math.max(margin, Math.min(left, width - margin - boxWidth));
        // Below the target when it fits, above it otherwise.
        float top = targetRect.bottom + margin;
        if (top + boxHeight > height - margin) {
            // When neither below nor above fits, top is clamped to the margin and the box may
            // cover the target.
            top = Math.max(margin, targetRect.top - margin - boxHeight);
        }

        RectF box = new RectF(left, top, left + boxWidth, top + boxHeight);
        canvas.drawRoundRect(box, 8 * density, 8 * density, boxPaint);
        // The translations are undone by restore so later drawing on this canvas is not shifted.
        canvas.save();
        canvas.translate(left + padding, top + padding);
        titleLayout.draw(canvas);
        canvas.translate(0, titleLayout.getHeight() + padding / 2);
        textLayout.draw(canvas);
        canvas.restore();
    }

    /** The target's bounds in this view's coordinates, with a little room around them. */
    private void updateTargetRect() {
        if (target == null) {
            targetRect.setEmpty();
            return;
        }
        // Both positions are taken in window coordinates and subtracted, giving the target
        // relative to this overlay; the 4 dp inset on each side makes the hole and its touch area
        // slightly larger than the target.
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        float inset = 4 * density;
        float left = targetLocation[0] - ownLocation[0];
        float top = targetLocation[1] - ownLocation[1];
        targetRect.set(left - inset, top - inset, left + target.getWidth() + inset, top + target.getHeight() + inset);
    }

    private static Activity findActivity(Context context) {
        // Stops at the first context that is not a wrapper, returning null if no Activity was
        // found on the way.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Defaults: auto gravity, which aligns the box with the target's left edge, and dismissal on
     * any touch; target, texts and listener may stay null.
     */
    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity = Gravity.auto;
        private DismissType dismissType = DismissType.anywhere;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            // Only constructs the view; the caller must still call show to attach it.
            return new GuideView(context, this);
        }
    }
}
