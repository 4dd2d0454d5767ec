/*
 * Extends Ask with the anonymous and custom flags and parcels them after Ask's own fields. The
 * text-only constructor makes a custom question with a null id. The constructor taking an Ask
 * copies its text and id and marks the question not custom.
 */
package com.cyrenex.answer.ask.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AskParam extends Ask implements Parcelable {

    public boolean anonymous;

    public boolean custom;

    public AskParam(String text, boolean anonymous) {
        super(text, null);
        this.custom = true;
        this.anonymous = anonymous;
    }

    public AskParam(Ask ask, boolean anonymous) {
        super(ask.text, ask.id);
        this.anonymous = anonymous;
        this.custom = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each flag is written as one byte, 1 or 0, after the id and text written by super. The
        // Parcel constructor reads them back in the same order, custom before anonymous.
        dest.writeByte(this.custom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
    }

    protected AskParam(Parcel in) {
        super(in);
        this.custom = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AskParam> CREATOR = new Parcelable.Creator<AskParam>() {
        public AskParam createFromParcel(Parcel source) {
            return new AskParam(source);
        }

        public AskParam[] newArray(int size) {
            return new AskParam[size];
        }
    };
}
