/*
 * Maps a single JSON object with id_specialite and denomination keys to a boxed id and a text
 * label. It holds one entry, not a collection, and has the same fields and keys as Specialite.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialitiesList {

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
    public SpecialitiesList() {
    }

    /**
     * Sets both fields directly, and either may be null.
     */
    public SpecialitiesList(Integer idSpecialite, String denomination) {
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
