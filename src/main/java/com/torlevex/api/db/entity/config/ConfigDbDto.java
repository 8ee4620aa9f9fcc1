package com.torlevex.api.db.entity.config;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.torlevex.api.model.config.ConfigModel;

/**
 * The app config of one language ("En", "Ar"), stored in t_config as ConfigModel's parcel bytes.
 */
@Entity(tableName = "t_config")
public class ConfigDbDto {
    @NonNull
    private ConfigModel configModel;
    @PrimaryKey
    @NonNull
    private String language;

    public ConfigDbDto(@NonNull ConfigModel configModel, @NonNull String language) {
        this.configModel = configModel;
        this.language = language;
    }

    @NonNull
    public ConfigModel getConfigModel() {
        return configModel;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }
}
