package pharmacy.ubxty.com.pharmacy.DataModels.MapModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A readable text such as the API formats it, and its value: metres for a distance, seconds
 * for a duration.
 */
public class TextValue {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("value")
    @Expose
    private Integer value;

    public String getText() {
        return text;
    }

    public Integer getValue() {
        return value;
    }

}
