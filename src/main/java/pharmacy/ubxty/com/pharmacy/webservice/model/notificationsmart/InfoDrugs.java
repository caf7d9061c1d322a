/*
 * Describes one drug inside a notification payload, filled by Gson from the JSON object under the
 * info_drugs key of Content. Each field is bound to the JSON key in its @SerializedName, and a
 * missing key leaves the field null.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.notificationsmart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoDrugs {

    @SerializedName("code_medicament")
    @Expose
    private String codeMedicament;
    /**
     * Both prices stay as strings exactly as received, so any arithmetic or comparison needs
     * parsing by the caller.
     */
    @SerializedName("price_second")
    @Expose
    private String priceSecond;
    @SerializedName("price_first")
    @Expose
    private String priceFirst;
    @SerializedName("type_medicament")
    @Expose
    private String typeMedicament;
    @SerializedName("nom_medicament")
    @Expose
    private String nomMedicament;
    /**
     * This is a boxed Integer, so a missing or null key keeps it null, and unboxing it to int
     * would then throw NullPointerException.
     */
    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;

    public String getCodeMedicament() {
        return codeMedicament;
    }

    public void setCodeMedicament(String codeMedicament) {
        this.codeMedicament = codeMedicament;
    }

    public String getPriceSecond() {
        return priceSecond;
    }

    public void setPriceSecond(String priceSecond) {
        this.priceSecond = priceSecond;
    }

    public String getPriceFirst() {
        return priceFirst;
    }

    public void setPriceFirst(String priceFirst) {
        this.priceFirst = priceFirst;
    }

    public String getTypeMedicament() {
        return typeMedicament;
    }

    public void setTypeMedicament(String typeMedicament) {
        this.typeMedicament = typeMedicament;
    }

    public String getNomMedicament() {
        return nomMedicament;
    }

    public void setNomMedicament(String nomMedicament) {
        this.nomMedicament = nomMedicament;
    }

    public Integer getIdMedicament() {
        return idMedicament;
    }

    public void setIdMedicament(Integer idMedicament) {
        this.idMedicament = idMedicament;
    }

}
