/*
 * Holds one dependants-count choice as an id and display name mapped from JSON by Gson. It can
 * also build the full list of choices from 0 to MAX_NUMBER_OF_DEPENDANTS_LIST itself.
 */
package kudo.mobile.app.balancetopup.fif.form;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class NumberOfDependants {

    private static final int MAX_NUMBER_OF_DEPENDANTS_LIST = 10;

    private static final String NUMBER_OF_DEPENDANTS_ID_KEY = "number_id";
    private static final String NUMBER_OF_DEPENDANTS_NAME_KEY = "number_of_dependent";

    @SerializedName(NUMBER_OF_DEPENDANTS_ID_KEY)
    int mNumberOfDependantsId;
    @SerializedName(NUMBER_OF_DEPENDANTS_NAME_KEY)
    String mNumberOfDependantsName;

    /**
     * Starts empty rather than null, so the getter can test isEmpty and the parcel writer stores
     * size 0 for items built here.
     */
    List<NumberOfDependants> mNumberOfDependantsList = new ArrayList<>();

    NumberOfDependants() {
    }

    @Override
    public String toString() {
        return mNumberOfDependantsName;
    }

    public int getNumberOfDependantsId() {
        return mNumberOfDependantsId;
    }

    public void setNumberOfDependantsId(int numberOfDependantsId) {
        mNumberOfDependantsId = numberOfDependantsId;
    }

    public List<NumberOfDependants> getNumberOfDependantsList() {
        // Fills the list only on first use, and the inclusive bound gives 11 entries with ids 0 to
        // 10 and names "0" to "10". Later calls return the same mutable list.
        if (mNumberOfDependantsList.isEmpty()) {
            for (int i = 0; i <= MAX_NUMBER_OF_DEPENDANTS_LIST; i++) {
                NumberOfDependants numberOfDependants = new NumberOfDependants();
                numberOfDependants.setNumberOfDependantsId(i);
                numberOfDependants.setNumberOfDependantsName(String.valueOf(i));
                mNumberOfDependantsList.add(numberOfDependants);
            }
        }
        return mNumberOfDependantsList;
    }

    public void setNumberOfDependantsName(String numberOfDependantsName) {
        mNumberOfDependantsName = numberOfDependantsName;
    }
}
