package pharmacy.ubxty.com.pharmacy.DataModels;

/**
 * One sponsor on the About screen: its name and the file name of its photo.
 */
public class AboutData {
    private String name;
    private String image;

    public AboutData(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
