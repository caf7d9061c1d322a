package pharmacy.ubxty.com.pharmacy.healperdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Shows a modal loader (a spinning progress bar in the dialog the caller passes) while a request
 * runs, and dismisses it when the reply comes. dismissLoader is safe to call when nothing shows.
 */
public class HelperDialog {

    private final Context context;
    private Dialog dialog;

    public HelperDialog(Context context) {
        this.context = context;
    }

    public void showLoader(Dialog dialog) {
        // Only one loader per helper: a newer one replaces one still showing.
        dismissLoader();
        this.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(dialog.getContext()));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void dismissLoader() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window's activity is already gone.
            }
        }
        dialog = null;
    }
}
