/*
 * Displays a search result title in which matches are wrapped in <red> and </red> markers.
 * setSpans shows the text with the markers removed and colours each marked range. title and
 * highlight are plain fields that it does not read.
 */
package com.syvarex.android.model;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvarex.android.helper.ValidatorHelper;

public class SearchResultParent {
    private String title;
    private String highlight;

    public static void setSpans(AppCompatTextView textView, String title, int foodSearchHighlightColorRes) {

        // Leaves the view unchanged when the title fails the validity check.
        if (!ValidatorHelper.isValidString(title))
            return;
        // The markers are stripped before display, and SPANNABLE makes getText return a Spannable
        // so spans can be added afterwards.
        textView.setText(title.replaceAll("<red>", "").replaceAll("</red>", ""), TextView.BufferType.SPANNABLE);


        int startHigh, stopHight;
        Spannable highlightText = (Spannable) textView.getText();
        // Each pass strips one opening and one closing marker, so the indices always match the
        // displayed text. For "a<red>bc</red>d", start is 1 and, once "<red>" is removed, stop is
        // 3, so "bc" is coloured.
        while (title.contains("<red>")) {
            startHigh = title.indexOf("<red>");
            title = title.replaceFirst("<red>", "");
            stopHight = title.indexOf("</red>");
            title = title.replaceFirst("</red>", "");
            highlightText.setSpan(new ForegroundColorSpan(foodSearchHighlightColorRes), startHigh, stopHight, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public String getHighlight() {
        return highlight;
    }

    public String getTitle() {
        return title;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
