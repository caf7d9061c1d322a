/*
 * Records one dated step of a request as a pair: the date as text and the step as an integer code.
 * Gson fills one from each element of the step_search array; the no-argument constructor lets Gson
 * create it before setting the two fields.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StepSearch implements Serializable {

    @SerializedName("date_request")
    @Expose
    private String dateRequest;
    @SerializedName("step_request")
    @Expose
    private Integer stepRequest;

    public StepSearch() {
    }

    public StepSearch(String dateRequest, Integer stepRequest) {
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
