/*
 * Holds the priced breakdown of an order as plain integer amounts that are filled in through
 * setters, and turns them into display rows for a basket screen. getPrices reads the stored
 * totals, a delivery address and the user's credit choice to build an ordered list of labelled
 * price rows. getSpecialDiscount decides whether the company or VIP discount is shown as its own
 * row or folded away when the bank discount is larger. The class does no arithmetic to keep totals
 * consistent, so callers must set totalDiscount, payAmount and the other amounts before asking for
 * rows.
 */
package com.syvarex.android.model;

import android.content.res.Resources;

import com.syvarex.android.R;

import java.util.ArrayList;

/**
 * Model for order invoice
 */
public class OrderInvoice {

    /**
     * Every amount starts at zero, so a row built before its setter is called shows 0 rather than
     * failing.
     */
    private int totalFoodPrice = 0;
    private int foodDiscount = 0;
    private int companyDiscount = 0;
    private int vipDiscount = 0;
    private int bankDiscount = 0;
    private int packingPrice = 0;
    private int packingDiscount = 0;
    private int taxDiscount = 0;
    private int deliveryDiscount = 0;
    private int syvarexDeliveryDiscount = 0;
    private int deliveryFee = 0;
    private int tax = 0;
    private int totalDiscount = 0;
    private int couponDiscount;
    private int totalPriceWithoutDiscount = 0;
    private int payAmount = 0;
    private int cashBack = 0;

    public int getBankDiscount() {
        return bankDiscount;
    }

    public int getCashBack() {
        return cashBack;
    }

    public int getCompanyDiscount() {
        return companyDiscount;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    public int getDeliveryDiscount() {
        return deliveryDiscount;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public int getFoodDiscount() {
        return foodDiscount;
    }

    public int getPackingDiscount() {
        return packingDiscount;
    }

    public int getPackingPrice() {
        return packingPrice;
    }

    public int getPayAmount() {
        return payAmount;
    }

    /**
     * Builds rows in a fixed order: total, delivery fee, packaging, discounts, gift credit, credit
     * payment, then tax, which is always last. Only the delivery, discount, special discount, gift
     * credit and credit rows are optional.
     */
    public ArrayList<BasketState.Basket.Price> getPrices(Resources resources, Address currentAddress, int userCredit, boolean useCredit) {
        ArrayList<BasketState.Basket.Price> prices = new ArrayList<>();
        prices.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(), resources.getString(R.string.total), "", getTotalFoodPrice()));
        if (currentAddress != null) {
            // The delivery row takes its fee from the address, not from this invoice's own
            // deliveryFee field, and is left out entirely when no address is chosen.
            prices.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(), resources.getString(R.string.deliveryFee), "", currentAddress.getDeliveryFee()));
        }
        prices.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(), resources.getString(R.string.packaging), "", getPackingPrice()));

        // The general discount row excludes the special discount so the same amount is not shown
        // twice; with totalDiscount 8000 and a special discount of 5000 this row shows 3000 and
        // the next shows 5000.
        if ((getTotalDiscount() - getSpecialDiscount()) > 0) {
            prices.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_DISCOUNT(), resources.getString(R.string.discount), "", (getTotalDiscount() - getSpecialDiscount())));
        }
        if (getSpecialDiscount() > 0) {
            prices.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_DISCOUNT(), resources.getString(R.string.yourSpecialDiscount), "", getSpecialDiscount()));
        }
        if (getCashBack() > 0) {
            prices.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_DISCOUNT(), resources.getString(R.string.giftCredits), "", getCashBack()));
        }
        if (useCredit) {
            // Credit can pay at most the amount due: with 20000 credit and a payAmount of 15000
            // the row shows 15000, and with 10000 credit it shows 10000.
            prices.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(), resources.getString(R.string.paidByCredit), "", Math.min(userCredit, getPayAmount())));
        }
        prices.add(new BasketState.Basket.Price(BasketState.Basket.Price.Companion.getTYPE_NORMAL(), resources.getString(R.string.tax), "", getTax()));
        return prices;
    }

    /**
     * Returns the larger of the company and VIP discounts unless the bank discount is strictly
     * bigger, in which case it returns 0. For example, company 5000, VIP 3000 and bank 4000 give
     * 5000, while bank 6000 gives 0; a bank discount equal to 5000 still gives 5000.
     */
    public int getSpecialDiscount() {
        if (bankDiscount > Math.max(companyDiscount, vipDiscount))
            return 0;
        else
            return Math.max(companyDiscount, vipDiscount);
    }

    public int getTax() {
        return tax;
    }

    public int getTaxDiscount() {
        return taxDiscount;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public int getTotalFoodPrice() {
        return totalFoodPrice;
    }

    public int getTotalPriceWithoutDiscount() {
        return totalPriceWithoutDiscount;
    }

    public int getVipDiscount() {
        return vipDiscount;
    }

    public int getSyvarexDeliveryDiscount() {
        return syvarexDeliveryDiscount;
    }

    public void setBankDiscount(int bankDiscount) {
        this.bankDiscount = bankDiscount;
    }

    public void setCashBack(int cashBack) {
        this.cashBack = cashBack;
    }

    public void setCompanyDiscount(int companyDiscount) {
        this.companyDiscount = companyDiscount;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setDeliveryDiscount(int deliveryDiscount) {
        this.deliveryDiscount = deliveryDiscount;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setFoodDiscount(int foodDiscount) {
        this.foodDiscount = foodDiscount;
    }

    public void setPackingDiscount(int packingDiscount) {
        this.packingDiscount = packingDiscount;
    }

    public void setPackingPrice(int packingPrice) {
        this.packingPrice = packingPrice;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public void setTaxDiscount(int taxDiscount) {
        this.taxDiscount = taxDiscount;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalFoodPrice(int totalFoodPrice) {
        this.totalFoodPrice = totalFoodPrice;
    }

    public void setTotalPriceWithoutDiscount(int totalPriceWithoutDiscount) {
        this.totalPriceWithoutDiscount = totalPriceWithoutDiscount;
    }

    public void setVipDiscount(int vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public void setSyvarexDeliveryDiscount(int syvarexDeliveryDiscount) {
        this.syvarexDeliveryDiscount = syvarexDeliveryDiscount;
    }
}
