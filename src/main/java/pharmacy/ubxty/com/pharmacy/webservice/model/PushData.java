package pharmacy.ubxty.com.pharmacy.webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON payload of an FCM data message: the texts to show, the kind of message, whether it
 * is silent, and the request it is about under "content" (that key is inferred from getContent).
 */
public class PushData<C> {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * "1" or "" for a message that shows no notification.
     */
    @SerializedName("silence")
    @Expose
    private String silence;
    @SerializedName("content")
    @Expose
    private C content;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getSilence() {
        return silence;
    }

    public C getContent() {
        return content;
    }

}
