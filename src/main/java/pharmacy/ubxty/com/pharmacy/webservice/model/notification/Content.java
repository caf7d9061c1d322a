/*
 * Carries one payload read from JSON by Gson: two rejection texts, a nested InfoPharmacie, a
 * nested InfoOrdonnance and an integer status. It implements Serializable, as do both nested
 * types, so a whole Content graph can go through Java serialization. If either nested type stopped
 * being Serializable, writing a Content holding one would throw NotSerializableException.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * fields makes earlier serialized copies fail to read with InvalidClassException.
 */
public class Content implements Serializable {

    @SerializedName("nature_rejection")
    @Expose
    private String natureRejection;
    @SerializedName("comment_rejection")
    @Expose
    private String commentRejection;
    @SerializedName("info_pharmacie")
    @Expose
    private InfoPharmacie infoPharmacie;
    @SerializedName("info_ordonnance")
    @Expose
    private InfoOrdonnance infoOrdonnance;
    /**
     * Boxed, so a missing status key leaves it null rather than 0; compare it with equals or check
     * for null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Lets code build an empty instance and fill it through setters; Gson also uses a no-argument
     * constructor when one exists.
     */
    public Content() {
    }

    public Content(String natureRejection, String commentRejection, InfoPharmacie infoPharmacie, InfoOrdonnance infoOrdonnance, Integer status) {
        this.natureRejection = natureRejection;
        this.commentRejection = commentRejection;
        this.infoPharmacie = infoPharmacie;
        this.infoOrdonnance = infoOrdonnance;
        this.status = status;
    }

    /**
     * @return The natureRejection
     */
    public String getNatureRejection() {
        return natureRejection;
    }

    /**
     * @param natureRejection The nature_rejection
     */
    public void setNatureRejection(String natureRejection) {
        this.natureRejection = natureRejection;
    }

    /**
     * @return The commentRejection
     */
    public String getCommentRejection() {
        return commentRejection;
    }

    /**
     * @param commentRejection The comment_rejection
     */
    public void setCommentRejection(String commentRejection) {
        this.commentRejection = commentRejection;
    }

    /**
     * @return The infoPharmacie
     */
    public InfoPharmacie getInfoPharmacie() {
        return infoPharmacie;
    }

    /**
     * @param infoPharmacie The info_pharmacie
     */
    public void setInfoPharmacie(InfoPharmacie infoPharmacie) {
        this.infoPharmacie = infoPharmacie;
    }

    /**
     * @return The infoOrdonnance
     */
    public InfoOrdonnance getInfoOrdonnance() {
        return infoOrdonnance;
    }

    /**
     * @param infoOrdonnance The info_ordonnance
     */
    public void setInfoOrdonnance(InfoOrdonnance infoOrdonnance) {
        this.infoOrdonnance = infoOrdonnance;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }
}
