/*
 * Parcelable summary of a past order: ids, vendor details, price components, links and the list of
 * ordered products. getProducts extends the stored product list with synthetic rows for delivery
 * fee, packaging and tax when those amounts are positive, titled from string resources. Gson maps
 * the short fo and review keys onto the link fields. The Parcel constructor and writeToParcel must
 * keep the same field order for round trips to work.
 */
package com.syvarex.android.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.R;

import java.util.ArrayList;

public class OrderInfo implements Parcelable {
    public static final String PAYMENT_TYPE_ONLINE = "ONLINE";
    public static final String PAYMENT_TYPE_CASH = "CASH";
    public static final int PAYMENT_METHOD_ONLINE = 1;
    public static final int PAYMENT_METHOD_CASH = 3;

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
    /**
     * orderId and containerPrice start at -1, so an untouched container price fails the positive
     * check in getProducts and adds no packaging row.
     */
    private int orderId = -1;
    private String orderCode;
    private int deliveryFee;
    private int containerPrice = -1;
    private int vatAmount;
    private int totalValue;
    /**
     * JSON uses fo and review as keys, not the field names.
     */
    @SerializedName("fo") private String followOrderLink;
    @SerializedName("review") private String reviewLink;
    private String paymentType;
    private String date;

    private String vendorTitle = "";
    private String vendorCode;
    private boolean hasReview;
    private ArrayList<Product> products = new ArrayList<>();
    private String vendorLogo;

    /**
     * Reads fields in the same order writeToParcel writes them, ending with the hasReview byte and
     * the typed product list.
     */
    public OrderInfo(Parcel in) {
        orderId = in.readInt();
        orderCode = in.readString();
        deliveryFee = in.readInt();
        containerPrice = in.readInt();
        vatAmount = in.readInt();
        totalValue = in.readInt();
        paymentType = in.readString();
        date = in.readString();
        vendorTitle = in.readString();
        vendorLogo = in.readString();
        vendorCode = in.readString();
        followOrderLink = in.readString();
        reviewLink = in.readString();
        hasReview = in.readByte() != 0;
        products = in.createTypedArrayList(Product.CREATOR);
    }

    public int getContainerPrice() {
        return containerPrice;
    }

    public String getDate() {
        return date;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public String getFollowOrderLink() {
        return followOrderLink;
    }

    public int getId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Appends up to three extra rows to the stored list and returns that same list, so the
     * additions persist. Each row uses a negative variation id (-10 delivery, -20 packaging, -30
     * tax), quantity 1, and the amount as both price and total. Example: deliveryFee 5000,
     * containerPrice -1, vatAmount 0 gives one appended delivery row with price 5000 and no
     * others.
     */
    public ArrayList<Product> getProducts(Resources resources) {
        if (deliveryFee > 0) {
            Product product = new Product();
            product.setProductVariationId(-10);
            product.setTitle(resources.getString(R.string.deliveryFee));
            product.setQuantity(1);
            product.setTotalPrice(deliveryFee);
            product.setPrice(deliveryFee);
            // Guards against appending another row on repeated calls; whether a fresh Product
            // counts as already present depends on Product's equality.
            if (!products.contains(product)) {
                products.add(product);
            }
        }
        if (containerPrice > 0) {
            Product product = new Product();
            product.setProductVariationId(-20);
            product.setTitle(resources.getString(R.string.packagingPrice));
            product.setQuantity(1);
            product.setTotalPrice(containerPrice);
            product.setPrice(containerPrice);
            if (!products.contains(product)) {
                products.add(product);
            }
        }
        if (vatAmount > 0) {
            Product product = new Product();
            product.setProductVariationId(-30);
            product.setTitle(resources.getString(R.string.tax));
            product.setQuantity(1);
            product.setTotalPrice(vatAmount);
            product.setPrice(vatAmount);
            if (!products.contains(product)) {
                products.add(product);
            }
        }
        return products;
    }

    public String getReviewLink() {
        return reviewLink;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public int getVatAmount() {
        return vatAmount;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getVendorLogo() {
        return vendorLogo;
    }

    public String getVendorTitle() {
        return vendorTitle;
    }

    public boolean isHasReview() {
        return hasReview;
    }

    public void setContainerPrice(int containerPrice) {
        this.containerPrice = containerPrice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setFollowOrderLink(String followOrderLink) {
        this.followOrderLink = followOrderLink;
    }

    public void setHasReview(boolean hasReview) {
        this.hasReview = hasReview;
    }

    public void setId(int id) {
        this.orderId = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setReviewLink(String reviewLink) {
        this.reviewLink = reviewLink;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public void setVatAmount(int vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public void setVendorLogo(String vendorLogo) {
        this.vendorLogo = vendorLogo;
    }

    public void setVendorTitle(String vendorTitle) {
        this.vendorTitle = vendorTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here mirrors the Parcel constructor; hasReview is written as one byte, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeString(orderCode);
        dest.writeInt(deliveryFee);
        dest.writeInt(containerPrice);
        dest.writeInt(vatAmount);
        dest.writeInt(totalValue);
        dest.writeString(paymentType);
        dest.writeString(date);
        dest.writeString(vendorTitle);
        dest.writeString(vendorLogo);
        dest.writeString(vendorCode);
        dest.writeString(followOrderLink);
        dest.writeString(reviewLink);
        dest.writeByte((byte) (hasReview ? 1 : 0));
        dest.writeTypedList(products);
    }
}
