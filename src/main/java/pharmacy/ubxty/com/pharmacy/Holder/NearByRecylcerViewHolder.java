/*
 * Backs a RecyclerView list of nearby places, one card per CategoryDataModelRec, showing the
 * place's name, distance, optional direction text and an open or closed status icon.
 * onCreateViewHolder inflates each row and also refreshes the adapter-wide mView tooltip layout,
 * which every info-icon click then reuses. onBindViewHolder reads the record at the position,
 * picks the card tint and icon from its extended-schedule flag, open flag and place type, and
 * formats the distance from the SessionManager unit. Card clicks go to the supplied
 * RecyclerViewListener, and info clicks show a Tooltip inside rv_main with the extended start and
 * end dates.
 */
package pharmacy.ubxty.com.pharmacy.Holder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenchtose.tooltip.Tooltip;

import java.util.List;

import pharmacy.ubxty.com.pharmacy.DataModels.CategoryDataModelRec;
import pharmacy.ubxty.com.pharmacy.Interfaces.RecyclerViewListener;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.utils.UnitConvertUtil;

public class NearByRecylcerViewHolder extends RecyclerView.Adapter<NearByRecylcerViewHolder.ViewHolder> {

    List<CategoryDataModelRec>  categoryDataModelRecs;
    RecyclerViewListener recyclerViewListener, listener;
    LayoutInflater layoutInflater;
    Context context;
    FrameLayout rv_main;
    TinyDB tinyDB;
    /**
     * Shared by all rows rather than held per record, so onBindViewHolder must set it in both
     * branches before the icon switch reads it.
     */
    Boolean is_on_extended_schedule = false;
    private String directionKey = "diraction_Key";
    SessionManager sessionManager;
    String distance;
    /**
     * One tooltip layout shared by every row; it holds whichever item_list_phar view was inflated
     * last and is null until the first onCreateViewHolder.
     */
    View mView = null;

    /**
     * tinyDB and sessionManager are only created when context is non-null, yet onBindViewHolder
     * calls both for every row, so a null context fails at the first bind.
     */
    public NearByRecylcerViewHolder(List<CategoryDataModelRec> categoryDataModelRecs, RecyclerViewListener recyclerViewListener, Context context, FrameLayout rv_main, LayoutInflater layoutInflater) {
        this.categoryDataModelRecs = categoryDataModelRecs;
        this.recyclerViewListener = recyclerViewListener;
        this.layoutInflater = layoutInflater;
        this.rv_main = rv_main;
        this.context = context;

        if (context != null) {
            tinyDB = new TinyDB(context);
            sessionManager = new SessionManager(context);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_view_item, parent, false);
        // Replaces the shared tooltip view on each holder creation, so the tooltip content is
        // never attached to the row being built here.
        mView = inflater.inflate(R.layout.item_list_phar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Boolean is_open = categoryDataModelRecs.get(position).getIs_open();
        
        // The string "1" (any case) marks the extended schedule; a null value makes
        // equalsIgnoreCase throw.
        if(categoryDataModelRecs.get(position).getOn_extended_schedule().equalsIgnoreCase("1")){
            is_on_extended_schedule = true;
            holder.cv_home_place.setCardBackgroundColor(Color.parseColor("#dcfae9"));
            
        } else {
            is_on_extended_schedule = false;
            holder.cv_home_place.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Type 1 uses the mipmap logos, 2 the hospital icons and 3 the lab icons; any other type
        // also falls back to the lab icons. In every case the online variant is chosen when the
        // place is open or on the extended schedule.
        switch (categoryDataModelRecs.get(position).getIdTypePlace()){
            case 1: 
                if(is_open || is_on_extended_schedule) {
                    holder.iv_pharmacy_status.setImageResource(R.mipmap.logo_online);
                } else{
                    holder.iv_pharmacy_status.setImageResource(R.mipmap.logo_offline);
                }
                break;
            case 2:
                if(is_open|| is_on_extended_schedule) {
                    holder.iv_pharmacy_status.setImageResource(R.drawable.icon_hospital_online);
                } else{
                    holder.iv_pharmacy_status.setImageResource(R.drawable.icon_hospital_offline);
                }
                break;
            case 3: 
                if(is_open || is_on_extended_schedule) {
                    holder.iv_pharmacy_status.setImageResource(R.drawable.icon_lab_online);
                } else{
                    holder.iv_pharmacy_status.setImageResource(R.drawable.icon_lab_offline);
                }
                break;
            default:
                if (is_open|| is_on_extended_schedule){
                    holder.iv_pharmacy_status.setImageResource(R.drawable.icon_lab_online);
                } else {
                    holder.iv_pharmacy_status.setImageResource(R.drawable.icon_lab_offline);
                }
        }

        // A distance of "-1" has no number to show, so only "~." plus the session's radius unit is
        // displayed.
        if (categoryDataModelRecs.get(position).getDistance().equals("-1")){
            holder.tv_pharmacy_distance.setText("~."+sessionManager.getKeyRadiusUnit());
        } else {
                // Only "km" (any case) selects kilometres; every other unit string is shown as
                // miles.
                if (sessionManager.getKeyRadiusUnit().equalsIgnoreCase("km")) {
                    // Raw values below 199 are shown as 0, so "150" displays "0 Km". Larger values
                    // go through UnitConvertUtil and are formatted to two decimals in the default
                    // locale, so a converted result of 1.5 shows as "1.50 Km". A non-numeric
                    // distance makes parseDouble throw.
                    if (Double.parseDouble(categoryDataModelRecs.get(position).getDistance()) < 199){
                        distance = "0";
                    } else {
                        distance = UnitConvertUtil.LengthConvert(UnitConvertUtil.Length.M_TO_KM, categoryDataModelRecs.get(position).getDistance());
                        distance = String.format("%.2f", Double.parseDouble(distance));
                    }
                    holder.tv_pharmacy_distance.setText(distance+" Km");
                } else {
                    if (Double.parseDouble(categoryDataModelRecs.get(position).getDistance()) < 199) {
                        distance = "0";
                    } else {
                        distance = UnitConvertUtil.LengthConvert(UnitConvertUtil.Length.M_TO_MILE, categoryDataModelRecs.get(position).getDistance());
                        distance = String.format("%.2f", Double.parseDouble(distance));
                    }
                    holder.tv_pharmacy_distance.setText(distance + " Mi");
                }
        }
        holder.pharmecy_name.setText(categoryDataModelRecs.get(position).getDenominationPlace());
        // The direction text is only shown when the stored flag under directionKey is true;
        // otherwise it is cleared, so a recycled row does not keep the text of an earlier place.
        if (tinyDB.getDBoolean(directionKey)) {
            holder.tv_pharmacy_direction.setText(categoryDataModelRecs.get(position).getDirection());
        } else {
            holder.tv_pharmacy_direction.setText("");
        }

        //card view click
        holder.cv_home_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to look up the record passed to the
                // listener.
                recyclerViewListener.onClick(v,categoryDataModelRecs.get(position));
            }
        });

        // The info icon is hidden when either extended date is empty, and shown otherwise.
        if (categoryDataModelRecs.get(position).getExtended_date_start().isEmpty() || categoryDataModelRecs.get(position).getExtended_date_end().isEmpty()){
            holder.iv_info.setVisibility(View.GONE);
        } else {
            holder.iv_info.setVisibility(View.VISIBLE);
        }
        //Info Image View click
        holder.iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The same empty-date test that hides the icon is repeated here, and mView must
                // already be inflated before the tooltip can be built.
                if (!categoryDataModelRecs.get(position).getExtended_date_start().isEmpty() &&
                        !categoryDataModelRecs.get(position).getExtended_date_end().isEmpty() &&
                        mView != null)
                {
                    // An Android View can only have one parent, and the shared mView may still be
                    // attached from an earlier tooltip, so it is detached before being handed to
                    // the new one.
                    if (mView.getParent() != null) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                    final TextView text_title = mView.findViewById(R.id.txt_placname);
                    final LinearLayout ll_tooltip_main = mView.findViewById(R.id.linear_main);
                    final TextView dbt_date = mView.findViewById(R.id.txt_dbtdate);
                    final TextView fin_date = mView.findViewById(R.id.txt_findate);
                    final CardView cardView = mView.findViewById(R.id.cardview);
                    text_title.setText(categoryDataModelRecs.get(position).getDenominationPlace());

                    if (!categoryDataModelRecs.get(position).getExtended_date_start().isEmpty() &&
                            !categoryDataModelRecs.get(position).getExtended_date_end().isEmpty()) {

                        dbt_date.setText(categoryDataModelRecs.get(position).getExtended_date_start());
                        fin_date.setText(categoryDataModelRecs.get(position).getExtended_date_end());
                    } else {
                        ll_tooltip_main.setVisibility(View.GONE);
                    }

                    // The tooltip is anchored to the tapped info icon, drawn into rv_main, cancels
                    // itself through autoCancel(3000) and uses a white tip.
                    final Tooltip tooltip = new Tooltip.Builder(context)
                            .anchor(view, 3)
                            .content(view)
                            .into(rv_main)
                            .autoCancel(3000)
                            .content(mView)
                            .withTip(new Tooltip.Tip(40, 40, context.getResources().getColor(R.color.white),10))
                            .show();

                    // Tapping the tooltip's card closes it early, and the isShown check skips
                    // dismissing one that has already gone.
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (tooltip.isShown()) {
                                tooltip.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryDataModelRecs.size();
    }


    /**
     * Looks up the row's views once per holder; the info icon starts hidden and onBindViewHolder
     * decides its visibility for each record.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView pharmecy_name, tv_pharmacy_distance, tv_pharmacy_direction;
        CardView cv_home_place;
        ImageView iv_pharmacy_status,iv_info;
        LinearLayout ll_highlight;

        public ViewHolder(View itemView) {
            super(itemView);
            pharmecy_name = itemView.findViewById(R.id.tv_pharmacey_name);
            tv_pharmacy_distance = itemView.findViewById(R.id.tv_pharmacy_distance);
            cv_home_place = itemView.findViewById(R.id.cv_home_place);
            iv_pharmacy_status = itemView.findViewById(R.id.iv_pharmacy_status);
            ll_highlight = itemView.findViewById(R.id.ll_highlight);
            tv_pharmacy_direction = itemView.findViewById(R.id.tv_pharmacy_direction);
            iv_info = itemView.findViewById(R.id.iv_info);
            iv_info.setVisibility(View.GONE);

        }
    }

}
