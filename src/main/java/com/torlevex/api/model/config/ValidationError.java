package com.torlevex.api.model.config;

/** Why a form field was refused. */
public enum ValidationError { EMPTY_DATA, INCORRECT_FORMAT, INCORRECT_LENGTH }
