/*
 * Stores a saved address both as a Room row and as a Parcelable passed between Android components.
 * Identity is the numeric id alone: equals, hashCode and the Address(int) constructor all rely on
 * it. Coordinates default to -1, which hasValidLatLong treats as unset, and the city and discount
 * objects are flattened into the same table through prefixed embedded columns. Parcel writing and
 * reading must list the fields in the same order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class Address implements Parcelable {

    /**
     * Defaults to -1 when no id is known; getId and getAddressId both return this field.
     */
    @PrimaryKey
    private int id = -1;
    /**
     * -1 marks an unknown coordinate; hasValidLatLong reports false while either latitude or
     * longitude still holds it.
     */
    private double latitude = -1D;
    private double longitude = -1D;
    private int deliveryFee;
    private boolean isCompany;
    private boolean isConfirmed;
    private String address;
    private String phone;
    private boolean isDelivering;
    /**
     * City and discount are embedded with city_ and discount_ prefixes so their columns cannot
     * clash with this class's own column names.
     */
    @Nullable
    @Embedded(prefix = "city_")
    private City city;
    @Embedded(prefix = "discount_")
    private Discount discount;
    private int sort;
    @Ignore
    private double distance;
    private boolean justCreated = false;
    @Ignore
    private double recency;

    @SuppressWarnings("unused")
    public Address(){

    }



    /**
     * Two addresses are equal when their ids match, even if text, phone or coordinates differ; two
     * unsaved instances still holding id -1 are also equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Address) {
            return (this.getAddressId() == ((Address) obj).getAddressId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getAddressId();
    }

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return id;
    }

    public void setAddressId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public City getCity() {
        return city;
    }

    public void setCity(@Nullable City city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    /**
     * Never returns null: a missing phone gives an empty string and spaces are removed, so "12 34
     * 56" comes back as "123456"; the stored field is left unchanged.
     */
    public String getPhone() {
        if (phone == null) {
            return "";
        } else {
            return phone.replaceAll(" ", "");
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    public Discount getDiscount() {
        return discount;
    }

    /**
     * Returns the discount's value, or 0 when no discount is embedded.
     */
    public int getCompanyDiscount() {
        return discount != null ? discount.getValue() : 0;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * A company address always reports confirmed, whatever the isConfirmed field holds.
     */
    public boolean isConfirmed() {
        return isCompany || isConfirmed ;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDelivering() {
        return isDelivering;
    }

    public void setDelivering(boolean delivering) {
        isDelivering = delivering;
    }

    /**
     * Field order here must match Address(Parcel) exactly; city and discount are written as nested
     * Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeInt(id);
        dest.writeInt(sort);
        dest.writeParcelable(city, flags);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(deliveryFee);
        dest.writeByte((byte) (isCompany ? 1 : 0));
        dest.writeByte((byte) (isConfirmed ? 1 : 0));
        dest.writeDouble(distance);
        dest.writeDouble(recency);
        dest.writeByte((byte) (justCreated ? 1 : 0));
        dest.writeByte((byte) (isDelivering ? 1 : 0));
        dest.writeParcelable(discount, flags);
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public boolean hasValidLatLong() {
        return this.latitude != -1D && this.longitude != -1D;
    }

    @Override
    public String toString() {
        return "Address{" +
                "id=" + id +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", city=" + city +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", deliveryFee=" + deliveryFee +
                ", isCompany=" + isCompany +
                ", companyDiscount=" + getCompanyDiscount() +
                ", sort=" + sort +
                ", isConfirmed=" + isConfirmed +
                ", distance=" + distance +
                ", recency=" + recency +
                ", justCreated=" + justCreated +
                '}';
    }

    @Ignore
    public Address(Parcel in) {
        address = in.readString();
        phone = in.readString();
        id = in.readInt();
        sort = in.readInt();
        city = in.readParcelable(City.class.getClassLoader());
        latitude = in.readDouble();
        longitude = in.readDouble();
        deliveryFee = in.readInt();
        isCompany = in.readByte() != 0;
        isConfirmed = in.readByte() != 0;
        distance = in.readDouble();
        recency = in.readDouble();
        justCreated = in.readByte() != 0;
        isDelivering = in.readByte() != 0;
        discount = in.readParcelable(Discount.class.getClassLoader());
    }

    /**
     * Builds an address holding only an id; since identity depends on the id alone, it equals any
     * stored address with that id and can serve as a lookup key.
     */
    @Ignore
    public Address(int addressId) {
        this.id = addressId;
    }

    public boolean isJustCreated() {
        return justCreated;
    }

    public void setJustCreated(boolean justCreated) {
        this.justCreated = justCreated;
    }

}
