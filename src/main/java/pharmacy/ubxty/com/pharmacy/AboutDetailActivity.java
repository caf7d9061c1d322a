/*
 * Displays one post that arrives as JSON in the "data" intent extra. Gson turns that JSON into a
 * GetPost, which setData then puts on screen: the featured image is loaded with Picasso or its
 * view is hidden, and the title and content HTML are rendered as styled text. The share icon sends
 * the post link as plain text through a system chooser.
 */
package pharmacy.ubxty.com.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import pharmacy.ubxty.com.pharmacy.webservice.model.post.GetPost;

public class AboutDetailActivity extends AppCompatActivity {

    ImageView iv_view,iv_share;
    GetPost getPost;
    TextView txt_title,txt_message;
    /**
     * One Gson instance per activity, used only to parse the incoming extra.
     */
    Gson gson=new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_detail);

        iv_view=findViewById(R.id.iv_view);
        txt_title=findViewById(R.id.txt_title);
        txt_message=findViewById(R.id.txt_message);
        iv_share=findViewById(R.id.iv_share);

        if (getIntent()!=null)
        {
            String data=getIntent().getStringExtra("data");
            getPost=gson.fromJson(data,GetPost.class);

            setData(getPost);
        }

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Appending "" means a null link is sent as the text "null" rather than as a null
                // extra.
                intent.putExtra(Intent.EXTRA_TEXT, getPost.getLink()+"");
                intent.setType("text/plain");
                AboutDetailActivity.this.startActivity(Intent.createChooser(intent, "Share"));
            }
        });
    }

    private void setData(GetPost getPost)
    {
        // An empty image link removes the image view from the layout (GONE) instead of asking
        // Picasso to load it.
        if (!getPost.getFeaturedImageLink().equalsIgnoreCase(""))
            Picasso.get().load(getPost.getFeaturedImageLink()).into(iv_view);

        else iv_view.setVisibility(View.GONE);

        // Html.fromHtml turns the rendered HTML into styled text, so tags appear as formatting
        // rather than as raw markup.
        txt_title.setText(Html.fromHtml(getPost.getTitle().getRendered()));
        txt_message.setText(Html.fromHtml(getPost.getContent().getRendered()));

    }

}
