/*
 * Lists categories by name in a RecyclerView and reports the tapped CategoryDataModel to a
 * RecyclerViewListener. The constructor sorts the list before storing it, so positions in
 * onBindViewHolder follow that alphabetical order.
 */
package pharmacy.ubxty.com.pharmacy.Holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pharmacy.ubxty.com.pharmacy.DataModels.CategoryDataModel;
import pharmacy.ubxty.com.pharmacy.Interfaces.RecyclerViewListener;
import pharmacy.ubxty.com.pharmacy.R;

public class RecyclerHolderDialog extends RecyclerView.Adapter<RecyclerHolderDialog.ViewHolder> {

    RecyclerViewListener listener;
    ArrayList<CategoryDataModel> data;

    /**
     * Collections.sort reorders the caller's list in place. compareTo is case-sensitive, so "Zinc"
     * sorts before "aspirin", and a null category name makes the comparison throw
     * NullPointerException.
     */
    public RecyclerHolderDialog(ArrayList<CategoryDataModel> data, RecyclerViewListener listener) {
        this.listener = listener;
        Collections.sort(data, new Comparator<CategoryDataModel>() {
            @Override
            public int compare(CategoryDataModel lhs, CategoryDataModel rhs) {
                return lhs.getCategory_name().compareTo(rhs.getCategory_name());
            }
        });
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_home,parent, false);

        return new RecyclerHolderDialog.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final String category_name = data.get(position).getCategory_name();
        holder.pharmecy_name.setText(category_name);
        holder.cv_home_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the record at the position captured when the row was
                // bound.
                listener.onClick(v,data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView pharmecy_name;
        CardView cv_home_place;
        public ViewHolder(View itemView) {
            super(itemView);
            pharmecy_name = itemView.findViewById(R.id.tv_home_place_home);
            cv_home_place = itemView.findViewById(R.id.cv_home_place_home);
        }
    }
}
