package com.syvarex.android.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.R;

/**
 * This class get Schedules of Restaurant
 */
public class Schedule implements Parcelable {
    private String startHour;
    private int weekday;
    private String stopHour;
    private int type;
    private boolean allDay;


    /**
     * Static CREATOR
     */
    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    /**
     * Empty Default Constructor
     */
    public Schedule() {
    }

    /**
     * Return the name of the day, Saturday being weekday 1 and Friday weekday 7
     *
     * @return localized day name
     */
    public String getDayName(Resources resources) {
        // The array is rebuilt on every call from the given Resources, so the names follow the
        // current locale.
        String[] daysOfWeek = new String[]{
                resources.getString(R.string.Saturday),
                resources.getString(R.string.Sunday),
                resources.getString(R.string.Monday),
                resources.getString(R.string.Tuesday),
                resources.getString(R.string.Wednesday),
                resources.getString(R.string.Thursday),
                resources.getString(R.string.Friday),
        };
        // Weekday 1 maps to index 0 (Saturday), and weekday 3 to index 2 (Monday). Weekday 0, the
        // value of a Schedule not yet set, or anything above 7 throws
        // ArrayIndexOutOfBoundsException.
        return daysOfWeek[weekday - 1];
    }

    /**
     * retrieve the Start Time For this Restaurant
     *
     * @return Start Time of Restaurant
     */
    public String getStartHour() {
        return startHour;
    }

    /**
     * retrieve the Stop Time For this Restaurant
     * @return Stop Time of Restaurant
     */
    public String getStopHour() {
        return stopHour;
    }

    /**
     * retrieve the Type.
     *
     * @return Type
     */
    public int getType() {
        return type;
    }

    /**
     * retrieve the weekDay.
     *
     * @return WeekDay Number From 1 Until 7
     */
    public int getWeekday() {
        return weekday;
    }

    @Override
    public int hashCode() {
        // This uses Object identity, and equals is not overridden, so two schedules with the same
        // fields are still different keys.
        return super.hashCode();
    }

    /**
     * retrieve whether is AllDay this Restaurant open
     *
     * @return true-> open all 24 hour Of Day false-> for some Time of Day
     */
    public boolean isAllDay() {
        return allDay;
    }

    /**
     * Set the AllDay Open For this Restaurant
     *
     * @param allDay this Boolean Determine Open All Of Day-true -> All of Day false-> Some Time of Day
     */
    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    /**
     * Set the StartHour For Restaurant open
     *
     * @param startHour start Time of Open Restaurant
     */
    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    /**
     * Set the StopHour For Restaurant open
     *
     * @param stopHour stop Time of Open Restaurant
     */
    public void setStopHour(String stopHour) {
        this.stopHour = stopHour;
    }

    /**
     * set the Type For Restaurant Schedule
     *
     * @param type for this Restaurant
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Set the Weekday that Restaurant open For Users
     *
     * @param weekday Number of Day, Saturday 1 Until Friday 7
     */
    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    /**
     * @return Content type, always zero
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write the fields to the parcel
     *
     * @param parcel the parcel to write to
     * @param i      parcelable write flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order differs from the field order: type, startHour, allDay, weekday,
        // stopHour. The parcel constructor must follow this order, not the declarations.
        parcel.writeInt(type);
        parcel.writeString(startHour);
        // allDay is stored as one byte, and any non-zero byte reads back as true.
        parcel.writeByte((byte) (allDay ? 1 : 0));
        parcel.writeInt(weekday);
        parcel.writeString(stopHour);
    }

    /**
     * The Constructor For Build Schedule Object form Parcel
     *
     * @param in This is Parcel
     */
    public Schedule(Parcel in) {
        type = in.readInt();
        startHour = in.readString();
        allDay = in.readByte() != 0;
        weekday = in.readInt();
        stopHour = in.readString();
    }
}
