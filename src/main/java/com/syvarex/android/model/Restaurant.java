package com.syvarex.android.model;

import android.content.res.Resources;

import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * A vendor (restaurant, cafe, supermarket, ...) as the server sends it; the JSON keys are the field
 * names. The menus are filled by the app from the vendor details call.
 * <p>
 * Payment types are numbers: 1 is online, 3 is cash. The vendor state is 1 open, 2 pre-order
 * only, 4 out of the delivery area; any other value means closed.
 */
public class Restaurant {
    public static final int PAYMENT_TYPE_ONLINE = 1;
    public static final int PAYMENT_TYPE_CASH = 3;

    private String id;
    /** Empty while no vendor is chosen (the basket manager keys baskets by it). */
    private String vendorCode = "";
    private String title;
    private String logo;
    private String coverPath;
    private String backgroundImage;
    private String description;
    private String address;
    private String shareLink;

    private double lat;
    private double lon;

    private float rating;
    private int commentCount;
    private FeelingSummary feelingSummary;

    private String childType;
    private String vendorType;
    private String vendorTypeTitle;

    private boolean isOpen;
    private int vendorState;
    private String vendorStateText;
    private boolean isVendorAvailable;
    private String delay;
    private boolean exclusive;

    private int deliveryFee;
    private String minDeliveryFee;
    private String maxDeliveryFee;
    private boolean hasDelivery;
    private boolean isInPlaceDelivery;
    private boolean isOnlineDeliveryEnabled;
    private boolean isZFExpress;
    private int ZFDeliveryFeeDiscount;
    private ArrayList<String> deliveryAreas;

    private String minOrder = "0";
    private int containerFee;
    private String containerPriceType;
    private int serviceFee;

    private int tax;
    private boolean isTaxEnabled;
    private boolean isTaxIncluded;
    private boolean isTaxEnabledInProducts;
    private boolean isTaxEnabledInPackaging;
    private boolean isTaxEnabledInDeliveryFee;

    private double discount;
    private double discountValue;
    private double discountValueForView;
    private boolean isDiscountForAll;
    private int couponCount;
    private boolean hasCoupon;

    private ArrayList<Integer> paymentTypes = new ArrayList<>();
    private ArrayList<Schedule> schedules = new ArrayList<>();

    private boolean preOrderEnabled;
    private String preOrderStatus;
    private ArrayList<PreOrderDateGroup> preOrderDateGroups;

    private ArrayList<MenuCategory> menus = new ArrayList<>();
    private ArrayList<TopProduct> topProducts;
    private ArrayList<Badge> badges = new ArrayList<>();
    private boolean isFavorite;
    private boolean dailyDeal;

    public Restaurant() {
    }

    public Restaurant(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    /**
     * All pictures taken by users of the vendor's products, each with its product, in menu order.
     */
    public static LinkedHashMap<FoodImage, Food> getAllUserImages(Restaurant restaurant) {
        LinkedHashMap<FoodImage, Food> images = new LinkedHashMap<>();
        if (restaurant == null || restaurant.getMenus() == null)
            return images;
        for (MenuCategory menuCategory : restaurant.getMenus()) {
            if (menuCategory.getProducts() == null)
                continue;
            for (Food food : menuCategory.getProducts()) {
                for (FoodImage image : food.getImages()) {
                    if (FoodImage.USER_TYPE_USER.equals(image.getImageUserType()))
                        images.put(image, food);
                }
            }
        }
        return images;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getShareLink() {
        return shareLink;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public float getRating() {
        return rating;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public FeelingSummary getFeelingSummary() {
        return feelingSummary;
    }

    /**
     * A finer vendor kind; "SUPERMARKET_TEST" vendors open the supermarket screens.
     */
    public String getChildType() {
        return childType;
    }

    public String getVendorType() {
        return vendorType;
    }

    /**
     * The vendor kind as shown to the user, e.g. restaurant or cafe.
     */
    public String getVendorTypeTitle() {
        return vendorTypeTitle;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public int getVendorState() {
        return vendorState;
    }

    public String getVendorStateText() {
        return vendorStateText;
    }

    public void setVendorStateText(String vendorStateText) {
        this.vendorStateText = vendorStateText;
    }

    /**
     * True when products can be ordered from the vendor now.
     */
    public boolean isVendorAvailable() {
        return isVendorAvailable;
    }

    /**
     * A text about a delivery delay, shown as a vendor option when present.
     */
    public String getDelay() {
        return delay;
    }

    public boolean getExclusive() {
        return exclusive;
    }

    /**
     * The delivery fee to the current address; 0 is free and -1 unknown.
     */
    public int getDeliveryFee() {
        return deliveryFee;
    }

    public String getMinDeliveryFee() {
        return minDeliveryFee;
    }

    public String getMaxDeliveryFee() {
        return maxDeliveryFee;
    }

    public boolean hasDelivery() {
        return hasDelivery;
    }

    /**
     * True when the customer can pick the order up at the vendor.
     */
    public boolean isInPlaceDelivery() {
        return isInPlaceDelivery;
    }

    public boolean isOnlineDeliveryEnabled() {
        return isOnlineDeliveryEnabled;
    }

    public boolean isZFExpress() {
        return isZFExpress;
    }

    public int getZFDeliveryFeeDiscount() {
        return ZFDeliveryFeeDiscount;
    }

    /**
     * The names of the areas the vendor delivers to, separated by commas; "" when none are known.
     */
    public String getDeliveryAreaInStringForm() {
        StringBuilder result = new StringBuilder();
        if (deliveryAreas != null) {
            for (String area : deliveryAreas) {
                if (!ValidatorHelper.isValidString(area))
                    continue;
                if (result.length() > 0)
                    result.append("، ");
                result.append(area);
            }
        }
        return result.toString();
    }

    /**
     * The expedition type a new basket starts with: delivery when the vendor delivers, pickup when
     * it only hands orders over in place.
     */
    public String defaultExpeditionType() {
        if (!hasDelivery && isInPlaceDelivery)
            return "PICKUP";
        return "DELIVERY";
    }

    /**
     * The minimum food price of an order, as an integer string.
     */
    public String getMinOrder() {
        return minOrder;
    }

    public int getContainerFee() {
        return containerFee;
    }

    /**
     * "AMOUNT" when the container fee is a fixed amount; otherwise it is a percent of the food
     * price.
     */
    public String getContainerPriceType() {
        return containerPriceType;
    }

    /**
     * Charged instead of the delivery fee when the address gives no delivery fee.
     */
    public int getServiceFee() {
        return serviceFee;
    }

    /**
     * The tax rate in percent.
     */
    public int getTax() {
        return tax;
    }

    public boolean isTaxEnabled() {
        return isTaxEnabled;
    }

    public boolean isTaxIncluded() {
        return isTaxIncluded;
    }

    public boolean isTaxEnabledInProducts() {
        return isTaxEnabledInProducts;
    }

    public boolean isTaxEnabledInPackaging() {
        return isTaxEnabledInPackaging;
    }

    public boolean isTaxEnabledInDeliveryFee() {
        return isTaxEnabledInDeliveryFee;
    }

    /**
     * Cash back percent of the vendor.
     */
    public double getDiscount() {
        return discount;
    }

    /**
     * Discount percent of the vendor.
     */
    public double getDiscountValue() {
        return discountValue;
    }

    /**
     * The discount percent shown on the vendor; the badge is shown only when it is above 0.
     */
    public double getDiscountValueForView() {
        return discountValueForView;
    }

    public boolean isDiscountForAll() {
        return isDiscountForAll;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    /**
     * Same as isHasCoupon.
     */
    public boolean getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public ArrayList<Integer> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(ArrayList<Integer> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    /**
     * The payment types as the basket names them: "ONLINE" and "CASH".
     */
    public ArrayList<String> getAllowedPaymentTypes() {
        ArrayList<String> allowed = new ArrayList<>();
        if (paymentTypes != null) {
            if (paymentTypes.contains(PAYMENT_TYPE_ONLINE))
                allowed.add("ONLINE");
            if (paymentTypes.contains(PAYMENT_TYPE_CASH))
                allowed.add("CASH");
        }
        return allowed;
    }

    /**
     * Online when the vendor takes it, else cash when it takes that, else online.
     */
    public String getDefaultPaymentMethod() {
        if (paymentTypes != null && !paymentTypes.contains(PAYMENT_TYPE_ONLINE) && paymentTypes.contains(PAYMENT_TYPE_CASH))
            return "CASH";
        return "ONLINE";
    }

    /**
     * The accepted payment types as text, e.g. "online , cash"; "" when none is known.
     */
    public String getPaymentTypesInStringForm(Resources resources) {
        String result = "";
        if (paymentTypes == null)
            return result;
        if (paymentTypes.contains(PAYMENT_TYPE_ONLINE))
            result += resources.getString(R.string.online);
        if (paymentTypes.contains(PAYMENT_TYPE_CASH)) {
            if (result.length() > 0)
                result += " " + resources.getString(R.string.comma) + " ";
            result += resources.getString(R.string.cash);
        }
        return result;
    }

    public ArrayList<Schedule> getSchedules() {
        return schedules;
    }

    public boolean isPreOrderEnabled() {
        return preOrderEnabled;
    }

    /**
     * "OFF" when pre-ordering is switched off.
     */
    public String getPreOrderStatus() {
        return preOrderStatus;
    }

    /**
     * The days and time slots that can be pre-ordered. A day without a name gets its weekday
     * name.
     */
    public ArrayList<PreOrderDateGroup> getPreOrderDateGroups(Resources resources) {
        if (preOrderDateGroups != null) {
            for (PreOrderDateGroup group : preOrderDateGroups) {
                if (!ValidatorHelper.isValidString(group.getGroupName())) {
                    int weekday = saturdayBasedWeekday(group.getWeekDay());
                    if (weekday > 0) {
                        Schedule day = new Schedule();
                        day.setWeekday(weekday);
                        group.setGroupName(day.getDayName(resources));
                    }
                }
            }
        }
        return preOrderDateGroups;
    }

    /**
     * The pre-order day of today, or the first day when today is not listed; null without days.
     */
    public PreOrderDateGroup getTodayPreOrderDateGroup(Resources resources) {
        ArrayList<PreOrderDateGroup> groups = getPreOrderDateGroups(resources);
        if (ValidatorHelper.listSize(groups) == 0)
            return null;
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
        for (PreOrderDateGroup group : groups) {
            if (saturdayBasedWeekday(group.getWeekDay()) == today)
                return group;
        }
        return groups.get(0);
    }

    /**
     * The "now" slot (empty value) of getTodayPreOrderDateGroup; null when the day has none, so a
     * vendor without it has its time picked by the user.
     */
    public PreOrderDateItem getDefaultPreOrderDateItem(Resources resources) {
        PreOrderDateGroup group = getTodayPreOrderDateGroup(resources);
        if (group == null || group.getPreOrderDateItems() == null)
            return null;
        for (PreOrderDateItem item : group.getPreOrderDateItems())
            if (!ValidatorHelper.isValidString(item.getValue()))
                return item;
        return null;
    }

    /**
     * Reads a weekday sent as an English day name (any case) or as its number (Saturday 1 to
     * Friday 7). Returns 0 for anything else.
     */
    private static int saturdayBasedWeekday(String weekDay) {
        if (!ValidatorHelper.isValidString(weekDay))
            return 0;
        try {
            int number = Integer.parseInt(weekDay.trim());
            return number >= 1 && number <= 7 ? number : 0;
        } catch (NumberFormatException ignored) {
        }
        SimpleDateFormat dayName = new SimpleDateFormat("EEEE", Locale.US);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, i);
            if (dayName.format(calendar.getTime()).equalsIgnoreCase(weekDay.trim()))
                return calendar.get(Calendar.DAY_OF_WEEK) % 7 + 1;
        }
        return 0;
    }

    public ArrayList<MenuCategory> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<MenuCategory> menus) {
        this.menus = menus;
    }

    public ArrayList<TopProduct> getTopProducts() {
        return topProducts;
    }

    public ArrayList<Badge> getBadges() {
        return badges;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * True for the vendor of a daily deal; set by the app.
     */
    public boolean isDailyDeal() {
        return dailyDeal;
    }

    /**
     * Same as isDailyDeal.
     */
    public boolean getDailyDeal() {
        return dailyDeal;
    }

    public void setDailyDeal(boolean dailyDeal) {
        this.dailyDeal = dailyDeal;
    }

    /**
     * A badge shown on the vendor; tapping it shows its description.
     */
    public static class Badge {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
