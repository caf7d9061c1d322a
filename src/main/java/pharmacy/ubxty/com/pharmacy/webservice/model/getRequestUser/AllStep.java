/*
 * Same date-and-step pair as StepSearch, but read from the all_step array of each InfoPharmacie.
 * The date stays unparsed text and the step is an Integer, so a missing step_request gives null
 * rather than 0.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllStep  implements Serializable{

    @SerializedName("date_request")
    @Expose
    private String dateRequest;
    @SerializedName("step_request")
    @Expose
    private Integer stepRequest;

    public AllStep() {
    }

    public AllStep(String dateRequest, Integer stepRequest) {
        this.dateRequest = dateRequest;
        this.stepRequest = stepRequest;
    }

    public String getDateRequest() {
        return dateRequest;
    }

    public void setDateRequest(String dateRequest) {
        this.dateRequest = dateRequest;
    }

    public Integer getStepRequest() {
        return stepRequest;
    }

    public void setStepRequest(Integer stepRequest) {
        this.stepRequest = stepRequest;
    }
}
