/*
 * Shows a prescription screen with a horizontal strip of summary cards and a vertical list that
 * changes with three tabs, all filled from hard-coded Pherisciption_DataModel rows. onCreate fills
 * the strip and the first vertical list, then adds the tabs and a listener. Each tab switch shows
 * one of three RecyclerViews, hides the other two, and refills the single shared `list` with rows
 * for that tab. Long-pressing a row in a vertical list opens a full-width options dialog whose
 * four entries each show only a toast.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pharmacy.ubxty.com.pharmacy.DataModels.Pherisciption_DataModel;

public class PresciptionActivity extends AppCompatActivity {
    TabLayout tab_layout;
    RecyclerView recycler_view;
    RecyclerView recycler_view2;
    RecyclerView recycler_view3;
    RecyclerView recyler_view_first;
    /**
     * Backing list reused by every MyRecycler this activity creates; each tab switch clears and
     * refills this same object rather than making a new one.
     */
    List<Pherisciption_DataModel> list=new ArrayList<>();
    List<Pherisciption_DataModel> listFirst=new ArrayList<>();
    /**
     * Holds the most recently built options dialog; each long-press replaces it with a new
     * instance.
     */
    Dialog dialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presciption);
        recyler_view_first=findViewById(R.id.recyler_view_first);
        // Horizontal orientation with no reverse layout, so the cards scroll sideways in insertion
        // order.
        recyler_view_first.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The second argument is null here; TextView.setText(null) shows empty text, so this
        // card's name field appears blank.
        listFirst.add(new Pherisciption_DataModel("Pharmacy one",null,"11/2/2018", "#21","Status","Ready"));
        listFirst.add(new Pherisciption_DataModel("Pharmacy two","Pharmacy 2","11/2/2018", "#21","Status","Ready"));
        listFirst.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 3","11/2/2018", "#21","Status","Rejected"));
        // MyRecyclerFirst keeps a reference to listFirst, so later changes to listFirst would
        // change what this strip binds.
        recyler_view_first.setAdapter(new MyRecyclerFirst(listFirst));
        recycler_view=findViewById(R.id.recycler_view);
        recycler_view2=findViewById(R.id.recycler_view2);
        recycler_view3=findViewById(R.id.recycler_view3);
        // The list is empty at this point in a fresh activity; clearing keeps the six "All" rows
        // from being appended twice if onCreate runs again on the same instance.
        list.clear();
        list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 1","11/2/2018", "#21","Status","Ready"));
        list.add(new Pherisciption_DataModel("Pharmacy two","Pharmacy 2","11/2/2018", "#21","Status","Ready"));
        list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 3","11/2/2018", "#21","Status","Rejected"));
        list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 4","11/2/2018", "#21","Status","Ready"));
        list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 5","11/2/2018", "#21","Status","Rejected"));
        list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 6","11/2/2018", "#21","Status","Ready"));
        // This sets up the "All" state directly, because the tab listener is attached only after
        // the tabs are added and so does not fire for the first tab's initial selection.
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setAdapter(new MyRecycler(list));

        tab_layout=findViewById(R.id.tab_layout);
        tab_layout.addTab(tab_layout.newTab().setText("All"));
        tab_layout.addTab(tab_layout.newTab().setText("Open"));
        // Positions follow insertion order: 0 "All", 1 "Open", 2 for this third tab, which the
        // listener's final else branch handles.
        tab_layout.addTab(tab_layout.newTab().setText("Cloase"));
        // Only onTabSelected does work; selecting an already selected tab changes nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is read from tab_layout rather than from the `tab` argument; both
                // refer to the tab just selected.
                if (tab_layout.getSelectedTabPosition()==0){
                    recycler_view.setVisibility(View.VISIBLE);
                    recycler_view2.setVisibility(View.GONE);
                    recycler_view3.setVisibility(View.GONE);
                    // Every adapter built from `list` shares this object, so the rows behind the
                    // two hidden views also change here. Only the visible view receives a new
                    // adapter.
                    list.clear();
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 1","11/2/2018", "#21","Status","Ready"));
                    list.add(new Pherisciption_DataModel("Pharmacy two","Pharmacy 2","11/2/2018", "#21","Status","Ready"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 3","11/2/2018", "#21","Status","Rejected"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 4","11/2/2018", "#21","Status","Ready"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 5","11/2/2018", "#21","Status","Rejected"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 6","11/2/2018", "#21","Status","Ready"));
                    // A fresh layout manager and adapter are created on every visit to this tab,
                    // which resets the scroll position to the top.
                    recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recycler_view.setAdapter(new MyRecycler(list));
                }else if (tab_layout.getSelectedTabPosition()==1){
                    recycler_view.setVisibility(View.GONE);
                    recycler_view2.setVisibility(View.VISIBLE);
                    recycler_view3.setVisibility(View.GONE);
                    list.clear();
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 1","11/2/2018", "#21","Status","open"));
                    list.add(new Pherisciption_DataModel("Pharmacy two","Pharmacy 2","11/2/2018", "#21","Status","open"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 3","11/2/2018", "#21","Status","open"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 4","11/2/2018", "#21","Status","open"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 5","11/2/2018", "#21","Status","open"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 6","11/2/2018", "#21","Status","open"));
                    recycler_view2.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recycler_view2.setAdapter(new MyRecycler(list));
                }else {
                    recycler_view.setVisibility(View.GONE);
                    recycler_view2.setVisibility(View.GONE);
                    recycler_view3.setVisibility(View.VISIBLE);
                    list.clear();
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 1","11/2/2018", "#21","Status","close"));
                    list.add(new Pherisciption_DataModel("Pharmacy two","Pharmacy 2","11/2/2018", "#21","Status","close"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 3","11/2/2018", "#21","Status","close"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 4","11/2/2018", "#21","Status","close"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 5","11/2/2018", "#21","Status","close"));
                    list.add(new Pherisciption_DataModel("Pharmacy one","Pharmacy 6","11/2/2018", "#21","Status","close"));
                    // Like the other branches, this attaches a new adapter over the shared list
                    // instead of notifying an existing one.
                    recycler_view3.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recycler_view3.setAdapter(new MyRecycler(list));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Empty, so tapping the current tab again does not refill or refresh its list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Adapter for the vertical lists: it binds six text fields per row and opens the options
     * dialog on a long-press.
     */
    class MyRecycler extends RecyclerView.Adapter<MyRecycler.MyHolder>{
        List<Pherisciption_DataModel> models=new ArrayList<>();

        MyRecycler(List<Pherisciption_DataModel> list){
            // Stores the caller's list by reference, so the initial ArrayList is replaced and
            // clearing the caller's list empties this adapter's data too.
            this.models=list;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself; passing the
            // parent still lets the row's layout params resolve.
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.presciprition_list_view,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // Reads the row at `position`; the list must not shrink between getItemCount and this
            // call without the adapter being told.
            Pherisciption_DataModel model=models.get(position);
            holder.pharmacy.setText(model.getPharmacy());
            holder.pharmacy_name.setText(model.getPharmacyName());
            holder.pharmacy_date.setText(model.getPharmacyDate());
            holder.pharmacy_order.setText(model.getPharmacyOrder());
            holder.pharmacy_order_type.setText(model.getPharmacyOderType());
            holder.pharmacy_status.setText(model.getPharmacyStatus());
            // A new listener is set on every bind, replacing any from the holder's previous row.
            // The dialog is not told which row was pressed.
            holder.linear_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                  showOptionsDialog();
                    // Returning true consumes the long-press, so no ordinary click fires after it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // The size of the shared list, which after any tab switch is six.
            return models.size();
        }

        /**
         * Caches the row's view lookups once per inflated row so binding does no findViewById
         * calls.
         */
        class MyHolder extends RecyclerView.ViewHolder{
            LinearLayout linear_view;
            TextView pharmacy,pharmacy_name,pharmacy_date,pharmacy_order,pharmacy_status,pharmacy_order_type;
            public MyHolder(View itemView) {
                super(itemView);
                pharmacy=itemView.findViewById(R.id.pharmacy);
                pharmacy_name=itemView.findViewById(R.id.pharmacy_name);
                pharmacy_date=itemView.findViewById(R.id.pharmact_date);
                pharmacy_order=itemView.findViewById(R.id.pharmacy_order);
                pharmacy_status=itemView.findViewById(R.id.pharmacy_status);
                pharmacy_order_type=itemView.findViewById(R.id.pharmacy_order_type);
                linear_view=itemView.findViewById(R.id.linear_view);
            }
        }
    }

    /**
     * Adapter for the horizontal strip. Its cards bind only four of the model's fields and react
     * to no clicks.
     */
    class MyRecyclerFirst extends RecyclerView.Adapter<MyRecyclerFirst.MyHolder>{
        List<Pherisciption_DataModel> models=new ArrayList<>();

        MyRecyclerFirst(List<Pherisciption_DataModel> list){
            this.models=list;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses a separate card layout from the vertical rows, which must contain the four ids
            // looked up in this holder.
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_pher,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            Pherisciption_DataModel model=models.get(position);
            holder.pharmacy.setText(model.getPharmacy());
            holder.pharmacy_name.setText(model.getPharmacyName());
            // Date and order number are not shown on these cards, unlike in MyRecycler.
            holder.pharmacy_order_type.setText(model.getPharmacyOderType());
            holder.pharmacy_status.setText(model.getPharmacyStatus());

        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        class MyHolder extends RecyclerView.ViewHolder{
            TextView pharmacy,pharmacy_name,pharmacy_status,pharmacy_order_type;
            public MyHolder(View itemView) {
                super(itemView);
                pharmacy=itemView.findViewById(R.id.pharmacy);
                pharmacy_name=itemView.findViewById(R.id.pharmacy_name);
                pharmacy_status=itemView.findViewById(R.id.pharmacy_status);
                pharmacy_order_type=itemView.findViewById(R.id.pharmacy_order_type);

            }
        }
    }

    /**
     * Builds a new untitled dialog from dialog_pharmacy_pher on each call, wires its four text
     * options, widens it to the screen width and shows it.
     */
    void showOptionsDialog(){
        dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not close it; the back key still can, since setCancelable is left at
        // its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_pharmacy_pher);
        TextView call_pharmacy,change_pharmacy,delete,cancel;
        // These ids must exist in dialog_pharmacy_pher, or findViewById returns null and the
        // setOnClickListener calls below fail.
        call_pharmacy=dialog.findViewById(R.id.call_pharmacy);
        change_pharmacy=dialog.findViewById(R.id.change_pharmacy);
        cancel=dialog.findViewById(R.id.cancel);
        delete=dialog.findViewById(R.id.delete);
        // Each option handler only shows a short toast and leaves the dialog open.
        call_pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"Call",Toast.LENGTH_SHORT).show();
            }
        });
        change_pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"change",Toast.LENGTH_SHORT).show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"cancel",Toast.LENGTH_SHORT).show();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"delete",Toast.LENGTH_SHORT).show();
            }
        });

        // widthPixels is the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, so the dialog spans edge to edge.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        // getAttributes returns the window's own params object, and the edits below are applied
        // with setAttributes.
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        // 0.7 darkens the content behind the dialog to 70 percent.
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = displayWidth;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        // With ADJUST_PAN the window is shifted to keep focus visible when a keyboard opens,
        // instead of being resized.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Shown only after every listener and window setting is in place.
        dialog.show();
    }
}
