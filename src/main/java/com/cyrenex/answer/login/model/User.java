/*
 * A Parcelable user record whose fields Gson fills from the server's JSON keys, and which also
 * serves as a list item that sorts by the initial of its name. The sort key nameFirstChar is
 * computed lazily on the first compareTo and cached. It is not parcelled, so a user read from a
 * Parcel computes it again. Equality and hashing use only id, while ordering uses only the name
 * initial, so two users with different ids can still compare as 0.
 */
package com.cyrenex.answer.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyrenex.common.model.Item;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class User implements Parcelable, Item, Comparable {

  public static final String ITEM_TYPE = "User";

  /**
   * Cached sort key holding a char code. 0 means it has not been computed yet.
   */
  public int nameFirstChar;

  @SerializedName("hasFollowed")
  public boolean isFriend = true;

  @SerializedName("userId")
  public String id;

  @SerializedName("popqaId")
  public String popId;

  @SerializedName("wxHeadImgUrl")
  public String avatar;

  @SerializedName("wxNickName")
  public String name;

  @SerializedName("uToken")
  public String token;

  @SerializedName("wxSex")
  public int sex;

  public final void computeNameFirstChar() {
    // Computed only while the cache is 0. If firstCharOf returns 0 (a pinyin format exception), it
    // is tried again on the next call. name must be non-null and non-empty, because firstCharOf
    // reads charAt(0).
    if (nameFirstChar == 0) {
      nameFirstChar = firstCharOf(name);
    }
  }

  @Override
  public int compareTo(Object o) {
    User user = (User) o;
    computeNameFirstChar();
    user.computeNameFirstChar();
    // Subtracts char codes, so users sort ascending by initial. For example, 'A' (65) against 'C'
    // (67) gives -2. Any object that is not a User fails the cast above.
    return nameFirstChar -  user.nameFirstChar;
  }

  public User() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: five strings, an int, then a byte
   * for isFriend. Reordering either method alone corrupts every field read after the change.
   */
  protected User(Parcel in) {
    id = in.readString();
    popId = in.readString();
    avatar = in.readString();
    name = in.readString();
    token = in.readString();
    sex = in.readInt();
    isFriend = in.readByte() != 0;
  }

  private static int firstCharOf(String name) {
    int nameFirstChar = 0;

    // A first char from 'a' to 'z' is uppercased, so 'b' gives 'B'.
    if (name.charAt(0) >= 'a' && name.charAt(0) <= 'z') {
      nameFirstChar = name.toUpperCase().charAt(0);
    } else {
      // Tests only the first character against the common CJK ideograph range.
      Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
      boolean chinese = pattern.matcher(String.valueOf(name.charAt(0))).find();
      if (chinese) {
        // Chinese character: use the first letter of its pinyin
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
          // Uses the first reading that pinyin4j returns and takes its first letter, uppercase and
          // without tone, so heteronyms sort by that first reading. On a format exception the
          // result stays 0.
          nameFirstChar = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0), format)[0].charAt(0);
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
          badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
      } else {
        // Uppercase letters, digits and symbols keep their own code. For example, 'B' gives 66,
        // and digits (48 to 57) sort before any letter.
        nameFirstChar = name.charAt(0);
      }
    }
    return nameFirstChar;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(popId);
    dest.writeString(avatar);
    dest.writeString(name);
    dest.writeString(token);
    dest.writeInt(sex);
    dest.writeByte((byte) (isFriend ? 1 : 0));
  }

  @Override
  public String toString() {
    return "User{" +
        "id=" + id +
        ", popId='" + popId + '\'' +
        ", avatar='" + avatar + '\'' +
        ", name='" + name + '\'' +
        ", token='" + token + '\'' +
        ", sex=" + sex +
        ", isFriend=" + isFriend +
        '}';
  }

  @Override
  public final Comparable getId() {
    // The item's identity is the user itself, so comparisons on the id go through compareTo and
    // the name initial.
    return this;
  }

  @Override
  public final String getKey() {
    return id;
  }

  @Override
  public final String getItemType() {
    return ITEM_TYPE;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    User user = (User) o;

    // Equal when the ids are equal. Two users that both have a null id are equal.
    return id != null ? id.equals(user.id) : user.id == null;

  }

  @Override
  public int hashCode() {
    // Only the id, which is all that equals compares.
    return id != null ? id.hashCode() : 0;
  }

  public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
    @Override
    public User createFromParcel(Parcel in) {
      return new User(in);
    }

    @Override
    public User[] newArray(int size) {
      return new User[size];
    }
  };
}
