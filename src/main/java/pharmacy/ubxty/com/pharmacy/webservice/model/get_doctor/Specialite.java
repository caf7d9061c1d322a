/*
 * A Gson-mapped pair of "id_specialite" and "denomination" that appears as list elements inside
 * the get_doctor Information; it is Serializable so that list can be Java-serialized along with
 * its owner.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Specialite implements Serializable {

    /**
     * Boxed Integer so an absent or null "id_specialite" in the JSON stays null instead of
     * becoming 0.
     */
    @SerializedName("id_specialite")
    @Expose
    private Integer idSpecialite;
    @SerializedName("denomination")
    @Expose
    private String denomination;

    /**
     * No args constructor for use in serialization
     *
     */
    public Specialite() {
    }

    public Specialite(Integer idSpecialite, String denomination) {
        super();
        this.idSpecialite = idSpecialite;
        this.denomination = denomination;
    }

    public Integer getIdSpecialite() {
        return idSpecialite;
    }

    public void setIdSpecialite(Integer idSpecialite) {
        this.idSpecialite = idSpecialite;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

}
