/*
 * Holds one place record as a mutable bean. It covers the place type, the place itself with
 * contact details, coordinates, photo and distance, and whether it is open. It also covers its
 * normal and extended opening hours, city, responsable and direction. The 19-argument constructor
 * fills every field at once, and each field can then be read or replaced through its getter and
 * setter. No value is parsed, checked or derived here, so coordinates, distance, times and dates
 * stay exactly as the caller passed them, and any caller needing numbers must parse them itself.
 */
package pharmacy.ubxty.com.pharmacy.DataModels;

public class CategoryDataModelRec {
    /**
     * Primitive int, so unlike the String fields and is_open it can never be null; it is always
     * overwritten by the constructor.
     */
    private int idTypePlace;
    private String nameTypePlace;
    private int idPlace;
    private String denominationPlace;
    private String phonePlace;
    private String adressePlace;
    /**
     * Latitude and longitude are kept as text with no format check, so parsing failures surface
     * only in code that converts them.
     */
    private String latitudePlace;
    private String longitudePlace;
    private String photoPlace;
    /**
     * Distance is stored as supplied; nothing in this class computes it from the coordinates.
     */
    private String distance;
    /**
     * Boxed Boolean, so it may hold null; unboxing getIs_open() into a boolean would then throw a
     * NullPointerException.
     */
    private Boolean is_open;
    /**
     * Opening and closing times are plain strings, and nothing enforces that opening comes before
     * closing.
     */
    private String normal_opening_time;
    private String normal_closing_time;
    private String on_extended_schedule;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Declared after its accessors, which is legal in Java; like every field it is assigned in the
     * constructor.
     */
    private String city;
    private String responsable;
    private String direction;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public void setOn_extended_schedule(String on_extended_schedule) {
        this.on_extended_schedule = on_extended_schedule;
    }

    public String getOn_extended_schedule() {
        return on_extended_schedule;
    }

    public String getNormal_opening_time() {
        return normal_opening_time;
    }

    public void setNormal_opening_time(String normal_opening_time) {
        this.normal_opening_time = normal_opening_time;
    }

    public String getNormal_closing_time() {
        return normal_closing_time;
    }

    public void setNormal_closing_time(String normal_closing_time) {
        this.normal_closing_time = normal_closing_time;
    }

    /**
     * Argument order differs from field declaration order: city, responsable and direction follow
     * on_extended_schedule, and the two extended dates come last. Because most parameters are
     * adjacent Strings, swapping two of them still compiles and silently stores values in the
     * wrong fields.
     */
    public CategoryDataModelRec(int idTypePlace, String nameTypePlace, int idPlace, String denominationPlace, String phonePlace, String adressePlace, String latitudePlace, String longitudePlace, String photoPlace, String distance, Boolean is_open, String normal_opening_time, String normal_closing_time, String on_extended_schedule, String city, String responsable, String direction,String extended_date_start,String extended_date_end) {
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
        this.is_open = is_open;
        this.normal_opening_time = normal_opening_time;
        this.normal_closing_time = normal_closing_time;
        this.on_extended_schedule = on_extended_schedule;
        this.city = city;
        this.responsable = responsable;
        this.direction = direction;
        this.extended_date_start =extended_date_start;
        this.extended_date_end =extended_date_end;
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

    /**
     * Set from the constructor's last two arguments and stored as unparsed strings.
     */
    private String extended_date_start;
    private String extended_date_end;

    /**
     * Returns the stored Boolean, which is null if null was passed to the constructor or setter.
     */
    public Boolean getIs_open() {
        return is_open;
    }

    public void setIs_open(Boolean is_open) {
        this.is_open = is_open;
    }

    public int getIdTypePlace() {
        return idTypePlace;
    }

    public void setIdTypePlace(int idTypePlace) {
        this.idTypePlace = idTypePlace;
    }

    public String getNameTypePlace() {
        return nameTypePlace;
    }

    public void setNameTypePlace(String nameTypePlace) {
        this.nameTypePlace = nameTypePlace;
    }

    public int getIdPlace() {
        return idPlace;
    }

    public void setIdPlace(int idPlace) {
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
}
