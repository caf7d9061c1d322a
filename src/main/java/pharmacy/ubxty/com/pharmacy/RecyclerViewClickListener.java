package pharmacy.ubxty.com.pharmacy;

/**
 * Has no arguments, so a caller cannot learn which item was clicked.
 */
public interface RecyclerViewClickListener {
/**
 * Click listener for recyler view
 * **/
    void onItemClick();
}
