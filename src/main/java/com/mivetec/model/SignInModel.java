/*
 * Value object for one sign-in flow: three page addresses plus a login flag, serialised by Gson
 * inside the stored configuration. Only the start and end addresses have getters.
 * SignInWebViewClient compares loaded URLs against the end address. Equality and hashing cover all
 * four fields, so two entries match only when every address and the flag agree.
 */
package com.mivetec.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in page destinations.
 */
public final class SignInModel {
    /**
     * JSON keys for all four fields are set by the annotations, matching what AppConfig stores
     * under loginPages.
     */
    @SerializedName("startDestination")
    private String startDestination;
    @SerializedName("middleDestination")
    private String middleDestination;
    @SerializedName("endDestination")
    private String endDestination;
    @SerializedName("isLogin")
    private boolean login;

    /**
     * Rejects a null address before any field is set; decoding through Gson bypasses this check,
     * which is why equals and hashCode still tolerate nulls.
     */
    public SignInModel(String startDestination, String middleDestination, String endDestination, boolean login) {
        Intrinsics.checkParameterIsNotNull(startDestination, "startDestination");
        Intrinsics.checkParameterIsNotNull(middleDestination, "middleDestination");
        Intrinsics.checkParameterIsNotNull(endDestination, "endDestination");
        this.startDestination = startDestination;
        this.middleDestination = middleDestination;
        this.endDestination = endDestination;
        this.login = login;
    }

    public final String getStartDestination() {
        return this.startDestination;
    }

    public final String getEndDestination() {
        return this.endDestination;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SignInModel) {
                SignInModel other = (SignInModel) obj;
                // All three addresses are compared as strings, so any difference in case or
                // trailing slash makes entries unequal.
                if (Intrinsics.areEqual(this.startDestination, other.startDestination) && Intrinsics.areEqual(this.middleDestination, other.middleDestination) && Intrinsics.areEqual(this.endDestination, other.endDestination) && (login == other.login)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Each string hash is added and then multiplied by 31, and the flag adds 1 at the end; with
     * three empty strings and login true the result is ((0*31+0)*31+0)*31+1 = 1.
     */
    public int hashCode() {
        String start = startDestination;
        int result = (start != null ? start.hashCode() : 0) * 31;
        String destination = middleDestination;
        result = (result + (destination != null ? destination.hashCode() : 0)) * 31;
        destination = endDestination;
        result = (result + (destination != null ? destination.hashCode() : 0)) * 31;
        boolean loginFlag = login;
        int loginHash = loginFlag ? 1 : 0;

        return result + loginHash;
    }

    public String toString() {
        return "SignInModel(startDestination=" + startDestination + ", middleDestination=" + middleDestination + ", endDestination=" + endDestination + ", isLogin=" + login + ")";
    }
}
