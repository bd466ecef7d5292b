/*
 * Holds a titled group of Topping entries with inclusive minimum and maximum selection counts, and
 * carries it across Parcel boundaries. Selection state lives in each Topping, and
 * getSelectedToppings filters it fresh on every call. equals, hashCode and isGroupValid all build
 * on that filtered list, so groups compare by which toppings are selected, not by title or limits.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.util.Utils;

import java.util.ArrayList;

public class ToppingGroup implements Parcelable {
    public static final Creator<ToppingGroup> CREATOR = new Creator<ToppingGroup>() {
        @Override
        public ToppingGroup createFromParcel(Parcel in) {
            return new ToppingGroup(in);
        }

        @Override
        public ToppingGroup[] newArray(int size) {
            return new ToppingGroup[size];
        }
    };
    private String title = "";
    private int maxCount = 0;
    private int minCount = 0;
    private ArrayList<Topping> toppings = new ArrayList<>();

    /**
     * Reads the fields in exactly the order writeToParcel writes them: title, maxCount, minCount,
     * then the typed topping list.
     */
    public ToppingGroup(Parcel in) {
        title = in.readString();
        maxCount = in.readInt();
        minCount = in.readInt();
        toppings = in.createTypedArrayList(Topping.CREATOR);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality goes through Utils.equalList with a comparator that subtracts topping ids, so
        // only the ids of selected toppings are compared.
        return obj instanceof ToppingGroup && Utils.equalList(getSelectedToppings(), ((ToppingGroup) obj).getSelectedToppings(),
                (topping, topping1) -> topping.getId() - topping1.getId());
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public ArrayList<Topping> getSelectedToppings() {
        ArrayList<Topping> selected = new ArrayList<>();
        for (Topping topping : toppings) {
            if (topping.isSelected()) {
                selected.add(topping);
            }
        }
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Topping> getToppings() {
        return toppings;
    }

    @Override
    public int hashCode() {
        // Sums the ids of selected toppings, which stays consistent with equals because both look
        // only at selected ids. For example, selected ids 3 and 5 give 8, the same as ids 2 and 6.
        int hash = 0;
        for (Topping topping : getSelectedToppings()) {
            hash += topping.getId();
        }
        return hash;
    }

    public boolean isGroupValid() {
        // Both bounds are inclusive: with minCount 1 and maxCount 2, one or two selections are
        // valid, while zero or three are not. With both counts left at 0, only an empty selection
        // passes.
        int selectedTotal = getSelectedToppings().size();
        return selectedTotal >= getMinCount() && selectedTotal <= getMaxCount();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToppings(ArrayList<Topping> toppings) {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // in this group.
        this.toppings = toppings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(maxCount);
        dest.writeInt(minCount);
        dest.writeTypedList(toppings);
    }
}
