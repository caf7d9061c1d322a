/*
 * A Gson target for objects keyed "id_type_place" and "name_type_place"; with no constructor
 * declared, Java supplies the default one Gson uses, and both fields stay null for keys the JSON
 * omits.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getcategorie;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Information {

    @SerializedName("id_type_place")
    @Expose
    private Integer idTypePlace;
    @SerializedName("name_type_place")
    @Expose
    private String nameTypePlace;


    public Integer getIdTypePlace() {
        return idTypePlace;
    }

    public void setIdTypePlace(Integer idTypePlace) {
        this.idTypePlace = idTypePlace;
    }

    public String getNameTypePlace() {
        return nameTypePlace;
    }

    public void setNameTypePlace(String nameTypePlace) {
        this.nameTypePlace = nameTypePlace;
    }

}
