/*
 * One question with its answer, used as a list Item keyed by id and passed between Android
 * components as a Parcelable. Gson fills it through the serialized names. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.cyrenex.answer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.common.model.Item;

public class Post implements Parcelable, Item {
    public static final String ITEM_TYPE = "question";

    public long id;

    @SerializedName("questionStr")
    public String question;

    /**
     * 提问者信息
     */
    @SerializedName("askUserInfo")
    public User questioner = new User();

    /**
     * 回答者信息
     */
    @SerializedName("answerUserInfo")
    public User answerer = new User();

    @SerializedName("askTime")
    public long questionTime;

    @SerializedName("answerTime")
    public long answerTime;

    public String answer;

    @SerializedName("likeCount")
    public int starCount;

    @SerializedName("isLike")
    public boolean stared;

    /**
     * Stays true when the JSON omits isAnonymous, because Gson keeps values set by the no-argument
     * constructor.
     */
    @SerializedName("isAnonymous")
    public boolean anonymous = true;

    public Post() {

    }

    public Post(long id) {
        this.id = id;
    }

    @Override
    public final Comparable getId() {
        return id;
    }

    @Override
    public final String getKey() {
        // The key is the decimal id as text; for example, id 42 gives "42".
        return String.valueOf(id);
    }

    @Override
    public final String getItemType() {
        return ITEM_TYPE;
    }

    protected Post(Parcel in) {
        id = in.readLong();
        question = in.readString();
        questioner = in.readParcelable(User.class.getClassLoader());
        answerer = in.readParcelable(User.class.getClassLoader());
        questionTime = in.readLong();
        answerTime = in.readLong();
        answer = in.readString();
        starCount = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false, matching writeToParcel.
        stared = in.readByte() != 0;
        anonymous = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(question);
        dest.writeParcelable(questioner, flags);
        dest.writeParcelable(answerer, flags);
        dest.writeLong(questionTime);
        dest.writeLong(answerTime);
        dest.writeString(answer);
        dest.writeInt(starCount);
        dest.writeByte((byte) (stared ? 1 : 0));
        dest.writeByte((byte) (anonymous ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    public final boolean isUnanswered() {
        // True only for a nonzero id with questionTime 0; for example, id 7 with questionTime 0
        // gives true, and id 0 always gives false.
        return id != 0 && questionTime == 0;
    }
}
