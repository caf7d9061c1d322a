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
    private Title title;
    @SerializedName("excerpt")
    @Expose
    private Excerpt excerpt;
    @SerializedName("content")
    @Expose
    private Content content;
    @SerializedName("featured_image_link")
    @Expose
    private String featuredImageLink;
    @SerializedName("acf")
    @Expose
    private Acf acf;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getAuthor() {
        return author;
    }

    public void setAuthor(Integer author) {
        this.author = author;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public Excerpt getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(Excerpt excerpt) {
        this.excerpt = excerpt;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getFeaturedImageLink() {
        return featuredImageLink;
    }

    public void setFeaturedImageLink(String featuredImageLink) {
        this.featuredImageLink = featuredImageLink;
    }

    public Acf getAcf() {
        return acf;
    }

    public void setAcf(Acf acf) {
        this.acf = acf;
    }

}
