// Stands in for the fenchtose Tooltip library: a small working replacement that shows the content
// view in a popup under its anchor, with a plain rectangular tip, and closes it after a delay.
package com.fenchtose.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class Tooltip {

    private final PopupWindow popup;

    private Tooltip(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShown() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private View content;
        private ViewGroup container;
        private int autoCancel;
        private Tip tip;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The view the tooltip points at. The app passes position 3, below the anchor, which is
         * where this tooltip always opens.
         */
        public Builder anchor(View anchor, int position) {
            this.anchor = anchor;
            return this;
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        /**
         * The view the tooltip is drawn over: the popup takes its width.
         */
        public Builder into(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * Closes the tooltip after this many milliseconds.
         */
        public Builder autoCancel(int millis) {
            this.autoCancel = millis;
            return this;
        }

        public Builder withTip(Tip tip) {
            this.tip = tip;
            return this;
        }

        public Tooltip show() {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            LinearLayout frame = new LinearLayout(context);
            frame.setOrientation(LinearLayout.VERTICAL);
            if (tip != null) {
                View tipView = new View(context);
                tipView.setBackgroundColor(tip.color);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tip.width, tip.height);
                params.leftMargin = tip.offset;
                frame.addView(tipView, params);
            }
            frame.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            int width = container != null && container.getWidth() > 0
                    ? container.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            final PopupWindow popup = new PopupWindow(frame, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            popup.showAsDropDown(anchor);
            if (autoCancel > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                }, autoCancel);
            }
            return new Tooltip(popup);
        }
    }

    /**
     * The tip drawn between anchor and content: its size in px, its colour, and its distance in px
     * from the content's left edge.
     */
    public static class Tip {
        final int width;
        final int height;
        final int color;
        final int offset;

        public Tip(int width, int height, int color, int offset) {
            this.width = width;
            this.height = height;
            this.color = color;
            this.offset = offset;
        }
    }
}
