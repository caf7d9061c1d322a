package pharmacy.ubxty.com.pharmacy.Interfaces;

import android.view.View;

import pharmacy.ubxty.com.pharmacy.DataModels.CategoryDataModel;
import pharmacy.ubxty.com.pharmacy.DataModels.CategoryDataModelRec;

/**
 * Row taps from the place list (a place) and from the category and city pickers (a category).
 */
public interface RecyclerViewListener {

    void onClick(View view, CategoryDataModelRec model);

    void onClick(View view, CategoryDataModel model);
}
