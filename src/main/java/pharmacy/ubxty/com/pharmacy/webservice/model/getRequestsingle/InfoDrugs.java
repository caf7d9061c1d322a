package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The medicine of a single-medicine request, under "info_drugs". Serializable because the
 * request travels in a Bundle.
 */
public class InfoDrugs implements Serializable {

    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;
    @SerializedName("code_medicament")
    @Expose
    private String codeMedicament;
    @SerializedName("nom_medicament")
    @Expose
    private String nomMedicament;
    @SerializedName("type_medicament")
    @Expose
    private String typeMedicament;
    /**
     * A whole number as text; callers parse it.
     */
    @SerializedName("price_first")
    @Expose
    private String priceFirst;
    @SerializedName("price_second")
    @Expose
    private String priceSecond;

    public Integer getIdMedicament() {
        return idMedicament;
    }

    public String getCodeMedicament() {
        return codeMedicament;
    }

    public String getNomMedicament() {
        return nomMedicament;
    }

    public String getTypeMedicament() {
        return typeMedicament;
    }

    public String getPriceFirst() {
        return priceFirst;
    }

    public String getPriceSecond() {
        return priceSecond;
    }

}
