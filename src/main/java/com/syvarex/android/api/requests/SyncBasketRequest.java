package com.syvarex.android.api.requests;

import com.syvarex.android.model.BasketCommand;

import java.util.ArrayList;

/**
 * JSON body of the basket create and update calls: the commands to apply, in order. It is written
 * by the app's Gson, so a command's null argument is sent as null and its time stamp is left out.
 */
public class SyncBasketRequest {

    public ArrayList<BasketCommand> actions;

    public SyncBasketRequest(ArrayList<BasketCommand> actions) {
        this.actions = actions;
    }
}
