/*
 * Holds one place record decoded by Gson, with twenty-three annotated fields mapped from the JSON
 * keys in their @SerializedName annotations and one unannotated selected field that starts at "0".
 * Nearly all values, including coordinates, distance and the schedule fields, stay as raw strings,
 * so callers do any parsing; ids are boxed Integers. Gson builds instances through the no-argument
 * constructor and sets fields by reflection, while two long constructors let code create a record
 * directly, the shorter one leaving the two extended date fields null.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getplace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Information {

    private String selected = "0";

    /**
     * Declared apart from the other annotated fields and followed directly by its accessors; Gson
     * matches by annotation, not position, so moving it has no effect on decoding.
     */
    @SerializedName("direction")
    @Expose
    private String direction;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Boxed Integer like idPlace and idCity, so an id missing from the JSON reads as null, not 0.
     */
    @SerializedName("id_type_place")
    @Expose
    private Integer idTypePlace;
    @SerializedName("name_type_place")
    @Expose
    private String nameTypePlace;
    @SerializedName("id_place")
    @Expose
    private Integer idPlace;
    @SerializedName("denomination_place")
    @Expose
    private String denominationPlace;
    @SerializedName("phone_place")
    @Expose
    private String phonePlace;
    @SerializedName("adresse_place")
    @Expose
    private String adressePlace;
    /**
     * Coordinates arrive and stay as strings; any numeric use has to parse them, for example with
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    @SerializedName("photo_place")
    @Expose
    private String photoPlace;
    /**
     * Also a raw string, kept exactly as received with no unit conversion or formatting in this
     * class.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * This and the following schedule and timing fields are plain strings with no parsing or
     * validation here, so their format is whatever the JSON sends.
     */
    @SerializedName("on_extended_schedule")
    @Expose
    private String onExtendedSchedule;
    @SerializedName("regular_timing")
    @Expose
    private String regularTiming;
    @SerializedName("regular_saturday_timing")
    @Expose
    private String regularSaturdayTiming;
    @SerializedName("extended_schedule_timings")
    @Expose
    private String extendedScheduleTimings;
    @SerializedName("normal_opening_time")
    @Expose
    private String normalOpeningTime;
    @SerializedName("normal_closing_time")
    @Expose
    private String normalClosingTime;
    @SerializedName("name_city")
    @Expose
    private String nameCity;
    @SerializedName("id_city")
    @Expose
    private Integer idCity;
    @SerializedName("responsable")
    @Expose
    private String responsable;
    @SerializedName("supported")
    @Expose
    private String supported;


    /**
     * extended_date_start and extended_date_end keep the JSON key spelling as Java names, so their
     * accessors use underscores too; they are filled only by Gson, the 24-argument constructor or
     * their setters.
     */
    @SerializedName("extended_date_start")
    @Expose
    private String extended_date_start;

    @SerializedName("extended_date_end")
    @Expose
    private String extended_date_end;

    /**
     * Fills every field, taking the two extended dates just before supported and selected;
     * arguments must follow this order exactly, since most parameters are Strings and a swap still
     * compiles.
     */
    public Information(String direction, Integer idTypePlace, String nameTypePlace, Integer idPlace, String denominationPlace, String phonePlace, String adressePlace, String latitudePlace, String longitudePlace, String photoPlace, String distance, String onExtendedSchedule, String regularTiming, String regularSaturdayTiming, String extendedScheduleTimings, String normalOpeningTime, String normalClosingTime, String nameCity, Integer idCity, String responsable, String extended_date_start, String extended_date_end, String supported, String selected) {
        super();

        this.direction = direction;
        this.idTypePlace = idTypePlace;
        this.nameTypePlace = nameTypePlace;
        this.idPlace = idPlace;
        this.denominationPlace = denominationPlace;
        this.phonePlace = phonePlace;
        this.adressePlace = adressePlace;
        this.latitudePlace = latitudePlace;
        this.longitudePlace = longitudePlace;
        this.photoPlace = photoPlace;
        this.distance = distance;
        this.onExtendedSchedule = onExtendedSchedule;
        this.regularTiming = regularTiming;
        this.regularSaturdayTiming = regularSaturdayTiming;
        this.extendedScheduleTimings = extendedScheduleTimings;
        this.normalOpeningTime = normalOpeningTime;
        this.normalClosingTime = normalClosingTime;
        this.nameCity = nameCity;
        this.idCity = idCity;
        this.responsable = responsable;
        this.extended_date_start = extended_date_start;
        this.extended_date_end = extended_date_end;
        this.supported = supported;
        this.selected = selected;
    }

    /**
     * Same as the longer constructor minus the two extended date arguments, which therefore stay
     * null; with 22 parameters against 24, the overloads are told apart by count.
     */
    public Information(String direction, Integer idTypePlace, String nameTypePlace, Integer idPlace, String denominationPlace, String phonePlace, String adressePlace, String latitudePlace, String longitudePlace, String photoPlace, String distance, String onExtendedSchedule, String regularTiming, String regularSaturdayTiming, String extendedScheduleTimings, String normalOpeningTime, String normalClosingTime, String nameCity, Integer idCity, String responsable, String supported, String selected) {
        super();

        this.direction = direction;
        this.idTypePlace = idTypePlace;
        this.nameTypePlace = nameTypePlace;
        this.idPlace = idPlace;
        this.denominationPlace = denominationPlace;
        this.phonePlace = phonePlace;
        this.adressePlace = adressePlace;
        this.latitudePlace = latitudePlace;
        this.longitudePlace = longitudePlace;
        this.photoPlace = photoPlace;
        this.distance = distance;
        this.onExtendedSchedule = onExtendedSchedule;
        this.regularTiming = regularTiming;
        this.regularSaturdayTiming = regularSaturdayTiming;
        this.extendedScheduleTimings = extendedScheduleTimings;
        this.normalOpeningTime = normalOpeningTime;
        this.normalClosingTime = normalClosingTime;
        this.nameCity = nameCity;
        this.idCity = idCity;
        this.responsable = responsable;
        this.supported = supported;
        this.selected = selected;
    }

    /**
     * Gson creates instances through this constructor before setting fields by reflection; it
     * leaves every annotated field null and selected at "0".
     */
    public Information() {

    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getNameCity() {
        return nameCity;
    }

    public void setNameCity(String nameCity) {
        this.nameCity = nameCity;
    }

    public Integer getIdCity() {
        return idCity;
    }

    public void setIdCity(Integer idCity) {
        this.idCity = idCity;
    }

    public String getExtended_date_start() {
        return extended_date_start;
    }

    public void setExtended_date_start(String extended_date_start) {
        this.extended_date_start = extended_date_start;
    }

    public String getExtended_date_end() {
        return extended_date_end;
    }

    public void setExtended_date_end(String extended_date_end) {
        this.extended_date_end = extended_date_end;
    }

    public String getSupported() {
        return supported;
    }

    public void setSupported(String supported) {
        this.supported = supported;
    }

    /**
     * Returns the flag as stored, "0" by default; nothing in this class restricts which strings
     * setSelected may store.
     */
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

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

    public Integer getIdPlace() {
        return idPlace;
    }

    public void setIdPlace(Integer idPlace) {
        this.idPlace = idPlace;
    }

    public String getDenominationPlace() {
        return denominationPlace;
    }

    public void setDenominationPlace(String denominationPlace) {
        this.denominationPlace = denominationPlace;
    }

    public String getPhonePlace() {
        return phonePlace;
    }

    public void setPhonePlace(String phonePlace) {
        this.phonePlace = phonePlace;
    }

    public String getAdressePlace() {
        return adressePlace;
    }

    public void setAdressePlace(String adressePlace) {
        this.adressePlace = adressePlace;
    }

    public String getLatitudePlace() {
        return latitudePlace;
    }

    public void setLatitudePlace(String latitudePlace) {
        this.latitudePlace = latitudePlace;
    }

    public String getLongitudePlace() {
        return longitudePlace;
    }

    public void setLongitudePlace(String longitudePlace) {
        this.longitudePlace = longitudePlace;
    }

    public String getPhotoPlace() {
        return photoPlace;
    }

    public void setPhotoPlace(String photoPlace) {
        this.photoPlace = photoPlace;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOnExtendedSchedule() {
        return onExtendedSchedule;
    }

    public void setOnExtendedSchedule(String onExtendedSchedule) {
        this.onExtendedSchedule = onExtendedSchedule;
    }

    public String getRegularTiming() {
        return regularTiming;
    }

    public void setRegularTiming(String regularTiming) {
        this.regularTiming = regularTiming;
    }

    public String getRegularSaturdayTiming() {
        return regularSaturdayTiming;
    }

    public void setRegularSaturdayTiming(String regularSaturdayTiming) {
        this.regularSaturdayTiming = regularSaturdayTiming;
    }

    public String getExtendedScheduleTimings() {
        return extendedScheduleTimings;
    }

    public void setExtendedScheduleTimings(String extendedScheduleTimings) {
        this.extendedScheduleTimings = extendedScheduleTimings;
    }

    public String getNormalOpeningTime() {
        return normalOpeningTime;
    }

    public void setNormalOpeningTime(String normalOpeningTime) {
        this.normalOpeningTime = normalOpeningTime;
    }

    public String getNormalClosingTime() {
        return normalClosingTime;
    }

    public void setNormalClosingTime(String normalClosingTime) {
        this.normalClosingTime = normalClosingTime;
    }
}
