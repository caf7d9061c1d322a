/*
 * Holds two optional boolean flags that Gson reads from the JSON keys show_mobile and
 * mobile_banner. Each is a boxed Boolean, so an absent key leaves its field null.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Acf {

    @SerializedName("show_mobile")
    @Expose
    private Boolean showMobile;
    @SerializedName("mobile_banner")
    @Expose
    private Boolean mobileBanner;

    public Boolean getShowMobile() {
        return showMobile;
    }

    public void setShowMobile(Boolean showMobile) {
        this.showMobile = showMobile;
    }

    public Boolean getMobileBanner() {
        return mobileBanner;
    }

    public void setMobileBanner(Boolean mobileBanner) {
        this.mobileBanner = mobileBanner;
    }

}
