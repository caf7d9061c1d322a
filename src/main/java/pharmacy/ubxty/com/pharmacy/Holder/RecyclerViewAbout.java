/*
 * Shows a list of AboutData entries, each with a name and an image loaded through Glide. The
 * constructor builds one RequestOptions that every row reuses. onBindViewHolder builds the image
 * URL from Constants.images_url and the entry's image field, logs it, and starts the load into the
 * row's ImageView.
 */
package pharmacy.ubxty.com.pharmacy.Holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import pharmacy.ubxty.com.pharmacy.DataModels.AboutData;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;

public class RecyclerViewAbout extends RecyclerView.Adapter<RecyclerViewAbout.ViewHolder> {


    ArrayList<AboutData> data;
    Context context;
    RequestOptions options;

    public RecyclerViewAbout(ArrayList<AboutData> data, Context context) {
        this.data = data;
        this.context = context;
        // The options are built once for all rows: images are center-cropped, app_splash_icon is
        // shown while loading, and app_icon is shown if the load fails.
        this.options = new RequestOptions().centerCrop().placeholder(R.drawable.app_splash_icon).error(R.mipmap.app_icon);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_about_recycler,parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image field is appended unencoded to the images base path. A null field becomes the
        // text "null", and that load then shows the error icon.
        String imageUrl=Constants.images_url+"fichier/photo_partenaire/"+data.get(position).getImage();
        // The URL is logged at error level on every bind, so scrolling the list writes one log
        // line per row shown.
        Log.e("Sponsor image",imageUrl);
        // Glide is tied to the context given to the constructor, not to the row's view, and the
        // load replaces any image left in a recycled ImageView.
        Glide.with(context).
        load(imageUrl).
                apply(options).
                into(holder.about_image);
        holder.about_name.setText(data.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the name and image views once per inflated row so onBindViewHolder does not have to
     * look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView about_name;
        ImageView about_image;

        public ViewHolder(View itemView) {
            super(itemView);
            about_name=itemView.findViewById(R.id.recycler_about_name);
            about_image=itemView.findViewById(R.id.im_about_image);
        }
    }
}
