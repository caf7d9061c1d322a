package pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_docteur (the doctors with their specialities): a status, a message and the list
 * under "information". The key "specialities_list" is inferred (snake case like the other keys).
 */
public class GetDoctors extends Reply<Information> {

    @SerializedName("specialities_list")
    @Expose
    private List<SpecialitiesList> specialitiesList = null;

    public List<SpecialitiesList> getSpecialitiesList() {
        return specialitiesList;
    }

}
