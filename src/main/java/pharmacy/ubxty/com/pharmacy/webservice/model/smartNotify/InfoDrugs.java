/*
 * Holds the drug details nested under info_drugs in a notification, mapped field by field from
 * JSON by Gson. The accessors only read and write those fields.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.smartNotify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoDrugs {

    @SerializedName("type_medicament")
    @Expose
    private String typeMedicament;
    /**
     * This is the only numeric field, read as an Integer, as in InfoSearch. SendMedicin carries a
     * key of the same name as a String, so converting between the two types is left to callers.
     */
    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;
    @SerializedName("nom_medicament")
    @Expose
    private String nomMedicament;


    /**
     * Both prices are kept as raw strings, so no numeric format is enforced, and an absent key
     * leaves the field null.
     */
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
