/*
 * Holds device details as a flat set of strings, each bound by @SerializedName to an upper-case
 * JSON key, so Gson can turn an instance into JSON or back. An instance can be built empty and
 * filled through setters, or built in one step by the eight-argument constructor.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.phone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Phone {


    /**
     * Each field name is its JSON key with a lower-case first letter, and the getters and setters
     * use the upper-case key after get or set. Renaming a key therefore means changing the
     * annotation, field and accessors together.
     */
    @SerializedName("MANUFACTURER")
    @Expose
    private String mANUFACTURER;
    @SerializedName("MODEL")
    @Expose
    private String mODEL;
    @SerializedName("DEVICE")
    @Expose
    private String dEVICE;
    @SerializedName("BOARD")
    @Expose
    private String bOARD;
    @SerializedName("BRAND")
    @Expose
    private String bRAND;
    @SerializedName("SERIAL")
    @Expose
    private String sERIAL;
    @SerializedName("VERSION")
    @Expose
    private String vERSION;
    @SerializedName("VERSIONRELEASE")
    @Expose
    private String vERSIONRELEASE;

    /**
     * Leaves every field null until it is set.
     */
    public Phone() {
    }

    /**
     * All eight parameters are strings, so arguments passed in the wrong order still compile and
     * land in the wrong fields. The order is MANUFACTURER, MODEL, DEVICE, BOARD, BRAND, SERIAL,
     * VERSION, VERSIONRELEASE.
     */
    public Phone(String mANUFACTURER, String mODEL, String dEVICE, String bOARD, String bRAND, String sERIAL, String vERSION, String vERSIONRELEASE) {
        this.mANUFACTURER = mANUFACTURER;
        this.mODEL = mODEL;
        this.dEVICE = dEVICE;
        this.bOARD = bOARD;
        this.bRAND = bRAND;
        this.sERIAL = sERIAL;
        this.vERSION = vERSION;
        this.vERSIONRELEASE = vERSIONRELEASE;
    }

    public String getMANUFACTURER() {
        return mANUFACTURER;
    }

    public void setMANUFACTURER(String mANUFACTURER) {
        this.mANUFACTURER = mANUFACTURER;
    }

    public String getMODEL() {
        return mODEL;
    }

    public void setMODEL(String mODEL) {
        this.mODEL = mODEL;
    }

    public String getDEVICE() {
        return dEVICE;
    }

    public void setDEVICE(String dEVICE) {
        this.dEVICE = dEVICE;
    }

    public String getBOARD() {
        return bOARD;
    }

    public void setBOARD(String bOARD) {
        this.bOARD = bOARD;
    }

    public String getBRAND() {
        return bRAND;
    }

    public void setBRAND(String bRAND) {
        this.bRAND = bRAND;
    }

    public String getSERIAL() {
        return sERIAL;
    }

    public void setSERIAL(String sERIAL) {
        this.sERIAL = sERIAL;
    }

    public String getVERSION() {
        return vERSION;
    }

    public void setVERSION(String vERSION) {
        this.vERSION = vERSION;
    }

    public String getVERSIONRELEASE() {
        return vERSIONRELEASE;
    }

    public void setVERSIONRELEASE(String vERSIONRELEASE) {
        this.vERSIONRELEASE = vERSIONRELEASE;
    }

}
