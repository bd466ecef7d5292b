/*
 * Holds one order as Gson maps it from JSON and as Room stores it, keyed by orderId. The raw
 * orderStatus integer is turned into an OrderStatus value by OrderStatus.fromInt, and the has…
 * methods read that value to decide which controls and timers apply. isTimeFinished builds on
 * hasTimer and hasSecondaryTimer, comparing deliveredAt with the device clock shifted by defTime.
 * Equality and hashing use only orderId, so two snapshots of the same order with different status
 * count as the same element in sets and lists.
 */
package com.syvarex.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Entity
public class ActiveOrder {
    /**
     * Defaults to -1 until Gson or setOrderId fills it; as the Room primary key and the only input
     * to equals and hashCode, it must be set before the object is stored or put in a hashed
     * collection.
     */
    @PrimaryKey
    @SerializedName("orderId")
    private int orderId = -1;
    /**
     * Milliseconds added to System.currentTimeMillis in isTimeFinished before comparing with
     * deliveredAt; a larger value makes the deadline count as reached sooner.
     */
    private long defTime;

    @SerializedName(value = "vendorLogo")
    private String vendorImage;

    @SerializedName(value = "vendor")
    private String vendorName;

    @SerializedName(value = "reviewNo")
    private String reviewNo;
    @SerializedName(value = "reviewYes")
    private String reviewYes;

    @SerializedName(value = "fo")
    private String followOrderlink;

    @SerializedName(value = "status")
    private String statusName;

    @SerializedName(value = "orderStatus")
    private int orderStatus;

    @SerializedName(value = "deliveredAt")
    private Date deliveredAt;

    @SerializedName(value = "startedAt")
    private Date startedAt;

    @SerializedName(value = "currentDate")
    private Date currentDate;

    @SerializedName(value = "createdAt")
    private String createdAt;

    @SerializedName(value = "isDelivered")
    private boolean isDelivered;

    @SerializedName(value = "code")
    private String code ;

    @SerializedName(value = "statusCode")
    private String statusCode;

    @SerializedName("deliveryTime")
    private int deliverTime;

    public String getReviewNo() {
        return reviewNo;
    }

    public void setReviewNo(String reviewNo) {
        this.reviewNo = reviewNo;
    }

    public String getReviewYes() {
        return reviewYes;
    }

    public void setReviewYes(String reviewYes) {
        this.reviewYes = reviewYes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isReview() {
        return isReview;
    }

    public void setReview(boolean review) {
        isReview = review;
    }

    private boolean isReview;


    public int getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(int deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    /**
     * Boxed Boolean starting at false, so getNotifCancelled returns false rather than null on a
     * new instance unless null is set explicitly.
     */
    private Boolean notifCancelled = false;
    public ActiveOrder() {
    }

    public String getFollowOrderlink() {
        return followOrderlink;
    }

    public void setFollowOrderlink(String followOrderlink) {
        this.followOrderlink = followOrderlink;
    }

    public long getDefTime() {
        return defTime;
    }

    public void setDefTime(long defTime) {
        this.defTime = defTime;
    }

    public Boolean getNotifCancelled() {
        return notifCancelled;
    }

    public void setNotifCancelled(Boolean notifCancelled) {
        this.notifCancelled = notifCancelled;
    }

    public Date getDeliveredAt() {
        return deliveredAt;
    }

    public void setDeliveredAt(Date deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public void setDelivered(boolean delivered) {
        isDelivered = delivered;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getVendorImage() {
        return vendorImage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setVendorImage(String vendorImage) {
        this.vendorImage = vendorImage;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public Date getCurrentDate() {
        return currentDate;
    }



    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * @return the orderId
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * @return the statusName
     */
    public String getStatusName() {
        return statusName;
    }

    @SuppressWarnings("unused")
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Every has… method works the same way: fromInt returns null for a code with no matching
     * constant, and the null branch then compares two different constants, so an unknown code such
     * as 0 always gives false. Here only code 1002 (Loading) gives true.
     */
    public boolean hasLoading() {
        OrderStatus orderStatusValue = OrderStatus.fromInt(this.orderStatus);
        return orderStatusValue == null ? OrderStatus.InternetError == OrderStatus.Loading : orderStatusValue == OrderStatus.Loading;
    }

    public boolean hasSendingQuestionButton() {
        OrderStatus orderStatusValue = OrderStatus.fromInt(this.orderStatus);
        return orderStatusValue == null ? OrderStatus.InternetError == OrderStatus.SendingQuestion : orderStatusValue == OrderStatus.SendingQuestion;
    }

    public boolean hasSecondaryTimer() {
        OrderStatus orderStatusValue = OrderStatus.fromInt(this.orderStatus);
        return orderStatusValue == null ? OrderStatus.InternetError == OrderStatus.ReSending : orderStatusValue == OrderStatus.ReSending;
    }


    public boolean hasReViewButton() {
        OrderStatus orderStatusValue = OrderStatus.fromInt(this.orderStatus);
        return orderStatusValue == null ? OrderStatus.InternetError == OrderStatus.ReView : orderStatusValue == OrderStatus.ReView;
    }

    /**
     * True for codes 2 (Sending) and 9 (BikerEnRoute); any other code, known or unknown, gives
     * false.
     */
    public boolean hasTimer() {
        OrderStatus orderStatusValue = OrderStatus.fromInt(this.orderStatus);
        return orderStatusValue == null ? OrderStatus.InternetError == OrderStatus.Sending || OrderStatus.InternetError == OrderStatus.BikerEnRoute : orderStatusValue == OrderStatus.Sending || orderStatusValue == OrderStatus.BikerEnRoute;
    }

    /**
     * Only orders in a timer state (codes 2, 9 or 6) can be finished; other states return false
     * without touching deliveredAt, which must be non-null in the timer states or getTime throws
     * NullPointerException.
     */
    public boolean isTimeFinished() {
        if (hasTimer() || hasSecondaryTimer()) {
            long myTime = System.currentTimeMillis() + this.defTime;
            long theirTime = deliveredAt.getTime();

            long mdiff = theirTime - myTime;

            // Finished once deliveredAt lies before the shifted clock: deliveredAt 10,000 ms, now
            // 9,000 and defTime 500 give myTime 9,500 and mdiff 500, so not finished, while
            // defTime 1,500 gives mdiff -500 and true.
            return mdiff < 0;
        }
        return false;
    }


    public enum OrderStatus {
        Pending(1),
        Sending(2),
        SendingQuestion(3),
        EnjoyYourMeal(4),
        SendingDelayCheck(5),
        ReSending(6),
        ReView(7),
        PreOrder(8),
        BikerEnRoute(9),
        InternetError(1001),
        Loading(1002),
        EmptyResult(1003);

        /**
         * Linear scan over values(); returns the constant whose code equals value, or null when
         * none does, which each caller must handle.
         */
        public static OrderStatus fromInt(int value) {

            for (OrderStatus status : OrderStatus.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return null;
        }

        public int orderStatus;

        OrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getValue() {
            return orderStatus;
        }
    }

    /**
     * Compares only orderId, ignoring status, dates and vendor fields; hashCode returns the same
     * id, keeping the two consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ActiveOrder)) {
            return false;
        }

        return this.getOrderId() == ((ActiveOrder) obj).orderId;
    }

    @Override
    public int hashCode() {
        return orderId;
    }
}
