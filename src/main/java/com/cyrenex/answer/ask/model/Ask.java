/*
 * Holds one question as an id and a text and is parcelable. Gson reads the text from the JSON key
 * "content".
 */
package com.cyrenex.answer.ask.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ask implements Parcelable {

    public String id;

    @SerializedName("content")
    public String text;

    /**
     * Arguments come text first, then id, which is the reverse of the parcel order.
     */
    public Ask(String text, String id) {
        this.text = text;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id then text, and the Parcel constructor reads them back in that same order.
        dest.writeString(this.id);
        dest.writeString(this.text);
    }

    protected Ask(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<Ask> CREATOR = new Parcelable.Creator<Ask>() {
        public Ask createFromParcel(Parcel source) {
            return new Ask(source);
        }

        public Ask[] newArray(int size) {
            return new Ask[size];
        }
    };
}
