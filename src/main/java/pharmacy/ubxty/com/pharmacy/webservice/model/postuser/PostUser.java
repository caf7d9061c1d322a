/*
 * Gson fills a PostUser from the blog's user records. Its id is the value a GetPost gives under
 * author, so a post's writer is found by matching the two.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.postuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An author of the blog.
 */
public class PostUser {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("avatar_urls")
    @Expose
    private AvatarUrls avatarUrls;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AvatarUrls getAvatarUrls() {
        return avatarUrls;
    }

}
