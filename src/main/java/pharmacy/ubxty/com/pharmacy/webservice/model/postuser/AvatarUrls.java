/*
 * Maps a JSON object whose keys are the numeric strings 24, 48 and 96 onto three String fields
 * through SerializedName, because those keys cannot be Java identifiers. Any missing key leaves
 * its field null.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.postuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvatarUrls {

    @SerializedName("24")
    @Expose
    private String _24;
    @SerializedName("48")
    @Expose
    private String _48;
    @SerializedName("96")
    @Expose
    private String _96;

    public String get24() {
        return _24;
    }

    public void set24(String _24) {
        this._24 = _24;
    }

    public String get48() {
        return _48;
    }

    public void set48(String _48) {
        this._48 = _48;
    }

    public String get96() {
        return _96;
    }

    public void set96(String _96) {
        this._96 = _96;
    }

}
