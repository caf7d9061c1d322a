/*
 * Gson model of one blog category from the categories endpoint, holding its numeric id and display
 * name, both null when absent.
 */
package pharmacy.ubxty.com.pharmacy.webservice.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category of the blog.
 */
public class GetCategory {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
