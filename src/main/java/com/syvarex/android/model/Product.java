package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Model For Product
 */
public class Product implements Parcelable {

    private String title;
    private int quantity;
    private int price;
    private int totalPrice;
    private int vendorTitle;
    private int productVariationId;
    private int productDiscount;



    /**
     * Static CREATOR
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Empty default constructor
     */
    public Product() {
    }

    /**
     * Two products are equal when they have the same product variation id
     *
     * @param obj the other product
     * @return whether the product variations are the same
     */
    @Override
    public boolean equals(Object obj) {
        // Only the variation id is compared. Quantity, price, discount and title are ignored, so
        // copies of one variation with different quantities count as equal.
        return obj instanceof Product && productVariationId == ((Product) obj).getProductVariationId();
    }

    /**
     * Return the price
     *
     * @return int type price
     */
    public int getPrice() {
        return price;
    }

    /**
     * Retrieve the product discount
     *
     * @return product discount
     */
    public int getProductDiscount() {
        return productDiscount;
    }

    /**
     * Get the product variation id
     *
     * @return product variation id
     */
    public int getProductVariationId() {
        return productVariationId;
    }

    /**
     * return the quantity
     *
     * @return quantity
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * return the title of product
     *
     * @return String type title
     */
    public String getTitle() {
        return title;
    }

    /**
     * return totalPrice
     *
     * @return int type total price
     */
    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * retrieve vendor title
     *
     * @return int type vendor title
     */
    public int getVendorTitle() {
        return vendorTitle;
    }

    /**
     * Override hashCode to return product variation id
     *
     * @return int type product variation Id
     */
    @Override
    public int hashCode() {
        // Returns the same id that equals compares, so equal products always hash alike. Keep the
        // two methods in step.
        return productVariationId;
    }

    /**
     * Set the price
     *
     * @param price the price
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * set the product discount
     *
     * @param productDiscount the product discount
     */
    public void setProductDiscount(int productDiscount) {
        this.productDiscount = productDiscount;
    }

    /**
     * Set the product variation id
     *
     * @param productVariationId the product variation Id
     */
    public void setProductVariationId(int productVariationId) {
        this.productVariationId = productVariationId;
    }

    /**
     * set the product quantity
     *
     * @param quantity the quantity
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * set the product title
     *
     * @param title the product title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * set the Total Price
     *
     * @param totalPrice the total price
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * set the vendor title
     *
     * @param vendorTitle the vendor title
     */
    public void setVendorTitle(int vendorTitle) {
        this.vendorTitle = vendorTitle;
    }

    /**
     * @return Content type, always zero
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * write the fields to the parcel
     *
     * @param parcel the parcel to write to
     * @param i      parcelable write flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is title, quantity, price, totalPrice, vendorTitle, productVariationId,
        // productDiscount. The constructor reads in this same order.
        parcel.writeString(title);
        parcel.writeInt(quantity);
        parcel.writeInt(price);
        parcel.writeInt(totalPrice);
        parcel.writeInt(vendorTitle);
        parcel.writeInt(productVariationId);
        parcel.writeInt(productDiscount);
    }

    /**
     * Constructor for reading the fields from a parcel
     *
     * @param in the parcel
     */
    public Product(Parcel in) {
        // Mirrors writeToParcel field by field. A mismatch would shift every later int into the
        // wrong field.
        title = in.readString();
        quantity = in.readInt();
        price = in.readInt();
        totalPrice = in.readInt();
        vendorTitle = in.readInt();
        productVariationId = in.readInt();
        productDiscount=in.readInt();
    }
}
