package com.syvarex.android.model;

import android.app.Activity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.syvarex.android.persiandate.PersianCalendar;

import java.util.Locale;

/**
 * A message of the user's inbox, delivered in a push and kept in the InboxMessage table. A message
 * for every user has userId 0 or less; a negative expirationTime never expires. A modal message
 * opens in its own screen, any other one opens its link (see LinkActions). A silent message is
 * stored without a notification. read and createdAt are kept by the app.
 */
@Entity
public class InboxMessage implements Link {
    @PrimaryKey
    private int id;
    private int userId;
    private String title;
    private String text;
    private String image;
    private String banner;
    private String link;
    private String deepLink;
    private String webLink;
    private boolean modal;
    private boolean silent;
    private boolean read;
    private long createdAt;
    private long expirationTime = -1;

    public InboxMessage() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The small picture of the notification.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The wide picture of the expanded notification.
     */
    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * When the message was first stored, in milliseconds.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * When the message arrived, in the Persian calendar, e.g. "1402/7/15 09:05".
     */
    public String getTime() {
        PersianCalendar calendar = new PersianCalendar(createdAt);
        return String.format(Locale.US, "%d/%d/%d %02d:%02d",
                calendar.getPersianYear(), calendar.getPersianMonth(), calendar.getPersianDay(),
                calendar.get(PersianCalendar.HOUR_OF_DAY), calendar.get(PersianCalendar.MINUTE));
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String deepLink() {
        return deepLink;
    }

    @Override
    public String link() {
        return link;
    }

    @Override
    public String webLink() {
        return webLink;
    }

    @Override
    public boolean isLaunchable() {
        return LinkActions.hasAnyLink(this);
    }

    @Override
    public void launch(Activity activity) {
        LinkActions.openLink(this, activity);
    }
}
