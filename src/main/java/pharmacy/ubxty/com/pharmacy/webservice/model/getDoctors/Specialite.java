/*
 * Holds one speciality entry of a doctor, mapped by Gson from an element of the specialite array
 * to a boxed numeric id and a text label.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Specialite {

    /**
     * Boxed, so an entry without id_specialite yields null rather than 0.
     */
    @SerializedName("id_specialite")
    @Expose
    private Integer idSpecialite;
    /**
     * SpecialitiesList uses the same two JSON keys, so one JSON object parses into either class.
     */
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
