/*
 * Wraps a list of SendMedicin entries in one object, so the list can be passed around as a single
 * value.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.send_order;

import java.util.ArrayList;
import java.util.List;

public class GetMedicin {


    List<SendMedicin> medicinList = new ArrayList<SendMedicin>();


    /**
     * Stores the given list reference itself, replacing the initial empty ArrayList.
     */
    public GetMedicin(List<SendMedicin> medicins) {
        this.medicinList = medicins;
    }

    public List<SendMedicin> getMedicinList() {
        return medicinList;
    }

    public void setMedicinList(List<SendMedicin> medicinList) {
        this.medicinList = medicinList;
    }
}
