/*
 * InfoDrugs is the drug part of a Content record, filled by Gson from the object under info_drugs
 * with one field per JSON key. Both prices and the code are kept as strings, so callers must parse
 * them before comparing or adding them; only the id is numeric.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It implements Serializable without a serialVersionUID, so the runtime derives one from the class
 * shape, and adding or removing fields stops copies serialized earlier from being read back.
 */
public class InfoDrugs implements Serializable {
    /**
     * The field is Integer rather than int, so a missing id_medicament stays null instead of
     * becoming 0.
     */
    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;
    @SerializedName("nom_medicament")
    @Expose
    private String nomMedicament;
    @SerializedName("type_medicament")
    @Expose
    private String typeMedicament;
    @SerializedName("price_first")
    @Expose
    private String priceFirst;
    @SerializedName("price_second")
    @Expose
    private String priceSecond;

    @SerializedName("code_medicament")
    @Expose
    private String codeMedicament;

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
