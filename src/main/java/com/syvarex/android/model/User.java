/*
 * Describes a user: identity and contact fields, saved addresses, credit held as a string, VIP
 * discount plans and a nested JWT that getBearerToken prefixes with "Bearer ". The no-argument
 * constructor is private, so instances come from Builder. new Builder() starts from defaults,
 * while newBuilder() copies an existing user's fields into a fresh object. build() returns the
 * builder's own instance, and the list fields are shared rather than copied.
 */
package com.syvarex.android.model;

import java.util.ArrayList;

public class User {

    /**
     * Sentinel id for a user with no id assigned. Both the field initializer and new Builder() use
     * it.
     */
    public static final int USER_ID_DEFAULT = -1;
    private int id = USER_ID_DEFAULT;
    private String username = "";
    private String firstname;
    private String lastname;
    private String cellphone = "";
    private String email = "";
    private ArrayList<Address> addresses = new ArrayList<>();
    private String credit = "0";
    private ArrayList<VipDiscountPlan> vipDiscountPlans = new ArrayList<>();
    private String birthday;
    private String nestedJWT = "";

    private User() {
    }

    /**
     * Copies each field reference from the builder's user, so the address and plan lists are
     * shared between both objects.
     */
    public User(Builder builder) {
        id = builder.user.id;
        username = builder.user.username;
        firstname = builder.user.firstname;
        lastname = builder.user.lastname;
        cellphone = builder.user.cellphone;
        email = builder.user.email;
        addresses = builder.user.addresses;
        credit = builder.user.credit;
        vipDiscountPlans = builder.user.vipDiscountPlans;
        birthday = builder.user.birthday;
        nestedJWT = builder.user.nestedJWT;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public String getBearerToken() {
        // With an empty token the result is just "Bearer " with a trailing space.
        return "Bearer ".concat(nestedJWT);
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCellphone() {
        // A null cellphone yields an empty string; otherwise only space characters are removed, so
        // "12 34 56" becomes "123456".
        if (cellphone == null) {
            return "";
        }
        return cellphone.replaceAll(" ", "");
    }

    public int getCompanyDiscount() {
        // Returns the discount of the first address flagged as a company address, in list order,
        // or 0 when none is flagged.
        for (Address address : addresses) {
            if (address.isCompany()) {
                return address.getCompanyDiscount();
            }
        }
        return 0;
    }

    public String getCredit() {
        return credit;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getIntegerCredit() {
        try {
            // Any parse failure yields 0, including a null, a decimal such as "12.5" or a value
            // beyond int range.
            return Integer.parseInt(credit);
        } catch (Exception exception) {
            return 0;
        }
    }

    public String getLastname() {
        return lastname;
    }

    public String getNestedJWT() {
        return nestedJWT;
    }

    public int getUserId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public ArrayList<VipDiscountPlan> getVipDiscountPlans() {
        return vipDiscountPlans;
    }

    public boolean isVip() {
        // Null-safe: a null plan list and an empty one both mean not VIP.
        return vipDiscountPlans != null && vipDiscountPlans.size() > 0;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * User Builder
     */
    public static final class Builder {
        public User user;

        public Builder() {
            user = new User();
            // Unlike the bare field initializers, which leave firstname, lastname and birthday
            // null, the builder sets them to empty strings.
            user.id = USER_ID_DEFAULT;
            user.username = "";
            user.firstname = "";
            user.lastname = "";
            user.cellphone = "";
            user.email = "";
            user.addresses = new ArrayList<>();
            user.credit = "0";
            user.vipDiscountPlans = new ArrayList<>();
            user.birthday = "";
            user.nestedJWT = "";
        }

        public Builder(User user) {
            // Copies into a new User, so changing scalar fields here leaves the source untouched,
            // but both users still point at the same address and plan lists.
            this.user = new User();
            this.user.id = user.id;
            this.user.username = user.username;
            this.user.firstname = user.firstname;
            this.user.lastname = user.lastname;
            this.user.cellphone = user.cellphone;
            this.user.email = user.email;
            this.user.addresses = user.addresses;
            this.user.credit = user.credit;
            this.user.birthday = user.birthday;
            this.user.vipDiscountPlans = user.vipDiscountPlans;
            this.user.nestedJWT = user.nestedJWT;
        }

        public User build() {
            // Returns the builder's own instance rather than a copy, so setters called after build
            // also change the returned user.
            return user;
        }

        public Builder setCredit(String credit) {
            user.credit = credit;
            return this;
        }

        public Builder setNestedJWT(String nestedJWT) {
            user.nestedJWT = nestedJWT;
            return this;
        }

        public Builder setUser(User user) {
            // Copies identity, contact, address, credit and birthday fields, but leaves this
            // builder's vipDiscountPlans and nestedJWT as they were.
            this.user.id = user.id;
            this.user.username = user.username;
            this.user.firstname = user.firstname;
            this.user.lastname = user.lastname;
            this.user.cellphone = user.cellphone;
            this.user.email = user.email;
            this.user.addresses = user.addresses;
            this.user.credit = user.credit;
            this.user.birthday = user.birthday;
            return this;
        }

        public Builder setVipDiscountPlans(ArrayList<VipDiscountPlan> vipDiscountPlans) {
            user.vipDiscountPlans = vipDiscountPlans;
            return this;
        }
    }
}
