package com.torlevex.api.db.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved delivery address of the user, kept per country in t_address.
 */
@Entity(tableName = "t_address")
public class Address implements Parcelable {
    @PrimaryKey
    @NonNull
    private String id = "";
    private String addressId;
    private String description;
    private String howToReach;
    private double lat;
    private double lng;
    private int storeId;
    private int cityId;
    private String tag;
    private String addressSubType;
    private String country;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHowToReach() {
        return howToReach;
    }

    public void setHowToReach(String howToReach) {
        this.howToReach = howToReach;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAddressSubType() {
        return addressSubType;
    }

    public void setAddressSubType(String addressSubType) {
        this.addressSubType = addressSubType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Address() {
    }

    protected Address(Parcel in) {
        id = in.readString();
        addressId = in.readString();
        description = in.readString();
        howToReach = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        storeId = in.readInt();
        cityId = in.readInt();
        tag = in.readString();
        addressSubType = in.readString();
        country = in.readString();
        addressType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(addressId);
        dest.writeString(description);
        dest.writeString(howToReach);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeInt(storeId);
        dest.writeInt(cityId);
        dest.writeString(tag);
        dest.writeString(addressSubType);
        dest.writeString(country);
        dest.writeString(addressType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    private String addressType;

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }
}
