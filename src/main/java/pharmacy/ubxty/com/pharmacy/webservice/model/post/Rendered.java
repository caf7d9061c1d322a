package pharmacy.ubxty.com.pharmacy.webservice.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A blog post's title, excerpt or content, as HTML under "rendered".
 */
public class Rendered {

    @SerializedName("rendered")
    @Expose
    private String rendered;

    public String getRendered() {
        return rendered;
    }

}
