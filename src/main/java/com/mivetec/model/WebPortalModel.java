/*
 * Immutable description of one web portal: a numeric id and three links, carried between Android
 * components as a Parcelable. writeToParcel writes the id and then the three strings. The parcel
 * constructor used by CREATOR reads them back in that same order, so the two must change together.
 * The id forms the registration key built by PageNavigationClient, and the main link is what that
 * client matches loaded URLs against.
 */
package com.mivetec.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Links of a web portal.
 */
public final class WebPortalModel implements Parcelable {
    private int portalId;
    private String mainLink;
    private String registerUrl;
    private String loginLink;

    public final int getPortalId() {
        return portalId;
    }

    public final String getMainLink() {
        return mainLink;
    }

    public final String getRegisterUrl() {
        return this.registerUrl;
    }

    public final String getLoginLink() {
        return loginLink;
    }

    /**
     * The id is stored first, then each link is checked for null before being stored; a parcel
     * that holds a null string therefore throws here.
     */
    public WebPortalModel(int portalId,
                          String mainLink,
                          String registerUrl,
                          String loginLink) {
        this.portalId = portalId;
        Intrinsics.checkParameterIsNotNull(mainLink, "mainLink");
        this.mainLink = mainLink;
        Intrinsics.checkParameterIsNotNull(registerUrl, "registerUrl");
        this.registerUrl = registerUrl;
        Intrinsics.checkParameterIsNotNull(loginLink, "loginLink");
        this.loginLink = loginLink;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WebPortalModel) {
                WebPortalModel other = (WebPortalModel) obj;
                if (portalId == other.portalId && Intrinsics.areEqual(this.mainLink, other.mainLink) && Intrinsics.areEqual(this.registerUrl, other.registerUrl) && Intrinsics.areEqual(this.loginLink, other.loginLink)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts from the id and folds in each link with multiplier 31; id 2 with three empty links
     * gives ((2*31+0)*31+0)*31+0 = 59582.
     */
    public int hashCode() {
        int result = portalId;
        result *= 31;
        String link = mainLink;
        int hash = (result + (link != null ? link.hashCode() : 0)) * 31;
        link = registerUrl;
        result = (hash + (link != null ? link.hashCode() : 0)) * 31;
        link = loginLink;
        return result + (link != null ? link.hashCode() : 0);
    }

    public String toString() {
        return "WebPortalModel(id=" + portalId + ", mainLink=" + mainLink + ", registerUrl=" + registerUrl + ", loginLink=" + loginLink + ")";
    }

    /**
     * Returns 0 because only an int and strings are written, no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, main link, register link, login link; flags are not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(portalId);
        parcel.writeString(mainLink);
        parcel.writeString(registerUrl);
        parcel.writeString(loginLink);
    }

    /**
     * The platform looks up this public static field by the exact name CREATOR when rebuilding
     * instances from a parcel.
     */
    public static final Creator CREATOR = new Creator();

    public static class Creator implements android.os.Parcelable.Creator<WebPortalModel> {

        /**
         * Delegates to the parcel constructor, which consumes four values from the parcel's
         * current position.
         */
        public WebPortalModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new WebPortalModel(parcel);
        }

        /**
         * Returns an array of the requested size filled with nulls, as the framework expects for
         * parcelled arrays.
         */
        public WebPortalModel[] newArray(int size) {
            return (new WebPortalModel[size]);
        }
    }

    /**
     * Reads an int and three strings in the order writeToParcel wrote them.
     */
    public WebPortalModel(Parcel parcel) {
        this(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
    }
}
