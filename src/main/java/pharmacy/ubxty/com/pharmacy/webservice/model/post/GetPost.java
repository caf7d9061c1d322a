package pharmacy.ubxty.com.pharmacy.webservice.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A blog post, as the blog's REST API returns it. featured_image_link is "" for a post without
 * an image; acf holds the app's flags for the post.
 */
public class GetPost {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Local time, "yyyy-MM-ddTHH:mm:ss".
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * The id of the PostUser who wrote it.
     */
    @SerializedName("author")
    @Expose
    private Integer author;
    @SerializedName("title")
    @Expose
    private Rendered title;
    @SerializedName("excerpt")
    @Expose
    private Rendered excerpt;
    @SerializedName("content")
    @Expose
    private Rendered content;
    @SerializedName("featured_image_link")
    @Expose
    private String featuredImageLink;
    @SerializedName("acf")
    @Expose
    private Acf acf;

    public Integer getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public Integer getAuthor() {
        return author;
    }

    public Rendered getTitle() {
        return title;
    }

    public Rendered getExcerpt() {
        return excerpt;
    }

    public Rendered getContent() {
        return content;
    }

    public String getFeaturedImageLink() {
        return featuredImageLink;
    }

    public Acf getAcf() {
        return acf;
    }

}
