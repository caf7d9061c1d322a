package pharmacy.ubxty.com.pharmacy.DataModels;

/**
 * One entry of the category and city pickers: a display name and its id as text.
 */
public class CategoryDataModel {
    private String category_name;
    private String category_id;

    public CategoryDataModel(String category_name, String category_id) {
        this.category_name = category_name;
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_id() {
        return category_id;
    }
}
