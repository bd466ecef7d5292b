/*
 * Formats a card number as the user types it into a labelled input, grouping digits in fours with
 * hyphens. Once more than seven characters are present, it sets the field's start image to the
 * bank logo found for the number. afterTextChanged strips non-digits, rewrites the text, then
 * resolves the bank. onBankIdReady is an empty hook that a subclass can override to receive the id
 * of any bank other than UNDEFINED.
 */
package com.cyvirel.sdk.payment.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cyvirel.sdk.R;
import com.cyvirel.sdk.base.utils.strings.StringUtils;
import com.cyvirel.sdk.base.widgets.edittext.ApLabelEditText;
import com.cyvirel.sdk.payment.model.Bank;

public class CardTextWatcher implements TextWatcher {
    private final ApLabelEditText labelEditText;

    public CardTextWatcher(ApLabelEditText labelEditText) {
        this.labelEditText = labelEditText;
        this.labelEditText.setStartImage(R.drawable.asanpardakht_ic_bank_empty);
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String inputText = editable.toString();
        EditText innerEditText = (EditText) labelEditText.getInnerInput();

        String prevText = inputText;

        // Text starting with "*" is left alone: no reformatting and no change to the start image.
        if (prevText.startsWith("*")) return;

        if (inputText.length() > 0) {
            CharSequence formatShot = formatCardNumber(StringUtils.keepNumbersOnly(inputText));
            // The watcher is detached while the text is replaced; otherwise setText would call
            // afterTextChanged again and recurse.
            innerEditText.removeTextChangedListener(this);
            innerEditText.setText(formatShot);
            // Keeps the cursor at the end after the formatted text replaces what was typed.
            innerEditText.setSelection(innerEditText.getText().length());
            innerEditText.addTextChangedListener(this);
        }
        // Measured on the text as typed, so hyphens from earlier formatting count toward the eight
        // characters.
        if (inputText.length() > 7) {
            Bank bank = Bank.getByCardNo(StringUtils.keepNumbersOnly(inputText));
            if (bank != null) {
                if (bank != Bank.UNDEFINED) {
                    onBankIdReady(bank.getBankId());
                }
            }

            // A bank that is null or has no logo (resource 0 or less) falls through to -1, which
            // clears the image.
            int bankRes = 0;
            if (bank != null) {
                bankRes = bank.getBankLogoResource();
            }

            if (bankRes > 0) {
                labelEditText.setStartImage(bankRes);
            } else {
                labelEditText.setStartImage(-1);
            }
        } else {
            labelEditText.setStartImage(-1);
        }
    }

    /**
     * Apply card number format
     *
     * @param cardNoWoutSeperator Card number in one chunk
     * @return Formatted card number
     */
    private String formatCardNumber(CharSequence cardNoWoutSeperator) {
        String shot = "";
        int i = 0;
        int stateCounter = 0;

        // The last digit is appended after the loop, so no hyphen ever trails the result. With
        // "12345678" the loop appends seven digits with a hyphen after the fourth, and the tail
        // adds '8', giving "1234-5678". With "123456789" the result is "1234-5678-9".
        while (i < cardNoWoutSeperator.length() - 1) {
            shot += cardNoWoutSeperator.charAt(i);
            stateCounter++;

            if (stateCounter == 4) {
                shot += "-";
                stateCounter = 0;
            }

            i++;
        }
        // On empty input the loop never runs and 0 <= -1 is false, so the method returns "".
        shot += i <= cardNoWoutSeperator.length() - 1 ? cardNoWoutSeperator.charAt(i) : "";
        return shot;
    }

    /**
     * Intentionally empty; override it to react to the detected bank.
     */
    public void onBankIdReady(long bankId) {
    }
}
