package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Smart Lock for Passwords credential (play-services-auth, not served): an id, a name and an account type. */
public class Credential implements Parcelable {
    private final String id;
    private final String name;
    private final String accountType;

    Credential(String id, String name, String accountType) {
        this.id = id;
        this.name = name;
        this.accountType = accountType;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAccountType() { return accountType; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(accountType);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override public Credential createFromParcel(Parcel in) { return new Credential(in.readString(), in.readString(), in.readString()); }
        @Override public Credential[] newArray(int size) { return new Credential[size]; }
    };

    public static class Builder {
        private final String id;
        private String name;
        private String accountType;

        public Builder(String id) { this.id = id; }
        public Builder setName(String name) { this.name = name; return this; }
        public Builder setAccountType(String accountType) { this.accountType = accountType; return this; }
        public Credential build() { return new Credential(id, name, accountType); }
    }
}
