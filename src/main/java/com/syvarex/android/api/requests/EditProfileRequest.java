/*
 * Holds the three profile fields and turns them into a parameter map with one entry per field,
 * keyed by the field's own name.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Profile edit. The profile screen sends first name, last name and cellphone, in that order.
 */
public class EditProfileRequest extends AbstractRequest {

    public String firstname;
    public String lastname;
    public String cellphone;

    public EditProfileRequest(String firstname, String lastname, String cellphone) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.cellphone = cellphone;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCellphone() {
        return cellphone;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Each field is put as it is, so a null or empty value stays so in the map; the map always
        // has exactly these three keys.
        parameters.put("firstname", firstname);
        parameters.put("lastname", lastname);
        parameters.put("cellphone", cellphone);
        return parameters;
    }
}
